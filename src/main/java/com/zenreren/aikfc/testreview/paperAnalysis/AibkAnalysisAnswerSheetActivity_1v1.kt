/*
 * Shows one student's result for a single paper: the score and time used, then an optional
 * cognitive-assessment panel, then an answer-sheet list whose rows open a per-question analysis
 * screen. launch stores four extras, initData reads them, and getPaperAnalysisInforAndRefresh
 * fetches the analysis, requests note and favourite flags, and then after 100 ms calls
 * showScoreView, showCognitionView when enabled, and LoadPaperView, in that order. Every later
 * step dereferences paperAnalysisInfor with !!, so it may only run after a successful fetch has
 * assigned it. The refresh button re-runs the whole chain, and onRestart retries only the
 * cognition request if it has not yet succeeded.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreren.aikfc.base.base.KBaseActivity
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
import com.zenreren.aikfc.base.widget.CountNumberView
import com.zenreren.aikfc.base.widget.HtmlTagHandler
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogLevelUp
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.aibkTools.operationHelp

import kotlinx.android.synthetic.main.aibk_activity_analysis_answersheet_1v1.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class AibkAnalysisAnswerSheetActivity_1v1: KBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * The extra keys written here must match the ones initData reads. The activity is started
         * with startActivity, so no request code is attached.
         */
        fun launch(activity: Activity, isShowCognitiveDtails: Boolean, setId: String, paperId: String, paperName: String) {
            val intent = Intent(activity, AibkAnalysisAnswerSheetActivity_1v1::class.java)
            intent.putExtra("IsShowCognitiveDtails",isShowCognitiveDtails)
            intent.putExtra("SetID", setId)
            intent.putExtra("PaperID", paperId)
            intent.putExtra("PaperName", paperName)
            activity.startActivity(intent)
        }
    }

    /**
     * Copied from the launch extra. When it is false, the cognition views stay hidden and
     * showCognitionView is never called, either after loading or on restart.
     */
    private var isShowCognitiveDtails = false  //是否显示认知诊断

    private val mViewModel: MarkViewModel by viewModel()

    /**
     * Assigned only on a successful analysis response. getNoteAndFavInfor then changes its
     * question entries in place, and the same object is handed to the adapter and to the detail
     * screen.
     */
    private var paperAnalysisInfor: PaperAnalysisInfor?=null
    private var paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor?=null
    /**
     * Holds the expanded or collapsed state of the pie-chart section. showCognitionView resets it
     * to false each time it runs.
     */
    private var isOpenPieChartView=false  //是否展开占比视图
    /**
     * Becomes true only after a successful recognition response, and is never reset. onRestart
     * checks it to decide whether to fetch again.
     */
    private var isGetCognitionInfor=false   //是否获取了认知评估数据

    private var setId=""

    private var paperId="" //试卷ID

    private var paperName="" //试卷名称

    /**
     * Read by position: the k-th entry belongs to the k-th question in type-then-question order.
     */
    private var noteAndFavInfor: List<NoteAndFavInfor>?=null  //收藏、笔记信息

    /**
     * Created in initView and dereferenced with !! in showScoreView, showCognitionView, onPause
     * and onDestroy.
     */
    private var scoreSoundUtil: ScoreSoundUtils? = null


    override fun setLayout(): Int {
        return R.layout.aibk_activity_analysis_answersheet_1v1
    }

    override fun initView() {
        operationHelp.saveOperation(this, mViewModel, 3)
        BtnBack.setOnClickListener(this)
        BtnRefresh.setOnClickListener(this)
        scoreSoundUtil = ScoreSoundUtils(this)
        scoreSoundUtil?.init()
    }



    /**
     * Reads the extras written by launch. This must happen before the fetch, because paperId is
     * the request argument and paperName is used in the title.
     */
    override fun initData() {
        setId=intent.getStringExtra("SetID")
        isShowCognitiveDtails=intent.getBooleanExtra("IsShowCognitiveDtails",false)
        paperId=intent.getStringExtra("PaperID")
        paperName=intent.getStringExtra("PaperName")
       getPaperAnalysisInforAndRefresh()
    }

    private fun getPaperAnalysisInforAndRefresh(){
        //获取试卷分析数据
        mViewModel.getPaperAnalysisInfor_1v1(paperId)
            .doOnSubscribe {
                // With cognition on, the second score area is shown with LlScoreView2 INVISIBLE,
                // so it still takes space, and a loading animation runs until the recognition
                // request succeeds. With cognition off, that whole area is removed.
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
                // The answer sheet stays hidden, with its own loading animation, until
                // LoadPaperView reverses both.
                LlAnswerSheetParent.visibility = View.GONE
                GifLoading2.visibility = View.VISIBLE
            }
            .bindLifeCycle(this)
            .subscribe({
                // A code of 1 means success. Any other code shows the server message and closes
                // the screen after 500 ms.
                if (it.code == 1) {
                    paperAnalysisInfor=it.data as PaperAnalysisInfor
                    TvPaperName.text=paperName+"的成绩"

                    //获取批注数据
                    var quesIds=""
                    // Joins every question id, in type order and then question order, with "|".
                    // For example, types [q1, q2] and [q3] give "q1|q2|q3". getNoteAndFavInfor
                    // relies on this same order.
                    for (i in 0 until  paperAnalysisInfor!!.typeList.count()) {
                        for (j in 0 until paperAnalysisInfor!!.typeList[i].quesList.count()){
                           var quesId=paperAnalysisInfor!!.typeList[i].quesList[j].quesID
                            if (quesIds.isNullOrEmpty()){
                                quesIds=quesId
                            }else{
                                quesIds=quesIds+"|"+quesId
                            }
                        }
                    }
                    // This request is not awaited. The delayed display below runs whether or not
                    // the flags have arrived.
                    getNoteAndFavInfor(quesIds)

                    // Posted on the main-thread handler. Inside the block, the score is shown
                    // first, then the cognition panel, then the answer list.
                    Handler().postDelayed({
                        showScoreView()
                        if (isShowCognitiveDtails){
                            showCognitionView()
                        }
                        LoadPaperView()
                    }, 100)
                } else {
                    MyToast.showToast(it.message)
                    Handler().postDelayed({
                        finish()
                    }, 500)
                }
            }, {
                // A network or parsing error takes the same path as a non-1 code: toast, then
                // finish after 500 ms.
                MyToast.showToast(it.message)
                Handler().postDelayed({
                    finish()
                }, 500)

            })

    }


    /***
     * 获取收藏、笔记数据
     */
    fun getNoteAndFavInfor(quesIds:String){
        // Results are matched by one running counter across all types. With two questions in the
        // first type, the first question of the second type gets entry 2. The response list must
        // therefore have at least as many entries as questions, in the same order as quesIds.
        mViewModel.getNoteAndFavInfor(quesIds)
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({
                noteAndFavInfor=it.data as List<NoteAndFavInfor>
                var noteIndex=-1
                for (i in 0 until paperAnalysisInfor!!.typeList.count()) {
                    for (j in 0 until paperAnalysisInfor!!.typeList[i].quesList.count()){
                        noteIndex+=1
                        paperAnalysisInfor!!.typeList[i].quesList[j].isGetInfor=true
                        paperAnalysisInfor!!.typeList[i].quesList[j].isFavourite=noteAndFavInfor!![noteIndex].isFavourite
                        paperAnalysisInfor!!.typeList[i].quesList[j].noteID=noteAndFavInfor!![noteIndex].noteID
                    }
                }


            }, {
                // On failure, every question is still marked as fetched, with no favourite and an
                // empty noteID, so later screens see defaults.
                for (i in 0 until paperAnalysisInfor!!.typeList.count()) {
                    for (j in 0 until paperAnalysisInfor!!.typeList[i].quesList.count()){
                        paperAnalysisInfor!!.typeList[i].quesList[j].isGetInfor=true
                        paperAnalysisInfor!!.typeList[i].quesList[j].isFavourite=false
                        paperAnalysisInfor!!.typeList[i].quesList[j].noteID=""
                    }
                }
            })

    }



    /**
     * 显示分数视图
     */
    private fun showScoreView(){
        var paperSoreRate= paperAnalysisInfor!!.paperScoreRate  //卷面得分率
        var myScore= paperAnalysisInfor!!.score  //得分
        var fullScore= paperAnalysisInfor!!.fullScore  //满分
        var averageScore= paperAnalysisInfor!!.averageScore  //全班得分
        var highestScore= paperAnalysisInfor!!.highestScore  //班级最高
        // Duration in seconds.
        var userTime= paperAnalysisInfor!!.duration  //用时 秒

        //是否显示卷面得分率
         TvMyScoreRate.visibility= View.VISIBLE

        // The literal "--" is shown as plain text, with no animation and no sound.
        if (myScore=="--") {
            TvMyScore.setText(myScore)
        } else {
            // This is an exact string comparison, so only "0.0" skips the score sound. "0" still
            // plays it.
            if (myScore != "0.0") {
                scoreSoundUtil!!.playSound(0)
            }
            // The number of digits after the last dot chooses the format. "85.5" uses one decimal,
            // "85.25" uses two, and "85" uses none. Three or more decimals match no branch, so
            // TvMyScore is left unchanged.
            if (myScore.contains(".")) {
                var str = myScore.substring(myScore.lastIndexOf(".") + 1)
                when (str.length) {
                    // The cast requires TvMyScore in the layout to be a CountNumberView.
                    1 -> (TvMyScore as CountNumberView).showNumberWithAnimation(
                        myScore.toFloat(),
                        "%1\$01.1f"
                    )
                    2 -> (TvMyScore as CountNumberView).showNumberWithAnimation(
                        myScore.toFloat(),
                        "%1\$01.2f"
                    )

                    else -> {
                    }
                }
            } else {
                (TvMyScore as CountNumberView).showNumberWithAnimation(
                    myScore.toFloat(),
                    "%1\$01.0f"
                )
            }

        }
        // The same asset font is loaded again for each of the three score views.
        TvMyScore.setTypeface(Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf"))
        TvSlash.setTypeface(Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf"))

        TvFullScore.text=fullScore
        TvFullScore.setTypeface(Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf"))
        LlClassScore.visibility=View.INVISIBLE
        // The hour, minute and second parts come back as strings, and only the hour part is parsed
        // to decide the layout.
        var userTimeSecond=userTime.toLong()
        var time_hour=ZenrerenUtils.getHours(userTimeSecond)
        var time_mins=ZenrerenUtils.getMins(userTimeSecond)
        var time_seconds=ZenrerenUtils.getSeconds(userTimeSecond)
        // A zero duration shows a placeholder instead of hours, minutes and seconds.
        if (userTime==0){
            TvUseTime.text = "用时 - -"
        }else{
            // If there is at least one hour, three spans are built at 20, 16 and 12 dp. Otherwise
            // only minutes at 20 dp and seconds at 12 dp are shown. The custom myfont tag is
            // interpreted by HtmlTagHandler.
            if (Integer.parseInt(time_hour)>0){
                var userTimeTemp = "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                    this,
                    20f
                ) + "'>" + time_hour + "'" + "</myfont>" + "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                    this,
                    16f
                ) + "'>" + time_mins + "'" + "</myfont>" + "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                    this,
                    12f
                ) + "'>" + time_seconds + "''" + "</myfont>"
              var  userTimeInfo = Html.fromHtml(
                    userTimeTemp,
                    null,
                    HtmlTagHandler("myfont")
                )
                TvUseTime.text = "用时 " + userTimeInfo
            }else{
                var userTimeTemp = "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                    this,
                    20f
                ) + "'>" + time_mins + "'" + "</myfont>" + "<myfont color='#ffffff' size='" + DensityUtils.dp2px(
                    this,
                    12f
                ) + "'>" + time_seconds + "''" + "</myfont>"
                var  userTimeInfo = Html.fromHtml(
                    userTimeTemp,
                    null,
                    HtmlTagHandler("myfont")
                )
                TvUseTime.text = "用时 " + userTimeInfo
            }
        }



    }

    /**
     * 显示认知评估数据
     */
    private fun showCognitionView(){
        // Each call starts with the pie section collapsed, its switch hidden and the down arrow
        // set, whatever state it had before.
        LlPieChartView.visibility=View.GONE
        TvPieChartSwitch.visibility=View.GONE
        isOpenPieChartView=false
        TvPieChartSwitch.text="展开"
        var drawable = resources.getDrawable(R.mipmap.aibk_icon_arrow_down_open)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        TvPieChartSwitch.setCompoundDrawables(drawable, null, null, null)
        ZenrerenAnimUtils.collapse(LlPieChartView)

        // Registering the listener again on each call replaces the earlier one, so one tap flips
        // the state exactly once.
        TvPieChartSwitch.setOnClickListener(View.OnClickListener {
            if (isOpenPieChartView){
                isOpenPieChartView=false
                TvPieChartSwitch.text="展开"
                var drawable = resources.getDrawable(R.mipmap.aibk_icon_arrow_down_open)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                TvPieChartSwitch.setCompoundDrawables(drawable, null, null, null)
                ZenrerenAnimUtils.collapse(LlPieChartView)
            }else{
                isOpenPieChartView=true
                TvPieChartSwitch.text="收起"
                var drawable = resources.getDrawable(R.mipmap.aibk_icon_arrow_up_close)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                TvPieChartSwitch.setCompoundDrawables(drawable, null, null, null)
                ZenrerenAnimUtils.expand(LlPieChartView)
            }
        })




        //获取试卷智能评估
        mViewModel.getPaperRecognition(paperId,UserInfoBean.zsdArea,1)
            .doOnSubscribe {
              // The estimate section is hidden and the loading animation shown until success. On
              // failure, both stay that way.
              LlEstimateGradeView.visibility=View.GONE
                LlGifLoading1.visibility=View.VISIBLE
            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    paperAnalysisDiagnosisInfor= it.data as PaperAnalysisDiagnosisInfor
                    // Marking success here stops onRestart from requesting again.
                    isGetCognitionInfor=true
                    LlGifLoading1.visibility=View.GONE
                    LlScoreView2.visibility=View.VISIBLE
                    //显示成绩徽章
                    var cognitiveGradeName=paperAnalysisDiagnosisInfor!!.currCognitiveGrade.cognitiveGradeName  //当前徽章
                    var cognitiveGradeName_last=paperAnalysisDiagnosisInfor!!.lastCognitiveGrade.cognitiveGradeName  //上次徽章
                    var passRate=paperAnalysisDiagnosisInfor!!.passRate   //超越学生百分比
                    var currIndex=paperAnalysisDiagnosisInfor!!.currentIndex //认知指数
                    var lastIndex=paperAnalysisDiagnosisInfor!!.lastPaperIndex //上次认知指数
                    var currScore=paperAnalysisDiagnosisInfor!!.estimateScoreModel.currEstimateScore //当前评估分数
                    var lastScore=paperAnalysisDiagnosisInfor!!.estimateScoreModel.lastEstimateScore //上次预估分数
                    var cognitiveCount=paperAnalysisDiagnosisInfor!!.rangeList.count() //认知评估等级数量
                    var estimateCount=paperAnalysisDiagnosisInfor!!.scoreRangeList.count() //评估分数等级数量
                    // The last entry of rangeList is the scale maximum for the cognition bar. An
                    // empty list throws here, and the code below also reads indices 0 to 5.
                    var maxIndex=paperAnalysisDiagnosisInfor!!.rangeList[cognitiveCount-1]
                    // Only the letters A to E change the badge image. Any other name keeps the
                    // previous image.
                    when (cognitiveGradeName) {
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
                    TvScoreRankName.text=cognitiveGradeName
                    // passRate is a fraction. 0.873 becomes 87, because toInt truncates.
                    TvScoreRankIndex.text="超越了"+(passRate*100).toInt()+"%的小伙伴"
                    LlBadgeView.visibility=View.VISIBLE
                    ZenrerenAnimUtils.startScaleBigAnim(this,LlBadgeView)
                    TvCognitiveIndex.text=ZenrerenMethod.killlingDouble(ZenrerenUtils.round(currIndex, 0, 4))
                    TvCognitiveIndex.setTypeface(Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf"))

                    //显示进度分析
                    var viewWidth=ViewCognitionProgress1.width

                    //进度条过渡
                    var lastProgressW=((viewWidth*lastIndex)/maxIndex.toInt()).toInt()
                    // Both indexes are scaled to the width of the first progress view. With a
                    // width of 600 px, a maximum of 100, a last index of 40 and a current index of
                    // 55, this gives 240 and 330 px. The width is 0 if the view has not been laid
                    // out.
                    var currProgressW=((viewWidth*currIndex)/maxIndex.toInt()).toInt()
                    // The base bar takes the smaller of the two widths, the shared part. The
                    // change itself is drawn by bar 3 for a rise or bar 4 for a fall.
                    var progressLayout2 = ViewCognitionProgress2.layoutParams as RelativeLayout.LayoutParams
                    if (currProgressW > lastProgressW) {
                        progressLayout2.width = lastProgressW
                    } else {
                        progressLayout2.width = currProgressW
                    }
                    ViewCognitionProgress2.layoutParams = progressLayout2

                    // Equal indexes hide the arrow and its label, and no change bar is sized.
                    if (currIndex==lastIndex){
                        IvArrowPop1.visibility=View.GONE
                        TvArrowPopContent1.visibility=View.GONE
                    }else  if (currIndex>lastIndex) {
                        IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                        TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_green)

                        //进度条变化值
                        var progressLayout3 = ViewCognitionProgress3.layoutParams as RelativeLayout.LayoutParams
                        // In the example, the rise is 90 px. Changes under 20 px are drawn 20 px
                        // wide. The bar starts 10 px before the old end, or at the old end when
                        // that is under 10.
                        var offsetW=currProgressW-lastProgressW
                        if (offsetW<20){
                            progressLayout3.width=20
                        }else{
                            progressLayout3.width=offsetW
                        }
                        if (lastProgressW<10){
                            progressLayout3.setMargins(lastProgressW, 0, 0, 0)
                        }else{
                            progressLayout3.setMargins(lastProgressW-10, 0, 0, 0)
                        }
                        ViewCognitionProgress3.layoutParams = progressLayout3

                        //弹出箭头内容
                        TvArrowPopContent1.text="+"+ZenrerenMethod.killlingDouble(ZenrerenUtils.round(DoubleUtil.sub(currIndex, lastIndex), 2, 4))
                        var paramsContent1 = TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams
                        // The label's left margin is the midpoint of the change: 240 + 90/2 = 285
                        // in the example.
                        paramsContent1.setMargins(lastProgressW + (offsetW/2), 12, 0, 0)
                        TvArrowPopContent1.layoutParams = paramsContent1

                        //弹出箭头位置
                        var contentWidth=paramsContent1.width
                        var paramsArrow = IvArrowPop1.layoutParams as RelativeLayout.LayoutParams
                        // contentWidth is the declared layout width, not the measured one. It is
                        // only a pixel size if the layout gives the label a fixed width.
                        paramsArrow.setMargins(lastProgressW + (offsetW/2) - ( contentWidth/ 2) + 5, 50, 0, 0)
                        IvArrowPop1.layoutParams = paramsArrow


                    }else if (currIndex<lastIndex){
                        IvArrowPop1.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                        TvArrowPopContent1.setBackgroundResource(R.drawable.aibk_markview_content_red)

                        //进度条变化值
                        var progressLayout4 = ViewCognitionProgress4.layoutParams as RelativeLayout.LayoutParams
                        // For a fall, bar 4 starts 10 px before the current end and spans back
                        // toward the old end, with the same 20 px minimum.
                        var offsetW=lastProgressW-currProgressW
                        if (offsetW<20){
                            progressLayout4.width=20
                        }else{
                            progressLayout4.width=offsetW
                        }
                        progressLayout4.setMargins(currProgressW-10, 0, 0, 0)
                        ViewCognitionProgress4.layoutParams = progressLayout4

                        //弹出箭头内容
                        TvArrowPopContent1.text="-"+ZenrerenMethod.killlingDouble( DoubleUtil.sub(lastIndex, currIndex))
                        var paramsContent2 = TvArrowPopContent1.layoutParams as RelativeLayout.LayoutParams
                        // For a fall, the label and the arrow are placed from the old end rather
                        // than from the midpoint.
                        paramsContent2.setMargins(lastProgressW-5, 12, 0, 0)
                        TvArrowPopContent1.layoutParams = paramsContent2

                        //弹出箭头位置
                        var contentWidth=paramsContent2.width
                        var paramsArrow = IvArrowPop1.layoutParams as RelativeLayout.LayoutParams
                        paramsArrow.setMargins(lastProgressW - ( contentWidth/ 2), 50, 0, 0)
                        IvArrowPop1.layoutParams = paramsArrow


                    }

                    //认知等级坐标
                    var index_a=paperAnalysisDiagnosisInfor!!.rangeList[0]
                    // rangeList must have at least six entries, or this throws.
                    var index_b=paperAnalysisDiagnosisInfor!!.rangeList[1]
                    var index_c=paperAnalysisDiagnosisInfor!!.rangeList[2]
                    var index_d=paperAnalysisDiagnosisInfor!!.rangeList[3]
                    var index_e=paperAnalysisDiagnosisInfor!!.rangeList[4]
                    var index_f=paperAnalysisDiagnosisInfor!!.rangeList[5]

                    //初始化认知范围
                    setTextFromLeft(TvCognitionIndex1, 30 , "E")
                    // Each grade label is centred 10 px past its scaled threshold. With a
                    // threshold of 20, a width of 600 and a maximum of 100, that is 130 px. The
                    // labels run from E on the left to A on the right.
                    setTextFromLeft(TvCognitionIndex2, (index_b.toInt()*viewWidth)/maxIndex.toInt()+10 , "D")
                    setTextFromLeft(TvCognitionIndex3, (index_c.toInt()*viewWidth)/maxIndex.toInt()+10 , "C")
                    setTextFromLeft(TvCognitionIndex4, (index_d.toInt()*viewWidth)/maxIndex.toInt()+10 , "B")
                    setTextFromLeft(TvCognitionIndex5, (index_e.toInt()*viewWidth)/maxIndex.toInt()+10 , "A")
                    // An empty label is placed 30 px past the bar end.
                    setTextFromLeft(TvCognitionIndex6, viewWidth+30 , "")


                    /////////////预估评分/////////////////////////////////////////////////

                    var maxScoreIndex=paperAnalysisDiagnosisInfor!!.scoreRangeList[estimateCount-1]
                    //预估评分
                    TvEstimateGrade.text=ZenrerenMethod.killlingDouble(ZenrerenMethod.formatDouble(currScore, 1))
                    TvEstimateGrade.setTypeface(Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf"))
                    //进度条
                    var lastEstimateProgress=((viewWidth*lastScore)/maxScoreIndex.toInt()).toInt()
                    // The estimate bar is scaled with the cognition bar's width, so both bars are
                    // assumed to share one width. maxScoreIndex is parsed with toInt and is the
                    // last entry of scoreRangeList.
                    var currEstimateProgress=((viewWidth*currScore)/maxScoreIndex.toInt()).toInt()

                    //进度条过渡
                    var progressParams1 = ViewEstimateProgress2.layoutParams as RelativeLayout.LayoutParams
                    // Unlike the cognition bar, the estimate base bar takes the larger of the two
                    // widths.
                    if (currEstimateProgress > lastEstimateProgress) {
                        progressParams1.width = currEstimateProgress
                    } else {
                        progressParams1.width = lastEstimateProgress
                    }
                    ViewEstimateProgress2.layoutParams = progressParams1

                    // Equal scores hide the estimate arrow and its label.
                    if (currScore==lastScore) {
                        IvArrowPop2.visibility = View.GONE
                        TvArrowPopContent2.visibility = View.GONE
                    }else if (currScore>lastScore) {
                        IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_green)
                        TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_green)

                        //进度条变化值
                        var progressParams2 = ViewEstimateProgress3.layoutParams as RelativeLayout.LayoutParams
                        // A rise is at least 20 px wide and starts 10 px before the current end.
                        var offsetEs=currEstimateProgress-lastEstimateProgress
                        if (offsetEs<20){
                            progressParams2.width=20
                        }else{
                            progressParams2.width=offsetEs
                        }
                        progressParams2.setMargins(currEstimateProgress-10, 0, 0, 0)
                        ViewEstimateProgress3.layoutParams = progressParams2

                        //弹出箭头内容
                        TvArrowPopContent2.text="+"+ZenrerenMethod.killlingDouble(ZenrerenUtils.round(DoubleUtil.sub(currScore, lastScore), 2, 4))
                        var paramsContent2 = TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams
                        // The label is centred on the change, as for the cognition bar.
                        paramsContent2.setMargins(lastEstimateProgress + (offsetEs/2), 12, 0, 0)
                        TvArrowPopContent2.layoutParams = paramsContent2

                        //弹出箭头位置
                        var contentWidth=paramsContent2.width
                        var paramsArrow = IvArrowPop2.layoutParams as RelativeLayout.LayoutParams
                        paramsArrow.setMargins(lastEstimateProgress + (offsetEs/2) - ( contentWidth/ 2) + 5, 50, 0, 0)
                        IvArrowPop2.layoutParams = paramsArrow


                    }else if (currScore<lastScore){
                        IvArrowPop2.setImageResource(R.drawable.aibk_markview_arrow_down_red)
                        TvArrowPopContent2.setBackgroundResource(R.drawable.aibk_markview_content_red)

                        //进度条变化值
                        var progressParams3 = ViewEstimateProgress4.layoutParams as RelativeLayout.LayoutParams
                        // A fall uses a 30 px minimum, starts at the current end, and writes the
                        // chosen width to the log.
                        var offsetEs=lastEstimateProgress-currEstimateProgress
                        if (offsetEs<30){
                            progressParams3.width=30
                            Log.e("==width1111111=","=====2020202020======")
                        }else{
                            progressParams3.width=offsetEs
                            Log.e("=width22222222==","==========="+offsetEs)
                        }
                        progressParams3.setMargins(currEstimateProgress, 0, 0, 0)
                        ViewEstimateProgress4.layoutParams = progressParams3

                        //弹出箭头内容
                        TvArrowPopContent2.text="-"+ZenrerenMethod.killlingDouble( DoubleUtil.sub(lastScore, currScore))
                        var paramsContent2 = TvArrowPopContent2.layoutParams as RelativeLayout.LayoutParams
                        // The fall label sits 10 px past the current end, and its arrow is placed
                        // from the label's declared width.
                        paramsContent2.setMargins(currEstimateProgress+10, 12, 0, 0)
                        TvArrowPopContent2.layoutParams = paramsContent2

                        //弹出箭头位置
                        var contentWidth=paramsContent2.width
                        var paramsArrow = IvArrowPop2.layoutParams as RelativeLayout.LayoutParams
                        paramsArrow.setMargins(currEstimateProgress  - contentWidth  + 15, 50, 0, 0)
                        IvArrowPop2.layoutParams = paramsArrow
                    }

                    //显示预估评分5等级或6等级
                    if (estimateCount == 5) {
                        // With five levels, the first label is fixed at 30 px, the middle three
                        // are scaled, and the last sits at the bar end. Each shows its threshold
                        // string as given, and those strings must parse with toInt.
                        var estimateIndex_a=paperAnalysisDiagnosisInfor!!.scoreRangeList[0]
                        var estimateIndex_b=paperAnalysisDiagnosisInfor!!.scoreRangeList[1]
                        var estimateIndex_c=paperAnalysisDiagnosisInfor!!.scoreRangeList[2]
                        var estimateIndex_d=paperAnalysisDiagnosisInfor!!.scoreRangeList[3]
                        var estimateIndex_e=paperAnalysisDiagnosisInfor!!.scoreRangeList[4]

                        setTextFromLeft(TvEstimateIndex1, 30 , estimateIndex_a)
                        setTextFromLeft(TvEstimateIndex2, (estimateIndex_b.toInt()*viewWidth)/maxScoreIndex.toInt() , estimateIndex_b)
                        setTextFromLeft(TvEstimateIndex3, (estimateIndex_c.toInt()*viewWidth)/maxScoreIndex.toInt() , estimateIndex_c)
                        setTextFromLeft(TvEstimateIndex4, (estimateIndex_d.toInt()*viewWidth)/maxScoreIndex.toInt() , estimateIndex_d)
                        setTextFromLeft(TvEstimateIndex5, viewWidth , estimateIndex_e)

                    } else if (estimateCount == 6) {
                        // Six levels follow the same pattern with four scaled labels. Any other
                        // count leaves every estimate label unchanged.
                        var estimateIndex_a=paperAnalysisDiagnosisInfor!!.scoreRangeList[0]
                        var estimateIndex_b=paperAnalysisDiagnosisInfor!!.scoreRangeList[1]
                        var estimateIndex_c=paperAnalysisDiagnosisInfor!!.scoreRangeList[2]
                        var estimateIndex_d=paperAnalysisDiagnosisInfor!!.scoreRangeList[3]
                        var estimateIndex_e=paperAnalysisDiagnosisInfor!!.scoreRangeList[4]
                        var estimateIndex_f=paperAnalysisDiagnosisInfor!!.scoreRangeList[5]
                        setTextFromLeft(TvEstimateIndex1, 30 , estimateIndex_a)
                        setTextFromLeft(TvEstimateIndex2, (estimateIndex_b.toInt()*viewWidth)/maxScoreIndex.toInt() , estimateIndex_b)
                        setTextFromLeft(TvEstimateIndex3, (estimateIndex_c.toInt()*viewWidth)/maxScoreIndex.toInt() , estimateIndex_c)
                        setTextFromLeft(TvEstimateIndex4, (estimateIndex_d.toInt()*viewWidth)/maxScoreIndex.toInt() , estimateIndex_d)
                        setTextFromLeft(TvEstimateIndex5, (estimateIndex_e.toInt()*viewWidth)/maxScoreIndex.toInt() , estimateIndex_e)
                        setTextFromLeft(TvEstimateIndex6, viewWidth , estimateIndex_f)
                    }

                    // The estimate section is revealed and its empty-state view hidden.
                    LlEstimateGradeView.visibility=View.VISIBLE
                    LlEstimateGradeEmptyView.visibility=View.GONE

                    //比较进退步，决定是否弹获提醒
                    var currLevel=0
                    // Grades map to levels A=1 through E=5, so a lower number means a better
                    // grade. Unknown names stay 0.
                    var lastLevel=0
                    when (cognitiveGradeName) {
                        "A" -> {
                            currLevel=1
                        }

                        "B" -> {
                            currLevel=2
                        }
                        "C" -> {
                            currLevel=3
                        }
                        "D" -> {
                            currLevel=4
                        }
                        "E" -> {
                            currLevel=5
                        }

                    }
                    when (cognitiveGradeName_last) {
                        "A" -> {
                            lastLevel=1
                        }

                        "B" -> {
                            lastLevel=2
                        }
                        "C" -> {
                            lastLevel=3
                        }
                        "D" -> {
                            lastLevel=4
                        }
                        "E" -> {
                            lastLevel=5
                        }

                    }
                    // Only an improvement, such as C (3) to B (2), plays sound 1 and opens the
                    // level-up dialog. An unknown current grade with a known last grade also
                    // counts, because 0 is smaller.
                    if (currLevel<lastLevel){
                        scoreSoundUtil!!.playSound(1)
                        var dialog= DialogLevelUp(this,currLevel)
                        dialog.show()
                    }




                } else {
                    // A non-1 code only shows a toast. isGetCognitionInfor stays false, so the
                    // next onRestart tries again.
                    MyToast.showToast(it.message)
                }
            }, {
                MyToast.showToast(it.message)
            })


    }






    /**
     * Centres the view horizontally on x = left by setting its left margin to left minus half its
     * measured width. A 40 px view at 130 gets a margin of 110. Before layout, the width is 0, so
     * the margin equals left.
     */
    private fun setTextFromLeft(view: TextView, left: Int, text: String?) {
        view.text = text
        val params = view.layoutParams as RelativeLayout.LayoutParams
        params.width=view.width
        params.setMargins(left - params.width/2, 0, 0, 0)
        view.layoutParams = params
    }


    /***
     * 加载试卷数据
     */
    private  fun  LoadPaperView(){
        // Clearing the pool and turning off the item cache makes every row rebuild, which matters
        // because refresh calls this again with new data.
        RvAnswerSheetParent.recycledViewPool.clear() // 先把缓存拿掉
        RvAnswerSheetParent.setItemViewCacheSize(0) // 预加载0个item，默认是2
        var class1=LinearLayoutManager(this)
        class1.orientation=LinearLayoutManager.VERTICAL
        RvAnswerSheetParent.layoutManager=class1
        // A new adapter is created on each load, so listeners from earlier loads are dropped along
        // with the old adapter.
        RvAnswerSheetParent.adapter= AibkAnalysisAnswerSheetParentAdapter(this,paperAnalysisInfor!!)

        //设置子级点击响应
        (RvAnswerSheetParent.adapter as AibkAnalysisAnswerSheetParentAdapter)?.setClickParentListener(object : AibkAnalysisAnswerSheetParentAdapter.OnClickParentListener{
            // The three indexes select the type, the question and the sub-item. isOneOnOne is set
            // on the shared analysis object before that object is passed to the detail screen.
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                var orderNumber=paperAnalysisInfor!!.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
                paperAnalysisInfor!!.isOneOnOne=true
                AibkPaperAnalysisActivity.launch(this@AibkAnalysisAnswerSheetActivity_1v1,setId,this@AibkAnalysisAnswerSheetActivity_1v1.paperId,this@AibkAnalysisAnswerSheetActivity_1v1.paperName,"",orderNumber,paperAnalysisInfor!!)
            }

        })

        LlAnswerSheetParent.visibility=View.VISIBLE
        GifLoading2.visibility=View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode 1 together with resultCode 100 scrolls the list to the returned type
        // position, defaulting to 0. If data is null, the !! throws.
        if (requestCode==1 && resultCode==100){
          var  typeListIndex=data?.getIntExtra("TypeListPosition",0)
            RecyclerViewScrollHelper.scrollToPosition(RvAnswerSheetParent, typeListIndex!!)
        }
    }




    override fun onClick(v: View?) {
        when(v?.id){
            R.id.BtnBack->{
                finish()
            }
            R.id.BtnRefresh->{
                // Both circular progress views are reset to 0 out of 100 before the 100 ms delayed
                // reload.
                CirProgressVocabulary.setProgress(0f,100)
                CirProgressGrammar.setProgress(0f,100)
                Handler().postDelayed({
                    getPaperAnalysisInforAndRefresh()
                }, 100)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause makes the same stop call, so sound 1 is stopped when the screen is left and
        // again when it is destroyed.
        scoreSoundUtil!!.stopSoundPool(1)
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil!!.stopSoundPool(1)
    }

    override fun onRestart() {
        super.onRestart()
        // Only the cognition request is retried, and only when cognition is enabled and has never
        // succeeded. The score and the list are not reloaded here.
        if (!isGetCognitionInfor) {
            if (isShowCognitiveDtails) {
                showCognitionView() //显示认知评估数据
            }
        }
    }



}
