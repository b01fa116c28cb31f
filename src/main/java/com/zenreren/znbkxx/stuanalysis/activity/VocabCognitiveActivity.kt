/*
 * Shows a student's vocabulary analysis for the knowledge area passed in the "zsdArea" intent
 * extra. Each time the screen starts, it shows the loading dialog and requests the statistics
 * through the view model, tied to the activity lifecycle. A response with code 1 goes to initData,
 * which fills every view from that one payload. Any other code shows the server's message, and a
 * failure shows a network or server message. The study-plan button opens StudyPlanActivity with
 * the same area.
 */
package com.zenreren.znbkxx.stuanalysis.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.StuVocabularyInfo
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.uikit.CircleProgressBar
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.stuanalysis.R

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *词汇认知
 **/
class VocabCognitiveActivity : BaseActivity() {
    private val viewModel: MarkViewModel by viewModel()
    /**
     * Read lazily from the intent on first use and may be null when the extra is missing; the same
     * value is sent to the request and forwarded to the study plan.
     */
    private val zsdArea by lazy { intent.getStringExtra("zsdArea") }
    override fun isNeedToolBar(): Boolean = false
    override fun setLayout(): Int = R.layout.activity_vocab_cognitive

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_study_plan).setOnClickListener {
            startActivity(
                Intent(
                    this@VocabCognitiveActivity,
                    StudyPlanActivity::class.java
                ).apply {
                    // Type 0 plus the current area tell the study plan screen what to open.
                    putExtra("type", 0)
                    putExtra("zsdArea", zsdArea)
                })
        }
    }

    /**
     * Loading in onStart, not initView, refetches and replays the animations every time the screen
     * becomes visible again, such as after returning from the study plan.
     */
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        viewModel.getStuVocabulary(zsdArea)
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    initData(it.data)
                } else {
                    ZenrerenUtils.showShort(this, it.message)
                }
                loadingDialog.dismiss()
            }, {
                // Timeouts and refused connections get the network message; every other throwable,
                // including parsing errors, gets the server message.
                val s = if (it is SocketTimeoutException || it is TimeoutException || it is ConnectException) {
                    getString(R.string.aibk_network_timeout)
                } else {
                    getString(R.string.aibk_server_sick)
                }
                ZenrerenUtils.showShort(this, s)
                loadingDialog.dismiss()
            })
    }

    private fun initData(data: StuVocabularyInfo) {
        findViewById<ImageView>(R.id.iv_logo).setImageResource(
            when (data.conclusion) {
                0 -> R.mipmap.icon_no_conclusion
                1 -> R.mipmap.aibk_icon_weak
                2 -> R.mipmap.icon_comon
                else -> R.mipmap.aibk_icon_prefer
            }
        )
        findViewById<TextView>(R.id.tv_name).text = "整体词汇情况"
        findViewById<TextView>(R.id.tv_total).text = "(总共${data.vocabularyTotalCount}个)"

        // Counts up from 0 to the mastered total over one second, rewriting the text on every
        // frame.
        ValueAnimator.ofInt(0, data.masteredCount).apply {
            duration = 1000
            addUpdateListener {
                findViewById<TextView>(R.id.tv_grasp).text =
                    (it.animatedValue as Int).toString()
            }
        }.start()

        findViewById<TextView>(R.id.tv_grasp).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

        // Axis labels at the quarter points, rounded half up: for a total of 10 they read 3 (2.5),
        // 5, 8 (7.5) and 10. Dividing by 2 or 4 always gives a terminating decimal, so divide
        // without a scale cannot throw.
        findViewById<TextView>(R.id.tv_num1).text = BigDecimal(data.vocabularyTotalCount)
            .divide(BigDecimal(4)).setScale(0, RoundingMode.HALF_UP).toPlainString()
        findViewById<TextView>(R.id.tv_num2).text = BigDecimal(data.vocabularyTotalCount)
            .divide(BigDecimal(2)).setScale(0, RoundingMode.HALF_UP).toPlainString()
        findViewById<TextView>(R.id.tv_num3).text = BigDecimal(data.vocabularyTotalCount * 3)
            .divide(BigDecimal(4)).setScale(0, RoundingMode.HALF_UP).toPlainString()
        findViewById<TextView>(R.id.tv_num4).text = data.vocabularyTotalCount.toString()

        // Mastered share in percent; an empty vocabulary shows no progress
        val masteredPercent =
            if (data.vocabularyTotalCount == 0) 0 else data.masteredCount * 100 / data.vocabularyTotalCount
        // Integer division truncates, so 7 mastered out of 30 gives 700 / 30 = 23.
        ValueAnimator.ofInt(0, masteredPercent).apply {
            duration = 1000
            addUpdateListener {
                findViewById<ProgressBar>(R.id.pb_vocab).progress = it.animatedValue as Int
            }
        }.start()

        // The score rate is a fraction, so 0.856 becomes 85.6 and is rounded half up to 86 for the
        // text.
        ValueAnimator.ofInt(
            0,
            data.vocabularyScoreRate.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP)
                .toInt()
        ).apply {
            duration = 1000
            addUpdateListener {
                findViewById<TextView>(R.id.tv_score_rate).text = (it.animatedValue as Int).toString()
            }
        }.start()

        findViewById<TextView>(R.id.tv_score_rate).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        findViewById<TextView>(R.id.tv_percent).typeface =
            Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

        // toInt truncates here instead of rounding, so a rate of 0.856 fills the bar to 85 while
        // the text shows 86.
        ValueAnimator.ofInt(0, data.vocabularyScoreRate.multiply(BigDecimal(100)).toInt()).apply {
            duration = 1000
            addUpdateListener {
                findViewById<ProgressBar>(R.id.pb_score_rate).progress = it.animatedValue as Int
            }
        }.start()

        // The span covers the characters from index 1 up to the end of the digits, so for rank 12
        // it enlarges "12" in "第12名" to 24dp.
        val span = SpannableString("第${data.rankIndex}名")
        span.setSpan(
            AbsoluteSizeSpan(24, true),
            1, data.rankIndex.toString().length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // compareTo ignores scale, so 0 and 0.00 both count as zero and hide the excellent-student
        // group, which equals would not do.
        if (data.excellentStuVocalScoreRate.compareTo(BigDecimal.ZERO).equals(0)) {
            findViewById<Group>(R.id.group8).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.group8).visibility = View.VISIBLE
            // 0.9 becomes 90; stripTrailingZeros turns that into 9E+1, and toPlainString turns it
            // back into "90", so the text reads "90%".
            findViewById<TextView>(R.id.tv_excellent_score_rate).text =
                data.excellentStuVocalScoreRate.multiply(BigDecimal(100))
                    .setScale(0, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%"
            findViewById<TextView>(R.id.tv_excellent_score_rate).typeface =
                Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

            // The one-second delay matches the bar animation and runs after layout, so the bar's
            // width is known. The tag's start margin is the rate times that width, for example
            // 0.75 × 400 px = 300 px.
            Handler().postDelayed({
                val layoutParams = findViewById<View>(R.id.v_tag).layoutParams
                val marginLayoutParams =
                    layoutParams as ConstraintLayout.LayoutParams
                marginLayoutParams.marginStart =
                    (data.excellentStuVocalScoreRate.toFloat() * findViewById<ProgressBar>(R.id.pb_score_rate).width).toInt()
                findViewById<View>(R.id.v_tag).layoutParams = marginLayoutParams
            }, 1000)
        }
        // The circular bars take percentages, so a rate of 0.6 is shown as 60.
        findViewById<CircleProgressBar>(R.id.cpb_score_rate_a).value =
            data.firstScoreRate.toFloat() * 100

        findViewById<CircleProgressBar>(R.id.cpb_score_rate_b).value =
            data.secondScoreRate.toFloat() * 100

        findViewById<CircleProgressBar>(R.id.cpb_score_rate_c).value =
            data.thirdScoreRate.toFloat() * 100
    }

}
