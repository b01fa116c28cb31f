/*
 * Shows the result screen for a set of similar questions: it averages the per-question correct
 * rates in sameQuesDetail into an animated percentage, asks MarkViewModel for the cognitive grade
 * of actID and shows how the index and the estimated score moved, and lists the answer sheet
 * through SqResultAnswerSheetParentAdapter, whose item clicks open the analysis screen for that
 * sortIndex. initView creates the sound helper before starting the request, so the response
 * callback can play a sound. When the grade name changes, a sound plays and a level dialog
 * follows.
 */
package com.zenreren.aikfc.testreview.resultView

import android.content.Context
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogLevelUp
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.aikfc.base.utils.setDinBoldTtf
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.resultView.adapter.SqResultAnswerSheetParentAdapter

import kotlinx.android.synthetic.main.fragment_result_same_history.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.absoluteValue

class ResultSameHistoryFragment constructor(private val activity: KBaseActivity,
                                            private val sameQuesDetail: SameQuesDetail,
                                            private val actID: String) :
    KBaseFragment() {

    private val mViewModel: MarkViewModel by viewModel()
    /**
     * Created in initView; onPause and onDestroy dereference it with !!, so they depend on
     * initView having run first.
     */
    private var scoreSoundUtil: ScoreSoundUtils? = null
    /**
     * Assigned only inside a successful (code 1) response, so reading it earlier would throw an
     * uninitialized-property error.
     */
    private lateinit var paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor

    override fun createLayout(): Int {
        return R.layout.fragment_result_same_history
    }

    override fun initView(view: View) {
        scoreSoundUtil = ScoreSoundUtils(requireContext())
        scoreSoundUtil!!.init()
        showCorrectRateView()
        showScoreChange()
        // Clearing the pool and setting a cache size of 0 means no row views are reused from
        // cache, so every row is bound again from the adapter.
        RvResultParent.recycledViewPool.clear()
        RvResultParent.setItemViewCacheSize(0)
        val manager = LinearLayoutManager(requireActivity())
        manager.orientation = LinearLayoutManager.VERTICAL
        RvResultParent.layoutManager = manager
        val adapter = SqResultAnswerSheetParentAdapter(activity as AppCompatActivity, sameQuesDetail)
        adapter.setClickParentListener(object : SqResultAnswerSheetParentAdapter.OnClickParentListener {
            override fun onClick(sortIndex: String) {
                JumpActivityHelp.jumpToRecommendAnalysisActivity(activity as AppCompatActivity, sameQuesDetail, sortIndex, "同类题训练")
            }
        })
        RvResultParent.adapter = adapter
    }

    private fun showCorrectRateView() {
        //计算正确率
        val queSize = sameQuesDetail.size
        var hasNotSubmit = false
        var correctRateSum = 0.0
        if (queSize>0){
            for (i in 0 until queSize){
                // A correctRate of -1.0 acts as a sentinel: the loop stops and the percentage view
                // is left unset.
                val cRate = sameQuesDetail[i].tkModel.correctRate
                if (cRate == -1.0){
                    hasNotSubmit = true
                    break
                }
                correctRateSum +=cRate
            }
        }
        if (!hasNotSubmit){
            // The sum is scaled to percent before averaging, e.g. rates 0.5 and 0.75 give 1.25,
            // passed as 125.0 with a size of 2.
            val correctRate = ZenrerenMethod.getCorrectRateInt(correctRateSum*100,queSize)

            //显示正确率
            TvCorrectRate.showNumberWithAnimation(correctRate.toInt(),"%1\$01.0f")
            TvCorrectRate.setDinBoldTtf()
            TvSymbols.setDinBoldTtf()
        }
    }

    private fun showScoreChange() {
        // The change panel stays hidden and the dot progress bar shows until a response with code
        // 1 arrives; on any other code or an error, the loader keeps showing.
        LlScoreChangeView.visibility = View.GONE
        DotProgressBar.visibility = View.VISIBLE
        DotProgressBar.SetDotRadius(16F)
        DotProgressBar.showNow()
        val zsdArea = UserInfoBean.zsdArea
        mViewModel.getCognitiveGrade(actID, zsdArea, 3)
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    paperAnalysisDiagnosisInfor = it.data as  PaperAnalysisDiagnosisInfor
                    LlScoreChangeView.visibility = View.VISIBLE
                    DotProgressBar.visibility = View.GONE
                    DotProgressBar.hideNow()
                    //指数升降
                    val changeRate = (paperAnalysisDiagnosisInfor.currentIndex - paperAnalysisDiagnosisInfor.lastPaperIndex).toString()
                    if (changeRate.contains("-")) {
                        TvScoreSymbols1.text = "↓"
                    } else {
                        TvScoreSymbols1.text = "↑"
                    }
                    TvScoreChange1.showNumberWithAnimation(changeRate.toFloat().absoluteValue,"%1\$01.0f")
                    TvScoreChange1.setDinBoldTtf()
                    //获得得分升降
                    val changeScore = paperAnalysisDiagnosisInfor.estimateScoreModel.currEstimateScore -
                            paperAnalysisDiagnosisInfor.estimateScoreModel.lastEstimateScore
                    val changeScore1 = changeScore.toString()
                    if (changeScore1.contains("-")) {
                        TvScoreSymbols2.text = "↓"
                    } else {
                        TvScoreSymbols2.text = "↑"
                    }
                    TvScoreChange2.showNumberWithAnimation(changeScore1.toFloat().absoluteValue,"%1\$01.0f")
                    TvScoreChange2.setDinBoldTtf()
                    //等级变化时播放音效并弹窗
                    val currGrade = paperAnalysisDiagnosisInfor.currCognitiveGrade.cognitiveGradeName
                    val lastGrade = paperAnalysisDiagnosisInfor.lastCognitiveGrade.cognitiveGradeName
                    // Grade names are turned into integers through ZenrerenUtils.stringToAscii so
                    // they can be ordered; the sound differs by direction, and the dialog shows
                    // whenever the two values differ.
                    val lastLevel = ZenrerenUtils.stringToAscii(lastGrade).toInt()
                    val currLevel = ZenrerenUtils.stringToAscii(currGrade).toInt()
                    if (lastLevel != currLevel) {
                        if (lastLevel < currLevel) {
                            scoreSoundUtil!!.playSound(3)
                        } else if (lastLevel > currLevel) {
                            scoreSoundUtil!!.playSound(2)
                        }
                        showLevelUpDialog(lastLevel, currLevel)
                    }
                }
            }, {

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any sound that is still playing when the fragment is destroyed, and the same
        // happens on pause.
        scoreSoundUtil!!.stopAllSoundPool()
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil!!.stopAllSoundPool()
    }


    private fun showLevelUpDialog(lastLevel: Int, currLevel: Int) {

        // The Handler posts to the current thread's looper, and the dialog opens 300 ms after the
        // sound starts; requireActivity throws if the fragment is detached by then.
        Handler().postDelayed({
            DialogLevelUp(requireActivity() as Context, lastLevel, currLevel).show()
        },300)
    }

}
