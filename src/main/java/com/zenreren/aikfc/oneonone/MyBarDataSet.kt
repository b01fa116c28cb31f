package com.zenreren.aikfc.oneonone

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class MyBarDataSet : BarDataSet {

    /**
     * Keeps the constructor's list so the overrides below can index entries directly.
     */
    val yVals:List<BarEntry>
    constructor(yVals: List<BarEntry>, label: String) : super(yVals, label) {
        this.yVals = yVals
    }

    /**
     * Index found by equality in that list.
     */
    override fun getEntryIndex(e: BarEntry?): Int {
        return yVals.indexOf(e)
    }

    // The entry's data holds the index of the color to use
    override fun getColor(index: Int): Int {
        return mColors[yVals[index].data as Int]
    }
}
