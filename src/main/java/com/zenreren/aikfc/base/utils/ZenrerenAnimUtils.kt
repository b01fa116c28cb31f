/*
 * Animation helpers for views. expand and collapse change a view's layout height on every
 * animation frame, with a duration that grows with the height in dp. setNumberIntAnim counts a
 * TextView linearly between two integers. The four start*Anim methods load and play XML animations
 * from the module's anim resources.
 */
package com.zenreren.aikfc.base.utils

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.TextView
import com.zenreren.aikfc.base.R

/**
 * 动画工具
 */
object ZenrerenAnimUtils {

    fun expand(v: View) {
        // The parent must be a View that is already laid out, because its width sets the measuring
        // width; any other parent makes the cast throw.
        val parent = v.parent
        val matchParentMeasureSpec =
            View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY)
        val wrapContentMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measuring at the parent's exact width with unlimited height gives the content's natural
        // height, which becomes the animation target.
        v.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val targetHeight = v.measuredHeight

        // Start from a minimal non-zero height
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // With a 300 px target, interpolatedTime 0.5 gives 150 px. On the last frame the
                // height becomes WRAP_CONTENT instead of the number, so later content changes
                // still resize the view.
                v.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Expansion speed of 1dp/ms
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    fun collapse(v: View) {
        // Uses the last measured height, so the view must have been measured. After the last frame
        // the height keeps its previous value and the view is GONE.
        val initialHeight = v.measuredHeight
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    val layoutParams = v.layoutParams
                    // Example: 200 px at interpolatedTime 0.25 gives 200 - 50 = 150 px.
                    layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Collapse speed of 1dp/ms
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }


    /**
     * 设置数字动态显示
     */
    fun setNumberIntAnim(mTv: TextView, startNumber: Int, endNumber: Int, duration: Long) {
//用属性动画实现
        val valueAnimator = ValueAnimator.ofInt(startNumber, endNumber)
        // 间隔
        valueAnimator.duration = duration
//加速器
        valueAnimator.interpolator = LinearInterpolator()
        // 添加相应的监听
        valueAnimator.addUpdateListener { valueAnimator1 ->
            mTv.text = valueAnimator1.animatedValue.toString()
        }
        // 开始
        valueAnimator.start()
    }

    //放大
    fun startScaleBigAnim(context: Context?, view: View?) {
        // loadAnimation reads resources from context, so it needs a real context; a null view only
        // means the loaded animation is never started.
        val scaleBigAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_big)
        view?.startAnimation(scaleBigAnim)
    }

    //缩小
    fun startScaleSmallAnim(context: Context?, view: View?) {
        val scaleSmallAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_small)
        view?.startAnimation(scaleSmallAnim)
    }

    //垂直放大
    fun startVerticalScaleBigAnim(context: Context?, view: View?) {
        val scaleSmallAnim = AnimationUtils.loadAnimation(context, R.anim.anim_vertical_scale_big)
        view?.startAnimation(scaleSmallAnim)
    }

    //垂直缩小
    fun startVerticalScaleSmallAnim(context: Context?, view: View?) {
        val scaleSmallAnim = AnimationUtils.loadAnimation(context, R.anim.anim_vertical_scale_small)
        view?.startAnimation(scaleSmallAnim)
    }
}
