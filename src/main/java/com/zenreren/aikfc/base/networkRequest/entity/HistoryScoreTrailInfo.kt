package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class HistoryScoreTrailInfo(
    val DayList: List<Trail>,
    val MonthList: List<Trail>,
    val WeekList: List<Trail>
):Parcelable {
    /**
     * Each list is written as its size, then its items. Trail must read back exactly what its own
     * writeToParcel writes, or every later list is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(DayList.size)
        DayList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(MonthList.size)
        MonthList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(WeekList.size)
        WeekList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryScoreTrailInfo> {
        /**
         * Named arguments run in source order, so the three lists are read Day, Month, Week,
         * matching writeToParcel. Each count is read once, before its items.
         */
        override fun createFromParcel(parcel: Parcel): HistoryScoreTrailInfo =HistoryScoreTrailInfo(DayList = (0 until parcel.readInt()).map {
            Trail.CREATOR.createFromParcel(parcel)
        },
            MonthList = (0 until parcel.readInt()).map {
                Trail.CREATOR.createFromParcel(parcel)
            }, WeekList = (0 until parcel.readInt()).map {
               Trail.CREATOR.createFromParcel(parcel)
            })

        override fun newArray(size: Int): Array<HistoryScoreTrailInfo?> = arrayOfNulls(size)

    }
}
