/*
 * A non-focusable popup shows a looping frame animation, a remind line and a text line that ends
 * in one to three cycling dots, while the whole content bobs up and down. Two one-second animators
 * chain each other through their end listeners: the down move (0, 5, 0) starts the up move (0, -2,
 * 0) and the up move starts the down move again. Each end also advances the dot count. The
 * bouncing flag, cleared on detach and set again on reattach, breaks and restores that chain.
 */
package com.zenreren.aikfc.newoutschool.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.newoutschool.R

class OsLoadingView constructor(context: Context) : PopupWindow(context) {
    private lateinit var ivGif: ImageView
    private lateinit var tvPaperNum: TextView
    private lateinit var tvRemind: TextView
    private lateinit var viewBg: View
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Counts finished half-bounces; loadNum % 3 picks how many dots follow paperNum.
     */
    private var loadNum = 1
    private var paperNum = ""
    /**
     * Starts as true because downAnim is already started at the end of init; the attach listener
     * restarts the loop only when this flag is false.
     */
    private var bouncing = true

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.os_view_loading, null)!!
        ivGif = view.findViewById(R.id.iv_loading_view)
        tvPaperNum = view.findViewById(R.id.tv_paper_num)
        tvRemind = view.findViewById(R.id.tv_remind)
        viewBg = view.findViewById(R.id.v_bg)
        ivGif.setImageResource(R.drawable.os_anim_make)
        animationDrawable = (ivGif.drawable as AnimationDrawable)
        animationDrawable!!.start()
        contentView = view
        isOutsideTouchable = true //设置外部可点击
        isFocusable = false
        animationStyle = R.style.PopupWindow
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = WindowManager.LayoutParams.WRAP_CONTENT
        // The popup has a fixed height of 100dp, and its width wraps the content.
        height = DensityUtils.dp2px(context, 100f)
        val downAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0f, 5f, 0f)
        val upAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0f, -2f, 0f)
        downAnim.duration = 1000
        upAnim.duration = 1000
        downAnim.interpolator = LinearInterpolator()
        upAnim.interpolator = LinearInterpolator()
        downAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // For example, loadNum 1 gives "x.", 2 gives "x..", 3 gives "x..." and 4 goes back
                // to "x.", so the dots change once per second.
                if (loadNum % 3 == 0) {
                    tvPaperNum!!.text = (paperNum + "...")
                } else if (loadNum % 3 == 1) {
                    tvPaperNum!!.text = (paperNum + ".")
                } else if (loadNum % 3 == 2) {
                    tvPaperNum!!.text = (paperNum + "..")
                }
                loadNum++
                if (bouncing) upAnim.start()
            }
        })
        upAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (loadNum % 3 == 0) {
                    tvPaperNum!!.text = (paperNum + "...")
                } else if (loadNum % 3 == 1) {
                    tvPaperNum!!.text = (paperNum + ".")
                } else if (loadNum % 3 == 2) {
                    tvPaperNum!!.text = (paperNum + "..")
                }
                loadNum++
                if (bouncing) downAnim.start()
            }
        })
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Restarts only after a detach has stopped everything, so the first attach does
                // not start a second chain beside the one begun in init.
                if (!bouncing) {
                    bouncing = true
                    animationDrawable?.start()
                    downAnim.start()
                }
            }

            // ValueAnimator.cancel() still calls onAnimationEnd, so bouncing is cleared first;
            // that keeps the end listeners from starting the other animator.
            override fun onViewDetachedFromWindow(v: View) {
                bouncing = false
                downAnim.cancel()
                upAnim.cancel()
                animationDrawable?.stop()
            }
        })
        downAnim.start()
        update()
    }

    /**
     * paperNum is only read by the next animation end, so the new text can take up to a second to
     * appear; returns this for chaining.
     */
    fun setText(remind: String, paperNum: String): OsLoadingView {
        tvRemind.text = remind
        this.paperNum = paperNum
        return this
    }
}
