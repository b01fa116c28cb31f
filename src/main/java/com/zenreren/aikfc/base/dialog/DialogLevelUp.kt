/*
 * Shows a centred dialog that plays two SVGA animations when a level changes. One is a fixed
 * background animation. The other is a level animation picked from lastLevel, currLevel and the
 * text that ZenrerenUtils.asciiToString gives for currLevel. onCreate builds both players through
 * initView, and every click handler closes the dialog and stops both players.
 */
package com.zenreren.aikfc.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.SvgaUtils
import com.opensource.svgaplayer.SVGAImageView

/**
 *================================================
 * 描述:通知升降级时的动画提示Dialog
 *================================================
 */
class DialogLevelUp(
    context: Context?,
    val lastLevel: Int,
    val currLevel: Int
) : Dialog(context!!, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_level_up)
        // window!! relies on the dialog having its window once super.onCreate has run. The scale
        // style sets the enter and exit animations.
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(R.style.MyDialogScale)
        initView()
    }

    fun initView() {
        // Each SvgaUtils wraps one SVGAImageView, and initAnimator runs before startAnimator. The
        // click handlers below capture these same objects so that they can stop playback.
        val ssAnimatorBg = SvgaUtils(context, findViewById(R.id.svgaIvBg))
        ssAnimatorBg.initAnimator()
        ssAnimatorBg.startAnimator("佛光普照")
        val ssAnimatorIv = SvgaUtils(context, findViewById(R.id.svgaIvLevel))
        // This player is only initialized here. It starts only when one of the branches below
        // matches, so any other converted value leaves the level view without a started animation
        // while the background keeps playing.
        ssAnimatorIv.initAnimator()

        // A larger lastLevel than currLevel counts as a rise, so a smaller value is the higher
        // level. The level animation is chosen from the string ZenrerenUtils.asciiToString returns
        // for currLevel's decimal text.
        if (lastLevel > currLevel) {//升级
            // For example, lastLevel 5 and currLevel 3 take this rise branch, and the converted
            // text of "3" is then compared with A through D.
            if (ZenrerenUtils.asciiToString(currLevel.toString()) == "A") {
                ssAnimatorIv.startAnimator("A+升级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "B") {
                ssAnimatorIv.startAnimator("B+升级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "C") {
                ssAnimatorIv.startAnimator("C+升级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "D") {
                ssAnimatorIv.startAnimator("D+升级")
            }
        } else {//降级
            // The fall branch checks B through E instead of A through D. A value that converts to
            // "A" plays nothing here, just as "E" plays nothing in the rise branch.
            if (ZenrerenUtils.asciiToString(currLevel.toString()) == "B") {
                ssAnimatorIv.startAnimator("B+降级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "C") {
                ssAnimatorIv.startAnimator("C+降级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "D") {
                ssAnimatorIv.startAnimator("D+降级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "E") {
                ssAnimatorIv.startAnimator("E+降级")
            }
        }

        // Tapping the background or the level view dismisses the dialog and stops both players, so
        // neither animation keeps running after these handlers close it.
        findViewById<SVGAImageView>(R.id.svgaIvBg).setOnClickListener {
            dismiss()
            ssAnimatorBg.stopSVGA()
            ssAnimatorIv.stopSVGA()
        }
        findViewById<SVGAImageView>(R.id.svgaIvLevel).setOnClickListener {
            dismiss()
            ssAnimatorBg.stopSVGA()
            ssAnimatorIv.stopSVGA()
        }
        // The close button is hidden, yet it still gets the scale effect and the same
        // dismiss-and-stop handler.
        findViewById<ImageView>(R.id.IvCloseDialog).visibility = View.GONE
        ButtonUtils.addClickScale(findViewById<ImageView>(R.id.IvCloseDialog))
        findViewById<ImageView>(R.id.IvCloseDialog).setOnClickListener {
            dismiss()
            ssAnimatorBg.stopSVGA()
            ssAnimatorIv.stopSVGA()
        }
    }

}
