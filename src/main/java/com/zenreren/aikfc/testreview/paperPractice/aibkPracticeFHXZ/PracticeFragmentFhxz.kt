/*
 * Builds one listening-question page. It shows the question source and sets up the audio component
 * with path, speed and guidance. It joins the child question texts into the HTML body shown in
 * that component's web view. It hosts an inner ViewPager with one page per child question, where
 * the last page is a PracticeFragmentParentZw and every earlier page is a
 * PracticeFragmentParentJdt. Page changes and a delayed handler message keep the pager position
 * and the counter text in step, and isShowAudio remembers whether the last page was reached so its
 * audio can be paused later.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeFHXZ

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentParentJdt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW.PracticeFragmentParentZw

/**
 * 作答fragment 包括音频播放，小题显示，答题
 * * index_A 题型index
 * * index_B 题目index
 */
class PracticeFragmentFhxz constructor(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {

    /**
     * Set in initView; every later rootView!! access assumes initView has already run.
     */
    private var rootView: View? = null
    private val fragmentList = ArrayList<Fragment>()//内部vp的fragment
    private var isShowAudio = -1//已展示过的最后一页（作文页）位置，-1表示未展示
    /**
     * Target child page index, written by page changes and fragmentJumpToSortIndex and read by the
     * handler and showChildVpInfor.
     */
    private var childVpPosition = 0

    //是否已对用户可见过
    private var isShow:Boolean = false

    /**
     * The layout must hold IncludeQuesInformationView, comp_audio, VpAnswer and the two counter
     * TextViews looked up below.
     */
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    override fun initView(view: View) {
        // Stored before showQuestionView because that method dereferences rootView.
        rootView = view
        showQuestionView()
    }

    /**
     * 展示题目
     */
    @SuppressLint("SetTextI18n")
    private fun showQuestionView() {
        //来源
        val strQuesResource =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource
        // A null or empty source hides the whole source bar; otherwise it is shown with the "来源: "
        // prefix.
        if (strQuesResource.isNullOrEmpty()) {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.VISIBLE
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text =
                "来源: $strQuesResource"
        }

        //音频
        val musicPath = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
        val musicSpeed = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
        var musicIntroduction =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesGuidance
        // Only null gets the default guidance text; an empty string is passed through as is.
        if (musicIntroduction == null) {
            musicIntroduction = "请听音频，完成以下小题"
        }
        // The audio player appears only for a non-empty path, and then the article area is hidden;
        // with no path the audio part is hidden instead.
        if (musicPath.isNotEmpty()) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(musicPath)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setIntroduction(musicIntroduction)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(musicSpeed.toFloat())
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).articleVisible(View.GONE)
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        }

        //文本
        var quesBody = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
        //拼接小题
        val subQuesCount =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // Each child adds up to three lines in the order section name, display, ask, each prefixed
        // with <br> and skipped when null or empty; for example, a child with only childAsk "Q1"
        // appends "<br>Q1".
        if (subQuesCount > 0) {
            for (C in 0 until subQuesCount) {
                val childSectionName =
                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, C).childSectionName
                val childDisplay = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, C).childDisplay
                val childAsk = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, C).childAsk
                if (!childSectionName.isNullOrEmpty()) {
                    quesBody += "<br>$childSectionName"
                }
                if (!childDisplay.isNullOrEmpty()) {
                    quesBody += "<br>$childDisplay"
                }
                if (!childAsk.isNullOrEmpty()) {
                    quesBody += "<br>$childAsk"
                }
            }
        }
        // Em dashes become underscores first, so the next step, which collapses each fixed-length
        // underscore run into a single underscore, also catches runs that began as dashes.
        quesBody = quesBody.replace("\u2014".toRegex(), "_")
        quesBody = quesBody.replace("______________________".toRegex(), "_")
        // The same body goes to setAsk either way; only the boolean flag depends on whether
        // WebStyleUtils.hasTable finds a table.
        if (WebStyleUtils.hasTable(quesBody)) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, false)
        }else{
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, true)
        }

        // Registered under the name "Android", the same name setWebImageClick uses below, so the
        // page's image taps reach JSInterface.openImage.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(
                activity,
                WebStyleUtils.returnImageUrlsFromHtml(quesBody)
            ), "Android"
        )
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // After each load, image clicks are rebound and message 0 is posted after 100 ms, so
            // the pager moves to childVpPosition and the counters refresh.
            override fun onPageFinished(view: WebView, url: String) {//页面加载完成的回调
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")//重新设置图片点击事件
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        // These scroll callbacks only write log lines.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(object :
            KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
            }
        })

        //初始化数据源
        fragmentList.clear()
        // For n children this gives n-1 Jdt pages and one Zw page last; for n = 3, indexes 0 and 1
        // are Jdt and 2 is Zw, and for n = 1 only a Zw page exists. With no children the pager
        // stays empty.
        if (subQuesCount > 0) {
            for (C in 0 until subQuesCount) {
                if (C == subQuesCount - 1) {//ZW
                    fragmentList.add(
                        PracticeFragmentParentZw(
                            activity,
                            paperPracticeInfor,
                            index_A,
                            index_B,
                            C
                        )
                    )
                } else {
                    val practiceFragmentParentJdt = PracticeFragmentParentJdt(
                        activity,
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        C
                    )
                    // Lets a Jdt page pause this fragment's own audio player.
                    practiceFragmentParentJdt.setClickListener(object : PracticeFragmentParentJdt.OnClickListener{
                        override fun onPauseParentAudio() {
                            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
                        }
                    })
                    fragmentList.add(practiceFragmentParentJdt)
                }
            }
        }

        //初始化子类的vp
        val adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        // childFragmentManager is used because these pages are nested inside this fragment.
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Order matters: the counters are updated first, then Zw audio is paused if the
                // last page was reached before, and only then is a visit to the last page
                // recorded. Because isShowAudio is never reset, every later page selection after
                // the first visit pauses it.
                override fun onPageSelected(position: Int) {
                    childVpPosition = position
                    showChildVpInfor()
                    if (isShowAudio == fragmentList.size - 1) {
                        val practiceFragmentParentZw =
                            fragmentList[fragmentList.size - 1] as PracticeFragmentParentZw
                        practiceFragmentParentZw.pauseAudio()
                    }
                    if (position == fragmentList.size - 1) {
                        isShowAudio = position
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }

    /**
     * 当前内部vp的展示信息
     */
    @SuppressLint("SetTextI18n")
    private fun showChildVpInfor() {
        // childList.size equals the number of inner pages built in showQuestionView.
        val count = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount)
            .setText(Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, count)))

        // The displayed position is one-based, so page index 0 shows as 1 of count.
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
            .setText(Html.fromHtml(resources.getString(R.string.aibk_current_child_vp, childVpPosition + 1, count)))
    }

    //根据itemSortIndex跳转到指定小题页
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        // Maps the sort index to a child index; the actual jump is deferred 100 ms through the
        // handler, which also refreshes the counters.
        childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_IndexC(paperPracticeInfor, index_A, index_B, itemSortIndex)
        handler.sendEmptyMessageDelayed(0, 100)
    }

    //可见性变化时停止音频
    override fun setMenuVisibility(menuVisible: Boolean) {
        // audioTrackerStop runs on every menu visibility change, whether the fragment is being
        // shown or hidden.
        super.setMenuVisibility(menuVisible)
        audioTrackerStop()
    }

    //由可见变为不可见时暂停作文页的音频
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isShow makes sure pausing happens only after the fragment has been visible at least
        // once.
        if (isVisibleToUser) {
            isShow = true
        }

        if (!isVisibleToUser && isShow) {
            // The cast holds because the last page is always the Zw page; the isNotEmpty check
            // covers a question with no children.
            if (fragmentList.isNotEmpty() && isShowAudio == fragmentList.size - 1) {
                val practiceFragmentParentZw =
                    fragmentList[fragmentList.size - 1] as PracticeFragmentParentZw
                practiceFragmentParentZw.pauseAudio()
            }
        }
    }

    inner class JSInterface(val context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imgUrls = ArrayList<String>()
            imgUrls.add(img)
            DialogHelpUtils.showBigImageDialog(activity, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }

    /**
     * 切换内部vp到当前位置并刷新展示信息
     */
    private val handler: Handler = Handler { msg ->
        when (msg.what) {
            // Message 0 smooth-scrolls the inner pager to childVpPosition and then redraws the
            // counters.
            0 -> {
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
                    .setCurrentItem(childVpPosition, true)
                showChildVpInfor()
            }
        }
        // Returning false leaves the message unhandled by the callback, so Handler.handleMessage
        // still receives it.
        return@Handler false
    }

}
