/*
 * Builds a homework screen with two child paper-list fragments, switched by a two-tab TabLayout,
 * and a refresh layout whose pull-to-refresh reloads both lists and whose load-more goes to the
 * list under the selected tab. The children are added once under the tags "0" and "1" and are then
 * only hidden or shown, so refresh and loadMore can find them by tag. A search popup holds chip
 * groups whose choices set state and layer through onCheckedChanged, and the config action passes
 * both values to NewPaperListActivity. reset runs on every resume and returns both filters to
 * their defaults.
 */
package com.zenreren.znbkxx.homework.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.route.TutoringActivityUtil
import com.zenreren.znbkk.base.route.WrongQuesReviewActivityUtil
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.activity.BasicPaperActivity
import com.zenreren.znbkxx.homework.activity.NewPaperListActivity
import com.zenreren.znbkxx.homework.view.PaperSearchPopupWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_new_homework_1v1.*

class HomeworkFragment : BaseFragment(), View.OnClickListener, ChipGroup.OnCheckedChangeListener {

    override fun createLayout() = R.layout.fragment_new_homework_1v1

    // Because reset runs on every resume, filter choices do not survive leaving the screen. This
    // is also the first access of the lazy popup.
    override fun onResume() {
        super.onResume()
        reset()
    }

    // initViewpager must run before the count check, because it creates and adds both child
    // fragments. The banner check runs only once, here.
    override fun initView(view: View) {
        //开启动画
        startAnimation()
        //初始化tab与列表
        initViewpager()

        //没有任何试卷的时候显示banner。
        if ((fmtHistory.getTotalCount() + fmtMyMission.getTotalCount()) == 0) {
            fcv_paperlist.visibility = View.GONE
            cl.visibility = View.VISIBLE
        }

        v_tutoring.setOnClickListener(this)
        v_wrong.setOnClickListener(this)
        ll_search.setOnClickListener(this)

    }

    // The ring rotates without end on a 3000 ms linear cycle. Each icon's setup is posted, so it
    // runs only after layout, when getLocationOnScreen returns real positions.
    private fun startAnimation() {
        val rotaAnimation: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner04)
        rotaAnimation.duration = 3000
        val lir = LinearInterpolator()
        rotaAnimation.interpolator = lir
        rotaAnimation.repeatCount = -1
        iv_ring.post {
            iv_ring.startAnimation(rotaAnimation)
        }
        iv_a.post {
            // The arc box starts 20dp right of the icon's screen left and 100dp above its screen
            // top, and is 10 px square. If dp2px gives 40 px for 20dp and 200 px for 100dp, an
            // icon at (100, 800) gets the box (140,600)-(150,610). The arc starts at 270° (the
            // top) and sweeps 359°, so the path almost closes.
            val point = IntArray(2)
            iv_a.getLocationOnScreen(point)
            //在图标上方取一个小圆弧作为飘动路径
            val x: Int =
                point[0] + DensityUtils.dp2px(requireContext(), 20f)
            val y: Int =
                point[1] - DensityUtils.dp2px(requireContext(), 100f)
            val path =
                Path()
            path.arcTo(
                x.toFloat(),
                y.toFloat(),
                (x + 10).toFloat(),
                (y + 10).toFloat(),
                270f,
                359f,
                true
            )

            // Moves the view's X and Y through the path's points, one full pass every 3000 ms.
            val objectAnimator = ObjectAnimator.ofFloat(
                iv_a,
                View.X,
                View.Y,
                path
            )
            objectAnimator.duration = 3000
            // -1 repeats forever; the animators keep running while the fragment view exists.
            objectAnimator.repeatCount = -1
            // Only tracked animators are cancelled in onDestroyView; the ring's view Animation is
            // not in this list.
            animators.add(objectAnimator)
            objectAnimator.start()
        }

        iv_b.post {
            val point = IntArray(2)
            iv_b.getLocationOnScreen(point)
            //在图标上方取一个小圆弧作为飘动路径
            val x: Int =
                point[0] + DensityUtils.dp2px(requireContext(), 20f)
            val y: Int =
                point[1] - DensityUtils.dp2px(requireContext(), 100f)
            val path =
                Path()
            path.arcTo(
                x.toFloat(),
                y.toFloat(),
                (x + 10).toFloat(),
                (y + 10).toFloat(),
                270f,
                359f,
                true
            )

            val objectAnimator = ObjectAnimator.ofFloat(
                iv_b,
                View.X,
                View.Y,
                path
            )
            objectAnimator.duration = 3000

            // The 200 ms and 400 ms start delays put the three icons out of step.
            objectAnimator.startDelay = 200

            objectAnimator.repeatCount = -1
            animators.add(objectAnimator)
            objectAnimator.start()
        }
        iv_c.post {
            val point = IntArray(2)
            iv_c.getLocationOnScreen(point)
            //在图标上方取一个小圆弧作为飘动路径
            val x: Int =
                point[0] + DensityUtils.dp2px(requireContext(), 20f)
            val y: Int =
                point[1] - DensityUtils.dp2px(requireContext(), 100f)
            val path =
                Path()
            path.arcTo(
                x.toFloat(),
                y.toFloat(),
                (x + 10).toFloat(),
                (y + 10).toFloat(),
                270f,
                359f,
                true
            )

            val objectAnimator = ObjectAnimator.ofFloat(
                iv_c,
                View.X,
                View.Y,
                path
            )
            objectAnimator.duration = 3000

            objectAnimator.startDelay = 400

            objectAnimator.repeatCount = -1
            animators.add(objectAnimator)
            objectAnimator.start()
        }
    }


    // Filled by the posted blocks in startAnimation and emptied in onDestroyView.
    private val animators = mutableListOf<ObjectAnimator>()

    // Cancels and clears before super, so a recreated view starts with an empty list and no
    // animator holds the old views.
    override fun onDestroyView() {
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDestroyView()
    }

    // Starts as a blank Fragment that is never added. switchFragment compares by identity (!==) to
    // decide whether to hide it and show another.
    private var currentFragment: Fragment = Fragment()

    // The history list is added first and the mission list second, so both are attached and the
    // mission list ends up visible to match tab 0. The tags "0" and "1" equal the tab positions,
    // which onLoadMore relies on.
    private fun initViewpager() {
        switchFragment(fmtHistory, "1")
        switchFragment(fmtMyMission, "0")

        val array =
            arrayOf(getString(R.string.my_work), getString(R.string.work_record))
        tbl.addTab(
            tbl.newTab().setCustomView(R.layout.item_tab_paper).apply {
                customView!!.findViewById<TextView>(R.id.tv_tab_name).text = array[0]
                // Both counts start as "0份", and nothing in this class changes them.
                customView!!.findViewById<TextView>(R.id.tv_num).text = "0份"
                customView!!.findViewById<View>(R.id.view_indicator).visibility = View.VISIBLE
            })
        tbl.addTab(
            tbl.newTab().setCustomView(R.layout.item_tab_paper).apply {
                customView!!.findViewById<TextView>(R.id.tv_tab_name).text = array[1]
                customView!!.findViewById<TextView>(R.id.tv_num).text = "0份"
                customView!!.findViewById<View>(R.id.view_indicator).visibility = View.GONE
            })
        tbl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // Shows the matching list and turns on only the selected tab's indicator view. A null
            // tab gives a null position and falls into the history branch.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                when (p0?.position) {
                    0 -> {
                        //切换成我的作业
                        switchFragment(fmtMyMission, "0")
                        tbl.getTabAt(0)!!.customView!!.findViewById<View>(R.id.view_indicator)
                            .visibility = View.VISIBLE
                        tbl.getTabAt(1)!!.customView!!.findViewById<View>(R.id.view_indicator)
                            .visibility = View.GONE
                    }
                    else -> { //切换成历史作业
                        switchFragment(fmtHistory, "1")
                        tbl.getTabAt(1)!!.customView!!.findViewById<View>(R.id.view_indicator)
                            .visibility = View.VISIBLE
                        tbl.getTabAt(0)!!.customView!!.findViewById<View>(R.id.view_indicator)
                            .visibility = View.GONE
                    }
                }
            }

        })
        swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) { //刷新数据
                refresh()
            }

            // Finds the list by the selected tab's position used as a tag, which works because the
            // tags match the positions.
            override fun onLoadMore(refreshLayout: RefreshLayout) { //当前选中的列表加载更多
                (childFragmentManager.findFragmentByTag(tbl.selectedTabPosition.toString()) as PaperListFragment_1v1).loadMore()
            }
        })
    }

    // "-1" is the value rb_type_all selects; the other chips map it to "3" through "9".
    private var layer = "-1"
    // Both values are overwritten by reset on the next onResume.
    fun setLayerAndState(layer: String, state: Int) {
        this.layer = layer
        this.state = state
    }

    val methods by lazy {
        BkApiMethods(requireContext())
    }

    // -1, 0 or 1 from the tv_2_* chips, and -1 again after reset. The child lists use 0 for
    // current work and 1 for history.
    private var state = 0
    // The safe cast and ?. skip any tag not yet added.
    fun refresh() { //刷新两个列表fragment
        for (i in 0..1) {
            (childFragmentManager.findFragmentByTag(i.toString()) as? PaperListFragment_1v1)?.refresh()
        }
    }

    // Both children get layer "-1"; they differ only in state: 0 for current work, 1 for history.
    private val fmtMyMission: PaperListFragment_1v1 by lazy {
        PaperListFragment_1v1().apply {
            arguments = Bundle().apply {
                putString("layer", "-1")
                putInt("state", 0)
            }
        }
    }
    private val fmtHistory: PaperListFragment_1v1 by lazy {
        PaperListFragment_1v1().apply {
            arguments = Bundle().apply {
                putString("layer", "-1")
                putInt("state", 1)
            }
        }
    }

    // Each call opens and commits its own transaction. A new target hides the current one and is
    // either added with its tag or, if already added, just shown. The same target is only shown
    // again. The tag is applied only on the first add.
    private fun switchFragment(fragment: Fragment, tag: String) {
        val childFragment = childFragmentManager
        ft = childFragment.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (currentFragment !== fragment) { //fragment切换
            ft.hide(currentFragment)
            currentFragment = fragment
            if (!fragment.isAdded) { // 先判断是否被add过
                ft.add(
                    R.id.fcv_paperlist,
                    fragment,
                    tag
                ).show(fragment).commit() // 隐藏当前的fragment，add下一个到容器中
            } else {
                ft.show(fragment).commit() // 隐藏当前的fragment，显示下一个
            }
        } else ft.show(currentFragment).commit() //当前的fragment没有变
    }

    // Assigned on every switchFragment call before use; the annotation silences the lint check on
    // the field.
    @SuppressLint("CommitTransaction")
    private lateinit var ft: FragmentTransaction

    // Routes clicks by view id. The config branch dismisses the popup, then starts
    // NewPaperListActivity with the current layer and state; activity?.run skips this when the
    // fragment is detached.
    override fun onClick(v: View?) {
        val intent = Intent(context, BasicPaperActivity::class.java)
        intent.putExtra("state", -1)
        when (v?.id) {
            R.id.v_tutoring -> {
                TutoringActivityUtil.launch(requireContext())
            }
            R.id.v_wrong -> {
                WrongQuesReviewActivityUtil.launch(requireContext())
            }
            R.id.ll_search -> {
                // Anchors the popup under view_top_line with no offset.
                paperSearchPopupWindow.showAsDropDown(view_top_line, 0, 0)
            }
            R.id.iv_reset -> {
                reset()
            }
            R.id.iv_config -> {
                paperSearchPopupWindow.dismiss()
                activity?.run {
                    Intent(
                        requireContext(),
                        NewPaperListActivity::class.java
                    ).apply {
                        putExtra("layer", layer)
                        putExtra("state", state)
                    }.run {
                        startActivity(this)
                    }
                }
            }
        }
    }

    // Clears both chip groups, then checks the first chip in each. After that it sets state and
    // layer to -1 directly, so the end values do not depend on which listener callbacks the chip
    // changes fire.
    private fun reset() {
        paperSearchPopupWindow.contentView.run {
            findViewById<ChipGroup>(R.id.rg_wcqk).clearCheck()
            findViewById<ChipGroup>(R.id.rg_type).clearCheck()
            (findViewById<ChipGroup>(R.id.rg_wcqk).getChildAt(0) as Chip).isChecked = true
            (findViewById<ChipGroup>(R.id.rg_type).getChildAt(0) as Chip).isChecked = true
        }

        state = -1
        layer = "-1"
    }

    // Created on first use, which is the reset in onResume. This fragment is passed in twice, as
    // the click handler and as the chip listener.
    private val paperSearchPopupWindow by lazy {
        PaperSearchPopupWindow(context, this, this)
    }

    // One listener serves both groups, and their chip ids are distinct, so one when covers both.
    // Tapping tv_3_4, for example, sets layer to "6". Any id not listed, such as View.NO_ID,
    // leaves both fields unchanged.
    override fun onCheckedChanged(group: ChipGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.tv_2_1 -> {
                state = -1
            }
            R.id.tv_2_2 -> {
                state = 0
            }
            R.id.tv_2_3 -> {
                state = 1
            }
            R.id.rb_type_all -> {
                layer = "-1"
            }
            R.id.tv_3_1 -> {
                layer = "3"

            }
            R.id.tv_3_2 -> {
                layer = "4"

            }
            R.id.tv_3_3 -> {
                layer = "7"

            }
            R.id.tv_3_4 -> {
                layer = "6"

            }
            R.id.tv_3_5 -> {
                layer = "5"

            }
            R.id.tv_3_6 -> {
                layer = "9"

            }
        }
    }
}
