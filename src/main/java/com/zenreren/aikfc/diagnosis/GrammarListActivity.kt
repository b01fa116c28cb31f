/*
 * Shows a paged list of grammar points for one area, filtered by a mastery type passed in the
 * intent. initView sets the title and list, wires pull-to-refresh and load-more, and makes the
 * first request. Every request goes through getGrammarList, which reads the shared page counter,
 * appends each answered page to grammarList and rebuilds the header summary. totalSize from the
 * latest response decides whether more pages can be loaded.
 */
package com.zenreren.aikfc.diagnosis

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.TopicZsd
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_vocablist.*

import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class GrammarListActivity : BaseActivity() {
    /**
     * Sent as ZsdArea with every request; it is null if the intent has no such extra.
     */
    private val zsd: String? by lazy {
        intent.getStringExtra("zsd")
    }
    /**
     * Mastery filter from the intent, 0 when absent; it picks the title, the header wording and
     * the MarkSign parameter.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }
    private lateinit var adapter: StuTopicInfoListAdapter
    private val grammarList = ArrayList<TopicZsd>()
    /**
     * 1-based page requested next; refresh resets it and load-more advances it.
     */
    private var page = 1
    /**
     * Total row count from the last successful response, compared with grammarList.size to stop
     * paging.
     */
    private var totalSize = 0
    override fun setLayout(): Int {
        return R.layout.activity_vocablist
    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_title.text = when (type) {
            0 -> "熟练掌握语法"
            1 -> "薄弱语法"
            2 -> "已掌握语法"
            else -> "总语法"
        }
        adapter = StuTopicInfoListAdapter(grammarList)
        adapter.animationEnable = true
        rv_vocab.layoutManager = LinearLayoutManager(this)
        rv_vocab.adapter = adapter
        val colorDecorator = HashMap<String, Any>()
        colorDecorator[SpacesItemDecoration.TOP_SPACE] =
            DensityUtils.dp2px(this, 10.0f)
        rv_vocab.addItemDecoration(
            SpacesItemDecoration(
                colorDecorator
            )
        )
        swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page only advances while the list is no larger than the total; otherwise the
                // same page is requested again.
                if (grammarList.size <= totalSize) {
                    page++
                }
                getGrammarList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset to page 1; the list is emptied when page 1 answers, because each response
                // is appended to grammarList, and a failed refresh keeps the old rows.
                page = 1
                getGrammarList()
            }

        })
        getGrammarList()
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    fun getGrammarList() {
        val methods = BkApiMethods(this)
        val map = BkApiMethods.Paramas()
        map["ZsdArea"] = zsd
        // Types 0 and 2 both send 0, and any other type is sent as it is, e.g. type 1 sends 1.
        map["MarkSign"] = if (type == 2) 0 else type
        map["Page"] = page
        methods.getStuTopicInfoList(URLConstant.DIGNOSE_URL, map).subscribe({
            when (it.code) {
                1 -> {
                    totalSize = it.data!!.total
                    // The header mixes the count and three shares as HTML; each share is
                    // multiplied by 100 and truncated by toInt, so 0.456 shows as 45%.
                    val title = (when (type) {
                        0 -> "熟练掌握"
                        1 -> "薄弱"
                        2 -> "已掌握"
                        else -> "总"
                    }) + "语法<font color='#22d7bb'>$totalSize</font>个，" +
                            "其中常考语法占<font color='#2dbcff'>${
                                it.data!!.firstMix.times(BigDecimal(100)).toInt()
                            }%</font>，" +
                            "次常考语法占<font color='#ffc49d'>${
                                it.data!!.secondMix.times(BigDecimal(100)).toInt()
                            }%</font>，" +
                            "不常考语法占<font color='#ff8888'>${
                                it.data!!.thirdMix.times(BigDecimal(100)).toInt()
                            }%</font>"
                    tv_list_title.text = HtmlUtils.setText(title)
                    if (page == 1) grammarList.clear()
                    grammarList += it.data!!.topicZsdLists
                    adapter.setList(grammarList)
                    swipe_layout.finishRefresh()
                    // Load-more stays on only while fewer rows than the total are held; equal
                    // counts mark the footer as having no more data, while any other count,
                    // including one above the total, just ends the load.
                    swipe_layout.setEnableLoadMore(grammarList.size < totalSize)
                    if (grammarList.size == totalSize)
                        swipe_layout.finishLoadMoreWithNoMoreData()
                    else
                        swipe_layout.finishLoadMore()
                }
                else -> {
                    // Both finishes run on a failure code or an error because the request may have
                    // come from either gesture.
                    swipe_layout.finishRefresh()
                    swipe_layout.finishLoadMore()
                    ZenrerenUtils.showShort(this, it.msg)
                }
            }
        }) { throwable ->
            swipe_layout.finishRefresh()
            swipe_layout.finishLoadMore()
            // Timeouts and refused connections get the network timeout text; every other error
            // gets the server error text.
            ZenrerenUtils.showShort(
                this,
                when (throwable) {
                    is TimeoutException, is SocketTimeoutException, is ConnectException -> getString(
                        R.string.aibk_network_timeout
                    )
                    else -> getString(R.string.aibk_server_sick)
                }
            )
        }


    }
}
