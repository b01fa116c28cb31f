/*
 * Shows one question of a practice paper as a vertical list in RvChoice, filled by
 * PracticeAdapterChildPpt built from the same paper and index_A, index_B and index_C. When the
 * child adapter reports an answer string, the fragment passes it up together with index_C as
 * childVpPosition, so the receiver can tell which page produced the answer.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R

class PracticeFragmentParentPpt(
    activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int ,
    val index_B:Int,
    val index_C:Int,
) : KBaseFragment(){
    val activity_2 = activity
    private var rootView: View? = null
    override fun createLayout(): Int {
        // This fragment uses the same layout as PracticeFragmentParentXzt, so its list is looked
        // up under R.id.RvChoice.
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        rootView = view
        val layoutManager = LinearLayoutManager(activity_2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rootView!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = layoutManager
        val adapterChildPpt = PracticeAdapterChildPpt(activity_2,paperPracticeInfor,index_A,index_B,index_C)
        adapterChildPpt.setClickListener(object: PracticeAdapterChildPpt.OnClickListener{
            override fun onClick(stuAnswer: String) {
                // clickChildListener must be set before the first answer arrives, because it is
                // dereferenced with !! and not checked for null.
                clickChildListener!!.onClick(index_C,stuAnswer)
            }
        })
        rootView!!.findViewById<RecyclerView>(R.id.RvChoice).adapter= adapterChildPpt
    }

    interface OnClickChildListener{
        fun onClick(childVpPosition: Int,stuAnswer: String)
    }
    private var clickChildListener: OnClickChildListener? = null

    fun setClickChildListener(clickChildListener: OnClickChildListener?) {
        this.clickChildListener = clickChildListener
    }
}
