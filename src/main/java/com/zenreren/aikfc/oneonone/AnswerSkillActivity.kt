/*
 * Shows the current user's loss rate for each question type, both as a list and as a bar chart,
 * and reloads both on every onResume. getSkillList asks for up to 999 records for the user's
 * stage. From the reply it fills skillList, barEntries and xLabels in the same index order, then
 * initChart rebuilds the chart from those fields. Tapping a row or one of its child views opens
 * CommentDetailActivity with that item's typeNo, typeName and genreID.
 */
package com.zenreren.aikfc.oneonone

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.AnswerSkillCom
import com.zenreren.aikfc.base.bean.SkillListBean
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.cpbase.authentication.base.CurrentUser
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * @Description: 答题技巧掌握展示
 */
class AnswerSkillActivity : BaseActivity(), View.OnClickListener,
    OnItemChildClickListener, OnItemClickListener {
    //技巧列表
    private val skillList = ArrayList<AnswerSkillCom>()
    /**
     * Holds one entry per skillList item, where x is the item's index and y is its lossRate; these
     * are rebuilt on each successful load.
     */
    private val barEntries = mutableListOf<BarEntry>()
    /**
     * Indexed like barEntries, so IndexAxisValueFormatter gives bar i the label i.
     */
    private val xLabels = ArrayList<String>()
    private lateinit var skillAdapter: NewSkillAdapter


    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun setLayout(): Int {
        return R.layout.activity_answerskill
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_stuname).text = CurrentUser.getUserName()+"的各题型失分率统计"
        initSkillList()
    }

    /**
     * 初始化技巧掌握列表
     */
    private fun initSkillList() {
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_skill).layoutManager = layoutManager
        skillAdapter = NewSkillAdapter(1, skillList)
        // Lets the empty view be shown even while footers are enabled.
        skillAdapter.footerWithEmptyEnable = true
        val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
        skillAdapter.setEmptyView(emptyView)

        skillAdapter.setOnItemChildClickListener(this)
        skillAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv_skill).adapter = skillAdapter

    }

    /**
     * 获取技巧掌握列表
     */
    private fun getSkillList() {
        val bkApiMethods = BkApiMethods(this)
        val params: HashMap<String, Any> = BkApiMethods.Paramas()
        // Page 1 with 999 per page asks for the whole list in one request; no further pages are
        // fetched.
        params.put("PageIndex", 1)
        params.put("PageNum", 999)
        params.put("StageNo", CurrentUser.getStudyLevel())

        bkApiMethods.getAnswerSkillForMobile(URLConstant.BASE_URL_CNT, params)
            .subscribe({ response ->
            run {
                // Only code 1 counts as success; data is then cast to SkillListBean, and any other
                // type there throws.
                if (response.code == 1) {
                    findViewById<TextView>(R.id.tv_recommend).text =
                        HtmlUtils.setText(getString(R.string.recommend_type,(response.data as SkillListBean).recommendTypeCount.toString()))
                    skillList.clear()
                    skillAdapter.removeAllFooterView()

                    skillList.addAll((response.data as SkillListBean).recommendType)

                    skillAdapter.setNewData(skillList)

                    barEntries.clear()
                    xLabels.clear()
                    // The entries are rebuilt from scratch, and each entry carries the item's
                    // isComment as its data object.
                    for ((i, item) in skillList.withIndex()) {
                        val barEntry = BarEntry(
                            i.toFloat(),
                            item.lossRate.toFloat(),
                            item.isComment
                        )
                        barEntries.add(barEntry)
                        //技巧名称(大题为技巧的分类名称当做横坐标,小题为技巧名称当做横坐标)
                        val xLable = if (item.genreName.isNotEmpty()) {
                            item.genreName
                        } else {
                            item.typeName
                        }
                        // A non-empty genreName is used as the label, otherwise typeName; for
                        // example, genreName "" with typeName "A" gives "A".
                        xLabels.add(xLable)
                    }
                    initChart()

                } else {
                    ZenrerenUtils.showShort(this, response.msg)
                }
            }
        },
        { e: Throwable? ->
            run {
                // Timeouts and failed connections share one message; any other throwable,
                // including one thrown inside the success handler, gets the server error message.
                val tip =
                    if (e is TimeoutException || e is SocketTimeoutException || e is ConnectException) {
                        getString(R.string.aibk_network_timeout)
                    } else {
                        getString(R.string.aibk_server_sick)
                    }
                ZenrerenUtils.showShort(this, tip)
            }
        })
    }

    private fun initChart() {
        val data: BarData
        val xAxis = findViewById<BarChart>(R.id.chart).xAxis
        var colorList = mutableListOf<Int>()
        colorList.add(Color.parseColor("#ffd234"))
        colorList.add(Color.parseColor("#2dbcff"))

        //数据集
        val barDataSet = MyBarDataSet(barEntries, "")
        // Two colors are passed to the data set, and MyBarDataSet decides how they are applied to
        // the bars.
        barDataSet.setColors(colorList)
        data = BarData(barDataSet)
        data.setDrawValues(false)//不显示柱状图上的数字

        // With 5 or more bars the bar width is 0.32. With fewer, the width shrinks in proportion:
        // 3 bars give 3/5 = 0.6 and a width of 0.192, and 0 bars give a width of 0.
        val groupsize = barEntries.size
        //设置柱宽
        val groupSpace = if (groupsize >= 5) {
            1f
        } else {
            groupsize / 5.toFloat()
        }
        data.setBarWidth(0.32f * groupSpace)

        findViewById<BarChart>(R.id.chart).data = data
        //左侧Y轴
        val leftYAxis = findViewById<BarChart>(R.id.chart).axisLeft
        leftYAxis.isEnabled = true
        leftYAxis.setDrawGridLines(false)
        leftYAxis.setDrawAxisLine(false)//去掉左侧纵轴刻度
        leftYAxis.setDrawLabels(false)//不显示刻度
        leftYAxis.spaceBottom = 0f //底坐标距离底线无间距
        // The y range is fixed at 0 to 1, so the limit line at 0.6 always sits at 60% of the
        // height, and any lossRate above 1 reaches past the top.
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = 1f//只取上限1的值

        //右侧Y轴去掉
        val rightYAxis = findViewById<BarChart>(R.id.chart).axisRight
        rightYAxis.isEnabled = false
        //标注线
        val lineY = LimitLine(0.6f)
        leftYAxis.addLimitLine(lineY)
        val legend = findViewById<BarChart>(R.id.chart).legend
        legend.isEnabled = false

        //不显示描述文字
        val description = findViewById<BarChart>(R.id.chart).description
        description.isEnabled = false
        //不可以缩放
        findViewById<BarChart>(R.id.chart).setPinchZoom(false)
        findViewById<BarChart>(R.id.chart).setScaleEnabled(false)
        findViewById<BarChart>(R.id.chart).isClickable = false

        //底坐标设置
        xAxis.isEnabled = true
        // Starting at -0.5 leaves half a unit before bar 0; the maximum of 7 stays the same
        // whatever the number of bars.
        xAxis.mAxisMinimum = -0.5f//距离Y轴起始坐标点的长度
        xAxis.mAxisMaximum = 7f //点距离最右边坐标点的长度,避免显示不全
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularityEnabled(true)
        xAxis.granularity = 1f
        // Asks for one label per bar; with granularity 1, labels fall only on whole indices.
        xAxis.setLabelCount(xLabels.size)
        xAxis.labelRotationAngle = 0f
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 10f
        xAxis.textColor = Color.parseColor("#98aece")
        //文字拼接
        xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
        //设置X轴最多可见范围
        findViewById<BarChart>(R.id.chart).setVisibleXRangeMaximum(5f)
        // This runs on every rebuild, so each onResume replays the one-second rise.
        findViewById<BarChart>(R.id.chart).animateY(1000)//Y轴方向动画
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.zenreren.aikfc.base.R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val intent = Intent(this, CommentDetailActivity::class.java)

        // Reads the item from the adapter's own data list at the clicked position.
        val list: MutableList<AnswerSkillCom> = adapter!!.data as MutableList<AnswerSkillCom>
        val item = list[position]
        intent.putExtra("typeNo", item.typeNo)
        intent.putExtra("typeName", item.typeName)
        intent.putExtra("genreID", item.genreID)
        startActivity(intent)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Does the same as onItemChildClick, so the whole row and its child views lead to the same
        // detail screen.
        val intent = Intent(this, CommentDetailActivity::class.java)

        val list: MutableList<AnswerSkillCom> = adapter!!.data as MutableList<AnswerSkillCom>
        val item = list[position]
        intent.putExtra("typeNo", item.typeNo)
        intent.putExtra("typeName", item.typeName)
        intent.putExtra("genreID", item.genreID)
        startActivity(intent)
    }

    /**
     * Fetching here means the list and chart reload each time the screen comes back, replacing the
     * earlier data.
     */
    override fun onResume() {
        super.onResume()
        getSkillList()
    }
}
