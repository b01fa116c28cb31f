/*
 * Shows one grammar-correction exercise as a flow of clickable words, lets the student delete,
 * replace or insert words around them, and writes each edit back into the question's sub-item
 * answers. onCreate parses the question model into the word, answer and answer-area lists before
 * the view exists, and onViewCreated builds the flow layout from them. A click opens a PopupList
 * menu whose choice reaches operateAnswer, either directly or through an input popup. Every edit
 * updates askList and calls insertStuAnswer to rebuild the sub-item answers. drawIndex and
 * drawAnswer place extra TextViews over the words once layout positions are known.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameGCT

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
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerAreaSame
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerInfoSame
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextFlowAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.FormatUtil
import com.zenreren.aikfc.base.utils.InputManager
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.PopupList
import com.zenreren.aikfc.base.utils.ScreenUtils
import com.zenreren.aikfc.base.utils.ToolsUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.base.widget.FlowAdapter
import com.zenreren.aikfc.base.widget.MaxHeightScrollView
import com.zenreren.aikfc.testreview.R

import java.util.regex.Pattern

class SameFragmentGct(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
) : KBaseFragment(), PopupList.PopupListListener {
    /**
     * 记录学生答案集合
     */
    val askList = ArrayList<TextInfo>()

    /**
     * 下拉菜单选项
     */
    private val popupMenuItemList = ArrayList<String>()

    /**
     * Overlay answer TextViews keyed by word position, so deleteAnswer can hide the one drawn for
     * a word. A later drawAnswer for the same position replaces the entry.
     */
    private val tvMap = SparseArray<TextView>()

    /**
     * 屏幕高度
     */
    private val screenHeight: Int by lazy { DensityUtils.getScreenHeight(requireContext()) }

    /**
     * Question lead text, copied from the model in initAnswerData and shown in tv_leader.
     */
    private var questContent = ""

    /**
     * 题目单词列表
     */
    private val textInfoList: MutableList<TextInfo> = java.util.ArrayList()

    /**
     * 答案列表
     */
    private val answerInfoList: MutableList<ModelAnswerInfoSame> = java.util.ArrayList()

    /**
     * Built in onViewCreated from textInfoList, so each child of the flow layout matches the word
     * at the same index.
     */
    private lateinit var adapter: TextFlowAdapter

    /**
     * 当前操作位置
     */
    private var currentOperateIndex = -1

    /**
     * 输入框弹窗
     */
    private lateinit var inputPopupWindow: PopupWindow

    /**
     * Created in onViewCreated, and used to show and hide the soft keyboard around the input
     * popup.
     */
    private lateinit var inputManager: InputManager

    /**
     * 软键盘出现后当前滚动的位置
     */
    private var currentRalY = 0

    /**
     * 上一次滚动的位置
     */
    private var lastRalY = 0
    /**
     * Question genre read in initAnswerData: 1 limits clickable words to answer areas and
     * underlines them, 2 draws numbered badges on answer areas, and 3 skips answer-area parsing.
     */
    private var GenreType = 0


    /**
     * 点击之后是否保持样式状态(修改或添加)
     */
    private var remaindStyle = false

    /**
     * 答案区域
     */
    private var answerAreaList: List<ModelAnswerAreaSame> = ArrayList()

    /**
     * Start word positions of the answer areas, held as strings. For example, an area "4-6"
     * contributes "4".
     */
    private var answerArea: MutableList<String> = java.util.ArrayList()

    override fun createLayout(): Int {
        return R.layout.fmt_gct_practice
    }

    /**
     * initAnswerData must run here, before onViewCreated, because the adapter and the per-word
     * loop read the lists it fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inputManager = InputManager(context)
        // The source label is shown only when the resource is non-null and non-empty. In every
        // other case the whole information block is hidden.
        if (sameQuesDetail[index_A].tkModel.resource != null) {
            val resource = sameQuesDetail[index_A].tkModel.resource
            if (resource.length == 0) {
                requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = GONE
            } else {
                requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                    VISIBLE
                val includeQuesInformationView = requireView().findViewById<View>(
                    R.id.IncludeQuesInformationView
                )
                val TvSourceFrom =
                    includeQuesInformationView.findViewById<TextView>(R.id.TvSourceFrom)
                TvSourceFrom.text = "来源: $resource"
            }
        }else{
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility = GONE
        }
        requireView().findViewById<MaxHeightScrollView>(R.id.ll).visibility = GONE
        requireView().findViewById<TextView>(R.id.tv_leader).text = questContent
        val inflater = LayoutInflater.from(context)
        // Items are added to the flow layout from textInfoList, so getChildAt(position) below
        // relies on the child order matching the list order.
        adapter = TextFlowAdapter(textInfoList, inflater)
        val fl = requireView().findViewById<AutoFlowLayout>(R.id.fl)
        fl.setAdapter(adapter as FlowAdapter<TextInfo>)
        for (position in textInfoList.indices) {
            val info: TextInfo = textInfoList[position]
            val tvView = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
            val view = tvView.findViewById<TextView>(R.id.tv_text)
            // GenreType 为 1 时只有答案区域的单词加粗并加下划线，其余题型全部加粗
            if (GenreType != 1) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                var flg_result_bku = false;
                for (index in answerArea.indices) {
                    val answerArea = answerArea[index]
                    if (position == answerArea.toInt()) {
                        flg_result_bku = true
                        break;
                    }
                }
                if (flg_result_bku) {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    view.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                }
            }
            val vLine = tvView.findViewById<TextView>(R.id.tv_type)
            // View coordinates are valid only after layout. This one-shot listener draws the badge
            // and any answer already saved on the word, then removes itself so the overlays are
            // not added again on later layouts.
            tvView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val width = ToolsUtils.getViewWidth(tvView)
                    val height = ToolsUtils.getViewHeight(vLine)
                    val x: Float = tvView.getX()
                    val y: Float = tvView.getY()
                    drawIndex(position, requireView().findViewById<ViewGroup>(R.id.fl_layout), x, y, width)
                    // A word that arrives with a saved answer (stuType other than -1) is added to
                    // askList here, so the edit limits count it.
                    if (info.stuType !== -1) {
                        askList.add(info)
                        drawAnswer(position, requireView().findViewById<ViewGroup>(R.id.fl_layout), x, y, width, height, info, tvView)
                    }
                    tvView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        // Runs on every layout of the flow view to estimate the keyboard height and scroll the
        // input popup above it.
        requireView().findViewById<AutoFlowLayout>(R.id.fl).viewTreeObserver.addOnGlobalLayoutListener {
            // 检测键盘是否已经弹出
            val rect = Rect()
            requireView().findViewById<AutoFlowLayout>(R.id.fl).getWindowVisibleDisplayFrame(rect)
            val dsvHeight = requireView().findViewById<ScrollView>(R.id.dsv).height
            // Keyboard height is taken as the gap between screenHeight and the visible frame's
            // bottom. The gap counts only if a scroll has happened since the last adjustment or
            // the scroll view is already at its end; otherwise the height is 0.
            val keyboardHeight =
                if (lastRalY !== currentRalY) {
                    // 有滚动
                    screenHeight - rect.bottom //键盘高度
                } else {
                    // 无滚动
                    if ((requireView().findViewById<ScrollView>(R.id.dsv).scrollY + dsvHeight) >= requireView().findViewById<ScrollView>(R.id.dsv).getChildAt(
                            0
                        ).measuredHeight
                    ) {
                        screenHeight - rect.bottom //键盘高度
                    } else {
                        0
                    }
                }
            Log.e(
                "键盘",
                "keyboard height(单位像素) = " +
                        keyboardHeight + ".....currentRalY:" + currentRalY + "滚动距离：" + requireView().findViewById<ScrollView>(
                    R.id.dsv
                ).scrollY
            )
            // Scrolling happens only for a keyboard taller than 100 px that covers currentRalY
            // plus a 10dp margin. Example: screenHeight 2000, keyboard 800, currentRalY 1500, 10dp
            // = 30. Then 2000-1500-30 = 470 < 800, so the view scrolls down by 1500-2000+800+30 =
            // 330 px.
            if (keyboardHeight > 100 && (screenHeight - currentRalY - DensityUtils.dp2px(
                    requireActivity(),
                    10f
                )) < keyboardHeight
            ) {
                // lastRalY is set equal to currentRalY so that later layouts in the same input
                // session use the at-bottom test instead.
                lastRalY = currentRalY
                Handler().post {
                    requireView().findViewById<ScrollView>(R.id.dsv).scrollTo(
                        0,
                        requireView().findViewById<ScrollView>(R.id.dsv).scrollY + currentRalY - screenHeight + keyboardHeight + DensityUtils.dp2px(
                            requireActivity(),
                            10f
                        )
                    )
                }
            }
        }

        requireView().findViewById<AutoFlowLayout>(R.id.fl).setOnItemClickListener { position, view ->
            if (GenreType == 1) {
                // Genre 1 ignores taps on words outside the answer areas.
                if (!answerArea.contains(position.toString())) return@setOnItemClickListener
            }
            inputManager.hideALlSoftInput()
            val StuModelTextInfo = textInfoList[position]
            // Words containing any of these punctuation marks cannot be edited.
            val pattern =
                Pattern.compile("[`!:;,.?~！……——|；：。，、？]")
            val matcher = pattern.matcher(StuModelTextInfo.text)
            if (matcher.find()) {
                return@setOnItemClickListener
            }
            // With a single standard answer, only one new word may be edited; otherwise the limit
            // is ten. Words already answered are still allowed through, so their cancel menu can
            // open.
            if (answerInfoList.size == 1) {

                // 只有一处可以填
                if (askList.size >= 1 && StuModelTextInfo.stuType === -1) {
                    ZenrerenUtils.showShort(requireActivity(), "最多修改1处")
                    return@setOnItemClickListener
                }
            } else if (askList.size >= 10 && StuModelTextInfo.stuType === -1) {

                // 多处可以填
                ZenrerenUtils.showShort(requireActivity(), "最多修改10处")
                return@setOnItemClickListener
            }
            // Clears the background of the previously selected word when a different word is
            // tapped.
            if (currentOperateIndex != -1 && currentOperateIndex != position) {
                requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(currentOperateIndex)
                    .findViewById<TextView>(
                        R.id.tv_text
                    ).setBackgroundColor(Color.TRANSPARENT)
            }
            currentOperateIndex = position
            val location = IntArray(2)
            view.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
            // An answered word gets a one-entry cancel menu, and an unanswered word gets the four
            // edit entries. This order defines the operateType values used in operateAnswer.
            setPopupMenuData(StuModelTextInfo.stuType !== -1)
            val mRawX = location[0] + view.width / 2
            val mRawY = location[1]
            // The tap point is stored on the word. showEditInputPopupWindow later reads y to
            // compute currentRalY.
            StuModelTextInfo.x = mRawX
            StuModelTextInfo.y = mRawY

            // 图像偏移调整
            val brand = ScreenUtils.getBrand()
            // The popup's vertical offset depends on the device brand: xiaomi gets no extra
            // offset, and other brands are shifted 20dp down.
            if ("xiaomi" == brand.toLowerCase()) {
                showPopupMenuWindow(position, mRawX, mRawY)
            } else {
                showPopupMenuWindow(
                    position, mRawX,
                    mRawY + DensityUtils.dp2px(requireActivity(), 20f)
                )
            }
        }
    }

    /**
     * 初始化题目相关数据
     */
    private fun initAnswerData() {
        // Reads the question's genre, answer areas, text and answers for index_A into the
        // fragment's lists. It also normalises each sub-item's itemAnswer and stuAnswer.
        GenreType = sameQuesDetail[index_A].tkModel.genreType.toInt()
        if (GenreType != 3) {
            // Keeps only the part before "-" of each area, which is the start word position.
            answerAreaList = sameQuesDetail[index_A].tkModel.modelAnswerAreaList
            //新对象需要清空下
            answerArea = java.util.ArrayList()
            for (i in answerAreaList.indices) {
                val area = answerAreaList[i].answerArea
                val split = area.split("-".toRegex()).toTypedArray()
                answerArea.add(split[0])
            }
        }

        questContent = sameQuesDetail[index_A].tkModel.quesLeaderContent
        textInfoList.addAll(sameQuesDetail[index_A].tkModel.modelTextInfoList)
        answerInfoList.addAll(sameQuesDetail[index_A].tkModel.modelAnswerInfoList)
        val itemList =
            sameQuesDetail[index_A].tkModel.childList.get(0).itemList
        // 答案@
        for (i in answerInfoList.indices) {
            // Each standard answer is split on "$|" into segments, and each segment on "*|". The
            // first field is a word position. Example: "3*|x$|7*|y" adds "3" and "7" to
            // itemAnswer.
            val split = answerInfoList[i].answer.split("\\$\\|".toRegex()).toTypedArray()
            for (j in split.indices) {
                val split2 = split[j].split("\\*\\|".toRegex()).toTypedArray()
                val start = split2[0]
                itemAnswer.add(start)
            }
        }
        // itemList[i] is paired with answerInfoList[i], so both lists are expected to have the
        // same length and order.
        for (i in itemList.indices) {
            // The standard answer is prefixed with "@|" only once, because the "@" check stops it
            // being added again when the same model is reused.
            if (!itemList[i].itemAnswer.contains("@")) {
                itemList[i].itemAnswer = answerInfoList[i].answer + "@|" + itemList[i].itemAnswer
            }
            // "-1*|0*|" is the empty-answer marker. insertStuAnswer resets to it and searches for
            // it.
            if (TextUtils.isEmpty(itemList[i].stuAnswer)) {
                itemList[i].stuAnswer = "-1*|0*|"
            }
        }

    }

    /**
     * Word positions that carry a standard answer, filled by initAnswerData. insertStuAnswer uses
     * them to tell answers in a correct position from the others.
     */
    val itemAnswer = java.util.ArrayList<String>()

    /**
     * 设置下拉菜单数据
     *
     * @param hasAnswer
     */
    private fun setPopupMenuData(hasAnswer: Boolean) {
        // Clearing first matters because the same list is reused for every tap.
        popupMenuItemList.clear()
        if (hasAnswer) {
            // 单词已填
            popupMenuItemList.add("取消")
        } else {
            popupMenuItemList.add("删除")
            popupMenuItemList.add("修改")
            popupMenuItemList.add("前增")
            popupMenuItemList.add("后增")
        }
    }

    /**
     * 显示菜单弹窗
     *
     * @param position
     * @param rawX
     * @param rawY
     */
    private fun showPopupMenuWindow(position: Int, rawX: Int, rawY: Int) {
        // A new PopupList is created for each tap. This fragment is the listener, so a choice
        // returns through onPopupListClick with the word position and the menu index.
        val popupList = PopupList(requireActivity())
        popupList.showPopupListWindow(
            requireView().findViewById(R.id.fl_layout),
            position, rawX, rawY, popupMenuItemList, this
        )
    }

    override fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int) {
        operateAnswer(contextPosition, position)
    }

    override fun showPopupList(
        adapterView: View?,
        contextView: View?,
        contextPosition: Int
    ): Boolean {
        // Always returns true, so the list is shown for every request.
        return true
    }

    override fun dismissPopupList() {
        // Input operations set remaindStyle so that the word stays highlighted while the input
        // popup is open. The flag is reset on every dismissal.
        if (!remaindStyle) {
            // 如果不需要保持选中，那么去掉点击时的背景色
            requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(currentOperateIndex)
                .findViewById<TextView>(R.id.tv_text).setBackgroundColor(Color.TRANSPARENT)
        }
        remaindStyle = false
    }

    /**
     * 执行各项操作
     *
     * @param operateIndex 操作位置
     * @param operateType  操作类型 0 删除 1 修改 2 前增 3 后增
     */
    private fun operateAnswer(operateIndex: Int, operateType: Int) {
        // For an answered word, any menu choice removes the answer, because that menu has only the
        // cancel entry.
        val info = textInfoList[operateIndex]
        if (info.stuType !== -1) {
            //已填
            deleteAnswer(operateIndex)
        } else {
            // 单词未填
            val tvView = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(operateIndex)
            val contentTv = tvView.findViewById<TextView>(R.id.tv_text)
            val location = IntArray(2)
            tvView.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
            val vLine = tvView.findViewById<View>(R.id.v_line)
            val typeTv = tvView.findViewById<TextView>(R.id.tv_type)
            when (operateType) {
                0 -> {
                    // 删除
                    contentTv.setBackgroundColor(Color.TRANSPARENT)
                    typeTv.visibility = INVISIBLE
                    // A delete is shown at once with a coloured line under the word, and no input
                    // popup is needed.
                    vLine.setBackgroundColor(Color.parseColor("#00afff"))
                    vLine.visibility = View.VISIBLE
                    info.stuType = operateType
                    info.stuAnswer = ""
                    info.index = operateIndex.toString()
                    // digitalAnswer is built by FormatUtil from the word and the full word list.
                    // insertStuAnswer later copies it into a sub-item.
                    val digitalAnswer = FormatUtil.toArr(
                        info,
                        FormatUtil.toStr(operateIndex, textInfoList)
                    )
                    info.digitalAnswer = digitalAnswer
                    askList.add(info)
                    // 处理联动
                    insertStuAnswer(askList)

                }

                // Replace, insert-before and insert-after need text from the student. The answer
                // is saved only when that popup is dismissed.
                1, 2, 3 -> {
                    // 此时应该显示输入框
                    showEditInputPopupWindow(operateIndex, operateType)
                    remaindStyle = true
                }

                else -> {}
            }
        }

    }

    /**
     * 创建输入框弹窗
     *
     * @param position
     * @param answerType
     */
    private fun showEditInputPopupWindow(position: Int, answerType: Int) {
        // Opens the text input popup for replace (1), insert-before (2) or insert-after (3). The
        // answer is stored and drawn from the dismiss listener.
        inputManager.showSoftInput()
        val inflate = LayoutInflater.from(requireActivity())
            .inflate(R.layout.popup_input_answer, null)
        // Popup spans the full width with wrap-content height. It is focusable and resizes with
        // the soft keyboard so the EditText can take input.
        inputPopupWindow = PopupWindow(inflate, -1, -2)
        inputPopupWindow.isFocusable = true
        inputPopupWindow.setOutsideTouchable(true)
        inputPopupWindow.setBackgroundDrawable(ColorDrawable(0))
        inputPopupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        inputPopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val info = textInfoList[position]
        val tvView = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)

        val typeTv = tvView.findViewById<TextView>(R.id.tv_type)

        // currentRalY is the tapped y plus 50dp. The keyboard listener in onViewCreated uses it to
        // decide how far to scroll.
        currentRalY = info.y + DensityUtils.dp2px(requireContext(), 50f)
        // The negative y offset raises the popup by its own height plus the word's height, then
        // lowers it by 20dp, so it sits over the word instead of below it.
        inputPopupWindow.showAsDropDown(
            tvView, 0,
            (-ToolsUtils.getViewHeight(inflate) - ToolsUtils.getViewHeight(tvView)
                    + ToolsUtils.dip2px(requireActivity(), 20f))
        )
        val itemTipTv = inflate.findViewById<TextView>(R.id.tv_description)
        when (answerType) {
            3 -> {
                val text = String.format("在%s后增加", info.text)
                itemTipTv.text = text
            }

            2 -> {
                val s = String.format("在%s前增加", info.text)
                itemTipTv.text = s
            }

            1 -> {
                val s = String.format("将%s改成", info.text)
                itemTipTv.text = s
            }

            else -> {}
        }
        val etAnswer = inflate.findViewById<EditText>(R.id.et_answer_input)
        etAnswer.isFocusable = true
        etAnswer.isEnabled = true
        etAnswer.isFocusableInTouchMode = true
        etAnswer.requestFocus()
        // Dismissal by any route commits the answer. A blank or whitespace-only input leaves the
        // word unchanged, apart from the keyboard being hidden.
        inputPopupWindow.setOnDismissListener {
            Handler().post { inputManager.hideALlSoftInput() }
            val s = etAnswer.text.toString()
            val trim = s.trim { it <= ' ' }
            if (!TextUtils.isEmpty(trim)) {
                info.stuAnswer = trim
                info.stuType = answerType
                info.index = position.toString()
                val digitalAnswer = FormatUtil.toArr(
                    info,
                    FormatUtil.toStr(position, textInfoList)
                )
                info.digitalAnswer = digitalAnswer
                askList.add(info)
                // 处理联动
                insertStuAnswer(askList)
                val width = ToolsUtils.getViewWidth(tvView)
                val height = ToolsUtils.getViewHeight(typeTv)
                val x: Float = tvView.getX()
                val y: Float = tvView.getY()
                drawAnswer(
                    position, requireView().findViewById<View>(R.id.fl_layout) as ViewGroup,
                    x, y, width, height, info, tvView
                )

            }
        }
        etAnswer.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Enter or the IME Done action closes the keyboard and dismisses the popup, which
                // triggers the commit above.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUseHelp.closeKeyboard(requireActivity())
                    if (inputPopupWindow.isShowing) {
                        inputPopupWindow.dismiss()
                    }
                    return true
                }
                return false
            }
        })
    }

    /**
     * 绘制区域序号
     *
     * @param position
     * @param fl       父容器
     * @param x
     * @param y
     * @param width
     */
    fun drawIndex(position: Int, fl: ViewGroup, x: Float, y: Float, width: Int) {
        // Only genre 2 gets numbered badges. The number is the area's 1-based order in answerArea,
        // placed 18dp to the left of and below the word's origin.
        if (GenreType == 2) {
            for (index in answerArea.indices) {
                val answerArea = answerArea[index]
                if (answerArea.toInt() == position) {
                    val answerIndexTv = TextView(requireActivity())
                    answerIndexTv.layoutParams = LinearLayout.LayoutParams(
                        DensityUtils.dp2px(
                            requireActivity(), 12f
                        ),
                        DensityUtils.dp2px(
                            requireActivity(), 12f
                        )
                    )
                    answerIndexTv.textSize = 9f
                    answerIndexTv.text = (index + 1).toString()
                    answerIndexTv.includeFontPadding = false
                    answerIndexTv.setTextColor(Color.WHITE)
                    answerIndexTv.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_gctindex)
                    answerIndexTv.gravity = Gravity.CENTER
                    fl.addView(answerIndexTv)

                    answerIndexTv.x = x - DensityUtils.dp2px(
                        requireActivity(), 18f
                    )
                    answerIndexTv.y = DensityUtils.dp2px(
                        requireActivity(), 18f
                    ) + y

                }

            }
        }

    }

    /**
     * 绘制答案
     *
     * @param position  要操作的textView
     * @param fl        父容器
     * @param x
     * @param y
     * @param width
     * @param height
     * @param info
     * @param con
     */
    fun drawAnswer(
        position: Int,
        fl: ViewGroup,
        x: Float,
        y: Float,
        width: Int,
        height: Int,
        info: TextInfo,
        con: View
    ) {
        // Adds an answer TextView to the container at coordinates derived from the word view. It
        // also sets the word's marker line and symbol according to stuType.
        val stuType = info.stuType
        val stuAnswer = info.stuAnswer
        val stuAnswerTv = TextView(requireActivity())
        stuAnswerTv.layoutParams = LinearLayout.LayoutParams(-2, -2)
        stuAnswerTv.textSize = 11f
        fl.addView(stuAnswerTv)
        val typeTv = con.findViewById<TextView>(R.id.tv_type)
        typeTv.layoutParams = LinearLayout.LayoutParams(-1, -2)
        stuAnswerTv.setTextColor(Color.parseColor("#00afff"))
        val vLine = con.findViewById<View>(R.id.v_line)
        vLine.setBackgroundColor(Color.parseColor("#00afff"))
        when (stuType) {
            0 -> {
                // 删除
                typeTv.visibility = INVISIBLE
                vLine.visibility = VISIBLE
            }

            1 -> {
                // 修改后的答案
                stuAnswerTv.text = stuAnswer
                val itemWidth = ToolsUtils.getViewWidth(stuAnswerTv)
                // The answer is centred on the word and shifted right by 20dp. Example: x 100,
                // width 80, itemWidth 60, 20dp = 60 gives 100+40-30+60 = 170. A negative result is
                // clamped to 10.
                val left = x + width / 2 - (itemWidth shr 1) + DensityUtils.dp2px(
                    requireActivity(), 20f
                )

                if (left < 0) {
                    stuAnswerTv.x = 10f
                } else {
                    stuAnswerTv.x = left
                }
                stuAnswerTv.y =
                    y + DensityUtils.dp2px(requireActivity(), 5f)

                typeTv.gravity = Gravity.CENTER
                typeTv.visibility = VISIBLE
                typeTv.text = "/"
                tvMap.put(position, stuAnswerTv)
            }

            2 -> {
                //前增
                stuAnswerTv.text = stuAnswer
                val itemWidth = ToolsUtils.getViewWidth(stuAnswerTv)
                stuAnswerTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                // The insertion text ends 20dp after the word's left edge, so it sits mostly
                // before the word. A negative result is clamped to 10.
                val left = (x - itemWidth + DensityUtils.dp2px(
                    requireActivity(), 20f
                ))
                if (left < 0) {
                    stuAnswerTv.x = 10f
                } else {
                    stuAnswerTv.x = left
                }
                stuAnswerTv.y = y + DensityUtils.dp2px(requireActivity(), 5f)
                typeTv.gravity = Gravity.START
                typeTv.visibility = VISIBLE
                typeTv.text = "\\"
                tvMap.put(position, stuAnswerTv)
            }
            3 -> {
                // 后增
                stuAnswerTv.text = stuAnswer
                val itemWidth = ToolsUtils.getViewWidth(stuAnswerTv)
                val wid = requireView().findViewById<ScrollView>(R.id.dsv).width
                stuAnswerTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                // Placed 20dp past the word's right edge. If that would overflow the scroll view's
                // width, the text is right-aligned with a 10px margin.
                val left = (x + width
                        + DensityUtils.dp2px(requireActivity(), 20f))
                if (left + itemWidth > wid) {
                    stuAnswerTv.x = (wid - itemWidth - 10f)
                } else {
                    stuAnswerTv.x = (left)
                }
                stuAnswerTv.y = (y + DensityUtils.dp2px(requireActivity(), 5f))
                typeTv.gravity = Gravity.RIGHT
                typeTv.text = "/"
                typeTv.visibility = VISIBLE
                tvMap.put(position, stuAnswerTv)
            }

            else -> {}
        }

    }

    /**
     * 删除答案
     *
     * @param position
     */
    private fun deleteAnswer(position: Int) {
        // Removes the word from askList and resets it to the unanswered state (stuType -1, index
        // "-1"). It then hides the marker, the symbol and any drawn answer text.
        askList.remove(textInfoList[position])
        textInfoList[position].stuType = -1
        textInfoList[position].stuAnswer = ""
        textInfoList[position].index = "-1"
        textInfoList[position].digitalAnswer = ""
        val tvView = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
        tvView.findViewById<View>(R.id.v_line).visibility = INVISIBLE
        tvView.findViewById<TextView>(R.id.tv_type).visibility = INVISIBLE
        if (tvMap[position] != null) {
            tvMap[position].visibility = INVISIBLE
        }
        // 处理联动
        insertStuAnswer(askList)
    }

    /**
     * 根据学生作答列表更新各小题的作答答案
     */
    private fun insertStuAnswer(askList: List<TextInfo>) {
        // Every sub-item is first reset to the empty marker, so the answers are rebuilt fully from
        // askList on each call.
        val itemList =
            sameQuesDetail[index_A].tkModel.childList.get(0).itemList
        for (j in itemList.indices) {
            itemList[j].isAnswer = false
            itemList[j].stuAnswer = "-1*|0*|"
        }

        // 作答位置与标准答案位置一致的，填入对应小题
        for (i in askList.indices) {
            val indexId = askList[i].index
            val ansContent = askList[i].digitalAnswer
            if (itemAnswer.contains(indexId)) {
                for (j in answerInfoList.indices) {
                    val split =
                        answerInfoList[j].answer.split("\\$\\|".toRegex()).toTypedArray()
                    for (k in split.indices) {
                        val split2 = split[k].split("\\*\\|".toRegex()).toTypedArray()
                        val start = split2[0]
                        if (indexId == start) {
                            itemList[j].stuAnswer = ansContent
                            itemList[j].isAnswer = true
                        }
                    }
                }
            }
        }
        // 其余作答依次填入未作答的小题
        for (i in askList.indices) {
            val indexId = askList[i].index
            val ansContent = askList[i].digitalAnswer
            if (!itemAnswer.contains(indexId)) {
                for (j in answerInfoList.indices) {
                    if (sameQuesDetail[index_A].tkModel.childList.get(0).itemList[j].stuAnswer == "-1*|0*|") {
                        itemList[j].stuAnswer = ansContent
                        itemList[j].isAnswer = true
                        break
                    }
                }
            }
        }

    }

    override fun initView(view: View) {}

    /**
     * Closes the keyboard whenever the fragment becomes visible, such as on paging to it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            KeyboardUseHelp.closeKeyboard(activity)
        }
    }


}
