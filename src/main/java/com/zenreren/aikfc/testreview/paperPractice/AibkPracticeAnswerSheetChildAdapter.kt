/*
 * Renders the answer-sheet buttons for one question type of a paper practice by flattening every
 * sort index of every question in that type into one list of positions. Each position is mapped
 * back to a question index and a sort-index index by walking the same nested loops that
 * getItemCount uses, so all three walks must keep the same order. A bound button shows the sort
 * index text, is sized by whether that text contains a dash, takes its background and text color
 * from isAnswer, and passes its sort index string to the child listener when clicked.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.testreview.R

/**
 * index_A is the typeList position whose questions this adapter lists; the parent adapter passes
 * its own row position here.
 */
class AibkPracticeAnswerSheetChildAdapter(
    val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    var index_A: Int,
) : KBaseRecyclerAdapter() {
    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches item views
     * itself.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity).inflate(
            com.zenreren.aikfc.testreview.R.layout.aibk_adapter_answersheet_child,
            parent,
            false
        )
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Each lookup scans from the first sort index, so a bind costs time in proportion to
        // position. With sortIndexList sizes [2, 3], position 3 gives index_B 1 and index_C 1.
        val index_B = position_return_index_B(paperPracticeInfor, position)
        val index_C = position_return_index_C(paperPracticeInfor, position)

        val sortIndex =
            paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
        val isAnswer =
            paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].isAnswer
        holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).text =
            sortIndex

        // Text containing "-" gets a wrap-content width, a 30dp height and a rounded drawable;
        // other text gets a fixed 30dp square with a mipmap icon. Holders are recycled, so both
        // branches set width, height, background and text color so nothing carries over from an
        // earlier binding.
        if (sortIndex.contains("-")) {
            val layoutParams =
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = DensityUtils.dp2px(30f)
            holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).layoutParams =
                layoutParams

            // An answered sort index gets the blue background with lancoooWhite text; an
            // unanswered one gets the white background with textColor text.
            if (isAnswer) {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setBackgroundResource(com.zenreren.aikfc.testreview.R.drawable.aibk_drawable_button_blue_gct_radius_50)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(com.zenreren.aikfc.testreview.R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setBackgroundResource(com.zenreren.aikfc.testreview.R.drawable.aibk_drawable_button_white_gct_radius_50)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(com.zenreren.aikfc.testreview.R.color.textColor))
            }
        } else {
            val layoutParams =
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).layoutParams
            layoutParams.width = DensityUtils.dp2px(30f)
            layoutParams.height = DensityUtils.dp2px(30f)
            holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex).layoutParams =
                layoutParams

            if (isAnswer) {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setBackgroundResource(com.zenreren.aikfc.testreview.R.mipmap.aibk_icon_choice_blue)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setBackgroundResource(com.zenreren.aikfc.testreview.R.mipmap.aibk_icon_choice_white)
                holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
                    .setTextColor(activity.resources.getColor(R.color.textColor))
            }
        }

        // The lambda captures this binding's sortIndex string; if no listener is set, the click
        // does nothing.
        holder.convertView.findViewById<BamButton>(com.zenreren.aikfc.testreview.R.id.BtnSortIndex)
            .setOnClickListener {
                clickChilidListener?.onClick(sortIndex)
            }
    }

    interface onClickChildListener {
        fun onClick(sortIndex: String)
    }

    /**
     * The parent adapter sets this right after it creates the child adapter.
     */
    private var clickChilidListener: onClickChildListener? = null

    fun setClickChildListener(clickChilidListener: onClickChildListener?) {
        this.clickChilidListener = clickChilidListener
    }

    /**
     * The count is the total number of sort indexes across all questions of type index_A; sizes
     * [2, 3] give 5, and an empty quesList gives 0.
     */
    override fun getItemCount(): Int {
        var num = 0
        for (index_B in paperPracticeInfor.typeList[index_A].quesList.indices) {
            for (index_C in paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList.indices) {
                num += 1
            }
        }
        return num
    }

    // Maps a flat item position to the question index within the current type
    private fun position_return_index_B(paperPracticeInfor: PaperPracticeInfor, position: Int): Int {
        // Starting at -1 makes the first increment give the first sort index position 0. If
        // position is never reached, the method returns 0.
        var pos = -1
        for (index_B in paperPracticeInfor.typeList[index_A].quesList.indices) {
            for (index_C in paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList.indices) {
                pos += 1
                if (position == pos) {
                    return index_B
                }
            }
        }
        return 0
    }

    // Maps a flat item position to the sort index within its question
    private fun position_return_index_C(paperPracticeInfor: PaperPracticeInfor, position: Int): Int {
        // This uses the same walk as position_return_index_B but returns the inner index; for
        // sizes [2, 3], positions 0 to 4 map to 0, 1, 0, 1, 2. An unreached position returns 0.
        var pos = -1
        for (index_B in paperPracticeInfor.typeList[index_A].quesList.indices) {
            for (index_C in paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList.indices) {
                pos += 1
                if (position == pos) {
                    return index_C
                }
            }
        }
        return 0
    }
}
