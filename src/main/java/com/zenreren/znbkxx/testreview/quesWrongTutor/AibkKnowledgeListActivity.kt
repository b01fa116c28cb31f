/*
 * Shows the knowledge-point names passed in through the launch Intent, and on a tap fetches a word
 * card for that point's unique code and opens courseware with the zsdCode it returns. The names
 * list drives the rows, while the unique-code list is read by the same position, so the two lists
 * must line up index for index. Study time is measured in windows: startTime is set in initView,
 * and each onRestart reports the seconds since then with the last tapped name and sysID, then
 * starts a new window.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.klgcourseware.manager.KlgCourseWareManager
import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.widget.ScaleButton
import com.zenreren.znbkxx.testreview.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AibkKnowledgeListActivity : KBaseActivity(), View.OnClickListener {

    /**
     * Start of the current timing window. It is set in initView and reset at the end of every
     * onRestart, so each report covers only the time since the previous one.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var sysID: String = ""
    private val mViewModel: MarkViewModel by viewModel()

    /**
     * Name of the most recently tapped point, sent with each onRestart report; it stays empty
     * until the first tap.
     */
    var zsdName: String = ""

    companion object {
        /**
         * Stores the three lists and sysID under the same keys that initData reads back, so other
         * callers must use these exact key strings.
         */
        fun launch(
            activity: Activity,
            listCode: ArrayList<String>,
            listName: ArrayList<String>,
            listUniqueCode: ArrayList<String>,
            sysID: String
        ) {
            val intent = Intent(activity, AibkKnowledgeListActivity::class.java)
            intent.putStringArrayListExtra("ListCode", listCode)
            intent.putStringArrayListExtra("ListName", listName)
            intent.putStringArrayListExtra("ListUniqueCode", listUniqueCode)
            intent.putExtra("SysID", sysID)
            activity.startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_knowledge_list
    }

    override fun initView() {
        findViewById<ScaleButton>(R.id.SBtnBack).setOnClickListener(this)
        startTime = System.currentTimeMillis()
    }

    override fun initData() {
        val listCode = intent.getStringArrayListExtra("ListCode")
        val listName = intent.getStringArrayListExtra("ListName")
        val listUniqueCode = intent.getStringArrayListExtra("ListUniqueCode")
        // Kept only for the time report in onRestart.
        sysID = intent.getStringExtra("SysID")
        showKnowledgeListView(
            this,
            listCode,
            listName,
            listUniqueCode
        )
    }

    //知识点列表
    private fun showKnowledgeListView(
        activity: AppCompatActivity,
        listCode: ArrayList<String>,
        listName: ArrayList<String>,
        listUniqueCode: ArrayList<String>
    ) {
        // An empty names list gets an adapter that shows a fixed empty-state message instead of
        // rows.
        if (listName.size > 0) {
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).layoutManager =
                LinearLayoutManager(this)
            val adapter = AibkKnowledgePointItem(this, listName)
            adapter.setClickListener(object : AibkKnowledgePointItem.OnClickListener {
                override fun onClick(position: Int) {
                    // The position comes from the names adapter and indexes the unique-code list,
                    // so a shorter listUniqueCode throws IndexOutOfBoundsException on the later
                    // rows.
                    val uniqueCodeSelect = listUniqueCode.get(position)
                    // Set before the request, so the next time report uses this name even if the
                    // word-card request fails.
                    zsdName = listName.get(position)
                    // The loading indicator appears when the stream is subscribed and is hidden in
                    // the success branch; bindLifeCycle ties the stream to this activity.
                    mViewModel.getZsdWordCard(uniqueCodeSelect)
                        .doOnSubscribe {
                            startLoadNoMessage()
                        }.bindLifeCycle(activity).subscribe({
                            stopLoadNoMessage()
                            // Only code 1 opens courseware; any other code shows the server's
                            // message instead.
                            if (it.code == 1) {
                                val zsdCodeSelect = it.data.zsdCode
                                KlgCourseWareManager.getInstance().launchCourseWareKlg(
                                    holderActivity, zsdCodeSelect,
                                    UserInfoBean.knowledgePointHttpAddr, "", true, UserInfoBean.stageNo
                                )
                            } else {
                                MyToast.showToast(it.message)
                            }
                        }, {
                            // Stream or network errors show the throwable's message.
                            MyToast.showToast(it.message)
                        })
                }
            })
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).adapter = adapter
        } else {
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).layoutManager =
                LinearLayoutManager(this)
            val adapter =
                AibkAdapterEmptyView(
                    this,
                    "暂无知识点"
                )
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).adapter = adapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.SBtnBack -> {
                finish()
            }
        }
    }

    /**
     * Runs when the activity returns to the foreground, for example after courseware opened from a
     * tap is closed. Integer division truncates the elapsed time, so 95,400 ms is reported as 95
     * seconds.
     */
    override fun onRestart() {
        super.onRestart()
        endTime = System.currentTimeMillis()
        val userTime = (endTime - startTime) / 1000
        Log.e("knowledgeAAA", "============onRestart==========" + userTime)
        mViewModel.postZSDCoursewareAct(zsdName, userTime.toInt(), sysID)
            .doOnSubscribe {
            }.bindLifeCycle(this@AibkKnowledgeListActivity).subscribe({
                val code = it.code
            }, {
            })
        // Resetting here keeps the next report from counting time that was already reported.
        startTime = System.currentTimeMillis()
    }

}
