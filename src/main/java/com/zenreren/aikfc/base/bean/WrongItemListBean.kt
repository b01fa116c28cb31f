/*
 * Carries wrong-question statistics, including a list of ReasonDistribut entries, and implements
 * Parcelable by hand so they can be passed in a Parcel. A Parcel has no keys, so writeToParcel and
 * createFromParcel must keep the same order: newWrongQuesNum, newReviewedNum, list size and
 * entries, reviewedNum, StuID, totalCounts.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WrongItemListBean(
    @SerializedName("NewWrongQuesNum") val newWrongQuesNum: Int,
    @SerializedName("NewReviewedNum") val newReviewedNum: Int,
    @SerializedName("ReasonDistribut") val reasonDistribut: ArrayList<ReasonDistribut>,
    @SerializedName("ReviewedNum") val reviewedNum: Int,
    val StuID: String,
    @SerializedName("TotalCounts") val totalCounts: Int
) : Parcelable {

    /**
     * Each entry is written inline by its own writeToParcel, so ReasonDistribut.CREATOR must read
     * back exactly what it writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(newWrongQuesNum)
        parcel.writeInt(newReviewedNum)
        // The size prefix tells the reader how many entries to rebuild; an empty list writes just
        // 0.
        parcel.writeInt(reasonDistribut.size)
        reasonDistribut.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(reviewedNum)
        parcel.writeString(StuID)
        parcel.writeInt(totalCounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WrongItemListBean> {
        override fun createFromParcel(parcel: Parcel): WrongItemListBean {
            val newWrongQuesNum = parcel.readInt()
            val newReviewedNum = parcel.readInt()
            // The list is written as its size followed by each element
            val reasonCount = parcel.readInt()
            val reasons = ArrayList<ReasonDistribut>(reasonCount)
            repeat(reasonCount) {
                reasons.add(ReasonDistribut.CREATOR.createFromParcel(parcel))
            }
            val reviewedNum = parcel.readInt()
            // The !! throws if a null string sits at this position.
            val stuId = parcel.readString()!!
            val totalCounts = parcel.readInt()
            return WrongItemListBean(newWrongQuesNum, newReviewedNum, reasons, reviewedNum, stuId, totalCounts)
        }

        override fun newArray(size: Int): Array<WrongItemListBean?> {
            return arrayOfNulls(size)
        }
    }
}
