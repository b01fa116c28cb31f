/*
 * Shows one wrong-answer question as a page: once the page becomes visible it asks the hosting
 * AibkQuesWrongActivity for the question detail, then renders the stem into an AudioComponent and
 * builds one WrongFragmentParentJdt per sub-question inside a ViewPager. JumpSortindex is the
 * shared target that the page-change listener, the web page's load callback and jumpToSortIndex
 * all read and write, while isAddView gates any jump until the detail has arrived. The order of
 * calls matters: both listeners must be set before the view is created or the data arrives,
 * because they are dereferenced with !!, and initView must run before any rendering, since every
 * later step reads rootView.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongJDT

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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.quesWrong.WrongQuesIndexHelp
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT.WrongFragmentParentJdt

/**
 * reason drives the layout: "C" fires the part-C callback when the view is built, and "A" or "B"
 * shows the bottom control and the tutor buttons; quesId and startIndex are only handed to the
 * host activity's detail request.
 */
class NewWrongFragmentJdt(val activity: AppCompatActivity, val quesId: String, var startIndex: Int, val reason: String) : KBaseFragment(),
    View.OnClickListener {
    /**
     * Becomes true the first time the page is shown to the user, so audio is paused only on a
     * later hide, never before the first show.
     */
    private var loadFinish = false
    var rootView: View? = null
    private val fragmentList = ArrayList<Fragment>()
    private var favInitListener: OnFavInitListener? = null
    /**
     * Null until the host's success callback runs; the audio branch, jumpToSortIndex, onResume and
     * onClick all dereference it with !!.
     */
    var mWrongQuesDetail: WrongQuesDetail? = null

    /**
     * The empty string means no target has been chosen yet; it is overwritten by jumpToSortIndex,
     * by page selection and by the defaults in showQuestionView and onPageFinished.
     */
    private var JumpSortindex = ""

    private var partCListener: OnPartCListener? = null

    /**
     * Called with the loaded detail once on load and again on each onResume after that.
     */
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    /**
     * Fired once from initView when reason is "C", so it must be registered before the view is
     * created.
     */
    interface OnPartCListener {
        fun onPartCReviewed()
    }

    fun setFavInitListener(s: OnFavInitListener) {
        favInitListener = s
    }

    fun setPartCListener(s: OnPartCListener) {
        partCListener = s
    }

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong
    }

    /**
     * Starts in a loading state: the loading overlay is visible, audio is hidden and the bottom
     * control is hidden until showQuestionView shows it again for reasons "A" and "B".
     */
    override fun initView(view: View) {
        this.rootView = view
        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        rootView!!.findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        rootView!!.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        if (reason == "C") {
            partCListener!!.onPartCReviewed()
        }
        rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE
    }

    /**
     * Needs a non-empty childList whose first child has a non-empty itemList, because index 0 of
     * both is read without checks.
     */
    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {

        //显示题目来源
        val resource = wrongQuesDetail.quesFromTK.resource
        // The source row is shown only for a non-null, non-empty resource; both null and "" hide
        // it.
        if (resource != null) {
            if (resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        // A missing hardSolution counts as state 0 (not clicked); the coach list counts as clicked
        // if any entry has a state above 0.
        val hadClickThinkingGuide: Int = wrongQuesDetail.hardSolution?.state ?: 0
        val hadClickThinkingGuideCoach = wrongQuesDetail.coachSchoolHardSolutionList.any {
            it.state > 0
        }

        //更新引导按钮的状态:state=0未点击
        if (reason == "A" || reason == "B") {
            if (hadClickThinkingGuide == 0 && hadClickThinkingGuideCoach == false) {
                //没点击过就显示暗色的那个,其他情况都显示亮色的那个
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.GONE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.VISIBLE
            } else {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.VISIBLE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.GONE
            }
            rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE
        }
        var quesBody = wrongQuesDetail.quesFromTK.quesBody
        val childAsk = wrongQuesDetail.quesFromTK.childList[0].childAsk
        val childAnswerType = wrongQuesDetail.quesFromTK.childList[0].childAnswerType
        val typeNo = wrongQuesDetail.quesFromTK.typeNo
        val genreID = wrongQuesDetail.quesFromTK.genreID //听说题的特判,声音在材料上

        ////////////////////////////////////////////////////// 呈现题干 ////////////////////////////////////////////////////////
        //Q类只有一个小题时以"<br>"+小题题干的方式补全题干
        when {
            // Q with exactly one child gets "<br>" plus that child's ask appended; with several
            // children the body is left unchanged.
            typeNo == "Q" -> if (wrongQuesDetail.quesFromTK.childList.size == 1) {
                quesBody = "$quesBody<br>$childAsk"
            }
            // X alone hides the audio and keeps the body; G or genre 94 shows the audio player,
            // and the listening text goes through setArticle instead of the stem.
            typeNo == "X" || typeNo == "G" || genreID == 94 -> if (typeNo != "G" && genreID != 94)
            {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)

                // Reads mWrongQuesDetail rather than the parameter; the success callback assigns
                // the same object just before calling this method.
                val MP3_url = mWrongQuesDetail!!.quesFromTK.quesAudio.path //MP3路径
                val MP3_time = mWrongQuesDetail!!.quesFromTK.audioSpeed //MP3播放速度
                // Falls back to a fixed instruction when quesGuidance is null.
                val MP3_guidance = mWrongQuesDetail!!.quesFromTK.quesGuidance ?: "请听音频，完成以下小题"
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(MP3_url)
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(MP3_guidance)
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(MP3_time.toFloat())

                //听说类特判,把文章放到这里
                val tempArticle = wrongQuesDetail.quesFromTK.quesAudio.article
                // An empty article shows the aibk_no_article text, and any other article is
                // formatted into aibk_yes_article.
                val SpeakArticle = if (tempArticle.isEmpty()){
                    activity.getString(R.string.aibk_no_article)
                }else{
                    activity.resources.getString(R.string.aibk_yes_article, tempArticle)
                }
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setArticle(activity, SpeakArticle, false)

                // These types pass an empty stem to the ask area below.
                quesBody = ""
            }
            // k appends the child ask only when the answer type is 32; d, b and V use the child
            // ask only when the body is empty.
            typeNo == "k" || typeNo == "d" || typeNo == "b" || typeNo == "V" -> if (typeNo == "k") {
                if (childAnswerType == 32) {
                    quesBody += childAsk
                }
            } else {
                if (quesBody.isEmpty()) {
                    quesBody = childAsk
                }
            }
            typeNo == "g" -> if (quesBody.isEmpty()) { //题干为空时用小题题干
                quesBody = childAsk
            }
            else -> quesBody = ""
        }

        //包含表格时不换行
        if (WebStyleUtils.hasTable(quesBody)) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, false)
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, true)
        }
        // For typeNo N the stem is set again through setTktAsk; every other type repeats the same
        // setAsk arguments as above.
        when (typeNo) {
            "N"->
            {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, quesBody, true)
            }
            else -> rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesBody, !WebStyleUtils.hasTable(quesBody))
        }
        // The bridge name "Android" must match the one given to setWebImageClick in
        // onPageFinished, so that image taps reach JSInterface.openImage.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(quesBody)), "Android")
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // Runs after the stem renders. If nothing chose a target, it defaults to the first
            // item of the first child and then jumps; the jump works because isAddView is already
            // true by then.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                if (JumpSortindex == ""){
                    JumpSortindex = wrongQuesDetail.quesFromTK.childList[0].itemList[0].sortIndex
                }
                jumpToSortIndex(JumpSortindex)
            }
        })

        // Cleared so that a repeated call does not add a second set of child pages.
        this.fragmentList.clear()

        //为每个小题生成WrongFragmentParentJdt
        for (i in 0 until wrongQuesDetail.quesFromTK.childList.size) {
            val WrongFragmentJdt = WrongFragmentParentJdt(activity, wrongQuesDetail, i)
            // A child page can ask this fragment to pause its audio through this callback.
            WrongFragmentJdt.setClickListener(object : WrongFragmentParentJdt.OnClickListener {
                override fun onPauseGrandParentAudio() {
                    pauseAudio()
                }
            })
            this.fragmentList.add(WrongFragmentJdt)
        }

        //设置adapter
        val adapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        // Each call adds another listener. Selecting a page stores that page's mapped sort index
        // as the jump target and refreshes the counter.
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}

            override fun onPageScrolled(position: Int, arg1: Float, arg2: Int) {}

            override fun onPageSelected(position: Int) {
                JumpSortindex = WrongQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(wrongQuesDetail, position)
                showChildVpInfor(wrongQuesDetail, position)
            }
        })

        // On the first load the target defaults to the first item, so the mapped page is normally
        // 0.
        if (JumpSortindex == ""){
            JumpSortindex = wrongQuesDetail.quesFromTK.childList[0].itemList[0].itemSortIndex
        }
        val ChildVpIndex = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(wrongQuesDetail, JumpSortindex)
        // Called directly because ViewPager does not fire onPageSelected when setCurrentItem
        // targets the page that is already current.
        showChildVpInfor(wrongQuesDetail, ChildVpIndex)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(ChildVpIndex, true)

    }

    /**
     * 切换Viewpager的时候，更新每个Viewpager的小题信息
     *
     * @param wrongQuesDetail
     */
    private fun showChildVpInfor(wrongQuesDetail: WrongQuesDetail, ChildVpIndex: Int) {
        //显示小题总数和当前小题序号
        if (wrongQuesDetail.quesFromTK.childList.size == 1) {
            // The current-position label hides when there is one child, either by list size or by
            // quesChildNum; the total label always shows. For example, page index 1 with
            // quesChildNum 4 formats the current label with 2 and 4.
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        } else {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
        }
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, wrongQuesDetail.quesFromTK.quesChildNum))

        if (wrongQuesDetail.quesFromTK.quesChildNum == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(
            resources.getString(R.string.aibk_current_child_vp, (ChildVpIndex + 1), wrongQuesDetail.quesFromTK.quesChildNum)
        )
    }

    /**
     * 切换到itemSortIndex对应的小题,并滚动到对应位置
     */
    fun jumpToSortIndex(itemSortIndex: String) {
        // The target is always stored, but the pager and list move only after the detail has
        // loaded; before that, onPageFinished replays the stored target.
        JumpSortindex = itemSortIndex
        if (isAddView) {
            val ChildVpIndex = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(mWrongQuesDetail!!, itemSortIndex)
            rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(ChildVpIndex, true)

            //子界面的RecyclerView滚动
            val rootView1 = (fragmentList[ChildVpIndex] as WrongFragmentParentJdt).rootView
            val scrollPosition = WrongQuesIndexHelp.SortIndex_return_ScorllPosition(mWrongQuesDetail!!, itemSortIndex)

            // Scrolls the child page's answer list to the mapped position plus one; for example, a
            // mapped position of 2 scrolls to 3.
            RecyclerViewScrollHelper.scrollToPosition(rootView1!!.findViewById<RecyclerView>(R.id.RvShotAnswer), scrollPosition + 1)
        }
    }

    /**
     * Set to true only inside the success callback, and never reset.
     */
    var isAddView = false
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) { //当前界面可见
            if (!isAddView) {
                // Each time the page becomes visible before the first success, a new delayed
                // request is posted 500 ms later. The listener is registered right after the
                // request is issued, inside the same runnable.
                Handler().postDelayed({
                    val activity = getActivity() as AibkQuesWrongActivity?
                    activity?.getWrongQuesDetail(quesId, startIndex)
                    activity?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
                        override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                            mWrongQuesDetail = wrongQuesDetail
                            // Set before showQuestionView, so the jump triggered from
                            // onPageFinished is not skipped.
                            isAddView = true
                            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                            showQuestionView(wrongQuesDetail)

                            rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                        }

                        // On failure the loading overlay stays up and isAddView stays false, so
                        // the next time the page becomes visible the request is sent again.
                        override fun getWrongQuesDetailFaile() {}
                    })
                }, 500)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the favourite state on each resume, but only once the detail has loaded.
        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                pauseAudio()
                // If either account flag is -1, a hint dialog is shown instead of the
                // recommendation screen. The tutor button's id has no branch here, so a tap on it
                // does nothing.
                if (UserInfoBean.assInforFlag == -1 || UserInfoBean.MemberFlag == -1) {
                    DialogHelpUtils.showHintDialog(activity)
                    return
                }
                JumpActivityHelp.jumpToRecommendActivity(activity, mWrongQuesDetail!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the audio whenever the fragment pauses, so playback does not continue off-screen.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the audio player when the fragment is destroyed.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        // Pauses audio when the page is hidden, but only after it has been shown at least once.
        if (!isVisibleToUser && loadFinish) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        //点击图片
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val arrayList = ArrayList<String>()
            arrayList.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            // Shows the tapped image's URL in an enlarged dialog; pos is only logged.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
        }
    }
}
