/*
 * Shows one same-type question: a source label, a question stem rendered in a WebView, and a
 * ViewPager holding one child fragment per sub-question, picked by its childAnswerType. When the
 * stem page finishes loading, it posts message 0 to the handler. The handler moves the pager to
 * childVpPosition, refreshes the header texts and, if the first child is type 32, redraws the
 * blanks. Blanks are tapped in the page, which calls back through JSInterface. A type 32 child
 * page reports its answer through a listener that writes stuAnswer into the data and moves
 * jumpSortIndex to the next blank.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZHT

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
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.SameQuesIndexHelp

/**
 * Works on entry index_A of sameQuesDetail, so every lookup below goes through
 * sameQuesDetail.get(index_A).tkModel, and child index 0 is treated as the one that owns the
 * blanks.
 */
class SameFragmentZht(
    // Fragment.getActivity() is final, so the getter gets its own JVM name
    @get:JvmName("getActivity_2") val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) :
    KBaseFragment() {

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    private lateinit var rootView: View
    /**
     * Start value of the scroll animation; the scroll listener sets it to the previous scroll
     * offset, and showBlankView sets it to the last target.
     */
    private var last_Y = 0
    private var current_Y = 0
    /**
     * Screen density; converts the CSS pixel offset returned by topHeight into device pixels for
     * scrollY.
     */
    private var scale = 0f
    private var sortIndexType: Int = 0// 0 : 小题的 - "sortIndex", 1 : 小题中的题目类型-"sortIndex"和"itemList"中的"itemSortIndex"
    /**
     * Empty means no blank chosen yet; the handler then falls back to the first item of child 0.
     */
    private var jumpSortIndex: String = ""//当前选中的 blank 的 itemSortIndex
    private var childVpPosition: Int = 0 //用于记录当前的小题 Vp 的位置
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Becomes true in onPageFinished; until then jumpToSortIndex only records the target, and the
     * page-finished message applies it.
     */
    private var isAddView = false

    /**
     * Message 0 is sent 100 ms after the page loads or after a jump, so that the WebView content
     * and pager exist before the position and blanks are applied; returning false leaves the
     * message unconsumed.
     */
    private val handler = Handler(Handler.Callback {
        if (it.what == 0) {
            if (jumpSortIndex.isEmpty()) {
                // Requires child 0 to have at least one item, because index 0 of both lists is
                // read directly.
                jumpSortIndex = sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList[0].itemSortIndex
            }
            rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition, true)
            showChildVpInfor()
            // Blanks are drawn only when the first child is type 32, whatever page the pager is
            // on.
            if (sameQuesDetail.get(index_A).tkModel.childList.get(0).childAnswerType==32){
                showBlankView()
            }
        }
        false
    })

    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        // These three panels of the shared layout are always hidden by this fragment.
        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        showQuestionView()
    }

    private fun showQuestionView() {
        //题目来源
        if (sameQuesDetail.get(index_A).tkModel.resource != null) {
            val resource = sameQuesDetail.get(index_A).tkModel.resource
            if (resource.isEmpty()) {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).setText("来源: $resource")
            }
        } else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        // Read from child 0 only; jumpToSortIndex uses it to choose how an itemSortIndex is mapped
        // to a pager position.
        sortIndexType = sameQuesDetail.get(index_A).tkModel.childList.get(0).sortIndexType

        //题干 webView 加载
        val quesBody =
            if (sameQuesDetail.get(index_A).tkModel.childList.get(0).childAnswerType == 32) {
                sameQuesDetail.get(index_A).tkModel.childList[0].childAsk
            } else {
                sameQuesDetail.get(index_A).tkModel.quesBody
            }.replace("clickFunction", "Android.clickFunction")
        // The final flag passed to showWebViewCssStyle is false when the HTML contains a table and
        // true otherwise.
        if (WebStyleUtils.hasTable(quesBody)) {
            //如果题目有表格就要加载Css给他们
            WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById(R.id.WvAsk), quesBody, false)
        } else {
            WebStyleUtils.showWebViewCssStyle(activity, rootView.findViewById(R.id.WvAsk), quesBody, true)
        }
        rootView.findViewById<KWebView>(R.id.WvAsk).setWebViewClient(object : WebViewClient() {
            // This is the only place that sets isAddView and starts the first handler pass, so
            // pager positioning waits for the stem to load.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100)
            }
        })
        rootView.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(JSInterface(activity, WebStyleUtils.returnImageUrlsFromHtml(quesBody)), "Android")
        rootView.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            // Keeps last_Y at the user's previous offset, so the next blank animation starts near
            // where the stem was left.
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

        //小题设计主要方法
        //根据 childAnswerType (小题类型) 我们得到不同的片段
        fragmentList.clear()
        // Adds one page per child in childList order; a childAnswerType other than 1, 2, 4 or 32
        // adds no page.
        if (sameQuesDetail.get(index_A).tkModel.childList.size > 0) {
            for (t in sameQuesDetail.get(index_A).tkModel.childList.indices) {
                when (sameQuesDetail.get(index_A).tkModel.childList.get(t).childAnswerType) {
                    //single choice 单选题
                    1 -> {
                        val fragment = SameFragmentParentXzt(activity, sameQuesDetail, index_A, t)
                        fragmentList.add(fragment)
                    }
                    2 -> {
                        val fragment = SameFragmentParentJdt(activity, sameQuesDetail, index_A, t)
                        fragmentList.add(fragment)
                    }
                    4 -> {
                        val fragment = SameFragmentParentJdt(activity, sameQuesDetail, index_A, t)
                        fragmentList.add(fragment)
                    }
                    //文章博文
                    32 -> {
                        val fragment = SameFragmentParentPpt(activity, sameQuesDetail, index_A, t)
                        fragment.setClickChildListener(object : SameFragmentParentPpt.OnClickChildListener{
                            // Finds the current blank from jumpSortIndex, stores stuAnswer on that
                            // item of child childVpPosition and redraws. It then moves the
                            // selection to the next item, or keeps the last one. Example: with
                            // items a, b, c and the answer given on b, the selection becomes c;
                            // when the answer is given on c, it stays c.
                            override fun onClick(childVpPosition: Int,stuAnswer: String) {
                                var ItemViewIndex = SameQuesIndexHelp.ItemSortIndex_return_IndexC(sameQuesDetail, jumpSortIndex)
                                sameQuesDetail.get(index_A).tkModel.childList[childVpPosition].itemList[ItemViewIndex].stuAnswer = stuAnswer
                                showBlankView()
                                if (ItemViewIndex < sameQuesDetail.get(index_A).tkModel.childList[childVpPosition].itemList.size-1){
                                    jumpSortIndex = sameQuesDetail.get(index_A).tkModel.childList[childVpPosition].itemList[ItemViewIndex+1].itemSortIndex
                                    // The second redraw runs after 500 ms, which matches the 500
                                    // ms scroll animation started by the first redraw.
                                    Handler().postDelayed({showBlankView()}, 500)
                                }else{
                                    jumpSortIndex = sameQuesDetail.get(index_A).tkModel.childList[childVpPosition].itemList[ItemViewIndex].itemSortIndex
                                    Handler().postDelayed({showBlankView()}, 500)
                                }

                            }
                        })
                        fragmentList.add(fragment)
                    }
                }
            }
        }
        // The adapter uses childFragmentManager, so the sub-question fragments are nested inside
        // this fragment and share its lifecycle.
        val adapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps childVpPosition in step with swipes, so the header always describes the
                // visible page.
                childVpPosition = position
                showChildVpInfor()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 小题的视图显示
     */
    private fun showChildVpInfor() {
        //题目小题显示的信息,见xml
        val childAnswerType = sameQuesDetail.get(index_A).tkModel.childList.get(childVpPosition).childAnswerType
        // Counts every child, including any that produced no pager page, and this count is used as
        // the total in the header.
        val childListSize = sameQuesDetail.get(index_A).tkModel.childList.size
        when (childAnswerType) {
            1 -> {
                val correctAnswerSize = (sameQuesDetail.get(index_A).tkModel.childList.get(childVpPosition)).itemList.size
                rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, correctAnswerSize))
                rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
            }
            2, 4 -> {
                // Type 2 or 4 pages inside a question whose first child is a type 32 passage are
                // treated as reading questions, so the item count and position line are replaced
                // by a fixed prompt.
                if (sameQuesDetail.get(index_A).tkModel.childList.get(0).childAnswerType == 32) {
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "阅读短文回答下面的问题"
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
                } else {
                    val correctAnswerSize = (sameQuesDetail.get(index_A).tkModel.childList.get(childVpPosition)).itemList.size
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, correctAnswerSize))
                    rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
                }
            }
            32 -> {
                //文章博文
                rootView.findViewById<TextView>(R.id.TvChildAnswerCount).text = "从下面选项中挑合适的选项"
                rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
            }
        }
        //处理特殊情况如果只有一个小题,就隐藏 TvChildAnswerCurrent
        if (childListSize == 1) {
            rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        // The position is shown 1-based. Example: on page 0 of 3 children, the string gets the
        // arguments 1 and 3. The text is set even when the line is hidden.
        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).text = Html.fromHtml(resources.getString(R.string.aibk_current_child_vp, childVpPosition + 1, childListSize))
    }

    /**
     * 长文Item回跳,传对应的sortIndex，这个sortIndex可能是 childAnsewerType = 32，小题下面的 long 类型的Item的SortIndex
     *
     * @param itemSortIndex 对应Item的sortIndex
     */
    fun jumpToSortIndex(itemSortIndex: String) {
        // sortIndexType 0 maps the string with getIndexB, otherwise with
        // ItemSortIndex_return_IndexC; either way the result becomes the pager position.
        if (sortIndexType == 0) {
            childVpPosition = SameQuesIndexHelp.getIndexB(sameQuesDetail, itemSortIndex)
        } else {
            childVpPosition = SameQuesIndexHelp.ItemSortIndex_return_IndexC(sameQuesDetail,  itemSortIndex)
        }
        // The selected blank changes only when the lookup returns 0; any other result leaves
        // jumpSortIndex as it was.
        if (childVpPosition == 0) {
            jumpSortIndex = itemSortIndex
        }
        //题干加载完成后才切换到对应的小题
        if (isAddView) {
            // Before the page loads, nothing is posted here; the message sent from onPageFinished
            // later uses the stored childVpPosition.
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    /**
     * 把题干滚动到当前选中的 blank，并刷新各个 blank 的背景和学生答案
     *
     */
    private fun showBlankView() {
        // topHeight returns the blank's top in CSS pixels, which is scaled by density and reduced
        // by half the WebView height so that the blank lands mid-view. Example: value 400, scale
        // 2.0 and height 1000 give 800 - 500 = 300, animated from last_Y to 300 over 500 ms. The
        // JavaScript reply arrives later, so the highlighting loop below runs first.
        var index_blank = 0
        val scrollView_height = rootView.findViewById<KWebView>(R.id.WvAsk).height
        rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript("javascript:topHeight('blank${escapeJs(jumpSortIndex)}')") { value ->
            //获取Blank的高度
            val index_height = Math.round(value.toInt() * scale)
            current_Y = index_height - scrollView_height / 2
            val aa: ObjectAnimator = ObjectAnimator.ofInt(rootView.findViewById<KWebView>(R.id.WvAsk), "scrollY", last_Y, current_Y)
            aa.setDuration(500).start() // 动画持续时间
            last_Y = current_Y
        }
        // Only items of child 0 are repainted, and the do-while runs only when at least one item
        // exists.
        val itemListSize = sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList.size

        if (itemListSize > 0) {
            do {
                val blankSortIndex = sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList[index_blank].itemSortIndex
                val correctAnswer = sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList[index_blank].itemAnswer
                val StuAnswer = sameQuesDetail.get(index_A).tkModel.childList.get(0).itemList[index_blank].stuAnswer
                val blankSortIndexJs = escapeJs(blankSortIndex)
                // The selected blank gets a light blue background with rounded corners; every
                // other blank gets a transparent background and a grey border.
                if (blankSortIndex == jumpSortIndex) {
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank$blankSortIndexJs','#ceebff','5px','0px solid #ffffff')")
                } else {
                    rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank$blankSortIndexJs','#00000000','0px','1px solid #666666')")
                }
                showBlankStuAnswer(blankSortIndex, correctAnswer, StuAnswer)
            } while (++index_blank < itemListSize)
        }
    }

    /**
     * 添加到Blank的学生答案
     *
     * @param blankSortIndex   博文Blank的SortIndex
     * @param blankAnswer 博文Blank的答案
     * @param stuAnswer 学生的答案
     */
    private fun showBlankStuAnswer(blankSortIndex: String, blankAnswer: String, stuAnswer: String?) {
        // Answer text is HTML-encoded and then JS-escaped, because it is placed inside HTML that
        // sits in a single-quoted JavaScript string literal. With sameState 0 the student's answer
        // is shown in blue. With sameState 1, a matching answer shows green, and a mismatch shows
        // the student's answer (or 未选 when null) in red, followed by the correct answer in green
        // parentheses. Any other sameState leaves the blank unchanged.
        val blankSortIndexJs = escapeJs(blankSortIndex)
        val blankAnswerText = escapeJs(TextUtils.htmlEncode(blankAnswer))
        if (sameQuesDetail.get(index_A).tkModel.sameState == 0) {
            rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:CalledByJavaCodeWithPara('blank$blankSortIndexJs','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp" + escapeJs(TextUtils.htmlEncode(stuAnswer
                ?: "")) + "&nbsp&nbsp&nbsp&nbsp&nbsp</font>')")
        } else if(sameQuesDetail.get(index_A).tkModel.sameState == 1) {
            val stuAnswer1 = escapeJs(TextUtils.htmlEncode(if (stuAnswer == null) "未选" else stuAnswer))
            if (blankAnswer == stuAnswer) {
                rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:CalledByJavaCodeWithPara('blank$blankSortIndexJs','&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">$blankAnswerText</font>&nbsp&nbsp&nbsp&nbsp&nbsp ')")
            } else {
                rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:CalledByJavaCodeWithPara('blank$blankSortIndexJs','&nbsp&nbsp<font color=\"#ff0000\">$stuAnswer1</font><font color=\"#00b30d\">($blankAnswerText)</font>&nbsp&nbsp ')")
            }
        }
    }

    /**
     * Makes a value safe inside a quoted JavaScript string in a javascript: URL. Quotes,
     * backslashes and line breaks are escaped, and < and > become \x3c and \x3e, so the text
     * cannot close a script tag. % becomes \x25, so URL percent-decoding cannot change the text.
     * Example: it's becomes it\'s.
     */
    private fun escapeJs(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%' -> sb.append("\\x25")
                '<' -> sb.append("\\x3c")
                '>' -> sb.append("\\x3e")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Its methods are called from page script through the name "Android"; they do not run on the
     * UI thread, so view work is moved there.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread {
                jumpSortIndex = position
                // Only childVpPosition and the selection change here; the pager itself is not
                // moved, and only the blanks are repainted.
                childVpPosition = SameQuesIndexHelp.SortIndex_return_ChildVpIndex(sameQuesDetail, position)
                showBlankView()
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val mImgs = ArrayList<String?>()
            mImgs.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            // Shows the tapped image in a large-image dialog over the host activity.
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

}
