/*
 * Shows a dialog near the top of the screen holding the quesScoreInfor text, which the user can
 * close by touching outside it. onCreate sizes and places the window, then initView fills the one
 * TextView.
 */
package com.zenreren.aikfc.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.DensityUtils

/**
 *================================================
 * 描述:得分项说明弹窗
 *================================================
 */
class DialogQuesScoreInfor(context: Context?, val quesScoreInfor: String) : Dialog(context!!, R.style.CustomDialog2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_question_score_infor)

        window!!.setGravity(Gravity.TOP)
        val lp = window!!.attributes
        // With Gravity.TOP, y is an offset measured down from the top edge.
        lp.y = DensityUtils.dp2px(context, 85f)
        val m = window!!.windowManager
        // The width is the display width minus the dp2px value for 20f. For example, a 1080-pixel
        // display where that value is 60 gives 1020. The attributes are assigned back to the
        // window so that the changes take effect.
        lp.width = m.defaultDisplay.width - DensityUtils.dp2px(context, 20f)
        window!!.attributes = lp
        window!!.setWindowAnimations(R.style.MyDialogScale)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.TvQuesScoreInfor).text=quesScoreInfor
    }

}
