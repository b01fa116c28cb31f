/*
 * Shows a list of papers whose layout depends on the "layer" string from the launching intent, and
 * keeps the filter choices made in a drop-down popup. For layers "3", "4" and "5" it loads
 * PaperSetFragment with a matching head fragment and title. Any other value, null included, loads
 * PaperTabFragment, requests a remaining-days count for a TitleTestFragment head, and picks the
 * title from UserInfoBean.globalGrade. Chip changes update state, selected and the date bounds,
 * and the config click forwards all of them to SearchActivity_1v1, so the filters act only when
 * that screen opens.
 */
package com.zenreren.znbkxx.homework.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.chip.ChipGroup
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.bean.DayLeftBean
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.utils.FormatUtil
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.fragment.PaperSetFragment
import com.zenreren.znbkxx.homework.fragment.PaperTabFragment
import com.zenreren.znbkxx.homework.fragment.SchoolPaperHeadFragment
import com.zenreren.znbkxx.homework.fragment.TextbookHeadFragment
import com.zenreren.znbkxx.homework.fragment.TitleTestFragment
import com.zenreren.znbkxx.homework.fragment.TopicHeadFragment
import com.zenreren.znbkxx.homework.view.FilterPopupWindow
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class PaperListActivity : BaseActivity(), View.OnClickListener,
    ChipGroup.OnCheckedChangeListener {
    /**
     * Read once, on first access. It is null when the intent lacks the extra, which sends initView
     * to its else branch.
     */
    private val layer: String? by lazy {
        intent.getStringExtra("layer")
    }
    /**
     * Built on first use, which includes reset() reaching its contentView. The activity is passed
     * for all three constructor arguments.
     */
    private val filterPopupWindow: FilterPopupWindow by lazy {
        FilterPopupWindow(
            this,
            this,
            this
        )
    }
    /**
     * Completion filter: -1 for no chip or the first chip, 0 and 1 for the other two. It is sent
     * as the "state" extra.
     */
    private var state = -1
    /**
     * Only reset() writes it here, setting it back to its starting "0". It is sent as the
     * "scoreField" extra.
     */
    private var scoreField = "0"
    /**
     * Index 0, 1 or 2 of the checked time chip, or -1 when none is checked. It is sent as the
     * "position" extra.
     */
    private var selected = -1
    /**
     * Both bounds come from FormatUtil.getDateLong and stay 0 while no time chip is checked.
     */
    private var lowDateTime: Long = 0
    private var highDateTime: Long = 0
    override fun setLayout(): Int {
        return R.layout.activity_paper_list
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(this)
        when (layer) {
            // "3": textbook review, "4": topic, "5": school paper
            "3",
            "4",
            "5" -> {
                supportFragmentManager.beginTransaction().apply {
                    // The !! cannot fail, because this branch runs only for "3", "4" or "5", and
                    // each of these parses as an Int. The else branch passes layer as a String
                    // instead.
                    replace(R.id.fmc_paper_list, PaperSetFragment::class.java,
                        bundleOf("layer" to layer!!.toInt()))
                    when (layer) {
                        "3" -> {
                            replace(R.id.fcv_head, TextbookHeadFragment::class.java, null)
                            findViewById<TextView>(R.id.tv_title).text =
                                getString(R.string.textbook_review)
                        }
                        "4" -> {
                            replace(R.id.fcv_head, TopicHeadFragment::class.java, null)
                            findViewById<TextView>(R.id.tv_title).text =
                                getString(R.string.topic)
                        }
                        else -> {
                            replace(R.id.fcv_head, SchoolPaperHeadFragment::class.java, null)
                            findViewById<TextView>(R.id.tv_title).text =
                                getString(R.string.school_paper)
                        }
                    }
                    // The list and the head are replaced in one transaction, so they appear
                    // together.
                    commit()
                }

            }
            else -> {
                // The head is added later, when the request answers; the list fragment below is
                // committed without waiting for it.
                getTestDays()
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fmc_paper_list, PaperTabFragment::class.java,
                        bundleOf("layer" to layer))
                    commit()
                }
                // Grades K6 to K9 get one title string, and every other grade, null included, gets
                // the other.
                val title = when (UserInfoBean.globalGrade) {
                    "K6", "K7", "K8", "K9" -> getString(R.string.title_test)
                    else -> getString(R.string.title_hightest)
                }
                findViewById<TextView>(R.id.tv_title).text = title

            }
        }

    }

    /**
     * Requests the remaining days and adds a TitleTestFragment to fcv_head that shows them as
     * digits. It uses add rather than replace, and initView's else branch puts nothing else into
     * that container.
     */
    private fun getTestDays() {
        val methods = BkApiMethods(this)
        val map = BkApiMethods.Paramas()
        methods.getRemainingDays(
            URLConstant.BASE_URL,
            map
        ).subscribe(
            {
                if (it.code == 1) {
                    val day = (it.data as DayLeftBean).leftDays
                    supportFragmentManager.beginTransaction().apply {
                        val head = TitleTestFragment()
                        // Splits the count into decimal digits: 275 gives hundred 2, ten 7 and
                        // digit 5.
                        head.arguments = bundleOf(
                            "hundred" to day / 100,
                            "ten" to (day / 10) % 10,
                            "digit" to day % 10
                        )
                        add(R.id.fcv_head, head)
                        commit()
                    }
                } else {
                    // Any code other than 1 still shows the head, with every digit set to 0.
                    supportFragmentManager.beginTransaction().apply {
                        val head = TitleTestFragment()
                        head.arguments = bundleOf(
                            "hundred" to 0,
                            "ten" to 0,
                            "digit" to 0
                        )
                        add(R.id.fcv_head, head)
                        commit()
                    }
                }
            },
            {
                // On error no head is added. Timeouts and refused connections show the network
                // message, and every other error shows the server message.
                ZenrerenUtils.showShort(
                    this,
                    if (it is TimeoutException
                        || it is SocketTimeoutException
                        || it is ConnectException
                    )
                        getString(R.string.aibk_network_timeout)
                    else
                        getString(R.string.aibk_server_sick)
                )
            }
        )
    }

    /**
     * initView registers iv_back, iv_search and iv_filter; iv_config and iv_reset reach this
     * method only from views registered somewhere else.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.iv_search -> {
                var intent = Intent(this, SearchHistoryActivity_1v1::class.java)
                intent.putExtra("layer", layer)
                startActivity(intent)
            }
            R.id.iv_filter -> {
                // The popup is anchored below view3 with no offset.
                filterPopupWindow.showAsDropDown(
                    findViewById<ImageView>(R.id.view3), 0, 0
                )

            }
            R.id.iv_config -> {
                // Closes the popup first, then passes the current filter fields to
                // SearchActivity_1v1 under these extra names.
                filterPopupWindow.dismiss()
                var intent = Intent(this, SearchActivity_1v1::class.java)
                intent.putExtra("layer", layer)
                intent.putExtra("state", state)
                intent.putExtra("lowDateTime", lowDateTime)
                intent.putExtra("highDateTime", highDateTime)
                intent.putExtra("scoreField", scoreField)
                intent.putExtra("position", selected)
                startActivity(intent)
            }
            R.id.iv_reset -> {
                reset()
            }
        }
    }

    /**
     * Clears both chip groups in the popup and sets the fields back to their starting values.
     */
    private fun reset() {
        filterPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_wcqk).clearCheck()
        filterPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_zdsj).clearCheck()
        scoreField = "0"
        lowDateTime = 0
        highDateTime = 0
        state = -1
    }

    /**
     * The layout has its own back button and title, so the base toolbar is turned off.
     */
    override fun isNeedToolBar(): Boolean {
        return false
    }

    /**
     * checkedId is -1 when a group is left with no chip checked. For rg_wcqk this drops the
     * completion filter; for the other group it drops the time range.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        if (checkedId == -1) {
            if (group.id == R.id.rg_wcqk) {
                //全部时
                state = -1
            } else {
                selected = -1
                lowDateTime = 0
                highDateTime = 0
            }
        } else {
            when (checkedId) {
                // The first completion chip stores -1, the same value as having no chip checked.
                R.id.tv_2_1 -> {
                    state = -1
                }
                R.id.tv_2_2 -> {
                    state = 0
                }
                R.id.tv_2_3 -> {
                    state = 1
                }
                R.id.tv_3_1 -> {
                    selected = 0
                    // All three time chips share the same high bound and differ only in the low
                    // bound's arguments: -7 and -14 in the first slot, or -1 in the second.
                    lowDateTime = FormatUtil.getDateLong(-7, 0, 0, 0, 0)
                    highDateTime = FormatUtil.getDateLong(0, 0, 0, 23, 59)
                }
                R.id.tv_3_2 -> {
                    selected = 1
                    lowDateTime = FormatUtil.getDateLong(-14, 0, 0, 0, 0)
                    highDateTime = FormatUtil.getDateLong(0, 0, 0, 23, 59)
                }
                R.id.tv_3_3 -> {
                    selected = 2
                    lowDateTime = FormatUtil.getDateLong(0, -1, 0, 0, 0)
                    highDateTime = FormatUtil.getDateLong(0, 0, 0, 23, 59)
                }
            }
        }
    }
}
