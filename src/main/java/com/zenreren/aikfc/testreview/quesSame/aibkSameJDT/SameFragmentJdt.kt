/*
 * Shows one "same question" entry, picked from sameQuesDetail by index_A. It renders the question
 * stem as HTML in the WvAsk web view. For listening questions it adds an audio player with a
 * transcript panel that folds open and shut. Below that sits a ViewPager with one
 * SameFragmentParentJdt page per child question. initView hides the panels and wires the clicks,
 * then showQuestionView builds the stem, loads it, adds the "Android" script bridge and fills the
 * pager. Each time the stem page finishes loading, jumpToSortIndex uses the stored JumpSortindex
 * to move the pager and scroll that child's answer list.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameJDT

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenAnimUtils
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentParentJdt

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * Every read of question data goes through sameQuesDetail.get(index_A).tkModel. The constructor
 * activity, not the fragment's attached host, is the one passed to web styling, the audio player
 * and image dialogs.
 */
class SameFragmentJdt(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int

) : KBaseFragment(), View.OnClickListener {
    /**
     * Assigned in initView and used for every view lookup afterwards, so no other method here may
     * run before initView.
     */
    private lateinit var rootView: View
    /**
     * Holds one child page per entry of childList, in the same order. The list index therefore
     * equals both the ViewPager position and the index_B that jumpToSortIndex looks up.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Last requested item sort index. It stays empty until jumpToSortIndex is called or the first
     * page load fills in a default. Each later onPageFinished jumps back to it.
     */
    private var JumpSortindex: String = ""
    /**
     * Lets the inner JSInterface reach the constructor activity when it opens the image dialog.
     */
    fun getActivity_2(): AppCompatActivity {
        return activity
    }

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view
        // All three start hidden; RlAudioPlayer is shown only for type "G", and RlArticleView
        // opens only through the IBtnArticle toggle.
        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
        rootView.findViewById<View>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<View>(R.id.RlArticleView).visibility = View.GONE
        rootView.findViewById<BamImageView>(R.id.IvPlayOrPause).setOnClickListener(this)
        rootView.findViewById<BamImageView>(R.id.IBtnArticle).setOnClickListener(this)

        showQuestionView()
    }

    @SuppressLint("SetTextI18n")
    private fun showQuestionView() {
        //问题的来源
        val resource = sameQuesDetail.get(index_A).tkModel.resource
        // A null source and an empty source both hide the source row; only a non-empty one is
        // shown, with the "来源: " prefix.
        if (resource == null) {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            if (resource.isEmpty()) {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
            }
        }
        //题型
        var ques_title = sameQuesDetail.get(index_A).tkModel.quesBody
        // childList must hold at least one child, since get(0) throws on an empty list.
        val childAsk = sameQuesDetail.get(index_A).tkModel.childList.get(0).childAsk
        val ChildAnswerType =
            sameQuesDetail.get(index_A).tkModel.childList.get(0).childAnswerType
        val typeno = sameQuesDetail.get(index_A).tkModel.typeNo
        // The stem is built per type code. "Q" with exactly one child appends the child's text
        // after a <br>. "k" appends it with no separator, and only when childAnswerType is 32.
        // "V", "d", "b" and "g" use the child's text only when the stem is empty. "X" keeps the
        // stem as is. "G" and any unknown code clear it, so WvAsk loads an empty string.
        when (typeno) {
            "Q" -> {
                // 只有一个小题时把小题题干拼接到题干后
                if (sameQuesDetail.get(index_A).tkModel.childList.size == 1) {
                    ques_title = ques_title + "<br>" + childAsk
                }
            }
            "X" -> {
                // 题干保持不变
            }
            "k" -> {
                //完形填空
                if (ChildAnswerType == 32) {
                    ques_title += childAsk
                }
            }
            "V", "d", "b" -> {
                //长阅读，七选五，阅读表格
                if (ques_title.isEmpty()) {
                    ques_title = childAsk
                }
            }
            "g" -> {
                if (ques_title.isEmpty()) {
                    ques_title = childAsk
                }
            }
            "G" -> {
                // timeLength is read as seconds and multiplied by 1000 for the formatter. UTC
                // keeps the zone offset out, so 125 becomes 125000 ms and shows "02:05". The mm
                // field wraps each hour, so 3700 seconds shows "01:40".
                val qLong = sameQuesDetail.get(index_A).tkModel.quesAudio.timeLength
                val sdf = SimpleDateFormat("mm:ss", Locale.CHINA)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                rootView.findViewById<TextView>(R.id.TvAudioTotalTime)
                    .setText(sdf.format(qLong * 1000))
                rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.VISIBLE
                val article =
                    "听力原文：<br>" + sameQuesDetail.get(index_A).tkModel.quesAudio.article
                // hasTable picks the last flag of showWebViewCssStyle: false for HTML with a
                // table, true otherwise. The stem is handled the same way below.
                if (WebStyleUtils.hasTable(article)) {
                    WebStyleUtils.showWebViewCssStyle(
                        activity,
                        rootView.findViewById(R.id.WvArticle),
                        article,
                        false
                    )
                } else {
                    WebStyleUtils.showWebViewCssStyle(
                        activity,
                        rootView.findViewById(R.id.WvArticle),
                        article,
                        true
                    )
                }
                // When sameState is 0 the transcript button is hidden. Otherwise a click is
                // simulated 300 ms later. That click runs after RlArticleView is set to GONE at
                // the end of this case, so the toggle sees GONE and expands the transcript.
                if (sameQuesDetail.get(index_A).tkModel.sameState == 0) {
                    rootView.findViewById<BamImageView>(R.id.IBtnArticle).visibility = View.GONE
                } else {
                    rootView.findViewById<BamImageView>(R.id.IBtnArticle).visibility = View.VISIBLE
                    Handler().postDelayed(Runnable {
                        rootView.findViewById<BamImageView>(R.id.IBtnArticle).performClick()
                    }, 300)
                }
                rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
                // Listening questions show their text only in the transcript, so the stem view
                // gets an empty string.
                ques_title = ""
            }
            else -> {
                ques_title = ""
            }
        }
        //问题的展示
        if (WebStyleUtils.hasTable(ques_title)) {
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView.findViewById(R.id.WvAsk),
                ques_title,
                false
            )
        } else {
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView.findViewById(R.id.WvAsk),
                ques_title,
                true
            )
        }

        //添加js方法
        rootView.findViewById<KWebView>(R.id.WvAsk)
            .addJavascriptInterface(
                JSInterface(
                    activity,
                    WebStyleUtils.returnImageUrlsFromHtml(ques_title)
                ), "Android"
            )
        // The bridge added just above gets the image URLs taken from the same stem HTML that WvAsk
        // loads. This client then reacts to the finished load.
        rootView.findViewById<KWebView>(R.id.WvAsk)!!.webViewClient = object : WebViewClient() {
            // Hides the loading overlay and hooks image clicks to the "Android" bridge, then
            // jumps. If no jump was requested yet, the default is the first item of the first
            // child, so that child's itemList must not be empty.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                //图片加载完成 关闭图片加载控件 设置图片跳转监听
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
                if (JumpSortindex.isEmpty()) {
                    JumpSortindex =
                        sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList.get(
                            0
                        ).sortIndex
                }
                // Runs on every finished load, so a reload returns to the last requested item.
                jumpToSortIndex(JumpSortindex)
            }
        }
        // The scroll callbacks only write log lines; they change no state.
        rootView.findViewById<KWebView>(R.id.WvAsk)!!
            .setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "=======oldt========" + oldt.toString())
                }

                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达地端")
                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    //已经处于顶端
                    Log.e("KWvA", "已经到达顶端")
                }
            })

        //展示答题卡
        fragmentList.clear()
        // One page per child; when childList is empty the pager gets no pages.
        val size = sameQuesDetail.get(index_A).tkModel.childList.size
        if (size > 0) {
            for (index_B in 0 until size) {
                // When a child page fires onPauseGrandParentAudio, this fragment's pauseAudio
                // runs.
                val fragmentSame = SameFragmentParentJdt(activity, sameQuesDetail, index_A, index_B)
                fragmentSame.setClickListener(object : SameFragmentParentJdt.OnClickListener {
                    override fun onPauseGrandParentAudio() {
                        pauseAudio()
                    }
                })
                fragmentList.add(fragmentSame)
            }
        }

        val kViewPagerAdapter =
            KViewPagerAdapter(childFragmentManager, fragmentList as ArrayList<Fragment>)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = kViewPagerAdapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the "current child" label in step with swipes.
                override fun onPageSelected(position: Int) {
                    showChildVpInfor(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        // Sets the label for page 0 directly, because attaching the listener does not report the
        // page already shown.
        showChildVpInfor(0)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(0, true)
    }

    /**
     * Visibility is settled in two passes: first by childList.size, then hidden again when
     * quesChildNum is 1. The label text uses quesChildNum, so position 2 with 4 children formats
     * aibk_current_child_vp with 3 and 4.
     */
    private fun showChildVpInfor(childVpIndex: Int) {
        if (sameQuesDetail.get(index_A).tkModel.childList.size == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
        }
        val size = sameQuesDetail.get(index_A).tkModel.quesChildNum
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount)
            .setText(
                Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, size))
            )
        if (size == 1) rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility =
            View.GONE
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent)
            .setText(
                Html.fromHtml(
                    resources.getString(
                        R.string.aibk_current_child_vp,
                        childVpIndex + 1,
                        size
                    )
                )
            )
    }

    //跳转到指定的题目 传入该id 即即该id所在的题目就会出现在屏幕的顶部
    fun jumpToSortIndex(itemSortIndex: String) {
        // Stored first so later page loads re-apply this same jump.
        JumpSortindex = itemSortIndex
        //先在ViewPager那滑动到到对应的indexB位置上
        val indexB = SameQuesIndexHelp.ItemSortIndex_return_IndexB(
            sameQuesDetail,
            itemSortIndex
        )
        // The helper maps the sort index to a child page; that index must be inside fragmentList.
        rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(indexB, true)
        val scrollPosition =
            SameQuesIndexHelp.SortIndex_return_ScorllPosition(sameQuesDetail, itemSortIndex)
        // The child page's view must already exist; the !! throws if its rootView is still null.
        val childView =
            (fragmentList.get(indexB) as SameFragmentParentJdt).rootView!!
                .findViewById<RecyclerView>(R.id.RvShotAnswer)
        // The helper is given scrollPosition + 1, not scrollPosition itself.
        RecyclerViewScrollHelper.scrollToPosition(childView, scrollPosition + 1)
    }

    /**
     * 音频部分初始化
     */
    override fun onClick(v: View?) {
        // Handles both buttons wired in initView; any other id is ignored.
        when (v?.id) {
            R.id.IvPlayOrPause -> {
                // Each tap on IvPlayOrPause builds a new AudioPlayer and stores it in audioPlayer.
                // It is bound to the question's audio path, the seek bar and the two time labels.
                val path =
                    sameQuesDetail.get(index_A).tkModel.quesAudio.path
                //设置倍率（同步逻辑）
                audioPlayer = AudioPlayer(
                    activity,
                    rootView.findViewById(R.id.IvPlayOrPause),
                    rootView.findViewById(R.id.SeekBarProgress),
                    rootView.findViewById(R.id.TvAudioCurrentTime),
                    rootView.findViewById(R.id.TvAudioTotalTime),
                    path,
                    AudioPlayer.ParentAudioListener {
                        // The speed is re-read from audioSpeed each time the player calls back,
                        // then applied to the stored player.
                        val playSpeed =
                            sameQuesDetail.get(index_A).tkModel.audioSpeed.toFloat()
                        audioPlayer!!.setPlaySpeed(playSpeed)
                    }
                )
            }
            R.id.IBtnArticle -> {
                // The toggle is based on current visibility. GONE shows the close icon and expands
                // the panel; any other state shows the open icon and collapses it.
                if (rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility == View.GONE) {
                    rootView.findViewById<BamImageView>(R.id.IBtnArticle)
                        .setImageResource(R.mipmap.aibk_audioplayer_article_close)
                    ZenrerenAnimUtils.expand(rootView.findViewById(R.id.RlArticleView))
                } else {
                    rootView.findViewById<BamImageView>(R.id.IBtnArticle)
                        .setImageResource(R.mipmap.aibk_audioplayer_article_open)
                    ZenrerenAnimUtils.collapse(rootView.findViewById(R.id.RlArticleView))
                }
            }
        }
    }

    /**
     * webView中的图片跳转
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        /**
         * Called from page script with the clicked image's address and its position. Only the
         * address is shown, in the big-image dialog; the position is just logged.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val images: MutableList<String> = ArrayList()
            images.add(img)
            Log.e("openImage", pos.toString() + "========点击了图片=========" + img)
            DialogHelpUtils.showBigImageDialog(getActivity_2(), img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }
}
