/*
 * Shows the user's past papers in a pull-to-refresh list and opens a paper's analysis result when
 * one is tapped. Paging raises the size passed to getHistoryPaperList by 10 per load-more while
 * the first argument stays 1, and each response is handed whole to the adapter. The refresh and
 * load-more listeners both call getListData. That method switches the loading layout between
 * success, empty and error, and ends the matching animation. After a delay, it enables load-more
 * only if the requested size is still below totalCount.
 */
package com.zenreren.aikfc.testreview.historyList

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.HistoryPaperItemBean
import com.zenreren.aikfc.base.bean.PaperA
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.historyList.adapter.HistoryPaperItemAdapter
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisResultActivity

import kotlinx.android.synthetic.main.activity_history_review_list.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryPaperListActivity : KBaseActivity() ,  View.OnClickListener{
    /**
     * Created in initView before any fetch can start, because getListData uses it in its success
     * path.
     */
    lateinit var mAdapter: HistoryPaperItemAdapter

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, HistoryPaperListActivity::class.java))
        }
    }

    /**
     * The size requested on the next fetch. Refresh resets it to 10 and each load-more adds 10, so
     * after two load-mores it is 30.
     */
    private var currentPageSize = 10

    private val mViewModel: MarkViewModel by viewModel()
    /**
     * Holds the last response whose totalCount was above 0. Empty or failed fetches leave it
     * unchanged, and the delayed load-more check reads it.
     */
    private var historyPaperItemBean: HistoryPaperItemBean? = null


    override fun initData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_history_review_list
    }

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        var mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        RvHistoryReviewList.layoutManager = mLayoutManager

        mAdapter = HistoryPaperItemAdapter(this)
        mAdapter.setClickListener(object : HistoryPaperItemAdapter.OnClickListener {
            override fun clickWhichPaper(paperBean: PaperA) {
                goToResultActivity(paperBean)
            }

        })
        RvHistoryReviewList.adapter = mAdapter

        // This automatic refresh makes the first load; no other code fetches data when the screen
        // opens, since initData is empty.
        SRefreshLayout.autoRefresh(500)
        SRefreshLayout.setOnRefreshListener {
            // dataAction 0 marks a refresh and 1 a load-more; getListData uses it to choose which
            // animation to finish.
            currentPageSize = 10
            getListData(currentPageSize, 0)
        }
        SRefreshLayout.setOnLoadMoreListener {
            currentPageSize += 10
            getListData(currentPageSize, 1)

        }

    }

    private fun getListData(pageSize: Int, dataAction: Int) {
        mViewModel.getHistoryPaperList(1, pageSize)
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({
                // Only code 1 counts as success. Any other code shows the error layout, even
                // though the request itself completed.
                if (it.code == 1) {
                    if (it.data.totalCount > 0) {
                        historyPaperItemBean = it.data
                        LoadDataLayoutView.showSuccess()
                        mAdapter.refreshAdapter(historyPaperItemBean)
                    } else {
                        LoadDataLayoutView.showEmpty("暂无历史记录") {
                            // The empty-state callback may pass a null ImageView, so the image is
                            // loaded only when the view exists.
                            if (it != null) {
                                Glide.with(this)
                                    .load(R.mipmap.icon_empty_history_paper).into(it)
                            }
                        }
                    }
                } else {
                    LoadDataLayoutView.showError("暂无历史记录") {
                        if (it != null) {
                            Glide.with(this)
                                .load(R.mipmap.icon_empty_history_paper).into(it)
                        }
                    }
                }
                // The animation is finished whether the response was success, empty or error.
                if (dataAction == 0) {
                    SRefreshLayout.finishRefresh(600)
                } else {
                    SRefreshLayout.finishLoadMore(600)
                }

                // Enable load-more only while fewer items than the total have been requested
                Handler().postDelayed(
                    {
                        if (historyPaperItemBean != null) {
                            // This runs after the same 600 ms delay as the finish calls. With
                            // totalCount 25, a refresh requests 10, which is below 25, so
                            // load-more stays on. After two load-mores the request is 30, which is
                            // at least 25, so load-more is turned off.
                            if (pageSize >= historyPaperItemBean!!.totalCount) {
                                SRefreshLayout.setEnableLoadMore(false)
                            } else {
                                SRefreshLayout.setEnableLoadMore(true)
                            }
                        } else {
                            // No non-empty response has arrived yet, so there is nothing to page
                            // through.
                            SRefreshLayout.setEnableLoadMore(false)
                        }
                    }, 600
                )

            }, {
                // Network failure shows the error layout and ends the animation, but leaves
                // load-more in whatever state it was in.
                LoadDataLayoutView.showError("暂无历史记录") { iv ->
                    if (iv != null) {
                        Glide.with(this)
                            .load(R.mipmap.icon_empty_history_paper).into(iv)
                    }
                }
                if (dataAction == 0) {
                    SRefreshLayout.finishRefresh(600)
                } else {
                    SRefreshLayout.finishLoadMore(600)
                }
            })
    }

    /**
     * Opens the analysis result by the tapped paper's id and name, with the flag set to true.
     */
    private fun goToResultActivity(paperBean: PaperA) {
        AibkAnalysisResultActivity.launch(this, paperBean.paperID, paperBean.paperName, true)

    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }
        }
    }
}
