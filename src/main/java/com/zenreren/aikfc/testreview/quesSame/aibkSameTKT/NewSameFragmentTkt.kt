/*
 * Shows one fill-in-the-blank question from a same-type question set inside a WebView-based
 * AudioComponent. The student types or dictates an answer for each blank, and once the question is
 * answered each blank shows its answer together with the analysis. showQuestionView builds the
 * stem HTML from entry index_A of sameQuesDetail, choosing the layout from sameState (0
 * unanswered, 1 answered), and loads it. When the page finishes loading, handler message 0
 * highlights the current blank and scrolls to it; unless the question is answered, it also opens
 * the ViewPager of answer inputs and the keyboard. Blanks, pager pages and the JS bridge all
 * identify items by itemSortIndex, which SameQuesIndexHelp maps to and from the pager position
 * held in childVpPosition. Every edit is written straight into the shared model and redraws all
 * blanks through JavaScript calls.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameTKT

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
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
import com.zenreren.aikfc.base.networkRequest.entity.ItemSame
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.RecordJDT
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp

/**
 * 同类题填空题作答与解析页面
 * */
class NewSameFragmentTkt(val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int) : KBaseFragment(), View.OnClickListener {

    /**
     * Set in initView and used everywhere after, with !!, so no view lookup may run before
     * initView.
     */
    private var rootView: View? = null
    /**
     * Becomes true the first time the fragment is visible to the user, so only later hides pause
     * the audio.
     */
    private var loadFinish = false
    /**
     * Index of the answer page in VpTktStuAnswerView that belongs to the current blank; set from
     * JS clicks, page changes and fragmentJumpToSortIndex, then read by both handlers.
     */
    private var childVpPosition: Int = 0
    /**
     * Screen density, used to turn the blank offset returned by the page's topHeight function into
     * view pixels.
     */
    private var scale: Float = 0.0f
    /**
     * Scroll offset the next scroll animation starts from; the scroll listener updates it and each
     * animation sets it to its end point.
     */
    private var last_Y: Int = 0
    private var current_Y: Int = 0
    /**
     * Empty until handler message 0 first runs, which then sets it to the first item; afterwards
     * it is the itemSortIndex of the highlighted blank.
     */
    private var jumpSortIndex: String = ""
    /**
     * Set once the stem page has finished loading; until then fragmentJumpToSortIndex only stores
     * the target position.
     */
    private var isAddView = false

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_tkt
    }

    /**
     * Density must be read before any blank is scrolled to. The audio bar starts hidden, and
     * showQuestionView shows it again for listening questions. The answer pager is built right
     * after the stem.
     */
    override fun initView(rootView: View) {
        scale = resources.displayMetrics.density
        this.rootView = rootView
        rootView.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        showQuestionView()
        showViewpagerEditInput()
    }

    private fun showQuestionView() {

        // A null or empty resource hides the source row; otherwise the row shows it after the
        // source label.
        val resource = sameQuesDetail[index_A].tkModel.resource
        if (resource != null) {
            if (resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                val tvSourceFrom = rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom)
                tvSourceFrom.text = "来源: $resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        val quesType = sameQuesDetail[index_A].tkModel.typeNo
        val quesCategoryID = sameQuesDetail[index_A].tkModel.genreID


        // Type S, type L or genre 18 counts as a listening question and gets the audio player,
        // guide text and article; type S keeps the player but hides the article.
        if (quesType == "S" || quesType == "L" || quesCategoryID == 18) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.VISIBLE)
            val audioPath = sameQuesDetail[index_A].tkModel.quesAudio.path
            val speechRate = sameQuesDetail[index_A].tkModel.audioSpeed
            var guide = sameQuesDetail[index_A].tkModel.quesGuidance
            // Used when the question has no guidance text.
            guide = guide ?: "请听音频，完成以下小题"

            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setMediaPath(audioPath)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setIntroduction(guide)  //设置副文本
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setPlaySpeed(speechRate.toFloat())

            val temp = sameQuesDetail[index_A].tkModel.quesAudio.article
            // An empty article shows the no-article string; otherwise the article is put into the
            // aibk_yes_article format string.
            val article: String = if (temp.isEmpty()) {
                activity.getString(R.string.aibk_no_article)
            } else {
                activity.resources.getString(R.string.aibk_yes_article, temp)
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setArticle(activity, article, false)
            if (quesType == "S") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).articleVisible(View.GONE)
            }
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        }


        // Only sameState 0 and 1 build a stem; any other value leaves it empty. Each child must
        // have at least one item, because its number is read from itemList[0].
        var htmlStems: String = ""
        val mainQuesStem = sameQuesDetail[index_A].tkModel.quesBody
        if (sameQuesDetail[index_A].tkModel.sameState == 0) {
            //未答状态
            val childNum = sameQuesDetail[index_A].tkModel.childList.size
            (0 until childNum).forEach { index_B ->
                val sortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].sortIndex
                // Example for sortIndexType 0 with main stem "Read:" and children 1 "A" and 2 "B":
                // "Read:<br>1. A<br>2. B". With an empty main stem it is "1. A<br>2. B". Type 1
                // appends childAsk with no number or line break.
                val sortIndexType = sameQuesDetail[index_A].tkModel.childList[index_B].sortIndexType
                val childAsk = sameQuesDetail[index_A].tkModel.childList[index_B].childAsk
                when (sortIndexType) {
                    0 -> {
                        if (mainQuesStem.isEmpty()) {
                            if (htmlStems.isEmpty()) {
                                htmlStems = "$sortIndex. $childAsk"
                            } else {
                                htmlStems += "<br>$sortIndex. $childAsk"
                            }
                        } else {
                            htmlStems = if (htmlStems.isEmpty()) "$mainQuesStem<br>$sortIndex. $childAsk" else "$htmlStems<br>$sortIndex. $childAsk"
                        }
                    }
                    1 -> htmlStems += childAsk //标题
                }

            }
        } else if (sameQuesDetail[index_A].tkModel.sameState == 1) {
            //已答的状态
            if (quesType == "S" || quesType == "L" || quesCategoryID == 18) {
                // Answered listening question: each numbered child is followed by its own analysis
                // block from getHtmlAnalysisSingle.
                val childNum = sameQuesDetail[index_A].tkModel.childList.size
                (0 until childNum).forEach { index_B ->
                    val sortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].sortIndex
                    val sortIndexType = sameQuesDetail[index_A].tkModel.childList[index_B].sortIndexType
                    val childAsk = sameQuesDetail[index_A].tkModel.childList[index_B].childAsk
                    when (sortIndexType) {
                        0 -> {
                            if (mainQuesStem.isEmpty()) {
                                if (htmlStems.isEmpty()) {
                                    htmlStems = "$sortIndex. $childAsk${getHtmlAnalysisSingle(index_B)}"
                                } else {
                                    htmlStems += "<br>$sortIndex. $childAsk${getHtmlAnalysisSingle(index_B)}"
                                }
                            } else {
                                htmlStems = if (htmlStems.isEmpty()) "$mainQuesStem<br>$sortIndex. $childAsk${getHtmlAnalysisSingle(index_B)}" else "$htmlStems<br>$sortIndex. $childAsk${getHtmlAnalysisSingle(index_B)}"
                            }
                        }
                        1 -> htmlStems += "$childAsk${getHtmlAnalysisSingle(index_B)}" //标题
                    }
                }

            } else {
                // Answered non-listening question: numbered children are joined with no <br>, each
                // with its own analysis. A type 1 child replaces everything built so far with the
                // main stem, its own text and the combined analysis from getHtmlAnalysisAll.
                val childNum = sameQuesDetail[index_A].tkModel.childList.size
                (0 until childNum).forEach { index_B ->
                    val sortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].sortIndex
                    val sortIndexType = sameQuesDetail[index_A].tkModel.childList[index_B].sortIndexType
                    val childAsk = sameQuesDetail[index_A].tkModel.childList[index_B].childAsk
                    when (sortIndexType) {
                        0 -> {
                            if (mainQuesStem.isEmpty()) {
                                if (htmlStems.isEmpty()) {
                                    htmlStems = "$sortIndex. $childAsk${getHtmlAnalysisSingle(index_B)}"
                                } else {
                                    htmlStems += "$sortIndex. $childAsk${getHtmlAnalysisSingle(index_B)}"
                                }
                            } else {
                                htmlStems += "$sortIndex. $childAsk${getHtmlAnalysisSingle(index_B)}"
                            }
                        }
                        1 -> htmlStems = "$mainQuesStem$childAsk${getHtmlAnalysisAll()}" //标题
                    }
                }

            }

        }

        // The clickable blanks in the HTML call clickFunction; the prefix routes them to the
        // JSInterface registered under the name "Android" further down.
        htmlStems = htmlStems.replace("clickFunction", "Android.clickFunction")
        // The long inline blank style is cut down to its underline and min-width, dropping the
        // fixed height, inline-block and centering.
        htmlStems =
            htmlStems.replace("style=\"display:inline-block;height:20px;text-align:center;text-indent:0;border-bottom:1px solid #333;min-width:70px;", "style=\"border-bottom:1px solid #333;min-width:70px;")


        // N and Q types go through setTktAsk, passing true only when the stem has no table. Every
        // other type goes through setAsk with false.
        if (WebStyleUtils.hasTable(htmlStems)) {
            if (quesType == "N" || quesType == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, htmlStems, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, htmlStems, false)
            }

        } else {
            if (quesType == "N" || quesType == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setTktAsk(activity, htmlStems, true)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setAsk(activity, htmlStems, false)
            }

        }
        // The interface is given the image URLs found in the final stem HTML.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(htmlStems)), "Android")
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object : WebViewClient() {
            // Image click hooks can only be attached after the page exists. The delayed message 0
            // then does the first highlight and positioning, and isAddView lets later jumps run at
            // once.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        // The scroll listener only logs the edges; its one effect is keeping last_Y at the
        // previous offset so the next animation starts where the page really is.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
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

    /***
     * 所有空格恢复为未选中样式并刷新作答内容
     */
    private fun showNoBlankView() {
        // Runs when the keyboard hides. It puts every blank back to a transparent fill with a 1px
        // grey underline and redraws its answer text. Element ids are "blank" plus itemSortIndex,
        // so the HTML must use the same ids.
        val childNum = sameQuesDetail[index_A].tkModel.childList.size
        (0 until childNum).forEach { index_B ->
            val itemNum = sameQuesDetail[index_A].tkModel.childList[index_B].itemList.size
            (0 until itemNum).forEach { index_C ->
                val itemSortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].itemSortIndex
                val itemAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].itemAnswer
                val stuAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].stuAnswer
                val scoreRate = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].scoreRate
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank" + itemSortIndex + "'" + "," + "'#00000000'" + "," + "'0px'" + "," + "'1px solid #666666'" + ")")
                showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer, scoreRate)
            }
        }
    }

    /**
     * Scrolls the stem to the blank named by jumpSortIndex, highlights only that blank, and
     * redraws the answer text of every blank.
     */
    private fun showBlankView() {

        val scrollMaxHeight = rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight
        // evaluateJavascript is asynchronous, so the loop below recolours the blanks before this
        // callback scrolls. The value must be a plain integer string, because it is parsed with
        // toInt.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).evaluateJavascript("javascript:topHeight('blank$jumpSortIndex')") { value ->
            val tolHeight = value!!.toInt()
            // Centres the blank, with 120px of extra offset. Example: topHeight 300, scale 2.0 and
            // wvAskHeight 800 give 600 - 400 + 120 = 320.
            current_Y = Math.round(tolHeight * scale) - scrollMaxHeight / 2 + 120

            // Animates wvAsk's scrollY over 500 ms from the last known offset to the target, then
            // keeps the target as the next start.
            val Y = ObjectAnimator.ofInt(rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAsk, "scrollY", last_Y, current_Y)
            Y.setDuration(500).start()
            last_Y = current_Y

        }

        val childNum = sameQuesDetail[index_A].tkModel.childList.size
        (0 until childNum).forEach { index_B ->
            val itemNum = sameQuesDetail[index_A].tkModel.childList[index_B].itemList.size
            (0 until itemNum).forEach { index_C ->
                val itemSortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].itemSortIndex
                val itemAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].itemAnswer
                val stuAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].stuAnswer
                val scoreRate = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].scoreRate

                // The target blank gets a light blue fill with 5px and no border; all others get
                // the plain underlined style.
                if (itemSortIndex == jumpSortIndex) {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank" + itemSortIndex + "'" + "," + "'#ceebff'" + "," + "'5px'" + "," + "'0px solid #00000000'" + ")")
                } else {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:setBackGroundColor('blank" + itemSortIndex + "'" + "," + "'#00000000'" + "," + "'0px'" + "," + "'1px solid #666666'" + ")")
                }

                showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer, scoreRate)
            }
        }
    }

    /**
     * Draws one blank's content by calling the page's CalledByJavaCodeWithPara with the blank id
     * and an HTML fragment. sameState 0 shows the student's answer; sameState 1 shows the marking;
     * any other state draws nothing.
     */
    private fun showBlankStuAnswer(itemSortIndex: String, itemAnswer: String, stuAnswer: String?, scoreRate: Double) {
        if (sameQuesDetail[index_A].tkModel.sameState == 0) {
            val stuAnswerBlank = stuAnswer ?: ""
            // A null or empty answer shows twelve black &nbsp, which draws an empty underlined
            // blank.
            if (stuAnswerBlank == "") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                        + "'" + "<font color=\"#000000\">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>" + "'" + ")")
            } else {
                // A straight apostrophe is swapped for ‘ so the visible text keeps a quote mark
                // while the '...' argument stays closed. The padding below is chosen from this
                // length, taken before encoding, so entities such as &amp; do not change the
                // width.
                val transferredMeaning = stuAnswerBlank.replace("'", "‘")
                val encodedMeaning = encodeAnswerText(transferredMeaning)
                // Shorter answers get more &nbsp on each side, so the underlined blank keeps a
                // similar width. For example, 3 chars get 4 on each side, and 5 or more get 2. One
                // char gets 5 before and 6 after. Length 0 never reaches here because the empty
                // case is handled above.
                when {
                    transferredMeaning.length >= 5 -> rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                            + "'" + "<font color=\"#00afff\">&nbsp&nbsp" + encodedMeaning + "&nbsp&nbsp</font>" + "'" + ")")

                    transferredMeaning.length == 4 -> rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                            + "'" + "<font color=\"#00afff\">&nbsp&nbsp&nbsp" + encodedMeaning + "&nbsp&nbsp&nbsp</font>" + "'" + ")")


                    transferredMeaning.length == 3 -> rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                            + "'" + "<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp" + encodedMeaning + "&nbsp&nbsp&nbsp&nbsp</font>" + "'" + ")")


                    transferredMeaning.length == 2 -> rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                            + "'" + "<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp" + encodedMeaning + "&nbsp&nbsp&nbsp&nbsp&nbsp</font>" + "'" + ")")


                    transferredMeaning.length == 1 -> rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                            + "'" + "<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp" + encodedMeaning + "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>" + "'" + ")")

                }
            }
        } else if (sameQuesDetail[index_A].tkModel.sameState == 1) {

            // Correct answer as returned by ZenrerenMethod.getNewItemAnswer; it goes into the JS
            // string as returned, without encodeAnswerText.
            val itemAnswerRate = ZenrerenMethod.getNewItemAnswer(itemAnswer, true) //答案
            // A null answer is shown as the not-filled text; apostrophes are swapped and the text
            // is encoded as in the unanswered branch.
            var itemStuAnswer = encodeAnswerText((stuAnswer ?: "未填写").replace("'", "‘"))
            // A scoreRate below 1 (for example 0.5) shows the student's answer in red and the
            // correct answer in green in brackets. A scoreRate of 1 or more shows only the green
            // correct answer, with five &nbsp on each side.
            if (scoreRate < 1) {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                        + "'" + "&nbsp&nbsp<font color=\"#ff0000\">" + itemStuAnswer + "</font><font color=\"#00b30d\">(" + itemAnswerRate + ")</font>&nbsp&nbsp ')"
                )
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio).loadUrl("javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex + "',"
                        + "'&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">" + itemAnswerRate + "</font>&nbsp&nbsp&nbsp&nbsp&nbsp '" + ")")
            }
        }
    }

    /**
     * Escapes the answer so it can sit inside a single-quoted JS string passed to loadUrl and then
     * be inserted as HTML. A backslash becomes an entity so it cannot escape the closing quote.
     * Line breaks, including U+2028 and U+2029, would end a JS string literal, so they become
     * &#10;. '%' becomes an entity so it is not read as a percent-escape of the javascript: URL.
     */
    private fun encodeAnswerText(text: String): String {
        // Example: a<b'c becomes a&lt;b&#39;c; any character not listed is copied unchanged.
        val sb = StringBuilder(text.length)
        for (c in text) {
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                '\\' -> sb.append("&#92;")
                '%' -> sb.append("&#37;")
                '\r', '\n', '\u2028', '\u2029' -> sb.append("&#10;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Entry point for jumping to a blank from outside. It maps the sort index to a pager position
     * and, once the page has loaded, runs message 0 after 100 ms; before that, the onPageFinished
     * message uses the stored position.
     */
    fun fragmentJumpToSortIndex(sortIndex: String) {
        childVpPosition = SameQuesIndexHelp.answerSheet_SortIndex_return_ChildVpIndex_tkt(sameQuesDetail, sortIndex)
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    /**
     * Wraps one child's analysis in the analysis header block, using the no-text string when the
     * analysis is empty.
     */
    private fun getHtmlAnalysisSingle(index_B: Int): String {

        var childAnalysis = sameQuesDetail[index_A].tkModel.childList[index_B].childAnalysis
        if (childAnalysis.isEmpty()) {
            childAnalysis = activity.getString(R.string.aibk_no_text)
        }
        return "<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div>" +
                "<div style=\"color:#000000;margin-left:10;margin-right:10;\">" + childAnalysis + "</div>"
    }

    /**
     * Collects analysis for all children. Type 0 children add their childAnalysis; type 1 children
     * add each item's itemAnalysis after its bold sort number. Entries are separated by <br>.
     */
    private fun getHtmlAnalysisAll(): String {

        var analysis_all = ""
        // Becomes true at the first non-empty analysis. After each child, while it is still false,
        // the collected text is replaced by the no-text string.
        var Is_ItemAnswer = false

        val childNum = sameQuesDetail[index_A].tkModel.childList.size
        (0 until childNum).forEach { index_B ->

            val sortIndexType = sameQuesDetail[index_A].tkModel.childList[index_B].sortIndexType
            when (sortIndexType) {
                0 -> {
                    var childAnalysis = sameQuesDetail[index_A].tkModel.childList[index_B].childAnalysis
                    if (childAnalysis.isEmpty()) {
                        childAnalysis = activity.getString(R.string.aibk_no_text)
                    } else {
                        Is_ItemAnswer = true
                    }
                    analysis_all = if (analysis_all.isEmpty()) {
                        childAnalysis
                    } else {
                        "$analysis_all<br>$childAnalysis"
                    }
                }

                1 -> {
                    val childNum = sameQuesDetail[index_A].tkModel.childList[index_B].itemList.size
                    (0 until childNum).forEach { index_C ->
                        val sortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].sortIndex
                        var itemAnalysis = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[index_C].itemAnalysis
                        if (itemAnalysis.isEmpty()) {
                            itemAnalysis = activity.getString(R.string.aibk_no_text)

                        } else {
                            Is_ItemAnswer = true
                        }
                        if (analysis_all.isEmpty()) {
                            analysis_all = "<b>" + sortIndex + ". " + "</b>" + itemAnalysis
                        } else {
                            analysis_all += "<br>" + "<b>" + sortIndex + ". " + "</b>" + itemAnalysis
                        }
                    }
                }
            }
            if (!Is_ItemAnswer) {
                analysis_all = activity.getString(R.string.aibk_no_text)
            }
        }
        return "<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div>" +
                "<div style=\"color:#000000;margin-left:10;margin-right:10;\">" + analysis_all + "</div>"
    }


    private var list: MutableList<View>? = ArrayList()
    /**
     * Builds one answer page per item across all children in order, so a page index counts items.
     * Example: children with 2 and 3 items give pages 0 to 4, and page 2 is the first item of the
     * second child.
     */
    private fun showViewpagerEditInput() {
        // Clearing first keeps pages from piling up if the pager is built more than once.
        list?.clear()
        val childNum = sameQuesDetail[index_A].tkModel.childList.size
        (0 until childNum).forEach { childIndex ->
            val itemNum = sameQuesDetail[index_A].tkModel.childList[childIndex].itemList.size
            (0 until itemNum).forEach { itemIndex ->

                val vpView = LayoutInflater.from(getActivity()).inflate(R.layout.aibk_adapter_parent_tkt, null)
                val itemSortIndex = sameQuesDetail[index_A].tkModel.childList[childIndex].itemList[itemIndex].itemSortIndex
                val stuAnswer = sameQuesDetail[index_A].tkModel.childList[childIndex].itemList[itemIndex].stuAnswer ?: ""
                vpView.findViewById<TextView>(R.id.TvItemSortIndex).text = "$itemSortIndex."
                // The saved answer is filled in before the watcher is added, so this setText does
                // not write back to the model or redraw.
                vpView.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setText(stuAnswer)
                vpView.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setSelection(stuAnswer.length)
                vpView.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // Each page's watcher captures its own childIndex and itemIndex, so edits
                        // go straight into that item's stuAnswer in the shared model.
                        sameQuesDetail[index_A].tkModel.childList[childIndex].itemList[itemIndex].stuAnswer = s.toString()
                        // Redraws every blank, and re-scrolls to the current one, on each
                        // keystroke.
                        showBlankView()

                        // When quesChildNum equals the number of children, an item counts as
                        // answered if any item of its child has text. Otherwise only this item's
                        // own text decides.
                        if (sameQuesDetail[index_A].tkModel.quesChildNum == childNum) {
                            //子题项数等于总题项数，小题处理

                            var isAnswer = false
                            val itemItemNum = sameQuesDetail[index_A].tkModel.childList[childIndex].itemList.size
                            if (itemItemNum > 0) {
                                (0 until itemItemNum).forEach { itemItem_Index ->
                                    val itemItemStuAnswer = sameQuesDetail[index_A].tkModel.childList[childIndex].itemList[itemItem_Index].stuAnswer
                                    if (!itemItemStuAnswer.isNullOrEmpty()) {
                                        isAnswer = true
                                        // return@forEach only skips the rest of this iteration;
                                        // the loop goes on, and isAnswer stays true.
                                        return@forEach
                                    }
                                }
                            }


                            //同步小题的作答状态
                            sameQuesDetail[index_A].tkModel.childList[childIndex].itemList[itemIndex].isAnswer = isAnswer

                        } else {
                            //子题项数不等于总题项数，题项处理
                            sameQuesDetail[index_A].tkModel.childList[childIndex].itemList[itemIndex].isAnswer = s.toString().isNotEmpty()

                        }
                    }
                })

                //语音识别功能
                vpView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
                // Each page gets its own recorder bound to its record button.
                val jdt = RecordJDT(activity)
                jdt.setRecord(vpView.findViewById<Button>(R.id.BtnRecord))
                jdt.setCallBackRecordListener(object : RecordJDT.OnCallBackRecordListener {
                    override fun showRecordResult(result: String) {
                        // The model is set first; setText then fires the watcher, which stores the
                        // same text again and redraws the blanks.
                        sameQuesDetail[index_A].tkModel.childList[childIndex].itemList[itemIndex].stuAnswer = result
                        vpView.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setText(result)
                        vpView.findViewById<NullMenuEditText>(R.id.EdtStuAnswer).setSelection(result.length)
                    }

                    override fun stopAudio() {
                        // Pauses the question audio whenever the recorder asks it to.
                        pauseAudio()
                    }
                })

                list!!.add(vpView)
            }
        }


        // The pages are the views in list, so list must not be cleared or reordered while the
        // pager shows them.
        val adapter = KBaseAnswerViewPagerAdapter(list!!)
        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).setAdapter(adapter)
        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                val itemSortIndex = SameQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(sameQuesDetail, index_A, position)
                // The page position is turned into an item sort index and back into a position,
                // then message 0 runs after 500 ms to move the highlight to that blank.
                childVpPosition = SameQuesIndexHelp.SortIndex_return_ChildVpIndex_tkt(sameQuesDetail, itemSortIndex)
                handler.sendEmptyMessageDelayed(0, 500)
            }
        })
        // The observer is taken from the activity, so this listener is set on an activity-wide
        // observer.
        KeyboardStateObserverHelp.getKeyboardStateObserver(activity).setKeyboardVisibilityListener(object : KeyboardStateObserverHelp.OnKeyboardVisibilityListener {
            override fun onKeyboardShow() {
                // The global click flag is off while the keyboard is up, and the answer pager is
                // shown.
                BooleanUntils.isClickFree = false
                if (rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == View.GONE) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.VISIBLE
                }
            }

            override fun onKeyboardHide() {
                BooleanUntils.isClickFree = true
                if (rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility == View.VISIBLE) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.GONE
                    // Hiding the keyboard hides the pager and puts all blanks back to the plain
                    // style.
                    showNoBlankView()
                }
            }
        })
    }

    /**
     * The first visible call marks the fragment as loaded. Later hides, such as when the parent
     * ViewPager switches pages, pause the audio.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {  //第二次加载  viewpage切换时就会调用此方法
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }


    /**
     * Message 0 chooses the blank to highlight: the first item on the first run, and afterwards
     * the item at childVpPosition. It then redraws the blanks. Returning false leaves the message
     * to the default handleMessage, which does nothing here.
     */
    private val handler = Handler {
        when (it.what) {
            0 -> {
                if (jumpSortIndex.isEmpty()) {
                    //初始化定位
                    jumpSortIndex = sameQuesDetail[index_A].tkModel.childList[0].itemList[0].itemSortIndex
                } else {
                    jumpSortIndex = SameQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(sameQuesDetail, index_A, childVpPosition)
                }
                showBlankView()

                // Only questions not yet answered open the input. After 50 ms the pager is on the
                // right page, the keyboard opens on that page's field, and the caret is placed.
                if (sameQuesDetail[index_A].tkModel.sameState != 1) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.VISIBLE
                    Handler().postDelayed({
                        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).setCurrentItem(childVpPosition)
                        KeyboardUseHelp.openKeyboard(list!![childVpPosition].findViewById<NullMenuEditText>(R.id.EdtStuAnswer))
                        handlerBlank.sendEmptyMessage(0)
                    }, 50)
                }

            }
        }
        false
    }
    /**
     * Sends a synthetic tap, down then up, 5px inside the current page's input so the field takes
     * focus. It then moves the caret to the end of the text.
     */
    private val handlerBlank = Handler {
        when (it.what) {
            0 -> {
                var edittext = list!![childVpPosition].findViewById<NullMenuEditText>(R.id.EdtStuAnswer) //当前作答页的输入框

                edittext.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, (edittext.left + 5).toFloat(), (edittext.top + 5).toFloat(), 0))
                edittext.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (edittext.left + 5).toFloat(), (edittext.top + 5).toFloat(), 0))

                edittext.setSelection(edittext.text!!.length)
            }
        }
        false
    }

    /**
     * Methods here are called from page JavaScript under the name "Android", not on the UI thread.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        fun clickFunction(position: String) {
            // View and handler work has to run on the UI thread, so the whole click is moved
            // there.
            activity.runOnUiThread {
                // The clicked blank's sort index becomes the pager position, and message 0 is sent
                // at once to highlight the blank. In the unanswered state, the pager is also shown
                // and, after 200 ms, moved to the page with the keyboard opened.
                childVpPosition = SameQuesIndexHelp.SortIndex_return_ChildVpIndex_tkt(sameQuesDetail, position)
                handler.sendEmptyMessage(0)
                if (sameQuesDetail[index_A].tkModel.sameState == 0) {
                    rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).visibility = View.VISIBLE
                    Handler().postDelayed({
                        rootView!!.findViewById<ViewPager>(R.id.VpTktStuAnswerView).setCurrentItem(childVpPosition)
                        KeyboardUseHelp.openKeyboard(list!![childVpPosition].findViewById<NullMenuEditText>(R.id.EdtStuAnswer))
                        handlerBlank.sendEmptyMessage(0)
                    }, 200)
                }
            }
        }

        /**
         * Called by the image click hooks that onPageFinished attaches; it opens the tapped image
         * in a large image dialog.
         */
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageList = ArrayList<String>()
            imageList.add(img)
            // 点击图片后触发
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity, img)  //点击图片的放大功能
        }
    }

    /**
     * The null check allows this to be called before initView has set the root view.
     */
    override fun pauseAudio() {
        if (rootView != null) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
        }
    }

    /**
     * The player is released when the fragment is destroyed, after which the component is not
     * played again.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).releaseMusic()
    }

    override fun onClick(v: View?) {
    }

    /**
     * Whenever menu visibility changes, an open answer pager is hidden and the keyboard is closed;
     * nothing happens before the view exists.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (rootView != null) {
            val videoPlayer: ViewPager = rootView!!.findViewById(R.id.VpTktStuAnswerView)
            if (videoPlayer.visibility == View.VISIBLE) {
                videoPlayer.visibility = View.GONE
                KeyboardUseHelp.closeKeyboard(activity)
            }
        }
    }


}
