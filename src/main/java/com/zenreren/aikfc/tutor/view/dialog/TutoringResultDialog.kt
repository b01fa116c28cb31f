/*
 * Shows the result of a tutoring session from the shared word list in ConstantWordBean. Words
 * scoring under 80 count as bad and the rest as good, and the share of good words picks the
 * background. Once the counts are shown, the shared TutoringViewModel is asked for a cognitive
 * grade for the current bag and area, and the signed changes in index and estimated score are
 * shown. Dismissing clears the word list and the result flag.
 */
package com.zenreren.aikfc.tutor.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.TutorDialogResult2Binding
import com.zenreren.aikfc.tutor.info.ConstantWordBean
import com.zenreren.aikfc.tutor.info.Word
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TutoringResultDialog : DialogFragment() {

    /**
     * Koin's sharedViewModel scopes this model to the host activity, so the dialog uses the
     * activity's instance.
     */
    private val mViewModel: TutoringViewModel by sharedViewModel()

    private lateinit var mBinding: TutorDialogResult2Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.tutor_dialog_result2, container, false)
        //透明背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setTrainResult()
        return mBinding.root

    }

    @SuppressLint("SetTextI18n")
    private fun setTrainResult() {
        val wordList = ConstantWordBean.bagInfo.wordList
        // An empty or null list closes the dialog before any counting, which also keeps totalNum
        // above zero for the division below.
        if (wordList.isNullOrEmpty()) {
            dismiss()
            return
        }
        val totalNum = wordList.size
        val badNum = wordList.filter { it.score < 80 }.size
        val goodNum = totalNum - badNum
        // Integer percentage, truncated: 17 good of 20 gives 85 and the perfect background, 16 of
        // 20 gives 80 and the normal one, 11 of 20 gives 55 and the bad one.
        val goodRatio = goodNum * 100 / totalNum
        if (goodRatio >= 85) {
            mBinding.clDialogContent.background =
                resources.getDrawable(R.mipmap.tutor_bg_perfect)
        } else if (goodRatio in 60..84) {
            mBinding.clDialogContent.background =
                resources.getDrawable(R.mipmap.tutor_bg_normal)
        } else {
            mBinding.clDialogContent.background =
                resources.getDrawable(R.mipmap.tutor_bg_bad)
        }
        mBinding.tvTotalTrainNum.text = totalNum.toString()
        mBinding.tvGoodNum.text = goodNum.toString()
        mBinding.tvBadNum.text = badNum.toString()
        // Closing goes through the overridden dismiss, so the shared state is reset.
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        getCognitive()
    }

    /**
     * Resets the shared flag and list before closing, so stale words are not counted again when
     * the dialog is next shown.
     */
    override fun dismiss() {
        ConstantWordBean.isShowResult = false
        ConstantWordBean.bagInfo.wordList = arrayListOf()
        super.dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun getCognitive() {
        mViewModel.getCognitiveGrade(
            ConstantWordBean.bagInfo.bagID,
            UserInfoBean.zsdArea
        )
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({
                val cognitiveDisplacement =
                    it.data.currentIndex - it.data.lastPaperIndex
                // A negative difference keeps its own minus sign after the arrow, so a drop of 3
                // reads "↓-3", and zero reads "↑0".
                if (cognitiveDisplacement < 0) {
                    mBinding.tvCognitiveNum.text = "↓$cognitiveDisplacement"
                } else {
                    mBinding.tvCognitiveNum.text = "↑$cognitiveDisplacement"
                }
                val gaokaoDisplacement =
                    it.data.estimateScoreModel.currEstimateScore -
                            it.data.estimateScoreModel.lastEstimateScore
                if (gaokaoDisplacement < 0) {
                    mBinding.tvGaokaoNum.text = "↓$gaokaoDisplacement"
                } else {
                    mBinding.tvGaokaoNum.text = "↑$gaokaoDisplacement"
                }
            }, {
            })
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val params = window?.attributes
        // Centred, full screen width, height fitted to the content; the window attributes are
        // applied again on every resume.
        params?.gravity = Gravity.CENTER
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

}
