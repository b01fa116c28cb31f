/*
 * Holds one word entry read from JSON by Gson and passed between Android components as a
 * Parcelable. Annotated properties take their JSON key from @SerializedName, while FormList, Name,
 * PhoneticList and firstIndex use their own property names. writeToParcel and
 * CREATOR.createFromParcel walk the same fourteen values in constructor order, so adding, removing
 * or reordering a property means changing both methods together.
 */
package com.zenreren.aikfc.tutor.info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Word(
    @SerializedName("TotalCount") var totalCount: Int, @SerializedName("AudioList") var audioList: MutableList<String>,
    @SerializedName("Duration") var duration: Int, @SerializedName("ExplainList") var explainList: MutableList<String>,
    var FormList: MutableList<String>, @SerializedName("Index") var index: Int,
    var Name: String, var PhoneticList: MutableList<String>,
    @SerializedName("Score") var score: Int, @SerializedName("Training") var training: String, @SerializedName("TrainingResult") var trainingResult: Int,
    @SerializedName("UniqueCode") var uniqueCode: String, var firstIndex: Int = 0, @SerializedName("Syllable") var syllable: String
) : Parcelable {

    /**
     * Writes each property in constructor order, because the reader depends on this exact sequence
     * of ints, strings and string lists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeStringList(audioList)
        parcel.writeInt(duration)
        parcel.writeStringList(explainList)
        parcel.writeStringList(FormList)
        parcel.writeInt(index)
        parcel.writeString(Name)
        parcel.writeStringList(PhoneticList)
        parcel.writeInt(score)
        parcel.writeString(training)
        parcel.writeInt(trainingResult)
        parcel.writeString(uniqueCode)
        parcel.writeInt(firstIndex)
        parcel.writeString(syllable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Word> {
        override fun createFromParcel(parcel: Parcel): Word {
            // Reads the values back in the order writeToParcel wrote them; each !! throws
            // NullPointerException if a null list or string is read at that position.
            return Word(
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Word?> {
            return arrayOfNulls(size)
        }
    }
}
