/*
 * Shows the paper list screen for one layer value taken from the launching intent. The layer picks
 * the title, icons and empty-state text, and is passed to both list fragments, the count request
 * and the search screens. Two PaperListWithPageFragment instances (state 0 and state 1) share one
 * container and are hidden and shown rather than replaced. currentFragment tracks which one is
 * visible. Chip changes from the filter popup update state, the date bounds and selected, and the
 * iv_config click forwards them to SearchActivity_1v1. Each onResume reloads the completed count
 * and score rate into the header groups.
 */
package com.zenreren.znbkxx.homework.activity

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
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.utils.FormatUtil
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.fragment.PaperListWithPageFragment
import com.zenreren.znbkxx.homework.view.FilterPopupWindow
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class BasicPaperActivity : BaseActivity(), View.OnClickListener, ChipGroup.OnCheckedChangeListener {

    private val layer by lazy { intent.getStringExtra("layer") }
    /**
     * Built on first access, which happens in reset() during initView. The activity is passed
     * three times, and its onClick and onCheckedChanged branches cover ids (iv_reset, iv_config,
     * the chip ids) that initView itself never registers.
     */
    private val filterPopupWindow: FilterPopupWindow by lazy { FilterPopupWindow(this, this, this) }

    /**
     * Filter completion state sent as the "state" extra: -1 after tv_2_1 or a reset, 0 for tv_2_2,
     * 1 for tv_2_3.
     */
    private var state = -1
    /**
     * Only ever set to "0" here, but still forwarded as the "scoreField" extra.
     */
    private var scoreField = "0"
    /**
     * This and highDateTime form the date range, with 0/0 standing for rb_time_all and the reset
     * state.
     */
    private var lowDateTime = 0L
    private var highDateTime = 0L
    /**
     * Reassigned with a fresh transaction on every switchFragment call, because a committed
     * transaction cannot be reused.
     */
    private lateinit var ft: FragmentTransaction
    /**
     * Index of the checked time chip (0 to 4), sent as "position". Stays -1 until a time chip
     * fires onCheckedChanged.
     */
    private var selected = -1
    /**
     * Placeholder that is never equal to either list fragment, so the first switchFragment call
     * always takes the add branch.
     */
    private var currentFragment: Fragment = Fragment()
    /**
     * List for state 0, tagged "0" and tied to tab 0. fmtHistory below is the same except for
     * state 1 and tag "1".
     */
    private val fmtMyMission: PaperListWithPageFragment by lazy {
        val fragment = PaperListWithPageFragment()
        val bundle = Bundle()
        bundle.putString("layer", layer)
        bundle.putInt("state", 0)
        fragment.arguments = bundle
        return@lazy fragment
    }
    private val fmtHistory: PaperListWithPageFragment by lazy {
        val fragment = PaperListWithPageFragment()
        val bundle = Bundle()
        bundle.putString("layer", layer)
        bundle.putInt("state", 1)
        fragment.arguments = bundle
        return@lazy fragment
    }

    override fun setLayout(): Int {
        return R.layout.activity_paper_basic
    }

    /**
     * reset() runs first, so the popup and its default chip selection exist before any click can
     * open it.
     */
    override fun initView() {
        reset()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(this)
        // Layer "7" uses a different title when CurrentUser.getStudyLevel() is "B". Any layer
        // other than 3, 4, 6 or 7 falls through to the school-paper title.
        findViewById<TextView>(R.id.tv_title).text = when (layer) {
            "3" -> getString(R.string.textbook_review)
            "4" -> getString(R.string.topic)
            "7" -> if (CurrentUser.getStudyLevel() == "B") getString(R.string.title_test) else getString(R.string.title_hightest)
            "6" -> getString(R.string.local)
            else -> getString(R.string.school_paper)
        }
        findViewById<ImageView>(R.id.iv_paper_icon).setImageResource(
            when (layer) {
                "3" -> R.mipmap.icon_textbook
                "4" -> R.mipmap.icon_topic
                "7" -> R.mipmap.icon_test_title
                "6" -> R.mipmap.icon_local
                else -> R.mipmap.icon_school_paper
            }
        )
        // Layer "6" has no case here or in the empty text below, so it gets the else branch,
        // unlike the title and icon.
        findViewById<ImageView>(R.id.iv_empty).setImageResource(
            when (layer) {
                "3" -> R.mipmap.aibk_paper_empty3
                "4" -> R.mipmap.aibk_paper_empty4
                "7" -> R.mipmap.aibk_paper_empty2
                else -> R.mipmap.aibk_paper_empty5
            }
        )
        findViewById<TextView>(R.id.tv_empty).typeface = Typeface.createFromAsset(assets, "fonts/happy.ttf")
        findViewById<TextView>(R.id.tv_empty).text = when (layer) {
            "3" -> "暂无教材复习资料"
            "4" -> "暂无专题复习资料"
            "7" -> "暂无${if (CurrentUser.getStudyLevel() == "B") "中考" else "高考"}复习资料"
            else -> "暂无校本化方案"
        }
        initViewpager()
    }

    /**
     * Order matters. Adding fmtHistory first and fmtMyMission second leaves both attached, with
     * fmtMyMission visible to match tab 0, which is selected by default. Trace: the placeholder is
     * hidden, history is added and shown, then history is hidden and my-mission is added and
     * shown.
     */
    private fun initViewpager() {
        switchFragment(fmtHistory, "1")
        switchFragment(fmtMyMission, "0")
        val ss =
            arrayOf(getString(R.string.my_mission), getString(R.string.study_record))
        val tbl = findViewById<TabLayout>(R.id.tbl)
        tbl.addTab(
            tbl.newTab().setCustomView(R.layout.item_tab_paper).apply {
                customView!!.findViewById<TextView>(R.id.tv_tab_name).text = ss[0]
                // Each tab's count label starts at "0份".
                customView!!.findViewById<TextView>(R.id.tv_num).text = "0份"
            }
        )
        tbl.addTab(tbl.newTab().setCustomView(R.layout.item_tab_paper).apply {
            customView!!.findViewById<TextView>(R.id.tv_tab_name).text = ss[1]
            customView!!.findViewById<TextView>(R.id.tv_num).text = "0份"
        })
        tbl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab, or any position other than 0, selects the history list.
                when (tab?.position) {
                    0 -> switchFragment(fmtMyMission, "0")
                    else -> switchFragment(fmtHistory, "1")
                }
            }

        })
    }

    /**
     * Shows fragment and hides the previous one in a single fading transaction. It adds the
     * fragment under tag only the first time, so each list keeps its state across switches.
     */
    private fun switchFragment(fragment: Fragment, tag: String) {
        ft = supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (currentFragment != fragment) {
            ft.hide(currentFragment)
            currentFragment = fragment
            if (!fragment.isAdded) {    // 先判断是否被add过
                ft.add(R.id.fcv_paper, fragment, tag).show(fragment).commit() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.show(fragment).commit() // 隐藏当前的fragment，显示下一个
            }
        } else {
            // Re-selecting the visible fragment still commits a show, which leaves it on screen.
            ft.show(currentFragment).commit()
        }
    }

    /**
     * Asks for the counts of the current layer. Success and failure callbacks only change which
     * header groups are visible and what the text says. They never touch the fragments.
     */
    private fun getPaperInfo() {
        BkApiMethods(this).getCountAndScoreRate(
            URLConstant.BASE_URL,
            BkApiMethods.Paramas().apply {
                this["Layer"] = layer
            }
        )
            .subscribe(
                {
                    if (it.code == 1) {
                        // No papers at all (0 + 0) reveals group, the same view used for request
                        // and server errors.
                        if (it.data.completedCount + it.data.notCompletedCount == 0) {
                            findViewById<Group>(R.id.group).visibility = View.VISIBLE
                        } else {
                            // Some papers exist but none are completed, so group2 is swapped for
                            // group3.
                            if (it.data.completedCount == 0) {
                                findViewById<TextView>(R.id.tv).typeface = Typeface.createFromAsset(assets, "fonts/happy.ttf")
                                findViewById<Group>(R.id.group2).visibility = View.GONE
                                findViewById<Group>(R.id.group3).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.tv_paper_num).text = it.data.completedCount.toString()
                                // "--" is shown as is, and any other rate gets a percent sign,
                                // e.g. "85" becomes "85%".
                                findViewById<TextView>(R.id.tv_paper_percent).text =
                                    (if (it.data.scoreRate == "--") "--" else it.data.scoreRate + "%")
                            }
                        }
                    } else {
                        ZenrerenUtils.showShort(this, it.msg)
                        findViewById<Group>(R.id.group).visibility = View.VISIBLE
                    }
                },
                {
                    // Timeouts and refused connections get the network-timeout message. Every
                    // other throwable gets the server message.
                    ZenrerenUtils.showShort(
                        this,
                        when (it) {
                            is TimeoutException, is SocketTimeoutException, is ConnectException -> getString(
                                R.string.aibk_network_timeout
                            )
                            else -> getString(R.string.aibk_server_sick)
                        }
                    )
                    findViewById<Group>(R.id.group).visibility = View.VISIBLE
                }
            )
    }

    /**
     * Checks the first chip of both popup chip groups, which is the default selection.
     */
    private fun reset() {
        with(filterPopupWindow.contentView) {
            (findViewById<ChipGroup>(R.id.rg_wcqk).getChildAt(0) as Chip).isChecked = true
            (findViewById<ChipGroup>(R.id.rg_zdsj).getChildAt(0) as Chip).isChecked = true
        }
    }

    override fun isNeedToolBar(): Boolean = false

    /**
     * Runs on every resume, so the header is refreshed after returning from the search screens.
     */
    override fun onResume() {
        super.onResume()
        getPaperInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.iv_search -> {
                val intent = Intent(this, SearchHistoryActivity_1v1::class.java)
                intent.putExtra("layer", layer)
                startActivity(intent)
            }
            R.id.iv_filter -> {
                filterPopupWindow.showAsDropDown(
                    findViewById<TextView>(R.id.tv_title),
                    0, 10
                )
            }
            // Restores the chips and the filter fields to their starting values; selected is not
            // touched here.
            R.id.iv_reset -> {
                reset()
                scoreField = "0"
                lowDateTime = 0L
                highDateTime = 0L
                state = -1
            }
            // Closes the popup before launching the search, carrying the current filter values as
            // extras.
            R.id.iv_config -> {
                filterPopupWindow.dismiss()
                val intent = Intent(this, SearchActivity_1v1::class.java)
                intent.putExtra("layer", layer)
                intent.putExtra("state", state)
                intent.putExtra("lowDateTime", lowDateTime)
                intent.putExtra("highDateTime", highDateTime)
                intent.putExtra("scoreField", scoreField)
                intent.putExtra("position", selected)
                startActivity(intent)
            }
        }
    }

    /**
     * Ids not listed leave every field unchanged.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        when (checkedId) {
            R.id.tv_2_1 -> state = -1
            R.id.tv_2_2 -> state = 0
            R.id.tv_2_3 -> state = 1
            R.id.rb_time_all -> {
                selected = 0
                lowDateTime = 0
                highDateTime = 0
            }
            R.id.tv_3_1 -> {
                selected = 1
                // Each time chip pairs a lower bound from FormatUtil.getDateLong with the upper
                // bound (0, 0, 0, 23, 59).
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
                // tv_3_4 is the only choice whose upper bound is not (0, 0, 0, 23, 59). It uses
                // (0, -1, 0, 0, 0), the same value tv_3_3 uses as its lower bound.
                lowDateTime = FormatUtil.getDateLong(0, 0, -2, 0, 0)
                highDateTime = FormatUtil.getDateLong(0, -1, 0, 0, 0)
            }
        }
    }

}
