/*
 * Shows one question of a paper analysis, chosen by index_A into typeList and index_B into that
 * group's quesDetailList. initView fills the AudioComponent with a source line, a question body
 * built according to typeNo and, for listening items, the audio path, speed, guidance and article.
 * It then builds a ViewPager with one AnalysisFragmentParentJdt per child question. Page selection
 * and jump requests both write childVpPosition, and message 0 on the handler moves the pager,
 * refreshes the counter text and scrolls the child's answer list. The audio is paused in onPause
 * and when the fragment is hidden after being shown, and released in onDestroy.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisJDT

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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT.AnalysisFragmentParentJdt

class NewAnalysisFragmentJdt(
    private val appActivity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int
) :
    KBaseFragment(),
    View.OnClickListener {
    /**
     * 小题ViewPager的Fragment列表
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Index of the child page in focus; the page listener and fragmentJumpToSortIndex write it,
     * and the handler and showChildVpInfor read it.
     */
    private var childVpPosition = 0
    private var scorllPosition = 0 //跳转时小题答案列表需滚动到的位置
    /**
     * Set in initView; every later rootView!! assumes initView has already run.
     */
    private var rootView: View? = null
    /**
     * Becomes true the first time the fragment is visible, so a hide before any show never reaches
     * rootView, which may still be null then.
     */
    private var loadFinish = false //是否加载完成

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    override fun initView(view: View) {
        rootView = view
        // The audio part starts hidden; only the listening branch below makes it visible again.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)

        showQuestionView()
    }

    private fun showQuestionView() {
        // A null resource and an empty resource both hide the source view; any other value is
        // shown as "来源: " followed by the value.
        if (paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.resource != null) {
            val Resource = paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.resource!!
            if (Resource!!.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $Resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        //判断题型使用哪个数据显示题干与问题
        var quesBody = paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.quesBody //大题的题干
        // Child 0 supplies the ask text and answer type for every question type; childAsk must be
        // non-null even when the chosen branch ignores it.
        val mChildAsk = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, 0).childAsk!!

        val childAnswerType = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, 0).childAnswerType
        val mTypeNo = paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.typeNo
        val mGenreID = paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.genreID
        // Each typeNo decides the body text: "k" appends the ask only for answer type 32, "Q"
        // joins body and ask with <br> when there is exactly one child and otherwise uses the ask
        // alone, "b", "V", "d" and "g" use the ask only when the body is empty, "X" and "G" keep
        // the body, and any other type clears it.
        when (mTypeNo) {
            "k" -> {
                if (childAnswerType == 32) { // 完形异步  类型：32，直接显示题干与问题（即：大题的题干+小题的问题）
                    quesBody += mChildAsk
                }
            }

            "Q" -> { // 阅读理解：小题只有一道，则显示为：题干+问题    否则只显示问题
                if (paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.childList!!
                        .size == 1
                ) {
                    quesBody = quesBody + "<br>" + mChildAsk
                } else {
                    quesBody = mChildAsk
                }
            }

            "b",
            "V",
            "d" -> {
                if (quesBody.isEmpty()) {
                    quesBody = mChildAsk
                }
            }

            "X",
            "G" -> {
            }

            "g" -> if (quesBody.isEmpty()) {
                quesBody = mChildAsk
            }

            else -> {
                quesBody = ""
            }
        }

        //听力部分
        if (mTypeNo != "Q" && (mTypeNo == "G" || mGenreID == 94)) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            var mMediaPath = paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.quesAudio!!.path //mp3路径
            var mMediaSpeed =
                paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.audioSpeed //播放速度

            var mMediaIntroduction =
                paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.quesGuidance //介绍
            // Without guidance text from the data, a fixed prompt is shown above the audio.
            if (mMediaIntroduction == null) {
                mMediaIntroduction = "请听音频，完成以下小题"
            }

            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setMediaPath(mMediaPath)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setIntroduction(mMediaIntroduction)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setPlaySpeed(mMediaSpeed.toFloat())
            //判断底部文章的内容是否为空
            val dibuArticle =
                paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.quesAudio!!.article
            val article: String
            // An empty article gives the plain "no article" string; otherwise the article is
            // inserted into the formatted resource string.
            if (dibuArticle!!.isEmpty()) {
                article = appActivity.getString(R.string.aibk_no_article)
            } else {
                article =
                    appActivity.resources.getString(R.string.aibk_yes_article, dibuArticle)
            }
            // The third setArticle argument is false when the article HTML contains a table and
            // true otherwise.
            if (WebStyleUtils.hasTable(article)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setArticle(appActivity, article, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setArticle(appActivity, article, true)
            }
            // Listening items show no question body; the ask view below receives an empty string.
            quesBody = ""
        }

        // The same table check as for the article selects the third setAsk argument.
        if (WebStyleUtils.hasTable(quesBody)) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(appActivity, quesBody, false)
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(appActivity, quesBody, true)
        }
        // Pages can call the methods of JSInterface through the name "Android"; the image URLs are
        // taken from the final quesBody.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(
                appActivity,
                WebStyleUtils.returnImageUrlsFromHtml(quesBody)
            ), "Android"
        )
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object :
            WebViewClient() {
            // After the page loads, image click hooks are attached, and message 0 is posted 100 ms
            // later so that the pager position and list scroll are applied once the content
            // exists.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                WebStyleUtils.setWebImageClick(view, "Android")
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        // Clearing first keeps a second call from adding duplicate pages.
        fragmentList!!.clear()
        val vpChildCount = paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.childList!!
            .size

        // With no children the pager receives an empty adapter.
        if (vpChildCount > 0) {
            for (i in 0 until vpChildCount) {
                fragmentList!!.add(
                    AnalysisFragmentParentJdt(
                        appActivity,
                        paperAnalysisInfor,
                        index_A,
                        index_B,
                        i
                    )
                )
            }
        }

        val myPagerAdapter: KBaseFragmentPagerAdapter =
            KBaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setAdapter(myPagerAdapter)

        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
                ) {
                }

                // Only a settled page selection updates the position and counter; scroll events
                // are ignored.
                override fun onPageSelected(i: Int) {
                    childVpPosition = i

                    showChildVpInfor()
                }

                override fun onPageScrollStateChanged(i: Int) {
                }
            })
    }

    private fun showChildVpInfor() {
        // The counter is hidden when childList has one entry or when quesChildNum is 1; the two
        // counts are read from separate fields.
        if (paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.childList!!
                .size == 1
        ) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        } else {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
        }

        val childVpCount =
            paperAnalysisInfor!!.typeList!![index_A]!!.quesDetailList!![index_B]!!.quesChildNum

        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
            Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, childVpCount))

        if (childVpCount == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }

        // The position is shown 1-based, for example page index 0 of 3 children is formatted with
        // the arguments 1 and 3.
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
            .setText(
                Html.fromHtml(
                    resources.getString(
                        R.string.aibk_current_child_vp,
                        childVpPosition + 1,
                        childVpCount
                    )
                )
            )
    }

    override fun onClick(v: View?) {
    }

    /**
     * 跳转到指定小题
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        // Both the answer-list scroll position and the child page index come from the sort index;
        // the actual move is deferred to the handler message.
        scorllPosition = AnalysisInforIndexHelp.itemSortIndex_return_ScorllPosition(
            paperAnalysisInfor,
            itemSortIndex
        )
        childVpPosition = AnalysisInforIndexHelp.ItemSortIndex_return_IndexC(
            paperAnalysisInfor,
            itemSortIndex
        )

        // The delay gives the pager and the child fragments time to exist before the handler uses
        // them.
        handler.sendEmptyMessageDelayed(0, 100)
    }

    /**
     * Built with the callback constructor on the thread that creates the fragment; returning false
     * leaves the message unconsumed by the callback.
     */
    private val handler = Handler { msg ->
        if (msg.what == 0) {
            rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition, true)
            showChildVpInfor()
            // The target child fragment must already have its rootView, because the cast and the
            // following !! fail otherwise.
            val fragment: AnalysisFragmentParentJdt?
            fragment = fragmentList!![childVpPosition] as AnalysisFragmentParentJdt?
            val rvShotAnswer = fragment!!.rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer)
            RecyclerViewScrollHelper.scrollToPosition(rvShotAnswer, scorllPosition)
        }
        false
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the fragment leaves the foreground.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player once, when the fragment is destroyed.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }

        //加载完成后切换为不可见时暂停音频
        if (!isVisibleToUser && loadFinish) {
            // Hiding the fragment pauses playback only after it has been visible at least once.
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * Gives the inner JSInterface access to the host activity.
     */
    val activity_2: AppCompatActivity
        get() = appActivity

    inner class JSInterface(context: Context, imageUrls: Array<String>?) {
        var context: Context

        //当前文章内所有图片的url地址
        var imageUrls: Array<String>?

        init {
            this.context = context
            this.imageUrls = imageUrls
        }

        /**
         * Called from page script with the clicked image URL; pos is only logged, and the dialog
         * shows the single image passed in.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            var imgUrls: ArrayList<String> = ArrayList()
            imgUrls.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity_2, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }
}
