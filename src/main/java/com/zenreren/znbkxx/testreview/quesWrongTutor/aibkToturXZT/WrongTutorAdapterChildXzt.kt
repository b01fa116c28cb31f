/*
 * Shows one child question, the entry at index_A of the child list cast to ChildW, as a flat list
 * of rows. Row 0 shows the child prompt as text or as an audio play icon. Rows 1 to N show the N
 * options with student count and rate, row N+1 shows the answer and row N+2 shows the analysis.
 * getHolderView and onBindViewHolder pick layouts and content by the same position ranges. Audio
 * prompts go out through OnChildAudioListener, which must be set before row 0 binds with an audio
 * path.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkToturXZT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.ChildW
import com.zenreren.znbkk.base.networkRequest.entity.ItemXW
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R

class WrongTutorAdapterChildXzt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index_A: Int
) : KBaseRecyclerAdapter() {

    /**
     * Hands an audio path and its play icon to the owner, which sets up playback.
     */
    interface OnChildAudioListener {
        fun onInitChildAudioPlayer(path: String, ivPlay: ImageView)
    }

    /**
     * Stays null until setChildAudioListener is called; binding an audio prompt while it is null
     * throws, because the call uses !!.
     */
    private var childAudioListener: OnChildAudioListener? = null
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        // With 4 options, position 0 inflates the prompt layout, 1 to 4 the option layout, 5 the
        // answer layout and 6 the analysis layout.
        return when (position) {
            //解析区域
            getChoiceTotalSize() + 2 -> LayoutInflater.from(activity)
                .inflate(R.layout.aibk_adapter_item_tutor_itemanalysis, parent, false)
            //本题答案区域
            getChoiceTotalSize() + 1 -> LayoutInflater.from(activity)
                .inflate(R.layout.aibk_adapter_item_tutor_itemanswer, parent, false)
            //子题干区域
            0 -> LayoutInflater.from(activity)
                .inflate(R.layout.aibk_adapter_item_tutor_tlxz_childask, parent, false)
            //子题选项区域
            else -> LayoutInflater.from(activity)
                .inflate(R.layout.aibk_adapter_item_tutor_child_xzt, parent, false)
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        when (position) {
            // The answer, prompt and option rows read itemList[0] cast to ItemXW, so the child
            // needs at least one item in itemList.
            getChoiceTotalSize() + 2 -> {
                val itemAnalysis: String =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childAnalysis
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvItemAnalysis),
                    ZenrerenMethod.getNewItemAnalysis(itemAnalysis)
                )
            }//本题答案区域
            // The answer string goes through the same getNewItemAnalysis step as the analysis text
            // before it is rendered.
            getChoiceTotalSize() + 1 -> {
                val itemAnswer: String =
                    ((wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).itemList[0] as ItemXW).itemAnswer
                CustomTextViewToPicture(
                    activity,
                    holder.convertView.findViewById(R.id.TvItemAnswer),
                    ZenrerenMethod.getNewItemAnalysis(itemAnswer)
                )
            }//子题干区域
            0 -> {
                // The sortIndex of the first item is the number shown before the prompt, so 3
                // shows "3. ".
                val childIndex =
                    ((wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).itemList[0] as ItemXW).sortIndex
                holder.convertView.findViewById<TextView>(R.id.TvChildAskPosition).text =
                    "$childIndex. "
                val childAsk =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childAsk
                val audioPath =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childAudio.path
                val finalAudioPath = audioPath
                // A non-empty audio path hides the text and shows the play icon; an empty one does
                // the reverse.
                when {
                    audioPath.isNotEmpty() -> {
                        // Both branches set both visibilities, so a rebound row never keeps the
                        // other branch's state. The icon and path then go to the listener, which
                        // must already be set.
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                            View.GONE
                        holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlay).visibility =
                            View.VISIBLE
                        //产生回调
                        childAudioListener!!.onInitChildAudioPlayer(
                            finalAudioPath,
                            holder.convertView.findViewById(R.id.IvChildAudioPlay)
                        )
                    }
                    else -> {
                        //当前讲解条款属于文本
                        holder.convertView.findViewById<TextView>(R.id.TvChildAsk).visibility =
                            View.VISIBLE
                        CustomTextViewToPicture(
                            activity,
                            holder.convertView.findViewById(R.id.TvChildAsk),
                            childAsk
                        )
                        holder.convertView.findViewById<ImageView>(R.id.IvChildAudioPlay).visibility =
                            View.GONE
                    }
                }
            }
            else -> {
                // Position p reads childOptionList[p - 1], so with 4 options positions 1 to 4 read
                // indices 0 to 3.
                val itemAnswer: String =
                    ((wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).itemList[0] as ItemXW).itemAnswer
                val optionIndex =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childOptionList[position - 1].optionIndex
                val optionContent =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childOptionList[position - 1].option
                //当前选项的呈现方式 0：带标记 1：不带标记
                val showType =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childOptionList[position - 1].showType
                val rate =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childOptionList[position - 1].rate
                val count =
                    (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childOptionList[position - 1].stuCount
                // showType 0 puts the option index first: index A, content x, count 12 and rate R
                // give "A. x(12,约R)". Any other showType drops the index and gives "x.(12,约R)".
                if (showType == 0) {
                    CustomTextViewToPicture(
                        activity,
                        holder.convertView.findViewById(R.id.TvOptionContent),
                        optionIndex + ". " + optionContent + "(" + count + "," + "约" + rate + ")"
                    )
                } else {
                    CustomTextViewToPicture(
                        activity,
                        holder.convertView.findViewById(R.id.TvOptionContent),
                        optionContent + ".(" + count + "," + "约" + rate + ")"
                    )
                }
                // An option turns green only when its optionIndex equals the answer string
                // exactly. The else branch resets the color, so a rebound row loses an earlier
                // green.
                if (itemAnswer == optionIndex) {
                    //此处为本题正确答案
                    holder.convertView.findViewById<TextView>(R.id.TvOptionContent)
                        .setTextColor(activity.resources.getColor(R.color.lancoooGreen))
                } else {
                    holder.convertView.findViewById<TextView>(R.id.TvOptionContent)
                        .setTextColor(activity.resources.getColor(R.color.textColor))
                }
            }
        }
    }

    //选项总数量
    private fun getChoiceTotalSize(): Int {
        // Entry index_A must be a ChildW; each call casts it again.
        return (wrongQuesDetail.quesFromTK.childList[index_A] as ChildW).childOptionList.size
    }

    override fun getItemCount(): Int {
        // Adds three rows beyond the options: prompt, answer and analysis. So 4 options give 7
        // rows and no options give 3.
        return getChoiceTotalSize() + 3
    }

    fun setChildAudioListener(childAudioListener: OnChildAudioListener?) {
        // Must be called before row 0 binds with a non-empty audio path.
        this.childAudioListener = childAudioListener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {

        // Each position is its own view type, so a recycled view only returns to the position
        // whose layout it has.
        return position
    }
}
