/*
 * Shows one child question of a same-type practice question in a WebView, with its fill-in blanks
 * styled and filled with the student's answers. initView takes the child at childList[index_B] of
 * sameQuesDetail[index_A]. For genreID 42 it puts the answer to that child's first item in a
 * native TextView; otherwise showAnother wires up the page's JavaScript bridge and page-load hook.
 * After a page load or a tap on a blank, jumpSortIndex is set and a delayed handler message runs
 * showBlankView, which scrolls, repaints every blank and reports the active blank to the listener.
 * setClickListener must be called before initView.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameYDPP

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Html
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
import com.zenreren.aikfc.base.networkRequest.entity.ChildSame
import com.zenreren.aikfc.base.networkRequest.entity.ItemSame
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.CustomTextViewToPicture
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R

/**
 * index_A selects the question inside sameQuesDetail and index_B the child inside its childList;
 * both are used with get and !! without bounds checks, so they must be in range.
 */
class SameFragmentParentYdpp(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int
) :
    KBaseFragment() {


    //设置监听控制器
    private var clickListener: OnClickListener? = null

    /**
     * Set in initView and used for every later view lookup, so any method called before initView
     * throws on the !! dereference.
     */
    private var rootView: View?=null

    /**
     * Screen density, used to turn pixel offsets returned by the page's script into view pixels
     * for scrollY.
     */
    private var scale=0f
    /**
     * Scroll position the next scroll animation starts from; the scroll listener updates it as the
     * user scrolls, and showBlankView sets it to each new target.
     */
    private var last_Y = 0
    private var current_Y=0
    /**
     * itemSortIndex of the highlighted blank, kept as text; blanks in the page have the id "blank"
     * plus this value. Empty means none chosen yet, and the handler then falls back to the first
     * item of child index_B.
     */
    private var jumpSortIndex:String=""
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_parent_ydpp
    }

    override fun initView(view: View) {
        rootView=view
        scale=resources.getDisplayMetrics().density
        when (sameQuesDetail[index_A]?.tkModel?.genreID) {
            42 -> {
                val html = (sameQuesDetail[index_A]?.tkModel?.childList?.get(index_B) as ChildSame).childAsk
                // Inline handlers in the question HTML call clickFunction; prefixing them routes
                // the calls to the JSInterface that showAnother registers under the name
                // "Android".
                var htmlAll = html.replace("clickFunction", "Android.clickFunction")
                // Numbers the child from one, e.g. index_B 2 makes the page start with "3.".
                val htmlIndex = "${index_B + 1}."
                htmlAll = htmlIndex + htmlAll
                // The last argument is false when the HTML contains a table and true otherwise;
                // both branches pass the same page.
                if (WebStyleUtils.hasTable(htmlAll)) {
                    WebStyleUtils.showWebViewCssStyle(
                        activity as Context,
                        rootView!!.findViewById(R.id.WvChildAsk),
                        htmlAll,
                        false
                    )
                } else {
                    WebStyleUtils.showWebViewCssStyle(
                        activity,
                        rootView!!.findViewById(R.id.WvChildAsk),
                        htmlAll,
                        true
                    )
                }
                // For this type the answer shown natively comes from item 0 of child index_B only.
                showCurrentTvStuAnswer(index_B)

            }
            else -> {
                val html = (sameQuesDetail[index_A]?.tkModel?.childList?.get(index_B) as ChildSame).childAsk
                var htmlAll = html.replace("clickFunction", "Android.clickFunction")
                if (sameQuesDetail!![index_A]?.tkModel?.sameState == 1) {     //只有订正后才显示全部解析。
                    // A blue heading, then the combined analysis built by htmlAnalysisAll, added
                    // below the question only when sameState is 1.
                    val htmlAnalysis =
                        "<div style=\"color:#00afff;margin-top:10\">【答案解析】 </div>" + "<div style=\"color:#000000;margin-left:10;margin-right:10;\">$htmlAnalysisAll</div>"
                    htmlAll = "$htmlAll<br>$htmlAnalysis"
                }
                if (WebStyleUtils.hasTable(htmlAll)) {
                    WebStyleUtils.showWebViewCssStyle(
                        activity as Context,
                        rootView!!.findViewById(R.id.WvChildAsk),
                        htmlAll,
                        false
                    )
                } else {
                    WebStyleUtils.showWebViewCssStyle(
                        activity,
                        rootView!!.findViewById(R.id.WvChildAsk),
                        htmlAll,
                        true
                    )
                }
                // In this branch the answers are written into the blanks inside the page, so the
                // native answer line is hidden.
                rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).visibility=View.GONE
                // Index 0 makes the first item of child index_B the default highlighted blank on
                // the first page load.
                showAnother(0)
            }
        }
        // Throws if setClickListener has not been called yet.
        clickListener!!.onShowAnsweredView()
    }



    /**
     * Reads item 0 of child index. With sameState 0 it shows the raw answer in grey and hides the
     * analysis; otherwise it shows the analysis and a green answer when it matches itemAnswer, or
     * the formatted wrong-answer string.
     */
    fun showCurrentTvStuAnswer(index:Int) {
        val itemAnswer = ((sameQuesDetail[index_A]?.tkModel?.childList?.get(index) as ChildSame).itemList?.get(
            0
        ) as ItemSame).itemAnswer
        var stuAnswer = ((sameQuesDetail!![index_A]?.tkModel?.childList?.get(index) as ChildSame).itemList!![0] as ItemSame).stuAnswer
        // Null becomes "" so the uncorrected view shows an empty line instead of failing on a null
        // text.
        if (stuAnswer.isNullOrEmpty()) {
            stuAnswer = ""
        }
        val itemAnalysis = ((sameQuesDetail!![index_A]?.tkModel?.childList?.get(index) as ChildSame).itemList!![0] as ItemSame).itemAnalysis
        if (sameQuesDetail!![index_A]?.tkModel?.sameState == 0) {
            rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).text = stuAnswer
            rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).setTextColor(Color.parseColor("#666666"))
            rootView!!.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.GONE
        } else {
            // After correction an empty answer is shown as a label, and that label is what is
            // compared with itemAnswer below.
            if (stuAnswer.isNullOrEmpty()) {
                stuAnswer = "未填写"
            }
            rootView!!.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.VISIBLE
            CustomTextViewToPicture(activity as Context, rootView!!.findViewById<TextView>(R.id.TvItemAnalysis),
                ZenrerenMethod.getNewItemAnalysis(itemAnalysis)
            )
            if (itemAnswer == stuAnswer) {
                rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).text = stuAnswer
                rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).setTextColor(Color.parseColor("#00b30d"))
            } else {
                // The resource is filled with the student's answer first and the correct answer
                // second, then parsed as HTML for its styling.
                rootView!!.findViewById<AppCompatTextView>(R.id.TvStuAnswer).text = Html.fromHtml(
                    activity.resources.getString(
                        R.string.aibk_same_ydpp_flase_answer,
                        stuAnswer,
                        itemAnswer
                    )
                )
            }
        }
    }


    fun showAnother(index: Int) {
        // Both branches hide the analysis panel, so sameState does not change the outcome here.
        if (sameQuesDetail!![index_A]?.tkModel?.sameState == 0) {
            rootView!!.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.GONE
        } else {
            rootView!!.findViewById<LinearLayout>(R.id.LlItemAnalysis).visibility = View.GONE
        }
        val html = sameQuesDetail.get(index_A)!!.tkModel!!.childList!![index_B].childAsk
        // Image URLs are taken from the raw childAsk; the interface name must match the "Android."
        // prefix added in initView.
        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).addJavascriptInterface(
            JSInterface(activity as Context, WebStyleUtils.returnImageUrlsFromHtml(html)),
            "Android"
        )
        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).setWebViewClient(object : WebViewClient() {
            // Runs after every page load. Once jumpSortIndex holds a value it is kept, so a reload
            // re-highlights the same blank.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                if (jumpSortIndex.isNullOrEmpty()) {
                    // On the first load this defaults to item index of child index_B. initView passes 0,
                    // so the first blank is highlighted.
                    jumpSortIndex = sameQuesDetail[index_A]!!.tkModel!!.childList!![index_B].itemList!![index]!!.itemSortIndex
                }
                // Message 0 is the only one the handler acts on; it scrolls, repaints and notifies
                // the listener.
                handler.sendEmptyMessageDelayed(0, 100)//延时0.1秒
            }
        })
        /**
         * H5滚动事件
         */
        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener{
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            // Records the previous vertical offset so the next animation starts from where the
            // user left the page.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========" + oldt)
                last_Y=oldt
            }

        })
    }

    /**
     * Public way to select a blank by sort index; unlike the handler path, it does not call the
     * listener's onClick.
     */
    fun goToNextWbItem(jumpIndex:Int){
        jumpSortIndex = jumpIndex.toString()
        showBlankView(sameQuesDetail,jumpSortIndex)
    }


    /**
     * 根据当前展示的题目和用户答案，更新整体布局
     * @param sameQuesDetail
     * @param clickSortIndex
     */
    private fun showBlankView(sameQuesDetail: SameQuesDetail?, clickSortIndex: String) {
        // The height is read now and captured by the asynchronous callback below.
        val kWvHeight=rootView!!.findViewById<KWebView>(R.id.WvChildAsk).height
        //滑动到可视区域
        rootView!!.findViewById<KWebView>(R.id.WvChildAsk).evaluateJavascript("javascript:topHeight(\'blank$clickSortIndex\')") { s ->
            val offectHeight = if (s == "null") 0 else s!!.toInt()
            //核心计算
            current_Y=Math.round(offectHeight * scale) - (kWvHeight / 2)//H5的像素需*像素密度
            // The target computed just above centres the blank: a script offset of 300 at density
            // 2.0 gives 600, minus half of an 800-pixel view gives 200. A "null" result counts as
            // offset 0.
            val objectAnimator: ObjectAnimator = ObjectAnimator.ofInt(rootView!!.findViewById<KWebView>(R.id.WvChildAsk), "scrollY", last_Y, current_Y)
            objectAnimator.setDuration(500).start()
            // The next animation starts from this target, unless a scroll event overwrites it
            // first.
            last_Y=current_Y
        }
        //刷新所有区域
        for (i in 0 until sameQuesDetail!![index_A]!!.tkModel!!.childList!!.size) {
            // Walks every child and item, not just child index_B, and runs right away without
            // waiting for the scroll callback.
            for (j in 0 until sameQuesDetail[index_A]!!.tkModel!!.childList!![i].itemList!!.size) {
                val itemSortIndex = sameQuesDetail[index_A]!!.tkModel!!.childList!![i].itemList!![j].itemSortIndex
                val itemAnswer = sameQuesDetail[index_A]!!.tkModel!!.childList!![i].itemList!![j].itemAnswer
                val stuAnswer = sameQuesDetail[index_A]!!.tkModel!!.childList!![i].itemList!![j].stuAnswer
                // The selected blank gets a light-blue fill; every other blank gets a transparent
                // fill and a 1px #666666 border.
                if (clickSortIndex == itemSortIndex) {
                    rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl(
                        "javascript:setBackGroundColor('blank$itemSortIndex','#ceebff','5px','0px solid #00000000')"
                    )
                } else {
                    rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl(
                        "javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')"
                    )
                }
                showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer)
            }
        }
    }

    //转义后放入JS单引号字符串
    private fun escapeJs(text: String?): String =
        text.toString().replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")

    /**
     * Writes one blank's content through the page function CalledByJavaCodeWithPara. Each value
     * passes through escapeJs, which escapes backslashes first so the later escapes are not
     * doubled, e.g. it's becomes it\'s. Any sameState other than 0 or 1 writes nothing.
     */
    private fun showBlankStuAnswer(itemSortIndex: String?, itemAnswer: String?, stuAnswer: String?) {
        if (sameQuesDetail!![index_A]?.tkModel?.sameState == 0) { //未订正显示学生答案
            // Before correction, only the student's answer is shown, in blue, padded with five
            // spaces on each side.
            val html = stuAnswer ?: ""
            rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl(
                "javascript:CalledByJavaCodeWithPara("
                        + "'blank"+ itemSortIndex + "','<font color=\"#00afff\">" +
                        "&nbsp&nbsp&nbsp&nbsp&nbsp" + escapeJs(html) + "&nbsp&nbsp&nbsp&nbsp&nbsp</font>')"
            )
        } else if (sameQuesDetail!![index_A]?.tkModel?.sameState == 1) { //订正后显示填空答案和 正确答案
            var htmlResponse = stuAnswer
            // An empty answer is replaced by a label only in the wrong-answer display; the
            // comparison below still uses the original stuAnswer.
            if (htmlResponse.isNullOrEmpty()) {
                htmlResponse = activity!!.getString(R.string.aibk_analysis_xz_no_stuanswer)
            }
            if (itemAnswer == stuAnswer) { //答对了
                rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl(
                    "javascript:CalledByJavaCodeWithPara("
                            + "'blank"+ itemSortIndex+ "','&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">" +
                            escapeJs(itemAnswer) + "</font>&nbsp&nbsp&nbsp&nbsp&nbsp ')"
                )
            } else { //答错了
                // A wrong answer shows the student's text in red, followed by the correct answer
                // in green parentheses.
                rootView!!.findViewById<KWebView>(R.id.WvChildAsk).loadUrl(
                    "javascript:CalledByJavaCodeWithPara("
                            + "'blank"+ itemSortIndex+ "','&nbsp&nbsp<font color=\"#ff0000\">" + escapeJs(htmlResponse) + "</font>" +
                            "<font color=\"#00b30d\">(" + escapeJs(itemAnswer) + ")</font>&nbsp&nbsp ')"
                )
            }
        }
    }


    /**
     * 设置监听事件，点击前往 n页调用执行
     *
     * @param clickChildListener
     */
    fun setClickListener(clickChildListener: OnClickListener?) {
        clickListener = clickChildListener
    }

     /**
      * onClick receives the zero-based blank index; onShowAnsweredView is called once at the end
      * of initView.
      */
     interface OnClickListener {
        fun onClick(index: Int)
        fun onShowAnsweredView()
    }


    /**
     * Shared by page loads and taps in the page, so both paths end in the same scroll, repaint and
     * notification.
     */
    private val handler = Handler { msg ->
        if (msg.what == 0) {
            if (jumpSortIndex.isNullOrEmpty()){
                jumpSortIndex = sameQuesDetail[index_A]!!.tkModel!!.childList!![index_B]
                    .itemList!![0]!!.itemSortIndex
            }
            showBlankView(sameQuesDetail,jumpSortIndex)
            // Sort indexes are one-based text, so "3" is reported as 2; a value that is not an
            // integer makes toInt throw.
            clickListener!!.onClick(jumpSortIndex.toInt() - 1)
        }
        // Returning false lets the Handler also pass the message to handleMessage.
        false
    }



    /**
     * Joins the analyses of all children with <br>: sortIndexType 0 adds the child's own analysis,
     * 1 adds each item as a bold sort index followed by its analysis, and other types add nothing.
     * Empty analyses become the no-text string.
     */
    private val htmlAnalysisAll: String
        get() {
            var htmlBuider = StringBuilder()
            var isAnalysisTrue=false
            for (index11 in 0 until sameQuesDetail[index_A]!!.tkModel!!.childList!!.size) {
                when (sameQuesDetail[index_A]?.tkModel?.childList!![index11]?.sortIndexType) {
                    0 -> {
                        var childAnswer = sameQuesDetail[index_A]!!.tkModel!!.childList!![index11].childAnalysis
                        if (childAnswer.isNullOrEmpty()) {
                            childAnswer = activity!!.getString(R.string.aibk_no_text)
                        } else {
                            isAnalysisTrue=true
                        }
                        if (htmlBuider.isEmpty()) {
                            htmlBuider = StringBuilder(childAnswer)
                        } else {
                            htmlBuider = StringBuilder(htmlBuider.toString() + "<br>" + childAnswer)
                        }
                    }
                    1 -> for (i in 0 until sameQuesDetail[index_A]!!.tkModel!!.childList!![index11]!!.itemList!!.size) {
                        val itemIndex = sameQuesDetail[index_A]!!.tkModel!!.childList!![index11]!!.itemList!![i]!!.sortIndex
                        var itemAnalysis = sameQuesDetail[index_A]!!.tkModel!!.childList!![index11]!!.itemList!![i]!!.itemAnalysis
                        if (itemAnalysis.isNullOrEmpty()) {
                            itemAnalysis = activity!!.getString(R.string.aibk_no_text)
                        } else {
                            isAnalysisTrue=true
                        }
                        htmlBuider = if (htmlBuider.isEmpty()) {
                            StringBuilder("<b>" + itemIndex + ". </b>" + itemAnalysis)
                        } else {
                            StringBuilder(htmlBuider.toString() + "<br>" + "<b>" + itemIndex + ". </b>" + itemAnalysis)
                        }
                    }
                }
                // Checked after each child, so while every analysis so far is empty the text
                // collapses to one placeholder. With analyses "" then "A", the result is the
                // placeholder, then <br>, then A.
                if (!isAnalysisTrue){
                    htmlBuider = StringBuilder(activity!!.getString(R.string.aibk_no_text))
                }
            }
            return htmlBuider.toString()
        }


    /**
     * Bridge object exposed to page scripts as "Android".
     */
    internal inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // Bridge methods are called off the main thread, so state changes and handler posts
            // are moved onto the UI thread.
            activity.runOnUiThread { //position为当前题目的 小题序号
                jumpSortIndex = position
                handler.sendEmptyMessageDelayed(0,100)//延时0.1秒
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val urls = ArrayList<String>()
            urls.add(img)
            Log.e(
                "openImage",
                "$pos========点击了图片=========$img"
            )
            // Shows the tapped image enlarged; pos is only logged.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }
}
