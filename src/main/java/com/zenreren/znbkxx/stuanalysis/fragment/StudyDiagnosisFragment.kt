/*
 * Loads a student diagnosis overview for the area held in zsdArea and renders it as score, index
 * and rank figures, summary counts, a six-row detail list and a five-axis radar chart. The first
 * request comes through setLazyLoad, with a loading dialog. On success initDiagnosis fills the
 * views, and initAnimation plays a staggered entrance animation once, on the first success only,
 * before isFirst is cleared. From then on, onResume repeats the request and refreshes the views
 * silently. Taps on list rows and on the rank icon open detail activities, each given zsdArea as
 * the "zsdArea" extra.
 */
package com.zenreren.znbkxx.stuanalysis.fragment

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.tu.loadingdialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.DetailInfo
import com.zenreren.znbkk.base.bean.StuRzzdOverviewInfo_C
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ZenrerenAnimUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.setCoolBlackTtf
import com.zenreren.znbkk.base.utils.setDinBoldTtf
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.view.CirclePercentBar
import com.zenreren.znbkxx.stuanalysis.R
import com.zenreren.znbkxx.stuanalysis.activity.ExerciseTraitActivity
import com.zenreren.znbkxx.stuanalysis.activity.GrammarCognitiveActivity
import com.zenreren.znbkxx.stuanalysis.activity.HistoryScoreTrailActivity
import com.zenreren.znbkxx.stuanalysis.activity.LanguageAbilityActivity
import com.zenreren.znbkxx.stuanalysis.activity.StudySpeedActivity
import com.zenreren.znbkxx.stuanalysis.activity.StudyTimeActivity
import com.zenreren.znbkxx.stuanalysis.activity.VocabCognitiveActivity
import com.zenreren.znbkxx.stuanalysis.adapter.DiagnosisDetailAdapter

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own click listener for both the iv_rank image (registered in initView) and the
 * detail adapter (registered in initDiagnosis).
 */
class StudyDiagnosisFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    companion object {
        fun newInstance(): BaseFragment = StudyDiagnosisFragment()
    }

    /**
     * Replaced by a new adapter on every successful load, so it is only initialised after the
     * first response arrives.
     */
    private lateinit var adapter: DiagnosisDetailAdapter

    /**
     * Stays true until the first request succeeds; while true, onResume does not reload, and the
     * loading dialog and entrance animation are reserved for that first success.
     */
    var isFirst = true

    /**
     * Six row positions handed to the adapter; onItemClick maps each of positions 0 to 5 to a
     * detail activity.
     */
    private val list: List<Int> = listOf(0, 1, 2, 3, 4, 5)
    /**
     * Sent with every overview request and forwarded unchanged to every activity this class
     * starts; it is not reassigned anywhere in this class.
     */
    private var zsdArea = "C"

    private val mViewModel: MarkViewModel by viewModel()

    /**
     * Five axis labels matched by index to the five radar entries that initRadarChart adds, so the
     * two lists must keep the same order.
     */
    private val xLabels = arrayListOf("词汇能力", "语法能力", "语言能力", "做题正确率", "知识掌握速度")

    /**
     * Reused across loads and cleared before refilling, so repeated responses replace the plot
     * instead of appending points.
     */
    private val radarEntries = ArrayList<RadarEntry>()

    /**
     * Created on first use, which needs an attached context; the user can cancel it with back or
     * by touching outside it.
     */
    private val loading: LoadingDialog by lazy {
        LoadingDialog.Builder(requireContext())
            .setMessage("正在获取学情诊断...")
            .setCancelable(true)
            .setCancelOutside(true)
            .create()
    }

    override fun createLayout(): Int = R.layout.fmt_stu_analysis

    /**
     * Besides setting the title text and font, routes taps on iv_rank to onClick.
     */
    override fun initView(view: View) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "学情诊断"
        requireView().findViewById<TextView>(R.id.tv_title).setCoolBlackTtf()
        requireView().findViewById<ImageView>(R.id.iv_rank).setOnClickListener(this)
    }

    /**
     * 请求学情诊断概况
     */
    private fun initOverView() {
        // Only the first load shows the dialog; reloads triggered from onResume update the views
        // without it.
        if (isFirst) {
            loading.show()
        }
        // The subscription is bound to this fragment through bindLifeCycle; success and error both
        // close the dialog.
        mViewModel.getStuRzzdOverview_C(zsdArea)
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                // Also runs on silent reloads, where the dialog was never shown.
                loading.dismiss()
                initDiagnosis(it.data)

                //首次进入时播放入场动画
                if (isFirst) {
                    // Runs after initDiagnosis, so the count-up animators overwrite the texts that
                    // initDiagnosis just set and finish on the received numbers.
                    initAnimation(it.data)
                    isFirst = false
                }

                // Rebuilt on every success, so reloads also redraw the chart and replay its
                // animateY.
                initRadarChart(it.data.detailInfo)
            }, {
                loading.dismiss()
                // On failure the views keep their previous content and the error message is shown
                // as a short toast.
                ZenrerenUtils.showShort(requireContext(), it.message)
            })

    }

    /**
     * Walks the direct children of cl and splits them into two groups by id. The score block flips
     * from rotationX 90 to 0 and fades in at once over 750 ms. The other views slide up 400 px and
     * fade in, row by row, 100 ms apart. Views in neither group are left untouched.
     */
    private fun initAnimation(data: StuRzzdOverviewInfo_C) {
        val cl = requireView().findViewById<ViewGroup>(R.id.cl)
        repeat(cl.childCount) {
            val v = cl.getChildAt(it)
            if (v.id == R.id.cb || v.id == R.id.iv_round_bg || v.id == R.id.tv_score || v.id == R.id.iv_up_score || v.id == R.id.tv_score_change || v.id == R.id.textView9 || v.id == R.id.tv_full_score) {
                ObjectAnimator.ofFloat(
                    v,
                    "rotationX",
                    90f,
                    0f
                ).apply {

                    duration = 750L
                    interpolator = AccelerateInterpolator()
                }.start()
                ObjectAnimator.ofFloat(
                    v,
                    "alpha",
                    0f,
                    1f
                ).apply {

                    duration = 750L
                    interpolator = AccelerateInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator) {
                            // When the fade of the round background ends, the circle bar fills to
                            // personScore * 100f / fullScore; for example 90 of 150 gives 60.0
                            // with the "%" suffix.
                            if (v.id == R.id.iv_round_bg) {
                                requireView().findViewById<CirclePercentBar>(R.id.cb).setPercentData(
                                    data.indexAndScoreInfo.personScore * 100f / data.indexAndScoreInfo.fullScore,
                                    "%",
                                    DecelerateInterpolator()
                                )
                            }
                        }
                    })
                }.start()
                // Starts after the 750 ms flip, then counts from 0 to the target over another 750
                // ms; ofInt makes animatedValue an Int, so the cast holds.
                if (v.id == R.id.tv_score || v.id == R.id.tv_score_change) {
                    ValueAnimator.ofInt(
                        0,
                        if (v.id == R.id.tv_score) data.indexAndScoreInfo.personScore else data.indexAndScoreInfo.scoreChange
                    ).apply {
                        startDelay = 750L
                        duration = 750L
                        addUpdateListener {
                            (v as TextView).text = (it.animatedValue as Int).toString()
                        }
                    }.start()
                }

                // Started together with the flip and fade for every view in the score group.
                ZenrerenAnimUtils.startScaleBigAnim(requireContext(), v)
            } else if (v.id == R.id.imageView48 || v.id == R.id.tv_cognitive_score || v.id == R.id.iv_index_change || v.id == R.id.tv_index_change || v.id == R.id.textView18 || v.id == R.id.imageView56 || v.id == R.id.tv_rank || v.id == R.id.iv_rank_change || v.id == R.id.tv_rank_change || v.id == R.id.textView19 || v.id == R.id.imageView59 || v.id == R.id.tv_day || v.id == R.id.textView89 || v.id == R.id.textView83 || v.id == R.id.imageView60 || v.id == R.id.tv_answered || v.id == R.id.textView114 || v.id == R.id.textView84 || v.id == R.id.imageView61 || v.id == R.id.tv_klg_num || v.id == R.id.textView5 || v.id == R.id.textView115 || v.id == R.id.imageView62 || v.id == R.id.tv_wrong_num || v.id == R.id.textView120 || v.id == R.id.textView119 || v.id == R.id.imageView63 || v.id == R.id.tv_words_num || v.id == R.id.textView6 || v.id == R.id.textView7 || v.id == R.id.view_hint || v.id == R.id.textView117 || v.id == R.id.rc) {
                // The radar chart is excluded from the slide and only fades in; its plot is
                // animated separately by initRadarChart.
                if (v.id != R.id.rc)
                    ObjectAnimator.ofFloat(v, "translationY", 400f, 0f)
                        .apply {
                            duration = 750L
                            // Slide delays step by 100 ms per row: the index and rank row starts
                            // at 750, tv_day at 850, up to tv_words_num and the hint at 1250.
                            startDelay = when (v.id) {
                                R.id.imageView48, R.id.tv_cognitive_score, R.id.iv_index_change, R.id.tv_index_change, R.id.textView18, R.id.imageView56, R.id.tv_rank, R.id.iv_rank_change, R.id.tv_rank_change, R.id.textView19 -> 750L
                                R.id.imageView59, R.id.tv_day, R.id.textView89, R.id.textView83 -> 850L
                                R.id.imageView60, R.id.tv_answered, R.id.textView114, R.id.textView84 -> 950L
                                R.id.imageView61, R.id.tv_klg_num, R.id.textView5, R.id.textView115 -> 1050L
                                R.id.imageView62, R.id.tv_wrong_num, R.id.textView120, R.id.textView119 -> 1150L
                                R.id.imageView63, R.id.tv_words_num, R.id.textView6, R.id.textView7, R.id.view_hint, R.id.textView117 -> 1250L
                                else -> 1350L
                            }
                            interpolator = AccelerateInterpolator()
                        }.start()
                ObjectAnimator.ofFloat(
                    v,
                    "alpha",
                    0f,
                    1f
                ).apply {

                    duration = 750L
                    // Fade delays differ from slide delays: the index and rank views start fading
                    // at 850 (textView19 falls to else and fades at 750), and rc fades at 1350,
                    // the same delay initRadarChart uses before animateY.
                    startDelay = when (v.id) {
                        R.id.imageView48, R.id.tv_cognitive_score, R.id.iv_index_change, R.id.tv_index_change, R.id.textView18, R.id.imageView56, R.id.tv_rank, R.id.iv_rank_change, R.id.tv_rank_change, R.id.imageView59, R.id.tv_day, R.id.textView89, R.id.textView83 -> 850L
                        R.id.imageView60, R.id.tv_answered, R.id.textView114, R.id.textView84 -> 950L
                        R.id.imageView61, R.id.tv_klg_num, R.id.textView5, R.id.textView115 -> 1050L
                        R.id.imageView62, R.id.tv_wrong_num, R.id.textView120, R.id.textView119 -> 1150L
                        R.id.imageView63, R.id.tv_words_num, R.id.textView6, R.id.textView7, R.id.view_hint, R.id.textView117 -> 1250L
                        R.id.rc -> 1350L
                        else -> 750L
                    }
                    interpolator = AccelerateInterpolator()
                }.start()

            }

        }
    }

    /**
     * Configures a fixed radar chart: no rotation, legend, description or tap highlight, with
     * light grey web lines. It then plots the five star values from detailInfo as one filled blue
     * data set.
     */
    private fun initRadarChart(detailInfo: DetailInfo) {
        requireView().findViewById<RadarChart>(R.id.rc).apply {
            isRotationEnabled = false
            legend.isEnabled = false
            description.isEnabled = false
            webColor = Color.parseColor("#e6e6e6")
            webColorInner = Color.parseColor("#e6e6e6")
            xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
            // The x range 0 to 5 spans the five indexed labels drawn by IndexAxisValueFormatter.
            xAxis.axisMaximum = 5f
            xAxis.axisMinimum = 0f
            xAxis.textSize = 12f
            yAxis.axisMinimum = 0f
            // Stars are drawn against a 0 to 4 scale with its labels hidden; for example a
            // vocaStar of 3 reaches three quarters of the way to the outer web.
            yAxis.axisMaximum = 4f
            yAxis.labelCount = 4
            yAxis.setDrawLabels(false)
            yAxis.setDrawTopYLabelEntry(false)
            radarEntries.clear()
            // Each point carries the same circle drawable as its icon; entries are added in
            // xLabels order.
            radarEntries.add(RadarEntry(detailInfo.vocaStar).apply {
                icon = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.aibk_bg_radarchart_circle,
                    null
                )
            }) // 词汇星
            isHighlightPerTapEnabled = false
            radarEntries.add(RadarEntry(detailInfo.grammerStar).apply {
                icon = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.aibk_bg_radarchart_circle,
                    null
                )
            }) // 语法星
            radarEntries.add(RadarEntry(detailInfo.languageStar).apply {
                icon = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.aibk_bg_radarchart_circle,
                    null
                )
            }) // 语言星
            radarEntries.add(RadarEntry(detailInfo.exerciseTraitStar).apply {
                icon = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.aibk_bg_radarchart_circle,
                    null
                )
            }) // 做题特点
            radarEntries.add(RadarEntry(detailInfo.studySpeedStar).apply {
                icon = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.aibk_bg_radarchart_circle,
                    null
                )
            }) // 学习速度
            // The label stays empty because the legend is disabled.
            val radarDataSet = RadarDataSet(radarEntries, "")
            radarDataSet.setDrawValues(false)
            radarDataSet.setDrawFilled(true)
            // Fill alpha is 40 out of 255, which keeps the web visible under the blue area.
            radarDataSet.fillAlpha = 40

            radarDataSet.color = Color.parseColor("#0077ff")
            radarDataSet.fillColor = Color.parseColor("#0077ff")
            // Setting data replaces any previous data set; the delayed animateY(1000) then grows
            // the plot once the 1350 ms fade of rc has begun.
            data = RadarData(radarDataSet)
            //动画
            Handler().postDelayed({ animateY(1000) }, 1350L)
        }
    }

    /**
     * 网络请求回调,展示[StuRzzdOverviewInfo_C]数据
     */
    private fun initDiagnosis(overViewInfo: StuRzzdOverviewInfo_C) {

        // Writes every overview figure into its view and then rebuilds the detail list, so it is
        // safe to call on each reload.
        requireView().findViewById<TextView>(R.id.tv_score).apply {
            text = overViewInfo.indexAndScoreInfo.personScore.toString()
            setDinBoldTtf()
        }
        //分数浮动
        if (overViewInfo.indexAndScoreInfo.scoreChange >= 0) {
            // Zero counts as up: a change of 0 or more gets the green up icon, and a negative
            // change gets the red down icon.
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
        // Only the magnitude is shown, with the sign carried by the icon and colour; for example
        // -5 appears as a red "5".
        requireView().findViewById<TextView>(R.id.tv_score_change).apply {
            text = abs(overViewInfo.indexAndScoreInfo.scoreChange).toString()
            setDinBoldTtf()
        }

        // For example, a fullScore of 150 is shown as "满分 150分".
        requireView().findViewById<TextView>(R.id.tv_full_score).text =
            "满分 " + overViewInfo.indexAndScoreInfo.fullScore + "分"

        //认知分数值
        requireView().findViewById<TextView>(R.id.tv_cognitive_score).apply {
            text = overViewInfo.indexAndScoreInfo.personIndex.toString()
            setDinBoldTtf()
        }
        //认知分数浮动
        if (overViewInfo.indexAndScoreInfo.indexChange >= 0) {
            // Same sign rule as the score change, using the white up and down icons.
            requireView().findViewById<ImageView>(R.id.iv_index_change)
                .setImageResource(R.mipmap.aibk_icon_up_white)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_index_change)
                .setImageResource(R.mipmap.aibk_icon_down_white)
        }
        requireView().findViewById<TextView>(R.id.tv_index_change).apply {
            text = abs(overViewInfo.indexAndScoreInfo.indexChange).toString()
            setDinBoldTtf()
        }

        //排名比例
        requireView().findViewById<TextView>(R.id.tv_rank).apply {
            // The ratio is scaled by 100 and rounded half up to a whole number; for example 0.1234
            // becomes 12.34, shown as "12%".
            text = BigDecimal(overViewInfo.indexAndScoreInfo.rankRatio).multiply(
                BigDecimal(100)
            ).setScale(0, RoundingMode.HALF_UP).toPlainString() + "%"
            setDinBoldTtf()
        }

        //排名浮动
        if (overViewInfo.indexAndScoreInfo.changeRankRatio >= 0) {
            requireView().findViewById<ImageView>(R.id.iv_rank_change)
                .setImageResource(R.mipmap.aibk_icon_up_white)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_rank_change)
                .setImageResource(R.mipmap.aibk_icon_down_white)
        }
        requireView().findViewById<TextView>(R.id.tv_rank_change).apply {
            // The magnitude is formatted the same way as rankRatio, and the sign is shown only by
            // the iv_rank_change icon.
            text = BigDecimal(abs(overViewInfo.indexAndScoreInfo.changeRankRatio)).multiply(
                BigDecimal(100)
            ).setScale(0, RoundingMode.HALF_UP).toPlainString() + "%"
            setDinBoldTtf()
        }

        requireView().findViewById<TextView>(R.id.tv_day).apply {
            // The summary counts below are shown as plain integers with no unit or formatting.
            text = overViewInfo.stuSummaryAnalysisInfo.usingDays.toString()
            setDinBoldTtf()
        }

        requireView().findViewById<TextView>(R.id.tv_answered).apply {
            text = overViewInfo.stuSummaryAnalysisInfo.paperCount.toString()
            setDinBoldTtf()
        }

        requireView().findViewById<TextView>(R.id.tv_klg_num).apply {
            text = overViewInfo.stuSummaryAnalysisInfo.zsdCount.toString()
            setDinBoldTtf()
        }

        requireView().findViewById<TextView>(R.id.tv_wrong_num).apply {
            text = overViewInfo.stuSummaryAnalysisInfo.consolidateQuesCount.toString()
            setDinBoldTtf()
        }
        requireView().findViewById<TextView>(R.id.tv_words_num).apply {
            text = overViewInfo.stuSummaryAnalysisInfo.trainNewWords.toString()
            setDinBoldTtf()
        }

        //诊断详情列表
        adapter = DiagnosisDetailAdapter(list, overViewInfo.detailInfo).apply {
            // Rows slide in from the bottom when first shown, and taps come back to onItemClick.
            openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)

            setOnItemClickListener(this@StudyDiagnosisFragment)
        }

        // The list gets a fresh vertical layout manager and the newly built adapter on each load.
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StudyDiagnosisFragment.adapter
        }
    }

    override fun onResume() {
        // The first load comes from setLazyLoad; only after it has succeeded does each resume, for
        // example returning from a detail activity, fetch fresh data.
        super.onResume()
        if (!isFirst)
            initOverView()
    }

    /**
     * Position selects the target activity. Rows 2 and 5 return without navigating when their
     * tv_info text is exactly "暂无结论". Every launch carries zsdArea.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent()
        when (position) {
            0 -> intent.setClass(requireContext(), VocabCognitiveActivity::class.java)
            1 -> intent.setClass(requireContext(), GrammarCognitiveActivity::class.java)
            2 -> {
                // The row's own tv_info text decides whether this item can be opened.
                if (view?.findViewById<TextView>(R.id.tv_info)!!.text == "暂无结论") return
                intent.setClass(requireContext(), LanguageAbilityActivity::class.java)
            }
            3 -> intent.setClass(requireContext(), ExerciseTraitActivity::class.java)
            4 -> intent.setClass(requireContext(), StudyTimeActivity::class.java)
            5 -> {
                if (view?.findViewById<TextView>(R.id.tv_info)!!.text == "暂无结论") return
                intent.setClass(requireContext(), StudySpeedActivity::class.java)
            }
        }
        intent.putExtra(
            "zsdArea",
            zsdArea
        )
        startActivity(intent)
    }

    /**
     * Entry point of the first overview request, which shows the loading dialog because isFirst is
     * still true.
     */
    override fun setLazyLoad() {
        initOverView()
    }

    /**
     * Only iv_rank is registered with this listener, so any click here opens the score history for
     * the current zsdArea.
     */
    override fun onClick(v: View?) {
        startActivity(
            Intent(
                requireContext(),
                HistoryScoreTrailActivity::class.java
            ).putExtra("zsdArea", zsdArea)
        )
    }

}
