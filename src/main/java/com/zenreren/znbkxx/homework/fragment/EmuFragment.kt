/*
 * Shows the mock-exam screen with two child paper lists, a summary header and a filter popup. Both
 * lists are PaperListWithPageFragment instances with layer "8", one with state 0 and one with
 * state 1. A tab strip switches between them through switchFragment, which hides the current child
 * and shows the chosen one. Every onResume loads counts and a score rate into the header, and
 * onPause cancels that request. Chip choices in the popup are stored in the state, time-range and
 * selected fields, which the confirm button sends to SearchActivity_1v1.
 */
package com.zenreren.znbkxx.homework.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.PaperInfo
import com.zenreren.znbkk.base.model.BaseResponse
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.utils.FormatUtil
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.activity.SearchActivity_1v1
import com.zenreren.znbkxx.homework.activity.SearchHistoryActivity_1v1
import com.zenreren.znbkxx.homework.view.FilterPopupWindow
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * 模拟考页
 * Layer：模拟考标识（8）
 * state：查询状态：-1：全部；0：未完成；1：已完成
 */
class EmuFragment : BaseFragment(), View.OnClickListener, ChipGroup.OnCheckedChangeListener {

    /**
     * 筛选弹窗
     */
    private val filterPopupWindow by lazy {
        // Lazy, so the first access creates it; reset() in initView makes that happen. The
        // fragment is passed twice because it implements both View.OnClickListener and
        // ChipGroup.OnCheckedChangeListener.
        FilterPopupWindow(requireContext(), this, this)
    }
    private var state: Int = -1 //查询状态：-1：全部；0：未完成；1：已完成
    private var scoreField: String = "0" //得分率
    private var lowDateTime: Long = 0 //时间段查询 下限
    private var highDateTime: Long = 0 //时间段查询 上限
    /**
     * Replaced by a new transaction on every switchFragment call and committed in that same call,
     * so it never holds a pending transaction between calls.
     */
    private lateinit var ft: FragmentTransaction
    /**
     * Index of the chosen time-range chip, from 0 to 4. It stays -1 until one is checked and is
     * sent to the search screen as "position".
     */
    private var selected = -1
    /**
     * Holds the dispose action of the running header request so onPause can cancel it.
     */
    private var paperInfoCancel: (() -> Unit)? = null
    /**
     * An empty placeholder that is never added. It exists only so the first switchFragment call
     * has something to compare against and hide.
     */
    private var currentFragment = Fragment()
    /**
     * Each child list reads "layer" and "state" from its arguments. This one uses state 0, the
     * history one uses state 1.
     */
    private val fmtMyMission by lazy {
        PaperListWithPageFragment().apply {
            val bundle = Bundle()
            bundle.putString("layer", "8")
            bundle.putInt("state", 0)
            arguments = bundle
        }
    }
    private val fmtHistory by lazy {
        PaperListWithPageFragment().apply {
            val bundle = Bundle()
            bundle.putString("layer", "8")
            bundle.putInt("state", 1)
            arguments = bundle
        }
    }

    override fun createLayout(): Int {
        return R.layout.activity_paper_basic
    }

    override fun initView(view: View) {
        // Runs before the tabs are built, which also creates the popup. Both chip groups then
        // start on their first chip.
        reset()
        requireView().findViewById<TextView>(R.id.tv_title).typeface =
            Typeface.createFromAsset(requireContext().assets, "fonts/cool_black.TTF")
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_filter).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.emu)
        requireView().findViewById<ImageView>(R.id.iv_paper_icon).setImageResource(R.mipmap.aibk_icon_emu)
        requireView().findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.aibk_paper_empty6)
        requireView().findViewById<TextView>(R.id.tv_empty).typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/happy.ttf")
        requireView().findViewById<TextView>(R.id.tv_empty).text = "暂无模拟考试资料"
        initViewpager()
    }

    private fun initViewpager() {
        // Adds both children in this order. The first call hides the placeholder and adds history
        // with tag "1". The second hides history and adds mission with tag "0". Mission ends up
        // visible, matching tab 0.
        switchFragment(fmtHistory, "1")
        switchFragment(fmtMyMission, "0")
        val titles = arrayOf(
            getString(R.string.my_test_mission),
            getString(R.string.test_record)
        )
        // Each tab uses a custom view with a name, a count preset to "0份" and an indicator. Only
        // the first tab's indicator starts visible.
        requireView().findViewById<TabLayout>(R.id.tbl).addTab(
            requireView().findViewById<TabLayout>(R.id.tbl).newTab().setCustomView(R.layout.item_tab_paper)
                .apply {
                    customView!!.findViewById<TextView>(R.id.tv_tab_name).text = titles[0]
                    customView!!.findViewById<TextView>(R.id.tv_num).text = "0份"
                    customView!!.findViewById<View>(R.id.view_indicator).visibility = View.VISIBLE
                })
        requireView().findViewById<TabLayout>(R.id.tbl).addTab(
            requireView().findViewById<TabLayout>(R.id.tbl).newTab()
                .setCustomView(R.layout.item_tab_paper).apply {
                    customView!!.findViewById<TextView>(R.id.tv_tab_name).text = titles[1]
                    customView!!.findViewById<TextView>(R.id.tv_num).text = "0份"
                    customView!!.findViewById<View>(R.id.view_indicator).visibility = View.GONE
                }
        )

        requireView().findViewById<TabLayout>(R.id.tbl).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Any position other than 0 counts as the history tab. Each branch shows its own tab's
            // indicator and hides the other, because the custom views don't track selection
            // themselves.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        switchFragment(fmtMyMission, "0")
                        requireView().findViewById<TabLayout>(R.id.tbl).getTabAt(0)!!.customView!!.findViewById<View>(R.id.view_indicator).visibility =
                            View.VISIBLE
                        requireView().findViewById<TabLayout>(R.id.tbl).getTabAt(1)!!.customView!!.findViewById<View>(R.id.view_indicator).visibility =
                            View.GONE
                    }
                    else -> {
                        switchFragment(fmtHistory, "1")
                        requireView().findViewById<TabLayout>(R.id.tbl).getTabAt(1)!!.customView!!.findViewById<View>(R.id.view_indicator).visibility =
                            View.VISIBLE
                        requireView().findViewById<TabLayout>(R.id.tbl).getTabAt(0)!!.customView!!.findViewById<View>(R.id.view_indicator).visibility =
                            View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun switchFragment(
        fragment: Fragment,
        tag: String
    ) {
        // Every transaction fades, including the two adds made during setup.
        ft = childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // Compares by reference. Only a different fragment causes the current one to be hidden and
        // currentFragment to be replaced.
        if (currentFragment != fragment) {
            ft.hide(currentFragment)
            currentFragment = fragment
            // A fragment is added once under its tag. After that it is only shown or hidden, so
            // its list state survives tab switches.
            if (!fragment.isAdded) {
                ft.add(R.id.fcv_paper, fragment, tag).show(fragment).commit()
            } else {
                ft.show(fragment).commit()
            }
        } else {
            // Reselecting the shown fragment still commits a show, which leaves it visible.
            ft.show(currentFragment).commit()
        }
    }

    /**
     * 查询考试数和平均得分率
     */
    private fun getPaperInfo() {
        // Asks for counts and score rate for Layer 8. The success and error callbacks both update
        // the header groups.
        val disposable = BkApiMethods(requireContext()).getCountAndScoreRate(
            URLConstant.BASE_URL, BkApiMethods.Paramas().apply {
                set("Layer", 8)
            }).subscribe(
            {
                onPaperInfoResponse(it)
            }, {
                onPaperInfoError(it)
            }
        )
        // Wraps the disposable in a lambda, so a second resume just replaces the previous cancel
        // action.
        paperInfoCancel = { disposable.dispose() }
    }

    private fun onPaperInfoResponse(response: BaseResponse?) {
        // Code 1 is success. It starts with group2 visible and group3 hidden, and the branches
        // below may flip them.
        if (response!!.code == 1) {
            requireView().findViewById<Group>(R.id.group2).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group3).visibility = View.GONE
            // The total is completed plus not completed. For example, 0 + 0 shows group, while 0 +
            // 3 hides it and continues.
            if ((response.data as PaperInfo).completedCount + (response.data as PaperInfo).notCompletedCount == 0) {
                requireView().findViewById<Group>(R.id.group).visibility = View.VISIBLE
            } else {
                requireView().findViewById<Group>(R.id.group).visibility = View.GONE
                // With unfinished papers but nothing completed (0 completed, 3 not), group3
                // replaces group2. Otherwise the completed count and rate are filled in.
                if ((response.data as PaperInfo).completedCount == 0) {
                    requireView().findViewById<TextView>(R.id.tv).typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/happy.ttf")
                    requireView().findViewById<Group>(R.id.group2).visibility = View.GONE
                    requireView().findViewById<Group>(R.id.group3).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_paper_num).text =
                        (response.data as PaperInfo).completedCount.toString()
                    // The rate "--" is shown unchanged. Any other value gets a percent sign, for
                    // example "85" becomes "85%".
                    requireView().findViewById<TextView>(R.id.tv_paper_percent).text =
                        if ((response.data as PaperInfo).scoreRate == "--") "--" else (response.data as PaperInfo).scoreRate + "%"
                }
            }
        } else {
            // On a non-success code the server message is shown as a toast and group is made
            // visible.
            ZenrerenUtils.showShort(requireContext(), response.msg)
            requireView().findViewById<Group>(R.id.group).visibility = View.VISIBLE
        }
    }

    private fun onPaperInfoError(it: Throwable) {
        // Timeout and connection failures get the network message. All other errors get the server
        // message.
        val msg = if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
            getString(R.string.aibk_network_timeout)
        } else {
            getString(R.string.aibk_server_sick)
        }
        ZenrerenUtils.showShort(requireContext(), msg)
        requireView().findViewById<Group>(R.id.group).visibility = View.VISIBLE
    }

    /**
     * 重置筛选选项
     */
    private fun reset() {
        // Checks the first chip of each popup group. Only the chip state changes here, not the
        // stored filter fields.
        filterPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_wcqk).getChildAt(0).let {
            (it as Chip).isChecked = true
        }
        filterPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_zdsj).getChildAt(0).let {
            (it as Chip).isChecked = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> {
                val intent = Intent(requireContext(), SearchHistoryActivity_1v1::class.java)
                intent.putExtra("layer", "8")
                startActivity(intent)
            }
            R.id.iv_filter ->
                filterPopupWindow.showAsDropDown(requireView().findViewById(R.id.tv_title), 0, 10)
            // Sets the chips back to their first entries and also clears every stored filter field
            // to its default. For example, state returns to -1 and both time bounds return to 0.
            R.id.iv_reset -> {
                reset()
                scoreField = "0"
                lowDateTime = 0
                highDateTime = 0
                state = -1
            }
            // Closes the popup and sends all current filter fields together with layer "8" to the
            // search screen.
            R.id.iv_config -> {
                filterPopupWindow.dismiss()
                val intent = Intent(requireContext(), SearchActivity_1v1::class.java)
                intent.putExtra("layer", "8")
                intent.putExtra("state", state)
                intent.putExtra("lowDateTime", lowDateTime)
                intent.putExtra("highDateTime", highDateTime)
                intent.putExtra("scoreField", scoreField)
                intent.putExtra("position", selected)
                startActivity(intent)
            }
        }
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // One listener serves both chip groups, since their chip ids are all different. The first
        // three branches set state, and the rest set the time range.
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
            // "All time" sets both bounds to 0, the same values reset uses, with selected set to
            // 0.
            R.id.rb_time_all -> {
                selected = 0
                lowDateTime = 0
                highDateTime = 0
            }
            R.id.tv_3_1 -> {
                selected = 1
                // The lower and upper bounds both come from FormatUtil.getDateLong with the
                // offsets written here.
                lowDateTime = FormatUtil.getDateLong(-7, 0, 0, 0, 0)
                highDateTime = FormatUtil.getDateLong(0, 0, 0, 23, 59)
            }
            R.id.tv_3_2 -> {
                selected = 2
                lowDateTime = FormatUtil.getDateLong(-14, 0, 0, 0, 0)
                highDateTime = FormatUtil.getDateLong(0, 0, 0, 23, 59)
            }
            R.id.tv_3_3 -> {
                selected = 3
                lowDateTime = FormatUtil.getDateLong(0, -1, 0, 0, 0)
                highDateTime = FormatUtil.getDateLong(0, 0, 0, 23, 59)
            }
            R.id.tv_3_4 -> {
                selected = 4
                lowDateTime = FormatUtil.getDateLong(0, 0, -2, 0, 0)
                highDateTime = FormatUtil.getDateLong(0, -1, 0, 0, 0)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The header is reloaded on every resume, so it reflects papers finished in other screens.
        getPaperInfo()
    }

    override fun onPause() {
        // Cancels the request before the view can go away. Clearing the field means a later pause
        // has nothing left to call.
        paperInfoCancel?.invoke()
        paperInfoCancel = null
        super.onPause()
    }

}
