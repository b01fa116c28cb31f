/*
 * Shows a finished paper's result page. It fetches the paper's recognition and result data,
 * reshapes it and hands it to a child XgPaResultFragment. initView creates a Handler, starts the
 * fetch and installs the child fragment. Each successful fetch posts mTimeCounterRunnable, which
 * stores the data in ConstantBean.cognitiveBean and then either shows the result view on the first
 * pass or refreshes it on later ones. While cognitionInfo.returnFlag is false the fetch repeats
 * every 5 seconds, and EventBus registration from onResume to onPause lets answer-sheet taps open
 * the analysis screen.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.zenreren.aikfc.base.base.BaseVMFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.newoutschool.databinding.OsPaperCompleteBinding
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.DemoCreateJson
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.eventBean.ResultChildClickEvent
import com.zenreren.answer.util.paperUtils.PaperDataUtils
import com.zenreren.answer.view.xgPaResultView.XgPaResultFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaperCompleteFragment :
    BaseVMFragment<OsPaperCompleteBinding>() {

    companion object {
        /**
         * Stores the arguments under the same keys that the lazy paperID and isShowCognition
         * properties read back.
         */
        fun newInstance(paperId: String?, isShowCognition: Boolean) = PaperCompleteFragment().apply {
            arguments = Bundle().apply {
                putString("key_PaperID", paperId)
                putBoolean("key_IsShowCognition", isShowCognition)
            }
        }
    }

    /**
     * Counts passes of the runnable made while alive; after the first pass shows the result view,
     * the second and later passes refresh it instead.
     */
    private var loadCount = 0
    /**
     * Cleared in onDestroy, or in onPause when no activity is attached; the runnable and the next
     * poll scheduling both check it.
     */
    private var isAlive = true

    private val mViewModel: MarkViewModel by viewModel()
    private val paperID: String? by lazy {
        arguments?.getString("key_PaperID")
    }
    /**
     * Null only when no arguments bundle was set; a missing key yields false.
     */
    private val isShowCognition: Boolean? by lazy {
        arguments?.getBoolean("key_IsShowCognition", false)
    }
    private var paperName: String = ""
    private var noteAndFavInfor: List<NoteAndFavInfor>? = null
    /**
     * Assigned only on a successful response, so the runnable, which reads it, is posted only
     * after that assignment.
     */
    private lateinit var paperAnalysisInfor: CognitiveBean

    override fun initView(view: View) {
        // With no Looper given, this Handler binds to the calling thread's looper, the main thread
        // here.
        mHandler = Handler()
        getPaperAnalysisInfor()
        fragment = XgPaResultFragment.loadFragment(false)
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_layout, fragment!!)
            commit()
        }
    }

    override fun getLayoutId(): Int = R.layout.os_paper_complete

    private var mHandler: Handler? = null

    /**
     *    通过paperID获取试卷的信息
     */
    private fun getPaperAnalysisInfor() {

        // The non-null assertion throws if the fragment was created without a paper id.
        mViewModel.getPaperRecognitionAndResult_1v1(paperID!!)
            .doOnSubscribe {
                if (loadCount == 0) {
                }
            }
            .bindLifeCycle(this)
            .subscribe({ it ->
                if (it.code == 1) {
                    // Each poll replaces the previous data with the latest response.
                    paperAnalysisInfor = it.data!!

                    run {
                        // These rebuild steps run on every poll against the freshly fetched
                        // typeList, before the runnable publishes it.
                        PaperDataUtils.rebuildSortIndexListData(paperAnalysisInfor.typeList)
                        DemoCreateJson.rebuildImagePathList(paperAnalysisInfor.typeList!!)
                        DemoCreateJson.rebuildItemAskList(paperAnalysisInfor.typeList!!)
                        DemoCreateJson.rebuildIndentArticle(paperAnalysisInfor.typeList!!)
                        DemoCreateJson.rebuildItemScore(paperAnalysisInfor.typeList!!)
                    }
                    //拼接试卷中所有题目的id，以“|”分隔
                    val l = paperAnalysisInfor.typeList!!.size
                    if (l > 0) {
                        var id = ""
                        for (i in 0 until l) {
                            val quesList = paperAnalysisInfor.typeList!![i].quesList!!
                            val q = quesList.size
                            if (q > 0) {
                                for (j in 0 until q) {
                                    val itemAskID = paperAnalysisInfor.typeList!![i].quesList!![j].quesID
                                    // Only the first id has no separator, so ids a, b and c give
                                    // "a|b|c"; a null quesID throws only when it comes first.
                                    id += if (id.isEmpty()) itemAskID!!
                                    else "|$itemAskID"
                                }
                            }
                        }
                    }
                    // While returnFlag is false, the current data is still displayed and another
                    // request is scheduled 5000 ms later; once it is true, this display is the
                    // last one.
                    if (!paperAnalysisInfor.cognitionInfo!!.returnFlag) {
                        mHandler?.post(mTimeCounterRunnable)
                        if (isAlive)
                            // Posted on a new Handler rather than mHandler, so
                            // removeCallbacksAndMessages on mHandler does not remove this delayed
                            // call.
                            Handler().postDelayed(
                                {
                                    getPaperAnalysisInfor()
                                }, 5000
                            )
                    } else {
                        mHandler?.post(mTimeCounterRunnable)
                    }
                } else {
                    MyToast.showToast(it.message)
                }
            }, {
                MyToast.showToast(it.message)
            })
    }

    /**
     *   里面主要做一件事，就是把试卷以及分析好的试卷信息显示在结果页上面
     */
    private val mTimeCounterRunnable = Runnable {
        if (isAlive) {
            loadCount++
            ConstantBean.cognitiveBean = paperAnalysisInfor
            ConstantBean.cognitiveBean!!.apply {
                // Copies the user's global grade onto the shared bean before the child views read
                // it.
                this.globalGrade = UserInfoBean.globalGrade
            }
            paperName = paperAnalysisInfor.paperName!!
            if (loadCount > 1) {   //已经加载过，刷新结果视图
                fragment!!.refreshResultScoreView(ConstantBean.cognitiveBean!!)
                fragment!!.refreshResultAnswerSheetView(ConstantBean.cognitiveBean!!)
            } else {   //首次加载，显示结果页
                fragment?.showResultView()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so events arrive only while this fragment is
        // resumed.
        EventBus.getDefault().unregister(this)
        // Polling and display are shut down here only when the fragment is already detached from
        // its activity; otherwise onDestroy does it.
        if (activity == null) {
            mHandler?.removeCallbacksAndMessages(null)
            isAlive = false
            mHandler = null
        }

    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        isAlive = false
        mHandler?.removeCallbacksAndMessages(null)
    }

    private var fragment: XgPaResultFragment? = null

    /**
     *   点击答题卡后，进入分析题界面
     */
    @Subscribe
    fun onClickChild(event: ResultChildClickEvent) {
        // Passes the tapped kind, question and child indexes with the shared bean, which the
        // runnable must already have set or the assertion throws.
        AibkNewPaperAnalysisActivity.launch(
            event.kindIndex, event.queseIndex, event.childIndex, requireActivity(), ConstantBean.cognitiveBean!!
        )
    }


    interface InforListener {
        fun getInfor()
    }
}
