/*
 * Shows one student's vocabulary report for the knowledge area passed in the launching intent
 * under "zsdArea". Each time the screen starts it requests the report from MarkViewModel and hands
 * a successful result to initData. initData fills the text, starts one-second count-up animations
 * for the numbers and bars, and sets the score circles. When an excellent-student rate is present,
 * a delayed task positions the markers and the weekly-change bubble once the bars have real
 * widths.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.StuVocabularyInfo
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

import kotlinx.android.synthetic.main.activity_vocab_cognitive.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class VocabCognitiveActivity : BaseActivity() {
    /**
     * Read once from the launching intent; the same value drives the report request and is
     * forwarded to StudyPlanActivity.
     */
    private val zsdArea by lazy { intent.getStringExtra("zsdArea") }
    private val viewModel by viewModel<MarkViewModel>()

    override fun setLayout() = R.layout.activity_vocab_cognitive

    override fun isNeedToolBar() = false

    override fun initView() {
        tv_grasp.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_score_rate.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")
        tv_percent.typeface = Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

        iv_back.setOnClickListener { finish() }
        tv_study_plan.setOnClickListener {
            startActivity(
                Intent(this, StudyPlanActivity::class.java)
                    .putExtra("type", 0)
                    .putExtra("zsdArea", zsdArea)
            )
        }
    }

    /**
     * Loading here rather than in initView refetches the report every time the screen becomes
     * visible again, for example after returning from StudyPlanActivity.
     */
    override fun onStart() {
        super.onStart()
        loadingDialog.show()
        viewModel.getStuVocabulary(zsdArea).doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({ data ->
                if (data.code == 1) {
                    // A code of 1 counts as success; any other code only shows the server message.
                    initData(data.data!!)
                } else {
                    ZenrerenUtils.showShort(this, data.message)
                }
                // The dialog is dismissed on both the success and error paths, so it never stays
                // open after a reply or failure.
                loadingDialog.dismiss()
            }, {
                // Timeouts and refused connections get the network message; every other error gets
                // the generic server message.
                ZenrerenUtils.showShort(
                    this,
                    if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException)
                        getString(R.string.aibk_network_timeout)
                    else
                        getString(R.string.aibk_server_sick)
                )
                loadingDialog.dismiss()
            })
    }

    private fun initData(data: StuVocabularyInfo) {
        // conclusion 0, 1 and 2 pick their own icons; any other value falls back to the last one.
        iv_logo.setImageResource(
            when (data.conclusion) {
                0 -> R.mipmap.icon_no_conclusion
                1 -> R.mipmap.aibk_icon_weak
                2 -> R.mipmap.icon_comon
                else -> R.mipmap.aibk_icon_prefer
            }
        )

        //词汇量全班对比
        tv_name.text = "整体词汇情况"

        tv_total.text = "(总共${data.vocabularyTotalCount}个)"

        // 已掌握
        val animator = ValueAnimator.ofInt(0, data.masteredCount)
        animator.duration = 1000
        animator.addUpdateListener {
            tv_grasp.text = (it.animatedValue as Int).toString()
        }
        animator.start()

        // The scale labels mark quarters of the total, rounded half up; a total of 250 gives 62.5
        // → 63, 125, 187.5 → 188 and 250.
        tv_num1.text = BigDecimal(data.vocabularyTotalCount).divide(BigDecimal(4))
            .setScale(0, RoundingMode.HALF_UP).toPlainString()

        tv_num2.text = BigDecimal(data.vocabularyTotalCount).divide(BigDecimal(2))
            .setScale(0, RoundingMode.HALF_UP).toPlainString()

        tv_num3.text = BigDecimal(3 * data.vocabularyTotalCount).divide(BigDecimal(4))
            .setScale(0, RoundingMode.HALF_UP).toPlainString()

        tv_num4.text = data.vocabularyTotalCount.toString()

        // A negative vocalChangeCount means vocabulary shrank since last week and picks the other
        // progress drawable.
        if (data.vocalChangeCount < 0) {
            pb_vocab.progressDrawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.aibk_bg_progress_red,
                null
            )
        } else {
            pb_vocab.progressDrawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.aibk_bg_progress_green,
                null
            )
        }
        // Both bars use a 0–100 scale. With 120 mastered of 400 the target is 30. For a change of
        // −20 the secondary bar sits at 100·140/400 = 35, so the 30–35 band shows the lost words.
        // For +20 the primary ends at 30 − 5 = 25 and the secondary at 30, so the 25–30 band shows
        // the gain.
        val animator2 = ValueAnimator.ofInt(0, 100 * data.masteredCount / data.vocabularyTotalCount)
        animator2.duration = 1000
        animator2.addUpdateListener {
            pb_vocab.progress = it.animatedValue as Int

            if (data.vocalChangeCount < 0) {
                pb_vocab.progress = it.animatedValue as Int
                pb_vocab.secondaryProgress =
                    100 * (data.masteredCount - data.vocalChangeCount) / data.vocabularyTotalCount
            } else {
                pb_vocab.progress =
                    (it.animatedValue as Int) - 100 * data.vocalChangeCount / data.vocabularyTotalCount
                pb_vocab.secondaryProgress = it.animatedValue as Int
            }
        }
        animator2.start()

        // 班级平均正确率
        val animator4 = ValueAnimator.ofInt(
            0, data.vocabularyScoreRate.multiply(
                BigDecimal(100)
            ).setScale(0, RoundingMode.HALF_UP).toInt()
        )
        animator4.duration = 1000
        animator4.addUpdateListener {
            tv_score_rate.text = (it.animatedValue as Int).toString()
        }
        animator4.start()
        val animator6 =
            ValueAnimator.ofInt(
                0, data.vocabularyScoreRate.multiply(
                    BigDecimal(100)
                ).toInt()
            )
        animator6.duration = 1000
        animator6.addUpdateListener {
            pb_score_rate.progress = it.animatedValue as Int
        }
        animator6.start()

        //排名
        val builder = SpannableString("第${data.rankIndex}名")
        builder.setSpan(
            AbsoluteSizeSpan(24, true),
            1,
            data.rankIndex.toString().length + 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        //优等生
        if (data.excellentStuVocalScoreRate.compareTo(BigDecimal.ZERO) != 0 && data.excellentStuVocalScoreRate.compareTo(
                BigDecimal(-1)
            ) != 0
        ) {
            group8.visibility = View.VISIBLE
            // Multiplying by 100 keeps the scale, so a rate of 1.00 gives 100.00.
            // stripTrailingZeros then turns it into 1E+2, and toPlainString brings back "100"
            // before the "%" is added.
            tv_excellent_score_rate.text =
                data.excellentStuVocalScoreRate.multiply(BigDecimal(100))
                    .setScale(0, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "%"
            tv_excellent_score_rate.typeface =
                Typeface.createFromAsset(assets, "fonts/DIN Condensed Bold.ttf")

            tv_last_week.text = "较上周${if (data.vocalChangeCount < 0) {
                "减少${-data.vocalChangeCount}个"
            } else {
                "增加${data.vocalChangeCount}个"
            }}"

            if (data.vocalChangeCount < 0)
                v_last_week.setBubbleColor(Color.parseColor("#ff4d4d"))
            else
                v_last_week.setBubbleColor(Color.parseColor("#0ec06a"))

            // Position the markers and the bubble once the bars have been laid out
            Handler().postDelayed({
                val layoutParams = v_tag.layoutParams as ConstraintLayout.LayoutParams

                val layoutParams3 = v_excellent.layoutParams as ConstraintLayout.LayoutParams

                val layoutParams4 = tv_last_week.layoutParams as ConstraintLayout.LayoutParams

                // The excellent-student marker is offset by its rate times the bar width; 0.8 on a
                // 1000px bar gives 800.
                val margin =
                    (data.excellentStuVocalScoreRate.toFloat() * pb_score_rate.width).toInt()

                // This keeps v_excellent's start between 0 and the bar width minus 130dp. If 65dp
                // is 130px on a 1000px bar, 800 gives 670, 50 gives 0 and 950 gives 740.
                var margin3: Int =
                    if (margin + DensityUtils.dp2px(65f) < pb_score_rate.width) {
                        if (margin < DensityUtils.dp2px(65f))
                            0
                        else
                            margin - DensityUtils.dp2px(65f)
                    } else {
                        pb_score_rate.width - DensityUtils.dp2px(130f)
                    }

                // The bubble points at the middle of the change band, mastered minus half the
                // change (integer division). 120 mastered, change 20 and total 400 on a 1000px bar
                // give 110/400·1000 = 275.
                var icon4 =
                    (data.masteredCount - (data.vocalChangeCount / 2)).toFloat() / data.vocabularyTotalCount * pb_vocab.width
                // A 200px bubble centred on 275 fits, so it starts at 175 with lookPosition at 100
                // minus 3dp. Near the left edge the bubble is pinned at 0 and lookPosition follows
                // the point itself. Past the right edge it is pinned flush right and lookPosition
                // is measured back from the bubble's right side.
                if (icon4 + v_last_week.width / 2 <= pb_vocab.width) {
                    if (icon4 <= v_last_week.width / 2) {
                        v_last_week.lookPosition =
                            ((data.masteredCount - (data.vocalChangeCount / 2)).toFloat() / data.vocabularyTotalCount * pb_vocab.width).toInt() - DensityUtils.dp2px(
                                this,
                                3f
                            )
                        icon4 = 0f
                    } else {
                        v_last_week.lookPosition =
                            v_last_week.width / 2 - DensityUtils.dp2px(this, 3f)
                        icon4 -= v_last_week.width / 2
                    }
                } else {
                    v_last_week.lookPosition =
                        v_last_week.width - ((1 - (data.masteredCount - (data.vocalChangeCount / 2)).toFloat() / data.vocabularyTotalCount) * pb_vocab.width).toInt() - DensityUtils.dp2px(
                            this,
                            3f
                        )
                    icon4 = (pb_vocab.width - v_last_week.width).toFloat()
                }

                // The three animators slide their views from margin 0 to the computed offsets.
                // Each reassigns layoutParams so that the layout picks up the new margin.
                val animator7 = ValueAnimator.ofInt(0, margin)
                animator7.duration = 1000
                animator7.addUpdateListener {
                    layoutParams.marginStart = it.animatedValue as Int
                    v_tag.layoutParams = layoutParams
                }
                animator7.start()

                val animator8 = ValueAnimator.ofInt(0, margin3)
                animator8.duration = 1000
                animator8.addUpdateListener {
                    layoutParams3.marginStart = it.animatedValue as Int
                    v_excellent.layoutParams = layoutParams3
                }
                animator8.start()

                val animator9 = ValueAnimator.ofInt(0, icon4.toInt())
                animator9.duration = 1000
                animator9.addUpdateListener {
                    layoutParams4.marginStart = it.animatedValue as Int
                    tv_last_week.layoutParams = layoutParams4
                }
                animator9.start()
            }, 1000)
        } else {
            group8.visibility = View.GONE
        }

        // The three circles show the first, second and third rates scaled to percentages.
        cpb_score_rate_a.setValue(data.firstScoreRate * 100)
        cpb_score_rate_b.setValue(data.secondScoreRate * 100)
        cpb_score_rate_c.setValue(data.thirdScoreRate * 100)
    }
}
