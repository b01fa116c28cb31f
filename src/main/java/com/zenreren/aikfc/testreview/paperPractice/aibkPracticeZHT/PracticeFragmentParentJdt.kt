/*
 * Shows one question of a practice paper as a vertical RecyclerView of answer items. The question
 * is found through index_A into typeList and index_B into that entry's quesDetailList, and all
 * three indexes are passed on to the child adapter. initView picks the adapter from the question's
 * genreID. Only the PracticeAdapterChildJdt path relays a request to pause the parent audio,
 * through the listener given to setClickListener.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeJDT.PracticeAdapterChildPzfy

class PracticeFragmentParentJdt(
    activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int ,
    val index_B: Int,
    val index_C: Int ,
    ) : KBaseFragment(){
    val activity_2 = activity
    var rootView: View? = null

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_jdt
    }

    override fun initView(view: View) {
        rootView = view
        val layoutManager = LinearLayoutManager(activity_2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).layoutManager = layoutManager
        // index_A and index_B must be valid for typeList and its quesDetailList, or this lookup
        // throws before any adapter is attached.
        val genreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
        // For example, genreID 39 or 41 selects PracticeAdapterChildPzfy, while 40 or any other
        // value falls to the else branch.
        if (genreID == 39 || genreID == 41){
            val adapter = PracticeAdapterChildPzfy(activity_2,paperPracticeInfor,index_A,index_B,index_C)
            rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).adapter = adapter
        }else{
            val adapter = PracticeAdapterChildJdt(activity_2,paperPracticeInfor,index_A,index_B,index_C)
            adapter.setClickListener(object: PracticeAdapterChildJdt.OnClickListener{
                override fun onPauseParentAudio() {
                    // The listener is read when the child calls, so one set after initView is
                    // still used; with none set, the request is dropped.
                    if (clickListener != null) {
                        clickListener!!.onPauseParentAudio()
                    }
                }

            })
            rootView!!.findViewById<RecyclerView>(R.id.RvShotAnswer).adapter = adapter

        }
    }

    interface  OnClickListener{
        fun onPauseParentAudio()
    }
    private var clickListener: OnClickListener? = null

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }
}
