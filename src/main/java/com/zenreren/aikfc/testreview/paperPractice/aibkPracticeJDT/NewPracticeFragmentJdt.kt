/*
 * Shows one practice question from a PaperPracticeInfor, chosen by index_A and index_B, inside a
 * shared AudioComponent, with one PracticeFragmentParentJdt per child item in a ViewPager below
 * it. initView must run first, because it sets rootView, which the view methods read. The
 * page-change listener and the delayed handler message both move childVpPosition and refresh the
 * counter labels through showChildVpInfor. fragmentJumpToSortIndex sets the target page and scroll
 * row, then posts that same message. Audio is paused when the fragment pauses, is hidden, or a
 * child asks for it, and it is released in onDestroy.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeJDT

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
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentParentJdt

/**
 * index_A and index_B select typeList[index_A].quesDetailList[index_B], the question that every
 * lookup in this fragment reads.
 */
class NewPracticeFragmentJdt(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int, val index_B: Int,
    val isTotalAudio: Boolean,
    val layer: Int
) : KBaseFragment(), View.OnClickListener {

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    private lateinit var rootView: View
    /**
     * The audio section starts hidden, and showQuestionView turns it back on only for listening
     * questions. With isTotalAudio the player stays hidden as well. rootView must be set before
     * showQuestionView runs.
     */
    override fun initView(view: View) {
        rootView = view
        rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        if (isTotalAudio) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).playerVisible(View.GONE)
        }
        showQuestionView()
    }

    /**
     * Pausing only happens once the fragment has been shown. A hide that comes before the first
     * show then never touches rootView, which may not be set yet.
     */
    private var loadFinish = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    private var isAddView = false
    private fun showQuestionView() {

        // A null source and an empty source both hide the source block. Any other value is shown
        // with a fixed label in front of it.
        var source = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource
        if (source == null) {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            if (source.isEmpty()) {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                source = "来源: $source"
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text =
                    source
            }
        }

        // Any nonzero levelType puts the split handle at 0.45f, and zero puts it at 0.2f.
        if (paperPracticeInfor.typeList[index_A].levelType != 0) {
            rootView.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.45f)
        } else {
            rootView.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.2f)
        }

        var mainAsk = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
        val subquestion = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAsk
        val answerType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAnswerType
        val quesClassify = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
        val tDrillType = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
        // The stem depends on typeNo. For "Q" with exactly one child, the child's ask is added
        // after a <br>. "G" or genreID 94 loads the audio and clears the stem, while "X" alone
        // leaves it as is. "k" adds the child's ask only when the answer type is 32. "b", "V", "d"
        // and "g" use the child's ask when the stem is empty. Any other code clears the stem.
        if (quesClassify == "Q") {
            if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size == 1) {
                mainAsk = "$mainAsk<br>$subquestion"
            }
        } else if (quesClassify == "X" || quesClassify == "G" || tDrillType == 94) {
            //听力
            if (quesClassify == "G" || tDrillType == 94) {
                rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)

                val path = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
                val pathList = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioList
                val speed = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
                var intro = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesGuidance
                if (intro == null) {
                    intro = "请听音频，完成以下小题"
                }
                // Paths, introduction and speed are set only for a non-empty audio list. Otherwise
                // the component is visible but has no media. A null guidance falls back to the
                // fixed prompt.
                if (pathList != null && pathList.isNotEmpty()) {
                    rootView.findViewById<AudioComponent>(R.id.comp_audio).setMediaPathList(pathList)
                    rootView.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(intro)
                    rootView.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(speed.toFloat())
                }
                rootView.findViewById<AudioComponent>(R.id.comp_audio).articleVisible(View.GONE)
                var audioText = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesAudio.article
                audioText = "听力原文：<br>$audioText"

                // Whether the article contains a table decides the last argument of setArticle.
                // The same test, plus genreID 27 or 50, decides it for setAsk below.
                if (WebStyleUtils.hasTable(audioText)) {
                    rootView.findViewById<AudioComponent>(R.id.comp_audio).setArticle(activity, audioText!!, false)
                } else {
                    rootView.findViewById<AudioComponent>(R.id.comp_audio).setArticle(activity, audioText, true)
                }
                mainAsk = ""
            }
        } else if (quesClassify == "k") {
            if (answerType == 32) {
                mainAsk = mainAsk + subquestion
            }
        } else if (quesClassify == "b" || quesClassify == "V" || quesClassify == "d") {
            if (mainAsk.isEmpty()) {
                mainAsk = subquestion
            }
        } else if (quesClassify == "g") {
            if (mainAsk.isEmpty()) {
                mainAsk = subquestion
            }
        } else {
            mainAsk = ""
        }
        if (WebStyleUtils.hasTable(mainAsk) || tDrillType == 27 || tDrillType == 50) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, mainAsk, false)
        } else {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, mainAsk, true)
        }

        // Image URLs are taken from the final stem. The bridge is registered under "Android", and
        // onPageFinished passes that same name to setWebImageClick, so image taps reach openImage.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(
                this@NewPracticeFragmentJdt.activity,
                WebStyleUtils.returnImageUrlsFromHtml(mainAsk)
            ), "Android"
        )
        rootView.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // Once the page has loaded, message 0 is posted after 100 ms. It selects
            // childVpPosition, refreshes the labels and scrolls that child's list to
            // scorllPosition.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100L)
            }
        })

        // The list is cleared first so a repeated call does not add the same pages twice.
        fragmentList.clear()
        var fragment: PracticeFragmentParentJdt
        val count = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // A count of 0 leaves the adapter empty. A count of 3 builds pages for i = 0, 1 and 2.
        // Each page can pause this fragment's audio through onPauseParentAudio.
        if (count > 0) {
            for (i in 0..count - 1) {
                fragment = PracticeFragmentParentJdt(activity, paperPracticeInfor, index_A, index_B, i)
                fragment.setClickListener(object : PracticeFragmentParentJdt.OnClickListener {
                    override fun onPauseParentAudio() {
                        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
                    }
                })
                fragmentList.add(fragment)
            }
        }
        val adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // childVpPosition tracks the selected page, so a later handler message returns to this
            // page rather than the first one.
            override fun onPageSelected(position: Int) {
                childVpPosition = position
                showChildVpInfor()
            }
        })
    }

    private var childVpPosition = 0
    private var scorllPosition = 0
    /**
     * The current-page label is hidden when there is one child in childList, and also when
     * quesChildNum is 1, even if childList is larger. For example, childVpPosition 1 with
     * quesChildNum 4 formats the label with 2 and 4.
     */
    private fun showChildVpInfor() {
        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
        }
        val quesChildNum = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesChildNum
        val RvString = resources.getString(R.string.aibk_jdt_child_count, quesChildNum)
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(RvString)


        if (quesChildNum == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        val vpString = resources.getString(R.string.aibk_current_child_vp, (childVpPosition + 1), quesChildNum)
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(vpString)
    }

    private val fragmentList = ArrayList<Fragment>()
    /**
     * Message 0 carries out the jump. setCurrentItem fires onPageSelected when the page actually
     * changes, so the labels may be refreshed twice. The child's list is then scrolled through its
     * RvShotAnswer view.
     */
    private val handler = Handler(Handler.Callback {
        if (it.what == 0) {
            rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition, true)
            showChildVpInfor()

            val fragment = fragmentList[childVpPosition] as PracticeFragmentParentJdt
            val recyclerView = fragment.rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer)
            RecyclerViewScrollHelper.scrollToPosition(recyclerView, scorllPosition)
        }
        return@Callback false
    })

    /**
     * The sort index is turned into a scroll row and a child page index, and the delayed message
     * applies both. The 100 ms delay gives the pager and child views time to exist.
     */
    public fun fragmentJumpToSortIndex(itemSortIndex: String) {
        scorllPosition = PracticeInforIndexHelp.itemSortIndex_return_ScorllPosition(
            paperPracticeInfor, itemSortIndex
        )
        childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_IndexC(
            paperPracticeInfor, index_A, index_B, itemSortIndex
        )
        handler.sendEmptyMessageDelayed(0, 100L)
    }

    override fun onClick(v: View?) {
    }

    /**
     * Audio stops when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    /**
     * The player is released when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun pauseAudio() {
        // Callers may reach this method before initView, so rootView is checked first.
        if (this::rootView.isInitialized) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * Returns the activity passed to the constructor, which the JavaScript bridge uses to show
     * dialogs.
     */
    fun getActivity_2(): AppCompatActivity {
        return activity
    }

    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
        }

        /**
         * Shows the tapped image's URL in the large-image dialog. pos is only written to the log.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val list = arrayListOf<String>()
            list.add(img)
            Log.e("openImage", pos.toString() + "========点击了图片=========" + img)
            DialogHelpUtils.showBigImageDialog(getActivity_2(), img)
        }
    }

}
