/*
 * Shows the offline unlock page as a vertical list: initView attaches the adapter and asks
 * AiOfflineUnlockVM for the test list, and each emission of mTestList replaces the adapter's items
 * with its data field.
 */
package com.zenreren.znbkxx.outschool.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.znbkk.base.base.BaseVMFragment2
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.adapter.OfflineTestAdapter
import com.zenreren.znbkxx.outschool.databinding.OsFragmentAiofflineUnlockBinding
import com.zenreren.znbkxx.outschool.vm.AiOfflineUnlockVM

/**
 *  describe：AI线下数字解锁
 */
class AiOfflineUnlockFragment : BaseVMFragment2<AiOfflineUnlockVM, OsFragmentAiofflineUnlockBinding>() {
    /**
     * Built on first use from the data already in mTestList, which may be null before the first
     * load; the observer supplies the real items later.
     */
    private val mOfflineTestAdapter by lazy { OfflineTestAdapter(viewModel.mTestList.value?.data) }

    override fun providerContext(): Any? {
        return activity
    }

    override fun setLayoutID(): Int {
        return R.layout.os_fragment_aioffline_unlock
    }

    override fun initView() {
        binding.recyclerData.layoutManager= LinearLayoutManager(requireContext())
        binding.recyclerData.adapter=mOfflineTestAdapter
        viewModel.getTestList()
    }

    override fun startObserve() {
        super.startObserve()
        viewModel.mTestList.observe(this){
            mOfflineTestAdapter.setNewData(it.data)
        }
    }

    override fun providerVMClass(): Class<AiOfflineUnlockVM> {
        return AiOfflineUnlockVM::class.java
    }

}
