/*
 * Hosts a MyWorkFragment that lists papers filtered by two values, layer and state. Both start
 * from the launching intent and can be changed with chips in a PaperSearchPopupWindow. initView
 * reads the extras, builds the fragment with them as arguments, adds it, presets the popup's chips
 * to match and routes pull-to-refresh and load-more to the fragment. Chip changes only update the
 * fields through onCheckedChanged; the fragment is queried again only when refresh runs, from the
 * iv_config button or a pull. onClick also handles the ids iv_reset and iv_config, which this
 * class does not register itself.
 */
package com.zenreren.znbkxx.homework.activity

import android.os.Bundle
import android.view.View

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.fragment.MyWorkFragment
import com.zenreren.znbkxx.homework.view.PaperSearchPopupWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_new_paper_list.*

class NewPaperListActivity : BaseActivity(), View.OnClickListener,
    ChipGroup.OnCheckedChangeListener {


    // Created in initView with the starting layer and state; refresh and loadMore on the swipe
    // layout are forwarded to it.
    private lateinit var fmtMyWork: MyWorkFragment
    private lateinit var paperSearchPopupWindow: PaperSearchPopupWindow


    // "-1" stands for the first type chip, and state -1 for the first completion chip, as
    // setFilter and reset both show.
    private var layer = "-1"
    private var state: Int = -1

    override fun setLayout(): Int {
        return R.layout.activity_new_paper_list
    }

    // Uses add rather than replace, and fmtMyWork must already be assigned when this is called.
    fun setFragment() {
        val tran = supportFragmentManager.beginTransaction()
        tran.add(R.id.fmc_paper_list, fmtMyWork)
        tran.commit()
    }

    override fun initView() {
        iv_back.setOnClickListener(this)
        iv_filter.setOnClickListener(this)
        layer = intent.getStringExtra("layer")
        // If the extra is absent, state falls back to -1.
        state = intent.getIntExtra("state", -1)
        // Must exist before setFilter, which reads its contentView.
        paperSearchPopupWindow = PaperSearchPopupWindow(this, this, this)
        fmtMyWork = MyWorkFragment().apply {
            arguments = Bundle().apply {
                putString("layer", layer)
                putInt("state", state)
            }
        }
        setFragment()
        setFilter()
        swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                fmtMyWork.loadMore()
            }

        })
    }

    // Passes the fields' current values, so any chip changes made since the last load take effect
    // only here.
    fun refresh() {
        fmtMyWork.refresh(layer, state)
    }


    // Chip positions do not follow the numbers. For example, "7" checks child 3 and "5" checks
    // child 5 of rg_type. A layer value that is not listed checks nothing.
    private fun setFilter() {
        paperSearchPopupWindow.contentView.let {
            when (layer) {
                "3" -> (it.findViewById<ChipGroup>(R.id.rg_type).getChildAt(1) as Chip).isChecked =
                    true
                "4" -> (it.findViewById<ChipGroup>(R.id.rg_type).getChildAt(2) as Chip).isChecked =
                    true
                "5" -> (it.findViewById<ChipGroup>(R.id.rg_type).getChildAt(5) as Chip).isChecked =
                    true
                "6" -> (it.findViewById<ChipGroup>(R.id.rg_type).getChildAt(4) as Chip).isChecked =
                    true
                "7" -> (it.findViewById<ChipGroup>(R.id.rg_type).getChildAt(3) as Chip).isChecked =
                    true
                "-1" -> (it.findViewById<ChipGroup>(R.id.rg_type).getChildAt(0) as Chip).isChecked =
                    true
                "9" -> (it.findViewById<ChipGroup>(R.id.rg_type).getChildAt(6) as Chip).isChecked =
                    true
            }
            // A state other than -1, 0 or 1 leaves rg_wcqk as it was.
            when (state) {
                -1 -> (it.findViewById<ChipGroup>(R.id.rg_wcqk).getChildAt(0) as Chip).isChecked =
                    true
                0 -> (it.findViewById<ChipGroup>(R.id.rg_wcqk).getChildAt(1) as Chip).isChecked =
                    true
                1 -> (it.findViewById<ChipGroup>(R.id.rg_wcqk).getChildAt(2) as Chip).isChecked =
                    true
            }
        }
    }

    // Clears both groups, checks the first chip in each, and then sets the fields directly to
    // their all values. It does not reload; the list changes only when iv_config calls refresh.
    private fun reset() {
        paperSearchPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_wcqk).clearCheck()
        paperSearchPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_type).clearCheck()
        (paperSearchPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_wcqk).getChildAt(0) as Chip).isChecked =
            true
        (paperSearchPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_type).getChildAt(0) as Chip).isChecked =
            true
        layer = "-1"
        state = -1
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_reset -> {
                reset()
            }
            R.id.iv_config -> {
                // Closes the popup first, then reloads using the selected layer and state.
                paperSearchPopupWindow.dismiss()
                refresh()
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_filter -> {
                // Drops the popup below view_head with no offset.
                paperSearchPopupWindow.showAsDropDown(view_head, 0, 0)
            }
        }
    }

    // One handler serves both chip groups. The tv_2_* ids set state, and rb_type_all and tv_3_*
    // set layer, for example tv_3_3 gives "7". Any other id leaves both fields unchanged.
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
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

    override fun isNeedToolBar(): Boolean {
        return false
    }

}
