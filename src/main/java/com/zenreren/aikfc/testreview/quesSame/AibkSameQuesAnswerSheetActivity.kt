/*
 * Shows the results screen after a set of same-type practice questions: an overall correct-rate
 * figure, a cognitive-grade diagnosis fetched from the server, an estimated-score bar, vocabulary
 * and grammar mastery rings, and a vertical answer sheet whose items open the analysis screen.
 * launch passes the entry source, a consolidated flag and an activity id as intent extras. The
 * question list is not in the intent: initData reads it from JumpActivityHelp.recSameQuesDetail.
 * initView waits 500 ms before building the score rate, the cognition section and the list. The
 * cognition section is filled only in the request's success callback, where server range values
 * are turned into pixel offsets on the progress bars.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DoubleUtil
import com.zenreren.aikfc.base.utils.ZenrerenAnimUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogLevelUp
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp

import kotlinx.android.synthetic.main.aibk_activity_sameques_answersheet.*

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements View.OnClickListener only for the back button; every other click is wired through
 * lambdas or the adapter's callback.
 */
class AibkSameQuesAnswerSheetActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Filled in initData from JumpActivityHelp.recSameQuesDetail, not from the intent. It must be
     * set before the delayed block in initView runs, because reading an unset lateinit throws.
     */
    lateinit var sameQuesDetail: SameQuesDetail
    /**
     * Entry source from the "From" extra. It is used in the title, compared with one fixed label
     * to decide whether the pass message shows, and passed on when an answer-sheet item is opened.
     */
    var from = ""       //入口来源
    private var isConsolidated = 0          //是否巩固过本试卷  已巩固=1  未巩固=0
    /**
     * Activity id from the "ActID" extra, sent as the first argument of the cognitive-grade
     * request.
     */
    private var actID = ""
    /**
     * Mirrors whether the pie chart panel is expanded. The toggle listener reads its old value to
     * choose the text, arrow and animation, then flips it.
     */
    private var isOpenPieChartView = false
    private val mViewModel by viewModel<MarkViewModel>()
    /**
     * Created and initialised in initView. It plays sound 0 for a non-zero score rate and sound 1
     * on a grade rise, and stopSoundPool(1) is called on it in onPause and onDestroy.
     */
    private lateinit var scoreSoundUtil: ScoreSoundUtils
    override fun setLayout(): Int {
        return R.layout.aibk_activity_sameques_answersheet
    }

    /**
     * Set only when the cognitive-grade request returns code 1.
     */
    private lateinit var paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor
    override fun initView() {
        scoreSoundUtil = ScoreSoundUtils(this)
        scoreSoundUtil.init()
        BtnBack.setOnClickListener(this)
        TvPaperName.text = "$from"+"的成绩"
        LlScoreView2.visibility=View.INVISIBLE
        LlBadgeView.visibility = View.INVISIBLE
        // Handler.postDelayed runs this block on the main thread 500 ms later. The widths read
        // afterwards (progress bars, index labels) are 0 on views that have not been laid out yet,
        // and the delay gives the first layout pass time to run.
        Handler().postDelayed({
            showScoreRateView()
            showCognitionView()
            //答题卡
            val myGridLayoutManger =
                LinearLayoutManager(this)
            myGridLayoutManger.orientation = LinearLayoutManager.VERTICAL
            // Clearing the recycled pool and setting the item view cache to 0 means no off-screen
            // rows are kept for reuse without rebinding.
            RvAnswerSheetParent.recycledViewPool.clear()
            RvAnswerSheetParent.setItemViewCacheSize(0)
            RvAnswerSheetParent.layoutManager = myGridLayoutManger
            val mAdapter = AibkSameQuesAnswerSheetParentAdapter(
                this, sameQuesDetail,
                1
            )
            RvAnswerSheetParent.adapter = mAdapter
            mAdapter.setClickParentListener(object : AibkSameQuesAnswerSheetParentAdapter.OnClickParentListener {
                override fun onClick(sortIndex: String) {
                    // The answer sheet finishes itself before opening the analysis screen, so
                    // going back from there does not return here; sortIndex comes from the tapped
                    // item.
                    finish()
                    JumpActivityHelp.jumpToRecommendAnalysisActivity(
                        this@AibkSameQuesAnswerSheetActivity,
                        sameQuesDetail,
                        sortIndex,
                        from
                    )
                }
            })

        }, 500)

    }

    override fun initData() {
        // !! throws if the caller did not store the question list in JumpActivityHelp before
        // starting this activity, because launch does not pass it.
        sameQuesDetail = JumpActivityHelp.recSameQuesDetail!!
        from = intent.getStringExtra("From")
        // Defaults to 0 (not consolidated) when the extra is missing.
        isConsolidated = intent.getIntExtra("IsConsolidated",0)
        actID =intent.getStringExtra("ActID")

    }

    /**
     * Only the back button is routed here; a null view or any other id falls through the when with
     * no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                finish()
            }
        }
    }

    //得分率
    private fun showScoreRateView() {
        //得分率 是否无效
        var zongScoreRate = 0.0
        // Becomes true as soon as any question reports a correct rate of -1.0, which marks the
        // whole rate as unavailable.
        var zongScoreRateBool = false
        val questionCount: Int = sameQuesDetail.size
        // Sums each question's correctRate in order and stops at the first -1.0. Example: rates
        // 0.8, 0.6, -1.0 set the flag after the third item, and the partial sum 1.4 is ignored.
        // With no questions the loop does not run, and the flag stays false.
        for (count in 1..questionCount) {
            val correctRate: Double =
                sameQuesDetail.get(count - 1).tkModel.correctRate
            if (correctRate == -1.0) {          //是否无效
                zongScoreRateBool = true
                break
            } else {
                zongScoreRate += correctRate
            }
        }
        // An unavailable rate shows "--" and hides the pass message, whatever the entry source.
        if (zongScoreRateBool) {
            TvMyScoreRate.text = "--"
            TvMyScoreRate.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
            TvPercentSign.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
            LlPassMessage.visibility = View.GONE
        } else {
            // getCorrectRateInt receives the summed rates times 100 and the question count; for
            // example, a total of 2.1 over 3 questions passes 210.0 and 3.
            val percent = (ZenrerenMethod.getCorrectRateInt(zongScoreRate * 100, questionCount)).toInt()

            // A percent of 0 plays no sound.
            if (percent > 0) {
                scoreSoundUtil.playSound(0)
            }
            // The animated counter formats the percent with no decimal places.
            TvMyScoreRate.showNumberWithAnimation(percent, "%1$01.0f")
            TvMyScoreRate.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
            TvPercentSign.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

            // The pass message appears only for this one entry source; every other source hides
            // it.
            if (from == "同类题训练"){
                LlPassMessage.visibility = View.VISIBLE
                // The badge image depends only on isConsolidated: 0 shows one icon, and any other
                // value shows the other.
                if (isConsolidated==0)
                    IvPassPicture.setImageResource(R.mipmap.aibk_icon_no_get)
                else IvPassPicture.setImageResource(R.mipmap.aibk_icon_yes_get)

                val message1:String
                val message2:String
                // Picks one of four message pairs by percent: exactly 100, 85 to 99, 60 to 84, or
                // anything else, which includes values below 60 and above 100. For example, 90
                // falls in 85..99.
                when(percent){
                    in 100..100->{
                        message1="祝贺你！"
                        message2="错题轻松击破！"
                    }
                    in 85..99->{
                        message1="优秀！"
                        message2="成功就在眼前！"
                    }

                    in 60..84->{
                        message1="加油！"
                        message2="争取下次有更出色表现！"
                    }

                    else ->{
                        message1="别泄气！"
                        message2="努力会给你更多惊喜！"
                    }


                }
                TvPassMessage1.text=message1
                TvPassMessage2.text=message2

            }
            else
                LlPassMessage.visibility = View.GONE

        }
    }


    private fun showCognitionView() {

        // On every call the chart panel and its switch start hidden and collapsed, and the flag is
        // reset to match.
        LlPieChartView.visibility = View.GONE
        TvPieChartSwitch.visibility = View.GONE
        isOpenPieChartView = false
        //饼图的切换
        TvPieChartSwitch.text = "展开"
        var drawable = this.resources.getDrawable(R.mipmap.aibk_icon_arrow_down_open)
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
        // set to its minimum size before each call.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        TvPieChartSwitch.setCompoundDrawables(drawable, null, null, null)
        ZenrerenAnimUtils.collapse(LlPieChartView)
        // Each click reverses the current state. When open, the panel collapses and shows the down
        // arrow; otherwise it expands and shows the up arrow.
        TvPieChartSwitch.setOnClickListener {
            if (isOpenPieChartView) {
                isOpenPieChartView = false
                TvPieChartSwitch.text = "展开"
                drawable = this.resources.getDrawable(R.mipmap.aibk_icon_arrow_down_open)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                TvPieChartSwitch.setCompoundDrawables(drawable, null, null, null)
                ZenrerenAnimUtils.collapse(LlPieChartView)
            } else {
                isOpenPieChartView = true
                TvPieChartSwitch.text = "收起"
                drawable = this.resources.getDrawable(R.mipmap.aibk_icon_arrow_up_close)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                TvPieChartSwitch.setCompoundDrawables(drawable, null, null, null)
                ZenrerenAnimUtils.expand(LlPieChartView)
            }
        }

        //学生认知
        val zsdArea = UserInfoBean.zsdArea
        // Requests the diagnosis for actID and UserInfoBean.zsdArea; only the success branch fills
        // the cognition, estimate and mastery views.
        mViewModel.getCognitiveGrade(actID,zsdArea,3)
            .doOnSubscribe {
                //开始执行
                LlEstimateGradeView.visibility = View.GONE
                // Before the request runs, the estimate and badge views are hidden and the loading
                // animation is shown; only the success branch hides the loading view again.
                LlBadgeView.visibility = View.INVISIBLE
                LlGifLoading1.visibility = View.VISIBLE

            }
            .bindLifeCycle(this)
            .subscribe({ data->
                if (data.code==1){
                    // !! requires data to be non-null whenever code is 1.
                    paperAnalysisDiagnosisInfor = data.data!!
                    LlGifLoading1.visibility = View.GONE
                    LlScoreView2.visibility=View.VISIBLE
                    val currCognitiveGrade = paperAnalysisDiagnosisInfor.currCognitiveGrade.cognitiveGradeName
                    val lastCognitiveGrade = paperAnalysisDiagnosisInfor.lastCognitiveGrade.cognitiveGradeName
                    val passRate = paperAnalysisDiagnosisInfor.passRate
                    val currentIndex = paperAnalysisDiagnosisInfor.currentIndex
                    val lastPaperIndex = paperAnalysisDiagnosisInfor.lastPaperIndex
                    val isShowEstimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.isShowEstimateScore
                    val currEstimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.currEstimateScore
                    val lastEstimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.lastEstimateScore
                    // These are list sizes; the last entry of each list is the top of its scale.
                    val scoreSize = paperAnalysisDiagnosisInfor.rangeList.size
                    val sucRateSize = paperAnalysisDiagnosisInfor.scoreRangeList.size
                    // The final rangeList value is the scale maximum that every pixel position
                    // below divides by.
                    val cognitionMaxValue = paperAnalysisDiagnosisInfor.rangeList[scoreSize - 1]
                    //认知等级显示
                    when (currCognitiveGrade) {
                        "A" -> IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_a)
                        "B" -> IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_b)
                        "C" -> IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_c)
                        "D" -> IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_d)
                        "E" -> IvScoreBadge.setImageResource(R.mipmap.aibk_icon_rank_star_e)
                    }
                    // A letter outside A to E leaves the badge image as it was but still shows the
                    // letter.
                    TvScoreRankName.text = currCognitiveGrade
                    // passRate is a fraction, and toInt truncates: 0.876 becomes 87.
                    TvScoreRankIndex.text = "超越了" + (passRate * 100).toInt() + "%的小伙伴"
                    LlBadgeView.visibility=View.VISIBLE

                    ZenrerenAnimUtils.startScaleBigAnim(this, LlBadgeView)        //学生认知 缩放动画
                    TvCognitiveIndex.text = ZenrerenMethod.killlingDouble(ZenrerenUtils.round(currentIndex,0,4))
                    TvCognitiveIndex.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

                    // Index values are mapped to pixels as width × value / max. Example: width
                    // 600, max 100, last 40 and current 55 give lastProgress 240 and
                    // currentProgress 330.
                    val progressWidth = ViewCognitionProgress1.width.toDouble()
                    val lastProgress: Int = (progressWidth * lastPaperIndex / cognitionMaxValue.toInt()).toInt()      //上次数据转成对应的宽度
                    val currentProgress: Int = (progressWidth * currentIndex / cognitionMaxValue.toInt()).toInt()       //本次数据转成对应的宽度
                    val params5 = ViewCognitionProgress2.layoutParams as RelativeLayout.LayoutParams            //进度条
                    // The base bar reaches whichever of the two positions is further right: 330 in
                    // the example.
                    if (currentProgress>lastProgress) params5.width=currentProgress
                    else params5.width=lastProgress


                    ViewCognitionProgress2.layoutParams = params5
                    // Equal indexes hide the bubble and arrow, and no delta bar is positioned.
                    if (currentIndex == lastPaperIndex) {           //持平
                        IvArrowPop1.visibility = View.GONE              //箭头隐藏
                        TvArrowPopContent1.visibility = View.GONE
                    } else if (currentIndex > lastPaperIndex) {          //本次高于上次
                        IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                        TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_green)
                        val params = ViewCognitionProgress3.layoutParams as RelativeLayout.LayoutParams
                        // The green delta bar covers last to current. It is at least 20 px wide so
                        // a tiny rise stays visible, and it starts 10 px left of lastProgress. In
                        // the example it is 90 wide with a left margin of 230.
                        val currWidth = currentProgress-lastProgress
                        if (currWidth<20)params.width=20
                        else
                            params.width = currWidth
                        val leftValue = lastProgress - 10
                        params.setMargins(leftValue, 0, 0, 0)
                        ViewCognitionProgress3.layoutParams = params
                        // The rise is rounded through ZenrerenUtils.round before formatting, while
                        // the fall branch formats the raw difference.
                        TvArrowPopContent1.text = "+" + ZenrerenMethod.killlingDouble(ZenrerenUtils.round(DoubleUtil.sub(currentIndex, lastPaperIndex),2,4)) //设置增加多少值
                        val paramss = TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams//气泡
                        val leftValue1 = currentProgress
                        paramss.setMargins(leftValue1, 12, 0, 0)
                        TvArrowPopContent1.layoutParams = paramss
                        // This is the declared layout width of the bubble, not its measured width.
                        val width = paramss.width
                        val paramsss = IvArrowPop1.layoutParams as RelativeLayout.LayoutParams  //气泡尖头
                        // The arrow's left margin is currentProgress − width/2 + 5. With a
                        // declared width of 100 and the example values, that is 330 − 50 + 5 =
                        // 285.
                        val leftValue2 = currentProgress -width/2+5
                        paramsss.setMargins(leftValue2, 50, 0, 0)
                        IvArrowPop1.layoutParams = paramsss
                    } else if (currentIndex < lastPaperIndex) {     //本次低于上次
                        IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                        TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_red)
                        val params = ViewCognitionProgress4.layoutParams as RelativeLayout.LayoutParams //下降进度条
                        // For a fall, the red bar runs from current to last with the same 20 px
                        // minimum and starts 10 px left of currentProgress. The bubble anchors at
                        // lastProgress − 5, and the arrow at lastProgress − width/2.
                        val currWidth = lastProgress-currentProgress
                        if (currWidth<20)params.width=20
                        else
                            params.width = currWidth
                        val leftValue = currentProgress - 10
                        params.setMargins(leftValue, 0, 0, 0)
                        ViewCognitionProgress4.layoutParams = params
                        TvArrowPopContent1.text = "-" + ZenrerenMethod.killlingDouble(DoubleUtil.sub(lastPaperIndex, currentIndex)) //设置减少多少值
                        val paramss = TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams//气泡
                        val leftValue1 = lastProgress-5
                        paramss.setMargins(leftValue1, 12, 0, 0)
                        TvArrowPopContent1.layoutParams = paramss
                        val width = paramss.width
                        val paramsss = IvArrowPop1.layoutParams as RelativeLayout.LayoutParams  //气泡尖头
                        val leftValue2 = lastProgress -width/2
                        paramsss.setMargins(leftValue2, 50, 0, 0)
                        IvArrowPop1.layoutParams = paramsss
                    }

                    // Indexes 0 to 5 are read, so rangeList must hold at least six values, or this
                    // throws IndexOutOfBoundsException.
                    val rangValue1 = paperAnalysisDiagnosisInfor.rangeList[0]
                    val rangValue2 = paperAnalysisDiagnosisInfor.rangeList[1]
                    val rangValue3 = paperAnalysisDiagnosisInfor.rangeList[2]
                    val rangValue4 = paperAnalysisDiagnosisInfor.rangeList[3]
                    val rangValue5 = paperAnalysisDiagnosisInfor.rangeList[4]
                    val rangValue6 = paperAnalysisDiagnosisInfor.rangeList[5]
                    // E is fixed at 30 px, D to A sit at their range boundary in pixels plus 10,
                    // and an empty label marks the bar end at width + 30. The maths is integer
                    // arithmetic: a boundary of 20 with width 600 and max 100 gives 20 × 600 / 100
                    // + 10 = 130.
                    setTextFromLeft(TvCognitionIndex1, 30, "E")
                    setTextFromLeft(
                        TvCognitionIndex2,
                        rangValue2.toInt() * progressWidth.toInt() / (cognitionMaxValue.toInt()) + 10, "D"
                    )
                    setTextFromLeft(
                        TvCognitionIndex3,
                        rangValue3.toInt() * progressWidth.toInt() / (cognitionMaxValue.toInt()) + 10, "C"
                    )
                    setTextFromLeft(
                        TvCognitionIndex4,
                        rangValue4.toInt() * progressWidth.toInt() / (cognitionMaxValue.toInt()) + 10, "B"
                    )
                    setTextFromLeft(
                        TvCognitionIndex5,
                        rangValue5.toInt() * progressWidth.toInt() / (cognitionMaxValue.toInt()) + 10, "A"
                    )
                    setTextFromLeft(TvCognitionIndex6, progressWidth.toInt() + 30, "")

                    //估分表现
                    if (isShowEstimateScore) {
                        // The estimate section uses the same pixel scheme as the cognition bar,
                        // scaled by the last scoreRangeList value.
                        val scoreMaxValue = paperAnalysisDiagnosisInfor.scoreRangeList[sucRateSize - 1]
                        TvEstimateGrade.text = ZenrerenMethod.killlingDouble(ZenrerenMethod.formatDouble(currEstimateScore, 1))
                        TvEstimateGrade.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

                        val estimateProGress = ViewEstimateProgress1.width.toDouble()
                        val lastEstimateProgress: Int = (estimateProGress * lastEstimateScore / scoreMaxValue.toInt()).toInt()      //上次数据转成对应的宽度
                        val currEstimateProgress: Int = (estimateProGress * currEstimateScore / scoreMaxValue.toInt()).toInt()
                        val params50 = ViewEstimateProgress2.layoutParams as RelativeLayout.LayoutParams            //进度条

                        // The base estimate bar reaches the further right of the last and current
                        // positions.
                        if (currEstimateProgress>lastEstimateProgress) params50.width=currEstimateProgress
                        else params50.width=lastEstimateProgress
                        ViewEstimateProgress2.layoutParams = params50
                        if (currEstimateScore == lastEstimateScore) { //持平
                            IvArrowPop2.visibility = View.GONE //箭头隐藏
                            TvArrowPopContent2.visibility = View.GONE
                        } else if (currEstimateScore > lastEstimateScore) {   //本次高于上次
                            IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                            TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_green)
                            val params5 = ViewEstimateProgress3.layoutParams as RelativeLayout.LayoutParams
                            // The rise bar has a 20 px minimum and starts 10 px left of the last
                            // position. The fall bar below uses a 30 px minimum and starts exactly
                            // at the current position.
                            var esWidth = currEstimateProgress-lastEstimateProgress
                            if (esWidth<20)params5.width=20
                            else
                                params5.width = esWidth
                            val leftValue5 = lastEstimateProgress - 10
                            params5.setMargins(leftValue5, 0, 0, 0)
                            ViewEstimateProgress3.layoutParams = params5
                            TvArrowPopContent2.text = "+" + ZenrerenMethod.killlingDouble(ZenrerenUtils.round(DoubleUtil.sub(currEstimateScore, lastEstimateScore),2,4))
                            val paramss5 = TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams//气泡
                            val leftValue55 = currEstimateProgress
                            paramss5.setMargins(leftValue55, 12, 0, 0)
                            TvArrowPopContent2.layoutParams = paramss5
                            val width2 = paramss5.width
                            val paramsss5 = IvArrowPop2.layoutParams as RelativeLayout.LayoutParams  //气泡尖头
                            // The arrow's left margin is the current position minus half the
                            // declared bubble width plus 5, as in the cognition bar.
                            val leftValue5555 = currEstimateProgress-width2/2+5
                            paramsss5.setMargins(leftValue5555, 50, 0, 0)
                            IvArrowPop2.layoutParams = paramsss5
                        } else if (currEstimateScore < lastEstimateScore) {   //本次低于上次
                            IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                            TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_red)

                            val params5 = ViewEstimateProgress4.layoutParams as RelativeLayout.LayoutParams
                            var esWidth = lastEstimateProgress-currEstimateProgress
                            if (esWidth<30){params5.width=30
                                Log.e("==width1111111=","=====2020202020======")}
                            else{params5.width = esWidth
                                Log.e("=width22222222==","==========="+ esWidth)}

                            val leftValue5 = currEstimateProgress
                            params5.setMargins(leftValue5, 0, 0, 0)
                            ViewEstimateProgress4.layoutParams = params5
                            TvArrowPopContent2.text = "-" + ZenrerenMethod.killlingDouble(DoubleUtil.sub(lastEstimateScore, currEstimateScore))
                            val paramss5 = TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams//气泡
                            // In the fall case the bubble sits 10 px right of the current
                            // position, and the arrow at currEstimateProgress − width + 15, using
                            // the declared bubble width.
                            val leftValue55 = currEstimateProgress+10
                            paramss5.setMargins(leftValue55, 12, 0, 0)
                            TvArrowPopContent2.layoutParams = paramss5
                            val width = paramss5.width
                            val paramsss5 = IvArrowPop2.layoutParams as RelativeLayout.LayoutParams  //气泡尖头
                            val leftValue5555 = currEstimateProgress-width+15
                            paramsss5.setMargins(leftValue5555, 50, 0, 0)
                            IvArrowPop2.layoutParams = paramsss5
                        }
                        // Labels are placed only for five or six scale values; any other size
                        // leaves the estimate labels untouched. Each label shows its
                        // scoreRangeList entry and is centred at value × width / max + 30.
                        when (sucRateSize) {
                            5 -> {
                                val rangValue11 = paperAnalysisDiagnosisInfor.scoreRangeList[0]
                                val rangValue22 = paperAnalysisDiagnosisInfor.scoreRangeList[1]
                                val rangValue33 = paperAnalysisDiagnosisInfor.scoreRangeList[2]
                                val rangValue44 = paperAnalysisDiagnosisInfor.scoreRangeList[3]
                                val rangValue55 = paperAnalysisDiagnosisInfor.scoreRangeList[4]
                                setTextFromLeft(TvEstimateIndex1, 30, rangValue11)
                                setTextFromLeft(
                                    TvEstimateIndex2,
                                    rangValue22.toInt() * estimateProGress.toInt() / (scoreMaxValue.toInt()) + 30, rangValue22)
                                setTextFromLeft(
                                    TvEstimateIndex3,
                                    rangValue33.toInt() * estimateProGress.toInt() / (scoreMaxValue.toInt()) + 30, rangValue33)
                                setTextFromLeft(
                                    TvEstimateIndex4,
                                    rangValue44.toInt() * estimateProGress.toInt() / (scoreMaxValue.toInt()) + 30, rangValue44)
                                // With five values, the last label is placed at the bar end and
                                // then hidden.
                                setTextFromLeft(TvEstimateIndex5, estimateProGress.toInt() + 30, rangValue55)
                                TvEstimateIndex5.visibility = View.GONE
                            }
                            6 -> {
                                val rangValue111 = paperAnalysisDiagnosisInfor.scoreRangeList[0]
                                val rangValue222 = paperAnalysisDiagnosisInfor.scoreRangeList[1]
                                val rangValue333 = paperAnalysisDiagnosisInfor.scoreRangeList[2]
                                val rangValue444 = paperAnalysisDiagnosisInfor.scoreRangeList[3]
                                val rangValue555 = paperAnalysisDiagnosisInfor.scoreRangeList[4]
                                val rangValue5555 = paperAnalysisDiagnosisInfor.scoreRangeList[5]
                                setTextFromLeft(TvEstimateIndex1, 30, rangValue111)
                                setTextFromLeft(
                                    TvEstimateIndex2,
                                    rangValue222.toInt() * estimateProGress.toInt() / (scoreMaxValue.toInt()) + 30,
                                    rangValue222
                                )
                                setTextFromLeft(
                                    TvEstimateIndex3,
                                    rangValue333.toInt() * estimateProGress.toInt() / (scoreMaxValue.toInt()) + 30,
                                    rangValue333
                                )
                                setTextFromLeft(
                                    TvEstimateIndex4,
                                    rangValue444.toInt() * estimateProGress.toInt() / (scoreMaxValue.toInt()) + 30,
                                    rangValue444
                                )
                                setTextFromLeft(
                                    TvEstimateIndex5,
                                    rangValue555.toInt() * estimateProGress.toInt() / (scoreMaxValue.toInt()) + 30,
                                    rangValue555
                                )
                                // With six values, the last label is shown at the bar end, width +
                                // 30.
                                setTextFromLeft(TvEstimateIndex6, estimateProGress.toInt() + 30, rangValue5555)
                            }
                        }
                        LlEstimateGradeView.visibility = View.VISIBLE
                        LlEstimateGradeEmptyView.visibility = View.GONE
                    } else {
                        // When the server says not to show an estimate, the empty placeholder
                        // replaces the whole section.
                        LlEstimateGradeView.visibility = View.GONE
                        LlEstimateGradeEmptyView.visibility = View.VISIBLE
                    }
                    //掌握情况 词汇量
                    val totalGraspWord = paperAnalysisDiagnosisInfor.totalGraspWord            //词汇总量
                    val currentGraspWord = paperAnalysisDiagnosisInfor.currentGraspWord                    //本次总量
                    val lastGraspWord = paperAnalysisDiagnosisInfor.lastGraspWord
                    //掌握情况 语法
                    val totalGrammarZsd = paperAnalysisDiagnosisInfor.totalGrammarZsd
                    val currentGrammarZsd = paperAnalysisDiagnosisInfor.currentGrammarZsd
                    val lastGrammarZsd = paperAnalysisDiagnosisInfor.lastGrammarZsd
                    // getBusiness receives the current and total counts for the ring. The number
                    // beside it counts up from 0 to the current count, with the same 2000
                    // argument.
                    CirProgressVocabulary.setProgress(ZenrerenMethod.getBusiness(currentGraspWord, totalGraspWord), 2000)
                    TvNumberVocabulary.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
                    ZenrerenAnimUtils.setNumberIntAnim(TvNumberVocabulary, 0, currentGraspWord, 2000)
                    // The change label is current minus last, appended after a fixed plus sign.
                    TvVocabularyChangeNumber.text = "(+" + (currentGraspWord - lastGraspWord) + "个)"
                    CirProgressGrammar.setProgress(ZenrerenMethod.getBusiness(currentGrammarZsd, totalGrammarZsd), 2000)
                    TvNumberGrammar.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
                    ZenrerenAnimUtils.setNumberIntAnim(TvNumberGrammar, 0, currentGrammarZsd, 2000)
                    TvGrammarChangeNumber.text = "(+" + (currentGrammarZsd - lastGrammarZsd) + "个)"

                    //认知等级转成序号 A=1 ... E=5
                    var currGrade = 0
                    // Letters map to 1 (A) through 5 (E); any other value leaves 0.
                    when (currCognitiveGrade) {
                        "A" -> currGrade = 1
                        "B" -> currGrade = 2
                        "C" -> currGrade = 3
                        "D" -> currGrade = 4
                        "E" -> currGrade = 5
                    }
                    var lastGrade = 0
                    when (lastCognitiveGrade) {
                        "A" -> lastGrade = 1
                        "B" -> lastGrade = 2
                        "C" -> lastGrade = 3
                        "D" -> lastGrade = 4
                        "E" -> lastGrade = 5
                    }

                    //本次认知等级比上次高，播放提示音并弹出升级框
                    if (currGrade < lastGrade) {
                        // A smaller number means a higher grade, so only a rise plays sound 1 and
                        // shows DialogLevelUp with the new grade number.
                        scoreSoundUtil.playSound(1)
                        val dialogLevel = DialogLevelUp(
                            this,
                            currGrade
                        )
                        dialogLevel.show()
                    }
                }
                else{
                    // Any code other than 1 shows the server message, and the loading view stays
                    // visible.
                    MyToast.showToast(data.message)
                }
            },{
                //异常
                MyToast.showToast(it.message)

            })

    }

    /**
     * Centres a label horizontally on marginLeft. It sets the text, copies the view's current
     * width into its layout params and subtracts half of it. Example: marginLeft 130 and width 40
     * give a left margin of 110. The width is the one from the last layout pass, taken before the
     * new text is measured.
     */
    private fun setTextFromLeft(textView: TextView, marginLeft: Int, text: String) {
        textView.text=text
        val params = textView.layoutParams as RelativeLayout.LayoutParams
        val textWidth = textView.width
        params.width = textWidth
        val leftValue = marginLeft - params.width / 2
        params.setMargins(leftValue, 0, 0, 0)
        textView.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause makes the same stopSoundPool(1) call.
        scoreSoundUtil.stopSoundPool(1)
    }

    override fun onPause() {
        super.onPause()
        // Runs whenever the screen leaves the foreground, so the stop call here comes before
        // onDestroy.
        scoreSoundUtil.stopSoundPool(1)
    }

    companion object {
        /**
         * Starts the screen with three extras under the keys initData reads; the question list
         * must already be in JumpActivityHelp.recSameQuesDetail.
         */
        fun launch(activity: Activity, from:String,isConsolidated:Int,actID:String) {
            val intent = Intent(activity, AibkSameQuesAnswerSheetActivity::class.java)
            intent.putExtra("From",from)
            intent.putExtra("IsConsolidated",isConsolidated)
            intent.putExtra("ActID",actID)
            activity.startActivity(intent)
        }
    }

}
