/*
 * Lists skill comment types, re-fetching the whole list as one growing page. initView wires the
 * back button, title and list, then makes the first request; pull-to-refresh resets pageSize to 10
 * and load-more raises it, and every request asks for page 1 with PageNum = pageSize. Each
 * successful response replaces the contents of list and updates totalCount, which decides whether
 * load-more stays enabled. Errors show a toast and stop both indicators, leaving the list as it
 * was. Tapping a row or a child view opens CommentDetailActivity for that type.
 */
package com.zenreren.aikfc.oneonone

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.AnswerSkillCom
import com.zenreren.aikfc.base.bean.SkillListBean
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class NewSkillActivity : BaseActivity(), OnItemClickListener,
    OnItemChildClickListener {

    lateinit var adapter: NewSkillAdapter
    /**
     * Total reported by the server; 0 until the first successful response.
     */
    var totalCount = 0
    /**
     * The same instance is given to the adapter and refilled in place by each response.
     */
    val list: MutableList<AnswerSkillCom> = ArrayList()
    /**
     * How many items the next request asks for, not a page number.
     */
    var pageSize = 10

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "更多技巧"
        initRecyclerView()
        initNewSkill()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        adapter = NewSkillAdapter(
            1,
            list
        )
        // Shown by the adapter whenever list is empty.
        val error = layoutInflater.inflate(R.layout.empty_view, null)
        error.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty_skill)
        adapter.setEmptyView(error)
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        val headerAndFooter =
            HashMap<String, Any>()
        // Only a top gap is configured, converted from 10dp to pixels.
        headerAndFooter[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(this, 10f)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            SpacesItemDecoration(headerAndFooter))

        findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageSize = 10
                initNewSkill()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Traced with totalCount 25: pageSize goes 10, 20, 30, so the last request may ask
                // for more than exist. If totalCount is not above pageSize, pageSize is set to
                // totalCount.
                if (totalCount > pageSize) {
                    pageSize += 10
                } else {
                    pageSize = totalCount
                }
                initNewSkill()
            }
        })
    }

    private fun initNewSkill() {
        BkApiMethods(this).getNewCommentQType(
            URLConstant.BASE_URL_CNT,
            BkApiMethods.Paramas().apply {
                // Always the first page; paging is done by enlarging PageNum instead.
                this["PageIndex"] = 1
                this["PageNum"] = pageSize
            })
            .subscribe(
                { t ->
                    if (t.code == 1) {
                        totalCount= (t.data as SkillListBean).totalcount
                        // Cleared rather than appended to because the response repeats everything
                        // already shown; setList shows it (setNewData ignores the adapter's own list).
                        list.clear()
                        list.addAll((t.data as SkillListBean).newCommentTypeList)
                        adapter.setList(list)
                        val swipeLayout = findViewById<SmartRefreshLayout>(R.id.swipe_layout)
                        swipeLayout.finishRefresh()
                        // With pageSize 30 and totalCount 25 load-more is disabled and marked as
                        // having no more data; with 20 and 25 it stays on.
                        swipeLayout.setEnableLoadMore(pageSize < totalCount)
                        if (pageSize >= totalCount) {
                            swipeLayout.finishLoadMoreWithNoMoreData()

                        } else {
                            swipeLayout.finishLoadMore()
                        }
                    } else {
                        // A code other than 1 keeps the current list; both refresh and load-more
                        // are finished because either gesture may have started this request.
                        ZenrerenUtils.showShort(this, t.msg)
                        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
                    }
                }, {
                    val str: String
                    // Timeout and connection failures get the network message; any other error
                    // gets the server message.
                    str = if (it is TimeoutException ||
                        it is SocketTimeoutException ||
                        it is ConnectException){
                        getString(R.string.aibk_network_timeout)
                    }else {
                        getString(R.string.aibk_server_sick)
                    }
                    ZenrerenUtils.showShort(this, str)
                    findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
                })
    }

    /**
     * Reads the clicked entry from the adapter's data and passes typeNo, typeName and genreID to
     * the detail screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, CommentDetailActivity::class.java)
        val dataClass = adapter?.data?.get(position) as AnswerSkillCom
        intent.putExtra("typeNo", dataClass.typeNo)
        intent.putExtra("typeName", dataClass.typeName)
        intent.putExtra("genreID", dataClass.genreID)
        startActivity(intent)
    }

    /**
     * Child-view clicks open the same detail screen with the same extras as a row click.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, CommentDetailActivity::class.java)
        val dataClass = adapter?.data?.get(position) as AnswerSkillCom
        intent.putExtra("typeNo", dataClass.typeNo)
        intent.putExtra("typeName", dataClass.typeName)
        intent.putExtra("genreID", dataClass.genreID)
        startActivity(intent)
    }

    /**
     * The layout supplies its own back button and title, set up in initView.
     */
    override fun isNeedToolBar() = false

    override fun setLayout() = R.layout.aibk_activity_newwrongques
}
