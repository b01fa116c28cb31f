/*
 * Shows a modal dialog whose circular percentage bar starts at zero and moves to each value passed
 * to setProgress.
 */
package com.zenreren.aikfc.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.DecelerateInterpolator

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.view.CirclePercentBar

class DownLoadDialog (context: Context): Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialog can't be dismissed by an outside touch or by back, so the caller must close
        // it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setWindowAnimations(android.R.style.Animation_Dialog)
        setContentView(R.layout.dialog_download)
        // A transparent background leaves only the layout visible.
        window?.setBackgroundDrawable(ColorDrawable(0))

        val circlePercentBar = findViewById<CirclePercentBar>(R.id.pb)
        // The bar starts at 0 so it stays empty until the first update.
        circlePercentBar.setPercentData(0f, "%", DecelerateInterpolator())
    }

    fun setProgress(data: Float){
        val circlePercentBar = findViewById<CirclePercentBar>(R.id.pb)
        circlePercentBar.setPercentData(data, "%", DecelerateInterpolator())
    }
}
