package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * Runnable for ResultFragment's static handler without an indexC box. Only indexB is a shared
 * Ref.IntRef read at run time; the other fields are fixed when this object is built. offsetX,
 * offsetY and position are nullable and are passed on unchecked.
 */
class LambdaResultFragment_dor2MhmEsqgGLU2__B77PULP_4k(val indexB: Ref.IntRef,
                                                        val targetView: View,
                                                        val offsetX: Float?,
                                                        val text: String,
                                                        val offsetY: Float?,
                                                        val sideView: View,
                                                        val arrowView: View,
                                                        val bubble: BubbleLayout,
                                                        val label: TextView,
                                                        val contentView: View,
                                                        val position: Int?,
                                                        val cognitiveBean: CognitiveBean,
                                                        val container: RelativeLayout,
                                                        val fragment: ResultFragment) : Runnable {
     override fun run() {
        ResultFragment.`_lambda$dor2MhmEsqgGLU2__B77PULP_4k`(indexB, targetView, offsetX, text, offsetY, sideView, arrowView, bubble, label, contentView, position, cognitiveBean, container, fragment)
    }
}
