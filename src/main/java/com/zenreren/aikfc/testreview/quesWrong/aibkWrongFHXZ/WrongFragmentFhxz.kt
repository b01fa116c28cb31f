/*
 * Shows one wrong-question review page that stays on a loading placeholder until it becomes the
 * visible page. Half a second after that, it asks the host activity for the question detail. On
 * success it renders the source line, the tutor button state, the question stem in a web view and
 * a pager of per-child answer fragments. JumpSortindex holds the item to show and is kept in step
 * with the pager. isAddView gates both reloading and pager jumps until the detail has arrived. The
 * fav and part-C listeners must be set before the page first becomes visible.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongFHXZ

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
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT.WrongFragmentParentJdt
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW.WrongFragmentParentAnalysisZw
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW.WrongFragmentParentPracticeZw

/**
 * The reason code picks the extras: "A" and "B" show the bottom control bar, and "C" fires the
 * part-C callback when the page loads. quesId and startIndex are passed unchanged to the host
 * activity's detail request.
 */
class WrongFragmentFhxz(
    @get:JvmName("getActivity_2") val activity: AppCompatActivity,
    val quesId: String,
    var startIndex: Int,
    val reason: String
) : KBaseFragment(), View.OnClickListener {
    var rootView: View? = null
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Holds the sort index of the item to show, where empty means none is chosen yet. It is
     * written by jumpToSortIndex, by pager page changes and by the first-item fallbacks in
     * showQuestionView.
     */
    private var JumpSortindex: String = ""
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Becomes true only after the detail request succeeds. It stops setMenuVisibility from
     * requesting again and lets jumpToSortIndex move the pager.
     */
    private var isAddView = false

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong_model_splitlayout
    }

    /**
     * Starts with the loading GIF shown and the audio, article and bottom bar hidden;
     * showQuestionView later decides whether the bottom bar appears.
     */
    override fun initView(view: View) {
        rootView = view
        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView!!.findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        rootView!!.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE

    }

    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {
        //0.来源信息
        val sourceFrom = wrongQuesDetail.quesFromTK.resource
        // A null or empty source string hides the whole source row instead of showing an empty
        // label.
        if (sourceFrom == null || sourceFrom.isEmpty()) {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: ${sourceFrom}"
        }

        //判断难题解答状态
        val BooleanHardSolutionPush =
            if (wrongQuesDetail.hardSolution == null) 0 else wrongQuesDetail.hardSolution.state
        // Set to 1 when any coach-school hard solution has a state above 0. For example, states
        // [0, 2, 0] give 1 at index 1 and the loop stops there. The single hardSolution counts as
        // 0 when null, otherwise as its own state.
        var BooleanCoachSchoolHardSolutionPush = 0
        val coachSchoolHardSolutionListSize = wrongQuesDetail.coachSchoolHardSolutionList.size
        if (coachSchoolHardSolutionListSize > 0) {
            for (xh in 0 until coachSchoolHardSolutionListSize) {
                if (wrongQuesDetail.coachSchoolHardSolutionList[xh].state > 0) {
                    BooleanCoachSchoolHardSolutionPush = 1
                    break
                } else {
                    continue
                }
            }
        }

        // Only reasons A and B show the bottom bar. The light tutor button appears when either
        // hard-solution value is non-zero, and the dark one otherwise.
        if (reason == "A" || reason == "B") {
            if (BooleanHardSolutionPush == 0 && BooleanCoachSchoolHardSolutionPush == 0) {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility =
                    View.GONE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.VISIBLE
            } else {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility =
                    View.VISIBLE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.GONE
            }
            rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility =
                View.VISIBLE
        }

        //1.题基本信息，题面信息，答题信息 图文信息
        var quesBody = wrongQuesDetail.quesFromTK.quesBody
        // The stem is the body plus each child's section name, display and ask, each prefixed with
        // <br>, skipping null or empty parts. For example, body "X" and one child with only ask
        // "Q" gives "X<br>Q".
        val childListSize = wrongQuesDetail.quesFromTK.childList.size
        for (ch in 0 until childListSize) {
            val childW = wrongQuesDetail.quesFromTK.childList[ch]
            val childSectionName = childW.childSectionName
            val childDisplay = childW.childDisplay
            val childAsk = childW.childAsk

            if (childSectionName != null && !childSectionName.isEmpty()) {
                quesBody += "<br>$childSectionName"
            }
            if (childDisplay != null && !childDisplay.isEmpty()) {
                quesBody += "<br>$childDisplay"
            }
            if (childAsk.isNotEmpty()) {
                quesBody += "<br>$childAsk"
            }
        }

        // Em dashes become underscores first, so a blank made of dashes turns into an underscore
        // run that the second replace can shrink to a single underscore.
        quesBody = quesBody.replace("—", "_").replace("______________________", "_")
        WebStyleUtils.showWebViewCssStyle(
            getActivity(),
            rootView!!.findViewById<KWebView>(R.id.WvAsk),
            quesBody,
            false
        )
        // The interface is registered under the name "Android", the same name onPageFinished
        // passes to setWebImageClick, so image taps in the page reach openImage.
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .addJavascriptInterface(
                JSInterface(
                    activity,
                    WebStyleUtils.returnImageUrlsFromHtml(quesBody)
                ),
                "Android"
            )
        // Once the page loads, this hides the web spinner, wires image clicks and jumps to the
        // stored item. With nothing stored, it uses the sortIndex of the first child's first item,
        // which needs at least one child with one item.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                //设置图片点击
                WebStyleUtils.setWebImageClick(view, "Android")
                //跳转题目序号
                if (JumpSortindex.isEmpty()) {
                    JumpSortindex =
                        wrongQuesDetail.quesFromTK.childList[0].itemList[0].sortIndex
                }
                jumpToSortIndex(JumpSortindex)
            }
        }
        //滑动监听
        rootView!!.findViewById<KWebView>(R.id.WvAsk)
            .setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
                override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
                    Log.e("KWvA", "=======oldt========" + oldY)

                }

                override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达顶端")

                }

                override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    Log.e("KWvA", "已经到达地端")
                }
            })
        //2.小题答题页
        fragmentList.clear()

        // Every child except the last gets a WrongFragmentParentJdt with an empty audio-pause
        // callback. The last child gets a practice page when wrongState is 0 and an analysis page
        // otherwise. For example, three children give Jdt, Jdt, then practice or analysis.
        for (i in 0 until childListSize) {
            if (i == childListSize - 1) {
                if (wrongQuesDetail.quesFromTK.wrongState == 0) {
                    fragmentList.add(
                        WrongFragmentParentPracticeZw(
                            activity,
                            wrongQuesDetail,
                            i
                        )
                    )
                } else {
                    fragmentList.add(WrongFragmentParentAnalysisZw(activity, wrongQuesDetail, i))
                }
            } else {
                val parentXzt = WrongFragmentParentJdt(activity, wrongQuesDetail, i)
                parentXzt.setClickListener(object : WrongFragmentParentJdt.OnClickListener {
                    override fun onPauseGrandParentAudio() {
                    }
                })
                fragmentList.add(parentXzt)
            }
        }
        // The child fragment manager is used so the answer pages are nested inside this fragment
        // rather than the activity.
        val kViewPagerAdapter = KViewPagerAdapter(childFragmentManager, fragmentList)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).adapter = kViewPagerAdapter
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Each page change converts the pager position back to an item sort index, so a
                // later jumpToSortIndex or page reload starts from the page the user last viewed.
                override fun onPageSelected(position: Int) {
                    JumpSortindex =
                        WrongQuesIndexHelp.ChildVpIndex_return_ItemSortIndex(wrongQuesDetail, position)
                    showChildVpInfor(wrongQuesDetail, position)
                }
            })
        // The first selection falls back to the first child's first itemSortIndex, is converted to
        // a pager index, and then updates the counters and scrolls there smoothly.
        if (JumpSortindex.isEmpty()) {
            JumpSortindex =
                wrongQuesDetail.quesFromTK.childList[0].itemList[0].itemSortIndex
        }
        val childVpIndex =
            WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(wrongQuesDetail, JumpSortindex)
        showChildVpInfor(wrongQuesDetail, childVpIndex)
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpIndex, true)
    }

    /**
     * Fills the total and "current of total" labels from HTML-formatted string resources. The
     * pager index is zero-based, so index 1 of 3 is passed as 2 and 3. With a single child the
     * current label is hidden, and nothing in this class shows it again.
     */
    private fun showChildVpInfor(wrongQuesDetail: WrongQuesDetail, childVpIndex: Int) {
        val childListSize = wrongQuesDetail.quesFromTK.childList.size
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCount).text =
            Html.fromHtml(
                resources.getString(
                    R.string.aibk_jdt_child_count,
                    childListSize
                )
            )

        if (childListSize == 1) {
            rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).visibility = View.GONE
        }
        rootView!!.findViewById<TextView>(R.id.TvChildAnswerCurrent).text =
            Html.fromHtml(
                resources.getString(
                    R.string.aibk_current_child_vp,
                    childVpIndex + 1,
                    childListSize
                )
            )
    }

    /*WebView 点击图片监听*/
    inner class JSInterface(var context: Context, var imageUrls: Array<String>?) {

        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val strings = ArrayList<String>()
            strings.add(img)

            DialogHelpUtils.showBigImageDialog(activity, img)
        }

        @JavascriptInterface
        fun clickFunction(position: String) {
            //供js调用，暂无处理
        }
    }

    /**
     * Always records the index. The pager only moves once the detail is loaded; before that,
     * showQuestionView picks up the stored value when it builds the pager.
     */
    fun jumpToSortIndex(itemSortIndex: String) {
        JumpSortindex = itemSortIndex
        if (isAddView) {
            val childVpIndex = WrongQuesIndexHelp.SortIndex_return_ChildVpIndex(
                mWrongQuesDetail!!,
                itemSortIndex
            )
            rootView!!.findViewById<ViewPager>(R.id.VpAnswer).setCurrentItem(childVpIndex, true)
        }
    }

    /**
     * Runs when the pager makes this page primary. The first time, after a 500 ms delay on the
     * current thread's looper, it requests the detail from the host activity and registers a
     * result listener. The host must be an AibkQuesWrongActivity or the cast throws. Because
     * isAddView is set only on success, becoming visible again before then requests again.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && !isAddView) {
            Handler().postDelayed({
                val testReviewRecordActivity27 = getActivity() as AibkQuesWrongActivity?
                //获取错题详情
                testReviewRecordActivity27?.getWrongQuesDetail(quesId, startIndex)
                //错题详情返回监听
                testReviewRecordActivity27?.setDetailListener(object :
                    AibkQuesWrongActivity.OnDetailListener {
                    // isAddView is set before rendering, so any jump triggered during rendering
                    // can move the pager. favInitListener must already be set.
                    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                        mWrongQuesDetail = wrongQuesDetail
                        isAddView = true
                        favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                        showQuestionView(wrongQuesDetail)

                        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility =
                            View.GONE
                    }

                    override fun getWrongQuesDetailFaile() {
                    }
                })
                // Runs each time the delayed block runs for reason C, independently of whether the
                // detail request succeeds; partCListener must already be set.
                if (reason == "C") {
                    partCListener!!.onPartCReviewed()
                }
            }, 500)
        }
    }

    private var favInitListener: OnFavInitListener? = null

    fun setFavInitListener(favInitListener: OnFavInitListener?) {
        this.favInitListener = favInitListener
    }

    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    private var partCListener: OnPartCListener? = null

    fun setPartCListener(partCListener: OnPartCListener?) {
        this.partCListener = partCListener
    }

    interface OnPartCListener {
        fun onPartCReviewed()
    }

    /**
     * The same-question button pauses audio. It opens the recommendation screen only when both
     * user flags differ from -1, and shows the hint dialog otherwise. It needs the detail to have
     * loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                pauseAudio()
                if (UserInfoBean.assInforFlag != -1
                    && UserInfoBean.MemberFlag != -1
                ) {
                    JumpActivityHelp.jumpToRecommendActivity(
                        activity,
                        mWrongQuesDetail!!
                    )
                } else {
                    DialogHelpUtils.showHintDialog(activity)
                }
            }
        }
    }


    /**
     * Each return to the foreground re-sends the favourite state once the detail is loaded;
     * favInitListener must be set by then.
     */
    override fun onResume() {
        super.onResume()
        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }
}
