/*
 * Shows the summary screen after a word training round: it reads the word list from its arguments,
 * counts words scoring 80 or more as passed, picks a result icon from the pass percentage and
 * enables retry only when some word failed. Continue and try-again clicks go to the
 * ContinueCallback and AgainCallback set by the host. When the diagnosis arrives,
 * setCognitiveGrade hides the loading dots and animates the change in index and estimated score
 * with arrows. If the grade letter changed, it also plays a sound and opens a level dialog after a
 * delay. setCognitiveGrade needs the view to exist, and the sound helper is created in
 * onCreateView.
 */
package com.zenreren.aikfc.tutor.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.base.dialog.DialogLevelUp
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.aikfc.base.widget.CountNumberView
import com.zenreren.aikfc.base.widget.DilatingDotsProgressBar
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.FragmentTrainResult2Binding
import com.zenreren.aikfc.tutor.info.Word
import com.zenreren.aikfc.tutor.view.adapter.ResultAdapter
import com.zenreren.aikfc.tutor.viewmodel.ResultItem
import kotlin.math.abs

class ResultFragment : Fragment(), Presenter {
    companion object {
        /**
         * Stores the list under the "wordList" key that initView reads back, so the fragment has
         * its arguments from the start.
         */
        fun newInstance(wordList: ArrayList<Word>): ResultFragment {
            val args = Bundle()
            args.putParcelableArrayList("wordList", wordList)
            val fragment = ResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding : FragmentTrainResult2Binding
    /**
     * Observable fields bound by the layout; initData writes the counts into it as strings.
     */
    private val item = ResultItem()
    private var wordList = ArrayList<Word>()

    internal var againCallback : AgainCallback? = null
    internal var continueCallback : ContinueCallback? = null
    private var scoreSoundUtil: ScoreSoundUtils? = null

    private var paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor? = null
    private var isGetCognitionInfor: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting presenter to this sends the layout's click handlers to onClick.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_train_result2, container, false)
        mBinding.presenter = this
        mBinding.item = item

        initView(mBinding.root)
        return mBinding.root
    }

    private fun initView(view: View) {
        arguments?.let {
            // Without arguments, wordList stays the empty list it was declared with.
            wordList = it.getParcelableArrayList("wordList")!!
        }
        // onPause, onDestroy and setCognitiveGrade all dereference this with !!, so it must be set
        // here first.
        scoreSoundUtil = ScoreSoundUtils(context)
        scoreSoundUtil!!.init()
        initData()
    }

    private fun initData() {
        mBinding.rvResult.layoutManager = LinearLayoutManager(context)
        mBinding.rvResult.adapter = ResultAdapter(R.layout.item_train_result, wordList)
        item.total.set(wordList.size.toString())

        var pass = 0
        var unPass = 0

        wordList.forEach {
            // 80 counts as a pass and 79 as a fail.
            if (it.score >= 80)
                pass++
            else
                unPass++
        }

        // Integer division truncates the percentage: 17 of 20 gives 85 and the good icon, 16 of 20
        // gives 80 and the normal icon, and 11 of 20 gives 55 and the bad icon.
        if (pass*100/wordList.size >= 85)
            mBinding.ivResult.setImageResource(R.mipmap.icon_good)
        else if (pass * 100 / wordList.size in 60..84)
            mBinding.ivResult.setImageResource(R.mipmap.icon_normal)
        else
            mBinding.ivResult.setImageResource(R.mipmap.icon_bad)

        item.pass.set(pass.toString())
        item.unPass.set(unPass.toString())
        // The button and the bound beAgain flag are kept in step, so retry is off only when every
        // word passed.
        if (unPass == 0) {
            mBinding.tvTryAgain.isEnabled = false
            item.beAgain.set(false)
        } else {
            item.beAgain.set(true)
            mBinding.tvTryAgain.isEnabled = true
        }

    }

    /**
     * A null view or any other id does nothing, and so does a click whose callback has not been
     * set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_continue ->
                continueCallback?.trainContinue()
            R.id.tv_try_again ->
                againCallback?.trainAgain()
        }
    }

    //TODO 显示等级
    fun setCognitiveGrade(paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor) {
        this.paperAnalysisDiagnosisInfor = paperAnalysisDiagnosisInfor
        isGetCognitionInfor = true
        val nowLevel =  paperAnalysisDiagnosisInfor.currentIndex
        val lastLevel = paperAnalysisDiagnosisInfor.lastPaperIndex
        val nowLetter = paperAnalysisDiagnosisInfor.currCognitiveGrade.cognitiveGradeName
        val lastLetter = paperAnalysisDiagnosisInfor.lastCognitiveGrade.cognitiveGradeName
        val nowScore = paperAnalysisDiagnosisInfor.estimateScoreModel.currEstimateScore
        val lastScore = paperAnalysisDiagnosisInfor.estimateScoreModel.lastEstimateScore
        view!!.findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar).visibility = View.GONE
        view!!.findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar) .hideNow()
        view!!.findViewById<LinearLayout>(R.id.LlScoreChangeView).visibility = View.VISIBLE
        // The sign of the difference is read from its string form: a leading minus gives the down
        // arrow, and zero or a rise gives the up arrow. For example, now 3 and last 5 gives "-2",
        // a down arrow and an animated 2.
        var estLevelList = (nowLevel - lastLevel).toString()
        when {
            estLevelList.contains("-") -> view!!.findViewById<TextView>(R.id.TvScoreSymbols1).text = "↓"
            else -> view!!.findViewById<TextView>(R.id.TvScoreSymbols1).text = "↑"
        }
        view!!.findViewById<CountNumberView>(R.id.TvScoreChange1)
            .showNumberWithAnimation( abs(estLevelList.toFloat()), "%1$01.0f")

        // Same rule for the estimated score; its magnitude is shown with no decimal places.
        val estScoreList = (nowScore - lastScore).toString()
        when {
            estScoreList.contains("-") -> view!!.findViewById<TextView>(R.id.TvScoreSymbols2).text = "↓"
            else -> view!!.findViewById<TextView>(R.id.TvScoreSymbols2).text = "↑"
        }

        view!!.findViewById<CountNumberView>(R.id.TvScoreChange2)
            .showNumberWithAnimation(abs(estScoreList.toFloat()), "%1$01.0f")


        //等级升级
        val lastLatterScore = ZenrerenUtils.stringToAscii(lastLetter).toInt()
        // Both grade names go through ZenrerenUtils.stringToAscii and become Ints, so the two
        // grades can be compared as numbers.
        val newLatterScore = ZenrerenUtils.stringToAscii(nowLetter).toInt()
        // The dialog is shown for a rise or a fall. A rise plays sound 3 and a fall plays sound 2.
        if (lastLatterScore != newLatterScore) {//升级或者降级
            when {
                lastLatterScore < newLatterScore -> {
                    scoreSoundUtil!!.playSound(3)
                }

                lastLatterScore > newLatterScore -> {
                    scoreSoundUtil!!.playSound(2)
                }
            }
            showLevelUpDialog(lastLatterScore, newLatterScore)
        }
    }


    fun setContinueCallback(continueCallback: ContinueCallback) {
        this.continueCallback = continueCallback
    }

    /**
     * Implemented by the host to move past the result screen.
     */
    interface ContinueCallback  {
        fun trainContinue()
    }

    fun setAgainCallback(againCallback: AgainCallback) {
        this.againCallback = againCallback
    }

    /**
     * Implemented by the host to repeat the training.
     */
    interface AgainCallback {
        fun trainAgain()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same stop call runs in onPause, so it runs when the fragment leaves the screen as
        // well as when it is destroyed.
        scoreSoundUtil!!.stopSoundPool(1)
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil!!.stopSoundPool(1)
    }
    private fun showLevelUpDialog(lastIndex:Int, currIndex:Int) {
        // The no-argument Handler posts to the looper of the calling thread, and the dialog opens
        // 300 ms after the sound starts.
        Handler().postDelayed({
            DialogLevelUp(requireActivity(), lastIndex, currIndex).show()
        }, 300)
    }
}
