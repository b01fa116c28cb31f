/*
 * Shows a saved paper's review result: it fetches the paper result, then each question's note and
 * favourite state, builds the answer sheet list and fills in the score header and the score-change
 * figures. Control starts in initView, which posts mTimeCounterRunnable after one second. That
 * runnable bumps loadCount and calls getData, which chains into getNoteAndFavInfor, which sends
 * message 0 to handler. Message 0 binds the list and, 100 ms later, leads to message 1, which
 * draws the score and either ends polling when recognitionInfo.returnFlag is true or reposts the
 * runnable after ten seconds. A loadCount of 1 marks the first pass, the only one that plays the
 * slide-in animations.
 */
package com.zenreren.aikfc.testreview.resultView

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.bean.PaperRecognitionAndResultBean
import com.zenreren.aikfc.base.control.ShapeCornerBgView
import com.zenreren.aikfc.base.dialog.DialogLevelUp
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.aikfc.base.utils.SvgaUtils
import com.zenreren.aikfc.base.utils.TimeUtils
import com.zenreren.aikfc.base.utils.setDinBoldTtf
import com.zenreren.aikfc.base.widget.CountNumberView
import com.zenreren.aikfc.base.widget.DilatingDotsProgressBar
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.resultView.adapter.ResultAnswerSheetParentAdapter
import com.opensource.svgaplayer.SVGAImageView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.math.abs

/**
 * The hosting activity comes in through the constructor, and every delayed callback checks its
 * isFinishing before touching views. reviewState gates the level-change sound and dialog, and
 * paperId selects the result fetched on each poll.
 */
class ResultHistoryFragment constructor(
    private val activity: KBaseActivity,
    private val reviewState: Boolean,
    private val paperId: String,
) : KBaseFragment() {
    /**
     * Runs the polling runnable, and it is the only Handler whose pending callbacks get removed:
     * once in message 1 when returnFlag is true, and again in onDestroy.
     */
    private val mHandler = Handler()
    /**
     * Number of fetches started. A value of 1 means the first pass, which gets the entrance
     * animations, while every later poll updates the views in place.
     */
    private var loadCount = 0
    private var svgaUtils: SvgaUtils? = null
    private val mTimeCounterRunnable: Runnable = Runnable {
        // Each run counts one attempt before fetching, so message 0 already reads 1 on the first
        // pass.
        loadCount++
        getData()
    }

    //viewModel
    private val mViewModel: MarkViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(MarkViewModel::class)
    }
    /**
     * Set only by a successful getData, and every later step reads it, so touching it before the
     * first successful response throws UninitializedPropertyAccessException.
     */
    lateinit var paperRecognitionAndResultBean: PaperRecognitionAndResultBean
    /**
     * Per-question note and favourite entries, in the same flat order as the questions across all
     * types.
     */
    private var noteAndFavInfor: List<NoteAndFavInfor>? = null

    //考试分数升降级语音播报器
    private var scoreSoundUtil: ScoreSoundUtils? = null

    override fun createLayout(): Int = R.layout.fragment_result_history

    /**
     * Hides the score and result areas, shows the dot progress bar and the loading animation, then
     * schedules the first fetch one second later. The score and result containers are set
     * INVISIBLE rather than GONE, so they keep their layout space for the later slide-in
     * animations.
     */
    override fun initView(view: View) {

        //考试分数升降级语音播报器
        scoreSoundUtil = ScoreSoundUtils(requireContext())
        // Must run before any playSound call made from showTopView or from message 1.
        scoreSoundUtil!!.init()
        startSvgaLoading()

        requireView().findViewById<RelativeLayout>(R.id.RlCenterView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.LlScoreChangeView).visibility = View.GONE
        requireView().findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar).visibility =
            View.VISIBLE
        requireView().findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar).SetDotRadius(16f)
        requireView().findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar).showNow()
        requireView().findViewById<LinearLayout>(R.id.LlScoreInforView).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.LlResultParentView).visibility =
            View.INVISIBLE

        requireView().findViewById<TextView>(R.id.TvMyScore)
            .setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.TvFullScore)
            .setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.TvScoreChange1)
            .setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.TvScoreChange2)
            .setDinBoldTtf()

        // First poll. Message 1 posts later polls, but only while returnFlag stays false.
        mHandler.postDelayed(
            mTimeCounterRunnable,
            1000
        )

    }

    /**
     * Fetches the paper result for paperId. On code 1 it joins every question ID across all types,
     * in order, with "|" and passes the string on. For example, IDs a and b in the first type and
     * c in the second give "a|b|c", and no questions at all give an empty string. Any other code,
     * or an error, shows a toast and stops the loading animation after 800 ms, and no further poll
     * is scheduled.
     */
    @SuppressLint("CheckResult")
    private fun getData() {
        //查看历史记录
        val single = mViewModel.getPaperRecognitionAndResult(
            paperId,
        ).doOnSubscribe {
            //请求开始
        }
        single.bindLifeCycle(this)
            .subscribe({ result ->
                if (result.code == 1) {
                    paperRecognitionAndResultBean = result.data as PaperRecognitionAndResultBean
                    var quesIds = ""
                    paperRecognitionAndResultBean.paperResult.typeList.indices.forEach { type_pos ->
                        paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList.indices.forEach { ques_pos ->
                            val quesID =
                                paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList[ques_pos].quesID
                            quesIds = if (quesIds.isEmpty()) {
                                quesID
                            } else {
                                "$quesIds|$quesID"
                            }
                        }
                    }
                    getNoteAndFavInfor(quesIds)
                } else {
                    MyToast.showToast("获取评阅结果失败")
                    Handler().postDelayed({
                        // Skipped when the activity is finishing, so no view is touched after it
                        // closes.
                        if (activity.isFinishing) {
                            return@postDelayed
                        }
                        //取消加载动画
                        stopSvgaLoading()
                    }, 800)
                }
            }, {
                MyToast.showToast("获取评阅结果失败")
                Handler().postDelayed({
                    if (activity.isFinishing) {
                        return@postDelayed
                    }
                    //取消加载动画
                    stopSvgaLoading()
                }, 800)
            })
    }

    /**
     * On code 1 it walks the questions in the same order getData joined their IDs and copies
     * isFavourite and noteID from the entry at the running index infor_pos. For example, types
     * holding 2 and 3 questions read entries 0–1 and then 2–4. The list needs at least one entry
     * per question, or the index read throws. Any other code leaves the sheet unbuilt. An error
     * marks every question as fetched, with isFavourite true and an empty noteID, and then builds
     * the sheet anyway.
     */
    @SuppressLint("CheckResult")
    private fun getNoteAndFavInfor(quesIds: String) {
        //获取笔记与收藏信息
        val single = mViewModel.getNoteAndFavInfor(
            quesIds,
        ).doOnSubscribe {
            //请求开始
        }
        single.bindLifeCycle(this)
            .subscribe({ result ->
                if (result.code == 1) {
                    noteAndFavInfor = result.data as List<NoteAndFavInfor>
                    // 笔记与收藏信息按所有题目的顺序排列
                    var infor_pos = -1
                    paperRecognitionAndResultBean.paperResult.typeList.indices.forEach { type_pos ->
                        paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList.indices.forEach { ques_pos ->
                            infor_pos++
                            paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList[ques_pos].isGetInfor =
                                true
                            paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList[ques_pos].isFavourite =
                                noteAndFavInfor!![infor_pos].isFavourite
                            paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList[ques_pos].noteID =
                                noteAndFavInfor!![infor_pos].noteID
                        }
                    }
                    loadAndRefreshAnswerSheet()
                }
            }, {
                paperRecognitionAndResultBean.paperResult.typeList.indices.forEach { type_pos ->
                    paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList.indices.forEach { ques_pos ->
                        paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList[ques_pos].isGetInfor =
                            true
                        paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList[ques_pos].isFavourite =
                            true
                        paperRecognitionAndResultBean.paperResult.typeList[type_pos].quesList[ques_pos].noteID =
                            ""
                    }
                }
                loadAndRefreshAnswerSheet()
            })
    }

    /**
     * Sends message 0 to handler, so the list is rebuilt from that handler's looper rather than
     * inside the subscribe callback.
     */
    private fun loadAndRefreshAnswerSheet() {
        handler.sendEmptyMessage(0)
    }

    /**
     * lastIndex and currIndex are the integer levels computed in message 1.
     */
    private fun showLevelUpDialog(lastIndex: Int, currIndex: Int) {
        DialogLevelUp(activity, lastIndex, currIndex).show()
    }

    /**
     * Message 0 rebinds the answer sheet and then moves on to the score step. Message 1 draws the
     * score and level changes and decides whether to poll again.
     */
    private val handler: Handler = object : Handler() {
        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //展示答题卡
                0 -> {

                    //清除view缓存池
                    requireView().findViewById<RecyclerView>(R.id.RvResultParent).recycledViewPool.clear()
                    requireView().findViewById<RecyclerView>(R.id.RvResultParent)
                        .setItemViewCacheSize(0)

                    val mLinearLayoutManager = LinearLayoutManager(requireActivity())
                    mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    requireView().findViewById<RecyclerView>(R.id.RvResultParent)
                        .layoutManager = mLinearLayoutManager

                    val mResultAnswerSheetParentAdapter =
                        ResultAnswerSheetParentAdapter(requireActivity(), paperRecognitionAndResultBean)
                    mResultAnswerSheetParentAdapter.setClickParentListener(object :
                        ResultAnswerSheetParentAdapter.OnClickParentListener {
                        // The three indexes locate a type, a question and a sort entry. A click
                        // sets paperResult.isOneOnOne to true.
                        override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                            val sortIndex = paperRecognitionAndResultBean.paperResult.typeList[index_A].quesList[index_B].sortIndexList[index_C].sortIndex
                            paperRecognitionAndResultBean.paperResult!!.isOneOnOne = true
                        }

                    })
                    requireView().findViewById<RecyclerView>(R.id.RvResultParent)
                        .setAdapter(mResultAnswerSheetParentAdapter)

                    //延迟加载页面动画
                    Handler().postDelayed({
                        // Runs 100 ms after binding. On the first pass (loadCount 1) the list
                        // slides in, and translateAnimBottom's start callback sends message 1. On
                        // later polls message 1 is sent at once, with no animation.
                        if (activity.isFinishing) {
                            return@postDelayed
                        }
                        //刷新页面
                        when (loadCount) {
                            1 -> {
                                //平移动画
                                translateAnimBottom(requireView().findViewById<LinearLayout>(R.id.LlResultParentView))
                            }
                            else -> {
                                //更新总分
                                obtainMessage().run {
                                    what = 1
                                    sendMessage(this)
                                }
                            }
                        }
                    }, 100)

                }
                //更新分数
                1 -> {
                    // Without recognitionInfo nothing is drawn and no further poll is posted, so
                    // polling stops here.
                    if (paperRecognitionAndResultBean.recognitionInfo == null) return
                    // When true, returnFlag means the final figures are in. When false, the dots
                    // stay visible and another poll is scheduled.
                    val returnFlag = paperRecognitionAndResultBean.recognitionInfo.returnFlag
                    val incrIndex = paperRecognitionAndResultBean.recognitionInfo.incrIndex
                    val incrScore = paperRecognitionAndResultBean.recognitionInfo.incrScore

                    //平移动画
                    if (loadCount == 1) {
                        // Only the first pass slides the score header and centre view in, and
                        // showTopView runs when the header animation ends. Later passes call
                        // showTopView directly.
                        translateAnimTop(requireView().findViewById<LinearLayout>(R.id.LlScoreInforView))
                        translateAnimCenter(requireView().findViewById<View>(R.id.RlCenterView))
                    } else {
                        showTopView()
                    }

                    if (returnFlag) {
                        requireView().findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar).visibility =
                            View.GONE
                        requireView().findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar).hideNow()
                        requireView().findViewById<LinearLayout>(R.id.LlScoreChangeView).visibility =
                            View.VISIBLE

                        // incrIndex and incrScore are signed numeric strings. A minus sign picks
                        // the down arrow, and the magnitude is animated without decimals, so "-3"
                        // shows ↓ and 3. toFloat throws NumberFormatException on a non-numeric
                        // value.
                        if (incrIndex.contains("-")) {
                            requireView().findViewById<TextView>(R.id.TvScoreSymbols1)
                                .text = "↓"
                        } else {
                            requireView().findViewById<TextView>(R.id.TvScoreSymbols1)
                                .text = "↑"
                        }
                        requireView().findViewById<CountNumberView>(R.id.TvScoreChange1)
                            .showNumberWithAnimation(abs(incrIndex.toFloat()), "%1$01.0f")

                        if (incrScore.contains("-")) {
                            requireView().findViewById<TextView>(R.id.TvScoreSymbols2)
                                .text = "↓"
                        } else {
                            requireView().findViewById<TextView>(R.id.TvScoreSymbols2)
                                .text = "↑"
                        }
                        requireView().findViewById<CountNumberView>(R.id.TvScoreChange2)
                            .showNumberWithAnimation(abs(incrScore.toFloat()), "%1$01.0f")

                    } else {
                        requireView().findViewById<DilatingDotsProgressBar>(R.id.DotProgressBar).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.LlScoreChangeView).visibility =
                            View.GONE
                    }

                    if (returnFlag) {
                        // Stops polling by dropping any runnable already queued on mHandler.
                        mHandler.removeCallbacks(mTimeCounterRunnable)
                        val lastCognitiveGrade = paperRecognitionAndResultBean.recognitionInfo.lastCognitiveGrade
                        val currCognitiveGrade = paperRecognitionAndResultBean.recognitionInfo.currCognitiveGrade
                        // Both grades are turned into integers by ZenrerenUtils.stringToAscii and
                        // compared. Equal values show nothing.
                        val lastLevel = ZenrerenUtils.stringToAscii(lastCognitiveGrade).toInt()
                        val currLevel = ZenrerenUtils.stringToAscii(currCognitiveGrade).toInt()
                        if (lastLevel != currLevel) {
                            // After 2500 ms, and only in review mode, a rise plays sound 3 and a
                            // fall plays sound 2. The level dialog then shows both levels.
                            Handler().postDelayed({
                                if (activity.isFinishing) {
                                    return@postDelayed
                                }
                                //老师评阅模式且查看历史记录时，显示学案升级动画
                                if (reviewState) {
                                    when {
                                        lastLevel < currLevel -> {
                                            //播放上升语音
                                            scoreSoundUtil!!.playSound(3)
                                        }
                                        lastLevel > currLevel -> {
                                            //播放下降语音
                                            scoreSoundUtil!!.playSound(2)
                                        }
                                    }
                                    showLevelUpDialog(lastLevel, currLevel)
                                }
                            }, 2500)
                        }
                    } else {
                        // Polls again in ten seconds. The next run increments loadCount, so that
                        // pass skips the entrance animations.
                        mHandler.postDelayed(
                            mTimeCounterRunnable,
                            10000
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the queued poll so getData is not started again after destruction, then stops all
     * sounds.
     */
    override fun onDestroy() {
        super.onDestroy()

        mHandler.removeCallbacks(mTimeCounterRunnable)
        //销毁语音播放
        scoreSoundUtil!!.stopAllSoundPool()
    }

    /**
     * Pausing stops the sounds only. A poll already queued still runs.
     */
    override fun onPause() {
        super.onPause()

        //销毁语音播放
        scoreSoundUtil!!.stopAllSoundPool()
    }

    //平移动画
    private fun translateAnimTop(view: View) {
        //参数依次为 X轴起始类型、起始值，X轴终止类型、终止值，Y轴起始类型、起始值，Y轴终止类型、终止值
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0F
        )
        // Slides the view up from one parent height below to its layout position over 800 ms, and
        // fillAfter keeps it at the end position. The view becomes VISIBLE when the animation
        // starts, and the animation's end triggers showTopView.
        animation.duration = 800
        animation.fillAfter = true
        //入场动画
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                //更新总分
                showTopView()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    //展示头部
    fun showTopView() {
        // Fills in the duration, the full score and the player's score. The count-up animation and
        // sound 4 run only while TvMyScore still reads "--". Once a score has been written that
        // check fails, so later polls set the text directly. The number of decimal digits picks
        // the format: "12.5" uses one decimal, "12.25" two and "12" none. Three or more decimals
        // match no branch, and the text stays "--".
        val score = paperRecognitionAndResultBean.paperResult.score
        val fullScore = paperRecognitionAndResultBean.paperResult.fullScore
        val duration = paperRecognitionAndResultBean.paperResult.duration
        requireView().findViewById<ShapeCornerBgView>(R.id.TvPaperDuration).text = TimeUtils.secondToTimeEnglish(duration.toLong())
        //更新总分
        requireView().findViewById<TextView>(R.id.TvFullScore).text = fullScore
        if (requireView().findViewById<CountNumberView>(R.id.TvMyScore).getText().toString() == "--") {
            //播放得分语音
            scoreSoundUtil!!.playSound(4)

            if (score.contains(".")) {
                val number: String = score.substring(score.lastIndexOf(".") + 1)
                when (number.length) {
                    1 -> {
                        requireView().findViewById<CountNumberView>(R.id.TvMyScore)
                            .showNumberWithAnimation(score.toFloat(), "%1$01.1f")
                    }
                    2 -> {
                        requireView().findViewById<CountNumberView>(R.id.TvMyScore)
                            .showNumberWithAnimation(score.toFloat(), "%1$01.2f")
                    }
                }
            } else {
                requireView().findViewById<CountNumberView>(R.id.TvMyScore)
                    .showNumberWithAnimation(score.toFloat(), "%1$01.0f")
            }
        } else {
            requireView().findViewById<CountNumberView>(R.id.TvMyScore).text = score
        }
    }

    //平移动画
    private fun translateAnimCenter(view: View) {
        //参数依次为 X轴起始类型、起始值，X轴终止类型、终止值，Y轴起始类型、起始值，Y轴终止类型、终止值
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0F
        )
        // Same upward slide as translateAnimTop but over 600 ms, with no end action.
        animation.duration = 600
        animation.fillAfter = true
        //入场动画
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    //平移动画
    private fun translateAnimBottom(view: View) {
        //参数依次为 X轴起始类型、起始值，X轴终止类型、终止值，Y轴起始类型、起始值，Y轴终止类型、终止值
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0F
        )
        // Slides the result list up over 1000 ms. Its start reveals LlResultParentView, stops the
        // loading animation and sends message 1, so the score step begins while the list is still
        // moving.
        animation.duration = 1000
        animation.fillAfter = true
        //入场动画
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                requireView().findViewById<LinearLayout>(R.id.LlResultParentView).visibility =
                    View.VISIBLE
                //取消加载动画
                stopSvgaLoading()
                //更新总分
                handler.obtainMessage().run {
                    what = 1
                    handler.sendMessage(this)
                }
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /**
     * Creates svgaUtils, which stopSvgaLoading dereferences, so stopSvgaLoading must not run
     * before this.
     */
    @SuppressLint("SetTextI18n")
    private fun startSvgaLoading() {
        //展示加载动画
        requireView().findViewById<SVGAImageView>(R.id.SvgaLoading).visibility = View.VISIBLE
        //开始加载动画
        svgaUtils = SvgaUtils(requireContext(), requireView().findViewById(R.id.SvgaLoading))
        svgaUtils!!.initAnimator()
        svgaUtils!!.startAnimator("小鸽加载")
    }

    /**
     * Called from the first-pass list animation and from getData's failure paths.
     */
    private fun stopSvgaLoading() {
        //取消加载动画
        svgaUtils!!.stopSVGA()
        //隐藏加载动画
        requireView().findViewById<SVGAImageView>(R.id.SvgaLoading).visibility = View.GONE
    }
}
