/*
 * Renders offline test cards, each holding a nested paper list that starts with up to three papers
 * and grows as the bottom control is tapped. The nested OfflinePaperAdapter is given a mutable
 * list that the click handler adds to, clears and resubmits with setNewData.
 */
package com.zenreren.aikfc.newoutschool.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.aikfc.base.utils.getResString
import com.zenreren.aikfc.base.view.BaseDataBindingHolder
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.OfflineTestBean
import com.zenreren.aikfc.newoutschool.bean.TestBean
import com.zenreren.aikfc.newoutschool.databinding.OsItemOfflineTestBinding
import com.zenreren.aikfc.newoutschool.vm.ItemOfflineTest

class OfflineTestAdapter(val list: MutableList<OfflineTestBean>?) : BaseQuickAdapter<OfflineTestBean, BaseDataBindingHolder<OsItemOfflineTestBinding>>(R.layout.os_item_offline_test, list) {

    override fun convert(helper: BaseDataBindingHolder<OsItemOfflineTestBinding>, item: OfflineTestBean) {
        val vm = ItemOfflineTest(item)
        helper.dataBinding?.vm = vm

        // testNum is the collapsed size: with 2 tests both show at once, and with 7 tests only the
        // first 3 show.
        val testNum = 3

        val list: MutableList<TestBean> = mutableListOf()
        val paperAdapter = OfflinePaperAdapter(list)
        helper.dataBinding?.recyclerPaper?.layoutManager = LinearLayoutManager(context)
        helper.dataBinding?.recyclerPaper?.adapter = paperAdapter

        val itemAnimator = helper.dataBinding?.recyclerPaper?.itemAnimator
        // A zero change duration stops the item animator from cross-fading rows when the list is
        // resubmitted.
        itemAnimator?.changeDuration = 0


        list.addAll(item.testList.subList(0, item.testList.size.coerceAtMost(testNum)))
        paperAdapter.notifyItemRangeInserted(0, item.testList.size.coerceAtMost(testNum))

        helper.dataBinding?.ivBottomExpend?.setImageResource(R.drawable.ic_os_item_expend)
        helper.dataBinding?.tvBottomExpend?.text = R.string.os_036.getResString()

        helper.dataBinding?.tvBottomExpend?.setOnClickListener {

            // Each tap takes one of three steps. For example, with 25 tests the list grows from 3
            // to 13 and then to 23. The next tap adds the last 2, reaching 25, and switches the
            // control to its close state. The tap after that collapses the list back to 3.
            when {
                //展示全部，收起
                paperAdapter.data.size >= item.testList.size -> {
                    list.clear()
                    list.addAll(item.testList.subList(0, item.testList.size.coerceAtMost(testNum)))
                    paperAdapter.setNewData(list)

                    helper.dataBinding?.ivBottomExpend?.setImageResource(R.drawable.ic_os_item_expend)
                    helper.dataBinding?.tvBottomExpend?.text = R.string.os_036.getResString()
                }

                //展示剩余全部
                paperAdapter.data.size + 10 >= item.testList.size -> {
                    list.addAll(item.testList.subList(paperAdapter.data.size, item.testList.size))
                    paperAdapter.setNewData(list)

                    helper.dataBinding?.ivBottomExpend?.setImageResource(R.drawable.ic_os_item_close)
                    helper.dataBinding?.tvBottomExpend?.text = R.string.os_037.getResString()
                }

                //再展示10个
                else -> {

                    // This branch runs only when more than 10 tests are still hidden, so the end
                    // index stays within testList.
                    list.addAll(item.testList.subList(paperAdapter.data.size, paperAdapter.data.size + 10))
                    paperAdapter.setNewData(list)
                }
            }
        }
    }
}
