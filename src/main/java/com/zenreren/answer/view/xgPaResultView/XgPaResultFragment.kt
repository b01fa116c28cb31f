/*
 * Runs an exam result screen: a loading animation plays until the answer sheet is built, then the
 * panels slide in and the score changes count up. A Handler sequences the steps: message 0 builds
 * the answer-sheet adapter and, 100 ms later, either slides the sheet up or, on a refresh, sends
 * message 1 directly; message 1 shows the top and center panels and the score changes. The
 * isRefresh flag, set by the two public refresh methods, switches every later pass from the
 * animated first entry to direct display. showResultView must run before any message is handled,
 * because it sets cognitiveBean and the sound utility that later steps dereference with !!.
 */
package com.zenreren.answer.view.xgPaResultView

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.zenreren.answer.databinding.EvXgPaFragmentResultBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.util.DoubleUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.aikfc.base.utils.SvgaUtils
import com.zenreren.answer.util.TimeUtils
import com.zenreren.answer.util.setDinBoldTtf
import com.zenreren.answer.view.base.XBaseFragment
import com.zenreren.answer.view.dialog.XgDialogLevelUp
import com.zenreren.answer.view.xgPaResultView.adapter.XgPaResultAnswerSheetParentAdapter
import org.greenrobot.eventbus.EventBus
import com.zenreren.answer.model.eventBean.ResultChildClickEvent
import kotlin.math.abs

// 考试结果页面的 Fragment
class XgPaResultFragment : XBaseFragment<EvXgPaFragmentResultBinding>() {
    /**
     * Starts false and is only ever set to true, by the refresh methods, so once a refresh has
     * happened the slide-in animations are never replayed.
     */
    private var isRefresh = false // 是否刷新数据，true:刷新答题卡、成绩、认知/分数改变大小，false:展示答题卡、展示成绩动画、展示认知/分数
    /**
     * Assigned in showResultView or a refresh method; the handler and showTopView read it, so
     * reaching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cognitiveBean: CognitiveBean
    private var svgaUtils: SvgaUtils? = null //SVGA显示工具
    /**
     * Created in showResultView; showTopView and the level-change path call it with !!, so they
     * rely on showResultView having run.
     */
    private var scoreSoundUtil: ScoreSoundUtils? = null //分数音效工具

    /**
     * Returns early while a dialog is showing, so repeated level-change triggers never stack
     * dialogs; otherwise it opens a new one with the previous and current level values.
     */
    private fun showLevelUpDialog(lastIndex: Int, currIndex: Int) {
        if (dialogLevelUp?.isShowing == true) {
            return
        }
        dialogLevelUp = XgDialogLevelUp(requireActivity(), lastIndex, currIndex)
        dialogLevelUp!!.show()
    }

    // 是否显示级别变化
    companion object {
        // 是否显示进步的 dialog
        private var mIsShowLevelChangeDialog = false
        /**
         * The flag lives in the companion object, so it is shared by every instance and the most
         * recent call to loadFragment decides for all of them.
         */
        fun loadFragment(isShowLevelChangeDialog: Boolean): XgPaResultFragment {
            mIsShowLevelChangeDialog = isShowLevelChangeDialog
            return XgPaResultFragment()
        }
    }

    private var dialogLevelUp: XgDialogLevelUp? = null

    /**
     * The hidden panels are revealed later by the animation listeners; the loading animation
     * started here is stopped when the bottom slide-in begins.
     */
    override fun initView() {
        binding.IvBack.setOnClickListener {
            activity?.finish()
        }
        binding.IncludeA.LlScoreInforView.visibility = View.GONE//信息展示布局
        binding.IncludeA.RlCenterView.visibility = View.GONE//中间展示布局
        binding.IncludeB.LlResultParentView.visibility = View.GONE//结果值布局
        startSvgaLoading()
    }

    // 初始化加载结果
    fun showResultView() {
        // A new sound utility is created on each call, replacing any earlier one.
        scoreSoundUtil = ScoreSoundUtils(requireContext())
        scoreSoundUtil!!.init()
        binding.IncludeA.RlCenterView.visibility = View.GONE
        binding.IncludeA.LlScoreChangeView.visibility = View.GONE
        binding.IncludeA.DotProgressBar.visibility = View.VISIBLE
        binding.IncludeA.DotProgressBar.SetDotRadius(16f)
        binding.IncludeA.DotProgressBar.showNow()
        // INVISIBLE keeps these panels laid out while hidden; their animation start callbacks make
        // them VISIBLE.
        binding.IncludeA.LlScoreInforView.visibility = View.INVISIBLE
        binding.IncludeB.LlResultParentView.visibility = View.INVISIBLE
        //更改字体样式
        binding.IncludeA.TvMyScore.setDinBoldTtf()
        binding.IncludeA.TvFullScore.setDinBoldTtf()
        binding.IncludeA.TvScoreChange1.setDinBoldTtf()
        binding.IncludeA.TvScoreChange2.setDinBoldTtf()
        // Throws if ConstantBean.cognitiveBean has not been set.
        cognitiveBean = ConstantBean.cognitiveBean!! // 获取考试结果数据
        // Example: stuName null or "" gives "我的成绩"; otherwise the name is prefixed to "的成绩".
        binding.TvTitle.text = if (cognitiveBean.stuName.isNullOrEmpty()) {
            "我的成绩"
        } else {
            "${cognitiveBean.stuName}的成绩"
        }
        loadAndRefreshAnswerSheet()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * every message below runs there; the anonymous subclass keeps a reference to this fragment.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // Clears the existing child views before a new adapter replaces the old one.
                    binding.IncludeB.RvResultParent.removeAllViews()
                    val parentAdapter = XgPaResultAnswerSheetParentAdapter(
                        requireActivity(),
                        cognitiveBean
                    )
                    parentAdapter.setClickParentListener(object :
                        XgPaResultAnswerSheetParentAdapter.OnClickParentListener {
                        // index_C 是 这个项目是其父项中第几个显题
                        override fun onClick(index_A: Int, index_B: Int, index_C: Int) {
                            // cognitiveBean.typeList[index_A]：这个项目是第几大题
                            // .quesList[index_B]：这个项目是其父项中第几个大题
                            // .sortIndexList[index_C]：这个项目是其父项中第几个选项
                            // .sortIndex：这个项目是在整套卷子中的第几个序号
                            cognitiveBean.typeList!![index_A].quesList!![index_B].sortIndexList!![index_C].sortIndex
                            // The event carries only the three indices, so any receiver must
                            // resolve them against the same typeList nesting.
                            EventBus.getDefault().post(ResultChildClickEvent(index_A, index_B, index_C))
                        }
                    })
                    binding.IncludeB.RvResultParent.adapter = parentAdapter
                    // Both paths reach message 1: a refresh sends it after the delay, while the
                    // first entry starts the bottom slide-in, whose start callback sends it. The
                    // isAdded and isFinishing check stops this step on a detached fragment.
                    Handler().postDelayed({
                        // Skips the follow-up step if the fragment left or the activity finished
                        // during the delay.
                        if (!isAdded || requireActivity().isFinishing) {
                            return@postDelayed
                        }
                        if (isRefresh) {
                            this.sendEmptyMessage(1)
                        } else {
                            translateAnimBottom(binding.IncludeB.LlResultParentView)
                        }
                    }, 100)
                }

                1 -> {
                    // With no cognition data the top and center panels stay hidden and the dot
                    // progress bar keeps showing.
                    if (cognitiveBean.cognitionInfo == null) {    //没有认知数据
                        return
                    }
                    if (isRefresh) { //刷新数据所触发，直接展示
                        showTopView() //顶部显示
                    } else {//初始进入所触发，展示动画
                        // Both slides start together; the center panel finishes after 600 ms and
                        // the top one after 800 ms, and the top one's end callback then fills in
                        // the scores.
                        translateAnimTop(binding.IncludeA.LlScoreInforView)//第二步:顶部上移入场动画
                        translateAnimCenter(binding.IncludeA.RlCenterView)//第三步:中间上移入场动画
                    }
                    // Runs immediately, not after the slides, so the change counters animate while
                    // the panels are still moving.
                    showCognitiveAndScore()//第四步，展示认知或展示分数动画
                }
            }
        }
    }

    //展示认知和分数
    private fun showCognitiveAndScore() {
        val cognitionInfo = cognitiveBean.cognitionInfo!! //分数和认知指数的数据
        // When returnFlag is false, the change row is hidden and the dot progress bar stays
        // visible in its place.
        if (cognitionInfo.returnFlag) {//认知指数和预估分数返回数据正常
            binding.IncludeA.DotProgressBar.visibility = View.GONE
            binding.IncludeA.DotProgressBar.hideNow()
            binding.IncludeA.LlScoreChangeView.visibility = View.VISIBLE
            val cognitiveChanges = cognitionInfo.incrCognitiveIndex //认知指数变化
            val score = cognitionInfo.incrEstimateScore //预估分数变化
            // 设置标题
            var examType: String = when (cognitiveBean.globalGrade) {
                "K6", "K7", "K8", "K9" -> "中考"
                else -> "高考"
            }
            binding.IncludeA.TvScoreTitle2.text = "${examType}成绩"

            //处理认知变化
            //"-",向下箭头#f9c06e; "+",向上箭头#00e2bf
            if (cognitiveChanges.contains("-")) { //向下
                binding.IncludeA.TvScoreSymbols1.text = "↓"
                binding.IncludeA.TvScoreSymbols1.setTextColor(Color.parseColor("#f9c06e"))
                binding.IncludeA.TvScoreChange1.setTextColor(Color.parseColor("#f9c06e"))
                binding.IncludeA.TvUnit1.setTextColor(Color.parseColor("#f9c06e"))
            } else {
                binding.IncludeA.TvScoreSymbols1.text = "↑"
                binding.IncludeA.TvScoreSymbols1.setTextColor(Color.parseColor("#00e2bf"))
                binding.IncludeA.TvScoreChange1.setTextColor(Color.parseColor("#00e2bf"))
                binding.IncludeA.TvUnit1.setTextColor(Color.parseColor("#00e2bf"))
            }
            // Only the magnitude is animated, because the arrow already carries the sign: "-12"
            // shows a down arrow and counts to 12, and "%01.0f" rounds 12.6 to 13.
            binding.IncludeA.TvScoreChange1.showNumberWithAnimation(
                abs(cognitiveChanges.toFloat()),
                "%1\$01.0f"
            )

            //处理分数变化
            //"-",向下箭头#f9c06e; "+",向上箭头#00e2bf
            if (score.contains("-")) { //向下
                binding.IncludeA.TvScoreSymbols2.text = "↓"
                binding.IncludeA.TvScoreSymbols2.setTextColor(Color.parseColor("#f9c06e"))
                binding.IncludeA.TvScoreChange2.setTextColor(Color.parseColor("#f9c06e"))
                binding.IncludeA.TvUnit2.setTextColor(Color.parseColor("#f9c06e"))

            } else {
                binding.IncludeA.TvScoreSymbols2.text = "↑"
                binding.IncludeA.TvScoreSymbols2.setTextColor(Color.parseColor("#00e2bf"))
                binding.IncludeA.TvScoreChange2.setTextColor(Color.parseColor("#00e2bf"))
                binding.IncludeA.TvUnit2.setTextColor(Color.parseColor("#00e2bf"))
            }
            binding.IncludeA.TvScoreChange2.showNumberWithAnimation(
                abs(score.toFloat()),
                "%1\$01.0f"
            )

            // 通过 mIsShowLevelChangeDialog 来判断是不是要弹出升级的 dialog
            if (mIsShowLevelChangeDialog) {
                val gradeName1 = cognitionInfo.lastCognitiveGradeName
                val gradeName2 = cognitionInfo.currCognitiveGradeName
                val level1 = ZenrerenUtils.stringToAscii(gradeName1).toInt()
                val level2 = ZenrerenUtils.stringToAscii(gradeName2).toInt()
                if (level1 != level2) {
                    // The sound and dialog wait 2.5 s; the isAdded and isFinishing check skips
                    // them if the fragment left during that time.
                    Handler().postDelayed({
                        if (!isAdded || requireActivity().isFinishing) {
                            return@postDelayed
                        }
                        if (level1 != level2) {
                            //这里做一个动画处理，延时展示
                            if (level1 < level2) {
                                // Sound 3 plays when the level value rises, and sound 2 when it
                                // falls.
                                scoreSoundUtil!!.playSound(3)
                            } else if (level1 > level2) {
                                scoreSoundUtil!!.playSound(2)
                            }
                            showLevelUpDialog(level1, level2)
                        }
                    }, 2500)
                }
            }
        } else {
            binding.IncludeA.DotProgressBar.visibility = View.VISIBLE
            binding.IncludeA.LlScoreChangeView.visibility = View.GONE
        }
    }

    // 底部布局上移入场动画
    private fun translateAnimBottom(child: View) {
        // The view starts one full parent height below its laid-out position and slides up to it
        // with no horizontal movement; fillAfter keeps it at the end position.
        val mAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        mAnim.duration = 1000
        mAnim.fillAfter = true
        mAnim.setAnimationListener(object : Animation.AnimationListener {
            // The sheet becomes visible, the loading animation stops and message 1 is sent as soon
            // as the slide starts, so the top panel begins moving without waiting the full second.
            override fun onAnimationStart(animation: Animation) {
                binding.IncludeB.LlResultParentView.visibility = View.VISIBLE
                stopSvgaLoading()
                handler.sendEmptyMessage(1)
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        child.startAnimation(mAnim)
    }

    // 顶部布局上移入场动画，结束后显示顶部文本
    private fun translateAnimTop(child: View) {
        // Same upward slide as the bottom panel, lasting 800 ms.
        val mAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        mAnim.duration = 800
        mAnim.fillAfter = true
        mAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                child.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Scores are written only after the top panel has finished sliding.
                showTopView()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        child.startAnimation(mAnim)
    }

    // 显示顶部的用时、满分和得分
    fun showTopView() {
        // score!! throws if the bean has no score; the formatted result is reused as a string
        // below.
        val score = DoubleUtils.killlingDouble(cognitiveBean.score!!.toDouble())
        val fullScore = DoubleUtils.killlingDouble(cognitiveBean.fullScore!!.toDouble())
        val duration = cognitiveBean.duration
        // duration is treated as seconds and turned into display text by
        // TimeUtils.secondToTimeEnglish.
        binding.IncludeA.TvPaperDuration.text = TimeUtils.secondToTimeEnglish(duration.toLong())
        binding.IncludeA.TvFullScore.text = fullScore
        // The count-up and sound 4 play only while the score text is exactly "--"; any other text
        // is simply replaced with the new score.
        if (binding.IncludeA.TvMyScore.text.toString() == "--") {
            scoreSoundUtil!!.playSound(4)
            // The number of digits after the last dot picks the format: "87.5" uses "%01.1f",
            // "87.25" uses "%01.2f", and "87" with no dot uses "%01.0f".
            if (score!!.contains(".")) {
                val score1 = score.substring(score.lastIndexOf(".") + 1)
                when (score1.length) {
                    1 -> binding.IncludeA.TvMyScore.showNumberWithAnimation(
                        score.toFloat(),
                        "%1\$01.1f"
                    )

                    2 -> {
                        binding.IncludeA.TvMyScore.showNumberWithAnimation(
                            score.toFloat(),
                            "%1\$01.2f"
                        )
                    }
                }
            } else {
                binding.IncludeA.TvMyScore.showNumberWithAnimation(
                    score.toFloat(),
                    "%1\$01.0f"
                )
            }
        } else {
            binding.IncludeA.TvMyScore.text = score
        }
    }

    // 中间布局上移入场动画
    private fun translateAnimCenter(child: View) {
        // Same upward slide, lasting 600 ms and doing nothing when it ends.
        val mAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        mAnim.duration = 600
        mAnim.fillAfter = true
        mAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                child.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        child.startAnimation(mAnim)
    }

    // 刷新结果答题卡
    private fun loadAndRefreshAnswerSheet() {
        // The answer sheet is always rebuilt through message 0, so it follows the same delayed
        // sequencing as the first load.
        handler.sendEmptyMessage(0)
    }

    // 初始化动画效果
    private fun startSvgaLoading() {
        binding.SvgaLoading.visibility = View.VISIBLE
        // Each call replaces svgaUtils with a new instance; stopSvgaLoading dereferences it with
        // !!, so this must have run first, as initView ensures.
        svgaUtils = SvgaUtils(requireContext(), binding.SvgaLoading)
        svgaUtils!!.initAnimator()
        svgaUtils!!.startAnimator("小鸽加载")
    }

    // 停止动画
    private fun stopSvgaLoading() {
        svgaUtils!!.stopSVGA()
        binding.SvgaLoading.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where showResultView never ran and no sound utility
        // exists.
        scoreSoundUtil?.stopAllSoundPool()
    }

    override fun onPause() {
        super.onPause()
        // Sounds are stopped on pause as well as on destroy, so they do not keep playing once the
        // screen is no longer in front.
        scoreSoundUtil?.stopAllSoundPool()
    }

    // 刷新结果页面的分数模块
    fun refreshResultScoreView(cognitiveBean: CognitiveBean) {
        // Only the change values are redrawn here; the top scores are not rewritten, and the !! in
        // showCognitiveAndScore means the new bean must carry cognitionInfo.
        isRefresh = true
        this.cognitiveBean = cognitiveBean
        showCognitiveAndScore()
    }

    // 刷新答题卡
    fun refreshResultAnswerSheetView(cognitiveBean: CognitiveBean) {
        // With isRefresh true, message 0 rebuilds the sheet and then sends message 1, which calls
        // showTopView directly and redraws the score changes.
        isRefresh = true
        this.cognitiveBean = cognitiveBean
        loadAndRefreshAnswerSheet() // 刷新答题卡
    }

}
