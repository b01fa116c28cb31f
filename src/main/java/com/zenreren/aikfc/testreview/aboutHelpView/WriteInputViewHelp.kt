/*
 * Stateless helpers that fill and animate the views of a fill-in answer screen, looking each view
 * up by id in the given activity. The show methods push the question, child question and saved
 * answer text into their views. The two slide methods swap two panels, animating only the second
 * view in both directions and changing visibility at the animation's start and end.
 */
package com.zenreren.aikfc.testreview.aboutHelpView

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R

object WriteInputViewHelp {

    fun showAskView(activity: AppCompatActivity, writeInputAsk: String) {
        // Both branches render into the same WebView; the last flag is false when the HTML holds a
        // table and true otherwise.
        if (WebStyleUtils.hasTable(writeInputAsk)) {//包含表格
            WebStyleUtils.showWebViewCssStyle(activity, activity.findViewById(R.id.WvWriteInputAsk), writeInputAsk, false)//显示方式带表格
        } else {
            WebStyleUtils.showWebViewCssStyle(activity, activity.findViewById(R.id.WvWriteInputAsk), writeInputAsk, true)//显示方式不带表格
        }
    }

    fun showChildAskView(activity: AppCompatActivity, writeInpuChildAsk: String) {
        // Lets the child question text scroll inside its own bounds when it is longer than the
        // view.
        activity.findViewById<TextView>(R.id.TvWriteInputChildAsk).movementMethod = ScrollingMovementMethod.getInstance()
        CustomTextViewToPicture(activity, activity.findViewById(R.id.TvWriteInputChildAsk), writeInpuChildAsk) //动态子题目
    }

    fun showStuAnswerView(activity: AppCompatActivity, writeInputStuAnswer: String) {
        activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).setText(writeInputStuAnswer) //填空答案框
        // Must run after setText so that the text length is a valid cursor position.
        activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).setSelection(writeInputStuAnswer.length)  //将光标放在文字的最后
    }

    /**
     * view1 is shown as soon as view2 starts sliding out, and view2 is hidden once the animation
     * ends; clearAnimation first drops any slide still running on view2.
     */
    fun viewBottomOut(context: Context, view1: View, view2: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_out)
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view1.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                view2.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view2.clearAnimation()
        view2.startAnimation(animation)
    }

    /**
     * Reverse of viewBottomOut: view2 becomes visible at the start so it can be seen while sliding
     * in, and view1 is hidden only after the slide finishes.
     */
    fun viewBottomIn(context: Context, view1: View, view2: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.translate_bottom_in)
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view2.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                view1.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view2.clearAnimation()
        view2.startAnimation(animation)
    }
}
