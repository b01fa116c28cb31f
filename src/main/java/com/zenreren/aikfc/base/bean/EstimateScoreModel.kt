/*
 * Holds the current and last estimated exam scores plus a display flag, filled by Gson and passed
 * between Android components as a Parcelable. The write and read sides must list the fields in the
 * same order.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 预估考试成绩实体类
 */
data class EstimateScoreModel(
    @SerializedName("CurrEstimateScore") val currEstimateScore: Double,
    @SerializedName("IsShowEstimateScore") val isShowEstimateScore: Boolean,
    val LastEstimateScore: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(currEstimateScore)
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel turns any
        // non-zero value back into true.
        parcel.writeInt(if (isShowEstimateScore) 1 else 0)
        parcel.writeDouble(LastEstimateScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EstimateScoreModel> {
        override fun createFromParcel(parcel: Parcel): EstimateScoreModel {
            return EstimateScoreModel(
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<EstimateScoreModel?> {
            return arrayOfNulls(size)
        }
    }

}
