/*
 * Shows one child question of a paper analysis in a KWebView, chosen by index_A, index_B and
 * index_C, and marks the blanks of that question with the student's and the correct answers.
 * initView builds the HTML. For genre 42 it fills the native answer and analysis views. Otherwise
 * it calls showAnother, which wires the Android bridge and a page-finished hook. Page load, a
 * tapped blank or goToNextWbItem store a sort index in jumpSortIndex. The first two post a delayed
 * message whose handler runs showBlankView and reports the zero-based index to the listener.
 * setClickListener must run before initView, since initView and the handler dereference the
 * listener without a check.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisYDPP

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

import kotlin.math.roundToInt

/**
 * index_A picks the typeList entry and index_C the child. index_B indexes both quesDetailList and
 * quesAnswerList, so those two lists must line up.
 */
class AnalysisFragmentParentYdpp (private val activity: AppCompatActivity,val paperAnalysisInfor: PaperAnalysisInfor,
                                  val index_A: Int, val index_B: Int, val index_C: Int): KBaseFragment() {

    private var rootView: View? = null
    /**
     * Screen density, set in initView. showBlankView uses it to turn the offset returned by
     * topHeight into view pixels.
     */
    private var scale = 0f
    private var clickListener: OnClickListener? = null
    private var current_Y=0
    /**
     * Start value of the next scroll animation. It holds either the previous animation's target or
     * the last old offset reported by the scroll listener, whichever came later.
     */
    private var last_Y=0

    /**
     * Sort index of the blank to focus, as a string. Empty means none is chosen yet, and the
     * handler and the page-finished hook then default it to an item of this fragment's child.
     */
    private var jumpSortIndex: String = ""
    //延时定位到当前空并刷新高亮
    private val handler = Handler { msg: Message ->
        if (msg.what == 0) {
            // Falls back to the first item of the current child.
            if(jumpSortIndex.isEmpty()){
                jumpSortIndex=paperAnalysisInfor.typeList[index_A].
                                quesDetailList[index_B].childList[index_C].itemList.get(0).itemSortIndex
            }
            showBlankView(paperAnalysisInfor,jumpSortIndex)
            // Sort indices are 1-based, and the listener gets them 0-based, so "3" becomes
            // onClick(2). showBlankView has only started its asynchronous scroll when this runs.
            clickListener!!.onClick(jumpSortIndex.toInt() - 1)
        }
        // Returning false passes the message on to Handler.handleMessage, which is not overridden
        // here.
        false
    }

    /**
     * Gives JSInterface access to the host activity for thread switching and dialogs.
     */
    val activity_2: AppCompatActivity
        get() = activity

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_parent_ydpp
    }

    override fun initView(view: View) {
        rootView = view
        scale = resources.displayMetrics.density

        val genreID = paperAnalysisInfor.typeList[index_A].genreID
        val childAsk = paperAnalysisInfor.typeList[index_A].
                       quesDetailList[index_B].childList[index_C].childAsk
        var htmlStrAll="";


        // Genre 42 shows only the question text, prefixed with the first item's sort index, e.g.
        // "5." followed by childAsk. Page calls to clickFunction are rewritten to go through the
        // bridge named Android.
        if( genreID ==42){
            htmlStrAll=paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].
                       itemList.get(0).itemSortIndex +
                        "."+ childAsk.replace("clickFunction","Android.clickFunction");
        }else{
            // Other genres append an answer-analysis block built from every child of the question
            // by getHtmlAnalysisAll.
            var htmlStr2="<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div>" +
                         "<div style=\"color:#000000;margin-left:10;margin-right:10;\">"+
                          getHtmlAnalysisAll()+"</div>";

            htmlStrAll=childAsk.replace("clickFunction","Android.clickFunction")+"<br>"+htmlStr2;
        }

        // The last argument depends only on whether WebStyleUtils.hasTable finds a table in the
        // HTML.
        if(WebStyleUtils.hasTable(htmlStrAll)){
            WebStyleUtils.showWebViewCssStyle(activity,rootView!!.findViewById(R.id.WvChildAsk),htmlStrAll,false);
        }else{
            WebStyleUtils.showWebViewCssStyle(activity,rootView!!.findViewById(R.id.WvChildAsk),htmlStrAll,true);
        }


        // Genre 42 shows the first item's answers in native views. Other genres hide the
        // student-answer view and rely on the blanks drawn inside the page.
        if(genreID ==42){
            showCurrentTvStuAnswer(0)
        }else{
            rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).visibility=View.GONE
            showAnother(0);
        }

        // Called once per initView. A missing listener fails here.
        clickListener!!.onShowAnsweredView()

    }

    /**
     * Fills the native answer area for item index of the current child. The analysis goes through
     * getNewItemAnalysis and CustomTextViewToPicture. The student answer is shown green on a
     * match, otherwise through a formatted string resource.
     */
    fun showCurrentTvStuAnswer(index:Int){
        var itemAnswer= paperAnalysisInfor.typeList[index_A].
                          quesDetailList[index_B].childList[index_C].itemList.get(index).itemAnswer

        var stuAnswer=(paperAnalysisInfor.typeList[index_A].
                          quesAnswerList[index_B]).childAnswerList[index_C].itemList.get(index).stuAnswer
        // An empty answer becomes a placeholder text before the comparison, so it is both
        // displayed and compared as that text.
        if(stuAnswer.isNullOrEmpty()){
            stuAnswer="未填写"
        }
        var itemAnalysis= paperAnalysisInfor.typeList[index_A].
                          quesDetailList[index_B].childList[index_C].itemList.get(index).itemAnalysis

        rootView!!.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility= View.VISIBLE

        val tvAnalystic=rootView!!.findViewById<TextView>(R.id.TvItemAnalysis);
        val analystic2=ZenrerenMethod.getNewItemAnalysis(itemAnalysis);
        CustomTextViewToPicture(activity,tvAnalystic,analystic2);

        // Plain string equality. Unlike showBlankView, no getNewItemAnswer or getNewStuAnswer
        // normalization is applied here.
        if(itemAnswer==stuAnswer){
            rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).text=stuAnswer
            rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).setTextColor(Color.parseColor("#00b30d"))
        }else{
            // Only the student answer is HTML-encoded before Html.fromHtml. The item answer is
            // inserted as is.
            val html=activity.resources.getString(R.string.aibk_same_ydpp_flase_answer,TextUtils.htmlEncode(stuAnswer),itemAnswer)
            rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).text=Html.fromHtml(html)
         }
    }


    /**
     * Sets up the web view for non-42 genres: the bridge, image taps and the first jump after
     * loading. index only selects the default item when jumpSortIndex is still empty.
     */
    fun showAnother(index:Int){
        rootView!!.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility= View.GONE

        var htmlStrAll= paperAnalysisInfor.typeList[index_A].
                          quesDetailList[index_B].childList[index_C].childAsk

        // Registered under the name Android, which the rewritten clickFunction calls and
        // setWebImageClick use.
        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(htmlStrAll)), "Android")

        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                WebStyleUtils.setWebImageClick(view,"Android")

                // This default takes this fragment's child and item index, like the handler's default.
                // onPageFinished can fire more than once, and each time posts another delayed
                // jump.
                if(jumpSortIndex.isEmpty()){
                    jumpSortIndex=paperAnalysisInfor.typeList[index_A].
                                    quesDetailList[index_B].childList[index_C].itemList.get(index).itemSortIndex
                }
                // Posts message 0, which the handler turns into showBlankView plus a listener
                // callback.
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }

        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","已经到达顶端")
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA","=======oldt========"+oldt)

                // Tracks the scroll position so the next animation starts from where the user left
                // the view.
                last_Y=oldt
            }
        })
    }


    /**
     * Focuses a blank by its 1-based sort index at once, without the delay and without notifying
     * the listener.
     */
    fun goToNextWbItem( jumpIndex:Int){
        jumpSortIndex = jumpIndex.toString()
        showBlankView(paperAnalysisInfor, jumpSortIndex)
    }




    /**
     * Methods that page JavaScript calls through the bridge named Android.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // JavascriptInterface methods are called off the UI thread, so the state change and
            // the post are moved onto it.
            activity_2.runOnUiThread {
                jumpSortIndex = position
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageUrlList: MutableList<String> = ArrayList()
            imageUrlList.add(img)
            Log.e("openImage", pos.toString() + "========点击了图片=========" + img)
            // Opens the tapped image URL in a large-image dialog.
            DialogHelpUtils.showBigImageDialog(activity_2,img)
        }

    }




    /**
     * Scrolls the focused blank to the middle of the web view, then redraws every blank of the
     * question. The parameter shadows the property of the same name.
     */
    private fun showBlankView(paperAnalysisInfor: com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor, clickSortIndex: String) {
        val htmlH=(rootView!!.findViewById<KWebView>(R.id.WvChildAsk).height);
        val space_Y=htmlH;
        //先滚动定位到当前空，再设置各空的背景并显示作答
        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).evaluateJavascript("javascript:topHeight(" + "'" + "blank" + clickSortIndex + "'" + ")"
        ) { s ->
            var tops = 0
            // evaluateJavascript reports a null result as the string "null". That case targets
            // offset 0.
            if (s == "null") {
                tops = 0
            } else {
               tops =(s).toInt()
            }
            // Centers the blank. With tops 300, density 3 and a view 800 high, current_Y is 900 −
            // 400 = 500. Blanks near the top give a negative target.
            current_Y=(tops * scale).roundToInt()-space_Y/2;

            val objectAnimator=ObjectAnimator.ofInt(rootView!!.findViewById<KWebView>(R.id.WvChildAsk), "scrollY", last_Y,current_Y )
            objectAnimator.setDuration(500).start()
            // Becomes the start value of the next animation.
            last_Y=current_Y

        }

        // This loop runs before the scroll callback above, because evaluateJavascript returns at
        // once. It visits every child and item of the question, not only index_C, and reads
        // student answers with the same i and j.
        if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size > 0) {
            for (i in paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.indices) {
                if (AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList.size > 0) {
                    for (j in AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList.indices) {
                        val rightItemNumber = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList[j].itemSortIndex
                        var sortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList[j].itemAnswer
                        sortIndex= ZenrerenMethod.getNewItemAnswer(sortIndex,true);

                        var stuAnswer = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[i].itemList[j].stuAnswer
                        stuAnswer= ZenrerenMethod.getNewStuAnswer(stuAnswer,true);

                        // The focused blank gets #ceebff, '5px' and no border. Every other blank
                        // gets a transparent fill, '0px' and a 1px grey border.
                        if (rightItemNumber == clickSortIndex) {
                            rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl("javascript:setBackGroundColor(" + "'" + "blank" + rightItemNumber + "'"
                                            + ","+ "'#ceebff'"+ "," + "'5px'"+ "," +"'"+"0px solid #ffffff"+"'"+")")
                        } else {
                            rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl("javascript:setBackGroundColor(" + "'" + "blank" + rightItemNumber + "'"
                                            + ","+"'#00000000'"+ "," + "'0px'"+ "," +"'"+"1px solid #666666"+"'"+")")
                        }
                        // Both answers have already passed through the ZenrerenMethod normalizers,
                        // with true as the second argument.
                        showBlankStuAnswer(rightItemNumber, sortIndex, stuAnswer);
                    }
                }
            }
        }
    }

    /**
     * Writes one blank's content through CalledByJavaCodeWithPara. On a match it shows the correct
     * answer in green. Otherwise it shows the student answer, or a no-answer string, in red,
     * followed by the correct answer in green parentheses.
     */
    private fun showBlankStuAnswer(itemSortIndex: String, itemAnswer: String, stuAnswer: String) {
        var analysisStr=""
        if (stuAnswer.isNullOrEmpty()) {
            analysisStr = activity.getString(R.string.aibk_analysis_xz_no_stuanswer)
        }else{
            analysisStr=TextUtils.htmlEncode(stuAnswer);
        }
        // Compares the unencoded strings, so HTML encoding never affects the match.
        if (itemAnswer == stuAnswer) {
            rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl("javascript:CalledByJavaCodeWithPara(" + "'" + "blank" + itemSortIndex + "'"
                        +",'&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">"+escapeJsString(itemAnswer)+"</font>&nbsp&nbsp&nbsp&nbsp&nbsp "+"'"+")");
        } else {
            rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl("javascript:CalledByJavaCodeWithPara(" + "'" + "blank" + itemSortIndex + "'"
                        +",'&nbsp&nbsp<font color=\"#ff0000\">"+escapeJsString(analysisStr)+"</font><font color=\"#00b30d\">(" + escapeJsString(itemAnswer) + ")</font>&nbsp&nbsp '" +")")
        }
    }

    //作答内容放进单引号的js字符串中，需转义
    private fun escapeJsString(str: String): String {
        // Backslashes are doubled first, because doing it later would double the ones added before
        // quotes. For example, it's becomes it\'s, and a\b becomes a\\b.
        return str.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
    }

    /**
     * Must be called before initView and before any queued handler message runs.
     */
    fun setClickListener(clickChildListener: OnClickListener?) {
        clickListener = clickChildListener
    }

    /**
     * onClick receives the 0-based index of the focused blank. onShowAnsweredView fires at the end
     * of initView.
     */
    interface OnClickListener {
        fun onClick(index: Int)
        fun onShowAnsweredView()
    }

    /**
     * Joins the analyses of all children of the question with <br>. A question with no children
     * yields an empty string.
     */
    private fun getHtmlAnalysisAll(): String {
        var blHaveAnalysis = false
        var htmlStrAll = ""

        if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size > 0) {
            for (i in paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.indices) {
                // Type 0 adds the child's whole analysis. Type 1 adds one line per item, e.g.
                // "<b>2. </b>text". Any other value adds nothing.
                when (AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).sortIndexType) {
                    0 -> {
                        var analysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).childAnalysis
                        if (analysis.isEmpty()) {
                            analysis = activity.getString(R.string.aibk_no_text);
                        } else {
                            blHaveAnalysis = true
                        }

                        if (htmlStrAll.isEmpty()) {
                            htmlStrAll = analysis
                        } else {
                            htmlStrAll = "$htmlStrAll<br>$analysis"

                        }
                    }
                    1 -> {
                        if (AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList.size > 0) {
                            for (j in AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList.indices) {
                                val itemSortIndex = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList[j].sortIndex
                                var analysis = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, i).itemList[j].itemAnalysis

                                if (analysis.isEmpty()) {
                                    analysis = activity.getString(R.string.aibk_no_text)
                                } else {
                                    blHaveAnalysis = true
                                }
                                if (htmlStrAll.isEmpty()) {
                                    htmlStrAll = "<b>$itemSortIndex. </b>$analysis"
                                } else {
                                    htmlStrAll = "$htmlStrAll<br><b>$itemSortIndex. </b>$analysis"

                                }
                            }
                        }
                    }
                }
                // Checked after each child: while no non-empty analysis has been seen, the text
                // resets to the placeholder. With an empty first child and a second child with
                // analysis X, the result is the placeholder, <br>, then X.
                if (!blHaveAnalysis) {
                    htmlStrAll = activity.getString(R.string.aibk_no_text)
                }
            }
        }
        return htmlStrAll
    }



}
