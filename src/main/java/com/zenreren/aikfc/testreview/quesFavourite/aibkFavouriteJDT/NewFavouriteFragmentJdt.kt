/*
 * Shows one favourited question. The stem, plus audio, guidance and article for listening
 * questions, goes into a shared AudioComponent, chosen by typeNo and genreID. A ViewPager below it
 * holds one FavouriteFragmentParentJdt per child question. showQuestionView runs from initView,
 * picks jumpSortindex and sets the pager page and the "current/total" labels. Once the stem's web
 * page finishes loading, a delayed handler message resolves the same sortIndex again into a page
 * and a list position and scrolls that page's RecyclerView. Playback pauses on onPause or when the
 * fragment is hidden after having been visible, and is released in onDestroy.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteJDT

import android.content.Context
import android.os.Handler
import android.text.Html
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
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT.FavouriteFragmentParentJdt

/**
 * activity supplies strings and the dialog host, and singleFavouriteDetail is read by every step
 * and handed unchanged to each child page.
 */
class NewFavouriteFragmentJdt(
    val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) :
    KBaseFragment(), View.OnClickListener {

    private lateinit var rootView: View

    /**
     * Entry i matches childList[i] and ViewPager page i, and the handler casts entries by that
     * same index.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Stays false until the fragment has been visible once, so a hide call before that never
     * reaches rootView.
     */
    private var loadFinish = false

    /**
     * sortIndex of the item to jump to; empty means unset, and it is then filled from the first
     * item of the first child.
     */
    private var jumpSortindex = ""

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    override fun initView(view: View) {
        rootView = view

        // Audio starts hidden, and only the listening branch below makes it visible again.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        showQuestionView()
    }

    private fun showQuestionView() {
        val resource = singleFavouriteDetail.quesDetail.resource
        // A null and an empty resource both hide the source row, and any other value is shown
        // after the "来源: " prefix.
        if (resource != null) {
            if (resource == "") {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
            }
        } else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        //显示问题
        var quesBody = singleFavouriteDetail.quesDetail.quesBody
        // Element 0 is read here with no check, so childList must be non-empty or this line
        // throws.
        val childAsk = singleFavouriteDetail.quesDetail.childList[0].childAsk
        val childAnswerType = singleFavouriteDetail.quesDetail.childList[0].childAnswerType
        val typeNo = singleFavouriteDetail.quesDetail.typeNo
        val genreID = singleFavouriteDetail.quesDetail.genreID
        // For Q the child's ask is joined only when there is exactly one child, for example body
        // "A" and ask "B" give "A<br>B".
        if (typeNo == "Q") {
            if (singleFavouriteDetail.quesDetail.childList.size == 1) {
                quesBody = "$quesBody<br>$childAsk"
            }
        } else if (typeNo == "X" || typeNo == "G" || genreID == 94) {
            // genreID 94 counts as listening whatever typeNo is, while X without genre 94 keeps
            // the audio hidden and leaves the body unchanged.
            if (typeNo == "G" || genreID == 94) {//代表听力题，显示音频组件
                //音频控件
                rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
                val path = singleFavouriteDetail.quesDetail.quesAudio.path
                val audioSpeed = singleFavouriteDetail.quesDetail.audioSpeed
                val quesGuidance = singleFavouriteDetail.quesDetail.quesGuidance
                // A null guidance falls back to the fixed listening instruction.
                val quesGuidance1 = quesGuidance ?: "请听音频，完成以下小题"
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(path)
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(
                    quesGuidance1
                )
                rootView.findViewById<AudioComponent>(R.id.comp_audio)
                    .setPlaySpeed(audioSpeed.toFloat())
                var article = singleFavouriteDetail.quesDetail.quesAudio.article
                // An empty article shows aibk_no_article, and otherwise the text is formatted into
                // aibk_yes_article.
                article = if (article.isEmpty()) {
                    activity.getString(R.string.aibk_no_article)
                } else {
                    activity.resources.getString(R.string.aibk_yes_article, article)
                }

                // The flag passed is the inverse of hasTable: false when the article contains a
                // table, true otherwise.
                if (WebStyleUtils.hasTable(article)) {
                    rootView.findViewById<AudioComponent>(R.id.comp_audio)
                        .setArticle(activity, article, false)
                } else {
                    rootView.findViewById<AudioComponent>(R.id.comp_audio)
                        .setArticle(activity, article, true)
                }

                // The stem is emptied, so a listening question shows its content only through the
                // audio section.
                quesBody = ""

            } else {
                rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            }

        } else if (typeNo == "k") {
            // For k the ask is appended directly, with no separator, and only when childAnswerType
            // is 32.
            if (childAnswerType == 32) {
                quesBody += childAsk
            }
        } else if (typeNo == "b" || typeNo == "V" || typeNo == "d") {
            // These types fall back to the child's ask only when the body is empty, and a
            // non-empty body is kept as it is.
            if (quesBody.isEmpty()) {
                quesBody = childAsk
            }
        } else if (typeNo == "g") {
            if (quesBody.isEmpty()) {
                quesBody = childAsk
            }
        } else {
            // Any typeNo not matched above shows an empty stem.
            quesBody = ""
        }

        if (WebStyleUtils.hasTable(quesBody)) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(activity, quesBody, false)
        } else {
            rootView.findViewById<AudioComponent>(R.id.comp_audio)
                .setAsk(activity, quesBody, true)
        }

        // Registered as "Android", the name setWebImageClick wires at page finish, with image URLs
        // taken from the final quesBody.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(quesBody)),
            "Android"
        )

        rootView.findViewById<AudioComponent>(R.id.comp_audio)
            .setWebClient(object : WebViewClient() {
                // Image clicks are wired first, then message 0 is posted 100 ms later so the jump
                // runs after the page has rendered.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    WebStyleUtils.setWebImageClick(view, "Android")
                    if (jumpSortindex.isEmpty()) {
                        jumpSortindex =
                            singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
                    }
                    handler.sendEmptyMessageDelayed(0, 100)
                }
            })

        //设置Fragment
        fragmentList.clear()
        // One child page per entry in childList, with its index passed in so each page shows its
        // own child question.
        for (i in singleFavouriteDetail.quesDetail.childList.indices) {
            fragmentList.add(
                FavouriteFragmentParentJdt(
                    activity,
                    singleFavouriteDetail,
                    i
                )
            )
        }
        val kBaseFragmentPagerAdapter =
            KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = kBaseFragmentPagerAdapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Each page change refreshes the "current/total" labels for the new page.
                override fun onPageSelected(position: Int) {
                    showChildVpInfor(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        if (jumpSortindex.isEmpty()) {
            jumpSortindex = singleFavouriteDetail.quesDetail.childList[0].itemList[0].sortIndex
        }
        // The initial jump only selects the page and updates the labels; the scroll inside the
        // page is done later by the handler.
        val SortIndex_return_ChildVpIndex =
            FavDetailIndexHelp.SortIndex_return_ChildVpIndex(singleFavouriteDetail, jumpSortindex)
        showChildVpInfor(SortIndex_return_ChildVpIndex)
        rootView.findViewById<ViewPager>(R.id.VpAnswer)
            .setCurrentItem(SortIndex_return_ChildVpIndex, true)
    }

    /**
     * Handles message 0 only and returns false for every message.
     */
    private val handler: Handler = Handler {
        when (it.what) {
            0 -> {
                //跳转到指定位置
                val SortIndex_return_ChildVpIndex =
                    FavDetailIndexHelp.SortIndex_return_ChildVpIndex(
                        singleFavouriteDetail,
                        jumpSortindex
                    )
                //跳转到指定的ChildVp
                val blankChildFragment =
                    rootView.findViewById<ViewPager>(R.id.VpAnswer)
                blankChildFragment.setCurrentItem(SortIndex_return_ChildVpIndex, true)
                //跳转到ChildVp中指定位置
                val scrollPosition = FavDetailIndexHelp.SortIndex_return_ScorllPosition(
                    singleFavouriteDetail,
                    jumpSortindex
                )
                // The cast relies on fragmentList holding only FavouriteFragmentParentJdt.
                // RootView is asserted non-null, so that page's view must already exist when the
                // message arrives, or this throws. The list then scrolls to the helper's position
                // plus one.
                val FavouriteFragmentParentJdt =
                    fragmentList[SortIndex_return_ChildVpIndex] as FavouriteFragmentParentJdt
                RecyclerViewScrollHelper.scrollToPosition(
                    FavouriteFragmentParentJdt.RootView!!
                        .findViewById<RecyclerView>(R.id.RvShotAnswer),
                    scrollPosition + 1
                )
            }
        }
        false
    }

    /**
     * The current label is hidden when childList has one entry or when quesChildNum is 1, and the
     * second check runs last, so it can hide the label again after it was made visible. For
     * example, index 0 with quesChildNum 3 formats the label with 1 and 3.
     */
    private fun showChildVpInfor(childVpIndex: Int) {
        //控制子小题VP是否显示
        if (singleFavouriteDetail.quesDetail.childList.size == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
        }
        val quesChildNum = singleFavouriteDetail.quesDetail.quesChildNum
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text =
            Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, quesChildNum))
        if (quesChildNum == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text =
            Html.fromHtml(
                resources.getString(
                    R.string.aibk_current_child_vp,
                    childVpIndex + 1,
                    quesChildNum
                )
            )
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses, and the player is kept so it can play again
        // later.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here, when the fragment is destroyed.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each visible call sets the flag, and a later hidden call then pauses playback, for
        // example when the pager moves to another question.
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    override fun onClick(v: View?) {}

    /**
     * JavaScript in the stem page calls these methods, and openImage shows only the clicked image
     * URL in a large-image dialog hosted by the outer activity.
     */
    inner class JSInterface(
        var context: Context,
        var imageUrls: Array<String>?
    ) {
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val arrayList = ArrayList<String>()
            arrayList.add(img)
            DialogHelpUtils.showBigImageDialog(activity, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }
}
