/*
 * Shows one saved multiple-choice question. It fills a shared audio and question component, and
 * the audio part is used only for the listening types L, E and F. It also builds a ViewPager with
 * one FavouriteFragmentParentXzt page for each child question. JumpSortindex holds the sort index
 * of the child item to open. Both the initial setup and the handler map it to a pager page through
 * FavDetailIndexHelp. The handler runs after each page load, or at once when jumpToSortIndex is
 * called. The parent audio pauses on onPause, when the fragment becomes hidden after having been
 * shown, or when a child page reports its own player; it is released in onDestroy.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteXZT

import android.content.Context
import android.os.Handler
import android.os.Message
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

import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp
import com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT.FavouriteFragmentParentXzt
import kotlinx.android.synthetic.main.aibk_fragment_common.view.*

/**
 * 题目收藏界面，选择题
 */
class NewFavouriteFragmentXzt(
    private val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) : KBaseFragment(), View.OnClickListener {
    // Holds the last child player passed in by a child page when that page asked this fragment to
    // pause its own audio.
    var childAudioPlayerX: ChildAudioPlayer? = null

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_common
    }

    // The audio part starts hidden; showQuestionView shows it again only for listening types.
    override fun initView(view: View) {
        rootView = view
        rootView!!.comp_audio.audioVisible(View.GONE)
        showQuestionView()
    }

    /**
     * 显示题目
     */
    private fun showQuestionView() {
        // A null or empty resource hides the source row; otherwise the row shows the resource
        // after a "来源: " prefix.
        if (singleFavouriteDetail.quesDetail.resource != null) {
            val resource = singleFavouriteDetail.quesDetail.resource
            if (resource.isEmpty()) {
                rootView!!.IncludeQuesInformationView.visibility = View.GONE
            } else {
                rootView!!.IncludeQuesInformationView.visibility = View.VISIBLE
                rootView!!.IncludeQuesInformationView.findViewById<TextView>(R.id.TvSourceFrom).text =
                    "来源: $resource"
            }
        } else {
            rootView!!.IncludeQuesInformationView.visibility = View.GONE
        }
        val typeNo = singleFavouriteDetail.quesDetail.typeNo
        // Listening types get a media path, speed, introduction and article. Other types hide the
        // audio part and instead get the image-click JavaScript bridge.
        if (typeNo == "L" || typeNo == "E" || typeNo == "F") {
            //听力题
            rootView!!.comp_audio.audioVisible(View.VISIBLE)
            val mediaPah = singleFavouriteDetail.quesDetail.quesAudio.path
            val mediaSpeed = singleFavouriteDetail.quesDetail.audioSpeed
            var mediaIntroduction = singleFavouriteDetail.quesDetail.quesGuidance
            if (mediaIntroduction == null) mediaIntroduction = "请听音频，完成以下小题"
            rootView!!.comp_audio.setMediaPath(mediaPah)
            rootView!!.comp_audio.setIntroduction(mediaIntroduction)
            rootView!!.comp_audio.setPlaySpeed(mediaSpeed.toFloat())

            val samples = singleFavouriteDetail.quesDetail.quesAudio.article
            var article = ""
            // An empty article uses the no-article string; otherwise samples is formatted into the
            // aibk_yes_article string.
            if (samples.isEmpty()) {
                article = activity.getString(R.string.aibk_no_article)
            } else {
                article = activity.resources.getString(R.string.aibk_yes_article, samples)
            }
            rootView!!.comp_audio.setArticle(activity, article, false)

            //主问题
            val quesBody = singleFavouriteDetail.quesDetail.quesBody
            // A body containing a table is passed with false as the third argument, any other body
            // with true. The same rule repeats in the non-listening branch.
            val hasTable = WebStyleUtils.hasTable(quesBody)
            if (hasTable) {
                rootView!!.comp_audio.setAsk(activity, quesBody, false)
            } else {
                rootView!!.comp_audio.setAsk(activity, quesBody, true)
            }
        } else {
            rootView!!.comp_audio.audioVisible(View.GONE)
            //主问题
            val quesBody = singleFavouriteDetail.quesDetail.quesBody
            val hasTable = WebStyleUtils.hasTable(quesBody)
            if (hasTable) {
                rootView!!.comp_audio.setAsk(activity, quesBody, false)
            } else {
                rootView!!.comp_audio.setAsk(activity, quesBody, true)
            }
            // The extracted image URLs go to JSInterface. It is registered as "Android", the same
            // name that setWebImageClick is given when the page finishes loading.
            val samplesArray = WebStyleUtils.returnImageUrlsFromHtml(quesBody)
            rootView!!.comp_audio.addJavascriptInterface(JSInterface(activity, samplesArray), "Android")
        }

        //设置web点击
        rootView!!.comp_audio.setWebClient(object : WebViewClient() {
            // Runs after every page load and can re-resolve the target. The 100 ms delayed message
            // then moves the pager to the page that matches JumpSortindex.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")

                Log.e("JumpSortindex", "==========JumpSortindex=========$JumpSortindex")
                // An empty JumpSortindex defaults to the first item of the first child, when there
                // is a first child with at least one item.
                if (JumpSortindex.isEmpty()) {
                    val childList = singleFavouriteDetail.quesDetail.childList
                    if (childList.isNotEmpty() && childList[0].itemList.isNotEmpty()) {
                        val childFav = childList[0]
                        val itemFav = childFav.itemList[0]
                        JumpSortindex = itemFav.sortIndex
                    }
                }
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })

        // Clearing first keeps repeated calls from adding the child pages twice; each page gets
        // its child index.
        pFragmentList.clear()
        val size = singleFavouriteDetail.quesDetail.childList.size
        if (size > 0) {
            for (childVpIndex in 0 until size) {
                val newFavouriteFragmentParentXzt =
                    FavouriteFragmentParentXzt(activity, singleFavouriteDetail, childVpIndex)
                newFavouriteFragmentParentXzt.setChildAudioListener(object :
                    FavouriteFragmentParentXzt.onChildAudioListener {
                    override fun pauseParentAudioA(childAudioPlayer: ChildAudioPlayer) {
                        childAudioPlayerX = childAudioPlayer
                        // pauseMusic is posted through runOnUiThread so the component is touched
                        // on the UI thread whatever thread the child callback uses.
                        activity_2.runOnUiThread { rootView!!.comp_audio.pauseMusic() }
                    }
                })
                pFragmentList.add(newFavouriteFragmentParentXzt)
            }
        }
        // The adapter uses this fragment's childFragmentManager, so the pager pages are nested
        // under this fragment.
        val childFragmentManager = childFragmentManager
        val pFragmentAdapter = KBaseFragmentPagerAdapter(childFragmentManager, pFragmentList)
        rootView!!.VpAnswer.adapter = pFragmentAdapter
        rootView!!.VpAnswer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                showChildVpInfor(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Same default as in onPageFinished, applied only when there is a first child with at
        // least one item.
        if (JumpSortindex.isEmpty()) {
            val childList = singleFavouriteDetail.quesDetail.childList
            if (childList.isNotEmpty() && childList[0].itemList.isNotEmpty()) {
                val childFav = childList[0]
                val itemFav = childFav.itemList[0]
                JumpSortindex = itemFav.sortIndex
            }
        }
        // The counter text and the current pager page are both taken from the same resolved index.
        val childVpIndex =
            FavDetailIndexHelp.SortIndex_return_ChildVpIndex(singleFavouriteDetail, JumpSortindex)
        showChildVpInfor(childVpIndex)
        rootView!!.VpAnswer.setCurrentItem(childVpIndex, true)
    }

    // Sets the total count and the position text. For example, index 0 with 4 children passes 1
    // and 4 to aibk_current_child_vp.
    private fun showChildVpInfor(childVpIndex: Int) {
        val childList11 = singleFavouriteDetail.quesDetail.childList
        val size = childList11.size

        rootView!!.TvChildAnswerCount.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_xzt_child_count,
                size
            )
        )
        // With a single child the position text is hidden, though it is still filled below.
        if (size == 1) {
            rootView!!.TvChildAnswerCurrent.visibility = View.GONE
        }
        rootView!!.TvChildAnswerCurrent.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_current_child_vp,
                childVpIndex + 1,
                size
            )
        )
    }

    //  /**************子视图设置****************/
    private val pFragmentList: MutableList<Fragment> = ArrayList()

    override fun onClick(v: View?) {}

    // Checks rootView for null, so a call before initView does nothing.
    override fun pauseAudio() {
        if (rootView != null) {
            rootView!!.comp_audio.pauseMusic()
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause and onDestroy use rootView!!, so they rely on initView having set it.
        rootView!!.comp_audio.pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView!!.comp_audio.releaseMusic()
    }

    // loadFinish becomes true once the fragment has been shown. A hide hint therefore pauses the
    // audio only after that, and an early hint never touches rootView.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView!!.comp_audio.pauseMusic()
        }
    }

    private var loadFinish = false

    // Methods marked @JavascriptInterface can be called from the page's script. openImage opens
    // the tapped image URL in a large-image dialog, and pos is only logged.
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imgurl: MutableList<String> = ArrayList()
            imgurl.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity_2, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {

        }
    }

    // Gives the inner and anonymous classes access to the activity passed to the constructor.
    val activity_2: AppCompatActivity
        get() = activity

    private var rootView: View? = null
    // An empty value means no target has been set; it is then defaulted to the sort index of the
    // first child's first item.
    private var JumpSortindex = ""
    // Sends the message with no delay, and the handler uses rootView!!, so this must come after
    // initView.
    fun jumpToSortIndex(itemSortIndex: String) {
        JumpSortindex = itemSortIndex
        handler.sendEmptyMessage(0)
    }

    // A Handler built with only a Callback attaches to the Looper of the thread that creates this
    // fragment. Only message 0 is acted on. Returning false also lets the Handler's own
    // handleMessage run.
    private val handler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 0) {
                //这里处理handler接受的消息
                val parentVpIndex =
                    FavDetailIndexHelp.SortIndex_return_ChildVpIndex(
                        singleFavouriteDetail,
                        JumpSortindex
                    )
                rootView!!.VpAnswer.setCurrentItem(parentVpIndex, true)
            }
            return false
        }
    })
}
