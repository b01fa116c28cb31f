/*
 * Shows one wrongly answered question whose HTML body contains numbered blanks, rendered in the
 * AudioComponent web view, with a ViewPager holding one WrongFragmentParentPpt page per child
 * question for picking answers. Loading is lazy: when the fragment first becomes the visible page
 * it asks the host AibkQuesWrongActivity for the detail, stores it in mWrongQuesDetail and builds
 * the view. Focus lives in jumpSortIndex, the itemSortIndex of the current blank. Page taps
 * through the "Android" JS bridge, answer picks in child pages and outside calls all set it before
 * showBlankView scrolls to that blank, highlights it and redraws every blank's answer. The message
 * handler also turns the pager to the child holding that blank, using isHandSelf so the pager
 * listener ignores that change.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongPPT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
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

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.quesWrong.WrongQuesIndexHelp
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT.WrongFragmentParentPpt

/**
 * quesId and startIndex are passed to the activity's getWrongQuesDetail; reason "A" or "B" reveals
 * the bottom tutor controls, and "C" makes the lazy load call partCListener.
 */
class NewWrongFragmentPpt (val activity:AppCompatActivity, val quesId: String, val startIndex: Int, val reason: String) : KBaseFragment(),View.OnClickListener {

    lateinit var rootView: View
    var favInitListener: OnFavInitListener? = null
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Set true both when the detail arrives and when the page finishes loading; once true,
     * setMenuVisibility no longer reloads and the jump methods act at once instead of only storing
     * the index.
     */
    var isAddView: Boolean = false
    /**
     * Empty string means no blank chosen yet; the handler then falls back to the first item of the
     * child at childIndex.
     */
    var jumpSortIndex: String = ""
    /**
     * Start position of the next scroll animation, kept in sync by the scroll listener and by each
     * animation.
     */
    private var last_Y: Int = 0
    private var current_Y: Int = 0
    /**
     * Screen density, used to turn the CSS pixel offset returned by the page into web view pixels.
     */
    private var scale:Float=0.0f

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong
    }
    /**
     * The loading overlay stays up until the detail arrives; audio and bottom controls stay hidden
     * until showQuestionView decides on them.
     */
    override fun initView(view: View) {
        scale=resources.displayMetrics.density
        rootView = view
        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility=View.VISIBLE
        rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        rootView.findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        rootView.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility=View.GONE
    }

    /**
     * Index of the child question page currently shown in the ViewPager.
     */
    var childIndex: Int = 0
    private var fragmentList = ArrayList<Fragment>()
    /**
     * Expects mWrongQuesDetail to be set already, because the audio branch reads it rather than
     * the argument.
     */
    fun showQuestionView( wrongQuesDetail: WrongQuesDetail) {

        // The source label appears only when resource is non-null and non-empty.
        if (wrongQuesDetail.quesFromTK.resource==null){
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
        }else {
            if (wrongQuesDetail.quesFromTK.resource.isEmpty()){
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
            }else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: " + wrongQuesDetail.quesFromTK.resource
            }
        }
        val solutionState: Int = wrongQuesDetail.hardSolution?.state ?: 0
        var state = 0
        // state ends as the last positive state in the list, or 0 when none is positive.
        for (hardSolution in wrongQuesDetail.coachSchoolHardSolutionList) {
            if (hardSolution.state!! > 0) {
                state = hardSolution.state
                continue
            }
        }
        // The lit tutor button shows when either the main hard solution or any coach solution has
        // a non-zero state, otherwise the dark one.
        if (reason == "A" || reason == "B") {
            if (solutionState != 0 || state != 0) {
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.VISIBLE
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.GONE
            } else {
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.GONE
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.VISIBLE
            }
            rootView.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE
        }
        // All child asks are appended to the main body, so one page holds every blank; with a body
        // B and two children C1 and C2 the page is B+C1+C2.
        var quesBody = wrongQuesDetail.quesFromTK.quesBody
        val childCount = wrongQuesDetail.quesFromTK.childList.size
        if (childCount > 0) {
            for (wrongQuesChild in wrongQuesDetail.quesFromTK.childList) {
                quesBody = quesBody + wrongQuesChild.childAsk
            }
        }
        // Page handlers call clickFunction, and prefixing it routes those calls to the JSInterface
        // registered below under the name "Android".
        val childAsk = quesBody.replace("clickFunction", "Android.clickFunction")
        //音频题
        if (wrongQuesDetail.quesFromTK.typeNo=="x"){
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            val mediaPath = mWrongQuesDetail!!.quesFromTK.quesAudio.path
            val audioSpeed = mWrongQuesDetail!!.quesFromTK.audioSpeed
            var quesGuidance: String = mWrongQuesDetail!!.quesFromTK.quesGuidance ?: "请听音频，完成以下小题"
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(mediaPath)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(quesGuidance)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(audioSpeed.toFloat())
            val article = wrongQuesDetail.quesFromTK.quesAudio.article
            val sArticle = if (article.isEmpty()) (activity.getString(R.string.aibk_no_article)) else (activity.resources.getString(R.string.aibk_yes_article,article))
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setArticle(activity,sArticle,false)
            rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity,childAsk,false)
        }else{
            rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
            if (WebStyleUtils.hasTable(childAsk)){
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity,childAsk,false)
            }else{
                rootView.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity,childAsk,true)
            }
        }
        val jsInterface = JSInterface(activity,WebStyleUtils.returnImageUrlsFromHtml(childAsk))
        rootView.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(jsInterface,"Android")
        // Once the page is ready, image taps are wired and message 0 is sent after 100 ms, so the
        // handler focuses the pending jumpSortIndex or the first blank.
        rootView.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view,"Android")
                isAddView=true
                handler.sendEmptyMessageDelayed(0,100)
            }
        })

        rootView.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener{
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达顶端")
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达地端")
            }

            // Recording the old offset lets the next focus animation start from where the user
            // scrolled to.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","=======oldt========"+oldt)
                last_Y=oldt
            }
        })

        // Cleared so a repeated call does not stack pages from an earlier build.
        fragmentList.clear()
        if (childCount>0){
            for (i in 0 until childCount){
                val wrongFragmentParentPpt=WrongFragmentParentPpt(activity,wrongQuesDetail,i)
                wrongFragmentParentPpt.setClickChildListener(object : WrongFragmentParentPpt.OnClickChildListener{
                    override fun onClick(stuAnswer: String) {
                        var itemSortIndex = 0
                        // Finds the position, within child i, of the blank currently focused.
                        itemSortIndex=WrongQuesIndexHelp.ItemSortIndex_return_IndexB(wrongQuesDetail, jumpSortIndex)
                        wrongQuesDetail.quesFromTK.childList[i].itemList[itemSortIndex].stuAnswer=stuAnswer
                        showBlankView(wrongQuesDetail, jumpSortIndex)
                        // With three items in child i, answering item 1 moves focus to item 2;
                        // answering the last item of child 0 out of two moves to item 0 of child 1
                        // and turns the pager; the last item of the last child keeps focus.
                        if (itemSortIndex<wrongQuesDetail.quesFromTK.childList[i].itemList.size-1){
                            jumpSortIndex=wrongQuesDetail.quesFromTK.childList[i].itemList[itemSortIndex+1].itemSortIndex
                            // The redraw just above shows the new answer at once, and the 500 ms
                            // delay moves focus afterwards.
                            val handler = Handler()
                            handler.postDelayed({
                                showBlankView(wrongQuesDetail, jumpSortIndex)
                            }, 500)
                        }else{
                            if (i<childCount-1){
                                childIndex=i+1
                                jumpSortIndex=wrongQuesDetail.quesFromTK.childList[childIndex].itemList[0].itemSortIndex
                                val handler = Handler()
                                handler.postDelayed({
                                    showBlankView(wrongQuesDetail, jumpSortIndex)
                                    rootView.findViewById<ViewPager>(R.id.VpAnswer).currentItem=childIndex
                                }, 500)
                            }
                        }
                    }
                })
                fragmentList.add(wrongFragmentParentPpt)
            }
        }
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {
            }
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }
            // Acts only on user swipes; the handler clears isHandSelf while it sets the page
            // itself, so this does not reset focus to the first item.
            override fun onPageSelected(i: Int) {
                if (isHandSelf) {
                    childIndex = i
                    showChildVpInfor(wrongQuesDetail, i)
                    jumpSortIndex = wrongQuesDetail.quesFromTK.childList[i].itemList[0].itemSortIndex
                    val handler = Handler()
                    handler.postDelayed({
                        showBlankView(wrongQuesDetail, jumpSortIndex)
                    }, 500)
                }
            }
        })
    }

    /**
     * Sets a fixed prompt and hides the current-count label whichever child is shown.
     */
    private fun showChildVpInfor(wrongQuesDetail: WrongQuesDetail, i: Int) {
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text="从下面选项中挑合适的选项"
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility=View.GONE
    }

    /**
     * Asks the page for the blank's top offset, then scrolls so the blank sits mid-view: a reply
     * of "300" with density 2.0 and a view 800 tall gives 600 - 400 = 200 as the new scrollY,
     * animated from last_Y over 500 ms.
     */
    fun showBlankView(wrongQuesDetail: WrongQuesDetail, clickSortIndex: String) {
        val height = rootView.findViewById<AudioComponent>(R.id.comp_audio).getWvAskHeight()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).evaluateJavascript("javascript:topHeight('blank${jsString(clickSortIndex)}')",{ s->
            current_Y= Math.round(s.toInt()*scale) - height/2
            val objectAnimator=ObjectAnimator.ofInt(rootView.findViewById<AudioComponent>(R.id.comp_audio).wvAsk,"scrollY",last_Y,current_Y)
            objectAnimator.duration=500
            objectAnimator.start()
            last_Y=current_Y
        })
        // Every blank of every child is redrawn, not just the clicked one, so the old highlight is
        // cleared along with the new one drawn.
        val childCount = wrongQuesDetail.quesFromTK.childList.size
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val itemList = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                if (itemList > 0) {
                    for (j in 0 until itemList) {
                        val currentItemSortIndex = wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex
                        val itemAnswer = wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemAnswer
                        var stuAnswer = wrongQuesDetail.quesFromTK.childList[i].itemList[j].stuAnswer
                        // The focused blank gets a light blue rounded fill; all others get a
                        // transparent fill with a thin grey border.
                        if (clickSortIndex == currentItemSortIndex) {
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank" + jsString(currentItemSortIndex) + "','#ceebff','5px','0px solid #00000000')")
                        } else {
                            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank" + jsString(currentItemSortIndex) + "','#00000000','0px','1px solid #666666')")
                        }
                        showBlankStuAnswer(currentItemSortIndex, itemAnswer, stuAnswer)
                    }
                }
            }
        }
    }

    /**
     * wrongState 0 shows only the student's answer in blue, padded with spaces; 1 adds the correct
     * answer in green in brackets; any other value leaves the blank unchanged.
     */
    private fun showBlankStuAnswer(currentItemSortIndex: String?, itemAnswer: String?, stuAnswer1: String?) {
        if (mWrongQuesDetail!!.quesFromTK.wrongState == 0) {
            // The answer is HTML-encoded before insertion, and a null answer becomes an empty
            // string.
            val stuAnswer = TextUtils.htmlEncode(stuAnswer1 ?: "")
            val html = "<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp" + stuAnswer + "&nbsp&nbsp&nbsp&nbsp&nbsp</font>"
            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + jsString(currentItemSortIndex) + "','" + jsString(html) + "')")
        } else if (mWrongQuesDetail!!.quesFromTK.wrongState == 1) {
            val stuAnswer = TextUtils.htmlEncode(stuAnswer1 ?: "")
            val html = "&nbsp&nbsp<font color=\"#00afff\">" + stuAnswer + "</font><font color=\"#00b30d\">(" + TextUtils.htmlEncode(itemAnswer.toString()) + ")</font>&nbsp&nbsp "
            rootView.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + jsString(currentItemSortIndex) + "','" + jsString(html) + "')")
        }
    }

    private fun jsString(value: String?): String {
        val sb = StringBuilder()
        for (c in value.toString()) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003c")
                '%' -> sb.append("\\u0025")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Its methods are called from the page's JavaScript through the "Android" name.
     */
    inner class JSInterface(var context: Context,var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(currentItemSortIndex: String) {
            // Bridge calls do not arrive on the UI thread, so the state change and handler message
            // are posted to it.
            activity.runOnUiThread {
                jumpSortIndex = currentItemSortIndex
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }

        /**
         * Called by the image click handlers set in onPageFinished; shows the tapped image in a
         * large preview dialog.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) { //点击图片 大图预览
            val photoList = ArrayList<String>()
            photoList.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }


    /**
     * False only while the handler itself changes the pager page, so the page listener can tell
     * its own moves from user swipes.
     */
    private var isHandSelf = true
    /**
     * Becomes true on first visibility, so pausing audio on hide is skipped until the page has
     * once been shown.
     */
    private var loadFinish: Boolean=false//是否已经加载完成

    /**
     * Message 0 syncs everything to jumpSortIndex: it works out the child holding that blank,
     * redraws the blanks and moves the pager there.
     */
    private val handler: Handler = Handler(Handler.Callback { message ->
        if (message.what == 0) {
            // Falls back to the first blank of the current child when nothing was chosen yet.
            if (jumpSortIndex.isEmpty()) {
                jumpSortIndex = mWrongQuesDetail!!.quesFromTK.childList[childIndex].itemList[0].itemSortIndex
            }
            childIndex = WrongQuesIndexHelp.ItemSortIndex_return_IndexA(mWrongQuesDetail!!, jumpSortIndex)
            showBlankView(mWrongQuesDetail!!, jumpSortIndex)
            showChildVpInfor(mWrongQuesDetail!!, childIndex)
            // Cleared before setting currentItem so onPageSelected ignores this change, then
            // restored 100 ms later for user swipes.
            isHandSelf = false
            rootView.findViewById<ViewPager>(R.id.VpAnswer).currentItem = childIndex
            Handler().postDelayed({ isHandSelf = true }, 100)
        }
        false
    })

    /**
     * Only scrolls and redraws the blanks; unlike fragmentJumpToSortIndex, the pager page is left
     * as it is.
     */
    fun jumpToSortIndex(itemSortIndex: String) {
        jumpSortIndex = itemSortIndex
        if (isAddView) { showBlankView(mWrongQuesDetail!!, jumpSortIndex) }
    }

    /**
     * Goes through the handler, so the pager also turns to the child holding the blank; before
     * loading finishes the index is only stored and used once the page is ready.
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        jumpSortIndex = itemSortIndex
        if (isAddView) { handler.sendEmptyMessageDelayed(0, 100) }
    }

    /**
     * Told the loaded detail when it arrives and again on each resume.
     */
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    /**
     * Handles the same-question button: audio is paused, then the user goes to the recommendation
     * screen if both user flags are set, otherwise a hint dialog is shown.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight->{
                pauseAudio()
                if (UserInfoBean.assInforFlag != -1 && UserInfoBean.MemberFlag != -1) { JumpActivityHelp.jumpToRecommendActivity(activity, mWrongQuesDetail!!) }
                else{ DialogHelpUtils.showHintDialog(activity) }
            }
        }
    }

    //当前界面对于用户是可见(懒加载)
    override fun setMenuVisibility(menuVisible: Boolean) {
        // Used as the lazy load point: the detail is requested only when this page becomes visible
        // and not yet loaded.
        super.setMenuVisibility(menuVisible)
        if (menuVisible && !isAddView  ){
            // The 500 ms delay runs the request after the page switch; the success callback needs
            // favInitListener set by then.
            Handler().postDelayed({
                val wrongActivity =  getActivity() as AibkQuesWrongActivity?
                wrongActivity?.getWrongQuesDetail(quesId, startIndex)
                wrongActivity?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
                    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                        mWrongQuesDetail = wrongQuesDetail
                        isAddView = true
                        //显示具体的题目内容
                        favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                        showQuestionView( wrongQuesDetail)
                        rootView.findViewById<LinearLayout>(R.id.LlQuesView).visibility=View.VISIBLE
                        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility=View.GONE
                    }

                    override fun getWrongQuesDetailFaile() {}
                })
                // For reason "C" the listener is called straight after the request, without
                // waiting for it to succeed, and partCListener must already be set.
                if (reason == "C") { partCListener!!.onPartCReviewed() }
            }, 500)
        }
    }

    /**
     * Audio stops when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    /**
     * Audio resources are released with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    private var partCListener: OnPartCListener? = null

    /**
     * Needed before a reason "C" page becomes visible, since the load step calls it without a null
     * check.
     */
    fun setPartCListener(partCListener: OnPartCListener?) {
        this.partCListener = partCListener
    }

    interface OnPartCListener {
        fun onPartCReviewed()
    }


    /**
     * Pauses audio when a once-shown page is swiped away.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) { loadFinish=true }
        if (!isVisibleToUser && loadFinish) { rootView.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic() }
    }

    /**
     * Re-sends the loaded detail so the favorite state is refreshed when returning; before loading
     * nothing is sent.
     */
    override fun onResume() {
        super.onResume()
        if (mWrongQuesDetail != null) { favInitListener!!.onChangeFave(mWrongQuesDetail!!) }
    }
}
