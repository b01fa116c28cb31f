/*
 * Fragment that lists one child question through SameAdapterChildPpt in RvChoice, using the
 * aibk_adapter_parent_xzt layout. Each answer the adapter reports is passed on to the parent
 * together with index_B, so the receiver knows which child position produced it.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZHT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.R

class SameFragmentParentPpt(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int
) :
    KBaseFragment() {
    /**
     * Assigned at the start of initView, before the !! lookups that follow.
     */
    private var rootView: View? = null
    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        rootView = view

        val choiceLinearyLayoutManage = LinearLayoutManager(activity)
        choiceLinearyLayoutManage.orientation = LinearLayoutManager.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.RvChoice)
            .layoutManager = choiceLinearyLayoutManage
        val sameAdapterChildPpt =
            SameAdapterChildPpt(activity, sameQuesDetail, index_A, index_B)
        // Adds index_B to the adapter's answer callback. For example, a pick "B" on the child at
        // index 2 arrives as onClick(2, "B").
        sameAdapterChildPpt.setClickListener(object : SameAdapterChildPpt.OnClickListener {
            override fun onClick(stuAnswer: String) {
                // setClickChildListener must be called before the adapter reports an answer,
                // because the field is dereferenced with !! at that moment.
                clickChildListener!!.onClick(index_B, stuAnswer)
            }
        })
        rootView!!.findViewById<RecyclerView>(R.id.RvChoice)
            .adapter = sameAdapterChildPpt
    }

    interface OnClickChildListener {
        fun onClick(childVpPosition: Int, stuAnswer: String)
    }

    /**
     * The adapter reads this field only when it reports an answer, so it can be assigned after
     * initView as long as that comes before the first tap.
     */
    private var clickChildListener: OnClickChildListener? = null

    fun setClickChildListener(clickChildListener: OnClickChildListener?) {
        this.clickChildListener = clickChildListener
    }
}
