/*
 * Runs one "correct the mistakes" question inside a pager page. The question text is shown as
 * tappable tokens in the flow layout fl, and the answer areas are given as "start-end" token
 * ranges. Tapping a token opens a popup menu; the chosen action either marks the token at once or
 * opens an input popup whose dismiss saves the typed text. Each mark is stored on its TextInfo,
 * listed in askList, drawn as a DrawView overlay kept in tvMap, and written back into the
 * question's itemList by insertStuAnswer. The genre pairs (48, 2) and (46, 2) allow one answer per
 * area and replace any earlier one.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameGCT

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerAreaSame
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerInfoSame
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.CorrectMistakesTextAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.FormatUtil
import com.zenreren.aikfc.base.utils.InputManager
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.PopupList
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT.DrawView
import com.zenreren.aikfc.testreview.view.EditInputView
import kotlinx.android.synthetic.main.fmt_gct_practice.*
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * index_A picks the question inside sameQuesDetail that this page shows; every read of the
 * question data goes through that index.
 */
class SameCorrectMistakesFragment(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int
) : KBaseFragment(), PopupList.PopupListListener {

    override fun createLayout(): Int {
        return R.layout.fmt_gct_practice
    }
    /**
     * Android runs onCreate before the view exists, so the text, area and answer lists are already
     * filled when initView builds the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()
    }

    /**
     * GenreType 3 lifts the rule that taps must fall inside an answer area. GenreType 2 with
     * GenreID 48 or 46 allows one answer per area.
     */
    private var GenreType = 0
    private var GenreID = 0
    private lateinit var adapter: CorrectMistakesTextAdapter

    private var answerInfoList = mutableListOf<ModelAnswerInfoSame>()
    /**
     * Holds the token whose highlight dismissPopupList clears; it is set on each accepted tap.
     */
    private var currentOperateIndex = -1
    /**作答区域，格式为 起始位置-结束位置*/
    private var answerArea: MutableList<String> = mutableListOf()


    /**
     * Copies the question model into local lists. It needs at least one child, and its itemList
     * must be paired by index with modelAnswerInfoList.
     */
    private fun initAnswerData() {
        GenreType = sameQuesDetail[index_A].tkModel.genreType.toInt()
        GenreID = sameQuesDetail[index_A].tkModel.genreID

        val modelAnswerAreaList: List<ModelAnswerAreaSame> =
            sameQuesDetail[index_A].tkModel.modelAnswerAreaList

        for (i in modelAnswerAreaList.indices) {
            answerArea.add(modelAnswerAreaList[i].answerArea)
        }

        questContent = sameQuesDetail[index_A].tkModel.quesLeaderContent
        textInfoList.addAll(sameQuesDetail[index_A].tkModel.modelTextInfoList)

        answerInfoList.addAll(sameQuesDetail[index_A].tkModel.modelAnswerInfoList)
        val itemList = sameQuesDetail[index_A].tkModel.childList[0].itemList
        // Each answer is split on the literal "$|" into entries, and each entry on the literal
        // "*|". The first piece of an entry is its key, a token index or a range such as "3-6".
        // Each key is collected once into itemAnswer, which insertStuAnswer uses to match exact
        // keys.
        for (j in answerInfoList.indices) {
            itemList[j].stuAnswer = ""
            val stringList = answerInfoList[j].answer.split("\$|").toMutableList()
            for (s in stringList.indices) {
                val items = stringList[s].split("*|").toMutableList()
                if (!itemAnswer.contains(items[0])) {
                    itemAnswer.add(items[0])
                }
            }
        }
        // Puts the model answer in front of each item's own answer, joined by "@|". The "@" check
        // makes a second pass over the same item leave it unchanged.
        for (i in itemList.indices) {
            //必须放答案
            if (!itemList[i].itemAnswer.contains("@")) {
                itemList[i].itemAnswer = answerInfoList[i].answer + "@|" + itemList[i].itemAnswer
            }
        }

    }

    private lateinit var inputManager: InputManager
    override fun initView(view: View) {
        inputManager = InputManager(context)
        // The source line is shown only when the model has a resource text; otherwise its whole
        // block is hidden.
        var resourceFrom = sameQuesDetail[index_A].tkModel.resource
        if (TextUtils.isEmpty(resourceFrom)) {
            IncludeQuesInformationView.visibility = View.GONE
        } else {
            IncludeQuesInformationView.visibility = View.VISIBLE
            IncludeQuesInformationView.findViewById<TextView>(R.id.TvSourceFrom).text =
                "来源: $resourceFrom"
        }

        ll.visibility = View.GONE
        tv_leader.text = questContent

        adapter = CorrectMistakesTextAdapter(
            0,
            requireContext(), textInfoList, answerArea
        )
        fl.setAdapter(adapter)

        // A token's size and position exist only after layout, so each token gets a listener that
        // runs once: it draws the area marker and then removes itself.
        for (t in textInfoList.indices) {
            val child = fl.getChildAt(t)
            child.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 执行初始化操作，获取宽度等
                    drawArea(t)
                    child.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        /*
         处理键盘挡住输入框的情况*/
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            fl.getWindowVisibleDisplayFrame(rect)

            // 如果两次高度不一致 或者当前rv的底部小于屏幕底部时  移动rv
            var keyboardHeight = 0

            // A different Y from the last scroll means a new token is being edited, so the
            // keyboard height is always measured. For the same token it is measured only when dsv
            // is scrolled to the bottom of its content.
            if (lastRalY != currentRalY) {
                // 重新计算朝上滑动时rv距离底部的高度
                keyboardHeight = screenHeight - rect.bottom
            } else {
                val show = dsv.height + dsv.scrollY
                val measuredHeight = dsv.getChildAt(0).measuredHeight
                //上一次的Y和这一次的Y一样时，只有滚动到底部才计算键盘高度
                if (show < measuredHeight) {
                    keyboardHeight = 0
                } else {
                    keyboardHeight = screenHeight - rect.bottom
                }
            }

            Log.e("键盘", "keyboard height(单位像素) = $keyboardHeight" + ".....currentRalY:" + currentRalY + "滚动距离：" + dsv.scrollY)

            //键盘高度超过100像素且挡住输入位置时滚动
            if (keyboardHeight > 100 && screenHeight - currentRalY - DensityUtils.dp2px(
                    requireActivity(),10f) < keyboardHeight
            ) {
                // Storing the Y makes later layout passes for the same token fall into the
                // bottom-only branch above, which stops repeated scrolling.
                lastRalY = currentRalY
                // The scroll is posted, so it runs after the current layout pass and not during
                // it.
                Handler().post {
                    dsv.scrollTo(0,dsv.scrollY+currentRalY - screenHeight + keyboardHeight+DensityUtils.dp2px(
                        getActivity(),10f))

                }
            }
        }


        /**
         * 点击文字弹出操作菜单
         * */
        fl.setOnItemClickListener(object : AutoFlowLayout.OnFlowItemClickListener {

            // position is the token index in textInfoList and fl. The same index is later used for
            // the overlay in tvMap.
            override fun onFlowItemClick(position: Int, view: View) {
                inputManager.hideALlSoftInput()
                val info = textInfoList[position]
                val pattern: Pattern =
                    Pattern.compile("[`!:;,.?~！……——|；：。，、？]")
                val matcher: Matcher = pattern.matcher(info.text)
                // A token that contains any of these punctuation marks cannot be marked.
                if (matcher.find()) return
                var isAreaPosition = false
                if (GenreType != 3) {
                    for (item in answerArea.indices) {
                        val startPosition = answerArea[item].split("-")[0].toInt()
                        val endPosition = answerArea[item].split("-")[1].toInt()
                        // Area bounds are inclusive: the area "3-6" accepts taps on tokens 3
                        // through 6.
                        if (position <= endPosition && startPosition <= position) {
                            isAreaPosition = true
                        }
                    }
                    if (!isAreaPosition) return
                }
                // The tap is accepted in any of these cases: the one-answer-per-area genres, a
                // token that already has a mark (so it can be cancelled or edited), or fewer marks
                // in askList than there are model answers. Otherwise the toast reports the limit.
                if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2 || info.stuType != -1 || askList.size < answerInfoList.size) {
                    currentOperateIndex = position
                    val location1 = IntArray(2)
                    view.getLocationInWindow(location1)
                    setPopupMenuData(position, info.stuType)
                    var isFirstPosition = false
                    for (item in answerArea.indices) {
                        val startPosition = answerArea[item].split("-")[0].toInt()
                        // This is the same test drawArea uses to place a number label. The popup
                        // is moved 8 dp right on such tokens.
                        if (position == startPosition && answerArea.size > 1) {
                            isFirstPosition = true
                        }
                    }
                    var mRawX = 0
                    if (isFirstPosition) {
                        mRawX = location1[0] + view.width / 2 + DensityUtils.dp2px(8f)
                    } else {
                        mRawX = location1[0] + view.width / 2
                    }
                    // The popup sits one token height above the token's top edge.
                    val mRawY = location1[1] - view.height

                    //保存位置信息 接近底部时候需要
                    info.x = mRawX
                    info.y = mRawY
                    view.findViewById<TextView>(R.id.tv_text)
                        .setBackgroundColor(Color.parseColor("#330099ff"))
                    showPopupMenuWindow(position, mRawX, mRawY)
                } else {
                    ZenrerenUtils.showShort(getActivity(), "最多有" + answerInfoList.size + "处错误")
                }
            }

        })
    }

    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // initView runs once, but the view comes back after each onDestroyView, so the listener is
    // added with every view and taken off the window it was merged into when the view goes.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardLayoutListener?.let { fl.viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDestroyView() {
        keyboardLayoutListener?.let { requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser){
            KeyboardUseHelp.closeKeyboard(activity)
        }
    }

    private val popupMenuItemList: ArrayList<String> = ArrayList()
    /**
     * The menu order is a contract: operateAnswer uses the index of the chosen item as the answer
     * type. Delete=0, modify=1, add-before=2, add-after=3 for an unmarked token, and no-error=4 is
     * the fifth item. For a marked token the menu offers only cancel, or cancel and edit.
     */
    private fun setPopupMenuData(position: Int, type: Int) {
        popupMenuItemList.clear()
        when (type) {
            -1 -> {
                // For genre (48, 2) this reads the type of the whole area, so any token in an area
                // already marked "no error" is offered only cancel.
                val textAnswerType = getAnswerType(position)
                if (textAnswerType == 4) {
                    popupMenuItemList.add("取消")
                } else {
                    popupMenuItemList.add("删除")
                    popupMenuItemList.add("修改")
                    popupMenuItemList.add("前增")
                    popupMenuItemList.add("后增")
                    if (GenreID == 48 && GenreType == 2) {
                        popupMenuItemList.add("无错")
                    }
                }
            }
            0 ->{ //删除
                popupMenuItemList.add("取消")
            }
            1 -> { //修改
                popupMenuItemList.add("取消")
                popupMenuItemList.add("编辑")
            }
            2 -> { //前增
                popupMenuItemList.add("取消")
                popupMenuItemList.add("编辑")
            }
            3 -> { //后增
                popupMenuItemList.add("取消")
                popupMenuItemList.add("编辑")
            }
            4 -> {//无错
                popupMenuItemList.add("取消")
            }
        }
    }


    /**
     * 画范围
     *
     * **/
    private fun drawArea(position: Int) {
        // Numbers each area by its order in answerArea, starting at 1, on the area's first token.
        // With areas ["0-4", "8-12"], token 8 gets "2". Nothing is drawn when there is only one
        // area or the genre type is not 2.
        if (GenreType == 2) {
            for ((p, value) in answerArea.withIndex()) {
                val dragNumber = p+1
                if (value.split("-")[0].toInt() == position && answerArea.size > 1) {
                    val view = fl.getChildAt(position)
                    val element = DrawView(
                        false,
                        false,
                        view,
                        dragNumber.toString(),
                        "",
                        -1,
                        1,
                        requireContext()
                    )
                    fl_layout.addView(element)
                }
            }
        }
    }

    /**个人修正列表类型*/
    private val askList: ArrayList<TextInfo> = arrayListOf()
    /**
     * Maps a token position to the overlay view drawn for its mark, so the overlay can be removed
     * from fl_layout later.
     */
    private val tvMap: SparseArray<View> = SparseArray()
    private val itemAnswer: ArrayList<String> = arrayListOf()


    private fun showPopupMenuWindow(position: Int, mRawX: Int, mRawY: Int) {
        val popupList = PopupList(getActivity())
        popupList.showPopupListWindow(fl_layout,position,mRawX,mRawY, popupMenuItemList, this)
    }

    /**
     * contextPosition is the token passed to showPopupListWindow; position is the index of the
     * chosen menu item.
     */
    override fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int) {
        operateAnswer(contextPosition, position)
    }

    override fun showPopupList(
        adapterView: View?,
        contextView: View?,
        contextPosition: Int
    ): Boolean {
        return true
    }

    private fun operateAnswer(position: Int, operateType: Int) {
        val info = textInfoList[position]
        val view = fl.getChildAt(position)
        val tvText = view.findViewById<TextView>(R.id.tv_text)
        var answerStartPosition = -1
        var answerEndPosition = -1

        // Finds the area that holds the token. If areas overlap the last one wins, and if none
        // matches both bounds stay -1.
        for (item in answerArea.indices) {
            val startPosition = answerArea[item].split("-")[0].toInt()
            val endPosition = answerArea[item].split("-")[1].toInt()
            if (position <= endPosition && startPosition <= position) {
                answerStartPosition = answerArea[item].split("-")[0].toInt()
                answerEndPosition = answerArea[item].split("-")[1].toInt()
            }
        }

        // Items are compared by their text, so the labels here must match the ones built in
        // setPopupMenuData.
        when (popupMenuItemList[operateType]) {
            "删除" -> {
                //删除的时候要判断当前位置是否有同类的 有的话先移除
                if ((GenreID == 48 && GenreType == 2) || (GenreID == 46 && GenreType == 2)) {
                    // In the one-answer genres, an earlier mark anywhere in the same area is
                    // cleared first. Its overlay, list entry and fields are all reset, so only the
                    // new mark remains.
                    if (hasAnswer(position)) {
                        val squarePosition = getAnswerPosition(position)
                        val view = tvMap[squarePosition]
                        askList.remove(textInfoList[squarePosition])
                        fl_layout.removeView(view) //移除之前正方形
                        tvMap.remove(squarePosition)
                        textInfoList[squarePosition].stuType = -1
                        textInfoList[squarePosition].stuAnswer = ""
                        textInfoList[squarePosition].index = "-1"
                        textInfoList[squarePosition].digitalAnswer = ""
                    }

                }
                tvText.setBackgroundColor(Color.TRANSPARENT)
                // operateType is the menu index, which for "删除" is 0. That is the delete type that
                // drawAnswer and setPopupMenuData expect.
                info.stuType = operateType
                info.stuAnswer = ""
                info.index = position.toString()

                // The index and the encoded answer are built before the entry is added, because
                // insertStuAnswer matches keys on index and copies digitalAnswer.
                val item = FormatUtil.toStr(position, textInfoList)
                val answer = FormatUtil.toArr(info, item)
                info.digitalAnswer = answer

                askList.add(info)
                insertStuAnswer(askList)
                drawAnswer(position, info, view, arrayListOf())
            }
            "前增", "后增", "修改", "编辑" -> {
                showEditInputPopupWindow(
                    position,
                    if (popupMenuItemList[operateType] == "编辑") info.stuType else operateType,
                    info.stuAnswer
                )
                showAnimation()
                // Tells dismissPopupList to keep the highlight while the input popup is open; the
                // input popup's dismiss listener clears it.
                remaindStyle = true
            }

            "取消" -> deleteAnswer(answerStartPosition, answerEndPosition, position)
            "无错" -> {
                // Clears every mark inside the area and collects all its token views, so one
                // overlay can cover the whole area.
                val topList = arrayListOf<View>()
                if (answerStartPosition <= answerEndPosition)
                    //删除去重
                    for (i in answerStartPosition..answerEndPosition) {
                        if (textInfoList[i].stuType != -1) {
                            askList.remove(textInfoList[i])
                            textInfoList[i].stuType = -1
                            textInfoList[i].stuAnswer = ""
                            textInfoList[i].index = "-1"
                            textInfoList[i].digitalAnswer = ""
                            val view = tvMap[i]
                            fl_layout.removeView(view) //移除之前正方形
                            tvMap.remove(i)
                        }
                        val view = fl.getChildAt(i)
                        topList.add(view)
                    }

                tvText.setBackgroundColor(Color.TRANSPARENT)
                info.stuType = 4 //无错类型
                // Example for area 3 to 6: both stuAnswer and digitalAnswer become "3-6*|4*|@|√"
                // and index becomes "3-6". This range key can then match an answer key exactly in
                // insertStuAnswer.
                info.stuAnswer = answerStartPosition.toString() + "-" + answerEndPosition + "*|" + 4 + "*|@|" + "√"
                info.index = answerStartPosition.toString() + "-" + answerEndPosition
                info.digitalAnswer = answerStartPosition.toString() + "-" + answerEndPosition + "*|" + 4 + "*|@|" + "√"
                askList.add(info)
                insertStuAnswer(askList)
                drawAnswer(position, info, view, topList)
            }
        }
    }

    /**
     * Set when an edit action is chosen, and cleared again by each call to dismissPopupList.
     */
    private var remaindStyle = false

    /**
     * 输入框弹出框*/
    private lateinit var inputPopupWindow: EditInputView

    /**
     * Y of the token being edited, copied from info.y when the input popup opens. lastRalY is the
     * Y the keyboard listener last scrolled for.
     */
    private var currentRalY = 0
    private var lastRalY = 0
    /**
     * Lazy, because the screen height is read only after the fragment has a context.
     */
    private val screenHeight: Int by lazy {
        DensityUtils.getScreenHeight(
            requireContext()
        )
    }

    private var questContent = ""
    /**题目的文字部分*/
    private val textInfoList: MutableList<TextInfo> = mutableListOf()

    /**
     * int type; //  答案类型 1：删改之后的，2：前增，3：后增 ,4 无错
     * */
    private fun showEditInputPopupWindow(position: Int, answerType: Int, text: String) {
        inputManager.showSoftInput()
        // Any type other than 1 or 2 opens the input in its "back" mode.
        val type = if (answerType == 1) "edit" else if (answerType == 2) "front" else "back"
        inputPopupWindow = EditInputView(type, requireContext())
        val info = textInfoList[position]
        val view = fl.getChildAt(position)
        // Setting this Y before the popup and the keyboard appear lets the next layout pass of the
        // keyboard listener scroll to this token.
        currentRalY = info.y
        inputPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).requestFocus()
        //定位到edit
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).setText(text)
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).setSelection(text.length)
        inputPopupWindow.setOnDismissListener {
            view.findViewById<TextView>(R.id.tv_text).setBackgroundColor(Color.TRANSPARENT)
            //输入框动画关闭
            dismissAnimation()
            Handler().post {
                inputManager.hideALlSoftInput()
            }

            // Saving happens only here, on dismiss. A blank or whitespace-only entry leaves any
            // existing mark on the token as it was.
            val edt =
                inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).text.toString()
            val trim = edt.trim { it <= ' ' }
            if (!TextUtils.isEmpty(trim)) {
                when {
                    GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2 -> {
                        if (hasAnswer(position)) {
                            val squarePosition = getAnswerPosition(position)
                            val view = tvMap[squarePosition]
                            askList.remove(textInfoList[squarePosition])
                            fl_layout.removeView(view) //移除之前正方形
                            tvMap.remove(squarePosition)
                            textInfoList[squarePosition].stuType = -1
                            textInfoList[squarePosition].stuAnswer = ""
                            textInfoList[squarePosition].index = "-1"
                            textInfoList[squarePosition].digitalAnswer = ""
                        }
                    }
                    else -> {
                        // In other genres only this token's own earlier mark is removed. The
                        // fields are then overwritten just below.
                        if (hasAnswer(position)) {
                            val view = tvMap[position]
                            askList.remove(info)
                            fl_layout.removeView(view) //移除之前正方形
                            tvMap.remove(position)
                        }
                    }
                }
                info.stuAnswer = trim
                // The type comes from the tag of iv_3rd at dismiss time, not from answerType. Any
                // tag other than "edit" or "front" gives 3.
                val mTag = inputPopupWindow.contentView.findViewById<ImageView>(R.id.iv_3rd).tag
                val type = when (mTag) {
                    "edit" -> 1
                    "front" -> 2
                    else -> 3
                }
                info.stuType = type
                info.index = position.toString()
                val item = FormatUtil.toStr(position, textInfoList)
                val answer = FormatUtil.toArr(info, item)
                info.digitalAnswer = answer
                askList.add(info) //添加个人修正列表
                insertStuAnswer(askList) //重新插入答案

                drawAnswer(position, info, view, arrayListOf())
            }
        }

        // Enter or the IME done action closes the keyboard and dismisses the popup, which runs the
        // saving dismiss listener above. Returning true consumes the event.
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUseHelp.closeKeyboard(getActivity())
                if (inputPopupWindow.isShowing) {
                    inputPopupWindow.dismiss()
                }
                true
            } else {
                false
            }

        }
    }

    /*******画正方形******/
    private fun drawAnswer(position: Int, textInfo: TextInfo, view: View, list: List<View>) {
        // Types 0 to 3 draw one overlay anchored to the token with its text. Type 4 uses the list
        // of area views to draw one overlay over the whole area. In both cases the overlay is
        // stored under position so deleteAnswer can find it.
        val type = textInfo.stuType
        val text = textInfo.stuAnswer
        val isFirstPosition = isFirstPosition(position)
        when (type) {
            -1 -> return
            0, 1 -> {
                val element = DrawView(
                    false,
                    isFirstPosition,
                    view,
                    text,
                    "",
                    type,
                    1,
                    requireContext()
                )
                fl_layout.addView(element)
                tvMap[position] = element
            }
            2 -> {
                val element = DrawView(
                    false,
                    isFirstPosition,
                    view,
                    text,
                    "",
                    type,
                    1,
                    requireContext()
                )
                fl_layout.addView(element)
                tvMap[position] = element
            }
            3 -> {
                val element = DrawView(
                    false,
                    isFirstPosition,
                    view,
                    text,
                    "",
                    type,
                    1,
                    requireContext()
                )
                fl_layout.addView(element)
                tvMap[position] = element
            }
            4 -> {
                val element = DrawView(
                    false,
                    "",
                    list,
                    4,
                    1,
                    requireContext()
                )
                fl_layout.addView(element)
                tvMap[position] = element
            }
        }
    }

    /*******删除去重*******/
    private fun deleteAnswer(answerStartPosition: Int, answerEndPosition: Int, position: Int) {
        // Cancelling a "no error" area clears every marked token in the range and rebuilds
        // itemList after each one. Any other cancel clears only this token.
        val textAnswerType = getAnswerType(position)
        if (textAnswerType == 4) {
            //删除去重
            for (i in answerStartPosition..answerEndPosition) {
                if (textInfoList[i].stuType != -1) {
                    askList.remove(textInfoList[i])
                    textInfoList[i].stuType = -1
                    textInfoList[i].stuAnswer = ""
                    textInfoList[i].index = "-1"
                    textInfoList[i].digitalAnswer = ""
                    val view = tvMap[i]
                    fl_layout.removeView(view) //移除之前正方形
                    tvMap.remove(i)
                    insertStuAnswer(askList)
                }
            }
        } else {
            askList.remove(textInfoList[position])
            textInfoList[position].stuType = -1
            textInfoList[position].stuAnswer = ""
            textInfoList[position].index = "-1"
            textInfoList[position].digitalAnswer = ""
            val view = tvMap[position]
            fl_layout.removeView(view) //移除之前正方形
            tvMap.remove(position)
            insertStuAnswer(askList)
        }

    }

    /**
     * Rebuilds every item's stuAnswer from askList. First, marks whose index equals an answer key
     * exactly go to every item that has that key. Next, single-token marks that fall inside a
     * range key go to that item. Last, the remaining marks fill the first items that are still
     * empty, one each. Example: with keys "5" and "10-14", a mark on 12 goes to the second item
     * and a mark on 20 to the first empty one.
     */
    private fun insertStuAnswer(askList: ArrayList<TextInfo>) {
        val itemList = sameQuesDetail[index_A].tkModel.childList[0].itemList
        for (j in itemList.indices) {
            itemList[j].stuAnswer = ""
        }

        for (i in askList.indices) {
            val stuIndex = askList[i].index
            val stuAnswer = askList[i].digitalAnswer
            if (itemAnswer.contains(stuIndex)) {
                for (j in answerInfoList.indices) {
                    val stringList =
                        answerInfoList[j].answer.split("\$|").toMutableList()
                    for (s in stringList.indices) {
                        val items = stringList[s].split("*|").toMutableList()
                        if (stuIndex == items[0]) {
                            itemList[j].stuAnswer = stuAnswer
                            itemList[j].isAnswer = true
                        }
                    }
                }
            }

        }

        /*** 先查找有范围的*/
        val placedInRange = HashSet<Int>()
        for (i in askList.indices) {
            val stuIndex = askList[i].index
            val stuAnswer = askList[i].digitalAnswer

            for (j in answerInfoList.indices) {
                for (entry in answerInfoList[j].answer.split("\$|")) {
                    val key = entry.split("*|")[0]
                    // Only single-token marks are checked against range keys. A mark whose index
                    // is itself a range, such as "no error", is matched only in the first pass.
                    if (key.contains("-") && !stuIndex.contains("-")) {
                        val s2 = key.split("-")
                        if (stuIndex.toInt() <= s2[1].toInt() && stuIndex.toInt() >= s2[0].toInt()) {
                            itemList[j].stuAnswer = stuAnswer
                            itemList[j].isAnswer = true
                            placedInRange.add(i)
                        }
                    }
                }

            }
        }

        /*** 再查找未插入的*/
        for (i in askList.indices) {
            val stuIndex = askList[i].index
            val stuAnswer = askList[i].digitalAnswer
            // Marks placed by either earlier pass are skipped, so each mark fills at most one
            // empty item here.
            if (itemAnswer.contains(stuIndex) || placedInRange.contains(i)) continue
            for (j in answerInfoList.indices) {
                if (itemList[j].stuAnswer.isEmpty()) {
                    itemList[j].stuAnswer = stuAnswer
                    itemList[j].isAnswer = true
                    break
                }

            }
        }
    }

    /**
     * For the one-answer genres this is true if any token in the token's area is marked. Otherwise
     * it checks only the token itself.
     */
    private fun hasAnswer(position: Int): Boolean {
        if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
            var hasAnswer = false
            var answerStartPosition = -1
            var answerEndPosition = -1

            for (item in answerArea.indices) {
                val startPosition = answerArea[item].split("-")[0].toInt()
                val endPosition = answerArea[item].split("-")[1].toInt()
                if (position <= endPosition && startPosition <= position) {
                    answerStartPosition = answerArea[item].split("-")[0].toInt()
                    answerEndPosition = answerArea[item].split("-")[1].toInt()
                }
            }
            if (answerStartPosition <= answerEndPosition)
                for (j in answerStartPosition..answerEndPosition) {
                    if (textInfoList[j].stuType != -1) hasAnswer = true
                }
            return hasAnswer
        }
        return textInfoList[position].stuType != -1
    }
    /**
     * Only genre (48, 2) reports for the whole area: it returns the type of the last marked token
     * in the area, or -1 when none is marked.
     */
    private fun getAnswerType(position: Int): Int {
        if (GenreID == 48 && GenreType == 2) {
            var hasAnswer = -1
            var answerStartPosition = -1
            var answerEndPosition = -1

            for (item in answerArea.indices) {
                val startPosition = answerArea[item].split("-")[0].toInt()
                val endPosition = answerArea[item].split("-")[1].toInt()
                if (position <= endPosition && startPosition <= position) {
                    answerStartPosition = answerArea[item].split("-")[0].toInt()
                    answerEndPosition = answerArea[item].split("-")[1].toInt()
                }
            }
            if (answerStartPosition <= answerEndPosition)
                for (j in answerStartPosition..answerEndPosition) {
                    if (textInfoList[j].stuType != -1) hasAnswer = textInfoList[j].stuType
                }
            return hasAnswer
        }
        return textInfoList[position].stuType
    }

    /**
     * Returns the last marked token in the area, or -1 when none is, for the one-answer genres. In
     * other genres it returns the position unchanged.
     */
    private fun getAnswerPosition(position: Int): Int {
        if (GenreID == 48 && GenreType == 2 || GenreID == 46 && GenreType == 2) {
            var hasAnswer = -1
            var answerStartPosition = -1
            var answerEndPosition = -1

            for (item in answerArea.indices) {
                val startPosition = answerArea[item].split("-")[0].toInt()
                val endPosition = answerArea[item].split("-")[1].toInt()
                if (position <= endPosition && startPosition <= position) {
                    answerStartPosition = answerArea[item].split("-")[0].toInt()
                    answerEndPosition = answerArea[item].split("-")[1].toInt()
                }
            }
            if (answerStartPosition <= answerEndPosition)
                for (j in answerStartPosition..answerEndPosition) {
                    if (textInfoList[j].stuType != -1) hasAnswer = j
                }
            return hasAnswer
        }
        return position
    }
    /**
     * Only genre (48, 2) reports true, for a token that starts any area. Unlike drawArea, this
     * does not require more than one area.
     */
    private fun isFirstPosition(position: Int): Boolean {
        if (GenreID == 48 && GenreType == 2) {
            var xPosition = false
            for (i in answerArea.indices) {
                val startPosition = answerArea[i].split("-")[0].toInt()
                if (position == startPosition) xPosition = true
            }
            return xPosition
        }
        return false
    }

    /**
     * Called when the menu closes. The tapped token's highlight is cleared unless an edit kept it.
     */
    override fun dismissPopupList() {
        if (!remaindStyle) {
            val view2 = fl.getChildAt(currentOperateIndex)
            view2.findViewById<TextView>(R.id.tv_text)
                .setBackgroundColor(Color.TRANSPARENT)
        }
        remaindStyle = false
    }



}
