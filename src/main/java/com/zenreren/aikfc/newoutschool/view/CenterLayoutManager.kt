package com.zenreren.aikfc.newoutschool.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The linear layout manager of the paper tab row.
 */
class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
