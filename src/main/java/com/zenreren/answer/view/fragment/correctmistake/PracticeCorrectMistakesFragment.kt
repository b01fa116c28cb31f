/*
 * Shows a correct-the-mistakes passage as a row of tappable word tokens. The student can mark a
 * token as deleted, modified, or inserted before or after, or mark a whole answer area as
 * error-free. The marks are drawn as overlay views, and the encoded answers are written back into
 * the shared question's items. onCreate copies the answer areas, tokens and answer slots from
 * ConstantBean and rebuilds saved marks from each item's stuAnswer. onViewCreated binds the tokens
 * and redraws those marks, and each tap runs through the popup menu to operateAnswer.
 * textInfoList, askList and tvMap must then change together before insertStuAnswer re-encodes the
 * items and saveAnswerPic captures the scroll view.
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
import androidx.fragment.app.Fragment
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvFmtGctPracticeBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.ModelAnswerArea
import com.zenreren.answer.model.bean.ModelAnswerInfo
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.TextInfo
import com.zenreren.answer.util.BitmapUtils
import com.zenreren.answer.util.CorrectMistakeUtils
import com.zenreren.answer.util.DensityUtils
import com.zenreren.answer.util.DpUtils
import com.zenreren.answer.util.EditTextInputUtil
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
 * Listens for PopupList events so that a menu choice on a token comes back through
 * onPopupListClick, and the highlight is cleared through dismissPopupList.
 */
class PracticeCorrectMistakesFragment : BaseBindingFragment<EvFmtGctPracticeBinding>(),
    PopupList.PopupListListener {
    /**
     * Position in textInfoList of the token whose popup menu is open; dismissPopupList uses it to
     * clear that token's highlight.
     */
    private var currentOperateIndex = -1
    private var quesIndex = 0
    private var typeIndex = 0
    private lateinit var adapter: CorrectMistakesTextAdapter
    /**
     * GenreID and GenreType pick the menu entries and the answer rules. With GenreID 48 or 46 and
     * GenreType 2, the whole answer area holds one answer; GenreType 3 allows taps outside every
     * answer area.
     */
    private var GenreID = 0
    private var GenreType = 0
    private lateinit var ques: Ques
    /**
     * Start value for currentIndex, read from the "loadQuesIndex" argument.
     */
    private var defaultLoadIndex = 0
    /**
     * Index in answerArea of the area last edited, set by setCurrentIndex and read through
     * getCurrentIndex.
     */
    private var currentIndex = 0
    /**
     * Set when an edit-type menu entry opens the input dialog, so the next dismissPopupList keeps
     * the token highlighted; the dialog's close() clears it instead.
     */
    private var remaindStyle = false
    private lateinit var inputManager: InputManager
    private lateinit var inputPopupWindow: NewEditInputView
    /**
     * Window y of the token being edited, taken from TextInfo.y; the layout listener scrolls it
     * above the keyboard.
     */
    private var currentRalY = 0

    /**
     * Root view height read in onCreate; the layout listener subtracts the visible frame bottom
     * from it to detect the keyboard.
     */
    private var screenHeight = 0
    /**
     * Last currentRalY the layout listener scrolled for, so that one token is scrolled to only
     * once per keyboard showing.
     */
    private var lastRalY = 0
    /**
     * Answer areas of the question; each answerArea string is "start-end" in token index numbers,
     * inclusive on both ends.
     */
    private val answerArea: ArrayList<ModelAnswerArea> = ArrayList()


    companion object {

        // Packs the three indexes into the arguments under the keys that initAnswerData reads back
        // with requireArguments.
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadIndex: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("typeIndex", typeIndex)
            bundle.putInt("quesIndex", quesIndex)
            bundle.putInt("loadQuesIndex", defaultLoadIndex)
            val fragment = PracticeCorrectMistakesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Tokens of the passage, in the same order as the children of binding.fl, so a list position
     * is also a child index.
     */
    val textInfoList = arrayListOf<TextInfo>()
    /**
     * Expected answer slots; answerInfoList[i] pairs with item i of the question's first child.
     */
    val answerInfoList = arrayListOf<ModelAnswerInfo>()

    /**
     * Labels shown in the current popup menu; operateAnswer looks up the tapped label by its index
     * in this list.
     */
    private val popupMenuItemList: ArrayList<String> = ArrayList()

    /**
     * Data is loaded here, before the view exists, because onViewCreated builds the adapter from
     * textInfoList and answerArea.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()

    }

    private fun initAnswerData() {
        // With no shared exam bean, nothing is loaded and all lists stay empty.
        if (ConstantBean.constantExamBean == null) return
        val correctExamBean = ConstantBean.constantExamBean!!
        val typeList = correctExamBean.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadQuesIndex")
        currentIndex = defaultLoadIndex
        val quesList = typeList!![typeIndex].quesList
        ques = quesList!![quesIndex]
        // Taken before the first layout pass of this fragment; the keyboard check relies on it
        // matching the full window height.
        screenHeight = requireActivity().window.decorView.rootView.height
        GenreType = ques.genreType!!.toInt()
        GenreID = ques.genreID!!.toInt()
        // Areas are copied into the field one by one, so the local answerArea shadows the field
        // only inside this loop.
        var answerArea = ques.modelAnswerAreaList!!
        for (areaIndex in 0..answerArea.size - 1) {
            this.answerArea.add(answerArea[areaIndex])
        }
        textInfoList.addAll(ques.modelTextInfoList!!)
        answerInfoList.addAll(ques.modelAnswerInfoList!!)
        // Only the first child's items are used; item i holds the saved answer for answer slot i.
        val itemList = ques.childList!![0].itemList
        // Walks every answer slot and, when its item has a saved answer, moves that answer back
        // onto the token it refers to.
        for (tempIndex in 0..answerInfoList.size - 1) {
            var answer = itemList!![tempIndex].stuAnswer
            answer = if (answer == null) {
                ""
            } else {
                answer
            }
            // A saved answer reads "target*|type*|content@|…". For example, "5*|1*|went@|…" gives
            // target "5", type 1 and content "went", and a no-error mark "3-7*|4*|@|√" gives
            // target "3-7", type 4 and empty content.
            val drawPosition = answer.split("@|")[0].split("*|")
            // An empty or unmarked answer splits into one part and is skipped; the lookup of
            // content below needs a third field.
            if (drawPosition.size < 2) continue
            val outerPosition = drawPosition[0]
            // A target of "-1" means the slot carries no placed mark.
            if (outerPosition == "-1") continue
            val innerPosition = drawPosition[1].toInt()
            val content = drawPosition[2]
            // A ranged target "a-b" (a no-error area) is stored on the token numbered a, the first
            // token of the range.
            if (outerPosition.contains("-")) {
                textInfoList[getTextPosition(
                    outerPosition.split("-")[0].toInt()
                )].digitalAnswer = answer
                textInfoList[getTextPosition(
                    outerPosition.split("-")[0].toInt()
                )].stuType = innerPosition
                textInfoList[getTextPosition(
                    outerPosition.split("-")[0].toInt()
                )].stuAnswer = content
            } else {
                textInfoList[getTextPosition(outerPosition.toInt())].digitalAnswer = answer
                textInfoList[getTextPosition(outerPosition.toInt())].stuType = innerPosition
                textInfoList[getTextPosition(outerPosition.toInt())].stuAnswer = content
            }
        }
        // Prefixes every item's itemAnswer that has no "@" with its slot's answer and "@|", so "x"
        // becomes "slotAnswer@|x". This needs answerInfoList to be at least as long as itemList.
        for (position in 0..itemList!!.size - 1) {
            val answerItem = itemList[position]
            val itemAnswer = answerItem.itemAnswer!!
            if (!itemAnswer.contains("@")) {
                answerItem.itemAnswer = answerInfoList[position].answer + "@|" + answerItem.itemAnswer
            }


        }
    }

    override fun onPause() {
        super.onPause()
        // Registered in onViewCreated and onResume, and removed here and again in onDestroy.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    /**
     * Removing before adding keeps a single registration when onResume follows onViewCreated,
     * which already added the listener.
     */
    override fun onResume() {
        super.onResume()
        val observer = requireActivity().window.decorView.viewTreeObserver
        observer.removeOnGlobalLayoutListener(mGlobalLayoutListener)
        observer.addOnGlobalLayoutListener(mGlobalLayoutListener)
    }

    /**
     * Tears down the listener a second time in case onPause did not run before destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    /**
     * Builds the token views, draws the area labels and every saved mark, then wires taps to the
     * popup menu.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputManager = InputManager(context)
        val quesIndexText = ques.quesIndexText
        if (!quesIndexText.isNullOrEmpty()) {
            binding.tvLeader.text = HtmlUtils.setText(quesIndexText)
            binding.tvLeader.visibility = View.VISIBLE
        } else {
            binding.tvLeader.visibility = View.INVISIBLE
        }

        // setAdapter creates one child per token, so child index i matches textInfoList[i]
        // throughout the fragment.
        binding.fl.removeAllViews()
        adapter = CorrectMistakesTextAdapter(0, requireContext(), textInfoList, answerArea)
        binding.fl.setAdapter(adapter)
        // Marked tokens are added to askList here, so later re-encoding in insertStuAnswer still
        // includes answers loaded from the saved data.
        for (index in 0..textInfoList.size - 1) {
            val textInfo = textInfoList[index]
            val textView = binding.fl.getChildAt(index)
            drawArea(index) //画选区
            if (textInfo.stuType != -1) {
                //drawAnswer
                askList.add(textInfo)
                val viewList = arrayListOf<View>() //判错画线
                // A ranged answer (no-error over an area) spans the children from start to end of
                // its range, and the overlay is sized over all of them.
                if (textInfo.digitalAnswer.contains("-")) {
                    var startPosition = -1
                    var endPosition = -1
                    for (i in 0..answerArea.size - 1) {
                        startPosition =
                            textInfo.digitalAnswer.split("@|")[0].split("*|")[0].split("-")[0].toInt()
                        endPosition =
                            textInfo.digitalAnswer.split("@|")[0].split("*|")[0].split("-")[1].toInt()
                    }
                    // The range bounds are text index numbers used directly as child positions,
                    // which holds while token numbers run from 0 in list order.
                    for (j in startPosition..endPosition) {
                        val subTextView = binding.fl.getChildAt(j)
                        viewList.add(subTextView)
                    }
                    drawAnswer(index, textInfo, textView, viewList)
                } else {
                    // A single-token no-error mark is drawn on the child whose token number equals
                    // the stored target, not on the token holding the answer.
                    if (textInfo.stuType == 4) {
                        val startPosition =
                            textInfo.digitalAnswer.split("@|")[0].split("*|")[0].toInt()
                        for (j in textInfoList.indices) {
                            if (startPosition == textInfoList[j].index) {
                                val subTextView = binding.fl.getChildAt(j)
                                viewList.add(subTextView)
                                drawAnswer(j, textInfo, textView, viewList)
                            }
                        }


                    } else {
                        drawAnswer(index, textInfo, textView, viewList)
                    }

                }
            }

        }
        // Registers the keyboard listener that scrolls the token being edited into view.
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)

        // Each tap goes through the filters below and, if it passes, highlights the token and
        // opens the menu at its position.
        binding.fl.setOnItemClickListener { position, itemView ->
            if (ConstantBean.taskControlBean!!.enableAnwer == 0) return@setOnItemClickListener
            inputManager.hideALlSoftInput()
            val textInfo = textInfoList[position]
            var onClickEffectiveFlag = false //标记点击的地方是否有效
            // Tokens of at most two characters containing punctuation cannot be tapped.
            if (Pattern.compile("[\"'.,...:!?;—-]").matcher(textInfo.text).find() && textInfo.text.length <= 2) return@setOnItemClickListener
            // Except for GenreType 3, only tokens inside some answer area accept taps.
            if (GenreType != 3) {
                for (value in answerArea) {
                    val startIndex = value.answerArea!!.split("-")[0].toInt()
                    val endIndex = value.answerArea!!.split("-")[1].toInt()
                    if (startIndex <= textInfo.index && textInfo.index <= endIndex) {
                        onClickEffectiveFlag = true
                    }
                }
                if (!onClickEffectiveFlag) return@setOnItemClickListener
            }



            // The menu opens when the genre uses one answer per area, when the token already has a
            // mark (so it can be cancelled or edited), or when fewer marks exist than answer
            // slots. Otherwise a toast shows the maximum number of errors.
            if (GenreID == 48 && GenreType == 2
                || GenreID == 46 && GenreType == 2
                || textInfo.stuType != -1 || askList.size < answerInfoList.size
            ) {
                //检错题与改错题
                currentOperateIndex = position
                val location = IntArray(2)
                itemView.getLocationInWindow(location)

                setPopupMenuData(position, textInfo.stuType)
                var stopFlag = false
                for (value in answerArea) {
                    if (textInfo.index == value.answerArea!!.split("-")[0].toInt() && answerArea.size > 1) {
                        stopFlag = true
                    }
                }
                // When several areas exist and the token starts one, the popup is moved 8dp right
                // of the token centre; otherwise it is centred on the token.
                val mRawX =
                    if (stopFlag) location[0] + itemView.width / 2 + DpUtils.dip2px(
                        requireContext(), 8f
                    ) else location[0] + itemView.width / 2
                // The popup anchor is one item height above the token's top; textInfo.y keeps the
                // token's top itself, for scrolling in the edit dialog.
                val mRawY = location[1] - itemView.height
                textInfo.x = mRawX
                textInfo.y = mRawY + itemView.height
                val textView = itemView.findViewById<TextView>(R.id.tv_text)
                textView.setBackgroundColor(Color.parseColor("#330099ff"))
                showPopupMenuWindow(position, mRawX, mRawY)

            } else ToastTool.showWithClick(
                requireContext(),
                "最多有${answerInfoList.size}处错误"
            )
        }

    }


    /**
     * 根据标签类型，设置菜单显示数据
     */
    private fun setPopupMenuData(position: Int, type: Int) {
        popupMenuItemList.clear()
        when (type) {
            -1 -> {
                // An unmarked token in an area that already holds a no-error mark can only cancel
                // that mark.
                if (getAnswerType(position) == 4) popupMenuItemList.add("取消")
                else {
                    // The order matters: operateAnswer uses the chosen index as the answer type.
                    // Delete is 0, modify 1, insert before 2 and insert after 3, the same codes
                    // drawAnswer and showEditInputPopupWindow read.
                    popupMenuItemList.add("删除")
                    popupMenuItemList.add("修改")
                    popupMenuItemList.add("前增")
                    popupMenuItemList.add("后增")
                    val GID = GenreID
                    val GType = GenreType
                    // The no-error entry is offered only for these three genre and type pairs.
                    if (GID == 48 && GType == 2
                        || GID == 47 && GType == 4
                        || GID == 49 && GType == 5
                    ) {

                        popupMenuItemList.add("无错")

                    }
                }

            }
            // Deletion (0) and no-error (4) marks have no text to edit, so they can only be
            // cancelled.
            0, 4 -> {
                popupMenuItemList.add("取消")
            }
            // Text marks (1 to 3) can be cancelled or edited; edit reopens the dialog with the
            // stored type and text.
            1, 2, 3 -> {
                popupMenuItemList.add("取消")

                popupMenuItemList.add("编辑")
            }
        }
    }

    /**
     * With more than one area, adds a label overlay at the first token of each area. The label is
     * the sort index of that area's item, or of item 0 when the question has a single item.
     */
    private fun drawArea(position: Int) {
        if (answerArea.size > 1) {
            for ((areaIndex, value) in answerArea.withIndex()) {
                if (value.answerArea!!.split("-")[0].toInt() == textInfoList[position].index) {
                    val textView = binding.fl.getChildAt(position)
                    val array: Int =
                        if (ques.childList!![0].itemList!!.size <= 1) 0 else areaIndex
                    val correctBottomArea = DrawView(
                        false, false, textView, ques.childList!![0].itemList!![array]
                            .itemSortIndex!!, "", -1, 1, requireContext()
                    )
                    binding.flLayout.addView(correctBottomArea)
                }
            }

        }
    }

    /**
     * Always lets the popup list show.
     */
    override fun showPopupList(adapterView: View?, contextView: View?, contextPosition: Int): Boolean {
        return true
    }

    /**
     * Clears the highlight of the token whose menu just closed, unless an edit dialog took over.
     * The flag is reset every time, so it applies to one dismissal only.
     */
    override fun dismissPopupList() {
        if (!remaindStyle) {
            val itemView = binding.fl.getChildAt(currentOperateIndex)
            val textView = itemView.findViewById<TextView>(R.id.tv_text)
            textView.setBackgroundColor(0)
        }
        remaindStyle = false

    }

    private fun showPopupMenuWindow(position: Int, mRawX: Int, mRawY: Int) {
        val popupMenu = PopupList(requireContext())
        popupMenu.showPopupListWindow(binding.flLayout, position, mRawX, mRawY, popupMenuItemList, this)

    }

    override fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int) {
        operateAnswer(contextPosition, position)
    }

    /**
     * Applies the chosen menu entry to the token at position. The entry's label picks the action,
     * and for delete its index is stored as the answer type.
     */
    private fun operateAnswer(position: Int, operateType: Int) {
        val textInfo = textInfoList[position]
        val itemView = binding.fl.getChildAt(position)
        val textView = itemView.findViewById<TextView>(R.id.tv_text)

        //获得答案的开始位置与结束位置
        var answerStart = -1
        var answerEnd = -1
        // Finds the area containing the token; if several areas match, the last one wins. If none
        // match (possible with GenreType 3), both bounds stay -1.
        for (value in answerArea) {
            val startIndex = value.answerArea!!.split("-")[0].toInt()
            val endIndex = value.answerArea!!.split("-")[1].toInt()
            if (startIndex <= textInfo.index && textInfo.index <= endIndex) {
                answerStart = value.answerArea!!.split("-")[0].toInt()
                answerEnd = value.answerArea!!.split("-")[1].toInt()
            }
        }
        when (popupMenuItemList[operateType]) {
            "取消" -> {
                deleteAnswer(answerStart, answerEnd, position)

            }
            "编辑", "前增", "后增", "修改" -> {
                // Edit keeps the token's existing type. The other entries pass their menu index,
                // which showEditInputPopupWindow maps 1 to modify, 2 to insert before and anything
                // else to insert after.
                if (popupMenuItemList[operateType] == "编辑") {
                    showEditInputPopupWindow(position, textInfo.stuType, textInfo.stuAnswer)
                } else
                    showEditInputPopupWindow(position, operateType, textInfo.stuAnswer)
                remaindStyle = true
            }
            "删除" -> {
                val GID = GenreID
                val GType = GenreType
                // In one-answer-per-area genres with a single answer slot, any existing mark in
                // the area is removed first, so the new deletion replaces it.
                if ((GID == 48 && GType == 2 || GID == 46 && GType == 2) && hasAnswer(position)
                    && answerInfoList.size == 1
                ) {
                    val removePosition = getAnswerPosition(position)
                    val view = tvMap[removePosition]
                    askList.remove(textInfoList[removePosition])
                    binding.flLayout.removeView(view)
                    tvMap.remove(removePosition)
                    textInfoList[removePosition].stuType = -1
                    textInfoList[removePosition].stuAnswer = ""
                    textInfoList[removePosition].digitalAnswer = ""
                }
                // Order matters: the token's fields are set before it is added to askList, and
                // askList is complete before insertStuAnswer re-encodes every item.
                setCurrentIndex(position)
                textView.setBackgroundColor(Color.TRANSPARENT)
                textInfo.stuType = operateType
                textInfo.stuAnswer = ""
                textInfo.digitalAnswer =
                    CorrectMistakeUtils.toArr(textInfo, CorrectMistakeUtils.toStr(position, textInfoList))
                askList.add(textInfo)
                insertStuAnswer(askList)
                drawAnswer(position, textInfo, itemView, arrayListOf())
                val userID = ConstantBean.userID!!
                val paperID = ConstantBean.paperID!!
                saveAnswerPic(userID, paperID)

            }

            "无错" -> {
                // Clears every mark inside the area, collects all of the area's children, and
                // stores one no-error mark on the tapped token.
                setCurrentIndex(position)
                //标记答案是无 将所有的区域
                val list = arrayListOf<View>()
                for (index in textInfoList.indices) {
                    if (answerStart <= textInfoList[index].index && textInfoList[index].index <= answerEnd) {
                        if (textInfoList[index].stuType != -1) {
                            askList.remove(textInfoList[index])
                            textInfoList[index].stuType = -1
                            textInfoList[index].stuAnswer = ""
                            textInfoList[index].digitalAnswer = ""
                            val view = tvMap[index]
                            binding.flLayout.removeView(view)
                            tvMap.remove(index)
                        }
                        list.add(binding.fl.getChildAt(index))
                    }
                }
                textView.setBackgroundColor(Color.TRANSPARENT)
                textInfo.stuType = 4
                // For an area from 3 to 7 with five tokens this gives "3-7*|4*|@|√"; a one-token
                // area 3 to 3 gives "3*|4*|@|√".
                textInfo.stuAnswer = "${answerStart}${if (list.size > 1) "-$answerEnd" else ""}*|4*|@|√"
                textInfo.digitalAnswer =
                    "${answerStart}${if (list.size > 1) "-$answerEnd" else ""}*|4*|@|√"
                askList.add(textInfo)
                insertStuAnswer(askList)
                drawAnswer(position, textInfo, itemView, list)
                val userID = ConstantBean.userID!!
                val paperID = ConstantBean.paperID!!
                saveAnswerPic(userID, paperID)
            }

        }
    }

    /**
     * Opens the text input dialog for a modify, insert-before or insert-after answer. It pre-fills
     * the current text, and on close stores the typed text as the token's mark.
     */
    private fun showEditInputPopupWindow(position: Int, answerType: Int, text: String) {
        val type = when (answerType) {
            1 -> {
                "edit"
            }
            2 -> {
                "front"
            }
            else -> {
                "back"
            }
        }
        inputPopupWindow = NewEditInputView(type, requireContext())
        val textInfo = textInfoList[position]
        val childAt = binding.fl.getChildAt(position)
        // Feeds the keyboard layout listener the token's window y, so it scrolls the token above
        // the keyboard once that appears.
        currentRalY = textInfo.y
        // showNow shows the dialog at once, so its binding can be used on the following lines.
        inputPopupWindow.showNow(requireActivity().supportFragmentManager, "")
        inputPopupWindow.binding.edt.requestFocus()
        inputPopupWindow.binding.edt.setText(text)
        EditTextInputUtil.disableCopyAndPaste(inputPopupWindow.binding.edt)
        SoftInputUtils.setEditTextInputSpace(inputPopupWindow.binding.edt)
        inputPopupWindow.binding.edt.setSelection(text.length)
        // Delayed briefly so that the keyboard request runs after the dialog has been shown.
        Handler().postDelayed({ inputManager.showSoftInput() }, 10)
        inputPopupWindow.setStateListener(object : NewEditInputView.StateListener {


            // Runs when the dialog closes. It clears the highlight and hides the keyboard; with
            // blank text nothing changes, so an existing mark is kept.
            override fun close() {
                val textView = childAt.findViewById<TextView>(R.id.tv_text)
                textView.setBackgroundColor(0)
                dismissAnimation()
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    inputManager.hideALlSoftInput()
                }

                val txtOfAnswer = inputPopupWindow.binding.edt.text.toString().trim { it <= ' ' }
                if (txtOfAnswer.isNotEmpty()) {
                    val GID = GenreID
                    val GType = GenreType
                    // One-answer-per-area genres with a single slot drop the area's existing mark.
                    // Otherwise only this token's previous overlay is removed, and in every other
                    // genre an existing mark on this token is replaced.
                    if (GID == 48 && GType == 2 || GID == 46 && GType == 2
                    ) {
                        if (hasAnswer(position) && answerInfoList.size == 1) {
                            val removePosition = getAnswerPosition(position)
                            val view = tvMap[removePosition]
                            askList.remove(textInfoList[removePosition])
                            binding.flLayout.removeView(view)
                            tvMap.remove(removePosition)
                            textInfoList[removePosition].stuType = -1
                            textInfoList[removePosition].stuAnswer = ""
                            textInfoList[removePosition].digitalAnswer = ""
                        } else if (textInfo.stuType != -1) {
                            val view = tvMap[position]
                            askList.remove(textInfo)
                            binding.flLayout.removeView(view)
                            tvMap.remove(position)
                        }
                    } else {
                        if (hasAnswer(position)) {
                            val view = tvMap[position]
                            askList.remove(textInfo)
                            binding.flLayout.removeView(view)
                            tvMap.remove(position)
                        }

                    }

                    setCurrentIndex(position)

                    textInfo.stuAnswer = txtOfAnswer
                    // The type comes from the dialog's iv3rd tag rather than the answerType passed
                    // in, so a mode chosen inside the dialog is what gets stored.
                    textInfo.stuType = when (inputPopupWindow.binding.iv3rd.tag) {
                        "edit" -> 1
                        "front" -> 2
                        else -> 3
                    }
                    textInfo.digitalAnswer =
                        CorrectMistakeUtils.toArr(textInfo, CorrectMistakeUtils.toStr(position, textInfoList))
                    askList.add(textInfo)
                    insertStuAnswer(askList)
                    drawAnswer(position, textInfo, childAt, arrayListOf())
                    val userID = ConstantBean.userID!!
                    val paperID = ConstantBean.paperID!!
                    saveAnswerPic(userID, paperID)
                }
            }
        })

        // Enter or the Done action hides the keyboard and dismisses the dialog; other key events
        // are left to the default handling.
        inputPopupWindow.binding.edt.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                // 处理完成逻辑
                inputManager.hideKeyboard()
                inputPopupWindow.dismiss()
                // 返回true表示事件已被处理
                true
            } else {
                false
            }
        })

    }

    /**
     * Marked tokens in the order they were marked; insertStuAnswer rebuilds every item's stuAnswer
     * from this list, so each mark change must update it.
     */
    val askList = arrayListOf<TextInfo>()

    /**
     * Returns the list position of the token whose number equals number; the last match wins, and
     * -1 is returned when none matches.
     */
    private fun getTextPosition(number: Int): Int {
        var position = -1
        for (index in textInfoList.indices) {
            if (textInfoList[index].index == number) {
                position = index
            }
        }
        return position

    }

    /**
     * Adds the overlay for one mark and records it in tvMap under position so it can be removed
     * later. Types 0 to 3 draw the answer text over child. Type 4 draws a no-error label across
     * list, "本区域无错" for several views and "无错" for one. Any other type draws nothing.
     */
    internal fun drawAnswer(position: Int, textInfo: TextInfo, child: View, list: List<View>) {
        val type = textInfo.stuType

        val answer = textInfo.stuAnswer
        val onDealAreaFlag = isFirstPosition(position) //处理区域参数
        when (type) {
            0, 1, 2, 3 -> {
                val view = DrawView(false, onDealAreaFlag, child, answer, "", type, 1, requireContext())
                binding.flLayout.addView(view)
                tvMap[position] = view
            }
            4 -> { //处理无错 标记
                val str = if (list.size > 1) "本区域无错" else "无错"
                val view = DrawView(false, onDealAreaFlag, str, "", list, 4, 1, requireContext())
                binding.flLayout.addView(view)
                tvMap[position] = view
            }
        }
    }

    /**
     * Overlay view of each mark, keyed by token position; every removal of a mark takes its view
     * out of flLayout through this map.
     */
    val tvMap = SparseArray<View>()


    /**
     * Rebuilds the stuAnswer of every item from askList. All items are first blanked, so removed
     * marks vanish.
     */
    internal fun insertStuAnswer(askList: ArrayList<TextInfo>) {
        val itemList = ques.childList!![0].itemList!!
        for (item in itemList) {
            item.stuAnswer = "" //这里重置了是为了应对删除操作
        }
        for (index in 0..askList.size - 1) { //得到答案所在位置
            val number = askList[index].index
            val answer = askList[index].digitalAnswer
            // With several areas, each answer goes to the item of the area that contains it, or to
            // item 0 when there is only one item.
            if (answerArea.size > 1) {
                for (areaIndex in 0..answerArea.size - 1) {
                    val startFlag = answerArea[areaIndex].answerArea!!.split("-")[0].toInt()
                    val endFlag = answerArea[areaIndex].answerArea!!.split("-")[1].toInt()
                    if (number <= endFlag && startFlag <= number
                    ) {
                        itemList[if (itemList.size <= 1) 0 else areaIndex].stuAnswer = answer
                    }
                }
            } else {
                // With one area and several items, an answer goes to the item whose slot index
                // equals the token number. With a single item, item 0 takes the answer of the last
                // marked token.
                if (itemList.size > 1) {
                    for (position in 0..itemList.size - 1) {
                        val answerInfo = answerInfoList[position]
                        val indexFlag = answerInfo.index
                        if (indexFlag == number) {
                            val item = itemList[position]
                            item.stuAnswer = answer
                        }
                    }
                } else {
                    itemList[0].stuAnswer = answer
                }
            }
        }
        // Marks on tokens that match no slot go into the first still-empty item. With slots at 4,
        // 9 and 15 and marks at 9 and 20, token 9 fills item 1 above, and token 20 then fills item
        // 0.
        if (itemList.size > 1 && answerArea.size <= 1) {
            for (index in 0..askList.size - 1) {
                for (position in 0..itemList.size - 1) {
                    if (isCorrectPosition(askList[index].index) || itemList[position].stuAnswer!!.isNotEmpty()) {
                        continue
                    }
                    itemList[position].stuAnswer = askList[index].digitalAnswer
                    break

                }
            }
        }
    }

    /**
     * True when some answer slot's index equals the token number i.
     */
    private fun isCorrectPosition(i: Int): Boolean {
        var flag = false
        for (info in answerInfoList) {
            if (info.index != null && info.index == i) {
                flag = true
            }
        }
        return flag
    }

    /**
     * Only for GenreID 48 or 46: about 10 ms later, captures the scroll view through BitmapUtils
     * and stores the result on the first child as imagePath.
     */
    internal fun saveAnswerPic(userId: String, paperId: String) {

        val GID = GenreID
        if (GID == 48 || GID == 46) {
            Handler().postDelayed({
                val childList = ques.childList!!
                val child = childList[0]
                val saveAnswerPic = BitmapUtils.shotScrollView(binding.dsv, userId, paperId, typeIndex, quesIndex)
                child.imagePath = saveAnswerPic.toString()
            }, 10)
        }
    }

    /**
     * Treats a gap of more than 100 px between the window height and the visible frame bottom as
     * an open keyboard, and scrolls once for each new edited token. With height 2000, a frame
     * bottom of 1200 (gap 800), a token at y 1500, a scroll of 0 and 90dp = 270 px, the target is
     * 1500 - 2000 + 800 + 270 = 570.
     */
    private val mGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val r: Rect = Rect()
            binding.dsv.getWindowVisibleDisplayFrame(r)

            // Compare the screen height to the visible part of the screen bottom.
            // Based on the difference we determine whether the keyboard is visible or not.
            val diff: Int = screenHeight - r.bottom
            if (diff > 100) {
                if (lastRalY != currentRalY) {
                    lastRalY = currentRalY
                    // From here on we will execute when the keyboard is visible
                    // Handler in order to execute the code after the layout was set up
                    Handler(Looper.getMainLooper())
                        .post { binding.dsv.smoothScrollTo(0, binding.dsv.scrollY + currentRalY - screenHeight + diff + DensityUtils.dp2px(context, 90f)) }
                }
            }
            // Once the keyboard is gone, resetting lastRalY lets the same token trigger a scroll
            // again next time.
            if (diff == 0 && lastRalY == currentRalY) {
                lastRalY = 0
            }
        }

    /**
     * Reports whether a mark exists: anywhere in the token's area for the one-answer-per-area
     * genres, otherwise on the token itself. The area's token numbers are used as textInfoList
     * positions.
     */
    internal fun hasAnswer(position: Int): Boolean {
        //当选择题为判错题的时候
        if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2
        ) {
            //获得答案的开始位置与结束位置
            var answerStart = -1
            var answerEnd = -1
            var subType = -1
            for (value in answerArea) {
                val startIndex = value.answerArea!!.split("-")[0].toInt()
                val endIndex = value.answerArea!!.split("-")[1].toInt()
                if (startIndex <= textInfoList[position].index && textInfoList[position].index <= endIndex
                ) {
                    answerStart = value.answerArea!!.split("-")[0].toInt()
                    answerEnd = value.answerArea!!.split("-")[1].toInt()
                }
            }
            for (i in answerStart..answerEnd) {
                if (textInfoList[i].stuType != -1) {
                    subType = 1
                }
            }
            return subType != -1

        } else {
            return textInfoList[position].stuType != -1
        }
    }


    /**
     * Returns the mark type of the token, or, in the one-answer-per-area genres, the type of the
     * last marked token in its area; -1 means unmarked.
     */
    private fun getAnswerType(position: Int):Int{
        //当选择题为判错题的时候
        if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2
        ) {
            //获得答案的开始位置与结束位置
            var answerStart = -1
            var answerEnd = -1
            var subType = -1
            for (value in answerArea) {
                val startIndex = value.answerArea!!.split("-")[0].toInt()
                val endIndex = value.answerArea!!.split("-")[1].toInt()
                if (startIndex <= textInfoList[position].index && textInfoList[position].index <= endIndex
                ) {
                    answerStart = value.answerArea!!.split("-")[0].toInt()
                    answerEnd = value.answerArea!!.split("-")[1].toInt()
                }
            }
            for (i in answerStart..answerEnd) {
                if (textInfoList[i].stuType != -1) {
                    subType = textInfoList[i].stuType
                }
            }
            return subType


        } else {
            return textInfoList[position].stuType
        }
    }


    /**
     * Sets currentIndex to the index of the area containing the token; it keeps its old value when
     * no area matches.
     */
    internal fun setCurrentIndex(position: Int) {
        for (index in 0..answerArea.size - 1) {
            val value = answerArea[index]
            val startIndex = value.answerArea!!.split("-")[0].toInt()
            val endIndex = value.answerArea!!.split("-")[1].toInt()
            if (startIndex <= textInfoList[position].index && textInfoList[position].index <= endIndex
            ) {
                this.currentIndex = index
            }
        }

    }

    /**
     * Negative indexes are reported as 0.
     */
    fun getCurrentIndex(): Int {
        return if (currentIndex < 0) 0 else currentIndex
    }

    fun setCurrentItemIndex(position: Int){
        currentIndex = position
    }

    /**
     * Finds which token's mark must be removed: the last marked token in the area for the
     * one-answer-per-area genres, or -1 when none is marked; otherwise the token itself.
     */
    internal fun getAnswerPosition(position: Int): Int {
        var removePosition = -1
        if (GenreID == 48 &&
            GenreType == 2
            || GenreID == 46 && GenreType == 2
        ) {
            //获得答案的开始位置与结束位置
            var answerStart = -1
            var answerEnd = -1
            for (value in answerArea) {
                val startIndex = value.answerArea!!.split("-")[0].toInt()
                val endIndex = value.answerArea!!.split("-")[1].toInt()
                if (startIndex <= textInfoList[position].index && textInfoList[position].index <= endIndex
                ) {
                    answerStart = value.answerArea!!.split("-")[0].toInt()
                    answerEnd = value.answerArea!!.split("-")[1].toInt()
                }
            }
            for (i in answerStart..answerEnd) {
                if (textInfoList[i].stuType != -1) {
                    removePosition = i
                }
            }
        } else {
            removePosition = position
        }
        return removePosition
    }

    /**
     * True only when there are exactly ten areas and the token is the first of one of them;
     * drawAnswer passes this to DrawView.
     */
    private fun isFirstPosition(positionIndex: Int): Boolean {
        var flag = false
        if (answerArea.size == 10) {
            for (value in answerArea) {
                val position = textInfoList[positionIndex].index
                if (position == value.answerArea!!.split("-")[0].toInt()) {
                    flag = true
                }
            }
        }
        return flag
    }


    /**
     * Cancels a mark. A no-error mark clears every marked token in its area, re-encoding and
     * capturing once per cleared token; any other mark clears only the tapped token.
     */
    private fun deleteAnswer(answerStart: Int, answerEnd: Int, position: Int) {
        if (getAnswerType(position) == 4) {
            for ((i, value) in textInfoList.withIndex()) {
                if (answerStart <= value.index && value.index <= answerEnd) {
                    if (textInfoList[i].stuType != -1) {
                        askList.remove(textInfoList[i])
                        textInfoList[i].stuType = -1
                        textInfoList[i].stuAnswer = ""
                        textInfoList[i].digitalAnswer = ""
                        val view1 = tvMap[i]
                        binding.flLayout.removeView(view1)
                        tvMap.remove(i)
                        insertStuAnswer(askList)
                        val userID = ConstantBean.userID!!
                        val paperID = ConstantBean.paperID!!
                        saveAnswerPic(userID, paperID)
                    }
                }
            }
        } else {
            askList.remove(textInfoList[position])
            textInfoList[position].stuType = -1
            textInfoList[position].stuAnswer = ""
            textInfoList[position].digitalAnswer = ""
            val view1 = tvMap[position]
            binding.flLayout.removeView(view1)
            tvMap.remove(position)
            insertStuAnswer(askList)
            val userID = ConstantBean.userID!!
            val paperID = ConstantBean.paperID!!
            saveAnswerPic(userID, paperID)
        }
    }

    /**
     * Hides the keyboard whenever the fragment becomes visible to the user; inputManager is
     * created in onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) inputManager.hideKeyboard()
    }

}
