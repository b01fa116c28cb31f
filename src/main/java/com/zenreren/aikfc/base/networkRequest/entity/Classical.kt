/*
 * Holds a scored record with its AnswerW list and several identifier strings, and flattens it into
 * an Android Parcel and back. The constructor and writeToParcel must keep the same field order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class Classical(
    val GenreID: Int,
    val GenreName: String,
    val Result: Double,
    val TypeName: String,
    val TypeNo: String,
    val AnswerList: List<AnswerW>,
    val CourseClassID: String,
    val PaperID: String,
    val SetID: String,
    val StuID: String,
    val StuName: String
) : Parcelable {
    /**
     * Reads Result with readDouble to match writeDouble. Any null string makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<AnswerW>().apply {
            repeat(parcel.readInt()) {
                add(AnswerW.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(GenreID)
        parcel.writeString(GenreName)
        parcel.writeDouble(Result)
        parcel.writeString(TypeName)
        parcel.writeString(TypeNo)
        // The answer count comes before the answers so the reader knows how many AnswerW records
        // to read before CourseClassID. With 3 answers it writes 3 and then three records.
        parcel.writeInt(AnswerList.size)
        AnswerList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(CourseClassID)
        parcel.writeString(PaperID)
        parcel.writeString(SetID)
        parcel.writeString(StuID)
        parcel.writeString(StuName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can find it when rebuilding a Classical from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Classical> {
        override fun createFromParcel(parcel: Parcel): Classical {
            return Classical(parcel)
        }

        override fun newArray(size: Int): Array<Classical?> {
            return arrayOfNulls(size)
        }
    }
}
