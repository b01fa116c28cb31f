package com.zenreren.aikfc.tutor.info

import android.os.Parcel
import android.os.Parcelable

data class Word(
    var TotalCount: Int, var AudioList: MutableList<String>,
    var Duration: Int, var ExplainList: MutableList<String>,
    var FormList: MutableList<String>, var Index: Int,
    var Name: String, var PhoneticList: MutableList<String>,
    var Score: Int, var Training: String, var TrainingResult: Int,
    var UniqueCode: String, var firstIndex: Int = 0, var Syllable: String
) : Parcelable {

    /**
     * Field order here is the wire format. createFromParcel reads fields in exactly this order, so
     * adding, removing or reordering one means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(TotalCount)
        parcel.writeStringList(AudioList)
        parcel.writeInt(Duration)
        parcel.writeStringList(ExplainList)
        parcel.writeStringList(FormList)
        parcel.writeInt(Index)
        parcel.writeString(Name)
        parcel.writeStringList(PhoneticList)
        parcel.writeInt(Score)
        parcel.writeString(Training)
        parcel.writeInt(TrainingResult)
        parcel.writeString(UniqueCode)
        // firstIndex is written even when left at its default 0, which keeps Syllable at a fixed
        // position for the reader.
        parcel.writeInt(firstIndex)
        parcel.writeString(Syllable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Word> {
        override fun createFromParcel(parcel: Parcel): Word {
            // Arguments are positional and follow the write order. Each !! throws if a list or
            // string reads back null.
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
