/*
 * Shows one question from sameQuesDetail[index_A]: a source line, the question stem rendered as
 * HTML in a web view, and a one-page pager for the answer area. initView hides four panels of the
 * split layout and then calls showQuestionView. That method builds the stem from the first child's
 * ask, loads it, hooks image taps through a JavaScript bridge and attaches the answer page. Image
 * taps in the page reach JSInterface.openImage, which opens a large-image dialog in the host
 * activity.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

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
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R

class SameFragmentZw(val hostActivity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int) : KBaseFragment() {

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    private var rootView: View? = null

    override fun initView(view: View) {
        this.rootView = view

        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlChildAnswerTitle).visibility = View.GONE
        showQuestionView()
    }

    private fun showQuestionView() {
        val resource = sameQuesDetail[index_A].tkModel.resource
        // A null resource and an empty one both hide the source block, and only a non-empty value
        // is shown after the label.
        if (resource == null) {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else if (resource.isEmpty()) {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            val TvSourceFrom = rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom)
            TvSourceFrom.text = "来源: $resource"
        }
        val genreId = sameQuesDetail[index_A].tkModel.genreID

        // Only the first child's ask is used as the stem, so childList must not be empty.
        var quesAsk = sameQuesDetail[index_A].tkModel.childList[0].childAsk
        // When genreID is 35, a bold introduction from the string resources is placed before the
        // stem, separated by a line break.
        if (genreId == 35) {    //作文
            val intro = resources.getString(R.string.paper_zw_introduction)
            quesAsk = "<b>" + intro + "</b>" + "<br>" + quesAsk
        }

        // This uses the same dash handling as the child page: dashes become underscores, then a
        // run of 22 underscores collapses to one.
        quesAsk = quesAsk.replace("—", "_")
        quesAsk = quesAsk.replace("______________________", "_")
        WebStyleUtils.showWebViewCssStyle(activity, rootView!!.findViewById<KWebView>(R.id.WvAsk), quesAsk, false)//显示题目
        // The bridge name "Android" must match the name passed to setWebImageClick in
        // onPageFinished, or image taps in the page reach no method.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(JSInterface(hostActivity, WebStyleUtils.returnImageUrlsFromHtml(quesAsk)), "Android")
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            // The loading overlay stays until the page finishes, and image click handlers are
            // attached only then, once the page content exists.
            override fun onPageFinished(view: WebView, url: String) {//页面初始化加载完毕
                super.onPageFinished(view, url)
                //页面加载完成后，显示题干内容
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
            }
        }
        // These scroll callbacks only write log lines.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========" + oldt)
            }
        })

        // Clearing the list first keeps the pager at one page if the view is rebuilt and this
        // method runs again.
        fragmentList.clear()
        // The only page is built for child index 0.
        fragmentList.add(SameFragmentParentZw(hostActivity, sameQuesDetail, index_A, 0))
        // childFragmentManager is used so the answer page is nested under this fragment rather
        // than the activity.
        val queSelAdapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = queSelAdapter
    }

    inner class JSInterface(val context: Context, var imageUrls: Array<String>?) {

        //点击图片Url的相关内容
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val list = mutableListOf<String>()
            list.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(hostActivity, img)
        }

        //js调用点击事件
        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }

    /**
     * Holds the pager's pages; it is initialized at construction, so it is ready before initView
     * uses it.
     */
    private val fragmentList = mutableListOf<Fragment>()
}
