/*
 * Shows a level change dialog on a themed plain Dialog. It plays a looping SVGA background and a
 * second animation chosen by comparing lastLevel with currLevel. onCreate sets the layout, centres
 * the window and applies the scale animation before initView starts the animations and wires taps
 * to dismiss.
 */
package com.zenreren.znbkk.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.zenreren.znbkk.base.R
import com.zenreren.znbkk.base.utils.ButtonUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.SvgaUtils
import com.opensource.svgaplayer.SVGAImageView

/**
 * The nullable context is asserted non-null, so passing null throws at construction.
 */
class DialogLevelUp(context: Context?, val lastLevel: Int, val currLevel: Int) : Dialog(context!!, R.style.CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_level_up)
        window!!.setGravity(Gravity.CENTER)
        window!!.setWindowAnimations(R.style.MyDialogScale)
        initView()
    }

    fun initView() {
        /**背景动画**/
        val svgaUtils1 = SvgaUtils(context, findViewById<SVGAImageView>(R.id.svgaIvBg))
        svgaUtils1.initAnimator()
        svgaUtils1.startAnimator("循环")

        val svgaUtils = SvgaUtils(context, findViewById<SVGAImageView>(R.id.svgaIvLevel))
        svgaUtils.initAnimator()
        // A lastLevel larger than currLevel plays an upgrade animation, while equal or smaller
        // values take the downgrade branch. currLevel passes through ZenrerenUtils.asciiToString
        // and is compared with letters: upgrades cover A to D and downgrades cover B to E. Any
        // other result starts no level animation.
        if (lastLevel > currLevel) {
            //上次等级比当前等级大，说明人进行了升级
            if (ZenrerenUtils.asciiToString(currLevel.toString()) == "A") {
                svgaUtils.startAnimator("A+升级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "B") {
                svgaUtils.startAnimator("B+升级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "C") {
                svgaUtils.startAnimator("C+升级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "D") {
                svgaUtils.startAnimator("D+升级")
            }
        } else {
            if (ZenrerenUtils.asciiToString(currLevel.toString()) == "B") {
                svgaUtils.startAnimator("B+降级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "C") {
                svgaUtils.startAnimator("C+降级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "D") {
                svgaUtils.startAnimator("D+降级")
            } else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "E") {
                svgaUtils.startAnimator("E+降级")
            }
        }
        // Tapping either animation view dismisses the dialog. The close image is hidden, yet it
        // still gets a scale effect and a dismiss listener.
        findViewById<SVGAImageView>(R.id.svgaIvBg).setOnClickListener { dismiss() }
        findViewById<SVGAImageView>(R.id.svgaIvLevel).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.IvCloseDialog).visibility = View.GONE
        ButtonUtils.addClickScale(findViewById<ImageView>(R.id.IvCloseDialog))
        findViewById<ImageView>(R.id.IvCloseDialog).setOnClickListener { dismiss() }
    }
}
