/*
 * Shows one wrong-answer question in a page: when the fragment first becomes the visible menu page
 * it waits 500 ms, asks the host AibkQuesWrongActivity for the question detail, and on success
 * fills in the source line, the reinforcement buttons, the audio/stem component and a ViewPager
 * holding one WrongFragmentParentXzt per child question. The parent audio and the child fragments'
 * audio are kept apart: a child that starts playing pauses the parent, and leaving the page,
 * pausing or hiding the fragment pauses playback. The code needs initView to run before any other
 * method that reads rootView, and favInitListener (plus partCListener when reason is "C") to be
 * set before the fragment becomes visible.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongXZT

import android.content.Context
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT.WrongFragmentParentXzt

/**
 * The constructor-supplied activity is used for resources, dialogs, jumps and the JS bridge;
 * reason decides the extra UI: "A" or "B" shows the bottom reinforcement controls, "C" reports the
 * listening part as reviewed.
 */
class NewWrongFragmentXzt( //传入参数
    private val activity: AppCompatActivity,
    val quesId: String,
    val startIndex: Int,
    val reason: String
) :
    KBaseFragment(),
    View.OnClickListener {
    /**
     * Assigned in initView; every later rootView!! depends on that having happened first.
     */
    var rootView: View? = null
    /**
     * Becomes true only after a successful detail load, so later visibility changes stop
     * requesting the detail again; until then each setMenuVisibility(true) schedules a new
     * request.
     */
    private var isAddView = false
    /**
     * Holds the player most recently passed in by a child that asked the parent audio to pause.
     */
    var childAudioPlayerY: ChildAudioPlayer? = null
    /**
     * Set in the success callback before showQuestionView runs, which matters because the
     * listening branch of showQuestionView reads this field with !! rather than its parameter.
     */
    var mWrongQuesDetail: WrongQuesDetail? = null
    var partCListener: OnPartCListener? = null
    /**
     * Empty until the first page load finishes; then it takes the sortIndex of the first item of
     * the first child and is never overwritten afterwards.
     */
    private var JumpSortindex = ""
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong
    }

    /**
     * The loading overlay stays visible and the bottom controls stay hidden until the detail
     * arrives and showQuestionView decides on them.
     */
    override fun initView(root: View) {
        rootView = root
        root.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        root.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        root.findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        root.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        root.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE
    }

    /**
     * Builds the whole question view from the loaded detail; the steps run in order: source,
     * reinforcement buttons, audio or plain stem, web client, then the child pager and its
     * counters.
     */
    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {
        //来源
        if (wrongQuesDetail.quesFromTK.resource != null) {
            // A missing or empty resource hides the source block; otherwise it shows "来源: "
            // followed by the resource.
            val resource = wrongQuesDetail.quesFromTK.resource
            if (resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        //加强练习部分
        val hardSolutionState =
            if (wrongQuesDetail.hardSolution == null) 0 else wrongQuesDetail.hardSolution.state
        // Becomes 1 as soon as any coach entry has a state above 0, e.g. states [0, 2, 0] give 1.
        var coachState = 0
        val coachList = wrongQuesDetail.coachSchoolHardSolutionList
        for (cs in coachList) {
            if (cs.state > 0) {
                coachState = 1
                break
            }
        }
        //reason为A或者B才显示底部加强按钮
        if (reason == "A" || reason == "B") {
            //题目强化练习状态
            if (hardSolutionState == 0 && coachState == 0) {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility =
                    View.GONE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.VISIBLE
            } else {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility =
                    View.VISIBLE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.GONE
            }
            rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility =
                View.VISIBLE
        }

        //听力部分
        val typeNo = wrongQuesDetail.quesFromTK.typeNo
        // Types "L", "E" and "F" are listening questions: the audio bar is shown and gets its
        // path, guidance, speed and article text.
        if (typeNo == "L" || typeNo == "E" || typeNo == "F") {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            val audioUrl = mWrongQuesDetail!!.quesFromTK.quesAudio.path
            val audioSpeed =
                mWrongQuesDetail!!.quesFromTK.audioSpeed
            var quesGuidance =
                mWrongQuesDetail!!.quesFromTK.quesGuidance
            // A null guidance falls back to a fixed prompt text.
            if (quesGuidance == null) {
                quesGuidance = "请听音频，完成以下小题"
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setMediaPath(audioUrl)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setIntroduction(quesGuidance)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setPlaySpeed(audioSpeed.toFloat())
            val article = wrongQuesDetail.quesFromTK.quesAudio.article
            var articleInfo: String
            // A non-empty article is inserted into the aibk_yes_article format string; an empty
            // one uses aibk_no_article.
            if (!article.isEmpty()) {
                articleInfo = activity.resources.getString(R.string.aibk_yes_article, article)
            } else {
                articleInfo = activity.getString(R.string.aibk_no_article)
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setArticle(activity, articleInfo, false)
            val content = wrongQuesDetail.quesFromTK.quesBody
            if (WebStyleUtils.hasTable(content)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, content, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, content, true)
            }
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            val content = wrongQuesDetail.quesFromTK.quesBody
            if (WebStyleUtils.hasTable(content)) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, content, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, content, true)
            }
            //图片点击交互
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
                JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(content)),
                "Android"
            )
        }
        // The client is set in both branches, so image-click wiring and the JumpSortindex capture
        // run after every page load.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object :
            WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                //定位最初的JumpSortindex，为之后跳转传值
                if (JumpSortindex.isEmpty() && wrongQuesDetail.quesFromTK.childList.isNotEmpty()) {
                    JumpSortindex =
                        wrongQuesDetail.quesFromTK.childList[0].itemList[0].sortIndex
                }
            }
        })

        //子试题部分展示
        fragmentList?.clear()
        val size = wrongQuesDetail.quesFromTK.childList.size //获取子试题个数
        if (size > 0) {
            for (i in 0 until size) {
                val wrongFragmentParentXzt =
                    WrongFragmentParentXzt(activity, wrongQuesDetail, i)
                wrongFragmentParentXzt.setClickChildListener(object :
                    WrongFragmentParentXzt.onClickChildListener {
                    // Answering a child moves the pager to the next child after 300 ms, except on
                    // the last one; with 3 children, clicks on pages 0 and 1 advance and page 2
                    // stays put.
                    override fun onClick(childVpPosition: Int) {
                        if (childVpPosition < size - 1) {
                            val mHandler = Handler()
                            mHandler.postDelayed(object : Runnable {
                                override fun run() {
                                    rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
                                        .setCurrentItem(
                                            childVpPosition + 1,
                                            true
                                        )
                                }
                            }, 300)
                        }
                    }
                })
                wrongFragmentParentXzt.setChildAudioListener(object :
                    WrongFragmentParentXzt.onChildAudioListener {
                    // A child starting its own audio pauses the parent audio, posted to the UI
                    // thread.
                    override fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer) {
                        childAudioPlayerY = childAudioPlayer
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                                    .pauseMusic()
                            }
                        })
                    }
                })
                (fragmentList as ArrayList<Fragment>).add(
                    wrongFragmentParentXzt
                )
            }
        }
        // The adapter is built even with no children, which gives an empty pager.
        val adapter = KViewPagerAdapter(childFragmentManager, (fragmentList as ArrayList<Fragment>?)!!)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        // Each call adds one more listener; every listener refreshes the child counters when a
        // page is selected.
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                showChildVpInfor(wrongQuesDetail, position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The first page is not reported through onPageSelected, so its counters are filled in
        // here directly.
        showChildVpInfor(wrongQuesDetail, 0)
    }

    /**
     * Writes the total child count and the 1-based current position through Html.fromHtml; for
     * index 1 of 3 children the format gets 2 and 3.
     */
    private fun showChildVpInfor(wrongQuesDetail: WrongQuesDetail, childVpIndex: Int) {
        val size = wrongQuesDetail.quesFromTK.childList.size //获取子试题个数
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(
            resources.getString(
                R.string.aibk_xzt_child_count,
                size
            )
        )
        // With a single child the current-position text is hidden; it is never made visible again
        // here.
        if (size == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(
            resources.getString(
                R.string.aibk_current_child_vp,
                childVpIndex + 1, size
            )
        )
    }

    /**
     * 相似题按钮点击
     */
    override fun onClick(v: View?) {
        // Only the similar-question button is handled; the tutor button's clicks fall through to
        // the empty branch.
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                // The recommendation page opens only when both user flags differ from -1;
                // otherwise a hint dialog appears, and audio is paused in both cases.
                if (UserInfoBean.assInforFlag != -1 && UserInfoBean.MemberFlag != -1) {
                    JumpActivityHelp.jumpToRecommendActivity(activity, mWrongQuesDetail!!)
                } else {
                    DialogHelpUtils.showHintDialog(activity)
                }
                pauseAudio()
                pauseChildAudio()
            }
            else -> {}
        }
    }

    //独立控制子Fragment音频
    private var fragmentList: MutableList<Fragment>? = ArrayList()
    /**
     * The null check allows this to be called before initView has run.
     */
    override fun pauseAudio() {
        if (rootView != null) rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    private var loadFinish = false
    /**
     * Playback is paused on hiding only after the fragment has been visible once, so an early
     * hidden call does not reach the unset rootView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            //不可见
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    var favInitListener: OnFavInitListener? = null
    /**
     * Becoming visible triggers the delayed detail request; becoming hidden pauses the audio of
     * every child fragment whose child has an audio path.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (!isAddView) {
                val mHandler = Handler()
                mHandler.postDelayed({
                    // This local activity, the host returned by getActivity(), shadows the
                    // constructor parameter inside the delayed block.
                    val activity = getActivity() as AibkQuesWrongActivity?
                    activity?.getWrongQuesDetail(quesId, startIndex)
                    activity?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
                        override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                            mWrongQuesDetail = wrongQuesDetail
                            isAddView = true
                            // favInitListener must already be set, or this !! throws.
                            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                            showQuestionView(wrongQuesDetail)
                            rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility =
                                View.GONE
                        }

                        override fun getWrongQuesDetailFaile() {}
                    })
                    // For reason "C" the callback fires right after the request is sent, without
                    // waiting for the result.
                    if (reason == "C") {
                        //听力部分练习，即完成
                        partCListener!!.onPartCReviewed()
                    }
                }, 500)
            }
        } else {
            if (mWrongQuesDetail != null) {
                val size = mWrongQuesDetail!!.quesFromTK.childList.size
                if (size > 0) {
                    for (i in 0 until size) {
                        // Index i works for fragmentList because the child fragments were added in
                        // the same order as childList.
                        if (mWrongQuesDetail!!.quesFromTK.childList[i].childAudio.path.length > 0) {
                            if (fragmentList!!.size > 0) {
                                (fragmentList!![i] as WrongFragmentParentXzt).pauseChildAudio()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加交互接口
     */
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    /**
     * 接口回调，C部分复习完成
     */
    interface OnPartCListener {
        fun onPartCReviewed()
    }

    /**
     * Pauses the parent audio whenever the fragment pauses; rootView must already be set.
     */
    override fun onPause() {
        super.onPause()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the parent player when the fragment is destroyed.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun onResume() {
        super.onResume()
        // Once the detail is loaded, each resume reports it again to the favorite listener.
        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }

    /**
     * Bridge exposed to the WebView's JavaScript as "Android"; openImage shows the tapped image in
     * a large-image dialog using the outer fragment's activity, not the context passed here.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val listimg = ArrayList<String>()
            listimg.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }
}
