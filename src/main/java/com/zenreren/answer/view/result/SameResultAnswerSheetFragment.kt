/*
 * Shows a result screen with the average correct rate, a sound and an encouragement message, and
 * an answer sheet built after a short delay. The fragment must be created through loadFragment,
 * because sameQuesDetail is lateinit and is read in the delayed block. A tapped cell number is
 * posted as a String on the default EventBus. Sounds stop on pause and on destroy, and the pending
 * delayed block is dropped in onDestroyView.
 */
package com.zenreren.answer.view.result

import android.graphics.Typeface
import android.os.Handler
import android.view.View

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvFragmentSameResultAnswerSheetBinding
import com.zenreren.answer.model.bean.SameQuesDetail
import com.zenreren.answer.util.DoubleUtils
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.answer.view.base.XBaseFragment

import org.greenrobot.eventbus.EventBus

class SameResultAnswerSheetFragment : XBaseFragment<EvFragmentSameResultAnswerSheetBinding>() {
    private lateinit var scoreSoundUtils: ScoreSoundUtils
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment.
     */
    private val handler = Handler()
    /**
     * Set by loadFragment on each instance. The question list does not fit the arguments Bundle,
     * so a host builds the fragment anew on each create rather than have it restored.
     */
    private lateinit var sameQuesDetail: SameQuesDetail
    /**
     * The defaults apply only if loadFragment is bypassed; they hide the pass message and show the
     * not-passed image.
     */
    private var from:String=""
    private var isConsolidated:Int=0
    private var actID:String=""
    companion object{
        fun loadFragment(
            mFrom: String,
            mIsConsolidated: Int,
            mActID: String,
            mSameQuesDetail: SameQuesDetail): SameResultAnswerSheetFragment {
            val fragment1= SameResultAnswerSheetFragment()
            fragment1.from= mFrom
            fragment1.isConsolidated= mIsConsolidated
            fragment1.actID= mActID
            fragment1.sameQuesDetail= mSameQuesDetail
            return fragment1
        }
    }

    override fun initView() {
        // The sound helper must be ready before the delayed block, since showScoreRateView may
        // play a sound.
        scoreSoundUtils= ScoreSoundUtils(requireContext())
        scoreSoundUtils.init()

        // The work runs 500 ms after initView; onDestroyView removes it so that it never touches
        // binding after the view is gone.
        handler.postDelayed({

            showScoreRateView()

            // With the pool cleared and the cache size at 0, rows are rebound rather than reused
            // from earlier views.
            binding.RvAnswerSheetParent.recycledViewPool.clear()
            binding.RvAnswerSheetParent.setItemViewCacheSize(0)

            //答题卡(父列表)
            val answerSheetParentAdapter=SameAnswerSheetParentAdapter(sameQuesDetail,1)
            binding.RvAnswerSheetParent.adapter=answerSheetParentAdapter
            //注册 “点击子 item” 监听器
            answerSheetParentAdapter.setClickParentListener(object :SameAnswerSheetParentAdapter.OnClickParentListener{
                override fun onClick(sortIndex: String) {
                    // Subscribers must take a String parameter to receive the 1-based cell number.
                    EventBus.getDefault().post(sortIndex)
                }
            })

        },500)

    }



    /**
     * Averages tkModel.correctRate over all entries; a single -1.0 marks the result as having no
     * data and shows "--" instead.
     */
    private fun showScoreRateView() {
        var allScoreRate = 0.0
        var NoData = false
        if (sameQuesDetail.size > 0) {
            for (a in sameQuesDetail.indices) {
                val scoreRate=sameQuesDetail[a].tkModel.correctRate
                if (scoreRate==-1.0){
                    NoData=true
                    break;
                }else{
                    allScoreRate += scoreRate
                }
            }
        }

        if (NoData) {
            binding.TvMyScoreRate.text = "--"
            binding.TvMyScoreRate.typeface =
                Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
            binding.TvPercentSign.typeface =
                Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
            binding.LlPassMessage.visibility = View.GONE
        } else {
            // Example: rates of 0.8, 0.5 and 1.0 sum to 2.3, which gives 230 over 3 and a quotient
            // near 76.67; toInt then drops the fraction, leaving 76.
            val scoreRate =
                DoubleUtils.div(allScoreRate * 100, sameQuesDetail.size.toDouble(), 2).toInt()
                    .toDouble()
            // The sound plays only for a whole-number rate of at least 1.
            if (scoreRate.toInt() > 0) {
                scoreSoundUtils.playSound(0)
            }
            binding.TvMyScoreRate.showNumberWithAnimation(scoreRate.toInt(), "%1$01.0f")
            binding.TvMyScoreRate.typeface =
                Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
            binding.TvPercentSign.typeface =
                Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")

            // The pass message appears only when from equals this exact literal.
            if (from == "同类题训练") {
                binding.LlPassMessage.visibility = View.VISIBLE

                //未通过-通过
                if (isConsolidated == 0) {
                    // An isConsolidated of 0 shows the not-passed image, and any other value shows
                    // the passed image.
                    binding.IvPassPicture.setImageResource(R.mipmap.ev_icon_get_no)
                } else {
                    binding.IvPassPicture.setImageResource(R.mipmap.ev_icon_get_yes)
                }

                var topMessage = "别泄气！"
                var endMessage = "努力会给你更多惊喜！"
                // The bands are 100, then 85 up to 99, then 60 up to 84; below 60 the default
                // messages stay. Because the rate is a whole number, 84 falls in the 60 band.
                if (scoreRate == 100.0) {
                    topMessage = "祝贺你！"
                    endMessage = "错题轻松击破！"
                } else if (scoreRate >= 85 && scoreRate < 100) {
                    topMessage = "优秀！"
                    endMessage = "成功就在眼前！"
                } else if (scoreRate >= 60 && scoreRate < 85) {
                    topMessage = "加油！"
                    endMessage = "争取下次有更出色表现！"
                }
                binding.TvPassMessage1.text = topMessage
                binding.TvPassMessage2.text = endMessage
            } else {
                binding.LlPassMessage.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // This drops the pending delayed block along with any other queued messages.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sounds are also stopped in onPause, so this covers the case where the fragment is
        // destroyed without pausing first.
        scoreSoundUtils.stopAllSoundPool()
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtils.stopAllSoundPool()
    }

}
