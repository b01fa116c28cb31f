/*
 * Builds the offline package home page, which has a two-tier selector at the top, a
 * recommended-combo list, a feature-highlight list, a rating bar and a bottom purchase bar.
 * initView styles the views, wires the lists and asks AiOfflineVVM to load data. startObserve then
 * refreshes the two adapters whenever the view model's LiveData emits. The field type holds the
 * chosen tier (1 or 2); only the selector click handlers change it, and it is passed to
 * getComboData on every tier change. Colours and drawables throughout switch on
 * UserInfoBean.isUniversity().
 */
package com.zenreren.znbkxx.outschool.fragment

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.base.thirdpayment.util.VipPayUtils
import com.zenreren.cpbase.authentication.base.AddressOperater
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.znbkk.base.base.BaseVMFragment2
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.adapter.OfflineRecomAdapter
import com.zenreren.znbkxx.outschool.adapter.OfflineTraitAdapter
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOfflineBinding
import com.zenreren.znbkxx.outschool.vm.AiOfflineVVM

/**
 * describe：AI线下数字模块首页
 */
class AiOfflineFragment : BaseVMFragment2<AiOfflineVVM, OsFragmentOfflineBinding>() {
    /**
     * Created lazily so the view model exists at first use; it takes whatever list mRecomList
     * holds at that moment, and the observer below only calls notifyDataSetChanged, so new data
     * shows up only through that same list object.
     */
    private val mComBoAdapter by lazy { OfflineRecomAdapter(viewModel.mRecomList.value) }
    private val mTraitAdapter by lazy { OfflineTraitAdapter(viewModel.mTraitList.value) }

    /**
     * 1 是基础数字化版，2是卓越数字化版
     */
    private var type: Int = 1

    override fun providerContext(): Any? {
        return activity
    }

    override fun setLayoutID(): Int {
        return R.layout.os_fragment_offline
    }

    /**
     * Order matters: the selector is styled and the first combo request for type 1 is sent before
     * the combo adapter is created, and the trait request goes out just before the trait adapter
     * is first accessed in initTraitRecycler.
     */
    override fun initView() {
        binding.vm = viewModel
        initStarView()
        initTopSelect()
        initRecomRecycler()
        initBottomBuy()
        viewModel.getTraitList()
        initTraitRecycler()
    }

    /**
     * 设置特色亮点
     */
    private fun initTraitRecycler() {
        binding.recyclerTrait.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerTrait.adapter = mTraitAdapter
    }

    /**
     *设置底部购买
     */
    private fun initBottomBuy() {
        //设置样式
        if (UserInfoBean.isUniversity()) {
            // The luxury-styled backgrounds and colours are used when UserInfoBean.isUniversity()
            // is true and the basic set otherwise; the same check drives the selector and the
            // rating title.
            binding.viewFreeExper.setBackgroundResource(R.drawable.os_shape_luxury_free_exper)
            binding.viewBuyNow.setBackgroundResource(R.drawable.os_shape_luxury_buy_now)
            binding.tvFreeExper.setTextColor(resources.getColor(R.color.os_color_333333))
            binding.tvBuyNow.setTextColor(resources.getColor(R.color.os_color_fccf97))
            binding.tvBuyNum.setTextColor(resources.getColor(R.color.os_color_fccf97))
        } else {
            binding.viewFreeExper.setBackgroundResource(R.drawable.os_shape_base_free_exper)
            binding.viewBuyNow.setBackgroundResource(R.drawable.os_shape_base_buy_now)
            binding.tvFreeExper.setTextColor(resources.getColor(R.color.os_color_0099ff))
            binding.tvBuyNow.setTextColor(resources.getColor(R.color.os_color_ffffff))
            binding.tvBuyNum.setTextColor(resources.getColor(R.color.os_color_ffffff))
        }
        //设置已购买人数
        binding.tvBuyNum.text = String.format(
            resources.getString(
                R.string.os_022,
                100
            )
        )
        //设置点击事件
        binding.viewFreeExper.setOnClickListener {
            ToastUtils.showToast("免费购买")
        }
        binding.viewBuyNow.setOnClickListener {
            // The purchase dialog receives the current user's ID, token and school ID, plus the
            // base address read from AddressOperater; the cast of activity assumes the fragment is
            // still attached when the button is tapped.
            VipPayUtils.getInstance().openVipPayDialogWithAddress(activity as Activity,
                CurrentUser.UserID,
                CurrentUser.Token,
                AddressOperater(requireContext()).baseAddress,
                CurrentUser.SchoolID,
                object : VipPayUtils.onOpenListener {
                    override fun onOpenSucess() {

                    }

                    override fun onOpenFailed() {

                    }

                    override fun onNetWorkFailed() {

                    }
                })
        }
    }

    /**
     * 设置推荐组合
     */
    private fun initRecomRecycler() {
        binding.recyclerCombo.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCombo.adapter = mComBoAdapter
    }

    /**
     * Both observers use the fragment as lifecycle owner, so they stop when it is destroyed; each
     * emission redraws the whole list rather than only the changed items.
     */
    override fun startObserve() {
        super.startObserve()
        //推荐组合
        viewModel.mRecomList.observe(this) {
            mComBoAdapter.notifyDataSetChanged()
        }
        //特色亮点
        viewModel.mTraitList.observe(this) {
            mTraitAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 设置评分图标
     */
    private fun initStarView() {
        if (UserInfoBean.isUniversity()) {
            binding.tvGridTitleTv1.setTextColor(resources.getColor(R.color.os_color_976018))
        } else {
            binding.tvGridTitleTv1.setTextColor(resources.getColor(R.color.os_color_333333))
        }
        // The rating bar's height is set to the star bitmap's height and its width to wrap
        // content; if decoding fails, including BitmapFactory returning a null bitmap, the
        // exception is printed and the layout keeps its XML size.
        try {
            val height =
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.aibk_icon_star
                ).height
            val params = binding.ratingBar.layoutParams
            params.height = height
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ratingBar.layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置顶部选中
     */
    private fun initTopSelect() {
        // Applies both tiers' state-based styling, marks the basic tier selected and loads its
        // combos. Each click handler acts only when the tier changes: with type 1, tapping luxury
        // selects it, sets type to 2 and calls getComboData(2), while a second tap on luxury does
        // nothing, so no repeated requests are sent.
        setBaseSelect()
        selectBase()
        viewModel.getComboData(type)
        binding.viewBase.setOnClickListener {
            if (type != 1) {
                selectBase()
                type =
                    1
                viewModel.getComboData(type)
            }
        }
        binding.viewLuxury.setOnClickListener {
            if (type != 2) {
                selectLuxury()
                type = 2
                viewModel.getComboData(type)
            }
        }
    }

    /**
     * Both tiers get identical drawables and colour state lists; which one looks active is decided
     * solely by the isSelected flags set in selectBase and selectLuxury.
     */
    private fun setBaseSelect() {
        if (UserInfoBean.isUniversity()) {
            binding.viewBase.setBackgroundResource(R.drawable.os_luxury_select_up_bg)
            binding.viewLuxury.setBackgroundResource(R.drawable.os_luxury_select_up_bg)
            binding.tvBaseTitle.setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_title))
            binding.tvLuxuryTitle.setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_title))
            binding.tvBaseDes.setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_desc))
            binding.tvLuxuryDes.setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_desc))
            binding.ivBasicTitleIcon.setBackgroundResource(R.drawable.os_luxury_select_icon_basic)
            binding.ivLuxuryTitleIcon.setBackgroundResource(R.drawable.os_luxury_select_icon_luxury)
        } else {
            binding.viewBase.setBackgroundResource(R.drawable.os_basic_select_up_bg)
            binding.viewLuxury.setBackgroundResource(R.drawable.os_basic_select_up_bg)
            binding.tvBaseTitle.setTextColor(resources.getColorStateList(R.color.os_basic_up_color_title))
            binding.tvLuxuryTitle.setTextColor(resources.getColorStateList(R.color.os_basic_up_color_title))
            binding.tvBaseDes.setTextColor(resources.getColorStateList(R.color.os_basic_up_color_desc))
            binding.tvLuxuryDes.setTextColor(resources.getColorStateList(R.color.os_basic_up_color_desc))
            binding.ivBasicTitleIcon.setBackgroundResource(R.drawable.os_basic_select_icon_basic)
            binding.ivLuxuryTitleIcon.setBackgroundResource(R.drawable.os_basic_select_icon_luxury)
        }
    }

    /**
     * Sets all four view pairs to the basic tier; selectLuxury mirrors it, and the two must cover
     * the same views to keep the states consistent.
     */
    private fun selectBase() {
        binding.viewBase.isSelected = true
        binding.viewLuxury.isSelected = false
        binding.tvBaseTitle.isSelected = true
        binding.tvLuxuryTitle.isSelected = false
        binding.tvBaseDes.isSelected = true
        binding.tvLuxuryDes.isSelected = false
        binding.ivBasicTitleIcon.isSelected = true
        binding.ivLuxuryTitleIcon.isSelected = false
    }

    private fun selectLuxury() {
        binding.viewLuxury.isSelected = true
        binding.viewBase.isSelected = false
        binding.tvLuxuryTitle.isSelected = true
        binding.tvBaseTitle.isSelected = false
        binding.tvLuxuryDes.isSelected = true
        binding.tvBaseDes.isSelected = false
        binding.ivBasicTitleIcon.isSelected = false
        binding.ivLuxuryTitleIcon.isSelected = true
    }

    override fun providerVMClass(): Class<AiOfflineVVM> {
        return AiOfflineVVM::class.java
    }
}
