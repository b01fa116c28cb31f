/*
 * Shows one wrong-answer fill-in-the-blank question in a pager page, with an editable answer page
 * for each blank. When the fragment becomes the visible menu page and nothing is loaded yet, it
 * waits 500 ms and asks the hosting AibkQuesWrongActivity for the detail. On success it renders
 * the question HTML, with analysis when wrongState is 1, into the AudioComponent web view, then
 * builds the answer ViewPager. Blank taps arrive through the "Android" JavaScript bridge, and
 * pager swipes through onPageSelected; both set childVpPosition and post message 0 to handler,
 * which scrolls to and highlights the chosen blank. mWrongQuesDetail, list, jumpSortIndex and
 * childVpPosition are the state these callbacks share.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongTKT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.BooleanUntils
import com.zenreren.aikfc.base.base.KBaseAnswerViewPagerAdapter
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.helper.KeyboardStateObserverHelp
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.quesWrong.WrongQuesIndexHelp

/**
 * 填空题错题显示
 */
class NewWrongFragmentTkt(@get:JvmName("getActivity_2") val activity: AppCompatActivity, val quesId: String, val startIndex: Int, val reason: String) : KBaseFragment(), View.OnClickListener {
    /**
     * Becomes true the first time the fragment is visible, so setUserVisibleHint pauses audio only
     * after the page has actually been shown.
     */
    private var loadFinish = false
    var rootView: View? = null
    /**
     * Last known vertical scroll offset of the question web view, in pixels. It is updated by the
     * scroll listener and by showBlankView, and is used as the start value of the scroll
     * animation.
     */
    private var lastY: Int = 0
    /**
     * Target scroll offset computed in showBlankView for the highlighted blank.
     */
    private var currentY: Int = 0
    /**
     * Screen density, used to turn the offset returned by the page script topHeight into device
     * pixels.
     */
    private var scale: Float = 0F

    //收藏初始化.
    var favInitListener: OnFavInitListener? = null

    //C级题目已查看回调.
    var partCListener: OnPartCListener? = null

    /**
     * Null until the detail callback in setMenuVisibility assigns it. Most methods dereference it
     * with !!, so they must only run after that callback.
     */
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Layout resource that KBaseFragment inflates and then passes to initView.
     */
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong_tkt
    }

    /**
     * Prepares the empty page: the loading overlay is shown, the audio header is hidden until
     * showQuestionView decides, and the bottom bar is hidden until the question turns out to be
     * grade A or B.
     */
    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        // This overlay stays visible until getWrongQuesDetailSuccess hides it.
        view.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE

        /**材料题音频组件初始化*/
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)

        // Both buttons report to onClick on this fragment.
        view.findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        view.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)

        // showQuestionView shows this bar for reasons A and B, and the keyboard listener hides and
        // reshows it.
        view.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE

    }

    /**
     * 显示问题:
     */

    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {
        //（1）显示来源：
        wrongQuesDetail.quesFromTK.resource?.let {
            // The source row appears only for a non-empty resource. Both an empty and a null
            // resource hide it.
            if (it.isNotEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $it"
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            }
        } ?: let {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        //（2）显示题目信息:

        //1.先拿到本地的impropriety
        val impropriety = wrongQuesDetail.hardSolution?.state ?: 0
        //2.指导解析列表
        val coachSchoolHardSolutionList = wrongQuesDetail.coachSchoolHardSolutionList
        //其中有一个状态大于0就算有指导.
        var tsSolutionState = false
        // The flag turns true if any coach solution has a state above 0. An empty list leaves it
        // false.
        for (tSolution in coachSchoolHardSolutionList) {
            if (tSolution.state>0){
                tsSolutionState = true
                break
            }
        }


        //A、B级显示底部栏:
        if (reason == "A" || reason == "B") {
            // The dark button appears only when the local state is 0 and no coach solution
            // applies. For example, state 0 with one coach solution of state 2 gives the light
            // button.
            if (impropriety == 0 && tsSolutionState == false) {
                //没有指导,显示暗色按钮
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.GONE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.VISIBLE
            } else {
                //有指导,显示亮色按钮
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.VISIBLE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.GONE
            }
            // For any other reason, C included, the bottom bar stays hidden.
            rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE
        }
        //展示题目解析头部：
        //（1）音频 S  听力练习  L  某些练习,学案课课前：听力18
        var typeNo = wrongQuesDetail.quesFromTK.typeNo
        val genreID = wrongQuesDetail.quesFromTK.genreID
        // The audio header is used for type S, type L or genre 18. mWrongQuesDetail is assigned
        // just before this method runs in the detail callback, so it is the same object as
        // wrongQuesDetail.
        if (typeNo == "S" || typeNo == "L" || genreID == 18) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            var audioPath = mWrongQuesDetail!!.quesFromTK.quesAudio.path
            val audioSpeed = mWrongQuesDetail!!.quesFromTK.audioSpeed
            var audioGuidance = mWrongQuesDetail!!.quesFromTK.quesGuidance
            // A null guidance text falls back to this fixed prompt.
            audioGuidance = audioGuidance ?: "请听音频，完成以下小题"
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(audioPath)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(audioGuidance)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(audioSpeed.toFloat())
            // Only the audio player and its introduction are shown; the article area stays hidden.
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).articleVisible(View.GONE)
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        }
        //展示题目内容部分
        //1.需要解析的问题 N 阅读理解 Q 完型填空
        var quesAnalysisHTMLData = ""
        // Material header of the question. It is placed in front of the child asks.
        var questionHtmlData = wrongQuesDetail.quesFromTK.quesBody
        //检查是显示全部还是显示单独.
        if (wrongQuesDetail.quesFromTK.wrongState == 0) {
            val ltSize = wrongQuesDetail.quesFromTK.childList.size
            for (i in 0 until ltSize) {
                val childOne = wrongQuesDetail.quesFromTK.childList[i]
                // The numbering comes from the child's first item, so each child needs at least
                // one item here.
                val sortIndex = childOne.itemList[0].sortIndex
                val sortIndexType = childOne.sortIndexType
                val childAsk = childOne.childAsk
                when (sortIndexType) {
                    //普通大题
                    0 -> {
                        //1.如果材料头为空首次显示
                        if (questionHtmlData.isEmpty()) {
                            if (quesAnalysisHTMLData.isEmpty()) {
                                quesAnalysisHTMLData = "$sortIndex. $childAsk"
                            } else {
                                quesAnalysisHTMLData += "<br>$sortIndex. $childAsk"
                            }
                        } else {
                            //头不为空
                            quesAnalysisHTMLData = if (quesAnalysisHTMLData.isEmpty()) "$questionHtmlData<br>$sortIndex. $childAsk" else "$quesAnalysisHTMLData<br>$sortIndex. $childAsk"
                        }
                    }
                    //有需要解析显示的大题
                    1 -> quesAnalysisHTMLData += childAsk
                    else -> {
                    }
                }
            }
        } else if (wrongQuesDetail.quesFromTK.wrongState == 1) {
            // In this non-listening branch, type-0 children are appended one after another, each
            // followed by its own analysis block, and the header is not added for them. A type-1
            // child replaces everything built so far with header, ask and the combined analysis
            // from getHtmlAnalysisAll.
            if (!(typeNo == "S" || typeNo == "L" || genreID == 18)) {
                //非听力题
                val ltSize = wrongQuesDetail.quesFromTK.childList.size
                for (i in 0 until ltSize) {
                    val childOne = wrongQuesDetail.quesFromTK.childList[i]
                    val sortIndex = childOne.itemList[0].sortIndex
                    val sortIndexType = childOne.sortIndexType
                    val childAsk = childOne.childAsk
                    when (sortIndexType) {
                        //普通大题
                        0 -> {
                            //1.如果材料头为空首次显示
                            if (questionHtmlData.isEmpty()) {
                                if (quesAnalysisHTMLData.isEmpty()) {
                                    quesAnalysisHTMLData = sortIndex + ". " + childAsk + getHtmlAnalysisSingle(wrongQuesDetail, i)
                                } else {
                                    quesAnalysisHTMLData += sortIndex + ". " + childAsk + getHtmlAnalysisSingle(wrongQuesDetail, i)
                                }
                            } else {
                                //头不为空
                                quesAnalysisHTMLData += sortIndex + ". " + childAsk + getHtmlAnalysisSingle(wrongQuesDetail, i)
                            }
                        }
                        //有需要解析显示的大题,显示原题+所有问题解析
                        1 -> quesAnalysisHTMLData = questionHtmlData + "<br>" + childAsk + getHtmlAnalysisAll(wrongQuesDetail)
                        else -> {
                        }
                    }
                }

            } else {
                //听力题(S、L、听力18)
                val ltSize = wrongQuesDetail.quesFromTK.childList.size
                // The listening branch builds the same layout as wrongState 0, but adds each
                // child's own analysis block after its ask.
                for (i in 0 until ltSize) {
                    val childOne = wrongQuesDetail.quesFromTK.childList[i]
                    val sortIndex = childOne.itemList[0].sortIndex
                    val sortIndexType = childOne.sortIndexType
                    val childAsk = childOne.childAsk
                    when (sortIndexType) {
                        //普通大题
                        0 -> {
                            //1.如果材料头为空首次显示
                            if (questionHtmlData.isEmpty()) {
                                if (quesAnalysisHTMLData.isEmpty()) {
                                    quesAnalysisHTMLData = sortIndex + ". " + childAsk + getHtmlAnalysisSingle(wrongQuesDetail, i)
                                } else {
                                    quesAnalysisHTMLData += "<br>" + sortIndex + ". " + childAsk + getHtmlAnalysisSingle(wrongQuesDetail, i)
                                }

                            } else {
                                //头不为空
                                quesAnalysisHTMLData = if (quesAnalysisHTMLData.isEmpty()) "$questionHtmlData<br>$sortIndex. $childAsk${getHtmlAnalysisSingle(wrongQuesDetail, i)}" else "$quesAnalysisHTMLData<br>$sortIndex. $childAsk${getHtmlAnalysisSingle(wrongQuesDetail, i)}"
                            }
                        }
                        //有需要解析显示的大题
                        1 -> quesAnalysisHTMLData += childAsk + getHtmlAnalysisSingle(wrongQuesDetail, i)
                        else -> {
                        }
                    }
                }

            }
        }
        //替换解析
        quesAnalysisHTMLData = quesAnalysisHTMLData.replace("clickFunction", "Android.clickFunction", false).replace("style=\"display:inline-block;height:20px;text-align:center;text-indent:0;border-bottom:1px solid #333;min-width:70px;", "style=\"border-bottom:1px solid #333;min-width:70px;")
        //有table的就不固定宽度,没有table的就固定宽度
        if (WebStyleUtils.hasTable(quesAnalysisHTMLData)) {
            // Types N and Q go through setTktAsk. The fixed-width flag is true only for N or Q
            // HTML without a table; every other type passes false.
            if (typeNo == "N" || typeNo == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, quesAnalysisHTMLData, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesAnalysisHTMLData, false)
            }
        } else {
            if (typeNo == "N" || typeNo == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, quesAnalysisHTMLData, true)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, quesAnalysisHTMLData, false)
            }
        }

        // The bridge is named "Android" to match the rewrite of clickFunction calls to
        // Android.clickFunction just above. Image URLs are pulled from the final HTML.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(quesAnalysisHTMLData)), "Android")
        //设置WebViewClient
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // Once the page is loaded, image clicks are hooked up and isAddView blocks any further
            // fetch. After 100 ms, message 0 selects the first blank. When wrongState is not 1,
            // this also opens the answer pager and keyboard without a tap.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        //记录滚动位置
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            // oldt is stored, so the next blank animation starts from the offset before the latest
            // scroll step.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========" + oldt.toString())
                lastY = oldt
            }
        })

    }

    /**
     * Resets every blank to the plain style (transparent background, no padding, 1px grey bottom
     * border) and rewrites its answer. It is called when the keyboard hides, to drop the
     * highlight.
     */
    private fun showNoBlankView() {
        val ltSize = mWrongQuesDetail!!.quesFromTK.childList.size
        for (i in 0 until ltSize) {
            val itemSize = mWrongQuesDetail!!.quesFromTK.childList[i].itemList.size
            for (j in 0 until itemSize) {
                val itemSortIndex = mWrongQuesDetail!!.quesFromTK.childList[i].itemList[j].itemSortIndex
                val itemAnswer = mWrongQuesDetail!!.quesFromTK.childList[i].itemList[j].itemAnswer
                val stuAnswer = mWrongQuesDetail!!.quesFromTK.childList[i].itemList[j].stuAnswer
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')")
                showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer)
            }
        }

    }

    /**
     * Scrolls to the blank in jumpSortIndex, highlights it and repaints every blank's answer. It
     * is called by handler and after each text change.
     */
    internal fun showBlankView() {
        val kWvHeight = rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight
        // The page script returns the blank's top offset. The callback runs later on the UI
        // thread, so the loop below runs first. A null or non-numeric result leaves the scroll
        // unchanged.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).evaluateJavascript("javascript:topHeight('blank$jumpSortIndex')") {
            // Example: a result of "300" with scale 2.0 and wvAskHeight 800 gives 600 - 400 + 120
            // = 320.
            currentY = Math.round((it?.toFloatOrNull() ?: return@evaluateJavascript) * scale) - kWvHeight / 2 + 120
            // Animates the web view's scrollY from lastY to currentY over 500 ms.
            ObjectAnimator.ofInt(rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAsk, "scrollY", lastY, currentY).setDuration(500).start()
            lastY = currentY
        }
        val ltSize = mWrongQuesDetail!!.quesFromTK.childList.size
        for (i in 0 until ltSize) {
            val itemSize = mWrongQuesDetail!!.quesFromTK.childList[i].itemList.size
            for (j in 0 until itemSize) {
                val itemSortIndex = mWrongQuesDetail!!.quesFromTK.childList[i].itemList[j].itemSortIndex
                val itemAnswer = mWrongQuesDetail!!.quesFromTK.childList[i].itemList[j].itemAnswer
                val stuAnswer = mWrongQuesDetail!!.quesFromTK.childList[i].itemList[j].stuAnswer
                // Only the selected blank gets the light blue background and 5px padding; all
                // others get the plain style.
                if (itemSortIndex == jumpSortIndex) {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#ceebff','5px','0px solid #00000000')")
                } else {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')")
                }
                showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer)
            }
        }

    }

    /**
     * Writes one blank's displayed answer into the page through the script function
     * CalledByJavaCodeWithPara, using an element id of "blank" plus itemSortIndex.
     */
    private fun showBlankStuAnswer(itemSortIndex: String, itemAnswer: String?, stuAnswer: String?) {
        var ansStr = ""
        var correctAnswer: String
        // wrongState 0 shows only the student answer, in blue, padded with &nbsp so short answers
        // take similar width. An empty answer shows twelve black spaces as a placeholder.
        if (mWrongQuesDetail!!.quesFromTK.wrongState == 0) {
            (stuAnswer ?: "").let {
                if (it == "") {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#000000\">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
                } else {
                    // Straight single quotes become ‘ so they cannot end the script's quoted
                    // argument. Padding counts the length after this swap. For example, length 2
                    // gets five &nbsp each side, length 1 gets five and six, and 5 or more gets
                    // two each.
                    ansStr = it.replace("'", "‘")
                    val ansText = toBlankAnswerText(ansStr)
                    if (ansStr.length >= 5) {
                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp$ansText&nbsp&nbsp</font>')")
                    } else if (ansStr.length == 4) {
                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp$ansText&nbsp&nbsp&nbsp</font>')")
                    } else if (ansStr.length == 3) {
                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp$ansText&nbsp&nbsp&nbsp&nbsp</font>')")
                    } else if (ansStr.length == 2) {
                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp$ansText&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
                    } else if (ansStr.length == 1) {
                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp$ansText&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
                    }
                }
            }
        } else if (mWrongQuesDetail!!.quesFromTK.wrongState == 1) {
            //学生答案蓝色,正确答案绿色
            correctAnswer = ZenrerenMethod.getNewItemAnswer(itemAnswer ?: "", true)
            // wrongState 1 shows the student answer in blue and the processed correct answer in
            // green parentheses, without length padding. Any other wrongState writes nothing.
            ansStr = toBlankAnswerText(stuAnswer ?: "")
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','&nbsp&nbsp<font color=\"#00afff\">$ansStr</font><font color=\"#00b30d\">($correctAnswer)</font>&nbsp&nbsp ')")
        }

    }

    private fun toBlankAnswerText(answer: String): String {
        return TextUtils.htmlEncode(answer)
                .replace("\\", "\\\\")
                .replace("%", "\\u0025")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
    }

    /**
     * Message 0 fakes a tap 5px inside the answer field of page childVpPosition so the field takes
     * focus, then moves the cursor to the end. The handler is created with the fragment, on that
     * thread's looper.
     */
    private val handlerBlank: Handler = Handler {
        when (it.what) {
            0 -> {
                // childVpPosition must be a valid index into list, which showViewpagerEditInput
                // fills.
                val edtStuAnswer = list!![childVpPosition].findViewById<NullMenuEditText>(R.id.EdtStuAnswer)
                edtStuAnswer.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, edtStuAnswer.left + 5F, edtStuAnswer.top + 5F, 0))
                edtStuAnswer.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, edtStuAnswer.left + 5F, edtStuAnswer.top + 5F, 0))
                edtStuAnswer.setSelection(edtStuAnswer.text!!.length)
            }
        }
        false
    }

    /**
     * The pager adapter calls this when the page is selected or left. Every answer field loses
     * focus, and an open answer pager is hidden along with the keyboard.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (rootView != null) {
            if (mWrongQuesDetail != null) {
                var ltSize = mWrongQuesDetail!!.quesFromTK.childList.size
                for (i in 0 until ltSize) {
                    val itemSize = mWrongQuesDetail!!.quesFromTK.childList[i].itemList.size
                    for (j in 0 until itemSize) {
                        val itemSortIndex = mWrongQuesDetail!!.quesFromTK.childList[i].itemList[j].itemSortIndex
                        // Answer fields are looked up by their pager index, not by loop order.
                        val viewPagerIndex = WrongQuesIndexHelp.ItemSortIndex_return_VpIndex(mWrongQuesDetail!!, itemSortIndex)
                        list!![viewPagerIndex].findViewById<NullMenuEditText>(R.id.EdtStuAnswer).clearFocus()
                    }
                }
            }
            if (rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == View.VISIBLE) {
                rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.GONE
                KeyboardUseHelp.closeKeyboard(activity)
            }
        }

        // A fetch runs only while the page is visible and isAddView is false. Both the detail
        // callback and onPageFinished set it to true.
        if (menuVisible && !isAddView) {
            // 延时获取数据.
            Handler().postDelayed({
                // A host that is not yet attached (null) skips the request and listener.
                var mParentA: AibkQuesWrongActivity? = getActivity() as AibkQuesWrongActivity?
                mParentA?.getWrongQuesDetail(this@NewWrongFragmentTkt.quesId, startIndex)
                mParentA?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
                    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                        mWrongQuesDetail = wrongQuesDetail
                        isAddView =true
                        // favInitListener must be set before the detail arrives; it is given the
                        // favorite state first.
                        favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                        showQuestionView(wrongQuesDetail)
                        // The answer pages are built after the HTML load starts. The first blank
                        // selection waits 100 ms after page load, and it reads list.
                        showViewpagerEditInput(wrongQuesDetail)
                        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                    }

                    override fun getWrongQuesDetailFaile() {

                    }
                })
                // For reason C, partCListener is notified on each delayed run that happens while
                // nothing is loaded. It must be set by then.
                if (reason == "C") {
                    partCListener!!.onPartCReviewed()
                }
            }, 500)
        }
    }

    /**
     * Same-kind practice first pauses audio. It opens the recommendation screen only when neither
     * user flag is -1; otherwise a hint dialog appears.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                pauseAudio()
                //同类题练习.
                if (UserInfoBean.assInforFlag != -1 && UserInfoBean.MemberFlag != -1) {
                    JumpActivityHelp.jumpToRecommendActivity(activity, mWrongQuesDetail!!)
                } else {
                    DialogHelpUtils.showHintDialog(activity)
                }
            }
        }
    }

    /**
     * Wraps one child's analysis in the styled analysis block. An empty analysis shows the
     * aibk_no_text string instead.
     */
    private fun getHtmlAnalysisSingle(wrongQuesDetail: WrongQuesDetail, index_A: Int): String {
        var childAnalysis = wrongQuesDetail.quesFromTK.childList[index_A].childAnalysis
        if (childAnalysis.isEmpty()) {
            childAnalysis = activity.getString(R.string.aibk_no_text)
        }
        return "<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div><div style=\"color:#666666;margin-left:10;margin-right:10;\">$childAnalysis</div>"
    }

    /**
     * Gathers every child's analysis into one block. Type-0 children add childAnalysis, and type-1
     * children add each item's analysis behind a bold sortIndex. An empty child list yields the
     * heading with an empty body.
     */
    private fun getHtmlAnalysisAll(wrongQuesDetail: WrongQuesDetail): String {

        var allSubAnalysis = ""
        val ltSize = wrongQuesDetail.quesFromTK.childList.size
        var isParse = false//看有没有解析是不是为空
        if (ltSize > 0) {
            for (i in 0 until ltSize) {
                val childOne = wrongQuesDetail.quesFromTK.childList[i]
                val sortIndexType = childOne.sortIndexType
                when (sortIndexType) {
                    //普通大题
                    0 -> {
                        var childAnalysis = wrongQuesDetail.quesFromTK.childList[i].childAnalysis
                        if (childAnalysis.isEmpty()) {
                            childAnalysis = activity.getString(R.string.aibk_no_text)
                        } else {
                            isParse = true
                        }
                        if (allSubAnalysis.isEmpty()) {
                            allSubAnalysis = childAnalysis
                        } else {
                            allSubAnalysis += "<br>$childAnalysis"
                        }

                    }
                    1 -> {
                        val itemSize = wrongQuesDetail.quesFromTK.childList[i].itemList.size
                        for (j in 0 until itemSize) {
                            val itemXW = wrongQuesDetail.quesFromTK.childList[i].itemList[j]
                            val sortIndex = itemXW.sortIndex
                            var itemAnalysis = itemXW.itemAnalysis
                            if (itemAnalysis.isEmpty()) {
                                itemAnalysis = activity.getString(R.string.aibk_no_text)
                            } else {
                                isParse = true
                            }
                            if (allSubAnalysis.isEmpty()) {
                                allSubAnalysis = "<b>$sortIndex. </b>$itemAnalysis"
                            } else {
                                allSubAnalysis += "<br><b>$sortIndex. </b>$itemAnalysis"
                            }
                        }
                    }
                    else -> {
                    }
                }
                //如果还是false则走这个
                if (isParse == false) {
                    // This check runs after each child, so the text is reset to the placeholder
                    // until a non-empty analysis appears. Example: first empty, then "X", gives
                    // placeholder<br>X.
                    allSubAnalysis = activity.getString(R.string.aibk_no_text)
                }
            }
        }
        return "<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div><div style=\"color:#666666;margin-left:10;margin-right:10;\">$allSubAnalysis</div>"
    }

    /**
     * One inflated answer page per blank, in childList then itemList order. Its indices are the
     * answer pager's pages.
     */
    private var list: MutableList<View>? = ArrayList()
    /**
     * itemSortIndex of the highlighted blank. It is empty until handler first runs, which makes
     * that run pick the first blank.
     */
    private var jumpSortIndex = ""
    /**
     * Pager index of the blank being edited. clickFunction, onPageSelected and afterTextChanged
     * write it; handler and handlerBlank read it.
     */
    internal var childVpPosition = 0

    /**
     * Told when a grade C question has been loaded for review.
     */
    interface OnPartCListener {
        fun onPartCReviewed()
    }

    /**
     * Message 0 selects a blank, highlights it and, for editable questions, opens the answer pager
     * on that blank.
     */
    internal val handler = Handler {
        when (it.what) {
            // The first run picks the first item of the first child, so both lists must be
            // non-empty. Later runs map childVpPosition back to an itemSortIndex.
            0 -> {
                //1.移除其他
                //2.定位
                if (jumpSortIndex.isEmpty()) {
                    //首次用第一题
                    jumpSortIndex = mWrongQuesDetail!!.quesFromTK.childList[0].itemList[0].itemSortIndex
                } else {
                    //第二次点击
                    jumpSortIndex = WrongQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(mWrongQuesDetail!!, childVpPosition)

                }

                showBlankView()
                // wrongState 1 is view-only: the blank is highlighted but no pager or keyboard
                // appears.
                if (mWrongQuesDetail!!.quesFromTK.wrongState == 1) {
                } else {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.VISIBLE
                    // After 50 ms the pager moves to the blank and the keyboard opens, then
                    // handlerBlank puts focus and cursor in the field.
                    Handler().postDelayed({
                        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).currentItem = childVpPosition
                        //打开键盘
                        KeyboardUseHelp.openKeyboard(list!![childVpPosition].findViewById<NullMenuEditText>(R.id.EdtStuAnswer))
                        handlerBlank.sendEmptyMessage(0)
                    }, 50)
                }

            }
        }
        false
    }

    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        @JavascriptInterface
        fun clickFunction(position: String) {

            activity.runOnUiThread {
                // position is the sortIndex string the page passes for the tapped blank.
                childVpPosition = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(mWrongQuesDetail!!, position)
                // The handler message runs after this block finishes, so it sees the new
                // childVpPosition.
                handler.sendEmptyMessage(0)
                if (mWrongQuesDetail!!.quesFromTK.wrongState == 1) {
                } else {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.VISIBLE
                    // After 200 ms the pager moves to the tapped blank's page, the keyboard opens
                    // and the field is focused.
                    Handler().postDelayed({
                        val viewPagerIndex = WrongQuesIndexHelp.ItemSortIndex_return_VpIndex(mWrongQuesDetail!!, position)
                        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).currentItem = viewPagerIndex
                        //打开键盘
                        KeyboardUseHelp.openKeyboard(list!![viewPagerIndex].findViewById<NullMenuEditText>(R.id.EdtStuAnswer))
                        handlerBlank.sendEmptyMessage(0)
                    }, 200)
                }

            }

        }

        /**
         * Opens a large-image dialog for the tapped image URL; the index i only goes to the log.
         */
        @JavascriptInterface
        fun openImage(s: String, i: Int) {
            //点击图片查看大图
            Log.e("openImage", "$i========点击了图片=========$s")
            val imageList = ArrayList<String>()
            imageList.add(s)
            DialogHelpUtils.showBigImageDialog(activity, s)
        }
    }


    /**
     * Rebuilds the answer pages from the detail and installs the pager and keyboard listeners.
     * Each call adds another page-change listener and replaces the keyboard listener.
     */
    internal fun showViewpagerEditInput(wrongQuesDetail: WrongQuesDetail) {
        list?.clear()
        val ltSize = wrongQuesDetail.quesFromTK.childList.size
        for (i in 0 until ltSize) {
            val itemSize = wrongQuesDetail.quesFromTK.childList[i].itemList.size
            for (j in 0 until itemSize) {
                val view1 = LayoutInflater.from(getActivity()).inflate(R.layout.aibk_adapter_parent_tkt, null)
                val itemSortIndex = wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex
                var stuAnswer = wrongQuesDetail.quesFromTK.childList[i].itemList[j].stuAnswer
                if (stuAnswer == null) {
                    stuAnswer = ""
                }
                //总的sortIndex
                view1.findViewById<TextView>(R.id.TvItemSortIndex).text = "$itemSortIndex."
                view1.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setText(stuAnswer)
                // A null answer was replaced with "" above, so the cursor goes to the end of real
                // text or to 0.
                view1.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setSelection(stuAnswer!!.length)
                // The watcher is attached after the first setText, so filling in the saved answer
                // does not fire it.
                view1.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        val itemSortIndex = wrongQuesDetail.quesFromTK.childList[i].itemList[j].itemSortIndex
                        childVpPosition = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(wrongQuesDetail, itemSortIndex)
                        // Typed text goes straight into the shared detail, then every blank is
                        // repainted with the new answer.
                        wrongQuesDetail.quesFromTK.childList[i].itemList[j].stuAnswer = p0.toString()
                        showBlankView()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                })

                view1.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
                // Each page has its own recorder, which pauses question audio before recording.
                val record = RecordJDT(activity)
                record.setRecord(view1.findViewById(R.id.BtnRecord))
                record.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                    override fun stopAudio() {
                        pauseAudio()
                    }

                    // The spoken result is stored in the detail and put in the field. That setText
                    // also fires afterTextChanged, which repaints the blanks.
                    override fun showRecordResult(result: String) {
                        wrongQuesDetail.quesFromTK.childList[i].itemList[j].stuAnswer = result
                        view1.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setText(result)
                        view1.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setSelection(result.length)
                    }

                })

                list!!.add(view1)
            }
        }
        val vpParentAdapter = KBaseAnswerViewPagerAdapter(list!!)
        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).adapter = vpParentAdapter
        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // The page index is converted to a sortIndex and back to a pager index, and message 0
            // is posted 500 ms later.
            override fun onPageSelected(position: Int) {
                //点击选中切换选中
                val s = WrongQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(wrongQuesDetail, position)
                childVpPosition = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(wrongQuesDetail, s)
                handler.sendEmptyMessageDelayed(0, 500)
            }
        })

        // While the keyboard is open, the bottom bar is hidden and the answer pager is shown. When
        // it closes, the pager is hidden, the bottom bar returns and the blanks lose their
        // highlight.
        KeyboardStateObserverHelp.getKeyboardStateObserver(activity).setKeyboardVisibilityListener(object : KeyboardStateObserverHelp.OnKeyboardVisibilityListener {
            override fun onKeyboardShow() {
                // BooleanUntils.isClickFree is false while the keyboard is shown and true again
                // once it hides.
                BooleanUntils.isClickFree = false
                rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE
                if (rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == View.GONE) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.VISIBLE
                }
            }

            override fun onKeyboardHide() {
                BooleanUntils.isClickFree = true
                if (rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == View.VISIBLE) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.GONE
                    rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE
                    showNoBlankView()
                }

            }
        })


    }


    /**
     * True once the question is loaded or its page has finished loading. It stops
     * setMenuVisibility from fetching again.
     */
    var isAddView = false

    /**
     * Sends the favorite state again on each resume, but only after the detail has been loaded.
     */
    override fun onResume() {
        super.onResume()


        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }


    override fun onPause() {
        super.onPause()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    /**
     * Releases the audio player when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    /**
     * Pauses audio when the page is hidden, but only after it has been shown once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * Receives the loaded detail so the host can show its favorite state.
     */
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }
}
