/*
 * Holds one progress record that Gson fills from JSON. It is Parcelable, so it can be passed
 * between Android components: writeToParcel and CREATOR.createFromParcel handle the same four
 * fields in the same order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Trail(
    // 已做试卷数
    @SerializedName("AnsweredPaperNum") val answeredPaperNum: Int,
    // 当前指数
    @SerializedName("CurrentIndex") val currentIndex: Float,
    // 预测分数
    @SerializedName("PredictedScore") val predictedScore: Float,
    // 时间信息
    @SerializedName("TimeInfo") val timeInfo: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that order,
     * so any field that is added or moved must change in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(answeredPaperNum)
        out.writeFloat(currentIndex)
        out.writeFloat(predictedScore)
        out.writeString(timeInfo)
    }

    companion object CREATOR : Parcelable.Creator<Trail> {
        /**
         * readString() returns a nullable type, so !! throws a NullPointerException if the string
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): Trail {
            return Trail(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Trail?> {
            return arrayOfNulls(size)
        }
    }
}
