/*
 * Binds a sectioned list of exam papers, with section headers and two row layouts sharing one
 * adapter. Headers show a name and an icon picked by layer. Type-0 rows show a paper not yet
 * answered, with progress and a live countdown. Other rows show an answered or overdue paper. Each
 * countdown's CountDownTimer is kept on its PaperViewHolder so a rebind can cancel it, and is also
 * recorded in countDownMap so cancelAllTimers can stop them all at once. All countdowns measure
 * elapsed time from tempTime, which is fixed the first time an unanswered row is bound.
 */
package com.zenreren.znbkxx.homework.adapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkk.base.utils.DateUtil
import com.zenreren.znbkk.base.utils.HtmlUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.TimeUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.bean.PaperSetSection_1v1
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 试卷套列表-试卷适配器（已作答、未作答）
 */
class PaperSetsAdapter_1v1(
    sectionHeadResId: Int,
    data: MutableList<PaperSetSection_1v1?>
) : BaseSectionMultiItemQuickAdapter<PaperSetSection_1v1?, PaperSetsAdapter_1v1.PaperViewHolder>(
    sectionHeadResId,
    data
) {

    // 倒计时 map集合
    private val countDownMap: SparseArray<CountDownTimer?> by lazy { SparseArray() }

    // 试卷未完成筛选时间
    private val tempTime: Long by lazy { System.currentTimeMillis() }

    /**
     * Maps an item's type to its row layout: type 0 uses the answering layout and type 1 the
     * answered layout. convert later branches on the same numbers through helper.itemViewType.
     */
    init {
        addItemType(0, R.layout.item_paper_answering)
        addItemType(1, R.layout.item_paper_answered)
    }

    /**
     * The item must not be null, since item!! throws otherwise. Layers 0 to 3 each get their own
     * icon, and every other layer, including negative values, falls back to the topic icon.
     */
    override fun convertHead(helper: PaperViewHolder, item: PaperSetSection_1v1?) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tv_set_name).text = item!!.header
        when (item.layer) {
            0 -> itemView.findViewById<ImageView>(R.id.iv_head)
                .setImageResource(R.mipmap.icon_paper_section_basic)
            1 -> itemView.findViewById<ImageView>(R.id.iv_head)
                .setImageResource(R.mipmap.icon_paper_section_expand)
            2 -> itemView.findViewById<ImageView>(R.id.iv_head)
                .setImageResource(R.mipmap.icon_paper_section_model)
            3 -> itemView.findViewById<ImageView>(R.id.iv_head)
                .setImageResource(R.mipmap.icon_paper_section_textbook)
            else -> itemView.findViewById<ImageView>(R.id.iv_head)
                .setImageResource(R.mipmap.icon_paper_section_topic)
        }
    }

    /**
     * Both item and item.t must be non-null, because both are dereferenced with !! before any
     * branch. The answered branch depends on state. The unanswered branch sets the placeholder
     * image, progress, countdown, submission stats, state label and button text, in that order.
     */
    override fun convert(helper: PaperViewHolder, item: PaperSetSection_1v1?) {
        val layer: Int = item!!.t.layer
        // These ids, plus cl_paper below, are registered on every bind whichever layout the row
        // uses. The adapter's child-click listener can then tell print, detail and row taps apart
        // by view id.
        helper.addOnClickListener(R.id.ll_print)
        helper.addOnClickListener(R.id.tv_answeredItemShowPaper)

        // 已作答
        val date = Date(item.t!!.submitTime * 1000)
        // submitTime is multiplied by 1000 to give the milliseconds Date expects. The formatted
        // day is computed for every row, though only the scored answered branch shows it.
        val s = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        val itemView = helper.itemView
        when {
            // Any view type other than 0 is bound as an answered row.
            helper.itemViewType != 0 -> {
                helper.addOnClickListener(R.id.cl_paper)
                itemView.findViewById<TextView>(R.id.tv_paperNameAnswered).text = item.t?.paperName
                itemView.findViewById<TextView>(R.id.tv_answeredPeopleAverageScore).text =
                    HtmlUtils.setText(
                        mContext.resources
                            .getString(R.string.paper_average_score, item.t?.averageScore)
                    )
                itemView.findViewById<TextView>(R.id.tv_answeredPeopleHighestScore).text =
                    HtmlUtils.setText(
                        mContext.resources
                            .getString(R.string.paper_highest_score, item.t?.highestScore)
                    )
                itemView.findViewById<TextView>(R.id.tv_answeredItemShowPaper).text = "查看详情"
                // Only states 2 to 5 change the score area here; any other state makes no further
                // changes to these views.
                when (item.t?.state) {
                    // States 2, 3 and 4 are shown alike: the overdue marks and the not-reviewed
                    // label are hidden, the answered image is set, and score, unit and full score
                    // become visible together.
                    2, 3, 4 -> {
                        itemView.findViewById<TextView>(R.id.tv_overdue).visibility =
                            View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_str).visibility = View.INVISIBLE
                        itemView.findViewById<ImageView>(R.id.iv_item_no_answered)
                            .setImageResource(R.mipmap.image_paper_jcfx_answered)
                        itemView.findViewById<TextView>(R.id.tv_notReview).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_stuScore).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_stuScore).text =
                            item.t?.score?.let { ZenrerenUtils.killlingDouble(it) }
                        itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_stuZj).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_stuZj).text = HtmlUtils.setText(
                            mContext.resources.getString(
                                R.string.paper_zj,
                                item.t?.fullScore
                            )
                        )
                        itemView.findViewById<TextView>(R.id.tv_submit_time).text =
                            HtmlUtils.setText(
                                itemView.context
                                    .getString(R.string.paper_submit_time, s)
                            )
                    }
                    // State 5 reverses the visibility of every field that states 2 to 4 set. It
                    // shows "--" in place of a submit day.
                    5 -> {
                        itemView.findViewById<ImageView>(R.id.iv_item_no_answered)
                            .setImageResource(R.mipmap.image_paper_jcfx_overdue)
                        itemView.findViewById<TextView>(R.id.tv_overdue).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_str).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_notReview).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_stuScore).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_unit).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_stuZj).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_submit_time).text =
                            HtmlUtils.setText(
                                itemView.context
                                    .getString(R.string.paper_submit_time, "--")
                            )
                    }
                    else -> {}
                }
            }
            else -> {
                helper.addOnClickListener(R.id.cl_paper)
                // Picks the placeholder image by layer the same way convertHead picks the header
                // icon: 0 to 3 have their own image and anything else gets the topic image.
                when (layer) {
                    0 -> itemView.findViewById<ImageView>(R.id.iv_item_no_answered)
                        .setImageResource(R.mipmap.image_paper_jcfx_never_answered)
                    1 -> itemView.findViewById<ImageView>(R.id.iv_item_no_answered)
                        .setImageResource(R.mipmap.image_paper_tzxl_never_answered)
                    2 -> itemView.findViewById<ImageView>(R.id.iv_item_no_answered)
                        .setImageResource(R.mipmap.image_paper_ctmn_never_answered)
                    3 -> itemView.findViewById<ImageView>(R.id.iv_item_no_answered)
                        .setImageResource(R.mipmap.image_paper_textbook_never_answered)
                    else -> itemView.findViewById<ImageView>(R.id.iv_item_no_answered)
                        .setImageResource(R.mipmap.image_paper_topic_never_answered)
                }
                // 学习进度
                if (item.t?.state == 0) {
                    // State 0 hides the whole progress group, so a paper in that state shows no
                    // percentage.
                    itemView.findViewById<RelativeLayout>(R.id.rl_studyRate).visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.tv_studyRate).visibility = View.INVISIBLE
                    itemView.findViewById<ProgressBar>(R.id.pb_StudyProgress).visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.textView).visibility = View.INVISIBLE
                } else {
                    // The percentage uses integer division and truncates: 3 answered of 8 items
                    // gives 300 / 8 = 37. itemCount must be non-zero or the division throws. The
                    // same expression is evaluated again for the progress bar, so the bar and the
                    // label agree.
                    val progress = item.t?.answerCount?.times(100)?.div(item.t!!.itemCount)
                    val strPercent = progress.toString()
                    itemView.findViewById<RelativeLayout>(R.id.rl_studyRate).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_studyRate).visibility = View.VISIBLE
                    itemView.findViewById<ProgressBar>(R.id.pb_StudyProgress).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.textView).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.tv_studyRate).text = strPercent
                    itemView.findViewById<ProgressBar>(R.id.pb_StudyProgress).progress =
                        item.t?.answerCount?.times(100)?.div(item.t!!.itemCount)!!
                }

                itemView.findViewById<TextView>(R.id.tv_paperNameNoAnswered).text = item.t?.paperName
                val impendingTime: Long
                // The sign of impendingTime tells the two cases apart. With distanceStartTime > 0,
                // it is the time elapsed since tempTime minus that distance in milliseconds, so it
                // is negative before the start. For example, 10 s elapsed with 90 s to go gives
                // 10000 - 90000 = -80000, and the timer then runs for 80 s. Otherwise it is the
                // remaining countDownTime in milliseconds, floored at 0: 3600 s with 60 s elapsed
                // gives 3540000.
                impendingTime = if (item.t!!.distanceStartTime > 0) {
                    val curTime = System.currentTimeMillis()
                    curTime - tempTime - item.t!!.distanceStartTime * 1000L
                } else {
                    val curTime = System.currentTimeMillis()
                    (item.t!!.countDownTime * 1000L - (curTime - tempTime)).coerceAtLeast(0L)
                }

                //防止重复计时
                if (helper.countDownTimer != null) {
                    helper.countDownTimer!!.cancel()
                }
                // Only a non-zero span starts a timer. Math.abs turns the negative before-start
                // value into a duration, and the 1000 ms interval updates the fields about once a
                // second.
                if (Math.abs(impendingTime) > 0) {
                    val finalImpendingTime: Long = impendingTime
                    helper.countDownTimer =
                        object : CountDownTimer(Math.abs(impendingTime), 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                // The layout is chosen from the initial span held in
                                // finalImpendingTime, not from millisUntilFinished, so it stays
                                // fixed for the whole run. When ZenrerenUtils.getDays of the
                                // initial seconds is positive, the fields stay blue with day, hour
                                // and minute units even after less time remains. Otherwise they
                                // are yellow with hour, minute and second units.
                                if (ZenrerenUtils.getDays(Math.abs(finalImpendingTime) / 1000) > 0) {
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                                        .setBackgroundResource(R.drawable.background_blue_radius)
                                    // Each field is computed from the whole seconds left,
                                    // millisUntilFinished / 1000, and then formatted by
                                    // TimeUtils.timeFormat.
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1).text =
                                        TimeUtils.timeFormat(
                                            ZenrerenUtils.getDays(millisUntilFinished / 1000)
                                        )
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text = "天"
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                                        .setBackgroundResource(R.drawable.background_blue_radius)
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2).text =
                                        TimeUtils.timeFormat(
                                            ZenrerenUtils.getHours(millisUntilFinished / 1000)
                                        )
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text = "时"
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                                        .setBackgroundResource(R.drawable.background_blue_radius)
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3).text =
                                        TimeUtils.timeFormat(
                                            ZenrerenUtils.getMins(millisUntilFinished / 1000)
                                        )
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text = "分"
                                } else {
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                                        .setBackgroundResource(R.drawable.background_yellow_radius)
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1).text =
                                        TimeUtils.timeFormat(
                                            ZenrerenUtils.getHours(millisUntilFinished / 1000)
                                        )
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text = "时"
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                                        .setBackgroundResource(R.drawable.background_yellow_radius)
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2).text =
                                        TimeUtils.timeFormat(
                                            ZenrerenUtils.getMins(millisUntilFinished / 1000)
                                        )
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text = "分"
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                                        .setBackgroundResource(R.drawable.background_yellow_radius)
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3).text =
                                        TimeUtils.timeFormat(
                                            ZenrerenUtils.getSeconds(millisUntilFinished / 1000)
                                        )
                                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text = "秒"
                                }
                            }

                            // When the span runs out, the three fields turn gray and read 00 with
                            // hour, minute and second units, whichever layout the ticks used. This
                            // matches the end state the zero-span branch sets below.
                            override fun onFinish() {
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                                    .setBackgroundResource(R.drawable.background_gray_radius)
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                                    .setBackgroundResource(R.drawable.background_gray_radius)
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                                    .setBackgroundResource(R.drawable.background_gray_radius)
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1).text = "00"
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text = "时"
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2).text = "00"
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text = "分"
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3).text = "00"
                                itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text = "秒"
                            }
                        }
                    // The timer starts before it is recorded. The map key is the hash code of this
                    // row's first number view, so rebinding the same holder replaces its earlier
                    // entry instead of adding another.
                    helper.countDownTimer!!.start()
                    countDownMap.put(
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1).hashCode(),
                        helper.countDownTimer
                    )
                } else {
                    // Reached when the remaining countDownTime has been floored to 0, or when
                    // elapsed time exactly equals the start distance. No timer is created, so the
                    // holder still refers to the one cancelled above.
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                        .setBackgroundResource(R.drawable.background_gray_radius)
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                        .setBackgroundResource(R.drawable.background_gray_radius)
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                        .setBackgroundResource(R.drawable.background_gray_radius)
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber1).text = "00"
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text = "时"
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber2).text = "00"
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text = "分"
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredNumber3).text = "00"
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text = "秒"
                }

                // 提交人次
                itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).text =
                    HtmlUtils.setText(
                        mContext.resources
                            .getString(
                                R.string.paper_submit_peopele_times,
                                item.t?.submitCount,
                                item.t?.stuCount
                            )
                    )
                // 最高分
                itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).text =
                    HtmlUtils.setText(
                        mContext.resources
                            .getString(R.string.paper_highest_score, item.t?.highestScore)
                    )
                //----------------------------试卷状态------------------------
                if (item.t?.state == 0) {
                    // For state 0, startTime is parsed as a yyyy-MM-dd HH:mm:ss string and
                    // compared with DateUtil.curTimeLong. This wall-clock test, not
                    // distanceStartTime, decides whether the label reads time-to-start or
                    // time-to-end. Before the start the stats and button are hidden; once started
                    // they are shown with the start-answering text.
                    val timeStart = DateUtil.getStringToDate(
                        item.t!!.startTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    val curTime = DateUtil.curTimeLong
                    if (timeStart > curTime) {
                        itemView.findViewById<TextView>(R.id.tv_time).text = "距离开始:"
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).visibility =
                            View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).visibility =
                            View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).visibility =
                            View.INVISIBLE
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_time).text = "距离结束:"
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).visibility =
                            View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).text = "开始作答"
                    }
                } else {
                    // Any non-zero state has already begun, so it always counts toward the end.
                    // The stats and button are always shown here.
                    itemView.findViewById<TextView>(R.id.tv_time).text = "距离结束:"
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).visibility =
                        View.VISIBLE
                    // Non-zero states get the continue-answering text, while a started state-0
                    // paper gets start-answering.
                    itemView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).text = "继续作答"
                }
            }
        }
    }

    /**
     * Cancels every row's countdown. The owner calls it when the list's view is destroyed, so no
     * timer keeps ticking on the old rows.
     */
    fun cancelAllTimers() {
        // Walks every recorded timer by index. Cancelled entries stay in the map, and a null value
        // is skipped by the safe call.
        for (i in 0 until countDownMap.size()) {
            countDownMap.valueAt(i)?.cancel()
        }
    }

    /**
     * Carries the timer that drives this row's countdown fields, so the next convert on the same
     * holder can cancel it before starting another. It stays null until an unanswered row with a
     * non-zero span is bound.
     */
    class PaperViewHolder(view: View) : BaseViewHolder(view) {
        var countDownTimer: CountDownTimer? = null
    }

}
