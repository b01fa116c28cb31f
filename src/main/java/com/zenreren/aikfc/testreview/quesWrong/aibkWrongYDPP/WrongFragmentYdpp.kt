/*
 * Shows one wrong-answer question in a fragment and loads its detail only once the page first
 * becomes visible. When menu visibility turns on and no view has been added yet, it waits 500 ms,
 * asks the hosting AibkQuesWrongActivity to fetch the detail for quesId and startIndex, and
 * registers a listener for the result. On success it keeps the detail, passes it to
 * favInitListener and hides the loading overlay.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongYDPP

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity

class WrongFragmentYdpp(
    private val activity: AppCompatActivity,
    val quesId: String,
    val startIndex: Int,
    val reason: String
) : KBaseFragment() {

    /**
     * Set in initView and read later by the success callback to find the loading overlay.
     */
    var rootView: View? = null
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Becomes true only on a successful fetch, so each visibility change before then posts another
     * fetch.
     */
    var isAddView = false
    var favInitListener: OnFavInitListener? = null
    private var partCListener: OnPartCListener? = null

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_wrong_model_splitlayout
    }

    override fun initView(view: View) {
        rootView = view

        val bottomControlLayout = view.findViewById<LinearLayout>(R.id.LlWrongBottomControl)
        // The bottom controls start hidden.
        bottomControlLayout.visibility = View.GONE
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!isAddView && menuVisible) {
            // Handler() binds to the calling thread's looper, and the fetch is posted to it 500 ms
            // later.
            Handler().postDelayed(Runnable {
                val activity = getActivity() as AibkQuesWrongActivity?
                activity?.getWrongQuesDetail(quesId, startIndex)
                activity?.setDetailListener(object : AibkQuesWrongActivity.OnDetailListener {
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
                // Runs whenever the delayed task runs with reason "C", whatever the fetch result.
                if (reason == "C"){
                    partCListener!!.onPartCReviewed()
                }
            }, 500)
        }
    }

    fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {

    }

    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    override fun onResume() {
        super.onResume()
        // Passes the stored detail to favInitListener again on every resume after the first
        // successful load.
        if (mWrongQuesDetail != null){
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }

    fun setPartCListener(partCListener: OnPartCListener?){
        this.partCListener = partCListener
    }

    interface OnPartCListener {
        fun onPartCReviewed()
    }
}
