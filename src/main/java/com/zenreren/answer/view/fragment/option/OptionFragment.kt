/*
 * Shows one multiple-choice question and collects its answers. initData looks up the question in
 * ConstantBean.constantExamBean using the indices from the arguments. It joins every child stem
 * into one InteractWebView page and embeds a MultiChildFragment as the answer sheet. The position
 * is tracked by itemSortIndex (a numeric string) together with childIndex. Web-view taps, option
 * choices, answer-sheet page changes and jumpToAimChildFragment each update that position and then
 * call wvLoadUrl to scroll and redraw the options. ques and multiChildFragment are lateinit, so
 * initData must finish before any callback or jump runs.
 */
package com.zenreren.answer.view.fragment.option

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvFragmentOptionBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择题 作答
 */
class OptionFragment : BaseVMFragment<EvFragmentOptionBinding>() {
    /**
     * Also used as the transaction tag when the answer sheet is added in initAnswer.
     */
    private val TAG = "OptionFragment"

    private lateinit var multiChildFragment: MultiChildFragment

    private lateinit var ques: Ques
    private var typeIndex = 0
    private var quesIndex = 0
    private var childIndex = 0
    private var menuVisible = false
    private var isFinish = false
    private var defaultLoadIndex = 0

    //记录当前的子题，被回答后自动显示下一小题
    private var itemIndex = -1
    /**
     * Compared by string equality with each item's itemSortIndex and incremented through toInt, so
     * it must always hold a numeric string.
     */
    private var itemSortIndex: String = ""

    //当前小题的itemIndex，特殊题型47|101时使用
    private var mItemIndex = 0

    override fun getLayoutId(): Int = R.layout.ev_fragment_option

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // If this returns early, ques and multiChildFragment stay uninitialized, and any later
        // callback or jump that touches them throws.
        if (ConstantBean.constantExamBean == null) return
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        childIndex = requireArguments().getInt("loadChildIndex")
        defaultLoadIndex = requireArguments().getInt("loadItemIndex")
        ques = typeList!![typeIndex].quesList!![quesIndex]
        // The child index stored on the question takes precedence over the argument; -1 means
        // nothing was stored, so the first child is used.
        childIndex = ques.currentLoadChildIndex
        if (childIndex == -1) {
            childIndex = 0
        }
        defaultLoadIndex = ques.childList!![childIndex].currentLoadItemIndex

        // If the stored item index is outside the current child's item list, start at the first
        // item of the current child.
        itemSortIndex = if (defaultLoadIndex in 0 until ques.childList!![childIndex].itemList!!.size) {
            ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!
        } else {
            ques.childList!![childIndex].itemList!![0].itemSortIndex!!
        }

        mBinding.childStatisticsView.setQues(ques)
        if (childIndex == -1) {
            childIndex = 0
        }
        //加载题目、试题并定位滚动位置
        setInteractWebView()
        //加载答题卡
        initAnswer()
    }

    private fun setInteractWebView() {
        // Indentation follows only the current child, although the page holds the stems of every
        // child.
        mBinding.interactWv.setIsIndentation(ques.childList!![childIndex].isIndentChildAsk)
        mBinding.interactWv.setQues(ques)
        var parseToWebStem = ""
        // Stems are appended in child order, so the web page lists every child of the question in
        // sequence.
        for (childItem in ques.childList!!) {
            var stem = childItem.childAsk!!
            //特殊题型，在题干前加上序号
            if (ques.specialFeatureCodes == "47|101") {
                // Puts the first item's sortIndex after the first '>', i.e. the end of the stem's
                // first tag, so "<p>Text" with sortIndex 3 becomes "<p>3. Text".
                stem = childItem.childAsk?.replaceFirst(
                    ">", ">" + childItem.itemList!![0].sortIndex + ". "
                )!!
            }
            parseToWebStem += stem
        }
        mBinding.interactWv.initWebView(
            requireActivity(),
            parseToWebStem,
            object : InteractWebView.Callback {
                // Runs once the web view has loaded the stems; it scrolls to the starting
                // itemSortIndex worked out in initData.
                override fun finishCallback() {
                    //加载html
                    wvLoadUrl(itemSortIndex)
                    //第一次进到新题目，不显示隐藏按钮,
                    mBinding.interactWv.showOrHideAnalysisButton(0)
                }

                // position is the tapped item's itemSortIndex; getChildIndex sets childIndex to
                // the child that holds it, and the answer sheet switches to that page.
                override fun clickCallback(position: String) {
                    itemSortIndex = position
                    getChildIndex()

                    multiChildFragment.setCurrentItem(getChildIndex())

                    //定位并加载html
                    itemSortIndex = position
                    wvLoadUrl(position)
                }
            })
    }

    //position：-1不定位  0~M 需要定位到的itemSortIndex
    private fun wvLoadUrl(position: String = "-1") {
        // Every item of every child is reloaded, and only the item whose itemSortIndex equals
        // position is flagged true; with "-1" no item is flagged unless one carries that value.
        mBinding.interactWv.scrollPosition(position)
        //设置选项内容
        ques.childList!!.forEach {
            it.itemList!!.forEachIndexed { _, modelItem ->
                mBinding.interactWv.loadUrl(
                    modelItem,
                    if (position == "${modelItem.itemSortIndex}") true else false,
                )
            }

        }
    }

    private fun initAnswer() {
        multiChildFragment = MultiChildFragment.loadFragment(
            typeIndex, quesIndex, childIndex
        ) as MultiChildFragment
        multiChildFragment.setChooseCallback(object : SingleOptionFragment.ChooseCallback {
            override fun clickCallback(item: EvOptionBean) {
                // getRealIndex also moves childIndex to the child that contains itemSortIndex, so
                // the answer is written to the right child; if nothing matches it returns 0 and
                // leaves childIndex unchanged.
                val realIndex = getRealIndex()
                ques.childList!![childIndex].itemList!![realIndex].stuAnswer = item.optionIndex
                //1.点击选项之后修改ItemSortIndex
                if (ques.specialFeatureCodes == "47|101") {
                    // For example, the current item has itemIndex 2, so mItemIndex becomes 3; it
                    // is capped at the last item's itemIndex, and the matching itemSortIndex is
                    // then looked up.
                    mItemIndex = getItemIndex()
                    mItemIndex += 1
                    dealItemIndexOverSize()
                    itemSortIndex = getItemSortIndex()
                } else {
                    // For example "4" becomes "5"; dealOverSize then caps it and sets isFinish.
                    itemSortIndex = "${itemSortIndex.toInt() + 1}"
                    dealOverSize()
                }
                //2.定位到修改后的ItemSortIndex
                wvLoadUrl(itemSortIndex)
                //3.本子题答完后切换到下一子题
                if (isFinish) {
                    multiChildFragment.nextChildAsk()
                }
            }
        })
        multiChildFragment.setPageChangeCallback(object : MultiChildFragment.PageChangeCallback {
            override fun callback(position: Int) {
                // itemIndex is -1 unless jumpToAimChildFragment set it, so a plain page change
                // selects the new child's first item.
                if (itemIndex == -1) {
                    itemIndex = 0
                }
                childIndex = position
                itemSortIndex = ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
                wvLoadUrl(itemSortIndex)
                // Reset so the next page change does not reuse the target of a jump.
                itemIndex = -1
            }
        })
        childFragmentManager.beginTransaction().replace(
            mBinding.flAnswer.id, multiChildFragment, TAG
        ).commit()
    }

    //处理大小题的特殊情况index溢出
    fun dealOverSize() {
        if (ques.childList!!.size <= 2) {
            val maxItemSortIndex =
                ques.childList!![childIndex].itemList!![ques.childList!![childIndex].itemList!!.size - 1].itemSortIndex!!
            if (itemSortIndex.toInt() > maxItemSortIndex.toInt()) {
                itemSortIndex = maxItemSortIndex
                isFinish = true
            } else {
                isFinish = false
            }
        } else {
            val maxItemSortIndex =
                ques.childList!![ques.childList!!.size - 1].itemList!![ques.childList!![ques.childList!!.size - 1].itemList!!.size - 1].itemSortIndex!!
            if (itemSortIndex.toInt() > maxItemSortIndex.toInt()) {
                itemSortIndex = maxItemSortIndex
                isFinish = true
            } else {
                isFinish = false
            }
        }
    }

    //处理特殊题型的itemIndex溢出
    fun dealItemIndexOverSize() {
        // The cap is the itemIndex of the last item of the last child.
        val maxItemIndex =
            ques.childList!![ques.childList!!.size - 1].itemList!![ques.childList!![ques.childList!!.size - 1].itemList!!.size - 1].itemIndex
        if (mItemIndex > maxItemIndex) {
            mItemIndex = maxItemIndex
            isFinish = true
        } else {
            isFinish = false
        }
    }

    /**
     * Linear search for itemSortIndex; returns the item's position within its child's itemList and
     * sets childIndex to that child.
     */
    fun getRealIndex(): Int {
        ques.childList!!.forEachIndexed { index, childItem ->
            childItem.itemList!!.forEachIndexed { itemIndex, modelItem ->
                if (modelItem.itemSortIndex == itemSortIndex) {
                    childIndex = index
                    return itemIndex
                }
            }
        }
        return 0
    }

    fun getChildIndex(): Int {
        ques.childList!!.forEachIndexed { index, childItem ->
            childItem.itemList!!.forEachIndexed { _, modelItem ->
                if (modelItem.itemSortIndex == itemSortIndex) {
                    childIndex = index
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Returns the item's itemIndex field rather than its position in the list, and also sets
     * childIndex.
     */
    fun getItemIndex(): Int {
        ques.childList!!.forEachIndexed { index, childItem ->
            childItem.itemList!!.forEachIndexed { _, modelItem ->
                if (modelItem.itemSortIndex == itemSortIndex) {
                    childIndex = index
                    return modelItem.itemIndex
                }
            }
        }
        return 0
    }

    /**
     * Returns the first item whose itemIndex equals mItemIndex, setting childIndex; returns "0"
     * when there is no match or the value is null.
     */
    fun getItemSortIndex(): String {
        ques.childList!!.forEachIndexed { index, childItem ->
            childItem.itemList!!.forEachIndexed { _, modelItem ->
                if (modelItem.itemIndex == mItemIndex) {
                    childIndex = index
                    return modelItem.itemSortIndex ?: "0"
                }
            }
        }
        return "0"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //定位到具体题目滚动位置
    fun jumpToAimChildFragment(childIndex: Int, itemIndex: Int) {
        //延迟执行
        if (mBinding != null) {
            // The position is applied after 200 ms. itemIndex is set before setCurrentItem so the
            // page-change callback can use it, and cleared afterwards when no page change occurs.
            Handler().postDelayed({
                // Runs on the main looper after the delay; an out-of-range childIndex or itemIndex
                // throws here.
                this.itemSortIndex = ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
                this.childIndex = childIndex
                this.itemIndex = itemIndex
                //定位并加载html
                wvLoadUrl(itemSortIndex)

                multiChildFragment.setCurrentItem(childIndex)
                this.itemIndex = -1
            }, 200)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPosition(position: Int?) {}

    companion object {
        /**
         * Packs the four indices under the keys that initData reads back.
         */
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            defaultLoadChildIndex: Int,
            defaultLoadItemIndex: Int,
        ): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadChildIndex", defaultLoadChildIndex)
            bundle.putInt("loadItemIndex", defaultLoadItemIndex)
            val fragment = OptionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
