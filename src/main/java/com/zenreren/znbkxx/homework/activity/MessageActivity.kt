/*
 * Shows the user's HastenCallBean items from the server in a RecyclerView and reloads them on
 * every onResume through getHastenCall. The shared `list` backs the adapter and is also what
 * onItemClick reads, so its contents must match the rows on screen. A tap first reports the item
 * through updateHastenCall and then opens either the paper analysis screen or the ready screen,
 * depending on isSubmit. Both the back icon and the hardware back key set result code 200 before
 * finishing.
 */
package com.zenreren.znbkxx.homework.activity

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.bean.HastenCallBean
import com.zenreren.znbkk.base.helper.SpacesItemDecoration
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.route.AibkPaperAnalysisActivityUtil
import com.zenreren.znbkk.base.route.AibkReadyActivityUtil
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.adapter.MessageAdapter
import kotlinx.android.synthetic.main.activity_message.*

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class MessageActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Handed to MessageAdapter in initView and refilled in place by getHastenCall, so the adapter
     * and onItemClick always see the same objects by position.
     */
    val list = mutableListOf<HastenCallBean>()
    /**
     * Assigned in initView; getHastenCall's success callback uses it, so initView must run first.
     */
    private lateinit var adapter: MessageAdapter

    override fun setLayout(): Int {
        return R.layout.activity_message
    }

    override fun initView() {
        iv_back.setOnClickListener {
            setResult(200)
            finish()
        }
        adapter = MessageAdapter(list)
        // The adapter shows this view, with the no-message icon, whenever list is empty.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.aibk_icon_no_message)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener(this)
        val param = HashMap<String, Any>()
        // Gives each row a 10dp top gap, converted to pixels for the current screen density.
        param[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(this, 10f)
        val spacesItemDecoration = SpacesItemDecoration(param)
        val layoutManager = LinearLayoutManager(this)
        rv_message.addItemDecoration(spacesItemDecoration)
        rv_message.layoutManager = layoutManager
        rv_message.adapter = adapter

    }

    /**
     * On code 1, the current contents are replaced with the response data; any other code only
     * shows the server's msg as a toast and leaves the list unchanged.
     */
    private fun getHastenCall() {
        val apiMethods = BkApiMethods(this)
        val paramas = BkApiMethods.Paramas()
        apiMethods.getHastenCall(URLConstant.BASE_URL, paramas)
            .subscribe({
                if (it.code == 1) {
                    // Cleared before both branches, so an empty response also removes rows left
                    // over from an earlier onResume.
                    list.clear()
                    if (it.data.size == 0) {
                        tv_hint.visibility = View.VISIBLE
                        adapter.notifyDataSetChanged()
                    } else {
                        // INVISIBLE hides the hint but still keeps its layout space.
                        tv_hint.visibility = View.INVISIBLE
                        list.addAll(it.data)
                        adapter.setNewData(list)
                    }
                } else {
                    ZenrerenUtils.showShort(this, it.msg)
                }
            }, {
                // Timeout and connection failures get the network-timeout text; every other error
                // gets the generic server-error text.
                val message = if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
                    //网络超时
                    getString(R.string.aibk_network_timeout)
                } else {
                    getString(R.string.aibk_server_sick)
                }
                ZenrerenUtils.showShort(this, message)
            })
    }

    /**
     * Sends the item's PaperID and SetID. Both the result and any error are ignored, so navigation
     * in onItemClick goes ahead whatever the call returns.
     */
    private fun updateHastenCall(bean: HastenCallBean) {
        val apiMethods = BkApiMethods(this)
        val paramas = BkApiMethods.Paramas()
        paramas["PaperID"] = bean.paperID
        paramas["SetID"] = bean.setID
        apiMethods.updateHastenCall(URLConstant.BASE_URL, paramas)
            .subscribe({}, {})
    }

    /**
     * Because the reload runs here, the list refreshes whenever the user comes back from a screen
     * opened by onItemClick.
     */
    override fun onResume() {
        super.onResume()
        getHastenCall()
    }

    /**
     * Only the back key is consumed here, with the same result code as the back icon. Every other
     * key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(200)
            finish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        updateHastenCall(list[position])
        // Submitted items open the analysis screen with "1" and null. Unsubmitted ones open the
        // ready screen with their layer and false.
        if (list[position].isSubmit) {
            AibkPaperAnalysisActivityUtil.launch(
                this, list[position].setID, list[position].paperID, list[position].paperName,
                list[position].setName, "1", null
            )
        } else {
            AibkReadyActivityUtil.launch(
                this, list[position].layer, list[position].setID,
                list[position].paperID, list[position].paperName, list[position].setName, false
            )
        }
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

}
