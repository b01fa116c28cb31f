/*
 * Shows a pull-to-refresh list of wrong questions that grows by re-requesting page 1 with a larger
 * page size rather than fetching further pages. Refresh and load-more only change pageSize and
 * then call initNewWrongQues, whose success handler replaces the shared list wholesale, hands it
 * to the adapter and sets the footer state from pageSize against totalCount. Tapping a row or one
 * of its child views opens the same question screen.
 */
package com.zenreren.aikfc.oneonone

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.NewWrongQues
import com.zenreren.aikfc.base.bean.NewWrongQuesBean
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.route.AibkQuesWrongActivityUtil
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.aibk_activity_newwrongques.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class NewWrongQuesActivity : BaseActivity(), OnItemClickListener,
    OnItemChildClickListener {
    lateinit var adapter: NewWrongQuesAdapter
    /**
     * Total reported by the last successful response; stays 0 until one arrives.
     */
    var totalCount = 0
    /**
     * Backing list shared with the adapter; every successful response clears and refills it.
     */
    val list = mutableListOf<NewWrongQues>()
    var pageSize = 10
    override fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_title.text = "更多错题"
        initRecyclerView()
        initNewWrongQues()
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_newwrongques
    }

    private fun initRecyclerView() {
        rv.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        adapter = NewWrongQuesAdapter(1, list)
        // Shown by the adapter while the list has no items, e.g. before the first response or when
        // the server returns none.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.empty_view, null))
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
        rv.adapter = adapter
        rv.addItemDecoration(SpacesItemDecoration(hashMapOf(Pair(SpacesItemDecoration.TOP_SPACE, DensityUtils.dp2px(this, 10f)))))
        swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh drops back to the first 10 items.
                pageSize =10
                initNewWrongQues()
            }

            // loading more enlarges the single requested page, capped at the total count
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With totalCount 25 the sizes go 10, 20, 30; once 30 is requested, the check
                // after the response sees 30 >= 25 and turns load-more off.
                pageSize = if (totalCount > pageSize) pageSize + 10 else totalCount
                initNewWrongQues()
            }
        })
    }

    private fun initNewWrongQues() {
        val httpClient = BkApiMethods(this)
        val params = BkApiMethods.Paramas()
        // Page index is always 1, so each request refetches every item from the start up to
        // pageSize.
        params["PageIndex"] = 1
        params["PageNum"] = pageSize
        httpClient.getNewWrongQues(URLConstant.BASE_URL_CNT, params).subscribe({
            if (it.code == 1) {
                totalCount = (it.data as NewWrongQuesBean).totalCount
                // Clearing before adding keeps rows from being duplicated, since each response
                // already holds all earlier items.
                list.clear()
                list.addAll((it.data as NewWrongQuesBean).newWrongQues)
                adapter.setList(list)
                swipe_layout.finishRefresh()
                // Load-more stays enabled only while fewer items than the total have been
                // requested.
                swipe_layout.setEnableLoadMore(pageSize < totalCount)
                if (pageSize >= totalCount) {
                    swipe_layout.finishLoadMoreWithNoMoreData()
                } else {
                    swipe_layout.finishLoadMore()
                }
            } else {
                // On a non-success code the server message is shown and both indicators are
                // stopped so neither spinner keeps running.
                ZenrerenUtils.showShort(this, it.msg)
                swipe_layout.finishRefresh()
                swipe_layout.finishLoadMore()
            }
        }, {
            // Timeouts and connection failures show the network message; any other error shows the
            // server message.
            ZenrerenUtils.showShort(this, if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
                getString(R.string.aibk_network_timeout)
            } else {
                getString(R.string.aibk_server_sick)
            })
            swipe_layout.finishRefresh()
            swipe_layout.finishLoadMore()
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Passes the tapped position and the adapter's whole data list, with mode 1, to the
        // question screen.
        AibkQuesWrongActivityUtil.launchA(this, position, adapter?.data as ArrayList<NewWrongQuesBean>, 1)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A child click inside a row navigates exactly like a row click.
        AibkQuesWrongActivityUtil.launchA(this, position, adapter?.data as ArrayList<NewWrongQuesBean>, 1)
    }
}
