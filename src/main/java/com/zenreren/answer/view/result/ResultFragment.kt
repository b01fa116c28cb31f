/*
 * Shows an exam result screen built from the shared ConstantBean.cognitiveBean, in three panels: a
 * score summary in fmResult1, an optional cognition-growth panel in fmResult2, and an answer-sheet
 * list in fmResult3. initView fills all three panels once. Each public refresh method swaps the
 * cached cognitiveBean and redraws one panel; the score refresh also turns the count-up animation
 * and its sound off for the rest of the fragment's life. Work that depends on layout, such as
 * track widths and the positions of bubbles and tick labels, is posted to a main-thread Handler so
 * it runs after the views have been measured. A companion flag set in loadFragment decides whether
 * the growth panel appears, so loadFragment has to run before initView reads the flag.
 */
package com.zenreren.answer.view.result

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvFragmentResultBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.eventBean.ResultChildClickEvent
import com.zenreren.answer.util.DensityUtils
import com.zenreren.answer.util.DoubleUtils
import com.zenreren.answer.util.ZenrerenAnimUtils
import com.zenreren.answer.util.MethodUtils
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.answer.util.TimeUtils
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.aikfc.base.widget.CountNumberView
import com.zenreren.answer.widget.GifMotorbikesView
import com.zenreren.aikfc.base.widget.HtmlTagHandler
import com.xujiaji.happybubble.BubbleLayout
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

/**
 * Draws the result panels through the data binding supplied by BaseVMFragment. Panels are reached
 * through findViewById on the included fmResult1/2/3 roots rather than through typed binding
 * fields.
 */
class ResultFragment : BaseVMFragment<EvFragmentResultBinding>() {
    /**
     * Created in initView and used by showResultScoreView, onPause and onDestroy. The !! calls
     * throw if onPause or onDestroy run before initView has set it.
     */
    private var scoreSoundUtils: ScoreSoundUtils? = null
    /**
     * Starts true, so the first score draw animates and plays a sound. refreshResultScoreView sets
     * it to false, and nothing sets it back, so every later redraw writes the score as plain text.
     */
    private var isShowSoundAnim = true
    /**
     * Holds the bean last passed to a show or refresh method. It is first assigned in initView,
     * and reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var cognitiveBean: CognitiveBean

    companion object {
       /**
        * Kept in the companion object, so it is shared by every ResultFragment instance: the most
        * recent loadFragment call wins for all of them.
        */
       private var mIsShowCognition = false
        /**
         * Stores the flag before returning the new instance. A null argument makes the !! throw
         * NullPointerException, so callers must pass true or false.
         */
        fun loadFragment(isShowCognition: Boolean?): ResultFragment {
            val newInstance = ResultFragment()
            mIsShowCognition = isShowCognition!!
            return newInstance
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.ev_fragment_result
    }

    /**
     * Reads the global ConstantBean.cognitiveBean, which must already be non-null, and draws the
     * panels in order: score, then growth (only when the companion flag is set), then answer sheet
     * with its loading view on. The sound helper is initialised first because showResultScoreView
     * may post playSound.
     */
    override fun initView(view: View) {
        scoreSoundUtils = ScoreSoundUtils(requireContext())
        scoreSoundUtils!!.init()
        cognitiveBean = ConstantBean.cognitiveBean!!
        showResultScoreView(cognitiveBean)
        if (mIsShowCognition) {
            mBinding.fmResult2.visibility = View.VISIBLE
           showResultCognitiveView(cognitiveBean)
        }else{
            mBinding.fmResult2.visibility = View.GONE
        }
        showResultAnswerSheetView(cognitiveBean, true)
    }

    /**
     * 显示结果页分数统计模块
     */
    private fun showResultScoreView(cognitiveBean: CognitiveBean) {
        if (context == null) {
            return
        }
        val tvScoreRate = mBinding.fmResult1.findViewById<TextView>(R.id.TvMyScoreRate)
        val tvMyScore = mBinding.fmResult1.findViewById<CountNumberView>(R.id.TvMyScore)
        val tvSlash = mBinding.fmResult1.findViewById<TextView>(R.id.TvSlash)
        val tvFullScore = mBinding.fmResult1.findViewById<TextView>(R.id.TvFullScore)
        val LlClassScore = mBinding.fmResult1.findViewById<LinearLayout>(R.id.LlClassScore)
        val tvClassRank = mBinding.fmResult1.findViewById<TextView>(R.id.TvClassRank)
        val tvClassAverageScore = mBinding.fmResult1.findViewById<TextView>(R.id.TvClassAverageScore)
        val tvClassHighestScore = mBinding.fmResult1.findViewById<TextView>(R.id.TvClassHighestScore)
        val tvUseTime = mBinding.fmResult1.findViewById<TextView>(R.id.TvUseTime)
        val scoreRate = cognitiveBean.scoreRate
        val totalStu = cognitiveBean.totalStu
        val score = cognitiveBean.score
        val fullScore = cognitiveBean.fullScore
        val rank = cognitiveBean.rank
        val classAverageScore = cognitiveBean.classAverageScore
        val classHighestScore = cognitiveBean.classHighestScore
        val duration = cognitiveBean.duration
        // A null or empty scoreRate hides the rate text but keeps its space (INVISIBLE). Otherwise
        // a percent sign is added only when missing: "85" and "85%" both show (得分率85%).
        when {
            scoreRate.isNullOrEmpty() -> {
                tvScoreRate.visibility = View.INVISIBLE
            }
            else -> {
                tvScoreRate.visibility = View.VISIBLE
                if (scoreRate!!.contains("%")) {
                    tvScoreRate.text = "(得分率$scoreRate)"
                } else {
                    tvScoreRate.text = "(得分率$scoreRate%)"
                }
            }
        }
        when {
            // "--" is shown verbatim without parsing, since toFloat on it would throw. After a
            // refresh, isShowSoundAnim is false and any score is also set as plain text.
            score == "--" || !isShowSoundAnim -> {
                tvMyScore.text = score
            }
            else -> {
                // Plays sound 0 after 100 ms, and only for a positive score, so a zero score
                // animates silently. A score that is not a number throws NumberFormatException
                // here.
                if (score!!.toFloat() > 0f) {
                    Handler().postDelayed({
                        scoreSoundUtils!!.playSound(0)
                    }, 100)
                }
                when {
                    // The number of digits after the last dot picks the animation's format
                    // precision. For example, "92.5" has one digit and uses one decimal place,
                    // "92.75" uses two, and "92" takes the else branch with none.
                    score.contains(".") -> {
                        val substring = score.substring(score.lastIndexOf(".") + 1)
                        when (substring.length) {
                            1 -> {
                                tvMyScore.showNumberWithAnimation(score.toFloat(), "%1$01.1f")
                            }
                            2 -> {
                                tvMyScore.showNumberWithAnimation(score.toFloat(), "%1$01.2f")
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                        tvMyScore.showNumberWithAnimation(score.toFloat(), "%1$01.0f")
                    }
                }
            }
        }
        // Each typeface is loaded again from assets on every call; the three views use the same
        // font file.
        tvMyScore.typeface =
            Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
        tvSlash.typeface =
            Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
        tvFullScore.text = fullScore
        tvFullScore.typeface =
            Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
        // The class block appears only when both the average and the highest score are present.
        // Otherwise it goes INVISIBLE and keeps its space, and the rank is not evaluated.
        when {
            classAverageScore.isNullOrEmpty() -> {
                LlClassScore.visibility = View.INVISIBLE
            }
            classHighestScore.isNullOrEmpty() -> {
                LlClassScore.visibility = View.INVISIBLE
            }
            else -> {
                LlClassScore.visibility = View.VISIBLE
                when {
                    rank.isNullOrEmpty() -> {
                        tvClassRank.visibility = View.INVISIBLE
                    }
                    else -> {
                        tvClassRank.visibility = View.VISIBLE
                        // The total is appended only when it is positive. rank "3" with totalStu
                        // 40 gives 班级排名3/40, while totalStu 0 gives 班级排名3.
                        when {
                            totalStu > 0 -> {
                                tvClassRank.text = "班级排名" + rank + "/" + totalStu
                            }
                            else -> {
                                tvClassRank.text = "班级排名" + rank
                            }
                        }
                    }
                }
                tvClassAverageScore.text = "班级平均分 $classAverageScore"
                tvClassHighestScore.text = "班级最高分 $classHighestScore"
            }
        }
        // The hour, minute and second parts are computed before the zero check. For a zero
        // duration they go unused and a dash placeholder is shown.
        val mDuration = duration.toLong()
        val hours = TimeUtils.getHours(mDuration)
        val mins = TimeUtils.getMins(mDuration)
        val seconds = TimeUtils.getSeconds(mDuration)
        when {
            duration == 0 -> {
                tvUseTime.text = "用时 - -"
            }
            else -> {
                when {
                    // With a nonzero hour part, three spans are built. Hours, minutes and seconds
                    // get sizes of 20, 16 and 12 dp converted to pixels, with ' after hours and
                    // minutes and '' after seconds. The custom myfont tag is interpreted by
                    // HtmlTagHandler, which is passed as the tag handler to Html.fromHtml.
                    hours.toInt() > 0 -> {
                        tvUseTime.text = "用时 " + Html.fromHtml(
                            "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                                requireContext(),
                                20f
                            ) + "'>" + hours + "'</myfont>"
                                    + "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                                requireContext(),
                                16f
                            ) + "'>" + mins + "'</myfont>"
                                    + "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                                requireContext(),
                                12f
                            ) + "'>" + seconds + "''</myfont>", null,
                            HtmlTagHandler("myfont")
                        )
                    }
                    else -> {
                        // Without hours, only minutes at 20 dp and seconds at 12 dp are shown. The
                        // string concatenation with "用时 " turns the Spanned result into a String
                        // before it reaches setText.
                        tvUseTime.text = "用时 " + Html.fromHtml(
                            "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                                requireContext(),
                                20f
                            ) + "'>" + mins + "'</myfont>"
                                    + "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                                requireContext(),
                                12f
                            ) + "'>" + seconds + "''</myfont>", null,
                            HtmlTagHandler("myfont")
                        )
                    }
                }
            }
        }
    }
    /**
     * 刷新结果页分数统计模块
     */
    fun refreshResultScoreView(mCognitiveBean: CognitiveBean) {
        isShowSoundAnim = false
        cognitiveBean = mCognitiveBean
        showResultScoreView(mCognitiveBean)
    }
    /**
     * 点亮结果页认知成长模块获取成长值以及预估分
     */
    private fun showResultCognitiveView(cognitiveBeans: CognitiveBean) {
        Glide.with(this).load(R.raw.ev_loading_cognitive)
            .into(mBinding.fmResult2.findViewById(R.id.IvLoadingCognitive) as ImageView)
        val LlLoadingCognitive =
            mBinding.fmResult2.findViewById<LinearLayout>(R.id.LlLoadingCognitive)
        val llcognitionView = mBinding.fmResult2.findViewById<LinearLayout>(R.id.LlCognitiveView)
        val RlGrayCircleBg = mBinding.fmResult2.findViewById<RelativeLayout>(R.id.RlGrayCircleBg)
        val LlBadgeView = mBinding.fmResult2.findViewById<LinearLayout>(R.id.LlBadgeView)
        val ivscoreBadge = mBinding.fmResult2.findViewById<ImageView>(R.id.IvScoreBadge)
        val tvscoreRankName = mBinding.fmResult2.findViewById<TextView>(R.id.TvScoreRankName)
        val tvscoreRankIndex = mBinding.fmResult2.findViewById<TextView>(R.id.TvScoreRankIndex)
        val tvCognitiveIndex = mBinding.fmResult2.findViewById<TextView>(R.id.TvCognitiveIndex)
        val tvEstimateScore = mBinding.fmResult2.findViewById<TextView>(R.id.TvEstimateScore)
        val ViewCognitionProgress1 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewCognitionProgress1)
        val ViewCognitionProgress2 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewCognitionProgress2)
        val ViewCognitionProgress3 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewCognitionProgress3)
        val ViewCognitionProgress4 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewCognitionProgress4)
        val ViewEstimateProgress1 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewEstimateProgress1)
        val ViewEstimateProgress2 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewEstimateProgress2)
        val ViewEstimateProgress3 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewEstimateProgress3)
        val ViewEstimateProgress4 =
            mBinding.fmResult2.findViewById<View>(R.id.ViewEstimateProgress4)
        val BlChangeCognitive = mBinding.fmResult2.findViewById<BubbleLayout>(R.id.BlChangeCognitive)
        val BlChangeEstimate = mBinding.fmResult2.findViewById<BubbleLayout>(R.id.BlChangeEstimate)
        val TvChangeCognitive = mBinding.fmResult2.findViewById<TextView>(R.id.TvChangeCognitive)
        val TvChangeEstimate = mBinding.fmResult2.findViewById<TextView>(R.id.TvChangeEstimate)
        val RlScaleCognitive = mBinding.fmResult2.findViewById<RelativeLayout>(R.id.RlScaleCognitive)
        val RlScaleEstimate = mBinding.fmResult2.findViewById<RelativeLayout>(R.id.RlScaleEstimate)
        val tvLoadingRemind = mBinding.fmResult2.findViewById<TextView>(R.id.tv_loading_remind)
        tvLoadingRemind.typeface =
            Typeface.createFromAsset(requireContext().assets, "happyZCool.ttf")
        // Resets to the loading state on every call, so a refresh whose returnFlag is false goes
        // back to the loading GIF.
        LlLoadingCognitive.visibility = View.VISIBLE
        llcognitionView.visibility = View.GONE
        RlGrayCircleBg.visibility = View.GONE
        LlBadgeView.visibility = View.GONE
        if (cognitiveBeans.cognitionInfo?.returnFlag!!) {
            LlLoadingCognitive.visibility = View.GONE
            llcognitionView.visibility = View.VISIBLE
            RlGrayCircleBg.visibility = View.VISIBLE
            LlBadgeView.visibility = View.VISIBLE
            val currentCognitiveGradeName = cognitiveBeans.cognitionInfo?.currCognitiveGradeName
            val lastCognitiveGradeName = cognitiveBeans.cognitionInfo?.lastCognitiveGradeName
            val passRate = cognitiveBeans.cognitionInfo?.passRate
            val currentCognitiveIndex = cognitiveBeans.cognitionInfo?.currCognitiveIndex
            val lastCognitiveIndex = cognitiveBeans.cognitionInfo?.lastCognitiveIndex
            val currentEstimateScore = cognitiveBeans.cognitionInfo?.currEstimateScore
            val lastEstimateScore = cognitiveBeans.cognitionInfo?.lastEstimateScore
            // The range lists are treated as ascending tick values, and the last element is the
            // full-scale value. For example, [0, 20, 40, 60, 80, 100] gives a scale of 6 and a
            // maximum of 100.
            val cognitiveScoreScale = cognitiveBeans.cognitionInfo?.cognitiveRangeList?.size
            val maxCognitiveRange =
                cognitiveBeans.cognitionInfo?.cognitiveRangeList!!.get(cognitiveScoreScale!! - 1)
            val estimateScoreScale = cognitiveBeans.cognitionInfo?.estimateScoreRangeList?.size
            val maxScoreRange =
                cognitiveBeans.cognitionInfo?.estimateScoreRangeList!!.get(estimateScoreScale!! - 1)

            // Only grade names A to E change the badge. Any other name leaves the image that
            // ImageView already shows.
            when (currentCognitiveGradeName) {
                "A" -> {
                    ivscoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_a)
                }
                "B" -> {
                    ivscoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_b)
                }
                "C" -> {
                    ivscoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_c)
                }
                "D" -> {
                    ivscoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_d)
                }
                "E" -> {
                    ivscoreBadge.setImageResource(R.mipmap.ev_icon_rank_star_e)
                }
            }
            // -1 marks a missing pass rate and hides the line. Otherwise the rate is read as a
            // fraction and truncated: 0.456 becomes 45.6, then 45, shown as 超越了45%的小伙伴.
            if (passRate == -1f) {
                tvscoreRankIndex.visibility = View.GONE
            } else {
                tvscoreRankIndex.visibility = View.VISIBLE
                tvscoreRankIndex.text = "超越了" + (passRate!! * 100).toInt() + "%的小伙伴"
            }
            // The badge scale animation starts when the data arrives, on each call with returnFlag
            // true.
            ZenrerenAnimUtils.startScaleBigAnim(requireContext(), LlBadgeView)
            tvCognitiveIndex.text = DoubleUtils.killlingDouble(
                DoubleUtils.formatDouble(
                    currentCognitiveIndex!!.toDouble(), 1
                )
            )

            tvCognitiveIndex.typeface =
                Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
            // Ref.IntRef boxes let the posted lambdas write values that outer and later code can
            // read. The estimate runnable below reads widthA.element.
            val widthA = Ref.IntRef()
            // Delayed 50 ms so that ViewCognitionProgress1, the full-width background track, has a
            // measured width. Read earlier, it could be 0, which makes every computed width 0.
            Handler().postDelayed({
                widthA.element = ViewCognitionProgress1.width
                val lastCognitiveIndexWidth = Ref.IntRef()
                // Both positions scale into track pixels. For example, a width of 600 with last
                // 40, current 55 and maximum 100 gives last 240 and current 330. Integer division
                // of the maximum means a fractional maximum is truncated first.
                lastCognitiveIndexWidth.element = (widthA.element
                    .toFloat() * lastCognitiveIndex!! / maxCognitiveRange.toInt()).toInt()
                val currentCognitiveIndexWith = Ref.IntRef()
                currentCognitiveIndexWith.element = (widthA.element
                    .toFloat() * currentCognitiveIndex!! / maxCognitiveRange.toInt()).toInt()
                val params =
                    ViewCognitionProgress2.layoutParams as RelativeLayout.LayoutParams
                // ViewCognitionProgress2 spans from the left edge to the larger of the two
                // positions. If the gap is under 20 px, the larger end is pushed out 20 px so the
                // change segment drawn next stays visible. Here any gap below 20, including 0,
                // triggers the push; the estimate track below only does so for gaps of 1 to 19.
                if (currentCognitiveIndex > lastCognitiveIndex) {
                    if (currentCognitiveIndexWith.element - lastCognitiveIndexWidth.element < 20) {
                        currentCognitiveIndexWith.element += 20
                    }
                    params.width = currentCognitiveIndexWith.element
                } else {
                    if (lastCognitiveIndexWidth.element - currentCognitiveIndexWith.element < 20) {
                        lastCognitiveIndexWidth.element += 20
                    }
                    params.width = lastCognitiveIndexWidth.element
                }
                ViewCognitionProgress2.layoutParams = params
                // For a rise, ViewCognitionProgress3 covers the gap, at least 20 px wide, starting
                // at the last position: in the example, width 90 and left margin 240. The bubble
                // is tinted with the rise colour and shows +difference rounded to a whole number.
                if (currentCognitiveIndex > lastCognitiveIndex) {
                    val params = ViewCognitionProgress3.layoutParams as RelativeLayout.LayoutParams
                    val with = currentCognitiveIndexWith.element - lastCognitiveIndexWidth.element
                    if (with < 20) {
                        params.width = 20
                    } else {
                        params.width = with
                    }
                    params.setMargins(lastCognitiveIndexWidth.element, 0, 0, 0)
                    ViewCognitionProgress3.layoutParams = params
                    BlChangeCognitive.setBubbleColor(Color.parseColor("#22d7bb"))
                    BlChangeCognitive.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    TvChangeCognitive.text = "+" + DoubleUtils.round(
                        DoubleUtils.sub(
                            currentCognitiveIndex.toDouble(),
                            lastCognitiveIndex.toDouble()
                        ), 0
                    ).toInt()
                    // The bubble's placement depends on which half the old value sits in. In the
                    // left half it starts at the segment's midpoint plus 20: 240 + 20 + 45 = 305
                    // in the example. In the right half lookPosition becomes 100, and after one
                    // more post, so that TvChangeCognitive has a width, the bubble is shifted left
                    // by that text width plus 10.
                    if (lastCognitiveIndex <= maxCognitiveRange.toInt() / 2) {
                        BlChangeCognitive.lookPosition = 0
                        BlChangeCognitive.x =
                            (lastCognitiveIndexWidth.element + 20 + (currentCognitiveIndexWith.element - lastCognitiveIndexWidth.element) / 2).toFloat()
                    } else {
                        BlChangeCognitive.lookPosition = 100
                        Handler().post {
                            val mTvChangeCognitive = TvChangeCognitive.width
                            BlChangeCognitive.x =
                                (lastCognitiveIndexWidth.element + 20 + (currentCognitiveIndexWith.element - lastCognitiveIndexWidth.element) / 2).toFloat() - mTvChangeCognitive - 10
                        }
                    }
                    BlChangeCognitive.visibility = View.VISIBLE
                }
                // For a drop, the mirror case applies: ViewCognitionProgress4 spans from the
                // current to the last position in the fall colour, and the label is - followed by
                // the absolute rounded difference. Placement is still decided by the last value's
                // half.
                if (currentCognitiveIndex < lastCognitiveIndex) {
                    val params = ViewCognitionProgress4.layoutParams as RelativeLayout.LayoutParams
                    val with = lastCognitiveIndexWidth.element - currentCognitiveIndexWith.element
                    if (with < 20) {
                        params.width = 20
                    } else {
                        params.width = with
                    }
                    params.setMargins(currentCognitiveIndexWith.element, 0, 0, 0)
                    ViewCognitionProgress4.layoutParams = params
                    BlChangeCognitive.setBubbleColor(Color.parseColor("#ff4d4d"))
                    BlChangeCognitive.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    TvChangeCognitive.text = "-" + abs(
                        DoubleUtils.round(
                            DoubleUtils.sub(
                                currentCognitiveIndex.toDouble(),
                                lastCognitiveIndex.toDouble()
                            ), 0
                        ).toInt()
                    )
                    if (lastCognitiveIndex <= maxCognitiveRange.toInt() / 2) {
                        BlChangeCognitive.lookPosition = 0
                        BlChangeCognitive.x =
                            (currentCognitiveIndexWith.element + 20 + (lastCognitiveIndexWidth.element - currentCognitiveIndexWith.element) / 2).toFloat()
                    } else {
                        Handler().post {
                            val mTvChangeCognitive = TvChangeCognitive.width
                            BlChangeCognitive.x =
                                (currentCognitiveIndexWith.element + 20 + (lastCognitiveIndexWidth.element - currentCognitiveIndexWith.element) / 2).toFloat() - mTvChangeCognitive - 10
                        }
                        BlChangeCognitive.lookPosition = 100
                    }
                    BlChangeCognitive.visibility = View.VISIBLE
                }
                // Equal values show a no-change label, and the bubble sits at half the current
                // width plus 20. A current index of 0 puts it at x = 20.
                if (currentCognitiveIndex == lastCognitiveIndex) {
                    BlChangeCognitive.setBubbleColor(Color.parseColor("#00afff"))
                    BlChangeCognitive.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    TvChangeCognitive.text = "暂无变化"
                    BlChangeCognitive.x = (currentCognitiveIndexWith.element / 2 + 20).toFloat()
                    BlChangeCognitive.visibility = View.VISIBLE
                }

                //设置刻度
                val scaleListX = ArrayList<String>(cognitiveScoreScale!!)
                if (cognitiveScoreScale > 0) {
                    for (i in 0 until cognitiveScoreScale) {
                        scaleListX.add(
                            "" + cognitiveBeans.cognitionInfo?.cognitiveRangeList!!.get(
                                i
                            )
                        )
                    }
                }
                // Letter labels run downward from the left, and the last tick gets an empty label.
                // With a scale of 6, i = 0 gives 65 + 4 = 'E', then D, C, B, A, and "" at the
                // maximum.
                val scaleListFlagX = ArrayList<String>(cognitiveScoreScale)
                if (cognitiveScoreScale > 0) {
                    for (i in 0 until cognitiveScoreScale) {
                        if (i == cognitiveScoreScale - 1) {
                            scaleListFlagX.add("")
                        } else {
                            scaleListFlagX.add((65 + cognitiveScoreScale - 2 - i).toChar().toString())
                        }
                    }
                }
                // Old tick labels are removed first so that a refresh does not stack duplicates.
                RlScaleCognitive.removeAllViews()
                showScaleX(
                    RlScaleCognitive,
                    widthA.element,
                    scaleListX,
                    scaleListFlagX
                )
            }, 50)
            // The estimated score text is set right away; only the track drawing waits for layout.
            tvEstimateScore.text =
                DoubleUtils.killlingDouble(DoubleUtils.formatDouble(currentEstimateScore!!.toDouble(), 1))
            tvEstimateScore.typeface =
                Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
            val widthB = Ref.IntRef()
            // Uses the same layout as the cognitive track, with ViewEstimateProgress1 as the
            // full-width track. It is posted with the same 50 ms delay after the cognitive
            // runnable, and a Handler runs messages due at the same time in the order they were
            // posted. That is why widthA, read further down, has normally been filled in by then.
            Handler().postDelayed({
                widthB.element = ViewEstimateProgress1.width
                val lastEstimateScoreWidth = Ref.IntRef()
                lastEstimateScoreWidth.element =
                    (widthB.element.toFloat() * lastEstimateScore!! / maxScoreRange.toInt()).toInt()
                val currEstimateScoreWidth = Ref.IntRef()
                currEstimateScoreWidth.element = (widthB.element
                    .toFloat() * currentEstimateScore!! / maxScoreRange.toInt()).toInt()
                val params = ViewEstimateProgress2.layoutParams as RelativeLayout.LayoutParams
                if (currentEstimateScore > lastEstimateScore) {
                    // The 20 px widening only applies when the gap is from 1 to 19 px. A gap of 0,
                    // where the truncated widths match, leaves the bar at the true width, while
                    // the cognitive track would widen it.
                    if (currEstimateScoreWidth.element - lastEstimateScoreWidth.element in 1..19) {
                        currEstimateScoreWidth.element += 20
                    }
                    params.width = currEstimateScoreWidth.element
                } else {
                    if (lastEstimateScoreWidth.element - currEstimateScoreWidth.element in 1..19) {
                        lastEstimateScoreWidth.element += 20
                    }
                    params.width = lastEstimateScoreWidth.element
                }
                ViewEstimateProgress2.layoutParams = params
                if (currentEstimateScore > lastEstimateScore) {
                    val params = ViewEstimateProgress3.layoutParams as RelativeLayout.LayoutParams
                    val with = currEstimateScoreWidth.element - lastEstimateScoreWidth.element
                    if (with < 20) {
                        params.width = 20
                    } else {
                        params.width = with
                    }
                    params.setMargins(lastEstimateScoreWidth.element, 0, 0, 0)
                    ViewEstimateProgress3.layoutParams = params
                    BlChangeEstimate.setBubbleColor(Color.parseColor("#22d7bb"))
                    BlChangeEstimate.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    TvChangeEstimate.text = "+" + DoubleUtils.round(
                        DoubleUtils.sub(
                            currentEstimateScore.toDouble(),
                            lastEstimateScore.toDouble()
                        ), 0
                    ).toInt()
                    // In the right half, the shift uses the bubble's own measured width and adds
                    // 10, whereas the cognitive bubble uses its text width and subtracts 10. Both
                    // are read in a further post so that the width has been measured.
                    if (lastEstimateScore <= maxScoreRange.toInt() / 2) {
                        BlChangeEstimate.lookPosition = 0
                        BlChangeEstimate.x =
                            (lastEstimateScoreWidth.element + 20 + (currEstimateScoreWidth.element - lastEstimateScoreWidth.element) / 2).toFloat()
                    } else {
                        Handler().post {
                            val mBlChangeEstimate = BlChangeEstimate.width
                            BlChangeEstimate.x =
                                (lastEstimateScoreWidth.element + 20 + (currEstimateScoreWidth.element - lastEstimateScoreWidth.element) / 2).toFloat() - mBlChangeEstimate + 10
                        }
                        BlChangeEstimate.lookPosition = 100

                    }
                    BlChangeEstimate.visibility = View.VISIBLE
                }
                if (currentEstimateScore < lastEstimateScore) {
                    val params = ViewEstimateProgress4.layoutParams as RelativeLayout.LayoutParams
                    val with = lastEstimateScoreWidth.element - currEstimateScoreWidth.element
                    if (with < 20) {
                        params.width = 20
                    } else {
                        params.width = with
                    }
                    params.setMargins(currEstimateScoreWidth.element, 0, 0, 0)
                    ViewEstimateProgress4.layoutParams = params
                    BlChangeEstimate.setBubbleColor(Color.parseColor("#ff4d4d"))
                    BlChangeEstimate.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    TvChangeEstimate.text = "-" + abs(
                        DoubleUtils.round(
                            DoubleUtils.sub(
                                currentEstimateScore.toDouble(),
                                lastEstimateScore.toDouble()
                            ), 0
                        ).toInt()
                    )
                    if (lastEstimateScore <= maxScoreRange.toInt() / 2) {
                        BlChangeEstimate.lookPosition = 0
                        BlChangeEstimate.x =
                            (currEstimateScoreWidth.element + 20 + (lastEstimateScoreWidth.element - currEstimateScoreWidth.element) / 2).toFloat()
                    } else {
                        BlChangeEstimate.lookPosition = 100
                        Handler().post {
                            val mBlChangeEstimate = BlChangeEstimate.width
                            BlChangeEstimate.x =
                                (currEstimateScoreWidth.element + 20 + (lastEstimateScoreWidth.element - currEstimateScoreWidth.element) / 2).toFloat() - mBlChangeEstimate + 10
                        }
                    }
                    BlChangeEstimate.visibility = View.VISIBLE
                }
                if (currentEstimateScore == lastEstimateScore) {
                    BlChangeEstimate.setBubbleColor(Color.parseColor("#00afff"))
                    BlChangeEstimate.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    TvChangeEstimate.text = "暂无变化"
                    BlChangeEstimate.x = (currEstimateScoreWidth.element / 2 + 20).toFloat()
                    BlChangeEstimate.visibility = View.VISIBLE
                }

                // Estimate ticks use the raw range values as labels and have no letter row.
                val scaleListY = ArrayList<String>(estimateScoreScale!!)
                if (estimateScoreScale > 0) {
                    for (i in 0 until estimateScoreScale) {
                        scaleListY.add("" + cognitiveBeans.cognitionInfo?.estimateScoreRangeList!!.get(i))
                    }
                }
                RlScaleEstimate.removeAllViews()
                // The tick positions here are scaled by widthA, the cognitive track's width, and
                // not by widthB.
                showScaleY(RlScaleEstimate, widthA.element, scaleListY)
            }, 50)
        }
    }

    /**
     * Caches the new bean and redraws the whole growth panel from the loading state. The
     * visibility of fmResult2 is left unchanged, so calling this while the panel is GONE draws
     * into a hidden view.
     */
    fun refreshResultCognitiveView(mCognitiveBean: CognitiveBean) {
        cognitiveBean = mCognitiveBean
        showResultCognitiveView(mCognitiveBean)
    }

    /**
     * 显示结果页答题卡模块
     **/
    private fun showResultAnswerSheetView(cognitiveBean: CognitiveBean, isShowLoading: Boolean) {
        val rvAnswerSheetParent =
            mBinding.fmResult3.findViewById<RecyclerView>(R.id.RvAnswerSheetParent)
        val answerSheetLoading =
            mBinding.fmResult3.findViewById<GifMotorbikesView>(R.id.AnswerSheetLoading)
        when {
            isShowLoading -> {
                answerSheetLoading.visibility = View.VISIBLE
            }
            else -> {
                answerSheetLoading.visibility = View.GONE
            }
        }
        rvAnswerSheetParent.layoutManager =
            LinearLayoutManager(requireContext()).also { it.orientation = LinearLayoutManager.VERTICAL }
        val answerSheetParentAdapter = ResultAnswerSheetParentAdapter(requireActivity(), cognitiveBean)
        rvAnswerSheetParent.adapter = answerSheetParentAdapter
        answerSheetParentAdapter.setClickParentListener(object :
            ResultAnswerSheetParentAdapter.OnClickParentListener {
            // The three indices from a parent-list click are posted unchanged on the default
            // EventBus as a ResultChildClickEvent. The fragment itself does not react to the
            // click.
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                EventBus.getDefault().post(ResultChildClickEvent(index_A, index_B, index_C))
            }
        })
        answerSheetLoading.visibility = View.GONE
    }
    /**
     * 刷新结果页答题卡模块
     **/
    fun refreshResultAnswerSheetView(mCognitiveBean: CognitiveBean) {
        // Redraws the answer sheet from the new bean with the loading view off.
        cognitiveBean = mCognitiveBean
        showResultAnswerSheetView(mCognitiveBean, false)
    }

    /**
     * 绘制认知成长模块刻度
     */
    private fun showScaleX(
        mRlScaleCognitive: RelativeLayout,
        widthA: Int,
        list: ArrayList<String>,
        listFalg: ArrayList<String>
    ) {
        val size: Int = list.size
        if (size > 0) {
            var i = 0
            // The loop is a do-while bounded by size. The size > 0 check above keeps it from
            // indexing an empty list.
            while (true) {
                val tv = TextView(requireContext())
                tv.setTextColor(Color.parseColor("#333333"))
                tv.textSize = 10f
                tv.text = listFalg[i]
                mRlScaleCognitive.addView(tv)
                val res = MethodUtils.getBusiness(list[i].toDouble(), list[list.size - 1].toDouble())
                if (i == 0) {
                    setTextFromLeft(tv, (widthA * res).toInt())
                } else {
                    setTextFromLeft(tv, (widthA * res).toInt() - 10)
                }
                i++
                if (i >= size) {
                    break
                }
            }
        }
    }

    /**
     * 绘制预估分模块刻度
     */
    private fun showScaleY(
        mRlScaleCognitive: RelativeLayout,
        widthA: Int,
        list: ArrayList<String>
    ) {
        val size: Int = list.size

        if (size > 0) {
            var i = 0
            while (true) {
                val tv = TextView(requireContext())
                tv.setTextColor(Color.parseColor("#333333"))
                tv.textSize = 10f
                tv.text = list[i]
                mRlScaleCognitive.addView(tv)
                val res = MethodUtils.getBusiness(list[i].toDouble(), list[list.size - 1].toDouble())
                if (i == 0) {
                    setTextFromLeft(tv, (widthA * res).toInt())
                } else {
                    setTextFromLeft(tv, (widthA * res).toInt() - 10)
                }
                i++
                if (i >= size) {
                    break
                }
            }
        }
    }

    /**
     * Centres the label on x + 20. The post defers the read until the label, just added, has a
     * measured width. For example, x = 290 with a label 30 px wide gives a left margin of 290 - 15
     * + 20 = 295. The added 20 matches the 20 px offset used for the bubble positions. The cast
     * requires the label's parent to be a RelativeLayout, as both scale containers are.
     */
    private fun setTextFromLeft(tv: TextView, i: Int) {
        Handler().post { // 更新所在文本的位置
            val width = tv.width
            val layoutParams = tv.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(i - width / 2 + 20, 0, 0, 0)
            tv.layoutParams = layoutParams
        }
    }

    /**
     * 隐藏成长页面
     */
    fun hideCognitionInfoView() {
        // Only hides the growth panel; it does not clear its views or cancel runnables that are
        // already posted.
        mBinding.fmResult2.visibility = View.GONE
    }

    /**
     * Stopping the sounds in both onPause and onDestroy keeps a score sound from playing after the
     * screen leaves the foreground. Both depend on initView having created scoreSoundUtils.
     */
    override fun onDestroy() {
        super.onDestroy()
        scoreSoundUtils!!.stopAllSoundPool()
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtils!!.stopAllSoundPool()
    }
}
