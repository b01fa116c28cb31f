/*
 * Shows one child item of a favourited question: its ordinal, the word count and text of its
 * stored answer, and its analysis. The item is picked by index into quesDetail.childList, and
 * every view is filled once in initView from the detail given to the constructor.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZW

import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.testreview.R

class FavouriteChildFragmentWord(val appActivity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail, val index: Int)  : ABaseFragment(){
    private var rootView: View? = null
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_favourite_txt
    }

    override fun initView(view: View) {
        rootView = view

        // Throws if index is outside childList or if that child's itemList is empty; only the
        // first item's sort index is shown, so 3 becomes "3. ".
        val ordinalNumber = singleFavouriteDetail.quesDetail.childList.get(index).itemList.get(0).itemSortIndex
        rootView!!.findViewById<TextView>(R.id.TvQuesNumber).text = ""+ordinalNumber+". "

        // childAnswer must be non-null, because the !! below throws otherwise; the count is one
        // more than getKeyCount's result for the trimmed answer with a space separator, and
        // trimming keeps outer spaces out of that count.
        val itemAnswer = singleFavouriteDetail.quesDetail.childList.get(index).childAnswer
        //字数
        val itemWordCount = ZenrerenMethod.getKeyCount(itemAnswer!!.trim(), " ")+1
        // Html.fromHtml renders any markup in the formatted string resource, with the count filled
        // into its placeholder.
        rootView!!.findViewById<TextView>(R.id.TvItemWordCount).text = Html.fromHtml(appActivity.resources.getString(R.string.aibk_zw_word_count_blue,itemWordCount))
        WebStyleUtils.showWebViewCssStyle(appActivity,rootView!!.findViewById<WebView>(R.id.WvItemAnswer),itemAnswer,false)// 显示webView样式



        val itemAnalysis = singleFavouriteDetail.quesDetail.childList.get(index).childAnalysis
        val mTVItemAnalysis = rootView!!.findViewById<TextView>(R.id.TvItemAnalysis)
        val showItemAnalysis = ZenrerenMethod.getNewItemAnalysis(itemAnalysis)
        CustomTextViewToPicture(appActivity,mTVItemAnalysis,showItemAnalysis)
    }


}
