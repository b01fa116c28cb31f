/*
 * Bundles a student's cognitive diagnosis overview for Gson parsing and Parcelable transfer: four
 * nested sections, a name and a chart flag. Each nested section writes itself into the same parcel
 * in turn. CREATOR reads them back with their own creators in that exact order, so the write and
 * read sequences must match.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 说明：学生认知诊断概览
 */
data class StuRzzdOverviewInfo(
    @SerializedName("CognitiveIndexInfo") val cognitiveIndexInfo: CognitiveIndexInfo,
    @SerializedName("ConlusionInfo") val conlusionInfo: ConlusionInfo,
    @SerializedName("PaperNumInfo") val paperNumInfo: PaperNumInfo,
    @SerializedName("PredictedScoreInfo") val predictedScoreInfo: PredictedScoreInfo,

    val StuName: String,
    val TrajectoryChartIsOpen: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cognitiveIndexInfo.writeToParcel(parcel, flags)
        conlusionInfo.writeToParcel(parcel, flags)
        paperNumInfo.writeToParcel(parcel, flags)
        predictedScoreInfo.writeToParcel(parcel, flags)
        parcel.writeString(StuName)
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (TrajectoryChartIsOpen) 1 else 0)
    }



    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StuRzzdOverviewInfo> {
            override fun createFromParcel(parcel: Parcel) =
                StuRzzdOverviewInfo(
                    CognitiveIndexInfo.CREATOR.createFromParcel(parcel),
                    ConlusionInfo.CREATOR.createFromParcel(parcel),
                    PaperNumInfo.CREATOR.createFromParcel(parcel),
                    PredictedScoreInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<StuRzzdOverviewInfo>(size)
        }
    }
}
