/*
 * Builds a bubble popup that appears below a clicked view and shows three figures: two strings
 * exactly as given, and a score rate shown as a whole-number percentage. All setup happens in the
 * constructor. It sets the bubble's size, position, border and pointer, inflates and fills the
 * content layout, then colours the percentage text by the mastery level string.
 */
package com.zenreren.aikfc.stuanalysis.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.bubledialog.BubbleDialog
import com.zenreren.bubledialog.BubbleLayout
import com.zenreren.bubledialog.Util

import java.math.BigDecimal
import java.math.RoundingMode

class CustomVocabularyDialog(context: Context?, view: View,
                             testRateX: String, classScoreX: String, classMasteredLevel: String, scoreRate: BigDecimal) : BubbleDialog(context) {

    init {
        setClickedView(view)
        // Width is fixed at 120dp and height wraps the content.
        setLayout(Util.dpToPx(context, 120f), ViewGroup.LayoutParams.WRAP_CONTENT, 0)

        setPosition(BubbleDialog.Position.BOTTOM)
        setTransParentBackground()

        val bubbleLayout = BubbleLayout(context)
        bubbleLayout.bubbleColor = Color.WHITE
        bubbleLayout.bubbleBorderSize = Util.dpToPx(context, 1f)
        bubbleLayout.bubbleBorderColor = Color.parseColor("#0099ff")
        bubbleLayout.lookLength = Util.dpToPx(context, 5f)
        bubbleLayout.lookWidth = Util.dpToPx(context, 7f)
        setBubbleLayout(bubbleLayout)

        val view1 = LayoutInflater.from(context).inflate(
            R.layout.aibk_dialog_layout_zsd_study_infor,
            null
        )
        setBubbleContentView(view1)

        val tvB1 = view1.findViewById<AppCompatTextView>(R.id.TvB1)
        tvB1.setText(testRateX)

        val tvB2 = view1.findViewById<AppCompatTextView>(R.id.TvB2)
        tvB2.setText(classScoreX)

        val tvB3 = view1.findViewById<AppCompatTextView>(R.id.TvB3)
        // The rate is a fraction. For example, 0.756 × 100 = 75.6, which rounds half-up to 76 and
        // shows as "76%". For a rate of 1, stripTrailingZeros gives 1E+2, and toPlainString turns
        // that back into "100".
        tvB3.setText(scoreRate.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%")
        // Any level string other than these three leaves the text colour from the layout
        // unchanged.
        when (classMasteredLevel) {
            "一般" -> view1.findViewById<AppCompatTextView>(R.id.TvB3).setTextColor(Color.parseColor("#00aa00"))
            "较好" -> view1.findViewById<AppCompatTextView>(R.id.TvB3).setTextColor(Color.parseColor("#0099ff"))
            "较差" -> view1.findViewById<AppCompatTextView>(R.id.TvB3).setTextColor(Color.parseColor("#ff6565"))
            else -> {
            }
        }
    }
}
