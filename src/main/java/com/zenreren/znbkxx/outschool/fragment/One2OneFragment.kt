/*
 * Builds a page with a privileges list, a functions list and a buy button, all styled by
 * UserInfoBean.isUniversity(): university users get one colour and drawable set, everyone else
 * gets another. initView sets colours, attaches both adapters, asks the view model to load both
 * lists, and sets the buy-count text and click handler. startObserve feeds each list into its
 * adapter through setNewData when the view model publishes it.
 */
package com.zenreren.znbkxx.outschool.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.znbkk.base.base.BaseVMFragment2
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.adapter.OneFunAdapter
import com.zenreren.znbkxx.outschool.adapter.OneTopPrivileAdapter
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOne2oneBinding
import com.zenreren.znbkxx.outschool.vm.One2OneVVM

/**
 * 描述 :一对一
 */
class One2OneFragment : BaseVMFragment2<One2OneVVM, OsFragmentOne2oneBinding>() {

    /**
     * Both adapters start with the view model's current list values and are refilled later by the
     * observers in startObserve.
     */
    private val mTopPrivileAdapter by lazy { OneTopPrivileAdapter(viewModel.mTopPrivileList.value) }
    private val mFunAdapter by lazy { OneFunAdapter(viewModel.mFunList.value) }

    override fun providerVMClass(): Class<One2OneVVM> = One2OneVVM::class.java

    override fun providerContext(): Any? = activity

    override fun setLayoutID(): Int = R.layout.os_fragment_one2one

    override fun initView() {
        // The same isUniversity check appears here for the title colours and again below for the
        // buy button, so both branches must change together.
        if (UserInfoBean.isUniversity()){//高校
            binding.tvGridTitleTv1.setTextColor(resources.getColor(R.color.os_color_976018))
            binding.tvGridTitleTv2.setTextColor(resources.getColor(R.color.os_color_976018))
        } else {//普教
            binding.tvGridTitleTv1.setTextColor(resources.getColor(R.color.os_color_0099ff))
            binding.tvGridTitleTv2.setTextColor(resources.getColor(R.color.os_color_0099ff))
        }
        binding.recyclerGrid.layoutManager = LinearLayoutManager(this@One2OneFragment.context)
        binding.recyclerGrid.adapter = mTopPrivileAdapter

        binding.recyclerFunction.layoutManager = LinearLayoutManager(this@One2OneFragment.context)
        binding.recyclerFunction.adapter = mFunAdapter

        // The loads are requested after the adapters are attached; their results arrive only
        // through the observers set in startObserve.
        viewModel.getTopPrivileData()
        viewModel.getFunList()

        if (UserInfoBean.isUniversity()) {
            binding.viewBuyNow.setBackgroundResource(R.drawable.os_shape_one_luxury_buy_now)
            binding.tvBuyNow.setTextColor(resources.getColor(R.color.os_color_fccf97))
            binding.tvBuyNum.setTextColor(resources.getColor(R.color.os_color_fccf97))
        } else {
            binding.viewBuyNow.setBackgroundResource(R.drawable.os_shape_one_base_buy_now)
            binding.tvBuyNow.setTextColor(resources.getColor(R.color.os_color_ffffff))
            binding.tvBuyNum.setTextColor(resources.getColor(R.color.os_color_ffffff))
        }

        // The count text comes from string resource os_022 filled with the number 100.
        binding.tvBuyNum.text = String.format(resources.getString(R.string.os_022, 100))

        // Tapping the buy area only shows a toast.
        binding.viewBuyNow.setOnClickListener {
            ToastUtils.showToast("立即购买")
        }


    }

    override fun startObserve() {
        super.startObserve()
        viewModel.mTopPrivileList.observe(this){ mTopPrivileAdapter.setNewData(it) }
        viewModel.mFunList.observe(this){ mFunAdapter.setNewData(it) }
    }
}
