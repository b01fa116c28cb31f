/*
 * Shows one practice question as a row of text tokens in a flow layout and lets the student mark
 * tokens as deleted, changed, or with text inserted before or after. It also draws those marks as
 * overlay views and writes them back into the shared paperPracticeInfor answer items.
 * initAnswerData runs in onCreate and restores saved answers into textInfoList, so it must finish
 * before onViewCreated builds the adapter and draws the restored marks. A tap goes through
 * setPopupMenuData and showPopupMenuWindow. The menu choice returns through onPopupListClick to
 * operateAnswer, which then calls deleteAnswer or opens the edit popup, and every change ends in
 * insertStuAnswer. askList, textInfoList, currentOperateIndex, remaindStyle and tvMap are shared
 * state across these steps.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerAreaPractice
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerInfoPractice
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextFlowAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.FormatUtil
import com.zenreren.aikfc.base.utils.InputManager
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.PopupList
import com.zenreren.aikfc.base.utils.ScreenUtils
import com.zenreren.aikfc.base.utils.ToolsUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.view.BitmapUtils

import kotlinx.android.synthetic.main.fmt_gct_practice.*
import kotlinx.android.synthetic.main.fmt_gct_practice.view.*

import java.util.Locale
import java.util.regex.Pattern

/**
 * Every read and write goes through paperPracticeInfor.typeList[index_A] at position index_B, so
 * the fragment changes the caller's object in place rather than a copy. It implements
 * PopupList.PopupListListener so the bubble menu reports clicks and dismissal back here.
 */
class PracticeFragmentGct(val activity: AppCompatActivity, private val paperPracticeInfor: PaperPracticeInfor, val index_A: Int, val index_B: Int, val paperId: String) :
        KBaseFragment(), PopupList.PopupListListener {

    /**
     * Only compared against 48 and 46; either value makes each answer change also capture a
     * screenshot of the scroll view.
     */
    private var GenreID = 0
    /**
     * Chooses the display mode: 1 makes only answer-area tokens bold, underlined and clickable, 2
     * adds numbered badges over answer areas, and 3 skips parsing the answer areas.
     */
    private var GenreType = 0
    private lateinit var adapter: TextFlowAdapter
    /**
     * Set to currentRalY after a scroll, so the keyboard listener skips recomputing for the same
     * target on later layout passes unless the view is scrolled to the bottom.
     */
    private var lastRalY = 0//上一次的值
    /**
     * Window y of the token being edited plus 50dp, set in showEditInputPopupWindow and compared
     * against the visible area when the keyboard opens.
     */
    private var currentRalY = 0//最新值
    private val popupMenuItemList = java.util.ArrayList<String>()//气泡内容
    private lateinit var inputPopupWindow: PopupWindow//弹出来的编辑框
    /**
     * Index of the token that the open menu or popup acts on; -1 before the first valid tap.
     */
    private var currentOperateIndex: Int = -1//操作的下角标
    /**
     * Set when the menu choice opens the edit popup, so dismissPopupList keeps the token
     * background; it is reset to false after every dismissal.
     */
    private var remaindStyle: Boolean = false//取消操作到底有没有变化
    /**
     * Holds the answer overlay drawn for each token index so deleteAnswer can hide it; a later
     * draw for the same index replaces the stored reference while the older view stays in the
     * layout.
     */
    private val tvMap = SparseArray<TextView>()
    /**
     * Token indices, as strings, found in any standard answer; filled once in initAnswerData and
     * used by insertStuAnswer to pick the item a mark belongs to.
     */
    val itemAnswer = ArrayList<String>() //标准答案
    private lateinit var inputManager: InputManager

    /**
     * Tokens that currently carry a student mark, in the order they were added; insertStuAnswer
     * rebuilds all answer strings from this list.
     */
    val askList = ArrayList<TextInfo>()//作答结果
    override fun initView(view: View) {
    }

    /**
     * Lazy because it needs a context, which is available by the time the keyboard listener first
     * runs.
     */
    private val screenHeight: Int by lazy {
        DensityUtils.getScreenHeight(requireContext())
    }

    override fun createLayout(): Int {
        return R.layout.fmt_gct_practice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the adapter built in onViewCreated already sees the
        // filled textInfoList and answerArea.
        initAnswerData()
    }

    /**
     * Kept as a field so the same instance can be removed when the view is destroyed.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onDestroyView() {
        // The view is off its window by now; the listener sits in the window's observer.
        keyboardLayoutListener?.let { activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    private var questContent = ""
    private val textInfoList: MutableList<TextInfo> = mutableListOf()//试题
    private var answerInfoList: MutableList<ModelAnswerInfoPractice> = mutableListOf()//答案信息

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inputManager = InputManager(context)
        //来源
        if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource != null) {
            if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource.isEmpty()) {
                IncludeQuesInformationView.visibility = View.GONE
            } else {
                IncludeQuesInformationView.visibility = View.VISIBLE
                IncludeQuesInformationView.findViewById<TextView>(R.id.TvSourceFrom).text =
                        "来源: " + paperPracticeInfor.typeList[index_A].quesDetailList[index_B].resource
            }
        } else {
            IncludeQuesInformationView.visibility = View.GONE
        }

        //试题
        ll.visibility = View.GONE//取消上下滑动
        tv_leader.text = questContent
        // Child i of fl is assumed to be the view for textInfoList[i]; every getChildAt call in
        // this class depends on that one-to-one order.
        adapter = TextFlowAdapter(textInfoList, LayoutInflater.from(context))
        fl.setAdapter(adapter)

        for (i in textInfoList.indices) {
            val info = textInfoList[i] //这个对象存了  下角标(0开始,用于计算,流式布局点击所用),原始串,结论串,答案串,类型(-1 下划线 0 删除 1 改 2 前 3 后)
            val telView = fl.getChildAt(i)
            val tvText = telView.findViewById<TextView>(R.id.tv_text)


            // In mode 1 a token is bold only when its index equals the start of an answer area;
            // assigning paint.flags replaces all existing paint flags with the underline flag
            // alone.
            if (GenreType != 1) {
                tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                for (j in answerArea.indices) {
                    // toInt throws if a stored area start is not an integer.
                    if (i == answerArea[j].toInt()) {
                        tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tvText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    }
                }
            }

            val tvType = telView.findViewById<TextView>(R.id.tv_type)

            // Token positions are known only after layout, so each token gets a one-shot listener
            // that draws its badge and any restored mark, then removes itself so overlays are
            // added once.
            telView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val telWidth = ToolsUtils.getViewWidth(telView)
                    val telHeight = ToolsUtils.getViewHeight(tvType)
                    val teleX = telView.x
                    val teleY = telView.y

                    val ll: ViewGroup = requireView().findViewById(R.id.fl_layout)

                    drawIndex(i, ll, teleX, teleY, telWidth)

                    // Restored marks are added to askList if missing, so they count toward the
                    // mark limit and are kept when insertStuAnswer rewrites the answers.
                    if (info.stuType != -1) {//-1 下划线 0 删除 1 改 2 前 3 后
                        if (!askList.contains(info)) askList.add(info)
                        val ll: ViewGroup = requireView().findViewById(R.id.fl_layout)
                        drawAnswer(i, ll, teleX, teleY, telWidth, telHeight, info, telView)
                    }

                    telView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        //软键盘 监听
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // The keyboard height is the screen height minus the bottom of the visible frame; it
            // is only computed when the edit target changed or the scroll view is at its bottom,
            // otherwise result stays 0 and nothing scrolls.
            val rect = Rect()
            fl.getWindowVisibleDisplayFrame(rect)//键盘扣除后界面

            var result = 0
            val viewHeight = dsv.height
            if (lastRalY != currentRalY || (viewHeight + dsv.scrollY >= dsv.getChildAt(0).measuredHeight)) {
                result = screenHeight - rect.bottom
            }

            Log.e("键盘", "keyboard height(单位像素) = $result.....currentRalY:${currentRalY}滚动距离：" + dsv.scrollY)
            //高度大于100 且 currentRalY 下方剩余高度小于键盘高度 -》被遮住
            if (result > 100) {
                val rel_height = screenHeight - currentRalY - DensityUtils.dp2px(requireActivity(), 10f)
                if (rel_height < result) {
                    lastRalY = currentRalY
                    val keyboardHeight = result
                    // Posted so the scroll runs after the current layout pass instead of inside
                    // it.
                    Handler().post {
                        dsv.scrollTo(0, dsv.scrollY + currentRalY - screenHeight + keyboardHeight + DensityUtils.dp2px(activity, 10F))
                    }
                }

            }
        }
        fl.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        //点击流式布局，弹出操作气泡，点击操作定位到textInfo 所在位置
        fl.setOnItemClickListener { onClickIndex, relativeLayout ->
            //GenreType为1时只允许点击答题区
            if (GenreType==1){
                // answerArea holds strings, so the clicked index is turned into a string before
                // the lookup.
                if (!answerArea.contains(""+onClickIndex))
                {
                    return@setOnItemClickListener
                }
            }
            inputManager.hideALlSoftInput()//隐藏软键盘
            val info = textInfoList[onClickIndex]
            // A token is skipped entirely if it contains any of these punctuation characters
            // anywhere, because find matches a substring, not the whole token.
            val pattern = Pattern.compile("[`!:;,.?~！……——|；：。，、？]")
            val matcher = pattern.matcher(info.text)
            if (!matcher.find()) {//不记录符号
                // With a single answer item only one mark is allowed, otherwise ten; the limit
                // only blocks unmarked tokens, so tapping a marked token to cancel it still works.
                if (answerInfoList.size == 1) {
                    if (askList.size >= 1 && info.stuType == -1) {
                        ZenrerenUtils.showShort(activity, "最多修改1处")
                        return@setOnItemClickListener
                    }
                } else {
                    if (askList.size >= 10 && info.stuType == -1) {
                        ZenrerenUtils.showShort(activity, "最多修改10处")
                        return@setOnItemClickListener
                    }
                }
                //恢复一下上次点击状态,如果有
                if (currentOperateIndex != -1 && currentOperateIndex != onClickIndex) {
                    val childAt = fl.getChildAt(currentOperateIndex)
                    val tvContent = childAt.findViewById<TextView>(R.id.tv_text)
                    tvContent.setBackgroundColor(Color.TRANSPARENT)
                }
                currentOperateIndex = onClickIndex

                //获取点击位置在屏幕中位置
                val location = IntArray(2)
                relativeLayout.getLocationInWindow(location) //获取在当前窗体内的绝对坐标
                // The x value is the horizontal centre of the tapped item and the y value is its
                // top edge, both in window coordinates; they are stored on info so the edit popup
                // can use info.y later.
                val mRawX = location[0] + relativeLayout.width / 2
                val mRawY = location[1]
                // A marked token gets only the cancel entry; an unmarked one gets the four edit
                // entries.
                setPopupMenuData(info.stuType != -1)
                info.x = mRawX
                info.y = mRawY
                val brand = ScreenUtils.getBrand() //品牌
                // For the one brand string matched here the bubble is placed at the item's top;
                // every other brand gets it 20dp lower.
                when {
                    brand.lowercase(Locale.getDefault()) == "xiaomi" -> {
                        showPopupMenuWindow(onClickIndex, mRawX, mRawY)
                    }
                    else -> {
                        showPopupMenuWindow(onClickIndex, mRawX, mRawY + DensityUtils.dp2px(activity, 20F))
                    }
                }
            }
        }
    }

    private fun drawIndex(addIndex: Int, ll: ViewGroup, teleX: Float, teleY: Float, telWidth: Int) {
        // Only mode 2 draws badges. Each answer area starting at this token adds a 12dp badge
        // showing its 1-based position. Example: answerArea ["3", "7"] puts badge "2" on token 7.
        // Duplicate starts stack badges at the same spot, 18dp from the token's corner.
        if (GenreType == 2) {
            for ((index, ob) in answerArea.withIndex())
                if (ob.toInt() == addIndex) {
                    val tvIndex = TextView(activity)
                    tvIndex.layoutParams = LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 12f), DensityUtils.dp2px(activity, 12f))
                    tvIndex.textSize = 11f
                    tvIndex.text = (index + 1).toString()
                    tvIndex.includeFontPadding = false
                    tvIndex.setTextColor(Color.WHITE)
                    tvIndex.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gctindex)
                    tvIndex.gravity = Gravity.CENTER
                    ll.addView(tvIndex)
                    tvIndex.x = DensityUtils.dp2px(activity, 18f) + teleX
                    tvIndex.y = DensityUtils.dp2px(activity, 18f) + teleY
                }
        }
    }


    /**
     *  画答案
     */
    private fun drawAnswer(addIndex: Int, ll: ViewGroup, teleX: Float, teleY: Float, telWidth: Int, telHeight: Int, info: TextInfo, telView: View) {

        // Each call adds a new overlay TextView to ll, even for type 0, where its text stays
        // empty. Type 0 shows only the strike line. Types 1 to 3 place the student text and set a
        // slash mark in tv_type with a different gravity for each type.
        val type = info.stuType //-1 没答案  1 改 2 前 3 后  0 删
        val answer = info.stuAnswer
        val tvStuInput = TextView(activity)
        tvStuInput.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        tvStuInput.textSize = 11F
        ll.addView(tvStuInput)
        val tvType = telView.findViewById<TextView>(R.id.tv_type)
        tvType.layoutParams = LinearLayout.LayoutParams(-1, -2)
        tvStuInput.setTextColor(Color.parseColor("#00afff"))
        var vLine = telView.findViewById<View>(R.id.v_line)
        vLine.setBackgroundColor(Color.parseColor("#00afff"))

        when (type) {
            0 -> {
                tvType.visibility = View.INVISIBLE
                vLine.visibility = View.VISIBLE
            }
            1 -> {
                tvStuInput.text = answer
                val tvWidth = ToolsUtils.getViewWidth(tvStuInput)
                // Centres the text over the token and shifts it 20dp. Example: teleX 100, telWidth
                // 60 and tvWidth 40 give 100 + 30 - 20 + 20dp; a negative result is clamped to 10
                // px.
                var x = (teleX + telWidth / 2 - (tvWidth shr 1)) + DensityUtils.dp2px(requireActivity(), 20F)//不超出左端
                if (x < 0) {
                    tvStuInput.x = 10F
                } else {
                    tvStuInput.x = x
                }
                tvStuInput.y = (teleY + DensityUtils.dp2px(activity, 5F))
                tvType.gravity = Gravity.CENTER
                tvType.visibility = View.VISIBLE
                tvType.text = "/"
                tvMap.put(addIndex, tvStuInput)
            }
            2 -> {
                tvStuInput.text = answer
                val tvWidth = ToolsUtils.getViewWidth(tvStuInput)
                tvStuInput.paint.flags = Paint.UNDERLINE_TEXT_FLAG

                // Insert-before text is placed so it ends at the token's left edge, shifted 20dp,
                // and clamped to 10 px when it would start left of zero.
                var x = teleX - tvWidth + DensityUtils.dp2px(requireActivity(), 20F)
                if (x < 0) {
                    tvStuInput.x = 10F
                } else {
                    tvStuInput.x = x
                }
                tvStuInput.y = teleY + DensityUtils.dp2px(activity, 5F)
                tvType.gravity = Gravity.START
                tvType.visibility = View.VISIBLE
                tvType.text = "\\"
                tvMap.put(addIndex, tvStuInput)
            }
            3 -> {
                tvStuInput.text = answer
                val tvWidth = ToolsUtils.getViewWidth(tvStuInput)

                var x = teleX + telWidth + DensityUtils.dp2px(requireActivity(), 20F)
                var widthPixels = requireView().dsv.width
                //out of right
                if (tvWidth + x > widthPixels) {
                    tvStuInput.x = widthPixels - tvWidth - 10F
                } else {
                    tvStuInput.x = x
                }
                tvStuInput.y = teleY + DensityUtils.dp2px(activity, 5F)
                tvStuInput.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                tvType.gravity = Gravity.RIGHT
                tvType.visibility = View.VISIBLE
                tvType.text = "/"
                tvMap.put(addIndex, tvStuInput)
            }
        }
    }

    private fun initAnswerData() {

        // Reads the question mode and id, then keeps the text before the first "-" of each answer
        // area as its start index; for example, "5-8" becomes "5".
        GenreType = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreType.toInt()
        GenreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
        if (GenreType != 3) {
            answerAreaList = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].modelAnswerAreaList
            answerArea = mutableListOf()
            for (i in answerAreaList.indices) {
                var area = answerAreaList[i].answerArea.split("-")[0]
                answerArea.add(area)
            }
        }

        questContent = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesLeaderContent
        textInfoList.addAll(paperPracticeInfor.typeList[index_A].quesDetailList[index_B].modelTextInfoList)
        answerInfoList.addAll(paperPracticeInfor.typeList[index_A].quesDetailList[index_B].modelAnswerInfoList)

        // A saved answer is read as the part before "@|", split on "*|" into token index, type and
        // optional text. Example: "4*|1*|abc" marks token 4 as type 1 with "abc". An index of -1,
        // as in the default "-1*|0*|", is skipped. item must have at least as many entries as
        // answerInfoList.
        val item = paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList
        for (i in answerInfoList.indices) {
            val stuAnswerArr = item[i].stuAnswer
            val arr = stuAnswerArr.split("@|")[0].split("*|")
            if (arr.size >= 2) {
                val textId = arr[0].toInt()
                if (textId != -1) {
                    val type = arr[1].toInt()
                    var answer = if (arr.size == 3) {
                        arr[2]
                    } else ""
                    textInfoList[textId].digitalAnswer = stuAnswerArr
                    textInfoList[textId].index = textId.toString()
                    textInfoList[textId].stuType = type
                    textInfoList[textId].stuAnswer = answer
                }
            }

            //标准答案所在流式布局的下角标集合
            val answer = answerInfoList[i].answer.split("$|")

            for (j in answer.indices) {
                val positionInFl = answer[j].split("*|")[0]   //在流式布局中的下角标
                itemAnswer.add(positionInFl)
            }
        }

        for (i in item.indices) {
            val practice = item[i]
            //itemAnswer:标准结论
            // stuAnswer:考试结论
            if (!practice.itemAnswer.contains("@")) {
                practice.itemAnswer = answerInfoList[i].answer + "@|" + practice.itemAnswer
            }
            //未作答时设为默认值
            if (TextUtils.isEmpty(practice.stuAnswer)) {
                practice.stuAnswer = "-1*|0*|"
            }
        }
    }

    private fun setPopupMenuData(IsAlreadyAnswer: Boolean) {
        // The menu position returned in onPopupListClick is an index into this list, so the order
        // here must match the operation codes 0 to 3 in operateAnswer.
        popupMenuItemList.clear()
        if (IsAlreadyAnswer) {
            popupMenuItemList.add("取消")
        } else {
            popupMenuItemList.add("删除")
            popupMenuItemList.add("修改")
            popupMenuItemList.add("前增")
            popupMenuItemList.add("后增")
        }
    }

    private fun showPopupMenuWindow(onClickIndex: Int, mRawX: Int, mRawY: Int) {
        // The bubble is anchored to fl_layout and carries the token index, which comes back as
        // contextPosition.
        PopupList(activity).showPopupListWindow(requireView().fl_layout, onClickIndex, mRawX, mRawY, popupMenuItemList, this)
    }


    /**
     *  气泡操作
     */
    override fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int) {
        // contextPosition is the token index and position is the chosen menu entry.
        operateAnswer(contextPosition, position)
    }

    override fun showPopupList(adapterView: View?, contextView: View?, contextPosition: Int): Boolean {
        return true
    }

    override fun dismissPopupList() {
        // Clears the highlight of currentOperateIndex unless an edit popup is taking over.
        if (!remaindStyle) {
            fl.getChildAt(currentOperateIndex).findViewById<TextView>(R.id.tv_text).setBackgroundColor(Color.TRANSPARENT)
        }
        remaindStyle = false
    }

    private fun operateAnswer(operateIndex: Int, operateType: Int) { //0 删除 1 改 2 前增 3 后增

        val info = textInfoList[operateIndex] //这个对象存了  下角标0开始,用于计算,流式布局点击,答案串,类型,原始串,结论串
        // Any choice on a marked token counts as cancel, since that is the only entry its menu
        // offers.
        if (info.stuType != -1) {//取消操作
            deleteAnswer(operateIndex)
        } else {
            val teleView = fl.getChildAt(operateIndex)
            val tvContent = teleView.findViewById<TextView>(R.id.tv_text)
            val telLocation = IntArray(2)
            teleView.getLocationInWindow(telLocation)
            val vLine = teleView.findViewById<View>(R.id.v_line)
            val tvType = teleView.findViewById<TextView>(R.id.tv_type)

            when (operateType) {
                0 -> {//删除
                    // Delete is applied at once: the strike line is shown, the answer string is
                    // built with FormatUtil, the token joins askList and all item answers are
                    // rewritten.
                    tvContent.setBackgroundColor(Color.TRANSPARENT)
                    tvType.visibility = View.INVISIBLE
                    vLine.setBackgroundColor(Color.parseColor("#00afff"))
                    vLine.visibility = View.VISIBLE

                    info.stuType = operateType
                    info.stuAnswer = ""
                    info.index = operateIndex.toString()
                    var strArr = FormatUtil.toStr(operateIndex, textInfoList)
                    var arr = FormatUtil.toArr(info, strArr)
                    info.digitalAnswer = arr
                    askList.add(info)
                    insertStuAnswer(askList)
                    if (GenreID == 48 || GenreID == 46) {
                        //截取滚动视图图片
                        Handler().postDelayed({
                            val answer = paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0]
                            answer.imagePath = BitmapUtils.shotScrollView(requireView().dsv, paperId, index_A.toString(), index_B.toString()).toString()
                        }, 10)
                    }
                }
                1 -> {//修改
                    // Edit choices only open the input popup; the mark is written when that popup
                    // is dismissed with text.
                    showEditInputPopupWindow(operateIndex, 1)
                    remaindStyle = true
                }
                2 -> {//前增
                    showEditInputPopupWindow(operateIndex, 2)
                    remaindStyle = true

                }
                3 -> {//后增
                    showEditInputPopupWindow(operateIndex, 3)
                    remaindStyle = true
                }
            }
        }
    }

    /**
     *
     * 弹出框 修改 前增 后增
     */
    private fun showEditInputPopupWindow(position: Int, answerType: Int) { //1改 2前 3后

        inputManager.showSoftInput()
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_input_answer, null)
        inputPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inputPopupWindow.isFocusable = true // 设置PopupWindow可获得焦点
        inputPopupWindow.isOutsideTouchable = true // 设置PopupWindow可触摸补充区域
        inputPopupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        inputPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        // Resize mode together with the keyboard listener keeps the edited token above the
        // keyboard.
        inputPopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val info = textInfoList[position]  //这个对象存了  下角标0开始,用于计算,流式布局点击,答案串,类型,原始串,结论串
        var childAt = fl.getChildAt(position)
        val tvType = childAt.findViewById<TextView>(R.id.tv_type)
        // Uses info.y, which the click handler set, so this depends on the tap always coming
        // before the edit popup.
        currentRalY = info.y + DensityUtils.dp2px(requireContext(), 50f)//键盘展示后对比高度

        // Moves the popup above the token: its own height plus the token's height, minus 20dp.
        // Example: popup 150 px, token 60 px and 20dp = 60 px give an offset of -150.
        val offSetY = -ToolsUtils.getViewHeight(view) - ToolsUtils.getViewHeight(childAt) + ToolsUtils.dip2px(activity, 20f)
        //放到长按文本处
        inputPopupWindow.showAsDropDown(childAt, 0, offSetY)

        //操作说明
        val tvName = view.findViewById<TextView>(R.id.tv_description)
        if (answerType == 1) {
            val text = String.format("将%s改成", info.text)
            tvName.text = text
        } else if (answerType == 2) {
            val text = String.format("在%s前增加", info.text)
            tvName.text = text
        } else if (answerType == 3) {
            val text = String.format("在%s后增加", info.text)
            tvName.text = text
        }
        val editText = view.findViewById<EditText>(R.id.et_answer_input)
        editText.isFocusable = true
        editText.isEnabled = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        inputPopupWindow.setOnDismissListener {
            // Posted so the keyboard is hidden after the dismissal finishes.
            Handler().post { inputManager.hideALlSoftInput() }//彻底关闭软键盘
            //关闭pw，写入作答内容
            val strInput = editText.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(strInput)) {
                info.stuAnswer = strInput
                info.stuType = answerType
                info.index = position.toString()
                var strArr = FormatUtil.toStr(position, textInfoList)
                var arr = FormatUtil.toArr(info, strArr)
                info.digitalAnswer = arr //答案串
                askList.add(info)
                insertStuAnswer(askList)
                val ll: ViewGroup = requireView().findViewById(R.id.fl_layout)
                // Uses the token's parent-relative x and y, the same coordinates used for restored
                // marks.
                drawAnswer(position, ll, childAt.x, childAt.y, ToolsUtils.getViewWidth(childAt), ToolsUtils.getViewHeight(tvType), info, childAt)
                if (GenreID == 48 || GenreID == 46) {
                    //截取滚动视图图片
                    Handler().postDelayed({
                        val answer = paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0]
                        answer.imagePath = BitmapUtils.shotScrollView(requireView().dsv, paperId, index_A.toString(), index_B.toString()).toString()
                    }, 10)
                }
            }

        }

        // Enter or Done dismisses the popup, which runs the dismiss listener above and saves the
        // input; touching outside the popup saves it the same way.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

                    KeyboardUseHelp.closeKeyboard(activity)
                if (inputPopupWindow.isShowing) inputPopupWindow.dismiss()
                true
            } else false
        }

    }

    private fun deleteAnswer(operateIndex: Int) {

        // Removes the token from askList before its fields are reset, then clears it to the
        // unanswered state with an empty digitalAnswer.
        askList.remove(textInfoList[operateIndex])

        val info = textInfoList[operateIndex]
        info.stuType = -1
        info.stuAnswer = ""
        info.index = "-1"
        info.digitalAnswer = ""//空表示没有答案

        val teleView = fl.getChildAt(operateIndex)
        val vLine = teleView.findViewById<View>(R.id.v_line)
        val tvType = teleView.findViewById<TextView>(R.id.tv_type)
        vLine.visibility = View.INVISIBLE
        tvType.visibility = View.INVISIBLE

        // The overlay is only hidden, not removed from the layout.
        if (tvMap.get(operateIndex) != null) {
            tvMap[operateIndex].visibility = View.INVISIBLE
        }

        insertStuAnswer(askList)
        if (GenreID == 48 || GenreID == 46) {
            //截取滚动视图图片
            Handler().postDelayed({
                val answer = paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0]
                answer.imagePath = BitmapUtils.shotScrollView(requireView().dsv, paperId, index_A.toString(), index_B.toString()).toString()
            }, 10)
        }

    }

    /**
     * Filled only when the mode is not 3; otherwise both stay empty, so no badges or answer-area
     * bold styling apply.
     */
    private var answerAreaList: List<ModelAnswerAreaPractice> = mutableListOf()
    private var answerArea: MutableList<String> = ArrayList()

    //插入答案
    private fun insertStuAnswer(list: MutableList<TextInfo>) {
        val item = paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList
        // sortIndexList[j] is assumed to line up with itemList[j] and answerInfoList[j].
        val sortIndexList = paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList

        for (i in sortIndexList.indices) {
            sortIndexList[i].isAnswer = false
        }

        for (i in item.indices) {
            item[i].stuAnswer = "-1*|0*|"
        }



        for (i in list.indices) {//用户答案存在的编号
            val indexPosition = list[i].index //0开始
            val stuanswerArr = list[i].digitalAnswer





            if (itemAnswer.contains(indexPosition)) {

                //在标准 answerList 中
                for (j in answerInfoList.indices) {
                    val answerInfo = answerInfoList[j] //每一个id为一项
                    val itemanswerArr = answerInfo.answer.split("$|")

                    for (k in itemanswerArr.indices) {
                        val id = itemanswerArr[k].split("*|")[0] //编号

                        if (indexPosition == id) { //符合参考答案,在id项下面
                            paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[j].stuAnswer = stuanswerArr
                            sortIndexList[j].isAnswer = true
                        }
                    }
                }

            }

        }
        for (i in list.indices) {//列表

            val indexPosition = list[i].index //0开始
            val stuanswerArr = list[i].digitalAnswer

            if (!itemAnswer.contains(indexPosition)) {

                //不在标准 answerList 中
                for (j in answerInfoList.indices) {
                    // Free slots are found by comparing with the default string, so a mark placed
                    // in the first pass is never overwritten here.
                    if (paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[j].stuAnswer == "-1*|0*|") {
                        paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[0].itemList[j].stuAnswer = stuanswerArr
                        sortIndexList[j].isAnswer = true
                        break
                    }
                }
            }
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Closes the keyboard whenever this page becomes visible to the user.
        if (isVisibleToUser) {
            KeyboardUseHelp.closeKeyboard(activity)
        }
    }
}
