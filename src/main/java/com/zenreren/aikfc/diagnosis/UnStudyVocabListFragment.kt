/*
 * Shows one group of a student's unstudied vocabulary, chosen by the "type" argument, as a paged
 * list inside a refresh layout. initView connects the adapter to the shared vocabList and the
 * refresh and load-more callbacks, then loads page 1. Every load goes through
 * getStuUnStudyVocabInfoList, which sends zsd, type and the current page. The answer picks the
 * count and row list that match type, grows vocabList page by page, and turns load-more off once
 * the loaded count reaches the server's total. Errors and codes other than 1 only show a message
 * and stop both spinners.
 */
package com.zenreren.aikfc.diagnosis

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.Vocab
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import com.rxjava.rxlife.RxLife
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_unstudy_vocab.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class UnStudyVocabListFragment : BaseFragment() {

    private lateinit var adapter: UnStudyVocabListAdapter
    /**
     * Count reported by the server for the current type; after every answer the loaded row count
     * is compared against it to decide whether paging may go on.
     */
    private var totalSize = 0
    /**
     * Page number sent as Page, starting at 1; refresh resets it and load-more advances it before
     * the request is made.
     */
    private var page = 1
    private val zsd by lazy { arguments?.getString("zsd") }
    /**
     * Read from the arguments: 0 selects the first vocabulary group, 1 the second, and any other
     * value the third. It is null when the fragment has no arguments, and then type!! in initView
     * throws.
     */
    private val type by lazy { arguments?.getInt("type") }
    private val vocabList = ArrayList<Vocab>()

    override fun initView(view: View) {

        // The adapter is handed the same vocabList instance that the page answers later clear
        // and append to.
        adapter = UnStudyVocabListAdapter(type!!, vocabList)
        rv_vocab.layoutManager = LinearLayoutManager(requireContext())
        rv_vocab.adapter = adapter

        swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh goes back to page 1; the list is emptied when page 1 answers, so a
                // failed refresh keeps the old rows.
                page = 1
                getStuUnStudyVocabInfoList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page moves on only while the loaded row count does not exceed totalSize;
                // otherwise the same page is requested again.
                if (vocabList.size <= totalSize) {
                    page++
                }
                getStuUnStudyVocabInfoList()
            }
        })

        getStuUnStudyVocabInfoList()
    }

    /**
     * Requests the page currently held in page for zsd and type, then updates the header, the rows
     * and the refresh layout from the answer. It never changes page itself, so callers must set it
     * first.
     */
    @SuppressLint("CheckResult")
    fun getStuUnStudyVocabInfoList() {
        val methods = BkApiMethods(requireContext())
        val paramas = BkApiMethods.Paramas()
        paramas.put("ZsdArea", zsd)
        paramas.put("VocabType", type)
        paramas.put("Page", page)
        methods.getStuUnStudyVocabInfoList(URLConstant.DIGNOSE_URL, paramas)
            // Disposed with the view, so no answer reaches a page whose view is gone.
            .`as`(RxLife.`as`(viewLifecycleOwner))
            .subscribe({
                // Only code 1 counts as success; data is then taken to be present, because each
                // use forces it with !!.
                if (it.code == 1) {
                    tv_total.setTextColor(
                        when (type) {
                            0 -> {
                                Color.parseColor("#00afff")
                            }
                            1 -> {
                                Color.parseColor("#22d7bb")
                            }
                            else -> {
                                Color.parseColor("#999999")
                            }
                        }
                    )
                    tv_total.text = when (type) {
                        0 -> {
                            "常考词汇(${it.data!!.firstVocab}个)"
                        }
                        1 -> {
                            "次常考词汇(${it.data!!.secondVocab}个)"
                        }
                        else -> {
                            "不常考词汇(${it.data!!.thirdVocab}个)"
                        }
                    }
                    // This uses the same type switch as the header, so the count shown and the
                    // limit that ends paging always come from the same field.
                    totalSize = when (type) {
                        0 -> {
                            it.data!!.firstVocab
                        }
                        1 -> {
                            it.data!!.secondVocab
                        }
                        else -> {
                            it.data!!.thirdVocab
                        }
                    }
                    // This appends rather than replaces, so pages build on each other. For
                    // example, two pages of 20 rows leave 40 entries. Page 1 starts anew.
                    if (page == 1) vocabList.clear()
                    vocabList.addAll(
                        when (type) {
                            0 -> {
                                it.data!!.firstVocabList
                            }
                            1 -> {
                                it.data!!.secondVocabList
                            }
                            else -> {
                                it.data!!.thirdVocabList
                            }
                        }
                    )
                    adapter.setList(vocabList)
                    swipe_layout.finishRefresh()
                    // For example, with type 1, secondVocab 45 and 20 rows a page, pages 1 and 2
                    // give 40 rows, so load-more stays on; page 3 brings the count to 45, which
                    // meets the total, and the layout is told there is no more data.
                    swipe_layout.setEnableLoadMore(vocabList.size < totalSize)
                    if (vocabList.size >= totalSize) {
                        swipe_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        swipe_layout.finishLoadMore()
                    }
                } else {
                    // A code other than 1 shows the server message and ends the refresh and
                    // load-more. The list is left as it was.
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                    swipe_layout.finishRefresh()
                    swipe_layout.finishLoadMore()
                }
            }, {
                // Timeouts and failed connections show the network message; any other error shows
                // the server message. The rows are left as they were.
                val errMsg = when (it) {
                    is TimeoutException, is SocketTimeoutException, is ConnectException -> {
                        getString(R.string.aibk_network_timeout)
                    }
                    else -> {
                        getString(R.string.aibk_server_sick)
                    }
                }
                ZenrerenUtils.showShort(requireContext(), errMsg)
                swipe_layout.finishRefresh()
                swipe_layout.finishLoadMore()
            })
    }

    /**
     * Layout that provides the rv_vocab, swipe_layout and tv_total views used above.
     */
    override fun createLayout(): Int {
        return R.layout.fragment_unstudy_vocab
    }
}
