/*
 * Shows one fill-in-the-blank child question in an InteractWebView and keeps the selected blank in
 * step with answer events. loadFragment packs the indices into the arguments. initData resolves
 * the Ques from ConstantBean.constantExamBean and picks the child and the starting item.
 * setInteractWebView then builds the prompt, and once the page reports it has finished, wvLoadUrl
 * pushes each item's answer into the view, marking the one whose sort index matches and recording
 * its position in currentIndex. Taps open FillAnswerDialog, and FillAnswerEventBean events
 * received through EventBus re-resolve itemSortIndex and reload, so ques must be set before any
 * event or jump arrives.
 */
package com.zenreren.answer.view.fragment.fill

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvViewFillBinding
import com.zenreren.answer.helper.answer.FillAnswerDialog
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.FillAnswerEventBean
import com.zenreren.answer.view.base.BaseVMFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FillChildFragment : BaseVMFragment<EvViewFillBinding>() {

    /**
     * Positions in typeList, quesList and childList, read from the arguments in initData.
     */
    private var typeIndex: Int = 0
    private var quesIndex: Int = 0
    private var childIndex: Int = 0
    /**
     * Sort index of the selected blank; it is used as the scroll target and compared against each
     * item's itemSortIndex, or its sortIndex for single-item children.
     */
    private var itemSortIndex: String = ""
    /**
     * Copied from the chosen child; "0" and "1" pick the two loading strategies, and any other
     * value makes wvLoadUrl only scroll.
     */
    private var sortIndexType: String = "0"
    private var defaultLoadIndex: Int = 0
    private var currentIndex: Int = 0
    /**
     * Lateinit, so every method that reads it throws if initData has not assigned it.
     */
    private lateinit var ques: Ques

    companion object {
        /**
         * The defaultLoadIndex argument is stored under "loadChildIndex" and is only logged; the
         * starting item comes from the child's currentLoadItemIndex instead.
         */
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            childIndex: Int,
            defaultLoadIndex: Int,
        ): Fragment {
            val data = Bundle()
            data.putInt("typeIndex", typeIndex)
            data.putInt("quesIndex", quesIndex)
            data.putInt("childIndex", childIndex)
            data.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = FillChildFragment()
            fragment.arguments = data
            return fragment
        }
    }

    override fun initView(view: View) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.ev_view_fill

    }

    override fun initData() {
        // With no exam loaded this returns silently, leaving ques unset and the web view empty.
        val examBean = ConstantBean.constantExamBean ?: return
        val typeList = examBean.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        childIndex = requireArguments().getInt("childIndex")
        Log.e("填空题","loadChildIndex:"+requireArguments().getInt("loadChildIndex")  +"childIndex:" + childIndex)
        ques = typeList!![typeIndex].quesList!![quesIndex]
        val sortIndexType = ques.childList!![childIndex].sortIndexType!!
        // For children of type "1", the argument's childIndex is replaced by
        // ques.currentLoadChildIndex, so every later lookup uses that child.
        if (TextUtils.equals(sortIndexType,"1")){
            childIndex = ques.currentLoadChildIndex

            Log.e("填空题1","1018:"+ childIndex)
        }else{
            Log.e("填空题2","1018:"+ childIndex)
        }
        // For example, currentLoadItemIndex 2 selects the third item's itemSortIndex, which
        // finishCallback later uses as the initial selection.
        defaultLoadIndex = ques.childList!![childIndex].currentLoadItemIndex
        itemSortIndex =
            ques.childList!![childIndex].itemList!![defaultLoadIndex].itemSortIndex!!
        // Read again from the possibly replaced child; this field, not the local above, drives all
        // later branches.
        this.sortIndexType = ques.childList!![childIndex].sortIndexType!!
        setInteractWebView()
    }

    private fun setInteractWebView() {
        // prefix the child question text with the sort index of its first item
        val childAsk =
            if (sortIndexType == "0" && ques.typeNo != "g") {
                // For example, childAsk "<p>text" with a first item whose sortIndex is "3" becomes
                // "<p>3. text"; only the first ">" is touched.
                ques.childList!![childIndex].childAsk!!.replaceFirst(
                    ">",
                    ">" + ques.childList!![childIndex].itemList?.get(0)?.sortIndex + ". ",
                    false
                )
            } else {
                // Type "g" puts the number in front of the whole markup, while type "1" prompts of
                // other kinds are shown unchanged.
                if (ques.typeNo == "g") {

                    ques.childList!![childIndex].itemList?.get(0)?.sortIndex + ". " +
                            ques.childList!![childIndex].childAsk!!

                } else {
                    ques.childList!![childIndex].childAsk!!
                }
            }

        mBinding.interactWv.setIsIndentation(ques.childList!![childIndex].isIndentChildAsk)
        mBinding.interactWv.setDisableInterceptTouch(sortIndexType == "0")
        mBinding.interactWv.initWebView(
            requireActivity(),
            childAsk,
            object : InteractWebView.Callback {
                // Answers are pushed only after the page reports it has finished, using the
                // itemSortIndex chosen in initData.
                override fun finishCallback() {
                    mBinding.interactWv.showOrHideAnalysisButton(0)
                    Log.e("填空题1","itemSortIndex:" + itemSortIndex)
                    wvLoadUrl(itemSortIndex)
                }

                override fun clickCallback(sortIndex: String) {
                    // wvLoadUrl runs before showTest so that the dialog receives the currentIndex
                    // of the tapped item.
                    itemSortIndex = sortIndex
                    wvLoadUrl(itemSortIndex)
                    showTest()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * webview load url
     */
    private fun wvLoadUrl(sortIndex: String = "-1") {
        // Scrolling happens first and for every type; with no argument the target is "-1".
        mBinding.interactWv.scrollPosition(sortIndex)
        if (sortIndexType == "0") {
            // for other type fill
            if (ques.childList!!.size > 1) {
                dealMoreFill(sortIndex)
            } else {
                dealOneFill(sortIndex)
            }
        } else if (sortIndexType == "1") {
            // for special fill
            val itemList = ques.childList!![childIndex].itemList
            // For example, items with itemSortIndex 5, 6 and 7 and sortIndex "6" mark item 6 as
            // selected and set currentIndex to 1.
            itemList!!.forEachIndexed { index, item ->
                mBinding.interactWv.loadUrl(
                    item, (sortIndex == item.itemSortIndex.toString())
                )
                //判断当前的index，下滑选中的时候使用
                if (sortIndex == item.itemSortIndex.toString()) {
                    currentIndex = index
                }
            }
        }
    }

    /**
     * only 1 child
     */
    private fun dealOneFill(sortIndex: String) {
        // Children with several items record the item's position in currentIndex, while a
        // single-item child records the child's own position.
        ques.childList!!.forEachIndexed { index1, child ->
            if (child.itemList!!.size > 1) {
                child.itemList!!.forEachIndexed { index2, item ->
                    mBinding.interactWv.loadUrl(
                        item, (sortIndex == item.itemSortIndex.toString())
                    )
                    //判断当前的index，下滑选中的时候使用
                    if (sortIndex == item.itemSortIndex.toString()) {
                        currentIndex = index2
                    }
                }
            } else {
                // The copy carries only these four fields into the web view.
                val item = Item()
                item.stuAnswer = child.itemList!![0].stuAnswer
                item.itemAnswer = child.itemList!![0].itemAnswer
                item.itemSortIndex = child.itemList!![0].itemSortIndex
                item.scoreRate = child.itemList!![0].scoreRate
                mBinding.interactWv.loadUrl(
                    item, sortIndex == child.itemList!![0].itemSortIndex
                )
                if (sortIndex == child.itemList!![0].itemSortIndex) {
                    currentIndex = index1
                }
            }
        }
    }

    /**
     * Same walk as dealOneFill, but a single-item child is keyed by its sortIndex and always sets
     * currentIndex to 0; getItemSortIndex uses sortIndex for the same case, so the two match.
     */
    private fun dealMoreFill(sortIndex: String) {
        ques.childList!!.forEachIndexed { index1, child ->
            if (child.itemList!!.size > 1) {
                child.itemList!!.forEachIndexed { index2, item ->
                    mBinding.interactWv.loadUrl(
                        item, (sortIndex == item.itemSortIndex.toString())
                    )
                    //判断当前的index，下滑选中的时候使用
                    if (sortIndex == item.itemSortIndex.toString()) {
                        currentIndex = index2
                    }
                }
            } else {
                // to fixed data is "itemIndex" not "itemSortIndex"
                val item = Item()
                item.stuAnswer = child.itemList!![0].stuAnswer
                item.itemAnswer = child.itemList!![0].itemAnswer
                item.itemSortIndex = child.itemList!![0].sortIndex
                item.scoreRate = child.itemList!![0].scoreRate
                mBinding.interactWv.loadUrl(
                    item, sortIndex == child.itemList!![0].sortIndex
                )
                if (sortIndex == child.itemList!![0].sortIndex) {
                    currentIndex = 0
                }
            }
        }
    }

    private fun showTest() {
        // requireParentFragment throws unless this fragment is nested in another one.
        FillAnswerDialog.launchFillAnswerDialog(requireParentFragment(), typeIndex, quesIndex, childIndex,currentIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventMainThread(event: FillAnswerEventBean) {
        var curChildIndex = event.childIndex
        var lastChidIndex = event.lastChidIndex
        Log.e("听力题" ,"进来啦")
        // Events for other question types are ignored.
        if (typeIndex == event.typeIndex) {
            when (sortIndexType) {
                "0" -> {

                    // For genre "N", a match on childIndex alone is enough; other genres also
                    // require event.lastQuesIndex to equal quesIndex and use the event overload,
                    // which tolerates an out-of-range itemIndex.
                    if (ques.genreID == "N") {
                        if (childIndex == event.childIndex) {
                            getItemSortIndex(event.itemIndex)
                            wvLoadUrl(itemSortIndex)
                            Log.e("听力题","进来啦" + itemSortIndex)
                        }
                    } else {
                        if (childIndex==event.childIndex&&quesIndex == event.lastQuesIndex) {
                            getItemSortIndex(event)
                            wvLoadUrl(itemSortIndex)
                        }
                        Log.e("听力题","进来啦" + itemSortIndex)
                    }
                }
                "1" -> {
                    // Type "1" matches on quesIndex only, because childIndex may have been
                    // replaced in initData.
                    if (quesIndex == event.quesIndex) {
                        getItemSortIndex(event.itemIndex)
                        wvLoadUrl(itemSortIndex)
                    }
                    var c = event.quesIndex
                }


            }
        }
        Log.e("填空题2","itemSortIndex:" + itemSortIndex)
    }

    /**
     * 获取选中左侧导航的index   给滑动列表使用
     */
    fun getCurrentIndex():Int{
        // Type "0" always reports 0 here, whatever the load loops stored.
        return if (sortIndexType == "0") {
            0
        } else {
            currentIndex
        }
    }


    /**
     * For example, with several children and a current child holding one item, this returns that
     * item's sortIndex whatever itemIndex is; in every other case itemIndex must be in range or it
     * throws.
     */
    private fun getItemSortIndex(itemIndex: Int) {
        if (sortIndexType == "0") {
            itemSortIndex = if (ques.childList!!.size > 1) {
                if (ques.childList!![childIndex].itemList!!.size > 1) {
                    ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
                } else {
                    ques.childList!![childIndex].itemList!![0].sortIndex!!
                }
            } else {
                ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
            }
        } else if (sortIndexType == "1") {
            itemSortIndex =
                ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
        }
    }

    // for jump to  current pager
    fun jump(chlidIndex: Int, itemIndex: Int) {
        // requires the question to be loaded
        ques
        // The item is looked up in this fragment's own childIndex, through the one-argument
        // overload.
        getItemSortIndex(itemIndex)
        wvLoadUrl(itemSortIndex)
    }

    /**
     * Same rules as the one-argument version, but for the child passed in, which shadows the
     * field.
     */
    private fun getItemSortIndex(childIndex: Int, itemIndex: Int) {
        if (sortIndexType == "0") {
            itemSortIndex = if (ques.childList!!.size > 1) {
                if (ques.childList!![childIndex].itemList!!.size > 1) {
                    ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
                } else {
                    ques.childList!![childIndex].itemList!![0].sortIndex!!
                }
            } else {
                ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
            }
        } else if (sortIndexType == "1") {
            itemSortIndex =
                ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex!!
        }
    }

    private fun getItemSortIndex(event: FillAnswerEventBean) {
        if (sortIndexType == "0") {
            itemSortIndex = if (ques.childList!!.size > 1) {
                if (ques.childList!![childIndex].itemList!!.size > 1) {
                    ques.childList!![childIndex].itemList!![event.itemIndex].itemSortIndex!!
                } else {
                    ques.childList!![childIndex].itemList!![0].sortIndex!!
                }
            } else {

                val itemLists = ques.childList!![childIndex].itemList
                // For example, with three items and event.itemIndex 3, this falls back to the
                // first item's itemSortIndex instead of throwing.
                if(itemLists!!.size > event.itemIndex){
                    ques.childList!![childIndex].itemList!![event.itemIndex].itemSortIndex!!
                }else{
                    ques.childList!![childIndex].itemList!![0].itemSortIndex!!
                }

            }
        } else if (sortIndexType == "1") {
            itemSortIndex =
                ques.childList!![childIndex].itemList!![event.itemIndex].itemSortIndex!!
        }
    }

    /**
     * when show or hide keyboard, need set webview scroll position
     */
    fun updateKeyboardShowState(isShow: Boolean) {
        // Both showing and hiding scroll to the selected blank 300 ms later; itemSortIndex is read
        // when the delayed task runs, not when it is posted.
        Handler().postDelayed({
            mBinding.interactWv.scrollPosition(itemSortIndex)
        }, 300)
    }
}
