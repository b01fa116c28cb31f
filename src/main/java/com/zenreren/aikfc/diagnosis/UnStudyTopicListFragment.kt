/*
 * Shows one group of topic entries for a zsd area as a paged list with pull-to-refresh and
 * load-more, the group chosen by the "type" argument. initView builds the list, attaches the empty
 * view, wires the refresh listener and starts the first fetch. Both gestures set page and call the
 * same fetch. A successful answer sets the header colour and text, updates totalSize, fills
 * topicList, and then uses the list size to decide whether load-more stays on. Every answer,
 * success or failure, stops the refresh and load-more indicators.
 */
package com.zenreren.aikfc.diagnosis

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.TopicZsd
import com.zenreren.aikfc.base.bean.UnstudyTopicInfo
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import com.rxjava.rxlife.RxLife
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class UnStudyTopicListFragment : BaseFragment() {
    /**
     * This is read once from the arguments and sent as ZsdArea with every request. It is null when
     * the argument is absent.
     */
    private val zsd by lazy {
        arguments?.getString("zsd")
    }
    /**
     * This selects the group: 0 is the first, 1 the second, and any other value the third. It
     * picks the colour, label, total and row list from each answer and is sent as VocabType.
     * initView dereferences it with !!, so the fragment must have arguments.
     */
    private val type by lazy {
        arguments?.getInt("type")
    }
    /**
     * This is the page number sent with each request. The answer for page 1 replaces topicList,
     * while any other page extends it.
     */
    private var page = 1
    private val topicList = mutableListOf<TopicZsd>()
    private lateinit var adapter: UnStudyTopicListAdapter
    /**
     * This is the group's count from the latest successful answer, or 0 before one arrives. It is
     * compared with topicList.size to switch load-more on or off.
     */
    private var totalSize = 0
    private lateinit var emptyView: View;

    override fun initView(view: View) {
        adapter = UnStudyTopicListAdapter(type!!, topicList)
        emptyView =  layoutInflater.inflate(R.layout.view_empty_dignosis, null);
        adapter.setEmptyView(emptyView);
        requireView().findViewById<RecyclerView>(R.id.rv_vocab)
            .layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_vocab).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The page is reset; the old rows are dropped when page 1 answers, so a
                    // failed refresh keeps them.
                    page = 1
                    getStuUnStudyVocabInfoList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page advances only while topicList.size <= totalSize. Otherwise the same
                    // page number is requested again.
                    if(topicList.size<=totalSize){
                        page++
                    }
                    getStuUnStudyVocabInfoList()
                }
            })
        // The first load runs with page = 1 once the list and listener are in place.
        getStuUnStudyVocabInfoList()
    }


    override fun createLayout(): Int  = R.layout.fragment_unstudy_vocab


    /**
     * Fetches one page for the current zsd, type and page. Its rows are appended to topicList;
     * page 1's rows replace it.
     */
    fun getStuUnStudyVocabInfoList() {
        BkApiMethods(requireContext()).getStuUnStudyTopicZsdInfoList(URLConstant.DIGNOSE_URL,
            BkApiMethods.Paramas().apply {
                this["ZsdArea"] = zsd
                this["VocabType"] = type
                this["Page"] = page
            })
            // Disposed with the view, so no answer reaches a page whose view is gone.
            .`as`(RxLife.`as`(viewLifecycleOwner))
            .subscribe({
                // Code 1 means success. Any other code shows the server message and ends the
                // refresh and load-more. The list is left as it was.
                if (it.code == 1) {
                    // The header colour and text follow type the same way as the data: a count of
                    // 12 in the chosen group gives a label ending in "(12个)".
                    requireView().findViewById<TextView>(R.id.tv_total)
                        .setTextColor(
                            Color.parseColor(
                                when (type) {
                                    0 -> {
                                        "#00afff"
                                    }
                                    1 -> {
                                        "#22d7bb"
                                    }
                                    else -> {
                                        "#999999"
                                    }
                                }
                            )
                        )
                    requireView().findViewById<TextView>(R.id.tv_total)
                        .setText(
                            when (type) {
                                0 -> {
                                    "常考语法(" + (it.data as UnstudyTopicInfo).firstTopicZsd + "个)"
                                }
                                1 -> {
                                    "次常考语法(" + (it.data as UnstudyTopicInfo).secondTopicZsd + "个)"
                                }
                                else -> {
                                    "不常考语法(" + (it.data as UnstudyTopicInfo).thirdTopicZsd + "个)"
                                }
                            }

                        )
                    // The same field that fed the header count becomes totalSize, so the label and
                    // the end-of-list check always agree.
                    totalSize =
                        when (type) {
                            0 -> {
                                (it.data as UnstudyTopicInfo).firstTopicZsd
                            }
                            1 -> {
                                (it.data as UnstudyTopicInfo).secondTopicZsd
                            }
                            else -> {
                                (it.data as UnstudyTopicInfo).thirdTopicZsd
                            }
                        }
                    if (page == 1) topicList.clear()
                    topicList.addAll(
                        when (type) {
                            0 -> {
                                (it.data as UnstudyTopicInfo).firstTopicZsdList
                            }
                            1 -> {
                                (it.data as UnstudyTopicInfo).secondTopicZsdList
                            }
                            else -> {
                                (it.data as UnstudyTopicInfo).thirdTopicZsdList
                            }
                        }
                    )
                    adapter.setList(topicList)

                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                    // With totalSize 25 and 10 rows per page, page 1 leaves size 10 < 25, so
                    // load-more stays on. After page 3 the size reaches 25 >= 25, so load-more
                    // turns off with the no-more-data state. A total of 0 with no rows turns it
                    // off at once.
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(if(topicList.size>=totalSize) false else true);
                    if(topicList.size>=totalSize){
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData();
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
                    }
                } else {
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
                }
            }, {
                // TimeoutException, SocketTimeoutException and ConnectException all show the same
                // timeout string. Every other error shows aibk_server_sick.
                when (it) {
                    is TimeoutException -> {
                        ZenrerenUtils.showShort(requireContext(),
                            getString(R.string.aibk_network_timeout))
                    }
                    is SocketTimeoutException -> {
                        ZenrerenUtils.showShort(requireContext(),
                            getString(R.string.aibk_network_timeout))
                    }
                    is ConnectException -> {
                        ZenrerenUtils.showShort(requireContext(),
                            getString(R.string.aibk_network_timeout))
                    }
                    else -> {
                        // 其他异常信息
                        ZenrerenUtils.showShort(requireContext(),
                            getString(R.string.aibk_server_sick))
                    }
                }
                // Both indicators are stopped whichever gesture started the request, so neither
                // keeps spinning after an error.
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
            })
    }

}
