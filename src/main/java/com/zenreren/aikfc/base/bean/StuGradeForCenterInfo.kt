/*
 * Holds one student's grade entry for a course class. Gson fills it from JSON using the
 * SerializedName keys, and it is passed between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order, and CREATOR reads them back in that same order, so both
 * must be changed together. The nullable cognitiveGrade is written behind an int flag, while
 * estimateScoreModel is always written through its own writeToParcel.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zenreren.aikfc.base.net.CognitiveGrade

data class StuGradeForCenterInfo(
    val CourseClassID: String,
    val CourseClassName: String,
    @SerializedName("Sign") var sign: String,
    @SerializedName("CurrentIndex") var currentIndex: Double,
    val PhotoPath: String,
    @SerializedName("RangeList") val rangeList: List<String>,
    val StuID: String,
    @SerializedName("StuName") val stuName: String,
    @SerializedName("TotalCognitiveIndex") val totalCognitiveIndex: Double,
    @SerializedName("TotalEstimateScore") val totalEstimateScore: Double,


    @SerializedName("CognitiveGrade") val cognitiveGrade: CognitiveGrade?,
    @SerializedName("EstimateScoreModel") val estimateScoreModel: EstimateScoreModel
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CourseClassID)
        parcel.writeString(CourseClassName)
        parcel.writeString(sign)
        parcel.writeDouble(currentIndex)
        parcel.writeString(PhotoPath)
        parcel.writeStringList(rangeList)
        parcel.writeString(StuID)
        parcel.writeString(stuName)
        parcel.writeDouble(totalCognitiveIndex)
        parcel.writeDouble(totalEstimateScore)
        // A 0 flag marks an absent grade, and a 1 is followed by the grade's own fields.
        // createFromParcel checks the same flag before it calls CognitiveGrade.CREATOR.
        if (cognitiveGrade == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            cognitiveGrade.writeToParcel(parcel, flags)
        }
        estimateScoreModel.writeToParcel(parcel, flags)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StuGradeForCenterInfo> {
            // Reads in strict write order: three strings, a double, a string, a string list, two
            // strings, two doubles, the flagged grade, then the score model. Any null string or
            // list read here throws through !!.
            override fun createFromParcel(parcel: Parcel) =
                StuGradeForCenterInfo(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
                    , parcel.readDouble(), parcel.readString()!!, parcel.createStringArrayList()!!
                    , parcel.readString()!!, parcel.readString()!!, parcel.readDouble()
                    , parcel.readDouble(),
                    if (parcel.readInt() == 0) null else CognitiveGrade.CREATOR.createFromParcel(parcel)
                    , EstimateScoreModel.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<StuGradeForCenterInfo>(size)
        }
    }
}
