package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class Trail(
    // 已做试卷数
    val AnsweredPaperNum: Int,
    // 当前指数
    val CurrentIndex: Float,
    // 预测分数
    val PredictedScore: Float,
    // 时间信息
    val TimeInfo: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them in that order, so
     * both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(AnsweredPaperNum)
        out.writeFloat(CurrentIndex)
        out.writeFloat(PredictedScore)
        out.writeString(TimeInfo)
    }

    companion object CREATOR : Parcelable.Creator<Trail> {
        /**
         * The !! is safe to rely on because TimeInfo is non-null when written.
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
