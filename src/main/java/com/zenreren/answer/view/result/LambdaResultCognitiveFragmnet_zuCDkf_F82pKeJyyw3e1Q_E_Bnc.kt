package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * Forwarding Runnable like the one that also takes indexC, but only indexB is carried here as a
 * shared Ref.IntRef box. The argument order in run must match the handler's parameter list
 * exactly, since several parameters share the types View and Float?.
 */
class LambdaResultCognitiveFragmnet_zuCDkf_F82pKeJyyw3e1Q_E_Bnc(val indexB: Ref.IntRef,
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
                                                                val fragment: ResultCognitiveFragmnet) : Runnable {
     override fun run() {
        ResultCognitiveFragmnet.`_lambda$zuCDkf_F82pKeJyyw3e1Q_E_Bnc`(indexB, targetView, offsetX, text, offsetY, sideView, arrowView, bubble, label, contentView, position, cognitiveBean, container, fragment)
    }
}
