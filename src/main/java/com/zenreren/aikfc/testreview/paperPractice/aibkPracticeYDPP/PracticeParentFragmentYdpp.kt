/*
 * Shows one child question of a paper practice in a WebView and keeps one fill-in blank selected.
 * initView takes the question HTML from typeList, quesDetailList and childList, using index_A,
 * index_B and index_C. It rewrites clickFunction calls so they go through the JavaScript bridge
 * named "Android". Genre 42 then shows the student's answer as plain text. Any other genre goes
 * through showAnother. On that path, the page load, a JS click or goToNextWbItem sets
 * jumpSortIndex. Message 0 then highlights that blank, fills every blank with the student's
 * answer, scrolls the blank into view and reports its item position to the listener.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeYDPP

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import kotlinx.android.synthetic.main.aibk_fragment_parent_ydpp.view.*

class PracticeParentFragmentYdpp(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int
) : KBaseFragment() {
    private var rootView: View? = null
    // Holds the itemSortIndex of the blank to select. An empty string means none has been chosen
    // yet, so the callers fall back to a default item.
    private var jumpSortIndex: String = ""
    private var clickListener: OnClickListener? = null

    // Screen density, set in initView before any page loads. It converts the offsets that
    // topHeight returns into view pixels for scrollY.
    private var scale: Float = 0.toFloat()
    private var current_Y: Int = 0
    // last_Y is the start point of the next scroll animation. Both the scroll listener and each
    // new animation update it.
    private var last_Y: Int = 0


    override fun createLayout(): Int {
        return R.layout.aibk_fragment_parent_ydpp
    }

    override fun initView(view: View) {
        rootView = view

        scale = this.resources.displayMetrics.density

        //根据类型判断下一步
        val genreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID

        var oriChildAsk =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].childAsk
        // Genre 42 prefixes the first item's sort index. For example, itemSortIndex "3" with ask
        // "<p>x</p>" becomes "3.<p>x</p>".
        if (genreID == 42) {
            var itemNumber =
                paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].itemList[0].itemSortIndex
            oriChildAsk = "$itemNumber." + oriChildAsk.replace("clickFunction", "Android.clickFunction")
        } else {
            oriChildAsk = oriChildAsk.replace("clickFunction", "Android.clickFunction")
        }
        if (WebStyleUtils.hasTable(oriChildAsk)) {
            WebStyleUtils.showWebViewCssStyle(activity, rootView!!.WvChildAsk, oriChildAsk, false)
        } else {
            WebStyleUtils.showWebViewCssStyle(activity, rootView!!.WvChildAsk, oriChildAsk, true)
        }

        // Only the non-42 branch registers the JS bridge and the page-load hook, so blank
        // selection and scrolling happen only there.
        if (genreID == 42) {
            showCurrentTvStuAnswer(index_C)
        } else {
            rootView!!.TvStuAnswer.visibility = View.GONE
            // 0 makes item 0 of child index_C the default jump target.
            showAnother(0)
        }
    }

    // Reads the first item of child `index` rather than index_C, so a caller can show another
    // child's answer. A null or empty answer shows as empty text.
    fun showCurrentTvStuAnswer(index: Int) {
        val stuAnswer =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList[0].stuAnswer//学生答案
        rootView!!.TvStuAnswer.text = if (stuAnswer.isNullOrEmpty()) "" else stuAnswer
        rootView!!.TvStuAnswer.setTextColor(Color.parseColor("#666666"))
        rootView!!.LlItemAnalysis.visibility = View.GONE
    }

    // `index` picks which item of child index_C becomes the default blank. The bridge is added
    // before the page finishes loading, so the rewritten Android.clickFunction calls in the HTML
    // reach JSInterface.
    fun showAnother(index: Int) {
        rootView!!.LlItemAnalysis.visibility = View.GONE
        val oriChildAsk =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].childAsk

        rootView!!.WvChildAsk.addJavascriptInterface(
            JSInterface(
                activity, WebStyleUtils.returnImageUrlsFromHtml(oriChildAsk)
            ), "Android")

        //回调方式
        rootView!!.WvChildAsk.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                //页面加载完成，添加点击事件
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")//增加点击事件，点击后跳转到本地Android中
                // Keeps a target already set by goToNextWbItem or a click. Otherwise it defaults
                // to item `index` of child index_C.
                if (jumpSortIndex.isEmpty()) {
                    jumpSortIndex =
                        paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].itemList[index].itemSortIndex
                }
                // After the delay, the handler performs the select-and-scroll step with whatever
                // jumpSortIndex holds then.
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })

        rootView!!.WvChildAsk.setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                //已经到达地层
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                //已经到达顶层
                Log.e("KWvA", "已经到达顶端")
            }

            // Stores the previous offset, so the next animation in showBlankView starts near where
            // the user last scrolled.
            override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
                Log.e("KWvA", "=======oldt========" + oldy)
                last_Y = oldy
            }
        })
    }

    // Only records the target as text. Nothing changes on screen until the handler next receives
    // message 0, for example after a page load or a blank click.
    fun goToNextWbItem(jumpIndex: Int) {
        jumpSortIndex = jumpIndex.toString()
    }

    // Message 0 is posted both by onPageFinished and by clickFunction. Each message re-applies the
    // current selection to the whole page.
    private val handler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            0 -> {
                // Falls back to the first item of child index_C when the message arrives before
                // any target was set.
                if (jumpSortIndex.isEmpty()) {
                    jumpSortIndex =
                        paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].itemList[0].itemSortIndex
                }

                showBlankView(jumpSortIndex)
                // setClickListener must have been called before this point. The listener gets the
                // item's position inside child index_C, not its sort index.
                clickListener!!.onClick(getRealIndex(jumpSortIndex))
            }
        }
        false
    })

    // The scroll happens in the evaluateJavascript callback, which arrives later. The highlighting
    // loop below therefore runs before the scroll.
    private fun showBlankView(clickSortIndex: String) {
        val lastHeightWv = rootView!!.WvChildAsk.height
        // topHeight returns the offset of the element with id "blank" plus the sort index. A JS
        // result of "null" is treated as 0.
        rootView!!.WvChildAsk.evaluateJavascript(
            "javascript:topHeight('blank${escapeJsString(clickSortIndex)}')"
        ) { result ->
            val results = if (result == "null") 0 else result.toInt()
            val last_h = Math.round(results * this.scale)
            // Centres the blank vertically. For example, result "400" at scale 2.0 gives 800; with
            // a view height of 600, current_Y = 800 - 300 = 500.
            current_Y = last_h - lastHeightWv / 2

            val animator =
                ObjectAnimator.ofInt(rootView!!.WvChildAsk, "scrollY", last_Y, current_Y)
            animator.setDuration(500).start()
            last_Y = current_Y
        }
        // Walks every child of the question, not only index_C, so every blank on the page is
        // restyled and refilled on each call.
        val childNum =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (childNum > 0) {
            for (index in 0 until childNum) {
                val itemNum =
                    paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList.size
                if (itemNum > 0) {
                    for (itemIndex in 0 until itemNum) {
                        val itemSortIndex =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList[itemIndex].itemSortIndex
                        val itemAnswer =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList[itemIndex].itemAnswer
                        val stuAnswer =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList[itemIndex].stuAnswer
                        // The matching blank gets the #ceebff background arguments. Every other
                        // blank gets a transparent background with a 1px #666666 border.
                        if (clickSortIndex == itemSortIndex) {
                            //填空题的空选中
                            rootView!!.WvChildAsk.loadUrl("javascript:setBackGroundColor('blank${itemSortIndex}','#ceebff','5px','0px solid #00000000')")
                        } else {
                            //填空题的空未选中
                            rootView!!.WvChildAsk.loadUrl("javascript:setBackGroundColor('blank${itemSortIndex}','#00000000','0px','1px solid #666666')")
                        }
                        // Refills each blank with its student's answer on every selection change,
                        // whether or not that blank is selected.
                        showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer)
                    }
                }
            }
        }
    }

    // A null stuAnswer becomes empty. The answer is HTML-encoded, then escaped for the
    // single-quoted JS literal, and wrapped in five &nbsp on each side inside a #00afff font tag.
    private fun showBlankStuAnswer(
        itemSortIndex: String?,
        itemAnswer: String?,
        stuAnswer: String?,
    ) {
        //填空题答案情况处理
        val answer = escapeJsString(TextUtils.htmlEncode(stuAnswer ?: ""))
        rootView!!.WvChildAsk.loadUrl(
            "javascript:CalledByJavaCodeWithPara('blank${itemSortIndex}','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp$answer&nbsp&nbsp&nbsp&nbsp&nbsp</font>')"
        )
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003C")
                '>' -> sb.append("\\u003E")
                '%' -> sb.append("\\u0025")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    // Builds analysis HTML joined by <br>. A child of sortIndexType 0 contributes childAnalysis. A
    // child of type 1 contributes each item's itemAnalysis, prefixed with its sortIndex in bold.
    // Empty texts become aibk_no_text. For example, items 1 ("A") and 2 (empty) give "<b>1.
    // </b>A<br><b>2. </b>" followed by the no-text string.
    private fun getHtmlAnalysisAll(): String {
        var htmlAnalysisAll = ""
        val childNum =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        var isHaveExist = false
        if (childNum > 0) {
            for (index in 0 until childNum) {
                val childType =
                    paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].sortIndexType
                when (childType) {
                    0 -> {
                        var childAnalysis =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].childAnalysis
                        if (childAnalysis.isEmpty()) {
                            childAnalysis = activity.getString(R.string.aibk_no_text)
                        } else {
                            isHaveExist = true
                        }
                        htmlAnalysisAll =
                            if (htmlAnalysisAll.isEmpty()) childAnalysis else "$htmlAnalysisAll<br>${childAnalysis}"
                    }
                    1 -> {
                        val itemNum =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList.size
                        if (itemNum > 0) {
                            for (itemIndex in 0 until itemNum) {
                                val itemSortIndex =
                                    paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList[itemIndex].sortIndex
                                var itemAnalysis =
                                    paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index].itemList[itemIndex].itemAnalysis
                                if (itemAnalysis.isEmpty()) {
                                    itemAnalysis = activity.getString(R.string.aibk_no_text)
                                } else {
                                    isHaveExist = true
                                }
                                htmlAnalysisAll =
                                    if (htmlAnalysisAll.isEmpty()) "<b>$itemSortIndex. </b>${itemAnalysis}" else "$htmlAnalysisAll<br><b>$itemSortIndex. </b>${itemAnalysis}"
                            }
                        }
                    }
                }
                // This check runs after each child. Leading children without analysis therefore
                // collapse into one no-text string, and later children append to it.
                if (!isHaveExist) {
                    htmlAnalysisAll = activity.getString(R.string.aibk_no_text)
                }
            }
        }

        return htmlAnalysisAll
    }


    /**
     * 依据实际序号返回真实位置数值
     * @param jumpSortIndex 跳转过的序号
     */
    private fun getRealIndex(jumpSortIndex: String): Int {
        // Linear search over the items of child index_C; the first match wins. For example, sort
        // indexes ["4","5","6"] with "5" returns 1. No match returns 0.
        val childNum =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].itemList
        childNum.forEachIndexed { index, it ->
            if (it.itemSortIndex == jumpSortIndex) {
                return index
            }
        }
        return 0
    }

    fun setClickListener(clickChildListener: OnClickListener?) {
        clickListener = clickChildListener
    }

    // Receives the position of the selected blank's item within child index_C.
    interface OnClickListener {
        fun onClick(index: Int)
    }

    inner class JSInterface(
        var context: Context,
        var imageUrls: Array<String>?
    ) {
        /**
         * Called from page JavaScript with the clicked blank's sort index. The work is moved to
         * the UI thread before it touches jumpSortIndex and the handler.
         */
        @JavascriptInterface
        fun clickFunction(position: String) {
            //点击交互函数
            activity.runOnUiThread(Runnable {
                jumpSortIndex = position
                handler.sendEmptyMessageDelayed(0, 100)
            })
        }

        /**
         * Shows the tapped image URL in a large-image dialog. The position is only logged.
         */
        @JavascriptInterface
        fun openImage(img: String, position: Int) {
            var imageUrlList = arrayListOf<String>()
            imageUrlList.add(img)
            Log.e("openImage", position.toString() + "========点击了图片=========" + img)
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

}
