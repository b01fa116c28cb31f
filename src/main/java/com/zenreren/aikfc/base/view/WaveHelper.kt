/*
 * Drives an OsWaveView with three animators played together: a looping horizontal shift, a
 * one-time rise of the water level, and an amplitude that swings back and forth. Call start before
 * cancel, because cancel uses the animator set that start builds.
 */
package com.zenreren.aikfc.base.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.zenreren.aikfc.base.uikit.OsWaveView

class WaveHelper(private val mWaveView: OsWaveView) {
    private lateinit var mAnimatorSet: AnimatorSet

    fun start() {
        mWaveView.showWave = true
        // Each call builds a new AnimatorSet and replaces the stored one, so cancel only reaches
        // the latest set.
        initAnimation()
        mAnimatorSet.start()
    }

    private fun initAnimation() {
        val animators: MutableList<Animator> = ArrayList()
        // horizontal animation.
        // wave waves infinitely.
        val waveShiftAnim: ObjectAnimator = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f)
        waveShiftAnim.repeatCount = ObjectAnimator.INFINITE
        waveShiftAnim.duration = 1000
        waveShiftAnim.interpolator = LinearInterpolator()
        animators.add(waveShiftAnim)
        // vertical animation.
        // water level increases from 0 to the view's current water level ratio
        val waterLevelAnim: ObjectAnimator = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, mWaveView.waterLevelRatio)
        waterLevelAnim.duration = 3000
        waterLevelAnim.interpolator = DecelerateInterpolator()
        animators.add(waterLevelAnim)
        // amplitude animation.
        // repeats infinitely, reversing direction each time
        val amplitudeAnim: ObjectAnimator = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0f, mWaveView.amplitudeRatio)
        amplitudeAnim.repeatCount = ObjectAnimator.INFINITE
        amplitudeAnim.repeatMode = ObjectAnimator.REVERSE
        amplitudeAnim.duration = 5000
        amplitudeAnim.interpolator = LinearInterpolator()
        animators.add(amplitudeAnim)
        mAnimatorSet = AnimatorSet()
        mAnimatorSet.playTogether(animators)
    }

    /**
     * Ends every animator in the set; showWave stays as start set it.
     */
    fun cancel() {
        mAnimatorSet.end()
    }

}
