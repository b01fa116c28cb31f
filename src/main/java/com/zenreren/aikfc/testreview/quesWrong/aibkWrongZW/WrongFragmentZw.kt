/*
 * Shows one wrong-answer item for a composition question inside a pager of such items, loading its
 * detail only once the page becomes visible. When setMenuVisibility reports visibility, a delayed
 * task asks the host AibkQuesWrongActivity for the detail and registers a callback. On success
 * that callback stores the detail, notifies the favourite listener and calls showQuestionView.
 * showQuestionView renders the prompt HTML into a web view with a JavaScript bridge for image
 * taps, then attaches a practice or analysis child fragment. Both listeners must be set before the
 * page becomes visible, because the callbacks dereference them with !!.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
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

/**
 * quesId and startIndex are passed to the detail request, reason is compared against "A", "B" and
 * "C", and hostActivity hosts dialogs and navigation.
 */
class WrongFragmentZw(val hostActivity: AppCompatActivity, val quesId: String, val startIndex: Int,
                      val reason: String): KBaseFragment(), View.OnClickListener {
    /**
     * Stays null until a detail fetch succeeds; onClick and onResume read it.
     */
    var mWrongQuesDetail: WrongQuesDetail? = null
    private var favInitListener: OnFavInitListener? = null
    private var partCListener: OnPartCListener? = null
    var rootView: View? = null
    /**
     * Becomes true only in the success callback, so each visible call to setMenuVisibility
     * requests the detail again until one fetch succeeds.
     */
    private var isAddView = false
    private var fragmentList = mutableListOf<Fragment>()

    fun setPartCListener(partCListener: OnPartCListener?) {
        this.partCListener = partCListener
    }

    fun setFavInitListener(favInitListener: OnFavInitListener?) {
        this.favInitListener = favInitListener
    }

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong_model_splitlayout
    }

    /**
     * Starts with the GIF loading overlay shown and the audio, article, child-title and
     * bottom-control areas hidden; onClick acts only on BtnSameQuesLight.
     */
    override fun initView(mRootView: View) {
        rootView = mRootView
        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE

        rootView!!.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.RlChildAnswerTitle).visibility = View.GONE

        rootView!!.findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        rootView!!.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE
    }

    /**
     * The source row is hidden when the resource is null or empty; otherwise it shows the resource
     * text after a label.
     */
    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {
        val sourceStr = wrongQuesDetail.quesFromTK.resource
        sourceStr?.let {
            if (sourceStr.isEmpty()) {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
            } else {
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
                rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                    .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $sourceStr"
            }
        } ?: run {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        }
        // A missing hardSolution counts as state 0; the light tutor button shows if either that
        // state or any coach-school solution state is above zero.
        val hardTeacherState = wrongQuesDetail.hardSolution?.state ?: 0
        val hardClassTeacherStateGT0 = wrongQuesDetail.coachSchoolHardSolutionList.any { it.state > 0 }
        // For any other reason value the bottom control stays hidden, as initView left it.
        if (reason == "A" || reason == "B") {
            if (hardTeacherState == 0 && !hardClassTeacherStateGT0) {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.GONE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.VISIBLE
            } else {
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.VISIBLE
                rootView!!.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.GONE
            }
            rootView!!.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE
        }
        val genreID = wrongQuesDetail.quesFromTK.genreID
        // Requires a non-empty childList. Otherwise this throws.
        var ask = wrongQuesDetail.quesFromTK.childList[0].childAsk
        // Genre 35 gets the bold introduction string prepended before the prompt.
        if (genreID == 35) {
            val zwIntro = resources.getString(R.string.paper_zw_introduction)
            ask = "<b>$zwIntro</b><br>$ask"
        }
        // Em dashes become underscores, then each run of exactly 22 underscores collapses to one.
        // For example, a run of 44 underscores becomes "__", while a run of 10 is left unchanged.
        ask = ask.replace("—", "_").replace("______________________".toRegex(), "_")
        WebStyleUtils.showWebViewCssStyle(activity, rootView!!.findViewById<KWebView>(R.id.WvAsk), ask, false)
        // The bridge is registered as "Android" with the image URLs taken from the final HTML;
        // setWebImageClick in onPageFinished binds page images to that same name.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).addJavascriptInterface(JSInterface(hostActivity, WebStyleUtils.returnImageUrlsFromHtml(ask)), "Android")
        rootView!!.findViewById<KWebView>(R.id.WvAsk).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rootView!!.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
                WebStyleUtils.setWebImageClick(view, "Android")
            }
        }
        // The scroll callbacks only write log lines.
        rootView!!.findViewById<KWebView>(R.id.WvAsk).setOnScrollChangeListener(object : KWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "=======oldt========$oldt")
            }
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达地端")
            }
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                Log.e("KWvA", "已经到达顶端")
            }
        })
        
        // Each call adds another child fragment to FlZwView with add rather than replace.
        rootView!!.findViewById<ViewPager>(R.id.VpAnswer).visibility = View.GONE
        rootView!!.findViewById<FrameLayout>(R.id.FlZwView).visibility = View.VISIBLE
        
        // 根据 wrongState 创建相应的Fragment
        if (wrongQuesDetail.quesFromTK.wrongState == 0) {
            // 显示练习界面
            val fragment = WrongFragmentParentPracticeZw(hostActivity, wrongQuesDetail, 0)
            childFragmentManager.beginTransaction()
                .add(R.id.FlZwView, fragment)
                .commit()
        } else {
            // 显示答案解析界面
            val fragment = WrongFragmentParentAnalysisZw(hostActivity, wrongQuesDetail, 0)
            childFragmentManager.beginTransaction()
                .add(R.id.FlZwView, fragment)
                .commit()
        }
    }

    /**
     * The pager signals visibility through this method; the 500 ms delayed runnable runs on the
     * current thread's looper.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!isAddView && menuVisible) {
            Handler().postDelayed({
                // 获取错题详情
                val mContext = activity as AibkQuesWrongActivity?
                mContext?.getWrongQuesDetail(quesId, startIndex)
                mContext?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
                    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                        mWrongQuesDetail = wrongQuesDetail
                        isAddView = true
                        // Favourite state is pushed before the question is rendered and before the
                        // GIF overlay is hidden.
                        favInitListener!!.onChangeFave(mWrongQuesDetail!!)
                        showQuestionView(wrongQuesDetail)
                        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                    }

                    override fun getWrongQuesDetailFaile() {
                    }
                })
                // This runs inside the same delayed runnable regardless of whether the fetch
                // succeeds.
                if (reason == "C") {
                    partCListener!!.onPartCReviewed()
                }
            }, 500)
        }
    }

    /**
     * Recommendations need both user flags to differ from -1; otherwise a hint dialog is shown.
     * mWrongQuesDetail must already be loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                // 推荐同类题功能
                if (UserInfoBean.assInforFlag != -1 && UserInfoBean.MemberFlag != -1) {
                    JumpActivityHelp.jumpToRecommendActivity(hostActivity, mWrongQuesDetail!!)
                } else {
                    DialogHelpUtils.showHintDialog(hostActivity)
                }
            }
        }
    }
    
    /**
     * Refreshes the favourite state on every resume, but only once a detail has been loaded.
     */
    override fun onResume() {
        super.onResume()
        // 刷新收藏状态
        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }


    inner class JSInterface(val context: Context, var imageUrls: Array<String>?) {
        @JavascriptInterface
        fun clickFunction(position: String) {
        }
        @JavascriptInterface
        fun openImage(img: String, pos: Int) {
            val arrayList = ArrayList<String>()
            arrayList.add(img)
            DialogHelpUtils.showBigImageDialog(hostActivity, img)
        }
    }


    /**
     * Receives the loaded detail on first load and again on each later resume.
     */
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    /**
     * Fired each time the delayed visibility task runs while reason is "C".
     */
    interface OnPartCListener {
        fun onPartCReviewed()
    }
}
