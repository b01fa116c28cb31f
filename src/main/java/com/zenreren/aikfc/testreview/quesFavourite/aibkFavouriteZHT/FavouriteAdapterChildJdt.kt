/*
 * Lists one child of a favourited question. Row 0 shows the child's ask, and each later row shows
 * one item's answer and analysis. All data comes from the SingleFavouriteDetail and the child
 * index index_A given at construction, so the row count is the child's item count plus one and row
 * n maps to item n-1. How row 0 shows or hides its labels depends on the question's typeNo. Ask,
 * answer and analysis text is rendered through CustomTextViewToPicture.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

class FavouriteAdapterChildJdt(
    val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail,
    val index_A: Int
) :
    KBaseRecyclerAdapter() {

    /**
     * Row 0 gets the child-ask layout and every other row gets the answer-and-analysis layout,
     * matching the two branches in onBindViewHolder.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return if (position == 0)
            LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_childask, parent, false)
        else
            LayoutInflater.from(activity).inflate(
                R.layout.aibk_adapter_analysis_item_child_jdt,
                parent,
                false
            )
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position == 0) {
            // Reads the ask, genre, first item's sortIndex and answer type; itemList needs at
            // least one item, because index 0 is read for the number label on every typeNo.
            var strChildAsk = singleFavouriteDetail.quesDetail.childList[index_A].childAsk
            var genreID = singleFavouriteDetail.quesDetail.genreID
            val sortIndex =
                singleFavouriteDetail.quesDetail.childList[index_A].itemList[0].sortIndex
            val childAnswerType =
                singleFavouriteDetail.quesDetail.childList[index_A].childAnswerType
            // typeNo values not listed here leave the visibility of both labels untouched.
            when (singleFavouriteDetail.quesDetail.typeNo) {
                "Q" -> {
                    // With exactly one child, the number and ask are hidden; with two or more
                    // children, both are shown.
                    if (singleFavouriteDetail.quesDetail.childList.size == 1) {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    }

                }

                "X", "G" -> {
                    holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                }

                "k" -> {
                    // Answer type 32 hides the ask; any other value shows it.
                    if (childAnswerType == 32) {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    }
                }

                "b", "V", "d" -> {
                    // Here the number shows only when quesChildNum is exactly 1, and the ask is
                    // always hidden.
                    if (singleFavouriteDetail.quesDetail.quesChildNum == 1) {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.VISIBLE
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).visibility = View.GONE
                    }
                    holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                }

                "g" -> {
                    // Genres 39 and 41 replace the ask with a fixed prompt and show it; other
                    // genres show the ask only when quesBody is non-empty.
                    if ((genreID == 39) || (genreID == 41)) {
                        when (genreID) {
                            39 -> strChildAsk = "请将上面的英文篇章翻译成中文"
                            41 -> strChildAsk = "请将上面的中文篇章翻译成英文"
                        }
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                    } else {
                        if (singleFavouriteDetail.quesDetail.quesBody.isEmpty()) {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.GONE
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The label is filled even when it is hidden, e.g. sortIndex 3 gives "3. ".
            holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionX).text =
                (sortIndex.toString() + ". ")
            // Renders strChildAsk, including any fixed prompt chosen above, into TvChildAsk.
            CustomTextViewToPicture(
                activity,
                holder.convertView.findViewById<TextView>(R.id.TvChildAsk),
                strChildAsk
            )
            holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlayA).visibility = View.GONE
        } else {
            val sortIndexType =
                singleFavouriteDetail.quesDetail.childList[index_A].sortIndexType

            val itemList = (singleFavouriteDetail.quesDetail.childList[index_A].itemList)
            // Row 1 maps to item 0, because row 0 holds the ask.
            val sortIndex = itemList[position - 1].sortIndex
            val itemAnswer = singleFavouriteDetail.quesDetail.childList[index_A].itemList[position - 1].itemAnswer
            val itemAnalysis = singleFavouriteDetail.quesDetail.childList[index_A].itemList[position - 1].itemAnalysis

            // sortIndexType 0 hides the item number; any other value shows it as "n. ".
            if (sortIndexType == 0) {
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.GONE
            } else {
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).visibility = View.VISIBLE
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPositionY).text = sortIndex.toString() + ". "
            }
            // The student answer picture, answer block and score block are hidden on every item
            // row, leaving only the answer and analysis text.
            holder.convertView.findViewById<ImageView>(R.id.IvStuAnswerPicture).visibility = View.GONE
            holder.convertView.findViewById<LinearLayout>(R.id.LlStuAnswer).visibility = View.GONE
            holder.convertView.findViewById<LinearLayout>(R.id.LlItemScore).visibility = View.GONE

            CustomTextViewToPicture(
                activity, holder.convertView.findViewById<TextView>(R.id.TvItemAnswer),
                ZenrerenMethod.getNewItemAnswer(itemAnswer, false)
            )
            CustomTextViewToPicture(
                activity,
                holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis), ZenrerenMethod.getNewItemAnalysis(itemAnalysis)
            )
        }
    }

    private fun getItemTotalSize(): Int {
        return (singleFavouriteDetail.quesDetail.childList[index_A].itemList.size)
    }

    /**
     * One ask row plus one row per item, so 3 items give 4 rows.
     */
    override fun getItemCount(): Int {
        return (getItemTotalSize() + 1)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each row reports its own position as its view type, so no two rows share a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
