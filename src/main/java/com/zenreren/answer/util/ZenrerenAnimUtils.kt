/*
 * Animates views open and closed by changing their layout height each frame, counts a TextView
 * between two integers, and plays scale animations loaded from XML resources. expand and collapse
 * both run for one millisecond per density-independent pixel of height. collapse reads the current
 * measured height, so the view must already have been laid out.
 */
package com.zenreren.answer.util

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.TextView
import com.zenreren.answer.R

/**
 * View类动画工具类
 */
object ZenrerenAnimUtils {

    /**
     * Measures the view at the parent's exact width with unbounded height to find its natural
     * content height. The parent must be a View, or the cast throws.
     */
    fun expand(v: View) {
        // 测试View宽高
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                (v.parent as View).width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measureHeight = v.measuredHeight // ==> v.getMeasuredHeight
        // The height is set to 1 px before the view is made visible, so the first visible frame
        // starts almost closed.
        v.layoutParams.height = 1

        // 显示布局
        v.visibility = View.VISIBLE
        // 属性动画
        val animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation?
            ) {
                // On the final frame the height becomes WRAP_CONTENT instead of a fixed pixel
                // count, so later content changes still resize the view.
                v.layoutParams.height =
                    if (interpolatedTime == 1F) ViewGroup.LayoutParams.WRAP_CONTENT else (measureHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // The duration is the height in dp, taken as milliseconds: 300 px at density 2 gives 150
        // ms.
        animation.duration =
            (measureHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(animation)
    }

    fun collapse(v: View) {
        // 原始高度
        val measureHeight = v.measuredHeight // ==> v.getMeasuredHeight
        // 属性动画
        val animation = object : Animation() {
            /**
             * @param interpolatedTime         插入时间 0~1
             * @param t
             */
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation?
            ) {
                // 1、隐藏布局
                if (interpolatedTime == 1F) {
                    // On the last frame only the visibility changes, and the height param keeps
                    // its last small value. expand sets the height itself, so it does not depend
                    // on that value.
                    v.visibility = View.GONE
                } else {
                    // Example: 200 px at interpolatedTime 0.25 gives 200 - 50 = 150 px.
                    v.layoutParams.height =
                        measureHeight - (measureHeight * interpolatedTime).toInt()
                    v.requestLayout() // 再次测量
                }
            }

            override fun willChangeBounds(): Boolean {
                return true// 和expand中的true一样的
            }
        }
        animation.duration =
            (measureHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(animation)
    }

    //    int类型的数字变化，textView通过该方法设置改变后的数字，传入需要改变的textView，开始的数字和最终数字就行了
    fun setNumberIntAnim(
        mTv: TextView,
        startNumber: Int,
        endNumber: Int,
        duration: Long
    ) {
        val animator = ValueAnimator.ofInt(startNumber, endNumber)
        animator.duration = duration
        // Linear interpolation moves the shown integer at a steady rate, and each update writes
        // animatedValue as text. For example, 0 to 100 over 1000 ms rises by about 10 every 100
        // ms.
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            mTv.text = animation.animatedValue.toString()
        }
        animator.start()
    }

    /**
     * 缩小放大动画
     */
    fun startScaleBigAnim(context: Context?, view: View?) {
        val scale = AnimationUtils.loadAnimation(
            context, R.anim.ev_anim_scale_big
        )
        // A null view means no animation starts, but the resource is still loaded.
        view?.startAnimation(scale)
    }

    fun startScaleSmallAnim(context: Context?, view: View?) {
        val scale = AnimationUtils.loadAnimation(
            context, R.anim.ev_anim_scale_small
        )
        view?.startAnimation(scale)
    }

    fun startVerticalScaleBigAnim(
        context: Context?,
        view: View?
    ) {
        val scale = AnimationUtils.loadAnimation(
            context, R.anim.ev_anim_vertical_scale_big
        )
        view?.startAnimation(scale)
    }

    fun startVerticalScaleSmallAnim(
        context: Context?,
        view: View?
    ) {
        val scale = AnimationUtils.loadAnimation(
            context, R.anim.ev_anim_vertical_scale_small
        )
        view?.startAnimation(scale)
    }

}
