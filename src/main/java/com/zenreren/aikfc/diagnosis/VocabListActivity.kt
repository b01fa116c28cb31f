/*
 * Shows a student's vocabulary for one mastery mark, chosen by the "type" extra, as a paged list
 * under a summary line. initView sets the title from type, attaches the adapter to vocabList and
 * sets the refresh and load-more callbacks, then loads page 1. getVocabList sends zsd, type as
 * MarkSign, and page. A successful answer fills the summary with the total and the three group
 * shares as percentages, grows vocabList page by page and ends paging once the loaded count equals
 * the total. Failures show a message and stop both spinners.
 */
package com.zenreren.aikfc.diagnosis

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.Vocab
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

class VocabListActivity : BaseActivity() {

    private lateinit var adapter: StuVocabInfoListAdapter
    private var totalSize = 0
    private val zsd by lazy { intent.getStringExtra("zsd") }
    /**
     * Defaults to 0 when the extra is missing. Values 0 to 3 pick a named mark and any other value
     * the full list, for both the title and the summary.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    private val vocabList = ArrayList<Vocab>()
    private var page = 1

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun setLayout(): Int {
        return R.layout.activity_vocablist
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        iv_back.setOnClickListener {
            finish()
        }

        tv_title.text = when (type) {
            0 -> {
                "熟练掌握词汇"
            }
            1 -> {
                "薄弱词汇"
            }
            2 -> {
                "已掌握听说词汇"
            }
            3 -> {
                "已掌握阅读词汇"
            }
            else -> {
                "总词汇"
            }
        }

        adapter = StuVocabInfoListAdapter(vocabList)
        adapter.animationEnable = true
        rv_vocab.layoutManager = LinearLayoutManager(this)
        rv_vocab.adapter = adapter
        val paramMap = HashMap<String, Any>()
        // The decoration takes its top spacing from a map keyed by SpacesItemDecoration.TOP_SPACE,
        // with 10dp converted to pixels for this screen's density.
        paramMap[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(this, 10f)
        rv_vocab.addItemDecoration(SpacesItemDecoration(paramMap))

        swipe_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getVocabList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request only while vocabList has not grown past
                // totalSize.
                if (vocabList.size <= totalSize) {
                    page++
                }
                getVocabList()
            }
        })

        getVocabList()
    }

    /**
     * Loads the current page and updates the summary, the rows and the paging state; the page
     * number itself is changed only by the callbacks in initView.
     */
    @SuppressLint("CheckResult")
    fun getVocabList() {
        val methods = BkApiMethods(this)
        val paramas = BkApiMethods.Paramas()
        paramas.put("ZsdArea", zsd)
        paramas.put("MarkSign", type)
        paramas.put("Page", page)
        methods.getStuVocabInfoList(URLConstant.DIGNOSE_URL, paramas)
            .subscribe({
                if (it.code == 1) {
                    totalSize = it.data!!.total
                    // The share fields are treated as fractions and turned into whole percentages:
                    // each is multiplied by 100 and toInt drops the fraction, so 0.456 shows as
                    // 45% and 0.999 as 99%. Because of this truncation, the three shown shares can
                    // add up to less than 100.
                    tv_list_title.text = HtmlUtils.setText("${when (type) {
                        0 -> {
                            "熟练掌握"
                        }
                        1 -> {
                            "薄弱"
                        }
                        2 -> {
                            "已掌握听说"
                        }
                        3 -> {
                            "已掌握阅读"
                        }
                        else -> {
                            "总"
                        }
                    }}词汇<font color='#22d7bb'>${totalSize}</font>个，其中常考词汇占" +
                            "<font color='#2dbcff'>${it.data!!.firstMix.multiply(BigDecimal(100)).toInt()}%</font>，" +
                            "次常考词汇占<font color='#ffc49d'>${it.data!!.secondMix.multiply(BigDecimal(100)).toInt()}%</font>，" +
                            "不常考词汇占<font color='#ff8888'>${it.data!!.thirdMix.multiply(BigDecimal(100)).toInt()}%</font>")
                    // Page 1 replaces the rows, so a failed refresh keeps the old ones.
                    if (page == 1) vocabList.clear()
                    vocabList.addAll(it.data!!.vocabList)
                    adapter.setList(vocabList)
                    swipe_layout.finishRefresh()
                    swipe_layout.setEnableLoadMore(vocabList.size < totalSize)
                    // Only exact equality marks the end. If the row count overshoots the total,
                    // load-more is still turned off by the line above, but it finishes as a normal
                    // load.
                    if (vocabList.size == totalSize) {
                        swipe_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        swipe_layout.finishLoadMore()
                    }
                } else {
                    ZenrerenUtils.showShort(this, it.msg)
                    swipe_layout.finishRefresh()
                    swipe_layout.finishLoadMore()
                }
            }, {
                // A timeout or refused connection shows the network message and anything else the
                // server message; the rows stay as they were.
                val errMsg = when (it) {
                    is TimeoutException, is SocketTimeoutException, is ConnectException -> {
                        getString(R.string.aibk_network_timeout)
                    }
                    else -> {
                        getString(R.string.aibk_server_sick)
                    }
                }
                ZenrerenUtils.showShort(this, errMsg)
                swipe_layout.finishRefresh()
                swipe_layout.finishLoadMore()
            })
    }

}
