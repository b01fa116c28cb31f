/*
 * Shows the analysis of one finished test paper: a score summary, an optional diagnostic panel
 * with a grade badge and two progress bars, and a scrollable answer sheet. Loading starts in
 * onViewCreated. The paper is requested by the ID in the fragment arguments. All its question IDs
 * are then joined for a second request that writes note and favourite flags back onto the same
 * paperAnalysisInfor, and 100 ms later the score, the diagnostic panel when enabled, and the list
 * are drawn. The drawing does not wait for the flag request, and both paths and the list adapter
 * use the same paperAnalysisInfor object.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.DoubleUtil
import com.zenreren.aikfc.base.utils.ZenrerenAnimUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.CountNumberView
import com.zenreren.aikfc.base.widget.GifView
import com.zenreren.aikfc.base.widget.HtmlTagHandler
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogLevelUp
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.aibkTools.operationHelp

import java.math.BigDecimal

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Expects its arguments to come from launch in the companion object, because
 * getPaperAnalysisInforAndRefresh reads the four string keys with !! and throws a
 * NullPointerException when any of them is missing.
 */
class AibkAnalysisAnswerSheetFragment :
    KBaseFragment() {

    /**
     * Copied from the arguments when loading starts and passed unchanged to
     * AibkPaperAnalysisActivity.launch when an answer is tapped; paperId also keys both the paper
     * request and the diagnostic request.
     */
    private var setId = ""
    private var paperId = ""
    private var paperName = ""
    private var setName = ""
    /**
     * Set only when the paper request returns code 1. Every later reader dereferences it with !!,
     * so showScoreView, getNoteAndFavInfor and LoadPaperView must not run before that.
     */
    private var paperAnalysisInfor: PaperAnalysisInfor? = null
    /**
     * Filled by the diagnostic request in showCognitionView and read only inside that request's
     * success handler.
     */
    private var paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor? = null
    /**
     * Koin-provided view model that serves the paper, note and favourite, and diagnostic requests,
     * and is also handed to operationHelp.saveOperation.
     */
    private val mViewModel: MarkViewModel by viewModel()

    /**
     * Holds the last note and favourite reply; its entries are copied onto the questions by
     * position, not by ID.
     */
    private var noteAndFavInfor: List<NoteAndFavInfor>? = null
    /**
     * Created in onViewCreated before any loading, because the score, level-up, pause and destroy
     * paths all dereference it with !!. Sound 0 is played for a score, and sound 1 goes with
     * DialogLevelUp.
     */
    private var scoreSoundUtil: ScoreSoundUtils? = null
    /**
     * Read from the IsShowCognitiveDtails argument, default false. When false the diagnostic panel
     * stays hidden and showCognitionView is never called.
     */
    private var isShowCognitiveDtails = false
    private var isGetCognitionInfor = false

    /**
     * 成绩总览相关定义：
     */

    private var isOpenPieChartView = false

    /**
     * Each view is looked up on first access through requireView, which throws if the fragment has
     * no view at that moment. The lazy delegate then keeps that same View object for the rest of
     * this fragment instance.
     */
    private val RlScoreView1 by lazy { requireView().findViewById<LinearLayout>(R.id.RlScoreView1) }
    private val TvMyScoreRate by lazy { requireView().findViewById<TextView>(R.id.TvMyScoreRate) }
    private val TvMyScore by lazy { requireView().findViewById<CountNumberView>(R.id.TvMyScore) }
    private val TvSlash by lazy { requireView().findViewById<TextView>(R.id.TvSlash) }
    private val TvFullScore by lazy { requireView().findViewById<TextView>(R.id.TvFullScore) }
    private val LlClassScore by lazy { requireView().findViewById<LinearLayout>(R.id.LlClassScore) }
    private val BtnClassAverageScore by lazy { requireView().findViewById<AppCompatButton>(R.id.BtnClassAverageScore) }
    private val BtnClassHighestScore by lazy { requireView().findViewById<AppCompatButton>(R.id.BtnClassHighestScore) }
    private val TvUseTime by lazy { requireView().findViewById<TextView>(R.id.TvUseTime) }
    private val RlScoreView2 by lazy { requireView().findViewById<RelativeLayout>(R.id.RlScoreView2) }
    private val LlScoreView2 by lazy { requireView().findViewById<LinearLayout>(R.id.LlScoreView2) }

    /**
     * Diagnostic index bar. ViewCognitionProgress1 is the full track whose width scales every
     * position. ViewCognitionProgress2 is the base fill, ViewCognitionProgress3 marks a rise and
     * ViewCognitionProgress4 marks a fall, and the six TvCognitionIndex labels sit along the
     * track.
     */
    private val TvCognitiveIndex by lazy { requireView().findViewById<TextView>(R.id.TvCognitiveIndex) }
    private val IvArrowPop1 by lazy { requireView().findViewById<ImageView>(R.id.IvArrowPop1) }
    private val TvArrowPopContent1 by lazy { requireView().findViewById<TextView>(R.id.TvArrowPopContent1) }
    private val ViewCognitionProgress1 by lazy { requireView().findViewById<View>(R.id.ViewCognitionProgress1) }
    private val ViewCognitionProgress2 by lazy { requireView().findViewById<View>(R.id.ViewCognitionProgress2) }
    private val ViewCognitionProgress3 by lazy { requireView().findViewById<View>(R.id.ViewCognitionProgress3) }
    private val ViewCognitionProgress4 by lazy { requireView().findViewById<View>(R.id.ViewCognitionProgress4) }
    private val TvCognitionIndex1 by lazy { requireView().findViewById<TextView>(R.id.TvCognitionIndex1) }
    private val TvCognitionIndex2 by lazy { requireView().findViewById<TextView>(R.id.TvCognitionIndex2) }
    private val TvCognitionIndex3 by lazy { requireView().findViewById<TextView>(R.id.TvCognitionIndex3) }
    private val TvCognitionIndex4 by lazy { requireView().findViewById<TextView>(R.id.TvCognitionIndex4) }
    private val TvCognitionIndex5 by lazy { requireView().findViewById<TextView>(R.id.TvCognitionIndex5) }
    private val TvCognitionIndex6 by lazy { requireView().findViewById<TextView>(R.id.TvCognitionIndex6) }
    /**
     * Estimated score bar, built the same way as the index bar but scaled by the last
     * scoreRangeList entry; the empty view is hidden once diagnosis data arrives.
     */
    private val LlEstimateGradeEmptyView by lazy { requireView().findViewById<LinearLayout>(R.id.LlEstimateGradeEmptyView) }
    private val LlEstimateGradeView by lazy { requireView().findViewById<LinearLayout>(R.id.LlEstimateGradeView) }
    private val TvEstimateGrade by lazy { requireView().findViewById<TextView>(R.id.TvEstimateGrade) }
    private val IvArrowPop2 by lazy { requireView().findViewById<ImageView>(R.id.IvArrowPop2) }
    private val TvArrowPopContent2 by lazy { requireView().findViewById<TextView>(R.id.TvArrowPopContent2) }
    private val ViewEstimateProgress1 by lazy { requireView().findViewById<View>(R.id.ViewEstimateProgress1) }
    private val ViewEstimateProgress2 by lazy { requireView().findViewById<View>(R.id.ViewEstimateProgress2) }
    private val ViewEstimateProgress3 by lazy { requireView().findViewById<View>(R.id.ViewEstimateProgress3) }
    private val ViewEstimateProgress4 by lazy { requireView().findViewById<View>(R.id.ViewEstimateProgress4) }
    private val TvEstimateIndex1 by lazy { requireView().findViewById<TextView>(R.id.TvEstimateIndex1) }
    private val TvEstimateIndex2 by lazy { requireView().findViewById<TextView>(R.id.TvEstimateIndex2) }
    private val TvEstimateIndex3 by lazy { requireView().findViewById<TextView>(R.id.TvEstimateIndex3) }
    private val TvEstimateIndex4 by lazy { requireView().findViewById<TextView>(R.id.TvEstimateIndex4) }
    private val TvEstimateIndex5 by lazy { requireView().findViewById<TextView>(R.id.TvEstimateIndex5) }
    private val TvEstimateIndex6 by lazy { requireView().findViewById<TextView>(R.id.TvEstimateIndex6) }
    private val LlGifLoading1 by lazy { requireView().findViewById<LinearLayout>(R.id.LlGifLoading1) }

    /**
     * Grade badge, shown with a scale animation only after the diagnostic request succeeds.
     */
    private val LlBadgeView by lazy { requireView().findViewById<LinearLayout>(R.id.LlBadgeView) }
    private val IvScoreBadge by lazy { requireView().findViewById<BamImageView>(R.id.IvScoreBadge) }
    private val IvGradeLevel by lazy { requireView().findViewById<ImageView>(R.id.IvGradeLevel) }
    private val TvScoreRankName by lazy { requireView().findViewById<TextView>(R.id.TvScoreRankName) }
    private val TvScoreRankIndex by lazy { requireView().findViewById<TextView>(R.id.TvScoreRankIndex) }


    /**
     * Answer sheet list. It is hidden while the paper loads and made visible only by
     * LoadPaperView.
     */
    private val LlAnswerSheetParent by lazy { requireView().findViewById<LinearLayout>(R.id.LlAnswerSheetParent) }
    private val RvAnswerSheetParent by lazy { requireView().findViewById<RecyclerView>(R.id.RvAnswerSheetParent) }

    private val GifLoading2 by lazy { requireView().findViewById<GifView>(R.id.GifLoading2) }

    override fun createLayout(): Int = R.layout.aibk_fragment_analysis_answersheet

    /**
     * Left empty because every view is reached through the lazy properties above.
     */
    override fun initView(view: View) {}

    /**
     * Order matters here: the sound utility must exist before initData, whose delayed drawing
     * calls playSound through !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        operationHelp.saveOperation(requireActivity(), mViewModel, 3)

        scoreSoundUtil = ScoreSoundUtils(requireContext())
        scoreSoundUtil!!.init()

        initData()

    }

    /**
     * Starts a full reload. Calling it again repeats every request, replays the score animation
     * and attaches a new list adapter.
     */
    fun initData() {
        getPaperAnalysisInforAndRefresh()
    }

    /**
     * Reads the arguments again on each call, so the IDs always match what launch stored.
     */
    private fun getPaperAnalysisInforAndRefresh() {
        isShowCognitiveDtails = requireArguments().getBoolean("IsShowCognitiveDtails", false)
        setId = requireArguments().getString("SetID")!!
        paperId = requireArguments().getString("PaperID")!!
        paperName = requireArguments().getString("PaperName")!!
        setName = requireArguments().getString("SetName")!!

        // doOnSubscribe sets the loading state before the request is sent. With the diagnostic
        // panel on, its frame is shown while LlScoreView2 is INVISIBLE, which keeps its space in
        // the layout, and the small loader runs; otherwise the whole panel is GONE. The badge
        // always starts hidden, and the answer sheet gives way to GifLoading2.
        mViewModel.getPaperAnalysisInfor_os(paperId)
            .doOnSubscribe {
                if (isShowCognitiveDtails) {
                    RlScoreView2.visibility = View.VISIBLE
                    LlBadgeView.visibility = View.GONE
                    LlScoreView2.visibility = View.INVISIBLE
                    LlGifLoading1.visibility = View.VISIBLE
                } else {
                    LlBadgeView.visibility = View.GONE
                    RlScoreView2.visibility = View.GONE
                    LlGifLoading1.visibility = View.GONE
                }
                LlAnswerSheetParent.visibility = View.GONE
                GifLoading2.visibility = View.VISIBLE
            }.bindLifeCycle(this).subscribe({
                // Only code 1 counts as success. Any other code toasts the server message and
                // leaves the loading views as doOnSubscribe set them, so the list never appears.
                if (it.code == 1) {
                    paperAnalysisInfor = it.data as PaperAnalysisInfor
                    // Joins every question ID in type order with '|'. For types holding [q1, q2]
                    // and [q3] the string becomes q1|q2|q3. A paper with no questions yields an
                    // empty string, which is still sent.
                    var questionIDs: String = ""

                    if (paperAnalysisInfor!!.typeList.size > 0) {
                        for (k in paperAnalysisInfor!!.typeList.indices) {
                            //题型
                            if (paperAnalysisInfor!!.typeList[k].quesList.size > 0) {
                                for (l in paperAnalysisInfor!!.typeList[k].quesList.indices) {
                                    //题目
                                    val quesID =
                                        paperAnalysisInfor!!.typeList[k].quesList[l].quesID

                                    if (questionIDs.isNullOrEmpty()) {
                                        questionIDs = quesID
                                    } else {
                                        //拼接所有的大题ID
                                        questionIDs = questionIDs + "|" + quesID
                                    }
                                }
                            }
                        }
                    }
                    // getNoteAndFavInfor maps its reply back by position, so this same
                    // type-then-question order must be kept on both sides.
                    getNoteAndFavInfor(questionIDs)

                    // Posts to a Handler on the current thread's looper after 100 ms. The view
                    // check skips drawing when the fragment's view was destroyed in the meantime,
                    // since the lazy view lookups would otherwise throw through requireView.
                    Handler().postDelayed(Runnable {
                        if (view == null) return@Runnable
                        // showScoreView runs first and LoadPaperView last. showCognitionView only
                        // starts its own request, so its panel fills in later, apart from the
                        // list.
                        showScoreView()
                        if (isShowCognitiveDtails) {
                            showCognitionView()
                        }
                        LoadPaperView()
                    }, 100)
                } else {
                    MyToast.showToast(it.message)
                }
            }, {
                // A failed request only toasts its message; the loading views stay as they are.
                MyToast.showToast(it.message)
            })
    }

    /**
     * Fetches favourite and note data for the '|'-joined IDs and writes it onto each question in
     * place. The reply list must hold at least one entry per question, in the order the IDs were
     * joined, because entries are matched by position.
     */
    fun getNoteAndFavInfor(quesIds: String) {
        mViewModel.getNoteAndFavInfor(quesIds).doOnSubscribe {}.bindLifeCycle(this).subscribe({
            noteAndFavInfor = it.data as List<NoteAndFavInfor>

            // Flat position across all types, starting at -1 so the first question reads entry 0.
            // With types of 2 and 1 questions, positions run 0, 1, then 2.
            var indexStart = -1

            if (paperAnalysisInfor!!.typeList.size > 0) {
                for (k in paperAnalysisInfor!!.typeList.indices) {
                    //题型
                    if (paperAnalysisInfor!!.typeList[k].quesList.size > 0) {
                        for (l in paperAnalysisInfor!!.typeList[k].quesList.indices) {
                            indexStart += 1
                            //题目
                            paperAnalysisInfor!!.typeList[k].quesList[l].isGetInfor =
                                true
                            // isGetInfor is set on every question, whether or not it has a note,
                            // marking that the lookup has run for it.
                            paperAnalysisInfor!!.typeList[k].quesList[l].isFavourite =
                                noteAndFavInfor!![indexStart].isFavourite
                            paperAnalysisInfor!!.typeList[k].quesList[l].noteID =
                                noteAndFavInfor!![indexStart].noteID
                        }
                    }
                }
            }

        }, {
            // When the note and favourite request fails, every question is still marked as
            // fetched, with isFavourite set to false and an empty noteID.
            if (paperAnalysisInfor!!.typeList.size > 0) {
                for (k in paperAnalysisInfor!!.typeList.indices) {
                    //题型
                    if (paperAnalysisInfor!!.typeList[k].quesList.size > 0) {
                        for (l in paperAnalysisInfor!!.typeList[k].quesList.indices) {
                            //题目
                            paperAnalysisInfor!!.typeList[k].quesList[l].isGetInfor =
                                true
                            paperAnalysisInfor!!.typeList[k].quesList[l].isFavourite =
                                false
                            paperAnalysisInfor!!.typeList[k].quesList[l].noteID =
                                ""
                        }
                    }
                }
            }
        })
    }


    /**
     * Fills the score summary from paperAnalysisInfor. The score is a string, and duration goes to
     * ZenrerenUtils for the hour, minute and second parts.
     */
    private fun showScoreView() {
        val scoreRate = paperAnalysisInfor!!.paperScoreRate
        val score = paperAnalysisInfor!!.score
        val fullScore = paperAnalysisInfor!!.fullScore
        val averageScore = paperAnalysisInfor!!.averageScore
        val highestScore = paperAnalysisInfor!!.highestScore
        val duration = paperAnalysisInfor!!.duration

        TvMyScoreRate.visibility = View.VISIBLE

        // A score of exactly "--" is shown as plain text, with no sound or animation.
        if (score == "--") {
            TvMyScore.text = score
        } else {
            // Only the exact string "0.0" skips the sound; "0" or "0.00" still plays sound 0.
            if (score != "0.0") {
                scoreSoundUtil!!.playSound(0)
            }

            // The number of digits after the last dot picks the animation format: "85.5" uses one
            // decimal, "85.25" two, and "85" none. Three or more decimals match no branch, so
            // TvMyScore is not set, and non-numeric text throws NumberFormatException in toFloat.
            if (score!!.contains(".")) {
                when (score.substring(score.lastIndexOf(".") + 1).length) {

                    1 -> {
                        TvMyScore.showNumberWithAnimation(score.toFloat(), "%1$01.1f")
                    }

                    2 -> {
                        TvMyScore.showNumberWithAnimation(score.toFloat(), "%1$01.2f")
                    }
                }
            } else {
                TvMyScore.showNumberWithAnimation(score.toFloat(), "%1$01.0f")
            }
        }
        TvMyScore.typeface = Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")
        TvSlash.typeface = Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")

        TvFullScore.text = fullScore
        TvFullScore.typeface = Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")

        // The class score row is hidden, yet its two button labels are still filled with the class
        // average and highest score.
        LlClassScore.visibility = View.GONE
        BtnClassAverageScore.text = "班级平均分 $averageScore"
        BtnClassHighestScore.text = "班级最高分 $highestScore"

        // The hour, minute and second strings are computed up front but used only when duration is
        // non-zero; a zero duration shows the placeholder text instead.
        val useTimes = duration.toLong()
        val hours: String = ZenrerenUtils.getHours(useTimes)
        val mins: String = ZenrerenUtils.getMins(useTimes)
        val seconds: String = ZenrerenUtils.getSeconds(useTimes)

        if (duration == 0) {
            TvUseTime.text = "用时 - -"
        } else {
            // The parsed hours choose the markup. Above 0 it holds hours, minutes and seconds at
            // 20, 16 and 12 dp; otherwise it holds only minutes at 20 dp and seconds at 12 dp. The
            // custom myfont tag goes to HtmlTagHandler, and ' or '' follows each part, so hours 1,
            // minutes 05 and seconds 30 read 1'05'30''.
            if (Integer.valueOf(hours) > 0) {
                val testString = Html.fromHtml(
                    "<myfont color='#ffffff' size='" + DensityUtils
                        .dp2px(requireContext(), 20f) + "'>" + hours + "'</myfont>" +
                            "<myfont color='#ffffff' size='" + DensityUtils
                        .dp2px(requireContext(), 16f) + "'>" + mins + "'</myfont>" +
                            "<myfont color='#ffffff' size='" + DensityUtils
                        .dp2px(requireContext(), 12f) + "'>" + seconds + "''</myfont>",
                    null,
                    HtmlTagHandler("myfont")
                )
                TvUseTime.text = "用时 $testString"
            } else {
                val testString = Html.fromHtml(
                    "<myfont color='#ffffff' size='" + DensityUtils
                        .dp2px(requireContext(), 20f) + "'>" + mins + "'</myfont>" +
                            "<myfont color='#ffffff' size='" + DensityUtils
                        .dp2px(requireContext(), 12f) + "'>" + seconds + "''</myfont>",
                    null,
                    HtmlTagHandler("myfont")
                )
                TvUseTime.text = "用时 $testString"
            }
        }

    }

    /**
     * Requests the diagnosis for this paper with UserInfoBean.zsdArea and 1. On code 1 it fills
     * the badge, the index bar, the estimated score bar and the level-up check, in that order.
     * Positions come from ViewCognitionProgress1.width at that moment, which is 0 until the track
     * has been laid out.
     */
    private fun showCognitionView() {
        val zsdArea = UserInfoBean.zsdArea
        mViewModel.getPaperRecognition(paperId, zsdArea, 1)
            .doOnSubscribe {
                LlEstimateGradeView.visibility = View.GONE
                LlGifLoading1.visibility = View.VISIBLE
            }.bindLifeCycle(this).subscribe({ showRecognitionInfo ->
                if (showRecognitionInfo.code == 1) {
                    // isGetCognitionInfor is set and the loader is swapped for the bar content
                    // before any field is read.
                    paperAnalysisDiagnosisInfor =
                        showRecognitionInfo.data as PaperAnalysisDiagnosisInfor
                    isGetCognitionInfor = true
                    LlGifLoading1.visibility = View.GONE
                    LlScoreView2.visibility = View.VISIBLE

                    val currCognitiveGradeName =
                        paperAnalysisDiagnosisInfor!!.currCognitiveGrade.cognitiveGradeName
                    val lastCognitiveGradeName =
                        paperAnalysisDiagnosisInfor!!.lastCognitiveGrade.cognitiveGradeName
                    val passRate = paperAnalysisDiagnosisInfor!!.passRate.toDouble()
                    val currentIndex = paperAnalysisDiagnosisInfor!!.currentIndex
                    val lastPaperIndex = paperAnalysisDiagnosisInfor!!.lastPaperIndex
                    val currEstimateScore =
                        paperAnalysisDiagnosisInfor!!.estimateScoreModel.currEstimateScore.toDouble()
                    val lastEstimateScore =
                        paperAnalysisDiagnosisInfor!!.estimateScoreModel.lastEstimateScore.toDouble()

                    // The last entries of rangeList and scoreRangeList act as the maximum of each
                    // bar. Both lists must be non-empty, and those entries must be integer strings
                    // for the later toInt calls.
                    val count1: Int = paperAnalysisDiagnosisInfor!!.rangeList.size
                    val count2: Int = paperAnalysisDiagnosisInfor!!.scoreRangeList.size

                    val maxIndex = paperAnalysisDiagnosisInfor!!.rangeList[count1 - 1]
                    val maxEstimateScore = paperAnalysisDiagnosisInfor!!.scoreRangeList[count2 - 1]

                    // Picks the badge image for grades A to E; any other grade name keeps the
                    // current image.
                    when (currCognitiveGradeName) {

                        "A" -> {
                            IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_a)
                        }

                        "B" -> {
                            IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_b)
                        }

                        "C" -> {
                            IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_c)
                        }

                        "D" -> {
                            IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_d)
                        }

                        "E" -> {
                            IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_e)
                        }
                    }

                    TvScoreRankName.text = currCognitiveGradeName
                    // passRate is a fraction truncated to a whole percent: 0.876 gives 87.
                    TvScoreRankIndex.text = "超越了" + (passRate * 100.0).toInt() + "%的小伙伴"

                    LlBadgeView.visibility = View.VISIBLE
                    ZenrerenAnimUtils.startScaleBigAnim(requireContext(), LlBadgeView)

                    // The index is rounded half up to zero decimals before
                    // ZenrerenMethod.killlingDouble, so 72.5 becomes 73 first.
                    TvCognitiveIndex.text =
                        ZenrerenMethod.killlingDouble(ZenrerenUtils.round(currentIndex, 0, BigDecimal.ROUND_HALF_UP))

                    TvCognitiveIndex.typeface =
                        Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")

                    val totalWidth = ViewCognitionProgress1.width

                    // Both marks are placed by their share of the maximum: totalWidth 600,
                    // maxIndex "100", lastPaperIndex 40 and currentIndex 55 give 240 and 330
                    // pixels.
                    val lastPointWidth = (totalWidth.toDouble() * lastPaperIndex / maxIndex.toInt()).toInt()
                    val currentIndexWidth = (totalWidth.toDouble() * currentIndex / maxIndex.toInt()).toInt()

                    // The base fill ends at the lower mark, 240 in the example, so the coloured
                    // segment shows only the change.
                    val layoutParams2 = ViewCognitionProgress2.layoutParams as RelativeLayout.LayoutParams
                    if (currentIndexWidth > lastPointWidth) {
                        layoutParams2.width = lastPointWidth
                    } else {
                        layoutParams2.width = currentIndexWidth
                    }
                    ViewCognitionProgress2.layoutParams = layoutParams2

                    // Equal indexes hide the change marker; a rise uses the green segment and a
                    // fall the red one.
                    if (currentIndex == lastPaperIndex) {
                        IvArrowPop1.visibility = View.GONE
                        TvArrowPopContent1.visibility = View.GONE
                    } else if (currentIndex > lastPaperIndex) {
                        IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                        TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_green)
                        val layoutParams3 = ViewCognitionProgress3.layoutParams as RelativeLayout.LayoutParams

                        // The rise segment is at least 20 pixels wide; in the example it is 330 -
                        // 240 = 90.
                        if (currentIndexWidth - lastPointWidth < 20) {
                            layoutParams3.width = 20
                        } else {
                            layoutParams3.width = currentIndexWidth - lastPointWidth
                        }

                        //起点左移10，但不能小于0
                        if (lastPointWidth < 10) {
                            layoutParams3.setMargins(lastPointWidth, 0, 0, 0)
                        } else {
                            layoutParams3.setMargins(lastPointWidth - 10, 0, 0, 0)
                        }
                        ViewCognitionProgress3.layoutParams = layoutParams3

                        // The rise is rounded half up to two decimals, so 55 - 40 gives 15 before
                        // ZenrerenMethod.killlingDouble formats it.
                        TvArrowPopContent1.text =
                            "+" + ZenrerenMethod.killlingDouble(
                                ZenrerenUtils.round(
                                    DoubleUtil.sub(currentIndex, lastPaperIndex),
                                    2,
                                    BigDecimal.ROUND_HALF_UP
                                )
                            )

                        // The label's left margin is the segment midpoint: 240 + 90 / 2 = 285.
                        val layoutParams4 = TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams
                        layoutParams4.setMargins(lastPointWidth + (currentIndexWidth - lastPointWidth) / 2, 12, 0, 0)
                        TvArrowPopContent1.layoutParams = layoutParams4

                        //箭头水平居中item
                        val layoutParams5 = IvArrowPop1.layoutParams as RelativeLayout.LayoutParams
                        // The arrow is offset from that midpoint by half the label's layout width,
                        // plus 5. The width is the one declared in the layout params, not a
                        // measured one.
                        layoutParams5.setMargins(
                            (lastPointWidth + (currentIndexWidth - lastPointWidth) / 2) - layoutParams4.width / 2 + 5,
                            50,
                            0,
                            0
                        )
                        IvArrowPop1.layoutParams = layoutParams5

                    } else if (currentIndex < lastPaperIndex) {
                        IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                        TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_red)
                        val layoutParams6 = ViewCognitionProgress4.layoutParams as RelativeLayout.LayoutParams

                        // The fall segment is at least 20 pixels wide and starts 10 pixels before
                        // the current mark: current 200 and last 240 give width 40 at margin 190.
                        if (lastPointWidth - currentIndexWidth < 20) {
                            layoutParams6.width = 20
                        } else {
                            layoutParams6.width = lastPointWidth - currentIndexWidth
                        }

                        layoutParams6.setMargins(currentIndexWidth - 10, 0, 0, 0)
                        ViewCognitionProgress4.layoutParams = layoutParams6

                        // Unlike the rise, the fall is not passed through ZenrerenUtils.round
                        // before ZenrerenMethod.killlingDouble.
                        TvArrowPopContent1.text =
                            "-" + ZenrerenMethod.killlingDouble(DoubleUtil.sub(lastPaperIndex, currentIndex))

                        val layoutParams4 = TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams
                        // The label starts 5 pixels before the last mark, and the arrow is placed
                        // left of the last mark by half the label's declared width.
                        layoutParams4.setMargins(lastPointWidth - 5, 12, 0, 0)
                        TvArrowPopContent1.layoutParams = layoutParams4

                        //箭头居中item
                        val layoutParams5 = IvArrowPop1.layoutParams as RelativeLayout.LayoutParams
                        layoutParams5.setMargins(lastPointWidth - (layoutParams4.width / 2), 50, 0, 0)
                        IvArrowPop1.layoutParams = layoutParams5
                    }

                    // The grade boundaries; rangeList needs at least six entries or this throws
                    // IndexOutOfBoundsException.
                    val s0: String = paperAnalysisDiagnosisInfor!!.rangeList[0]
                    val s1: String = paperAnalysisDiagnosisInfor!!.rangeList[1]
                    val s2: String = paperAnalysisDiagnosisInfor!!.rangeList[2]
                    val s3: String = paperAnalysisDiagnosisInfor!!.rangeList[3]
                    val s4: String = paperAnalysisDiagnosisInfor!!.rangeList[4]
                    val s5: String = paperAnalysisDiagnosisInfor!!.rangeList[5]

                    //等级标签按区间值在进度条上按比例定位
                    setTextFromLeft(TvCognitionIndex1, 30, "E")
                    // Boundaries are multiplied by totalWidth before the integer division, which
                    // keeps precision. s1 "20" with totalWidth 600 and maxIndex "100" centres D at
                    // 120 + 10 = 130. E is fixed at 30, and the last, empty label sits at
                    // totalWidth + 30.
                    setTextFromLeft(
                        TvCognitionIndex2,
                        ((s1.toInt() * totalWidth) / maxIndex.toInt()) + 10,
                        "D"
                    )
                    setTextFromLeft(
                        TvCognitionIndex3,
                        ((s2.toInt() * totalWidth) / maxIndex.toInt()) + 10,
                        "C"
                    )
                    setTextFromLeft(
                        TvCognitionIndex4,
                        ((s3.toInt() * totalWidth) / maxIndex.toInt()) + 10,
                        "B"
                    )
                    setTextFromLeft(
                        TvCognitionIndex5,
                        ((s4.toInt() * totalWidth) / maxIndex.toInt()) + 10,
                        "A"
                    )
                    setTextFromLeft(
                        TvCognitionIndex6,
                        totalWidth + 30,
                        ""
                    )

                    TvEstimateGrade.text = ZenrerenMethod.killlingDouble(
                        ZenrerenMethod.formatDouble(
                            currEstimateScore,
                            1
                        )
                    )
                    TvEstimateGrade.typeface =
                        Typeface.createFromAsset(requireContext().assets, "fonts/DIN Condensed Bold.ttf")

                    // Estimated scores use the same scaling against the last scoreRangeList entry:
                    // totalWidth 600, maximum "150", last 90 and current 105 give 360 and 420.
                    val lastPointWidth1 =
                        (totalWidth.toDouble() * lastEstimateScore / maxEstimateScore.toInt()).toInt()
                    val currentIndexWidth1 =
                        (totalWidth.toDouble() * currEstimateScore / maxEstimateScore.toInt()).toInt()

                    // Here the base fill ends at the higher mark, 420 in the example, which is the
                    // reverse of the index bar's base fill.
                    val layoutParams22 = ViewEstimateProgress2.layoutParams as RelativeLayout.LayoutParams
                    if (currentIndexWidth1 > lastPointWidth1) {
                        layoutParams22.width = currentIndexWidth1
                    } else {
                        layoutParams22.width = lastPointWidth1
                    }
                    ViewEstimateProgress2.layoutParams = layoutParams22

                    if (currEstimateScore == lastEstimateScore) {
                        IvArrowPop2.visibility = View.GONE
                        TvArrowPopContent2.visibility = View.GONE
                    } else if (currEstimateScore > lastEstimateScore) {

                        IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                        TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_green)
                        val layoutParams33 = ViewEstimateProgress3.layoutParams as RelativeLayout.LayoutParams

                        // The rise segment is at least 20 pixels wide and starts 10 pixels before
                        // the current mark. In the example that is width 60 at margin 410.
                        if (currentIndexWidth1 - lastPointWidth1 < 20) {
                            layoutParams33.width = 20
                        } else {
                            layoutParams33.width = currentIndexWidth1 - lastPointWidth1
                        }

                        layoutParams33.setMargins(currentIndexWidth1 - 10, 0, 0, 0)
                        ViewEstimateProgress3.layoutParams = layoutParams33

                        // The rise is rounded half up to two decimals, so 105 - 90 gives 15.
                        TvArrowPopContent2.text =
                            "+" + ZenrerenMethod.killlingDouble(
                                ZenrerenUtils.round(
                                    DoubleUtil.sub(currEstimateScore, lastEstimateScore),
                                    2,
                                    BigDecimal.ROUND_HALF_UP
                                )
                            )

                        val layoutParams44 = TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams
                        // For example, last 200 and current 300 give 200 + 50 = 250.
                        layoutParams44.setMargins(lastPointWidth1 + (currentIndexWidth1 - lastPointWidth1) / 2, 12, 0, 0)
                        TvArrowPopContent2.layoutParams = layoutParams44

                        //箭头水平居中item
                        val layoutParams55 = IvArrowPop2.layoutParams as RelativeLayout.LayoutParams
                        // The arrow sits at the label's left margin minus half the label's
                        // declared width, plus 5.
                        layoutParams55.setMargins(
                            lastPointWidth1 + (currentIndexWidth1 - lastPointWidth1) / 2 - layoutParams44.width / 2 + 5,
                            50,
                            0,
                            0
                        )
                        IvArrowPop2.layoutParams = layoutParams55


                    } else if (currEstimateScore < lastEstimateScore) {
                        IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                        TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_red)
                        val layoutParams66 = ViewEstimateProgress4.layoutParams as RelativeLayout.LayoutParams

                        // The fall segment is at least 30 pixels wide and starts exactly at the
                        // current mark: current 360 and last 420 give width 60 at margin 360.
                        if (lastPointWidth1 - currentIndexWidth1 < 30) {
                            layoutParams66.width = 30
                            Log.e("==width1111111=", "=====2020202020======")
                        } else {
                            layoutParams66.width = lastPointWidth1 - currentIndexWidth1
                            Log.e("=width22222222==", "===========" + (lastPointWidth1 - currentIndexWidth1))
                        }

                        layoutParams66.setMargins(currentIndexWidth1, 0, 0, 0)
                        ViewEstimateProgress4.layoutParams = layoutParams66

                        // The fall is shown unrounded, prefixed with '-'.
                        TvArrowPopContent2.text =
                            "-" + ZenrerenMethod.killlingDouble(DoubleUtil.sub(lastEstimateScore, currEstimateScore))

                        val layoutParams77 = TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams
                        // The label starts 10 pixels after the current mark. The arrow goes at the
                        // current mark minus the label's full declared width, plus 15.
                        layoutParams77.setMargins(currentIndexWidth1 + 10, 12, 0, 0)
                        TvArrowPopContent2.layoutParams = layoutParams77

                        //箭头水平居中item
                        val layoutParams88 = IvArrowPop2.layoutParams as RelativeLayout.LayoutParams
                        layoutParams88.setMargins(currentIndexWidth1 - layoutParams77.width + 15, 50, 0, 0)
                        IvArrowPop2.layoutParams = layoutParams88
                    }

                    // A scoreRangeList of size 6 places six labels and size 5 places five; any
                    // other size leaves the estimate labels as they were. The first label is fixed
                    // at 30 and the last at totalWidth. The middle ones sit at their proportional
                    // point with no +10 offset, so "60" of "150" on 600 pixels is centred at 240.
                    when (count2) {
                        6 -> {
                            val ss0: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[0]
                            val ss1: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[1]
                            val ss2: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[2]
                            val ss3: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[3]
                            val ss4: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[4]
                            val ss5: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[5]

                            setTextFromLeft(TvEstimateIndex1, 30, ss0)
                            setTextFromLeft(
                                TvEstimateIndex2,
                                ((ss1.toInt() * totalWidth) / maxEstimateScore.toInt()),
                                ss1
                            )
                            setTextFromLeft(
                                TvEstimateIndex3,
                                ((ss2.toInt() * totalWidth) / maxEstimateScore.toInt()),
                                ss2
                            )
                            setTextFromLeft(
                                TvEstimateIndex4,
                                ((ss3.toInt() * totalWidth) / maxEstimateScore.toInt()),
                                ss3
                            )
                            setTextFromLeft(
                                TvEstimateIndex5,
                                ((ss4.toInt() * totalWidth) / maxEstimateScore.toInt()),
                                ss4
                            )
                            setTextFromLeft(
                                TvEstimateIndex6,
                                totalWidth,
                                ss5
                            )
                        }

                        5 -> {

                            val ss0: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[0]
                            val ss1: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[1]
                            val ss2: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[2]
                            val ss3: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[3]
                            val ss4: String = paperAnalysisDiagnosisInfor!!.scoreRangeList[4]

                            setTextFromLeft(TvEstimateIndex1, 30, ss0)
                            setTextFromLeft(
                                TvEstimateIndex2,
                                ((ss1.toInt() * totalWidth) / maxEstimateScore.toInt()),
                                ss1
                            )
                            setTextFromLeft(
                                TvEstimateIndex3,
                                ((ss2.toInt() * totalWidth) / maxEstimateScore.toInt()),
                                ss2
                            )
                            setTextFromLeft(
                                TvEstimateIndex4,
                                ((ss3.toInt() * totalWidth) / maxEstimateScore.toInt()),
                                ss3
                            )
                            setTextFromLeft(
                                TvEstimateIndex5,
                                totalWidth,
                                ss4
                            )
                        }
                    }


                    // The estimate bar is made visible only after all its parts have been set.
                    LlEstimateGradeView.visibility = View.VISIBLE
                    LlEstimateGradeEmptyView.visibility = View.GONE

                    // Grades map to levels A=1 through E=5; a name outside A to E leaves the level
                    // at 0.
                    var currentLevel = 0
                    var lastLevel = 0

                    when (currCognitiveGradeName) {
                        "A" -> currentLevel =
                            1

                        "B" -> currentLevel =
                            2

                        "C" -> currentLevel =
                            3

                        "D" -> currentLevel =
                            4

                        "E" -> currentLevel =
                            5

                        else -> {}
                    }
                    when (lastCognitiveGradeName) {
                        "A" -> lastLevel =
                            1

                        "B" -> lastLevel =
                            2

                        "C" -> lastLevel =
                            3

                        "D" -> lastLevel =
                            4

                        "E" -> lastLevel =
                            5

                        else -> {}
                    }
                    // The dialog appears only when the current level number is below the last one.
                    // Last C (3) and current B (2) play sound 1 and open DialogLevelUp with 2. An
                    // unknown current grade gives 0, so it also opens the dialog whenever the last
                    // grade is known.
                    if (currentLevel < lastLevel) {
                        scoreSoundUtil!!.playSound(1)
                        DialogLevelUp(requireContext(), currentLevel).show()
                    }

                } else {
                    // On any other code the message is toasted and LlGifLoading1 keeps running,
                    // since only the success path hides it.
                    MyToast.showToast(showRecognitionInfo.message)
                }
            }, {
                MyToast.showToast(it.message)
            })

    }

    /**
     * Centres a label on x = left when its layout width is a fixed pixel size: left 130 and width
     * 40 give a left margin of 110. The other margins are reset to 0. The new
     * RelativeLayout.LayoutParams is built from plain margin params, so it starts with no
     * RelativeLayout rules.
     */
    private fun setTextFromLeft(view: TextView, left: Int, pointIndex: String) {
        view.text = pointIndex
        val layoutParams = ViewGroup.MarginLayoutParams(view.layoutParams)
        layoutParams.setMargins(left - layoutParams.width / 2, 0, 0, 0)
        view.layoutParams = RelativeLayout.LayoutParams(layoutParams)
    }

    /**
     * Builds the answer sheet list from paperAnalysisInfor and makes a new adapter on each call.
     * The recycled pool is cleared and the view cache set to 0, so rows coming back on screen are
     * bound again from the current data.
     */
    private fun LoadPaperView() {

        RvAnswerSheetParent.recycledViewPool.clear()
        RvAnswerSheetParent.setItemViewCacheSize(0)

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        RvAnswerSheetParent.layoutManager = layoutManager

        val adapter = AibkAnalysisAnswerSheetParentAdapter(requireActivity(), paperAnalysisInfor!!)
        RvAnswerSheetParent.adapter = adapter

        // The three indexes address typeList, then quesList, then sortIndexList. The chosen
        // sortIndex is sent along with the whole paper object.
        adapter.setClickParentListener(object :
            AibkAnalysisAnswerSheetParentAdapter.OnClickParentListener {
            override fun onClick(
                index_A: Int,
                index_B: Int,
                index_C: Int
            ) {
                val sortIndex =
                    paperAnalysisInfor!!.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
                // isOneOnOne is set on this fragment's own paperAnalysisInfor, so it stays true
                // here after the tap.
                paperAnalysisInfor!!.isOneOnOne = true
                AibkPaperAnalysisActivity.launch(
                    requireActivity(),
                    setId,
                    paperId,
                    paperName,
                    setName,
                    sortIndex,
                    paperAnalysisInfor!!
                )
            }
        })

        // The list replaces the loading animation only here, after the adapter is attached.
        LlAnswerSheetParent.visibility = View.VISIBLE
        GifLoading2.visibility = View.GONE
    }

    /**
     * Only request code 1 with result code 100 is handled. TypeListPosition defaults to 0, and the
     * returned Intent must not be null, because the position is unwrapped with !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 100) {
            val typeListPosition = data?.getIntExtra("TypeListPosition", 0)
            RecyclerViewScrollHelper.scrollToPosition(RvAnswerSheetParent, typeListPosition!!)

        }
    }

    /**
     * The same stopSoundPool(1) call runs here and in onPause. Both rely on scoreSoundUtil having
     * been created in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scoreSoundUtil!!.stopSoundPool(1)
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil!!.stopSoundPool(1)
    }

    companion object {
        /**
         * Stores the five values under the exact keys getPaperAnalysisInforAndRefresh reads. A key
         * renamed on only one side throws when loading starts, except IsShowCognitiveDtails, which
         * then defaults to false.
         */
        fun launch(
            isShowCognitiveDtails: Boolean,
            setId: String,
            paperId: String,
            paperName: String,
            setName: String
        ): AibkAnalysisAnswerSheetFragment {
            val f = AibkAnalysisAnswerSheetFragment()
            val args = Bundle()
            args.putBoolean("IsShowCognitiveDtails", isShowCognitiveDtails)
            args.putString("SetID", setId)
            args.putString("PaperID", paperId)
            args.putString("PaperName", paperName)
            args.putString("SetName", setName)
            f.arguments = args
            return f
        }
    }


}
