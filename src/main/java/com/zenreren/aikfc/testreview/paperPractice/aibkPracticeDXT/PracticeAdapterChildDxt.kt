/*
 * Shows the options of one child question of a paper practice as rows and records the tapped
 * option as the student's answer. Every bind, count and click reads its data again through
 * PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0), so the adapter
 * keeps no copy of the options or the answer. A tap writes the option's optionIndex into stuAnswer
 * of that bean's first item, calls the registered listener, rebinds all rows to move the blue
 * highlight, and then sets isAnswer on the matching sortIndexList entry.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeDXT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

class PracticeAdapterChildDxt(val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor, val index_A: Int, val index_B: Int) :
        KBaseRecyclerAdapter() {

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        var view = LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        return view
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        var optionIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childOptionList.get(position).optionIndex
        var option = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childOptionList.get(position).option
        var showType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childOptionList.get(position).showType
        // When showType is 0, the button shows optionIndex and the content shows option; otherwise
        // the button shows option and the content gets an empty string. Example: optionIndex "A"
        // and option "cat" give button "A" and text "cat" for 0, and button "cat" with empty text
        // otherwise.
        if (0 == showType) {
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex
        } else {
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).text = option
        }
        // Both the button and the content pass optionIndex, not option, so the stored answer is
        // the index label whatever showType is.
        holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
            clickOption(optionIndex)
        }
        if (0 == showType) {
            CustomTextViewToPicture(activity, holder.getConvertView().findViewById<TextView>(R.id.TvOptionContent), option)
        } else {
            CustomTextViewToPicture(activity, holder.getConvertView().findViewById<TextView>(R.id.TvOptionContent), "")
        }
        holder.getConvertView().findViewById<TextView>(R.id.TvOptionContent).setOnClickListener {
            clickOption(optionIndex)
        }

        //选中状态，不需要有钩子了，整个功能就只是点击和已做的选项显示蓝色。
        val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList.get(0).stuAnswer
        // The check-mark button is hidden on every row.
        holder.getConvertView().findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE
        // Only a row whose optionIndex equals the stored stuAnswer is drawn blue. Both branches
        // set the background and the text color, so a reused row view never keeps a previous
        // highlight.
        if (optionIndex == stuAnswer) {
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))
        } else {
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
            holder.getConvertView().findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))
        }
    }

    /**
     * 点击了某个条目，将答案反填到数据结构中
     */
    private fun clickOption(optionIndex: String) {
        // Clicks are ignored when no listener has been set or when state equals 5.
        if (clickListener != null && paperPracticeInfor.state != 5)
        {
            // The answer is written into the shared paperPracticeInfor, so any other code reading
            // that object sees it.
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList.get(0).stuAnswer = optionIndex

            clickListener!!.onClick()
            // Rebinding every row clears the highlight from the previously chosen option.
            notifyDataSetChanged()

            // The item's sortIndex is mapped to three list positions to find its sortIndexList
            // entry. This runs after the listener's onClick.
            val sortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList.get(0).sortIndex
            val indexA = PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor, sortIndex)
            val indexB = PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor, sortIndex)
            val indexC = PracticeInforIndexHelp.SortIndex_return_IndexC(paperPracticeInfor, sortIndex)
            paperPracticeInfor.typeList.get(indexA).quesList.get(indexB).sortIndexList.get(indexC).isAnswer = true
        }

    }

    private fun getChoiceTotalSize(): Int {
        return PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childOptionList.size
    }

    override fun getItemCount(): Int {
        return getChoiceTotalSize()
    }

    /**
     * Stays null until setClickListener is called, and until then clickOption records nothing.
     */
    private var clickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick()//点击了选项
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * The item id and the view type both equal the position, so each row has its own view type.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

}
