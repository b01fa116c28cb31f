/*
 * Shows one composite fill-in-the-blank question in an InteractWebView and tracks which blank is
 * selected. The question is read from the shared ConstantBean.constantExamBean using the typeIndex
 * and quesIndex arguments. The page HTML is built from every child's childAsk. A selected blank's
 * itemSortIndex string then drives highlighting, scrolling and the answer dialog. EventBus
 * registration in initView must come before answer events arrive, and onDestroy unregisters.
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
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.eventBean.FillAnswerEventBean
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.view.base.BaseVMFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 复合-填空题
 */
class ComplexFillFragment : BaseVMFragment<EvViewFillBinding>() {
    private val TAG = "ComplexFillFragment"

    private var typeIndex: Int = 0//所处父布局的Fragment的索引
    private var quesIndex: Int = 0//题本身在题列表中的索引

    /**
     * Selection key, compared with each item's itemSortIndex.toString() in wvLoadUrl to choose
     * which item is highlighted and scrolled to.
     */
    private var itemSortIndex: String = ""//点击的子题的索引
    /**
     * Item and child positions of the last item matched by wvLoadUrl; they are passed to the
     * dialog and returned by the getters.
     */
    private var _currentIndex = 0
    private var _currentChildIndex = 0
    /**
     * When "0", the first item is the initial selection, touch interception is disabled and
     * getCurrentIndex reports 0.
     */
    private var sortIndexType: String = "0"

    private lateinit var ques: Ques

    override fun getLayoutId(): Int {
        return R.layout.ev_view_fill
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)

    }

    override fun initData() {
        // With no exam loaded nothing is set up, and ques stays uninitialized.
        if (ConstantBean.constantExamBean == null) return
        val typeList = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        // Assumes both argument indices are in range for the shared exam data.
        ques = typeList!![typeIndex].quesList!![quesIndex]

        val currentLoadChildIndex = ques.currentLoadChildIndex
        // The initial blank comes from the question's currentLoadChildIndex, and from that child's
        // currentLoadItemIndex unless the type is "0".
        sortIndexType = ques.childList!![currentLoadChildIndex].sortIndexType!!
        if (TextUtils.equals(sortIndexType, "0")) {
            itemSortIndex =
                ques.childList!![currentLoadChildIndex].itemList!![0].itemSortIndex!!
        } else {
            val currentLoadItemIndex = ques.childList!![currentLoadChildIndex].currentLoadItemIndex
            itemSortIndex =
                ques.childList!![currentLoadChildIndex].itemList!![currentLoadItemIndex].itemSortIndex!!
        }
        setInteractWebView()
    }

    private fun setInteractWebView() {
        var content = ""
        val childList = ques.childList!!
        // A child with one item gets its sortIndex inserted after the first ">". For example,
        // "<p>Fill" with sortIndex 3 becomes "<p>3. Fill". A child with several items is appended
        // unchanged.
        for (next in childList) {
            val itemList = next.itemList!!
            if (itemList.size > 1) {
                content += next.childAsk
                continue
            } else {
                content += next.childAsk!!.replaceFirst(">", ">" +itemList[0].sortIndex + ". ")
            }
        }
        mBinding.interactWv.setDisableInterceptTouch(sortIndexType == "0")
        mBinding.interactWv.initWebView(requireActivity(), content, object : InteractWebView.Callback {
            // Once the page has loaded, the analysis button is shown and the initial blank is
            // highlighted.
            override fun finishCallback() {
                mBinding.interactWv.showOrHideAnalysisButton(View.VISIBLE)
                Log.e("填空题1", "itemSortIndex:$itemSortIndex")
                wvLoadUrl(itemSortIndex)
            }

            // wvLoadUrl runs before showTest, so the dialog receives the indices of the tapped
            // blank.
            override fun clickCallback(position: String) {
                itemSortIndex = position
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
     * Scrolls to the key, then calls loadUrl for every item, passing true only for a match. If
     * nothing matches, such as the default "-1", the indices keep their old values. If keys
     * repeat, the last match wins.
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)
        for ((i1, value) in ques.childList!!.withIndex()) {
            val itemList = value.itemList!!
            for ((i, item) in itemList.withIndex()) {
                mBinding.interactWv.loadUrl(item, position == item.itemSortIndex.toString())
                if (position == item.itemSortIndex.toString()) {
                    sortIndexType = ques.childList!![i1].sortIndexType!!
                    _currentIndex = i
                    _currentChildIndex = i1
                }
            }
        }
    }

    private fun showTest() {
        FillAnswerDialog.launchFillAnswerDialog(
            requireParentFragment(),
            typeIndex, quesIndex,_currentChildIndex, _currentIndex
        )
    }

    /**
     *接收EventBus推来的消息
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventMainThread(bean: FillAnswerEventBean) {
        Log.e("听力题", "进来啦1")
        // Events for another question type are ignored. The same question refreshes the highlight,
        // and a different question is handed to the pager.
        if (typeIndex == bean.typeIndex) {
            if (quesIndex == bean.quesIndex) {//表示是当前题 :刷新
                getItemSortIndex(bean)
                wvLoadUrl(itemSortIndex)
            }
            if (bean.quesIndex !=quesIndex) {//表示不是当前题 ：切换题
                FragmentCommunicationUtils.switchChildIndexToViewPager(
                    this@ComplexFillFragment,
                    bean.quesIndex,
                    bean.childIndex,
                    bean.itemIndex
                )
            }
        }
        Log.e("填空题2", "itemSortIndex:$itemSortIndex")
    }

    /**
     * 从源文件中得到itemSortIndex
     */
    private fun getItemSortIndex(bean: FillAnswerEventBean) {
        // Assumes the event's childIndex and itemIndex are in range for this question.
        itemSortIndex =
            ques.childList!![bean.childIndex].itemList!![bean.itemIndex].itemSortIndex!!
    }

    /**
     * 监听键盘显示隐藏的状态
     */
    fun updateKeyboardShowState(isShow: Boolean) {
        //监听键盘的状态，进行滑动适配
        Handler().postDelayed({
            // Runs 300 ms after the call whatever isShow is, and scrolls back to the current
            // blank.
            mBinding.interactWv.scrollPosition(itemSortIndex)
        }, 300)
    }

    companion object {
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            childIndex: Int,
            defaultLoadIndex: Int,
        ): Fragment {
            // initData reads typeIndex and quesIndex back from these arguments.
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadChildIndex", childIndex)
            bundle.putInt("loadItemIndex", defaultLoadIndex)
            val fragment = ComplexFillFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun jump(childIndex: Int, itemIndex: Int) {
        // Uses toString() rather than a non-null assertion, so a null key becomes "null" and then
        // matches no item.
        itemSortIndex = ques.childList!![childIndex].itemList!![itemIndex].itemSortIndex.toString()
        wvLoadUrl(itemSortIndex)
    }

    fun getCurrentChildIndex(): Int {
        return _currentChildIndex
    }

    fun getCurrentIndex(): Int {
        // Children of type "0" always report item 0.
        return if(sortIndexType=="0"){
            0
        }else{
            _currentIndex
        }
    }
}
