/*
 * Shows the result of one word-training round from the word list passed to newInstance. Each word
 * scoring 80 or more counts as passed. The pass percentage picks the result icon, and the retry
 * button is enabled only when some word failed. Later the host calls setCognitiveGrade to animate
 * index and estimated-score changes and, on a grade change, play a sound and show a level dialog.
 * Clicks go to ContinueCallback or AgainCallback if the host set them. A ScoreSoundUtil is created
 * in initView, and onPause and onDestroy stop it.
 */
package com.zenreren.znbkxx.tutor.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.znbkk.base.dialog.DialogLevelUp
import com.zenreren.znbkk.base.helper.Presenter
import com.zenreren.znbkk.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.ScoreSoundUtil
import com.zenreren.znbkxx.tutor.R
import com.zenreren.znbkxx.tutor.databinding.FragmentTrainResultBinding
import com.zenreren.znbkxx.tutor.info.Word
import com.zenreren.znbkxx.tutor.view.adapter.ResultAdapter
import com.zenreren.znbkxx.tutor.viewmodel.ResultItem
import kotlinx.android.synthetic.main.fragment_train_result.*

class ResultFragment : Fragment(), Presenter {
    private lateinit var mBinding: FragmentTrainResultBinding
    private var item = ResultItem()
    private var wordList = ArrayList<Word>()
    private var paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor? = null
    private var isGetCognitionInfor = false //是否获取到认知等级和预估分数
    // Created in initView. setCognitiveGrade, onPause and onDestroy dereference it with !!, so
    // they rely on onCreateView having run.
    private var scoreSoundUtil: ScoreSoundUtil? = null

    companion object {
        fun newInstance(wordList: ArrayList<Word>): ResultFragment {
            val args = Bundle()
            // Stored under the same key that initView reads back.
            args.putParcelableArrayList("wordList", wordList)
            val fragment = ResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_train_result, container, false)
        mBinding.presenter = this
        mBinding.item = item
        initView(mBinding.root)
        return mBinding.root
    }

    private fun initView(view: View) {
        arguments?.let {
            // Throws if the arguments lack the wordList key.
            wordList = it.getParcelableArrayList("wordList")!!
        }
        scoreSoundUtil = ScoreSoundUtil(context)
        // Initialized here, before any playSound call in setCognitiveGrade.
        scoreSoundUtil!!.init()
        initData()
    }

    private fun initData() {
        mBinding.rvResult.layoutManager = LinearLayoutManager(context)
        mBinding.rvResult.adapter = ResultAdapter(R.layout.item_train_result, wordList)
        item.total.set("${wordList.size}")
        var pass = 0
        var unPass = 0
        wordList.forEach {
            // 80 counts as passed, so 80 passes and 79 fails.
            if (it.getScore() >= 80) {
                pass++
            } else {
                unPass++
            }
        }
        // Integer percentage, for example 17 of 20 gives 85 and the good icon, 12 of 20 gives 60
        // and the normal icon, and 11 of 20 gives 55 and the bad icon. An empty list throws
        // ArithmeticException.
        if (pass * 100 / wordList.size >= 85) {
            mBinding.ivResult.setImageResource(R.mipmap.icon_good)
        } else if (pass * 100 / wordList.size in 60..84) {
            mBinding.ivResult.setImageResource(R.mipmap.icon_normal)
        } else {
            mBinding.ivResult.setImageResource(R.mipmap.icon_bad)
        }
        item.pass.set("$pass")
        item.unPass.set("$unPass")
        // With no failures, both the button and beAgain are turned off, so retry cannot be tapped.
        if (unPass == 0) {
            mBinding.tvTryAgain.isEnabled = false
            item.beAgain.set(false)
        }else{
            item.beAgain.set(true)
            mBinding.tvTryAgain.isEnabled = true
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_continue -> {
                // If no callback was set, the click does nothing.
                continueCallback?.trainContinue()
            }
            R.id.tv_try_again -> {
                againCallback?.trainAgain()
            }
        }
    }

    interface ContinueCallback {
        fun trainContinue()
    }

    interface AgainCallback {
        fun trainAgain();
    }

    private var againCallback: AgainCallback? = null
    private var continueCallback: ContinueCallback? = null


    // Reads synthetic views and the sound helper, so it must be called after onCreateView.
    fun setCognitiveGrade(paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor){
        this.paperAnalysisDiagnosisInfor = paperAnalysisDiagnosisInfor
        isGetCognitionInfor = true

        val updateCognitiveGrade = paperAnalysisDiagnosisInfor.currentIndex //本次的指数
        val oldCognitiveGrade = paperAnalysisDiagnosisInfor.lastPaperIndex //上次的指数
        val CognitiveGrade = paperAnalysisDiagnosisInfor.currCognitiveGrade.cognitiveGradeName //本次的等级
        val lastCognitiveGrade = paperAnalysisDiagnosisInfor.lastCognitiveGrade.cognitiveGradeName //上次的等级
        val lastEstimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.currEstimateScore //本次预估分数
        val estimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.lastEstimateScore //上次预估分数


        // Hides the loading dots and shows the change row before filling it.
        DotProgressBar.setVisibility(View.GONE)
        DotProgressBar.hideNow()

        LlScoreChangeView.setVisibility(View.VISIBLE)
        // The sign is taken from the text of the difference, for example 72 minus 75 gives -3,
        // which shows ↓ and animates 3. A difference of zero shows ↑ with 0.
        val score1Str = java.lang.String.valueOf(updateCognitiveGrade - oldCognitiveGrade)
        if (score1Str.contains("-")) {
            TvScoreSymbols1.setText("↓")
        } else {
            TvScoreSymbols1.setText("↑")
        }
        // The format prints the absolute change with no decimals.
        TvScoreChange1.showNumberWithAnimation( Math.abs(score1Str.toFloat()), "%1$01.0f")
        TvScoreChange1.setTextColor(requireActivity().resources.getColor(R.color.c_pink_1))

        // lastEstimateScore holds currEstimateScore and estimateScore holds lastEstimateScore, so
        // this is current minus previous, the same direction as the index change.
        val score2Str = java.lang.String.valueOf(lastEstimateScore - estimateScore)
        if (score2Str.contains("-")) {
            TvScoreSymbols2.setText("↓")
        } else {
            TvScoreSymbols2.setText("↑")
        }
        TvScoreChange2.showNumberWithAnimation(Math.abs(score2Str.toFloat()),"%1$01.0f")
        TvScoreChange2.setTextColor(requireActivity().resources.getColor(R.color.c_green_3))

        // Grade names are mapped through stringToAscii and parsed as Int so they can be compared
        // as numbers. A non-numeric result throws NumberFormatException.
        val oldCognitiveGradeINT: Int = ZenrerenUtils.stringToAscii(lastCognitiveGrade).toInt()
        val cognitiveGradeINT: Int = ZenrerenUtils.stringToAscii(CognitiveGrade).toInt()
        if (cognitiveGradeINT != oldCognitiveGradeINT) {
            // A higher grade plays sound 3 and a lower one sound 2. Either change then shows the
            // level dialog.
            if (oldCognitiveGradeINT < cognitiveGradeINT) {
                scoreSoundUtil!!.playSound(3)
            } else if (oldCognitiveGradeINT > cognitiveGradeINT) {
                scoreSoundUtil!!.playSound(2)
            }
            showLevelUpDialog(oldCognitiveGradeINT, cognitiveGradeINT)
        }


    }

    fun setContinueCallback(continueCallback: ContinueCallback) {
        this.continueCallback = continueCallback
    }

    fun setAgainCallback(againCallback: AgainCallback) {
        this.againCallback = againCallback
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops sound 1, as onPause does.
        scoreSoundUtil!!.stopSoundPool(1)
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil!!.stopSoundPool(1)
    }

    private fun showLevelUpDialog(oldCognitiveGradeINT: Int, cognitiveGradeINT: Int) {
        // The Handler binds to the calling thread's looper and delays the dialog by 300 ms.
        // requireActivity throws if the fragment is detached by then.
        Handler().postDelayed(Runnable {
            DialogLevelUp(
                requireActivity(),
                oldCognitiveGradeINT,
                cognitiveGradeINT
            ).show()
        }, 300)
    }

}
