/*
 * Parcelable holder of a paper name, an integer state and an optional nested AnswerPaperGoingBean;
 * the Parcel constructor reads fields in writeToParcel's order, and CREATOR builds instances
 * through it.
 */
package com.zenreren.aikfc.newoutschool.bean

import android.os.Parcel
import android.os.Parcelable

class AnswerPaperBean(
    val paperName: String?,
    val paperState: Int,
    val ongoingBean: AnswerPaperGoingBean? = null
) : Parcelable {
    /**
     * Reordering any read or write shifts every later field; AnswerPaperGoingBean's class loader
     * lets the nested object be rebuilt, and a null written for it reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(AnswerPaperGoingBean::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paperName)
        parcel.writeInt(paperState)
        parcel.writeParcelable(ongoingBean, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerPaperBean> {
        override fun createFromParcel(parcel: Parcel): AnswerPaperBean {
            return AnswerPaperBean(parcel)
        }

        override fun newArray(size: Int): Array<AnswerPaperBean?> {
            return arrayOfNulls(size)
        }
    }
}
