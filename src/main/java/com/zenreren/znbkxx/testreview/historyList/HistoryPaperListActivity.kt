/*
 * Shows a screen of past papers backed by SmartRefreshLayout. Pull-to-refresh and load-more both
 * call getListData. Load-more does not fetch a new page: it raises currentPageSize by 10 and
 * requests page 1 again at the larger size, so each response replaces the whole adapter list.
 * After every response, the result and the requested size decide the LoadDataLayout state
 * (content, empty or error) and whether load-more stays enabled. Tapping a paper opens its result
 * history.
 */
package com.zenreren.znbkxx.testreview.historyList

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.loaddatalibrary.LoadDataLayout
import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.bean.HistoryPaperItemBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ButtonUtils
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.historyList.adapter.HistoryPaperItemAdapter
import com.zenreren.znbkxx.testreview.resultView.ResultHistoryActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryPaperListActivity: KBaseActivity(), View.OnClickListener {

    companion object{
        fun launch(activity: Activity) {
            activity.startActivity( Intent(activity,HistoryPaperListActivity::class.java))
        }
    }

    private val mViewModel: MarkViewModel by viewModel()
    /**
     * The number of items requested from page 1. It starts at 10, is reset to 10 on refresh, grows
     * by 10 on load-more, and is reduced again if a load-more fails.
     */
    private var currentPageSize = 10
    /**
     * Replaced only by a non-empty successful response. An empty or failed response keeps the
     * previous list here.
     */
    private var historyPaperItemBean:HistoryPaperItemBean? = null
    lateinit var mAdapter: HistoryPaperItemAdapter
    /**
     * dataAction 0 means a refresh and 1 means a load-more. It selects which SmartRefreshLayout
     * finish call is made and how a failure is handled.
     */
    private fun getListData(pagerSize:Int,dataAction: Int) {
        val activity = this
        mViewModel.getHistoryPaperList(1, pagerSize)
            .doOnSubscribe {
            }.bindLifeCycle(this).subscribe({
                // A code other than 1 counts as an error, even though the request itself
                // succeeded.
                if (it.code == 1) {
                    // A totalCount of 0 shows the empty view, and the adapter is not touched.
                    if (it.data.totalCount > 0){
                        historyPaperItemBean = it.data
                        findViewById<LoadDataLayout>(R.id.LoadDataLayoutView).showSuccess()
                        mAdapter.refreshAdapter(historyPaperItemBean)
                    }else {
                        findViewById<LoadDataLayout>(R.id.LoadDataLayoutView).showEmpty("暂无试卷"){image ->
                            if (image != null) {
                                Glide.with(activity).load(R.mipmap.icon_empty_history_paper).into(image)
                            }
                        }
                    }
                } else {
                    findViewById<LoadDataLayout>(R.id.LoadDataLayoutView).showError("暂无试卷"){image ->
                        if (image != null) {
                            Glide.with(activity).load(R.mipmap.icon_empty_history_paper).into(image)
                        }
                    }
                }
                if (dataAction == 0){
                    findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).finishRefresh(600)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).finishLoadMore(600)
                }

                // Load more stays enabled only while fewer items were requested than exist
                Handler().postDelayed({
                    if (historyPaperItemBean != null){
                        // For example, requesting 20 when totalCount is 15 disables load-more,
                        // while requesting 20 when totalCount is 30 keeps it enabled.
                        if (pagerSize >= historyPaperItemBean!!.totalCount){
                            findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).setEnableLoadMore(false)
                        }else{
                            findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).setEnableLoadMore(true)
                        }
                    }else{
                        findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).setEnableLoadMore(false)
                    }
                }, 600)
            }, {
                if (dataAction == 0){
                    findViewById<LoadDataLayout>(R.id.LoadDataLayoutView).showError("暂无试卷"){image ->
                        if (image != null) {
                            Glide.with(activity).load(R.mipmap.icon_empty_history_paper).into(image)
                        }
                    }
                    findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).finishRefresh(600)
                }else{
                    // Undoes the +10 made by the load-more listener. For example, a failed step
                    // from 20 to 30 returns to 20, so the next load-more asks for 30 again.
                    currentPageSize -= 10
                    findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).finishLoadMore(600)
                }
            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_history_review_list
    }

    override fun initData() {
    }

    override fun initView() {
        ButtonUtils.addClickScale(findViewById<ImageView>(R.id.IvBack))
        findViewById<ImageView>(R.id.IvBack).setOnClickListener(this)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.RvHistoryReviewList).layoutManager = layoutManager
        mAdapter = HistoryPaperItemAdapter(this)
        mAdapter.setClickListener(object : HistoryPaperItemAdapter.OnClickListener{
            override fun clickWhichPaper(paperId: String) {
                goToResultActivity(paperId)
            }
        })
        findViewById<RecyclerView>(R.id.RvHistoryReviewList).adapter = mAdapter

        // The refresh that starts after 500 ms calls the refresh listener registered just below,
        // which loads the first 10 items.
        findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).autoRefresh(500)
        findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).setOnRefreshListener {
            currentPageSize = 10
            getListData(currentPageSize,0)
        }
        findViewById<SmartRefreshLayout>(R.id.SRefreshLayout).setOnLoadMoreListener {
            currentPageSize += 10
            getListData(currentPageSize,1)
        }
    }

    private fun goToResultActivity(paperId: String) {
        ResultHistoryActivity.launch(this, isCheckFromPractice = false, recordSheetId = paperId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }
        }
    }
}
