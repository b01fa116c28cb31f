/*
 * Fetches the result of a similar-question practice round and keeps polling until the server marks
 * it final. initData reads the intent extras and sends the first request. Each successful response
 * is stored and shown by a runnable posted to the handler made in initView: the runnable builds
 * the result fragment on its first run and refreshes it on later runs. While returnFlag is false,
 * another request follows five seconds later. isAlive, cleared in onDestroy, stops response
 * handling once the activity is gone, and EventBus child-click events open an analysis screen for
 * the stored response.
 */
package com.zenreren.aikfc.testreview.resultView

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.Constants
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.NewSameResultBean
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.bean.CustomModel
import com.zenreren.answer.model.eventBean.ResultChildClickEvent
import com.zenreren.answer.util.paperUtils.PaperDataUtils
import com.zenreren.answer.view.xgSaResultView.XgSaResultFragment
import kotlinx.android.synthetic.main.activity_result_history.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 获取并展示同类题训练的成绩
 */
class ResultSameHistoryActivity : KBaseActivity(), View.OnClickListener {
    //显示成绩的fragment
    private var fragment: XgSaResultFragment? = null
    /**
     * Counts runs of mTimeCounterRunnable: the first response gives 1 and creates the fragment,
     * and a poll five seconds later gives 2 and only refreshes it.
     */
    private var loadCount = 0
    private var mHandler: Handler? = null
    /**
     * Holds the latest server response and is null until the first success; the runnable and
     * onClickChild dereference it with !!.
     */
    private var newSameResultBean: NewSameResultBean? = null

    private val mViewModel: MarkViewModel by viewModel()
    private val mTimeCounterRunnable = Runnable {
        if (isAlive) {
            // Counting before the branch makes the first run see 1 and take the else branch; every
            // run stores the bean for the latest response in the shared
            // ConstantBean.cognitiveBean.
            loadCount++
            ConstantBean.cognitiveBean = getCognitiveBean(newSameResultBean!!)
            //1.如果之前加载过
            if (loadCount > 1) {
                //更改fragment中的控件数据
                val fragment1: XgSaResultFragment = this.fragment!!
                val cognitiveBean = ConstantBean.cognitiveBean!!
                fragment1.refreshResultScoreView(cognitiveBean)
                fragment1.refreshResultCognitiveView(cognitiveBean)
                fragment1.refreshResultAnswerSheetView(cognitiveBean)

            } else {
                //没有加载过，直接加载
                fragment = XgSaResultFragment.loadFragment()
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.FlView, fragment!!)
                beginTransaction.commit()
            }
        }
    }
    private var actID = ""

    override fun setLayout(): Int {
        return R.layout.activity_result_history
    }

    override fun initView() {

        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        TvTitle.text = "同类题训练的成绩"
        mHandler = Handler()
        //注册EventBus
        EventBus.getDefault().register(this)
        // The loading overlay stays until the first response or error hides it; later polls do not
        // show it again.
        RlGifLoading.visibility = View.VISIBLE
    }

    override fun initData() {
        actID = intent.getStringExtra("ActID")!!
        // These two values go into companion fields, not instance fields, so every instance shares
        // them and a later launch overwrites them.
        primitiveQuesId = intent.getStringExtra("primitiveQuesId")!!
        recQues = intent.getStringExtra("RecQues")!!

        getRecQuesPY()
    }

    override fun onResume() {
        super.onResume()
        isAlive = true
    }

    /**
     * 获取同类题训练的结果
     */
    fun getRecQuesPY() {
        mViewModel.getRecQuesPY(getRecData())
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({

                // Responses that arrive after onDestroy are dropped here, so no views or fragments
                // are touched once isAlive is false.
                if (isAlive) {
                    RlGifLoading.visibility = View.GONE
                    newSameResultBean = it.data as NewSameResultBean

                    mHandler?.post(mTimeCounterRunnable)
                    // returnFlag false means the result is not final yet, so the next request goes
                    // out in 5000 ms; each reply also redraws the result, so the screen updates
                    // about every five seconds until the flag turns true.
                    if (!((it.data as NewSameResultBean).cognitionInfo.returnFlag)) {
                        //递归，每5秒请求一次
                        Handler().postDelayed({
                            getRecQuesPY()
                        }, 5000)
                    }
                }

            }, {
                // A failed request only shows a toast and schedules no retry, so polling stops at
                // the first error.
                if (isAlive) {
                    RlGifLoading.visibility = View.GONE
                    Toast.makeText(this, "获取成绩失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * 构建请求参数
     */
    private fun getRecData(): String {

        val map = Constants.createParamas()
        // The server key WrongQuesID carries primitiveQuesId; the other values come from the
        // intent, plus the user's zsdArea.
        map["WrongQuesID"] = primitiveQuesId
        map["ActID"] = actID
        map["ZsdArea"] =
            UserInfoBean.zsdArea
        map["RecQues"] = recQues

        //将键值对转为json进行请求
        val param = Gson().toJson(map)
        return param
    }

    /**
     * 构建成绩展示数据
     * @param respData NewSameResultBean
     * @return CognitiveBean
     */
    private fun getCognitiveBean(respData: NewSameResultBean): CognitiveBean {
        val cognitiveBean = CognitiveBean()
        val typeList = respData.typeList
        PaperDataUtils.rebuildSortIndexListData(typeList)

        // Only the first type group gets a CustomModel per question, copying quesChildNum; an
        // empty typeList or a null quesList in that group throws here.
        for (que in typeList[0].quesList!!) {
            val customModel = CustomModel()
            customModel.quesChildNum = que.quesChildNum
            que.customModel = customModel
        }

        cognitiveBean.typeList = typeList
        cognitiveBean.cognitionInfo = respData.cognitionInfo
        cognitiveBean.globalGrade = UserInfoBean.globalGrade
        return cognitiveBean
    }

    //点击事件
    @Subscribe
    fun onClickChild(event: ResultChildClickEvent) {
        // Passes the last stored response, the clicked child event and the similar-question
        // training label to the analysis screen.
        JumpActivityHelp.jumpToRecommendAnalysisActivity(
            this,
            newSameResultBean!!,
            event,
            "同类题训练"
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> finish()
        }
    }

    companion object {

        private var primitiveQuesId = ""
        private var recQues = ""

        fun launch(activity: Activity, actID: String, primitiveQuesId: String, recQues: String) {
            //获取意图
            val intent = Intent(activity, ResultSameHistoryActivity::class.java)
            //传递参数
            intent.putExtra("ActID", actID)
            intent.putExtra("primitiveQuesId", primitiveQuesId)
            intent.putExtra("RecQues", recQues)
            //跳到目标类（界面）
            activity.startActivity(intent)

        }
    }

    private var isAlive = true
    override fun onDestroy() {
        super.onDestroy()
        //标记Activity已经被销毁
        isAlive = false
        // Unregisters the subscriber registered in initView, so onClickChild stops receiving
        // events after destroy.
        EventBus.getDefault().unregister(this)
    }

}
