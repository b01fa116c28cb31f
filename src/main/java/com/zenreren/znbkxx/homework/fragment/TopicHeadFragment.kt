/*
 * Sets up a header fragment whose layout is fragment_head_topic. In initView it starts two looping
 * banner animations on two images, each one second after setup, and gives three text views a font
 * bundled in assets.
 */
package com.zenreren.znbkxx.homework.fragment

import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkxx.homework.R
import kotlinx.android.synthetic.main.fragment_head_topic.*

class TopicHeadFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.fragment_head_topic
    }

    override fun initView(view: View) {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner04)
        anim.duration = 2000
        // A repeat count of -1 is Animation.INFINITE, so the animation loops until it is cleared.
        anim.repeatCount = -1
        anim.interpolator = LinearInterpolator()//不停顿
        // postDelayed waits 1000 ms before starting the animation. The same happens for
        // imageView12 below.
        imageView10.postDelayed({ imageView10.startAnimation(anim) }, 1000)

        val anim2 = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner05)
        anim2.duration = 2000
        anim2.repeatCount = -1
        anim2.interpolator = LinearInterpolator()//不停顿
        imageView12.postDelayed({ imageView12.startAnimation(anim2) }, 1000)

        // Each of these three calls loads the font file from assets again.
        tv_main.setTypeface(Typeface.createFromAsset(requireContext().assets,"fonts/cool_black.TTF"))
        tv_child.setTypeface(Typeface.createFromAsset(requireContext().assets,"fonts/cool_black.TTF"))
        tv_sub.setTypeface(Typeface.createFromAsset(requireContext().assets,"fonts/cool_black.TTF"))
    }
}
