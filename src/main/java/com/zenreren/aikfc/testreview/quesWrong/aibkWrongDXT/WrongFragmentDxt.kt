/*
 * Shows one wrong single-choice question: the stem in a web view on top and one
 * WrongFragmentParentDxt page below. initView does not load the detail. When setMenuVisibility
 * makes the page visible, it waits 500 ms, then asks AibkQuesWrongActivity for the detail and
 * registers a listener. On success the listener fills the view, tells favInitListener and hides
 * the loading view. favInitListener must be set before then, and partCListener too when reason is
 * "C", since both are called with !!.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongDXT

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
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
 * 单选题错题页: the stem on top and WrongFragmentParentDxt (options and analysis) below. The detail
 * is loaded the first time the page becomes visible.
 */
class WrongFragmentDxt(
    private val activity: AppCompatActivity,
    val quesId: String,
    val startIndex: Int,
    val reason: String
) : KBaseFragment(), View.OnClickListener {

    var rootView: View? = null
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Becomes true only on a successful load, so each later show of the page asks again until one
     * succeeds.
     */
    var isAddView = false
    var favInitListener: OnFavInitListener? = null
    var partCListener: OnPartCListener? = null

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view
        view.findViewById<RelativeLayout>(R.id.RlAudioPlayer).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.RlArticleView).visibility = View.GONE
        view.findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.GONE
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!isAddView && menuVisible) {
            // The cast allows a null activity, in which case the request and the listener are
            // skipped.
            Handler().postDelayed({
                val activity = getActivity() as AibkQuesWrongActivity?
                activity?.getWrongQuesDetail(quesId, startIndex)
                activity?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
                    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {
                        mWrongQuesDetail = wrongQuesDetail
                        isAddView = true
                        favInitListener!!.onChangeFave(wrongQuesDetail)
                        showQuestionView(wrongQuesDetail)
                        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                    }

                    override fun getWrongQuesDetailFaile() {

                    }
                })
                // Reason "C" is reported as reviewed when the page is shown, whether or not the
                // detail loads.
                if (reason == "C") {
                    partCListener!!.onPartCReviewed()
                }
            }, 500)
        }
    }

    /**
     * Shows the stem and rebuilds the option page; called again after "show answer".
     */
    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {
        val root = rootView!!
        // Only reasons "A" and "B" show the bottom controls and the tutor button; for other
        // reasons the controls stay hidden as initView left them.
        if (reason == "A" || reason == "B") {
            // The tutor button is lit only when some hard solution exists.
            val hasSolution = (wrongQuesDetail.hardSolution?.state ?: 0) > 0 ||
                    wrongQuesDetail.coachSchoolHardSolutionList.any { it.state > 0 }
            root.findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = if (hasSolution) View.VISIBLE else View.GONE
            root.findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = if (hasSolution) View.GONE else View.VISIBLE
            root.findViewById<LinearLayout>(R.id.LlWrongBottomControl).visibility = View.VISIBLE
        }
        val content = wrongQuesDetail.quesFromTK.quesBody
        // The last argument is false when WebStyleUtils.hasTable finds a table in the body.
        WebStyleUtils.showWebViewCssStyle(activity, root.findViewById<KWebView>(R.id.WvAsk), content, !WebStyleUtils.hasTable(content))
        root.findViewById<RelativeLayout>(R.id.RlWebLoading).visibility = View.GONE
        // A new adapter with a single fresh page replaces the old one, so a second call rebuilds
        // the options and analysis.
        val fragmentList = arrayListOf<Fragment>(WrongFragmentParentDxt(activity, wrongQuesDetail))
        root.findViewById<ViewPager>(R.id.VpAnswer).adapter = KBaseFragmentPagerAdapter(childFragmentManager, fragmentList)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight -> {
                // Users whose two flags are both not -1 open the recommended list, which needs the
                // detail to have loaded; all others get the hint dialog.
                if (UserInfoBean.assInforFlag != -1 && UserInfoBean.MemberFlag != -1) JumpActivityHelp.jumpToRecommendActivity(activity, mWrongQuesDetail!!)
                else DialogHelpUtils.showHintDialog(activity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the favourite state again on each return once the detail has loaded.
        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }

    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    interface OnPartCListener {
        fun onPartCReviewed()
    }
}
