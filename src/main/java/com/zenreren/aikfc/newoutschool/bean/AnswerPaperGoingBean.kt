/*
 * Parcelable snapshot of a paper in progress: four text indicators, question count, total score, a
 * Long time value, a layer number, and set and paper ids and names. Every field is written and
 * read in one fixed sequence, and CREATOR rebuilds instances from that stream.
 */
package com.zenreren.aikfc.newoutschool.bean

import android.os.Parcel
import android.os.Parcelable

class AnswerPaperGoingBean(
    val cognitiveIndex: String?,
    val effective: String?,
    val knowledgeCover: String?,
    val difficulty: String?,
    val topicNum: Int,
    val totalScore: Int,
    val adviceTime: Long,
    val Layer: Int,
    val SetID: String?,
    val PaperID: String?,
    val PaperName: String?,
    val SetName: String?,
) : Parcelable {
    /**
     * Read types must match writeToParcel position by position: four strings, two ints, one long,
     * one int, then four strings; one mismatch shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cognitiveIndex)
        parcel.writeString(effective)
        parcel.writeString(knowledgeCover)
        parcel.writeString(difficulty)
        parcel.writeInt(topicNum)
        parcel.writeInt(totalScore)
        // adviceTime is a Long, so it must be written and read as a long; an int here would
        // misalign the four strings that follow.
        parcel.writeLong(adviceTime)
        parcel.writeInt(Layer)
        parcel.writeString(SetID)
        parcel.writeString(PaperID)
        parcel.writeString(PaperName)
        parcel.writeString(SetName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerPaperGoingBean> {
        override fun createFromParcel(parcel: Parcel): AnswerPaperGoingBean {
            return AnswerPaperGoingBean(parcel)
        }

        override fun newArray(size: Int): Array<AnswerPaperGoingBean?> {
            return arrayOfNulls(size)
        }
    }
}
