/*
 * Fills the answer area of fill-in and short-answer questions in an activity and slides panels in
 * and out. The text helpers look up views by fixed ids in the given activity, so that activity's
 * layout must contain WvWriteInputAsk, TvWriteInputChildAsk and EdtWriteInputAnswer. Both
 * animation helpers animate view2. They differ in which view they show at the start and which they
 * hide at the end.
 */
package com.zenreren.znbkxx.testreview.aboutHelpView

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkk.base.widget.NullMenuEditText
import com.zenreren.znbkxx.testreview.R

/**
 * 填空题填空|简答题作答区域内容扩展
 */
object WriteInputViewHelp {

    /**
     * 显示题目的内容
     */
    fun showAskView(activity: AppCompatActivity, writeInputAsk: String) {
        // Content with a table passes false as the last flag, and any other content passes true;
        // what the flag changes is decided inside WebStyleUtils.
        if (WebStyleUtils.hasTable(writeInputAsk)) {
            WebStyleUtils.showWebViewCssStyle(activity, activity.findViewById<WebView>(R.id.WvWriteInputAsk), writeInputAsk, false)
        } else {
            WebStyleUtils.showWebViewCssStyle(activity, activity.findViewById<WebView>(R.id.WvWriteInputAsk), writeInputAsk, true)
        }
    }

    /**
     * 显示子题目的内容
     */
    fun showChildAskView(activity: AppCompatActivity, writeInpuChildAsk: String) {
        // 设置滚动
        activity.findViewById<TextView>(R.id.TvWriteInputChildAsk).movementMethod = ScrollingMovementMethod.getInstance()
        CustomTextViewToPicture(activity, activity.findViewById<TextView>(R.id.TvWriteInputChildAsk), writeInpuChildAsk)
    }

    /**
     * 显示学生答案内容
     */
    fun showStuAnswerView(activity: AppCompatActivity, writeInputStuAnswer: String) {
        activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).setText(writeInputStuAnswer)
        // Setting the selection to the text length puts the cursor after the last character; an
        // empty answer leaves it at 0.
        activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).setSelection(writeInputStuAnswer.length)
    }

    /**
     * 隐藏动画
     */
    fun viewBottomOut(context: Context, view1: View, view2: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_out)
        val interpolator = DecelerateInterpolator()
        animation.interpolator = interpolator
        // view1 becomes visible as the slide-out starts, and view2 is set to GONE only when it
        // ends, so view2 stays drawn for the whole animation.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view1.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                view2.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // Clearing first drops any animation still attached to view2 before the new one starts.
        view2.clearAnimation()
        view2.startAnimation(animation)
    }

    /**
     * 显示动画
     */
    fun viewBottomIn(context: Context, view1: View, view2: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_in)
        val interpolator = DecelerateInterpolator()
        animation.interpolator = interpolator
        // Here view2 is made visible at the start so it can slide in, and view1 is hidden only
        // after view2 has finished entering.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view2.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                view1.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        view2.clearAnimation()
        view2.startAnimation(animation)
    }
}
