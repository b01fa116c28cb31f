/*
 * Picks Y-axis maxima for bar charts. getMax finds the largest value. The getLeftMaxY variants
 * round a value up to the next multiple of 5, 50 or 100. getYmax walks a ladder of step sizes,
 * takes the first step whose five-step height exceeds the data maximum, and adds half a step of
 * headroom.
 */
package com.zenreren.aikfc.stuanalysis.chart

/**
 *描述：柱状图，左侧Y轴刻度单位、图表数据范围
 */
 object AxisLeftUnits {

    /**
     * Ascending candidate step sizes; the chart height is five steps of the chosen size.
     */
    val arrayNumber =
        arrayOf(
            1, 2, 3,
            4, 5, 10, 15, 20, 30, 40,
            50, 60, 80, 100, 150, 200,
            300, 400, 500, 600, 800, 1000,
            2000, 3000, 4000, 5000, 6000, 8000, 10000
        )

    fun getMax(values: Array<Int>): Int {
        // Starts from the first element, so an empty array throws an index exception.
        var max = values[0]
        for (value in values) {
            if (max < value) max = value
        }
        return max
    }

    fun getMax(values: Array<Float>): Float {
        var max = values[0]
        for (value in values) {
            if (max < value) max = value
        }
        return max
    }

    /**
     * 根据最大值整除5后数字，来确定Y轴最大值
     */
    fun getLeftMaxY(value: Int): Float {

        // Rounds up to a multiple of 5: 23 gives n=4 and remainder 3, so 25. An exact 20 stays 20.
        val n = value / 5
        return if (value % 5 == 0) {
            (n * 5).toFloat()
        } else {
            (n * 5 + 5).toFloat()
        }
    }

    /**
     * 根据最大值整除50后，来确定Y轴最大值
     */
    fun getLeftMaxY_50(value: Int): Float {
        // Same rounding with a step of 50: 120 becomes 150 and 100 stays 100.
        val n = value / 50
        return if (value % 50 == 0) {
            (n * 50).toFloat()
        } else {
            (n * 50 + 50).toFloat()
        }
    }

    /**
     * 根据最大值整除100后，来确定Y轴最大值
     */
    fun getLeftMaxY_100(value: Int): Float {
        // Same rounding with a step of 100: 250 becomes 300.
        val n = value / 100
        return if (value % 100 == 0) {
            (n * 100).toFloat()
        } else {
            (n * 100 + 100).toFloat()
        }
    }

    /**
     * 根据原始数据决定图表Y轴范围
     */
    fun getYmax(data: Array<Float>): Float {
        // Example: a maximum of 23.5 tries 5, 10, 15, 20, then step 5 gives 25 > 23.5, so it
        // returns 25 + 2.5 = 27.5. At or above 50000 the loop ends at 50000 with no headroom
        // added.
        val maxSelf: Float = getMax(data)
        var max = 0f
        val length = arrayNumber.size
        if (length > 0) {
            for (i in 0 until length) {
                max = (arrayNumber[i] * 5).toFloat()
                if (max > maxSelf) {
                    max += arrayNumber[i] / 2f
                    break
                }
            }
        }
        return max
    }

}
