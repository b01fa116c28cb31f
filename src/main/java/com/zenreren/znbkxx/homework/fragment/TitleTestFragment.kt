/*
 * Shows a countdown header with a grade-dependent label, a font on the label and unit views, and a
 * three-digit count rolled in from the fragment's arguments. imageView15 also starts a reversing
 * loop one second after setup.
 */
package com.zenreren.znbkxx.homework.fragment

import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.widget.RollNumberView
import com.zenreren.znbkxx.homework.R

class TitleTestFragment : BaseFragment() {
    override fun createLayout(): Int {
        return R.layout.fragment_head_titletest
    }

    override fun initView(view: View) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner03)
        animation.repeatCount = -1
        animation.repeatMode = Animation.REVERSE
        animation.duration = 1000
        // The view is captured once, so the delayed block uses it directly without looking it up
        // again.
        val imageView15 = this.view!!.findViewById<ImageView>(R.id.imageView15)
        imageView15.postDelayed({
            imageView15.startAnimation(animation)
        }, 1000)

        // Grades K6 to K9 get the senior-high entrance exam label. Any other value, null included,
        // gets the college entrance exam label.
        this.view!!.findViewById<TextView>(R.id.tv_child).text = when (UserInfoBean.globalGrade) {
            "K6", "K7", "K8", "K9" -> "距离中考还有"
            else -> "距离高考还有"
        }
        this.view!!.findViewById<TextView>(R.id.tv_child).typeface = Typeface.createFromAsset(
            requireContext().assets, "fonts/cool_black.TTF"
        )
        this.view!!.findViewById<TextView>(R.id.tv_unit).typeface = Typeface.createFromAsset(
            requireContext().assets, "fonts/cool_black.TTF"
        )

        // Each digit comes from its own argument ("hundred", "ten" or "digit") and defaults to 0
        // when that key is absent. requireArguments throws if the fragment has no arguments
        // bundle.
        this.view!!.findViewById<RollNumberView>(R.id.tv_bai)
            .showNumberWithAnimation(requireArguments().getInt("hundred", 0), "%1$01.0f", 1000)
        this.view!!.findViewById<RollNumberView>(R.id.tv_shi)
            .showNumberWithAnimation(requireArguments().getInt("ten", 0), "%1$01.0f", 1000)
        this.view!!.findViewById<RollNumberView>(R.id.tv_ge)
            .showNumberWithAnimation(requireArguments().getInt("digit", 0), "%1$01.0f", 1000)
    }
}
