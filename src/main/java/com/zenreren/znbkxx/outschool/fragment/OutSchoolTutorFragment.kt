/*
 * Shows a top carousel of three cards and, below it, a pager of three unlock pages that changes
 * only when the carousel does. initView binds the layout, then builds the carousel in initVP and
 * the bottom pager in initBottomVP. Card sizes and images depend on UserInfoBean.isUniversity().
 * Both branches use the same text resources. Each carousel selection is reduced modulo the card
 * count and mapped by onTopPageSelected onto a bottom page. mCurrentPageIndex stops a repeated
 * selection from switching again.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.adapter.TopCycleAdapter
import com.zenreren.znbkxx.outschool.bean.TopDesBean
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOutSchoolTutorBinding
import com.wangpeiyuan.cycleviewpager2.CycleViewPager2Helper
import java.util.ArrayList

class OutSchoolTutorFragment : BaseFragment() {

    /**
     * Null until initView binds the inflated view; initVP dereferences it with non-null
     * assertions, so it must run after the bind.
     */
    private var mBinding: OsFragmentOutSchoolTutorBinding? = null

    /**
     * Bottom pages in display order; the adapter hands out these exact instances by position
     * rather than creating new ones.
     */
    private val mFragmentList = mutableListOf<Fragment>()

    override fun createLayout(): Int {
        return R.layout.os_fragment_out_school_tutor
    }

    override fun initView(view: View) {

        mBinding = DataBindingUtil.bind(requireView())
        // Lets data binding in the layout observe LiveData with this fragment's lifecycle.
        mBinding?.lifecycleOwner = this

        initVP()

        initBottomVP()
    }

    private fun initBottomVP() {
        //清空后重新添加底部的fragment
        mFragmentList.clear()

        mFragmentList.add(
            AiOnlineUnlockFragment()
        )

        mFragmentList.add(
            AiOfflineUnlockFragment()
        )

        mFragmentList.add(
            One2OneUnlockFragment()
        )

        // With three pages the limit is 3, so every bottom page stays created when the carousel
        // jumps between non-adjacent pages.
        mBinding?.myViewPager?.offscreenPageLimit = mFragmentList.size

        mBinding?.myViewPager?.adapter = object :
            FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Position 0, 1 and 2 give AiOnlineUnlockFragment, AiOfflineUnlockFragment and
                // One2OneUnlockFragment, the order onTopPageSelected relies on.
                return mFragmentList[position]
            }

        }

        // 禁止滑动 viewPager
        mBinding?.myViewPager?.isUserInputEnabled = false

        // 禁止过渡动画
        mBinding?.myViewPager?.clearAnimation()
    }

    /**
     * Starts at 2, the card index that maps to bottom page 0, which is where the bottom pager
     * already starts, so a first selection of card 2 changes nothing.
     */
    private var mCurrentPageIndex = 2 //轮播图中间UI的初始选中index

    private fun initVP() {
        // 调整cardview的高度
        (mBinding?.viewPager?.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The cast requires the carousel to sit in a ConstraintLayout; university users get a
            // 120dp card with a 16dp bottom margin, others 130dp with 6dp.
            if (UserInfoBean.isUniversity()) {
                this.height = DensityUtils.dp2px(120f)
                this.bottomMargin = DensityUtils.dp2px(16f)
            } else {
                this.height = DensityUtils.dp2px(130f)
                this.bottomMargin = DensityUtils.dp2px(6f)
            }
        }


        // Always exactly three cards, in the same order as the bottom pages; the modulo in the
        // page callback and the three cases in onTopPageSelected depend on this count.
        val topDesList = ArrayList<TopDesBean>()
        if (UserInfoBean.isUniversity()) {
            topDesList.add(
                TopDesBean(
                    R.mipmap.os_luxury_banner_aionline,
                    getString(R.string.os_002),
                    getString(R.string.os_003),
                    getString(R.string.os_004)
                )
            )
            topDesList.add(
                TopDesBean(
                    R.mipmap.os_luxury_banner_offline,
                    getString(R.string.os_005),
                    getString(R.string.os_006),
                    getString(R.string.os_007)
                )
            )
            topDesList.add(
                TopDesBean(
                    R.mipmap.os_luxury_banner_one2one,
                    getString(R.string.os_008),
                    getString(R.string.os_009),
                    getString(R.string.os_010)
                )
            )

        } else {
            topDesList.add(
                TopDesBean(
                    R.mipmap.os_basic_banner_aionline,
                    getString(R.string.os_002),
                    getString(R.string.os_003),
                    getString(R.string.os_004)
                )
            )
            topDesList.add(
                TopDesBean(
                    R.mipmap.os_basic_banner_offline,
                    getString(R.string.os_005),
                    getString(R.string.os_006),
                    getString(R.string.os_007)
                )
            )
            topDesList.add(
                TopDesBean(
                    R.mipmap.os_basic_banner_one2one,
                    getString(R.string.os_008),
                    getString(R.string.os_009),
                    getString(R.string.os_010)
                )
            )
        }


        // 边界尺寸
        val pageMargin = DensityUtils.dp2px(8f)
        // 当前项左右两侧预留区域尺寸
        val offsetX = DensityUtils.dp2px(12f)
        // 指示器高度
        val dotHeight = DensityUtils.dp2px(4f)
        // 指示器宽度
        val dotWidth = DensityUtils.dp2px(4f)
        // 选中时宽度
        val dotWidthSelected = DensityUtils.dp2px(4f)


        // The adapter receives the card list here; the helper below wraps it for endless cycling
        // with scaled neighbours and dot indicators.
        val adapter = TopCycleAdapter(topDesList)

        //无限轮播
        CycleViewPager2Helper(
            mBinding!!.viewPager,
        ).setAdapter(
            adapter
        ).setMultiplePagerScaleInTransformer(
            pageMargin,
            offsetX,
            0F
        ).setDotsIndicator(
            dotHeight,
            0, 0, dotWidth, 0, dotWidthSelected, 0, 1
        ).setAutoTurning(0L)
            .build()

        //设置轮播图的默认选中项（元素个数 - 1），不然会默认选择轮播图的0索引项
        mBinding!!.viewPager.setCurrentItem(topDesList.size - 1, true)


        //轮播图切换时，按 position 对元素个数取余切换底部的页面
        mBinding!!.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Turns the cycling position into a card index, e.g. position 5 with three cards
                // gives 5 % 3 = 2, which onTopPageSelected sends to bottom page 0.
                onTopPageSelected(position % topDesList.size)
            }
        })
    }

    private fun onTopPageSelected( position: Int) {
        // Skips a reselection of the same card so the bottom pager is not set again.
        if (mCurrentPageIndex == position) {
            return
        }
        mCurrentPageIndex = position
        // Card index r selects bottom page (r + 1) % 3: 0 gives 1, 1 gives 2, 2 gives 0; any other
        // index leaves the bottom pager unchanged, and switching is instant, without smooth
        // scrolling.
        when (position) {
            0 -> {//底部切换到索引1的页面
                mBinding?.myViewPager?.setCurrentItem(1, false)
            }
            1 -> {//底部切换到索引2的页面
                mBinding?.myViewPager?.setCurrentItem(2, false)
            }
            2 -> {//底部切换到索引0的页面
                mBinding?.myViewPager?.setCurrentItem(0, false)
            }
        }
    }

}
