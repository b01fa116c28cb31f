/*
 * Shows the detail screen for one question of a same-type practice set. Its data comes from shared
 * state on JumpActivityHelp rather than from the intent. initView reads the clicked question's
 * indices, and initData later uses them to pick the question from the first type's list. After a
 * one-second loading overlay, a TaskManager fragment renders the question set in sameFrameLayout.
 * Toolbar buttons toggle the favourite, open the note editor or show the answer sheet for the
 * question at quesIndex. EventBus switch events from the answering fragment keep that index, the
 * label and the favourite icon in step.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.bean.MyNoteItemBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.NewSameResultBean
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.MyNoteEditActivityService
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.databinding.AibkActivitySameAnalysisBinding
import com.zenreren.answer.manager.TaskManager
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.entity.TaskControlBean
import com.zenreren.answer.model.eventBean.SwitchQuesEventBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 同类题训练详情
 */
class AibkSameAnalysisActivity :  BaseVMActivity<AibkActivitySameAnalysisBinding>() ,View.OnClickListener{
    /**
     * Resolved lazily through Koin; only collect uses it, to send the favourite change.
     */
    private val mViewModel by viewModel<MarkViewModel>()
    /**
     * Set in initData; every read goes through typeList[0], so quesIndex always points into the
     * first type's question list.
     */
    private var sameQuesDetail: NewSameResultBean?=null
    private var examViewBean: ExamViewBean? = null
    /**
     * Zero-based counter shown in the label; it starts at 0 and changes only when a switch event
     * arrives.
     */
    private var currentIndex = 0
    /**
     * Created in initData; loadQuesFragment and the answer sheet button both need it to exist
     * first.
     */
    private lateinit var taskManager: TaskManager

    override fun setLayoutID(): Int = R.layout.aibk_activity_same_analysis
    override fun initView() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mBinding.rlToolbar?.setPadding(0,getStatusBarHeight(),0,0)
        // Registration lets onEventMainThread receive switch events; onDestroy undoes it.
        EventBus.getDefault().register(this)
        ConstantBean.taskState = TaskState.LOOKING

        typeIndex = 0
        // The launching screen must fill JumpActivityHelp.clickBean first; a null bean or index
        // throws here.
        quesIndex = JumpActivityHelp. clickBean!!.kindIndex!!
        childIndex = JumpActivityHelp.clickBean!!.childIndex!!
        // A missing extra gives null, which toString turns into the text "null" in the title.
        from = intent.getStringExtra("From").toString()
        mBinding.TvPaperName.text = from+"的详情"

        // Note and favourite stay hidden until initData has the question data to back them.
        mBinding.BtnNote.visibility=View.GONE
        mBinding.BtnFav.visibility=View.GONE
        mBinding.BtnAnswerSheet.visibility=View.VISIBLE
        mBinding.RlQuesInfor.visibility=View.GONE

        mBinding.BtnBack.setOnClickListener(this)
        mBinding.BtnNote.setOnClickListener(this)
        mBinding.BtnFav.setOnClickListener(this)
        mBinding.BtnAnswerSheet.setOnClickListener(this)

    }

    override fun initData() {
        taskManager = TaskManager()
        sameQuesDetail = JumpActivityHelp.sameQuesDetail!!
        examViewBean=getSameBean()

        mBinding.BtnNote.visibility=View.VISIBLE
        mBinding.BtnFav.visibility=View.VISIBLE
        // Only the selected icon is set here; otherwise the layout's image is left as it is.
        if (sameQuesDetail!!.typeList[0].quesList!![quesIndex].isFavourite == true) mBinding.BtnFav.setImageResource(R.mipmap.icon_collection_select)

        findViewById<RelativeLayout>(R.id.RlGifLoading).visibility=View.VISIBLE
       showQuesIndexInfor(sameQuesDetail!!)
        // The no-argument Handler posts to the current thread's looper. After 1000 ms the overlay
        // is hidden and the fragment is loaded, by which time sameFrameLayout has normally been
        // measured.
        Handler().postDelayed({
            findViewById<RelativeLayout>(R.id.RlGifLoading).visibility=View.GONE
            loadQuesFragment()
        },1000)
    }

    /**
     * Only typeList is carried over; every other field of the new bean keeps its default.
     */
    private fun getSameBean(): ExamViewBean {
        val bean = ExamViewBean()
        bean.typeList = sameQuesDetail!!.typeList
        return bean
    }

    private var from = ""
    /**
     * Never changed from 0, so the fragment always opens in the first type.
     */
    private var typeIndex = 0
    private var quesIndex = 0
    private var childIndex = 0
    private fun loadQuesFragment() {
        try {
            // Passed to the task fragment as the answer sheet dialog height; it reads 0 if the
            // frame has not been measured yet.
            val dialogHeight = mBinding.sameFrameLayout.measuredHeight
            taskManager.loadTaskFragment(
                supportFragmentManager,
                TaskControlBean().also {
                    it.isCloseTypeLeader = 0
                    it.loadTypIndex = typeIndex
                    it.loadQuesIndex = quesIndex
                    it.loadChildIndex = childIndex
                    it.answerSheetDialogHeight = dialogHeight
                },
                examViewBean!!.typeList,
                mBinding.sameFrameLayout.id
            )

        } catch (e: Exception) {
        }
    }

    /**
     * The answer sheet is shown through the same TaskManager that loaded the fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> finish()
            R.id.BtnNote ->  note()
            R.id.BtnFav -> collect()
            R.id.BtnAnswerSheet ->
                taskManager.showPaperAnswerSheetDialog(supportFragmentManager)

        }

    }

    /**
     * 收藏
     */
    private fun collect(){
        // Favourite state is read and flipped on the question at quesIndex, which starts at the
        // launch question and follows the question switch events.
        if (sameQuesDetail!!.typeList[0].quesList!![quesIndex].isFavourite!!){
            sameQuesDetail!!.typeList[0].quesList!![quesIndex].isFavourite = false
            mBinding.BtnFav.setImageResource(R.mipmap.icon_collection_unselect)
            MyToast.showToast("取消收藏")
        }else{
            sameQuesDetail!!.typeList[0].quesList!![quesIndex].isFavourite = true
            mBinding.BtnFav.setImageResource(R.mipmap.icon_collection_select)
            MyToast.showToast("收藏成功")
        }

        // Read after the flip: a question that was favourited becomes false and sends status 0.
        val status = if (sameQuesDetail!!.typeList[0].quesList!![quesIndex].isFavourite!!) 1 else 0
        // genreID is parsed as an Int, so a non-numeric value throws NumberFormatException here.
        val genreId = sameQuesDetail!!.typeList[0].quesList!![quesIndex].genreID!!.toInt()
        val quesBrief = sameQuesDetail!!.typeList[0].quesList!![quesIndex].quesBrief!!
        val quesId = sameQuesDetail!!.typeList[0].quesList!![quesIndex].quesID!!
        val typeNo = sameQuesDetail!!.typeList[0].quesList!![quesIndex].typeNo!!

        // The icon and toast have already changed before this request goes out, and both result
        // callbacks are empty.
        mViewModel.saveOrDeletelFavourite (status,genreId,quesBrief,quesId,typeNo)
            .doOnSubscribe{
            }
            .bindLifeCycle(this@AibkSameAnalysisActivity)
            .subscribe({
            },{
            })

    }

    /**
     * 笔记
     */
    private fun note(){

        // Builds the note bean from the current question and child, then opens the note editor
        // with it.
        val myNoteItemBean = MyNoteItemBean()
        var genreName = sameQuesDetail!!.typeList[0].quesList!![quesIndex].genreName
        val typeName = sameQuesDetail!!.typeList[0].quesList!![quesIndex].typeName
        // Only an empty string falls back to typeName; a null genreName stays null.
        genreName = if (genreName == "") typeName else genreName

        val itemList = sameQuesDetail!!.typeList[0].quesList!![quesIndex].childList!![childIndex].itemList!!
        val itemCount = itemList.size
        // The first item's sort index is the start of the range; an empty itemList would throw
        // here.
        val startIndex = sameQuesDetail!!.typeList[0].quesList!![quesIndex].childList!![childIndex].itemList!![0].itemSortIndex!!

        // Example: start 3 with 4 items gives endIndex 3+4-1 = 6 and the title range "第3~6题"; a
        // single item gives just "第3题".
        val title = if (itemCount == 1){
            "同类题训练($genreName)第${startIndex}题"
        }else{
            val endIndex = startIndex.toInt()+itemCount-1
            "同类题训练($genreName)第${startIndex}~${endIndex}题"
        }

        val quesID = sameQuesDetail!!.typeList[0].quesList!![quesIndex].quesID
        val noteID = sameQuesDetail!!.typeList[0].quesList!![quesIndex].noteID
        val typeNo = sameQuesDetail!!.typeList[0].quesList!![quesIndex].typeNo

        val genreId = sameQuesDetail!!.typeList[0].quesList!![quesIndex].genreID!!

        myNoteItemBean.noteID = noteID
        myNoteItemBean.quesID = quesID
        myNoteItemBean.title = title
        myNoteItemBean.typeNo = typeNo
        myNoteItemBean.typeName = typeName
        myNoteItemBean.genreID = genreId.toInt()
        myNoteItemBean.genreName = genreName

        // The editor is reached through ARouter by its service interface, so this module has no
        // direct dependency on the editor class.
        ARouter.getInstance().navigation(MyNoteEditActivityService::class.java).launch(
            this@AibkSameAnalysisActivity, myNoteItemBean, false,5
        )

    }

    /**
     * 显示label
     */
    @SuppressLint("SetTextI18n")
    fun showQuesIndexInfor(sameQuesDetail: NewSameResultBean) {
        // Nulls become empty strings, so showName falls back to typeName when genreName is null or
        // empty.
        val genreName = sameQuesDetail.typeList[0].quesList!![quesIndex].genreName ?: ""
        val typeName = sameQuesDetail.typeList[0].quesList!![quesIndex].typeName ?: ""
        val quesCount = sameQuesDetail.typeList[0].quesList!!.size

        val showName = if (genreName.isNullOrEmpty()) typeName else genreName
        // Example: currentIndex 2 in a list of 10 formats 3 and 10 into the string resource, and
        // the result is parsed as HTML.
        mBinding.TvQuesIndex.text =  Html.fromHtml(resources.getString(R.string.aibk_question_index, showName, (currentIndex + 1), quesCount))
    }


    /**
     * 接收子任务切换小题事件
     */
    @Subscribe
    fun onEventMainThread(eventBean: SwitchQuesEventBean) {
        // The answering fragment posts this when the user switches questions. It updates the
        // label index and the question used by favourite and note.
        currentIndex = eventBean.quesIndex
        // The launch child belongs to the launch question; another question's note starts at its
        // first child.
        if (quesIndex != eventBean.quesIndex) childIndex = 0
        // Assigned only after the comparison above, which must still see the old index.
        quesIndex = eventBean.quesIndex
        // With safe calls, missing data shows the unselected icon instead of throwing.
        mBinding.BtnFav.setImageResource(if (sameQuesDetail?.typeList?.get(0)?.quesList?.get(quesIndex)?.isFavourite == true) R.mipmap.icon_collection_select else R.mipmap.icon_collection_unselect)
        sameQuesDetail?.let { showQuesIndexInfor(it) }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Only the From label travels in the intent; callers must set JumpActivityHelp.clickBean
         * and sameQuesDetail beforehand.
         */
        fun launch(activity: Activity,  from: String) {
            val intent = Intent(activity, AibkSameAnalysisActivity::class.java)
            intent.putExtra("From", from)
            activity.startActivity(intent)
        }
    }


}
