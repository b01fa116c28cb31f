/*
 * Shows one favourited question-bank question in a WebView, with an audio player for listening
 * ("S") questions and the answer analysis embedded in the HTML. initView hides the optional panels
 * and calls showQuestionView, which builds the HTML and loads it. It also installs the "Android"
 * JavaScript bridge and the page and scroll listeners. When the page finishes loading, a delayed
 * handler message runs showBlankView for the item held in JumpSortindex. showBlankView scrolls to
 * that blank, highlights it and fills every blank with its answer. jumpToSortIndex and taps on
 * blanks reuse the same path, sharing JumpSortindex, last_Y and current_Y.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteTKT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp
import kotlinx.android.synthetic.main.aibk_fragment_favourite_model_tkt.view.*
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 收藏,题库题
 */
class FavouriteFragmentTkt(
    @get:JvmName("getActivity_2") val hostActivity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail,
) : KBaseFragment(), View.OnClickListener {

    private lateinit var rootView: View
    /**
     * Screen density set in initView, used to turn page heights reported by JavaScript into
     * physical pixels.
     */
    private var scale = 0f
    /**
     * Scroll target in pixels computed by the last showBlankView call.
     */
    private var current_Y: Int = 0
    /**
     * Starting scrollY for the next jump animation, updated by the scroll listener and after each
     * animation.
     */
    private var last_Y: Int = 0
    /**
     * itemSortIndex of the blank to focus. It is empty until the first page load or a
     * jumpToSortIndex call sets it.
     */
    private var JumpSortindex = ""
    /**
     * Message 0 runs showBlankView on the handler's thread. Returning false lets
     * Handler.handleMessage also see the message.
     */
    private val handler = Handler(Handler.Callback { msg: Message ->
        when (msg.what) {
            0 -> {
                showBlankView(JumpSortindex)
            }
        }
        false
    })

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_favourite_model_tkt
    }

    override fun initView(rootView: View) {
        // Must be set before any showBlankView call, which multiplies by it.
        scale = resources.displayMetrics.density
        this.rootView = rootView
        rootView.RlAudioPlayer.visibility = View.GONE
        rootView.RlArticleView.visibility = View.GONE
        rootView.IvPlayOrPause.setOnClickListener(this)
        rootView.IBtnArticle.visibility = View.GONE
        // Panels are hidden first so that showQuestionView only has to turn on the ones that
        // apply.
        showQuestionView()
    }

    private fun showQuestionView() {
        // The source line is shown only for a non-null, non-empty resource; null and "" both hide
        // it.
        if (singleFavouriteDetail.quesDetail.resource != null) {
            val sourceFrom = singleFavouriteDetail.quesDetail.resource
            if (sourceFrom.isNullOrEmpty()) {
                rootView.IncludeQuesInformationView.visibility = View.GONE
            } else {
                rootView.IncludeQuesInformationView.visibility = View.VISIBLE
                rootView.IncludeQuesInformationView.findViewById<TextView>(R.id.TvSourceFrom).text =
                    "来源: " + sourceFrom
            }
        } else {
            rootView.IncludeQuesInformationView.visibility = View.GONE
        }
        val typeNo = singleFavouriteDetail.quesDetail.typeNo
        if (typeNo == "S") {
            val TotalDuration = singleFavouriteDetail.quesDetail.quesAudio.timeLength
            // UTC keeps the local zone offset out of a duration. For example, timeLength 95
            // becomes 95000 ms and is shown as "01:35".
            val formatTime = SimpleDateFormat("mm:ss", Locale.CHINA)
            formatTime.timeZone = TimeZone.getTimeZone("UTC")
            rootView.TvAudioTotalTime.text = formatTime.format(1000 * TotalDuration)
            rootView.RlAudioPlayer.visibility = View.VISIBLE
        } else {
            rootView.RlAudioPlayer.visibility = View.GONE
        }

        val mChildAlias = singleFavouriteDetail.quesDetail.quesBody

        // For "S" questions each child carries its own analysis; for other types one combined
        // analysis is appended after the loop.
        var QuesShowContext: String
        val SourceContext = StringBuilder()
        if (typeNo == "S") {
            val childNumber = singleFavouriteDetail.quesDetail.childList.size
            for (j in 0 until childNumber) {
                val singleIndex =
                    singleFavouriteDetail.quesDetail.childList[j].itemList[0].sortIndex
                val singleType =
                    singleFavouriteDetail.quesDetail.childList[j].sortIndexType
                val singleContext =
                    singleFavouriteDetail.quesDetail.childList[j].childAsk
                when (singleType) {
                    // Type 0 children are joined as "index. ask" lines separated by <br>. A
                    // non-empty quesBody instead restarts the text as body plus this child's ask,
                    // so only the last such child survives.
                    0 -> {
                        if (mChildAlias.isEmpty()) {
                            if (SourceContext.isEmpty()) {
                                SourceContext.append(singleIndex)
                                    .append(". ")
                                    .append(singleContext)
                                    .append(getHtmlAnalysisSingle(j))
                            } else {
                                SourceContext.append("<br>")
                                    .append(singleIndex)
                                    .append(". ")
                                    .append(singleContext)
                                    .append(getHtmlAnalysisSingle(j))
                            }
                        } else {
                            // the question body replaces everything built so far
                            SourceContext.clear()
                                .append(mChildAlias)
                                .append("<br>")
                                .append(singleContext)
                                .append(getHtmlAnalysisSingle(j))
                        }
                    }
                    1 -> {
                        // A type 1 child discards earlier text and shows the body directly
                        // followed by its ask, with no number or <br>.
                        SourceContext.clear()
                            .append(mChildAlias)
                            .append(singleContext)
                            .append(getHtmlAnalysisSingle(j))
                    }
                }
            }
        } else {
            val childNumber = singleFavouriteDetail.quesDetail.childList.size
            for (j in 0 until childNumber) {
                val singleIndex =
                    singleFavouriteDetail.quesDetail.childList[j].itemList[0].sortIndex
                val singleType =
                    singleFavouriteDetail.quesDetail.childList[j].sortIndexType
                val singleContext =
                    singleFavouriteDetail.quesDetail.childList[j].childAsk
                when (singleType) {
                    0 -> {
                        if (mChildAlias.isEmpty()) {
                            if (SourceContext.isEmpty()) {
                                SourceContext.append(singleIndex).append(". ").append(singleContext)
                            } else {
                                SourceContext.append("<br>").append(singleIndex).append(". ")
                                    .append(singleContext)
                            }
                        } else {
                            // the question body replaces everything built so far
                            SourceContext.clear().append(mChildAlias).append("<br>").append(singleIndex)
                                .append(". ").append(singleContext)
                        }
                    }
                    1 -> {
                        // Unlike the "S" branch, a <br> separates the body from the ask here.
                        SourceContext.clear().append(mChildAlias).append("<br>").append(singleContext)
                    }
                }
            }
            // Appended once after all children, so the combined analysis follows whichever text
            // the loop left.
            SourceContext.append(getHtmlAnalysisAll())
        }
        QuesShowContext = SourceContext.toString()

        // Inline handlers in the HTML that call clickFunction are redirected to the bridge
        // registered below under the name "Android".
        QuesShowContext = QuesShowContext
            .replace("clickFunction", "Android.clickFunction")
            .replace(
                "style=\"display:inline-block;height:20px;text-align:center;text-indent:0;border-bottom:1px solid #333;min-width:70px;" ,
                "style=\"border-bottom:1px solid #333;min-width:70px;"
            )
        // The last argument to the WebStyleUtils call is false when the HTML has a table and true
        // otherwise. "N" questions use the alternate style method.
        val hasTable = WebStyleUtils.hasTable(QuesShowContext)
        if (hasTable) {//如果有表格
            if (typeNo == "N") {
                WebStyleUtils.showWebViewCssStyleAnother(
                    hostActivity,
                    rootView.WvAsk, QuesShowContext, false
                )
            } else {
                WebStyleUtils.showWebViewCssStyle(
                    hostActivity,
                    rootView.WvAsk, QuesShowContext, false
                )
            }
        } else {//如果没有表格
            if (typeNo == "N") {
                WebStyleUtils.showWebViewCssStyleAnother(
                    hostActivity,
                    rootView.WvAsk, QuesShowContext, true
                )
            } else {
                WebStyleUtils.showWebViewCssStyle(hostActivity, rootView.WvAsk, QuesShowContext, true)
            }
        }
        // The bridge carries the image URLs parsed from the same HTML that was loaded.
        rootView.WvAsk.addJavascriptInterface(
            JSInterface(hostActivity, WebStyleUtils.returnImageUrlsFromHtml(QuesShowContext)),
            "Android"
        )
        rootView.WvAsk.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The loading overlay is hidden only once the page has finished, so no blank
                // highlighting runs before the DOM exists.
                rootView.RlWebLoading.visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
                // On the first load the focus defaults to the first item of the first child. Later
                // loads re-resolve the stored index through FavDetailIndexHelp to a concrete item.
                if (JumpSortindex.isEmpty()) {
                    JumpSortindex =
                        singleFavouriteDetail.quesDetail.childList[0].itemList[0].itemSortIndex
                } else {
                    val JumpSortindex_Record = JumpSortindex
                    val index_A = FavDetailIndexHelp
                        .ItemSortIndex_return_IndexA(
                            singleFavouriteDetail,
                            JumpSortindex_Record
                        )
                    val index_B = FavDetailIndexHelp
                        .ItemSortIndex_return_IndexB(
                            singleFavouriteDetail,
                            JumpSortindex_Record
                        )
                    JumpSortindex =
                        singleFavouriteDetail.quesDetail.childList[index_A].itemList[index_B].itemSortIndex
                }
                // The 100 ms delay lets the page settle before showBlankView asks it for element
                // positions.
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }
        //滑动检测,用于跳转到具体的题目位置
        rootView.WvAsk.setOnScrollChangeListener(object :
            KWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========" + oldt)
                // Only the previous scroll offset is kept; it becomes the start value of the next
                // jump animation.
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

    private fun showBlankView(ClickSortIndex: String) {
        // The WebView height in pixels is used to place the target blank at the vertical middle of
        // the view.
        val h = rootView.WvAsk.height
        // topHeight returns the blank's offset in CSS pixels. The callback scales it by density
        // and subtracts half the view height. For example, value "300", scale 2 and height 800
        // give 600 - 400 = 200.
        rootView.WvAsk.evaluateJavascript(
            "javascript:topHeight('" + "blank" + jsString(ClickSortIndex) + "')"
        ) { value ->
            val webViewHeightByPx: Int =
                Math.round(value.toInt() * scale) //把value转成px
            current_Y = webViewHeightByPx - h / 2
            val animator =
                ObjectAnimator.ofInt(rootView.WvAsk, "scrollY", last_Y, current_Y)
            //使用ObjectAnimator实现WebView滑动动画
            animator.duration = 500//跳转滑动花费时间
            // The animation goes from last_Y, not from the live scrollY, so the scroll listener
            // must have kept last_Y current.
            animator.start()
            last_Y = current_Y
        }
        // Every item of every child is visited. The tapped blank gets a light blue background and
        // padding, all others a transparent background with a grey border.
        val childQuantity = singleFavouriteDetail.quesDetail.childList.size
        for (j in 0 until childQuantity) {
            val ItemQuantity = singleFavouriteDetail.quesDetail.childList[j].itemList.size
            for (a in 0 until ItemQuantity) {
                val ItemSortIndex_Blank =
                    singleFavouriteDetail.quesDetail.childList[j].itemList[a].itemSortIndex
                var ItemAnswerBlank =
                    singleFavouriteDetail.quesDetail.childList[j].itemList[a].itemAnswer
                ItemAnswerBlank =
                    ZenrerenMethod.getNewItemAnswer(ItemAnswerBlank, true)
                if (ClickSortIndex == ItemSortIndex_Blank) {
                    rootView.WvAsk.loadUrl(
                        "javascript:" + "setBackGroundColor('blank" + jsString(ItemSortIndex_Blank) + "','" + "#ceebff','5px','0px solid #ffffff')"
                    )
                } else {
                    rootView.WvAsk.loadUrl(
                        "javascript:" + "setBackGroundColor('blank" + jsString(ItemSortIndex_Blank) + "','" + "#00000000','0px','1px solid #666666')"
                    )
                }
                // Each blank's answer is written into the page on every call, not only for the
                // tapped one.
                showBlankItemAnswer(ItemSortIndex_Blank, ItemAnswerBlank)
            }
        }
    }

    private fun showBlankItemAnswer(ItemSortIndex: String, ItemAnswer: String) {
        // Inserts the answer in green, padded with non-breaking spaces, into the element whose id
        // is "blank" plus the sort index.
        rootView.WvAsk.loadUrl(
            "javascript:" + "CalledByJavaCodeWithPara('" + "blank" + jsString(ItemSortIndex) + "','" + "&nbsp&nbsp<font color=\"#00b30d\">" + jsString(ItemAnswer) + "</font>&nbsp&nbsp" + " ')"
        )
    }

    private fun jsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                '<' -> sb.append("\\u003C")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * 跳转到对应编号考题
     */
    fun jumpToSortIndex(sortIndex: String) {
        // The index is then normalised through FavDetailIndexHelp to the itemSortIndex of the item
        // it maps to, and the jump is posted without delay.
        JumpSortindex = sortIndex
        val index_A = FavDetailIndexHelp
            .ItemSortIndex_return_IndexA(singleFavouriteDetail, sortIndex)
        val index_B = FavDetailIndexHelp.ItemSortIndex_return_IndexB(
            singleFavouriteDetail, sortIndex
        )
        JumpSortindex = singleFavouriteDetail.quesDetail.childList[index_A].itemList[index_B].itemSortIndex
        handler.sendEmptyMessage(0)
    }

    private fun getHtmlAnalysisSingle(index_A: Int): String {
        // An empty analysis falls back to the aibk_no_text string.
        var Analysis: String = singleFavouriteDetail.quesDetail.childList[index_A].childAnalysis
        if (Analysis.isEmpty()) {
            Analysis = hostActivity.getString(R.string.aibk_no_text)
        }
        // The same heading and body wrapper is used by getHtmlAnalysisAll.
        return ("<div style=\"color:#00afff;margin-top:10\">" + "【答案解析】 " + "</div>"
                + "<div style=\"color:#000000;margin-left:10;margin-right:10;\">" + Analysis + "</div>")
    }

    private fun getHtmlAnalysisAll(): String {
        val childNumber = singleFavouriteDetail.quesDetail.childList.size
        val totalAnalysisNew = StringBuilder()
        // Stays false until some child or item has a non-empty analysis.
        var hasContext = false
        if (childNumber > 0) {
            for (j in 0 until childNumber) {
                val singleType: Int = singleFavouriteDetail.quesDetail.childList[j].sortIndexType
                when (singleType) {
                    // A type 0 child contributes its one childAnalysis; entries are joined with
                    // <br>.
                    0 -> {//非习题选择，整个大空为一个分析
                        var totalAnalysis_New: String =
                            singleFavouriteDetail.quesDetail.childList[j].childAnalysis
                        if (totalAnalysis_New.isEmpty()) {
                            totalAnalysis_New = hostActivity.getString(R.string.aibk_no_text)
                        } else {
                            hasContext = true
                        }
                        if (totalAnalysisNew.isEmpty()) {
                            totalAnalysisNew.append(totalAnalysis_New)
                        } else {
                            totalAnalysisNew.append("<br>").append(totalAnalysis_New)
                        }
                    }
                    // A type 1 child contributes one bolded "sortIndex. analysis" entry per item.
                    1 -> {//习题选择，从每个小空中逐个的分析
                        val itemQuantity: Int =
                            singleFavouriteDetail.quesDetail.childList[j].itemList.size
                        for (a in 0 until itemQuantity) {
                            val itemSortIndex: String = singleFavouriteDetail.quesDetail.childList[j].itemList[a].sortIndex
                            var itemAnalysis: String = singleFavouriteDetail.quesDetail.childList[j].itemList[a].itemAnalysis
                            if (itemAnalysis.isEmpty()) {
                                itemAnalysis = hostActivity.getString(R.string.aibk_no_text)
                            } else {
                                hasContext = true
                            }
                            if (totalAnalysisNew.isEmpty()) {
                                totalAnalysisNew.append("<b>")
                                    .append(itemSortIndex)
                                    .append(". </b>")
                                    .append(itemAnalysis)
                            } else {
                                totalAnalysisNew.append("<br><b>")
                                    .append(itemSortIndex)
                                    .append(". </b>")
                                    .append(itemAnalysis)
                            }
                        }
                    }
                }
                // Runs after each child. While every analysis so far is empty, the text collapses
                // to a single placeholder. For example, an empty first child followed by a filled
                // second child gives "placeholder<br>analysis". With no children the inner div
                // stays empty.
                if (!hasContext) {
                    totalAnalysisNew.clear().append(hostActivity.getString(R.string.aibk_no_text))
                }
            }
        }
        return ("<div style=\"color:#00afff;margin-top:10\">" + "【答案解析】 " + "</div>"
                + "<div style=\"color:#000000;margin-left:10;margin-right:10;\">" + totalAnalysisNew + "</div>")
    }

    override fun onClick(v: View?) {//播放文件
        when (v?.id) {
            R.id.IvPlayOrPause -> {
                val path = singleFavouriteDetail.quesDetail.quesAudio.path
                val IvPlayOrPause = rootView.IvPlayOrPause
                val SeekBarProgress = rootView.SeekBarProgress
                val TvAudioCurrentTime = rootView.TvAudioCurrentTime
                val TvAudioTotalTime = rootView.TvAudioTotalTime
                // Each tap builds a new AudioPlayer bound to the current player views and the
                // question's audio path.
                audioPlayer = AudioPlayer(
                    hostActivity, IvPlayOrPause, SeekBarProgress, TvAudioCurrentTime,
                    TvAudioTotalTime, path, AudioPlayer.ParentAudioListener {
                        // In the player's callback, audioSpeed is converted to Float, so it must
                        // hold a numeric string.
                        val audioSpeed = singleFavouriteDetail.quesDetail.audioSpeed
                        audioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                    }
                )
            }
        }
    }

    /**
     * Its methods are called by page script through the "Android" name on a thread that is not the
     * UI thread.
     */
    inner class JSInterface(
        var context: Context, var imageUrls: Array<String>?
    ) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // The WebView may only be touched on the UI thread, so the tapped blank is handled
            // there.
            hostActivity.runOnUiThread {
                showBlankView(position)
            }
        }

        //点击图片进行放大
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            //这里点击图片执行的逻辑
            val list: MutableList<String> = ArrayList()
            // Shows the tapped image enlarged in a dialog; pos is used only in the log line.
            list.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            //使用自己写的dialog显示图片
            DialogHelpUtils.showBigImageDialog(hostActivity, img)
        }
    }
}
