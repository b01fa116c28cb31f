package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * Runnable that forwards its captured values to ResultFragment's static handler when it runs.
 * indexB and indexC are mutable Ref.IntRef boxes shared with the caller, so changes made to them
 * before run executes are visible to the handler.
 */
class LambdaResultFragment_7jH04WpFpfvOkelmOIs3bwMl0vs(val indexB: Ref.IntRef,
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
                                                        val fragment: ResultFragment,
                                                        val indexC: Ref.IntRef) : Runnable {
     override fun run() {
        // Arguments go in constructor order; swapping offsetX and offsetY would still compile.
        ResultFragment.`_lambda$7jH04WpFpfvOkelmOIs3bwMl0vs`(indexB, targetView, offsetX, text, offsetY, sideView, arrowView, bubble, label, contentView, position, cognitiveBean, container, fragment, indexC)
    }
}
