/*
 * Shows one question from sameQuesDetail, picked by index_A, as a top area and a pager below. The
 * top area is an AudioComponent that holds the question HTML, an optional source line and, for
 * listening questions, an audio player with its transcript. The pager has one
 * SameFragmentParentJdt page per child question. initView stores rootView and then runs
 * showQuestionView, which fills the top area by typeNo and genreID, builds the pager, and jumps to
 * a sort index once the question page has loaded. rootView, fragmentList and JumpSortindex are
 * shared between these steps, and the audio is paused or released as the fragment hides or ends.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameJDT

import android.content.Context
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
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentParentJdt

/**
 * index_A selects the question inside sameQuesDetail, and every lookup in this class reads
 * sameQuesDetail.get(index_A).tkModel.
 */
class NewSameFragmentJdt(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int


) : KBaseFragment(), View.OnClickListener {
    /**
     * Set only in initView, so every method that dereferences it with !! must run after initView.
     */
    private var rootView: View? = null
    /**
     * Becomes true the first time the fragment is shown and is never reset, so a hide only pauses
     * audio after at least one show.
     */
    private var loadFinish: Boolean = false
    /**
     * Holds one SameFragmentParentJdt per child, in pager order; jumpToSortIndex reads an entry by
     * pager index and casts it to that type.
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    override fun initView(view: View) {
        rootView = view

        // The audio player starts hidden, and only the G or genre 94 branch below makes it
        // visible.
        view.findViewById<AudioComponent>(R.id.comp_audio)
            .audioVisible(8)

        showQuestionView()
    }

    private fun showQuestionView() {

        // A null or empty source hides the information row; otherwise the row shows the resource
        // after a "来源: " prefix.
        val resource: String? =
            sameQuesDetail.get(index_A).tkModel.resource
        if (resource != null) {
            if (resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).setVisibility(View.GONE)
            }else{
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).setVisibility(View.VISIBLE)
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).setText("来源: $resource")
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                .setVisibility(View.GONE)
        }

        // A nonzero levelType puts the split handle at 0.45; a levelType of 0 puts it at 0.2.
        if (this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.levelType != 0) {
            rootView!!.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.45f)
        } else {
            rootView!!.findViewById<SplitView>(R.id.sp_body).setHandlerViewPosition(0.2f)
        }

        var htmlData = this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.quesBody
        // childList.get(0) requires at least one child, so an empty childList throws here, before
        // the childCount check further down.
        val childAsk: String =
            this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.childList.get(0).childAsk
        val childAnswerType: Int =
            this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.childList.get(0).childAnswerType
        val typeNo = this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.typeNo
        val genreID = this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.genreID

        // For Q with exactly one child, the ask is joined to the body, so body "A" and ask "B"
        // give "A<br>B"; with more children the body is shown alone.
        if (typeNo == "Q") {
            if (this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.childList.size == 1) {
                htmlData = htmlData + "<br>" + childAsk
            }
        } else if (typeNo == "X" || typeNo == "G" || genreID == 94) {
            if (typeNo == "G" || genreID == 94) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(0)

                val path = sameQuesDetail.get(index_A).tkModel.quesAudio.path
                val audioSpeed = sameQuesDetail.get(index_A).tkModel.audioSpeed
                val quesGuidance = sameQuesDetail.get(index_A).tkModel.quesGuidance
                // This default introduction is used only when quesGuidance is null.
                var introductionStr = "请听音频，完成以下小题"
                if (quesGuidance != null) {
                    introductionStr = quesGuidance
                }
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setMediaPath(path)
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setIntroduction(introductionStr)
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setPlaySpeed(audioSpeed.toFloat())


                var article =
                    this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.quesAudio.article
                // An empty article becomes the no-article text; otherwise it is formatted into the
                // yes-article resource, and the result is then prefixed with the transcript label.
                if (article.isEmpty()) {
                    article = activity.getString(R.string.aibk_no_article)
                } else {
                    article = activity.resources.getString(R.string.aibk_yes_article, article)
                }
                var article_string = "听力原文：<br>" + article
                // When the HTML has a table, setArticle gets false as its third argument, and true
                // otherwise; setAsk below follows the same rule.
                if (WebStyleUtils.hasTable(article_string)) {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                        .setArticle(activity, article_string, false)
                } else {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                        .setArticle(activity, article_string, true)
                }

                // A listening question leaves the ask area empty.
                htmlData = ""
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .audioVisible(8)
            }

        } else if (typeNo == "k") {
            // For k, the ask is appended only when childAnswerType is 32, and it is joined with no
            // separator.
            if (childAnswerType == 32) {
                htmlData = htmlData + childAsk
            }

        } else if (typeNo == "b" || typeNo == "V" || typeNo == "d") {
            // For b, V and d, an empty body falls back to the first child's ask.
            if (htmlData.isEmpty()) {
                htmlData = childAsk
            }
        } else if (typeNo == "g") {
            if (htmlData.isEmpty()) {
                htmlData = childAsk
            }
        } else {
            // Any other typeNo clears the ask area.
            htmlData = ""
        }

        if (WebStyleUtils.hasTable(htmlData)) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(activity, htmlData, false)
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(activity, htmlData, true)
        }


        // Image URLs are read from the final htmlData, and the bridge is registered as "Android",
        // the same name given to setWebImageClick, so the page's script can call openImage.
        val wethList = WebStyleUtils.returnImageUrlsFromHtml(htmlData)
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .addJavascriptInterface(JSInterface(activity, wethList), "Android")

        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")


                //这里跳转解决的不是最内层的jdt。而是外层的布局
                if (JumpSortindex.isEmpty()) {
                    // With no stored target, the jump goes to the first item of the first child,
                    // which needs that itemList to be non-empty; a stored target is reused when
                    // the page loads again.
                    JumpSortindex = this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList.get(0).sortIndex
                }
                jumpToSortIndex(JumpSortindex)
            }
        })



        //---------------------------------子题类型
        fragmentList.clear()
        // One page is built per child, and the loop index j is passed as the child index.
        val childCount: Int = this@NewSameFragmentJdt.sameQuesDetail.get(index_A).tkModel.childList.size
        if (childCount > 0) {
            for (j in 0 until childCount) {
                    val parentFragmentshot = SameFragmentParentJdt(
                        activity,
                        this@NewSameFragmentJdt.sameQuesDetail,
                        index_A,
                        j,
                    )

                parentFragmentshot.setClickListener(object : SameFragmentParentJdt.OnClickListener {
                    override fun onPauseGrandParentAudio() {
                        // The pause is posted through runOnUiThread so that it runs on the main
                        // thread.
                        getActivity_2().runOnUiThread {
                            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
                        }
                    }
                })

                    fragmentList.add(parentFragmentshot)
                }
        }
        // childFragmentManager is used because the pages are nested inside this fragment.
        val adapter = KViewPagerAdapter(childFragmentManager, this.fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter

        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                //position :当前选择的是第几页
                override fun onPageSelected(position: Int) {
                    // Keeps the "current of total" counter in step with the selected page.
                    showChildVpInfor(position)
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
        // Sets the counter for page 0 directly, because no page-selected callback comes for the
        // first page.
        showChildVpInfor(0)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(0, true)
    }

    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        /**
         * Only img is used: it is shown in the big-image dialog, and pos is only logged.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val list = ArrayList<String>()
            list.add(img)
            Log.e("openImage", pos.toString() + "========点击了图片=========" + img)
            DialogHelpUtils.showBigImageDialog(activity, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {

        }

    }

    private fun showChildVpInfor(childVpIndex: Int) {
        // The counter is hidden when childList has one entry or when quesChildNum is 1. The total
        // comes from quesChildNum, not from childList's size, so page index 2 with quesChildNum 5
        // shows 3 of 5.
        if (sameQuesDetail.get(index_A).tkModel.childList.size == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
                .setVisibility(View.GONE)
        } else {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
                .setVisibility(View.VISIBLE)
        }
        val questionTotalChildCount: Int = sameQuesDetail.get(index_A).tkModel.quesChildNum
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount)
            .setText(
                Html.fromHtml(
                    this@NewSameFragmentJdt.resources.getString(R.string.aibk_jdt_child_count, questionTotalChildCount)
                )
            )


        if (questionTotalChildCount == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
                .setVisibility(View.GONE)
        }
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent)
            .setText(
                Html.fromHtml(
                    this@NewSameFragmentJdt.resources.getString(
                        R.string.aibk_current_child_vp,
                        childVpIndex + 1, questionTotalChildCount
                    )
                )
            )
    }

    override fun onClick(v: View?) {
    }

    /**
     * Holds the last requested sort index, so a later page load jumps back to it rather than to
     * the default.
     */
    private var JumpSortindex=""
    /**
     * Works in two steps: the pager moves to the page key_B derived from the sort index, then that
     * page's RvShotAnswer list scrolls. key_B must lie within fragmentList, and the page's
     * rootView must already exist, or the cast, the get or the !! throws.
     */
    fun jumpToSortIndex(itemSortIndex: String) {
        //在这里接收跳转请求
        JumpSortindex = itemSortIndex
        //解析sortIndex找到目标key_B
        val key_B: Int = SameQuesIndexHelp.ItemSortIndex_return_IndexB(
            this@NewSameFragmentJdt.sameQuesDetail,
            itemSortIndex
        )
        //执行跳转操作一
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(key_B, true)
        //执行跳转操作二
        val handle = (this@NewSameFragmentJdt.fragmentList.get(key_B) as SameFragmentParentJdt).rootView
        // The list is scrolled to the resolved position plus one.
        val ScorllPosition: Int = SameQuesIndexHelp.SortIndex_return_ScorllPosition(
            this@NewSameFragmentJdt.sameQuesDetail,
            itemSortIndex
        )
        //滚动到目标
        RecyclerViewScrollHelper.scrollToPosition(handle!!.findViewById<RecyclerView>(R.id.RvShotAnswer), ScorllPosition.plus(1))
    }


    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the fragment is destroyed; this needs initView to have run.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun pauseAudio() {
        // The ?. calls make this do nothing when rootView has not been set.
        rootView?.findViewById<AudioComponent>(R.id.comp_audio)?.pauseMusic()
    }

    /**
     * A show marks the fragment as loaded; a later hide pauses the audio.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }

        if (!isVisibleToUser) {
            if (loadFinish) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
            }
        }

    }

    /**
     * Returns the activity given to the constructor, not the fragment's host from getActivity();
     * the child page's pause callback uses it.
     */
    fun getActivity_2(): AppCompatActivity {
        return activity
    }
}
