/*
 * Shows a paragraph-sorting question in read-only form, linking a web view of the question text to
 * a pager of answer analyses. initData picks the question from the global exam data using the
 * indices in the arguments, chooses the starting item key, and then wires up the view callbacks.
 * The key held in itemSortIndex is the state they share: web view clicks and pager swipes rewrite
 * it. Each change re-highlights the matching item in the web view, and web view events also move
 * the pager to realIndex.
 */
package com.zenreren.answer.view.fragment.paragraphSort

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.zenreren.answer.R
import com.zenreren.answer.component.InteractWebView
import com.zenreren.answer.databinding.EvViewParagraphSortLookingBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.Type
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.widget.combinationView.AnswerAnalysisVPView

class ParagraphSortingChildLookingFragment : BaseVMFragment<EvViewParagraphSortLookingBinding>() {
    private var typeIndex: Int = 0
    private var quesIndex: Int = 0
    private var childIndex: Int = 0
    private lateinit var ques: Ques
    /**
     * Key of the item currently highlighted; realIndex and wvLoadUrl compare it as a string
     * against each item's itemSortIndex.
     */
    private var itemSortIndex = ""
    private var defaultLoadIndex: Int = 0


    companion object {
        /**
         * 加载fragment
         */
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            childIndex: Int,
            defaultLoadIndex: Int
        ): Fragment {
            // These keys must match the ones initData reads; defaultLoadIndex travels under
            // "loadChildIndex".
            val args = Bundle()
            args.putInt("typeIndex", typeIndex)
            args.putInt("quesIndex", quesIndex)
            args.putInt("childIndex", childIndex)
            args.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = ParagraphSortingChildLookingFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId() = R.layout.ev_view_paragraph_sort_looking

    override fun initView(view: View) {


    }

    override fun initData() {

        // Without exam data the method stops here, so no question is chosen and the web view is
        // never set up.
        if (ConstantBean.constantExamBean == null) {
            return
        }
        val typeList: List<Type>? = ConstantBean.constantExamBean!!.typeList
        typeIndex = arguments!!.getInt("typeIndex", 0)
        quesIndex = arguments!!.getInt("quesIndex", 0)
        childIndex = arguments!!.getInt("childIndex", 0)
        val loadChildIndex = arguments!!.getInt("loadChildIndex", 0)
        Log.e("填空题", "loadChildIndex:" + loadChildIndex)
        val quesList: List<Ques> = typeList!!.get(typeIndex).quesList!!
        ques = quesList.get(quesIndex)

        // A negative index falls back to the first item; a non-negative one must lie inside the
        // first child's item list, or get throws.
        if (loadChildIndex < 0) {
            itemSortIndex = ques.childList!!.get(0).itemList!!.get(0).itemSortIndex!!
        } else {
            itemSortIndex =
                ques.childList!!.get(0).itemList!!.get(loadChildIndex).itemSortIndex!!
        }

        setInteractWebView()
    }


    private fun setInteractWebView() {
        // The question text comes from the child at childIndex, while the items, the highlighting
        // and the pager below all use the child at index 0.
        val childAsk = ques.childList!![childIndex].childAsk

        mBinding.interactWv.initWebView(activity!!, childAsk!!, object :
            InteractWebView.Callback {
            override fun finishCallback() {
                //webview 加载完成

                //显示高亮
                mBinding.interactWv.showOrHideAnalysisButton(1)
                // Highlighting is applied only after the page finishes loading, using the key
                // chosen in initData.
                wvLoadUrl(itemSortIndex)

                mBinding.answerAnalysisView.setItemList(
                    ques.childList!!.get(0).itemList,
                    realIndex
                )
            }

            // position is the clicked item's key; storing it first lets realIndex find it when the
            // pager is updated.
            override fun clickCallback(position: String) {
                itemSortIndex = position
                wvLoadUrl(itemSortIndex)

                mBinding.answerAnalysisView.setItemList(
                    ques.childList!!.get(0).itemList,
                    realIndex
                )
            }
        })

        mBinding.answerAnalysisView.setOnAnswerAnalysisPageChangeCallback(object :
            AnswerAnalysisVPView.OnAnswerAnalysisPageChangeCallback() {
            override fun onPageSelect(position: Int) {
                super.onPageSelect(position)
                // A swipe maps the page number back to that item's key so the web view highlights
                // the same item; the pager is not reset here, since it already shows that page.
                itemSortIndex = ques.childList!!.get(0).itemList!!.get(position).itemSortIndex!!

                wvLoadUrl(itemSortIndex)
            }
        })

        mBinding.interactWv.setDisableInterceptTouch(true)
    }


    /**
     * 获取真实的Index
     */
    val realIndex: Int
        get() {
            // Linear search for the item whose key equals itemSortIndex: with keys "A", "B", "C"
            // and itemSortIndex "B" it returns 1, and with no match it returns 0, the same as for
            // the first item.
            ques.childList!!.get(0).itemList!!.forEachIndexed { index, item ->
                if (item.itemSortIndex == itemSortIndex) {
                    return index
                }
            }
            return 0
        }


    /**
     * Scrolls to the key, then reloads every item, passing true only for the one whose key string
     * equals position; with the default "-1" no item is marked unless one has that key.
     */
    private fun wvLoadUrl(position: String = "-1") {
        mBinding.interactWv.scrollPosition(position)
        ques.childList!!.get(0).itemList!!.forEach {
            mBinding.interactWv.loadUrl(
                it,
                position == it.itemSortIndex.toString(), false, true
            )
        }
    }


}
