/*
 * Shows a pull-to-refresh list of history words for one word type, grouped as a date header
 * followed by that date's words, and opens a courseware card when a row is tapped. Every fetch,
 * whether on resume, refresh or load more, asks for page 1 with a growing page size, so loading
 * more downloads the whole list again with 20 more entries rather than adding a page. The response
 * is flattened into `list`, and the adapter gets a copy of it. Load-more state on the refresh
 * layout comes from comparing pageSize with the server's total count.
 */
package com.zenreren.aikfc.tutor.view.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.HistoryWords
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.setHappyTtf
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.info.HistoryWordsSection
import com.zenreren.aikfc.tutor.view.adapter.HistoryWordsAdapter
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean
import com.zenreren.klgcourseware.ui.newKlg.KlgManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class HistoryWordsFragment : BaseFragment(), OnItemClickListener {

    override fun createLayout() = R.layout.fragment_refresh_list

    lateinit var adapter: HistoryWordsAdapter
    /**
     * Item total from the last successful response; it stays 0 until the first one arrives.
     */
    private var totalCount: Int = 0
    private val viewModel by viewModel<MarkViewModel>()
    private val list = mutableListOf<HistoryWordsSection>()

    /**
     * Call sites use `!!`, so the fragment must be created with a "wordType" argument or those
     * calls throw.
     */
    private val wordType: String? by lazy {
        arguments?.getString("wordType")
    }

    /**
     * Number of items requested from page 1. Refresh resets it to 20 and load more grows it.
     */
    private var pageSize: Int = 20

    override fun initView(view: View) {
        adapter = HistoryWordsAdapter(R.layout.item_history_words_title, R.layout.item_history_words, ArrayList());
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(this)
        // The adapter shows this view whenever it has no items.
        val emptyView = layoutInflater.inflate(R.layout.aibk_adapter_item_empty_view, null);
        val view = emptyView.findViewById<View>(R.id.tv_info) as TextView
        view.setHappyTtf()
        adapter.setEmptyView(emptyView)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageSize = 20
                initPaper(wordType!!)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Grows by 20 while the total is larger, otherwise it is set to the total. For
                // example, with totalCount 45 the size goes 20 → 40 → 60, and the response for 60
                // turns load more off.
                if (totalCount > pageSize) {
                    pageSize += 20
                } else {
                    pageSize = totalCount
                }
                initPaper(wordType!!)
            }
        })
    }

    private fun initPaper(wordType: String) {
        val bkApi = BkApiMethods(context)
        val parameters = BkApiMethods.Paramas()
        parameters["WordType"] = wordType
        // The index stays at 1, so only the page size controls how much is loaded.
        parameters["PageIndex"] = 1
        parameters["PageSize"] = pageSize
        bkApi.getPageHistoryWord(URLConstant.WORDS_URL, parameters)
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    totalCount = (it.data as HistoryWords).count
                    // Each response replaces the previous rows instead of adding to them.
                    list.clear()
                    (it.data as HistoryWords).list.forEach { wordDate ->
                        if (wordDate.wordList.isNotEmpty()) {
                            // A header row is added only for dates that have words; dates with an
                            // empty wordList add no rows at all.
                            list.add(HistoryWordsSection(wordDate.date))
                            var index = 0
                            wordDate.wordList.forEach { word ->
                                val bean = HistoryWordsSection()
                                // These hold each word's place within its date group. For example,
                                // a group of 3 words gives indexes 0, 1 and 2, each with size 3.
                                bean.index = index
                                bean.size = wordDate.wordList.size
                                bean.name = word.name
                                bean.score = word.score
                                bean.uniqueCode = word.uniqueCode
                                list.add(bean)
                                index++
                            }
                        }
                    }
                    // The adapter holds a copy of this list, so onItemClick can index `list` by adapter
                    // position.
                    adapter.setNewInstance(list.toMutableList())

                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                    // Load more stays on only while fewer items were requested than the server
                    // reports.
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(pageSize < totalCount)
                    if (pageSize >= totalCount) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
                    }
                } else {
                    // A non-1 code shows the server message and stops both animations, and the
                    // rows already shown stay as they are.
                    ZenrerenUtils.showShort(context, it.msg)
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
                }
            }, { t: Throwable? ->
                val string = if (t is TimeoutException || t is SocketTimeoutException || t is ConnectException) {
                    getString(R.string.aibk_network_timeout)
                } else {
                    getString(R.string.aibk_server_sick)
                }
                ZenrerenUtils.showShort(this.context, string)
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
            })
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume with the current pageSize, so an expanded list keeps its size
        // after coming back.
        initPaper(wordType!!)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Position counts header rows too, which lines up because the adapter was given a copy of
        // `list` in the same order.
        viewModel.getZSDCourseware(list[position].uniqueCode)
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    // Navigation happens only on code 1; any other code is ignored without a
                    // message. The data is cast to String and used as the card's code, and the
                    // user fields come from UserInfoBean.
                    KlgManager.gotoKlgCardMainActivity(
                        requireContext(), KlgConfigBean().apply {
                            this.klgCode = it.data as String
                            this.basePlateUrl = UserInfoBean.baseAdress
                            this.userID = UserInfoBean.userID
                            this.userName = UserInfoBean.OuterUserIDName
                            this.userPhoto = UserInfoBean.photoPath
                        }
                    )
                }
            }, {
                // A failed request shows the throwable's own message.
                ZenrerenUtils.showShort(requireContext(), it.message)
            })

    }
}
