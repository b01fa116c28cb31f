/*
 * Carries a question solution record, made of strings, a state code and two nested lists of
 * Classical and ZSD entries, and moves it between Android components as a Parcelable. Each list is
 * flattened as a count followed by its elements. Each element is written by its own writeToParcel
 * and read back by that type's CREATOR. createFromParcel must read the exact sequence that
 * writeToParcel writes, or every later field reads the wrong bytes.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HardSolution(
    val AudioPath: String,
    var ClassicalList: List<Classical>,
    val ImagePath: String,
    val QuesID: String,
    val SolutionContent: String,
    @SerializedName("State") val state: Int,
    val TID: String,
    @SerializedName("TeacherName") val teacherName: String,
    val VideoPath: String,
    var ZSDList: List<ZSD>
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AudioPath)
        // The count goes first so the reader knows how many Classical records follow. With two
        // entries the parcel holds 2 and then both records, and an empty list writes only 0.
        parcel.writeInt(ClassicalList.size)
        ClassicalList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(ImagePath)
        parcel.writeString(QuesID)
        parcel.writeString(SolutionContent)
        parcel.writeInt(state)
        parcel.writeString(TID)
        parcel.writeString(teacherName)
        parcel.writeString(VideoPath)
        parcel.writeInt(ZSDList.size)
        ZSDList.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<HardSolution> {
        override fun createFromParcel(parcel: Parcel): HardSolution {
            val AudioPath = parcel.readString()!!
            // This reads the count back. A count of 0 leaves the list empty, and otherwise the
            // loop calls Classical.CREATOR once per entry, so the parcel position ends just past
            // the last record.
            val ClassicalListCount = parcel.readInt()
            val ClassicalListList = mutableListOf<Classical>()
            repeat(ClassicalListCount) {
                ClassicalListList.add(Classical.CREATOR.createFromParcel(parcel))
            }
            val ImagePath = parcel.readString()!!
            val QuesID = parcel.readString()!!
            val SolutionContent = parcel.readString()!!
            // State is a plain Int on both sides, while each string is asserted non-null with !!.
            val State = parcel.readInt()
            val TID = parcel.readString()!!
            val TeacherName = parcel.readString()!!
            val VideoPath = parcel.readString()!!
            // This uses the same count-then-elements scheme as ClassicalList and comes last,
            // matching the final step of writeToParcel.
            val ZSDListCount = parcel.readInt()
            val ZSDListList = mutableListOf<ZSD>()
            repeat(ZSDListCount) {
                ZSDListList.add(ZSD.CREATOR.createFromParcel(parcel))
            }

            return HardSolution(
                AudioPath,
                ClassicalListList,
                ImagePath,
                QuesID,
                SolutionContent,
                State,
                TID,
                TeacherName,
                VideoPath,
                ZSDListList
            )
        }

        /**
         * Gives Parcel an empty array of the requested size to fill when unparcelling arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<HardSolution?> {
            return arrayOfNulls(size)
        }
    }
}
