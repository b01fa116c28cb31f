/*
 * Fills a two-layout paper list. Items of view type 0 get a card for a paper still to be answered,
 * with a study-progress bar, a two-style name and a live countdown. Type 1 items get a card for an
 * answered paper, with scores and a state-dependent badge. Because holders are recycled, convert
 * rewrites the views it touches on every bind and cancels any countdown the holder already carries
 * before starting a new one. PaperViewHolder owns that running timer and pauses it while its row
 * is off the window; each new timer is also put into countDownMap.
 */
package com.zenreren.znbkxx.homework.adapter

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenreren.znbkk.base.bean.SearchPaper
import com.zenreren.znbkk.base.utils.DateUtil
import com.zenreren.znbkk.base.utils.HtmlUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.TimeUtils
import com.zenreren.znbkxx.homework.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 显示试卷
 */
class PaperListAdapter_1v1(data: MutableList<SearchPaper>) :
    BaseMultiItemQuickAdapter<SearchPaper, PaperListAdapter_1v1.PaperViewHolder>(data) {

    init {
        // BaseMultiItemQuickAdapter inflates item_paper_answering for items whose type is 0 and
        // item_paper_answered for type 1; no other type gets a layout here.
        addItemType(0, R.layout.item_paper_answering)
        addItemType(1, R.layout.item_paper_answered)
    }

    //key：倒计时组件textView的hashCode,value:倒计时组件CountDownTimer
    private val countDownMap: SparseArray<CountDownTimer> by lazy {
        // The map is keyed by the hash code of the card's first countdown number view and is
        // created on first use. Calling put() with a key already present replaces the earlier
        // timer, so a recycled card keeps only the entry for its latest timer.
        SparseArray<CountDownTimer>()
    }

    /**
     * Binds one item to a holder, and the item must not be null because the !! throws otherwise.
     * The values both layouts share are computed first: the click targets, the formatted submit
     * date and the combined name. The branch on itemViewType then fills the matching layout.
     */
    override fun convert(helper: PaperViewHolder, item: SearchPaper?) {
        val layer: Int = item!!.layer
        helper.addOnClickListener(R.id.ll_print)
        helper.addOnClickListener(R.id.tv_answeredItemShowPaper)
        // submitTime is in seconds, and multiplying by 1000 gives the milliseconds Date expects
        // before it is formatted as year-month-day. Only the answered layout with state 2, 3 or 4
        // shows this string.
        val paperTime = item.submitTime * 1000L
        val paperTimeDate: Date = Date(paperTime)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val paperTimeString = format.format(paperTimeDate)
        // For example, paperName "Math" and setName "A" give "Math（A）". The span code below splits
        // the name at the full-width "（" added here.
        val paperNameString = item.paperName + "（" + item.setName + "）"
        val paperView = helper.itemView
        if (helper.itemViewType == 0) {
            // Both full-score labels get the same value; they differ only in the colon used.
            paperView.findViewById<TextView>(R.id.tv_answering_full).text =
                "满分：" + item.fullScore + "分"
            paperView.findViewById<TextView>(R.id.tv_full_score).text =
                "满分:" + item.fullScore + "分"
            helper.addOnClickListener(R.id.cl_paper)

            // Picks the badge image by layer. Values 0, 1, 2, 3 and 9 each have their own image,
            // and every other value, 8 included, uses the topic image.
            when (layer) {
                0 -> paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                    .setImageResource(R.mipmap.image_paper_jcfx_never_answered)
                1 -> paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                    .setImageResource(R.mipmap.image_paper_tzxl_never_answered)
                2 -> paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                    .setImageResource(R.mipmap.image_paper_ctmn_never_answered)
                3 -> paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                    .setImageResource(R.mipmap.image_paper_textbook_never_answered)
                9 -> paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                    .setImageResource(R.mipmap.image_paper_cntfd_never_answered)
                else -> paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                    .setImageResource(R.mipmap.image_paper_topic_never_answered)
            }


            // State 0 hides the progress block. The rate views use INVISIBLE and keep their space,
            // while the progress bar uses GONE and takes none.
            if (item.state == 0) {
                paperView.findViewById<RelativeLayout>(R.id.rl_studyRate)
                    .setVisibility(View.INVISIBLE)
                paperView.findViewById<TextView>(R.id.tv_studyRate).visibility = View.INVISIBLE
                paperView.findViewById<ProgressBar>(R.id.pb_StudyProgress)
                    .setVisibility(View.GONE)
                paperView.findViewById<TextView>(R.id.textView).visibility = View.INVISIBLE
            } else {
                // Integer division truncates here. For example, answerCount 3 of itemCount 8 gives
                // 300 / 8 = 37, which is shown as "37" and also set as the bar progress below.
                val studyRate = (item.answerCount * 100 / item.itemCount).toString()
                paperView.findViewById<RelativeLayout>(R.id.rl_studyRate).visibility = View.VISIBLE
                paperView.findViewById<TextView>(R.id.tv_studyRate).visibility = View.VISIBLE
                paperView.findViewById<ProgressBar>(R.id.pb_StudyProgress).visibility =
                    View.VISIBLE
                paperView.findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
                paperView.findViewById<TextView>(R.id.tv_studyRate).text = studyRate
                paperView.findViewById<ProgressBar>(R.id.pb_StudyProgress)
                    .setProgress((item.answerCount * 100 / item.itemCount))
            }

            // paperNameString always contains "（", so lastIndexOf never returns -1; if setName
            // itself holds a "（", the split falls at that later one. With "Math（A）" the split
            // index is 4: characters 0 to 3 get #333333 at 15 dip, and characters 4 to 6 get
            // #777777 at 13 dip.
            var notAnswered = SpannableString(paperNameString)
            notAnswered.setSpan(  //设置颜色
                ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                paperNameString.lastIndexOf("（"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            notAnswered.setSpan(  //设置字体大小
                AbsoluteSizeSpan(15, true),
                0,
                paperNameString.lastIndexOf("（"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            notAnswered.setSpan(  //设置颜色
                ForegroundColorSpan(Color.parseColor("#777777")),
                paperNameString.lastIndexOf("（"),
                notAnswered.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            notAnswered.setSpan(  //设置字体大小
                AbsoluteSizeSpan(13, true),
                paperNameString.lastIndexOf("（"),
                notAnswered.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            paperView.findViewById<TextView>(R.id.tv_paperNameNoAnswered).text = notAnswered

            // 计时器代码
            val timmer = (if (item.distanceStartTime > 0) {
                // A positive time-until-start wins; otherwise countDownTime is used. Either value
                // is in seconds and becomes milliseconds. For example, distanceStartTime 0 and
                // countDownTime 90 give 90000.
                item.distanceStartTime
            } else {
                item.countDownTime
            }) * 1000L

            // A recycled holder may still carry another item's timer, which ticks into these same
            // views. Cancelling and clearing it first stops that old timer from overwriting this
            // item's countdown.
            helper.countDownTimer?.cancel()
            helper.countDownTimer = null
            // Because of Math.abs, a negative source value still counts down its magnitude. Only
            // exactly zero takes the static "00" branch below.
            if (Math.abs(timmer) > 0) {
                // The timer ticks once per second for the whole duration.
                var countDownTimer = object : CountDownTimer(Math.abs(timmer), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The layout is chosen from the starting duration, not the remaining time.
                        // A timer that began with at least one whole day keeps the day/hour/minute
                        // layout on blue backgrounds on every tick. Shorter starting durations use
                        // hour/minute/second on yellow.
                        val days = ZenrerenUtils.getDays(Math.abs(timmer) / 1000)
                        if (Integer.valueOf(days) > 0) {
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                                .setBackgroundResource(R.drawable.background_blue_radius)
                            // Each number is derived from the remaining whole seconds
                            // (millisUntilFinished / 1000) and then passed through
                            // TimeUtils.timeFormat.
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                                .text = TimeUtils.timeFormat(ZenrerenUtils.getDays(millisUntilFinished / 1000))
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text =
                                "天"
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                                .setBackgroundResource(R.drawable.background_blue_radius)
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                                .text = TimeUtils.timeFormat(ZenrerenUtils.getHours(millisUntilFinished / 1000))
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text =
                                "时"

                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                                .setBackgroundResource(R.drawable.background_blue_radius)
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                                .text = TimeUtils.timeFormat((ZenrerenUtils.getMins(millisUntilFinished / 1000)))
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text =
                                "分"
                        } else {
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                                .setBackgroundResource(R.drawable.background_yellow_radius)
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                                .text = TimeUtils.timeFormat(ZenrerenUtils.getHours(millisUntilFinished / 1000))
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text =
                                "时"
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                                .setBackgroundResource(R.drawable.background_yellow_radius)
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                                .text = TimeUtils.timeFormat((ZenrerenUtils.getMins(millisUntilFinished / 1000)))
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text =
                                "分"

                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                                .setBackgroundResource(R.drawable.background_yellow_radius)
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                                .text = TimeUtils.timeFormat((ZenrerenUtils.getSeconds(millisUntilFinished / 1000)))
                            paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text =
                                "秒"
                        }
                    }

                    override fun onFinish() {
                        // The holder's reference is cleared only if it still points to this timer.
                        // That way a finished old timer cannot null out a newer one set by a later
                        // bind.
                        if (helper.countDownTimer === this) helper.countDownTimer = null
                        // The finished display matches the zero-duration branch: gray backgrounds
                        // showing 00 时 00 分 00 秒.
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                            .setBackgroundResource(R.drawable.background_gray_radius)
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                            .setBackgroundResource(R.drawable.background_gray_radius)
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                            .setBackgroundResource(R.drawable.background_gray_radius)

                        paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                            .text = "00"
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text =
                            "时"
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                            .text = "00"
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text =
                            "分"
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                            .text = "00"
                        paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text =
                            "秒"
                    }
                }
                // The holder keeps this timer so a later bind or a detach can cancel it. The map
                // receives the same timer under the card's first number view.
                countDownTimer.start()
                helper.countDownTimer = countDownTimer
                countDownMap.put(paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1).hashCode(), countDownTimer)
            } else {
                // With zero duration no timer runs. The holder's reference was already cleared
                // above, so attach and detach events do nothing for this card.
                paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1)
                    .setBackgroundResource(R.drawable.background_gray_radius)
                paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2)
                    .setBackgroundResource(R.drawable.background_gray_radius)
                paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3)
                    .setBackgroundResource(R.drawable.background_gray_radius)
                paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber1).text =
                    "00"
                paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit1).text = "时"
                paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber2).text =
                    "00"
                paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit2).text =
                    "分"
                paperView.findViewById<TextView>(R.id.tv_noAnsweredNumber3).text =
                    "00"
                paperView.findViewById<TextView>(R.id.tv_noAnsweredUnit3).text =
                    "秒"

            }
            // The submit count over the student count and the highest score are filled into string
            // resources. Each result goes through HtmlUtils.setText before the view shows it.
            paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).text =
                HtmlUtils.setText(mContext.resources.getString(R.string.paper_submit_peopele_times,item.submitCount, item.stuCount))
            paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).text =
                HtmlUtils.setText(mContext.resources.getString(R.string.paper_highest_score, item.highestScore))
            // For state 0, the label and the visibility of the stats depend on whether startTime,
            // parsed with this pattern, is still later than the current time. In every case layer
            // 8 gets the exam wording.
            if (item.state == 0) {
                if (DateUtil.getStringToDate(
                        item.startTime,
                        "yyyy-MM-dd HH:mm:ss"
                    ) > DateUtil.getCurTimeLong()
                ) {
                    if (layer == 8) {
                        paperView.findViewById<TextView>(R.id.tv_time).text = "距离开考:"
                    } else {
                        paperView.findViewById<TextView>(R.id.tv_time).text = "距离开始:"
                    }
                    // Before the start time, the submit stats and the action button are hidden.
                    paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).visibility =
                        View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).visibility =
                        View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).visibility =
                        View.INVISIBLE
                } else {
                    if (layer == 8) {
                        paperView.findViewById<TextView>(R.id.tv_time).text = "距离考试结束:"
                    } else {
                        paperView.findViewById<TextView>(R.id.tv_time).text = "距离结束:"
                    }
                    // Once the start time has passed, the stats show again and the button reads
                    // "开始作答".
                    paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).visibility =
                        View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).visibility =
                        View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).visibility =
                        View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).text =
                        "开始作答"
                }
            } else {
                // Any non-zero state in this layout shows the stats and the button reads "继续作答",
                // whatever the start time is.
                if (layer == 8) {
                    paperView.findViewById<TextView>(R.id.tv_time).text = "距离考试结束:"
                } else {
                    paperView.findViewById<TextView>(R.id.tv_time).text = "距离结束:"
                }
                paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleSubmitTimes).visibility =
                    View.VISIBLE
                paperView.findViewById<TextView>(R.id.tv_noAnsweredPeopleHighestScore).visibility =
                    View.VISIBLE
                paperView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).visibility =
                    View.VISIBLE
                paperView.findViewById<TextView>(R.id.tv_noAnsweredItemShowPaper).text =
                    "继续作答"
            }
        } else {

            paperView.findViewById<TextView>(R.id.tv_answerd_full).text =
                "满分：" + item.fullScore + "分"
            // cl_paper is registered in both layouts, so a tap on the whole card reaches the
            // adapter's child-click callback.
            helper.addOnClickListener(R.id.cl_paper)

            // Same split as the unanswered name: the part before the last "（" is darker and larger
            // than the bracketed set name.
            var isAnswered = SpannableString(paperNameString)
            isAnswered.setSpan(  //设置颜色
                ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                paperNameString.lastIndexOf("（"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            isAnswered.setSpan(  //设置字体大小
                AbsoluteSizeSpan(15, true),
                0,
                paperNameString.lastIndexOf("（"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            isAnswered.setSpan(  //设置颜色
                ForegroundColorSpan(Color.parseColor("#777777")),
                paperNameString.lastIndexOf("（"),
                isAnswered.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            isAnswered.setSpan(  //设置字体大小
                AbsoluteSizeSpan(13, true),
                paperNameString.lastIndexOf("（"),
                isAnswered.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            paperView.findViewById<TextView>(R.id.tv_paperNameAnswered).text = isAnswered

            // The average and highest scores are filled into string resources and rendered through
            // HtmlUtils.setText.
            paperView.findViewById<TextView>(R.id.tv_answeredPeopleAverageScore).text =
                HtmlUtils.setText(mContext.resources.getString(R.string.paper_average_score, item.averageScore))
            paperView.findViewById<TextView>(R.id.tv_answeredPeopleHighestScore).text =
                HtmlUtils.setText(mContext.resources.getString(R.string.paper_highest_score, item.highestScore))
            paperView.findViewById<TextView>(R.id.tv_answeredItemShowPaper).text =
                "查看详情"
            // States 2, 3 and 4 show the score and submit time and hide the overdue text, and
            // state 5 does the reverse. Any other state value touches none of these views, so a
            // recycled holder keeps the image and visibility set for its previous item.
            when (item.state) {
                2, 3, 4 -> {
                    paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                        .setImageResource(R.mipmap.image_paper_jcfx_answered)
                    paperView.findViewById<TextView>(R.id.tv_overdue).visibility = View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_str).visibility = View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_notReview).visibility =
                        View.GONE
                    paperView.findViewById<TextView>(R.id.tv_stuScore).visibility =
                        View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_stuScore).text =
                        ZenrerenUtils.killlingDouble(item.score)
                    paperView.findViewById<TextView>(R.id.tv_unit).visibility =
                        View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_submit_time).visibility =
                        View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_submit_time).text =
                        HtmlUtils.setText(paperView.context.getString(R.string.paper_submit_time, paperTimeString))
                }
                // State 5 also hides tv_stuZj, which the 2 to 4 branch never sets.
                5 -> {
                    paperView.findViewById<ImageView>(R.id.iv_item_no_answered)
                        .setImageResource(R.mipmap.image_paper_jcfx_overdue)
                    paperView.findViewById<TextView>(R.id.tv_overdue).visibility =
                        View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_str).visibility = View.VISIBLE
                    paperView.findViewById<TextView>(R.id.tv_notReview).visibility =
                        View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_stuScore).visibility =
                        View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_unit).visibility =
                        View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_stuZj).visibility =
                        View.INVISIBLE
                    paperView.findViewById<TextView>(R.id.tv_submit_time).visibility =
                        View.GONE
                }
            }
        }

    }

    /**
     * The holder carries the countdown of the card it currently shows. Its attach listener stops
     * that timer when the row leaves the window and runs it again when the row returns.
     */
    class PaperViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * convert sets and replaces this field, and onFinish clears it. It is null when the card
         * has no running countdown.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * This flag is true only between a detach that cancelled a timer and the next attach.
         */
        private var stoppedOnDetach = false

        init {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (stoppedOnDetach) {
                        stoppedOnDetach = false
                        // CountDownTimer.start() counts again from the full duration given at
                        // construction, so after reattach the display restarts from its initial
                        // time. Cancelling first drops any tick still queued from the earlier run.
                        countDownTimer?.cancel()
                        countDownTimer?.start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // The flag is set only when a timer exists, so a holder without a countdown
                    // ignores later attach events.
                    countDownTimer?.let {
                        it.cancel()
                        stoppedOnDetach = true
                    }
                }
            })
        }
    }
}
