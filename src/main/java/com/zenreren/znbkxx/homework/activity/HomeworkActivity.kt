/*
 * Shows the user's homework tasks from one paged request, a header fragment and a filter popup,
 * and routes taps on a task to either the answering screen or the answer-sheet analysis. Paging
 * works by enlarging pageSize and always asking for page 1, so each response replaces the whole
 * list. onResume triggers every load after the first, and pull-to-refresh and load-more trigger
 * the rest. The filter popup only collects layer and completed and hands them to the search
 * screen; the list request here always sends -1 for both.
 */
package com.zenreren.znbkxx.homework.activity

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.chip.ChipGroup
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.bean.Task
import com.zenreren.znbkk.base.bean.TaskListBean
import com.zenreren.znbkk.base.helper.SpacesItemDecoration
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.route.AibkAnalysisAnswerSheetActivity_1v1Util
import com.zenreren.znbkk.base.route.AibkReadyActivityUtil
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.adapter.HomeWorkListAdapter
import com.zenreren.znbkxx.homework.fragment.HomeWorkHeadFragment
import com.zenreren.znbkxx.homework.view.FilterPopupWindow_1v1
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_homework.*
import kotlinx.android.synthetic.main.empty_view.view.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class HomeworkActivity : BaseActivity(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
    ChipGroup.OnCheckedChangeListener {
    private val homeWorkList: MutableList<Task> = mutableListOf()
    private lateinit var homeWorkListAdapter: HomeWorkListAdapter
    /**
     * Number of tasks requested from page 1; it starts at 10, grows by 10 on each load-more and
     * goes back to 10 on refresh.
     */
    var pageSize = 10
    /**
     * Server-side task count from the last successful response, compared with pageSize to decide
     * whether load-more stays enabled.
     */
    var totalCount = 0
    /**
     * Filter chosen in the popup: -1 for all, 1 for finished, 0 for unfinished.
     */
    private var completed = -1
    /**
     * Layer filter kept as a string, "-1" for all, "0" or "1" for the two types.
     */
    private var layer: String = "-1"
    override fun isNeedToolBar(): Boolean = false

    override fun setLayout(): Int = R.layout.activity_homework

    override fun initView() {
        iv_back.setOnClickListener(this)
        iv_search.setOnClickListener(this)
        iv_filter.setOnClickListener(this)
        initFragment()
        initHomeWorkList()
    }

    private fun initFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fcv, HomeWorkHeadFragment::class.java, null)
            .commit()
    }

    private fun initHomeWorkList() {
        val layoutManager = LinearLayoutManager(this)
        rv_homework.layoutManager = layoutManager
        val spacesItemDecoration = SpacesItemDecoration(hashMapOf<String, Int>().apply {
            put(SpacesItemDecoration.TOP_SPACE, DensityUtils.dp2px(this@HomeworkActivity, 10f))
        })
        rv_homework.addItemDecoration(spacesItemDecoration)
        homeWorkListAdapter = HomeWorkListAdapter(homeWorkList).apply {
            setHeaderFooterEmpty(false, true)
            emptyView = layoutInflater.inflate(R.layout.empty_view, null).apply {
                iv_empty.setImageResource(R.mipmap.icon_empty_1v1)
            }
            setOnItemChildClickListener(this@HomeworkActivity)
            setOnItemClickListener(this@HomeworkActivity)
        }
        rv_homework.adapter = homeWorkListAdapter
        swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Loading more enlarges the page and reloads it from the first page
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With totalCount 25, successive load-mores give pageSize 20 and then 30; once 30
                // is at least 25, the response handler turns load-more off.
                pageSize = if (totalCount > pageSize) pageSize + 10 else totalCount
                getHomeWorkList()

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageSize = 10
                getHomeWorkList()

            }
        })
    }

    private fun getHomeWorkList() {
        if (URLConstant.HOMEWORK_URL.isEmpty()) return
        BkApiMethods(this).getTaskList(URLConstant.HOMEWORK_URL, BkApiMethods.Paramas().apply {
            put("KeyWords", "")
            put("Layer", -1)
            put("Completed", -1)
            // PageIndex is fixed at 1 because the growing PageSize already covers every earlier
            // page.
            put("PageIndex", 1)
            put("PageSize", pageSize)
            put("SchoolID", UserInfoBean.outerSchoolID)
            put("OutsideSchoolID", UserInfoBean.outerSchoolID)
        }).subscribe({
            // Only code 1 counts as success; otherwise the server message is shown, and totalCount
            // and the list keep their old values.
            if (it.code == 1) {
                totalCount = (it.data as TaskListBean).count
                // The list is cleared because each response holds every task from the start, not
                // just the next page.
                homeWorkList.clear()

                homeWorkListAdapter.removeAllFooterView()
                homeWorkList.addAll((it.data as TaskListBean).list)
                homeWorkListAdapter.setNewData(homeWorkList)
            } else
                ZenrerenUtils.showShort(this, it.msg)
            // This runs after success and after a non-1 code alike, so the refresh spinner stops
            // either way.
            swipe_layout.finishRefresh()
            // Load-more stays enabled only while fewer items were asked for than exist; with
            // pageSize 10 and totalCount 8, it is turned off and the no-more-data footer is shown.
            swipe_layout.setEnableLoadMore(pageSize < totalCount)
            if (pageSize >= totalCount)
                swipe_layout.finishLoadMoreWithNoMoreData()
            else
                swipe_layout.finishLoadMore()
        }, {
            // Timeouts and failed connections get the network message, and any other error gets
            // the server message.
            ZenrerenUtils.showShort(
                this,
                if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) getString(R.string.aibk_network_timeout) else getString(
                    R.string.aibk_server_sick
                )
            )
            // Passing false ends both the refresh and the load-more animations as failed.
            swipe_layout.finishRefresh(false)
            swipe_layout.finishLoadMore(false)
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.iv_search -> startActivity(
                Intent(
                    this,
                    SearchHistoryActivity_1v1::class.java
                ).apply {
                    putExtra("isoneonone", true)
                }
            )
            // The first tap here creates the popup through the lazy delegate, and it drops down
            // under the toolbar.
            R.id.iv_filter -> filterPopupWindow.showAsDropDown(iv_toolbar, 0, 0)
            R.id.iv_reset -> {
                filterPopupWindow.contentView.findViewById<ChipGroup>(R.id.rg_type).check(0)
                filterPopupWindow.contentView.findViewById<RadioGroup>(R.id.rg_state).check(0)
                // These values match the "all" choices in onCheckedChanged, so a reset clears both
                // filters.
                layer = "-1"
                completed = -1
            }
            R.id.iv_config -> {
                // Confirming the filter opens the search screen with the chosen values rather than
                // reloading this list.
                filterPopupWindow.dismiss()
                startActivity(
                    Intent(this, SearchActivity_1v1::class.java).apply {
                        putExtra("layer", layer)
                        putExtra("isoneonone", true)
                        putExtra("completed", completed)
                    }
                )
            }
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter is asserted non-null, and each tap reads the Task at the tapped position of
        // its data.
        val data = adapter!!.data
        when (view?.id) {
            R.id.tv_answer -> {
                AibkReadyActivityUtil.launch(
                    this,
                    (data[position] as Task).layer,
                    (data[position] as Task).setID,
                    (data[position] as Task).paperID,
                    (data[position] as Task).paperName,
                    "",
                    true
                )
            }
            R.id.tv_detail -> {
                // The same launch as an itemType 1 row tap in onItemClick.
                AibkAnalysisAnswerSheetActivity_1v1Util.launch(
                    this,
                    false,
                    (data[position] as Task).setID,
                    (data[position] as Task).paperID,
                    (data[position] as Task).paperName,
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // itemType 0 opens the answering screen and 1 opens the analysis, matching the tv_answer
        // and tv_detail buttons; any other type does nothing.
        when ((adapter!!.data[position] as Task).itemType) {
            0 ->
                AibkReadyActivityUtil.launch(
                    this,
                    (adapter.data[position] as Task).layer,
                    (adapter.data[position] as Task).setID,
                    (adapter.data[position] as Task).paperID,
                    (adapter.data[position] as Task).paperName,
                    "",
                    true
                )
            1 ->
                AibkAnalysisAnswerSheetActivity_1v1Util.launch(
                    this,
                    false,
                    (adapter.data[position] as Task).setID,
                    (adapter.data[position] as Task).paperID,
                    (adapter.data[position] as Task).paperName,
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every load after the first starts here, including the one on first display, so returning
        // from a task reloads the list with the current pageSize.
        getHomeWorkList()
    }

    /**
     * The popup is built on first use, with this activity passed for all three constructor
     * arguments.
     */
    private val filterPopupWindow: FilterPopupWindow_1v1 by lazy {
        FilterPopupWindow_1v1(
            this,
            this,
            this
        )
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // One handler serves both the type and the state choices; each id updates only its own
        // field, and unknown ids change nothing.
        when (checkedId) {
            R.id.rb_type_all ->
                layer = "-1"
            R.id.rb_grammar ->
                layer = "0"
            R.id.rb_language ->
                layer = "1"
            R.id.rb_state_all ->
                completed = -1
            R.id.rb_finished ->
                completed = 1
            R.id.rb_unfinished ->
                completed = 0
        }
    }
}
