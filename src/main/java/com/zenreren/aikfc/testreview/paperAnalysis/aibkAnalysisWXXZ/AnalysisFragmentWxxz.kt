/*
 * Shows one question's HTML stem in a web view above a pager of child answer pages, one page per
 * entry in the question's childList, and keeps the two in step. When the page finishes loading, or
 * the pager changes page, a message goes to the Handler. The Handler maps the current child page
 * to a blank's sort index. It then scrolls the web view to that blank, highlights it, writes every
 * blank's student and standard answers into the page, and refreshes the "current of total"
 * indicator. Taps on a blank come back through the JavaScript bridge named Android and move the
 * pager to the matching child.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisWXXZ

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT.AnalysisFragmentParentXzt

/**
 * Fragment for one question. index_A selects the entry in typeList, and index_B selects the
 * question in that type's quesDetailList and its student answers in quesAnswerList. The activity
 * supplies page styling, strings, UI-thread posting and image dialogs.
 */
class AnalysisFragmentWxxz(
    val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {
    private lateinit var rootView: View

    private val fragmentList:MutableList<Fragment> = ArrayList()

    /**
     * sortIndex of the focused blank. JavaScript calls address the blank by the element id 'blank'
     * followed by this value.
     */
    private var jumpSortIndex = ""
    /**
     * Selected child page. It is set by pager selection, by blank taps and by
     * fragmentJumpToSortIndex.
     */
    private var childVpPosition = 0
    /**
     * Becomes true in onPageFinished. Before that, fragmentJumpToSortIndex only stores the target
     * position, and the first load message picks it up.
     */
    private var isAddView = false

    private var scale = 0f // 屏幕密度，网页坐标换算为像素用
    /**
     * Scroll offset that the next animation starts from. Scroll events and each finished scroll
     * calculation update it.
     */
    private var last_Y = 0
    private var current_Y = 0

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    override fun initView(view: View) {
        // Density is read first because showBlankView needs it to convert page coordinates into
        // pixels.
        scale = resources.displayMetrics.density

        rootView = view
        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE

        showQuestionView()
    }

    private fun showQuestionView(){
        // The source line shows only when resource is non-null and non-empty. Otherwise the whole
        // information view is hidden.
        if (paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource!=null) {
            val resource = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource
            if (resource.isEmpty()) {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            }else{
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
            }
        }else{
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        // Renaming clickFunction to Android.clickFunction sends the HTML's click handlers to
        // JSInterface.clickFunction, which is registered below under the name "Android".
        val questionContentNet =
            paperAnalysisInfor!!.typeList[index_A].quesDetailList[index_B].quesBody
            .replace("clickFunction","Android.clickFunction")
        // The last argument is false when hasTable finds a table in the content and true
        // otherwise.
        if (WebStyleUtils.hasTable(questionContentNet)) {
            WebStyleUtils.showWebViewCssStyle(
                activity, rootView.findViewById<KWebView>(R.id.WvAsk),
                questionContentNet, false
            )
        }else {
            WebStyleUtils.showWebViewCssStyle(
                activity, rootView.findViewById<KWebView>(R.id.WvAsk),
                questionContentNet, true
            )
        }

        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(
            JSInterface(
                activity,
                WebStyleUtils.returnImageUrlsFromHtml(questionContentNet)
            ), "Android"
        )
        rootView.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            // Hides the loading view and hooks image clicks. It then marks the page as loaded and
            // sends message 0, which does the first scroll and highlight and moves the pager to
            // childVpPosition.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android");
                isAddView = true
                handler.sendEmptyMessage(0)
            }
        }
        rootView.findViewById<KWebView>(R.id.WvAsk)
            .setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "=======oldt========$oldt")
                    // Remembers the previous offset, so the next blank animation starts from
                    // wherever the user left the page.
                    last_Y = oldt
                }

                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA","已经到达地端")
                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA","已经到达顶端")
                }
            })

        // 加载视图数据
        fragmentList.clear()
        // Adds one answer fragment per child, each given its child index i. With no children the
        // pager stays empty.
        val childListCount =
            paperAnalysisInfor!!.typeList[index_A].quesDetailList[index_B].childList.size
        if (childListCount > 0) {
            for (i in 0 until childListCount) {
                fragmentList.add(
                    AnalysisFragmentParentXzt(
                        activity, paperAnalysisInfor, index_A, index_B,
                        i
                    )
                )
            }
        }

        val pagerAdapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = pagerAdapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Message 1 redraws the highlight and indicator but does not set the pager
                    // item, because the user has already moved it.
                    childVpPosition = position

                    handler.sendEmptyMessage(1)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    private fun showChildVpInfor(){
        // 设置ChildVp指示器数据
        val childListCount =
            paperAnalysisInfor!!.typeList[index_A].quesDetailList[index_B].childList.size
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text =
            Html.fromHtml(resources.getString(R.string.aibk_xzt_child_count, childListCount))
        // With only one child, the current-position text is hidden.
        if (childListCount == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        // Shows a 1-based position: page 2 of 4 children fills the placeholders with 3 and 4.
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(
            resources.getString(
                R.string.aibk_current_child_vp,
                childVpPosition + 1,
                childListCount
            )
        )
    }

    private fun showBlankView(){
        val kWvHeight = rootView.findViewById<KWebView>(R.id.WvAsk).height // webview高度
        // topHeight returns the blank's top in page units as a string, which is parsed into an
        // integer. The callback runs later on the UI thread, so the highlight loop below runs
        // before the scroll starts.
        rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript(
            "javascript:topHeight('blank$jumpSortIndex')"
        ) { valueInForm ->
            val tempHeight = Integer.valueOf(valueInForm!!)

            // Centres the blank vertically. Example: top 400, scale 2.75, web view height 1200
            // gives round(1100) - 600 = 500.
            current_Y = Math.round(tempHeight * scale) - kWvHeight / 2

            // Animates scrollY from last_Y to current_Y over 500 ms. last_Y then becomes the new
            // start point.
            val anim: ObjectAnimator = ObjectAnimator.ofInt(
                rootView.findViewById<KWebView>(R.id.WvAsk), "scrollY",
                last_Y, current_Y
            )
            anim.setDuration(500).start()

            last_Y = current_Y
        }

        val childListCount =
            paperAnalysisInfor!!.typeList[index_A].quesDetailList[index_B].childList.size
        // For each child, reads the first item's sortIndex and standard answer, and the student
        // answer at the same position in the parallel childAnswerList.
        if (childListCount > 0) {
            for (i in 0 until childListCount) {
                val itemSortInfor = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A, index_B, i)
                    .itemList[0].sortIndex
                val itemAnswer = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor,index_A, index_B, i)
                    .itemList[0].itemAnswer
                val itemStuAnswer = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B]
                    .childAnswerList[i]
                    .itemList[0].stuAnswer

                // 改变背景颜色
                if (itemSortInfor == jumpSortIndex) {
                    // Repaints every blank, not just the focused one. The focused blank gets a
                    // light blue fill, and all others are reset to a transparent fill with a grey
                    // border, which clears the previous highlight.
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                        "javascript:setBackGroundColor('blank$itemSortInfor',"
                                + "'#ceebff','5px','0px solid #ffffff')"
                    )
                } else {
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                        "javascript:setBackGroundColor('blank$itemSortInfor',"
                                + "'#00000000','0px','1px solid #666666')"
                    )
                }

                // 显示学员答案和标准答案
                showBlankItemAnswer(itemSortInfor,itemStuAnswer,itemAnswer)
            }
        }
    }

    /**
     * Fills one blank in three cases. A matching answer shows the standard answer in green. An
     * empty student answer shows a red "no answer" string followed by the green standard answer in
     * brackets. Otherwise the student's answer shows in red followed by the standard answer.
     * Matching is exact string equality, so a difference in spacing or case counts as wrong.
     */
    private fun showBlankItemAnswer(itemSortInfor: String,itemStuAnswer:String,itemAnswer:String) {
        // Escaping stops quotes or line breaks in the data from ending the single-quoted
        // JavaScript string.
        val sortArg = escapeJsString(itemSortInfor)
        val answerArg = escapeJsString(itemAnswer)
        if (itemAnswer == itemStuAnswer){
            rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript(
                "javascript:CalledByJavaCodeWithPara('blank$sortArg',"
                        + "'<font color=\"#00b30d\">&nbsp&nbsp&nbsp&nbsp&nbsp$answerArg&nbsp&nbsp&nbsp&nbsp&nbsp</font>')",
                null
            )
        }else if (itemStuAnswer.isEmpty()){
            val correctString = escapeJsString(activity.getString(R.string.aibk_analysis_xz_no_stuanswer))
            // 设置填空
            rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript(
                "javascript:CalledByJavaCodeWithPara('blank$sortArg',"
                        + "'<font color=\"#ff0000\">&nbsp&nbsp" + correctString + "</font>"
                        + "<font color=\"#00b30d\">(" + answerArg + ")&nbsp&nbsp</font>')",
                null
            )
        }else {
            // The student answer is HTML-encoded first so characters like < display as text, and
            // then escaped for JavaScript.
            val stuAnswerArg = escapeJsString(TextUtils.htmlEncode(itemStuAnswer))
            rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript(
                "javascript:CalledByJavaCodeWithPara('blank$sortArg',"
                        + "'<font color=\"#ff0000\">&nbsp&nbsp" + stuAnswerArg + "</font>"
                        + "<font color=\"#00b30d\">(" + answerArg + ")&nbsp&nbsp</font>')",
                null
            )
        }
    }

    /**
     * Prefixes backslashes and both quote kinds with a backslash, and writes CR, LF, U+2028 and
     * U+2029 as escape sequences, because each of these would end or break a JavaScript string
     * literal. Example: it's becomes it\'s.
     */
    private fun escapeJsString(value: String): String {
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
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        // Public jump by sortIndex. Once the page has loaded it sends message 0 after 100 ms;
        // before that, onPageFinished uses the stored position.
        childVpPosition =  AnalysisInforIndexHelp.ItemSortIndex_return_ChildVpIndex(paperAnalysisInfor,index_A,index_B,itemSortIndex)
        if (isAddView){
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    /**
     * Both messages recompute jumpSortIndex from childVpPosition and then redraw. Message 0 also
     * moves the pager, for the first load and for external jumps. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private val handler = Handler { msg ->
        when (msg.what) {
            0 -> { // 第一次加载数据的初始化工作
                jumpSortIndex = AnalysisInforIndexHelp.ChildVpIndex_return_ItemSortIndex(paperAnalysisInfor,index_A,index_B,childVpPosition)

                showBlankView()

                rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition,true)

                showChildVpInfor()
            }
            1 -> {
                jumpSortIndex = AnalysisInforIndexHelp.ChildVpIndex_return_ItemSortIndex(paperAnalysisInfor,index_A,index_B,childVpPosition)

                showBlankView()

                showChildVpInfor()
            }
        }
        false
    }

    /**
     * Methods called from page JavaScript run on a WebView thread, not the UI thread, so
     * clickFunction switches to the UI thread before touching views.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String){
            activity.runOnUiThread{
                // position is the tapped blank's sortIndex. Changing the pager page then triggers
                // onPageSelected, which redraws the highlight.
                childVpPosition = AnalysisInforIndexHelp.ItemSortIndex_return_ChildVpIndex(paperAnalysisInfor,index_A,index_B,position)
                rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition,true)
            }
        }
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageUrlsList: MutableList<String> = ArrayList()
              imageUrlsList.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity,img)
        }
    }
}
