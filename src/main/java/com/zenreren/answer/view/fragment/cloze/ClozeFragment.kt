/*
 * Shows one cloze question: a web view renders the question body with its blanks, and a child
 * fragment below offers the answer choices for each blank. The blank in focus is held as
 * itemSortIndex, the string sort key of a child's first item. Web-view clicks, option choices and
 * child page changes each update that key and redraw the web view. initData must run before any
 * callback fires, since it sets ques and creates the child fragment the callbacks use.
 */
package com.zenreren.answer.view.fragment.cloze

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvFragmentCommonBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.view.fragment.option.SingleOptionFragment

class ClozeFragment : BaseVMFragment<EvFragmentCommonBinding>() {

    private val TAG = "ClozeFragment"

    private lateinit var ques: Ques

    private var typeIndex = 0
    private var quesIndex = 0
    private lateinit var clozeChildFragment: ClozeChildFragment
    private var defaultLoadIndex = 0
    private var itemSortIndex = ""

    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_common
    }

    override fun initView(view: View) {

    }

    override fun initData() {
        val examBeanNullable = ConstantBean.constantExamBean
        if (examBeanNullable == null) return
        val typeList = examBeanNullable.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadChildIndex")

        // The double-bangs throw if the exam has no type or question list, and the indices from
        // the arguments are not range-checked.
        val quesList = typeList!![typeIndex].quesList!!
        ques = quesList[quesIndex]
        // Focus starts on the first child's key, whatever loadChildIndex was passed.
        itemSortIndex = ques.childList!![0].itemList!![0].itemSortIndex!!

        initAnswer()
        setInteractWebView()
    }

    private fun setInteractWebView() {
        val quesBody = ques.quesBody
        mBinding.interactWv.setIsIndentation(ques.isIndentQuesBody)
        mBinding.interactWv.setQues(ques)
        mBinding.interactWv.initWebView(requireActivity(),quesBody!!, object : InteractWebView.Callback {
                override fun finishCallback() {
                    // Once the body has loaded, the blanks are drawn with the current focus
                    // highlighted.
                    wvLoadUrl(itemSortIndex)
                }

                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    wvLoadUrl(position)
                    // getRealIndex already sees the clicked key here, so the child fragment moves
                    // to the blank that was tapped.
                    clozeChildFragment.nextChildAsk(getRealIndex())
                }

            })
    }

    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)

        for (child in ques.childList!!){
            // Every blank is redrawn, and only the one whose sort key equals position gets true,
            // so the highlight follows the focus.
            mBinding.interactWv.loadUrl(child.itemList!![0],(position == child.itemList!![0].itemSortIndex.toString()))
        }
    }

    private fun initAnswer() {
        clozeChildFragment = ClozeChildFragment.loadFragment(typeIndex, quesIndex, defaultLoadIndex) as ClozeChildFragment
        clozeChildFragment.setChooseCallback(object : SingleOptionFragment.ChooseCallback {
            override fun clickCallback(item: EvOptionBean) {
                // The index is taken before the key is advanced below, so the answer lands on the
                // blank that was in focus.
                val realIndex = getRealIndex()
                ques.childList!![realIndex].itemList!![0].stuAnswer = item.optionIndex
                wvLoadUrl(itemSortIndex)
                // A numeric step, so "3" becomes "4"; toInt throws if a key is not an integer
                // string.
                itemSortIndex = (itemSortIndex.toInt() + 1).toString()
                dealOverSize()
                clozeChildFragment.nextChildAsk()
            }

        })
        clozeChildFragment.setPageChangeCallback(object : ClozeChildFragment.PageChangeCallback{
            override fun callback(position: Int) {
                // Here position is an index into childList, not a sort key.
                itemSortIndex = ques.childList!![position].itemList!![0].itemSortIndex!!
                wvLoadUrl(itemSortIndex)
            }
        })
        // The tag is what jumpToAimChildFragment later looks the child up by.
        childFragmentManager.beginTransaction()
                .replace(mBinding.flAnswer.id, clozeChildFragment, TAG)
                .commit()
    }

    fun jumpToAimChildFragment(childIndex: Int) {
        if (childFragmentManager == null || mBinding == null) return
        val clozeChildFragment = childFragmentManager.findFragmentByTag(TAG)
        if (clozeChildFragment is ClozeChildFragment) {
            clozeChildFragment.setCurrentItem(childIndex)
        }
    }


    /*超出最后一小题时回到最后一小题*/
    fun dealOverSize() {
        // Keys are compared as numbers: with a last key of "5", a focus of "6" clamps back to "5".
        val maxSort = ques.childList!![ques.childList!!.size-1].itemList!![0].itemSortIndex!!
        if (itemSortIndex.toInt() > maxSort.toInt()){
            itemSortIndex = maxSort
        }
    }

    /*找不到对应小题时返回0*/
    fun getRealIndex(): Int {
        ques.childList!!.forEachIndexed { index, child ->
            if (child.itemList!![0].itemSortIndex == itemSortIndex) {
                // This returns from getRealIndex itself, because forEachIndexed is inline.
                return index
            }
        }
        return 0
    }

    companion object {
        fun loadFragment(typeIndex: Int, quesIndex: Int
                         , defaultLoadIndex: Int): Fragment {
            val bundle = Bundle()
            // These keys must match the ones initData reads back from the arguments.
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadChildIndex", defaultLoadIndex)
            val topicFragment = ClozeFragment()
            topicFragment.arguments = bundle
            return topicFragment
        }
    }
}
