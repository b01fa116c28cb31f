/*
 * Shows one wrong-answer review question with fill-in blanks: a web view renders the question
 * body, and a pager below holds one WrongFragmentParentXzt per child item. When the fragment first
 * becomes visible, it asks the hosting AibkQuesWrongActivity for the detail. The success callback
 * builds the web view, pager and bottom controls. jumpSortIndex ties the views together: page
 * changes, taps inside the page and outside jump calls all update it, and showBlankView scrolls to
 * that blank and highlights it. Blanks are filled with the student's answer, plus the correct
 * answer when wrongState is 1, through JavaScript calls into the loaded page.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongWXXZ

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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KViewPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.answer.util.WebStyleUtils
import com.zenreren.aikfc.base.widget.KWebView
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.quesWrong.WrongQuesIndexHelp
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT.WrongFragmentParentXzt

/**
 * reason controls the extras: "A" or "B" shows the bottom tutor and same-question controls, and
 * "C" notifies partCListener each time the delayed load runs.
 */
class WrongFragmentWxxz(val activity: AppCompatActivity, val quesId: String, val startIndex: Int, val reason: String) : KBaseFragment(), View.OnClickListener {

    private var scale = 0f//屏幕密度
    /**
     * Empty means no target blank yet; it then defaults to the first item of the first child once
     * the detail is loaded.
     */
    private var jumpSortIndex = ""//末级小题顺序编号
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Start offset for the next scroll animation; the scroll listener and each finished
     * showBlankView call update it.
     */
    private var last_Y = 0//之前的滚动距离
    private var current_Y = 0//现在滚动的距离
    lateinit var rootView: View
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Set true only in the success callback; until then setMenuVisibility keeps requesting, and
     * jumpToSortIndex only stores the target.
     */
    var isAddView = false//防止多次复用添加控件

    /**
     * Dereferenced with !! on load success and in onResume, so it must be set before either
     * happens.
     */
    private var favInitListener: OnFavInitListener? = null
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    fun setFavInitListener(favInitListener: OnFavInitListener?) {
        this.favInitListener = favInitListener
    }

    /**
     * Dereferenced with !! when reason is "C", so it must be set for those questions.
     */
    private var partCListener: OnPartCListener? = null
    interface OnPartCListener {
        fun onPartCReviewed()
    }

    fun setPartCListener(partCListener: OnPartCListener?) {
        this.partCListener = partCListener
    }

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong_model_splitlayout
    }

    /**
     * Shows the loading overlay and hides the audio, article and bottom control views until the
     * detail arrives.
     */
    override fun initView(view: View) {
        scale = resources.displayMetrics.density
        rootView = view
        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView.findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        rootView.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE
    }


    /**
     * Used as the visible-to-user signal from the pager; the detail is loaded lazily, and only
     * while no load has succeeded yet.
     */
    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        if (isVisibleToUser && !isAddView) {
            // The request and listener setup run 500 ms after the fragment becomes visible, not
            // immediately.
            Handler().postDelayed({
                val activity = getActivity() as AibkQuesWrongActivity?
                activity?.getWrongQuesDetail(quesId, startIndex)

                activity?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
                    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                        mWrongQuesDetail = wrongQuesDetail
                        isAddView = true
                        // The host receives the loaded detail first so its favourite state matches
                        // before the question is drawn.
                        favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                        showQuestionView(wrongQuesDetail)
                        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                    }

                    override fun getWrongQuesDetailFaile() {

                    }
                })

                // Runs whether or not the detail request succeeds.
                if (reason == "C") {
                    partCListener!!.onPartCReviewed()
                }

            }, 500)
        }
    }


    /**
     * The source row is hidden when the resource is null or empty, and shown as "来源: " plus the
     * text otherwise.
     */
    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {

        //如果题目来源存在，就显示
        //说明：如果请求过来的字符为空，就不显示
        if (wrongQuesDetail.quesFromTK.resource == null) {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else if (wrongQuesDetail.quesFromTK.resource.isEmpty()) {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: " + wrongQuesDetail.quesFromTK.resource

        }

        // hardSolution.state is read only when hardSolution is non-null, so a missing object
        // counts as state 0.
        var hardSolutionState = 0
        if (wrongQuesDetail.hardSolution != null) {
            hardSolutionState = wrongQuesDetail.hardSolution?.state!!
        }
        // Example: hardSolution null and coach list states [0, 2] give hardSolutionState 0 and
        // state true, so the light tutor button is shown.
        val state = wrongQuesDetail.coachSchoolHardSolutionList.any { it -> it.state > 0 }
        if (reason == "A" || reason == "B" ) {
            if (hardSolutionState == 0&&state==false) {
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.GONE
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.VISIBLE

            } else {
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.VISIBLE
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.GONE
            }
            rootView.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE
        }


        rootView.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE

        // Rewrites page handlers that call clickFunction so they reach the JSInterface registered
        // under the name "Android" below.
        var jsRear = wrongQuesDetail.quesFromTK.quesBody.replace("clickFunction", "Android.clickFunction", false)
        val webView: KWebView = rootView.findViewById(R.id.WvAsk)
        // The last argument is false only when the body contains a table.
        if (WebStyleUtils.hasTable(jsRear)) {
            WebStyleUtils.showWebViewCssStyle(activity, webView, jsRear, false)
        } else {
            WebStyleUtils.showWebViewCssStyle(activity, webView, jsRear, true)
        }
        val imageUrls = WebStyleUtils.returnImageUrlsFromHtml(jsRear)

        webView.addJavascriptInterface(JSInterface(activity, imageUrls), "Android")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
                // Assumes at least one child with at least one item; otherwise the index access
                // throws.
                if (jumpSortIndex.isEmpty()) jumpSortIndex = wrongQuesDetail.quesFromTK.childList[0].itemList[0]!!.itemSortIndex
                jumpToSortIndex(jumpSortIndex)
            }
        }
        //滚动监听
        webView.setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            // Stores the previous offset so the next blank animation starts from where the user
            // scrolled.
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

        // Cleared first so a repeated call does not append a second set of pages.
        fragmentList.clear()
        val childListSize = wrongQuesDetail.quesFromTK.childList.size
        for (i in 0 until childListSize) {

            val fragment = WrongFragmentParentXzt(activity, wrongQuesDetail, i)
            fragment.setClickChildListener(object : WrongFragmentParentXzt.onClickChildListener {
                // After an answer tap the current blank is re-highlighted, and 500 ms later the
                // pager moves on unless this is the last child; with 3 children, a tap on page 1
                // goes to page 2, and a tap on page 2 stays.
                override fun onClick(childVpPosition: Int) {
                    showBlankView(wrongQuesDetail, jumpSortIndex)
                    if (childVpPosition < childListSize - 1) {
                        val thread = Handler()
                        thread.postDelayed({ rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition + 1, true) }, 500)
                    }
                }
            })
            fragmentList.add(fragment)
        }
        val pagerAdapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        val viewPager = rootView.findViewById<ViewPager>(R.id.VpAnswer)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Each page change updates the counters and the target index, then scrolls to and
            // highlights that child's blank.
            override fun onPageSelected(position: Int) {
                showChildVpInfor(wrongQuesDetail, position)
                jumpSortIndex = WrongQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(wrongQuesDetail, position)
                showBlankView(wrongQuesDetail, jumpSortIndex)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        if (jumpSortIndex.isEmpty()) jumpSortIndex = wrongQuesDetail.quesFromTK.childList[0].itemList[0]!!.itemSortIndex

        // A target set earlier through jumpToSortIndex picks the counter shown first; otherwise it
        // is child 1.
        showChildVpInfor(wrongQuesDetail, WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(wrongQuesDetail, jumpSortIndex))

    }

    /**
     * Writes the child total and "current / total" (hiding the current label for a single child),
     * then resets jumpSortIndex to that page's sort index.
     */
    private fun showChildVpInfor(wrongQuesDetailL: WrongQuesDetail, childVpIndex: Int) {
        //解析小题总数量，和当前的位置
        val childCount = wrongQuesDetailL.quesFromTK.childList.size
        rootView.findViewById<TextView>(R.id.TvChildAnswerCount)!!.text = Html.fromHtml(resources.getString(R.string.aibk_xzt_child_count, childCount))

        if (childCount == 1) rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE

        rootView.findViewById<TextView>(R.id.TvChildAnswerCurrent)!!.text = Html.fromHtml(resources.getString(R.string.aibk_current_child_vp, childVpIndex + 1, childCount))

        //没跳转一个小题，就有末级小题顺序编号
        jumpSortIndex = WrongQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(wrongQuesDetailL, childVpIndex)
    }

    /**
     * topHeight returns the blank's top in CSS pixels; it is scaled by density and reduced by half
     * the view height so the blank lands mid-view. Example: value 400, scale 2.5, height 1000
     * gives 1000 − 500 = 500.
     */
    private fun showBlankView(wrongQuesDetailL: WrongQuesDetail, clickSortIndex: String) {


        //必须先获取最新的webView的高度
        val kWvHeight = rootView.findViewById<KWebView>(R.id.WvAsk).height//webView的高度
        rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript("javascript:topHeight('blank$clickSortIndex')") { value ->
            current_Y = Math.round(value.toInt() * scale) - kWvHeight / 2
            val animator = ObjectAnimator.ofInt(rootView.findViewById<KWebView>(R.id.WvAsk), "scrollY", last_Y, current_Y)
            animator.setDuration(500).start()
            last_Y = current_Y
        }

        //取出所有的 末级小题顺序编号 判断当前点击的 编号相同并高亮显示,第一小题设置文字颜色
        val childListSize = wrongQuesDetailL.quesFromTK.childList.size
        // Only the first item of each child is used; the blank matching clickSortIndex gets a
        // light-blue background, and every other blank is reset to transparent with a grey border.
        for (i in 0 until childListSize) {
            val itemSortIndex = wrongQuesDetailL.quesFromTK.childList[i].itemList[0]!!.itemSortIndex
            val itemAnswer = wrongQuesDetailL.quesFromTK.childList[i].itemList[0]!!.itemAnswer
            val stuAnswer = wrongQuesDetailL.quesFromTK.childList[i].itemList[0]!!.stuAnswer
            if (itemSortIndex == clickSortIndex) {
                rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#ceebff','5px','0px solid #00000000')")
            } else {
                rootView.findViewById<KWebView>(R.id.WvAsk).loadUrl("javascript:setBackGroundColor('blank$itemSortIndex','#00000000','0px','1px solid #666666')")
            }
            showBlankStuAnswer(itemSortIndex, itemAnswer, stuAnswer)
        }
    }

    //处理每一个空的学生答案
    private fun showBlankStuAnswer(itemSortIndex: String, itemAnswer: String, stuAnswer: String?) {

        // wrongState 0 writes the student answer alone in blue, padded with spaces; 1 adds the
        // correct answer in green parentheses; any other value writes nothing. The student answer
        // is HTML-encoded so it shows as text, while the correct answer keeps its markup.
        val wrongState = mWrongQuesDetail!!.quesFromTK.wrongState
        val stuAnswerText = escapeJsString(TextUtils.htmlEncode(stuAnswer ?: ""))
        val itemAnswerText = escapeJsString(itemAnswer)
        if (wrongState == 0) rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp" + stuAnswerText + "&nbsp&nbsp&nbsp&nbsp&nbsp</font>')", null)
        if (wrongState == 1) rootView.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript("javascript:CalledByJavaCodeWithPara('blank$itemSortIndex','&nbsp&nbsp<font color=\"#00afff\">" + stuAnswerText + "</font><font color=\"#00b30d\">(" + itemAnswerText + ")</font>&nbsp&nbsp ')", null)


    }

    /**
     * Backslashes are escaped first so the backslashes added by later replacements are not
     * doubled; for example a'b becomes a\'b inside the single-quoted JavaScript argument.
     */
    private fun escapeJsString(text: String): String {
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
    }

    //外部调用的跳转入口
    fun jumpToSortIndex(itemSortIndex: String) {
        // The target is stored even before loading, so onPageFinished and showQuestionView pick it
        // up later.
        jumpSortIndex = itemSortIndex
        if (isAddView) {
            val vpIndex = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(mWrongQuesDetail!!, itemSortIndex)
            rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(vpIndex, true)
            showBlankView(mWrongQuesDetail!!, jumpSortIndex)
        }
    }

    //实现与js的交互协议
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
            // JavascriptInterface calls arrive on a WebView background thread, so the pager change
            // is posted to the UI thread; the resulting page change then highlights the blank.
            activity.runOnUiThread {
                val vpIndex = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(mWrongQuesDetail!!, position)
                rootView.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(vpIndex, true)
            }
        }

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val imageUrls = ArrayList<String>()
            imageUrls.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity, img)
        }
    }

    /**
     * Only the same-question button is handled here; it opens recommendations when both user flags
     * differ from -1, and shows a hint dialog otherwise.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                if (UserInfoBean.assInforFlag != -1 && UserInfoBean.MemberFlag != -1) JumpActivityHelp.jumpToRecommendActivity(activity, mWrongQuesDetail!!)
                else DialogHelpUtils.showHintDialog(activity)

            }
        }
    }

    /**
     * Re-reports the favourite state on every resume once the detail has loaded.
     */
    override fun onResume() {
        super.onResume()
        if (mWrongQuesDetail != null) favInitListener!!.onChangeFave(mWrongQuesDetail!!)
    }
}
