/*
 * Level-up dialog that shows a badge for currLevel with scale animations and a custom font,
 * centred with a scale window animation. It closes itself after three seconds, on a tap of the
 * fireworks view, or on a touch outside.
 */
package com.zenreren.answer.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.R
import com.zenreren.answer.util.ZenrerenAnimUtils
import com.zenreren.aikfc.base.view.FireworksView

/**
 * Description : 等级提升提示框
 */
class DialogLevelUp(context: Context?, val currLevel: Int) : Dialog(context!!, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ev_dialog_level_up)
        val window = window
        window!!.setGravity(Gravity.CENTER)  //设置显示位置
        window.setWindowAnimations(R.style.MyDialogScale) //设置动画效果
        setCanceledOnTouchOutside(true) //设置点击外部可关闭
        initView()
        // The 3000 ms delay counts from onCreate, which runs on the first show.
        Handler().postDelayed({
            dismiss()
        }, 3000)
    }

    fun initView() {
        val viewGif = findViewById<FireworksView>(R.id.ViewGif)
        val ivScoreBadge = findViewById<ImageView>(R.id.IvScoreBadge)
        val rlLevelView = findViewById<RelativeLayout>(R.id.RlLevelView)
        val tvLevelUpMessage = findViewById<TextView>(R.id.TvLevelUpMessage)

        viewGif.setOnClickListener {
            dismiss()
        }

        // Levels 0 to 4 map to badges a to e; any other value leaves the badge image that the
        // layout sets.
        when (currLevel) {
            0 -> {
                ivScoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_a)
            }
            1 -> {
                ivScoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_b)
            }
            2 -> {
                ivScoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_c)
            }
            3 -> {
                ivScoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_d)
            }
            4 -> {
                ivScoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_e)

            }
        }
        ZenrerenAnimUtils.startScaleBigAnim(context, rlLevelView)

        // The font is loaded from assets on every initView call, before the message text is
        // animated.
        tvLevelUpMessage!!.typeface = Typeface.createFromAsset(context.assets,"fonts/cool_black.TTF");
        ZenrerenAnimUtils.startVerticalScaleBigAnim(context, tvLevelUpMessage)
    }
}
