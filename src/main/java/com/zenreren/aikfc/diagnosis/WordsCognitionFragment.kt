/*
 * Shows a student's vocabulary diagnosis for one knowledge area. Once the view is built, it
 * requests the counts from the server and fills a text summary and a pie chart from the same
 * VocabularyInfo result. The Conclusion field picks one of two presentations. A value of 0 gives a
 * clickable three-count sentence and a solid pie of mastered, weak and unstudied words. Any other
 * value gives a mastery percentage with a verdict and a four-slice ring. Tapping a colored count
 * or a chart slice opens a word-list screen, passing zsdArea as the "zsd" extra and, in most
 * cases, a "type" code.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.VocabularyInfo
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.answer.util.ZenrerenUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * Implements OnChartValueSelectedListener so that initPieChart can register the fragment itself as
 * the chart's tap handler.
 */
class WordsCognitionFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Null only when the fragment has no arguments; a missing key yields false. The success path
     * dereferences it with !!, so a fragment that receives data with words must have arguments
     * set.
     */
    private val isOpen: Boolean? by lazy { arguments?.getBoolean("isopen") }
    /**
     * Parallel to colors: entry i is drawn with colors[i]. Both lists are cleared and refilled on
     * every initPieChart call.
     */
    private val pieEntries = ArrayList<PieEntry>()
    private val colors = ArrayList<Int>()
    /**
     * Sent as the ZsdArea request parameter and forwarded as the "zsd" extra to every activity
     * this fragment starts.
     */
    internal val zsdArea: String? by lazy { arguments?.getString("zsdarea") }
    override fun initView(view: View) {
        // The listener is attached unconditionally. Whether the button is usable is decided later
        // in the request callback, from isOpen.
        getView()!!.findViewById<Button>(R.id.button)
            .setOnClickListener {
                val intent = Intent(requireContext(), VocabTrailActivity::class.java)
                intent.putExtra("zsd", zsdArea)
                startActivity(intent)
            }
        // Loading starts here, so the summary and chart stay unfilled until the response arrives.
        getStuVocabulary()
    }

    /**
     * Fetches the vocabulary counts and routes the result. A code of 1 with TotalWord 0 shows the
     * empty text. A code of 1 with words shows the group and fills both views. Any other code
     * shows the server message.
     */
    private fun getStuVocabulary() {
        val requestMethods = BkApiMethods(requireContext())
        val mParameters = BkApiMethods.Paramas()
        mParameters["ZsdArea"] = zsdArea
        requestMethods.getStuVocabulary(URLConstant.DIGNOSE_URL, mParameters)
            .subscribe({
                if (it.code == 1) {
                    // Checking this first also ensures that the divisions by TotalWord in
                    // initVocabInfo and initPieChart never see zero.
                    if (it.data!!.TotalWord == 0) {
                        view?.findViewById<Group>(R.id.group)?.visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.tv_empty).visibility =
                            View.VISIBLE
                    } else {
                        view?.findViewById<Group>(R.id.group)?.visibility = View.VISIBLE
                        view!!.findViewById<Button>(R.id.button).isClickable = true
                        // When isOpen is false, the button keeps its space in the layout
                        // (INVISIBLE rather than GONE) but cannot be clicked.
                        if (!isOpen!!) {
                            view!!.findViewById<Button>(R.id.button).visibility = View.INVISIBLE
                            view!!.findViewById<Button>(R.id.button).isClickable = false
                        }
                        view!!.findViewById<TextView>(R.id.tv_empty).visibility =
                            View.GONE
                        // Both calls read the same data. Call order does not matter because they
                        // touch different views.
                        initVocabInfo(it.data)
                        initPieChart(it.data)
                    }
                } else {
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                }

            }, {
                // Timeouts and refused connections get the network message. Every other failure,
                // including parse errors, gets the generic server message.
                var msgStr: String
                msgStr = when (it) {
                    is TimeoutException, is SocketTimeoutException, is ConnectException ->
                        getString(R.string.aibk_network_timeout)
                    else -> getString(R.string.aibk_server_sick)
                }

                ZenrerenUtils.showShort(context, msgStr)
            })

    }

    /**
     * Fills the text half of the screen. Conclusion 0 shows a sentence of three counts, each a
     * clickable span. Values 1, 2 and 3 show a headline percentage, an icon, a verdict and a
     * sub-line. Any other value sets only the headline, so the icon and verdict keep whatever they
     * showed before.
     */
    private fun initVocabInfo(data: VocabularyInfo) {
        if (data.Conclusion == 0) {
            view!!.findViewById<TextView>(R.id.tv_extra).visibility =
                View.GONE
            view!!.findViewById<TextView>(R.id.tv_percent).visibility =
                View.GONE
            view!!.findViewById<ImageView>(R.id.iv_icon)
                .setImageResource(R.mipmap.aibk_icon_vocab_no)
            view!!.findViewById<TextView>(R.id.tv_vocabinfo_child).visibility =
                View.GONE
            view!!.findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility =
                View.GONE
            val num1Str = data.TotalGraspWord.toString()
            val num2Str = data.TotalUnGraspWord.toString()
            val num3Str = data.TotalUnAssessWord.toString()
            view!!.findViewById<TextView>(R.id.tv_vocabinfo).visibility =
                View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_vocabinfo).text =
                HtmlUtils.setText(
                    "熟练掌握词汇${num1Str}个，薄弱词汇${num2Str}个；" +
                            "（尚有${num3Str}个词汇未采集到学习数据）"
                )
            // Span offsets are taken from the text as stored on the view. indexOf finds the first
            // count because the fixed prefix contains no digits.
            val infoStr = view!!.findViewById<TextView>(R.id.tv_vocabinfo).text
            val num1 = infoStr.indexOf(num1Str)
            val str = SpannableString(infoStr)
            // Span offsets skip the fixed text between the three counts
            addClickSpan(str, "#22d7bb", num1, num1 + num1Str.length, 0, data.TotalGraspWord)
            // The 6 covers the six fixed characters between the first count and the second. The 11
            // adds the five characters between the second count and the third. Example: counts 12,
            // 3 and 40 give num1 = 6, so the spans are [6,8), [14,15) and [20,22).
            addClickSpan(
                str, "#ffd234",
                num1 + num1Str.length + 6, num1 + num1Str.length + 6 + num2Str.length, 1, data.TotalUnGraspWord
            )
            addClickSpan(
                str, "#e1e1e1",
                num1 + num1Str.length + 11 + num2Str.length,
                num1 + num1Str.length + 11 + num2Str.length + num3Str.length, 2, data.TotalUnAssessWord
            )
            view!!.findViewById<TextView>(R.id.tv_vocabinfo).text = str
            // Without LinkMovementMethod, the ClickableSpans would be drawn but taps on them would
            // not be delivered.
            view!!.findViewById<TextView>(R.id.tv_vocabinfo).movementMethod =
                LinkMovementMethod.getInstance()
        } else {
            view!!.findViewById<TextView>(R.id.tv_extra).visibility =
                View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_percent).visibility =
                View.VISIBLE
            // Grades K6 to K9 get the first label; every other value of globalGrade, including
            // unexpected ones, gets the second.
            view!!.findViewById<TextView>(R.id.tv_extra).text = when (UserInfoBean.globalGrade) {
                "K6", "K7", "K8", "K9" -> {
                    "中考必考词汇掌握率"
                }
                else -> {
                    "高考必考词汇掌握率"
                }
            }

            // MasterRate is a fraction. It is scaled to a percentage, rounded half-up to one
            // decimal, and has trailing zeros stripped. For example, 0.8567 gives "85.7" and 0.85
            // gives "85".
            view!!.findViewById<TextView>(R.id.tv_percent).text =
                HtmlUtils.setText(
                    getString(
                        R.string.words_percent,
                        BigDecimal(data.MasterRate * 100).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                    )
                )
            // Only values 1 to 3 are handled. The 1 and 2 branches differ only in icon, verdict
            // text and color.
            when (data.Conclusion) {
                3 -> {
                    view!!.findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.aibk_icon_vocab_a)
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child).text = "词汇量较大"
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child)
                        .setTextColor(Color.parseColor("#2dbcff"))
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_sub).text =
                        HtmlUtils.setText("<font color='#2dbcff'>${BigDecimal(data.MasterRate * 100).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()}%</font>" + when (UserInfoBean.globalGrade) {
                            "K6", "K7", "K8", "K9" -> {
                                "中考"
                            }
                            else -> {
                                "高考"
                            }
                        } + "必考词汇已掌握了噢~")

                    view!!.findViewById<TextView>(R.id.tv_vocabinfo).visibility =
                        View.GONE
                }
                2 -> {
                    view!!.findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.aibk_icon_vocab_b)
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child).text = "词汇量一般"
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child)
                        .setTextColor(Color.parseColor("#22d7bb"))
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility =
                        View.VISIBLE
                    // The first figure is the unmastered share, computed as 100 × TotalUnGraspWord
                    // / TotalWord to one decimal. The second is 100 minus that share minus the
                    // rounded mastery share, without stripping. For example, TotalWord 200,
                    // TotalUnGraspWord 30 and MasterRate 0.6 give "15" and "25.0".
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_sub).text =
                        HtmlUtils.setText("<font color='#22d7bb'>${BigDecimal(100 * data.TotalUnGraspWord.toDouble() / data.TotalWord).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()}%</font>" + when (UserInfoBean.globalGrade) {
                            "K6", "K7", "K8", "K9" -> {
                                "中考"
                            }
                            else -> {
                                "高考"
                            }
                        } + "必考词汇未掌握，<font color='#e1e1e1'>${BigDecimal(100).subtract(BigDecimal(100 * data.TotalUnGraspWord.toDouble() / data.TotalWord).setScale(1, BigDecimal.ROUND_HALF_UP)).subtract(BigDecimal(100 * data.MasterRate.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP))}%</font>" + when (UserInfoBean.globalGrade) {
                            "K6", "K7", "K8", "K9" -> {
                                "中考"
                            }
                            else -> {
                                "高考"
                            }
                        } + "必考词汇未学习噢~")

                    view!!.findViewById<TextView>(R.id.tv_vocabinfo).visibility =
                        View.GONE
                }
                1 -> {
                    view!!.findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.aibk_icon_vocab_c)
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child).text = "词汇量小"
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_child)
                        .setTextColor(Color.parseColor("#ffd234"))
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility =
                        View.VISIBLE
                    // This uses the same two-figure formula as the Conclusion 2 branch; only the
                    // color and icon differ.
                    view!!.findViewById<TextView>(R.id.tv_vocabinfo_sub).text =
                        HtmlUtils.setText("<font color='#ffd234'>${BigDecimal(100 * data.TotalUnGraspWord.toDouble() / data.TotalWord).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()}%</font>" + when (UserInfoBean.globalGrade) {
                            "K6", "K7", "K8", "K9" -> {
                                "中考"
                            }
                            else -> {
                                "高考"
                            }
                        } + "必考词汇未掌握，<font color='#e1e1e1'>${BigDecimal(100).subtract(BigDecimal(100 * data.TotalUnGraspWord.toDouble() / data.TotalWord).setScale(1, BigDecimal.ROUND_HALF_UP)).subtract(BigDecimal(100 * data.MasterRate.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP))}%</font>" + when (UserInfoBean.globalGrade) {
                            "K6", "K7", "K8", "K9" -> {
                                "中考"
                            }
                            else -> {
                                "高考"
                            }
                        } + "必考词汇未学习噢~")

                    view!!.findViewById<TextView>(R.id.tv_vocabinfo).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Makes the characters from start to end open a word list. type 2 opens
     * UnStudyVocabListActivity, and every other type opens VocabListActivity with that type. A num
     * of 0 turns the tap into a no-op.
     */
    private fun addClickSpan(str: SpannableString, color: String, start: Int, end: Int, type: Int, num: Int) {
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (num == 0)
                    return
                val intent = Intent()
                intent.putExtra("type", type)
                intent.putExtra("zsd", zsdArea)
                if (type != 2)
                    intent.setClass(requireContext(), VocabListActivity::class.java)
                else
                    intent.setClass(requireContext(), UnStudyVocabListActivity::class.java)
                startActivity(intent)
            }

            // Sets the span's own color and underline, overriding the TextView's default link
            // styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor(color)
                ds.isUnderlineText = true
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onNothingSelected() {
    }

    /**
     * Maps a tapped slice's label to a screen. The checks run in order and stop at the first
     * match. "尚未学习" must come before "总词汇量" because the ring's unstudied label contains both. The
     * unstudied screen gets no "type" extra.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null)
            return
        // The cast holds because initPieChart only ever adds PieEntry objects to this chart.
        val str = (e as PieEntry).label
        val intent = Intent()
        intent.putExtra("zsd", zsdArea)
        when {
            str == "熟练掌握" -> {
                intent.setClass(requireContext(), VocabListActivity::class.java)
                intent.putExtra("type", 0)
            }
            str == "薄弱" -> {
                intent.setClass(requireContext(), VocabListActivity::class.java)
                intent.putExtra("type", 1)
            }
            // contains is used here instead of equality because the ring labels append a count to
            // the category text.
            str.contains("听说") -> {
                intent.setClass(requireContext(), VocabListActivity::class.java)
                intent.putExtra("type", 2)
            }
            str.contains("阅读") -> {
                intent.setClass(requireContext(), VocabListActivity::class.java)
                intent.putExtra("type", 3)
            }
            str.contains("尚未学习") -> {
                intent.setClass(
                    requireContext(), UnStudyVocabListActivity::class
                        .java
                )
            }
            str.contains("总词汇量") -> {
                intent.setClass(requireContext(), VocabListActivity::class.java)
                intent.putExtra("type", -1)
            }
        }
        startActivity(intent)
    }

    /**
     * Builds the chart from the same Conclusion split. With 0, it draws a solid three-slice pie
     * ordered by size. With any other value, it draws a fixed four-slice ring whose labels carry
     * counts. In both cases the fragment registers itself last as the tap listener.
     */
    private fun initPieChart(data: VocabularyInfo) {
        if (data.Conclusion == 0) {
            pieEntries.clear()
            val map = mapOf(
                "熟练掌握" to data.TotalGraspWord.toFloat(),
                "薄弱" to data.TotalUnGraspWord.toFloat(),
                "尚未学习" to data.TotalUnAssessWord.toFloat()
            )
            // sortedByDescending is stable, so tied counts keep the map's order. Entries are then
            // added as second-largest, largest, smallest, which places the largest slice in the
            // middle of the list.
            val sortList = map.toList().sortedByDescending { (_, value) -> value }
            pieEntries.add(
                PieEntry(
                    if (data.TotalGraspWord + data.TotalUnGraspWord == 0)
                        1f
                    else
                        sortList[1].second,
                    sortList[1].first
                )
            )
            colors.clear()
            // Each color is picked by label rather than by position, so the category colors match
            // the text spans whatever the sort order.
            colors.add(
                Color.parseColor(
                    when (sortList[1].first) {
                        "熟练掌握" -> {
                            "#22d7bb"
                        }
                        "薄弱" -> {
                            "#ffd234"
                        }
                        else -> {
                            "#e1e1e1"
                        }
                    }
                )
            )
            pieEntries.add(
                PieEntry(
                    sortList[0].second,
                    sortList[0].first
                )
            )
            colors.add(
                Color.parseColor(
                    when (sortList[0].first) {
                        "熟练掌握" -> {
                            "#22d7bb"
                        }
                        "薄弱" -> {
                            "#ffd234"
                        }
                        else -> {
                            "#e1e1e1"
                        }
                    }
                )
            )
            pieEntries.add(
                PieEntry(
                    sortList[2].second,
                    sortList[2].first
                )
            )
            colors.add(
                Color.parseColor(
                    when (sortList[2].first) {
                        "熟练掌握" -> {
                            "#22d7bb"
                        }
                        "薄弱" -> {
                            "#ffd234"
                        }
                        else -> {
                            "#e1e1e1"
                        }
                    }
                )
            )
            PieChartManager(
                view!!.findViewById<PieChart>(R.id.chart_words_cognition), "words",
                (BigDecimal(100).subtract(BigDecimal(100 * data.TotalGraspWord.toDouble() / data.TotalWord).setScale(0, RoundingMode.HALF_UP))
                    .subtract(BigDecimal(100 * data.TotalUnGraspWord.toDouble() / data.TotalWord).setScale(0, RoundingMode.HALF_UP))).intValueExact()
            ).showSolidPieChart(pieEntries, colors)
        } else {
            pieEntries.clear()
            val map = mapOf(
                "听说" to data.LSGraspWord.toFloat(),
                "阅读" to data.RWGraspWord.toFloat(),
                "尚未学习" to data.TotalUnAssessWord.toFloat(),
                "总" to (data.TotalWord.toFloat() - data.LSGraspWord - data.RWGraspWord)
            )
            val sortList = map.toList().sortedByDescending { (_, value) -> value }
            // Slice order and colors are fixed here: reading, unstudied, remainder, listening.
            // Each label embeds a count, which onValueSelected matches by substring.
            pieEntries.add(PieEntry(data.RWGraspWord.toFloat(), "阅读词汇总量" + data.RWWord + "个"))
            colors.clear()
            colors.add(Color.parseColor("#ffd234"))
            pieEntries.add(PieEntry(data.TotalUnAssessWord.toFloat(), "尚未学习总词汇量" + data.TotalUnAssessWord + "个"))
            colors.add(Color.parseColor("#e1e1e1"))
            // The remainder slice is TotalWord minus both grasped counts, so it can include words
            // that are already counted in the unstudied slice.
            pieEntries.add(PieEntry(data.TotalWord.toFloat() - data.LSGraspWord - data.RWGraspWord, "总词汇量" + data.TotalWord + "个"))
            colors.add(Color.parseColor("#2dbcff"))
            pieEntries.add(PieEntry(data.LSGraspWord.toFloat(), "听说词汇总量" + data.LSWord + "个"))
            colors.add(Color.parseColor("#22d7bb"))
            PieChartManager(
                view!!.findViewById<PieChart>(R.id.chart_words_cognition),
                "words",
                0
            )
                .showRingPieChart(pieEntries, colors)
        }

        // The listener is set after the chart is shown, on the same chart view PieChartManager was
        // given.
        view!!.findViewById<PieChart>(R.id.chart_words_cognition)
            .setOnChartValueSelectedListener(
                this
            )
    }

    /**
     * Returns the same count-bearing label format that the ring uses. "听说" is tested before "阅读",
     * and any other string falls back to the total-vocabulary label.
     */
    private fun getNum(str: String, data: VocabularyInfo): String {
        return when {
            str.contains("听说") -> {
                "听说词汇总量" + data.LSWord + "个"
            }
            str.contains("阅读") -> {
                "阅读词汇总量" + data.RWWord + "个"
            }
            else -> {
                "总词汇量" + data.TotalWord + "个"
            }
        }

    }

    /**
     * BaseFragment inflates this layout. Every findViewById in this class looks up IDs from it.
     */
    override fun createLayout(): Int {
        return R.layout.fragment_words_cognition
    }
}
