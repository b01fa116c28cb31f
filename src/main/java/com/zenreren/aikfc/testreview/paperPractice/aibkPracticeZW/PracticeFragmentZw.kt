/*
 * Shows a composition question at typeList[index_A].quesDetailList[index_B] in a split layout. The
 * question stem is rendered as HTML in a WebView on one side, and a ViewPager holding a single
 * PracticeFragmentParentZw for child 0 is on the other. initView hides the sections of the shared
 * layout that this question type does not use, then showQuestionView fills the source label,
 * builds the stem, connects a JavaScript bridge for image taps and attaches the pager adapter.
 * When the fragment is hidden after having been shown once, audio in that pager page is paused.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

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
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

class PracticeFragmentZw(
    @get:JvmName("getActivity_2") val hostActivity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {
    /**
     * Becomes true the first time the fragment is visible to the user and is never reset.
     */
    private var isShow: Boolean = false
    private lateinit var rootView: View
    /**
     * Filled in showQuestionView, so it is empty until initView has run.
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view
        // Places the split handle at 0.4 of the layout.
        view.findViewById<SplitView>(R.id.sp_bk_body).setHandlerViewPosition(0.4f)
        // The article, audio player and child-answer title areas of the shared layout are hidden
        // for this question type.
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE

        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlChildAnswerTitle).visibility = View.GONE
        showQuestionView()
    }


    /**
     * 展示题干
     */
    fun showQuestionView() {
        // A null or empty resource hides the information block. Otherwise it shows "来源: " followed
        // by the resource.
        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource != null) {
            if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource.length == 0) {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text =
                    "来源: ${paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource}"
            }
        } else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        val genreID =  paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
        // The stem always comes from child 0's ask, whatever child the pager shows.
        var tiStem = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAsk
        // When genreID is 35, a bold introduction string and a <br> are put before the stem.
        if (genreID== 35) {
            val introduction = resources.getString(R.string.paper_zw_introduction)
            tiStem = "<b>$introduction</b>" + "<br>"+tiStem
        }
        // Collapse em-dashes and long underline blanks into a single underscore
        tiStem = tiStem.replace(Regex("—"), "_").replace(Regex("______________________"), "_")
        WebStyleUtils.showWebViewCssStyle(
            activity,
            rootView.findViewById(R.id.WvAsk),
            tiStem,
            false
        )
        // Image URLs are taken from the final stem HTML, after the introduction and replacements
        // are applied.
        val second = WebStyleUtils.returnImageUrlsFromHtml(tiStem)
        // Registered as "Android", the same name passed to setWebImageClick below, so page script
        // can reach openImage.
        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(
            JSInterface(
                hostActivity, second
            ), "Android"
        )
        rootView.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The loading overlay stays until the page finishes, and image click handlers are
                // only added then, once the content exists.
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
            }
        }
        this@PracticeFragmentZw.rootView.findViewById<KWebView>(R.id.WvAsk)
            .setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达地端")
                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达顶端")
                }

                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "=======oldt========${oldt}")
                }
            })
        // Clearing first keeps exactly one page even if showQuestionView is called again.
        fragmentList.clear()
        fragmentList.add(
            PracticeFragmentParentZw(
                hostActivity, paperPracticeInfor, index_A, index_B, 0
            )
        )
        // The child fragment manager is used because the pager's fragments are nested inside this
        // fragment.
        val fragmentPagerAdapter = KBaseFragmentPagerAdapter(
            childFragmentManager,
            fragmentList
        )
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = fragmentPagerAdapter


    }

    inner class JSInterface(
        val context: Context,
        var imageUrls: Array<String>?
    ) {

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {

            val imageUrl = ArrayList<String>()
            imageUrl.add(img)

            DialogHelpUtils.showBigImageDialog(hostActivity, img)

        }

        @JavascriptInterface
        fun clickFunction(position: String) {

        }
    }

    /**
     * Every menu-visibility change, shown or hidden, calls audioTrackerStop.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        audioTrackerStop()
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pausing only after a prior visible state avoids touching fragmentList[0] before initView
        // has filled the list.
        if (isVisibleToUser) isShow = true
        if (!isVisibleToUser && isShow)
            (fragmentList[0] as PracticeFragmentParentZw).pauseAudio()
    }
}
