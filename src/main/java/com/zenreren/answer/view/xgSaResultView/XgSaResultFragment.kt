/*
 * Shows a results screen in three sections taken from the CognitiveBean held in ConstantBean: a
 * correct-rate number, a score-change block with a level sound and dialog, and an answer sheet
 * whose taps are posted on the EventBus. initView must create the sound helper before
 * showScoreChange runs, because a level change plays a sound at once. Each refresh method swaps in
 * a new bean and redraws only its own section, leaving the others as they were. Pending level
 * dialogs are cleared in onDestroy, and sounds stop on pause and on destroy.
 */
package com.zenreren.answer.view.xgSaResultView

import android.os.Handler
import android.view.View
import org.greenrobot.eventbus.EventBus

import com.zenreren.answer.databinding.EvXgSaFragmentResultBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.eventBean.ResultChildClickEvent
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.answer.util.setDinBoldTtf
import com.zenreren.answer.view.base.XBaseFragment
import com.zenreren.answer.view.dialog.XgDialogLevelUp
import com.zenreren.answer.view.xgSaResultView.adapter.XgSaResultAnswerSheetParentAdapter
import kotlin.math.abs

class XgSaResultFragment : XBaseFragment<EvXgSaFragmentResultBinding>() {

    companion object {
        fun loadFragment(): XgSaResultFragment {
            return XgSaResultFragment()
        }
    }

    /**
     * Created in initView; onPause and onDestroy assert it is non-null, so those callbacks assume
     * initView has already run.
     */
    private var scoreSoundUtil: ScoreSoundUtils? = null
    /**
     * Holds the delayed level dialog so that onDestroy can drop it before it runs against a
     * destroyed fragment.
     */
    private val levelUpHandler = Handler()
    private lateinit var cognitiveBean: CognitiveBean

    override fun initView() {
        scoreSoundUtil = ScoreSoundUtils(this.requireContext())
        scoreSoundUtil!!.init()
        cognitiveBean = ConstantBean.cognitiveBean!!
        showCorrectRateView()
        showScoreChange()
        showAnswerSheet()
    }

    /**
     * 得分率区域显示
     */
    private fun showCorrectRateView(isShowAnim: Boolean = true) {
        // Only the first type group is read. A single question with scoreRate -1 suppresses the
        // whole section and leaves the previous text in place. For example, rates 0.5 and 1.0 sum
        // to 1.5, so getCorrectRate receives 150 and 2.
        val typeList = cognitiveBean.typeList!!
        var totalScore = 0.0
        val doubleArrayList = arrayListOf<Double>()
        var isUpOrFlag = false
        for (key in typeList[0].quesList?.indices!!) {
            val scoreRate = typeList[0].quesList!![key].scoreRate
            if (scoreRate == (-1f)) {
                isUpOrFlag = true
            } else {
                doubleArrayList.add(scoreRate.toDouble())
            }
        }
        if (!isUpOrFlag) {
            for (key in doubleArrayList.indices) totalScore += doubleArrayList[key]
            val correctRate =
                ZenrerenUtils.getCorrectRate(totalScore * 100, doubleArrayList.size.toDouble())
            // The refresh path passes false, so the new number is shown at once, without the
            // count-up.
            if (isShowAnim) {
                binding.IncludeA.TvCorrectRate.showNumberWithAnimation(
                    correctRate.toInt(),
                    "%1\$01.0f"
                )
            } else {
                binding.IncludeA.TvCorrectRate.text = correctRate.toInt().toString()
            }
            binding.IncludeA.TvCorrectRate.setDinBoldTtf()
            binding.IncludeA.TvSymbols.setDinBoldTtf()
        }
    }

    /**
     * 分数提升区域显示
     */
    private fun showScoreChange() {
        // Starts from the waiting state, with the progress dots shown and the change block hidden.
        // It swaps to the change block only when returnFlag is set; otherwise the dots keep
        // running.
        val cognitionInfo = cognitiveBean.cognitionInfo!!
        val returnFlag = cognitionInfo.returnFlag
        binding.IncludeA.LlScoreChangeView.visibility = View.GONE
        binding.IncludeA.DotProgressBar.visibility = View.VISIBLE
        binding.IncludeA.DotProgressBar.SetDotRadius(16f)
        binding.IncludeA.DotProgressBar.showNow()
        if (returnFlag) {
            binding.IncludeA.LlScoreChangeView.visibility = View.VISIBLE
            binding.IncludeA.DotProgressBar.visibility = View.GONE
            binding.IncludeA.DotProgressBar.hideNow()

            val incrCognitiveIndex = cognitionInfo.incrCognitiveIndex
            val incrEstimateScore = cognitionInfo.incrEstimateScore

            // Grades K6 through K9 share one exam label, and every other value, null included,
            // gets the other label.
            val gradeName = when (cognitiveBean.globalGrade) {
                "K6" -> "中考"
                "K7" -> "中考"
                "K8" -> "中考"
                "K9" -> "中考"
                else -> "高考"
            }
            //结果分析 中高考预估分
            binding.IncludeA.TvScoreTitle2.text = "${gradeName}成绩"
            // The sign is shown as an arrow and the number as its absolute value, so "-3" shows a
            // down arrow with 3; the string must parse as a float.
            if (incrCognitiveIndex.contains("-")) {
                binding.IncludeA.TvScoreSymbols1.text = "↓"
            } else {
                binding.IncludeA.TvScoreSymbols1.text = "↑"
            }
            binding.IncludeA.TvScoreChange1.showNumberWithAnimation(
                abs(incrCognitiveIndex.toFloat()),
                "%1\$01.0f"
            )
            binding.IncludeA.TvScoreChange1.setDinBoldTtf()
            if (incrEstimateScore.contains("-")) {
                binding.IncludeA.TvScoreSymbols2.text = "↓"
            } else {
                binding.IncludeA.TvScoreSymbols2.text = "↑"
            }
            binding.IncludeA.TvScoreChange2.showNumberWithAnimation(
                abs(
                    incrEstimateScore.toFloat()
                ), "%1\$01.0f"
            )
            binding.IncludeA.TvScoreChange2.setDinBoldTtf()

            val currCognitiveGradeName = cognitionInfo.currCognitiveGradeName
            val lastCognitiveGradeName = cognitionInfo.lastCognitiveGradeName
            // The two grade names are turned into comparable integers. A larger current value
            // counts as a level up (sound 3) and a smaller one as a level down (sound 2); in both
            // cases the dialog follows.
            val beforeLevel = ZenrerenUtils.stringToAscii(lastCognitiveGradeName).toInt()
            val currLevel = ZenrerenUtils.stringToAscii(currCognitiveGradeName).toInt()
            //升降级音频播放
            if (beforeLevel != currLevel) {
                if (beforeLevel < currLevel) {
                    //升级音频播放
                    scoreSoundUtil!!.playSound(3)
                } else if (beforeLevel > currLevel) {
                    //降级音频播放
                    scoreSoundUtil!!.playSound(2)
                }
                showLevelUpDialog(beforeLevel, currLevel)
            }

        }
    }

    /**
     * 答题卡区域显示
     */
    private fun showAnswerSheet() {
        // Each call builds a fresh adapter over the current bean, replacing the previous one.
        binding.IncludeB.RvResultParent.removeAllViews()
        val resultAnswerSheetParentAdapter =
            XgSaResultAnswerSheetParentAdapter(requireActivity(), cognitiveBean)
        resultAnswerSheetParentAdapter.setClickParentListener(object :
            XgSaResultAnswerSheetParentAdapter.OnClickParentListener {
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                // The three indices travel unchanged from the child adapter, through the parent
                // adapter, to any EventBus subscriber of ResultChildClickEvent.
                EventBus.getDefault().post(ResultChildClickEvent(index_A, index_B, index_C))
            }
        })
        binding.IncludeB.RvResultParent.adapter = resultAnswerSheetParentAdapter
    }


    override fun onDestroy() {
        super.onDestroy()
        levelUpHandler.removeCallbacksAndMessages(null)
        scoreSoundUtil!!.stopAllSoundPool()
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil!!.stopAllSoundPool()
    }

    private fun showLevelUpDialog(lastIndex: Int, currIndex: Int) {
        // The dialog opens 300 ms after the sound starts. Because the callback calls
        // requireActivity, pending posts must be removed in onDestroy.
        levelUpHandler.postDelayed({
            val xgDialogLevelUp =
                XgDialogLevelUp(requireActivity(), lastIndex, currIndex)
            xgDialogLevelUp.show()
        }, 300)
    }

    fun refreshResultScoreView(mCognitiveBean: CognitiveBean) {
        cognitiveBean = mCognitiveBean
        showCorrectRateView(isShowAnim = false)
    }

    fun refreshResultCognitiveView(mCognitiveBean: CognitiveBean) {
        cognitiveBean = mCognitiveBean
        // Unlike the other refreshes, this re-runs the full score-change logic, so a differing
        // level pair plays the sound and schedules the dialog again.
        showScoreChange()
    }

    fun refreshResultAnswerSheetView(mCognitiveBean: CognitiveBean) {
        cognitiveBean = mCognitiveBean
        showAnswerSheet()
    }

}
