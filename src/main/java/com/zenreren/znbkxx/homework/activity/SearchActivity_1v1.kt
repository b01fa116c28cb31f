/*
 * Search screen that queries either homework tasks or test papers, chosen by the "isoneonone"
 * extra, and shows the results in one RecyclerView with pull-to-refresh and load-more. Filter
 * values arrive as intent extras and are kept in fields. They are edited through one of two filter
 * popups via onCheckedChanged and are sent with every request, together with the text of the
 * search box. Each search asks for page 1 with a growing page size, so load-more fetches a larger
 * list instead of appending rows. Tapping a paper's print item starts an export chain: storage
 * permission, an optional reminder dialog, an export dialog, a server call for the package
 * address, then a local lookup or a download, and finally a share chooser.
 */
package com.zenreren.znbkxx.homework.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenreren.klgcourseware.utils.SharedPreferencesHelper
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.bean.SearchPaper
import com.zenreren.znbkk.base.bean.SearchPaperList
import com.zenreren.znbkk.base.bean.Task
import com.zenreren.znbkk.base.bean.TaskListBean
import com.zenreren.znbkk.base.helper.SpacesItemDecoration
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.route.AibkAnalysisAnswerSheetActivityUtil
import com.zenreren.znbkk.base.route.AibkExpiredPaperPracticeActivityUtil
import com.zenreren.znbkk.base.route.AibkPaperAnalysisActivityUtil
import com.zenreren.znbkk.base.route.AibkReadyActivityUtil
import com.zenreren.znbkk.base.utils.DateUtil
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.FormatUtil
import com.zenreren.znbkk.base.utils.KeyboardUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.SPUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.adapter.HomeWorkListAdapter
import com.zenreren.znbkxx.homework.adapter.PaperListAdapter_1v1
import com.zenreren.znbkxx.homework.view.ExportTestPaperDialog
import com.zenreren.znbkxx.homework.view.FilterPopupWindow
import com.zenreren.znbkxx.homework.view.FilterPopupWindow_1v1
import com.zenreren.znbkxx.homework.view.ZipLeadingOutRemindDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_search_1v1.*
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.TimeoutException

/**
 *
 * 搜索界面
 */
class SearchActivity_1v1 : BaseActivity(), View.OnClickListener, ChipGroup.OnCheckedChangeListener,
    TextView.OnEditorActionListener, TextWatcher, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Paper results. The list is cleared and refilled on every successful paper search and handed
     * to PaperListAdapter_1v1.
     */
    private var paperList = ArrayList<SearchPaper>()
    /**
     * Homework results, handled the same way as paperList but for HomeWorkListAdapter.
     */
    private var homeworkList = ArrayList<Task>()
    /**
     * Read once in initView and not changed afterwards. It picks the adapter, filter popup,
     * request and search method for the whole life of the screen.
     */
    private var isoneonone: Boolean = false

    /**
     * Only one of the two lateinit adapters is assigned, chosen by isoneonone. Reading the other
     * one would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PaperListAdapter_1v1
    private lateinit var homeworkAdapter: HomeWorkListAdapter
    /**
     * Total number of matches reported by the server. It is compared with pageSize to decide
     * whether load-more stays enabled.
     */
    private var totalCount = 0
    /**
     * Lazy, so the window is built on first access. The paper search success handler reads
     * isShowing, which creates it even if the user never opened it. This activity is passed as all
     * three constructor arguments.
     */
    private val filterPopupWindow: FilterPopupWindow by lazy { FilterPopupWindow(this, this, this) }
    private val filterPopupWindow_1v1: FilterPopupWindow_1v1 by lazy { FilterPopupWindow_1v1(this, this, this) }
    /**
     * "-1" means no layer filter. initChecked maps "0" and "1" to the two type chips of the 1v1
     * popup.
     */
    private var layer = "-1"
    private var keywords = ""
    /**
     * state and completed use -1 for all, 0 for unfinished and 1 for finished, matching the chips
     * in initChecked and onCheckedChanged.
     */
    private var state: Int = -1
    private var completed: Int = -1
    /**
     * Date range sent with paper searches. 0 for both is the all-time value, set by default, by
     * rb_time_all and by iv_reset.
     */
    private var lowDateTime: Long = 0
    private var highDateTime: Long = 0
    /**
     * Sent only with paper searches. iv_reset puts it back to "0", and no chip handled in this
     * class sets it.
     */
    private var scoreField = "0"
    /**
     * Index of the time chip, 0 to 4 as in initChecked. The default -1 from the "position" extra
     * matches no branch, so no time chip is preselected.
     */
    private var selected: Int = -1
    /**
     * Rows requested per search, starting at 10. Refresh resets it to 10 and load-more grows it.
     */
    private var pageSize = 10

    /**
     * Local path of the exported package. It is written by the export callback and by
     * downLoadFileFormUrl, then read back to build the share Uri.
     */
    private var shareFileLocalPath = ""


    override fun setLayout(): Int {
        return com.zenreren.znbkxx.homework.R.layout.activity_search_1v1
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun initView() {
        // Every filter field takes its starting value from the launching intent. The defaults
        // match what iv_reset restores.
        isoneonone = intent.getBooleanExtra("isoneonone", false)
        layer = intent.getStringExtra("layer") ?: "-1"
        keywords = intent.getStringExtra("keywords") ?: ""
        state = intent.getIntExtra("state", -1)
        completed = intent.getIntExtra("completed", -1)
        lowDateTime = intent.getLongExtra("lowDateTime", 0)
        highDateTime = intent.getLongExtra("highDateTime", 0)
        scoreField = intent.getStringExtra("scoreField") ?: "0"
        selected = intent.getIntExtra("position", -1)

        // The text is set before the TextWatcher is attached, so this does not trigger
        // afterTextChanged. The first search is started explicitly at the end of initView.
        edt_search.setText(keywords)
        ibn_search.setOnClickListener(this)
        iv_close.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        edt_search.clearFocus()
        edt_search.setOnEditorActionListener(this)
        edt_search.addTextChangedListener(this)
        // The adapter must exist before the first search, because both success handlers call
        // setNewData on it.
        initRecyclerView()
        if (isoneonone) {
            searchHomeWork()
        } else {
            searchPaper()
        }
    }

    /**
     * Builds the list and its refresh callbacks for the current mode. The two branches differ only
     * in adapter, backing list and search method.
     */
    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_searchlist.layoutManager = linearLayoutManager

        if (isoneonone) {
            homeworkAdapter = HomeWorkListAdapter(homeworkList)
            homeworkAdapter.setOnItemChildClickListener(this)
            // The empty view shows whenever the adapter has no rows. That includes results
            // withheld because permissions were not agreed.
            val view = layoutInflater.inflate(com.zenreren.znbkxx.homework.R.layout.empty_view, null)
            homeworkAdapter.emptyView = view
            rv_searchlist.adapter = homeworkAdapter
            val spaceValues = HashMap<String, Int>()
            spaceValues[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(this, 10f)
            rv_searchlist.addItemDecoration(SpacesItemDecoration(spaceValues))
            // Load-more grows pageSize by 10 while the server reports more rows, otherwise it
            // clamps pageSize to totalCount. Example: with totalCount 25, successive loads ask for
            // 10, 20, then 30. At 30 the success handler sees pageSize >= totalCount and shows no
            // more data.
            swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (totalCount > pageSize) {
                        pageSize += 10
                    } else {
                        pageSize = totalCount
                    }
                    searchHomeWork()
                }

                // Refresh goes back to the first 10 rows. Filters and keywords stay as they are.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageSize = 10
                    searchHomeWork()
                }

            })
        } else {
            adapter = PaperListAdapter_1v1(paperList)
            adapter.setOnItemChildClickListener(this)
            val view = layoutInflater.inflate(com.zenreren.znbkxx.homework.R.layout.empty_view, null)
            adapter.emptyView = view
            rv_searchlist.adapter = adapter
            val spaceValues = HashMap<String, Int>()
            spaceValues[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(this, 10f)
            rv_searchlist.addItemDecoration(SpacesItemDecoration(spaceValues))
            // Same paging rules as the homework branch, driving searchPaper instead.
            swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (totalCount > pageSize) {
                        pageSize += 10
                    } else {
                        pageSize = totalCount
                    }
                    searchPaper()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageSize = 10
                    searchPaper()
                }

            })
        }
    }


    /**
     * 在线作业
     */
    private fun searchHomeWork() {
        // The homework search is skipped entirely when no homework base URL is configured.
        if (URLConstant.HOMEWORK_URL.isEmpty()) {
            return
        }
        val basePresenter = BkApiMethods(this)
        val paramsMap = BkApiMethods.Paramas()
        // Keywords always come from the search box at call time, so typed text replaces the
        // keywords from the intent.
        keywords = edt_search.text.toString()
        paramsMap.put("Layer", layer)
        paramsMap.put("Completed", completed)
        paramsMap.put("KeyWords", keywords)
        // Always page 1. Paging works by enlarging PageSize, so each response replaces the whole
        // list.
        paramsMap.put("PageIndex", 1)
        paramsMap.put("PageSize", pageSize)
        // The same outer school ID is sent under both keys.
        paramsMap.put("SchoolID", UserInfoBean.outerSchoolID)
        paramsMap.put("OutsideSchoolID", UserInfoBean.outerSchoolID)

        basePresenter.getTaskList(URLConstant.HOMEWORK_URL, paramsMap)
                .subscribe({
                    // Code 1 is success. Any other code only ends the refresh and load-more
                    // animations and shows the server's message.
                    when (it.code) {
                        1 -> {
                            // A successful search closes the filter popup, so choosing filters and
                            // confirming ends with the popup dismissed.
                            if (filterPopupWindow_1v1.isShowing) {
                                filterPopupWindow_1v1.dismiss()
                            }
                            // The count drives paging and the returned rows replace the old ones.
                            totalCount = (it.data as TaskListBean).count
                            homeworkList.clear()
                            homeworkList.addAll((it.data as TaskListBean).list)
                            // When the "isAgreePermissions" preference is false or unset,
                            // homeworkList is still filled but the adapter gets null, so only the
                            // empty view shows.
                            if (SharedPreferencesHelper.getBoolean("isAgreePermissions", false) == false) {
                                homeworkAdapter.setNewData(null)
                            } else {
                                homeworkAdapter.setNewData(homeworkList)
                            }
                            swipe_layout.finishRefresh()
                            // Load-more stays enabled only while fewer rows were requested than
                            // exist. Example: pageSize 10 with totalCount 8 disables it and marks
                            // no more data. pageSize 10 with totalCount 25 keeps it on.
                            swipe_layout.setEnableLoadMore(pageSize < totalCount)
                            if (pageSize >= totalCount) {
                                swipe_layout.finishLoadMoreWithNoMoreData()
                            } else {
                                swipe_layout.finishLoadMore()
                            }

                        }
                        else -> {
                            swipe_layout.finishRefresh()
                            swipe_layout.finishLoadMore()
                            ZenrerenUtils.showShort(this, it.msg)
                        }
                    }
                }, {
                    // Errors end both animations. Timeouts and refused connections get the
                    // network-timeout text, and anything else gets the server-error text.
                    swipe_layout.finishRefresh()
                    swipe_layout.finishLoadMore()
                    var sickDesc: String
                    if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
                        sickDesc = getString(R.string.aibk_network_timeout)
                    } else {
                        sickDesc = getString(R.string.aibk_server_sick)
                    }
                    ZenrerenUtils.showShort(this, sickDesc)
                })

    }

    /**
     * 搜索试卷
     */
    private fun searchPaper() {
        // The paper search sends state, the date range and the score field instead of the
        // Completed flag, and names the page parameter PageNumber.
        val basePresenter = BkApiMethods(this)
        val paramsMap = BkApiMethods.Paramas()
        keywords = edt_search.text.toString()
        paramsMap.put("Layer", layer)
        paramsMap.put("State", state)
        paramsMap.put("KeyWords", keywords)
        paramsMap.put("LowDateTime", lowDateTime)
        paramsMap.put("HighDateTime", highDateTime)
        paramsMap.put("ScoreField", scoreField)
        paramsMap.put("PageNumber", 1)
        paramsMap.put("PageSize", pageSize)

        basePresenter.getPapersBySearch(URLConstant.BASE_URL, paramsMap)
                .subscribe({
                    when (it.code) {
                        1 -> {
                            if (filterPopupWindow.isShowing) {
                                filterPopupWindow.dismiss()
                            }
                            totalCount = (it.data as SearchPaperList).count
                            paperList.clear()
                            paperList.addAll((it.data as SearchPaperList).list)
                            if (SharedPreferencesHelper.getBoolean("isAgreePermissions", false) == false) {
                                adapter.setNewData(null)
                            } else {
                                adapter.setNewData(paperList)
                            }
                            swipe_layout.finishRefresh()
                            swipe_layout.setEnableLoadMore(pageSize < totalCount)
                            if (pageSize >= totalCount) {
                                swipe_layout.finishLoadMoreWithNoMoreData()
                            } else {
                                swipe_layout.finishLoadMore()
                            }

                        }
                        else -> {
                            swipe_layout.finishRefresh()
                            swipe_layout.finishLoadMore()
                            ZenrerenUtils.showShort(this, it.msg)
                        }
                    }
                }, {
                    swipe_layout.finishRefresh()
                    swipe_layout.finishLoadMore()
                    var sickDesc: String
                    if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
                        sickDesc = getString(R.string.aibk_network_timeout)
                    } else {
                        sickDesc = getString(R.string.aibk_server_sick)
                    }
                    ZenrerenUtils.showShort(this, sickDesc)
                })

    }

    /**
     * Runs checkPermission on its own thread.
     */
    inner class CheckThread : Thread() {
        override fun run() {
            checkPermission()
        }


    }

    /**
     * Handles the search-bar buttons plus the reset, confirm and close ids. v is asserted
     * non-null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_search, R.id.ibn_search -> {
                // Chips are synced to the current field values before the popup appears, so it
                // opens showing the filters in force.
                initChecked()
                if (isoneonone) {
                    filterPopupWindow_1v1.showAsDropDown(linearLayout, 0, 0)

                } else {
                    filterPopupWindow.showAsDropDown(linearLayout, 0, 0)

                }
            }
            // Reset checks the "all" chips and restores the field defaults for the current mode,
            // but does not search. The new values take effect when iv_config runs a search.
            R.id.iv_reset -> {
                if (isoneonone) {
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_type_all).isChecked = true
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_state_all).isChecked = true
                    layer = "-1"
                    completed = -1
                } else {
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_2_1).isChecked = true
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.rb_time_all).isChecked = true
                    scoreField = "0"
                    lowDateTime = 0
                    highDateTime = 0
                    state = -1
                }

            }
            // Confirm searches with the current filter fields and box text. The popup closes only
            // when that search succeeds.
            R.id.iv_config -> {
                if (isoneonone) {
                    searchHomeWork()
                } else {
                    searchPaper()
                }
            }
            R.id.iv_close -> {
                finish()
            }
        }
    }

    /**
     * Maps field values back to chip selections. Values outside the listed cases leave the group's
     * current check untouched.
     */
    private fun initChecked() {
        if (isoneonone) {
            when (layer) {
                "0" -> {//语法
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_grammar).isChecked = true

                }
                "1" -> {//语言知识
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_language).isChecked = true

                }
                "-1" -> {
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_type_all).isChecked = true

                }
            }
            when (completed) {
                (-1) -> {
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_state_all).isChecked = true

                }
                (0) -> {//未完成
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_unfinished).isChecked = true
                }
                (1) -> {//已完成
                    filterPopupWindow_1v1.contentView.findViewById<Chip>(R.id.rb_finished).isChecked = true
                }
            }
        } else {
            when (state) {
                (-1) -> {
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_2_1).isChecked = true
                }
                (0) -> {//未完成
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_2_2).isChecked = true
                }
                (1) -> {//已完成
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_2_3).isChecked = true
                }
            }

            // In paper mode the time chip is chosen from selected, because the stored timestamps
            // are never mapped back to a chip.
            when (selected) {
                0 -> {//全部时间
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.rb_time_all).isChecked = true
                }
                1 -> {//一周内
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_3_1).isChecked = true
                }
                2 -> {//两周内
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_3_2).isChecked = true
                }
                3 -> {//一月内
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_3_3).isChecked = true
                }
                4 -> {//超过一月
                    filterPopupWindow.contentView.findViewById<Chip>(R.id.tv_3_4).isChecked = true
                }
            }
        }
    }

    /**
     * Called by the popups' chip groups. A Material ChipGroup passes -1 when its single selection
     * is cleared, so this branch resets that group's field to its "all" value.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {

        if (checkedId == -1) {
            when (group.id) {
                R.id.rg_wcqk -> {
                    state = -1
                }
                R.id.rg_zdsj -> {
                    selected = -1
                    lowDateTime = 0
                    highDateTime = 0
                }
                R.id.rg_type -> {
                    layer = "-1"
                }
                R.id.rg_state -> {
                    completed = -1
                }
            }
        } else {
            // Otherwise the checked chip's id sets the matching field. Time chips set selected and
            // the date range together, so initChecked can later restore the chip from selected
            // alone.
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
                R.id.rb_time_all -> {
                    selected = 0
                    lowDateTime = 0
                    highDateTime = 0
                }
                // Each time chip computes its range with FormatUtil.getDateLong when tapped. The
                // range is fixed at tap time and is not recalculated at search time.
                R.id.tv_3_1 -> {
                    selected = 1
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
                // The upper bound here uses the same arguments as the lower bound of tv_3_3, so
                // this range ends where that one begins.
                R.id.tv_3_4 -> {
                    selected = 4
                    lowDateTime = FormatUtil.getDateLong(0, 0, -2, 0, 0)
                    highDateTime = FormatUtil.getDateLong(0, -1, 0, 0, 0)
                }
            }
        }

    }

    /**
     * Any editor action hides the keyboard and is reported as handled, but only IME_ACTION_SEARCH
     * starts a search.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (isoneonone) {
                searchHomeWork()
            } else {
                searchPaper()
            }
        }
        KeyboardUtils.hideSoftKeyboard(this)
        return true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Every non-empty edit starts a new search, so typing sends one request per change. Clearing
     * the box starts none and leaves the old results.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().length > 0) {
            if (isoneonone) {
                searchHomeWork()
            } else {
                searchPaper()
            }
        }
    }

    /**
     * Item child clicks from the result list. The adapter data is cast to a list of SearchPaper
     * and indexed by position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.cl -> {
                val listBean = adapter?.getData() as MutableList<SearchPaper>
                val paperState = listBean[position].state
                //预览试卷
                if (listBean[position].itemType == 0) {

                    val startTimeStamp = DateUtil.getStringToDate(listBean[position].startTime, "yyyy-MM-dd HH:mm:ss")
                    val currentTimeStamp = DateUtil.getCurTimeLong()
                    if (startTimeStamp <= currentTimeStamp) {
                        val paperLayer = listBean[position].layer
                        AibkReadyActivityUtil.launch(this, paperLayer, listBean[position].setID
                                , listBean[position].paperID, listBean[position].paperName, listBean[position].setName, false)

                    } else {
                        ZenrerenUtils.showShort(this, "试卷未开始")
                    }

                } else {
                    // For other item types, state 5 opens expired-paper practice and any other
                    // state opens the paper analysis screen.
                    if (paperState == 5) {
                        AibkExpiredPaperPracticeActivityUtil.launch(this, listBean[position].setID
                                , listBean[position].paperID, listBean[position].paperName
                                , listBean[position].setName, listBean[position].layer)
                    } else {
                        AibkPaperAnalysisActivityUtil.launch(this, listBean[position].setID
                                , listBean[position].paperID, listBean[position].paperName, listBean[position].setName, "1", null)
                    }
                }
            }
            R.id.tv_answeredItemShowPaper -> {//试卷解析
                val listBean = adapter?.getData() as MutableList<SearchPaper>
                val paperState = listBean[position].state

                // The analysis button also sends state 5 to expired practice. Any other state
                // opens the answer-sheet analysis.
                if (paperState == 5) {
                    AibkExpiredPaperPracticeActivityUtil.launch(this, listBean[position].setID
                            , listBean[position].paperID, listBean[position].paperName, listBean[position].setName
                            , listBean[position].layer)
                } else {
                    AibkAnalysisAnswerSheetActivityUtil.launch(this, false, listBean[position].setID
                            , listBean[position].paperID, listBean[position].paperName, listBean[position].setName)
                }
            }
            R.id.ll_print -> {
                // The permission answer arrives later, so the tapped position is kept here for
                // checkPermission and onRequestPermissionsResult to read.
                llPrintPosition = position
                checkPermission()
            }
        }
    }

    /**
     * Index of the row whose print item was tapped, -1 until then.
     */
    private var llPrintPosition = -1

    /**
     * Shows the size-limit reminder unless "isZipLeadingOutRemindSecond" is true. Both buttons
     * dismiss it and continue to the export dialog. Only the no-reminder button stores true, so
     * after confirm the reminder appears again next time.
     */
    private fun showZipLeadingOutRemindDialog(position: Int) {
        val isZipLeadingOutRemind = SPUtils.get("isZipLeadingOutRemindSecond", false) as Boolean
        if (!isZipLeadingOutRemind) {
            val builder = ZipLeadingOutRemindDialog.Builder(this)
            builder.setTitle("温馨提示")
                .setTitleColor(Color.parseColor("#000000"))
                .setMessage("使用第三方App导出时，可能会由于文件大小的限制导致导出失败!")
                .setSureButton("确认") { dialog, which ->
                    dialog.dismiss()
                    SPUtils.put("isZipLeadingOutRemindSecond", false)
                    showExportTestPaperDialog(position)
                }
                .setNoRemindButton("不再提示") { dialog, which ->
                    dialog.dismiss()
                    SPUtils.put("isZipLeadingOutRemindSecond", true)
                    showExportTestPaperDialog(position)
                }.create().show()
        } else {
            showExportTestPaperDialog(position)
        }
    }

    /**
     * The export request starts from the dialog's setRequestDate callback, so no network call
     * happens until the dialog triggers it. The builder is passed along so later steps can dismiss
     * it.
     */
    private fun showExportTestPaperDialog(position: Int) {
        var builder = ExportTestPaperDialog.Builder(this)
        builder.setRequestDate {
            getExportTestPaperZipPath(builder, position)
        }.create().show()
    }

    /**
     * Asks the server for the export package of paperList[position], sending the user, teacher,
     * school and region values from UserInfoBean.
     */
    private fun getExportTestPaperZipPath(mEtpDialog: ExportTestPaperDialog.Builder, position: Int) {
        var basePresenter = BkApiMethods(this)
        var paramsMap = BkApiMethods.Paramas()
        paramsMap.put("SchoolID", UserInfoBean.outerSchoolID)
        paramsMap.put("paperID", paperList[position].paperID)
        paramsMap.put("UserID", UserInfoBean.outerUserID)
        paramsMap.put("Token", UserInfoBean.token)
        paramsMap.put("SetID", paperList[position].setID)
        paramsMap.put("TeacherID", UserInfoBean.TID)
        paramsMap.put("ZsdArea", UserInfoBean.zsdArea)
        paramsMap.put("CityID", UserInfoBean.CityID)
        paramsMap.put("ProvinceID", UserInfoBean.ProvinceID)


        basePresenter.exportPaperPacket(URLConstant.BASE_URL, paramsMap)
                .subscribe({
                    // On code 1, data holds the package address as a string.
                    when (it.code) {
                        1 -> {
                            // File checks and the download run on a new thread, keeping disk and
                            // network work off the main thread.
                            Thread {
                                //截取试卷压缩包 ExportTestPaperPath  试卷包目录
                                var ExportTestPaperPath = Environment.getExternalStorageDirectory().absolutePath
                                        .toString() + "/" + UserInfoBean.outerUserID + "/" + layer
                                //截取试卷压缩包名称  ExportTestPaperUrl 试卷包名称
                                val ExportTestPaperUrl = (it.data as String).substring((it.data as String).lastIndexOf("/"))
                                shareFileLocalPath =
                                        Environment.getExternalStorageDirectory().absolutePath + "/" + ExportTestPaperPath + "/" + ExportTestPaperUrl

                                val file = File(shareFileLocalPath)
                                // An existing local copy is shared straight away. Otherwise the
                                // package is downloaded into the directory and shared from there.
                                if (file.exists()) {

                                    mEtpDialog.dissmissDialog()

                                    val intent = Intent(Intent.ACTION_SEND)
                                    // isSeven also adds the read-permission flag on newer Android
                                    // versions, so it must be called on the same intent that is
                                    // sent.
                                    val uri: Uri = isSeven(File(shareFileLocalPath), intent)
                                    intent.type = "*/*"
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                    startActivity(Intent.createChooser(intent, "分享"))

                                } else {
                                    downLoadFileFormUrl(mEtpDialog, it.data as String, ExportTestPaperPath)
                                }
                            }.start()

                        }
                        else -> {
                            ZenrerenUtils.showShort(this, it.msg)
                        }
                    }
                }, {
                    // Export request failures use the same timeout versus server-error messages as
                    // the searches.
                    var sickDesc: String
                    if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
                        sickDesc = getString(R.string.aibk_network_timeout)
                    } else {
                        sickDesc = getString(R.string.aibk_server_sick)
                    }
                    ZenrerenUtils.showShort(this, sickDesc)
                })
    }

    /**
     * 检查 存储Permission
     */
    private fun checkPermission() {
        // Permission gate for the export chain. If WRITE_EXTERNAL_STORAGE is already granted, it
        // continues directly with the reminder dialog for llPrintPosition.
        val hasPermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Request code 100. The user's answer arrives later through
            // onRequestPermissionsResult, which resumes the export.
            ActivityCompat.requestPermissions(this, permissions, 100)
        } else {
            showZipLeadingOutRemindDialog(llPrintPosition)
        }
    }

    /**
     * Resumes the export for llPrintPosition only when request 100 comes back granted. A denial or
     * an empty result ends the chain without a message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showZipLeadingOutRemindDialog(llPrintPosition)
                }
            }
        }
    }

    /**
     * 从服务器下载文件
     *
     * @param mEtpDialog  导出试卷对话框
     * @param urlLoadPath 压缩包地址
     * @param savaDirPath 保存目录
     * @return 是否下载成功
     */
    private fun downLoadFileFormUrl(mEtpDialog: ExportTestPaperDialog.Builder, urlLoadPath: String, savaDirPath: String): Boolean {
        // Stays false on unmounted storage or any caught exception. It becomes true only after the
        // whole copy finishes and the share chooser has been started.
        var result = false
        //如果没有SD卡,退出
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            return result
        }

        val sdCardDir = Environment.getExternalStorageDirectory()
        val dirFile = File(sdCardDir.absolutePath + File.separator + savaDirPath)
        val ExportTestPaperPath = dirFile.toString() + "/" + urlLoadPath.substring(urlLoadPath.lastIndexOf("/"))


        // Set before the download so the share step below reads it.
        shareFileLocalPath = ExportTestPaperPath
        /** 判断文件夹是否存在，如果不存在则创建 */
        if (!dirFile.exists()) {
            // mkdirs also creates any missing parent directories.
            dirFile.mkdirs()
        }

        val fileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/") + 1)
        val file = File(dirFile, fileName)
        /** 判断文件是否存在，如果不存在则创建 */
        if (!file.exists()) {
            try {
                // An empty file is created first. A failure here is only printed, and
                // FileOutputStream below opens or creates the file anyway.
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        var inputstream: InputStream? = null
        var foutStream: FileOutputStream? = null
        var httpurlconnection: HttpURLConnection? = null

        try {
            val url = URL(urlLoadPath)
            httpurlconnection = url.openConnection() as HttpURLConnection
            httpurlconnection.connect()
            val code = httpurlconnection.responseCode
            if (code == 200) {
            } else {
                ZenrerenUtils.showShort(this, "网络异常，导出试卷失败")
                mEtpDialog.dissmissDialog()
            }
            inputstream = httpurlconnection.inputStream
            foutStream = FileOutputStream(file)
            // Copies in 1024-byte chunks. read returns -1 at end of stream, and only the len bytes
            // actually read are written each pass.
            val bufByte = 1024
            val b = ByteArray(bufByte)
            var len = -1

            /** 根据URL开始循环下载文件  */
            while (true) {
                len = inputstream!!.read(b)
                if (len == -1) {
                    break
                }
                foutStream.write(b, 0, len)
            }
            /** 文件获取转发分享 */

            mEtpDialog.dissmissDialog()
            // The share intent carries the file as EXTRA_STREAM with a wildcard MIME type, and the
            // chooser lets the user pick the target app.
            val intent = Intent(Intent.ACTION_SEND)
            val uri: Uri = isSeven(File(shareFileLocalPath), intent)

            //设置分享的内容类型
            intent.type = "*/*"

            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent, "分享"))

            result = true

        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
            // This method runs on the worker thread from the export callback, so the failure
            // message and dialog dismissal are posted to the UI thread.
            runOnUiThread {
                ZenrerenUtils.showShort(this, "导出试卷失败")
                mEtpDialog.dissmissDialog()
            }
        } finally {
            // Closing in finally releases the stream, the file and the connection whether the copy
            // succeeded or failed.
            try {
                inputstream?.close()
                foutStream?.close()
                httpurlconnection?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * From API 24, sharing a file Uri with another app throws FileUriExposedException. Those
     * versions therefore use a FileProvider content Uri with authority packageName plus
     * ".fileprovider" and grant the receiver read access through the intent flag. Older versions
     * use a plain file Uri.
     */
    private fun isSeven(file: File, intent: Intent): Uri {
        val uri: Uri
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

}
