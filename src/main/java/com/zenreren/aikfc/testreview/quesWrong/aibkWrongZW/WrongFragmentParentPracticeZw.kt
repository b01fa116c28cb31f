/*
 * Hosts the answer page for one child question. It shows the item number and adds one answer child
 * fragment into R.id.Fragment, chosen by genreID. The child gets the same activity, detail object
 * and index, so its edits land in the shared WrongQuesDetail.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.R

class WrongFragmentParentPracticeZw(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index: Int
) : KBaseFragment() {
    /*********************************************初始化********************************************/
    override fun createLayout(): Int {
        return R.layout.aibk_include_wrong_answer_zw_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child fragments take their data through their constructors and initView adds them
        // anew, so when the answer pager adds this page again the framework gets no saved
        // children to restore.
        super.onCreate(null)
    }

    override fun initView(view: View) {
        val itemSortIndex = wrongQuesDetail.quesFromTK.childList[index].itemList[0].itemSortIndex
        // getView() is non-null here because initView receives the created view. For example,
        // itemSortIndex 3 displays as "3. ".
        getView()!!.findViewById<TextView>(R.id.TvQuesNumber).text = "$itemSortIndex. "

        //按题型加载作答页面
        if (wrongQuesDetail.quesFromTK.genreID == 34) {
            // A genreID of 34 uses the Dhxx practice fragment.
            val wrongChildFragmentPracticeDhxxTxt =
                WrongChildFragmentPracticeDhxxTxt(activity, wrongQuesDetail, index)
            childFragmentManager.beginTransaction()
                .add(R.id.Fragment, wrongChildFragmentPracticeDhxxTxt).commit()
        } else {
            // Every other genre uses the plain text practice fragment.
            val wrongChildFragmentPracticeTxt =
                WrongChildFragmentPracticeTxt(activity, wrongQuesDetail, index)
            childFragmentManager.beginTransaction()
                .add(R.id.Fragment, wrongChildFragmentPracticeTxt).commit()
        }
    }
}
