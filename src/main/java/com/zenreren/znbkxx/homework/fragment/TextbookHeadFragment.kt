/*
 * Animates the textbook header. Four images run looping forward-and-back banner animations, one
 * image runs a 2000 ms endless loop, and the three title views get a font from assets. Each
 * animation starts one second after setup through postDelayed. The safe calls skip it if the
 * fragment's view is gone by then.
 */
package com.zenreren.znbkxx.homework.fragment

import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkxx.homework.R

class TextbookHeadFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.fragment_head_textbook
    }

    override fun initView(view: View) {
        val animation01 = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner01)
        animation01.duration = 1000
        animation01.repeatCount = -1
        // With a repeatCount of -1 and REVERSE, each 1000 ms pass plays forward, then back,
        // forever.
        animation01.repeatMode = Animation.REVERSE
        this.view!!.findViewById<ImageView>(R.id.imageView8).postDelayed({
            this.view?.findViewById<ImageView>(R.id.imageView8)?.startAnimation(animation01)
        }, 1000)

        val animation02 = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner02)
        animation02.duration = 1000
        animation02.repeatCount = -1
        animation02.repeatMode = Animation.REVERSE
        this.view!!.findViewById<ImageView>(R.id.imageView10).postDelayed({
            this.view?.findViewById<ImageView>(R.id.imageView10)?.startAnimation(animation02)
        }, 1000)

        val animation03 = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner03)
        animation03.duration = 1000
        animation03.repeatCount = -1
        animation03.repeatMode = Animation.REVERSE
        this.view!!.findViewById<ImageView>(R.id.imageView4).postDelayed({
            this.view?.findViewById<ImageView>(R.id.imageView4)?.startAnimation(animation03)
        }, 1000)

        // imageView5 reuses imageView4's animation03 instance, and both start after the same
        // delay, so they move in step.
        this.view!!.findViewById<ImageView>(R.id.imageView5).postDelayed({
            this.view?.findViewById<ImageView>(R.id.imageView5)?.startAnimation(animation03)
        }, 1000)

        val animation04 = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner04)
        // Unlike the others, no REVERSE is set in code. The linear interpolator keeps the speed
        // constant over each 2000 ms loop.
        animation04.duration = 2000
        animation04.interpolator = LinearInterpolator()
        animation04.repeatCount = -1
        this.view!!.findViewById<ImageView>(R.id.imageView2).postDelayed({
            this.view?.findViewById<ImageView>(R.id.imageView2)?.startAnimation(animation04)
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
