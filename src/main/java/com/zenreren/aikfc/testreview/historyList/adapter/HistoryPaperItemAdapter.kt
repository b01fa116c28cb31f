/*
 * Shows a list of past submitted papers, one row per PaperA entry in the HistoryPaperItemBean held
 * by the adapter. refreshAdapter swaps in a new bean and redraws the list, and getItemCount and
 * binding both read that bean. When no bean is set, there are zero rows. Each row shows the
 * paper's name, submit time, full score and the user's score, colors the score by a pass line, and
 * passes taps to the registered OnClickListener.
 */
package com.zenreren.aikfc.testreview.historyList.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.bean.HistoryPaperItemBean
import com.zenreren.aikfc.base.bean.PaperA
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.setTimesNewRomanBoldItalicTtf
import com.zenreren.aikfc.testreview.R

/**
 * Rows are inflated with the given activity, and its resources also supply the strings and colors
 * used while binding.
 */
class HistoryPaperItemAdapter(private val activity: AppCompatActivity) : KBaseRecyclerAdapter() {

    /**
     * This stays null until refreshAdapter is called, and while it is null, binding does nothing
     * and the count is zero.
     */
    private var historyPaperItemBean: HistoryPaperItemBean? = null

    /**
     * This must be set through setClickListener before any row is tapped, because the tap handler
     * dereferences it with !!.
     */
    private var clickListener: OnClickListener? = null

    /**
     * Returning the position makes each row its own view type, so a view inflated for one position
     * is not reused at another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.adapter_item_history_review, parent, false)
    }

    /**
     * Every entry in paperList is cast to PaperA, so an entry of another type throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        historyPaperItemBean?.apply {
            val paperId = (paperList[position] as PaperA).paperID
            val paperName = (paperList[position] as PaperA).paperName
            val paperSubmitTime = (paperList[position] as PaperA).submitTime
            val allScore = (paperList[position] as PaperA).fullScore
            val mySocre = (paperList[position] as PaperA).score

            holder.convertView.findViewById<TextView>(R.id.TvPaperName).text = paperName
            // The formatted resource string is parsed as HTML, so any markup in the resource
            // styles the inserted value.
            holder.convertView.findViewById<TextView>(R.id.TvPaperSubmitTime).text =
                Html.fromHtml(
                    activity.resources
                        .getString(
                            R.string.paper_submit_time,
                            paperSubmitTime
                        )
                )
            holder.convertView.findViewById<TextView>(R.id.TvPaperFullScore).text =
                Html.fromHtml(
                    activity.resources
                        .getString(
                            R.string.paper_full_score,
                            allScore
                        )
                )
            holder.convertView.findViewById<TextView>(R.id.TvMySocre).text = "$mySocre "
            holder.convertView.findViewById<TextView>(R.id.TvMySocre)
                .setTimesNewRomanBoldItalicTtf()
            // The pass line is 60% of the full score: with a full score of 100, a score of 60
            // makes the score and both divider lines green, while 59 makes them red.
            if (mySocre.toDouble() >= allScore.toDouble() * 0.6) {
                holder.convertView.findViewById<TextView>(R.id.TvMySocre)
                    .setTextColor(activity.resources.getColor(R.color.c_green_2))
                holder.convertView.findViewById<View>(R.id.ViewLine1)
                    .setBackgroundColor(activity.resources.getColor(R.color.c_green_2))
                holder.convertView.findViewById<View>(R.id.ViewLine2)
                    .setBackgroundColor(activity.resources.getColor(R.color.c_green_2))
            } else {
                holder.convertView.findViewById<TextView>(R.id.TvMySocre)
                    .setTextColor(activity.resources.getColor(R.color.c_red_1))
                holder.convertView.findViewById<View>(R.id.ViewLine1)
                    .setBackgroundColor(activity.resources.getColor(R.color.c_red_1))
                holder.convertView.findViewById<View>(R.id.ViewLine2)
                    .setBackgroundColor(activity.resources.getColor(R.color.c_red_1))
            }

            ButtonUtils.addClickScale(holder.convertView.findViewById<RelativeLayout>(R.id.RlItemView))
            // At click time the handler looks up the paper in the adapter's current bean, using
            // the position captured when the row was bound.
            holder.convertView.findViewById<RelativeLayout>(R.id.RlItemView).setOnClickListener {
                clickListener!!.clickWhichPaper(this@HistoryPaperItemAdapter.historyPaperItemBean!!.paperList[position] as PaperA)
            }

            // The hint shows only on the row at index totalCount - 1, so with totalCount 25 and 20
            // papers loaded, no row shows it.
            if (position == dataListTotalCount - 1) {
                holder.convertView.findViewById<TextView>(R.id.TvBottomListHint).visibility =
                    View.VISIBLE
            } else {
                holder.convertView.findViewById<TextView>(R.id.TvBottomListHint).visibility =
                    View.GONE
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return dataListSize
    }

    private val dataListSize: Int
        get() = historyPaperItemBean?.paperList?.size ?: 0

    /**
     * This is read only inside onBindViewHolder's apply block, where the bean is already non-null.
     */
    private val dataListTotalCount: Int
        get() = historyPaperItemBean!!.totalCount

    fun refreshAdapter(mHistoryPaperItemBean: HistoryPaperItemBean?) {
        this.historyPaperItemBean = mHistoryPaperItemBean
        notifyDataSetChanged()
    }


    /**
     * RecyclerView的Item点击监听事件
     */
    interface OnClickListener {
        fun clickWhichPaper(paper: PaperA)
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }
}
