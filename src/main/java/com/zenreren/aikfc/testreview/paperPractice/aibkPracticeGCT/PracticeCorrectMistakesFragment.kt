/*
 * Shows one error-correction question as a flow of word views, lets the student mark words as
 * deleted, replaced, inserted before or after, or error-free, and writes those marks back into the
 * shared paper answer data. initAnswerData runs from onCreate and copies the question's words,
 * answer ranges and standard answers out of paperPracticeInfo, putting any saved marks back onto
 * the words. initView then draws area markers and saved marks once each word view has had its
 * first layout. A tap opens a PopupList whose picked label drives operateAnswer, which updates the
 * TextInfo, the askList of marked words and the overlay map tvMap, then calls insertStuAnswer to
 * spread askList over the answer items and saveAnswerPic to capture the page. The GenreID and
 * GenreType values decide whether one mark is kept per answer area.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.networkRequest.entity.ModelAnswerInfoPractice
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.CorrectMistakesTextAdapter
import com.zenreren.aikfc.base.networkRequest.entity.aboutGct.TextInfo
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.FormatUtil
import com.zenreren.aikfc.base.utils.InputManager
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.PopupList
import com.zenreren.aikfc.base.utils.ToolsUtils
import com.zenreren.aikfc.base.widget.AutoFlowLayout
import com.zenreren.aikfc.base.widget.MaxHeightScrollView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.view.BitmapUtils
import com.zenreren.aikfc.testreview.view.EditInputView
import java.util.regex.Pattern

/**
 * Implements PopupList.PopupListListener so the tap menu reports clicks and dismissal back here;
 * all state lives in instance fields shared by the tap, popup and keyboard callbacks.
 */
class PracticeCorrectMistakesFragment : KBaseFragment, PopupList.PopupListListener{
    /**
     * Compared with 48 and 46 throughout; together with GenreType it decides whether marks are
     * handled one per answer area.
     */
    private var  GenreID = 0//专题ID
    /**
     * Set from the question's genreType; 2 enables area markers and per-area mark handling, and 3
     * lets taps outside every answer area through.
     */
    private var  GenreType = 0 //类型
    private  lateinit var adapter:CorrectMistakesTextAdapter   //适配器
    private  lateinit var inputManager:InputManager    //软键盘的管理者
    private  val popupMenuItemList=ArrayList<String>() //弹窗数据

    /**
     * Window Y of the word whose input popup is open, set in showEditInputPopupWindow; the
     * keyboard listener compares the space below it with the keyboard height.
     */
    private var currentRalY=0
    /**
     * Value of currentRalY at the last forced scroll; when it equals currentRalY, the keyboard
     * listener only trusts the visible frame if the scroll view is already at its end.
     */
    private var lastRalY=0
    private lateinit var inputPopupWindow:EditInputView //输入弹窗
    /**
     * Set when an input popup is opened from the menu, so dismissPopupList keeps the word
     * highlighted; the input popup's own dismissal clears the colour.
     */
    private var remaindStyle=false
    /**
     * Maps a word position to the overlay view drawn for its mark, so the overlay can be removed
     * when the mark is cleared or replaced.
     */
    private val tvMap=SparseArray<View>()   //已绘制的答案标记
    /**
     * Distinct keys taken from the first "*|" field of every standard answer alternative, such as
     * "5" or "4-6"; insertStuAnswer matches student indices against them.
     */
    private val itemAnswer=ArrayList<String>()//标准答案内容 4-6 5-6*|0*|四*|√  6*|0*|五*|√
    /**
     * Marked words in the order they were marked; these are the TextInfo objects held in
     * textInfoList. Its size against answerInfoList caps new marks.
     */
    private val askList= ArrayList<TextInfo>()  //用户答案
    private  var questContent=""  //导语内容
    private val textInfoList= mutableListOf<TextInfo>() //单词组成的列表
    private val answerInfoList= mutableListOf<ModelAnswerInfoPractice>() //正确答案内容
    /**
     * Position of the word highlighted when the menu opened; dismissPopupList clears that word's
     * background.
     */
    private var currentOperateIndex=-1  //标记当前操作的索引
    /**
     * Created in initView, attached in onViewCreated and detached in onDestroyView.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Host activity kept from the constructor; its window supplies the screen height for the
     * keyboard check and the decor view used on teardown.
     */
    val activity:AppCompatActivity
    private val paperPracticeInfo:PaperPracticeInfor
    /**
     * Indices into paperPracticeInfo.typeList and then into that type's quesDetailList,
     * quesAnswerList and quesList; every read and write for this question goes through both.
     */
    val index_A:Int
    val index_B:Int
    val paperId:String

    /**
     * Arguments are kept in fields, not in a Bundle.
     */
    constructor(activity: AppCompatActivity, paperPracticeInfo: PaperPracticeInfor, index_A:Int, index_B:Int, paperId: String):super(){
        this.activity=activity
        this.index_A=index_A
        this.index_B=index_B
        this.paperId=paperId
        this.paperPracticeInfo=paperPracticeInfo
    }
    override fun createLayout(): Int {
      return R.layout.fmt_gct_practice
    }

    /**
     * Data is loaded here, before any view exists, so initView can bind textInfoList and draw the
     * marks restored from saved answers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnswerData()
    }

    /**
     * Inclusive word index ranges written as "start-end"; every reader splits on "-" and parses
     * both halves as Int.
     */
    private val answerArea=ArrayList<String>() //答案区域  //36-38 41-43
    private  fun initAnswerData(){
        GenreType=paperPracticeInfo.typeList.get(index_A).quesDetailList.get(index_B).genreType.toInt()  //类型
        GenreID=paperPracticeInfo.typeList.get(index_A).quesDetailList.get(index_B).genreID            //专题ID

        //获取出题区域的起始，终末
        val modelAnswerAreaList=paperPracticeInfo.typeList.get(index_A).quesDetailList.get(index_B).modelAnswerAreaList
        // Copies each area string as is; an empty modelAnswerAreaList leaves answerArea empty, and
        // later area lookups then find nothing.
        for (i in 0..(modelAnswerAreaList.size-1)){
            val answerArea=modelAnswerAreaList.get(i).answerArea //20-23
            this.answerArea.add(answerArea)
        }
        questContent=paperPracticeInfo.typeList.get(index_A).quesDetailList.get(index_B).quesLeaderContent  //导语内容
        textInfoList.addAll(paperPracticeInfo.typeList.get(index_A).quesDetailList.get(index_B).modelTextInfoList)//单词列表
        answerInfoList.addAll(paperPracticeInfo.typeList.get(index_A).quesDetailList.get(index_B).modelAnswerInfoList)//答案
        //学生做的题目
        val itemList=paperPracticeInfo.typeList.get(index_A).quesAnswerList.get(index_B).childAnswerList.get(0).itemList //用户答案
        for (i in 0..(answerInfoList.size-1)){   //记录用户答案,其被强转为TextInfo形式：文本，程度，索引，操作类型的数字类型
            val stuAnswer=itemList.get(i).stuAnswer    //用户未操作的情况下是"\"
            // A saved answer keeps the student part before "@|"; its "*|" fields are index,
            // operation type and text, so "7*|1*|went" gives index "7", stuType 1 and stuAnswer
            // "went".
            val textInfo=stuAnswer.split("@|")[0]
            val strings=textInfo.split("*|")
            if(strings.size>=2){
                val index=strings[0]   //索引：0
                // An index of "-1" means the slot was not answered, so no word is touched.
                if(index!="-1"){
                    val subType=strings[1].toInt()
                    val text=strings[2]
                    // A range such as "3-5" is stored only on its first word, position 3, with the
                    // whole range kept in index.
                    if(index.contains("-")){   //多个单词合集
                        textInfoList.get(index.split("-").get(0).toInt()).digitalAnswer=stuAnswer
                        textInfoList.get(index.split("-").get(0).toInt()).index=index
                        textInfoList.get(index.split("-").get(0).toInt()).stuType=subType  //操作的下标
                        textInfoList.get(index.split("-").get(0).toInt()).stuAnswer=text   //文本内容
                    }else{   //单个单词
                        textInfoList.get(index.toInt()).digitalAnswer=stuAnswer   //"-1*|4*||\",内容：索引*类型*文本*
                        //为其定制各种属性，索引，操作类型数字，操作文本
                        textInfoList.get(index.toInt()).index=index
                        textInfoList.get(index.toInt()).stuType=subType  //操作的下标：0,1,2,3 -1未操作
                        textInfoList.get(index.toInt()).stuAnswer=text
                    }
                }

            }
            // Each answer may list alternatives joined by "$|"; only their key, the part before
            // the first "*|", is collected.
            val answerList=answerInfoList.get(i).answer.split("$|") //对答案进行分割

            for (j in 0..(answerList.size-1)){
                val answer=answerList.get(j).split("*|")
                val item=answer[0]
                // Keeps itemAnswer free of duplicates, so a key shared by several answers is
                // listed once.
                if(!itemAnswer.contains(item)){
                    itemAnswer.add(item)     //标准答案内容
                }
            }
        }

        //将标记的答案"@|标准答案内容"补充到查询到的item中去
        for (i in 0..(itemList.size-1)){
            val item=itemList.get(i)
            // Items that already hold "@" are left as they are, so an item gets the prefix at most
            // once; otherwise the standard answer is put in front, so answer "5*|0*|of*|√" with
            // itemAnswer "x" becomes "5*|0*|of*|√@|x".
            if(!item.itemAnswer.contains("@")){
                item.itemAnswer=answerInfoList.get(i).answer+"@|"+item.itemAnswer  //@|答案
            }
        }
    }

    /**
     * Builds the word flow, draws restored marks, prepares the keyboard listener and installs the
     * tap handler; the area checks in the tap handler rely on answerArea from initAnswerData.
     */
    override fun initView(view: View){
        inputManager= InputManager(context)
        val resource=paperPracticeInfo.typeList.get(index_A).quesDetailList.get(index_B).resource
        // The source line is shown only when the question has a non-empty resource string.
        if(resource.isNullOrEmpty()){
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.GONE
        }else{
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).visibility=View.VISIBLE
            requireView().findViewById<View>(R.id.IncludeQuesInformationView).findViewById<TextView>(R.id.TvSourceFrom).text = "来源: $resource"
        }

        requireView().findViewById<MaxHeightScrollView>(R.id.ll).visibility=View.GONE

        requireView().findViewById<TextView>(R.id.tv_leader).text=questContent

        adapter=CorrectMistakesTextAdapter(0,requireContext(), textInfoList,answerArea)
        // Child views of fl are read back by word position, here and in every later lookup, so
        // child n is taken as the view of word n.
        requireView().findViewById<AutoFlowLayout>(R.id.fl).setAdapter(adapter)
        //每个item布局完成后绘制区域划线和学生答案
        for ((index,textInfo) in textInfoList.withIndex()){
            val view=requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(index)
            val position=index
            // Each listener runs on the first layout of its word and then removes itself, so
            // overlays are drawn once, from real positions.
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    drawArea(position)   //绘制单词下方划线
                    // Restored marks join askList here, so they count toward the cap on new marks
                    // only after layout has run.
                    if(textInfo.stuType!=-1){   //不是未标记的情况
                        askList.add(textInfo)
                        var start=-1;var end=-1
                        // start and end are parsed from the mark's own index, and they are set
                        // only when answerArea has at least one entry.
                        for (j in 0 until answerArea.size){
                            if(textInfo.index.contains("-")){   //0-2
                                start= textInfo.index.split("-")[0].toInt()
                                end= textInfo.index.split("-")[1].toInt()
                            }
                        }

                        val viewList= ArrayList<View>()  //文本view的集合
                        // For a range "3-5" the views of words 3, 4 and 5 are collected;
                        // drawAnswer uses them only for the error-free type.
                        if(start!=-1){
                            for (t in start..end){
                                val view= requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(t)
                                viewList.add(view)
                            }
                        }
                        drawAnswer(position, textInfo,view, viewList)  //绘制学生答案
                    }
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        //当键盘弹出后，滚到最下面，使得需要点击的item被凸显出来
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            //获取屏幕的高度
            val screenHeight = activity.window.decorView.rootView.height
            //获取当前可视区域的属性值
            val rect = Rect()
            requireView().findViewById<ScrollView>(R.id.dsv).getWindowVisibleDisplayFrame(rect)
            val visibleHeight=requireView().findViewById<ScrollView>(R.id.dsv).height
            var keyboardHeight=0
            // When the popup opens at the same Y as the last forced scroll, the height counts only
            // if the scroll view is found at its end; otherwise it is taken as zero.
            if(lastRalY==currentRalY){   //弹窗是否在原始位置出现过，第一次显示时bottom=0（visibleHeight始终为第一次显示时的高度），第二次位置就不同了
               //这种情况就无法在布局中看出区域的变化，先使其滚动再看
                //第一步：判断是否滚到最底部了
                val totalHei=visibleHeight+requireView().findViewById<ScrollView>(R.id.dsv).scrollY//当前滚动可见部分的距离
                //第二步：判断滚动部分的距离加上可见距离是否达到最底部的高度
                if(totalHei<requireView().findViewById<ScrollView>(R.id.dsv).measuredHeight){//没滚到最低部
                    keyboardHeight = 0
                }else{
                    keyboardHeight = screenHeight - rect.bottom// 输入法的高度
                }
            }else{
                keyboardHeight = screenHeight - rect.bottom// 输入法的高度
            }
            Log.e("键盘","状态栏："+ToolsUtils.getStatusHeight(requireContext())+"屏幕高度："+screenHeight+"keyboard height(单位像素) = "+keyboardHeight+"currentRalY:"+currentRalY+"滚动距离："+requireView().findViewById<ScrollView>(R.id.dsv).scrollY+"导航栏："+ToolsUtils.getNavigationBarHeight(activity)+"input:"+DensityUtils.dp2px(50f))
            // Above 100 px the frame change is treated as a keyboard. With screen 2000 and frame
            // bottom 1200 the height is 800; a word at Y 1500 has 500 below it, less than 800, so
            // the page scrolls.
            if(keyboardHeight>100){   //说明键盘弹出
                if(screenHeight - currentRalY<keyboardHeight){//输入框上方被键盘占据
                    lastRalY=currentRalY
                    // Posted so the scroll runs after the current layout pass; 10000 only aims
                    // past the end, and ScrollView clamps it to the real maximum.
                    Handler().post {
                        requireView().findViewById<ScrollView>(R.id.dsv).scrollTo(0,10000)
                    }
                }
            }

        }

        requireView().findViewById<AutoFlowLayout>(R.id.fl).setOnItemClickListener { position, v ->
            inputManager.hideALlSoftInput()  //键盘消失
            val textInfo=textInfoList[position]  //正在点击的TextInfo单词
            //遍历列表，看文字是不是标点符号，是的话无响应
            val regEx = "[`!:;,.?~！……——|；：。，、？]"
            val p = Pattern.compile(regEx)
            if(p.matcher(textInfo.text).find()){
                return@setOnItemClickListener
            }
            // Unless GenreType is 3, the word must lie inside some inclusive range; with areas
            // "3-5" and "9-12", a tap on position 7 is ignored.
            if(GenreType!=3){   //通过出现区域来判断是否处于问题区域
                var huo=false
                for (rex in answerArea){
                    val start=rex.split("-")[0].toInt()
                    var end=rex.split("-")[1].toInt()
                    if(position<=end&&start<=position){//在目标范围内
                        huo=true
                    }
                }
                if(!huo){   //不在替换区域内，直接返回不响应
                    return@setOnItemClickListener
                }
            }

            //有弹窗
            //添加限定，最多只能修改所出现的数量
            if((GenreID==48&&GenreType==2)||(GenreID==46&&GenreType==2)||textInfo.stuType!=-1||askList.size<answerInfoList.size){
                currentOperateIndex=position
                //获取当前点击item的屏幕位置
                val location = IntArray(2)
                v.getLocationInWindow(location)
                // Must run before showPopupMenuWindow, because the menu labels and the later click
                // dispatch both read popupMenuItemList.
                setPopupMenuData(position,textInfo.stuType)//数据第一步：添加点击位置是否需要折叠的数据

                var huo=false
                for (rex in answerArea){
                    val start=rex.split("-")[0].toInt()
                    if(position==start&&answerArea.size>1){//在目标范围内的起始位置
                        huo=true
                    }
                }
                var mRawX = 0
                // Area starts carry a number marker when there are several areas, so the menu
                // point moves 8 dp further right there.
                if (huo) {   //向右位移半个控件宽，再加8点
                    mRawX = location[0]+v.getWidth()/2+DensityUtils.dp2px(8f)
                } else {
                    mRawX = location[0]+v.getWidth()/2
                }
                // The anchor Y is one word height above the word's top.
                val mRawY=location[1] - v.getHeight()  //可以避免出现类似10,-1这种情况
                // The point is stored on the word; the input popup later copies y into
                // currentRalY.
                textInfo.x=mRawX
                textInfo.y=mRawY
                // The highlight stays until dismissPopupList or the input popup's dismissal resets
                // it.
                v.findViewById<TextView>(R.id.tv_text).setBackgroundColor(Color.parseColor("#330099ff"))
                showPopupMenuWindow(position, mRawX, mRawY)
            }else{
                ZenrerenUtils.showShort(getActivity(),"最多有"+answerInfoList.size+"处错误")
                return@setOnItemClickListener
            }
        }
    }
    /**
     * 数据第一步：添加点击位置是否需要折叠的数据
    */
    private fun setPopupMenuData(position:Int, type: Int){
        popupMenuItemList.clear()
        when(type){
            -1->{       //未折叠题目
                // For an unmarked word, getAnswerType can return the mark of another word in the
                // same area; when that mark is error-free, only 取消 is offered.
                val correctType=getAnswerType(position)
                if(correctType==4){
                    popupMenuItemList.add("取消")
                }else{
                    popupMenuItemList.add("删除")
                    popupMenuItemList.add("修改")   //未标记，修改其实为替换
                    popupMenuItemList.add("前增")
                    popupMenuItemList.add("后增")
                    if(GenreID==48&&GenreType==2){
                        popupMenuItemList.add("无错")
                    }
                }

            }
            //一次性弹窗修改型
            0,4->{   //删除型，无错型
                popupMenuItemList.add("取消")
            }
            // Marked words of types 1 to 3 can be removed or edited; 编辑 reopens the input popup
            // with the current type and text.
            1,2,3->{  //修改型   前增，后增型
                popupMenuItemList.add("取消")
                popupMenuItemList.add("编辑")
            }
        }
    }

    /**
     * 绘制单词下方划线
     */
    private fun drawArea(position:Int) {
        if (GenreType == 2) {
            for ((index, area) in answerArea.withIndex()) {
                val start = area.split("-")[0].toInt()
                if (position == start && answerArea.size > 1) {//区域的起始位置
                    val view = requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
                    val drawView =
                        DrawView(false, false, view, (index + 1).toString(), "", -1, 1, requireContext())
                    requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
                }
            }
        }
    }

    /**
     *  显示弹窗
     */
    private fun showPopupMenuWindow(position:Int,mRawX:Int, mRawY:Int) {
        val popupList = PopupList(getActivity())  //它并不持有父容器
        popupList.showPopupListWindow(view?.findViewById<View>(R.id.fl_layout), position,
            mRawX, mRawY, popupMenuItemList, this)
    }
    /**
     * 弹窗点击事件
     */
    override fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int) {
        operateAnswer(contextPosition,position)
    }

    /**
     * 弹窗消失事件
     */
    override fun dismissPopupList() {
        if(!remaindStyle)  //不需要重新保留
        requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(currentOperateIndex).findViewById<TextView>(R.id.tv_text).setBackgroundColor(Color.TRANSPARENT)
        remaindStyle=false
    }

    /**
     * Returning true lets every request to show the list go ahead.
     */
    override fun showPopupList(adapterView: View?, contextView: View?, contextPosition: Int): Boolean {
        return true
    }

    /**
     * 处理所有不同操作下的答案问题
     * position: 索引
     * operateType:用户操作的哪一个（删除，修改）
     */
    private fun operateAnswer(position:Int, operateType:Int){
        val textInfo= textInfoList[position]
        val view=requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
        val tvText=view.findViewById<TextView>(R.id.tv_text)
        var start=-1;var end=-1
        for (item in answerArea){
            var huo=false
            val itemStart= item.split("-")[0].toInt()
            val itemEnd= item.split("-")[1].toInt()
            if(position>itemEnd||itemStart>position){//不在目标范围内
                huo=false
            }else{
                huo=true
            }
            if(huo){
                start= item.split("-")[0].toInt()
                end= item.split("-")[1].toInt()
            }
        }
        when(popupMenuItemList[operateType]){
            "取消"->{
                deleteAnswer(start, end, position)//仅删除型
            }
            "无错"->{
                val viewList= ArrayList<View>()  //文本view的集合
                if(start<=end){
                    for (t in start..end){
                        if(textInfoList[t].stuType!=-1){   //其他划线参与的部位删除
                            askList.remove(textInfoList[t])
                            textInfoList[t].stuType=-1
                            textInfoList[t].stuAnswer=""
                            textInfoList[t].index="-1"
                            textInfoList[t].digitalAnswer=""
                            val line=tvMap.get(t)
                            requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(line)
                            tvMap.remove(t)
                        }
                        val view= requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(t)
                        viewList.add(view)
                    }
                }
                tvText.setBackgroundColor(0)//变回原色
                textInfo.stuType=4
                textInfo.stuAnswer="$start-$end*|4*|@|√"  //为其添加内容
                textInfo.index="$start-$end"
                textInfo.digitalAnswer="$start-$end*|4*|@|√"
                askList.add(textInfo)
                insertStuAnswer(askList)
                drawAnswer(position,textInfo, view, viewList)
                saveAnswerPic()
            }
            "前增","后增","修改","编辑"->{
                showEditInputPopupWindow(position,//编辑后的答案
                    if(popupMenuItemList[operateType]=="编辑"){textInfo.stuType}else{operateType},textInfo.stuAnswer)//input弹窗点击事件
                showAnimation()
                // Keeps the highlight when the menu dismisses after this click.
                remaindStyle=true
            }
            "删除"->{
                // For these genres only one mark is kept per area, so an existing mark, possibly
                // on another word, is cleared first.
                if((GenreID==48&&GenreType==2)||(GenreID==46&&GenreType==2)){//35-39
                    if(hasAnswer(position)){
                        val answerPosition=getAnswerPosition(position)
                        val line=tvMap.get(answerPosition)
                        askList.remove(textInfoList[answerPosition])
                        requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(line)
                        tvMap.remove(answerPosition)
                        textInfoList[answerPosition].stuType=-1
                        textInfoList[answerPosition].stuAnswer=""
                        textInfoList[answerPosition].index="-1"
                        textInfoList[answerPosition].digitalAnswer=""
                    }
                }
                tvText.setBackgroundColor(0)//变回原色
                // operateType is 0 here, since 删除 is the first menu entry.
                textInfo.stuType=operateType
                textInfo.stuAnswer=""  //为其添加内容
                textInfo.index="$position"
                // The stored answer string is built by FormatUtil from the word and its position.
                val format=FormatUtil.toArr(textInfo, FormatUtil.toStr(position, textInfoList))//为item添加数据
                textInfo.digitalAnswer=format
                // Every change ends with the same three steps: rewrite the answer items from
                // askList, draw the overlay, then capture the page.
                askList.add(textInfo)
                insertStuAnswer(askList)
                drawAnswer(position,textInfo, view, ArrayList<View>())
                saveAnswerPic()
            }
        }
    }

    /**
     * 重新编辑弹窗，点击完成后的事件
     */
    private fun showEditInputPopupWindow(position:Int,answerType: Int,text:String){
        inputManager.showSoftInput()

        val flag = when (answerType) {  //确立前增，编辑，后增的标志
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
        inputPopupWindow = EditInputView(flag, requireContext())
        val textInfo=textInfoList[position]
        val view=requireView().findViewById<AutoFlowLayout>(R.id.fl).getChildAt(position)
        // Lets the keyboard listener decide whether this word ends up under the keyboard.
        currentRalY= textInfo.y
        inputPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)  //anchor为男父容器或者背景容器即可
        //保留上次输入数据
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).requestFocus()
        // Prefills the last text and puts the cursor at its end.
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).setText(text)
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).setSelection(text.length)

        /**
         * 弹窗dismiss事件
         */
        inputPopupWindow.setOnDismissListener {
            val tvText=view.findViewById<TextView>(R.id.tv_text)
            tvText.setBackgroundColor(0)//变回原色
            dismissAnimation()//背景恢复原色
            Handler().post {
                inputManager.hideALlSoftInput()  //键盘消失:放在此处隐藏键盘效果更好
            }

            //必须执行在动态显示容器监听后才能进行下一个容器的绘制
            val inputStr=inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).text.toString()
            // Trimming drops spaces and control characters at both ends; blank input leaves the
            // previous mark untouched.
            val trimStr=inputStr.trim { it <= ' ' }//去除空格
            if(trimStr.isNotEmpty()){
                //移除其他参与的部位
                if((GenreID==48&&GenreType==2)||(GenreID==46&&GenreType==2)){
                    if(hasAnswer(position)){
                        val answerPosition=getAnswerPosition(position)
                        val line=tvMap.get(answerPosition)
                        askList.remove(textInfoList[answerPosition])
                        requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(line)
                        tvMap.remove(answerPosition)
                        textInfoList[answerPosition].stuType=-1
                        textInfoList[answerPosition].stuAnswer=""
                        textInfoList[answerPosition].index="-1"
                        textInfoList[answerPosition].digitalAnswer=""
                    }
                }else{
                    // Other genres drop only this word's own previous mark and overlay.
                    if(hasAnswer(position)){
                        val line=tvMap.get(position)
                        askList.remove(textInfo)
                        requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(line)
                        tvMap.remove(position)
                    }
                }
                textInfo.stuAnswer=trimStr

                //修改type,为保存数据做准备
                val type= when(inputPopupWindow.contentView.findViewById<ImageView>(R.id.iv_3rd).tag){
                    "edit"->{1}
                    "front"->{2}
                    else->{3}
                }
                textInfo.stuType=type   //修改下标
                // A typed mark always covers this single word, so index is its position.
                textInfo.index="$position"    //哪些有问题
                //处理数据：其三个属性为ItemAnswer==startIndex-endIndex*|subType*||标
                //142-143*|2*|我***也不去@|√
                val format=FormatUtil.toArr(textInfo, FormatUtil.toStr(position, textInfoList))//为item添加数据
                textInfo.digitalAnswer=format
                //将每个item放入列表
                askList.add(textInfo)
                insertStuAnswer(askList)
                //一条结束，另一条开始绘制前，一定要等上条结束后再
                drawAnswer(position,textInfo, view, ArrayList<View>())
                saveAnswerPic()
            }
        }

        //输入完成后点击键盘上的回车或完成
        inputPopupWindow.contentView.findViewById<EditText>(R.id.edt).setOnEditorActionListener { _, actionId, event ->
            if ((event !=null&&event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE){
                // 关闭键盘和输入弹窗
                KeyboardUseHelp.closeKeyboard(getActivity())
                if(inputPopupWindow.isShowing){
                    inputPopupWindow.dismiss()
                }
                true
            }else{
                false
            }
        }

    }

    /**
     * 绘制有答案部分的变色图
     */
    private fun drawAnswer(position:Int,textInfo:TextInfo,view:View,viewList:MutableList<View>){
        val type=textInfo.stuType
        val strText=textInfo.stuAnswer
        // Passed to DrawView; true only for GenreID 48 with GenreType 2 when the word begins an
        // area.
        val flag=isFirstPosition(position)
        when (type) { //类型说明：0（删除），1（修改），2（前增），3（后增），4（无错）
            0,1,2,3->{  //删除，修改，前增，后增
                val drawView=DrawView(false, flag, view, strText,"", type, 1,requireContext())//参数为：是否为后期修改（有绿色箭头），是否需要添加新的容器（模仿线条换行），文本控件，标记文本内容
                requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
                // put replaces an earlier entry for the same position without taking its view off
                // the layout, so callers clear the old overlay first.
                tvMap.put(position, drawView)  //记录点至map进行后期删除

            }
            4->{   //无错
                val drawView=DrawView(false, "", viewList, 4,1, requireContext())
                requireView().findViewById<FrameLayout>(R.id.fl_layout).addView(drawView)
                tvMap.put(position, drawView)  //记录点至map进行后期删除
            }
        }
    }

    /**
     * 仅删除型
     */
    private fun deleteAnswer(start:Int, end:Int, position:Int){
        val type=getAnswerType(position)
        when (type) { //类型说明：0（删除），1（修改），2（前增），3（后增），4（无错）
            4->{   //无错
                //参与的部位全部删除
                if(start<=end){
                    for (t in start..end){
                        if(textInfoList[t].stuType!=-1){   //其他划线参与的部位删除
                            askList.remove(textInfoList[t])
                            textInfoList[t].stuType=-1
                            textInfoList[t].stuAnswer=""
                            textInfoList[t].index="-1"
                            textInfoList[t].digitalAnswer=""
                            val line=tvMap.get(t)
                            requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(line)
                            tvMap.remove(t)
                            // The answer items and the page capture are refreshed once for each
                            // cleared word.
                            insertStuAnswer(askList)  //重新记录答案
                            saveAnswerPic()      //保存当前画面
                        }
                    }
                }
            }
            else->{
                askList.remove(textInfoList[position])
                textInfoList[position].stuType=-1
                textInfoList[position].stuAnswer=""
                textInfoList[position].index="-1"
                textInfoList[position].digitalAnswer=""
                val line=tvMap.get(position)
                requireView().findViewById<FrameLayout>(R.id.fl_layout).removeView(line)
                tvMap.remove(position)
                insertStuAnswer(askList)
                saveAnswerPic()
            }
        }
    }

    /**
     * 重新填入答案
     */
    private fun insertStuAnswer(askList:ArrayList<TextInfo>){
        //移除原先的答案
        val itemList=paperPracticeInfo.typeList.get(index_A).quesAnswerList.get(index_B).childAnswerList.get(0).itemList  //答案个数
        val sortList=paperPracticeInfo.typeList.get(index_A).quesList.get(index_B).sortIndexList
        // sortIndexList is read by the same position as itemList, so both must line up with
        // answerInfoList.
        sortList.forEach { it.isAnswer=false }
        itemList.forEach { item -> item.stuAnswer=""}
        //21*|4*||\:第一小问
        //22@|*|√  22*|0*|41*|√  第二小问
        //3@|*|√    第三小问
        for (i in 0.. askList.size-1){
            val index=askList[i].index //标准索引又会有问题,每一个而都有可能是精准答案
            val answer= askList[i].digitalAnswer
            //规则一：准确答案
            if(itemAnswer.contains(index)){   //需要进一步确定准确位置
                answerInfoList.forEachIndexed { index1, modelAnswerInfoPractice ->  //101*|0*|of*|√
                    val answerInfo=modelAnswerInfoPractice.answer
                    val answerList=answerInfo.split("$|")
                    for (j in 0..(answerList.size-1)){
                        val rule=answerList.get(j)
                        if(index==(rule.split("*|")[0])){
                            itemList.get(index1).stuAnswer=answer
                            sortList.get(index1).isAnswer=true
                        }
                    }
                }
            }
        }

        //规则二：多个单词合起来的答案
        for (i in 0.. askList.size-1){
            var conIndex=-2  //12-14对齐时标准为12，但是拼接的用户答案为16那时
            val index=askList[i].index //标准索引又会有问题,每一个而都有可能是精准答案
            val answer= askList[i].digitalAnswer
            for (j in 0..(itemAnswer.size-1)){   //itemAnswer指标准答案
                val item=itemAnswer[j]
                // Only single-word marks are checked against ranged keys; a ranged mark is handled
                // by rules one and three.
                if(item.contains("-")&&!index.contains("-")){   //仅判断单个拼接成的合集
                    val start=item.split("-")[0].toInt()
                    val end=item.split("-")[1].toInt()
                    // Here the index and the bounds are compared as numbers, so 13 falls between
                    // 12 and 14. This pass writes to the answer item holding this key without setting isAnswer.
                    if(index.toInt()<=end&&index.toInt()>=start){   //说明在合集中参与了前增/后增第一词
                        conIndex = answerInfoList.indexOfFirst { info -> info.answer.split("$|").any { it.split("*|")[0]==item } }
                        // indexOfFirst returns -1 when no answer holds the key, and nothing is
                        // written then.
                        if(conIndex!=-1) itemList.get(conIndex).stuAnswer=answer

                    }

                }
            }
        }


        //规则三：交集不多
        for (i in 0..(askList.size-1)){
            val index=askList[i].index //标准索引又会有问题,每一个而都有可能是精准答案
            val answer= askList[i].digitalAnswer
            // Rule three: an index that is not a key, including a single word placed by rule two,
            // takes the first answer item still empty and flags it. With keys "5" and "12-14", a
            // mark at "20" fills the first free item, and when none is free it is left out.
            if(!itemAnswer.contains(index)){   //有方向的标准答案就不需要再找
                for (j in 0..(answerInfoList.size-1)){
                    if(itemList.get(j).stuAnswer.isEmpty()){   //item默认是"@|"，没有数据时stuAnswer是“”
                        itemList.get(j).stuAnswer=answer
                        sortList.get(j).isAnswer=true
                        break
                    }
                }
            }
        }

    }

    /**
     * 保存作答时当前的页面
     */
    private fun saveAnswerPic() {
        // Only GenreID 48 or 46 keep a page image. The capture is posted 10 ms later on this
        // thread's looper, after the current change has returned; shotScrollView gets the paper id
        // and both indices, and the string form of its result is stored as imagePath.
        if (GenreID == 48||GenreID==46) {   //仅GenreID为48或46时保存
            Handler().postDelayed({
                val answerEntity =paperPracticeInfo.typeList.get(
                    index_A).quesAnswerList.get(index_B).childAnswerList.get(0)
                val scv = requireView().findViewById<ScrollView>(R.id.dsv)
                val bitmap = BitmapUtils.shotScrollView(
                    scv,
                    paperId,
                    index_A.toString(),
                    index_B.toString()
                )
                answerEntity.imagePath = bitmap.toString()
            }, 10)
        }
    }

    /**
     * 有答案吗？
     */
    private fun hasAnswer(position: Int):Boolean{
        if((GenreID==48&&GenreType==2)||(GenreID==46&&GenreType==2)){//35-39
            var start=-1;var end=-1
            for (item in answerArea){
                var huo=false
                val itemStart= item.split("-")[0].toInt()
                val itemEnd= item.split("-")[1].toInt()
                if(position>itemEnd||itemStart>position){//不在目标范围内
                    huo=false
                }else{
                    huo=true
                }
                if(huo){
                    start= item.split("-")[0].toInt()
                    end= item.split("-")[1].toInt()
                }
            }
            var has=false
            if(start<=end){
                for (t in start..end){
                    if(textInfoList[t].stuType!=-1){   //区域内已有作答
                        has=true
                    }
                }
            }
            return has
        }else{
            return textInfoList[position].stuType!=-1
        }
    }

    /**
     * 获取之前的操作类型
     */
    private fun getAnswerType(position: Int):Int{
        if(GenreID==48&&GenreType==2){
            var type=-1
            var start=-1;var end=-1
            for (item in answerArea){
                var huo=false
                val itemStart= item.split("-")[0].toInt()
                val itemEnd= item.split("-")[1].toInt()
                if(position>itemEnd||itemStart>position){//不在目标范围内
                    huo=false
                }else{
                    huo=true
                }
                if(huo){
                    start= item.split("-")[0].toInt()
                    end= item.split("-")[1].toInt()
                }
            }
            if(start<=end){
                for (t in start..end){
                    if(textInfoList[t].stuType!=-1){   //区域内已有作答
                        type=textInfoList[t].stuType
                    }
                }
            }
            return type
        }else{
            return textInfoList[position].stuType
        }

    }


    /**
     * 获取区域内已作答的位置
     */
    private fun getAnswerPosition(position: Int):Int{
        if((GenreID==48&&GenreType==2)||(GenreID==46&&GenreType==2)){
            var index=-1
            var start=-1;var end=-1
            for (item in answerArea){
                var huo=false
                val itemStart= item.split("-")[0].toInt()
                val itemEnd= item.split("-")[1].toInt()
                if(position>itemEnd||itemStart>position){//不在目标范围内
                    huo=false
                }else{
                    huo=true
                }
                if(huo){
                    start= item.split("-")[0].toInt()
                    end= item.split("-")[1].toInt()
                }
            }
            if(start<=end){
                for (t in start..end){
                    if(textInfoList[t].stuType!=-1){   //区域内已有作答
                        index=t
                    }
                }
            }
            return index
        }else{
            return position
        }
    }

    /**
     * 是否为区域的起始点
     */
    private fun isFirstPosition(position: Int):Boolean{
        if((GenreID==48&&GenreType==2)){//35-39
            var has=false
            for (item in answerArea){
                val start= item.split("-")[0].toInt()
                if(position==start){
                    has=true
                }
            }
            return has
        }else{
            return false
        }
    }

    // initView runs once, but the view comes back after each onDestroyView, so the listener is
    // added with every view and taken off the window it was merged into when the view goes.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardLayoutListener?.let { view.findViewById<ScrollView>(R.id.dsv).viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDestroyView() {
        keyboardLayoutListener?.let { activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDestroyView()
    }

    /**
     * Closes the keyboard each time the page becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        //Fragment可见时隐藏软键盘
        if (isVisibleToUser) {
            KeyboardUseHelp.closeKeyboard(activity)
        }
    }

}
