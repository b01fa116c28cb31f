/*
 * Shows one fill-in-the-blank question from a practice paper: the question text and its children
 * are built into HTML for the web view inside the audio component, and a ViewPager below holds one
 * answer page per blank item, each with an edit box and a record button. Typing, recording,
 * tapping a blank in the page through the JavaScript bridge, swiping the pager or an outside jump
 * all set childVpPosition and then post to handler. That handler resolves jumpSortIndex, repaints
 * the blanks through showBlankView, selects the matching pager page and lets handlerBlank focus
 * its edit box. Answers and answered flags are written straight into the shared
 * paperPracticeInfor. isAddView, set once the page finishes loading, decides whether a jump runs
 * at once or is deferred through isShowCurrent.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeTKT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.BooleanUntils
import com.zenreren.aikfc.base.base.KBaseAnswerViewPagerAdapter
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.helper.KeyboardStateObserverHelp
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

import kotlin.math.roundToInt

/**
 * The question shown is always paperPracticeInfor.typeList[index_A].quesDetailList[index_B], and
 * every lookup below goes through that pair.
 */
class NewPracticeFragmentTkt(
        val activity: AppCompatActivity,
        val paperPracticeInfor: PaperPracticeInfor,
        val index_A: Int,//大题位置
        val index_B: Int,//小题位置
        val isTotalAudio: Boolean,//为true时隐藏小题音频播放器
        val layer: Int) : KBaseFragment(), View.OnClickListener {

    /**
     * Pager index of the blank to show. It is set by fragmentJumpToSortIndex, text edits, page
     * swipes and taps in the page, and read by handler, setMenuVisibility and handlerBlank, where
     * it also indexes list, so it must stay within list's size.
     */
    private var childVpPosition = 0
    /**
     * Start scrollY for the next scroll animation. It follows the user's own scrolling through the
     * scroll listener and is set to current_Y after each animation, so the next animation starts
     * where the view already is.
     */
    private var last_Y = 0
    /**
     * Target scrollY computed from the offset the page reports for the current blank.
     */
    private var current_Y = 0
    private var rootView: View? = null
    /**
     * Screen density, used to turn the offset returned by the page's topHeight function into
     * device pixels.
     */
    private var scale = 0f
    /**
     * Sort index of the highlighted blank. While it is empty, handler falls back to the first item
     * of the first child.
     */
    private var jumpSortIndex = ""
    /**
     * Becomes true in onPageFinished. Before that, fragmentJumpToSortIndex and setMenuVisibility
     * do not post jumps, because the jumps call script functions in the loaded page.
     */
    private var isAddView = false
    /**
     * Set when the fragment becomes the visible page before its web page has loaded, so
     * onPageFinished posts message 1 (repaint, show the pager and focus) instead of message 0
     * (repaint only).
     */
    private var isShowCurrent = false
    /**
     * Set the first time the fragment is shown to the user. After that, hiding it pauses the
     * audio.
     */
    private var loadFinish = false

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_tkt
    }

    /**
     * Builds the question page first and then the answer pager. The handlers those steps post to
     * are fields, so they already exist when the calls run.
     */
    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        // Hides the audio section up front. showQuestionView shows it again only for listening
        // questions, so the order of these calls matters.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(GONE)
        if (isTotalAudio) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).playerVisible(GONE)
        }
        showQuestionView()
        showViewpagerEditInput()
    }

    private fun showQuestionView() {
        // The source line appears only when resource is neither null nor empty. Otherwise the
        // whole information row is hidden.
        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource != null) {
            val source = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource
            if (source.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $source"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = GONE
        }
        val typeNo = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
        val genreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
        // The audio section is shown when typeNo is "S" or "L", or when genreID is 18. Any other
        // question keeps it hidden.
        if (typeNo != "S" && typeNo != "L" && genreID != 18) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(GONE)
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(VISIBLE)
            val audioPath = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesAudio.path
            val audioSpeed = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
            var quesGuidance = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesGuidance
            // A null guidance falls back to a fixed instruction text, so the introduction is never
            // null.
            if (quesGuidance == null) {
                quesGuidance = "请听音频，完成以下小题"
            }
            val audioList = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioList
            // The media list, introduction and speed are set only together. A null or empty
            // audioList leaves all three at the component's own state, even though the audio
            // section is visible.
            if (!audioList.isNullOrEmpty()) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPathList(audioList)
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(quesGuidance)
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(audioSpeed.toFloat())
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).articleVisible(GONE)
        }
        // A non-empty body is followed by a <br>. Worked example: body "Read", with type-0
        // children numbered 1 and 2 asking "A" and "B", gives "Read<br><p>1. A</p><p>2. B</p>".
        // With an empty body it gives "1. A<br>2. B".
        val quesBody = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
        var webHtml = ""
        if (quesBody.isNotEmpty()) {
            webHtml = "$quesBody<br>"
        }
        val childSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (childSize > 0) {
            for (i in 0 until childSize) {
                // A child's number is taken from the first entry of its itemList, so each child
                // needs at least one item here.
                val childIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[0].sortIndex
                val childType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).sortIndexType
                val childAsk = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).childAsk
                when (childType) {
                    0 -> {
                        //小题含提干+题目
                        if (quesBody.isEmpty()) {
                            if (webHtml.isEmpty()) {
                                webHtml = "$childIndex. $childAsk"
                            } else {
                                webHtml = "$webHtml<br>$childIndex. $childAsk"
                            }
                        } else {
                            webHtml += "<p>$childIndex. $childAsk</p>"
                        }
                    }
                    // Type-1 children add their ask text straight onto the HTML, with no number
                    // and no separator. A sortIndexType other than 0 or 1 adds nothing.
                    1 -> {
                        //小题只含题目
                        webHtml = "$webHtml$childAsk"//无小题序号
                    }
                }
            }
        }
        // Rewrites the page's clickFunction calls so they reach JSInterface, which is registered
        // below under the same "Android" name.
        webHtml = webHtml.replace("clickFunction", "Android.clickFunction")
        // Questions with typeNo "N" or "Q" go through setTktAsk and all others through setAsk. For
        // "N" or "Q", the third argument is true only when the HTML has no table and genreID is
        // not 97.
        if (WebStyleUtils.hasTable(webHtml)) {
            if (typeNo == "N" || typeNo == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, webHtml, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, webHtml, false)
            }
        } else {
            if (typeNo == "N" || typeNo == "Q") {
                if (genreID == 97) {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, webHtml, false)
                } else {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, webHtml, true)
                }
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, webHtml, false)
            }
        }
        // The bridge is built with the image URLs that WebStyleUtils finds in the final HTML. The
        // name "Android" must match the rewrite above and the name passed to setWebImageClick.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(webHtml)), "Android")
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // After each page load, the page's images are made clickable, the page is marked
            // loaded, and a repaint is posted after 100 ms. Message 1 is used instead of 0 only
            // when the fragment was already the visible page.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                if (isShowCurrent) {
                    handler.sendEmptyMessageDelayed(1, 100)
                } else {
                    handler.sendEmptyMessageDelayed(0, 100)
                }
            }
        })
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            // Stores the previous scroll offset as the start of the next scroll animation, so the
            // animation begins near where the user left the view.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                last_Y = oldt
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }
        })
    }

    override fun onClick(v: View?) {
    }

    /**
     * Scrolls the question so the blank for jumpSortIndex is in view, then redraws every blank of
     * the question: the current item gets a light-blue background and every other item a
     * transparent background with a grey border. Each blank also gets its student answer written
     * in.
     */
    private fun showBlankView() {
        // Turns jumpSortIndex into a child index and an item index, which are needed to check
        // whether this item is a single blank.
        val jumpIndexA = PracticeInforIndexHelp.ItemSortIndex_return_IndexC(paperPracticeInfor, index_A, index_B, jumpSortIndex)
        val jumpIndexB = PracticeInforIndexHelp.ItemSortIndex_return_IndexD(paperPracticeInfor, index_A, index_B, jumpIndexA, jumpSortIndex)
        // An isRemark item is one element named "blank<sortIndex>". Any other item is split into
        // sub-blanks "blank<sortIndex>-1", "-2" and so on, so the scroll targets its first
        // sub-blank.
        val currentItemSortIndex = if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, jumpIndexA).itemList[jumpIndexB].isRemark) {
            jumpSortIndex
        } else {
            jumpSortIndex + "-1"
        }
        // The web view height is read before the asynchronous script call, and its result is used
        // inside the callback.
        val wvHeight = rootView!!.findViewById<AudioComponent>(R.id.comp_audio).getWvAskHeight()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).onPageFinished()
        // The callback gets the result as a string. "null", meaning no offset, becomes 0. Example:
        // result "300" with scale 2 and wvHeight 1000 gives 600 - 500 + 120 = 220 px.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).evaluateJavascript("javascript:topHeight('blank$currentItemSortIndex')") {
            current_Y = ((if (it == "null") {
                0
            } else {
                //注意传过来的本身就是高度，不需要加其他高度
                it.toInt()
            }) * scale).roundToInt() - wvHeight / 2 + 120
            // Animates the web view's scrollY from last_Y to current_Y over 500 ms.
            val vpAnim1 = ObjectAnimator.ofInt(rootView!!.findViewById<AudioComponent>(R.id.comp_audio).getWvAsk(), "scrollY", last_Y, current_Y)
            vpAnim1.setDuration(500).start()
            last_Y = current_Y
        }
        val childSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (childSize > 0) {
            for (i in 0 until childSize) {
                val itemSize = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList.size
                if (itemSize > 0) {
                    for (j in 0 until itemSize) {
                        val isItemRemark = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].isRemark
                        val itemSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].itemSortIndex
                        val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].stuAnswer
                        val itemAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].itemAnswer
                        val newStuAnswer = ZenrerenMethod.getNewStuAnswer(stuAnswer, true)
                        // Only the item whose itemSortIndex equals jumpSortIndex is highlighted.
                        // Its styling and answer writing are otherwise the same as in the branch
                        // for the other items.
                        if (itemSortIndex == jumpSortIndex) {
                            if (isItemRemark) {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#ceebff','5px','0px solid #ffffff')")
                                showBlankStuAnswer(itemSortIndex, newStuAnswer)
                            } else {
                                // The number of sub-blanks is one more than getKeyCount's result
                                // for a space in itemAnswer. For example, a result of 2 gives
                                // "blank<sortIndex>-1" through "-3".
                                val answerCount = ZenrerenMethod.getKeyCount(itemAnswer, " ") + 1
                                val array = Array(answerCount) { "" }
                                // With no answer, every sub-blank is given an empty string, which
                                // showBlankStuAnswer pads to a fixed width.
                                if (newStuAnswer.isEmpty()) {
                                    if (answerCount > 0) {
                                        for (m in 0 until answerCount) {
                                            array[m] = ""
                                        }
                                    }
                                } else {
                                    // The answer is split by returnArray. Missing parts become ""
                                    // and extra parts past answerCount are dropped: a count of 3
                                    // with parts ["a","b"] gives ["a","b",""].
                                    val arrays = ZenrerenMethod.returnArray(newStuAnswer, " ", 1)
                                    if (answerCount > 0) {
                                        for (m in 0 until answerCount) {
                                            array[m] = if (arrays!!.size > m) {
                                                arrays[m]
                                            } else {
                                                ""
                                            }
                                        }
                                    }
                                }
                                if (answerCount > 0) {
                                    for (m in 0 until answerCount) {
                                        val childSortIndex = m + 1
                                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex-$childSortIndex','#ceebff','5px','0px solid #ffffff')")
                                        showBlankStuAnswer("$itemSortIndex-$childSortIndex", array[m])
                                    }
                                }
                            }
                        } else {
                            // Same work as the highlighted branch, but every blank gets the plain
                            // transparent background with a grey 1px border.
                            if (isItemRemark) {
                                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')")
                                showBlankStuAnswer(itemSortIndex, newStuAnswer)
                            } else {
                                val answerCount = ZenrerenMethod.getKeyCount(itemAnswer, " ") + 1
                                val array = Array(answerCount) { "" }
                                if (newStuAnswer.isEmpty()) {
                                    if (answerCount > 0) {
                                        for (m in 0 until answerCount) {
                                            array[m] = ""
                                        }
                                    }
                                } else {
                                    val arrays = ZenrerenMethod.returnArray(newStuAnswer, " ", 1)
                                    if (answerCount > 0) {
                                        for (m in 0 until answerCount) {
                                            array[m] = if (arrays!!.size > m) {
                                                arrays[m]
                                            } else {
                                                ""
                                            }
                                        }
                                    }
                                }
                                if (answerCount > 0) {
                                    for (m in 0 until answerCount) {
                                        val childSortIndex = m + 1
                                        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex-$childSortIndex','#00000000','0px','1px solid #666666')")
                                        showBlankStuAnswer("$itemSortIndex-$childSortIndex", array[m])
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes one answer into the page element "blank<itemSortIndex>" through the page's
     * CalledByJavaCodeWithPara function. A non-empty answer is shown in blue and the empty
     * placeholder in black.
     */
    private fun showBlankStuAnswer(itemSortIndex: String, stuAnswer: String?) {
        if (stuAnswer == "") {
            // An empty answer still writes twelve &nbsp so the blank keeps a visible width.
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#000000\">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
        } else {
            // Single quotes become ‘ because the answer is placed inside a single-quoted argument
            // of the JavaScript call, and a plain quote would end it early.
            val newStuAnswer = stuAnswer!!.replace("'", "‘")
            // Shorter answers get more &nbsp on each side so the blank keeps roughly the same
            // width. For example, a 4-character answer gets 3 on each side, and a 1-character
            // answer gets 5 before and 6 after.
            if (newStuAnswer.length >= 5) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp$newStuAnswer&nbsp&nbsp</font>')")
            } else if (newStuAnswer.length == 4) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp$newStuAnswer&nbsp&nbsp&nbsp</font>')")
            } else if (newStuAnswer.length == 3) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp$newStuAnswer&nbsp&nbsp&nbsp&nbsp</font>')")
            } else if (newStuAnswer.length == 2) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp$newStuAnswer&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
            } else if (newStuAnswer.length == 1) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp$newStuAnswer&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
            }
        }
    }

    /**
     * Entry point for jumping to a blank by its answer-sheet sort index. Before the page has
     * loaded, it only stores the pager position, which setMenuVisibility or a later message picks
     * up.
     */
    fun fragmentJumpToSortIndex(sortIndex: String) {
        childVpPosition = PracticeInforIndexHelp.answerSheet_sortIndex_return_childVpIndex(paperPracticeInfor, sortIndex)
        if (isAddView) {
            handler.sendEmptyMessageDelayed(1, 100)
        }
    }

    @Suppress("NAME_SHADOWING")
    private fun showViewpagerEditInput() {
        // Clears the old pages so rebuilding does not append duplicates. Pages are then added
        // child by child, item by item, and that order defines the pager index held in
        // childVpPosition.
        list.clear()
        val childSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (childSize > 0) {
            for (i in 0 until childSize) {
                val itemSize = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList.size
                if (itemSize > 0) {
                    for (j in 0 until itemSize) {
                        val view = LayoutInflater.from(getActivity()).inflate(R.layout.aibk_adapter_parent_tkt, null)
                        val itemSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].itemSortIndex
                        val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].stuAnswer
                        view.findViewById<TextView>(R.id.TvItemSortIndex).text = "$itemSortIndex."
                        view.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setText(stuAnswer)
                        // Places the cursor after any existing answer.
                        view.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setSelection(stuAnswer.length)
                        view.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                            }

                            // Runs on every change, including setText calls from a recording. It
                            // stores the text as the item's answer, repaints the blanks and then
                            // updates the answered flag in quesList.
                            override fun afterTextChanged(s: Editable?) {
                                val itemSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].itemSortIndex
                                // Points childVpPosition at this item so that later jumps stay on
                                // the page being edited.
                                childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_ChildVpIndex_tkt(paperPracticeInfor, index_A, index_B, itemSortIndex)
                                //修改学生答案
                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].stuAnswer = s.toString()
                                showBlankView()
                                // When quesChildNum is larger than the count that applies (the
                                // child's item count for type 1, otherwise the number of
                                // children), flag i is true if any item of child i has an answer.
                                // Example: 5 > 2 children marks child i answered as soon as one of
                                // its items is filled.
                                if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesChildNum > if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[i].sortIndexType == 1) {
                                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[i].itemList.size
                                        } else {
                                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
                                        }) {
                                    var isAnswer = false
                                    // itemSize is the item count captured when the page was built,
                                    // so this scan covers exactly the items inflated for child i.
                                    if (itemSize > 0) {
                                        for (m in 0 until itemSize) {
                                            if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[m].stuAnswer.isNotEmpty()) {
                                                isAnswer = true
                                                break
                                            }
                                        }
                                    }
                                    ((paperPracticeInfor.typeList[index_A]).quesList[index_B]).sortIndexList[i].isAnswer = isAnswer
                                } else {
                                    // Otherwise the flag depends on this field alone: type-1
                                    // children write flag j, all other children write flag i.
                                    if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[i].sortIndexType == 1) {
                                        val isAnswer = s.toString().isNotEmpty()
                                        ((paperPracticeInfor.typeList[index_A]).quesList[index_B]).sortIndexList[j].isAnswer = isAnswer
                                    } else {
                                        val isAnswer = s.toString().isNotEmpty()
                                        ((paperPracticeInfor.typeList[index_A]).quesList[index_B]).sortIndexList[i].isAnswer = isAnswer
                                    }
                                }
                            }
                        })
                        // Each answer page also gets a recorder bound to its record button.
                        view.findViewById<Button>(R.id.BtnRecord).visibility = VISIBLE
                        val recordJDT = RecordJDT(activity)
                        recordJDT.setRecord(view.findViewById<Button>(R.id.BtnRecord))
                        recordJDT.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                            // The question audio is paused when the recorder asks for audio to
                            // stop.
                            override fun stopAudio() {
                                pauseAudio()
                            }

                            override fun showRecordResult(result: String) {
                                // Stores the result and puts it in the edit box. setText also
                                // fires afterTextChanged, which stores it again, repaints the
                                // blanks and updates the answered flag.
                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].stuAnswer = result
                                view.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setText(result)
                                view.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setSelection(result.length)
                                // Opens the keyboard on this box so the recognised text can be
                                // edited.
                                KeyboardUseHelp.openKeyboard(view.findViewById<NullMenuEditText>(R.id.EdtStuAnswer))
                            }
                        })
                        list.add(view)
                    }
                }
            }
        }
        val adapter = KBaseAnswerViewPagerAdapter(list)
        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).adapter = adapter
        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Maps the page position to an item sort index and back to a pager index, then posts
            // message 1 so the page scrolls to and focuses that blank.
            override fun onPageSelected(position: Int) {
                val itemSortIndex = PracticeInforIndexHelp.ChildVpIndex_return_ItemSortIndex(paperPracticeInfor, index_A, index_B, position)
                childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_ChildVpIndex_tkt(paperPracticeInfor, index_A, index_B, itemSortIndex)
                handler.sendEmptyMessageDelayed(1, 100)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Ties the answer pager to the keyboard. Showing the keyboard clears
        // BooleanUntils.isClickFree and shows the pager. Hiding it sets the flag, hides the pager
        // and repaints every blank without a highlight.
        KeyboardStateObserverHelp.getKeyboardStateObserver(activity).setKeyboardVisibilityListener(object : KeyboardStateObserverHelp.OnKeyboardVisibilityListener {
            override fun onKeyboardShow() {
                BooleanUntils.isClickFree = false
                if (rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == GONE) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = VISIBLE
                }
            }

            override fun onKeyboardHide() {
                BooleanUntils.isClickFree = true
                if (rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == VISIBLE) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = GONE
                    showNoBlankView()
                }
            }
        })
    }

    /**
     * Repaints every blank in the unhighlighted style and rewrites all answers. It splits
     * non-remark items into sub-blanks the same way showBlankView does.
     */
    private fun showNoBlankView() {
        val childSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (childSize > 0) {
            for (i in 0 until childSize) {
                val itemSize = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList.size
                if (itemSize > 0) {
                    for (j in 0 until itemSize) {
                        val isItemRemark = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].isRemark
                        val itemSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].itemSortIndex
                        val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].stuAnswer
                        val itemAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).itemList[j].itemAnswer
                        val newStuAnswer = ZenrerenMethod.getNewStuAnswer(stuAnswer, true)
                        if (isItemRemark) {
                            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')")
                            showBlankStuAnswer(itemSortIndex, newStuAnswer)
                        } else {
                            val answerCount = ZenrerenMethod.getKeyCount(itemAnswer, " ") + 1
                            val array = Array(answerCount) { "" }
                            if (newStuAnswer.isEmpty()) {
                                if (answerCount > 0) {
                                    for (m in 0 until answerCount) {
                                        array[m] = ""
                                    }
                                }
                            } else {
                                val arrays = ZenrerenMethod.returnArray(newStuAnswer, " ", 1)
                                if (answerCount > 0) {
                                    for (m in 0 until answerCount) {
                                        array[m] = if (arrays!!.size > m) {
                                            arrays[m]
                                        } else {
                                            ""
                                        }
                                    }
                                }
                            }
                            if (answerCount > 0) {
                                for (m in 0 until answerCount) {
                                    val childSortIndex = m + 1
                                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex-$childSortIndex','#00000000','0px','1px solid #666666')")
                                    showBlankStuAnswer("$itemSortIndex-$childSortIndex", array[m])
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when this fragment becomes or stops being the current page. If the page has loaded
     * and state is not 5, it shows the pager and, after 200 ms, selects childVpPosition and posts
     * message 1. If the page has not loaded, it only sets isShowCurrent.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (isAddView) {
                rootView?.let {
                    if (paperPracticeInfor.state != 5) {
                        it.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = VISIBLE
                        Handler().postDelayed({
                            it.findViewById<ViewPager>(R.id.VpTktStuAnswerView).currentItem = childVpPosition
                            handler.sendEmptyMessageDelayed(1, 100)
                        }, 200)
                    }
                }
            } else {
                isShowCurrent = true
            }
        } else {
            // When the fragment leaves view, a visible answer pager is hidden and the keyboard
            // closed.
            rootView?.let {
                if (it.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == VISIBLE) {
                    it.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = GONE
                    KeyboardUseHelp.closeKeyboard(activity)
                }
            }
        }
    }

    /**
     * Pauses question audio whenever the fragment pauses. This needs rootView, which initView
     * sets.
     */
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
     * Audio is paused on hide only after the fragment has been shown once, which avoids the
     * initial hidden call.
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
     * Also called by the recorder callback. The null check keeps it harmless before a view exists.
     */
    override fun pauseAudio() {
        rootView?.let {
            it.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * Answer pages in pager order. handlerBlank reads the entry at childVpPosition.
     */
    private val list = mutableListOf<View>()

    /**
     * Message 0 resolves jumpSortIndex and repaints the blanks. Message 1 does the same after 200
     * ms and, unless state is 5, also shows the pager, selects childVpPosition after 50 ms and
     * asks handlerBlank to focus it. The first message after an empty jumpSortIndex always uses
     * the first item of child 0.
     */
    private val handler: Handler = Handler { msg ->
        when (msg.what) {
            0 -> {
                jumpSortIndex = if (jumpSortIndex.isEmpty()) {
                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList[0].itemSortIndex
                } else {
                    PracticeInforIndexHelp.ChildVpIndex_return_ItemSortIndex(paperPracticeInfor, index_A, index_B, childVpPosition)
                }
                showBlankView()
            }
            1 -> {
                jumpSortIndex = if (jumpSortIndex.isEmpty()) {
                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList[0].itemSortIndex
                } else {
                    PracticeInforIndexHelp.ChildVpIndex_return_ItemSortIndex(paperPracticeInfor, index_A, index_B, childVpPosition)
                }
                // The repaint is delayed 200 ms, so it runs after the page selection and focus
                // posted 50 ms below.
                Handler().postDelayed({ showBlankView() }, 200)
                if (paperPracticeInfor.state != 5) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = VISIBLE
                    Handler().postDelayed({
                        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).currentItem = childVpPosition
                        handlerBlank.sendEmptyMessage(0)
                    }, 50)
                }
            }
        }
        false
    }
    /**
     * Focuses the edit box on the current answer page by sending it a synthetic tap, then moves
     * the cursor to the end of its text.
     */
    private val handlerBlank: Handler = Handler { msg ->
        when (msg.what) {
            0 -> {
                //模拟点击输入框以获取焦点，并将光标移到末尾
                val editText = list[childVpPosition].findViewById<NullMenuEditText>(R.id.EdtStuAnswer)
                // A down event followed by an up event, 5 px inside the box's left and top
                // offsets, makes the box take focus as a real tap would.
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, editText.left + 5F, editText.top + 5F, 0))
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, editText.left + 5F, editText.top + 5F, 0))
                val text = editText.text
                editText.setSelection(text!!.length)
            }
        }
        false
    }

    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread {
                childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_ChildVpIndex_tkt(paperPracticeInfor, index_A, index_B, position)
                handler.sendEmptyMessageDelayed(1, 100)
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val urls = ArrayList<String>()
            urls.add(img)
            DialogHelpUtils.showBigImageDialog(activity, img)//显示大图
        }
    }
}
