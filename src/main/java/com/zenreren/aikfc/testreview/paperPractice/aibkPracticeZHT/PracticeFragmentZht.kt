/*
 * Shows one question from paperPracticeInfor, picked by index_A and index_B, as a WebView body
 * above a ViewPager with one answer fragment per child question, chosen by childAnswerType. When
 * the page finishes loading, a delayed handler message syncs the pager position and the header
 * text. If child 0 has type 32, that message also highlights the blank named by jumpSortIndex and
 * scrolls to it. Blank clicks in the page arrive through JSInterface, and answers from the type 32
 * fragment come back through its listener. Both paths update the shared jumpSortIndex and
 * childVpPosition, then call showBlankView. initView must run first, because every path reads the
 * lateinit rootView.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT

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
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

/**
 * index_A selects the entry in typeList and index_B the entry in its quesDetailList. Every lookup
 * in the class uses this pair.
 */
class PracticeFragmentZht constructor(
    val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {

    /**
     * Assigned in initView; all view lookups below depend on it, so none may run before that.
     */
    internal lateinit var rootView: View
    private var childVpPosition = 0//二级ViewPager的索引
    /**
     * itemSortIndex of the blank to highlight; empty until a click, a jump or the first handler
     * message sets it.
     */
    private var jumpSortIndex = ""
    /**
     * Set once the WvAsk page finishes loading; fragmentJumpToSortIndex posts its refresh only
     * after that.
     */
    private var isAddView = false//WebView是否载入完成
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Screen density, used in showBlankView to turn the offset returned by the page's topHeight
     * into WebView pixels.
     */
    private var scale = 0f //webview的calHeight 乘以scale = webview看到内容的高度
    private var current_Y = 0//滚动到的高度
    /**
     * Start value of the next scroll animation; the scroll listener and showBlankView both
     * overwrite it.
     */
    private var last_Y = 0//上一次滚动到的高度


    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        // The audio player and article panes of the shared layout are not used by this screen.
        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        showQuestionView()
    }


    private fun showQuestionView() {
        // A null or empty resource hides the source row; otherwise the row shows the resource
        // after a fixed label.
        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource != null) {
            if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource.isNullOrEmpty()) {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).also {
                    it.text = "来源: ${paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource}"
                }
            }
        } else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        var quesBodyStr = ""
        // When child 0 has type 32, the WebView shows that child's childAsk instead of the
        // question's quesBody.
        quesBodyStr = if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAnswerType == 32) {
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAsk
        } else {
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesBody
        }
        // Every clickFunction call in the HTML is redirected to the object registered under the
        // name "Android" below.
        quesBodyStr = quesBodyStr.replace("clickFunction", "Android.clickFunction")
        // The last argument is false when the HTML contains a table and true otherwise.
        if (WebStyleUtils.hasTable(quesBodyStr)) {
            WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById<KWebView>(R.id.WvAsk), quesBodyStr, false)
        } else {
            WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById<KWebView>(R.id.WvAsk), quesBodyStr, true)
        }
        rootView.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                isAddView = true
                // Message 0 reaches the handler 100 ms later and applies childVpPosition and
                // jumpSortIndex to the loaded page.
                handler.sendEmptyMessageDelayed(0, 100)
            }

        }
        // The interface gets the image URLs extracted from the same HTML that was loaded.
        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(quesBodyStr)), "Android")
        rootView.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
                // Keeps the previous scroll offset so the next blank animation starts from where
                // the view was.
                last_Y = oldt
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

        })
        // Cleared so the pager is never given pages from an earlier call.
        fragmentList.clear()
        val size0 = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        var i = 0
        if (size0 > 0) {
            // Guarded by size0 > 0, so the do-while runs once per child. Children whose type is
            // not 1, 2, 4 or 32 get no page.
            do {
                // The listeners keep this fixed copy because i keeps changing after they are
                // created.
                val childIndex = i
                when (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).childAnswerType) {
                    1 -> {
                        val xzt = PracticeFragmentParentXzt(activity, paperPracticeInfor, index_A, index_B, i)
                        xzt.setClickChildListener(object : PracticeFragmentParentXzt.OnClickChildListener {
                            override fun onClick(position: Int) {
                                // Moves to the next child page 300 ms after a choice. On the last
                                // child (position size0 - 1) the pager stays put.
                                if (position < size0 - 1) {
                                    Handler().postDelayed({
                                        rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(position + 1, true)
                                    }, 300)
                                }
                            }
                        })
                        fragmentList.add(xzt)
                    }

                    2, 4 -> {
                        val jdt = PracticeFragmentParentJdt(activity, paperPracticeInfor, index_A, index_B, i)
                        fragmentList.add(jdt)
                    }

                    32 -> {
                        val ppt = PracticeFragmentParentPpt(activity, paperPracticeInfor, index_A, index_B, i)
                        ppt.setClickChildListener(object : PracticeFragmentParentPpt.OnClickChildListener {
                            override fun onClick(position: Int, stuAnswer: String) {
                                // The returned index selects the item in this child's itemList
                                // that receives the reported answer.
                                val ItemSortIndex = PracticeInforIndexHelp.ItemSortIndex_return_IndexD(paperPracticeInfor, index_A, index_B, childIndex, jumpSortIndex)
                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childIndex).itemList[ItemSortIndex].stuAnswer = stuAnswer
                                // If more items follow, jumpSortIndex moves to the next item's
                                // itemSortIndex, and 500 ms later that blank is highlighted and
                                // scrolled to.
                                if (ItemSortIndex < PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childIndex).itemList.size - 1) {
                                    jumpSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childIndex).itemList[ItemSortIndex + 1].itemSortIndex
                                    Handler().postDelayed({
                                        showBlankView()
                                    }, 500)
                                } else {
                                    // On the last item the highlight stays on it. After 600 ms the
                                    // blanks are redrawn and the pager is asked for page
                                    // childIndex + 1.
                                    jumpSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childIndex).itemList[ItemSortIndex].itemSortIndex

                                    Handler().postDelayed({
                                        showBlankView()
                                        rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childIndex + 1)
                                    }, 600)
                                }


                            }
                        })
                        fragmentList.add(ppt)
                    }
                }
                i++
            } while (i < size0)
        }
        val adapter: KBaseFragmentPagerAdapter = KBaseFragmentPagerAdapter(
            childFragmentManager, fragmentList
        )
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Keeps childVpPosition in step with swipes, so the header and later handler
                // messages use the visible page.
                childVpPosition = position
                showChildVpInfor()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * 更改子题库显示内容
     */
    private fun showChildVpInfor() {
        // The header text depends on the current page's type, but the 2/4 branch also checks child
        // 0's type.
        val childAnswerType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childVpPosition).childAnswerType
        val size = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        when (childAnswerType) {
            1 -> {
                val size0 = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childVpPosition).itemList.size
                rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, size0))
                rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
            }
            2, 4 -> {
                // When child 0 has type 32, type 2/4 pages show a fixed prompt and no counter.
                if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAnswerType == 32) {
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "阅读短文回答下面的问题"
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
                } else {
                    val size0 = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, childVpPosition).itemList.size
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, size0))
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
                }
            }
            32 -> {
                rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "从下面选项中挑合适的选项"
                rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
            }
        }
        // With a single child the counter is hidden whatever the type.
        if (size == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        // The counter text is set even when hidden. For example, page 1 of 3 formats as (2, 3).
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(resources.getString(R.string.aibk_current_child_vp, childVpPosition + 1, size))
    }

    /**
     * 获取开始高度
     */
    private fun showBlankView() {
        // Height is read now, before the asynchronous script result arrives.
        val ky = rootView.findViewById<KWebView>(R.id.WvAsk).height
        rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript("javascript:topHeight('blank$jumpSortIndex')") {
            // Centres the blank in the view. For example, a result of "120" with scale 2.0 and
            // height 800 gives 240 - 400 = -160.
            current_Y = Math.round(it.toInt() * scale) - (ky / 2)
            // Animates scrollY from last_Y to the new target over 500 ms.
            ObjectAnimator.ofInt(rootView.findViewById<KWebView>(R.id.WvAsk), "scrollY", last_Y, current_Y).also { animator ->
                animator.setDuration(500).start()
            }
            last_Y = current_Y
        }

        // Walks only child 0's items, restyling each blank and rewriting its answer.
        val size = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList.size
        if (size > 0) {
            var i = 0
            do {
                val ItemSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList[i].itemSortIndex
                val stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList[i].stuAnswer
                // The blank equal to jumpSortIndex gets the highlight style. All others get the
                // plain style, which clears any earlier highlight.
                if (ItemSortIndex == jumpSortIndex) {
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank$ItemSortIndex','#ceebff','5px','0px solid #ffffff')")
                } else {
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank$ItemSortIndex','#00000000','0px','1px solid #666666')")
                }
                showBlankStuAnswer(ItemSortIndex, stuAnswer)
                i++
            } while (i < size)
        }
    }

    /**
     * 显示空格答案
     */
    private fun showBlankStuAnswer(itemSortIndex: String, stuAnswer: String) {
        // The answer is HTML-escaped first, so it shows as text, then JS-escaped for the
        // single-quoted script arguments.
        val answerHtml = TextUtils.htmlEncode(stuAnswer)
        val content = "<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp$answerHtml&nbsp&nbsp&nbsp&nbsp&nbsp</font>"
        rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:CalledByJavaCodeWithPara('blank${toJsString(itemSortIndex)}','${toJsString(content)}')")
    }

    /**
     * Escapes a string for use inside a single-quoted JavaScript literal in a javascript: URL. For
     * example, a'b becomes a\'b and a newline becomes \n. % is written as a Unicode escape, so no
     * percent sign appears in the URL.
     */
    private fun toJsString(value: String): String {
        val sb = StringBuilder()
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%' -> sb.append("\\u0025")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }


    /**
     * Built with the thread that creates the fragment. Message 0 is the only case, sent after page
     * load and after fragmentJumpToSortIndex.
     */
    private val handler = Handler {
        when (it.what) {
            0 -> {
                // Defaults to the first item of child 0, which needs that itemList to be
                // non-empty.
                if (jumpSortIndex.isEmpty()) {
                    jumpSortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).itemList[0].itemSortIndex
                }
                // Applies a childVpPosition that may have been set before the page was ready.
                rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition, true)
                showChildVpInfor()
                if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, 0).childAnswerType == 32) {
                    showBlankView()
                }
            }
        }
        // Returning false leaves the message to Handler's own handleMessage as well.
        false
    }

    /**
     * 跳转到指定的小题
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        // The position is stored at once. If the page is not loaded yet, the message from
        // onPageFinished applies it later.
        childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_IndexC(paperPracticeInfor, index_A, index_B, itemSortIndex)
        // The blank target is kept only for child 0, because showBlankView walks only child 0's
        // items.
        if (childVpPosition == 0) {
            jumpSortIndex = itemSortIndex
        }
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    /**
     * Its methods are called from page script under the name "Android".
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // Script calls do not arrive on the UI thread, so the field updates and WebView calls
            // are posted to it.
            activity.runOnUiThread {
                this@PracticeFragmentZht.jumpSortIndex = position
                // Only the field changes here; this call does not move the pager.
                this@PracticeFragmentZht.childVpPosition = PracticeInforIndexHelp.ItemSortIndex_return_ChildVpIndex(paperPracticeInfor, position)
                showBlankView()
            }
        }

        /**
         * 回调  在网页中点击图片
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val listImages: MutableList<String> = ArrayList()
            listImages.add(img)
            Log.e("openImage","$pos========点击了图片=========$img")
            // Opens the tapped image in a large-image dialog; pos is only logged.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }
}
