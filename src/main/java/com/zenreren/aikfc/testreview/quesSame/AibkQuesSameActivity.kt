/*
 * Runs a same-type question practice screen. It reads the launch extras, fetches the question list
 * through MarkViewModel, and builds one ViewPager page per question, chosen by genreID and then
 * typeNo, with an answer-sheet page added last. Every page, dialog and submit step reads and
 * writes the same sameQuesDetail objects. Page changes add the elapsed whole seconds to the
 * duration of the question being left. Submitting checks the isAnswer flags and may ask for
 * confirmation. It then posts the answers as JSON with the user's data, copies the graded results
 * back into sameQuesDetail, and opens the result history screen.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.ResultSubmitSameQues
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DateUtil
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aibkTools.DemoCreateJson
import com.zenreren.aikfc.testreview.aibkTools.operationHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameAnswerSheet.SameFragmentAnswerSheet
import com.zenreren.aikfc.testreview.quesSame.aibkSameDXT.SameFragmentDxt
import com.zenreren.aikfc.testreview.quesSame.aibkSameFHXZ.SameFragmentFhxz
import com.zenreren.aikfc.testreview.quesSame.aibkSameGCT.SameCorrectMistakesFragment
import com.zenreren.aikfc.testreview.quesSame.aibkSameJDT.NewSameFragmentJdt
import com.zenreren.aikfc.testreview.quesSame.aibkSamePPT.NewSameFragmentPpt
import com.zenreren.aikfc.testreview.quesSame.aibkSameTKT.NewSameFragmentTkt
import com.zenreren.aikfc.testreview.quesSame.aibkSameWXXZ.SameFragmentWxxz
import com.zenreren.aikfc.testreview.quesSame.aibkSameXZT.NewSameFragmentXzt
import com.zenreren.aikfc.testreview.quesSame.aibkSameYDPP.SameFragmentYdpp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentZht
import com.zenreren.aikfc.testreview.quesSame.aibkSameZW.SameFragmentZw
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.resultView.ResultSameHistoryActivity
import com.zenreren.cpbase.authentication.base.CurrentUser

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Methods after initData read sameQuesDetail with !!, so they are only valid once the fetch has
 * stored a result.
 */
class AibkQuesSameActivity: KBaseActivity(), View.OnClickListener {
    private val mViewModel: MarkViewModel by viewModel()
    /**
     * Null until the fetch succeeds. Questions are indexed in server order, and every page and
     * answer-sheet lookup uses these indices.
     */
    var sameQuesDetail : SameQuesDetail ?= null
    /**
     * The pager position currently shown. Time is charged to this index, but only while it is
     * below the question count, so the answer-sheet page never gets time.
     */
    private var currentQuesIndex = 0
    /**
     * The position being left, captured at the start of onPageSelected before currentQuesIndex is
     * overwritten.
     */
    private var lastQuesIndex = 0
    /**
     * The 1-based number shown in the page hint. Position 0 displays as 1.
     */
    private var currentQuesPageIndex = 1
    var fragmentList = ArrayList<Fragment>()
    /**
     * The target page for auto-advance after an answer. onPageSelected sets it back to the real
     * position, so manual swipes keep it in step.
     */
    private var currentVpIndex = 0
    /**
     * Holds the listener passed to the latest submitSameQuesStuAnswer call.
     */
    private var submitListener : OnSubmitListener ?= null
    /**
     * The start of the current timing window, reset each time time is charged. The difference is
     * divided by 1000 before it is added to a duration.
     */
    private var lastSystemTime = 0L
    private var currentSystemTime = 0L

    companion object {
        /**
         * 静态启动函数（带参）
         */
        fun launch(
            activity: Activity,//上下文
            primitiveQuesId:String,
            importUniqueCode:String,
            mainUniqueCode:String,
            typeNo:String,
            genreId:Int,
            specialFeatureCodes:String,
            number:Int
        ) {
            // The extra keys written here must match the ones initData and
            // getSameQuesStuAnswerList read back.
            val intent = Intent(activity, AibkQuesSameActivity::class.java)
            intent.putExtra("PrimitiveQuesID",primitiveQuesId)
            intent.putExtra("ImportUniqueCode",importUniqueCode)
            intent.putExtra("MainUniqueCode",mainUniqueCode)
            intent.putExtra("TypeNo",typeNo)
            intent.putExtra("GenreID",genreId)
            intent.putExtra("SpecialFeatureCodes",specialFeatureCodes)
            intent.putExtra("Number",number)
            // Request code 2. fromResultBackToWrongques answers it with result code 200.
            activity.startActivityForResult(intent,2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_question_same
    }

    override fun initView() {
        // Records an operation through the view model before the screen loads its data.
        operationHelp.saveOperation(this,mViewModel,5)
        // Note, favourite, answer-sheet and question-info views stay hidden and the loading view
        // shows until the fetch ends. loadPaperView reveals the answer-sheet button and question
        // info.
        findViewById<View>(R.id.BtnNote).visibility = View.GONE
        findViewById<View>(R.id.BtnFav).visibility = View.GONE
        findViewById<View>(R.id.BtnAnswerSheet).visibility = View.GONE
        findViewById<View>(R.id.RlQuesInfor).visibility = View.GONE
        findViewById<View>(R.id.RlGifLoading).visibility = View.VISIBLE
        findViewById<View>(R.id.BtnBack).setOnClickListener(this)
        findViewById<View>(R.id.BtnAnswerSheet).setOnClickListener(this)
    }

    override fun initData() {
        // Missing string extras come back as null. The two int extras default to 0.
        val primitiveQuesId = intent.getStringExtra("PrimitiveQuesID")
        val importUniqueCode = intent.getStringExtra("ImportUniqueCode")
        val mainUniqueCode = intent.getStringExtra("MainUniqueCode")
        val typeNo = intent.getStringExtra("TypeNo")
        val genreId = intent.getIntExtra("GenreID",0)
        val specialFeatureCodes = intent.getStringExtra("SpecialFeatureCodes")
        val number = intent.getIntExtra("Number",0)
        //初次进入同类题训练，根据关联题目id获取该题的同类题。
        mViewModel.getSameQuesDetail(primitiveQuesId, importUniqueCode, mainUniqueCode, typeNo, genreId, specialFeatureCodes, number)
            .doOnSubscribe {  }
            .bindLifeCycle(this)
            .subscribe(
                {
                    // The cast assumes the response data is a SameQuesDetail. Any other type
                    // throws inside the success callback.
                    sameQuesDetail = it.data as SameQuesDetail
                    //所有小题都不需要图片转文字
                    for(i in 0 until sameQuesDetail!!.size){
                        for(j in 0 until sameQuesDetail!![i].tkModel.childList.size){
                            for(k in 0 until sameQuesDetail!![i].tkModel.childList[j].itemList.size){
                                sameQuesDetail!![i].tkModel.childList[j].itemList[k].isNeedImageToWord = false
                            }
                        }
                    }
                    // An empty list shows a toast and finishes 500 ms later instead of building an
                    // empty pager.
                    if (sameQuesDetail!!.size>0){
                        findViewById<View>(R.id.RlGifLoading).visibility = View.GONE
                        findViewById<TextView>(R.id.TvPaperName).text = "同类题训练"
                        //加载数据
                        loadPaperView(sameQuesDetail!!)
                    }else{
                        findViewById<View>(R.id.RlGifLoading).visibility = View.GONE
                        MyToast.showToast("暂无推荐题")
                        Handler().postDelayed({
                            finish()
                        }, 500)
                    }
                },
                {
                    // On a failed fetch the loading view is hidden, the error message is toasted,
                    // and the screen closes after the same 500 ms delay.
                    findViewById<View>(R.id.RlGifLoading).visibility = View.GONE
                    MyToast.showToast(it.message)
                    Handler().postDelayed({
                        finish()
                    }, 500)
                }
            )
    }

    /**
     * Builds the hint from the first question's genreName, falling back to its typeName when that
     * is empty. The same label is used for every page. With 5 questions on position 2 it formats
     * the label with 3 and 5.
     */
    fun showQuesIndexInfor(sameQuesDetail: SameQuesDetail){
        var tempQuesType = ""
        if (sameQuesDetail[0].tkModel.genreName.isEmpty()){
            tempQuesType = sameQuesDetail[0].tkModel.typeName
        }else{
            tempQuesType = sameQuesDetail[0].tkModel.genreName
        }
        val tempTotalIndex = sameQuesDetail.size
        //设置页数提示内容
        findViewById<TextView>(R.id.TvQuesIndex).text = Html.fromHtml(
            resources.getString(
                R.string.aibk_question_index,
                tempQuesType,
                currentQuesPageIndex,
                tempTotalIndex
            ))
    }

    /**
     * 加载同类题页面
     */
    private fun loadPaperView(sameQuesDetail: SameQuesDetail){
        findViewById<View>(R.id.BtnAnswerSheet).visibility = View.VISIBLE
        findViewById<View>(R.id.RlQuesInfor).visibility = View.VISIBLE
        showQuesIndexInfor(sameQuesDetail)
        // Counts the answer-sheet page too, so 5 questions give 6 pages. It is the upper bound
        // used by the auto-advance listeners.
        val tempTotalPageSize = sameQuesDetail.size + 1
        // Counts question pages only. Positions at or above this value are the answer sheet.
        val totalIndex = sameQuesDetail.size
        // Cleared so that building again does not append a second set of pages.
        fragmentList.clear()
        if (totalIndex>0){//构建试题fragment列表
            for (i in 0 until totalIndex){
                val genreID = sameQuesDetail[i].tkModel.genreID
                val t = sameQuesDetail[i].tkModel.typeNo
                // genreID 18 and 94 are tested before typeNo, so these genres get the fill-in or
                // short-answer page whatever their type letter.
                if (genreID == 18){
                    val fragment = NewSameFragmentTkt(this, sameQuesDetail, i)
                    fragmentList.add(fragment)
                }else if(genreID == 94){
                    val fragment = NewSameFragmentJdt(this,sameQuesDetail,i)
                    fragmentList.add(fragment)
                }else if (t=="A"){
                    val fragment = SameFragmentDxt(this,sameQuesDetail,i)
                    // After a choice is clicked, moves currentVpIndex one page on and scrolls
                    // there after 300 ms. For example, answering on position 2 targets position 3.
                    fragment.setClickChildListener(object : SameFragmentDxt.OnClickChildListener{//设置fragment的监听器
                        override fun onClick() {
                            //延时翻到下一页
                            if (currentVpIndex<tempTotalPageSize){
                                currentVpIndex++
                            }
                            Handler().postDelayed({
                                findViewById<ViewPager>(R.id.VpSame).setCurrentItem(currentVpIndex,true)
                            },300)
                        }
                    })
                    fragmentList.add(fragment)
                }else if(t=="C"){
                    val fragment = SameFragmentWxxz(this, sameQuesDetail, i)
                    // Uses the same advance-by-one, 300 ms rule as the other auto-advancing pages.
                    fragment.setClickParentListener(object : SameFragmentWxxz.OnClickParentListener{//设置fragment的监听器
                        override fun onClick() {
                            //延时翻到下一页
                            if (currentVpIndex<tempTotalPageSize){
                                currentVpIndex++
                            }
                            Handler().postDelayed({
                                findViewById<ViewPager>(R.id.VpSame).setCurrentItem(currentVpIndex,true)
                            },300)
                        }
                    })
                    fragmentList.add(fragment)
                }else if(t=="E"||t=="F"||t=="D"){
                    //选择题
                    val fragment = NewSameFragmentXzt(this, sameQuesDetail, i)
                    // E, F and D share one choice page class and the same auto-advance behaviour.
                    fragment.setClickParentListener(object : NewSameFragmentXzt.OnClickParentListener{//设置fragment的监听器
                        override fun onClick() {
                            //延时翻到下一页
                            if (currentVpIndex<tempTotalPageSize){
                                currentVpIndex++
                            }
                            Handler().postDelayed({
                                findViewById<ViewPager>(R.id.VpSame).setCurrentItem(currentVpIndex,true)
                            },300)
                        }
                    })
                    fragmentList.add(fragment)
                } else if(t=="k"){
                    val fragmentZht = SameFragmentZht(this, sameQuesDetail, i)
                    fragmentList.add(fragmentZht)
                }else if (t=="H"){
                    val fragmentFhxz = SameFragmentFhxz(this, sameQuesDetail, i)
                    fragmentList.add(fragmentFhxz)
                }else if(t=="f"){
                    //作文题
                    val fragmentZw = SameFragmentZw(this, sameQuesDetail, i)
                    fragmentList.add(fragmentZw)
                }else if(t=="L"||t=="b"||t=="Q"||t=="N"||t=="S"){
                    val fragmentTkt = NewSameFragmentTkt(this, sameQuesDetail, i)
                    fragmentList.add(fragmentTkt)
                }else if(t=="d"||t=="X"||t=="g"||t=="V"||t=="G"){
                    // Within the d/X/g/V/G group, genres 80, 81 and 95 use the fill-in page and
                    // all others use the short-answer page. onSortIndexClick repeats this split.
                    if (genreID==80||genreID==81||genreID==95){
                        val fragmentTkt = NewSameFragmentTkt(this, sameQuesDetail, i)
                        fragmentList.add(fragmentTkt)
                    }else{
                        val fragmentJdt = NewSameFragmentJdt(this, sameQuesDetail, i)
                        fragmentList.add(fragmentJdt)
                    }
                } else if(t=="x"||t=="m"){
                    //ppt作答题
                    val fragmentPpt = NewSameFragmentPpt(this,sameQuesDetail,i)
                    // PPT-answer pages ("x" and "m") auto-advance the same way as the choice
                    // pages.
                    fragmentPpt.setClickParentListener(object : NewSameFragmentPpt.OnClickParentListener{//设置fragment的监听器
                        override fun onClick() {
                            //延时翻到下一页
                            if (currentVpIndex<tempTotalPageSize){
                                currentVpIndex++
                            }
                            Handler().postDelayed({
                                findViewById<ViewPager>(R.id.VpSame).setCurrentItem(currentVpIndex,true)
                            },300)
                        }
                    })
                    fragmentList.add(fragmentPpt)
                }else if(t=="P"){
                    val fragment = SameFragmentYdpp(this,sameQuesDetail,i)
                    fragmentList.add(fragment)
                }else if(t=="U"){
                    // A question whose genreID and typeNo match none of these branches gets no
                    // page. Later pages then sit one position earlier than their question index.
                    val fragmentGct = SameCorrectMistakesFragment(this,sameQuesDetail,i)
                    fragmentList.add(fragmentGct)
                }
            }
        }
        //最后添加答题卡页面到页面构造器
        val fragmentAnswerSheet = SameFragmentAnswerSheet(this,sameQuesDetail)
        //设置答题卡fragment的监听器
        fragmentAnswerSheet.setClickFragmentAnswerSheetListener(object : SameFragmentAnswerSheet.OnClickFragmentAnswerSheetListener{//设置fragment的监听器
            override fun onSubmitClick() {
                showSubmitDialog()
            }
            override fun onSortIndexClick(sortIndex: String) {
                // Maps the sub-item sortIndex to a question index and scrolls there. It then calls
                // that page's jump method, choosing the fragment class by typeNo, and by genreID
                // inside the d/X/g/V/G group. Types "f", "P" and "U" only scroll the pager.
                val sortIndexReturnIndexA = SameQuesIndexHelp.ItemSortIndex_return_IndexA(sameQuesDetail, sortIndex)
                findViewById<ViewPager>(R.id.VpSame).setCurrentItem(sortIndexReturnIndexA,true)
                val t = sameQuesDetail[sortIndexReturnIndexA].tkModel.typeNo
                val genreID = sameQuesDetail[sortIndexReturnIndexA].tkModel.genreID
                if (t=="k"){
                    (fragmentList[sortIndexReturnIndexA] as SameFragmentZht).jumpToSortIndex(sortIndex)
                }else if(t=="x"||t=="m"){
                    (fragmentList[sortIndexReturnIndexA] as NewSameFragmentPpt).fragmentJumpToSortIndex(sortIndex)
                }else if(t=="E"||t=="F"||t=="D"){
                    (fragmentList[sortIndexReturnIndexA] as NewSameFragmentXzt).jumpToSortIndex(sortIndex)
                }else if(t=="d"||t=="X"||t=="g"||t=="V"||t=="G"){
                    if (genreID==80||genreID==81||genreID==95){
                        (fragmentList[sortIndexReturnIndexA] as NewSameFragmentTkt).fragmentJumpToSortIndex(sortIndex)
                    }else{
                        (fragmentList[sortIndexReturnIndexA] as NewSameFragmentJdt).jumpToSortIndex(sortIndex)
                    }
                }else if(t=="C"){
                    (fragmentList[sortIndexReturnIndexA] as SameFragmentWxxz).fragmentJumpToSortIndex(sortIndex)
                }else if(t=="b"||t=="L"||t=="Q"||t=="N"||t=="S"){
                    (fragmentList[sortIndexReturnIndexA] as NewSameFragmentTkt).fragmentJumpToSortIndex(sortIndex)
                }else if(t=="H"){
                    (fragmentList[sortIndexReturnIndexA] as SameFragmentFhxz).jumpToSortIndex(sortIndex)
                }
            }
        })
        fragmentList.add(fragmentAnswerSheet)

        // The adapter gets the same list object, so the positions here are the positions used by
        // onPageSelected and the jump handlers.
        val fragmentAdapter = KBaseFragmentPagerAdapter(supportFragmentManager,fragmentList)
        findViewById<ViewPager>(R.id.VpSame).adapter = fragmentAdapter
        // Starts the timing window for the first page before any page change has happened.
        lastSystemTime = DateUtil.getCurTimeLong()
        findViewById<ViewPager>(R.id.VpSame).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs before the state updates below. It charges the page being left with the whole
            // seconds since lastSystemTime. For example, 12,400 elapsed gives 12 added to that
            // question's duration, and the window then restarts.
            override fun onPageSelected(position: Int) {
                lastQuesIndex = currentQuesIndex
                // Leaving the answer-sheet page charges nothing, because its position is not below
                // totalIndex.
                if (lastQuesIndex<totalIndex){
                    currentSystemTime = DateUtil.getCurTimeLong()
                    val intervalTime = (currentSystemTime - lastSystemTime).toInt() / 1000
                    val calculateTime = sameQuesDetail[lastQuesIndex].tkModel.duration + intervalTime
                    sameQuesDetail[lastQuesIndex].tkModel.duration = calculateTime
                    lastSystemTime = DateUtil.getCurTimeLong()
                    //更新题目正在作答题目的索引
                }
                currentQuesIndex = position
                // Only question pages update the indices and the hint. The answer-sheet page hides
                // the answer-sheet button and the question info.
                if (position<totalIndex){
                    currentVpIndex = position
                    currentQuesPageIndex = position + 1
                    //显示答题卡按钮
                    findViewById<View>(R.id.BtnAnswerSheet).visibility = View.VISIBLE
                    findViewById<View>(R.id.RlQuesInfor).visibility = View.VISIBLE
                    //显示页面索引信息
                    showQuesIndexInfor(sameQuesDetail)
                }else{
                    //隐藏答题卡按钮
                    findViewById<View>(R.id.BtnAnswerSheet).visibility = View.GONE
                    findViewById<View>(R.id.RlQuesInfor).visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Selects the first page once the adapter and listener are attached.
        findViewById<ViewPager>(R.id.VpSame).setCurrentItem(0,true)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.BtnBack -> {
                finish()
            }
            R.id.BtnAnswerSheet -> {
                //显示答题卡页面
                showAnswerSheetDialog(didPass = 0, isPass = 0)
            }
        }
    }

    fun showSubmitDialog(){
        // Stays true only if every item of every child of every question has isAnswer set. With no
        // questions or no items it stays true.
        var isFinish = true
        for (i in 0 until sameQuesDetail!!.size){
            for (j in 0 until sameQuesDetail!![i].tkModel.childList.size){
                for(k in 0 until sameQuesDetail!![i].tkModel.childList[j].itemList.size){
                    if (!sameQuesDetail!![i].tkModel.childList[j].itemList[k].isAnswer){
                        isFinish = false
                        break
                    }
                }
            }
        }
        // When everything is answered, it shows the loading view, charges time to the current page
        // and submits directly.
        if (isFinish){//全部完成
            startLoad("提交中...")
            setQuesUseDuration()
            doSubmit()
        }else{//未全部完成
            // With unanswered items it asks first. The left button does nothing.
            DialogHelpUtils.showSubmitDialog(this,object :DialogHelpUtils.OnClickDialogListener{
                override fun onClickLeft() {
                }
                override fun onClickRight() {
                    // The right button charges time and posts the answers once. When that post
                    // succeeds, it runs the same loading, time and doSubmit path as a fully
                    // answered paper.
                    setQuesUseDuration()
                    //提交当前题目的作答记录
                    submitSameQuesStuAnswer(getSameQuesStuAnswerList(this@AibkQuesSameActivity.sameQuesDetail!!),object :OnSubmitListener{
                        override fun submitSuccess(resultSubmitSameQues: ResultSubmitSameQues) {
                            startLoad("提交中...")
                            setQuesUseDuration()
                            doSubmit()
                        }
                    })
                }
            })
        }

    }

    /**
     * Charges the whole seconds since lastSystemTime to the current question and restarts the
     * window. On the answer-sheet page nothing is charged. This is called before each submit so
     * the last page's time is counted.
     */
    fun setQuesUseDuration(){
        if (currentQuesIndex<sameQuesDetail!!.size){
            currentSystemTime = DateUtil.getCurTimeLong()
            val intervalTime = (currentSystemTime - lastSystemTime).toInt() / 1000
            val calculateTime = sameQuesDetail!![currentQuesIndex].tkModel.duration + intervalTime
            sameQuesDetail!![currentQuesIndex].tkModel.duration = calculateTime
            lastSystemTime = DateUtil.getCurTimeLong()
        }
    }

    /**
     * 答题卡dialog
     */
    private fun showAnswerSheetDialog(
                                      didPass:Int,
                                      isPass: Int){
        //弹出问题组题目索引页面
        val dialog = AibkSameQuesAnswerSheetDialog(
            this@AibkQuesSameActivity,
            this@AibkQuesSameActivity,
            sameQuesDetail!!,
            didPass,
            isPass)
        // The listener is attached after show(). Its callbacks read sameQuesDetail and
        // fragmentList as they are when the user clicks.
        dialog.show()
        //设置dialog的监听器
        dialog.setClickDialogListener(object : AibkSameQuesAnswerSheetDialog.OnClickDialogListener{
            override fun onSubmitClick() {
                dialog.dismiss()
                showSubmitDialog()
            }

            // Hands the dialog's pass value back to the caller and closes this screen.
            override fun onFinishActivity(isPass:Int) {
                fromResultBackToWrongques(isPass)
            }

            override fun onSortIndexClick(sortIndex: String) {
                dialog.dismiss()
                // Follows the same mapping and typeNo dispatch as the answer-sheet page's
                // onSortIndexClick, after dismissing the dialog.
                val sortIndexReturnIndexA = SameQuesIndexHelp.ItemSortIndex_return_IndexA(sameQuesDetail!!, sortIndex)
                findViewById<ViewPager>(R.id.VpSame).setCurrentItem(sortIndexReturnIndexA,true)
                val t = sameQuesDetail!![sortIndexReturnIndexA].tkModel.typeNo
                val genreID = sameQuesDetail!![sortIndexReturnIndexA].tkModel.genreID
                if (t=="k"){
                    (fragmentList[sortIndexReturnIndexA] as SameFragmentZht).jumpToSortIndex(sortIndex)
                }else if(t=="x"||t=="m"){
                    (fragmentList[sortIndexReturnIndexA] as NewSameFragmentPpt).fragmentJumpToSortIndex(sortIndex)
                }else if(t=="E"||t=="F"||t=="D"){
                    (fragmentList[sortIndexReturnIndexA] as NewSameFragmentXzt).jumpToSortIndex(sortIndex)
                }else if(t=="d"||t=="X"||t=="g"||t=="V"||t=="G"){
                    if (genreID==80||genreID==81||genreID==95){
                        (fragmentList[sortIndexReturnIndexA] as NewSameFragmentTkt).fragmentJumpToSortIndex(sortIndex)
                    }else{
                        (fragmentList[sortIndexReturnIndexA] as NewSameFragmentJdt).jumpToSortIndex(sortIndex)
                    }
                }else if(t=="C"){
                    (fragmentList[sortIndexReturnIndexA] as SameFragmentWxxz).fragmentJumpToSortIndex(sortIndex)
                }else if(t=="b"||t=="L"||t=="Q"||t=="N"||t=="S"){
                    (fragmentList[sortIndexReturnIndexA] as NewSameFragmentTkt).fragmentJumpToSortIndex(sortIndex)
                }else if(t=="H"){
                    (fragmentList[sortIndexReturnIndexA] as SameFragmentFhxz).jumpToSortIndex(sortIndex)
                }
            }

            override fun onDismissClick() {
                dialog.dismiss()
            }

            // The refreshed data passed here is not applied to the screen.
            override fun onRefreshSameQuesView(sameQuesDetail: SameQuesDetail) {

            }
        })
    }

    fun fromResultBackToWrongques(isPass:Int){
        val resultIntent = Intent(this@AibkQuesSameActivity, AibkQuesWrongActivity::class.java)
        resultIntent.putExtra("IsPass",isPass)
        // Result code 200 with the IsPass extra is what the activity that launched with request
        // code 2 receives.
        setResult(200, resultIntent)
        finish()
    }

    fun getSameQuesStuAnswerList(sameQuesDetail: SameQuesDetail):String{
        // Writes the global stage from the grade as a side effect. K6 to K8 (with
        // CurrentUser.GlobalGrade for K9) give "B", and K10 to K12 give "C". Any other grade
        // leaves stageNo as it was.
        if (UserInfoBean.globalGrade == "K6"
            || UserInfoBean.globalGrade == "K7" ||
            UserInfoBean.globalGrade == "K8" ||
            CurrentUser.GlobalGrade == "K9"
        ) {
            UserInfoBean.stageNo = "B"
        } else if (UserInfoBean.globalGrade == "K10" ||
            UserInfoBean.globalGrade == "K11" ||
            UserInfoBean.globalGrade == "K12") {
            UserInfoBean.stageNo = "C"
        }
        // Keys are sent as written, and the map values are serialized by Gson as they are at this
        // moment.
        val map = HashMap<String,Any?>()
        map["Token"] = UserInfoBean.token
        map["GlobalGrade"] = UserInfoBean.globalGrade//年级
        map["StageNo"] = UserInfoBean.stageNo//学段
        map["SchoolID"] = UserInfoBean.schoolID//学校ID
        map["StuID"] = UserInfoBean.userID
        map["CourseClassID"] = UserInfoBean.courseClassID
        // The question the practice was launched for goes out as WrongQuesID.
        val primitiveQuesId = intent.getStringExtra("PrimitiveQuesID")
        map["WrongQuesID"] = primitiveQuesId
        val arrayList = ArrayList<Any?>()
        // The list is built with one entry per question in index order. RecQuesInfo is omitted
        // from the JSON when there are no questions.
        if (sameQuesDetail.size>0){
            for (i in 0 until sameQuesDetail.size){
                val singleSameQuesStuAnswer = DemoCreateJson.getSingleSameQuesStuAnswer(sameQuesDetail, i)
                arrayList.add(singleSameQuesStuAnswer)
                map["RecQuesInfo"] = arrayList
            }
        }
        // A new Gson serializes the map. Null values such as a missing extra are left out by
        // Gson's default settings.
        val paperTrainPushAnswer = Gson().toJson(map)
        return paperTrainPushAnswer
    }
    interface OnSubmitListener{
        fun submitSuccess(resultSubmitSameQues: ResultSubmitSameQues)
    }
    /**
     * Only a response code of 1 calls the listener. Every outcome stops the loading view, and
     * other codes and errors only show a toast.
     */
    private fun submitSameQuesStuAnswer(samquesStuAnswer: String,submitListener: OnSubmitListener) {
        this.submitListener = submitListener
        mViewModel.submitSameQuesAnswer(samquesStuAnswer)
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe(
                {
                    if (it.code == 1){
                        stopLoad()
                        submitListener.submitSuccess(it.data as ResultSubmitSameQues)
                    }else{
                        stopLoad()
                        MyToast.showToast(it.message)
                    }
                },
                {
                    stopLoad()
                    MyToast.showToast(it.message)
                }
            )
    }

    override fun onBackPressed() {
        // While the handwriting input panel is visible, back slides it out instead of leaving the
        // screen.
        if (findViewById<RelativeLayout>(R.id.LlSameWriteInputView).visibility==View.VISIBLE){
            WriteInputViewHelp.viewBottomOut(this@AibkQuesSameActivity,findViewById<LinearLayout>(R.id.LlSameSubQuesView),findViewById<RelativeLayout>(R.id.LlSameWriteInputView))
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Rebuilds the answer JSON from the current sameQuesDetail, so duration changes made just
     * before the call are included.
     */
    fun doSubmit() {
        val samquesStuAnswer = getSameQuesStuAnswerList(sameQuesDetail!!)
        submitSameQuesStuAnswer(samquesStuAnswer,object :
            OnSubmitListener {
            override fun submitSuccess(resultSubmitSameQues: ResultSubmitSameQues) {
                //更新当前的同类题界面
                for (i in 0 until sameQuesDetail!!.size){
                    // Copies results by position. Question i reads modelStuBigData[i], and item k
                    // of child j reads answerList[j].itemList[k]. The response must therefore have
                    // the same question, child and item counts, or indexing throws.
                    sameQuesDetail!![i].tkModel.sameState  = 1
                    sameQuesDetail!![i].tkModel.correctRate = resultSubmitSameQues.modelStuBigData[i].correctRate
                    //更新当前题目的作答状态信息
                    for (j in 0 until sameQuesDetail!![i].tkModel.childList.size){
                        for(k in 0 until sameQuesDetail!![i].tkModel.childList[j].itemList.size){
                            val stateK = resultSubmitSameQues.modelStuBigData[i].answerList[j].itemList[k].state
                            val scoreRateK = resultSubmitSameQues.modelStuBigData[i].answerList[j].itemList[k].scoreRate
                            val evalScoreK = resultSubmitSameQues.modelStuBigData[i].answerList[j].itemList[k].evalScore
                            val commentK = resultSubmitSameQues.modelStuBigData[i].answerList[j].itemList[k].comment
                            sameQuesDetail!![i].tkModel.childList[j].itemList[k].state = stateK
                            sameQuesDetail!![i].tkModel.childList[j].itemList[k].scoreRate = scoreRateK
                            sameQuesDetail!![i].tkModel.childList[j].itemList[k].evalScore = evalScoreK
                            sameQuesDetail!![i].tkModel.childList[j].itemList[k].comment = commentK
                        }
                    }
                }
                // Each question gets the submission's actID, which the result screen receives
                // along with the launch question id.
                val actId = resultSubmitSameQues.actID
                this@AibkQuesSameActivity.finish()
                //传递到结果界面
                for (item in sameQuesDetail!!){
                    item.tkModel.actId = actId
                }
                // Passes the question ids joined by "|". For example, ids a, b and c become
                // "a|b|c". A missing launch id is sent as an empty string.
                ResultSameHistoryActivity.launch(
                    this@AibkQuesSameActivity,
                    actId, intent.getStringExtra("PrimitiveQuesID") ?: "",
                    sameQuesDetail!!.joinToString("|") { it.tkModel.quesID })
            }
        })
    }
}
