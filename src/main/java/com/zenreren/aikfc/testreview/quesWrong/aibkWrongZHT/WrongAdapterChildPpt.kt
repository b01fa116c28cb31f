/*
 * Shows one child question of a wrong-question record as a list: one row for each option of
 * childList[index_A], followed by one analysis row. Option rows are coloured from the answers in
 * that child's itemList. Taps reach the registered OnClickListener only while
 * quesFromTK.wrongState is 0. A tap first paints a temporary highlight, and 500 ms later a full
 * rebind repaints every row from the model. The analysis row is hidden while wrongState is 0.
 * Otherwise it shows the HTML that getHtmlAnalysisAll builds from every child of the question.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

class WrongAdapterChildPpt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index_A: Int
) : KBaseRecyclerAdapter() {
    /**
     * The listener gets the tapped optionIndex, but this adapter never writes the answer into the
     * model itself. The later rebind keeps the highlight only if something has stored that answer
     * in itemList.
     */
    private var clickListener: OnClickListener? = null
    interface OnClickListener {
        fun onClick(stuAnswer: String)
    }

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return if (position == this.getChoiceTotalSize()) {   //最后一个选项不是选择，是解析    0~(this.getChoiceTotalSize()-1)是选项单词
            LayoutInflater.from(this.activity).inflate(
                R.layout.aibk_adapter_item_itemanalysis,
                parent, false
            )
        } else {
            LayoutInflater.from(this.activity).inflate(
                R.layout.aibk_adapter_item_child_xzt,
                parent, false
            )
        }
    }

    // -------------------------------------------------------------------------------------------------------------------
    //   logic
    // -------------------------------------------------------------------------------------------------------------------
    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (position == this.getChoiceTotalSize()) {   //最后一个选项不是选择，是解析    0~(this.getChoiceTotalSize()-1)是选项单词
            // Only wrongState 0 hides the analysis; any other value shows it.
            if(this.wrongQuesDetail.quesFromTK.wrongState==0) holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.GONE
            else {
                holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.VISIBLE
                // The analysis joins the texts of all children in childList, not only the child at
                // index_A.
                CustomTextViewToPicture(this.activity, holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),
                    ZenrerenMethod.getNewItemAnalysis(this.getHtmlAnalysisAll(wrongQuesO = this.wrongQuesDetail)))
            }
        } else {
            // There is no stem row here, so position indexes childOptionList directly. With 4
            // options, rows 0 to 3 are options and row 4 is the analysis.
            val optionIndex = this.wrongQuesDetail.quesFromTK.childList[this.index_A].childOptionList[position].optionIndex
            val option = this.wrongQuesDetail.quesFromTK.childList[this.index_A].childOptionList[position].option

            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text = optionIndex
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
                // Both a listener and wrongState 0 are required, so taps do nothing once the
                // question counts as answered.
                if (this.clickListener != null && this.wrongQuesDetail.quesFromTK.wrongState == 0) {
                    this.clickListener!!.onClick(stuAnswer = optionIndex)
                    // The light-blue paint is immediate feedback only. The delayed
                    // notifyDataSetChanged rebinds all rows, and existChecked then decides the
                    // final colour.
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(this.activity.resources.getColor(R.color.lancoooWhite))

                    Handler().postDelayed(Runnable {
                        this.notifyDataSetChanged()
                    }, 500)
                }
            }

            CustomTextViewToPicture(this.activity, holder.convertView.findViewById<TextView>(R.id.TvOptionContent), option)
            // Tapping the option text behaves exactly like tapping the index button.
            holder.convertView.findViewById<TextView>(R.id.TvOptionContent).setOnClickListener {
                if (this.clickListener != null && this.wrongQuesDetail.quesFromTK.wrongState == 0) {
                    this.clickListener!!.onClick(stuAnswer = optionIndex)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                    holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(this.activity.resources.getColor(R.color.lancoooWhite))

                    Handler().postDelayed(Runnable {
                        this.notifyDataSetChanged()
                    }, 500)
                }
            }

            // existChecked is true when any item of this child has a stuAnswer equal to this
            // option's index. If the items hold "B" and "D", both rows B and D turn blue, so
            // several rows can be marked at once.
            var existChecked = false
            val itemAnswerSize=this.wrongQuesDetail.quesFromTK.childList[this.index_A].itemList.size
            if(itemAnswerSize>0){
                for(i in 0..itemAnswerSize-1){
                    if(this.wrongQuesDetail.quesFromTK.childList[this.index_A].itemList[i].stuAnswer==optionIndex){
                        existChecked=true
                        break
                    }
                }
            }

            // The tick button is always hidden in this adapter.
            holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility = View.GONE
            if (existChecked) {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(this.activity.resources.getColor(R.color.lancoooWhite))
            } else {
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(this.activity.resources.getColor(R.color.textColor))
            }
        }
    }
    override fun getItemCount(): Int {
        // Adds one row after the options for the analysis.
        return this.getChoiceTotalSize() + 1
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position is its own view type, so a view holder is only ever reused for the same
     * position, and getHolderView can pick the analysis layout for the last row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    private fun getChoiceTotalSize(): Int {
        // This is read fresh on each call. childList must contain index_A, or the lookup throws.
        return this.wrongQuesDetail.quesFromTK.childList[this.index_A].childOptionList.size
    }
    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    // -------------------------------------------------------------------------------------------------------------------
    //   methods of user-defined
    // -------------------------------------------------------------------------------------------------------------------
    private fun getHtmlAnalysisAll(wrongQuesO: WrongQuesDetail): String {
        // Walks every child in order and joins the pieces with <br>. Any empty analysis becomes
        // the aibk_no_text string. Type-1 children add one piece per item, prefixed with its
        // sortIndex in bold.
        var result = ""
        val size = wrongQuesO.quesFromTK.childList.size
        var existGetNothing = false
        if (size > 0) {
            for (i in 0..size - 1) {
                // For sortIndexType 0, the whole child contributes one analysis. The !! throws if
                // childAnalysis is null.
                if (wrongQuesO.quesFromTK.childList[i].sortIndexType == 0) {
                    val itemAnalysis =
                        if (wrongQuesO.quesFromTK.childList[i].childAnalysis!!.length > 0) {
                            existGetNothing = true
                            wrongQuesO.quesFromTK.childList[i].childAnalysis!!
                        } else this.activity.getString(R.string.aibk_no_text)
                    if (result.length == 0) result = itemAnalysis else result =
                        "$result<br>$itemAnalysis"
                } else if (wrongQuesO.quesFromTK.childList[i].sortIndexType == 1) {
                    // For sortIndexType 1, each item contributes its own analysis. This size
                    // shadows the outer child count. Children of any other type add nothing, but
                    // the placeholder reset below still runs for them.
                    val size = wrongQuesO.quesFromTK.childList[i].itemList.size
                    if (size > 0) {
                        for (j in 0..size - 1) {
                            val sortIndex = wrongQuesO.quesFromTK.childList[i].itemList[j].sortIndex
                            val itemAnalysis =
                                if (wrongQuesO.quesFromTK.childList[i].itemList[j].itemAnalysis!!.length > 0) {
                                    existGetNothing = true
                                    wrongQuesO.quesFromTK.childList[i].itemList[j].itemAnalysis!!
                                } else this.activity.getString(R.string.aibk_no_text)
                            // Example with placeholder P. First child has type 0 and an empty
                            // analysis, so result becomes P. Second child has type 1 with items 3
                            // "x" and 4 "". The result is then P<br><b>3. </b>x<br><b>4. </b>P,
                            // and the earlier P stays because text was found later.
                            if (result.length == 0) result = "<b>$sortIndex. </b>$itemAnalysis" else result =
                                "$result<br><b>$sortIndex. </b>$itemAnalysis"
                        }
                    }
                }
                // Until some analysis text has been found, the result collapses to the placeholder text
                if (existGetNothing == false) result = this.activity.getString(R.string.aibk_no_text)
            }
        }

        // An empty childList returns the empty string.
        return result
    }

}
