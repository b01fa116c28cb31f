/*
 * Shows a student's learning diagnosis for one knowledge area and links to a detail screen for
 * each part. setLazyLoad calls initOverView, which asks MarkViewModel for the overview. On success
 * it fills the score, index, rank and summary views, builds the six-row detail list, runs the
 * entry animations on the first load only, and redraws the five-axis radar chart. The shared
 * isFirst flag decides whether the loading dialog, the entry animations and the list's item
 * animation appear, and whether onResume reloads. zsdArea is sent to the view model and passed as
 * the "zsdArea" extra to every screen opened here.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.tu.znbkloadingdialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.BaseAnimation
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.DetailInfo
import com.zenreren.aikfc.base.bean.StuRzzdOverviewInfo_C
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.setCoolBlackTtf
import com.zenreren.aikfc.base.utils.setDinBoldTtf
import com.zenreren.aikfc.base.view.CirclePercentBar
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.activity.ExerciseTraitActivity
import com.zenreren.aikfc.stuanalysis.activity.GrammarCognitiveActivity
import com.zenreren.aikfc.stuanalysis.activity.HistoryScoreTrailActivity
import com.zenreren.aikfc.stuanalysis.activity.LanguageAbilityActivity
import com.zenreren.aikfc.stuanalysis.activity.StudySpeedActivity
import com.zenreren.aikfc.stuanalysis.activity.StudyTimeActivity
import com.zenreren.aikfc.stuanalysis.activity.VocabCognitiveActivity
import com.zenreren.aikfc.stuanalysis.adapter.DiagnosisDetailAdapter

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Handles two kinds of click: the rank icon in the header, through onClick, and the rows of the
 * detail list, through onItemClick.
 */
class StudyDiagnosisFragment :BaseFragment(), View.OnClickListener, OnItemClickListener {

    /**
     * Created again in initDiagnosis on every successful load. It is lateinit, so it cannot be
     * read before the first response arrives.
     */
    private lateinit var adapter: DiagnosisDetailAdapter
    /**
     * Stays true until the first successful response is handled, then stays false. A failed first
     * load leaves it true, so onResume will not retry and only setLazyLoad can start another load.
     */
    var isFirst = true
    /**
     * Holds the adapter items, one per detail row; onItemClick maps positions 0 to 5 to the
     * matching detail screens.
     */
    private val list = mutableListOf(0, 1, 2, 3, 4, 5)
    /**
     * This code never reassigns it. Every request and every screen opened from this fragment uses
     * the same area.
     */
    private var zsdArea = "C"
    private val mViewModel by viewModel<MarkViewModel>()
    /**
     * The axis labels by index. The order must match the order in which initRadarChart adds
     * entries: vocaStar, grammerStar, languageStar, exerciseTraitStar, studySpeedStar.
     */
    private val xLabels = arrayListOf(
        "词汇能力",
        "语法能力",
        "语言能力",
        "做题正确率",
        "知识掌握速度"
    )
    /**
     * The same list is reused on each chart build. It is cleared first, so reloads replace the
     * five points rather than adding to them.
     */
    private val radarEntries: MutableList<RadarEntry> = ArrayList()
    /**
     * Built on first use, which needs an attached context. The user can dismiss it with back or by
     * tapping outside, and the request keeps running.
     */
    private val loading by lazy {
        LoadingDialog.Builder(requireContext())
                .setMessage("正在获取学情诊断...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create()
    }

    companion object {
        /**
         * Plain factory with no arguments, so the fragment always starts with zsdArea "C".
         */
        fun newInstance(): BaseFragment = StudyDiagnosisFragment()
    }

    override fun createLayout(): Int {
        return R.layout.fmt_stu_analysis
    }

    /**
     * Sets the header title and font, and registers this fragment as the click handler of the rank
     * icon only.
     */
    override fun initView(view: View) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "学情诊断"
        requireView().findViewById<TextView>(R.id.tv_title).setCoolBlackTtf()
        requireView().findViewById<ImageView>(R.id.iv_rank).setOnClickListener(this)
    }

    //历史得分轨迹
    override fun onClick(v: View) {
        // Only iv_rank is registered with this listener, so every click here opens the history
        // score screen for the current area.
        startActivity(
            Intent(
                requireContext(),
                HistoryScoreTrailActivity::class.java
            ).putExtra("zsdArea", zsdArea)
        )
    }

    /**
     * 获取诊断信息
     */
    private fun initOverView() {
        // The dialog appears only on the first load. Later refreshes from onResume update the
        // views without it.
        if (isFirst) loading.show()
        mViewModel
            .getStuRzzdOverview_C(zsdArea)
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe(
                { data: BaseData<StuRzzdOverviewInfo_C> ->
                    loading.dismiss()
                    // initDiagnosis runs first so that every text view already holds its final
                    // value. The entry animation then fades those views in and counts the two
                    // score numbers up from zero.
                    initDiagnosis(data.data!!)
                    if (isFirst) {
                        initAnimation(data.data as StuRzzdOverviewInfo_C)
                        // The flag is cleared only here, after the animation has started, so the
                        // entry animation plays at most once per fragment instance.
                        isFirst = false
                    }
                    // The chart is rebuilt and re-animated on every successful load, not just the
                    // first.
                    initRadarChart(data.data?.detailInfo!!)
                }, { e ->
                    loading.dismiss()
                    // On failure the dialog is closed and the exception message is shown as a
                    // short toast, with no retry.
                    ZenrerenUtils.showShort(requireContext(), e.message)
                }
            )
    }

    /**
     * 进入动画
     * @param data StuRzzdOverviewInfo_C
     */
    private fun initAnimation(data: StuRzzdOverviewInfo_C) {
        // Only direct children of cl are visited. A view with one of the listed ids that sits
        // deeper in the tree is not animated.
        val cl = requireView().findViewById<ViewGroup>(R.id.cl)
        val childCount = cl.childCount
        for (i in 0 until childCount) {
            val view = cl.getChildAt(i)
            when (view.id) {
                // The score card flips from rotationX 90 to 0 while fading in. Both animations
                // last 750 ms and start at once.
                R.id.cb, R.id.iv_round_bg, R.id.tv_score, R.id.iv_up_score,
                R.id.tv_score_change, R.id.textView9, R.id.tv_full_score -> {
                    ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f).apply {
                        duration = 750
                        interpolator = AccelerateInterpolator()
                    }.start()
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                        duration = 750
                        interpolator = AccelerateInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The percent bar fills only after the round background has faded
                                // in. For example, personScore 96 and fullScore 120 give 96 * 100
                                // / 120 = 80, shown with "%".
                                if (view.id == R.id.iv_round_bg)
                                    requireView().findViewById<CirclePercentBar>(R.id.cb).setPercentData(
                                        data.indexAndScoreInfo.personScore.toFloat() * 100 / data.indexAndScoreInfo.fullScore.toFloat(),
                                        "%",
                                        DecelerateInterpolator()
                                    )
                            }
                        })
                    }.start()
                    // The two numbers count up after a 750 ms delay, so they start when the flip
                    // ends. The change counts to its absolute value, because the arrow icon and
                    // colour already show the sign: a scoreChange of -12 counts from 0 to 12.
                    if (view.id == R.id.tv_score || view.id == R.id.tv_score_change)
                        ValueAnimator.ofInt(
                            0, if (view.id == R.id.tv_score)
                                data.indexAndScoreInfo.personScore
                            else abs(data.indexAndScoreInfo.scoreChange)
                        ).apply {
                            startDelay = 750
                            duration = 750
                            addUpdateListener { animation ->
                                (view as TextView).text = (animation.animatedValue as Int).toString()
                            }
                        }.start()
                }
                // The second group holds the summary rows and the radar chart. The rows slide up
                // and fade in a row at a time; the chart scales and fades in later.
                R.id.imageView48, R.id.tv_cognitive_score, R.id.iv_index_change,
                R.id.tv_index_change, R.id.textView18, R.id.imageView56, R.id.tv_rank,
                R.id.tv_front, R.id.iv_rank_change, R.id.tv_rank_change, R.id.textView19,
                R.id.imageView59, R.id.tv_day, R.id.textView89, R.id.textView83, R.id.imageView60,
                R.id.tv_answered, R.id.textView114, R.id.textView84, R.id.imageView61,
                R.id.tv_klg_num, R.id.textView5, R.id.textView115, R.id.imageView62,
                R.id.tv_wrong_num, R.id.textView120, R.id.textView119, R.id.imageView63,
                R.id.tv_words_num, R.id.textView6, R.id.textView7, R.id.view_hint,
                R.id.textView117, R.id.rc -> {
                    //雷达图从2.5秒开始动画
                    if (view.id != R.id.rc)
                        // Each view except the chart slides up from 400 px below its laid-out
                        // position to its place.
                        ObjectAnimator.ofFloat(view, "translationY", 400f, 0f).apply {
                            duration = 750
                            // The delay grows by 100 ms for each row: 750, 850, 950, 1050, 1150,
                            // and 1250 for the last row, which falls into else.
                            startDelay =
                                when (view.id) {
                                    R.id.imageView48, R.id.tv_cognitive_score, R.id.iv_index_change,
                                    R.id.tv_index_change, R.id.textView18, R.id.imageView56, R.id.tv_rank,
                                    R.id.tv_front, R.id.iv_rank_change, R.id.tv_rank_change,
                                    R.id.textView19 -> {
                                        750
                                    }
                                    R.id.imageView59, R.id.tv_day, R.id.textView89, R.id.textView83 -> {
                                        850
                                    }
                                    R.id.imageView60, R.id.tv_answered, R.id.textView114,
                                    R.id.textView84 -> {
                                        950
                                    }
                                    R.id.imageView61, R.id.tv_klg_num, R.id.textView5,
                                    R.id.textView115 -> {
                                        1050
                                    }
                                    R.id.imageView62, R.id.tv_wrong_num, R.id.textView120,
                                    R.id.textView119 -> {
                                        1150
                                    }
                                    else -> 1250
                                }
                            interpolator = AccelerateInterpolator()
                        }.start()
                    // These fade delays match the slide delays. The chart matches none of the
                    // listed ids and falls into else, so it fades in at 2500 ms together with its
                    // scale animation.
                    val startDelay: Long =
                        when (view.id) {
                            R.id.imageView48, R.id.tv_cognitive_score, R.id.iv_index_change,
                            R.id.tv_index_change, R.id.textView18, R.id.imageView56, R.id.tv_rank,
                            R.id.tv_front, R.id.iv_rank_change, R.id.tv_rank_change,
                            R.id.textView19 -> {
                                750
                            }
                            R.id.imageView59, R.id.tv_day, R.id.textView89, R.id.textView83 -> {
                                850
                            }
                            R.id.imageView60, R.id.tv_answered, R.id.textView114,
                            R.id.textView84 -> {
                                950
                            }
                            R.id.imageView61, R.id.tv_klg_num, R.id.textView5,
                            R.id.textView115 -> {
                                1050
                            }
                            R.id.imageView62, R.id.tv_wrong_num, R.id.textView120,
                            R.id.textView119 -> {
                                1150
                            }
                            R.id.imageView63, R.id.tv_words_num, R.id.textView6,
                            R.id.textView7, R.id.view_hint, R.id.textView117, -> {
                                1250
                            }

                            else -> {
                                2500
                            }
                        }

                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                        duration = 750
                        this.startDelay = startDelay
                        interpolator = AccelerateInterpolator()
                    }.start()

                    //雷达图缩放动画
                    if (view.id == R.id.rc) {
                        // The chart grows from zero size on both axes from 2500 ms, after every
                        // row has finished sliding in at 2000 ms.
                        ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f).apply {
                            duration = 750
                            this.startDelay = 2500
                            interpolator = AccelerateInterpolator()
                        }.start()
                        ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f).apply {
                            duration = 750
                            this.startDelay = 2500
                            interpolator = AccelerateInterpolator()
                        }.start()
                    }

                    // This posts from inside the loop, so each view in this branch queues its own
                    // scroll to run at 2000 ms. The null check skips the scroll if the fragment's
                    // view is gone by then.
                    Handler().postDelayed({
                        val root = this@StudyDiagnosisFragment.view ?: return@postDelayed
                        // Scrolls the NestedScrollView from the top down by its own visible
                        // height, bringing the lower content into view while the chart appears.
                        ObjectAnimator.ofInt(
                            root.findViewById<View>(R.id.nsv),
                            "scrollY",
                            0,
                            root.findViewById<NestedScrollView>(R.id.nsv).height
                        ).apply {
                            duration = 750
                            interpolator = AccelerateInterpolator()
                        }.start()
                    }, 2000)
                }
            }
        }
    }

    /**
     * 雷达数据
     * @param detailInfo DetailInfo
     */
    private fun initRadarChart(detailInfo: DetailInfo) {
        // Sets up a fixed, non-interactive chart: it does not rotate, has no legend or
        // description, and uses a light grey web.
        val rc = requireView().findViewById<RadarChart>(R.id.rc)
        rc.isRotationEnabled = false
        rc.legend.isEnabled = false
        rc.description.isEnabled = false
        rc.webColor = Color.parseColor("#e6e6e6")
        rc.webColorInner = Color.parseColor("#e6e6e6")
        rc.xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
        // Five labels sit on an x range of 0 to 5, so index i of xLabels names the i-th entry.
        rc.xAxis.axisMaximum = 5f
        rc.xAxis.axisMinimum = 0f
        rc.xAxis.textSize = 12f
        rc.yAxis.axisMinimum = 0f
        // The value scale is fixed at 0 to 4 whatever the data, so every load's star values are
        // drawn against the same web. The value labels are hidden.
        rc.yAxis.axisMaximum = 4f
        rc.yAxis.labelCount = 4
        rc.yAxis.setDrawLabels(false)
        rc.yAxis.setDrawTopYLabelEntry(false)
        // Clears the previous load's points before adding the five new ones in xLabels order.
        radarEntries.clear()
        // Each point gets the same circular drawable as its icon. The drawable is loaded
        // separately for each entry.
        radarEntries.add(
            RadarEntry(detailInfo.vocaStar.toFloat()).apply {
                this.icon =
                    ResourcesCompat.getDrawable(
                        rc.resources,
                        R.drawable.aibk_bg_radarchart_circle,
                        null
                    )
            }
        )
        // Tapping the chart does not highlight any point.
        rc.isHighlightPerTapEnabled = false
        radarEntries.add(
            RadarEntry(detailInfo.grammerStar.toFloat()).apply {
                this.icon =
                    ResourcesCompat.getDrawable(
                        rc.resources,
                        R.drawable.aibk_bg_radarchart_circle,
                        null
                    )
            }
        )
        radarEntries.add(
            RadarEntry(detailInfo.languageStar.toFloat()).apply {
                this.icon =
                    ResourcesCompat.getDrawable(
                        rc.resources,
                        R.drawable.aibk_bg_radarchart_circle,
                        null
                    )
            }
        )
        radarEntries.add(
            RadarEntry(detailInfo.exerciseTraitStar.toFloat()).apply {
                this.icon =
                    ResourcesCompat.getDrawable(
                        rc.resources,
                        R.drawable.aibk_bg_radarchart_circle,
                        null
                    )
            }
        )
        radarEntries.add(
            RadarEntry(detailInfo.studySpeedStar.toFloat()).apply {
                this.icon =
                    ResourcesCompat.getDrawable(
                        rc.resources,
                        R.drawable.aibk_bg_radarchart_circle,
                        null
                    )
            }
        )
        // The label is empty because the legend is disabled. Value text is hidden and the area is
        // filled with the line colour at alpha 40 of 255.
        val dataSet = RadarDataSet(radarEntries, "").apply {
            this.setDrawValues(false)//去掉每一个数据的值
            this.setDrawFilled(true)
            this.fillAlpha = 40
            this.color = Color.parseColor("#0077ff")
            this.fillColor = Color.parseColor("#0077ff")
        }
        val radarData = RadarData(dataSet)
        rc.data = radarData
        // The chart grows vertically over 1000 ms, starting 1350 ms after the data is set, on
        // every load.
        Handler().postDelayed({ rc.animateY(1000) }, 1350)
    }


    /**
     * 诊断信息
     * @param overViewInfo StuRzzdOverviewInfo_C
     */
    private fun initDiagnosis(overViewInfo: StuRzzdOverviewInfo_C) {
        // When stageNo is "B" the heading shows one exam-estimate title; every other value shows
        // the other.
        requireView().findViewById<TextView>(R.id.textView9).text =
            if (UserInfoBean.stageNo == "B") "中考预估成绩" else "高考预估成绩"
        requireView().findViewById<TextView>(R.id.tv_score).text =
            overViewInfo.indexAndScoreInfo.personScore.toString()
        requireView().findViewById<TextView>(R.id.tv_score).setDinBoldTtf()
        // A change of zero counts as a rise and shows the up icon in green. Only a negative change
        // shows the down icon in red.
        if (overViewInfo.indexAndScoreInfo.scoreChange >= 0) {
            requireView().findViewById<ImageView>(R.id.iv_up_score)
                .setImageResource(R.mipmap.aibk_icon_up_score)
            requireView().findViewById<TextView>(R.id.tv_score_change)
                .setTextColor(Color.parseColor("#00c03f"))
        } else {
            requireView().findViewById<ImageView>(R.id.iv_up_score)
                .setImageResource(R.mipmap.aibk_icon_down_score)
            requireView().findViewById<TextView>(R.id.tv_score_change)
                .setTextColor(Color.parseColor("#ee4a4a"))
        }
        // The absolute value is shown because the direction is already given by the icon and
        // colour set above.
        requireView().findViewById<TextView>(R.id.tv_score_change).text =
            abs(overViewInfo.indexAndScoreInfo.scoreChange).toString()
        requireView().findViewById<TextView>(R.id.tv_score_change).setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.tv_full_score).text =
            "满分 ${overViewInfo.indexAndScoreInfo.fullScore}分"
        requireView().findViewById<TextView>(R.id.tv_cognitive_score).text =
            overViewInfo.indexAndScoreInfo.personIndex.toString()
        requireView().findViewById<TextView>(R.id.tv_cognitive_score).setDinBoldTtf()
        // The index change uses only the up or down icon, with no colour change; zero again counts
        // as up.
        if (overViewInfo.indexAndScoreInfo.indexChange >= 0) {
            requireView().findViewById<ImageView>(R.id.iv_index_change)
                .setImageResource(R.mipmap.aibk_icon_up_white)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_index_change)
                .setImageResource(R.mipmap.aibk_icon_down_white)
        }
        requireView().findViewById<TextView>(R.id.tv_index_change).text =
            abs(overViewInfo.indexAndScoreInfo.indexChange).toString()
        requireView().findViewById<TextView>(R.id.tv_index_change).setDinBoldTtf()
        // rankRatio is split: its first character goes to tv_front and the rest to tv_rank. An
        // empty string makes substring(0, 1) throw StringIndexOutOfBoundsException.
        requireView().findViewById<TextView>(R.id.tv_front).text =
            overViewInfo.indexAndScoreInfo.rankRatio.substring(0, 1)
        requireView().findViewById<TextView>(R.id.tv_front).setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.tv_rank).text =
            overViewInfo.indexAndScoreInfo.rankRatio.substring(1, overViewInfo.indexAndScoreInfo.rankRatio.length)
        requireView().findViewById<TextView>(R.id.tv_rank).setDinBoldTtf()
        // Same rule as the index change: 0.0 and above shows the up arrow.
        if (overViewInfo.indexAndScoreInfo.changeRankRatio >= 0.0) {
            requireView().findViewById<ImageView>(R.id.iv_rank_change)
                .setImageResource(R.mipmap.aibk_icon_up_white)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_rank_change)
                .setImageResource(R.mipmap.aibk_icon_down_white)
        }
        // changeRankRatio is treated as a fraction and shown as a whole percentage. For example,
        // -0.125 becomes 0.125, times 100 gives 12.5, and HALF_UP rounds it to "13%".
        // BigDecimal(double) uses the exact binary value of the double.
        requireView().findViewById<TextView>(R.id.tv_rank_change).text =
            "${BigDecimal(abs(overViewInfo.indexAndScoreInfo.changeRankRatio)).multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString()}%"
        requireView().findViewById<TextView>(R.id.tv_rank_change).setDinBoldTtf()
        // The summary counts are written as plain integers, each with the bold number font.
        requireView().findViewById<TextView>(R.id.tv_day).text =
            overViewInfo.stuSummaryAnalysisInfo.usingDays.toString()
        requireView().findViewById<TextView>(R.id.tv_day).setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.tv_answered).text =
            overViewInfo.stuSummaryAnalysisInfo.paperCount.toString()
        requireView().findViewById<TextView>(R.id.tv_answered).setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.tv_klg_num).text =
            overViewInfo.stuSummaryAnalysisInfo.zsdCount.toString()
        requireView().findViewById<TextView>(R.id.tv_klg_num).setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.tv_wrong_num).text =
            overViewInfo.stuSummaryAnalysisInfo.consolidateQuesCount.toString()
        requireView().findViewById<TextView>(R.id.tv_wrong_num).setDinBoldTtf()
        requireView().findViewById<TextView>(R.id.tv_words_num).text =
            overViewInfo.stuSummaryAnalysisInfo.trainNewWords.toString()
        requireView().findViewById<TextView>(R.id.tv_words_num).setDinBoldTtf()
        // A new adapter is made on every load, with the fixed six positions and the latest
        // detailInfo.
        adapter = DiagnosisDetailAdapter(list, overViewInfo.detailInfo)
        // On the first load each row scales and fades in. Later loads set no animation, so
        // refreshed rows appear at once.
        if (isFirst) {
            adapter.isFirst = true
            adapter.adapterAnimation = object : BaseAnimation {
                override fun animators(view: View): Array<Animator> {
                    return arrayOf<Animator>(
                        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
                    )
                }
            }
        } else {
            adapter.isFirst = false
            adapter.adapterAnimation = null
        }
        // Row clicks go to onItemClick, which picks the screen by position.
        adapter.setOnItemClickListener(this)
        // The layout manager is replaced on every load along with the adapter.
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(
            requireContext(),
        )
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }


    /**
     * Reloads only after the first successful load, so coming back from a detail screen refreshes
     * the data quietly. The first load comes only from setLazyLoad.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            initOverView()
        }
    }

    /**
     * 进入到下一级界面，传入相关的知识域参数
     * @param adapter BaseQuickAdapter<*, *>
     * @param view View
     * @param position Int
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The positions match the values in list, so each row index opens one fixed screen, and
        // all of them pass the same zsdArea.
        when (position) {
            0 -> {//词汇能力
                startActivity(
                    Intent(
                        requireContext(),
                        VocabCognitiveActivity::class.java
                    ).putExtra("zsdArea", zsdArea)
                )
            }
            1 -> {//语法能力
                startActivity(
                    Intent(
                        requireContext(),
                        GrammarCognitiveActivity::class.java
                    ).putExtra("zsdArea", zsdArea)
                )
            }
            2 -> {//语言能力
                val tvInfo = view.findViewById<TextView>(R.id.tv_info)
                // Rows 2 and 5 read their own tv_info. When it holds the placeholder text, the
                // click does nothing and no screen opens.
                if (tvInfo.text == "暂无结论")
                    return
                startActivity(
                    Intent(
                        requireContext(),
                        LanguageAbilityActivity::class.java
                    ).putExtra("zsdArea", zsdArea)
                )
            }
            3 -> {//答题特征
                startActivity(
                    Intent(
                        requireContext(),
                        ExerciseTraitActivity::class.java
                    ).putExtra("zsdArea", zsdArea)
                )
            }
            4 -> {//学习耗时
                startActivity(
                    Intent(
                        requireContext(),
                        StudyTimeActivity::class.java
                    ).putExtra("zsdArea", zsdArea)
                )
            }
            5 -> {//学习速度
                val tvInfo = view.findViewById<TextView>(R.id.tv_info)
                // Same placeholder check as row 2, applied to the study speed row.
                if (tvInfo.text == "暂无结论")
                    return
                startActivity(
                    Intent(
                        requireContext(),
                        StudySpeedActivity::class.java
                    ).putExtra("zsdArea", zsdArea)
                )
            }
        }
    }


    /**
     * The base class's lazy-load hook starts the first fetch. That load shows the dialog and plays
     * the entry animations.
     */
    override fun setLazyLoad() {
        initOverView()
    }


}
