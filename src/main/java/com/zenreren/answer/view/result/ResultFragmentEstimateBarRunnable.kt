package com.zenreren.answer.view.result

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.answer.model.bean.CognitiveBean
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref

/**
 * The delayed step that lays out ResultFragment's estimate-score bar, its change bubble and its
 * scale. widthB and widthA are Ref.IntRef boxes shared with the caller: widthA, set by the
 * cognitive-bar step, is read when run executes.
 */
class ResultFragmentEstimateBarRunnable(val widthB: Ref.IntRef,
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
                                        val fragment: ResultFragment,
                                        val widthA: Ref.IntRef) : Runnable {
     override fun run() {
        // Arguments go in constructor order; swapping the two scores would still compile.
        ResultFragment.`_lambda$7jH04WpFpfvOkelmOIs3bwMl0vs`(widthB, viewEstimateProgress1, lastEstimateScore, maxScoreRange, currentEstimateScore, viewEstimateProgress2, viewEstimateProgress3, blChangeEstimate, tvChangeEstimate, viewEstimateProgress4, estimateScoreScale, cognitiveBeans, rlScaleEstimate, fragment, widthA)
    }
}
