/*
 * Binds a sectioned list of scored words. Header rows show a date trimmed to its day part. Each
 * word row shows the name and the score, colors the score and two marker views by score band, and
 * hides its divider for the entry whose index is size minus one. The base section adapter decides
 * which rows are headers and which are normal rows, and calls convertHeader or convert to match.
 */
package com.zenreren.aikfc.tutor.view.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreren.aikfc.base.utils.setTimesNewRomanBoldItalicTtf
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.info.HistoryWordsSection

class HistoryWordsAdapter(
    sectionHeadResId: Int,
    layoutResId: Int,
    data: MutableList<HistoryWordsSection>
) : BaseSectionQuickAdapter<HistoryWordsSection, BaseViewHolder>(sectionHeadResId, layoutResId, data) {
    init {
        // Registers the layout that the section adapter uses for normal (non-header) word rows.
        setNormalLayout(layoutResId)
    }
    override fun convert(holder: BaseViewHolder, item: HistoryWordsSection) {
        holder.itemView.apply {
            findViewById<AppCompatTextView>(R.id.tv_words).text = item.name
            findViewById<TextView>(R.id.tv_score).text=item.score
            findViewById<TextView>(R.id.tv_score).setTimesNewRomanBoldItalicTtf()
            // The score text is parsed as an integer and placed in one of three bands: 85 and up,
            // below 60, or 60 through 84. For example, "72" falls to the last branch. Every band
            // sets all three views, so a recycled row never keeps a previous row's colors.
            if(item.score.toInt()>=85){
                findViewById<TextView>(R.id.tv_score).setTextColor(Color.parseColor("#00c566"))
                findViewById<View>(R.id.view).setBackgroundColor(Color.parseColor("#00c566"))
                findViewById<View>(R.id.view2).setBackgroundColor(Color.parseColor("#00c566"))
            }else
                if(item.score.toInt()<60){
                findViewById<TextView>(R.id.tv_score).setTextColor(Color.parseColor("#ff4c4d"))
                findViewById<View>(R.id.view).setBackgroundColor(Color.parseColor("#ff4c4d"))
                findViewById<View>(R.id.view2).setBackgroundColor(Color.parseColor("#ff4c4d"))
            }else{
                findViewById<TextView>(R.id.tv_score).setTextColor(Color.parseColor("#0099ff"))
                findViewById<View>(R.id.view).setBackgroundColor(Color.parseColor("#0099ff"))
                findViewById<View>(R.id.view2).setBackgroundColor(Color.parseColor("#0099ff"))
            }

            // The divider is hidden only when index equals size minus one. Both branches assign
            // visibility because rows are reused.
            if (item.index==item.size-1){
                findViewById<View>(R.id.v_divider).visibility=View.GONE
            }else{
                findViewById<View>(R.id.v_divider).visibility=View.VISIBLE
            }
        }
    }
    override fun convertHeader(helper: BaseViewHolder, item: HistoryWordsSection) {
        helper.itemView.apply {
            // Keeps the text before the first space and turns slashes into dashes, so "yyyy/MM/dd
            // hh:mm" shows as "yyyy-MM-dd". A date string with no space is kept whole.
            findViewById<TextView>(R.id.tv_date).text=item.date.split(" ")[0].replace("/","-")
        }
    }
}
