/*
 * Shows a finished paper in review mode. launch parks the paper's CognitiveBean in a companion
 * field, prepares its typeList through DemoCreateJson and starts this screen for result, with the
 * starting type, question and child indices as extras. On start the screen hands those indices and
 * the typeList to a TaskManager, which loads the question fragments into R.id.fl and later reports
 * which question is current. Note and favourite data are fetched through MarkViewModel when the
 * screen opens and whenever a SwitchQuesEventBean with switchType 0 arrives, and are written back
 * onto that question's bean. The favourite, note and knowledge-point buttons act on the question
 * TaskManager reports as current.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.MyNoteItemBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.MyNoteEditActivityService
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.DemoCreateJson
import com.zenreren.answer.manager.TaskManager
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.model.entity.TaskControlBean
import com.zenreren.answer.model.eventBean.CommentDetailEventBean
import com.zenreren.answer.model.eventBean.SwitchQuesEventBean
import com.zenreren.answer.view.activity.EvKnowledgeListActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class AibkNewPaperAnalysisActivity : KBaseActivity(), View.OnClickListener {

    ///选中的题目index
    private var typeIndex = 0
    /**
     * Together with typeIndex, these come from the launch extras and only pick where the first
     * load starts; the buttons later ask TaskManager for the current position instead.
     */
    private var quesIndex = 0
    private var childIndex = 0

    /**
     * Set from TaskManager's page index on each question switch with switchType 0.
     */
    private var currentVpParentIndex = 0
    private var paperId = ""
    private var paperName = ""
    private var setName = ""

    //笔记和收藏
    private var noteAndFavInfor: List<NoteAndFavInfor>? = null

    /**
     * Koin-provided ViewModel that issues the note/favourite lookup and the favourite save or
     * delete; both calls are tied to this activity's lifecycle with bindLifeCycle.
     */
    private val mViewModel by viewModel<MarkViewModel>()


    /**
     * Created on first use; the same instance loads the fragments and is later asked for the
     * current position as a triple of type, question and child index, so every caller must use
     * this one.
     */
    private val manager: TaskManager by lazy { TaskManager() }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_new_paper_analysis
    }

    override fun initView() {
        // Global state set before any fragment is loaded, so it is already in place when
        // TaskManager builds the pages.
        ConstantBean.taskState = TaskState.LOOKING
        // Paired with the unregister in onDestroy; onQuesChangeSelect only receives events between
        // the two.
        EventBus.getDefault().register(this)
        // initData has already closed the screen when the paper is gone.
        if (paperAnalysisInfor == null) return
        //PaperId，名称
        paperId = paperAnalysisInfor!!.paperID!!
        paperName = paperAnalysisInfor!!.paperName!!

        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnNote).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnFav).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnZsd).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnAnswerSheet).setOnClickListener(this)
        findViewById<TextView>(R.id.TvQuesInfor).setOnClickListener(this)
    }

    override fun initData() {
        // Recreated after its process was killed, the screen has lost the paper launch handed it,
        // so it closes.
        if (paperAnalysisInfor == null) {
            finish()
            return
        }
        // Missing extras default to 0, which selects the first type and its first question.
        typeIndex = intent.getIntExtra("typeIndex", 0)
        quesIndex = intent.getIntExtra("quesIndex", 0)
        childIndex = intent.getIntExtra("childIndex", 0)

        // The loading overlay stays visible until loadPaperView has handed the pages to
        // TaskManager.
        findViewById<View>(R.id.inlucle_loading).visibility = View.VISIBLE
        // Only the opening question's info is requested here; other questions get theirs through
        // onQuesChangeSelect. The request is asynchronous, so loadPaperView runs before its result
        // arrives, and until then fav() on this question shows the error toast unless an earlier
        // load already marked it.
        val quesIds = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].quesID!!
        getNoteAndFavInfor(typeIndex, quesIndex, quesIds)
        loadPaperView(paperAnalysisInfor!!)
    }

    private fun loadPaperView(paperAnalysisInfor: CognitiveBean) {
        //PaperId，名称
        findViewById<TextView>(R.id.TvPaperName).visibility = View.VISIBLE
        // Reads the companion field rather than the parameter; when called from initData both are
        // the same object.
        paperId = AibkNewPaperAnalysisActivity.paperAnalysisInfor!!.paperID!!
        paperName = AibkNewPaperAnalysisActivity.paperAnalysisInfor!!.paperName!!
        // Example: paperName "期中" with an empty setName gives "期中的详情"; with setName "A" it gives
        // "期中(A)的详情".
        if (setName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.TvPaperName).text = "$paperName" + "的详情"
        } else {
            findViewById<TextView>(R.id.TvPaperName).text =
                "$paperName" + "(" + "$setName" + ")的详情"
        }

        //题目信息
        findViewById<TextView>(R.id.TvQuesInfor).visibility = View.VISIBLE
        findViewById<TextView>(R.id.TvQuesInfor).setOnClickListener(this)

        // The starting indices only tell TaskManager which page to open first.
        val taskControlBean = TaskControlBean().apply {
            loadTypIndex = typeIndex
            loadQuesIndex = quesIndex
            loadChildIndex = childIndex
        }
        manager.loadTaskFragment(supportFragmentManager,
            taskControlBean,
            paperAnalysisInfor.typeList, R.id.fl)
        findViewById<View>(R.id.inlucle_loading).visibility = View.GONE
    }

    private fun getNoteAndFavInfor(typeIndex: Int, quesIndex: Int, quesIds: String) {
        // Errors go to the empty error callback, which leaves the question's isGetInfor as it was.
        mViewModel.getNoteAndFavInfor(quesIds)
            .doOnSubscribe {
            }
            .bindLifeCycle(this).subscribe({

                // Only the first element of the response is used; its noteID and isFavourite are
                // copied onto the question at the given indices, and isGetInfor tells fav() it may
                // act on that question.
                noteAndFavInfor = it.data
                paperAnalysisInfor!!.typeList!!.size
                //note信息
                paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].isGetInfor = true
                paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].noteID =
                    noteAndFavInfor!![0].noteID
                //Fav信息
                paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].isFavourite =
                    noteAndFavInfor!![0].isFavourite
                if (it.data.get(0).isFavourite) {
                    findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_select)
                } else {
                    findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_unselect)
                }
            }, {
            })
    }


    /**
     * Back finishes the screen; the answer sheet and the knowledge-point list rely on
     * TaskManager's current position; the question-info label has no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                MyNoteItemBean()
                backToAnswerSheetActivity()
            }
            R.id.BtnAnswerSheet -> {
                manager.showPaperAnswerSheetDialog(supportFragmentManager)
            }
            R.id.BtnNote -> {
                note()
            }
            R.id.BtnZsd -> {
                // The knowledge-point list gets the current type and question index, not the
                // indices the screen was launched with.
                val currentIndex = manager.getCurrentIndex(supportFragmentManager)
                val typeIndex = currentIndex.first
                val quesIndex = currentIndex.second
                EvKnowledgeListActivity.loadActivity(this, typeIndex, quesIndex, true)
            }
            R.id.BtnFav -> {
                fav()
            }
            R.id.TvQuesInfor -> {
            }
        }
    }

    ////收藏
    private fun fav() {
        // Works on the question TaskManager reports as current, so the button follows paging
        // rather than the launch indices.
        val currentIndex = manager.getCurrentIndex(supportFragmentManager)
        val typeIndex = currentIndex.first
        val quesIndex = currentIndex.second
        val childIndex = currentIndex.third
        // Favouriting waits until getNoteAndFavInfor has loaded this question; before that only
        // the error toast is shown.
        if (!paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].isGetInfor) {
            MyToast.showToast("访问出错...")
        } else {
            // isFav is 1 when the question becomes a favourite and 0 when it is removed, matching
            // the new local state.
            val isFav: Int
            if (paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].isFavourite) {
                paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].isFavourite = false
                findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_unselect)
                MyToast.showToast("取消收藏")
                isFav = 0
            } else {
                paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].isFavourite = true
                findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_select)
                MyToast.showToast("收藏成功")
                isFav = 1
            }
            val genreId = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].genreID
            val quesBrief = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].quesBrief
            val quesID = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].quesID
            val typeNo = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].typeNo
            // The local flag, icon and toast change before the request, and neither callback
            // touches them, so they keep the new state whatever the server answers. genreID is
            // parsed to Int and every field is forced non-null.
            mViewModel.saveOrDeletelFavourite(isFav,
                genreId!!.toInt(),
                quesBrief!!,
                quesID!!,
                typeNo!!).doOnSubscribe {
            }.bindLifeCycle(this).subscribe({
            }, {
            })
        }
    }

    ///笔记
    private fun note() {
        // The title and note data come from the current question, with noteID taken from the
        // latest lookup or from onActivityResult.
        val currentIndex = manager.getCurrentIndex(supportFragmentManager)
        val typeIndex = currentIndex.first
        val quesIndex = currentIndex.second
        val childIndex = currentIndex.third

        val myNoteItemBean = MyNoteItemBean()
        var noteGenreName = paperAnalysisInfor!!.typeList!![typeIndex].genreName
        val typeName = paperAnalysisInfor!!.typeList!![typeIndex].typeName
        // Only an empty genreName falls back to typeName; a null one stays null.
        if (noteGenreName == "") noteGenreName = typeName
        val sortIndexStr: String
        val size = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].sortIndexList!!.size
        val sortIndex =
            paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].sortIndexList!![0].sortIndex
        // Example: sortIndex "5" with three entries in sortIndexList gives endIndex 5 + 3 - 1 = 7
        // and a title ending "第5~7题"; with one entry it ends "第5题".
        sortIndexStr = if (size == 1) {
            "$paperName(" + noteGenreName + ")" + "第" + sortIndex + "题"
        } else {
            val endIndex = sortIndex!!.toInt() + size - 1
            "$paperName($noteGenreName)第$sortIndex~${endIndex}题"
        }
        val quesId = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].quesID
        val noteId = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].noteID
        val typNo = paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].typeNo
        val genreID =
            paperAnalysisInfor!!.typeList!![typeIndex].quesList!![quesIndex].genreID

        //Note类的复制
        myNoteItemBean.noteID = noteId
        myNoteItemBean.quesID = quesId
        myNoteItemBean.title = sortIndexStr
        myNoteItemBean.typeNo = typNo
        myNoteItemBean.typeName = typeName
        myNoteItemBean.genreID = genreID!!.toInt()
        myNoteItemBean.genreName = noteGenreName
        // The note editor is started through the MyNoteEditActivityService that ARouter resolves,
        // passing this activity and the filled bean.
        val singleXxxService = ARouter.getInstance().navigation(MyNoteEditActivityService::class.java)
        singleXxxService.launch(this, myNoteItemBean, false, 0)
    }

    /**
     * The back key ends the screen the same way as the back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        backToAnswerSheetActivity()
    }

    /**
     * 关闭当前页面
     */
    private fun backToAnswerSheetActivity() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with result code 101 carries a note id. It is stored on the current
        // question, so the next note() opens the editor with that noteID. A missing NoteID extra
        // throws on the forced non-null.
        if (requestCode == 0 && resultCode == 101) {
            val noteId = data?.getStringExtra("NoteID")
            val currentIndex = manager.getCurrentIndex(supportFragmentManager)
            val typeIndex = currentIndex.first
            val quesIndex = currentIndex.second
            val childIndex = currentIndex.third
            val tempPaperAnalysis = paperAnalysisInfor

            tempPaperAnalysis!!.typeList!![typeIndex].quesList!![quesIndex].noteID = noteId!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 切换题目时刷新笔记收藏信息及按钮显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuesChangeSelect(eventBean: SwitchQuesEventBean) {
        // Only switchType 0 records the page index and reloads note and favourite info for the
        // event's question; the button visibility below runs for every event.
        if (eventBean.switchType == 0) {
            currentVpParentIndex = manager.getAllRealIndex(supportFragmentManager).currentPageIndex
            val quesId = paperAnalysisInfor!!.typeList!![eventBean.typeIndex].quesList!![eventBean.quesIndex].quesID!!
            getNoteAndFavInfor(eventBean.typeIndex, eventBean.quesIndex, quesId)
        }

        // Guard for the case where the layout has no knowledge button.
        if (findViewById<BamImageView>(R.id.BtnZsd) == null) return
        // isLeaderPage 0 shows the knowledge, note and favourite buttons; any other value hides
        // all three.
        if (eventBean.isLeaderPage == 0) {
            findViewById<BamImageView>(R.id.BtnZsd).visibility = View.VISIBLE
            findViewById<BamImageView>(R.id.BtnNote).visibility = View.VISIBLE
            findViewById<BamImageView>(R.id.BtnFav).visibility = View.VISIBLE
        } else {
            findViewById<BamImageView>(R.id.BtnZsd).visibility = View.GONE
            findViewById<BamImageView>(R.id.BtnNote).visibility = View.GONE
            findViewById<BamImageView>(R.id.BtnFav).visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentGet(eventBean: CommentDetailEventBean) {
    }

    companion object {
        /**
         * The paper is handed over in this static field rather than in the intent, and every read
         * in the activity goes through it; a later launch replaces it for any instance still open.
         */
        private var paperAnalysisInfor: CognitiveBean? = null
        fun launch(
            index_A: Int,
            index_B: Int,
            index_C: Int,
            activity: Activity,
            paperAnalysisInforX: CognitiveBean,
        ) {
            val intent = Intent(activity, AibkNewPaperAnalysisActivity::class.java)
            intent.putExtra("typeIndex", index_A)
            intent.putExtra("quesIndex", index_B)
            intent.putExtra("childIndex", index_C)
            // Set before the rebuild passes below, which work on this same typeList before the
            // activity starts.
            paperAnalysisInfor = paperAnalysisInforX


            //获取ImagePathList
            DemoCreateJson.rebuildImagePathList(paperAnalysisInfor!!.typeList!!)
            DemoCreateJson.rebuildItemAskList(paperAnalysisInfor!!.typeList!!)
            DemoCreateJson.rebuildIndentArticle(paperAnalysisInfor!!.typeList!!)
            DemoCreateJson.rebuildItemScore(paperAnalysisInfor!!.typeList!!)
            // Started with request code 1, so the caller sees the result under that code.
            activity.startActivityForResult(intent, 1)
        }
    }
}
