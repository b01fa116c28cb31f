/*
 * Shows one error-correction question, picked from the given list by index, as tappable tokens,
 * and records the student's corrections back into that question's items. onCreate copies the
 * question's areas, tokens and correct answers and prepares the items. onViewCreated builds the
 * token layout and its tap handler. A tap fills and shows a popup menu; the chosen entry goes
 * through operateAnswer, and for text actions through the input popup's close callback. Each
 * change updates the token's stuType, stuAnswer and digitalAnswer, askList and tvMap together,
 * draws an overlay with drawAnswer and rewrites the items with insertStuAnswer.
 */
package com.zenreren.answer.view.fragment.correctmistake

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.answer.databinding.EvFmtGctPracticeBinding
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.ModelAnswerInfo
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.DensityUtils
import com.zenreren.answer.util.DpUtils
import com.zenreren.answer.util.EditTextInputUtil
import com.zenreren.answer.util.CorrectMistakeUtils
import com.zenreren.answer.util.HtmlUtils
import com.zenreren.answer.util.InputManager
import com.zenreren.answer.util.SoftInputUtils
import com.zenreren.answer.util.ToastTool
import com.zenreren.answer.view.adapter.CorrectMistakesTextAdapter
import com.zenreren.answer.view.base.BaseBindingFragment
import com.zenreren.answer.widget.DrawView
import com.zenreren.answer.widget.NewEditInputView
import com.zenreren.answer.widget.PopupList

import java.util.regex.Pattern

/**
 * sameQuesDetail[index_A] is the question shown; it must carry non-null area, token, answer and
 * child item lists, because every reader dereferences them with !!.
 */
class SameCorrectMistakesFragment(
    val hostActivity: AppCompatActivity,
    val sameQuesDetail: List<Ques>,
    val index_A: Int
) :
    BaseBindingFragment<EvFmtGctPracticeBinding>(), PopupList.PopupListListener {

    /**
     * Built in onViewCreated over textInfoList and answerArea, so later changes to a token's
     * fields are seen by the same list the layout was built from.
     */
    private lateinit var adapter: CorrectMistakesTextAdapter
    lateinit var inputManager: InputManager
    lateinit var inputPopupWindow: NewEditInputView
    /**
     * Rebuilt on every tap; the popup reports the chosen entry as an index into this list, so
     * operateAnswer must read it before another tap rebuilds it.
     */
    private val popupMenuItemList = ArrayList<String>()

    /**
     * Set when the chosen action opens the input popup, so dismissPopupList leaves the token
     * highlighted; the input popup's close() clears it instead.
     */
    private var remaindStyle = false
    /**
     * List position of the last token whose menu was shown; dismissPopupList uses it to find the
     * view to un-highlight.
     */
    private var currentOperateIndex: Int = -1

    /**
     * GenreID and GenreType come from the question in initAnswerData; the pairs 48/2 and 46/2
     * switch on one-answer-per-area handling throughout.
     */
    var GenreID: Int = 0
    var GenreType: Int = 0

    private var questContent: String = ""

    /**
     * 已绘制的答案视图
     */
    val tvMap = SparseArray<View>()

    /**
     * Distinct first fields of the correct answers; for an answer "3*|1*|x$|5*|2*|y" the two
     * segments give "3" and "5".
     */
    private val itemAnswer = ArrayList<String>()

    /**
     * 题目文本,有序
     */
    private val textInfoList: MutableList<TextInfo> = ArrayList()

    /**
     * 正确答案,有序
     */
    private val answerInfoList: MutableList<ModelAnswerInfo> = ArrayList()

    /**
     * 学生答题记录
     */
    val askList = ArrayList<TextInfo>()

    /**
     * 答案区域
     */
    private val answerArea: MutableList<ModelAnswerArea> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()
    }

    /**
     * Requires the question's item list and answer list to have the same length, since each loop
     * below indexes one by the other's indices.
     */
    private fun initAnswerData() {
        GenreType = sameQuesDetail[index_A].genreType!!.toInt()
        GenreID = sameQuesDetail[index_A].genreID!!.toInt()
        answerArea.addAll(sameQuesDetail[index_A].modelAnswerAreaList!!)
        textInfoList.addAll(sameQuesDetail[index_A].modelTextInfoList!!)
        answerInfoList.addAll(sameQuesDetail[index_A].modelAnswerInfoList!!)
        // Only the first child's items are used, both here and when saving answers.
        val itemList = sameQuesDetail[index_A].childList!![0].itemList!!
        // Clears every item's previous answer, so a recreated fragment starts empty.
        for (j in answerInfoList.indices) {
            itemList[j].stuAnswer = ""

            //正确答案
            val aa = answerInfoList[j].answer!!
            // The delimiter is matched as literal text by Kotlin's String split, not as a regex.
            val aList = aa.split("\$|").toTypedArray()
            for (s in aList) {
                val a = s.split("*|").toTypedArray()[0]
                if (!itemAnswer.contains(a)) {
                    itemAnswer.add(a)
                }
            }
        }
        // Each item's itemAnswer is prefixed with its correct answer and "@|" once; the "@" check
        // keeps a second onCreate from prefixing it again.
        for (z in itemList.indices) {
            val itemInfo = itemList[z]
            if (!itemInfo.itemAnswer!!.contains("@")) {
                itemInfo.itemAnswer = answerInfoList[z].answer + "@|" + itemInfo.itemAnswer
            }
        }
    }

    /**
     * Builds the token layout, draws the area markers, registers the keyboard listener and wires
     * the tap handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val quesIndexText = sameQuesDetail[index_A].quesIndexText!!
        if (quesIndexText.isNotEmpty()) {
            binding.tvLeader.setText(HtmlUtils.setText(quesIndexText))
            binding.tvLeader.visibility = View.VISIBLE
        } else {
            binding.tvLeader.visibility = View.INVISIBLE
        }
        // Created here, so setUserVisibleHint checks isInitialized before using it.
        inputManager = InputManager(context)
        adapter = CorrectMistakesTextAdapter(0, requireContext(), textInfoList, answerArea)
        binding.fl.setAdapter(adapter)
        // Area markers are drawn only when the question has more than one answer area.
        if (answerArea.size > 1) {
            for (i in textInfoList.indices) {
                drawArea(i)
            }
        }
        // onResume removes this listener and adds it again, so it stays registered once even
        // though it is also added here.
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            mGlobalLayoutListener
        )

        binding.fl.setOnItemClickListener { position, itemView ->
            inputManager.hideALlSoftInput()
            //标点符号不能选择
            val textInfo = textInfoList[position]
            // A token of at most two characters that contains one of these punctuation marks can't
            // be selected; a longer token containing one still can.
            if (Pattern.compile("[\"'.,...:!?;\u2014-]")
                    .matcher(textInfo.text).find() && textInfo.text.length <= 2
            ) {
                return@setOnItemClickListener
            }
            // Except for genre type 3, taps on tokens whose index lies outside every answer area
            // are ignored.
            if (GenreType != 3) {
                var flag = false
                for (item in answerArea) {
                    val min = item.answerArea!!.split("-").toTypedArray()[0].toInt()
                    val max = item.answerArea!!.split("-").toTypedArray()[1].toInt()
                    val index = textInfo.index
                    if (index in min..max) {
                        flag = true
                    }
                }
                if (!flag) {
                    return@setOnItemClickListener
                }
            }
            //如果是选词排序，或已作答，或答案数小于正确答案的数量，则显示操作菜单
            if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2
                || textInfo.stuType != -1 || (askList.size < answerInfoList.size)
            ) {
                // Reached for the 48/2 and 46/2 genres, for a token that already has an answer, or
                // while fewer answers are recorded than correct answers exist; otherwise the toast
                // below shows the limit.
                currentOperateIndex = position
                val location = IntArray(2)
                itemView.getLocationInWindow(location)
                setPopupMenuData(position, textInfo.stuType)
                // The menu is anchored horizontally at the token's centre and one token height
                // above its top, in window coordinates.
                var mRawX = location[0] + itemView.width / 2
                val mRawY = location[1] - itemView.height
                var isArea = false
                for (item in answerArea) {
                    val index = textInfo.index
                    val splitArry = item.answerArea!!.split("-").toTypedArray()
                    val key = splitArry[0].toInt()
                    if (index == key && answerArea.size > 1) {
                        isArea = true
                    }
                }
                // A token that starts an area gets its menu moved 8dp to the right, but only when
                // there are several areas.
                if (isArea) {
                    mRawX = location[0] + itemView.width / 2 + DpUtils.dip2px(
                        requireContext(), 8f
                    )
                }
                // y becomes the token's top edge in the window; showEditInputPopupWindow copies it
                // into currentRalY for the keyboard scroll.
                textInfo.x = mRawX
                textInfo.y = mRawY + itemView.height
                (itemView.findViewById<View>(com.zenreren.answer.R.id.tv_text) as TextView).setBackgroundColor(
                    Color.parseColor("#330099ff")
                )
                // The token stays highlighted until dismissPopupList or the input popup's close()
                // clears it.
                showPopupMenuWindow(position, mRawX, mRawY)
            } else {
                // The toast states the most answers allowed, which is the number of correct
                // answers.
                ToastTool.showWithClick(requireContext(), "最多有" + answerInfoList.size + "处错误")
            }
        }
    }


    /**
     * 设置菜单参数
     */
    private fun setPopupMenuData(position: Int, stuType: Int) {
        // The order matters because operateAnswer stores the entry index as stuType: delete is 0,
        // modify 1, add-before 2, add-after 3.
        popupMenuItemList.clear()
        // Answered tokens with text (types 1 to 3) get cancel and edit; deleted (0) or no-error
        // (4) tokens only cancel.
        when (stuType) {
            1, 2, 3 -> {
                popupMenuItemList.add("取消")
                popupMenuItemList.add("编辑")
            }

            0, 4 -> popupMenuItemList.add("取消")
            -1 -> {
                //判断当前答案类型，是否无错判断
                if (getAnswerType(position) == 4) {
                    popupMenuItemList.add("取消")
                } else {
                    // The full menu applies to an unanswered token whose area is not marked
                    // no-error.
                    popupMenuItemList.add("删除")
                    popupMenuItemList.add("修改")
                    popupMenuItemList.add("前增")
                    popupMenuItemList.add("后增")
                    // The no-error entry is offered only for the 48/2 and 49/5 genre pairs.
                    if ((GenreID == 48 && GenreType == 2) || (GenreID == 49 && GenreType == 5)) {
                        popupMenuItemList.add("无错")
                    }
                }
            }
        }
    }

    /**
     * 正确答案的画线
     *
     * @param position 下标
     */
    private fun drawArea(position: Int) {
        // Draws one marker for each area whose start index equals this token's index; the view
        // comes from the layout child at the same list position.
        for ((i, item) in answerArea.withIndex()) {
            val key = item.answerArea!!.split("-").toTypedArray()[0].toInt()
            if (key == textInfoList[position].index) {
                val child = binding.fl.getChildAt(position)
                //每个空的答案排位
                val items = sameQuesDetail[index_A].childList!![0].itemList!!
                // With several items, the area's index picks its item; with one item, every area
                // uses item 0.
                val p: Int = if (items.size > 1) i else 0
                val positionInGroup = items[p].itemSortIndex!!
                val drawView = DrawView(
                    false,
                    false,
                    child,
                    positionInGroup,
                    "",
                    -1,
                    1,
                    requireContext()
                )
                binding.flLayout.addView(drawView)
            }
        }
    }

    /**
     * 显示操作框
     */
    private fun showPopupMenuWindow(position: Int, mRawX: Int, mRawY: Int) {
        // The popup reports back through this fragment's onPopupListClick and dismissPopupList.
        val popupMenu = PopupList(requireContext())
        popupMenu.showPopupListWindow(
            binding.flLayout, position,
            mRawX, mRawY, popupMenuItemList, this
        )
    }

    /**
     * contextPosition is the token's list position; position is the index of the chosen menu
     * entry.
     */
    override fun onPopupListClick(contextView: View, contextPosition: Int, position: Int) {
        operateAnswer(contextPosition, position)
    }

    /**
     * 操作菜单点击事件
     */
    private fun operateAnswer(position: Int, operateType: Int) {
        // start and end become the bounds of the last area that contains the token, or stay -1
        // when none does.
        val textInfo = textInfoList[position]
        val child = binding.fl.getChildAt(position)
        val tv = child.findViewById<TextView>(com.zenreren.answer.R.id.tv_text)
        var start = -1
        var end = -1
        for (item in answerArea) {
            val min = item.answerArea!!.split("-")[0].toInt()
            val max = item.answerArea!!.split("-")[1].toInt()
            val textInfo1 = textInfo.index
            if (min <= textInfo1 && textInfo1 <= max) {
                start = min
                end = max
            }
        }
        // Dispatches on the label at the chosen index, which is why popupMenuItemList must still
        // hold this tap's entries.
        when (popupMenuItemList[operateType]) {
            "删除" -> {
                //选词排序
                if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
                    // For these genres with a single correct answer, an existing answer elsewhere
                    // in the same area is cleared first, so the area keeps one answer.
                    if (hasAnswer(position) && answerInfoList.size == 1) {
                        val answerPosition = this.getAnswerPosition(position)
                        val frameLayout = tvMap[answerPosition]
                        askList.remove(textInfoList[answerPosition])
                        binding.flLayout.removeView(frameLayout)
                        tvMap.remove(answerPosition)
                        textInfoList[answerPosition].stuType = -1
                        textInfoList[answerPosition].stuAnswer = ""
                        textInfoList[answerPosition].digitalAnswer = ""
                    }
                }
                tv.setBackgroundColor(Color.TRANSPARENT)
                // operateType is the entry's index, which is 0 for the delete entry, so a deleted
                // token gets stuType 0.
                textInfo.stuType = operateType
                textInfo.stuAnswer = ""
                // digitalAnswer is derived from the token's position in the whole text and becomes
                // the value saved into the items.
                val s = CorrectMistakeUtils.toStr(position, textInfoList)
                val arr = CorrectMistakeUtils.toArr(textInfo, s)
                textInfo.digitalAnswer = arr
                //答案列表
                askList.add(textInfo)
                // insertStuAnswer rewrites all items from askList, so it runs after the add.
                insertStuAnswer(askList)
                drawAnswer(position, textInfo, child, ArrayList())
            }
            "修改", "前增", "后增", "编辑" -> {
                //调出输入法并在输入框回显答案
                showEditInputPopupWindow(
                    position, if (popupMenuItemList[operateType] == "编辑") {
                        // Edit keeps the token's existing type; modify, add-before and add-after
                        // pass their index, which is 1, 2 or 3 respectively.
                        textInfo.stuType
                    } else {
                        operateType
                    }, textInfo.stuAnswer
                )
                // Set after the popup opens so that dismissPopupList keeps the highlight.
                remaindStyle = true
            }
            "无错" -> {
                //防止同一个空多个无错答案
                val list = ArrayList<View>()
                // Clears any answer already inside the area and collects every token view of the
                // area, so the no-error overlay covers the whole range.
                for (z in textInfoList.indices) {
                    val ti = textInfoList[z]
                    val index = ti.index
                    if (start <= index && index <= end) {
                        if (ti.stuType != -1) {
                            //防止同一个空多次答错的取消
                            askList.remove(ti)
                            ti.stuType = -1
                            ti.stuAnswer = ""
                            ti.digitalAnswer = ""
                            val frameLayout = tvMap[z]
                            binding.flLayout.removeView(frameLayout)
                            tvMap.remove(z) //防止同一个空多次答错的取消
                        }
                        val tChild = binding.fl.getChildAt(z)
                        list.add(tChild)
                    }
                }
                tv.setBackgroundColor(Color.TRANSPARENT)
                textInfo.stuType = 4
                // With start 3 and end 5 covering three tokens, the answer becomes "3-5*|4*|@|√";
                // a one-token area gives "3*|4*|@|√".
                var stuAnswer = start.toString()
                if (list.size > 1) {
                    stuAnswer = "$start-$end"
                }
                // stuAnswer and digitalAnswer get the same encoded string, unlike text answers,
                // whose digitalAnswer comes from CorrectMistakeUtils.
                textInfo.stuAnswer = "$stuAnswer*|4*|@|√"
                textInfo.digitalAnswer = "$stuAnswer*|4*|@|√"
                //答案列表
                askList.add(textInfo)
                insertStuAnswer(askList)
                drawAnswer(position, textInfo, child, list)
            }

            "取消" -> {
                // When no area contains the token, start and end are -1; deleteAnswer then uses
                // them only if the answer type is 4.
                deleteAnswer(start, end, position)
            }
        }
    }


    //弹出输入法框
    private fun showEditInputPopupWindow(position: Int, actionType: Int, text: String) {
        // Maps 1, 2 and any other type to the hints "edit", "front" and "back"; close() maps the
        // iv3rd tag back to 1, 2 and 3.
        val hint: String = when (actionType) {
            1 -> "edit"
            2 -> "front"
            else -> "back"
        }
        // A new input view is made for each edit, and the listeners below capture this position
        // and child.
        inputPopupWindow = NewEditInputView(hint, requireContext())
        val textInfo = textInfoList[position]
        val child = binding.fl.getChildAt(position)
        //获取键盘框最上方的Y值
        currentRalY = textInfo.y
        // Marks the tapped token's top as the target that mGlobalLayoutListener scrolls into view
        // once the keyboard is shown.
        inputPopupWindow.showNow(requireActivity().supportFragmentManager, "")
        inputPopupWindow.binding.edt.requestFocus()
        inputPopupWindow.binding.edt.setText(text)
        EditTextInputUtil.disableCopyAndPaste(inputPopupWindow.binding.edt)
        SoftInputUtils.setEditTextInputSpace(inputPopupWindow.binding.edt)
        inputPopupWindow.binding.edt.setSelection(text.length)
        // The keyboard is asked for after a 10 ms delay, so it is requested after the popup and
        // its focus request.
        Handler().postDelayed({ inputManager.showSoftInput() }, 10)
        inputPopupWindow.setStateListener(object : NewEditInputView.StateListener {
            // Clears the highlight, hides the keyboard, then saves the trimmed text; nothing
            // changes when the text is blank.
            override fun close() {
                val tv = child.findViewById<TextView>(com.zenreren.answer.R.id.tv_text)
                tv.setBackgroundColor(Color.TRANSPARENT)
                dismissAnimation()
                val handler = Handler(Looper.getMainLooper())
                handler.post { inputManager.hideALlSoftInput() }
                val content = inputPopupWindow.binding.edt.text.toString()
                // Trims characters with code at most that of a space from both ends; "  ab " gives
                // i=2, j=3 and str "ab", and empty input gives j=-1 and an empty string.
                val length = content.length - 1
                var isStart = false
                var i = 0
                var j = length
                while (i <= j) {
                    val c: Char = content[if (!isStart) i else j]
                    val space = c.code <= ' '.code
                    if (!isStart) {
                        if (!space) {
                            isStart = true
                        } else {
                            i++
                        }
                    } else {
                        if (!space) {
                            break
                        } else {
                            j--
                        }
                    }
                }
                val str = content.substring(i, j + 1)
                if (str.isNotEmpty()) {
                    //如果是选词排序
                    if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
                        // For the 48/2 and 46/2 genres with a single correct answer, a new text
                        // replaces whatever answer the area already holds.
                        if (hasAnswer(position) && answerInfoList.size == 1) {
                            val answerPosition = getAnswerPosition(position)
                            val frameLayout = tvMap[answerPosition]
                            askList.remove(textInfoList[answerPosition])
                            binding.flLayout.removeView(frameLayout)
                            tvMap.remove(answerPosition)
                            textInfoList[answerPosition].stuType = -1
                            textInfoList[answerPosition].stuAnswer = ""
                            textInfoList[answerPosition].digitalAnswer = ""
                        } else if (textInfo.stuType != -1) {
                            // Otherwise a token that already has an answer drops its old overlay
                            // and askList entry, so it is added back once below.
                            val frameLayout = tvMap[position]
                            askList.remove(textInfo)
                            binding.flLayout.removeView(frameLayout)
                            tvMap.remove(position)
                        }
                    } else {
                        //防止同一个空多次答错
                        if (hasAnswer(position)) {
                            // For other genres, only this token's own earlier answer is replaced;
                            // answers on other tokens stay.
                            val frameLayout = tvMap[position]
                            askList.remove(textInfo)
                            binding.flLayout.removeView(frameLayout)
                            tvMap.remove(position)
                        }
                    }
                    textInfo.stuAnswer = str
                    // The type comes from the input view's tag rather than from actionType, so a
                    // type switch inside the input view is respected.
                    textInfo.stuType = when (inputPopupWindow.binding.iv3rd.tag) {
                        "edit" -> 1
                        "front" -> 2
                        else -> 3
                    }

                    // Encoded the same way as a deletion, after stuType and stuAnswer are set,
                    // because toArr receives this token.
                    val s = CorrectMistakeUtils.toStr(position, textInfoList)
                    val arr = CorrectMistakeUtils.toArr(textInfo, s)
                    textInfo.digitalAnswer = arr
                    //答案列表
                    askList.add(textInfo)
                    insertStuAnswer(askList)
                    drawAnswer(position, textInfo, child, ArrayList())
                }
            }
        })
        // Enter or the done action hides the keyboard and dismisses the input view.
        inputPopupWindow.binding.edt.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE
            ) {
                inputManager.hideKeyboard()
                inputPopupWindow.dismiss()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * 绘制答案
     */
    fun drawAnswer(position: Int, textInfo: TextInfo, child: View, list: List<View>) {
        // itemType is always false here; isFirst marks a token that starts an area when there are
        // several areas.
        val stuType = textInfo.stuType
        val stuAnswer = textInfo.stuAnswer
        val itemType = false
        //是否为区域的第一个位置
        val isFirst = isFirstPosition(position)
        // Types 0 to 3 anchor an overlay on the tapped token; type 4 spans every view collected
        // for the area; -1 draws nothing.
        when (stuType) {
            0, 1, 2, 3 -> {
                val drawView = DrawView(
                    itemType, isFirst, child, stuAnswer,
                    "", stuType, 1, requireContext()
                )
                binding.flLayout.addView(drawView)
                tvMap.put(position, drawView)
            }

            4 -> {
                // The label "本区域无错" is used when the area has more than one token, otherwise "无错".
                val s = if (list.size > 1) "本区域无错" else "无错"
                val drawView = DrawView(
                    itemType, isFirst, s, "",
                    list, 4, 1, requireContext()
                )
                binding.flLayout.addView(drawView)
                tvMap.put(position, drawView)
            }

            -1 -> {}
        }
    }


    /**
     * Read once, the first time the listener needs it, after the fragment has a context.
     */
    private val screenHeight: Int by lazy {
        DensityUtils.getScreenHeight(requireContext())
    }

    /**
     * lastRalY holds the token top already scrolled for; it is reset to 0 after the keyboard hides
     * so the same token can scroll again.
     */
    private var lastRalY = 0
    private var currentRalY = 0

    /**
     * 解决键盘弹出问题
     */
    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        //判断窗口可见区域大小
        val r = Rect()
        // The visible frame's bottom is how far the window reaches above the keyboard; with screen
        // 2000 px and bottom 1200 px the keyboard height is 800.
        binding.dsv.getWindowVisibleDisplayFrame(r)
        //计算出可见屏幕的高度
        val displayHight = r.bottom
        //获得键盘高度
        val softInputHeight = screenHeight - displayHight
        // A height above 100 px counts as the keyboard being shown.
        if (softInputHeight > 100) {
            if (lastRalY != currentRalY) { //触发了多次addOnGlobalLayoutListener
                lastRalY = currentRalY
                Handler(Looper.getMainLooper()).post {
                    // Scrolls by tokenTop - screenHeight + keyboardHeight + 90dp; with scrollY 0,
                    // top 1500, screen 2000, keyboard 800 and 90dp = 270 px, the target is 570.
                    binding.dsv.smoothScrollTo(
                        0,
                        binding.dsv.scrollY + currentRalY - screenHeight + softInputHeight + DensityUtils.dp2px(context, 90f)
                    )
                }
            }
        }
        //当键盘隐藏的时候
        if (softInputHeight == 0) {
            // Resets only after a scroll for this token took place.
            if (lastRalY == currentRalY) {
                lastRalY = 0
            }
        }
    }

    /**
     * 删除答案（区域为无错时删除整个区域的答案），同时删除答案数据
     *
     * @param start    区域开始的index
     * @param end      区域结束的index
     * @param position 答案位置（为题目位置）
     */
    private fun deleteAnswer(start: Int, end: Int, position: Int) {
        // A no-error area is cleared as a whole: every answered token between start and end loses
        // its answer and overlay.
        if (getAnswerType(position) == 4) {
            for (i in textInfoList.indices) {
                val ti = textInfoList[i]
                val index = ti.index
                if (start <= index && index <= end && ti.stuType != -1) {
                    askList.remove(ti)
                    ti.stuType = -1
                    ti.stuAnswer = ""
                    ti.digitalAnswer = ""
                    val frameLayout = tvMap[i]
                    binding.flLayout.removeView(frameLayout)
                    tvMap.remove(i)
                    insertStuAnswer(askList)
                }
            }
        } else {
            // Any other answer is cleared only on the tapped token itself.
            askList.remove(textInfoList[position])
            textInfoList[position].stuType = -1
            textInfoList[position].stuAnswer = ""
            textInfoList[position].digitalAnswer = ""
            val frameLayout = tvMap[position]
            binding.flLayout.removeView(frameLayout)
            tvMap.remove(position)
            insertStuAnswer(askList)
        }
    }

    /**
     * 保存学生作答
     */
    fun insertStuAnswer(askList: ArrayList<TextInfo>) {
        // All stuAnswer values are cleared and rebuilt from askList in tap order, so a later
        // answer overwrites an earlier one in the same item.
        val itemList = sameQuesDetail[index_A].childList!![0].itemList!!
        //先清空学生的作答记录
        for (item in itemList) {
            item.stuAnswer = ""
        }
        for (i in askList.indices) {
            val answerTI = askList[i]
            val answerIndex = answerTI.index
            val digitalAnswer = answerTI.digitalAnswer
            // With several areas, an answer goes to the item of the area that contains it, or to
            // item 0 when there is only one item.
            if (answerArea.size > 1) {
                for (j in answerArea.indices) {
                    val start = answerArea[j].answerArea!!.split("-").toTypedArray()[0].toInt()
                    val end = answerArea[j].answerArea!!.split("-").toTypedArray()[1].toInt()
                    if (answerIndex <= end && start <= answerIndex) {
                        //如果是多答案，放到正确答案的位置上
                        val z: Int = if (itemList.size > 1) j else 0
                        itemList[z].stuAnswer = digitalAnswer
                    }
                }
            } else {
                // With one area and several items, an answer goes to the item whose correct answer
                // has the same index; an answer at any other index is placed below.
                if (itemList.size > 1) {
                    for ((m, item) in itemList.withIndex()) {
                        val mAnswerIndex = answerInfoList[m].index
                        if (mAnswerIndex != null && mAnswerIndex == answerIndex) {
                            item.stuAnswer = digitalAnswer
                        }
                    }
                } else {
                    itemList[0].stuAnswer = digitalAnswer
                }
            }
        }
        //如果同一个位置多错，按点击顺序排序
        if (itemList.size > 1 && answerArea.size <= 1) {
            // Answers not at a correct index fill the first empty item, one each, in the order
            // they were given.
            for (c in askList.indices) {
                for (d in itemList.indices) {
                    if (!isCorrectPosition(askList[c].index)) {
                        if (itemList[d].stuAnswer!!.isEmpty()) {
                            itemList[d].stuAnswer = askList[c].digitalAnswer
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * 答案是否在正确位置，放在位置
     */
    private fun isCorrectPosition(index: Int): Boolean {
        // True when some correct answer has exactly this token index.
        var value = false
        for (item in answerInfoList) {
            if (item.index == index) {
                value = true
                break
            }
        }
        return value
    }

    /**
     * 当前位置是否已做答过  <判断区域内是否有空位>
     */
    fun hasAnswer(position: Int): Boolean {
        // For the 48/2 and 46/2 genres, it checks every token of the containing area; it reads
        // textInfoList by index value, so a token's index must equal its list position.
        if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
            var min = -1
            var max = -1
            for (item in answerArea) {
                val start = item.answerArea!!.split("-").toTypedArray()[0].toInt()
                val end = item.answerArea!!.split("-").toTypedArray()[1].toInt()
                val textInfo = textInfoList[position].index
                if (start <= textInfo && textInfo <= end) {
                    min = start
                    max = end
                }
            }
            var c = false
            for (n in min..max) {
                if (textInfoList[n].stuType != -1) {
                    c = true
                }
            }
            return c
        }
        // Other genres look only at the token itself.
        return textInfoList[position].stuType != -1
    }


    /**
     * 获取区域的操作类型
     */
    private fun getAnswerType(position: Int): Int {
        // For the 48/2 and 46/2 genres, returns the type of the last answered token in the area,
        // or -1 if none is answered.
        if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
            var answerType = -1
            var min = -1
            var max = -1
            for (item in answerArea) {
                val start = item.answerArea!!.split("-").toTypedArray()[0].toInt()
                val end = item.answerArea!!.split("-").toTypedArray()[1].toInt()
                val index = textInfoList[position].index
                if (start <= index && index <= end) {
                    min = start
                    max = end
                }
            }
            for (n in min..max) {
                if (textInfoList[n].stuType != -1) {
                    answerType = textInfoList[n].stuType
                }
            }
            return answerType
        }
        // Other genres return the token's own type, -1 when unanswered.
        return textInfoList[position].stuType
    }


    /**
     * 获取当前区域中已答题的答案位置
     */
    fun getAnswerPosition(position: Int): Int {
        // For the 48/2 and 46/2 genres, returns the list position of the last answered token in
        // the area, or -1 when the area has none.
        if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
            var min = -1
            var max = -1
            var answerPos = -1
            for (item in answerArea) {
                val start = item.answerArea!!.split("-").toTypedArray()[0].toInt()
                val end = item.answerArea!!.split("-").toTypedArray()[1].toInt()
                val index = textInfoList[position].index
                if (start <= index && index <= end) {
                    min = start
                    max = end
                }
            }
            for (n in min..max) {
                if (textInfoList[n].stuType != -1) {
                    answerPos = n
                }
            }
            return answerPos
        }
        // Other genres use the tapped position itself.
        return position
    }

    /**
     * 是否是区域的第一个答案的标志
     */
    private fun isFirstPosition(position: Int): Boolean {
        // With at most one area no token counts as first, which matches the single-area case that
        // draws no area markers.
        if (answerArea.size <= 1) {
            return false
        }
        var value = false
        for (item in answerArea) {
            val index = textInfoList[position].index
            val start = item.answerArea!!.split("-").toTypedArray()[0].toInt()
            if (index == start) {
                value = true
            }
        }
        return value
    }

    /**
     * Clears the highlight unless the chosen action opened the input popup, then resets the flag
     * for the next tap.
     */
    override fun dismissPopupList() {
        if (!remaindStyle) {
            val child = binding.fl.getChildAt(currentOperateIndex)
            val tv = child.findViewById<TextView>(com.zenreren.answer.R.id.tv_text)
            tv.setBackgroundColor(Color.TRANSPARENT)
        }
        remaindStyle = false
    }


    /**
     * Hides any keyboard left open when this page becomes visible; inputManager exists only after
     * onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && ::inputManager.isInitialized) {
            inputManager.hideKeyboard()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removed here and again in onDestroy, so the listener does not keep running against this
        // fragment's binding once it is paused; onResume adds it again.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    override fun onResume() {
        super.onResume()
        val observer = requireActivity().window.decorView.viewTreeObserver
        // Removing first keeps a single registration, since onViewCreated has already added the
        // same listener.
        observer.removeOnGlobalLayoutListener(mGlobalLayoutListener)
        observer.addOnGlobalLayoutListener(mGlobalLayoutListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    override fun showPopupList(
        adapterView: View?,
        contextView: View?,
        contextPosition: Int
    ): Boolean {
        // Always true; the tap handler decides alone whether to show the menu.
        return true
    }
}
