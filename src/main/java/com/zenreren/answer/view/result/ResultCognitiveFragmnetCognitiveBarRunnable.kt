package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * The delayed step that lays out the cognitive-index bar, its change bubble and scale. It
 * carries what that step reads: widthA, a shared Ref.IntRef box, is set to the bar's width when
 * run executes; several parameters share the types View and Float?, so their order matters.
 */
class ResultCognitiveFragmnetCognitiveBarRunnable(val widthA: Ref.IntRef,
                                                  val viewCognitionProgress1: View,
                                                  val lastCognitiveIndex: Float?,
                                                  val maxCognitiveRange: String,
                                                  val currentCognitiveIndex: Float?,
                                                  val viewCognitionProgress2: View,
                                                  val viewCognitionProgress3: View,
                                                  val blChangeCognitive: BubbleLayout,
                                                  val tvChangeCognitive: TextView,
                                                  val viewCognitionProgress4: View,
                                                  val cognitiveScoreScale: Int?,
                                                  val cognitiveBeans: CognitiveBean,
                                                  val rlScaleCognitive: RelativeLayout,
                                                  val fragment: ResultCognitiveFragmnet) : Runnable {
     override fun run() {
        ResultCognitiveFragmnet.`_lambda$zuCDkf_F82pKeJyyw3e1Q_E_Bnc`(widthA, viewCognitionProgress1, lastCognitiveIndex, maxCognitiveRange, currentCognitiveIndex, viewCognitionProgress2, viewCognitionProgress3, blChangeCognitive, tvChangeCognitive, viewCognitionProgress4, cognitiveScoreScale, cognitiveBeans, rlScaleCognitive, fragment)
    }
}
