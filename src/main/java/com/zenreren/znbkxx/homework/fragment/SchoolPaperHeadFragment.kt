/*
 * Sets up a banner header: after a one-second delay iv_news starts an endlessly reversing
 * animation, and the three title views get a font from assets.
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

class SchoolPaperHeadFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.fragment_head_school_paper
    }

    override fun initView(view: View) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner02)
        animation.duration = 1000
        // A repeatCount of -1 repeats forever, and REVERSE alternates forward and backward passes
        // of 1000 ms each.
        animation.repeatCount = -1
        animation.repeatMode = Animation.REVERSE
        this.view!!.findViewById<ImageView>(R.id.iv_news).postDelayed({
            // The safe calls skip the animation if the fragment's view is gone by the time this
            // block runs.
            this.view?.findViewById<ImageView>(R.id.iv_news)?.startAnimation(animation)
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
