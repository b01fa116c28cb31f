/*
 * Shows one test paper's score report and answer sheet. The ids and names passed to launch are
 * read back from the intent, and the paper analysis is requested. A success assigns
 * paperAnalysisInfor, starts a second request for each question's favourite and note state, and
 * after a short delay fills the score panel, the optional cognitive-diagnosis panel and the
 * answer-sheet list. The lateinit fields are shared by these steps, so they must be assigned by a
 * callback before any view-filling method reads them. The diagnosis panel turns index and score
 * values into pixel offsets, scaled to a measured track width against the last entry of each range
 * list.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.CountNumberView
import com.zenreren.aikfc.base.widget.GifView
import com.zenreren.aikfc.base.widget.HtmlTagHandler
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogLevelUp
import com.zenreren.aikfc.testreview.aibkTools.RecyclerViewScrollHelper
import com.zenreren.aikfc.testreview.aibkTools.operationHelp

import java.math.BigDecimal

import org.koin.androidx.viewmodel.ext.android.getViewModel

/*学情分析*/
class AibkAnalysisAnswerSheetActivity : KBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Packs the arguments into intent extras. getPaperAnalysisInforAndRefresh reads them back
         * under the same keys, so both sides must keep the exact spelling, including
         * "IsShowCognitiveDtails".
         */
        fun launch(activity: Activity, isShowCognitiveDtails: Boolean, setId: String, paperId: String, paperName: String, setName: String) {
            val intent = Intent(activity, AibkAnalysisAnswerSheetActivity::class.java)
            intent.putExtra("IsShowCognitiveDtails", isShowCognitiveDtails)
            intent.putExtra("SetID", setId)
            intent.putExtra("PaperID", paperId)
            intent.putExtra("PaperName", paperName)
            intent.putExtra("SetName", setName)
            activity.startActivity(intent)
        }
    }

    /**
     * Created on first access. NONE skips locking, so it must only be touched from the main
     * thread, as every caller in this class does. The first access is in initView.
     */
    private val mViewModel: MarkViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MarkViewModel>() }

    /**
     * Assigned in initView. onPause and onDestroy call stopSoundPool on it, so initView must have
     * run before either lifecycle callback.
     */
    private lateinit var scoreSoundUtil: ScoreSoundUtils

    /**
     * Reloaded from the intent on every load. It decides whether the diagnosis area is shown and
     * whether showCognitionView is called at all.
     */
    private var isShowCognitiveDtails = false/*是否显示认知诊断*/
    private var setID = ""
    private var paperID = ""
    private var paperName = ""
    private var setName = ""
    /**
     * Assigned only when the analysis response has code 1. showScoreView, LoadPaperView and both
     * callbacks of getNoteAndFavInfor read it, so none of them may run before that assignment.
     */
    private lateinit var paperAnalysisInfor: PaperAnalysisInfor
    /**
     * Positional list: entry k belongs to the k-th question when typeList and each quesList are
     * walked in order. This is the same order used to build the id string that was sent.
     */
    private lateinit var noteAndFavInfor: List<NoteAndFavInfor>/*收藏和笔记解析*/

    /**
     * Becomes true only when the diagnosis request returns code 1. onRestart checks it to decide
     * whether to request the diagnosis again.
     */
    private var isGetCognitionInfor = false
    /**
     * Assigned in the success branch of showCognitionView and read only inside that branch.
     */
    private lateinit var paperAnalysisDiagnosisInfor: PaperAnalysisDiagnosisInfor/*认知诊断*/

    override fun setLayout() = R.layout.aibk_activity_analysis_answersheet

    override fun initView() {
        operationHelp.saveOperation(this, mViewModel, 3)

        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener(this)
        // Refresh runs the whole load again through onClick, including the loading-state reset in
        // doOnSubscribe.
        findViewById<BamImageView>(R.id.BtnRefresh).setOnClickListener(this)
        /*语音 播放成绩*/
        scoreSoundUtil = ScoreSoundUtils(this)
        // Must be initialised before showScoreView plays sound 0 and before showCognitionView
        // plays sound 1 on a grade rise.
        scoreSoundUtil.init()
    }

    override fun initData() {
        // Starts the first load. The refresh button reaches the same method later.
        getPaperAnalysisInforAndRefresh()
    }

    /**
     * 请求数据
     */
    private fun getPaperAnalysisInforAndRefresh() {
        // The extras are read again on each refresh. They never change after launch, so a refresh
        // only fetches the server data again.
        isShowCognitiveDtails = intent.getBooleanExtra("IsShowCognitiveDtails", false)//是否显示认知诊断
        setID = intent.getStringExtra("SetID")
        paperID = intent.getStringExtra("PaperID")
        paperName = intent.getStringExtra("PaperName")
        setName = intent.getStringExtra("SetName")
        // doOnSubscribe runs before the request goes out. It puts the screen into its loading
        // state: the answer sheet is hidden and GifLoading2 is shown. The diagnosis area is shown
        // with its own spinner only when the flag is set. A refresh therefore returns the screen
        // to the same state as the first load.
        mViewModel.getPaperAnalysisInfor(paperID, setID).doOnSubscribe {
            if (isShowCognitiveDtails) {
                findViewById<RelativeLayout>(R.id.RlScoreView2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.LlBadgeView).visibility = View.GONE
                // INVISIBLE keeps the score row's space in the layout while the diagnosis loads.
                // showCognitionView makes it VISIBLE after a successful response.
                findViewById<LinearLayout>(R.id.LlScoreView2).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.LlGifLoading1).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.RlScoreView2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.LlBadgeView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.LlGifLoading1).visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.LlAnswerSheetParent).visibility = View.GONE
            findViewById<GifView>(R.id.GifLoading2).visibility = View.VISIBLE

        }.bindLifeCycle(this).subscribe({
            // Only code 1 counts as success. Any other code, and any request error, shows the
            // message and closes the activity 500 ms later.
            if (it.code == 1) {
                paperAnalysisInfor = it.data as PaperAnalysisInfor

                findViewById<TextView>(R.id.TvPaperName).text = "$paperName($setName)的成绩"

                /*获取收藏和笔记解析*/
                var questionidlist = ""
                // Joins every question id into one pipe-separated string, going through typeList
                // and then each quesList. For example, ids q1 and q2 in the first type and q3 in
                // the second give "q1|q2|q3". The first id is assigned without a separator, and a
                // paper with no questions gives "".
                for (i in 0 until paperAnalysisInfor.typeList.size) {
                    for (j in 0 until paperAnalysisInfor.typeList[i].quesList.size) {
                        if (questionidlist.isEmpty()) {
                            questionidlist = paperAnalysisInfor.typeList[i].quesList[j].quesID
                        } else {
                            questionidlist += "|" + paperAnalysisInfor.typeList[i].quesList[j].quesID
                        }
                    }
                }
                // This request runs alongside the delayed UI work below. When it returns, it
                // writes into the same question objects that the answer-sheet adapter was given.
                getNoteAndFavInfor(questionidlist)

                // Posts the view filling to the main thread 100 ms later, in a fixed order: score
                // panel, then the diagnosis request when enabled, then the answer-sheet list,
                // which also hides GifLoading2.
                Handler().postDelayed({
                    showScoreView()
                    if (isShowCognitiveDtails) showCognitionView()
                    LoadPaperView()
                }, 100)
            } else {
                MyToast.showToast(it.message)
                // The activity finishes 500 ms after the toast is posted, so no further callbacks
                // of this screen are expected after that.
                Handler().postDelayed({ finish() }, 500)
            }
        }, {
            MyToast.showToast(it.message)
            Handler().postDelayed({ finish() }, 500)
        })
    }

    /*获取收藏和笔记解析*/
    fun getNoteAndFavInfor(quesIds: String) {
        // Shows no loading state. The answer sheet is already visible, or about to be, while this
        // request is in flight.
        mViewModel.getNoteAndFavInfor(quesIds).doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            noteAndFavInfor = it.data as List<NoteAndFavInfor>

            // k is a flat counter across both loops, so noteAndFavInfor[k] pairs with the k-th
            // question. For typeList sizes 2 and 1, k runs 0, 1 for the first type and 2 for the
            // second, the same order as the id string.
            var k = -1
            for (i in 0 until paperAnalysisInfor.typeList.size) {
                for (j in 0 until paperAnalysisInfor.typeList[i].quesList.size) {
                    k++
                    paperAnalysisInfor.typeList[i].quesList[j].isGetInfor = true
                    paperAnalysisInfor.typeList[i].quesList[j].isFavourite = noteAndFavInfor[k].isFavourite
                    paperAnalysisInfor.typeList[i].quesList[j].noteID = noteAndFavInfor[k].noteID
                }
            }
        }, {
            /*请求失败时使用默认的收藏和笔记状态*/
            for (i in 0 until paperAnalysisInfor.typeList.size) {
                // Fallback defaults, applied when the request fails.
                for (j in 0 until paperAnalysisInfor.typeList[i].quesList.size) {
                    // Every question is marked as loaded whether the request succeeds or fails. On
                    // failure each one is left unfavourited with an empty note id.
                    paperAnalysisInfor.typeList[i].quesList[j].isGetInfor = true
                    paperAnalysisInfor.typeList[i].quesList[j].isFavourite = false
                    paperAnalysisInfor.typeList[i].quesList[j].noteID = ""
                }
            }
        })
    }

    private fun showScoreView() {
        // The score arrives as a string. "--" is shown as it is, without animation or sound. Any
        // other value is parsed with toFloat.
        val myScore = paperAnalysisInfor.score
        val fullScore = paperAnalysisInfor.fullScore
        val classAverageScore = paperAnalysisInfor.averageScore
        val classHighestScore = paperAnalysisInfor.highestScore
        val useTime = paperAnalysisInfor.duration

        findViewById<TextView>(R.id.TvMyScoreRate).visibility = View.VISIBLE
        if (myScore == "--") {
            findViewById<CountNumberView>(R.id.TvMyScore).text = myScore
        } else {
            // Compares the text, not the number. "0.0" stays silent, but "0" or "0.00" still plays
            // sound 0.
            if (myScore != "0.0") {
                scoreSoundUtil.playSound(0)
            }
            //小数点后面两位数应显示到二位。如90.01,90.20
            if (myScore!!.contains(".")) {
                // The number of digits after the last dot picks the display format. "90.2" gives 1
                // and animates with one decimal. "90.25" gives 2 and animates with two. Three or
                // more digits match neither case, so TvMyScore is left as it was.
                val decimalStr = myScore.substring(myScore.lastIndexOf(".") + 1)
                when (decimalStr.length) {
                    1 -> findViewById<CountNumberView>(R.id.TvMyScore).showNumberWithAnimation(myScore.toFloat(), "%1$01.1f")
                    2 -> findViewById<CountNumberView>(R.id.TvMyScore).showNumberWithAnimation(myScore.toFloat(), "%1$01.2f")
                    else -> {
                    }
                }

            } else {
                // A score with no dot, such as "90", animates with no decimals.
                findViewById<CountNumberView>(R.id.TvMyScore).showNumberWithAnimation(myScore.toFloat(), "%1$01.0f")
            }
        }
        // Each createFromAsset call loads the font file again. Three separate Typeface instances
        // are created here for the same font.
        findViewById<CountNumberView>(R.id.TvMyScore).typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        findViewById<TextView>(R.id.TvSlash).typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        // The full score is a plain string and is set without formatting or animation.
        findViewById<TextView>(R.id.TvFullScore).text = fullScore
        findViewById<TextView>(R.id.TvFullScore).typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

        findViewById<LinearLayout>(R.id.LlClassScore).visibility = View.VISIBLE
        // The average and highest scores are placed after fixed labels exactly as the model gives
        // them.
        findViewById<AppCompatButton>(R.id.BtnClassAverageScore).text = "班级平均分 $classAverageScore"
        findViewById<AppCompatButton>(R.id.BtnClassHighestScore).text = "班级最高分 $classHighestScore"

        //显示答题用时：时：分：秒
        val longUseTime = useTime.toLong()
        val hours = ZenrerenUtils.getHours(longUseTime)
        val mins = ZenrerenUtils.getMins(longUseTime)
        val seconds = ZenrerenUtils.getSeconds(longUseTime)
        // A duration of 0 shows the placeholder instead of any time parts.
        if (useTime == 0) {
            findViewById<TextView>(R.id.TvUseTime).text = "用时 - -"
        } else {
            // The hours part is included only when the hours value is above 0. Otherwise only
            // minutes and seconds are built, at 20 dp and 12 dp.
            if (hours.toInt() > 0) {
                //设置html格式
                val text = "<myfont color='#ffffff' size='" + DensityUtils.dp2px(this@AibkAnalysisAnswerSheetActivity, 20f) + "'>" + hours + "'</myfont>" +
                        "<myfont color='#ffffff' size='" + DensityUtils.dp2px(this@AibkAnalysisAnswerSheetActivity, 16f) + "'>" + mins + "'</myfont>" +
                        "<myfont color='#ffffff' size='" + DensityUtils.dp2px(this@AibkAnalysisAnswerSheetActivity, 12f) + "'>" + seconds + "''</myfont>"
                //使用自定义标签，解析Html
                val htmlText = Html.fromHtml(text, null, HtmlTagHandler("myfont"))
                findViewById<TextView>(R.id.TvUseTime).text = "用时 $htmlText"
            } else {
                //设置html格式
                val text = "<myfont color='#ffffff' size='" + DensityUtils.dp2px(this@AibkAnalysisAnswerSheetActivity, 20f) + "'>" + mins + "'</myfont>" +
                        "<myfont color='#ffffff' size='" + DensityUtils.dp2px(this@AibkAnalysisAnswerSheetActivity, 12f) + "'>" + seconds + "''</myfont>"
                //使用自定义标签，解析Html
                val htmlText = Html.fromHtml(text, null, HtmlTagHandler("myfont"))
                // Same assembly as the hours branch, but with two parts only.
                findViewById<TextView>(R.id.TvUseTime).text = "用时 $htmlText"
            }
        }
    }

    private fun showCognitionView() {
        //查询认知等级
        mViewModel.getCognitiveGrade(paperID, UserInfoBean.zsdArea, 1).doOnSubscribe {
            findViewById<LinearLayout>(R.id.LlEstimateGradeView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.LlGifLoading1).visibility = View.VISIBLE
        }.bindLifeCycle(this).subscribe({
            if (it.code == 1) {
                paperAnalysisDiagnosisInfor = it.data as PaperAnalysisDiagnosisInfor
                // Setting this stops onRestart from requesting the diagnosis again.
                isGetCognitionInfor = true

                findViewById<LinearLayout>(R.id.LlGifLoading1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.LlScoreView2).visibility = View.VISIBLE

                // The current and last grades are letters. They pick the badge image and are
                // compared further down to detect a grade rise.
                val currCognitiveGrade = paperAnalysisDiagnosisInfor.currCognitiveGrade.cognitiveGradeName//本次
                val lastCognitiveGrade = paperAnalysisDiagnosisInfor.lastCognitiveGrade.cognitiveGradeName//历史
                val passRate = paperAnalysisDiagnosisInfor.passRate
                // currentIndex and lastPaperIndex are doubles. They are compared with == and
                // scaled into pixel widths below.
                val currCognitiveIndex = paperAnalysisDiagnosisInfor.currentIndex
                val lastCognitiveIndex = paperAnalysisDiagnosisInfor.lastPaperIndex
                val isShowEstimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.isShowEstimateScore
                val currEstimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.currEstimateScore
                val lastEstimateScore = paperAnalysisDiagnosisInfor.estimateScoreModel.lastEstimateScore

                // The size of scoreRangeList decides which estimate labels are laid out further
                // down.
                val cognitiveGradeSize = paperAnalysisDiagnosisInfor.rangeList.size
                val estimateScoreSize = paperAnalysisDiagnosisInfor.scoreRangeList.size
                // The last range entry is the top of the index scale, so a full track width stands
                // for this value. rangeList must not be empty, and the label code below reads
                // entries 0 to 5.
                val maxCognitiveIndex = paperAnalysisDiagnosisInfor.rangeList[cognitiveGradeSize - 1]

                // Only the letters A to E change the badge. Any other value leaves whatever image
                // the view already had.
                when (currCognitiveGrade) {
                    "A" -> findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_a)
                    "B" -> findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_b)
                    "C" -> findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_c)
                    "D" -> findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_d)
                    "E" -> findViewById<BamImageView>(R.id.IvScoreBadge).setImageResource(R.mipmap.aibk_icon_rank_star_e)
                }
                findViewById<TextView>(R.id.TvScoreRankName).text = currCognitiveGrade
                // passRate is a fraction, multiplied by 100 and cut down to a whole number. For
                // example, 0.856 gives 85, so the text reads 超越了85%的小伙伴.
                findViewById<TextView>(R.id.TvScoreRankIndex).text = "超越了" + (passRate * 100).toInt() + "%的小伙伴"
                findViewById<LinearLayout>(R.id.LlBadgeView).visibility = View.VISIBLE
                ZenrerenAnimUtils.startScaleBigAnim(this@AibkAnalysisAnswerSheetActivity, findViewById<LinearLayout>(R.id.LlBadgeView))

                // The current index is rounded half up to 0 decimals before being formatted.
                findViewById<TextView>(R.id.TvCognitiveIndex).text = ZenrerenMethod.killlingDouble(ZenrerenUtils.round(currCognitiveIndex, 0, BigDecimal.ROUND_HALF_UP))
                findViewById<TextView>(R.id.TvCognitiveIndex).typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
                //认知指数百分比进度条
                val allWidth = findViewById<View>(R.id.ViewCognitionProgress1).width.toDouble()
                // Scales each index to pixels against the top range value. With allWidth 600, max
                // "100", last 40 and current 55, this gives lastIndexWidth 240 and currIndexWidth
                // 330.
                val lastIndexWidth = (allWidth * lastCognitiveIndex / maxCognitiveIndex.toInt()).toInt()
                val currIndexWidth = (allWidth * currCognitiveIndex / maxCognitiveIndex.toInt()).toInt()

                var layoutParamscic = findViewById<View>(R.id.ViewCognitionProgress2).layoutParams
                var relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                // The shared bar ViewCognitionProgress2 takes the smaller of the two widths, which
                // is the part both attempts reached. In the example it is 240.
                if (currIndexWidth > lastIndexWidth) {
                    relativeLayoutParams.width = lastIndexWidth
                } else {
                    relativeLayoutParams.width = currIndexWidth
                }
                findViewById<View>(R.id.ViewCognitionProgress2).layoutParams = relativeLayoutParams
                // An unchanged index hides both the arrow and the difference bubble.
                if (currCognitiveIndex == lastCognitiveIndex) {
                    findViewById<ImageView>(R.id.IvArrowPop1).visibility = View.GONE
                    findViewById<TextView>(R.id.TvArrowPopContent1).visibility = View.GONE
                } else if (currCognitiveIndex > lastCognitiveIndex) {
                    findViewById<ImageView>(R.id.IvArrowPop1).setImageResource(R.drawable.aibk_markview_arrow_down_green)
                    findViewById<TextView>(R.id.TvArrowPopContent1).setBackgroundResource(R.drawable.aibk_markview_content_green)
                    layoutParamscic = findViewById<View>(R.id.ViewCognitionProgress3).layoutParams
                    relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                    // A gain is drawn with ViewCognitionProgress3 from the last mark to the
                    // current mark, using a width of at least 20 px. In the example the gain is
                    // 90, so the width is 90.
                    val diff = currIndexWidth - lastIndexWidth
                    //显示绿色箭头，头部在上次认知进度结尾处
                    if (diff < 20) {
                        relativeLayoutParams.width = 20
                    } else {
                        relativeLayoutParams.width = diff  //ViewCognitionProgress3的实际宽度
                    }
                    // The gain bar starts 10 px before the last mark. When lastIndexWidth is under
                    // 10, it starts at lastIndexWidth instead, so the left margin stays at 0 or
                    // more. In the example the margin is 230.
                    if (lastIndexWidth<10) {
                        relativeLayoutParams.setMargins(lastIndexWidth, 0, 0, 0)
                    } else {
                        relativeLayoutParams.setMargins(lastIndexWidth - 10, 0, 0, 0)
                    }
                    findViewById<View>(R.id.ViewCognitionProgress3).layoutParams = relativeLayoutParams
                    // The bubble shows "+" and the difference, computed by DoubleUtil.sub and
                    // rounded half up to two decimals.
                    findViewById<TextView>(R.id.TvArrowPopContent1).text = "+" + ZenrerenMethod.killlingDouble(ZenrerenUtils.round(DoubleUtil.sub(currCognitiveIndex, lastCognitiveIndex), 2, BigDecimal.ROUND_HALF_UP))
                    layoutParamscic = findViewById<TextView>(R.id.TvArrowPopContent1).layoutParams
                    relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                    // The bubble's left edge sits at the middle of the gain bar. In the example
                    // this is 90 / 2 + 240 = 285.
                    val textLeft = diff / 2 + lastIndexWidth
                    relativeLayoutParams.setMargins(textLeft, 12, 0, 0)
                    findViewById<TextView>(R.id.TvArrowPopContent1).layoutParams = relativeLayoutParams
                    // This is the width from the bubble's layout params, not a measured width. It
                    // is used to move the arrow left by half of it.
                    val width = relativeLayoutParams.width
                    layoutParamscic = findViewById<ImageView>(R.id.IvArrowPop1).layoutParams
                    relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                    // The arrow is placed 50 px from the top at textLeft - width / 2 + 5.
                    relativeLayoutParams.setMargins(textLeft - width / 2 + 5, 50, 0, 0)
                    findViewById<ImageView>(R.id.IvArrowPop1).layoutParams = relativeLayoutParams
                } else if (currCognitiveIndex < lastCognitiveIndex) {
                    findViewById<ImageView>(R.id.IvArrowPop1).setImageResource(R.drawable.aibk_markview_arrow_down_red)
                    findViewById<TextView>(R.id.TvArrowPopContent1).setBackgroundResource(R.drawable.aibk_markview_content_red)
                    layoutParamscic = findViewById<View>(R.id.ViewCognitionProgress4).layoutParams
                    relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams

                    // A drop is drawn with ViewCognitionProgress4 from the current mark to the
                    // last mark, using a width of at least 20 px. Its left margin is
                    // currIndexWidth - 10.
                    val diff = lastIndexWidth - currIndexWidth
                    //显示红色箭头，头部在本次认知进度结尾处
                    if (diff < 20) {
                        relativeLayoutParams.width = 20
                    } else {
                        relativeLayoutParams.width = diff
                    }
                    relativeLayoutParams.setMargins(currIndexWidth - 10, 0, 0, 0)
                    findViewById<View>(R.id.ViewCognitionProgress4).layoutParams = relativeLayoutParams
                    // The drop text shows "-" and the difference without the rounding step used
                    // for a gain.
                    findViewById<TextView>(R.id.TvArrowPopContent1).text = "-" + ZenrerenMethod.killlingDouble(DoubleUtil.sub(lastCognitiveIndex, currCognitiveIndex))
                    layoutParamscic = findViewById<TextView>(R.id.TvArrowPopContent1).layoutParams
                    relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams

                    // For a drop, the bubble starts 5 px before the last mark, and the arrow is
                    // centred on the last mark using the bubble's layout width.
                    val textLeft = lastIndexWidth - 5
                    relativeLayoutParams.setMargins(textLeft, 12, 0, 0)
                    findViewById<TextView>(R.id.TvArrowPopContent1).layoutParams = relativeLayoutParams
                    val textWidth = relativeLayoutParams.width
                    layoutParamscic = findViewById<ImageView>(R.id.IvArrowPop1).layoutParams
                    relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                    relativeLayoutParams.setMargins(lastIndexWidth - textWidth / 2, 50, 0, 0)
                    findViewById<ImageView>(R.id.IvArrowPop1).layoutParams = relativeLayoutParams
                }

                // Reads the first six range entries. The E label and the final label use fixed
                // offsets, while D to A are placed at the boundaries given by entries 1 to 4.
                val temp1 = paperAnalysisDiagnosisInfor.rangeList[0]
                val temp2 = paperAnalysisDiagnosisInfor.rangeList[1]
                val temp3 = paperAnalysisDiagnosisInfor.rangeList[2]
                val temp4 = paperAnalysisDiagnosisInfor.rangeList[3]
                val temp5 = paperAnalysisDiagnosisInfor.rangeList[4]
                val temp6 = paperAnalysisDiagnosisInfor.rangeList[5]
                setTextFromLeft(findViewById(R.id.TvCognitionIndex1), 30, "E")
                // Each boundary becomes a pixel offset plus 10, and setTextFromLeft centres the
                // label there. With allWidth 600, max 100 and an entry of 20, the label is centred
                // at 130.
                setTextFromLeft(findViewById(R.id.TvCognitionIndex2), (temp2.toInt() * allWidth / maxCognitiveIndex.toInt()).toInt() + 10, "D")
                setTextFromLeft(findViewById(R.id.TvCognitionIndex3), (temp3.toInt() * allWidth / maxCognitiveIndex.toInt()).toInt() + 10, "C")
                setTextFromLeft(findViewById(R.id.TvCognitionIndex4), (temp4.toInt() * allWidth / maxCognitiveIndex.toInt()).toInt() + 10, "B")
                setTextFromLeft(findViewById(R.id.TvCognitionIndex5), (temp5.toInt() * allWidth / maxCognitiveIndex.toInt()).toInt() + 10, "A")
                setTextFromLeft(findViewById(R.id.TvCognitionIndex6), allWidth.toInt() + 30, "")

                //显示预估得分
                if (isShowEstimateScore) {

                    // The last entry of scoreRangeList is the top of the estimate scale, so the
                    // list must not be empty when the flag is set.
                    val maxEstimateScore = paperAnalysisDiagnosisInfor.scoreRangeList[estimateScoreSize - 1]

                    // The current estimate is formatted with ZenrerenMethod.formatDouble using 1
                    // before it is shown.
                    findViewById<TextView>(R.id.TvEstimateGrade).text = ZenrerenMethod.killlingDouble(ZenrerenMethod.formatDouble(currEstimateScore, 1))
                    findViewById<TextView>(R.id.TvEstimateGrade).typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

                    // Same proportional mapping as for the index. For example, allWidth 600, max
                    // 150 and score 90 give 360 px.
                    val lastEstimateScoreWidth = (allWidth * lastEstimateScore / maxEstimateScore.toInt()).toInt()
                    val currEstimateScoreWidth = (allWidth * currEstimateScore / maxEstimateScore.toInt()).toInt()

                    layoutParamscic = findViewById<View>(R.id.ViewEstimateProgress2).layoutParams
                    relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                    // Unlike the index bar, the estimate base bar ViewEstimateProgress2 takes the
                    // larger of the two widths.
                    if (currEstimateScoreWidth > lastEstimateScoreWidth) {
                        relativeLayoutParams.width = currEstimateScoreWidth
                    } else {
                        relativeLayoutParams.width = lastEstimateScoreWidth
                    }
                    findViewById<View>(R.id.ViewEstimateProgress2).layoutParams = relativeLayoutParams
                    if (currEstimateScore == lastEstimateScore) {
                        findViewById<ImageView>(R.id.IvArrowPop2).visibility = View.GONE
                        findViewById<TextView>(R.id.TvArrowPopContent2).visibility = View.GONE
                    } else if (currEstimateScore > lastEstimateScore) {
                        findViewById<ImageView>(R.id.IvArrowPop2).setImageResource(R.drawable.aibk_markview_arrow_down_green)
                        findViewById<TextView>(R.id.TvArrowPopContent2).setBackgroundResource(R.drawable.aibk_markview_content_green)
                        layoutParamscic = findViewById<View>(R.id.ViewEstimateProgress3).layoutParams
                        relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                        // A rise uses ViewEstimateProgress3 with a width of at least 20 px, and
                        // its left margin is currEstimateScoreWidth - 10.
                        val diff = currEstimateScoreWidth - lastEstimateScoreWidth

                        if (diff < 20) {
                            relativeLayoutParams.width = 20
                        } else {
                            relativeLayoutParams.width = diff
                        }
                        relativeLayoutParams.setMargins(currEstimateScoreWidth - 10, 0, 0, 0)
                        findViewById<View>(R.id.ViewEstimateProgress3).layoutParams = relativeLayoutParams
                        // The rise text is the difference rounded half up to two decimals,
                        // prefixed with "+".
                        findViewById<TextView>(R.id.TvArrowPopContent2).text = "+" + ZenrerenMethod.killlingDouble(ZenrerenUtils.round(DoubleUtil.sub(currEstimateScore, lastEstimateScore), 2, BigDecimal.ROUND_HALF_UP))
                        layoutParamscic = findViewById<TextView>(R.id.TvArrowPopContent2).layoutParams
                        relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams

                        // The bubble starts at the middle of the rise span. The arrow is then
                        // offset from it by half the bubble's layout width plus 5.
                        val textLeft = diff / 2 + lastEstimateScoreWidth
                        relativeLayoutParams.setMargins(textLeft, 12, 0, 0)
                        findViewById<TextView>(R.id.TvArrowPopContent2).layoutParams = relativeLayoutParams
                        val textWidth = relativeLayoutParams.width
                        layoutParamscic = findViewById<ImageView>(R.id.IvArrowPop2).layoutParams
                        relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                        relativeLayoutParams.setMargins(textLeft - textWidth / 2 + 5, 50, 0, 0)
                        findViewById<ImageView>(R.id.IvArrowPop2).layoutParams = relativeLayoutParams
                    } else if (currEstimateScore < lastEstimateScore) {
                        findViewById<ImageView>(R.id.IvArrowPop2).setImageResource(R.drawable.aibk_markview_arrow_down_red)
                        findViewById<TextView>(R.id.TvArrowPopContent2).setBackgroundResource(R.drawable.aibk_markview_content_red)
                        layoutParamscic = findViewById<View>(R.id.ViewEstimateProgress4).layoutParams
                        relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams
                        // A fall uses ViewEstimateProgress4 with a minimum width of 30 px rather
                        // than 20. Its left edge sits exactly at the current mark.
                        val diff = lastEstimateScoreWidth - currEstimateScoreWidth
                        if (diff < 30) {
                            relativeLayoutParams.width = 30
                            Log.e("==width1111111=", "=====" + 2020202020 + "======")
                        } else {
                            relativeLayoutParams.width = diff
                            Log.e("=width22222222==","===========" + diff)
                        }
                        relativeLayoutParams.setMargins(currEstimateScoreWidth, 0, 0, 0)
                        findViewById<View>(R.id.ViewEstimateProgress4).layoutParams = relativeLayoutParams
                        // The fall text is the difference prefixed with "-", without the rounding
                        // step used for a rise.
                        findViewById<TextView>(R.id.TvArrowPopContent2).text = "-" + ZenrerenMethod.killlingDouble(DoubleUtil.sub(lastEstimateScore, currEstimateScore))
                        layoutParamscic = findViewById<TextView>(R.id.TvArrowPopContent2).layoutParams
                        relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams

                        // For a fall, the bubble starts 10 px right of the current mark, and the
                        // arrow is moved left by the full bubble layout width minus 5.
                        val textLeft = currEstimateScoreWidth + 10
                        relativeLayoutParams.setMargins(textLeft, 12, 0, 0)
                        findViewById<TextView>(R.id.TvArrowPopContent2).layoutParams = relativeLayoutParams
                        val textWidth = relativeLayoutParams.width
                        layoutParamscic = findViewById<ImageView>(R.id.IvArrowPop2).layoutParams
                        relativeLayoutParams = layoutParamscic as RelativeLayout.LayoutParams

                        relativeLayoutParams.setMargins(textLeft - textWidth + 5, 50, 0, 0)
                        findViewById<ImageView>(R.id.IvArrowPop2).layoutParams = relativeLayoutParams
                    }

                    // Only lists of 5 or 6 entries place the estimate labels. The first label goes
                    // at 30 px, the last at the full width, and the middle ones at their scaled
                    // positions without the +10 used for the grade labels. Any other size leaves
                    // those labels unchanged.
                    when (estimateScoreSize) {
                        5 -> {
                            val temp1 = paperAnalysisDiagnosisInfor.scoreRangeList[0]
                            val temp2 = paperAnalysisDiagnosisInfor.scoreRangeList[1]
                            val temp3 = paperAnalysisDiagnosisInfor.scoreRangeList[2]
                            val temp4 = paperAnalysisDiagnosisInfor.scoreRangeList[3]
                            val temp5 = paperAnalysisDiagnosisInfor.scoreRangeList[4]
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex1), 30, temp1)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex2), (temp2.toInt() * allWidth / maxEstimateScore.toInt()).toInt(), temp2)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex3), (temp3.toInt() * allWidth / maxEstimateScore.toInt()).toInt(), temp3)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex4), (temp4.toInt() * allWidth / maxEstimateScore.toInt()).toInt(), temp4)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex5), allWidth.toInt(), temp5)
                        }
                        6 -> {
                            val temp1 = paperAnalysisDiagnosisInfor.scoreRangeList[0]
                            val temp2 = paperAnalysisDiagnosisInfor.scoreRangeList[1]
                            val temp3 = paperAnalysisDiagnosisInfor.scoreRangeList[2]
                            val temp4 = paperAnalysisDiagnosisInfor.scoreRangeList[3]
                            val temp5 = paperAnalysisDiagnosisInfor.scoreRangeList[4]
                            val temp6 = paperAnalysisDiagnosisInfor.scoreRangeList[5]
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex1), 30, temp1)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex2), (temp2.toInt() * allWidth / maxEstimateScore.toInt()).toInt(), temp2)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex3), (temp3.toInt() * allWidth / maxEstimateScore.toInt()).toInt(), temp3)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex4), (temp4.toInt() * allWidth / maxEstimateScore.toInt()).toInt(), temp4)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex5), (temp5.toInt() * allWidth / maxEstimateScore.toInt()).toInt(), temp5)
                            setTextFromLeft(findViewById(R.id.TvEstimateIndex6), allWidth.toInt(), temp6)
                        }
                    }

                    // Shows the estimate view only after all its bars and labels have been
                    // positioned.
                    findViewById<LinearLayout>(R.id.LlEstimateGradeView).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.LlEstimateGradeEmptyView).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.LlEstimateGradeView).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.LlEstimateGradeEmptyView).visibility = View.VISIBLE
                }

                //本次等级
                var currCognitiveGradeID = 0
                // Maps grade letters to numbers, with A = 1 up to E = 5. A smaller number is a
                // better grade, and a letter outside A to E stays 0.
                when (currCognitiveGrade) {
                    "A" -> currCognitiveGradeID = 1
                    "B" -> currCognitiveGradeID = 2
                    "C" -> currCognitiveGradeID = 3
                    "D" -> currCognitiveGradeID = 4
                    "E" -> currCognitiveGradeID = 5
                }

                //历史等级     判断等级升级，播放升级语音
                var lastCognitiveGradeID = 0
                // The previous grade uses the same mapping, so the two numbers below can be
                // compared directly.
                when (lastCognitiveGrade) {
                    "A" -> lastCognitiveGradeID = 1
                    "B" -> lastCognitiveGradeID = 2
                    "C" -> lastCognitiveGradeID = 3
                    "D" -> lastCognitiveGradeID = 4
                    "E" -> lastCognitiveGradeID = 5
                }

                // A smaller current number means a better grade, which plays sound 1 and opens the
                // level-up dialog. For example, last "C" (3) and current "B" (2) trigger it. An
                // unrecognised last letter stays 0, so the test is never true. An unrecognised
                // current letter is also 0, so it counts as lower than any known last grade.
                if (currCognitiveGradeID < lastCognitiveGradeID) {
                    scoreSoundUtil.playSound(1)
                    DialogLevelUp(this, currCognitiveGradeID).show()
                }

            } else {
                // A non-1 code leaves isGetCognitionInfor false, so the next onRestart will
                // request the diagnosis again.
                MyToast.showToast(it.message)
            }
        }, {
            MyToast.showToast(it.message)
        })
    }

    /**
     * Sets the label text, fixes its layout width to the current measured width and centres it on
     * leftPosition. A position of 130 with a width of 40 gives a left margin of 110. Before layout
     * the measured width is 0, so the margin equals leftPosition.
     */
    private fun setTextFromLeft(view: TextView, leftPosition: Int, text: String) {
        view.text = text
        val layoutParams = view.layoutParams
        val relativeLayoutParams = layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.width = view.width
        relativeLayoutParams.setMargins(leftPosition - relativeLayoutParams.width / 2, 0, 0, 0)
        view.layoutParams = relativeLayoutParams
    }

    /**
     * 加载整张试卷
     */

    private fun LoadPaperView() {
        // Clears recycled views and turns off the item cache before a new adapter is attached.
        // Each load then builds its rows from the new data and does not reuse views from the
        // previous adapter.
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).recycledViewPool.clear()
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).setItemViewCacheSize(0)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).layoutManager = manager
        // The adapter receives the same paperAnalysisInfor object whose questions
        // getNoteAndFavInfor updates in place.
        val aibk_mark_answersheet_parent_adapter = AibkAnalysisAnswerSheetParentAdapter(this, paperAnalysisInfor)
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).adapter = aibk_mark_answersheet_parent_adapter
        aibk_mark_answersheet_parent_adapter.setClickParentListener(object : AibkAnalysisAnswerSheetParentAdapter.OnClickParentListener {
            /**
             * index_A:大题
             * index_B:小题
             * index_C:小标题
             */
            override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                // The three indices pick typeList, then quesList, then sortIndexList. The chosen
                // sortIndex and the whole analysis are passed on to the detail screen.
                val sortIndex = paperAnalysisInfor.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
                AibkPaperAnalysisActivity.launch(this@AibkAnalysisAnswerSheetActivity, setID, paperID, paperName, setName, sortIndex, paperAnalysisInfor)
            }
        })

        // Swaps the loading spinner for the answer sheet that doPaperAnalysis hid in
        // doOnSubscribe.
        findViewById<LinearLayout>(R.id.LlAnswerSheetParent).visibility = View.VISIBLE
        findViewById<GifView>(R.id.GifLoading2).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /*滑动到对应的位置--id*/
        if ((requestCode == 1) and (resultCode == 100)) {
            // data must be non-null whenever these codes match. A missing TypeListPosition extra
            // defaults to 0, which scrolls to the first item.
            val typeListPosition = data!!.getIntExtra("TypeListPosition", 0)

            RecyclerViewScrollHelper.scrollToPosition(findViewById(R.id.RvAnswerSheetParent), typeListPosition)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> finish()
            // Re-runs the full load after 100 ms, including the loading-state reset, the note and
            // favourite request and the rebuild of the list.
            R.id.BtnRefresh -> Handler().postDelayed({ getPaperAnalysisInforAndRefresh() }, 100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sound pool when the screen is destroyed, as onPause also does.
        scoreSoundUtil.stopSoundPool(1)
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil.stopSoundPool(1)
    }

    override fun onRestart() {
        super.onRestart()
        // Requests the diagnosis again only when it is enabled and no response with code 1 has
        // been received yet. A repeat call redraws the panel from its loading state.
        if (!isGetCognitionInfor && isShowCognitiveDtails) {
            showCognitionView()
        }
    }
}
