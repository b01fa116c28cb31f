/*
 * Shows the answer sheet for a set of similar questions as a vertical list built by
 * AibkSameQuesAnswerSheetParentAdapter from sameQuesDetail. It hides the loading animation and
 * shows the blue submit container instead of the gray one. Row taps and the submit button are
 * passed to the host through OnClickFragmentAnswerSheetListener. The list is built in initView and
 * rebuilt each time setMenuVisibility reports the fragment visible, so it shows the answers given
 * since it was last displayed.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameAnswerSheet

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.widget.GifView
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.AibkSameQuesAnswerSheetParentAdapter

class SameFragmentAnswerSheet(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail
) : KBaseFragment() {
    /**
     * Set only in initView, so setMenuVisibility must check isInitialized before using it, because
     * that call can arrive before the view exists.
     */
    private lateinit var RootView: View
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_practice_answersheet
    }

    override fun initView(view: View) {
        RootView = view
        RootView.findViewById<GifView>(R.id.GifLoading).visibility = View.GONE
        initAnswerSheetView()
    }

    private fun initAnswerSheetView() {
        // Emptying the recycled pool and setting the item cache to 0 means rows are not reused
        // from earlier bindings, so each rebuild binds every row again from the current data.
        RootView.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).recycledViewPool.clear()
        RootView.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).setItemViewCacheSize(0)
        val mLayoutManger_parent = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        RootView.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).layoutManager =
            mLayoutManger_parent

        val mAdapter_parent =
            AibkSameQuesAnswerSheetParentAdapter(activity, sameQuesDetail, 0)
        RootView.findViewById<RecyclerView>(R.id.RvAnswerSheetParent).adapter = mAdapter_parent
        mAdapter_parent.setClickParentListener(object :
            AibkSameQuesAnswerSheetParentAdapter.OnClickParentListener {
            override fun onClick(sortIndex: String) {
                // The listener is dereferenced with !!, so it must be set before any row can be
                // tapped, or the tap throws.
                clickFragmentAnswerSheetListener!!.onSortIndexClick(sortIndex)
            }
        })

        RootView.findViewById<ShadowContainer>(R.id.ShadowContainerBlue).visibility = View.VISIBLE
        RootView.findViewById<ShadowContainer>(R.id.ShadowContainerGray).visibility = View.GONE
        RootView.findViewById<ScaleButton>(R.id.BtnSubmit).setOnClickListener {
            // Unlike row taps, a submit tap with no listener set is simply ignored.
            clickFragmentAnswerSheetListener?.onSubmitClick()
        }
    }

    fun getActivity_2(): AppCompatActivity {
        return activity
    }

    private var clickFragmentAnswerSheetListener: OnClickFragmentAnswerSheetListener? = null

    fun setClickFragmentAnswerSheetListener(clickFragmentAnswerSheetListener: OnClickFragmentAnswerSheetListener?) {
        this.clickFragmentAnswerSheetListener = clickFragmentAnswerSheetListener
    }

    interface OnClickFragmentAnswerSheetListener {
        fun onSortIndexClick(sortIndex: String)
        fun onSubmitClick()
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Rebuild only when the fragment becomes visible and its view already exists; a call made
        // while it is being hidden does nothing.
        if (menuVisible && ::RootView.isInitialized) {
            initAnswerSheetView()
        }

    }
}
