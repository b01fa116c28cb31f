/*
 * Carries day, month and week Trail lists, taken from the JSON keys DayList, MonthList and
 * WeekList, and passes them through a Parcel as each list's size followed by its items, day then
 * month then week.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HistoryScoreTrailInfo(
    @SerializedName("DayList") val dayList: List<Trail>,
    @SerializedName("MonthList") val monthList: List<Trail>,
    @SerializedName("WeekList") val weekList: List<Trail>
):Parcelable {
    /**
     * Sizes 2, 0 and 1 give the sequence 2, two trails, 0, 1, one trail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dayList.size)
        dayList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(monthList.size)
        monthList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(weekList.size)
        weekList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryScoreTrailInfo> {
        /**
         * Arguments are evaluated in written order, so the reads mirror the write order;
         * reordering either side breaks unparceling.
         */
        override fun createFromParcel(parcel: Parcel): HistoryScoreTrailInfo =HistoryScoreTrailInfo(dayList = (0 until parcel.readInt()).map {
            Trail.CREATOR.createFromParcel(parcel)
        },
            monthList = (0 until parcel.readInt()).map {
                Trail.CREATOR.createFromParcel(parcel)
            }, weekList = (0 until parcel.readInt()).map {
               Trail.CREATOR.createFromParcel(parcel)
            })

        override fun newArray(size: Int): Array<HistoryScoreTrailInfo?> = arrayOfNulls(size)

    }
}
