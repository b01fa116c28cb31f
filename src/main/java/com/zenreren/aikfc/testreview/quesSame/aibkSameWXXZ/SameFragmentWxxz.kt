/*
 * Shows one entry of a same-question set as HTML in a WebView, above a ViewPager that holds one
 * SameFragmentParentXzt answer page per child of that entry. The fields childVpPosition and
 * jumpSortIndex tie a pager page to a blank in the page, and the handler keeps both views in step.
 * Message 0 is posted once the page finishes loading or when a jump is asked for; message 1 is
 * sent when a page is selected. Both lead to showBlankView, which scrolls to the current blank,
 * highlights it and writes every child's answer into its blank. Clicks inside the page come back
 * through the JavaScript interface named "Android" and move the pager.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameWXXZ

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
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentParentXzt

/**
 * The constructor activity is used for web styling, for the UI-thread post in JSInterface and for
 * the image dialog; index_A selects the entry of sameQuesDetail that every method reads.
 */
class SameFragmentWxxz(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
) : KBaseFragment() {

    /**
     * Set in initView; every later lookup uses !!, so the other methods must run only after
     * initView.
     */
    private var rootView: View? = null

    /**
     * Index of the selected child page; SameQuesIndexHelp maps it to and from an item sort index.
     */
    private var childVpPosition = 0

    private val fragmentList = arrayListOf<Fragment>()
    /**
     * Becomes true only in onPageFinished; before that, fragmentJumpToSortIndex only records its
     * target and the load itself posts the jump.
     */
    private var isAddView = false
    /**
     * Sort index of the blank to highlight. While it is empty, message 0 falls back to the first
     * item of the first child.
     */
    private var jumpSortIndex = ""

    /**
     * Screen density, used to turn the offset returned by the page script into view pixels.
     */
    private var scale: Float = 0.0f


    //WebView的滚动位置：last_Y为上次的位置，current_Y为要滚动到的位置
    private var last_Y = 0
    private var current_Y = 0

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_model_splitlayout
    }

    /**
     * Hides the loading, audio and article areas of the shared layout, then builds the question
     * and the pager.
     */
    override fun initView(mRootView: View) {
        scale = resources.displayMetrics.density
        this.rootView = mRootView

        //隐藏多余的视图（听力控件等）
        mRootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
        mRootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        mRootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        showQuestionView()
    }


    /**
     * 显示题目来源、题干内容以及各小题的作答VP
     */
    private fun showQuestionView() {

        // A null or empty source hides the whole source block.
        val source = sameQuesDetail[index_A].tkModel.resource
        if (source.isNullOrEmpty()) {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            val textView =
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(
                    R.id.TvSourceFrom
                )
            textView.text = "来源: $source"

        }

        rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        // The rename makes the page's clickFunction calls reach JSInterface.clickFunction, which
        // is registered below under the name "Android".
        val docBodyContent: String =
            sameQuesDetail[index_A].tkModel.quesBody.replace("clickFunction", "Android.clickFunction")

        // The two branches differ only in the last argument, which is false when the body contains
        // a table.
        if (WebStyleUtils.hasTable(docBodyContent)) {
            //判断内容是否包含table表格
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById<KWebView>(R.id.WvAsk),
                docBodyContent,
                false
            )

        } else {
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById<KWebView>(R.id.WvAsk),
                docBodyContent,
                true
            )
        }

        //添加js
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .addJavascriptInterface(
                JSInterface(
                    activity,
                    WebStyleUtils.returnImageUrlsFromHtml(docBodyContent)
                ), "Android"
            )//添加js监听，对应下面的JSInterface类
        // When the page has loaded, this hides the spinner, makes images clickable, sets isAddView
        // and posts message 0 to run the first jump and highlight.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                //标记:已完成网页加载
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                //给网页中的图片使用增加点击事件
                WebStyleUtils.setWebImageClick(view, "Android")

                isAddView = true
                handler.sendEmptyMessageDelayed(0, 100)
            }
        }


        // Keeps last_Y at the previous scroll offset, so the next scroll animation starts near
        // where the view really is.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(
            object : KWebView.OnScrollChangeListener {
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



        // Cleared first so that a repeated call does not add duplicate pages.
        fragmentList.clear()
        val childNum = sameQuesDetail[index_A].tkModel.childList.size
        var i = 0
        while (i < childNum) {
            val aibkNewXZTAnswerFragment =
                SameFragmentParentXzt(activity, sameQuesDetail, index_A, i)
            aibkNewXZTAnswerFragment.setClickChildListener(
                object : SameFragmentParentXzt.OnClickChildListener {
                    // The parameter shadows the field. The current blank is highlighted again,
                    // then after 500 ms the pager moves to the next page, or clickParentListener
                    // fires on the last page. For example, with 3 children, position 0 goes to
                    // page 1 and position 2 calls the parent. The call throws if no parent
                    // listener was set.
                    override fun onClick(childVpPosition: Int) {
                        showBlankView()
                        Handler().postDelayed({
                            if (childVpPosition < childNum - 1) {
                                //视为在点击子VP内的块
                                rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
                                    .setCurrentItem(childVpPosition + 1, true)
                            } else {
                                //视为在点击子VP内的最后一个块
                                clickParentListener!!.onClick()
                            }

                        }, 500)

                    }
                })
            fragmentList.add(aibkNewXZTAnswerFragment)
            i++
        }

        val cityFragmentPagerAdapter =
            KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = cityFragmentPagerAdapter
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // A user swipe or programmatic selection stores the page and sends message 1 at
                // once; no setCurrentItem is needed, since the page is already selected.
                override fun onPageSelected(position: Int) {
                    childVpPosition = position
                    handler.sendEmptyMessage(1)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })

    }

    /**
     * 显示子VP对应的信息,如：1/4
     */
    private fun showChildVpInfor() {

        // Fills in the total count and the "current/total" text. For example, page index 1 of 4
        // formats as 2 and 4. With one child, the current-page text is hidden.
        val childNum = sameQuesDetail[index_A].tkModel.childList.size

        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
            Html.fromHtml(resources.getString(R.string.aibk_xzt_child_count, childNum))

        if (childNum == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility =
                View.GONE
        }

        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).text =
            Html.fromHtml(
                resources.getString(
                    R.string.aibk_current_child_vp, childVpPosition + 1, childNum
                )
            )

    }

    /**
     * The callback returns false, so Handler.handleMessage is still called after it.
     */
    private val handler = Handler { message ->

        when (message.what) {
            // Used for the first display and for external jumps. It resolves the sort index,
            // highlights it, moves the pager to childVpPosition and updates the counter.
            0 -> {
                //跳转空格
                if (jumpSortIndex.isEmpty()) {
                    childVpPosition = 0
                    jumpSortIndex =
                        sameQuesDetail[index_A].tkModel.childList[0].itemList[0].itemSortIndex
                } else {
                    jumpSortIndex = SameQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(
                            sameQuesDetail,
                        index_A,
                        childVpPosition
                    )
                }
                showBlankView()
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
                    .setCurrentItem(childVpPosition, true)
                showChildVpInfor()
            }

            // Page already chosen by the user, so only the sort index, the highlight and the
            // counter are refreshed.
            1 -> {
                jumpSortIndex = SameQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(
                    sameQuesDetail,
                    index_A,
                    childVpPosition
                )
                showBlankView()
                showChildVpInfor()
            }
        }
        false
    }


    /**
     *  显示空格
     *
     */
    private fun showBlankView() {
        // Read once, so the scroll and the highlight loop both use the same target.
        val lastItemSortIndex: String = jumpSortIndex
        val vh = rootView!!.findViewById<KWebView>(R.id.WvAsk).height
        // The page function returns the blank's offset in CSS pixels. A result that is not a
        // number skips the scroll. For example, h = 300, scale 2 and vh 800 give 600 − 400 = 200,
        // which puts the blank mid-view. Blanks near the top give a negative value.
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .evaluateJavascript("javascript:topHeight('blank$lastItemSortIndex')") {
                val h = it?.toFloatOrNull() ?: return@evaluateJavascript
                current_Y = Math.round(h * scale) - vh / 2
                ObjectAnimator.ofInt(
                    rootView!!.findViewById<KWebView>(R.id.WvAsk),
                    "scrollY",
                    last_Y,
                    current_Y
                ).setDuration(500).start()
                // Updated inside the callback, so it only moves when a scroll was actually
                // started.
                last_Y = current_Y
            }

        var i = 0
        val childListSize = sameQuesDetail[index_A].tkModel.childList.size
        // Each child is checked by the first item of its itemList only. The match gets a
        // light-blue padded background, and every other blank gets a transparent background with a
        // grey border.
        while (i < childListSize) {
            val itemSortIndex =
                sameQuesDetail[index_A].tkModel.childList[i].itemList[0].itemSortIndex
            val itemAnswer =
                sameQuesDetail[index_A].tkModel.childList[i].itemList[0].itemAnswer
            val stuAnswer =
                sameQuesDetail[index_A].tkModel.childList[i].itemList[0].stuAnswer

            if (itemSortIndex == lastItemSortIndex) {
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:setBackGroundColor('blank"
                            + itemSortIndex + "','" + "#ceebff" + "','" + "5px" + "','" + "0px solid #00000000" + "')"
                )
            } else {
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:setBackGroundColor('blank"
                            + itemSortIndex + "','" + "#00000000" + "','" + "0px" + "','" + "1px solid #666666" + "')"
                )
            }

            // Rewrites every blank's answer text on each call, not only the highlighted one.
            showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer)
            i++
        }
    }


    /**
     * 显示空格的 学生答案
     */
    private fun showBlankStuAnswer(itemSortIndex: String?, itemAnswer: String?, stuAnswer: String?) {
        // While sameState is 0, only the student's answer is shown, as empty when null. Otherwise
        // the student answer, or 未选 when null, is followed by the correct answer in green
        // parentheses.
        if (sameQuesDetail!![index_A].tkModel.sameState == 0) {
            //未同类提交
            var blank_stuAnswer: String? = stuAnswer
            if (stuAnswer == null) {
                blank_stuAnswer = ""
            }
            rootView!!.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript(
                "javascript:CalledByJavaCodeWithPara('blank" +
                        itemSortIndex + "','" + "<font color=\"#00afff\">" + "&nbsp&nbsp&nbsp&nbsp&nbsp" + toBlankText(blank_stuAnswer) + "&nbsp&nbsp&nbsp&nbsp&nbsp" + "</font>" + "')", null)
        } else {

            //已同类提交
            var blank_stuAnswer: String? = stuAnswer
            //未做答
            if (stuAnswer == null) {
                blank_stuAnswer = "未选"
            }
            rootView!!.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript(
                "javascript:CalledByJavaCodeWithPara('blank" +
                        itemSortIndex + "','" +
                        "&nbsp&nbsp<font color=\"#00afff\">" + toBlankText(blank_stuAnswer) +
                        "</font><font color=\"#00b30d\">" + "(" + toBlankText(itemAnswer) + ")" +
                        "</font>&nbsp&nbsp ')", null)
        }
    }

    /**
     * The text is HTML-encoded first, so quotes become entities. Backslashes are then doubled
     * before the line-terminator escapes are added, or those escapes would be doubled too. This
     * lets the value sit inside the single-quoted JS string. A null value becomes the text "null".
     */
    private fun toBlankText(value: String?): String {
        return TextUtils.htmlEncode(value.toString())
            .replace("\\", "\\\\")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }



    /**
     * Notified when the user clicks in the last child page, after the 500 ms delay.
     */
    interface OnClickParentListener {
        fun onClick()
    }

    private var clickParentListener: SameFragmentWxxz.OnClickParentListener? = null

    fun setClickParentListener(clickParentListener: OnClickParentListener?) {
        this.clickParentListener = clickParentListener
    }

    /**
     * 跳转到题号对应的子VP
     * @param itemSortIndex
     */
    fun fragmentJumpToSortIndex(itemSortIndex: String) {
        // Maps the sort index to its page and stores both values. If the page is not loaded yet,
        // the message 0 posted by onPageFinished performs the jump later.
        this.childVpPosition = SameQuesIndexHelp.SortIndex_return_ChildVpIndex(sameQuesDetail, itemSortIndex)
        this.jumpSortIndex = itemSortIndex
        if (isAddView) {
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }


    /**
     *  给webView控件增加JS交互给时间
     */
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        /**
         * JavaScript interface methods are not called on the UI thread, so the pager change is
         * posted to it. The position argument is an item sort index, not a page index.
         */
        @JavascriptInterface
        fun clickFunction(position: String) {
            getActivity_2().runOnUiThread(Runnable {
                //会在主线程中执行
                childVpPosition = SameQuesIndexHelp.SortIndex_return_ChildVpIndex(sameQuesDetail, position)
                rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
                    .setCurrentItem(childVpPosition, true)
            })
        }


        /**
         * Only img is shown in the dialog; pos is only logged.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageUrlList = arrayListOf<String>()
            imageUrlList.add(img)
            Log.e("openImage", pos.toString() + "========点击了图片=========" + img)
            //查看大图
            DialogHelpUtils.showBigImageDialog(getActivity_2(), img)
        }
    }

    /**
     * Returns the constructor activity rather than the fragment's attached activity.
     */
    fun getActivity_2(): AppCompatActivity {
        return activity
    }
}
