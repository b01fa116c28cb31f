/*
 * Shows one of two lists in a single RecyclerView, chosen by the integer passed to launch: 0 shows
 * the special grammar list, and any other value, or no arguments at all, shows the answer skill
 * list. initView runs in a fixed order. It attaches the chosen adapter, hangs a header on that
 * same adapter, asks the view model to load the matching list, and then sets child-click
 * listeners. startObserve pushes each view-model list into its adapter whenever it changes. The
 * header's progress bar and wave are drawn at a fixed ratio of 0.6, and the wave animation is
 * cancelled in onDestroyView.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.znbkk.base.base.BaseVMFragment2
import com.zenreren.znbkk.base.utils.CustomTopBottomDecoration
import com.zenreren.znbkk.base.utils.getResColor
import com.zenreren.znbkk.base.utils.setDinBoldTtf
import com.zenreren.znbkk.base.view.WaveHelper
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.adapter.AnswerSkillAdapter
import com.zenreren.znbkxx.outschool.adapter.SpecialGrammarAdapter
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOne2oneContentBinding
import com.zenreren.znbkxx.outschool.databinding.OsHeaderOne2oneTopBinding
import com.zenreren.znbkxx.outschool.vm.One2OneContentVM

/**
 * 描述 :一对一内容页（专项语法 / 解题技巧）
 */
class One2OneContentFragment : BaseVMFragment2<One2OneContentVM, OsFragmentOne2oneContentBinding>(){

    /**
     * Each adapter is built on first access with whatever the view model's list holds at that
     * moment; later data reaches it through setNewData in startObserve.
     */
    val mSpecialGrammarAdapter by lazy { SpecialGrammarAdapter(viewModel.mSpecialGrammarBeanList.value) }
    val mAnswerSkillAdapter by lazy { AnswerSkillAdapter(viewModel.mAnswerSkillList.value) }
    /**
     * This is null only when arguments is null; a bundle without the key makes getInt return 0,
     * which selects the special grammar list.
     */
    val position by lazy { arguments?.getInt(KEY_POSITION) }
    private lateinit var headerBinding : OsHeaderOne2oneTopBinding
    private var waveHelper: WaveHelper? = null

    companion object {

        private const val KEY_POSITION = "key_position"
        /**
         * The index is kept in arguments so a re-created fragment shows the same list; for
         * example, launch(0) gives the grammar list and launch(1) gives the skill list.
         */
        fun launch(position: Int) : Fragment {
            val fragment = One2OneContentFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun providerVMClass(): Class<One2OneContentVM> = One2OneContentVM::class.java

    override fun providerContext(): Any? = activity

    override fun setLayoutID(): Int = R.layout.os_fragment_one2one_content

    override fun initView() {
        initRecycler()
        initHeadView()
        initData()
        initListener()
    }

    /**
     * This uses the same position test as initRecycler and initHeadView, so all three stay on one
     * adapter; if one changed alone, data would load for a list that isn't shown.
     */
    private fun initData() {
        if (position != null && position == 0){//专项语法
            viewModel.getSpecialList()
        } else {//解题技巧
            viewModel.getSkillList()
        }
    }

    /**
     * Listeners go on both adapters even though only one is attached; inside the lambdas, the
     * parameter position hides the fragment's position field.
     */
    private fun initListener(){
        mSpecialGrammarAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_start_answer){
                toast("开始作答")
            }
        }
        mAnswerSkillAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_start_answer){
                toast("开始作答")
            }
        }
    }

    private fun initHeadView() {
        // The header is inflated with no parent and added as a header of whichever adapter is
        // displayed.
        val headerView = View.inflate(requireContext(), R.layout.os_header_one2one_top, null)
        if (position != null && position == 0){//专项语法
            // Removing existing headers first keeps a repeated call from stacking a second header.
            mSpecialGrammarAdapter.removeAllHeaderView()
            mSpecialGrammarAdapter.addHeaderView(headerView)
        } else {//解题技巧
            mAnswerSkillAdapter.removeAllHeaderView()
            mAnswerSkillAdapter.addHeaderView(headerView)
        }
        // The bind must follow inflation and come before initWave and setFont, which both read
        // headerBinding; !! throws if the layout yields no binding.
        headerBinding = DataBindingUtil.bind(headerView)!!
        initWave(0.6f)
        setFont()
    }

    private fun initRecycler() {
        binding.recyclerData.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerData.addItemDecoration(CustomTopBottomDecoration(12f))
        if (position != null && position == 0){//专项语法
            binding.recyclerData.adapter = mSpecialGrammarAdapter
        } else {//解题技巧
            binding.recyclerData.adapter = mAnswerSkillAdapter
        }
    }

    override fun startObserve() {
        super.startObserve()
        // Each list feeds only its own adapter, so the list that isn't shown still fills its
        // detached adapter.
        viewModel.mSpecialGrammarBeanList.observe(this){ mSpecialGrammarAdapter.setNewData(it) }
        viewModel.mAnswerSkillList.observe(this){ mAnswerSkillAdapter.setNewData(it) }
    }

    private fun setFont() {
        headerBinding.tvGrammarValue.setDinBoldTtf()
        headerBinding.tvGrammarUp.setDinBoldTtf()
    }

    /**
     * percent is a 0–1 ratio: the progress bar gets it scaled to 0–100 (0.6 → 60), while the wave
     * takes the raw ratio.
     */
    private fun initWave(percent: Float) {
        val colorArray = intArrayOf(getResColor(R.color.os_color_009cff), getResColor(R.color.os_color_00ccff))
        headerBinding.cb.setSpiltColors(intArrayOf(getResColor(R.color.transparent), getResColor(R.color.transparent)))
        headerBinding.cb.gradientColors = colorArray
        headerBinding.cb.setValue(percent * 100)
        with(headerBinding.waveView) {
            setWaterLevelRatio(percent)
            setBorder(2, Color.parseColor("#e5f9ff"))
            setWaveColor(
                Color.parseColor("#00aaff"),
                Color.parseColor("#00b4ff")
            )
        }
        // The helper is kept in a field so onDestroyView can stop the animation.
        waveHelper = WaveHelper(headerBinding.waveView)
        waveHelper?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        waveHelper?.cancel()
    }
}
