/*
 * Screen that lists knowledge point names and opens a word card for the one tapped. launch packs
 * three parallel string lists, a system ID and a title into the Intent. initData unpacks them, and
 * showKnowledgeListView installs either the clickable list adapter or the one-row empty view. A
 * tap fetches the card through MarkViewModel and passes its code and the stored user details to
 * KlgManager. startTime, zsdName and sysID are shared with onRestart, which reports the elapsed
 * seconds for the last tapped point whenever the screen comes back to the front.
 */
package com.zenreren.aikfc.testreview.quesWrongTutor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.ZsdWordCardInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.testreview.R
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean
import com.zenreren.klgcourseware.ui.newKlg.KlgManager

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 知识点列表
 */
class AibkKnowledgeListActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Provided by Koin's viewModel delegate and resolved lazily on first use.
     */
    val mViewModel by viewModel<MarkViewModel>()
    private var sysID: String = ""
    /**
     * Name of the last tapped point; it stays empty until a row is clicked, and onRestart sends it
     * as it is.
     */
    var zsdName: String = ""
    /**
     * Start of the current timing interval in milliseconds; it is set in initView and reset after
     * each report in onRestart.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    companion object {
        /**
         * The lists are read back by position, so listName and listUniqueCode must line up index
         * for index.
         */
        fun launch(activity: Activity, listCode: ArrayList<String>, listName: ArrayList<String>, listUniqueCode: ArrayList<String>, sysID: String, title: String) {
            val intent = Intent(activity, AibkKnowledgeListActivity::class.java)

            intent.putStringArrayListExtra("ListCode", listCode)
            intent.putStringArrayListExtra("ListName", listName)
            intent.putStringArrayListExtra("ListUniqueCode", listUniqueCode)
            intent.putExtra("SysID", sysID)
            intent.putExtra("Title", title)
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
        sysID = intent.getStringExtra("SysID")
        showKnowledgeListView(this, listCode, listName, listUniqueCode)
        findViewById<TextView>(R.id.TvTitle).text = intent.getStringExtra("Title")
    }
    /**
     * 显示知识点
     */
    private fun showKnowledgeListView(activity: AppCompatActivity, listCode: ArrayList<String>, listName: ArrayList<String>, listUniqueCode: ArrayList<String>) {
        // An empty name list falls back to AibkAdapterEmptyView with a fixed message; both
        // branches install a LinearLayoutManager first.
        if (listName.size > 0) {
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).layoutManager = LinearLayoutManager(this)
            val adapter = AibkKnowledgePointItem(this, listName)
            adapter.setClickListener(object : AibkKnowledgePointItem.OnClickListener {
                override fun onClick(position: Int) {
                    // The position indexes both lists, so a tap on row 2 opens the card for
                    // listUniqueCode[2] and records listName[2].
                    val zsdCode = listUniqueCode[position]
                    zsdName = listName[position]
                    mViewModel.getZsdWordCard(zsdCode)
                            .doOnSubscribe { startLoadNoMessage() }
                            .bindLifeCycle(activity)
                            .subscribe({
                                stopLoadNoMessage()
                                // Code 1 marks success; any other code shows the server message as
                                // a toast.
                                if (it.code == 1) {
                                    val data = it.data as ZsdWordCardInfor
                                    // The card screen gets the returned zsdCode plus the login
                                    // details held in UserInfoBean.
                                    KlgManager.gotoKlgCardMainActivity(getHolderActivity() as Context,
                                            KlgConfigBean().apply {
                                                klgCode=data.zsdCode
                                                basePlateUrl=UserInfoBean.baseAdress
                                                userID=UserInfoBean.userID
                                                userName=UserInfoBean.OuterUserIDName
                                                userPhoto=UserInfoBean.photoPath
                                            })
                                } else {
                                    MyToast.showToast(it.message)
                                }
                            }, {
                                // Errors also stop the loading indicator before the toast, so it
                                // does not stay on screen.
                                stopLoadNoMessage()
                                MyToast.showToast(it.message)
                            })
                }
            })
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).adapter = adapter
        } else {
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).layoutManager = LinearLayoutManager(this)
            val tempAdapter = AibkAdapterEmptyView(this, "暂无知识点")
            findViewById<RecyclerView>(R.id.RvKnowledgePointList).adapter = tempAdapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.SBtnBack -> {
                this.finish()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        endTime = System.currentTimeMillis()
        // Integer division drops the remainder: 95,400 ms gives 95 seconds, which is then narrowed
        // to Int for the request.
        val timeCount = (endTime - startTime) / 1000
        Log.e("knowledgeAAA", "============onRestart==========${timeCount}")
        // Both the success and the error handler do nothing, so the user sees no result of this
        // report.
        mViewModel.postZSDCoursewareAct(zsdName, timeCount.toInt(), sysID)
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe({
                    if (it.code == 1) {
                    }
                }, {
                })

        // Restarting the clock here means the next report covers only the time since this restart.
        startTime = System.currentTimeMillis()
    }
}
