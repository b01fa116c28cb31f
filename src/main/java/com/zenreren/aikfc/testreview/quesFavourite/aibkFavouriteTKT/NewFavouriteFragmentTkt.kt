/*
 * Shows one favourited question in the web view of an AudioComponent, together with its answer
 * analysis, and highlights the blank the user picks. initView calls showQuestionView, which builds
 * the stem and analysis HTML from singleFavouriteDetail and loads it. It also registers
 * JSInterface under the name "Android", a page-finished hook and a scroll listener. When the page
 * finishes, or jumpToSortIndex runs, the target blank is stored in jumpSortIndex and message 0 is
 * posted to handler. The handler then calls showBlankView, which scrolls to that blank, repaints
 * every blank and writes each answer into it. The scroll state lastY/currentY is shared between
 * the scroll listener and showBlankView, and the audio is paused or released with the fragment
 * lifecycle.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteTKT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.base.testComponent.AudioComponent
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesFavourite.FavDetailIndexHelp
import org.json.JSONObject

/**
 * Every builder method reads the question through singleFavouriteDetail.quesDetail, and activity
 * supplies strings, dialogs and the UI thread.
 */
class NewFavouriteFragmentTkt(
    val activity: AppCompatActivity,
    val singleFavouriteDetail: SingleFavouriteDetail
) : KBaseFragment(), View.OnClickListener {

    /**
     * Start value of the next scroll animation; the scroll listener and showBlankView both
     * overwrite it.
     */
    private var lastY = 0
    /**
     * Target scroll offset in physical pixels computed by showBlankView.
     */
    private var currentY = 0
    /**
     * Set once the fragment has been visible, so the hint handler pauses audio only after that.
     */
    private var loadFinish = false
    private var rootView: View? = null
    /**
     * Screen density, used to turn the CSS offset from the page's topHeight into physical pixels.
     */
    private var scale = 0f
    /**
     * itemSortIndex of the blank to highlight; it stays empty until jumpToSortIndex or the first
     * page load fills it.
     */
    private var jumpSortIndex :String =""
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_tkt
    }

    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        // Audio starts hidden; showQuestionView shows it again only for listening-type questions.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).audioVisible(View.GONE)
        showQuestionView()
    }


    private fun showQuestionView() {
        //来源
        if (null != singleFavouriteDetail.quesDetail.resource) {
            val tvSourceFrom: String = singleFavouriteDetail.quesDetail.resource
            if (tvSourceFrom.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .visibility =View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .visibility =
                    View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(
                    R.id.TvSourceFrom
                )
                    .text = "来源: $tvSourceFrom"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.GONE
        }
        //填空听力 短文改错问题，或者听力题型
        val typeNo = singleFavouriteDetail.quesDetail.typeNo
        val genreID = singleFavouriteDetail.quesDetail.genreID
        // The same S/L/genreID 18 test picks the HTML layout below, so the audio bar and the
        // listening layout always appear together.
        if (typeNo == "S" || typeNo == "L" || genreID == 18) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .audioVisible(View.VISIBLE)
            val audioPath: String = singleFavouriteDetail.quesDetail.quesAudio.path
            val audioSpeed: Double = singleFavouriteDetail.quesDetail.audioSpeed
            var tvQDescription: String? =
                singleFavouriteDetail.quesDetail.quesGuidance
            // quesGuidance may be null, so a fixed instruction text is used instead.
            if (tvQDescription == null) {
                tvQDescription = "请听音频，完成以下小题"
            }
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setMediaPath(audioPath)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setIntroduction(tvQDescription)
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .setPlaySpeed(audioSpeed.toFloat())
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .articleVisible(View.GONE)
        } else {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .audioVisible(View.GONE)
        }
        //题干
        var html = ""
        val strBasic: String = singleFavouriteDetail.quesDetail.quesBody
        // Non-listening layout. typeChild 0 children append "sortIndex. childAsk" plus their own
        // analysis, and in that case the body is never added. A typeChild 1 child replaces the
        // whole html with body + childAsk + combined analysis. Example: children typed [0, 1] end
        // as body + second childAsk + getHtmlAnalysisAll(); the first child's text is dropped.
        if (typeNo != "S" && typeNo != "L" && genreID != 18) { //非填空听力或短文改错
            for (index in singleFavouriteDetail.quesDetail.childList.indices) {
                // Each child needs at least one item here, because itemList[0] throws on an empty
                // list.
                val mbSortIndex_B: String = singleFavouriteDetail.quesDetail.childList[index].itemList[0].sortIndex
                val typeChild: Int = singleFavouriteDetail.quesDetail.childList[index].sortIndexType
                val childStem: String = singleFavouriteDetail.quesDetail.childList[index].childAsk
                if (typeChild == 0) {
                    if (strBasic.isEmpty()) {
                        if (html.isEmpty()) {
                            html = mbSortIndex_B + ". " + childStem + getHtmlAnalysisSingle(index)
                        } else {
                            html += mbSortIndex_B + ". " + childStem + getHtmlAnalysisSingle(
                                index
                            )
                        }
                    } else {
                        html += mbSortIndex_B + ". " + childStem + getHtmlAnalysisSingle(index)
                    }
                } else if (typeChild == 1) {
                    html = strBasic + childStem + getHtmlAnalysisAll()
                }
            }
        } else { //填空听力或者短文改错
            // Listening layout. The numbered "sortIndex. " prefix is used only when the body is
            // empty. A typeChild 1 child appends its childAsk and its single analysis with no <br>
            // separator.
            for (index in singleFavouriteDetail.quesDetail.childList.indices) {
                val mbSortIndex_B: String =
                    singleFavouriteDetail.quesDetail.childList[index].itemList[0].sortIndex
                val typeChild: Int = singleFavouriteDetail.quesDetail.childList[index].sortIndexType
                val childStem: String = singleFavouriteDetail.quesDetail.childList[index].childAsk
                if (typeChild == 0) {
                    // In the listening branch, a non-empty body starts html as body + <br> + the
                    // first question, and later typeChild 0 children append theirs.
                    html = if (strBasic.isEmpty()) {
                        if (html.isEmpty()) {
                            mbSortIndex_B + ". " + childStem + getHtmlAnalysisSingle(index)
                        } else {
                            html + "<br>" + mbSortIndex_B + ". " + childStem + getHtmlAnalysisSingle(
                                index
                            )
                        }
                    } else if (html.isEmpty()) {
                        strBasic + "<br>" + childStem + getHtmlAnalysisSingle(
                            index
                        )
                    } else {
                        html + "<br>" + childStem + getHtmlAnalysisSingle(index)
                    }
                } else if (typeChild == 1) {
                    html += childStem + getHtmlAnalysisSingle(index)
                }
            }
        }

        //生成的题干处理
        html = html.replace("clickFunction", "Android.clickFunction")
        //替换住空白处的style
        html = html.replace("style=\"display:inline-block;height:20px;text-align:center;text-indent:0;border-bottom:1px solid #333;min-width:70px;", "style=\"border-bottom:1px solid #333;min-width:70px;")
        // By now the inline clickFunction calls point at the Android interface registered below.
        // Types N and Q use setTktAsk, passing true only when the HTML has no table; all other
        // types always use setAsk with false.
        if (WebStyleUtils.hasTable(html)) {
            //含表格
            if (typeNo == "N" || typeNo == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setTktAsk(activity, html, false)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, html, false)
            }
        } else {
            if (typeNo == "N" || typeNo == "Q") {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setTktAsk(activity, html, true)
            } else {
                rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                    .setAsk(activity, html, false)
            }
        }
        //单独处理题干图片点击
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).addJavascriptInterface(
            JSInterface(
                activity,
                WebStyleUtils.returnImageUrlsFromHtml(html)
            ), "Android"
        )
        // The page-finished hook wires image taps and resolves which blank to show. With no
        // pending jump it picks the first item of the first child, which needs a non-empty
        // childList. Otherwise it normalises jumpSortIndex through FavDetailIndexHelp. It then
        // posts message 0 after 100 ms to run showBlankView.
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setWebClient(object :
            WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebStyleUtils.setWebImageClick(view, "Android")
                if (jumpSortIndex.isEmpty()){
                    jumpSortIndex = singleFavouriteDetail.quesDetail.childList[0].itemList[0].itemSortIndex
                }else{
                    val index_A: Int =  FavDetailIndexHelp.ItemSortIndex_return_IndexA(singleFavouriteDetail, jumpSortIndex)
                    val index_B: Int =  FavDetailIndexHelp.ItemSortIndex_return_IndexB(singleFavouriteDetail, jumpSortIndex)
                    jumpSortIndex  = singleFavouriteDetail.quesDetail.childList[index_A].itemList[index_B].itemSortIndex
                }
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).setOnScrollChangeListener(
            object : KWebView.OnScrollChangeListener {
                // Both edge callbacks only log.
                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达地端")
                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达顶端")
                }

                // Stores the previous top offset, not the new one, as the start point for the next
                // animated scroll.
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "=======oldt========$oldt")
                    lastY = oldt
                }
            })
    }

    /*
     |将填空答案填入对应项目的空白
     */
    private fun showBlankView(clickSortIndex: String) {
        // Scrolls the clicked blank toward the middle of the web view and repaints all blanks. The
        // clicked one gets a light-blue fill, and every blank, clicked or not, also receives its
        // answer text.
        var findBlankIndex = clickSortIndex
        //滚动到点击的空白处
        val wvHeight = rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAskHeight
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .evaluateJavascript("javascript:topHeight(${JSONObject.quote("blank$findBlankIndex")})") { s ->
                val marTop = s.toInt()
                currentY = Math.round(scale * marTop) - wvHeight / 2
                // Animates scrollY on the inner web view from lastY to currentY over 500 ms.
                val animator = ObjectAnimator.ofInt(
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio).wvAsk, "scrollY",
                    lastY, currentY
                )
                animator.setDuration(500).start()
                // Remembered so the next jump animates from here.
                lastY = currentY
            }

        //设置子项背景色
        for (index_A in singleFavouriteDetail.quesDetail.childList.indices) {
            for (index_B in singleFavouriteDetail.quesDetail.childList[index_A]
                .itemList.indices) {
                var cuItemSortIndex: String =
                    singleFavouriteDetail.quesDetail.childList[index_A]
                        .itemList[index_B].itemSortIndex
                val cuItemAnswer: String =
                    singleFavouriteDetail.quesDetail.childList[index_A]
                        .itemList[index_B].itemAnswer
                val showCuItemAnswer: String = ZenrerenMethod.getNewItemAnswer(
                    cuItemAnswer, true
                )
                if (findBlankIndex == cuItemSortIndex) {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                        .loadUrl("javascript:setBackGroundColor(${JSONObject.quote("blank$cuItemSortIndex")},'#ceebff','5px','0px solid #ffffff')")
                } else {
                    rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                        .loadUrl("javascript:setBackGroundColor(${JSONObject.quote("blank$cuItemSortIndex")},'#00000000','0px','1px solid #666666')")
                }
                showBlankItemAnswer(cuItemSortIndex, showCuItemAnswer)
            }
        }
    }

    /*************
     * @param cuItemSortIndex 当前选项id
     * @param cuItemAnswer    当前选项答案
     * 处理选中后，该空填入结果
     */
    private fun showBlankItemAnswer(cuItemSortIndex: String, cuItemAnswer: String) {
        // The answer is wrapped in green font with &nbsp padding. JSONObject.quote escapes quotes
        // and backslashes, so the text stays a valid JavaScript string literal.
        var cuItemAnswer2 = cuItemAnswer
        cuItemAnswer2 =
            "&nbsp&nbsp<font color=\"#00b30d\">$cuItemAnswer2</font>&nbsp&nbsp "
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .loadUrl("javascript:CalledByJavaCodeWithPara(${JSONObject.quote("blank$cuItemSortIndex")},${JSONObject.quote(cuItemAnswer2)})")
    }

    /*
     |处理跳转
     */
    fun jumpToSortIndex(sortIndex: String) {
        // Resolves sortIndex through FavDetailIndexHelp to the matching item's itemSortIndex, then
        // triggers showBlankView at once. Because jumpSortIndex is now non-empty, a later page
        // finish normalises it again instead of defaulting to the first item.
        jumpSortIndex = sortIndex
        val index_A: Int =  FavDetailIndexHelp.ItemSortIndex_return_IndexA(singleFavouriteDetail, sortIndex)
        val index_B: Int =  FavDetailIndexHelp.ItemSortIndex_return_IndexB(singleFavouriteDetail, sortIndex)
        jumpSortIndex  = singleFavouriteDetail.quesDetail.childList[index_A].itemList[index_B].itemSortIndex
        handler.sendEmptyMessage(0)
    }

    /**
     * The Handler is bound to the looper of the thread that creates the fragment. Only message 0
     * is acted on, and the callback returns false.
     */
    private val handler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            0 -> showBlankView(jumpSortIndex)
        }
        false
    })

    /*************
     * @param index_A 小题下标
     */
    private fun getHtmlAnalysisSingle(index_A: Int): String {
        // Although the test is on childAnalysis being empty, the output is built from each item's
        // itemAnalysis. The first item is "itemSortIndex.analysis" and later items add
        // "<br>itemSortIndex<br>analysis". Example: items 1 (A) and 2 (B) give "1.A<br>2<br>B"; an
        // empty childAnalysis gives the aibk_no_text string instead.
        var htmlAnalysis = ""
        if (singleFavouriteDetail.quesDetail.childList[index_A].childAnalysis.isEmpty()) {
            htmlAnalysis = activity.getString(R.string.aibk_no_text)
        } else {
            for (cIndex_B in singleFavouriteDetail.quesDetail.childList[index_A].itemList.indices) {
                val cItemSortIndex_B: String =
                    singleFavouriteDetail.quesDetail.childList[index_A]
                        .itemList[cIndex_B].itemSortIndex
                var cItemAnswer_B: String =
                    singleFavouriteDetail.quesDetail.childList[index_A]
                        .itemList[cIndex_B].itemAnalysis
                if (htmlAnalysis.isEmpty()) {
                    htmlAnalysis = "$cItemSortIndex_B.$cItemAnswer_B"
                } else {
                    htmlAnalysis += "<br>$cItemSortIndex_B<br>$cItemAnswer_B"
                }
            }
        }
        // Every result is wrapped the same way: a blue "【答案解析】" header div followed by a black
        // content div.
        htmlAnalysis = "<div style=\"color:#00afff;margin-top:10\">"+"【答案解析】 "+"</div>"+"<div style=\"color:#000000;margin-left:10;margin-right:10;\">"+htmlAnalysis+"</div>"
        return htmlAnalysis
    }

    /*************
     * 获取合并题答案解析
     */
    private fun getHtmlAnalysisAll(): String {
        // Combined analysis for all children. typeChild 0 children contribute childAnalysis, and
        // typeChild 1 children contribute "<b>sortIndex. </b>itemAnalysis" for each item. Empty
        // entries become the aibk_no_text string, and entries are joined with <br>. An empty
        // childList yields the wrapper with no content.
        var htmlAnalysis = ""
        val numChildList: Int = singleFavouriteDetail.quesDetail.childList.size
        if (numChildList > 0) {
            var isHaveAnalysis = false
            for (index_A in singleFavouriteDetail.quesDetail.childList.indices) {
                val type_A: Int = singleFavouriteDetail.quesDetail.childList[index_A].sortIndexType
                if (type_A == 0) {
                    var cChildAnalysis: String =
                        singleFavouriteDetail.quesDetail.childList[index_A].childAnalysis
                    if (cChildAnalysis.isEmpty()) {
                        cChildAnalysis = activity.getString(R.string.aibk_no_text)
                    } else {
                        isHaveAnalysis = true
                    }
                    if (htmlAnalysis.isEmpty()) {
                        htmlAnalysis = cChildAnalysis
                    } else {
                        htmlAnalysis += "<br>$cChildAnalysis"
                    }
                } else if (type_A == 1) {
                    val numChild_B: Int =
                        singleFavouriteDetail.quesDetail.childList[index_A].itemList.size
                    if (numChild_B > 0) {
                        for (index_B in singleFavouriteDetail.quesDetail.childList[index_A]
                            .itemList.indices) {
                            val cSortIndex_B: String =
                                singleFavouriteDetail.quesDetail.childList[index_A]
                                    .itemList[index_B].sortIndex
                            var cItemAnalysis: String =
                                singleFavouriteDetail.quesDetail.childList[index_A].itemList[index_B].itemAnalysis
                            if (cItemAnalysis.isEmpty()) {
                                cItemAnalysis = activity.getString(R.string.aibk_no_text)
                            } else {
                                isHaveAnalysis = true
                            }
                            if (htmlAnalysis.isEmpty()) {
                                htmlAnalysis = "<b>$cSortIndex_B. </b>$cItemAnalysis"
                            } else {
                                htmlAnalysis += "<br><b>$cSortIndex_B. </b>$cItemAnalysis"
                            }
                        }
                    }
                }
                // This check runs after every child, not once at the end. While nothing non-empty
                // has been seen, html resets to the placeholder. Example: analyses "" then "X"
                // give placeholder then "placeholder<br>X".
                if (!isHaveAnalysis) {
                    htmlAnalysis = activity.getString(R.string.aibk_no_text)
                }
            }
        }
        htmlAnalysis = "<div style=\"color:#00afff;margin-top:10\">"+"【答案解析】 "+"</div>"+"<div style=\"color:#000000;margin-left:10;margin-right:10;\">"+htmlAnalysis+"</div>"
        return htmlAnalysis
    }


    /**
     * Stops playback when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio).pauseMusic()
    }

    /**
     * Frees the player with the fragment; rootView must have been set by initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
            .releaseMusic()
    }

    /**
     * Pauses audio when the page is swiped away, but only after it has been visible once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
        }
        if (!isVisibleToUser && loadFinish) {
            rootView!!.findViewById<AudioComponent>(R.id.comp_audio)
                .pauseMusic()
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Exposed to the page as "Android". JavascriptInterface methods are called on a WebView
     * background thread, not the UI thread.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val helpUrl: MutableList<String?> = ArrayList()
            helpUrl.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(
                activity, img
            )
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread { showBlankView(position) }
        }

    }
}
