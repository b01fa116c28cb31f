/*
 * Lets the user pick study papers from an area catalog fetched through MarkViewModel and shown in
 * a vertical list by ChooseFirstAdapter, with a done button that is enabled only while something
 * is selected. The catalog held in areaCatalogBean is shared by the adapter, the second-level
 * screen and the selection scans, so selections made on the next screen show up here when this
 * screen restarts. Opened from personal settings, done only saves the selected paper IDs.
 * Otherwise done saves the user mapping and then the papers, while "not yet" saves only the
 * mapping; both then clear the activity stack and open the main screen.
 */
package com.zenreren.login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.zenreren.aikfc.base.base.AppManager
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.AreaCatalogBean
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.OutMainActivityUtil
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.login.R
import com.zenreren.login.adapter.ChooseFirstAdapter

import kotlinx.android.synthetic.main.activity_choose_first.*

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *  ChooseFirstActivity.kt : 设置学生学习资料类型
 */
class ChooseFirstActivity : KBaseActivity(), View.OnClickListener {

    /**
     * Assigned only when the catalog request returns code 1; the handler, the paper JSON builder
     * and goToChooseActivity all read it and assume that has happened.
     */
    private lateinit var areaCatalogBean: AreaCatalogBean
    /**
     * Created together with the catalog, so onRestart checks isInitialized before touching it.
     */
    lateinit var mAdapter: ChooseFirstAdapter

    private val mViewModel by viewModel<MarkViewModel>()

    // 是否从个人信息设置进入
    private var isPersonSet = false

    override fun setLayout(): Int = R.layout.activity_choose_first

    /**
     * Every button gets the click scale effect and routes its taps to onClick.
     */
    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickScale(TvDone)
        TvDone.setOnClickListener(this)
        ButtonUtils.addClickScale(TvChooseNotYet)
        TvChooseNotYet.setOnClickListener(this)
        ButtonUtils.addClickScale(TvStepBack)
        TvStepBack.setOnClickListener(this)

        // In personal-settings mode the "not yet" and step-back buttons are hidden and disabled,
        // leaving back and done; this takes effect only if isPersonSet already holds the intent
        // value.
        if (isPersonSet) {
            // 个人信息 -- 学习资料类型
            TvChooseNotYet.visibility = View.INVISIBLE
            TvStepBack.visibility = View.INVISIBLE
            TvStepBack.isEnabled = false
            TvChooseNotYet.isEnabled = false
        }

    }

    override fun initData() {

        // Defaults to false when the extra is absent, which matches what launch sends unless asked
        // otherwise.
        isPersonSet = intent.getBooleanExtra("isPersonSet", false)

        // The loading message appears on subscribe, and bindLifeCycle ties the request to this
        // activity.
        mViewModel.getAreaCatalog()
            .doOnSubscribe { startLoad("正在获取学习资料...") }
            .bindLifeCycle(this)
            .subscribe({
                // Only code 1 counts as success; any other code, or an error, shows a failure
                // message for one second and then closes the screen.
                if (it.code == 1) {
                    areaCatalogBean = it.data
                    stopLoad()
                    val layoutManager = LinearLayoutManager(this)
                    layoutManager.orientation = RecyclerView.VERTICAL
                    RvLearnInfor.layoutManager = layoutManager
                    mAdapter = ChooseFirstAdapter(this@ChooseFirstActivity, areaCatalogBean)
                    mAdapter.setClickListener(object : ChooseFirstAdapter.OnClickListener {
                        // The done-button refresh is posted 200 ms later through mHandler instead
                        // of running at once.
                        override fun clickItem() {
                            // 点击后刷新完成按钮状态
                            mHandler.postDelayed(mRunnable, 200)
                        }

                        override fun showNextView(position: Int) {
                            // 进入下一级页面
                            goToChooseActivity(position)
                        }
                    })
                    RvLearnInfor.adapter = mAdapter

                    // This first pass checks selectFlag > 0 on top-level entries only, so entries
                    // flagged 0, 0, 1 start with done enabled; later refreshes through mHandler
                    // look instead for papers with selectFlag 2.
                    var isSelected = false
                    for (i in 0 until it.data.size) {
                        if (it.data[i].selectFlag > 0) {
                            isSelected = true
                            break
                        }
                    }
                    if (isSelected) {
                        TvDone.alpha = 1f
                        TvDone.isEnabled = true
                        TvDone.isClickable = true
                    } else {
                        TvDone.alpha = 0.5f
                        TvDone.isEnabled = false
                        TvDone.isClickable = false
                    }
                } else {
                    startLoad("学习资料获取失败")
                    Handler().postDelayed({
                        stopLoad()
                        finish()
                    }, 1000)
                }
            }, {
                startLoad("学习资料获取失败")
                Handler().postDelayed({
                    stopLoad()
                    finish()
                }, 1000)
            })
    }

    /**
     * Message code that mHandler acts on; any other message is ignored.
     */
    private val EDIT_OK = 1
    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (EDIT_OK == msg.what) {
                var isSelected = false
                // Walks entry, then sub catalog, then paper; a single paper with selectFlag 2
                // anywhere, such as paper 0 of sub catalog 1 in entry 2, enables done.
                for (i in 0 until areaCatalogBean.size) {
                    for (j in 0 until areaCatalogBean[i].subCatalogList.size) {
                        for (k in 0 until areaCatalogBean[i].subCatalogList[j].paperList.size) {
                            if (areaCatalogBean[i].subCatalogList[j].paperList[k].selectFlag == 2) {
                                isSelected = true
                                break
                            }
                        }
                    }
                }

                if (isSelected) {
                    TvDone.alpha = 1f
                    TvDone.isEnabled = true
                    TvDone.isClickable = true
                } else {
                    TvDone.alpha = 0.5f
                    TvDone.isEnabled = false
                    TvDone.isClickable = false
                }
            }
        }
    }

    /**
     * Posted with a delay by clickItem and onRestart; sending EDIT_OK makes the handler recompute
     * the done state from the current catalog.
     */
    private val mRunnable = Runnable { mHandler.sendEmptyMessage(EDIT_OK) }

    fun goToChooseActivity(position: Int) {
        // Hands the whole catalog and the tapped index to ChooseSecondActivity.
        ChooseSecondActivity.launch(this, position, areaCatalogBean)
    }

    /**
     * On return from another screen this redraws the list and refreshes the done state; nothing
     * happens if the catalog never loaded.
     */
    override fun onRestart() {
        super.onRestart()
        if (::mAdapter.isInitialized) {
            mAdapter.notifyDataSetChanged()
            mHandler.postDelayed(mRunnable, 200)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }
            // In settings mode done saves papers only; otherwise saveUserMap(0) binds the account
            // first and then saves papers.
            R.id.TvDone -> {
                if (isPersonSet) {
                    // 个人信息 ---  学习资料类型
                    finishPaperChoose()
                } else {
                    saveUserMap(0)
                }
            }
            R.id.TvChooseNotYet -> {
                // Flag 1 saves the mapping only and then goes straight to the main screen.
                saveUserMap(1)
            }
            R.id.TvStepBack -> {
                finish()
            }
        }
    }

    /**
     * 保存试卷列表
     */
    private fun finishPaperChoose() {
        // The request body is a JSON object with the single key PaperList.
        mViewModel.saveLearnedPaper(Gson().toJson(creatPaperListJson()))
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    // In settings mode the screen shows a toast and closes whatever the code;
                    // otherwise success clears every activity through AppManager after 600 ms and
                    // opens the main screen, while failure leaves this screen open.
                    if (isPersonSet) {
                        // 个人信息 ---  学习资料类型
                        ToastUtils.showShort("保存成功")
                        finish()
                    } else {
                        startLoad("账号绑定成功")
                        Handler().postDelayed({
                            stopLoad()
                            AppManager.finishAllActivity()
                            OutMainActivityUtil.launch(this)
                        }, 600)
                    }
                } else {
                    if (isPersonSet) {
                        // 个人信息 ---  学习资料类型
                        ToastUtils.showShort("保存失败")
                        finish()
                    } else {
                        startLoad("账号绑定失败")
                        Handler().postDelayed({
                            stopLoad()
                        }, 600)
                    }
                }
            }, {
                // A request error shows the same failure text in both modes and keeps the screen
                // open.
                startLoad("账号绑定失败")
                Handler().postDelayed({
                    stopLoad()
                }, 600)
            })
    }

    /**
     * 设置用户信息
     */
    private fun saveUserMap(saveFlag: Int) {
        // saveFlag picks the follow-up: 0 chains into finishPaperChoose, any other value opens the
        // main screen after 300 ms.
        mViewModel.saveUserMapp(Gson().toJson(creatPersonalInforJson()))
            .doOnSubscribe { startLoad("正在绑定账号...") }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    if (saveFlag == 0) {
                        // 账号绑定成功后保存试卷列表
                        finishPaperChoose()
                    } else {
                        startLoad("账号绑定成功")
                        Handler().postDelayed({
                            stopLoad()
                            AppManager.finishAllActivity()
                            OutMainActivityUtil.launch(this)
                        }, 300)
                    }
                } else {
                    // A code other than 1 shows the server message for 600 ms and stays on this
                    // screen.
                    startLoad(it.message.toString())
                    Handler().postDelayed({
                        stopLoad()
                    }, 600)
                }
            }, {
                startLoad(it.message.toString())
                Handler().postDelayed({
                    stopLoad()
                }, 600)
            })
    }

    /**
     * 组建用户信息的json
     */
    private fun creatPersonalInforJson(): Map<String, Any?> {
        // Values are read from UserInfoBean when this is called, and InnerUserID is always sent as
        // an empty string.
        val map: MutableMap<String, Any?> = HashMap()
        map["Token"] = UserInfoBean.token
        map["OuterUserIDName"] = UserInfoBean.OuterUserIDName
        map["OuterUserID"] = UserInfoBean.userID
        map["GlobalGrade"] = UserInfoBean.globalGrade
        map["ProvinceID"] = UserInfoBean.ProvinceID
        map["CityID"] = UserInfoBean.CityID
        map["CountyID"] = UserInfoBean.CountyID
        map["HTest"] = UserInfoBean.HTest
        map["InnerUserID"] = ""
        map["AuthorizationCode"] = UserInfoBean.AuthorizationCode
        map["Term"] = UserInfoBean.Term
        return map
    }

    private fun creatPaperListJson(): Map<String, Any> {
        // Collects the paperID of every paper with selectFlag 2 in catalog order, so two selected
        // papers give a PaperList of two IDs, and no selection gives an empty list.
        val map: MutableMap<String, Any> = HashMap()
        val paperArr = ArrayList<Any?>()
        for (i in 0 until areaCatalogBean.size) {
            for (j in 0 until areaCatalogBean[i].subCatalogList.size) {
                for (k in 0 until areaCatalogBean[i].subCatalogList[j].paperList.size) {
                    if (areaCatalogBean[i].subCatalogList[j].paperList[k].selectFlag == 2) {
                        paperArr.add(areaCatalogBean[i].subCatalogList[j].paperList[k].paperID)
                    }
                }
            }
        }
        map["PaperList"] = paperArr
        return map
    }

    companion object {

        /**
         * Passes isPersonSet as an extra, defaulting to false, and applies the zoom transition
         * after starting.
         */
        fun launch(activity: Activity, isPersonSet: Boolean = false) {
            val intent = Intent(activity, ChooseFirstActivity::class.java)
            intent.putExtra("isPersonSet", isPersonSet)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

}
