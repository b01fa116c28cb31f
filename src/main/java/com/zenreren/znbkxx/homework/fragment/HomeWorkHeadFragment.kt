/*
 * Sets up a banner header: after a one-second delay imageView21 starts a looping animation, and
 * the three title views get a font loaded from assets.
 */
package com.zenreren.znbkxx.homework.fragment

import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkxx.homework.R

class HomeWorkHeadFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.fragment_head_1v1_homework
    }

    override fun initView(view: View) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner01)
        animation.duration = 1000
        // A repeatCount of -1 repeats forever, and with REVERSE each 1000 ms pass plays forward,
        // then back.
        animation.repeatCount = -1
        animation.repeatMode = Animation.REVERSE
        // The delayed block looks the view up again with !!, so the fragment's view must still
        // exist when the block runs.
        this.view!!.findViewById<ImageView>(R.id.imageView21).postDelayed({
            this.view!!.findViewById<ImageView>(R.id.imageView21).startAnimation(animation)
        }, 1000)

        // Each createFromAsset call reads the font file again.
        this.view!!.findViewById<TextView>(R.id.tv_main).typeface = Typeface.createFromAsset(
            requireContext().assets, "fonts/cool_black.TTF"
        )
        this.view!!.findViewById<TextView>(R.id.tv_child).typeface = Typeface.createFromAsset(
            requireContext().assets, "fonts/cool_black.TTF"
        )
        this.view!!.findViewById<TextView>(R.id.tv_sub).typeface = Typeface.createFromAsset(
            requireContext().assets, "fonts/cool_black.TTF"
        )
    }
}
