/*
 * Fragment that shows one child question of sameQuesDetail in a vertical list inside RvShotAnswer.
 * The adapter is chosen by the question's genreID: 39 and 41 get SameAdapterChildPzfy, and every
 * other genre gets SameAdapterChildJdt. For the second adapter only, its request to pause parent
 * audio is forwarded to this fragment's own listener.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZHT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesSame.aibkSameJDT.SameAdapterChildPzfy

class SameFragmentParentJdt(
    private val activity: AppCompatActivity,
    var sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int
) :
    KBaseFragment() {
    /**
     * Set at the start of initView. The later !! uses in initView depend on this assignment coming
     * first.
     */
    var rootView: View? = null
    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_jdt
    }

    override fun initView(view: View) {
        rootView = view

        val choiceLinearyLayoutManage = LinearLayoutManager(activity)
        choiceLinearyLayoutManage.orientation = LinearLayoutManager.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer)
            .layoutManager = choiceLinearyLayoutManage
        // Only genre values 39 and 41 take the first branch, and that adapter gets no listener
        // here.
        val genreID = sameQuesDetail.get(index_A).tkModel.genreID
        if (genreID == 39 || genreID == 41) {
            //拼图翻译
            val sameAdapterChildPzfy =
                SameAdapterChildPzfy(activity, sameQuesDetail, index_A, index_B)
            rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer)
                .adapter = sameAdapterChildPzfy
        } else {
            val sameAdapterChildJdt =
                SameAdapterChildJdt(activity, sameQuesDetail, index_A, index_B)
            // The adapter's pause request is passed one level up as onPauseGrandParentAudio.
            sameAdapterChildJdt.setClickListener(object :
                SameAdapterChildJdt.OnClickListener {
                override fun onPauseParentAudio() {
                    // The field is read when the callback fires, so a listener set after initView
                    // still receives it. With none set, the call is skipped.
                    clickListener?.onPauseGrandParentAudio()
                }
            })
            rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer)
                .adapter = sameAdapterChildJdt
        }
    }

    interface OnClickListener {
        fun onPauseGrandParentAudio()
    }

    /**
     * This may stay null. The forwarding uses a safe call.
     */
    private var clickListener: OnClickListener? = null
    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }
}
