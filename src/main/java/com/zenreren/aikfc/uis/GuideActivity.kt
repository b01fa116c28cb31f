/*
 * Shows three onboarding pages in a ViewPager above three indicator views, and opens
 * SplashActivity when the third page asks for it. initView builds the fragment list and passes
 * this activity to GuideFragment3 as its login callback. It also keeps the indicators in step with
 * the pager by calling selectGuide on each page selection. selectGuide widens the indicator for
 * the current page into a bar and shrinks the other two to dots, so exactly one indicator is
 * highlighted at a time.
 */
package com.zenreren.aikfc.uis

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.BaseFragmentPagerAdapter
import com.zenreren.aikfc.base.BaseMenuActivity
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.dialog.CommonDialog
import com.zenreren.aikfc.guideFragmentView.GuideFragment1
import com.zenreren.aikfc.guideFragmentView.GuideFragment2
import com.zenreren.aikfc.guideFragmentView.GuideFragment3
import com.zenreren.login.activity.SplashActivity

class GuideActivity : BaseMenuActivity(), GuideFragment3.CallBackLogin {
    private lateinit var commonDialog: CommonDialog
    private lateinit var viewPager: ViewPager
    /**
     * List order sets page order: indexes 0 to 2 match selectGuide's cases 0 to 2 and the
     * indicator views view_guide1 to view_guide3.
     */
    private lateinit var mFragmentList: ArrayList<Fragment>
    private lateinit var mBaseFragmentPagerAdapter: BaseFragmentPagerAdapter


    override fun setLayout(): Int {
        return R.layout.activity_guide
    }

    override fun initView() {
        viewPager = findViewById(R.id.vp_guide)
        commonDialog = CommonDialog(this, this)
        mFragmentList = ArrayList<Fragment>()
        mFragmentList.add(GuideFragment1())
        mFragmentList.add(GuideFragment2())
        // GuideFragment3 receives this activity, so its login action reaches ClickLogin.
        mFragmentList.add(GuideFragment3(this))

        mBaseFragmentPagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        // Draws the indicators for page 0 by hand because the page-change listener is only added
        // below, so it can never report the starting page.
        selectGuide(0)
        viewPager.adapter = mBaseFragmentPagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only a completed selection updates the indicators, and the scroll callbacks stay
            // empty, so the indicators switch at once instead of tracking the drag.
            override fun onPageSelected(position: Int) {
                selectGuide(position)

            }


        })
    }

    // Finishing here takes the guide off the back stack, so Back from SplashActivity does not
    // return to it. A guide page re-created by the system calls this activity too.
    override fun ClickLogin() {
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    /**
     * Each case reads an indicator's existing layout params, sets the size, and assigns them back;
     * assigning them back is what makes the view lay out again, while changing the params alone
     * would not. For example, position 1 makes view_guide2 24dp by 8dp with aibk_guide_b, and
     * makes view_guide1 and view_guide3 8dp squares with aibk_guide_a. Sizes are converted from dp
     * with DensityUtils.dip2px. A position outside 0 to 2 matches no case and leaves the
     * indicators as they are.
     */
    private fun selectGuide(position: Int) {
        when (position) {
            // First page: only view_guide1 gets the wide highlighted bar.
            0 -> {
                val layoutParams = findViewById<View>(R.id.view_guide1).layoutParams
                layoutParams.width = DensityUtils.dip2px(24f, this)
                layoutParams.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide1).layoutParams = layoutParams
                findViewById<View>(R.id.view_guide1).background = getDrawable(R.drawable.aibk_guide_b)


                val layoutParams2 = findViewById<View>(R.id.view_guide2).layoutParams
                layoutParams2.width = DensityUtils.dip2px(8f, this)
                layoutParams2.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide2).layoutParams = layoutParams2
                findViewById<View>(R.id.view_guide2).background = getDrawable(R.drawable.aibk_guide_a)


                val layoutParams3 = findViewById<View>(R.id.view_guide3).layoutParams
                layoutParams3.width = DensityUtils.dip2px(8f, this)
                layoutParams3.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide3).layoutParams = layoutParams3
                findViewById<View>(R.id.view_guide3).background = getDrawable(R.drawable.aibk_guide_a)

            }
            // Second page: only view_guide2 gets the wide highlighted bar.
            1 -> {
                val layoutParams = findViewById<View>(R.id.view_guide1).layoutParams
                layoutParams.width = DensityUtils.dip2px(8f, this)
                layoutParams.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide1).layoutParams = layoutParams
                findViewById<View>(R.id.view_guide1).background = getDrawable(R.drawable.aibk_guide_a)

                val layoutParams2 = findViewById<View>(R.id.view_guide2).layoutParams
                layoutParams2.width = DensityUtils.dip2px(24f, this)
                layoutParams2.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide2).layoutParams = layoutParams2
                findViewById<View>(R.id.view_guide2).background = getDrawable(R.drawable.aibk_guide_b)


                val layoutParams3 = findViewById<View>(R.id.view_guide3).layoutParams
                layoutParams3.width = DensityUtils.dip2px(8f, this)
                layoutParams3.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide3).layoutParams = layoutParams3
                findViewById<View>(R.id.view_guide3).background = getDrawable(R.drawable.aibk_guide_a)

            }
            // Last page: only view_guide3 gets the wide highlighted bar.
            2 -> {
                val layoutParams = findViewById<View>(R.id.view_guide1).layoutParams
                layoutParams.width = DensityUtils.dip2px(8f, this)
                layoutParams.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide1).layoutParams = layoutParams
                findViewById<View>(R.id.view_guide1).background = getDrawable(R.drawable.aibk_guide_a)

                val layoutParams2 = findViewById<View>(R.id.view_guide2).layoutParams
                layoutParams2.width = DensityUtils.dip2px(8f, this)
                layoutParams2.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide2).layoutParams = layoutParams2
                findViewById<View>(R.id.view_guide2).background = getDrawable(R.drawable.aibk_guide_a)


                val layoutParams3 = findViewById<View>(R.id.view_guide3).layoutParams
                layoutParams3.width = DensityUtils.dip2px(24f, this)
                layoutParams3.height = DensityUtils.dip2px(8f, this)
                findViewById<View>(R.id.view_guide3).layoutParams = layoutParams3
                findViewById<View>(R.id.view_guide3).background = getDrawable(R.drawable.aibk_guide_b)

            }
        }
    }

}
