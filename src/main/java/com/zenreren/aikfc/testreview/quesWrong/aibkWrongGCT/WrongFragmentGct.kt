/*
 * Shows one wrong-answer review page for a text-correction exercise: the passage is split into
 * tokens in an AutoFlowLayout, and the student marks tokens with a delete, modify, insert-before
 * or insert-after edit. The first time the page becomes visible, setMenuVisibility asks the host
 * activity for the question detail. On success, initAnswerData decodes the model answers into the
 * token list, then showQuestionView binds the tokens and registers one-shot layout listeners that
 * call drawIndex and drawAnswer to overlay badges, marks and answer text once each token has
 * coordinates. A tap on a token opens a PopupList menu, onPopupListClick routes to operateAnswer,
 * and edits are kept in askList and re-encoded into the first child question's items by
 * insertStuAnswer after every change. showAnswer later re-colours and moves the overlays using the
 * view maps that drawAnswer filled, all keyed by token position, so initAnswerData must run before
 * showQuestionView and layout must finish before showAnswer.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongGCT

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.HardSolution
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerArea
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerInfo
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextFlowAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.FormatUtil
import com.zenreren.aikfc.base.utils.HtmlUtils
import com.zenreren.aikfc.base.utils.InputManager
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.PopupList
import com.zenreren.aikfc.base.utils.ScreenUtils
import com.zenreren.aikfc.base.utils.ToolsUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.base.widget.SplitView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity

import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Takes the host activity for navigation and dialogs, the question id and start index passed to
 * the activity's detail request, and a reason code. "A" or "B" reveal the tutor panel after
 * loading, and "C" fires the Part C callback once the page is shown.
 */
class WrongFragmentGct(private val activity: AppCompatActivity, val quesId: String, var startIndex: Int, val reason: String) : KBaseFragment(), PopupList.PopupListListener, View.OnClickListener {
    /**
     * Rebuilt by setPopupMenuData before each menu opens. The row index the user picks becomes
     * operateType in operateAnswer, so the order delete, modify, insert-before, insert-after maps
     * to 0 to 3.
     */
    private val popupMenuItemList = arrayListOf<String>()
    var mWrongQuesDetail: WrongQuesDetail? = null
    /**
     * Overlay answer TextView drawn by drawAnswer for modify and insert edits, keyed by token
     * position, so deleteAnswer and showAnswer can hide or swap it without searching the overlay
     * layer.
     */
    private val tvMap = SparseArray<TextView>()
    /**
     * Token positions, as strings. insertStuAnswer places an edit at one of these positions in the
     * item whose model answer names the same position, instead of in the next free item.
     */
    val itemAnswer = arrayListOf<String>()
    private lateinit var adapter: TextFlowAdapter
    private var analysisAdapter: WrongGctAdapter? = null
    /**
     * Tokens the student has marked, in the order marked. Its size enforces the one-edit or
     * ten-edit cap in the item click handler, and insertStuAnswer encodes its contents into the
     * question items.
     */
    private val askList = mutableListOf<TextInfo>()
    private var partCListener: OnPartCListener? = null //Part C 复盘完成回调
    private var favInitListener: OnFavInitListener? = null //初始化收藏UI
    private val screenHeight: Int by lazy { DensityUtils.getScreenHeight(requireContext()) }
    private lateinit var inputManager: InputManager //输入管理类

    private lateinit var inputPopupWindow: PopupWindow
    /**
     * Window y of the token being edited plus 50dp, set when the input popup opens. The keyboard
     * layout listener scrolls so that this point sits above the keyboard.
     */
    private var currentRalY = 0
    /**
     * Becomes equal to currentRalY once a scroll has been done for it. While the two are equal, a
     * later layout pass only measures the keyboard when the content is already scrolled to its
     * bottom.
     */
    private var lastRalY = 0 //上一次的值
    private var questContent = ""
    private val textInfoList = mutableListOf<TextInfo>()
    private var answerInfoList = mutableListOf<ModelAnswerInfo>()
    /**
     * Position of the token whose menu is open, or -1 before any tap. Its highlight is cleared
     * when another token is tapped and when the menu closes.
     */
    private var currentOperateIndex = -1
    /**
     * Raw answer areas from the detail. Only the first number of each is kept below.
     */
    private var answerAreaList: List<ModelAnswerArea> = mutableListOf()
    /**
     * First number of each model answer area, so "12-15" yields "12". These are compared with
     * token positions to bold areas, restrict taps and place numbered badges.
     */
    private var answerArea= mutableListOf<String>()
    /**
     * Parsed from the question's genreType. 1 limits taps to area-start tokens and underlines
     * them, 2 draws numbered badges and allows a single edit, and 3 skips loading answer areas.
     */
    private var GenreType=0
    /**
     * Copy of wrongState taken in showAnswer. 1 reveals correct answers in green, and 2 blocks
     * further token taps.
     */
    private var state = 0
    private val answerMap = hashMapOf<Int, View>() //存作答 正确答案View
    private val answerType = hashMapOf<Int, View>() //存作答 正确答案的删，改，前增，后增
    private val posMap = hashMapOf<Int, TextInfo>() //记录选项位置 对应答案
    /**
     * Set once the detail has loaded, so later visibility changes do not request it again.
     */
    private var isAddView = false
    var rootView: View? = null
    override fun createLayout(): Int = R.layout.fmt_gct_wrong

    /**
     * Shows the loading overlay, which stays until the detail request succeeds, and wires the two
     * tutor-panel buttons to onClick.
     */
    override fun initView(view: View) {
        rootView = view
        view.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        rootView!!.findViewById<View>(R.id.include)
            .findViewById<ScaleButton>(R.id.BtnWrongTutorLight)
            .setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.include)
            .findViewById<ScaleButton>(R.id.BtnSameQuesLight)
            .setOnClickListener(this)
        // Must be created here because the click handler and the input popup use this lateinit
        // field.
        inputManager = InputManager(context) //输入法管理实例
    }

    /**
     * Must be set before a reason "C" page becomes visible, because setMenuVisibility calls it
     * with !!.
     */
    fun setPartCListener(partCListener: OnPartCListener?) {
        this.partCListener = partCListener
    }

    /**
     * Must be set before the detail loads, because the load callback and onResume both call it
     * with !!.
     */
    fun setFavInitListener(favInitListener: OnFavInitListener?) {
        this.favInitListener = favInitListener
    }

    /**
     * 设置弹框菜单数据
     */
    private fun setPopupMenuData(isMod: Boolean) {
        // With isMod true the token is already marked. The single cancel row then leads
        // operateAnswer straight to deleteAnswer, whatever row is picked.
        popupMenuItemList.clear()
        if (isMod) {
            popupMenuItemList.add("取消")
        } else {
            popupMenuItemList.add("删除")
            popupMenuItemList.add("修改")
            popupMenuItemList.add("前增")
            popupMenuItemList.add("后增")
        }
    }

    /**
     * 弹框菜单
     */
    private fun showPopupMenuWindow(suitableIndex: Int, mRawX: Int, mRawY: Int) {
        // A new PopupList is built per tap and anchored on the overlay container fl_layout. This
        // fragment receives its click and dismiss callbacks, and suitableIndex comes back as
        // contextPosition.
        val popupList = PopupList(getActivity())
        popupList.showPopupListWindow(view?.findViewById(R.id.fl_layout), suitableIndex, mRawX, mRawY, popupMenuItemList, this)
    }


    //    初始化答案数据
    internal fun initAnswerData() {

        // Decodes each model answer into the token list, appending to textInfoList and
        // answerInfoList, so it relies on running once per loaded detail. A non-numeric genreType
        // or index throws NumberFormatException.
        GenreType = mWrongQuesDetail!!.quesFromTK.genreType.toInt()
        //获取烟雾块数据
        if(GenreType !=3){
            answerAreaList = mWrongQuesDetail!!.quesFromTK.modelAnswerAreaList
            answerArea = mutableListOf()
            answerAreaList.forEach {
                // split keeps the whole string when there is no dash, so "7" stays "7".
                val areaNum = it.answerArea.split("-")[0]
                answerArea.add(areaNum)
            }
        }

        questContent = mWrongQuesDetail!!.quesFromTK.quesLeaderContent
        // Token order here is the flow layout's child order, so a list index equals a child
        // position everywhere below.
        textInfoList.addAll(mWrongQuesDetail!!.quesFromTK.modelTextInfoList)
        this.answerInfoList.addAll(mWrongQuesDetail!!.quesFromTK.modelAnswerInfoList)
        for (answerInfo in answerInfoList) {
            // An answer is "correct$|student", and each part is "index*|flag*|text", with text
            // present only when the flag is not "0". For "3*|1*|went$|3*|1*|go" this gives index
            // 3, flag 1, and the texts "went" and "go".
            val s1 = answerInfo.answer.split("\$|")
            val trueFlag: Int
            val stuFlag: Int
            var trueText = ""
            var stuText = ""

            if (s1.size >= 2) {
                val s2 = s1[0].split("*|")
                val s3 = s1[1].split("*|")
                val trueIndex = s2[0].toInt()
                val stuIndex = s3[0].toInt()
                trueFlag = s2[1].toInt()
                stuFlag = s3[1].toInt()
                if (s2[1] != "0") {
                    trueText = s2[2]
                }
                if (s3[1] != "0") {
                    stuText = s3[2]
                }

                // Same position and same edit: only a modify shows both texts, for example
                // "went/go". A matching delete or insert leaves the token unchanged.
                if (trueIndex == stuIndex && trueFlag == stuFlag) {
                    if (trueFlag == 1) {
                        textInfoList[trueIndex].index = trueIndex.toString()
                        textInfoList[trueIndex].answer = "$trueText/$stuText"
                        textInfoList[trueIndex].type = trueFlag
                        textInfoList[trueIndex].color = 0
                    }
                } else if ((trueIndex == stuIndex && trueFlag != stuFlag) || (abs(trueIndex - stuIndex) == 1)) {
                    textInfoList[trueIndex].index = trueIndex.toString()
                    textInfoList[trueIndex].answer = trueText
                    textInfoList[trueIndex].type = trueFlag
                    textInfoList[trueIndex].color = 0
                } else {
                    textInfoList[trueIndex].index = trueIndex.toString()
                    textInfoList[trueIndex].answer = trueText
                    textInfoList[trueIndex].type = trueFlag
                    textInfoList[trueIndex].color = 0
                    textInfoList[stuIndex].index = stuIndex.toString()
                    textInfoList[stuIndex].answer = stuText
                    textInfoList[stuIndex].type = stuFlag
                    textInfoList[stuIndex].color = 0
                }
            } else {
                val s2 = s1[0].split("*|")
                val trueIndex = s2[0].toInt()
                trueFlag = s2[1].toInt()
                if (s2[1] != "0") {
                    trueText = s2[2]
                }
                textInfoList[trueIndex].index = trueIndex.toString()
                textInfoList[trueIndex].answer = trueText
                textInfoList[trueIndex].type = trueFlag
                textInfoList[trueIndex].color = 0
            }
        }

    }

    /**
     * 显示详解答案
     */
    fun showAnswer() {

        // Reveals the model answer according to wrongState. A first pass toggles every stored
        // answer and mark view. Then, for each position in posMap (tokens that have both a correct
        // and a student answer), it rewrites the overlay text and moves the overlay beside the
        // token. It relies on drawAnswer having run for those positions, since it casts the
        // answerMap and answerType entries to TextView.
        state = mWrongQuesDetail!!.quesFromTK.wrongState
        //判断答题对错： 对或错
        view!!.findViewById<SplitView>(R.id.split_view).setHandlerViewPosition(if (state == 1) 0.45f else 0.8f) //显示滑动条
        // state 1 gives the split handle 0.45 and shows the correct-answer panel. Any other value
        // gives 0.8 and hides the panel.
        view!!.findViewById<RelativeLayout>(R.id.rl_split).visibility = if (state == 1) View.VISIBLE else View.GONE //显示正确答案View

        for (ans in answerMap.values) {
            ans.visibility = if (state == 1) View.VISIBLE else View.INVISIBLE
        }
        for (type in answerType.values) {
            type.visibility = if (state == 1) View.VISIBLE else View.INVISIBLE
        }

        // With no token holding both answers, there is nothing to reposition.
        if (posMap.isNullOrEmpty()) {
            return
        }
        val lisitem = posMap.keys
        for (integer in lisitem) {
            val type = posMap[integer]!!.type

            val stuType = posMap[integer]!!.stuType
            val flowLayout = view!!.findViewById<AutoFlowLayout>(R.id.fl)


            val child = flowLayout.getChildAt(integer)
            //正确答案view X坐标
            val q_X = child.x
            val q_Y = child.y
            val q_width = ToolsUtils.getViewWidth(child) //问题view width
            val v_line = answerType[integer] as TextView
            // Green marks a revealed correct answer, and blue marks the student's own edit.
            v_line.setTextColor(if (state == 1) Color.parseColor("#1ab600") else Color.parseColor("#00afff"))
            v_line.visibility = View.VISIBLE
            val ans = answerMap[integer] as TextView
            val tv = tvMap[integer]
            // The answer overlay and the student overlay from tvMap are swapped, so only one of
            // the two shows at a time.
            ans.visibility = if (state == 1) View.VISIBLE else View.GONE
            if (tv != null) {
                tv.visibility = if (state == 1) View.GONE else View.VISIBLE
            }
            val answer = posMap[integer]!!.answer
            var stuAnswer = posMap[integer]!!.stuAnswer
            // Without a student answer only the correct text is shown. Otherwise both texts go
            // through the gct_answer string and HTML rendering.
            if (stuAnswer.isEmpty()) {
                ans.text = answer
            } else {
                // When the student chose a different kind of edit, the student text is prefixed
                // with the token and the edit verb. For example, token "go", stuType 2 and answer
                // "to" give "go前增加to".
                if (type != stuType) {
                    when (stuType) {
                        1 -> stuAnswer = posMap[integer]!!.text + "修改为" + stuAnswer
                        2 -> stuAnswer = posMap[integer]!!.text + "前增加" + stuAnswer
                        3 -> stuAnswer = posMap[integer]!!.text + "后增加" + stuAnswer
                    }
                }
                val html = getString(R.string.gct_answer, answer, stuAnswer)


                ans.text =HtmlUtils.setText(html) //否则显示正确-错误答案

            }

            // The width is measured after the text is set, so placement uses the final text.
            val wAnswer = ToolsUtils.getViewWidth(ans)
            // Revealed pages place the overlay by the correct edit type, and other pages place it
            // by the student's type.
            if (state == 1) {
                when (type) { //根据答案行为显示答案位置 增 删  改
                    1 -> {
                        // Modify centres the overlay over the token and shifts it 20dp right:
                        // token x 100, width 40 and text width 30 give 100 + 20 - 15 + 20dp.
                        // Negative results clamp to 10px.
                        var x = q_X + q_width / 2 - (wAnswer shr 1) + DensityUtils.dp2px(requireContext(), 20f)
                        ans.paint.flags = 0

                        if (x < 0) {
                            x = 10f
                        }

                        ans.x = x
                        ans.y = q_Y + DensityUtils.dp2px(getActivity(), 5f)
                        v_line.gravity = Gravity.CENTER
                        v_line.text = "/"
                        answerMap[integer] = ans
                    }
                    2 -> {
                        ans.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                        // Insert-before ends the underlined overlay at the token's left edge
                        // before the 20dp shift, and clamps it to 10px if it would run off the
                        // left.
                        var x2 = q_X - wAnswer + DensityUtils.dp2px(requireContext(), 20f)
                        if (x2 < 0) {
                            x2 = 10f
                        }
                        ans.x = x2

                        ans.y = q_Y + DensityUtils.dp2px(getActivity(), 5f)
                        v_line.gravity = Gravity.START

                        v_line.text = "\\"
                        answerMap[integer] = ans
                    }
                    3 -> {
                        val dvWidth = view!!.findViewById<NestedScrollView>(R.id.dsv).width
                        ans.paint.flags = Paint.UNDERLINE_TEXT_FLAG

                        // Insert-after starts past the token's right edge. If the overlay would
                        // overflow the scroll view's width, it is pulled back to end 10px inside
                        // it.
                        var x3 = q_X + q_width + DensityUtils.dp2px(requireContext(), 20f)
                        if (x3 + wAnswer > dvWidth) {
                            x3 = (dvWidth - wAnswer - 10).toFloat()
                        }

                        ans.x = x3
                        ans.y = q_Y + DensityUtils.dp2px(requireContext(), 5f)
                        v_line.gravity = Gravity.END
                        v_line.text = "/"
                        answerMap[integer] = ans
                    }
                }
            } else {
                // The mark stays hidden unless a student edit type below shows it again, so a
                // student delete leaves it hidden.
                v_line.visibility = View.INVISIBLE
                when (stuType) {
                    1 -> {
                        v_line.visibility = View.VISIBLE
                        ans.paint.flags = 0

                        var x = q_X + q_width / 2 - (wAnswer shr 1) + DensityUtils.dp2px(requireContext(), 20f)
                        if (x < 0) {
                            x = 10f
                        }

                        ans.x = x
                        ans.y = q_Y + DensityUtils.dp2px(requireContext(), 5f)
                        v_line.gravity = Gravity.CENTER
                        v_line.text = "/"
                    }
                    2 -> {
                        v_line.visibility = View.VISIBLE
                        ans.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                        var x2 = q_X - wAnswer + DensityUtils.dp2px(requireContext(), 20f)
                        if (x2 < 0) {
                            x2 = 10f
                        }
                        ans.x = x2
                        ans.y = q_Y + DensityUtils.dp2px(requireContext(), 5f)
                        v_line.gravity = Gravity.START
                        v_line.text = "\\"
                    }
                    3 -> {
                        v_line.visibility = View.VISIBLE
                        val dvWidth = view!!.findViewById<NestedScrollView>(R.id.dsv).width
                        ans.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                        var x3 = q_X + q_width + DensityUtils.dp2px(requireContext(), 20f)
                        if (x3 + wAnswer > dvWidth) {
                            x3 = (dvWidth - wAnswer - 10).toFloat()
                        }

                        ans.x = x3
                        ans.y = q_Y + DensityUtils.dp2px(getActivity(), 5f)
                        v_line.gravity = Gravity.END
                        v_line.text = "/"
                    }
                }
            }

        }
    }

    /**
     * 画烟雾块序号
     */
    internal fun drawIndex(
        position: Int,
        ll: ViewGroup,
        x: Float,
        y: Float,
        w: Int,

        ) {
        // Only genre 2 gets badges. Each answer area starting at this token adds a 12dp badge with
        // its 1-based order, placed 18dp left of and 18dp below the token's top-left corner, so
        // two areas with the same start overlap.
        if(GenreType != 2) return
        for ((index, item)in answerArea.withIndex()){
            if(item.toInt()==position){
                val tvAnswer = TextView(getActivity())
                tvAnswer.layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(getActivity(), 12f),
                    DensityUtils.dp2px(getActivity(), 12f))
                tvAnswer.textSize = 9f

                tvAnswer.text="${index+1}"
                tvAnswer.includeFontPadding=false
                tvAnswer.setTextColor(Color.WHITE)

                tvAnswer.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gctindex)
                tvAnswer.gravity = Gravity.CENTER

                ll.addView(tvAnswer)
                tvAnswer.x = x - DensityUtils.dp2px(getActivity(), 18f)
                tvAnswer.y = y + DensityUtils.dp2px(getActivity(), 18f)
            }
        }

    }

    /**
     * 画答案
     */
    internal fun drawAnswer(
        position: Int,
        ll: ViewGroup,
        x: Float,
        y: Float,
        w: Int,
        h: Int,
        textInfo: TextInfo,
        child: View
    ) {
        // Adds one overlay TextView to the container for a token and sets the token's own mark
        // view. With no student answer, the overlay holds the correct text, green and hidden, and
        // is registered in answerMap for showAnswer. With a student answer, the overlay is visible
        // in blue, and posMap records the token if a correct answer also exists. Tokens with
        // neither answer get nothing.
        val type = textInfo.type
        val stuType = textInfo.stuType
        val answer = textInfo.answer
        val stuAnswer = textInfo.stuAnswer
        if (stuAnswer.isEmpty() && answer.isEmpty()) {
            return
        }
        val tvAnswer = TextView(getActivity())
        tvAnswer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        tvAnswer.textSize = 11f
        if (TextUtils.isEmpty(stuAnswer)) {
            tvAnswer.visibility = View.INVISIBLE
            answerMap[position] = tvAnswer
            tvAnswer.text = answer
            tvAnswer.setTextColor(Color.parseColor("#1ab600"))
        } else {
            if (!TextUtils.isEmpty(answer)) {
                posMap[position] = textInfo
            }
            tvAnswer.visibility = View.VISIBLE
            tvAnswer.text = stuAnswer
            tvAnswer.setTextColor(Color.parseColor("#09c2f5"))
        }

        // Added before positioning; the x and y set below move it within the container.
        ll.addView(tvAnswer)

        // tv_type is stretched to the token's width so that its gravity puts the mark at the
        // centre, start or end.
        val tvType = child.findViewById<TextView>(R.id.tv_type)
        tvType.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val vLine = child.findViewById<View>(R.id.v_line)
        vLine.setBackgroundColor(Color.parseColor("#1ab600"))
        // && binds tighter than ||, so this reads as (type 0 with no student edit) or a student
        // delete. For example, type 1 with stuType 0 lands here. The later branches group the same
        // way.
        if (type == 0 && stuType == -1 || stuType == 0) {
            if (TextUtils.isEmpty(stuAnswer)) {
                tvType.setTextColor(Color.parseColor("#1ab600"))
                if (!TextUtils.isEmpty(stuAnswer) && !TextUtils.isEmpty(answer)) {
                    tvType.visibility = View.VISIBLE
                    vLine.visibility = View.VISIBLE
                } else {
                    tvType.visibility = View.INVISIBLE
                    vLine.visibility = View.INVISIBLE
                    answerMap[position] = vLine
                }
            } else {
                tvType.setTextColor(Color.parseColor("#09c2f5"))
                vLine.visibility = View.VISIBLE
                tvType.visibility = View.VISIBLE
            }

        } else if (type == 1 && stuType == -1 || stuType == 1) {
            // A pending correct-answer mark is hidden and kept in answerType so that showAnswer
            // can reveal it.
            if (TextUtils.isEmpty(stuAnswer)) {
                tvType.setTextColor(Color.parseColor("#1ab600"))
                answerType[position] = tvType
                tvType.visibility = View.INVISIBLE
            } else {
                tvType.setTextColor(Color.parseColor("#09c2f5"))
                tvType.visibility = View.VISIBLE
            }

            val wAnswer = ToolsUtils.getViewWidth(tvAnswer)
            // Uses the same centring rule as the modify case in showAnswer.
            var tempX = x + w / 2 - (wAnswer shr 1) + DensityUtils.dp2px(requireContext(), 20f)
            if (tempX < 0) {
                tempX = 10f
            }
            tvAnswer.x = tempX
            tvAnswer.y = y + DensityUtils.dp2px(requireContext(), 5f)
            tvType.gravity = Gravity.CENTER
            tvType.text = "/"
            // Kept so deleteAnswer can hide it and showAnswer can swap it.
            tvMap.put(position, tvAnswer)

        } else if (type == 2 && stuType == -1 || stuType == 2) {
            if (TextUtils.isEmpty(stuAnswer)) {
                tvType.setTextColor(Color.parseColor("#1ab600"))
                answerType[position] = tvType
                tvType.visibility = View.INVISIBLE
            } else {
                tvType.setTextColor(Color.parseColor("#09c2f5"))
                tvType.visibility = View.VISIBLE
            }
            val wAnswer = ToolsUtils.getViewWidth(tvAnswer)
            tvAnswer.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // Insert-before: the overlay ends at the token's left edge before the 20dp shift.
            var tempX = x - wAnswer + DensityUtils.dp2px(requireContext(), 20f)
            if (tempX < 0) {
                tempX = 10f
            }
            tvAnswer.x = tempX
            tvAnswer.y = y + DensityUtils.dp2px(requireContext(), 5f)
            tvType.gravity = Gravity.START
            tvType.text = "\\"
            tvMap.put(position, tvAnswer)
        } else if (type == 3 && stuType == -1 || stuType == 3) {
            if (TextUtils.isEmpty(stuAnswer)) {
                tvType.setTextColor(Color.parseColor("#1ab600"))
                answerType[position] = tvType
                tvType.visibility = View.INVISIBLE
            } else {
                tvType.setTextColor(Color.parseColor("#09c2f5"))
                tvType.visibility = View.VISIBLE
            }
            val wAnswer = ToolsUtils.getViewWidth(tvAnswer) //修改过答案 宽度
            val dvWidth = view!!.findViewById<NestedScrollView>(R.id.dsv).width
            tvAnswer.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            var tempX = x + w + DensityUtils.dp2px(requireContext(), 20f)
            // Clamps to the scroll view's width: width 1000, overlay 80 and tempX 950 give 910.
            if (tempX + wAnswer > dvWidth) {
                tempX = dvWidth - wAnswer - 10.toFloat()
            }

            tvAnswer.x = tempX
            tvAnswer.y = y + DensityUtils.dp2px(requireContext(), 5f)
            tvType.gravity = Gravity.END
            tvType.text = "/"

            tvMap.put(position, tvAnswer)
        }

    }

    /**
     * 显示题目内容
     */
    fun showQuestionView(mWrongQuesDetail: WrongQuesDetail) {
        // Binds the passage and sets up all interaction, so initAnswerData must first fill
        // textInfoList and answerArea. Each child gets a one-shot layout listener because its x
        // and y are only valid after layout. A persistent listener scrolls for the keyboard, and
        // the item click listener drives editing.
        val sources = mWrongQuesDetail.quesFromTK.resource//获取来源
        if (sources.isEmpty()) {
            //如果来源为空 ，则隐藏
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.GONE
        } else {
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView).visibility = View.VISIBLE
            rootView!!.findViewById<View>(R.id.IncludeQuesInformationView)
                .findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $sources"
        }

        // questContent comes from initAnswerData, not from the argument.
        view!!.findViewById<TextView>(R.id.tv_leader).text = questContent
        // Only the first child question is used.
        val ques = mWrongQuesDetail.quesFromTK.childList[0]
        val itemList = ques.itemList
        analysisAdapter = WrongGctAdapter(itemList)
        // The adapter shares textInfoList, so marks written to its items later are on the same
        // objects the click handler reads.
        adapter = TextFlowAdapter(textInfoList, LayoutInflater.from(context))
        val flowLayout = view!!.findViewById<AutoFlowLayout>(R.id.fl)
        flowLayout.setAdapter(adapter)
        for (i in textInfoList.indices) {
            val info = textInfoList[i]
            // Assumes setAdapter has already created one child per token, in list order.
            val child = flowLayout.getChildAt(i)
            val tv_text: TextView = child.findViewById<TextView>(R.id.tv_text)

            // Genre 1 bolds and underlines only the tokens that start an answer area. Every other
            // genre bolds all tokens.
            if (GenreType == 1) {
                for (j in answerArea.indices) {
                    val areaNum= answerArea[j].toInt()
                    if (i == areaNum) {
                        tv_text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tv_text.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    }
                }
            } else {
                tv_text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            }


            val tv_type = child.findViewById<TextView>(R.id.tv_type)
            // The listener is removed after its first pass, so each token draws its badge and
            // overlay once. A second pass would add duplicates.
            child.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val wText = ToolsUtils.getViewWidth(child) //问题view width
                    val h_type = ToolsUtils.getViewHeight(tv_type) //插入行类型显示view height
                    val x = child.x //问题view X坐标
                    val y = child.y //问题view Y坐标
                    drawIndex(i, view!!.findViewById(R.id.fl_layout), x, y, wText)
                    drawAnswer(i, view!!.findViewById(R.id.fl_layout), x, y, wText, h_type, info, child)
                    child.viewTreeObserver.removeOnGlobalLayoutListener(this) //加载完一次就行
                }
            })
        }
        //页面变化监听
        val autoFlowLayout = view!!.findViewById<AutoFlowLayout>(R.id.fl)
        // Runs on every layout of the flow layout. Keyboard height is the screen height minus the
        // bottom of the visible frame. While the target is unchanged, the height is only measured
        // when the scroll view is at its bottom; otherwise every change is measured.
        autoFlowLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            view!!.findViewById<AutoFlowLayout>(R.id.fl).getWindowVisibleDisplayFrame(rect) //获取root在窗体的可视区域bottom
            val scrollViewHeight = view!!.findViewById<NestedScrollView>(R.id.dsv).height
            var keyboardHeight = 0
            if (lastRalY == currentRalY) {
                //判断是不是操作键盘的死角 键盘无法向上滚动
                if (scrollViewHeight + view!!.findViewById<NestedScrollView>(R.id.dsv).scrollY >= view!!.findViewById<NestedScrollView>(R.id.dsv).getChildAt(0).measuredHeight) {
                    keyboardHeight = screenHeight - rect.bottom //计算虚拟键盘的高度
                }
            } else {
                keyboardHeight = screenHeight - rect.bottom //计算虚拟键盘的高度  //键盘上弹 才滚动
            }
            // Above 100px the keyboard counts as open. The view scrolls only when the edited point
            // plus 10dp falls under the keyboard. For example, screen 2000, keyboard 800 and point
            // 1500 leave 470px minus 10dp, which is less than 800, so the scroll position grows by
            // 1500 - 2000 + 800 plus 70dp.
            if (keyboardHeight > 100) { //当键盘高度大于100
                if (screenHeight - currentRalY - DensityUtils.dp2px(requireContext(), 10f) < keyboardHeight) {
                    lastRalY = currentRalY
                    val finalKeyboardHeight = keyboardHeight
                    // Posted so the scroll runs after the current layout pass.
                    val handler = Handler()
                    handler.post {
                        view!!.findViewById<NestedScrollView>(R.id.dsv).scrollTo(0,
                            view!!.findViewById<NestedScrollView>(R.id.dsv).scrollY + currentRalY - screenHeight + finalKeyboardHeight + DensityUtils.dp2px(getActivity(), 70f))
                    }
                }
            }
        }
        // Taps are ignored on state-2 pages, outside area starts in genre 1, and on tokens
        // containing any punctuation in the pattern.
        view!!.findViewById<AutoFlowLayout>(R.id.fl).setOnItemClickListener { position, _view ->
            if (state == 2) return@setOnItemClickListener
            if (GenreType == 1) {
                if(!answerArea.contains("$position")) return@setOnItemClickListener
            }
            inputManager.hideALlSoftInput()
            val info = textInfoList[position]
            val q_text = info.text
            val pat =
                Pattern.compile("[`!:;,.?~！……——|；：。，、？]")
            val mat = pat.matcher(q_text)

            if (mat.find()) {
                return@setOnItemClickListener
            }
            // The cap counts only unmarked tokens, so a marked token can still be tapped to remove
            // its edit even at the limit.
            if(GenreType == 2){
                if (askList.size >= 1 && info.stuType == -1) {
                    ZenrerenUtils.showShort(getActivity(), "最多修改1处")
                    return@setOnItemClickListener
                }
            }else{
                if (askList.size >= 10 && info.stuType == -1) {
                    ZenrerenUtils.showShort(getActivity(), "最多修改10处")
                    return@setOnItemClickListener
                }
            }


            // Clears the previous token's highlight when a different token is picked.
            if (currentOperateIndex != -1 && currentOperateIndex != position) {
                //清除上一次选择的背景
                view!!.findViewById<AutoFlowLayout>(R.id.fl).getChildAt(currentOperateIndex)
                    .findViewById<TextView>(R.id.tv_text).setBackgroundColor(Color.TRANSPARENT)
            }

            currentOperateIndex = position
            val location = IntArray(2)
            _view.getLocationInWindow(location)
            // An already-marked token gets the single-row menu that removes its edit.
            setPopupMenuData(info.stuType != -1)
            val mRawX = location[0] + _view.width / 2
            val mRawY = location[1]
            // The tap point is stored on the token and later feeds currentRalY for keyboard
            // scrolling.
            info.x = mRawX
            info.y = mRawY

            val brand = ScreenUtils.getBrand()

            val lowerCase = brand.lowercase(Locale.getDefault())
            // One brand string uses the raw y, and all others anchor the menu 20dp lower.
            when (lowerCase) {
                "xiaomi" -> showPopupMenuWindow(position, mRawX, mRawY)
                else -> showPopupMenuWindow(position, mRawX, mRawY + DensityUtils.dp2px(getActivity(), 20f))
            }

        }

    }

    /**
     * The first time the page becomes visible with nothing loaded, it waits 500ms, asks the host
     * activity for the detail and registers the listener that finishes setup. The failure callback
     * does nothing, so the loading overlay stays shown.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (!isAddView) {
                val handler = Handler()
                handler.postDelayed({
                    val wrongQuesActivity = getActivity() as AibkQuesWrongActivity?
                    wrongQuesActivity?.getWrongQuesDetail(quesId, startIndex)
                    wrongQuesActivity?.setDetailListener(
                        object : AibkQuesWrongActivity.OnDetailListener {
                            override fun getWrongQuesDetailSuccess(mWrongQuesDetail: WrongQuesDetail) {
                                this@WrongFragmentGct.mWrongQuesDetail = mWrongQuesDetail
                                // Order matters: answer data is decoded before the view is built
                                // from it.
                                initAnswerData()
                                isAddView = true
                                favInitListener!!.onChangeFave(this@WrongFragmentGct.mWrongQuesDetail!!) //回调适配器内收藏图标
                                showQuestionView(mWrongQuesDetail)
                                if (reason == "A" || reason == "B") {
                                    // The dark tutor panel shows when neither the page's own
                                    // solution (a missing one counts as 0) nor any coach solution
                                    // has a state above 0. Otherwise the light panel shows.
                                    if ((mWrongQuesDetail.hardSolution?.state ?: 0) == 0 && mWrongQuesDetail.coachSchoolHardSolutionList.none { (it as HardSolution).state > 0 }
                                        ) {
                                        rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.GONE
                                        rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.VISIBLE
                                    } else {
                                        rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility = View.VISIBLE
                                        rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility = View.GONE
                                    }
                                    rootView!!.findViewById<View>(R.id.include).visibility = View.VISIBLE
                                }
                                rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                            }

                            override fun getWrongQuesDetailFaile() {

                            }
                        })
                    // Part C pages report review completion in the same delayed step, without
                    // waiting for the detail.
                    if (reason == "C") {
                        partCListener!!.onPartCReviewed()
                    }
                }, 500)
            }
        }
    }

    /**
     * Refreshes the favourite icon each time the page resumes with loaded data.
     */
    override fun onResume() {
        super.onResume()
        if (mWrongQuesDetail != null) {
            favInitListener!!.onChangeFave(mWrongQuesDetail!!)
        }
    }

    /**
     * contextPosition is the token index given to showPopupListWindow, and position is the menu
     * row.
     */
    override fun onPopupListClick(
        contextView: View?, contextPosition: Int,
        position: Int,
    ) {
        operateAnswer(contextPosition, position)
    }

    /**
     * Set when a menu row opens the input popup, so the following menu dismissal keeps the token
     * highlighted. Cleared on every dismissal.
     */
    private var remaindStyle = false
    override fun dismissPopupList() {
        if (!remaindStyle) { //提醒框消失 恢复背景
            view!!.findViewById<AutoFlowLayout>(R.id.fl).getChildAt(currentOperateIndex)
                .findViewById<TextView>(R.id.tv_text).setBackgroundColor(Color.TRANSPARENT)
        }
        remaindStyle = false
    }

    /**
     * 答案行为发生 在此记录答题位置和信息
     * 如果已经修改过了再次点击会进行 删除操作
     */
    private fun operateAnswer(operateIndex: Int, operateType: Int) {
        // A marked token is unmarked whatever row was chosen. Delete is recorded immediately with
        // an empty student answer and a blue strike line. The other three rows open the input
        // popup, which records the edit when it closes.
        val info = textInfoList[operateIndex]
        if (info.stuType != -1) { //已经被修改或增加标记 则再次点击删除标记
            deleteAnswer(operateIndex)
            return
        }
        val tempView = view!!.findViewById<AutoFlowLayout>(R.id.fl).getChildAt(operateIndex)
        val tv_text = tempView.findViewById<TextView>(R.id.tv_text)
        val location = IntArray(2)
        tempView.getLocationInWindow(location)
        val v_line = tempView.findViewById<View>(R.id.v_line) //供修改行为使用的区域
        val tv_type = tempView.findViewById<TextView>(R.id.tv_type) //答案类型
        when (operateType) {
            0 -> {
                tv_text.setBackgroundColor(Color.TRANSPARENT)

                //删除 不需要弹框
                tv_type.visibility = View.INVISIBLE
                v_line.setBackgroundColor(Color.parseColor("#00afff"))
                v_line.visibility = View.VISIBLE
                info.stuType = operateType
                info.stuAnswer = ""
                info.index = operateIndex.toString()
                var temp = ""
                // The encoded form, not the text, is what insertStuAnswer writes into the question
                // items.
                temp = FormatUtil.toArr(info, FormatUtil.toStr(operateIndex, textInfoList))
                info.digitalAnswer = temp
                askList.add(info)
                insertStuAnswer(askList) //插入答案 最终作答结果
            }
            1 -> {
                showEditInputPopupWindow(operateIndex, 1)
                remaindStyle = true
            }
            2 -> {
                showEditInputPopupWindow(operateIndex, 2)
                remaindStyle = true
            }
            3 -> {
                showEditInputPopupWindow(operateIndex, 3)
                remaindStyle = true
            }
        }

    }

    /**
     * 删除操作逻辑
     */
    private fun deleteAnswer(position: Int) {
        // Undoes one token's edit: it removes the token from askList, restores the unmarked values
        // (stuType -1, index "-1"), hides its line, mark and overlay, and re-encodes the remaining
        // edits.
        askList.remove(textInfoList[position])
        textInfoList[position].stuType = -1
        textInfoList[position].stuAnswer = ""
        textInfoList[position].index = "-1"
        textInfoList[position].digitalAnswer = ""
        val child = view!!.findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
        val v_line = child.findViewById<View>(R.id.v_line)
        v_line.visibility = View.INVISIBLE
        val tv_type = child.findViewById<TextView>(R.id.tv_type)
        tv_type.visibility = View.INVISIBLE
        val answer = tvMap[position]
        answer?.visibility = View.INVISIBLE

        // 同步数据最终答案
        insertStuAnswer(askList)

    }

    /**
     * 插入数字答案
     */
    private fun insertStuAnswer(list: List<TextInfo>) {
        // Rebuilds every item's student answer from scratch, so calling it after each add or
        // remove keeps the items matching askList. Pass one puts edits at positions in itemAnswer
        // into the item whose model answer mentions that position, and pass two fills the
        // remaining items in order. Example: items "2*|1*|x$|2*|1*|y" and "7*|0*|", itemAnswer
        // holding "7", and edits at 7 and 4. Pass one fills item 1, and pass two fills item 0.
        val ques = mWrongQuesDetail!!.quesFromTK.childList[0]
        for (xw in ques.itemList) {
            // This value marks an empty item, and pass two looks for it.
            xw.stuAnswer = "-1*|0*|" // 清空作答集合
        }

        for (item in list) {
            val index = item.index
            val stuAnswer = item.digitalAnswer
            if (itemAnswer.contains(index)) {
                for (i in answerInfoList.indices) {
                    val split = answerInfoList[i].answer.split("\$|")
                    for (s in split) {
                        val s1 = s.split("*|")[0]
                        if (index == s1) {
                            ques.itemList[i].stuAnswer = stuAnswer
                        }
                    }
                }


            }
        }
        // Edits left over once every item is filled are not stored. Items are indexed by
        // answerInfoList positions, so itemList must be at least as long.
        for (item in list) {
            val index = item.index
            val stuAnswer = item.digitalAnswer

            if (!itemAnswer.contains(index)) {
                for (i in answerInfoList.indices) {
                    if (ques.itemList[i].stuAnswer == "-1*|0*|") {
                        ques.itemList[i].stuAnswer = stuAnswer
                        break
                    }
                }
            }
        }

    }

    /**
     * 显示修改框
     */
    private fun showEditInputPopupWindow(position: Int, answerType: Int) {

        // Opens a text popup above the token for modify (1), insert-before (2) or insert-after
        // (3). Nothing is recorded until the popup closes; then the dismiss listener saves
        // non-empty trimmed text, encodes it, re-syncs the items and draws the overlay.
        inputManager.showSoftInput()
        val contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_input_answer, null)
        inputPopupWindow = PopupWindow(contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置PopupWindow 的相关属性
        inputPopupWindow!!.isFocusable = true //获取焦点
        inputPopupWindow!!.isOutsideTouchable = true //点击PopupWindow外部，销毁PopupWindow

        // A non-null background lets outside touches dismiss the popup.
        inputPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //用户点击PopupWindow外部（非PopupWindow内含有的View的区域）才会销毁，
        //设置键盘顶替PopupWindow

        inputPopupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        inputPopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val info = textInfoList[position]
        val q_text = info.text
        val q_view = view!!.findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
        val tv_type = q_view.findViewById<TextView>(R.id.tv_type)
        // Read by the keyboard layout listener to scroll the token above the keyboard.
        currentRalY = info.y + DensityUtils.dp2px(requireContext(), 50f) //保存起来，为了下次滑动
        // The negative offset lifts the popup from below the token to above it, by the popup and
        // token heights less 20dp.
        val offset =
            (-ToolsUtils.getViewHeight(contentView) - ToolsUtils.getViewHeight(q_view)
                    + ToolsUtils.dip2px(getActivity(), 20f))
        inputPopupWindow!!.showAsDropDown(q_view, 0, offset)
        val tv_des = contentView.findViewById<TextView>(R.id.tv_description)
        when (answerType) {
            1 -> {
                val siteStr = "将%s改成"
                tv_des.text = String.format(siteStr, q_text)
            }
            2 -> {
                val siteStr = "在%s前增加"
                tv_des.text = String.format(siteStr, q_text)
            }
            3 -> {
                val siteStr = "在%s后增加"
                tv_des.text = String.format(siteStr, q_text)
            }
        }
        val et_text = contentView.findViewById<EditText>(R.id.et_answer_input)
        et_text.isFocusable = true
        et_text.isEnabled = true
        //Requires focus to be requested after calling isFocusable() or after setFocusable()
        et_text.isFocusableInTouchMode = true
        et_text.requestFocus()
        // Dismissal by an outside touch, Done or Enter all commit here. Blank text leaves the
        // token unmarked.
        inputPopupWindow!!.setOnDismissListener {
            val handler = Handler()
            handler.post { inputManager.hideALlSoftInput() }
            // trim with it <= ' ' strips spaces and control characters.
            val answer = et_text.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(answer)) {
                info.stuAnswer = answer
                info.stuType = answerType
                info.index = position.toString()
                var temp = ""
                temp = FormatUtil.toArr(info,
                    FormatUtil.toStr(position, textInfoList))

                info.digitalAnswer = temp
                askList.add(info)
                insertStuAnswer(askList)
                drawAnswer(position,
                    view!!.findViewById(R.id.fl_layout),
                    q_view.x,
                    q_view.y,
                    ToolsUtils.getViewWidth(q_view),
                    ToolsUtils.getViewHeight(tv_type),
                    info,
                    q_view)
            }
        }

        // && binds tighter than ||, so this means (an Enter key event) or action id 6, the IME
        // Done action. Dismissing the popup triggers the commit above.
        et_text.setOnEditorActionListener { _, actionId, event ->
            if (event != null &&
                KeyEvent.KEYCODE_ENTER == event.keyCode || actionId == 6) {
                KeyboardUseHelp.closeKeyboard(getActivity())
                if (inputPopupWindow!!.isShowing) {
                    inputPopupWindow!!.dismiss()
                }
                return@setOnEditorActionListener true
            }
            false
        }

    }

    /**
     * Only the same-question button is handled. It opens recommendations when neither user flag is
     * -1 and otherwise shows a hint dialog, and it needs the detail loaded.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.BtnSameQuesLight) {
            if ((UserInfoBean.assInforFlag!= -1) && UserInfoBean.MemberFlag != -1) {
                JumpActivityHelp.jumpToRecommendActivity(activity, mWrongQuesDetail!!)
            } else {
                DialogHelpUtils.showHintDialog(activity)
            }
        }
    }

    /**
     * Returns true for every request.
     */
    override fun showPopupList(
        adapterView: View?, contextView: View?,
        contextPosition: Int,
    ): Boolean {
        return true
    }

    /**
     * Called when a reason "C" page becomes visible.
     */
    interface OnPartCListener {
        fun onPartCReviewed()
    }

    /**
     * Receives the loaded detail so the favourite icon can be updated, after loading and on each
     * resume.
     */
    interface OnFavInitListener {
        fun onChangeFave(wrongQuesDetail: WrongQuesDetail)
    }


}
