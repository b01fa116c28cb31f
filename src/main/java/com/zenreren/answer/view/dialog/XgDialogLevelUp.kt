/*
 * Dialog that plays a background SVGA animation and a level animation chosen from lastLevel,
 * currLevel and the text ZenrerenUtils.asciiToString gives for currLevel. Tapping either animation
 * view dismisses the dialog and stops both players.
 */
package com.zenreren.answer.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.zenreren.answer.R
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.answer.util.ScaleUtil
import com.zenreren.aikfc.base.utils.SvgaUtils
import com.opensource.svgaplayer.SVGAImageView

/**
 * Description : 评分的升级/降级提示框
 */
class XgDialogLevelUp(activity: Activity?,val lastLevel: Int, val currLevel: Int) :
    Dialog(activity!!, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xg_dialog_level_up)
        val window = window
        window!!.setGravity(Gravity.CENTER)   //设置显示位置
        window.setWindowAnimations(R.style.MyDialogScale) //设置动画效果
        initView()
    }

    fun initView() {
        val svgaIvBg = findViewById<SVGAImageView>(R.id.svgaIvBg)
        val svgaIvLevel = findViewById<SVGAImageView>(R.id.svgaIvLevel)
        val ivCloseDialog = findViewById<ImageView>(R.id.IvCloseDialog)

        val mContext = context
        //背景
        val bgUtils = SvgaUtils(mContext, svgaIvBg)
        bgUtils.initAnimator()
        bgUtils.startAnimator("佛光普照")

        //等级
        val levelUtils = SvgaUtils(mContext, svgaIvLevel)
        levelUtils.initAnimator()

        // A higher lastLevel than currLevel selects the 升级 (upgrade) animations, otherwise the 降级
        // (downgrade) ones, so equal levels take the downgrade branch. For example, lastLevel 3
        // and currLevel 2 take the first branch, where the converted text of 2 picks among A to D.
        // Text outside A to D, or outside B to E in the second branch, starts no level animation.
        if (lastLevel > currLevel){
            if (ZenrerenUtils.asciiToString(currLevel.toString()) == "A"){
                levelUtils.startAnimator("A+升级")
            }else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "B"){
                levelUtils.startAnimator("B+升级")
            }else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "C"){
                levelUtils.startAnimator("C+升级")
            }else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "D"){
                levelUtils.startAnimator("D+升级")
            }
        }else{
            if (ZenrerenUtils.asciiToString(currLevel.toString()) == "B"){
                levelUtils.startAnimator("B+降级")
            }else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "C"){
                levelUtils.startAnimator("C+降级")
            }else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "D"){
                levelUtils.startAnimator("D+降级")
            }else if (ZenrerenUtils.asciiToString(currLevel.toString()) == "E"){
                levelUtils.startAnimator("E+降级")
            }
        }



        // Each close path stops both SVGA players after dismissing, so neither animation keeps
        // running once the dialog is gone.
        svgaIvBg.setOnClickListener {
            dismiss()
            bgUtils.stopSVGA()
            levelUtils.stopSVGA()
        }
        svgaIvLevel.setOnClickListener {
            dismiss()
            bgUtils.stopSVGA()
            levelUtils.stopSVGA()
        }

        // The close button is hidden, so the animation views are the visible way to close. Its
        // scale effect and listener take effect only if it is made visible.
        ivCloseDialog.visibility= View.GONE
        with(ScaleUtil) { ivCloseDialog.addClickScale() }
        ivCloseDialog.setOnClickListener {
            dismiss()
            bgUtils.stopSVGA()
            levelUtils.stopSVGA()
        }
    }


}
