/*
 * A modal dialog that the user cannot dismiss by touching outside it or pressing back, showing a
 * circular percent bar that starts at zero and is advanced through setProgress once the dialog has
 * been created.
 */
package com.zenreren.znbkxx.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import com.zenreren.znbkk.base.view.CirclePercentBar
import com.zenreren.znbkxx.R

class DownLoadDialog : Dialog {
    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setWindowAnimations(android.R.style.Animation_Dialog)
        setContentView(R.layout.dialog_download)
        // The transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val pb = findViewById<CirclePercentBar>(R.id.pb)
        pb.setPercentData(0F, "%", DecelerateInterpolator())
    }

    fun setProgress(data: Float) {
        findViewById<CirclePercentBar>(R.id.pb).setPercentData(data, "%", DecelerateInterpolator())
    }
}
