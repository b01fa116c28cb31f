/*
 * Shows the options of one child question, childList[index_B] of question sameQuesDetail[index_A],
 * followed by one analysis row, in a RecyclerView. Positions below the option count inflate the
 * option layout and the last position inflates the analysis layout. While sameState is 0, tapping
 * an option sends its optionIndex to the listener, highlights the row and rebinds the whole list
 * 500 ms later. Binding marks options that match a stored stuAnswer and sets isAnswer on the
 * matching items. The analysis row stays hidden while sameState is 0; otherwise it shows HTML
 * built from the analyses of every child of the question.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZHT

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp

class SameAdapterChildPpt(val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail,
                          val index_A: Int, val index_B: Int) :
    KBaseRecyclerAdapter() {

    /**
     * Nullable; if no listener is set, clicks on options do nothing.
     */
    private var clickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(stuAnswer: String)
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Because getItemViewType returns the position, the position argument here is the row index.
     * With 4 options, rows 0–3 get the option layout and row 4 gets the analysis layout.
     */
    override fun getHolderView(parent: ViewGroup, position: Int): View {

        if (position==getChoiceTotalSize()){
            //解析
            return LayoutInflater.from(activity)
                    .inflate(R.layout.aibk_adapter_item_itemanalysis, parent, false)

        } else{
            //选择题选项
            return LayoutInflater.from(activity)
                    .inflate(R.layout.aibk_adapter_item_child_xzt, parent, false)
        }
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {

        if (position==getChoiceTotalSize()){
            //解析
            if (sameQuesDetail[index_A].tkModel.sameState==0){
                holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility=View.GONE
            }else{
                holder.convertView.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility=View.VISIBLE
                // The analysis covers all children of question index_A, not only child index_B.
                CustomTextViewToPicture(activity, holder.convertView.findViewById<TextView>(R.id.TvItemAnalysis),
                        ZenrerenMethod.getNewItemAnalysis(getHtmlAnalysisAll()))
            }

        }else{

            //选择题选项
            val childOption = sameQuesDetail[index_A].tkModel.childList[index_B].childOptionList[position]

            // optionIndex is used both as the button label and as the value compared with each
            // item's stuAnswer.
            val index = childOption.optionIndex
            val content = childOption.option

            //选项
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).text=index
            // The button and the content text run the same handler, so tapping either one selects
            // the option.
            holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setOnClickListener {
                if (clickListener != null) {
                    if (sameQuesDetail[index_A].tkModel.sameState==0){
                        //选择题选项
                        clickListener!!.onClick(index)
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                                .setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                                .setTextColor(activity.resources.getColor(R.color.lancoooWhite))

                        // The light-blue highlight is temporary. After 500 ms every row is
                        // rebound, and its look is then decided again from stuAnswer in the model.
                        Handler().postDelayed({
                            notifyDataSetChanged()
                        }, 500)
                    }

                }
            }

            //选项对应的内容
            CustomTextViewToPicture(activity, holder.convertView.findViewById<TextView>(R.id.TvOptionContent), content)
            // Same steps as the option button's handler above.
            holder.convertView.findViewById<TextView>(R.id.TvOptionContent).setOnClickListener {
                if (clickListener != null) {
                    if (sameQuesDetail[index_A].tkModel.sameState==0){
                        //选择题选项
                        clickListener!!.onClick(index)
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                                .setBackgroundResource(R.mipmap.aibk_icon_choice_light_blue)
                        holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex)
                                .setTextColor(activity.resources.getColor(R.color.lancoooWhite))

                        Handler().postDelayed({
                            notifyDataSetChanged()
                        }, 500)
                    }

                }
            }

            //是否选择判断
            var boolean_answer=false
            // Only checks whether some item's stuAnswer equals this option's index; the first
            // match ends the loop.
            for (deep00 in 0 until sameQuesDetail[index_A].tkModel.childList[index_B].itemList.size){
                if (sameQuesDetail[index_A].tkModel.childList[index_B].itemList[deep00].stuAnswer==index){
                    boolean_answer=true
                    break
                }
            }

            // For every matching item, itemSortIndex is resolved through SameQuesIndexHelp to a
            // child position and an item position, and isAnswer is set on that item. The item can
            // be in a different child than index_B. This happens on every bind, and the flag is
            // never cleared here.
            for (deep00 in 0 until sameQuesDetail[index_A].tkModel.childList[index_B].itemList.size){
                if (sameQuesDetail[index_A].tkModel.childList[index_B].itemList[deep00].stuAnswer==index){
                    val ItemSortIndex_help=sameQuesDetail[index_A].tkModel.childList[index_B].itemList[deep00].itemSortIndex
                    val ItemSortIndex_return_IndexB= SameQuesIndexHelp.ItemSortIndex_return_IndexB(sameQuesDetail,ItemSortIndex_help)//小题
                    val ItemSortIndex_return_IndexC= SameQuesIndexHelp.ItemSortIndex_return_IndexC(sameQuesDetail,ItemSortIndex_help)//空
                    sameQuesDetail[index_A].tkModel.childList[ItemSortIndex_return_IndexB].itemList[ItemSortIndex_return_IndexC].setIsAnswer(true)
                }
            }
            // The check-mark button is hidden on every option row.
            holder.convertView.findViewById<BamButton>(R.id.BtnDuiGou).visibility=View.GONE

            // A selected option gets the blue background with white text, and any other option
            // gets the white background with the textColor color. Setting both branches on every
            // bind keeps recycled looks from carrying over.
            if (boolean_answer){//该选项是否已被选
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_blue)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.lancoooWhite))

            }else{
                //选择题选项
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setBackgroundResource(R.mipmap.aibk_icon_choice_white)
                holder.convertView.findViewById<BamButton>(R.id.BtnOptionIndex).setTextColor(activity.resources.getColor(R.color.textColor))

            }
        }
    }

    private fun getChoiceTotalSize(): Int {
        // Option count of child index_B; the analysis row sits at this position.
        return sameQuesDetail[index_A].tkModel.childList[index_B].childOptionList.size
    }

    override fun getItemCount(): Int {
        // Adds one for the analysis row after the options.
        return getChoiceTotalSize()+1
    }

    override fun getItemViewType(position: Int): Int {
        // Giving each position its own view type lets getHolderView pick a layout from the
        // position, and rows are never recycled into another position.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Walks all children of question index_A. A child with sortIndexType 0 adds its childAnalysis,
     * a child with type 1 adds one entry per item prefixed with its sortIndex in bold, and other
     * types add nothing. Entries are joined with "<br>", and an empty analysis is replaced by the
     * aibk_no_text string.
     */
    private fun getHtmlAnalysisAll(): String {
        var htmlAnalysisAll_Child = ""
        //是否已有非空的解析
        var boolean_zero00=false

        for (deep00 in 0 until sameQuesDetail[index_A].tkModel.childList.size){
            when (sameQuesDetail[index_A].tkModel.childList[deep00].sortIndexType) {
                0 -> {//小题总解析
                    val itemAnalysis = sameQuesDetail[index_A].tkModel.childList[deep00].childAnalysis

                    if (itemAnalysis.isNotEmpty()){
                        // Stays true once any non-empty analysis has been seen in an earlier or
                        // current child.
                        boolean_zero00=true
                    }

                    htmlAnalysisAll_Child =
                            if (htmlAnalysisAll_Child.isEmpty()){
                                // The first entry gets no leading "<br>".
                                if (itemAnalysis.isEmpty()){//特殊处理
                                    activity.getString(R.string.aibk_no_text)
                                }else{
                                    itemAnalysis
                                }
                            }else{
                                if (itemAnalysis.isEmpty()) {//特殊处理
                                    htmlAnalysisAll_Child + "<br>" + activity.getString(R.string.aibk_no_text)
                                }else{
                                    htmlAnalysisAll_Child + "<br>" + itemAnalysis
                                }
                            }

                }
                1 -> {//各空的分解析
                    // A type-1 child with no items adds nothing.
                    val ItemData_size = sameQuesDetail[index_A].tkModel.childList[deep00].itemList.size
                    if (ItemData_size > 0) {
                        for (deep01 in 0 until ItemData_size) {
                            val sortIndex = sameQuesDetail[index_A].tkModel.childList[deep00].itemList[deep01].sortIndex
                            val itemAnalysis = sameQuesDetail[index_A].tkModel.childList[deep00].itemList[deep01].itemAnalysis
                            if (itemAnalysis.isNotEmpty()){
                                boolean_zero00=true
                            }
                            // Example: items with sortIndex 1 and analysis "A", then sortIndex 2
                            // with an empty analysis, give "<b>1. </b>A<br><b>2. </b>" followed by
                            // the no-text string.
                            htmlAnalysisAll_Child =
                                    if (htmlAnalysisAll_Child.isEmpty()){
                                        if (itemAnalysis.isEmpty()){//特殊处理
                                            "<b>" + sortIndex + ". </b>" + activity.getString(R.string.aibk_no_text)
                                        }else{
                                            "<b>" + sortIndex + ". </b>" + itemAnalysis
                                        }
                                    }else{
                                        if (itemAnalysis.isEmpty()) {//特殊处理
                                            htmlAnalysisAll_Child + "<br><b>" + sortIndex + ". </b>" + activity.getString(R.string.aibk_no_text)
                                        }else{
                                            htmlAnalysisAll_Child + "<br><b>" + sortIndex + ". </b>" + itemAnalysis
                                        }
                                    }


                        }
                    }
                }
            }

            //到目前为止没有任何解析时，只显示"无"
            if (!boolean_zero00){
                // This runs after each child. While nothing non-empty has been seen, the result is
                // reset to the no-text string alone. Because that reset value is not empty, a
                // later child with text is appended after it: an empty first child and a second
                // child with "X" give the no-text string + "<br>X".
                htmlAnalysisAll_Child = activity.getString(R.string.aibk_no_text)
            }
        }

        // Returns an empty string when the question has no children.
        return htmlAnalysisAll_Child
    }

}
