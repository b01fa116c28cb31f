/*
 * Hosts one single-choice question, index_A of sameQuesDetail, in a vertical RecyclerView backed
 * by SameAdapterChildDxt. It relays the adapter's option-tap callback to its own
 * OnClickChildListener. The adapter is created in initView, after the layout has been inflated.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameDXT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.R

class SameFragmentDxt(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) : KBaseFragment() {
    private lateinit var rootview: View
    /**
     * Assigned only in initView, so it must not be read before the view has been created.
     */
    private lateinit var mAdapter: SameAdapterChildDxt
    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        rootview = view
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        rootview.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = manager
        mAdapter = SameAdapterChildDxt(activity, sameQuesDetail, index_A)
        mAdapter.setClickListener(object : SameAdapterChildDxt.OnClickListener {
            override fun onClick() {
                // The listener is read at tap time, so it can be set before or after initView.
                // Taps made while it is null are dropped.
                if (clickChildListener != null) {
                    clickChildListener!!.onClick()
                }
            }
        })
        rootview.findViewById<RecyclerView>(R.id.RvChoice).adapter = mAdapter
    }

    private var clickChildListener: OnClickChildListener? = null

    fun setClickChildListener(clickChildListener: OnClickChildListener?) {
        this.clickChildListener = clickChildListener
    }

    interface OnClickChildListener {
        fun onClick()
    }

    fun getActivity_2(): AppCompatActivity {
        return activity
    }
}
