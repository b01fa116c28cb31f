package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * The delayed step that lays out the estimate-score bar, its change bubble and its scale. widthB
 * and widthA are Ref.IntRef boxes: widthB gets this bar's width, and widthA, set by the
 * cognitive-bar step, is read for the scale when run executes, not when this object was
 * built.
 */
class ResultCognitiveFragmnetEstimateBarRunnable(val widthB: Ref.IntRef,
                                                 val viewEstimateProgress1: View,
                                                 val lastEstimateScore: Float?,
                                                 val maxScoreRange: String,
                                                 val currentEstimateScore: Float?,
                                                 val viewEstimateProgress2: View,
                                                 val viewEstimateProgress3: View,
                                                 val blChangeEstimate: BubbleLayout,
                                                 val tvChangeEstimate: TextView,
                                                 val viewEstimateProgress4: View,
                                                 val estimateScoreScale: Int?,
                                                 val cognitiveBeans: CognitiveBean,
                                                 val rlScaleEstimate: RelativeLayout,
                                                 val fragment: ResultCognitiveFragmnet,
                                                 val widthA: Ref.IntRef) : Runnable {
     override fun run() {
        ResultCognitiveFragmnet.`_lambda$zKJVOo0pR9my9yEBCC6fuHXwggE`(widthB, viewEstimateProgress1, lastEstimateScore, maxScoreRange, currentEstimateScore, viewEstimateProgress2, viewEstimateProgress3, blChangeEstimate, tvChangeEstimate, viewEstimateProgress4, estimateScoreScale, cognitiveBeans, rlScaleEstimate, fragment, widthA)
    }
}
