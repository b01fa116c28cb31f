/*
 * Lists the options of one child of a favourited question, followed by a single analysis row that
 * covers the whole question. Rows 0 to n-1 show the optionIndex and option text for the n options
 * of childList[index_A]. Row n shows the merged analysis that getHtmlAnalysisAll builds from every
 * child. A tap on an option's button or text is passed, with the row position, to the listener set
 * through setClickListener; with none set, taps do nothing.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

class FavouriteAdapterChildPpt(
    val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail,
    val index_A: Int
) :
    KBaseRecyclerAdapter() {

    /**
     * The row whose position equals the option count is the analysis row; all earlier rows use the
     * option layout.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return if (position == getChoiceTotalSize()) LayoutInflater.from(activity).inflate(
            R.layout.aibk_adapter_item_itemanalysis,
            parent,
            false
        ) else LayoutInflater.from(activity).inflate(
            R.layout.aibk_adapter_item_child_xzt,
            parent,
            false
        )
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position == getChoiceTotalSize()) {
            // The analysis is rebuilt from all children each time this row binds, not only from
            // childList[index_A].
            CustomTextViewToPicture(
                activity,
                holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),
                ZenrerenMethod.getNewItemAnalysis(getHtmlAnalysisAll())
            )
        } else {
            val optionIndex = singleFavouriteDetail.quesDetail.childList[index_A].childOptionList[position].optionIndex
            val option = singleFavouriteDetail.quesDetail.childList[index_A].childOptionList[position].option

            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex.toString()

            // The button and the option text report the same position, so a listener can tell them
            // apart only by the view argument.
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
                clickListener?.onClick(it, position)
            }

            CustomTextViewToPicture(
                activity,
                holder.convertView.findViewById<TextView>(R.id.TvOptionContent),
                option
            )

            holder.convertView.findViewById<TextView>(R.id.TvOptionContent).setOnClickListener {
                clickListener?.onClick(it, position)
            }
        }
    }

    private fun getChoiceTotalSize(): Int {
        return singleFavouriteDetail.quesDetail.childList[index_A].childOptionList.size
    }

    override fun getItemCount(): Int {
        return (getChoiceTotalSize() + 1)
    }

    /**
     *点击监听接口
     * */
    interface onClickListener {
        fun onClick(view: View, position: Int)
    }

    /**
     * Starts as null; the ?. calls in onBindViewHolder skip the callback until a listener is set,
     * and setting null stops it again.
     */
    private var clickListener: onClickListener? = null
    fun setClickListener(clickListener: onClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Walks every child in order and appends to one HTML string, with <br> between entries;
     * returns an empty string when childList is empty.
     */
    private fun getHtmlAnalysisAll(): String {
        var strHtmlAnalysisAll = ""
        val childMapSize = singleFavouriteDetail.quesDetail.childList.size
        if (childMapSize > 0) {
            // stays true once any child or item so far has a non-empty analysis
            var boolHasTextInAnalysis = false
            var child_A = 0
            do {
                val sortIndex = singleFavouriteDetail.quesDetail.childList[child_A].sortIndexType
                // sortIndexType 0 adds the child's own analysis, 1 adds one bold-numbered line per
                // item, and any other value adds nothing for that child.
                when (sortIndex) {
                    0 -> {
                        var strChildAnalysis = singleFavouriteDetail.quesDetail.childList[child_A].childAnalysis
                        if (strChildAnalysis.isEmpty()) {
                            // An empty analysis is replaced by the aibk_no_text string but does
                            // not set the flag.
                            strChildAnalysis = activity.getString(R.string.aibk_no_text)
                        } else {
                            boolHasTextInAnalysis = true
                        }
                        strHtmlAnalysisAll += if (strHtmlAnalysisAll.isEmpty()) strChildAnalysis else "<br>$strChildAnalysis"
                    }

                    1 -> {
                        val itemList = singleFavouriteDetail.quesDetail.childList[child_A].itemList
                        val itemListSize = itemList.size
                        if (itemListSize > 0) {
                            var item_A = 0
                            do {
                                val itemNum = itemList[item_A].sortIndex
                                var strItemAnalysis = itemList[item_A].itemAnalysis
                                if (strItemAnalysis.isEmpty()) {
                                    strItemAnalysis = activity.getString(R.string.aibk_no_text)
                                } else {
                                    boolHasTextInAnalysis = true
                                }
                                // Items numbered 1 and 2 with analyses A and B give "<b>1.
                                // </b>A<br><b>2. </b>B"; the <br> is left off only when nothing
                                // has been appended yet.
                                strHtmlAnalysisAll += if (strHtmlAnalysisAll.isEmpty()) "<b>$itemNum. </b>" + strItemAnalysis
                                else "<br><b>$itemNum. </b>" + strItemAnalysis
                                item_A += 1
                            } while (item_A < itemListSize)
                        }
                    }
                }
                // Checked after each child. While no child so far has a non-empty analysis, the
                // whole string is reset to the no-text string. So children with analyses "" then
                // "T" give the no-text string followed by "<br>T", and two empty children end as
                // the no-text string alone.
                if (!boolHasTextInAnalysis) {
                    strHtmlAnalysisAll = activity.getString(R.string.aibk_no_text)
                }
                child_A += 1
            } while (child_A < childMapSize)
        }
        return strHtmlAnalysisAll
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each row reports its own position as its view type, so no two rows share a view type.
     */
    override fun getItemViewType(position: Int) = position

}
