/*
 * Shows one wrong question in review mode. The first time the page becomes visible, it asks the
 * hosting AibkQuesWrongActivity for the question detail. It then renders the stem in a WebView and
 * each sub-question as a ViewPager page. Three callers share childVpPosition and jumpSortIndex:
 * the pager's page listener, the JavaScript bridge and a delayed handler. After they change,
 * showChildVpInfor refreshes the header and showBlankView scrolls to and redraws the fill-in
 * blanks. favInitListener and partCListener are called with !!, so they must be set before those
 * calls happen.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.Html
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

/**
 * 看题模式下的错题数据
 * reason 跳来的位置
 * A
 * B
 * C
 */
class WrongFragmentZht : KBaseFragment, View.OnClickListener {
    /**
     * Host activity used for WebView styling, dialogs and the child pages; JSInterface reaches it
     * through activity_2.
     */
    private val activity: AppCompatActivity
    private val quesId: String
    /**
     * Passed with quesId to getWrongQuesDetail when the load is posted; it is a public var, so
     * callers may change it before the first show.
     */
    var startIndex = 0
    /**
     * Compared against "A", "B" and "C". A and B reveal the tutor buttons and bottom control in
     * showQuestionView, and C makes the posted load call onPartCReviewed.
     */
    private val reason: String
    var partCListener: OnPartCListener? = null
    var favInitListener: OnFavInitListener? = null
    /**
     * Pages of the answer ViewPager, rebuilt on each showQuestionView call. Only child types 1, 2,
     * 4 and 32 add a page, so a child of any other type gets no page.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    var rootView: View? = null
    /**
     * Assigned only by the detail callback in setMenuVisibility. showChildVpInfor, the handler,
     * showBlankView, clickFunction and onClick dereference it with !!, so they rely on that
     * callback having run.
     */
    var mWrongQuesDetail: WrongQuesDetail? = null
    private var last_Y = 0                  //WebView上一次的滚动位置
    private var current_Y = 0               //WebView目标滚动位置

    /**
     * Page index of VpAnswer. It is written by the page listener and by clickFunction, and read by
     * the handler and showChildVpInfor to pick the child to describe.
     */
    private var childVpPosition = 0

    /**
     * Converts the CSS offset returned by topHeight into device pixels in showBlankView.
     */
    private var scale //当前屏幕的像素密度
            = 0f

    constructor(
        activity: AppCompatActivity,
        quesId: String,
        startIndex: Int,
        reason: String
    ) {
        this.activity = activity
        this.quesId = quesId
        this.startIndex = startIndex
        this.reason = reason
    }

    /**
     * itemSortIndex of the blank currently targeted. It stays empty until the handler seeds it
     * with the first item of the first child, then changes on taps in the page and on the
     * auto-advance after an answer.
     */
    private var jumpSortIndex =
        ""    //填空题跳转用的数据。

    /**
     * Lets the inner JSInterface reach the host activity for runOnUiThread and the image dialog.
     */
    val activity_2: AppCompatActivity
        get() = activity

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong_model_splitlayout
    }

    /**
     * Puts the view into its loading state: the GIF loader shows while the question, audio,
     * article, child title and bottom control stay hidden until the detail callback reveals the
     * content.
     */
    override fun initView(view: View) {
        // Density is read once here and reused by every showBlankView scroll.
        scale = resources.displayMetrics.density

        this.rootView = view
        view.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        rootView!!.findViewById<LinearLayout>(R.id.LlQuesView).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlChildAnswerTitle).visibility =
            View.GONE
        val BtnWrongTutorLight = rootView!!.findViewById<ScaleButton>(R.id.BtnWrongTutorLight)
        BtnWrongTutorLight.setOnClickListener(this)
        val BtnSameQuesLight = rootView!!.findViewById<ScaleButton>(R.id.BtnSameQuesLight)
        BtnSameQuesLight.setOnClickListener(this)
        rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE
    }

    /**
     * Renders a loaded detail: the source line, the tutor button state, the stem WebView with its
     * JavaScript bridge and scroll tracking, then one pager page per supported child. It is called
     * from the detail callback after mWrongQuesDetail is assigned, which the later handler and
     * bridge callbacks depend on.
     */
    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {
        // A null or empty resource hides the source line; otherwise the line reads "来源: " followed
        // by the resource.
        if (wrongQuesDetail.quesFromTK.resource != null) {
            if (wrongQuesDetail.quesFromTK.resource.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    View.VISIBLE
                val resource =
                    rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                        .findViewById<TextView>(R.id.TvSourceFrom)
                resource.text = "来源: " + wrongQuesDetail.quesFromTK.resource
            }
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }

        //处理解惑的状态
        var userState = 0
        // userState stays 0 when there is no hardSolution.
        if (null != wrongQuesDetail.hardSolution){
            userState = wrongQuesDetail.hardSolution.state
        }

        var teacherState = false
        // teacherState becomes true at the first coach entry with a state above 0; an empty list
        // leaves it false.
        for (i in wrongQuesDetail.coachSchoolHardSolutionList.indices) {
            if (wrongQuesDetail.coachSchoolHardSolutionList[i].state > 0) {
                teacherState = true
                break
            }
        }

        // For A or B, the dark tutor button shows only when userState is 0 and no coach entry is
        // active. For example, hardSolution.state 1, or one coach with state 2, shows the light
        // button instead. Reason C leaves the bottom control hidden, as initView set it.
        if (reason == "A" || reason == "B") { //题型2(1)(2)  显示黑暗按钮
            //(state = 0/ state = 1)
            if (userState == 0 && !teacherState) {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.GONE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.VISIBLE
            } else {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility =
                    View.VISIBLE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.GONE
            }
            rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE

        }

        //1.处理大题的题干
        val QuesBody = wrongQuesDetail.quesFromTK.quesBody
        // When the first child is of type 32, its childAsk replaces quesBody as the stem text.
        val Ask = if (wrongQuesDetail.quesFromTK.childList[0].childAnswerType == 32) wrongQuesDetail.quesFromTK.childList[0].childAsk else QuesBody
        // Rewrites inline handlers so the page's calls reach the object registered below under the
        // name "Android", that is JSInterface.clickFunction.
        val webStr = Ask.replace("clickFunction", "Android.clickFunction")
        // hasTable only chooses the last flag passed to showWebViewCssStyle; both branches load
        // the same content.
        if (WebStyleUtils.hasTable(webStr)) {
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById(R.id.WvAsk),
                webStr,
                false
            )
        } else {
            WebStyleUtils.showWebViewCssStyle(
                activity,
                rootView!!.findViewById(R.id.WvAsk),
                webStr,
                true
            )
        }
        // After the page loads, the web spinner hides and message 0 reaches the handler 100 ms
        // later, so its scripts run against the finished page.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility =
                    View.GONE
                handler.sendEmptyMessageDelayed(0, 100)

            }
        })

        //进行与js交互
        val webView = rootView!!.findViewById<KWebView>(R.id.WvAsk)
        // Image URLs extracted from the stem HTML are handed to the bridge object.
        val imageUrls = WebStyleUtils.returnImageUrlsFromHtml(webStr)
        // 进行与js交互
        webView.addJavascriptInterface(JSInterface(activity, imageUrls), "Android")
        webView.setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }

            // last_Y keeps the previous scroll top reported by KWebView. showBlankView animates
            // from it, so a manual scroll changes where the next animation starts.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
                last_Y = oldt
            }
        })

        //2.处理小题
        fragmentList.clear()
        val ChildCount = wrongQuesDetail.quesFromTK.childList.size
        if (ChildCount > 0) {
            for (i in 0 until ChildCount) {
                val answerType = wrongQuesDetail.quesFromTK.childList[i].childAnswerType
                when (answerType) {
                    1 //阅读选择题
                    -> fragmentList.add(
                        WrongFragmentParentXzt(
                            activity,
                            wrongQuesDetail,
                            i
                        )
                    )
                    2,4 //简答题  阅读应用题
                    -> fragmentList.add(
                        WrongFragmentParentJdt(
                            activity,
                            wrongQuesDetail,
                            i
                        )
                    )
                    32 //补空
                    -> {
                        // The fill-in page is always built with child index 0, whatever i is;
                        // showBlankView likewise reads only child 0.
                        val wrongFragmentParentPpt = WrongFragmentParentPpt(
                            activity,
                            wrongQuesDetail,
                            0
                        )
                        wrongFragmentParentPpt.setClickChildListener(
                            object : WrongFragmentParentPpt.OnClickChildListener {
                                // Stores the chosen option in the item that IndexB finds for
                                // jumpSortIndex, redraws the blanks, then advances. Example: with
                                // three items and the second one targeted, index 1 becomes 2,
                                // jumpSortIndex takes the third item's itemSortIndex, and
                                // showBlankView runs again after 500 ms to scroll there. Answering
                                // the last item only redraws.
                                override fun onClick(stuAnswer: String) {
                                    var currentJumpIndex =
                                        WrongQuesIndexHelp.ItemSortIndex_return_IndexB(
                                            wrongQuesDetail,
                                            jumpSortIndex
                                        )
                                    wrongQuesDetail.quesFromTK.childList[i]
                                        .itemList[currentJumpIndex].stuAnswer =
                                        stuAnswer
                                    showBlankView()

                                    //实现自动跳转
                                    if (currentJumpIndex < wrongQuesDetail.quesFromTK.childList[i].itemList.size - 1) {
                                        currentJumpIndex += 1
                                        jumpSortIndex =
                                            wrongQuesDetail.quesFromTK.childList[i].itemList[currentJumpIndex].itemSortIndex
                                        val handler = Handler()
                                        handler.postDelayed(
                                            { showBlankView() }, 500
                                        )
                                    }
                                }
                            })
                        fragmentList.add(wrongFragmentParentPpt)
                    }
                }
            }
        }
        // The pages are held by childFragmentManager, so they follow this fragment's lifecycle.
        val adapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = adapter
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only selection is handled: it records the page and refreshes the header, while
            // scroll events are ignored.
            override fun onPageSelected(position: Int) {
                childVpPosition = position
                showChildVpInfor()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    //显示头部小题信息
    private fun showChildVpInfor() {
        //当前显示小题的类型以及item数量
        val ChildAnswerType =
            mWrongQuesDetail!!.quesFromTK.childList[childVpPosition].childAnswerType
        val ChildCount = mWrongQuesDetail!!.quesFromTK.childList.size

        // Type 1 shows the current child's item count and the position line. Types 2 and 4 do the
        // same unless the first child is type 32, in which case a fixed reading prompt replaces
        // them. Type 32 shows a fixed choose-an-option prompt.
        if (ChildAnswerType == 1) {
            //阅读选择题
            val ItemListCount =
                mWrongQuesDetail!!.quesFromTK.childList[childVpPosition].itemList.size
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
                Html.fromHtml(
                    resources.getString(
                        R.string.aibk_jdt_child_count, ItemListCount
                    )
                )
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
        } else if (ChildAnswerType == 2 || ChildAnswerType == 4) {
            //简答题 阅读应用题
            if (mWrongQuesDetail!!.quesFromTK.childList[0].childAnswerType == 32) {
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text = "阅读短文回答下面的问题"
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
            } else {
                val ItemListCount =
                    mWrongQuesDetail!!.quesFromTK.childList[childVpPosition].itemList.size
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
                    Html.fromHtml(
                        resources.getString(
                            R.string.aibk_jdt_child_count, ItemListCount
                        )
                    )
                rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.VISIBLE
            }
        } else if (ChildAnswerType == 32) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text = "从下面选项中挑合适的选项"
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        // A single child hides the position line regardless of type.
        if (ChildCount == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        // The text is set even when the line is hidden. For example, page 0 of 3 children passes 1
        // and 3 to aibk_current_child_vp.
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).text =
            Html.fromHtml(
                resources.getString(
                    R.string.aibk_current_child_vp,
                    childVpPosition + 1,
                    ChildCount
                )
            )
        rootView!!.findViewById<RelativeLayout>(R.id.RlChildAnswerTitle).visibility =
            View.VISIBLE
    }

    /**
     * Message 0 comes from onPageFinished. It seeds jumpSortIndex with the first blank when none
     * is set, moves the pager to childVpPosition, and refreshes the header. For a type 32 first
     * child it also scrolls to and fills the blanks. Returning false lets Handler go on to its own
     * handleMessage, which is not overridden here.
     */
    private val handler = Handler(Handler.Callback { msg ->
        if (msg.what == 0) {
            if (jumpSortIndex.length == 0) {
                jumpSortIndex =
                    mWrongQuesDetail!!.quesFromTK.childList[0].itemList[0].itemSortIndex
            }
            rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpPosition, true)
            showChildVpInfor()
            if (mWrongQuesDetail!!.quesFromTK.childList[0].childAnswerType == 32) {
                showBlankView()
            }
        }
        false
    })

    //转义后放入js的单引号字符串中
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")

    //滚动到当前blank的位置，并填写答案
    internal fun showBlankView() {
        val webViewHeight = rootView!!.findViewById<KWebView>(R.id.WvAsk).height
        // evaluateJavascript is asynchronous, so the highlight loop below runs before the scroll
        // animation starts.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).evaluateJavascript(
            "javascript:topHeight('blank$jumpSortIndex')"
        ) { s ->
            val height = Integer.valueOf(s!!)
            val px = Math.round(height * scale)
            // Centres the blank in the view. A topHeight result of 400 with scale 2.75 gives 1100
            // px, and in an 800 px tall WebView current_Y becomes 1100 - 400 = 700.
            current_Y = px - webViewHeight / 2
            val animator = ObjectAnimator.ofInt(
                rootView!!.findViewById<KWebView>(R.id.WvAsk),
                "scrollY",
                last_Y,
                current_Y
            )
            animator.duration = 500.toLong()
            animator.start()
            // Moves last_Y to the target so the next animation starts where this one ends, unless
            // the scroll listener reports another position first.
            last_Y = current_Y

        }
        // Only the first child's items are walked, matching the fill-in page that is always built
        // for child 0.
        val itemCount = mWrongQuesDetail!!.quesFromTK.childList[0].itemList.size
        for (i in 0 until itemCount) {

            val itemSortIndex =
                mWrongQuesDetail!!.quesFromTK.childList[0].itemList[i].itemSortIndex
            val itemAnswer =
                mWrongQuesDetail!!.quesFromTK.childList[0].itemList[i].itemAnswer
            val stuAnswerList =
                mWrongQuesDetail!!.quesFromTK.childList[0].itemList[i].stuAnswer

            //确定当前位置的名称
            if (itemSortIndex == jumpSortIndex) {
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:setBackGroundColor('blank" + itemSortIndex + "','#ceebff','5px','0px solid #ffffff')"
                )
            } else {
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:setBackGroundColor('blank" + itemSortIndex + "','#00000000','0px','1px solid #666666')"
                )
            }
            // wrongState 0 writes only the student answer, which is empty when it is null.
            // wrongState 1 adds the correct answer in parentheses in a second colour. Any other
            // value leaves the blank text untouched.
            if (mWrongQuesDetail!!.quesFromTK.wrongState == 0) {
                //需要显示学生答案
                var stuanswer = ""
                if (stuAnswerList != null) {
                    stuanswer = stuAnswerList
                }
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex +
                            "','<font color=\"#00afff\">&nbsp&nbsp&nbsp&nbsp&nbsp${escapeJs(stuanswer)}&nbsp&nbsp&nbsp&nbsp&nbsp</font>')"
                )
            } else if (mWrongQuesDetail!!.quesFromTK.wrongState == 1) {
                //需要显示学生答案和正确答案
                var stuanswer = ""
                if (stuAnswerList != null) {
                    stuanswer = stuAnswerList
                }
                rootView!!.findViewById<KWebView>(R.id.WvAsk).loadUrl(
                    "javascript:CalledByJavaCodeWithPara('blank" + itemSortIndex +
                            "','&nbsp&nbsp<font color=\"#00afff\">${escapeJs(stuanswer)}</font><font color=\"#00b30d\">(${escapeJs(itemAnswer)})</font>&nbsp&nbsp ')"
                )
            }
        }
    }

    /**
     * Called from the posted load block whenever reason is C, whether or not the detail arrives.
     */
    interface OnPartCListener {
        fun onPartCReviewed()
    }

    /**
     * Lazy load for a pager page. Each time the page becomes visible while isAddView is false, a
     * load is posted 500 ms later. On success the detail is stored, the view is marked added,
     * favInitListener is notified, the question is rendered and the loader is swapped for the
     * content. Failure does nothing, so isAddView stays false and the next visibility tries again.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && !isAddView) {
            Handler().postDelayed({
                // The cast throws if the host is another activity type; a null host only skips the
                // calls.
                val activity =
                    getActivity() as AibkQuesWrongActivity?

                activity?.getWrongQuesDetail(quesId, startIndex)
                activity?.setDetailListener(object :
                    AibkQuesWrongActivity.OnDetailListener {
                    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                        mWrongQuesDetail = wrongQuesDetail
                        isAddView = true
                        favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                        showQuestionView(wrongQuesDetail)
                        rootView!!.findViewById<LinearLayout>(R.id.LlQuesView).visibility =
                            View.VISIBLE
                        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility =
                            View.GONE
                    }

                    override fun getWrongQuesDetailFaile() {}
                })
                if (reason == "C") {
                    partCListener!!.onPartCReviewed()
                }
            }, 500)
        }
    }

    /**
     * Only BtnSameQuesLight has a branch. When either UserInfoBean flag is -1, the hint dialog
     * shows; otherwise the recommendation screen opens for the loaded detail.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                if (UserInfoBean.assInforFlag == -1 || UserInfoBean.MemberFlag == -1) {
                    DialogHelpUtils.showHintDialog(activity)
                } else {
                    //同款训练
                    JumpActivityHelp.jumpToRecommendActivity(
                        activity,
                        mWrongQuesDetail!!
                    )
                }
            }
        }
    }

    /**
     * Hands the current detail to favInitListener again each time the fragment resumes; nothing
     * happens before the first load.
     */
    override fun onResume() {
        super.onResume()
        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }

    //暴露当前fragment是否被初始化成功。
    var isAddView = false

    /**
     * onChangeFave receives the detail after each successful load and on every resume once loaded.
     */
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    //定义  js  反调native 接口
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        //点击题干中的空格，跳转到对应位置
        @JavascriptInterface
        fun clickFunction(position: String) {
            // JavaScript interface methods are called off the UI thread, so the state change and
            // the WebView calls are moved onto it.
            activity_2.runOnUiThread {
                jumpSortIndex = position
                // The pager index is the child holding the tapped blank (not its item index), so
                // the next showChildVpInfor call reflects it.
                childVpPosition = WrongQuesIndexHelp.ItemSortIndex_return_IndexA(
                    mWrongQuesDetail!!, position
                )
                showBlankView()
            }
        }

        /**
         * Shows the tapped image URL in a large-image dialog; pos is only logged.
         */
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val list = ArrayList<String>()
            list.add(img)
            Log.e("openImage", "$pos========点击了图片=========$img")
            DialogHelpUtils.showBigImageDialog(activity_2, img)
        }
    }

}
