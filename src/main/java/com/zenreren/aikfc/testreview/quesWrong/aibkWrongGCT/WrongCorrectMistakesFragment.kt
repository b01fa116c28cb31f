/*
 * Runs one error-correction question in wrong-question review: the passage is laid out token by
 * token in an AutoFlowLayout, the student taps tokens to mark them through a popup menu, and each
 * mark is drawn as a DrawView overlay and mapped back onto the question's items. initAnswerData
 * loads the areas, tokens and standard answers, and showQuestionView then binds the tokens,
 * analysis text, tap handling and keyboard scrolling. Every mark goes through operateAnswer or the
 * edit popup, is kept in askList with its overlay in tvMap, and then insertStuAnswer rewrites
 * every item's stuAnswer from askList. showAnswer switches to a review layer that compares each
 * item's stuAnswer with its itemAnswer. Answers are entries joined by "$|", each entry being a
 * position, a type and a text joined by "*|", where a position is either a token index or a
 * "start-end" range.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongGCT

import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.CorrectMistakesTextAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.FormatUtil
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.utils.InputManager
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.PopupList
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT.DrawView
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.view.EditInputView

import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Takes its host activity, question id, start index and reason through the constructor.
 * setMenuVisibility passes quesId and startIndex to the activity's detail request, and reason "C"
 * makes that delayed request also call partCListener.
 */
class WrongCorrectMistakesFragment(
    val activity: AppCompatActivity,
    val quesId: String,
    var startIndex: Int,
    val reason: String
) : KBaseFragment(), PopupList.PopupListListener, View.OnClickListener {
    /**
     * setMenuVisibility schedules a new detail request each time the fragment becomes visible
     * while this is false.
     */
    var isAddView = false
    var favInitListener: OnFavInitListener? = null
    /**
     * Window Y in pixels that the keyboard logic should keep visible: the tapped token's y plus
     * 50dp, set when the edit popup opens. lastRalY records the value already scrolled for, so the
     * layout listener does not scroll again for the same target unless the content is at its
     * bottom.
     */
    private var currentRalY = 0
    private var lastRalY = 0

    private lateinit var inputPopupWindow: PopupWindow
    private val popupMenuItemList: MutableList<String> = ArrayList()
    private lateinit var inputManager: InputManager
    /**
     * Set when an edit popup opens, so that dismissPopupList, which runs as the menu closes,
     * leaves the token highlight on. The edit popup's dismiss listener clears the highlight
     * instead.
     */
    private var remaindStyle = false
    var rootView: View? = null
    var partCListener: OnPartCListener? = null

    //操作选中的TextView的位置
    private var currentOperateIndex = -1
    /**
     * Maps a token position to the live overlay drawn for its mark in fl_layout, so that
     * cancelling or replacing a mark can remove exactly that view. A no-error mark is stored under
     * the tapped position, not under each token of its area.
     */
    private val tvMap: SparseArray<View> = SparseArray()
    /**
     * Distinct position strings taken from every standard answer entry, such as "5" or "3-7".
     * insertStuAnswer uses it to tell exact standard positions from all others.
     */
    private val itemAnswer: MutableList<String> =
        ArrayList()
    /**
     * Must be set before showQuestionView, showAnswer or any mark operation, because they
     * dereference it with !!. No method here assigns it, so the owner sets it.
     */
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Copy of wrongState taken in showAnswer. When it is 1 the review layer is shown and token
     * taps are ignored.
     */
    private var state = 0
    private lateinit var adapter: CorrectMistakesTextAdapter
    /**
     * GenreType and GenreID select behaviour throughout. GenreID 48 or 46 with GenreType 2 lets
     * each area hold one mark, which is replaced on change. GenreID 48 with GenreType 2 alone adds
     * the no-error option, area-wide type lookup and area-start flags. GenreType 3 allows taps
     * outside every area.
     */
    private var GenreType = 0

    private var GenreID = 0
    override fun createLayout(): Int {
        return R.layout.fmt_gct_wrong
    }

    /**
     * Shows the loading indicator and wires both buttons in the include to onClick. The
     * InputManager created here is used by the edit popup and the tap handler, so initView must
     * run before them.
     */
    override fun initView(rootview: View) {
        rootView = rootview
        rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        rootView!!.findViewById<View>(R.id.include)
            .findViewById<ScaleButton>(R.id.BtnWrongTutorLight).setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.include)
            .findViewById<ScaleButton>(R.id.BtnSameQuesLight).setOnClickListener(this)
        inputManager = InputManager(context)
    }

    /**
     * Copies areas, tokens, leader text and standard answers from the given detail into this
     * fragment. Lists other than itemAnswer are appended to, not cleared, so a second call adds
     * duplicates. It also seeds each item of the first child with its standard answer and an empty
     * stuAnswer. Item j is paired with answerInfoList[j], so there must be at least as many answer
     * infos as items.
     */
    fun initAnswerData(mQuesFromtk: WrongQuesDetail) {
        GenreType = mQuesFromtk.quesFromTK.genreType.toInt()
        GenreID = mQuesFromtk.quesFromTK.genreID
        for (i in 0 until mQuesFromtk.quesFromTK.modelAnswerAreaList.size) {
            val answerArea = mQuesFromtk.quesFromTK.modelAnswerAreaList[i].answerArea
            this.answerArea.add(answerArea)
        }
        questContent = mQuesFromtk.quesFromTK.quesLeaderContent
        textInfoList.addAll(mQuesFromtk.quesFromTK.modelTextInfoList)
        answerInfoList.addAll(mQuesFromtk.quesFromTK.modelAnswerInfoList)
        val itemList = (mQuesFromtk.quesFromTK.childList[0]).itemList
        //收集所有标准答案的位置
        for (i in answerInfoList.indices) {
            // Example: "5*|1*|word$|3-7*|4*|" splits into "5*|1*|word" and "3-7*|4*|", and their
            // first fields "5" and "3-7" are kept. Kotlin splits on the literal delimiter, not on
            // a regex.
            val split = answerInfoList[i].answer.split("$|")
            for (j in split.indices) {
                val split1 = split[j].split("*|")
                if (!itemAnswer.contains(split1[0])) {
                    itemAnswer.add(split1[0])
                }
            }
        }
        for (j in itemList!!.indices) {
            itemList[j]!!.itemAnswer = answerInfoList[j].answer
            itemList[j]!!.stuAnswer = ""
        }
    }

    /**
     * Leader text that showQuestionView puts into tv_leader.
     */
    private var questContent = ""
    /**
     * One entry per token, indexed by the same position as the flow layout's children. Each entry
     * also carries the student's mark in stuType, stuAnswer, index and digitalAnswer, with stuType
     * -1 meaning unmarked.
     */
    private val textInfoList: MutableList<TextInfo> = ArrayList()
    /**
     * contextPosition is the token position handed to PopupList in showPopupMenuWindow. position
     * is the chosen menu row, which operateAnswer resolves against popupMenuItemList.
     */
    override fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int) {
        operateAnswer(contextPosition, position)
    }

    /**
     * Area ranges as "start-end" token positions, inclusive at both ends. The lookups below parse
     * them again on every call.
     */
    private val answerArea: MutableList<String> = ArrayList()
    private val answerInfoList: MutableList<ModelAnswerInfo> = ArrayList()
    /**
     * Applies one menu choice to the token at position. The range loop finds the area holding the
     * token: if areas overlap the last one wins, and the bounds stay -1 when no area holds it.
     * Rows 0 to 3 of the unmarked-token menu equal OPERATE_REPLACE, OPERATE_EDIT, OPERATE_FRONT
     * and OPERATE_BACK, so operate is used directly as the new stuType or edit mode.
     */
    private fun operateAnswer(position: Int, operate: Int) {
        val textInfo = textInfoList[position]
        val autoFlowLayout = requireView().findViewById<AutoFlowLayout>(R.id.fl)
        val child = autoFlowLayout.getChildAt(position)
        val textView = child.findViewById<TextView>(R.id.tv_text)
        var start = -1
        var end = -1
        for (i in answerArea.indices) {
            //这个位置范围是不是包含用户点击的位置
            val tempStart = answerArea[i].split("-")[0].toInt()
            val tempEnd = answerArea[i].split("-")[1].toInt()
            if (position in tempStart..tempEnd) {
                start = answerArea[i].split("-")[0].toInt()
                end = answerArea[i].split("-")[1].toInt()
            }
        }
        when (popupMenuItemList[operate]) {
            "删除" -> {
                // For GenreID 48 or 46 with GenreType 2 an area keeps one mark. Any earlier mark
                // in the same area, possibly on another token, is fully reset and its overlay
                // removed before this one is stored.
                if ((GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) && hasAnswer(
                        position
                    )
                ) {
                    val removePosition = getAnswerPosition(position)
                    val delView = tvMap[removePosition]
                    askList.remove(textInfoList[removePosition])
                    requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(delView)
                    tvMap.remove(removePosition)
                    textInfoList[removePosition].run {
                        stuType = -1
                        stuAnswer = ""
                        index = "-1"
                        digitalAnswer = ""
                    }
                }
                // Drops the tap highlight, then records the mark with operate (0 here) as its type
                // and an empty text. FormatUtil builds digitalAnswer from the token and the token
                // list. insertStuAnswer rebuilds every item before the overlay is drawn.
                textView.setBackgroundColor(Color.TRANSPARENT)
                textInfo.stuType = operate
                textInfo.stuAnswer = ""
                textInfo.index = position.toString()
                val digitalAnswer = FormatUtil.toArr(
                    textInfo,
                    FormatUtil.toStr(position, textInfoList)
                )
                textInfo.digitalAnswer = digitalAnswer
                askList.add(textInfo)
                insertStuAnswer(askList)
                drawAnswer(position, textInfo, child, ArrayList())
            }

            "无错" -> {
                // Clears every existing mark in the area and collects all of its token views, so
                // that a single no-error overlay can span the whole area.
                val wuchuList: MutableList<View> = java.util.ArrayList()
                for (i in start..end) {
                    if (textInfoList[i].stuType != -1) {
                        askList.remove(textInfoList[i])
                        val delete = textInfoList[i]
                        delete.run {
                            stuType = -1
                            stuAnswer = ""
                            index = "-1"
                            digitalAnswer = ""
                        }
                        val delView = tvMap[i]
                        requireView().findViewById<FrameLayout>(R.id.fl_layout)
                            .removeView(delView)
                        tvMap.remove(i)
                    }
                    val selectView = autoFlowLayout.getChildAt(i)
                    wuchuList.add(selectView)
                }
                textView.setBackgroundColor(Color.TRANSPARENT)
                // Example: area "3-7" gives index "3-7" and stuAnswer "3-7*|4*|@|√". showAnswer
                // later cuts this at "@|" and reads position "3-7", type 4 and an empty text.
                textInfo.run {
                    stuType = OPERATE_WUCHU
                    stuAnswer = "$start-$end*|4*|@|√"
                    index = "$start-$end"
                    digitalAnswer = "$start-$end*|4*|@|√"
                }
                askList.add(textInfo)
                insertStuAnswer(askList)
                drawAnswer(position, textInfo, child, wuchuList)
            }

            "取消" -> deleteAnswer(start, end, position)

            "修改", "前增", "后增", "编辑" -> {
                // The three rows that add or change text pass their row index, which already
                // equals the matching OPERATE_ value. "编辑" instead reuses the token's stored type,
                // so the popup opens in the mode of the existing mark, prefilled with its text.
                // Nothing is stored here; the popup's dismiss listener records the mark.
                showEditInputPopupWindow(
                    position,
                    if (popupMenuItemList[operate] == "编辑") textInfo.stuType else operate,
                    textInfo.stuAnswer
                )
                showAnimation()
                // Keeps the highlight on when the menu closes right after this.
                remaindStyle = true
            }

            else -> {}
        }
    }

    /**
     * 编辑框
     * @param position 输入的位置
     * @param operate 新增 修改-前/后
     * @param existText 已经存在的文字
     */
    private fun showEditInputPopupWindow(position: Int, operate: Int, existText: String) {
        // Opens the keyboard and an EditInputView popup at the bottom, anchored to the token's
        // view. The EditText is focused, filled with existText, and has its cursor at the end.
        // OPERATE_EDIT and OPERATE_FRONT select their own modes, and any other operate value opens
        // the popup in "back" mode.
        inputManager.showSoftInput()
        val option = when (operate) {
            OPERATE_EDIT -> "edit" // 修改
            OPERATE_FRONT -> "front" // 前增
            else -> "back" // 后增
        }
        inputPopupWindow = EditInputView(option, requireContext())
        val textInfo = textInfoList[position]
        val autoFlowLayout = requireView().findViewById<AutoFlowLayout>(R.id.fl)
        val child = autoFlowLayout.getChildAt(position)
        // Target Y for the keyboard listener in showQuestionView. Because it now differs from
        // lastRalY, the next layout pass treats the keyboard as open and may scroll.
        currentRalY = textInfo.y + DensityUtils.dp2px(requireContext(), 50f)
        inputPopupWindow.showAtLocation(child, Gravity.BOTTOM, 0, 0)
        inputPopupWindow.getContentView().findViewById<EditText>(R.id.edt)
            .requestFocus()
        inputPopupWindow.getContentView().findViewById<EditText>(R.id.edt)
            .setText(existText)
        inputPopupWindow.getContentView().findViewById<EditText>(R.id.edt)
            .setSelection(existText.length)
        // All recording happens when the popup closes, whether through Enter, the IME done action
        // or any other dismissal. hideALlSoftInput is posted so that it runs after the dismissal
        // finishes.
        inputPopupWindow.setOnDismissListener {
            //取消背景色
            val textView = child.findViewById<TextView>(R.id.tv_text)
            textView.setBackgroundColor(Color.TRANSPARENT)
            dismissAnimation()
            Handler().post { inputManager.hideALlSoftInput() }
            //消失后取值
            val content = inputPopupWindow.getContentView()
                .findViewById<EditText>(R.id.edt)
                .text.toString()
            // trim drops leading and trailing characters up to the space code point. Input made
            // only of whitespace or control characters counts as empty and leaves any existing
            // mark unchanged.
            val trim = content.trim { it <= ' ' }
            if (trim.isEmpty()) {
                return@setOnDismissListener
            }
            // The old mark is removed before storing. For GenreID 48 or 46 with GenreType 2, the
            // single mark anywhere in the area is fully reset. Otherwise only this token's own
            // mark is taken out of askList and its overlay removed, since its fields are
            // overwritten next.
            if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
                if (hasAnswer(position)) {
                    val removePosition = getAnswerPosition(position)
                    val delView = tvMap[removePosition]
                    askList.remove(textInfoList[removePosition])
                    requireView().findViewById<FrameLayout>(R.id.fl_layout)
                        .removeView(delView)
                    tvMap.remove(removePosition)
                    textInfoList[removePosition].run {
                        stuType = -1
                        stuAnswer = ""
                        index = "-1"
                        digitalAnswer = ""
                    }
                }
            } else {
                if (hasAnswer(position)) {
                    val delView = tvMap[position]
                    askList.remove(textInfo)
                    requireView().findViewById<FrameLayout>(R.id.fl_layout)
                        .removeView(delView)
                    tvMap.remove(position)
                }
            }
            textInfo.stuAnswer = trim
            val ivAdd = inputPopupWindow.getContentView()
                .findViewById<ImageView>(R.id.iv_3rd)
            // The final type comes from the tag on the popup's iv_3rd view, not from operate.
            // "edit" and "front" map to their constants, and any other tag maps to OPERATE_BACK.
            textInfo.stuType = when (ivAdd.tag) {
                "edit" -> OPERATE_EDIT
                "front" -> OPERATE_FRONT
                else -> OPERATE_BACK
            }
            textInfo.index = position.toString()
            val digitalAnswer = FormatUtil.toArr(
                textInfo,
                FormatUtil.toStr(position, textInfoList)
            )
            textInfo.digitalAnswer = digitalAnswer
            askList.add(textInfo)
            insertStuAnswer(askList)
            drawAnswer(position, textInfo, child, ArrayList())
        }
        // Enter or the IME done action closes the keyboard and dismisses the popup, which runs the
        // dismiss listener above. Other actions return false and are left to the EditText.
        inputPopupWindow.getContentView().findViewById<EditText>(R.id.edt)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                        KeyboardUseHelp.closeKeyboard(getActivity())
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
     * Current student marks in the order they were made. Each entry is the textInfoList element
     * itself, so a later reset of that element also changes the entry held here.
     */
    private val askList: ArrayList<TextInfo> = ArrayList()

    /**
     * 取消操作
     * 要检测范围，尽量保证用户操作不误删
     * @param start 选中的开始位置
     * @param end  选中的结束位置
     * @param position 选中的位置
     */
    private fun deleteAnswer(start: Int, end: Int, position: Int) {
        // If the area's type is no-error, every marked token in start..end is reset and its
        // overlay removed, which also takes out the no-error overlay stored under the tapped
        // position. Otherwise only the token at position is cleared. insertStuAnswer runs after
        // each cleared token.
        val answerType = getAnswerType(position)
        if (answerType == OPERATE_WUCHU) {
            for (i in start..end) {
                if (textInfoList[i].stuType == -1) {
                    //已经无错
                    continue
                }
                askList.remove(textInfoList[i])
                val delete = textInfoList[i]
                delete.run {
                    stuType = -1
                    stuAnswer = ""
                    index = "-1"
                    digitalAnswer = ""
                }
                val delView = tvMap[i]
                requireView().findViewById<FrameLayout>(R.id.fl_layout)
                    .removeView(delView)
                tvMap.remove(i)
                insertStuAnswer(askList)
            }
        } else {
            askList.remove(textInfoList[position])
            val delete = textInfoList[position]
            delete.run {
                stuType = -1
                stuAnswer = ""
                index = "-1"
                digitalAnswer = ""
            }
            val delView = tvMap[position]
            requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(delView)
            tvMap.remove(position)
            insertStuAnswer(askList)
        }
    }

    /**
     * Rebuilds the stuAnswer of every item in the first child from the marks in list. All items
     * are cleared first, then three passes run in order. Within a pass, a later mark aimed at the
     * same item overwrites an earlier one.
     */
    private fun insertStuAnswer(list: ArrayList<TextInfo>) {
        val itemList = (mWrongQuesDetail!!.quesFromTK.childList[0]).itemList
        for (i in itemList.indices) {
            itemList[i]?.run {
                stuAnswer = ""
            }
        }
        // Pass 1 gives a mark whose index exactly equals a standard position to every item whose
        // answer contains that position. Example: with answers ["2*|1*|a", "8-12*|4*|"], a mark
        // with index "2" fills item 0.
        for (i in list.indices) {
            val tkPosition = list[i].index
            val stuAnswer = list[i].digitalAnswer
            if (itemAnswer.contains(tkPosition)) {
                for (j in answerInfoList.indices) {
                    val split = answerInfoList[j].answer.split("$|")
                    for (k in split.indices) {
                        val itemTkPosition = split[k].split("*|")[0]
                        if (tkPosition == itemTkPosition) {
                            val itemXW = mWrongQuesDetail!!.quesFromTK.childList[0]
                            val second = itemXW.itemList
                            val userAnswer = second[j]
                            userAnswer.run {
                                this.stuAnswer = stuAnswer
                            }
                        }
                    }
                }
            }
        }
        // Pass 2: a single-position answer such as "5" that lies inside a range position such as
        // "3-7" goes to item j. Here j indexes answerInfoList, which is paired with the items by
        // index.
        val placedInRange = HashSet<Int>()
        for (i in list.indices) {
            val tkPosition = list[i].index
            val stuAnswer = list[i].digitalAnswer
            for (j in answerInfoList.indices) for (entry in answerInfoList[j].answer.split("$|")) {
                val itemTkPosition = entry.split("*|")[0]
                // Example: a mark at "10" meets the entry "8-12"; 10 <= 12 and 10 >= 8, so item 1
                // gets the mark even if pass 1 already placed it elsewhere. Range marks such as
                // "3-7" are skipped in this pass.
                if (itemTkPosition.contains("-") && !tkPosition.contains("-")) {
                    val itemTkStart = itemTkPosition.split("-")[0]
                    val itemTkEnd = itemTkPosition.split("-")[1]
                    if (tkPosition.toInt() <= itemTkEnd.toInt() && tkPosition.toInt() >= itemTkStart.toInt()) {
                        val itemXW = mWrongQuesDetail!!.quesFromTK.childList[0]
                        val second = itemXW.itemList
                        val userAnswer = second[j]
                        userAnswer.run {
                            this.stuAnswer = stuAnswer
                        }
                        placedInRange.add(i)
                    }
                }
            }
        }
        // Pass 3 runs for every answer whose index is not an exact standard position and that
        // pass 2 did not place. Each one fills only the first item whose stuAnswer is still
        // empty.
        for (i in list.indices) {
            val tkPosition = list[i].index
            val stuAnswer = list[i].digitalAnswer
            if (!itemAnswer.contains(tkPosition) && !placedInRange.contains(i)) {
                for (j in answerInfoList.indices) {
                    val itemXW = mWrongQuesDetail!!.quesFromTK.childList[0]
                    val second = itemXW.itemList
                    val userAnswer = second[j]
                    // Example: a mark at "30" that matches no standard position and lies in no
                    // range fills the first item still empty after passes 1 and 2 and after
                    // earlier pass-3 marks. If no item is empty, the mark is stored on no item.
                    if (userAnswer.stuAnswer.isEmpty()) {
                        val itemXW2 = mWrongQuesDetail!!.quesFromTK.childList[0]
                        val second2 = itemXW2.itemList
                        val userAnswer2 = second2[j]
                        userAnswer2.run {
                            this.stuAnswer = stuAnswer
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Used as the page-visible signal. Each time the fragment becomes visible while isAddView is
     * false, it waits 500 ms, asks AibkQuesWrongActivity for the detail of quesId from startIndex,
     * and registers a listener that wraps this fragment. A null activity skips both calls. With
     * reason "C", partCListener must be set or the !! throws.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        //加载数据
        if (visible && !isAddView) {
            Handler().postDelayed({
                val activity = getActivity() as AibkQuesWrongActivity?
                activity?.getWrongQuesDetail(quesId, startIndex)
                activity?.setDetailListener(WrongCorrectMistakesFragmentSetMenuVisibilityListener(this@WrongCorrectMistakesFragment))
                if (reason == "C") {
                    //通知上层
                    partCListener!!.onPartCReviewed()
                }
            }, 500)
        }
    }

    /**
     * Switches between answering and review according to wrongState. In review (state 1) the split
     * handle moves to the middle, the analysis shows, fl_item_answer is cleared and shown, and the
     * live overlays in fl_layout are hidden but kept. Review draws, for each item, overlays from
     * its standard answer (color 0) and from the student's answer (color 1).
     */
    fun showAnswer() {
        state = mWrongQuesDetail!!.quesFromTK.wrongState
        requireView().findViewById<SplitView>(R.id.split_view)
            .setHandlerViewPosition(if (state == 1) 0.5f else 0.8f)
        requireView().findViewById<SplitView>(R.id.split_view)
            .setmMinSplitBottom(if (state == 1) 300 else 0)
        requireView().findViewById<NestedScrollView>(R.id.nsv_analysis)
            .visibility = if (state == 1) View.VISIBLE else View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_split)
            .visibility = if (state == 1) View.VISIBLE else View.GONE
        requireView().findViewById<SplitView>(R.id.split_view).requestLayout()
        if (state == 1) {
            requireView().findViewById<FrameLayout>(R.id.fl_item_answer).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.fl_item_answer)
                .visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_layout).visibility = View.INVISIBLE
            val itemList = (mWrongQuesDetail!!.quesFromTK.childList[0]).itemList
            var start: Int
            var end: Int

            for (i in itemList.indices) {
                val standard = itemList[i]?.itemAnswer
                val standardLists = standard!!.split("$|")
                // Only the part before the first "@|" is compared. For example, "3-7*|4*|@|√"
                // becomes "3-7*|4*|", which splits into "3-7", "4" and an empty text.
                val userAnswer = itemList[i]!!.stuAnswer.split("@|")[0]

                //如果用户没有选择
                if (userAnswer.isEmpty()) {
                    // Unanswered item: every standard entry is drawn. A range entry becomes an
                    // area overlay over all its tokens with empty text, and a single position
                    // shows the standard text.
                    for (j in standardLists.indices) {
                        val standards = standardLists[j].split("*|")
                        val tkStandardPosition = standards[0]
                        val standardType = standards[1].toInt()
                        val standardAnswer = standards[2]
                        if (tkStandardPosition.contains("-")) {
                            start =
                                tkStandardPosition.split("-")[0].toInt()
                            end =
                                tkStandardPosition.split("-")[1].toInt()
                            val wuchuList: MutableList<View> = java.util.ArrayList()
                            for (k in start..end) {
                                val child =
                                    requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                        .getChildAt(k)
                                wuchuList.add(child)
                            }
                            drawAnswer(
                                true,
                                standardType,
                                0,
                                "",
                                "",
                                start,
                                requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                    .getChildAt(start), wuchuList
                            )
                            continue
                        }
                        drawAnswer(
                            true,
                            standardType,
                            0,
                            standardAnswer,
                            "",
                            tkStandardPosition.toInt(),
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(tkStandardPosition.toInt()), ArrayList()
                        )
                    }
                    continue
                }
                val userAnswers = userAnswer.split("*|")
                val tkUserPosition = userAnswers[0]
                val userType = userAnswers[1].toInt()
                val userAnswerString = userAnswers[2]
                // A correct answer is an exact string match with one whole standard entry. It is
                // drawn once as the student's mark: a range gets the fixed text "本区域无错", and a
                // single position gets its text as both strings.
                if (standardLists.contains(userAnswer)) {
                    if (tkUserPosition.contains("-")) {
                        start =
                            tkUserPosition.split("-")[0].toInt()
                        end =
                            tkUserPosition.split("-")[1].toInt()
                        val wuchuList: MutableList<View> = java.util.ArrayList()
                        for (k in start..end) {
                            val child =
                                requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                    .getChildAt(k)
                            wuchuList.add(child)
                        }
                        drawAnswer(
                            true,
                            userType,
                            1,
                            "本区域无错",
                            "",
                            start,
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(start), wuchuList
                        )
                    } else {
                        drawAnswer(
                            true,
                            userType,
                            1,
                            userAnswerString,
                            userAnswerString,
                            tkUserPosition.toInt(),
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(tkUserPosition.toInt()), ArrayList()
                        )
                    }
                    continue
                }

                //走到这里就是答错了
                for (j in standardLists.indices) {
                    val standards = standardLists[j].split("*|")
                    val tkStandardPosition = standards[0]
                    val standardType = standards[1].toInt()
                    val standardAnswer = standards[2]
                    // A standard range draws the standard area with empty text, plus the student's
                    // mark at the student's position.
                    if (tkStandardPosition.contains("-")) {
                        start = tkStandardPosition.split("-")[0].toInt()
                        end =
                            tkStandardPosition.split("-")[1].toInt()
                        val wuchuList: MutableList<View> = java.util.ArrayList()
                        for (k in start..end) {
                            val child = requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(k)
                            wuchuList.add(child)
                        }
                        drawAnswer(
                            true,
                            standardType,
                            0,
                            "",
                            "",
                            start,
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(start), wuchuList
                        )
                        drawAnswer(
                            true,
                            userType,
                            1,
                            userAnswerString,
                            "",
                            tkUserPosition.toInt(),
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(tkUserPosition.toInt()), ArrayList()
                        )
                        continue
                    }
                    // A student range against a single standard position draws the student's area
                    // with empty text, plus the standard mark.
                    if (tkUserPosition.contains("-")) {
                        start =
                            tkUserPosition.split("-")[0].toInt()
                        end =
                            tkUserPosition.split("-")[1].toInt()
                        val wuchuList: MutableList<View> = java.util.ArrayList()
                        for (k in start..end) {
                            val child = requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(k)
                            wuchuList.add(child)
                        }
                        drawAnswer(
                            true,
                            userType,
                            1,
                            "",
                            "",
                            start,
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(start), wuchuList
                        )
                        drawAnswer(
                            true,
                            standardType,
                            0,
                            standardAnswer,
                            "",
                            tkStandardPosition.toInt(),
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(tkStandardPosition.toInt()), ArrayList()
                        )
                        continue
                    }

                    //位置相同
                    if (tkStandardPosition == tkUserPosition) {
                        // Same position and same type: one overlay shows the student's text
                        // together with the standard text. Different types draw the standard mark
                        // and the student's mark separately.
                        if (standardType == userType) {
                            drawAnswer(
                                true,
                                userType,
                                1,
                                userAnswerString,
                                standardAnswer,
                                tkUserPosition.toInt(),
                                requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                    .getChildAt(tkUserPosition.toInt()), ArrayList()
                            )
                        } else {
                            drawAnswer(
                                true,
                                standardType,
                                0,
                                standardAnswer,
                                "",
                                tkStandardPosition.toInt(),
                                requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                    .getChildAt(tkStandardPosition.toInt()), ArrayList()
                            )
                            drawAnswer(
                                true,
                                userType,
                                1,
                                userAnswerString,
                                "",
                                tkUserPosition.toInt(),
                                requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                    .getChildAt(tkUserPosition.toInt()), ArrayList()
                            )
                        }
                        continue
                    }

                    //这两个不是相同的index
                    //如果两个是相邻的前增后增这种情况
                    if (abs(tkUserPosition.toInt() - tkStandardPosition.toInt()) == 1) {
                        if (userType == OPERATE_FRONT && standardType == OPERATE_BACK || userType == OPERATE_BACK && standardType == OPERATE_BACK) {
                            drawAnswer(
                                true,
                                userType,
                                1,
                                standardAnswer,
                                userAnswerString,
                                tkUserPosition.toInt(),
                                requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                    .getChildAt(tkUserPosition.toInt()), ArrayList()
                            )
                        }
                    } else {
                        drawAnswer(
                            true,
                            standardType,
                            0,
                            standardAnswer,
                            "",
                            tkStandardPosition.toInt(),
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(tkStandardPosition.toInt()), ArrayList()
                        )
                        drawAnswer(
                            true,
                            userType,
                            1,
                            userAnswerString,
                            "",
                            tkUserPosition.toInt(),
                            requireView().findViewById<AutoFlowLayout>(R.id.fl)
                                .getChildAt(tkUserPosition.toInt()), ArrayList()
                        )
                    }
                }
            }
        } else {
            // Outside review, the comparison layer is hidden and the live marks in fl_layout are
            // visible again. fl_item_answer is not cleared here but at the start of the next
            // review.
            requireView().findViewById<FrameLayout>(R.id.fl_item_answer).visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Runs as the popup menu closes. It clears the highlight on the token at currentOperateIndex
     * unless an edit popup has just opened, then resets remaindStyle for the next menu.
     */
    override fun dismissPopupList() {
        if (!remaindStyle) {
            val autoFlowLayout: AutoFlowLayout = requireView().findViewById(R.id.fl)
            val child = autoFlowLayout.getChildAt(currentOperateIndex)
            val textView = child.findViewById<TextView>(R.id.tv_text)
            textView.setBackgroundColor(Color.TRANSPARENT)
        }
        remaindStyle = false
    }

    /**
     * Only BtnSameQuesLight has an action, and any other id does nothing. If either UserInfoBean
     * flag is -1, a hint dialog is shown; otherwise the recommend screen opens with the current
     * detail, which must already be loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnSameQuesLight ->                 //首先判断是否登录权限
                if (UserInfoBean.assInforFlag == -1 || UserInfoBean.MemberFlag == -1) {
                    DialogHelpUtils.showHintDialog(
                        activity
                    )
                } else {
                    //跳转到推荐页
                    JumpActivityHelp.jumpToRecommendActivity(
                        activity,
                        mWrongQuesDetail!!
                    )
                }
            else -> {}
        }
    }

    /**
     * 设置收藏按钮的初始状态
     *
     */
    interface OnFavInitListener {
        /**
         * Called from onResume with the loaded detail.
         */
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }

    interface OnPartCListener {
        /**
         * Called once per delayed load in setMenuVisibility when reason is "C".
         */
        fun onPartCReviewed()
    }

    /**
     * Screen height in pixels, read once on first use. The keyboard listener compares it with the
     * bottom of the visible frame.
     */
    private val screenHeight by lazy { DensityUtils.getScreenHeight(requireContext()) } //获取手机屏幕的高度
    /**
     * favInitListener is notified only after the detail has arrived, and at that point it must be
     * non-null.
     */
    override fun onResume() {
        super.onResume()
        if (mWrongQuesDetail != null) {
            //改变收藏状态
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }

    /**
     * Builds the question screen and needs both the data from initAnswerData and mWrongQuesDetail
     * to be ready. It sets up the source line, leader text, token adapter, item analyses, area
     * numbers, keyboard scrolling and the token tap handler.
     */
    internal fun showQuestionView(wrongQuesDetail: WrongQuesDetail) {
        //判断是否显示来源
        val resource = wrongQuesDetail.quesFromTK.resource
        if (resource.isEmpty()) {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.GONE
        } else {
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility =
                View.VISIBLE
            val source = "来源: $resource"
            requireView().findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text = source
        }
        requireView().findViewById<TextView>(R.id.tv_leader).text = questContent

        //把拿到的textInfoList数据塞入flow布局中
        adapter = CorrectMistakesTextAdapter(
            1,
            requireContext(),
            textInfoList,
            answerArea
        )
        requireView().findViewById<AutoFlowLayout>(R.id.fl)
            .adapter = adapter

        //加载答案解析
        val itemXWList = (mWrongQuesDetail!!.quesFromTK.childList[0]).itemList
        // Each item's analysis is numbered only when there is more than one item, and an empty
        // analysis shows "...略". Example: two items with "" and "B" give "1....略<br>2.B<br>". If
        // every analysis is empty, the whole text is just "...略".
        val sb = StringBuffer()
        var analysisSplitTag = false
        for (i in itemXWList!!.indices) {
            val position = i + 1
            if (itemXWList[i]!!.itemAnalysis.isNotEmpty()) {
                analysisSplitTag = true
            }
            sb.append((if (itemXWList!!.size <= 1) "" else "$position.") + (if (itemXWList[i]!!.itemAnalysis.isEmpty()) "...略" else itemXWList[i]!!.itemAnalysis) + "<br>")
        }
        requireView().findViewById<TextView>(R.id.tv_analyze)
            .text =
            HtmlUtils.setText(if (analysisSplitTag) sb.toString() else "...略")

        //绘制区域序号
        for (i in textInfoList.indices) {
            // Each token gets a one-shot layout listener, so drawArea runs after that token has
            // been laid out. The listener removes itself after its first call.
            val child = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(i)
            child.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        drawArea(i)
                        child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }
        // This listener stays registered and runs on every layout of fl. It estimates the keyboard
        // height from the visible display frame. When the keyboard seems open and would cover the
        // edit target at currentRalY, it scrolls dsv to lift the target.
        requireView().findViewById<AutoFlowLayout>(R.id.fl)
            .viewTreeObserver
            .addOnGlobalLayoutListener {
                val r = Rect()
                //Android键盘弹出高度的算法: contentView高度=屏幕高度-statusBar高度-titleBar高度-navigationBar高度-键盘高度
                requireView().findViewById<AutoFlowLayout>(R.id.fl)
                    .getWindowVisibleDisplayFrame(r)
                val scrollHeight =
                    requireView().findViewById<NestedScrollView>(R.id.dsv).height
                //该值等于键盘的高度+部分被DecorView嵌入的高度
                val keypadHeight = screenHeight - r.bottom
                //直接判断键盘是否弹起
                val isOpen: Boolean = if (lastRalY == currentRalY) {
                    // For a target that was already scrolled to, the keyboard counts as open only
                    // when dsv is scrolled to the bottom of its content. A new target always
                    // counts as open.
                    val i =
                        requireView().findViewById<NestedScrollView>(R.id.dsv).scrollY +
                                scrollHeight
                    i >= requireView().findViewById<NestedScrollView>(R.id.dsv)
                        .getChildAt(0).measuredHeight
                } else {
                    true
                }
                // A height of 100 px or less is treated as no keyboard.
                if (isOpen && keypadHeight > 100) {
                    val keyboardHeight = keypadHeight
                    // Scrolls only when the target plus a 10dp margin would sit below the
                    // keyboard's top. Example: screen 2000, target 1500, keyboard 800 and 10dp =
                    // 30 px give 2000 - 1500 - 30 = 470 < 800. dsv then scrolls down by 1500 -
                    // 2000 + 800 + 30 = 330 px.
                    if (screenHeight - currentRalY - DensityUtils
                            .dp2px(requireActivity(), 10f) < keyboardHeight
                    ) {
                        // Recording the target first stops the following layout passes from
                        // scrolling again for it.
                        lastRalY = currentRalY
                        Handler().post {
                            requireView().findViewById<NestedScrollView>(R.id.dsv)
                                .scrollTo(
                                    0,
                                    (requireView().findViewById<NestedScrollView>(R.id.dsv)
                                        .scrollY
                                            + currentRalY - screenHeight
                                            + keyboardHeight
                                            + DensityUtils.dp2px(
                                        getActivity(),
                                        10f
                                    ))
                                )
                        }
                    }
                }
            }
        // Tap rules: nothing happens in review mode, on tokens containing any of the listed
        // punctuation, or, unless GenreType is 3, outside every area.
        requireView().findViewById<AutoFlowLayout>(R.id.fl).onItemClickListener =
            object : AutoFlowLayout.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    if (state == 1) {
                        return
                    }
                    inputManager.hideALlSoftInput()
                    val textInfo = textInfoList[position]
                    if (Pattern.compile("[`!:;,.?~！……——|；：。，、？]").matcher(textInfo.text).find()) {
                        return
                    }
                    var hasInItem = false
                    if (GenreType != 3) {
                        for (i in answerArea.indices) {
                            //这个位置范围是不是包含用户点击的位置
                            val tempStart = answerArea[i].split("-")[0].toInt()
                            val tempEnd = answerArea[i].split("-")[1].toInt()
                            if (position in tempStart..tempEnd) {
                                hasInItem = true
                            }
                        }
                        if (!hasInItem) {
                            return
                        }
                    }
                    // The menu opens for GenreID 48 or 46 with GenreType 2, for a token that
                    // already has a mark, or while there are fewer marks than standard answers.
                    // Example: with 3 answers and 3 marks, tapping a new unmarked token shows the
                    // toast "最多有3处错误" instead.
                    if (GenreID == 48 && GenreType == 2 ||
                        GenreID == 46 && GenreType == 2 ||
                        textInfo.stuType != -1 || askList.size < answerInfoList.size
                    ) {
                        // dismissPopupList later removes the highlight from the token at this
                        // index.
                        currentOperateIndex = position
                        val locations = IntArray(2)
                        view.getLocationInWindow(locations)
                        setPopupMenuData(position, textInfo.stuType)
                        var isFirstPosition = false
                        for (i in answerArea.indices) {
                            if (position == answerArea[i].split("-")[0].toInt()
                            ) {
                                if (answerArea.size > 1) {
                                    isFirstPosition = true
                                }
                            }
                        }
                        // The menu's x is the token's centre, moved 8dp right on an area start
                        // position when there are several areas. Its y is the token's top raised
                        // by the token's height less 18dp.
                        val mRawX =
                            if (isFirstPosition) locations[0] + view.width / 2 + DensityUtils.dp2px(
                                8f
                            ) else locations[0] + view.width / 2
                        val mRawY: Int =
                            locations[1] - view.height + DensityUtils.dp2px(18f) //目的是为了在TextView的上面弹出数据
                        val textView = view.findViewById<TextView>(R.id.tv_text)
                        // The highlight stays until dismissPopupList clears it, or, when
                        // remaindStyle kept it, until the edit popup's dismiss listener does.
                        textView.setBackgroundColor(Color.parseColor("#330099ff"))
                        showPopupMenuWindow(position, mRawX, mRawY)
                    } else {
                        val info = "最多有" + answerInfoList.size + "处错误"
                        ZenrerenUtils.showShort(getActivity(), info)
                    }
                }
            }
    }

    /**
     * Fills popupMenuItemList, whose row indexes operateAnswer later reads as operation values. An
     * unmarked token whose area type is no-error gets only "取消". Other unmarked tokens get rows 0
     * to 3 matching OPERATE_REPLACE through OPERATE_BACK, plus "无错" at row 4, equal to
     * OPERATE_WUCHU. Types 0 and 4 get only "取消"; types 1 to 3 get "取消" and "编辑". Any other
     * stuType leaves the list empty.
     */
    private fun setPopupMenuData(position: Int, stuType: Int) {
        popupMenuItemList.clear()
        when (stuType) {
            -1 -> {
                val whetherInAnswerType =
                    getAnswerType(position) //区分问题是归在1处理还是n-n处理（如果是1-n,注意删除区域）
                if (whetherInAnswerType == OPERATE_WUCHU) {
                    popupMenuItemList.add("取消")
                } else {
                    popupMenuItemList.add("删除") //==0
                    popupMenuItemList.add("修改") //==1
                    popupMenuItemList.add("前增") //==2
                    popupMenuItemList.add("后增") //==3
                    if (GenreID == 48 && GenreType == 2) {
                        popupMenuItemList.add("无错")
                    }
                }
            }
            0, 4 -> popupMenuItemList.add("取消") //4为无错
            1, 2, 3 -> {
                popupMenuItemList.add("取消")
                popupMenuItemList.add("编辑") //修改
            }
        }
    }

    /**
     * PopupList anchors on fl_layout and reports back to this fragment through onPopupListClick
     * and dismissPopupList.
     */
    private fun showPopupMenuWindow(position: Int, mRawX: Int, mRawY: Int) {
        val popupList = PopupList(getActivity())
        popupList.showPopupListWindow(
            requireView().findViewById<View>(R.id.fl_layout),
            position,
            mRawX,
            mRawY,
            popupMenuItemList,
            this
        )
    }


    /**
     * 在区域起始位置绘制区域序号
     * @param position 选中的位置
     */
    private fun drawArea(position: Int) {
        // Only GenreType 2 with more than one area gets labels. For each area that starts at
        // position, a DrawView showing the area's 1-based number is added to fl_index. Example:
        // areas ["0-4", "5-9"] label token 5 with "2".
        if (GenreType == 2) {
            //多个应该加数字
            for (i in answerArea.indices) {
                if (answerArea[i].split("-")[0].toInt() == position
                ) {
                    if (answerArea.size > 1) {
                        val child = requireView().findViewById<AutoFlowLayout>(R.id.fl)
                            .getChildAt(position)
                        val view = DrawView(
                            true,
                            false,
                            child,
                            (i + 1).toString(),
                            "",
                            -1,
                            1,
                            requireContext()
                        )
                        requireView().findViewById<FrameLayout>(R.id.fl_index).addView(view)
                    }
                }
            }
        }
    }

    /**
     * @param position 前选的位置
     * @return 返回对应选着的区域是什么类型
     */
    private fun getAnswerType(position: Int): Int {
        // For GenreID 48 with GenreType 2, the type is area-wide: the stuType of the last marked
        // token in the area holding position, or -1 when none is marked. For other genres it is
        // the token's own stuType.
        var type = -1
        return if (GenreID == 48 && GenreType == 2) {
            //循环区域---将选中的范围所有type类型确定
            var start = -1
            var end = -1
            for (i in answerArea.indices) {
                //这个位置范围是不是包含用户点击的位置
                val tempStart = answerArea[i].split("-")[0].toInt()
                val tempEnd = answerArea[i].split("-")[1].toInt()
                if (position in tempStart..tempEnd) {
                    start = answerArea[i].split("-")[0].toInt()
                    end = answerArea[i].split("-")[1].toInt()
                }
            }
            for (i in start..end) {
                if (textInfoList[i].stuType != -1) {
                    type = textInfoList[i].stuType
                }
            }
            type
        } else {
            textInfoList[position].stuType
        }
    }

    //得到用户点击区域中已作答的位置
    private fun getAnswerPosition(position: Int): Int {
        // For GenreID 48 or 46 with GenreType 2, returns the highest marked position in the area
        // holding position, or -1 if none is marked. For other genres it returns position
        // unchanged.
        var p = -1
        return if (GenreID == 48 && GenreType == 2 ||
            GenreID == 46 && GenreType == 2
        ) {
            //循环区域---找到选中的范围中已作答的位置
            var start = -1
            var end = -1
            for (i in answerArea.indices) {
                //这个位置范围是不是包含用户点击的位置
                val tempStart = answerArea[i].split("-")[0].toInt()
                val tempEnd = answerArea[i].split("-")[1].toInt()
                if (position in tempStart..tempEnd) {
                    start = answerArea[i].split("-")[0].toInt()
                    end = answerArea[i].split("-")[1].toInt()
                }
            }
            for (i in start..end) {
                if (textInfoList[i].stuType != -1) {
                    p = i
                }
            }
            p
        } else {
            position
        }
    }

    /**
     * 是否为某个区域的起始位置
     */
    private fun isFirstPosition(position: Int): Boolean {
        // True only for GenreID 48 with GenreType 2 when position is the start of some area. Both
        // drawAnswer variants pass the result to DrawView.
        var isFirstPosition = false
        if (GenreID == 48 && GenreType == 2) {
            for (i in answerArea.indices) {
                if (position == answerArea[i].split("-")[0].toInt()) {
                    isFirstPosition = true
                }
            }
        }
        return isFirstPosition
    }

    //是否有需要绘制的内容
    private fun hasAnswer(position: Int): Boolean {
        // For GenreID 48 or 46 with GenreType 2, true when any token in the area holding position
        // is marked. For other genres, true when this token itself is marked.
        var hasAnswer = false
        return if (GenreID == 48 && GenreType == 2 ||
            GenreID == 46 && GenreType == 2
        ) {
            //循环区域---检查选中的范围是否已作答
            var start = -1
            var end = -1
            for (i in answerArea.indices) {
                //这个位置范围是不是包含用户点击的位置
                val tempStart = answerArea[i].split("-")[0].toInt()
                val tempEnd = answerArea[i].split("-")[1].toInt()
                if (position in tempStart..tempEnd) {
                    start = answerArea[i].split("-")[0].toInt()
                    end = answerArea[i].split("-")[1].toInt()
                }
            }
            for (i in start..end) {
                if (textInfoList[i].stuType != -1) {
                    hasAnswer = true
                }
            }
            hasAnswer
        } else {
            textInfoList[position].stuType != -1
        }
    }

    /**
     * 绘制学生的作答
     *
     * @param drawAnswerPosition 选中的位置
     */
    private fun drawAnswer(
        drawAnswerPosition: Int,
        TextInfo: TextInfo,
        child: View,
        wuchuList: MutableList<View>
    ) {
        // Draws the live overlay for one mark into fl_layout and stores it in tvMap under
        // drawAnswerPosition, replacing any earlier mapping for that key. The four edit types draw
        // on the token's view with the student's text, and OPERATE_WUCHU draws one overlay across
        // wuchuList. A stuType outside these five draws nothing.
        val stuType = TextInfo.stuType
        val stuAnswer = TextInfo.stuAnswer

        val isFirstPosition = isFirstPosition(drawAnswerPosition)
        when (stuType) {
            OPERATE_FRONT, OPERATE_BACK, OPERATE_EDIT, OPERATE_REPLACE -> {
                val drawView =
                    DrawView(
                        true,
                        isFirstPosition,
                        child,
                        stuAnswer,
                        "",
                        stuType, 1, requireContext()
                    )
                requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
                tvMap.put(drawAnswerPosition, drawView)
            }

            OPERATE_WUCHU -> {
                val wuchuDrawView =
                    DrawView(
                        true, "", wuchuList, OPERATE_WUCHU, 1,
                        requireContext()
                    )
                requireView().findViewById<FrameLayout>(R.id.fl_layout)
                    .addView(wuchuDrawView)
                tvMap.put(drawAnswerPosition, wuchuDrawView)
            }
        }
    }

    private fun drawAnswer(
        isAnswer: Boolean,
        type: Int,
        color: Int,
        stuAnswer: String,
        answer: String,
        drawAnswerPosition: Int,
        child: View,
        wuchuList: MutableList<View>
    ) {

        // Review-layer variant: the caller supplies the color and the standard text. The view goes
        // to fl_item_answer when isAnswer is true, else to fl_layout. These views are not put in
        // tvMap; showAnswer clears fl_item_answer with removeAllViews.
        val isFirstPosition = isFirstPosition(drawAnswerPosition)
        when (type) {
            OPERATE_FRONT, OPERATE_BACK, OPERATE_EDIT, OPERATE_REPLACE -> {
                val drawView =
                    DrawView(
                        true,
                        isFirstPosition,
                        child,
                        stuAnswer,
                        answer,
                        type, color, requireContext()
                    )
                if (isAnswer) {
                    requireView().findViewById<FrameLayout>(R.id.fl_item_answer)
                        .addView(drawView)
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
                }
            }

            OPERATE_WUCHU -> {
                val wuchuDrawView = DrawView(
                    true, stuAnswer, wuchuList, type, color,
                    requireContext()
                )
                if (isAnswer) {
                    requireView().findViewById<FrameLayout>(R.id.fl_item_answer)
                        .addView(wuchuDrawView)
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(wuchuDrawView)
                }
            }
        }
    }

    /**
     * Mark types stored in TextInfo.stuType and in answer entries, where -1, used inline, means
     * unmarked. The values equal the row indexes of the unmarked-token menu built by
     * setPopupMenuData.
     */
    companion object {
        private const val OPERATE_BACK = 3

        //改错类型
        private const val OPERATE_FRONT = 2
        private const val OPERATE_REPLACE = 0
        private const val OPERATE_WUCHU = 4
        private const val OPERATE_EDIT = 1
    }
}
