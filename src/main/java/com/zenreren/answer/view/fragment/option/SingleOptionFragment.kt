/*
 * Shows the options for one child of a question taken from ConstantBean.constantExamBean and marks
 * the answers already stored on its items. loadFragment puts the indices into the arguments. The
 * setters for child index, callback, multiable, deepable and child-text visibility only change
 * fields, so they must run before initData, which reads those fields once to set up the
 * OptionComponent. On a click, the item goes to the ChooseCallback if one is set; otherwise it is
 * written into the question model. For some genre IDs, updateCheck then redraws the marks from the
 * stored answers.
 */
package com.zenreren.answer.view.fragment.option

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.component.OptionComponent
import com.zenreren.answer.databinding.EvFragmentSingleBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.EvOptionBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.view.base.BaseVMFragment

class SingleOptionFragment : BaseVMFragment<EvFragmentSingleBinding>() {

    private var typeIndex: Int = 0
    private var quesIndex: Int = 0
    private lateinit var ques: Ques
    private var deepable: Boolean = true
    private var multiable: Boolean = false
    /**
     * Holds a View visibility constant; genre "0" questions override it with GONE in initData.
     */
    private var tvChildVisible: Int = View.VISIBLE
    private var chooseCallback: ChooseCallback? = null
    private var defaultLoadIndex = 0
    private var childIndex = 0

    companion object {
        fun loadFragment(
            typeIndex: Int,
            quesIndex: Int,
            defaultLoadIndex: Int
        ): Fragment {
            val arg = Bundle()
            arg.putInt("typeIndex", typeIndex)
            arg.putInt("quesIndex", quesIndex)
            // The key differs from the parameter name; initData reads this key with a default of
            // 0.
            arg.putInt("loadQuesIndex", defaultLoadIndex)
            val fragment = SingleOptionFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Selects which entry of ques.childList is shown; it is read only in initData, so setting it
     * afterwards has no effect on the loaded view.
     */
    fun setChildIndex(childIndex: Int) {
        this.childIndex = childIndex
    }

    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_single
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        // ques is assigned only inside this block, so updateCheck and the click handler need
        // constantExamBean to be non-null here.
        ConstantBean.constantExamBean?.let { exercisesData ->
            val typeList = exercisesData.typeList

            typeIndex = requireArguments().getInt("typeIndex")
            quesIndex = requireArguments().getInt("quesIndex")

            defaultLoadIndex = requireArguments().getInt("loadQuesIndex", 0)

            // Nothing checks the indices; an index out of range or a null list throws.
            ques = typeList!![typeIndex].quesList!![quesIndex]

            mBinding.optionComponent.setChild(ques.childList!![childIndex])
            mBinding.optionComponent.setChildIndex(childIndex)
            mBinding.optionComponent.setQuesIndex(quesIndex)
            mBinding.optionComponent.setQues(ques)
            mBinding.optionComponent.setChooseColorDeep(deepable)
            mBinding.optionComponent.enableMultiable(multiable)
            mBinding.optionComponent.setTvChildVisibility(tvChildVisible)

            // This runs after the earlier visibility call, so genre "0" hides the child text
            // whatever setTvChildVisibility set.
            if (ques.genreID == "0") mBinding.optionComponent.setTvChildVisibility(View.GONE)
            // Marks stored answers before any click arrives.
            updateCheck()

            mBinding.optionComponent.setCallback(object : OptionComponent.OptionCallback {
                override fun clickCallback(item: EvOptionBean) {
                    if (chooseCallback != null) {
                        chooseCallback?.clickCallback(item)
                    } else {
                        if (ques.genreID != "0") {
                            // Without an external callback the answer is stored on the first item
                            // of the current child. Genre "0" stores nothing
                            // here.
                            ques.childList!![childIndex].itemList!![0].stuAnswer = item.optionIndex
                        }
                    }
                    // This runs after either branch, so the listed genres redraw even when only
                    // the external callback handled the click.
                    when (ques.genreID) {
                        "0", "15", "17", "91", "16" -> {
                            updateCheck()
                        }
                    }
                }
            })
        }
    }

    fun setChooseCallback(chooseCallback: ChooseCallback) {
        this.chooseCallback = chooseCallback
    }

    fun setMultiable(enable: Boolean) {
        this.multiable = enable
    }

    fun setDeepable(enable: Boolean) {
        this.deepable = enable
    }

    interface ChooseCallback {
        fun clickCallback(item: EvOptionBean)
    }

    fun setTvChildVisibility(visible: Int) {
        tvChildVisible = visible
    }


    /**
     * Clears the state first, then re-applies answers. For example, with three children and typeNo
     * "A", stored answers from all three children are marked; with typeNo "C" or "L", only those
     * of the current child are marked.
     */
    fun updateCheck() {
        mBinding.optionComponent.resetState()
        when {
            // 特征码为47|101或子题多于2个时
            ques.specialFeatureCodes == "47|101" || ques.childList!!.size > 2 -> {
                if (ques.typeNo == "C" || ques.typeNo == "L") {
                    val stuAnswers = ques.childList!![childIndex].itemList!!
                    for (item in stuAnswers) {
                        if (item.stuAnswer.isNullOrEmpty()) continue
                        mBinding.optionComponent.updateCheck(item.stuAnswer!!)
                    }
                } else {
                    ques.childList!!.forEach { child ->
                        val stuAnswers = child.itemList!!
                        for (item in stuAnswers) {
                            if (item.stuAnswer.isNullOrEmpty()) continue
                            mBinding.optionComponent.updateCheck(item.stuAnswer!!)
                        }
                    }
                }
            }
            // 显示当前子题的作答答案
            else -> {
                val stuAnswers = ques.childList!![childIndex].itemList!!
                stuAnswers.forEach { item ->
                    if (item.stuAnswer.isNullOrEmpty()) return@forEach
                    mBinding.optionComponent.updateCheck(item.stuAnswer!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun enableAnswer(enable: Boolean) {
        mBinding.optionComponent.enableAnswer(enable)
    }
}
