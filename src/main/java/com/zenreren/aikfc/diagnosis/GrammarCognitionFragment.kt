/*
 * Loads one student's grammar diagnosis for the knowledge area passed in the fragment arguments,
 * then fills a summary text and a pie chart from the same GrammarInfo result. initView wires the
 * history button and starts the request. A successful response with a non-zero total runs
 * initGrammarInfo and then initPieChart, and both branch on conclusion: 0 gives per-category
 * counts, while any other value gives a mastery percentage. The fields pieEntries and colors are
 * shared buffers that initPieChart rebuilds on each call. Taps on chart slices, and on the
 * underlined counts, open list screens keyed by a type extra and the same area value.
 */
package com.zenreren.aikfc.diagnosis

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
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
import com.zenreren.aikfc.base.bean.GrammarInfo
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

class GrammarCognitionFragment :
    BaseFragment(),
    OnChartValueSelectedListener {
    /**
     * Null only when the fragment has no arguments bundle at all; a bundle without the key reads
     * as false.
     */
    private val isOpen by lazy {
        arguments?.getBoolean("isopen")
    }

    /**
     * Index-aligned with colors: colors[i] paints pieEntries[i]. Both are cleared and refilled
     * together in initPieChart.
     */
    private val pieEntries = ArrayList<PieEntry>()
    private val colors = ArrayList<Int>()
    /**
     * Sent as the ZsdArea request parameter and forwarded as the zsd extra to every screen this
     * fragment opens.
     */
    private val zsdArea: String? by lazy {
        arguments?.getString("zsdarea")
    }

    override fun createLayout(): Int {
        return R.layout.fragment_words_cognition
    }

    /**
     * The button label is set here in code. Its click handler is live from the start, but
     * getStuGrammar may later hide it and disable it.
     */
    override fun initView(view: View) {
        requireView().findViewById<Button>(R.id.button).text = "语法掌握率历史变化轨迹→"
        requireView().findViewById<Button>(R.id.button).setOnClickListener {
            val intent = Intent(requireContext(), GrammarTrailActivity::class.java)
            intent.putExtra("zsd", zsdArea)
            startActivity(intent)
        }
        getStuGrammar()
    }

    /**
     * Results arrive in the subscribe callbacks: the first handles a parsed response and the
     * second handles a thrown error.
     */
    private fun getStuGrammar() {
        BkApiMethods(requireContext()).getStuGrammar(
            URLConstant.DIGNOSE_URL,
            BkApiMethods.Paramas().apply {
                put(
                    "ZsdArea",
                    zsdArea
                )
            }
        )
            .subscribe({
                // A code other than 1 means the server rejected the request, and its msg is shown
                // as a toast.
                if (it.code == 1) {
                    // The zero check also guards the later divisions by allNum in initGrammarInfo
                    // and initPieChart.
                    if (it.data.allNum == 0) {
                        view?.findViewById<Group>(R.id.group)?.visibility = View.GONE
                        view?.findViewById<TextView>(R.id.tv_empty)?.visibility =
                            View.VISIBLE
                    } else {
                        view?.findViewById<Group>(R.id.group)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<Button>(R.id.button).isClickable = true
                        // INVISIBLE keeps the button's layout space, and clearing isClickable
                        // blocks taps on the hidden view.
                        if (!isOpen!!) {
                            requireView().findViewById<Button>(R.id.button).visibility =
                                View.INVISIBLE
                            requireView().findViewById<Button>(R.id.button).isClickable = false
                        }
                        view?.findViewById<TextView>(R.id.tv_empty)?.visibility = View.GONE
                        // initGrammarInfo and initPieChart read the same data and both switch on
                        // conclusion, so they always show the same mode.
                        initGrammarInfo(it.data)
                        initPieChart(it.data)
                    }
                } else {
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                }
            }, {
                // Timeouts and refused connections get the network message, and every other error
                // gets the server message.
                val errMsg = when (it) {
                    is TimeoutException, is SocketTimeoutException, is ConnectException -> {
                        getString(R.string.aibk_network_timeout)
                    }
                    else -> {
                        getString(R.string.aibk_server_sick)
                    }
                }
                // Uses the nullable context, because the callback can run after the fragment has
                // detached.
                ZenrerenUtils.showShort(context, errMsg)
            })
    }

    /**
     * Conclusion 0 shows three counts as tappable numbers. Values 1 to 3 show a percentage, an
     * icon and a rating, and any other value only reveals the percentage views.
     */
    private fun initGrammarInfo(grammar: GrammarInfo) {
        if (grammar.conclusion == 0) {
            requireView().findViewById<TextView>(R.id.tv_extra).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_percent).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_icon)
                .setImageResource(R.mipmap.aibk_icon_grammar_no)
            requireView().findViewById<TextView>(R.id.tv_vocabinfo_child).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility = View.GONE
            val graded = grammar.graspNum.toString()
            val notGraded = grammar.unGraspNum.toString()
            val notEval = grammar.unAssessNum.toString()

            requireView().findViewById<TextView>(R.id.tv_vocabinfo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vocabinfo).text = HtmlUtils.setText(
                "熟练掌握语法${graded}个，薄弱语法${notGraded}" +
                    "个；（尚有${notEval}个语法未采集到学习数据）"
            )

            // Offsets 6 and 11 are the lengths of the fixed text between the numbers
            val text = requireView().findViewById<TextView>(R.id.tv_vocabinfo).text
            // The template prefix contains no digits, so the first match is the grasp count. For
            // counts 12, 3 and 40, start is 6 and the spans cover [6,8), [14,15) and [20,22).
            val start = text.indexOf(graded)
            val spannableStr = SpannableString(text)
            // The type values 0, 1 and 2 follow the routing in addClickSpan, and the colors match
            // the pie slices that initPieChart draws for the same categories.
            addClickSpan(spannableStr, "#22d7bb", start, start + graded.length, 0, grammar.graspNum)
            addClickSpan(
                spannableStr,
                "#ffd234",
                start + graded.length + 6,
                start + graded.length + 6 + notGraded.length,
                1,
                grammar.unGraspNum
            )
            addClickSpan(
                spannableStr,
                "#e1e1e1",
                start + graded.length + 11 + notGraded.length,
                start + graded.length + 11 + notGraded.length + notEval.length,
                2,
                grammar.unAssessNum
            )
            requireView().findViewById<TextView>(R.id.tv_vocabinfo).text = spannableStr
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            requireView().findViewById<TextView>(R.id.tv_vocabinfo).movementMethod =
                LinkMovementMethod.getInstance()
        } else {
            requireView().findViewById<TextView>(R.id.tv_extra).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_percent).visibility = View.VISIBLE
            // Grades K6 to K9 use the 中考 wording, and all other grades, including an empty one,
            // fall through to 高考.
            requireView().findViewById<TextView>(R.id.tv_extra).text = when (UserInfoBean.globalGrade) {
                "K6", "K7", "K8", "K9" -> "中考必考词汇掌握率"
                else -> "高考必考语法掌握率"
            }
            // For example, 37 of 120 gives 30.8333, which rounds to 30.8. A result of 50 of 100
            // becomes 50.0, then 5E+1 after stripping zeros, and toPlainString turns it back into
            // "50".
            val percent =
                getString(
                    R.string.words_percent,
                    (
                        BigDecimal(grammar.graspNum * 100.0 / grammar.allNum).setScale(
                            1,
                            BigDecimal.ROUND_HALF_UP
                        ).stripTrailingZeros().toPlainString()
                        )
                )

            requireView().findViewById<TextView>(R.id.tv_percent).text = HtmlUtils.setText(percent)
            val examName = when (UserInfoBean.globalGrade) {
                "K6", "K7", "K8", "K9" -> "中考"
                else -> "高考"
            }

            // There is no else branch, so an unlisted conclusion leaves the icon and texts as the
            // layout defines them.
            when (grammar.conclusion) {
                1 -> {
                    requireView().findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.aibk_icon_grammar_c)
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child).text =
                        "语法知识薄弱"
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child)
                        .setTextColor(Color.parseColor("#ffd234"))
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility =
                        View.VISIBLE
                    // Lists the first two topic names when there are more than one. The list must
                    // have at least one entry, because the single-entry branch indexes [0].
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_sub).text =
                        HtmlUtils.setText(
                            "${examName}常考的<b>${when {
                                grammar.graspStateList.size > 1 -> "${grammar.graspStateList[0]}、${grammar.graspStateList[1]}"
                                else -> {
                                    grammar.graspStateList[0]
                                }
                            }}</b>等" +
                                "<font color='#ffd234'>${grammar.graspStateNum}</font>个专题掌握较差~要努力噢！"
                        )
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo).visibility = View.GONE
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.aibk_icon_grammar_b)
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child).text =
                        "语法知识一般"
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child)
                        .setTextColor(Color.parseColor("#22d7bb"))
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_sub).text =
                        HtmlUtils.setText(
                            "${examName}常考的<b>${when {
                                grammar.graspStateList.size > 1 -> "${grammar.graspStateList[0]}、${grammar.graspStateList[1]}"
                                else -> {
                                    grammar.graspStateList[0]
                                }
                            }}</b>等" +
                                "<font color='#22d7bb'>${grammar.graspStateNum}</font>个专题需巩固~要加油噢！"
                        )
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo).visibility = View.GONE
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.mipmap.aibk_icon_grammar_a)
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child).text =
                        "语法知识较好"
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_child)
                        .setTextColor(Color.parseColor("#2dbcff"))
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_sub).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo_sub).text =
                        HtmlUtils.setText(
                            "${examName}常考的<b>${when {
                                grammar.graspStateList.size > 1 -> "${grammar.graspStateList[0]}、${grammar.graspStateList[1]}"
                                else -> {
                                    grammar.graspStateList[0]
                                }
                            }}</b>等" +
                                "<font color='#2dbcff'>${grammar.graspStateNum}</font>个专题掌握较好~继续保持！"
                        )
                    requireView().findViewById<TextView>(R.id.tv_vocabinfo).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Attaches one underlined, colored, tappable span over [start, end). Type 2 opens the
     * unstudied-topic list, and any other type opens the grammar list with that type.
     */
    private fun addClickSpan(
        str: SpannableString,
        color: String,
        start: Int,
        end: Int,
        type: Int,
        num: Int
    ) {
        str.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                // A zero count has nothing to list, so the tap is ignored.
                if (num == 0) return
                val intent = Intent()
                intent.putExtra("type", type)
                intent.putExtra("zsd", zsdArea)
                when (type) {
                    2 -> intent.setClass(requireContext(), UnStudyTopicListActivity::class.java)
                    else -> intent.setClass(requireContext(), GrammarListActivity::class.java)
                }
                startActivity(intent)
            }

            // Overrides the default link styling, so each number keeps its category color instead
            // of the theme link color.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor(color)
                ds.isUnderlineText = true
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Conclusion 0 draws a three-slice solid chart, and any other value draws a two-slice ring of
     * mastered versus the rest. The chart listener is set again after each rebuild.
     */
    private fun initPieChart(grammar: GrammarInfo) {
        if (grammar.conclusion == 0) {
            pieEntries.clear()
            // mapOf keeps insertion order and sortedByDescending is stable, so equal counts stay
            // in the order 熟练掌握, 薄弱, 尚未学习.
            val graded = mapOf(
                "熟练掌握" to grammar.graspNum.toFloat(),
                "薄弱" to grammar.unGraspNum.toFloat(),
                "尚未学习" to grammar.unAssessNum.toFloat()
            ).toList().sortedByDescending { it.second }
            // Slices are added as second-largest, largest, then smallest. For counts 5, 10 and 2,
            // the order is 熟练掌握 5, 薄弱 10, 尚未学习 2.
            pieEntries.add(PieEntry(graded[1].second, graded[1].first))
            colors.clear()
            colors.add(
                when (graded[1].first) {
                    "熟练掌握" -> Color.parseColor("#22d7bb")
                    "薄弱" -> Color.parseColor("#ffd234")
                    else -> Color.parseColor("#e1e1e1")
                }
            )
            pieEntries.add(PieEntry(graded[0].second, graded[0].first))
            colors.add(
                when (graded[0].first) {
                    "熟练掌握" -> Color.parseColor("#22d7bb")
                    "薄弱" -> Color.parseColor("#ffd234")
                    else -> Color.parseColor("#e1e1e1")
                }
            )
            pieEntries.add(PieEntry(graded[2].second, graded[2].first))
            colors.add(
                when (graded[2].first) {
                    "熟练掌握" -> Color.parseColor("#22d7bb")
                    "薄弱" -> Color.parseColor("#ffd234")
                    else -> Color.parseColor("#e1e1e1")
                }
            )

            // Remaining percentage after the rounded grasp and ungrasp shares
            var restPercent = BigDecimal(100)
            // Each share is rounded to a whole percent, and the remainder absorbs the rounding so
            // the three add up to 100. For example, 1, 1 and 1 of 3 give 33, 33 and 34.
            val graspPercent = BigDecimal(grammar.graspNum * 100.0 / grammar.allNum).setScale(
                0,
                RoundingMode.HALF_UP
            )
            restPercent = restPercent.subtract(graspPercent)

            val unGraspPercent = BigDecimal(grammar.unGraspNum * 100.0 / grammar.allNum).setScale(
                0,
                RoundingMode.HALF_UP
            )
            restPercent = restPercent.subtract(unGraspPercent)
            // restPercent holds whole numbers only, so intValueExact does not throw here.
            PieChartManager(
                requireView().findViewById<PieChart>(R.id.chart_words_cognition),
                "grammar",
                restPercent.intValueExact()
            ).showSolidPieChart(pieEntries, colors)
        } else {
            // The labels carry their counts, such as 已掌握12 and 语法40. onValueSelected therefore
            // matches them by substring rather than by equality.
            pieEntries.clear()
            pieEntries.add(
                PieEntry(grammar.graspNum.toFloat(), "已掌握" + grammar.graspNum)
            )
            colors.clear()
            colors.add(Color.parseColor("#22d7bb"))
            // The second slice is everything not yet mastered, so the two slices sum to allNum.
            pieEntries.add(
                PieEntry(
                    (grammar.allNum.toFloat() - grammar.graspNum), "语法" + grammar.allNum
                )
            )
            colors.add(Color.parseColor("#2dbcff"))
            PieChartManager(
                requireView().findViewById<PieChart>(R.id.chart_words_cognition),
                "grammar",
                0
            ).showRingPieChart(pieEntries, colors)
        }

        requireView().findViewById<PieChart>(R.id.chart_words_cognition)
            .setOnChartValueSelectedListener(this)
    }

    /**
     * Required by OnChartValueSelectedListener; clearing a selection does nothing.
     */
    override fun onNothingSelected() {
    }

    /**
     * Routes a tapped slice to a list screen by its label, passing the area as zsd.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // The cast holds because this listener is only registered on the pie chart built from
        // PieEntry values.
        val label = (e as PieEntry).label
        val intent = Intent()
        intent.putExtra("zsd", zsdArea)
        if (label == "熟练掌握") {
            intent.setClass(requireContext(), GrammarListActivity::class.java)
            intent.putExtra("type", 0)
        } else if (label == "薄弱") {
            intent.setClass(requireContext(), GrammarListActivity::class.java)
            intent.putExtra("type", 1)
        } else if (label.contains("已掌握")) {
            intent.setClass(requireContext(), GrammarListActivity::class.java)
            intent.putExtra("type", 2)
        } else if (label == "尚未学习") {
            intent.setClass(requireContext(), UnStudyTopicListActivity::class.java)
        } else if (label.contains("语法")) {
            intent.setClass(requireContext(), GrammarListActivity::class.java)
            intent.putExtra("type", -1)
        }

        // Every label that initPieChart produces matches one of the branches above, so the intent
        // always has a target class here.
        startActivity(intent)
    }
}
