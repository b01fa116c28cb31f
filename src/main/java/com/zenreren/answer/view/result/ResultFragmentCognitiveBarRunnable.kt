package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * The delayed step that lays out ResultFragment's cognitive-index bar, its change bubble and its
 * scale. Only widthA is a shared Ref.IntRef, set to the bar's width at run time; the other fields
 * are fixed when this object is built, and the nullable ones are passed on unchecked.
 */
class ResultFragmentCognitiveBarRunnable(val widthA: Ref.IntRef,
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
                                         val fragment: ResultFragment) : Runnable {
     override fun run() {
        ResultFragment.`_lambda$dor2MhmEsqgGLU2__B77PULP_4k`(widthA, viewCognitionProgress1, lastCognitiveIndex, maxCognitiveRange, currentCognitiveIndex, viewCognitionProgress2, viewCognitionProgress3, blChangeCognitive, tvChangeCognitive, viewCognitionProgress4, cognitiveScoreScale, cognitiveBeans, rlScaleCognitive, fragment)
    }
}
