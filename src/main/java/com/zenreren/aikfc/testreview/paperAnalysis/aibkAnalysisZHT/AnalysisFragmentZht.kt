/*
 * Shows one analysis question: the stem, or the first child's ask when that child has answer type
 * 32, is loaded into the WvAsk web view, and a pager under it holds one answer fragment per child.
 * When the page finishes loading, a delayed handler message moves the pager to childVpPosition and
 * refreshes the header labels. For type-32 questions it also highlights and fills the blanks
 * inside the page through JavaScript. Blank clicks come back through the JS interface registered
 * as "Android" and update jumpSortIndex and childVpPosition. fragmentJumpToSortIndex lets the host
 * ask for the same jump, but it only posts the message once the page has loaded.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT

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
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp.ItemSortIndex_return_IndexC
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp.getChildListBean

/**
 * index_A picks the entry in typeList and index_B picks the question inside it; every lookup below
 * uses this pair. The activity getter is renamed for the JVM so it does not clash with
 * Fragment.getActivity().
 */
class AnalysisFragmentZht(
    @get:JvmName("getActivity_2") val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {

    private var rootView: View? = null
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Index of the child page to show; pager swipes, blank clicks and fragmentJumpToSortIndex set
     * it, and the handler applies it to VpAnswer.
     */
    private var childVpPosition = 0
    /**
     * Becomes true in onPageFinished; before that, fragmentJumpToSortIndex only stores the
     * position, and the message posted on page load applies it later.
     */
    private var isAddView = false
    /**
     * itemSortIndex of the blank to highlight; while empty, the handler falls back to the first
     * item of the first child.
     */
    private var jumpSortIndex = ""

    /**
     * Display density, multiplied onto the offset that topHeight returns to get a scroll position
     * in view pixels.
     */
    private var scale = 0f
    /**
     * Start value of the next scroll animation; scroll callbacks and the end of each showBlankView
     * call update it.
     */
    private var last_Y = 0
    private var current_Y = 0


    override fun createLayout(): Int = R.layout.aibk_fragment_model_splitlayout

    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        // Only the stem web view and the answer pager of this layout are used, so the audio player
        // and article areas are hidden.
        rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        showQuestionView()
    }

    private fun showQuestionView() {

        //试题来源
        val resource = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].resource
        // A null or empty source both hide the info bar; any other value is shown after the "来源: "
        // prefix.
        if (resource != null) {
            if (resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        val questionContent =
            paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].quesBody
        // The header and blank logic elsewhere also test child 0 for type 32; in that case the
        // page shows that child's ask instead of quesBody.
        val quesAsk =
            if (getChildListBean(paperAnalysisInfor, index_A, index_B, 0).childAnswerType == 32) getChildListBean(
                paperAnalysisInfor,
                index_A,
                index_B,
                0
            ).childAsk else questionContent
        // Prefixing clickFunction routes onclick handlers in the HTML to JSInterface, which is
        // registered under the name "Android".
        val contentforcopy =
            quesAsk.replace("clickFunction", "Android.clickFunction")

        //更改题干内部样式或解析明细
        if (WebStyleUtils.hasTable(contentforcopy)) {
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById(R.id.WvAsk),
                contentforcopy,
                false
            )
        } else {
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById(R.id.WvAsk),
                contentforcopy,
                true
            )
        }


        // Loading hides the spinner and marks the view as added. The jump is posted 100 ms later,
        // so the JavaScript calls in showBlankView act on a loaded page.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }

        //设置JS回调事件和图片放大
        val imageArray = WebStyleUtils.returnImageUrlsFromHtml(contentforcopy)
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .addJavascriptInterface(JSInterface(activity, imageArray), "Android")


        rootView!!.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object :
            KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            // Keeps the last scroll offset so that the next blank animation starts where the user
            // left the page.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
                last_Y = oldt
            }
        })


        // Cleared before rebuilding so repeated calls do not duplicate pages.
        fragmentList.clear()
        val childArrayCount =
            paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // Types 1, 2/4 and 32 each map to their own fragment class. Any other type adds no page,
        // so page indices can then drift from child indices.
        for (i in 0 until childArrayCount) {
            val itemChildAnswerType =
                getChildListBean(paperAnalysisInfor, index_A, index_B, i).childAnswerType
            when (itemChildAnswerType) {
                1 -> {
                    fragmentList.add(
                        AnalysisFragmentParentXzt(
                            activity,
                            paperAnalysisInfor,
                            index_A,
                            index_B,
                            i
                        )
                    )
                }
                2,
                4 -> {
                    fragmentList.add(
                        AnalysisFragmentParentJdt(
                            activity,
                            paperAnalysisInfor,
                            index_A,
                            index_B,
                            i
                        )
                    )

                }
                32 -> {
                    fragmentList.add(
                        AnalysisFragmentParentPpt(
                            activity,
                            paperAnalysisInfor,
                            index_A,
                            index_B,
                            i
                        )
                    )
                }
            }

        }
        val kBaseFragmentPagerAdapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = kBaseFragmentPagerAdapter


        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
                ) {

                }

                // Keeps childVpPosition in step with swipes so the header labels follow the
                // visible child.
                override fun onPageSelected(i: Int) {
                    childVpPosition = i
                    showChildVpInfor()
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
    }

    /**
     * Fills TvChildAnswerCount according to the current child's type and shows or hides the
     * "current/total" counter.
     */
    private fun showChildVpInfor() {
        val childListBean =
            getChildListBean(paperAnalysisInfor, index_A, index_B, childVpPosition)

        val childArrayCount =
            paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        when (childListBean.childAnswerType) {
            1 -> {
                val childItemCount = childListBean.itemList.size
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
                    Html.fromHtml(resources.getString(R.string.aibk_jdt_child_count, childItemCount))
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility =
                    View.VISIBLE
            }

            4,
            2 -> {
                // Types 2 and 4 under a question whose first child is type 32 get a fixed reading
                // prompt instead of an item count.
                val isPptQuestion = getChildListBean(
                    paperAnalysisInfor,
                    index_A,
                    index_B,
                    0
                ).childAnswerType == 32
                if (isPptQuestion) {
                    rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
                        "阅读短文回答下面的问题"
                    rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
                } else {
                    val childItemCount = childListBean.itemList.size
                    rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
                        Html.fromHtml(
                            resources.getString(
                                R.string.aibk_jdt_child_count,
                                childItemCount
                            )
                        )
                    rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility =
                        View.VISIBLE
                }

            }

            32 -> {
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
                    "从下面选项中挑合适的选项"
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
            }
        }

        //子小题为1时隐藏 小题1/1
        if (childArrayCount == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        // The text is set even while hidden; for example, position 0 of 3 children formats the
        // string with 1 and 3.
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).text =
            Html.fromHtml(
                resources.getString(
                    R.string.aibk_current_child_vp,
                    childVpPosition + 1,
                    childArrayCount
                )
            )
    }


    /**
     * The WebView calls these methods off the UI thread, which is why clickFunction hops to
     * runOnUiThread before touching views and fields.
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        @JavascriptInterface
        fun clickFunction(position: String) {
            activity.runOnUiThread {
                jumpSortIndex = position
                // Maps the clicked blank's sort index to the child page that owns it.
                childVpPosition =
                    ItemSortIndex_return_IndexC(paperAnalysisInfor, position)
                showBlankView()
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {

            val list = ArrayList<String>()
            list.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")

            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

    /**
     * Message 0 applies a pending jump: it picks a default blank if none is set, moves the pager,
     * refreshes the labels, and redraws the blanks for type-32 questions.
     */
    private val handler: Handler = Handler(Handler.Callback { message ->
        if (message.what == 0) {
            //跳转滑动到对应的小问
            if (jumpSortIndex.isEmpty()) {
                jumpSortIndex = getChildListBean(
                    paperAnalysisInfor,
                    index_A,
                    index_B,
                    0
                ).itemList[0].itemSortIndex
            }
            rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition, true)
            showChildVpInfor()


            val currentChildBean =
                getChildListBean(
                    paperAnalysisInfor,
                    index_A,
                    index_B,
                    0
                )
            if (currentChildBean.childAnswerType == 32) {
                showBlankView()
            }

        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // here.
        false
    })

    /**
     * Asks the page for the offset of element "blank"+jumpSortIndex and scrolls so that the blank
     * sits mid-view. For example, value 400, scale 2.5 and height 1000 give 1000 − 500 = 500.
     */
    private fun showBlankView() {
        val webViewHeight = rootView!!.findViewById<KWebView>(R.id.WvAsk).height
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .evaluateJavascript("javascript:topHeight('blank${toJsString(jumpSortIndex)}')"
            ) { value ->
                current_Y = Math.round(value.toInt() * scale) - webViewHeight / 2
                val objectAnimator = ObjectAnimator.ofInt(
                    rootView!!.findViewById<KWebView>(R.id.WvAsk),
                    "scrollY",
                    last_Y,
                    current_Y
                )
                // Animates over 500 ms. last_Y is then set to the target, so the next jump starts
                // from there.
                objectAnimator.setDuration(500).start()
                last_Y = current_Y
            }

        // Only the items of child 0 are drawn as blanks; other children are not touched here.
        val itemCount =
            getChildListBean(paperAnalysisInfor, index_A, index_B, 0).itemList.size
        for (i in 0 until itemCount) {
            val itemSortIndex =
                getChildListBean(
                    paperAnalysisInfor,
                    index_A,
                    index_B,
                    0
                ).itemList[i].itemSortIndex
            // itemName is read from stuAnswer in quesAnswerList, and stuName from itemAnswer in
            // the child bean; showBlankItemAnswer compares the two.
            val itemName =
                paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[i].stuAnswer
            val stuName =
                getChildListBean(paperAnalysisInfor, index_A, index_B, 0).itemList[i].itemAnswer
            // The selected blank gets a light blue background with 5px rounding, and every other
            // blank is reset to transparent with a grey 1px border.
            if (itemSortIndex == jumpSortIndex) {
                rootView!!.findViewById<KWebView>(R.id.WvAsk)
                    .loadUrl("javascript:setBackGroundColor('blank${toJsString(itemSortIndex)}','#ceebff','5px','0px solid #ffffff')")
            } else {
                rootView!!.findViewById<KWebView>(R.id.WvAsk)
                    .loadUrl("javascript:setBackGroundColor('blank${toJsString(itemSortIndex)}','#00000000','0px','1px solid #666666')")
            }
            showBlankItemAnswer(itemSortIndex, stuName, itemName)
        }

    }

    /**
     * Writes each blank's text. Equal values show stuName in green; an empty itemName shows the
     * no-answer string in red plus stuName in green parentheses; otherwise the HTML-encoded
     * itemName is shown in red plus stuName in green. toJsString escapes the inserted values to
     * fit the single-quoted JS literal.
     */
    private fun showBlankItemAnswer(itemSortIndex: String, stuName: String, itemName: String) {
        if (stuName == itemName) {
            rootView!!.findViewById<KWebView>(R.id.WvAsk)
                .loadUrl("javascript:CalledByJavaCodeWithPara('blank${toJsString(itemSortIndex)}','&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#00b30d\">${toJsString(stuName)}</font>&nbsp&nbsp&nbsp&nbsp&nbsp ')");
        } else {
            if (itemName.isEmpty()) {
                val noStuanswer = activity.getString(R.string.aibk_analysis_xz_no_stuanswer)
                rootView!!.findViewById<KWebView>(R.id.WvAsk)
                    .loadUrl("javascript:CalledByJavaCodeWithPara('blank${toJsString(itemSortIndex)}','&nbsp&nbsp<font color=\"#ff0000\">$noStuanswer</font><font color=\"#00b30d\">(${toJsString(stuName)})</font>&nbsp&nbsp ')");
            } else {
                rootView!!.findViewById<KWebView>(R.id.WvAsk)
                    .loadUrl("javascript:CalledByJavaCodeWithPara('blank${toJsString(itemSortIndex)}','&nbsp&nbsp<font color=\"#ff0000\">${toJsString(TextUtils.htmlEncode(itemName))}</font><font color=\"#00b30d\">(${toJsString(stuName)})</font>&nbsp&nbsp ')");
            }
        }
    }

    //转义后可安全放入JS单引号字符串
    private fun toJsString(text: String): String =
        text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")


    /**
     * Entry point for a jump requested by the host. jumpSortIndex is stored only when the sort
     * index maps to page 0; for other pages, a previous or empty value is kept. Until the page has
     * loaded, the request waits for the message posted in onPageFinished.
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        childVpPosition =
            ItemSortIndex_return_IndexC(paperAnalysisInfor, itemSortIndex)
        if (childVpPosition == 0) {
            jumpSortIndex = itemSortIndex
        }
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

}
