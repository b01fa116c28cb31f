/*
 * Shows a paper's marking result by polling the server until marking is finished. It builds the
 * answer-sheet list, then animates in the score summary and, once marking is done, the score and
 * index changes. Control runs from initView to mTimeCounterRunnable, then getData, which calls
 * getNoteAndFavInfor and loadAndRefreshAnswerSheet. That sends handler message 0, and message 0
 * leads to message 1, which either stops polling or reposts the runnable 10 s later. loadCount
 * separates the first fetch, which plays slide-in animations, from later refreshes that only
 * update values, and every step reads the bean that getData stores.
 */
package com.zenreren.znbkxx.testreview.resultView

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.base.KBaseFragment
import com.zenreren.znbkk.base.bean.PaperRecognitionAndResultBean
import com.zenreren.znbkk.base.dialog.DialogLevelUp
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.ScoreSoundUtil
import com.zenreren.znbkk.base.utils.TimeUtils
import com.zenreren.znbkk.base.utils.setDinBoldTtf
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.paperAnalysis.AibkPaperAnalysisActivity
import com.zenreren.znbkxx.testreview.resultView.adapter.ResultAnswerSheetParentAdapter

import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

import kotlinx.android.synthetic.main.fragment_result_history.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * activity hosts the loading overlay that this fragment shows and hides; paperId names the paper
 * both for the result request and for the analysis screen opened from the sheet.
 */
class ResultHistoryFragment(
    private val activity: KBaseActivity,
    private val reviewState: Boolean,
    private val paperId: String
) :
    KBaseFragment() {

    /**
     * Assigned only when a fetch returns code 1; the handler messages, the click listener and
     * showTopView all read it, so they must only run after such a fetch.
     */
    lateinit var paperRecognitionAndResultBean: PaperRecognitionAndResultBean
    /**
     * Main-looper handler used only to schedule mTimeCounterRunnable, so removeCallbacks on it
     * cancels any pending poll.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Number of fetches started; 1 marks the first load, the only one that plays the entry
     * animations.
     */
    private var loadCount: Int = 0
    private var scoreSoundUtil: ScoreSoundUtil? = null
    /**
     * Holds per-question favourite and note data, indexed in the same flattened question order as
     * the id string sent for it.
     */
    private var noteAndFavInfor: List<NoteAndFavInfor>? = null

    /**
     * Increments before fetching, so the response handled for the first run sees loadCount == 1.
     */
    private val mTimeCounterRunnable = Runnable {
        loadCount++
        getData()
    }

    /**
     * Created on first use; LazyThreadSafetyMode.NONE skips locking, so the first access must not
     * race across threads.
     */
    private val mViewModel: MarkViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    override fun createLayout(): Int {
        return com.zenreren.znbkxx.testreview.R.layout.fragment_result_history
    }

    /**
     * Views start hidden, with the dot progress bar shown; the info and result views are INVISIBLE
     * so they keep their layout space for the slide-in. scoreSoundUtil must be set here because
     * onPause and onDestroy dereference it with !!.
     */
    override fun initView(view: View) {
        //声音类
        scoreSoundUtil = ScoreSoundUtil(requireContext())
        scoreSoundUtil!!.init()

        activity.startLoad("正在获取评阅结果...")

        RlCenterView.visibility = View.GONE
        LlScoreChangeView.visibility = View.GONE
        DotProgressBar.visibility = View.VISIBLE
        DotProgressBar.SetDotRadius(16f)
        DotProgressBar.showNow()
        LlScoreInforView.visibility = View.INVISIBLE
        LlResultParentView.visibility = View.INVISIBLE

        setDinBoldTtf(TvMyScore)
        setDinBoldTtf(TvFullScore)
        setDinBoldTtf(TvScoreChange1)
        setDinBoldTtf(TvScoreChange2)

        // Posting rather than calling getData directly queues the first fetch to run after
        // initView returns.
        mHandler.post(mTimeCounterRunnable)
    }

    /**
     * On code 1 stores the bean, requests favourite/note data and rebuilds the sheet; on another
     * code or an error it shows the failure text and hides the overlay 800 ms later. That path
     * never reposts the runnable, because only message 1 schedules the next poll.
     */
    private fun getData() {
        mViewModel.getPaperRecognitionAndResult(paperId)
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    paperRecognitionAndResultBean = it.data as PaperRecognitionAndResultBean

                    //获取题目Id,组合筛选条件
                    var quesID = ""
                    paperRecognitionAndResultBean.paperResult.typeList.let { typeList ->
                        if (typeList.size > 0) {
                            for (index_A in typeList.indices) {
                                if (typeList[index_A].quesList.size > 0) {
                                    for (index_B in typeList[index_A].quesList.indices) {
                                        val thisID = typeList[index_A].quesList[index_B].quesID
                                        if (quesID.isEmpty()) {
                                            quesID = thisID
                                        } else {
                                            quesID = "$quesID|$thisID"
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The two steps run without waiting for each other, so the sheet may be built
                    // before the favourite and note data has been applied to the questions.
                    getNoteAndFavInfor(quesID)

                    loadAndRefreshAnswerSheet()


                } else {
                    activity.startLoad("获取评阅结果失败")
                    Handler().postDelayed({ activity.stopLoad() }, 800)
                }
            }, {
                activity.startLoad("获取评阅结果失败")
                Handler().postDelayed({ activity.stopLoad() }, 800)
            })
    }

    /**
     * Walks the questions in the same order used to build the id string, so the n-th question
     * takes the n-th response entry. On an error, each question is marked as fetched with
     * favourite true and an empty note id. On a code other than 1, nothing is changed.
     */
    private fun getNoteAndFavInfor(quesIds: String) {
        mViewModel.getNoteAndFavInfor(quesIds)
            .doOnSubscribe {
                }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    noteAndFavInfor = it.data
                    // Starts at -1 because it is incremented before use, so the first question
                    // reads index 0.
                    var count = -1
                    //逐一设置题目的收藏与笔记信息
                    paperRecognitionAndResultBean.paperResult.typeList.let { typeList ->
                        if (typeList.size > 0) {
                            for (index_A in typeList.indices) {
                                if (typeList[index_A].quesList.size > 0) {
                                    for (index_B in typeList[index_A].quesList.indices) {
                                        count++
                                        //分析结果赋值
                                        val analysImage = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[index_B]
                                        //标记已获取信息，设置收藏与笔记
                                        analysImage.setIsGetInfor(true)
                                        // Requires the response list to have at least as many
                                        // entries as there are questions, in the same order.
                                        analysImage.setIsFavourite(noteAndFavInfor!![count].isFavourite)
                                        analysImage.setNoteID(noteAndFavInfor!![count].noteID)
                                    }
                                }
                            }
                        }
                    }
                }
            }, {
                //获取失败时逐一设置默认的收藏与笔记信息
                paperRecognitionAndResultBean.paperResult.typeList.let { typeList ->
                    if (typeList.size > 0) {
                        for (index_A in typeList.indices) {
                            if (typeList[index_A].quesList.size > 0) {
                                for (index_B in typeList[index_A].quesList.indices) {
                                    //分析结果赋值
                                    val analysImage = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[index_B]
                                    //标记已获取信息，设置收藏与笔记
                                    analysImage.setIsGetInfor(true)
                                    analysImage.setIsFavourite(true)
                                    analysImage.setNoteID("")
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Routes the rebuild through handler message 0 so it runs as a queued message on that
     * handler's thread.
     */
    private fun loadAndRefreshAnswerSheet() {
        handler.sendEmptyMessage(0)
    }

    /**
     * Handler() with no looper binds to the looper of the thread that creates the fragment.
     * Message 0 rebuilds the answer sheet and message 1 updates the scores and decides whether
     * polling continues.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //加载答题卡
                0 -> {

                    // Each rebuild clears the pool and disables the view cache so no item views
                    // from the previous adapter are reused with the new bean.
                    RvResultParent.recycledViewPool.clear()

                    RvResultParent.setItemViewCacheSize(0)

                    val layoutManager = LinearLayoutManager(requireActivity())

                    layoutManager.orientation = LinearLayoutManager.VERTICAL

                    RvResultParent.layoutManager = layoutManager

                    val mRvResultParentAdapter = ResultAnswerSheetParentAdapter(requireActivity(), paperRecognitionAndResultBean)

                    //父布局点击事件
                    mRvResultParentAdapter.setClickParentListener(object : ResultAnswerSheetParentAdapter.OnClickParentListener {
                        // The indices are the type, the question and the entry in sortIndexList;
                        // that entry's sortIndex is passed as the key telling the analysis screen
                        // which sub-item to open.
                        override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                            val splitResult =
                                paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[index_B].sortIndexList[index_C]
                            val key = splitResult.sortIndex
                            val paperResultInfo = paperRecognitionAndResultBean.paperResult
                            // Sets the flag on the shared paperResult object itself before handing
                            // it to the analysis screen.
                            paperResultInfo!!.setOneOnOne(true)
                            //跳转到小题分析界面
                            AibkPaperAnalysisActivity.launch(
                                requireActivity(),
                                "",
                                paperId,
                                "",
                                "",
                                key,
                                paperResultInfo
                            )
                        }
                    })

                    RvResultParent.adapter = mRvResultParentAdapter

                    // After 1 s, and only if the fragment still has a view: the first load slides
                    // the list in, and that animation's start sends message 1; later loads send
                    // message 1 directly, e.g. loadCount 2 goes straight to the score update.
                    Handler().postDelayed({
                        if (view != null) {
                            if (loadCount == 1) {
                                //显示评阅结果动画
                                translateAnimBottom(LlResultParentView)
                            } else {
                                sendEmptyMessage(1)
                            }
                        }
                    }, 1000)
                }

                //实时获取成绩
                1 -> {
                    //完成批阅
                    val finishMark: Boolean = paperRecognitionAndResultBean.recognitionInfo.returnFlag

                    //求成绩变化
                    val incrIndex: String = paperRecognitionAndResultBean.recognitionInfo.incrIndex
                    val incrScore: String = paperRecognitionAndResultBean.recognitionInfo.incrScore

                    //显示顶部得分分布动画
                    if (loadCount == 1) {
                        translateAnimTop(LlScoreInforView)
                        translateAnimCenter(RlCenterView)
                    } else {
                        showTopView()
                    }

                    // Score changes are shown only once marking is done; until then the progress
                    // dots stay and the change row is hidden.
                    if (finishMark) {
                        DotProgressBar.visibility = View.GONE
                        DotProgressBar.hideNow()
                        LlScoreChangeView.visibility = View.VISIBLE

                        // The arrow comes from whether the string contains "-", and the value is
                        // shown as an absolute number with a zero-decimal format, so "-3" gives ↓
                        // with 3.
                        if (incrIndex.contains("-")) {
                            TvScoreSymbols1.text = "↓"
                        } else {
                            TvScoreSymbols1.text = "↑"
                        }
                        TvScoreChange1.showNumberWithAnimation(
                            abs(incrIndex.toFloat()),
                            "%1\$01.0f"
                        )
                        TvScoreChange1.setTextColor(requireActivity().resources.getColor(R.color.c_pink_1))

                        if (incrScore.contains("-")) {
                            TvScoreSymbols2.text = "↓"
                        } else {
                            TvScoreSymbols2.text = "↑"
                        }
                        TvScoreChange2.showNumberWithAnimation(
                            abs(incrScore.toFloat()),
                            "%1\$01.0f"
                        )
                        TvScoreChange2.setTextColor(requireActivity().resources.getColor(R.color.c_green_3))

                    } else {
                        DotProgressBar.visibility = View.VISIBLE
                        LlScoreChangeView.visibility = View.GONE
                    }

                    // Finished marking stops polling and compares the grades as integers from
                    // ZenrerenUtils.stringToAscii. A higher value plays sound 3 and a lower one
                    // plays sound 2; the dialog opens only when the two differ.
                    if (finishMark) {
                        mHandler.removeCallbacks(mTimeCounterRunnable)
                        val lastCognitiveGrade: String =
                            paperRecognitionAndResultBean.recognitionInfo.lastCognitiveGrade
                        val currCognitiveGrade: String =
                            paperRecognitionAndResultBean.recognitionInfo.currCognitiveGrade

                        val before = ZenrerenUtils.stringToAscii(lastCognitiveGrade).toInt()
                        val after = ZenrerenUtils.stringToAscii(currCognitiveGrade).toInt()
                        if (before != after) {
                            if (before < after) {
                                scoreSoundUtil!!.playSound(3)
                            } else if (before > after) {
                                scoreSoundUtil!!.playSound(2)
                            }
                            showLevelUpDialog(before, after)
                        }
                    } else {
                        // Not finished: polls again in 10 s, which increments loadCount so that
                        // refresh skips the entry animations.
                        mHandler.postDelayed(mTimeCounterRunnable, 10000)
                    }
                }
            }
        }
    }

    /**
     * The 300 ms delay lets the sound start before the dialog opens.
     */
    private fun showLevelUpDialog(lastIndex: Int, currIndex: Int) {
        Handler().postDelayed({
            DialogLevelUp(requireActivity(), lastIndex, currIndex).show()
        }, 300)
    }

    /**
     * Removing the pending poll keeps getData from running after destroy; onPause only silences
     * sounds, so polling continues while paused.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(mTimeCounterRunnable)
        scoreSoundUtil!!.stopAllSoundPool()
    }

    override fun onPause() {
        super.onPause()
        scoreSoundUtil!!.stopAllSoundPool()
    }

    /**
     * Slides the view up from one parent height below its place; fillAfter keeps it at the end
     * position. It becomes visible at the start because it began INVISIBLE.
     */
    private fun translateAnimTop(view: View) {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        translateAnimation.duration = 800
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                showTopView()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(translateAnimation)
    }

    /**
     * Only while TvMyScore still shows "--" is the count-up animation used; afterward the score
     * text is set directly on each refresh.
     */
    fun showTopView() {
        val score: String? = paperRecognitionAndResultBean.paperResult.score
        val fullScore: String = paperRecognitionAndResultBean.paperResult.fullScore
        val duration: Int = paperRecognitionAndResultBean.paperResult.duration
        TvPaperDuration.text = TimeUtils.secondToTimeEnglish(duration)
        TvFullScore.text = fullScore

        if (TvMyScore.text.toString() == "--") {
            // The format follows the score's decimal places: "87.5" uses one decimal and "87.25"
            // uses two. With three or more places, nothing is shown.
            if (score!!.contains(".")) {
                val decimalCount = score.substring(score.lastIndexOf(".") + 1).length
                when (decimalCount) {
                    1 -> TvMyScore.showNumberWithAnimation(
                        score.toFloat(),
                        "%1\$01.1f"
                    )
                    2 -> TvMyScore.showNumberWithAnimation(
                        score.toFloat(),
                        "%1\$01.2f"
                    )
                    else -> {
                    }
                }
            } else {
                TvMyScore.showNumberWithAnimation(score.toFloat(), "%1\$01.0f")
            }
        } else {
            TvMyScore.text = score
        }
    }

    /**
     * Same slide-in as translateAnimTop but shorter, with no end action.
     */
    private fun translateAnimCenter(view: View) {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        translateAnimation.duration = 600
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(translateAnimation)
    }

    /**
     * The start callback reveals the list, hides the loading overlay and sends message 1, so the
     * score update begins as the list starts sliding rather than after it ends.
     */
    private fun translateAnimBottom(view: View) {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        translateAnimation.duration = 1000
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                LlResultParentView.visibility = View.VISIBLE
                activity.stopLoad()
                handler.sendEmptyMessage(1)
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(translateAnimation)
    }

}
