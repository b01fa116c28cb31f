package com.zenreren.aikfc.base.bean

/**
 * Holds one month's weeks; MonthValue numbers the month named by MonthName.
 */
data class MonthTime(
        //月份
        val `MonthName`: String,
        //月份值
        val `MonthValue`: Int,
       //周时间集合
        val `WeekTimeList`: List<WeekTime>
)
