/*
 * Shows a favourited question's stem and, beneath it, a pager holding its answer view. initView
 * hides the audio, article and child-answer title areas. showQuestionView then fills the source
 * line and renders the stem HTML in a WebView whose images are clickable through a JavaScript
 * bridge. Last, it installs a one-page pager whose page shows child 0. The bridge object and the
 * page-finished hook both use the name "Android", so they must stay in step.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZW

import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R

class FavouriteFragmentZw(val appActivity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail) : KBaseFragment() {
    private var rootView: View? = null
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    override fun createLayout(): Int {

        return R.layout.aibk_fragment_favourite_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view
        view.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlChildAnswerTitle).visibility = View.GONE



        showQuestionView() //显示题干内容


    }

    inner class JSInterface(val context: Context,var imageUrls:Array<String>?) {
        // 与js交互时用到的方法，在js里直接调用的

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            // Only img is used: the tapped image opens in a large-image dialog over the activity,
            // and pos is only logged.
            val imageUrls = arrayListOf<String>()
            val item: String = img
            imageUrls.add(item)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(appActivity, img)

        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }

    /**
     * 显示题干内容
     */
    private fun showQuestionView() {
        //来源
        val sQuestionSource = singleFavouriteDetail.quesDetail.resource
        // A null or empty source hides the whole information include rather than showing an empty
        // label.
        if (sQuestionSource != null && sQuestionSource.isNotEmpty()) {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            val mTvQuestionSource = rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom)
            val quesSource = "来源: $sQuestionSource"

            mTvQuestionSource.text = quesSource
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        //题干
        val genreID = singleFavouriteDetail.quesDetail.genreID
        // Only the first child's ask is used as the stem; this throws if childList is empty.
        var mQuesAsk = singleFavouriteDetail.quesDetail.childList[0].childAsk
        if (genreID == 35) {  //写作把新表单内容放在题干前面
            val paperZWIntroduction = resources.getString(R.string.paper_zw_introduction)
            // The introduction string is bolded and separated from the stem by a line break.
            mQuesAsk = "<b>$paperZWIntroduction</b>" + "<br>" + mQuesAsk
        }
        // Each em dash becomes one underscore, then each run of 22 underscores collapses to one: a
        // 44-dash line ends as "__", and a 30-dash line ends as 9 underscores.
        var htmlQuesAsk = mQuesAsk.replace("—".toRegex(), "_") //部分标题全是———————，显示很长
        htmlQuesAsk = htmlQuesAsk.replace("______________________".toRegex(), "_") //部分标题全是__________________
        val mWebView = rootView!!.findViewById<KWebView>(R.id.WvAsk)
        WebStyleUtils.showWebViewCssStyle(activity, mWebView, htmlQuesAsk, false) // 显示webView样式

        val webView = rootView!!.findViewById<KWebView>(R.id.WvAsk)
        val imageUrlStrings = WebStyleUtils.returnImageUrlsFromHtml(htmlQuesAsk)
        webView.addJavascriptInterface(JSInterface(appActivity,imageUrlStrings), "Android")//题干里的图片可点
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {

            // Runs once the stem page has loaded: it hides the loading overlay and calls
            // setWebImageClick with the same "Android" name the bridge was registered under.
            override fun onPageFinished(view: WebView, url: String) { //网页加载完成调用
                super.onPageFinished(view, url)
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
            }
        }

        //滚动到顶部和底部
        rootView!!.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            // The scroll callbacks only log; nothing in this fragment reacts to scrolling or to
            // reaching the top or bottom.
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                Log.e("KWvA", "=======oldt========$oldScrollY")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }
        })



        // Clearing first keeps the list at a single page if this runs again for a new view.
        fragmentList.clear()
        fragmentList.add(FavouriteFragmentParentZw(appActivity,singleFavouriteDetail, 0))
        // The adapter uses the child fragment manager, so the answer page is nested under this
        // fragment.
        KBaseFragmentPagerAdapter(childFragmentManager, fragmentList).also { rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = it }

    }



}
