/*
 * Shows a level-up dialog that picks a badge image for levels 1 to 5, plays scale animations on
 * the level view and the message, and closes itself 3 seconds after creation. One Handler holds
 * the auto-dismiss Runnable. It is posted in onCreate and removed in onDetachedFromWindow, so the
 * delayed dismiss does not run after the window is gone. A tap on the fireworks view or outside
 * the dialog closes it early.
 */
package com.zenreren.aikfc.testreview.aboutDialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenreren.aikfc.base.utils.ZenrerenAnimUtils
import com.zenreren.aikfc.base.view.FireworksView
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.testreview.R

class DialogLevelUp(context: Context?, val currLevel: Int) : Dialog(context!!, R.style.CustomDialog) {

    private val handler = Handler()
    /**
     * Kept as one stored Runnable so the same object can be passed to removeCallbacks later.
     */
    private val autoDismiss = Runnable { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_level_up)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(R.style.MyDialogScale)
        setCanceledOnTouchOutside(true)
        initView()
        handler.postDelayed(
            autoDismiss,
            3000
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(autoDismiss)
    }

    fun initView() {
        findViewById<FireworksView>(R.id.ViewGif).setOnClickListener { dismiss() }
        // Any other level leaves the badge image the layout already shows.
        if (currLevel == 1) {
            findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_a)
        } else if (currLevel == 2) {
            findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_b)
        } else if (currLevel == 3) {
            findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_c)
        } else if (currLevel == 4) {
            findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_d)
        } else if (currLevel == 5) {
            findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_e)
        }
        ZenrerenAnimUtils.startScaleBigAnim(context, findViewById<RelativeLayout>(R.id.RlLevelView))
        // The font file is loaded from assets each time the dialog is created. createFromAsset
        // throws if fonts/cool_black.TTF is not there.
        findViewById<TextView>(R.id.TvLevelUpMessage).typeface = Typeface.createFromAsset(context.assets, "fonts/cool_black.TTF")
        ZenrerenAnimUtils.startVerticalScaleBigAnim(context, findViewById<TextView>(R.id.TvLevelUpMessage))
    }
}
