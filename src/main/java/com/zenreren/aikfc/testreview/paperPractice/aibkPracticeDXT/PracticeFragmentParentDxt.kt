/*
 * Shows one choice question as a fragment whose view holds a vertical RecyclerView of its options.
 * initView builds a PracticeAdapterChildDxt with the same activity, paperPracticeInfor and index
 * pair. That adapter's click listener forwards each recorded answer to clickChildListener, if one
 * is set.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeDXT

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R

/**
 * 选择题父类Item；内有个RecycleView
 */
class PracticeFragmentDxt(private val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor, val index_A: Int, val index_B: Int) :
        KBaseFragment() {
    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    private var rootview: View? = null
    /**
     * Returns the activity given to the constructor.
     */
    fun getActivity_2():AppCompatActivity{
        return  activity
    }
    override fun initView(view: View) {
        rootview = view
        var layoutManager = LinearLayoutManager(activity)
        layoutManager?.orientation = RecyclerView.VERTICAL

        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = layoutManager
        var adapter = PracticeAdapterChildDxt(activity, paperPracticeInfor, index_A, index_B)
        // clickChildListener is read at click time, so setClickChildListener works whether it is
        // called before or after initView.
        adapter.setClickListener(object : PracticeAdapterChildDxt.OnClickListener {
            override fun onClick() {
                //点击某个选项后的回调
                if (clickChildListener != null) {
                    clickChildListener!!.onClick()
                }
            }
        })
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).adapter = adapter
    }
    /**
     * When this is null, taps still store the answer, but no one outside the fragment is told.
     */
    private var clickChildListener: OnClickChildListener? = null

    interface OnClickChildListener {
        fun onClick()//点击了选项
    }

    fun setClickChildListener(clickChildListener: OnClickChildListener?) {
        this.clickChildListener = clickChildListener
    }

}
