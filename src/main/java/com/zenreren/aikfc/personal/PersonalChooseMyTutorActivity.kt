/*
 * Shows the five tutor images in a ViewPager whose pages overlap and are restyled by
 * ZoomOutPageTransformer as the user swipes; the back button is the only click target.
 */
package com.zenreren.aikfc.personal

import android.app.Activity
import android.content.Intent
import android.view.View

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.personal.adapter.TutorAdapter
import com.zenreren.aikfc.personal.adapter.ZoomOutPageTransformer

import kotlinx.android.synthetic.main.activity_personal_choose_my_tutor.*

class PersonalChooseMyTutorActivity : KBaseActivity(), View.OnClickListener {

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PersonalChooseMyTutorActivity::class.java))
        }
    }

    // Passed to TutorAdapter; its size also sets how many offscreen pages are kept.
    private val mPics = intArrayOf(
        R.mipmap.icon_1,
        R.mipmap.icon_2,
        R.mipmap.icon_3,
        R.mipmap.icon_4,
        R.mipmap.icon_5
    )

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        // A negative margin makes neighbouring pages overlap the current one instead of leaving a
        // gap.
        VpTutor.pageMargin = -90
        VpTutor.adapter = TutorAdapter(this, mPics)
        // Keeps 5 pages on each side alive, so images are not rebuilt while swiping through the
        // set.
        VpTutor.offscreenPageLimit = mPics.size
        // true draws the pages in reverse order, which decides which page is on top where they
        // overlap.
        VpTutor.setPageTransformer(true, ZoomOutPageTransformer())
        // Starts at position 10000, so the user can swipe backwards from the first screen; which
        // image shows there depends on TutorAdapter.
        VpTutor.currentItem = 10000
    }

    override fun initData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_personal_choose_my_tutor
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> finish()
        }
    }
}
