package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * Runnable that carries one call to ResultCognitiveFragmnet's static handler, holding the views,
 * offsets, text and bean to pass along. indexB and indexC are Ref.IntRef boxes, so the handler
 * reads whatever value they hold when run executes, not the value they had when this object was
 * built.
 */
class LambdaResultCognitiveFragmnet_zKJVOo0pR9my9yEBCC6fuHXwggE(val indexB: Ref.IntRef,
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
                                                                val fragment: ResultCognitiveFragmnet,
                                                                val indexC: Ref.IntRef) : Runnable {
     override fun run() {
        ResultCognitiveFragmnet.`_lambda$zKJVOo0pR9my9yEBCC6fuHXwggE`(indexB, targetView, offsetX, text, offsetY, sideView, arrowView, bubble, label, contentView, position, cognitiveBean, container, fragment, indexC)
    }
}
