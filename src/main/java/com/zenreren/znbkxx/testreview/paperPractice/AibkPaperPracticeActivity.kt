/*
 * Runs one practice session on a paper: initData takes the cached PaperPracticeInfor and the
 * intent extras, and loadPaperView builds one ViewPager page per question across all type groups,
 * followed by a final answer-sheet page. Page changes charge elapsed time to the question last
 * shown and rewrite the header line. Saving and submitting first upload local images from "U"
 * groups and rewrite their item paths, then serialize the whole model with getPaperStuAnswerList
 * and send it through MarkViewModel. A Handler loop repeats a silent save every minute, and the
 * pause, back and submit dialogs stop that loop and the chronometer.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brisarex.livedatabus.LiveDataBus
import com.google.gson.Gson
import com.zenreren.znbkk.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.znbkk.base.aboutAudioPlayer.MntAudioPlayer
import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.base.KBaseFragmentPagerAdapter
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.ChildAnswer
import com.zenreren.znbkk.base.networkRequest.entity.ItemXPractice
import com.zenreren.znbkk.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.LogUtil
import com.zenreren.znbkk.base.utils.MKUtils
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.utils.TimeUtils
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aboutDialog.DialogAnswerBack
import com.zenreren.znbkxx.testreview.aboutDialog.DialogAnswerPause
import com.zenreren.znbkxx.testreview.aboutDialog.DialogAnswerSubmit
import com.zenreren.znbkxx.testreview.aboutDialog.ShowDialogTools
import com.zenreren.znbkxx.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.znbkxx.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.znbkxx.testreview.aboutImageAndAudio.aibkImageHwOBS
import com.zenreren.znbkxx.testreview.aibkTools.DemoCreateJson
import com.zenreren.znbkxx.testreview.aibkTools.JumpActivityHelp
import com.zenreren.znbkxx.testreview.aibkTools.operationHelp
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeAnswerSheet.PracticeFragmentAnswerSheet
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeDXT.PracticeFragmentDxt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeFHXZ.PracticeFragmentFhxz
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeGCT.PracticeCorrectMistakesFragment
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeJDT.NewPracticeFragmentJdt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticePPT.NewPracticeFragmentPpt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeWXXZ.PracticeFragmentWxxz
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeXZT.NewPracticeFragmentXzt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeYDPP.PracticeFragmentYdpp
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentZht
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeZW.PracticeFragmentZw
import kotlinx.android.synthetic.main.aibk_activity_paper_practice.*
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Date
import java.util.HashMap

/**
 * initView dereferences paperPracticeInfor with !!, so initData must have filled it from
 * JumpActivityHelp before initView runs. The isShow*Dialog fields are 0/1 flags that keep each
 * dialog from opening twice.
 */
class AibkPaperPracticeActivity : KBaseActivity(), View.OnClickListener {

    internal var paperName = ""
    internal var setName = ""
    internal var setId = ""
    internal var paperId = ""
    /**
     * Read from the "Layer" extra, defaulting to 0. Only the value 8 enables the whole-paper
     * mnt_player in loadPaperView and showMntAudio. The value is also passed to several question
     * fragments and into the answer JSON.
     */
    internal var layer = 0
    private var currentVpParentIndex = 0
    /**
     * Page whose question receives elapsed time in setQuesUseDuration. It only moves forward to a
     * question page after that page's time has been charged.
     */
    private var lastVpParentIndex = 0
    private var isFullOneLine = false
    /**
     * True when totalAudio has a non-empty path. Set in initView before loadPaperView passes it to
     * the fragment constructors, so it must not be set any later.
     */
    private var isTotalAudio = false
    /**
     * 0 until mnt_player reports finish, then 1. Persisted as the first field of the
     * "flag&position" string keyed by paperId, so a finished paper keeps the player hidden when it
     * is reopened.
     */
    private var playFinish = 0
    /**
     * Restored from the second field of the saved "flag&position" string.
     */
    var currentPosition = 0

    /**
     * From the "IsOneOnOne" extra. It selects the _1v1 save and submit calls and ComeFromType.OS
     * for uploads, and it keeps mnt_player from being set up.
     */
    var isOneOnOne = false

    /**
     * Null until IvPlayOrPause is tapped while totalAudio exists. Each tap builds a new instance
     * and replaces this reference.
     */
    private var audioPlayer: AudioPlayer? = null

    private val mViewModel: MarkViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_paper_practice
    }

    override fun initData() {
        paperPracticeInfor = JumpActivityHelp.paperPracticeInfor //从缓存中获取数据
        paperName = intent.getStringExtra("PaperName")
        setName = intent.getStringExtra("SetName")
        setId = intent.getStringExtra("SetID")
        paperId = intent.getStringExtra("PaperID")
        // Missing extra gives 0, which never enables the layer-8 audio branch.
        layer = intent.getIntExtra("Layer", 0)
        isOneOnOne = intent.getBooleanExtra("IsOneOnOne", false)
        // Copies the flag onto the shared model, so code holding the same PaperPracticeInfor sees
        // the same mode.
        paperPracticeInfor?.isOneOnOne = isOneOnOne
    }

    override fun initView() {
        // Start point of the current question's timing. setQuesUseDuration adds the time since
        // this value and then resets it.
        startDate = Date().time
        // Records operation code 0 on opening. The save and submit success paths record 1 and 2.
        operationHelp.saveOperation(this, mViewModel, 0)
        BtnBack.setOnClickListener(this)
        ChronometerTime.setOnClickListener(this)
        BtnAnswerSheet.setOnClickListener(this)
        TvQuesInfor.setOnClickListener(this)
        IvPlayOrPause.setOnClickListener(this)


        paperPracticeInfor!!.let { paperPracticeInfor ->
            if (paperPracticeInfor.totalAudio != null) {
                if (paperPracticeInfor.totalAudio!!.path.isNotEmpty()) {
                    // Setting this before loadPaperView matters, because the fragments receive
                    // isTotalAudio as a constructor argument.
                    isTotalAudio = true
                    // 恢复上次保存的播放状态: "播放完成标记&播放位置"
                    val decodeString = MKUtils.decodeString(paperId)
                    if (!decodeString.isNullOrEmpty()) {
                        playFinish = decodeString.split("&")[0].toInt()
                        currentPosition = decodeString.split("&")[1].toInt()
                    }
                }
            }
            // Must run after playFinish is restored, because loadPaperView decides mnt_player
            // visibility from it.
            loadPaperView(paperPracticeInfor, paperName)
            // Set after the pager has been moved to the restored page, so the next duration update
            // is charged to that question.
            lastVpParentIndex = paperPracticeInfor.currentIndex
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                showBackDialog()
            }
            R.id.ChronometerTime -> {
                showAnswerPauseDialog()
            }
            R.id.BtnAnswerSheet -> {
                // Charges the current question's time first, so the answer sheet sees up-to-date
                // durations.
                setQuesUseDuration()
                showAnswerSheetDialog()
            }
            R.id.TvQuesInfor -> {
                // Keeps the full header text for the dialog.
                quesScoreInfor = TvQuesInfor.text.toString()
                val paint = TvQuesInfor.paint
                paint.textSize = TvQuesInfor.textSize
                // Opens the dialog only when the text is wider than the view minus 20dp, that is,
                // when it does not fit. For example, with a 600px view and 20dp equal to 40px,
                // text measuring over 560px opens it.
                if (paint.measureText(quesScoreInfor).toInt() > TvQuesInfor.width - DensityUtils.dp2px(this, 20f)) {
                    ShowDialogTools.showQuesScoreInofrDialog(this, quesScoreInfor)
                }
            }
            R.id.IvPlayOrPause -> {
                if (paperPracticeInfor!!.totalAudio != null) {
                    // Binds the button, seek bar and time labels to totalAudio's path. The
                    // trailing lambda is empty.
                    audioPlayer = AudioPlayer(this, IvPlayOrPause, SeekBarProgress, TvAudioCurrentTime, TvAudioTotalTime, paperPracticeInfor!!.totalAudio!!.path) {
                    }
                }
            }
        }
    }

    /**
     * Writes "playFinish&position", taking the position from mnt_player, under the key paperId.
     * initView reads the same key back. Nothing is written when totalAudio is null or its path is
     * empty.
     */
    private fun savePlayState() {
        paperPracticeInfor!!.let { paperPracticeInfor ->
            if (paperPracticeInfor.totalAudio != null) {
                if (paperPracticeInfor.totalAudio!!.path.isNotEmpty()) {
                    MKUtils.encode(paperId, "$playFinish&${mnt_player.currentPosition}")
                }
            }
        }
    }

    private fun showAnswerPauseDialog() {//暂停时进行
        // These two pauses run before the guard, so a tap pauses audio even when another dialog is
        // already open.
        audioPlayer?.pauseAudio()
        mnt_player.pauseMusic()
        // Shows nothing while any of the pause, back or submit dialogs is open.
        if (isShowPauseDialog == 0 && isShowBackDialog == 0 && isShowSubmitDialog == 0) {
            // Stops the one-minute autosave loop and the timer while paused. The dialog's resume
            // path is expected to restart them.
            cancelAnsy()
            ChronometerTime.stop()

            //不管什么情况,直接暂停所有的播放工具
            toolPauseAudio()


            // Silent upload (no loading view). On success, time is charged and a non-submit answer
            // JSON is saved; that save's callback does nothing. If there are no local images, this
            // chain runs at once.
            saveGctImageObject(true, object : OnSaveGctImageListener {
                override fun saveGctImageSuccess() {
                    setQuesUseDuration()
                    savePaperStuAnswer(true, getPaperStuAnswerList(paperPracticeInfor!!, layer, false), object : OnSaveListener {
                        override fun saveSuccess() {
                        }
                    })
                }
            })

            val dialogAnswerPause = DialogAnswerPause(this)
            dialogAnswerPause.show()
            isShowPauseDialog = 1
            // Click handling for the dialog is delegated to pauseDialogClickListener.
            dialogAnswerPause.setClickDialogListener(pauseDialogClickListener(dialogAnswerPause, this))
        }
    }

    internal var isShowPauseDialog = 0
    /**
     * When true, onRestart shows no pause dialog and does not restart the timer.
     */
    internal var isExit = false

    private var isShowBackDialog = 0

    /**
     * Unlike the pause dialog, this charges time before stopping and checks only its own flag.
     */
    private fun showBackDialog() {
        // Pauses whole-paper audio even when the dialog is already showing.
        mnt_player.pauseMusic()
        if (isShowBackDialog == 0) {
            setQuesUseDuration()
            cancelAnsy()
            ChronometerTime.stop()

            //不管什么情况,直接暂停所有的播放工具
            toolPauseAudio()

            audioPlayer?.pauseAudio()
            val dialogAnswerBack = DialogAnswerBack(this)
            dialogAnswerBack.show()
            isShowBackDialog = 1
            dialogAnswerBack.setClickDialogListener(object : DialogAnswerBack.onClickDialogListener {
                override fun onClickCancel() {
                    isShowBackDialog = 0
                    dialogAnswerBack.dismiss()
                    // Rebases the chronometer from the text it currently shows. loadPaperView uses
                    // the same conversion to start from the saved duration, so the paused interval
                    // is left out.
                    ChronometerTime.base = TimeUtils.convertStrTimeToLong(ChronometerTime.text.toString())
                    ChronometerTime.start()
                    startAnsy()
                    // Resumes the whole-paper audio that was paused on opening.
                    mnt_player.restart()
                }

                override fun onClickQuit() {
                    // Uploads images with the loading view shown (isAnsy false). quitGctListener
                    // handles what follows.
                    saveGctImageObject(false, quitGctListener(this@AibkPaperPracticeActivity))
                    isShowBackDialog = 0
                    dialogAnswerBack.dismiss()
                    // Removing callbacks when none are pending has no effect, so repeating the
                    // cancel is harmless.
                    cancelAnsy()
                }
            })
        }
    }

    internal var isShowSubmitDialog = 0

    internal fun showSubmitDialog() {
        // The dialog guard; the direct-submit path never sets this flag.
        if (isShowSubmitDialog == 0) {
            cancelAnsy()
            ChronometerTime.stop()
            mnt_player.pauseMusic()

            // 所有小题均已作答才算全部作答
            var isAnswerAll = true
            paperPracticeInfor!!.typeList.forEach { typeListBean ->
                typeListBean.quesList.forEach { quesList ->
                    quesList.sortIndexList.forEach { sortIndex ->
                        if (!sortIndex.isAnswer) {
                            isAnswerAll = false
                        }
                    }
                }
            }

            // Everything answered means submitting right away without a confirmation dialog.
            // Images upload first, then durations are charged, then a JSON with every question
            // (isSubmitPaper true) is sent.
            if (isAnswerAll) {

                submitGctImageObject(object : OnSaveGctImageListener {
                    override fun saveGctImageSuccess() {
                        setQuesUseDuration()
                        submitPaperStuAnswer(getPaperStuAnswerList(paperPracticeInfor!!, layer, true), submitSuccessListener(this@AibkPaperPracticeActivity))
                    }
                })

            } else {
                val dialogAnswerSubmit = DialogAnswerSubmit(this)
                dialogAnswerSubmit.show()
                // Blocks repeat submit dialogs, and also the pause dialog.
                isShowSubmitDialog = 1
                dialogAnswerSubmit.setClickDialogListener(object : DialogAnswerSubmit.onClickDialogListener {
                    override fun onClickCancel() {
                        isShowSubmitDialog = 0
                        dialogAnswerSubmit.dismiss()

                        //还原计时操作
                        ChronometerTime.base = TimeUtils.convertStrTimeToLong(ChronometerTime.text.toString())
                        ChronometerTime.start()
                        startAnsy()
                    }

                    // The flag is left at 1 on this path, so later calls to showSubmitDialog do
                    // nothing.
                    override fun onClickSubmit() {
                        dialogAnswerSubmit.dismiss()

                        // Same chain as the all-answered case, with the follow-up handled by
                        // submitGctListener.
                        submitGctImageObject(submitGctListener(this@AibkPaperPracticeActivity))

                    }
                })
            }
        }
    }

    /**
     * Last header text captured for the overflow dialog.
     */
    private var quesScoreInfor = ""

    fun updateOsPaperList() {
        // Posts true on the "os_update_paper_list" channel. Observers subscribed elsewhere react
        // to it.
        LiveDataBus.with("os_update_paper_list").setValue(true)
    }

    private fun showAnswerSheetDialog() {
        // Pauses the current page's audio tools but not mnt_player.
        toolPauseAudio()

        // Passes the type group shown in the header, so the sheet can open at that group.
        val answerSheetDialog = AibkPracticeAnswerSheetDialog(this, this, paperPracticeInfor!!, typeListPosition)
        answerSheetDialog.show()
        answerSheetDialog.setClickDialogListener(answerSheetDialogListener(answerSheetDialog, this))
    }


    override fun onRestart() {
        super.onRestart()

        // Only while state is not 5 and the user has not chosen to exit.
        if (paperPracticeInfor!!.state != 5 && !isExit) {
            // The photo flag separates a return from taking a photo from any other return to the
            // screen. Other returns pause the session and show the dialog; a photo return only
            // restarts the timer that onStop stopped.
            if (!PracticeInforIndexHelp.isPhoto()) {
                runOnUiThread { showAnswerPauseDialog() }
            } else {
                Log.e("onStoponStop", "===============计时器开始运行了================")
                ChronometerTime.base = TimeUtils.convertStrTimeToLong(ChronometerTime.text.toString())
                ChronometerTime.start()
            }
            // Cleared on every restart, so the next stop and restart are judged afresh.
            PracticeInforIndexHelp.setPhoto(false)
        }


    }


    override fun onStop() {
        super.onStop()

        // Stops the timer only for a photo trip. Other stops keep it running until onRestart opens
        // the pause dialog.
        if (PracticeInforIndexHelp.isPhoto()) {
            ChronometerTime.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the whole-paper audio whenever the screen leaves the foreground.
        mnt_player.pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, stores the play state, pauses the button player and drops pending
        // autosaves. Without cancelAnsy, the queued runnable could still fire after destroy.
        mnt_player.releaseMusic()
        savePlayState()
        audioPlayer?.pauseAudio()
        cancelAnsy()
    }


    /**
     * The single mutable model shared with every page fragment through their constructors. This
     * class writes durations and uploaded image paths back into it before serializing.
     */
    internal var paperPracticeInfor: PaperPracticeInfor? = null
    /**
     * Indexed by pager position: one entry per built question page, then the answer sheet last.
     * toolPauseAudio and showMntAudio look pages up by that index.
     */
    internal val fragmentList : ArrayList<Fragment> = arrayListOf()


    /**
     * Builds a map of user, paper and answer fields and returns it as JSON. On a save
     * (isSubmitPaper false), only questions with positive time are included; a submit includes
     * every question.
     */
    @Throws(JSONException::class)
    fun getPaperStuAnswerList(paperPracticeInfor: PaperPracticeInfor, layer: Int, isSubmitPaper: Boolean): String {//先将最终的作答数据汇成一条数据，再将其转化为字符串
        // HashMap, so key order in the JSON is not fixed.
        val paperStuAnswerList = HashMap<String, Any>()

        with(paperStuAnswerList) {
            put("Token", UserInfoBean.getToken())
            put("SchoolID", UserInfoBean.getOuterSchoolID())
            put("UserID", UserInfoBean.getOuterUserID())
            put("SetID", setId)
            put("PaperID", paperId)
            put("Layer", layer)
            put("StageNo", UserInfoBean.getStageNo())
            put("SubjectID", UserInfoBean.SubjectID)


            // Adds only positive per-question durations. For example, 30, 0 and 45 give 75.
            // quesDetailList is read by the quesList index, so it must be at least as long as
            // quesList.
            var totalDuration = 0
            for (typeListPosition in paperPracticeInfor.typeList.indices) {
                val typeListBean = paperPracticeInfor.typeList[typeListPosition]
                for (quesListPosition in typeListBean.quesList.indices) {
                    val quesDuration = typeListBean.quesDetailList[quesListPosition].duration
                    if (quesDuration > 0) {
                        totalDuration += quesDuration
                    }
                }
            }
            // Written back so the model's total matches what is sent. loadPaperView starts the
            // chronometer from this field.
            paperPracticeInfor.duration = totalDuration
            put("Duration", totalDuration)

            // The current question page, never the answer sheet, because onPageSelected clamps it.
            put("CurrentIndex", parentVpIndex)

            //声明存放作答数据  小题数据的list
            val testQuesList = ArrayList<Any>()

            //将真实的作答数据，装入本地创建出来的数据结构中
            for (typeListPosition in paperPracticeInfor.typeList.indices) {
                val typeListBean = paperPracticeInfor.typeList[typeListPosition]
                for (quesListPosition in typeListBean.quesList.indices) {
                    val quesDuration = typeListBean.quesDetailList[quesListPosition].duration
                    // Each included question becomes one entry built by DemoCreateJson from the
                    // current model.
                    if (isSubmitPaper || quesDuration > 0) {
                        val singleQuesStuAnswer = DemoCreateJson.getSingleQuesStuAnswer(paperPracticeInfor, typeListPosition, quesListPosition)
                        testQuesList.add(singleQuesStuAnswer)
                    }
                }
                // Re-put on every group pass with the same list object, so the final value holds
                // all entries. With an empty typeList the key is never added.
                put("TestQuesList", testQuesList)
            }

            put("SchoolID", UserInfoBean.getOuterSchoolID())
            put("GlobalGrade", UserInfoBean.getGlobalGrade())
            put("CourseClassID", UserInfoBean.getCourseClassID())



        }
        //将装入数据的map转化为json串
        LogUtil.e("submitPaperStuAnswer", "=====提交内容======" + Gson().toJson(paperStuAnswerList.filterKeys { it != "Token" }))
        // The returned JSON includes Token; only the logged copy above leaves it out.
        return Gson().toJson(paperStuAnswerList)
    }


    /**
     * Collects the first child answer image of every "U" question whose path lies inside the app's
     * external files directory, joining them with "|". For example, two local captures
     * "/ext/a.jpg" and "/ext/b.jpg" give "/ext/a.jpg|/ext/b.jpg". Paths elsewhere are treated as
     * already uploaded.
     */
    private fun saveGctImageObject(isAnsy: Boolean, saveGctImageListener: OnSaveGctImageListener) {//参数一:是否静默保存(不显示loading)，参数二：保存成功回调
        this.saveGctImageListener = saveGctImageListener
        var gctImagePathAll = ""
        paperPracticeInfor!!.typeList.indices.forEach { typeListForItPos ->
            val typeListItem = paperPracticeInfor!!.typeList[typeListForItPos]
            typeListItem.quesAnswerList.indices.forEach { quesListForItPos ->
                if (paperPracticeInfor!!.typeList[typeListForItPos].typeNo == "U") {
                    val childAnswerItem = typeListItem.quesAnswerList[quesListForItPos].childAnswerList[0] as ChildAnswer
                    val paperImagePath = childAnswerItem.imagePath
                    // getExternalFilesDir("") is asserted non-null here, so it assumes external
                    // storage is available.
                    if (paperImagePath.isNotEmpty() && paperImagePath.contains(getExternalFilesDir("")!!.absolutePath)) {
                        gctImagePathAll = if (gctImagePathAll.isEmpty()) {
                            paperImagePath
                        } else {
                            "$gctImagePathAll|$paperImagePath"
                        }

                        // Rewrites the first item's image path to the remote location: the
                        // relative path, then "/pictures/", the school id and the file name after
                        // the last "/". For example, "/ext/abc.jpg" with relative path "r" and
                        // school "9" becomes "r/pictures/9/abc.jpg". This happens before the
                        // upload finishes, so JSON built later points to the remote path.
                        val urlAll = paperImagePath
                        val haveReadIndex = urlAll.lastIndexOf("/")
                        val haveReadMd5File = urlAll.substring(haveReadIndex + 1)
                        val imagePath = UserInfoBean.getSysOBSRelativePath() + "/pictures/" + UserInfoBean.getOuterSchoolID() + "/" + haveReadMd5File
                        val childListBean = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor!!, typeListForItPos, quesListForItPos, 0)
                        (childListBean.itemList[0] as ItemXPractice).imagePath = imagePath

                    }
                }

            }
        }

        // With nothing to upload, the callback runs synchronously on the caller's thread.
        if (gctImagePathAll.isEmpty()) {
            saveGctImageListener.saveGctImageSuccess()
        } else {
            // The loading view appears only for non-silent saves.
            if (!isAnsy) {
                startLoad("正在保存")
            }
            runOnUiThread {
                // The upload result goes to saveGctUploadListener with the same isAnsy value. The
                // source type is OS in one-on-one mode and HIGH otherwise.
                aibkImageHwOBS.upLoadGctImage(this@AibkPaperPracticeActivity, paperId, gctImagePathAll, saveGctUploadListener(isAnsy, this@AibkPaperPracticeActivity, saveGctImageListener), if (isOneOnOne) ComeFromType.OS else ComeFromType.HIGH)
            }
        }
    }

    private var saveGctImageListener: OnSaveGctImageListener? = null

    private var saveListener: OnSaveListener? = null

    /**
     * Sends the JSON through the one-on-one or the regular save call. The loading view and error
     * toasts for a non-success code appear only when isAnsy is false.
     */
    internal fun savePaperStuAnswer(isAnsy: Boolean, paperStuAnswer: String, saveListener: OnSaveListener) {
        this.saveListener = saveListener
        runOnUiThread {
            if (isOneOnOne) {
                // doOnSubscribe shows loading just as the request starts. bindLifeCycle ties the
                // subscription to this activity.
                mViewModel.savePaperStuAnswer_1v1(paperStuAnswer).doOnSubscribe { if (!isAnsy) startLoad("正在保存") }.bindLifeCycle(this).subscribe({
                    // A code of 1 counts as success; only then does the listener run and operation
                    // code 1 get recorded.
                    if (it.code == 1) {
                        if (!isAnsy) stopLoad()
                        saveListener.saveSuccess()
                        operationHelp.saveOperation(this, mViewModel, 1)
                    } else {
                        if (!isAnsy) {
                            MyToast.showToast(it.message)
                            stopLoad()
                        }
                    }
                }) {
                    // The error path shows the message even during silent saves.
                    MyToast.showToast(it.message)
                }
            } else {
                mViewModel.savePaperStuAnswer(paperStuAnswer).doOnSubscribe { if (!isAnsy) startLoad("正在保存") }.bindLifeCycle(this).subscribe({
                    if (it.code == 1) {
                        if (!isAnsy) stopLoad()
                        saveListener.saveSuccess()
                        operationHelp.saveOperation(this, mViewModel, 1)
                    } else {
                        if (!isAnsy) {
                            MyToast.showToast(it.message)
                            stopLoad()
                        }
                    }
                }) {
                    MyToast.showToast(it.message)
                }
            }
        }
    }

    /**
     * Same collection and path rewriting as saveGctImageObject, but the loading view is always
     * shown and the result goes to submitGctUploadListener.
     */
    private fun submitGctImageObject(saveGctImageListener: OnSaveGctImageListener) {
        this.saveGctImageListener = saveGctImageListener
        var gctImagePathAll = ""
        paperPracticeInfor!!.typeList.indices.forEach { typeListForItPos ->
            val typeListItem = paperPracticeInfor!!.typeList[typeListForItPos]
            typeListItem.quesAnswerList.indices.forEach { quesListForItPos ->
                if (paperPracticeInfor!!.typeList[typeListForItPos].typeNo == "U") {
                    val childAnswerItem = typeListItem.quesAnswerList[quesListForItPos].childAnswerList[0] as ChildAnswer
                    val paperImagePath = childAnswerItem.imagePath
                    if (paperImagePath.isNotEmpty() && paperImagePath.contains(getExternalFilesDir("")!!.absolutePath)) {
                        gctImagePathAll = if (gctImagePathAll.isEmpty()) {
                            paperImagePath
                        } else {
                            "$gctImagePathAll|$paperImagePath"
                        }

                        val urlAll = paperImagePath
                        val haveReadIndex = urlAll.lastIndexOf("/")
                        val haveReadMd5File = urlAll.substring(haveReadIndex + 1)
                        val imagePath = UserInfoBean.getSysOBSRelativePath() + "/pictures/" + UserInfoBean.getOuterSchoolID() + "/" + haveReadMd5File
                        val childListBean = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor!!, typeListForItPos, quesListForItPos, 0)
                        (childListBean.itemList[0] as ItemXPractice).imagePath = imagePath

                    }
                }

            }
        }

        // With no local images, submission continues at once.
        if (gctImagePathAll.isEmpty()) {
            saveGctImageListener.saveGctImageSuccess()
        } else {
            startLoad("正在保存")
            runOnUiThread {
                aibkImageHwOBS.upLoadGctImage(this@AibkPaperPracticeActivity, paperId, gctImagePathAll, submitGctUploadListener(this@AibkPaperPracticeActivity, saveGctImageListener), if (isOneOnOne) ComeFromType.OS else ComeFromType.HIGH)
            }
        }
    }

    private var submitListener: OnSubmitListener? = null

    /**
     * Sends the final JSON. On success, the listener runs after a 1000 ms delay, together with
     * hiding the loading view. Operation code 2 is recorded and the per-user, per-paper local
     * directory is deleted right away.
     */
    internal fun submitPaperStuAnswer(paperStuAnswer: String, submitListener: OnSubmitListener) {
        this.submitListener = submitListener
        runOnUiThread {
            if (isOneOnOne) {
                mViewModel.submitPaperStuAnswer_1v1(paperStuAnswer).doOnSubscribe { startLoad("正在提交") }.bindLifeCycle(this).subscribe({
                    if (it.code == 1) {
                        // The delay keeps the loading view up for one more second before the
                        // listener reacts to the submission.
                        Handler().postDelayed({
                            stopLoad()
                            submitListener.submitSuccess()
                        }, 1000)
                        operationHelp.saveOperation(this, mViewModel, 2)
                        ZenrerenUtils.deleteDir(
                                Environment.getExternalStorageDirectory().path + File.separator + "Android/data/com.zenreren.znbkxx/" + UserInfoBean.getOuterUserID() + File.separator + paperId + File.separator)
                    } else {
                        // On a non-success code or an error, the message is shown and loading is
                        // hidden. The listener is never called.
                        MyToast.showToast(it.message)
                        stopLoad()
                    }
                }) {
                    MyToast.showToast(it.message)
                    stopLoad()
                }
            } else {
                mViewModel.submitPaperStuAnswer(paperStuAnswer).doOnSubscribe { startLoad("正在提交") }.bindLifeCycle(this).subscribe({
                    if (it.code == 1) {
                        Handler().postDelayed({
                            stopLoad()
                            submitListener.submitSuccess()
                        }, 1000)
                        operationHelp.saveOperation(this, mViewModel, 2)
                        ZenrerenUtils.deleteDir(
                                Environment.getExternalStorageDirectory().path + File.separator + "Android/data/com.zenreren.znbkxx/" + UserInfoBean.getOuterUserID() + File.separator + paperId + File.separator)
                    } else {
                        MyToast.showToast(it.message)
                        stopLoad()
                    }
                }) {
                    MyToast.showToast(it.message)
                    stopLoad()
                }
            }
        }
    }


    /**
     * Success-only callbacks; none of these interfaces reports failure.
     */
    interface OnSaveGctImageListener {
        fun saveGctImageSuccess()
    }

    interface OnSaveListener {
        fun saveSuccess()
    }

    interface OnSubmitListener {
        fun submitSuccess()
    }

    /**
     * Current question page. Child next-question listeners advance it, and while the answer sheet
     * is showing it is clamped to the last question.
     */
    private var parentVpIndex = 0

    /**
     * Number of autosave runs, used only in the log line.
     */
    var count = 0
    /**
     * Created during construction on the main thread, so the autosave runnable runs on the main
     * looper.
     */
    private val mHandler = Handler()
    /**
     * Each run performs a silent save and then schedules itself again, which repeats it once a
     * minute until cancelAnsy.
     */
    private val runnable : Runnable = object : Runnable{
        override fun run() {
            count++
            Log.e("AAtask","=======自动保存执行次数=========="+count)
            saveGctImageObject(true, autoSaveListener(this@AibkPaperPracticeActivity))
            startAnsy()
        }
    }


    /**
     * Each call posts one more pending copy, and cancelAnsy removes every pending copy. The delay
     * is 1000 × 60 = 60,000 ms.
     */
    internal fun startAnsy(){
        val runSaveInterval = 1000 * 60L//间隔时间,单位毫秒
        mHandler.postDelayed(runnable,runSaveInterval)
    }

    internal fun cancelAnsy(){
        mHandler.removeCallbacks(runnable)
    }

    /**
     * Fills the header and starts the timer, builds every page, attaches the adapter, sets up
     * whole-paper audio and the page listener, and finally moves to the saved page.
     */
    @SuppressLint("SetTextI18n")
    private fun loadPaperView(paperPracticeInfor: PaperPracticeInfor, paperName: String) {
        LlToolsView.visibility = View.VISIBLE
        TvPaperName.visibility = View.VISIBLE
        if (paperPracticeInfor.setName.isNullOrEmpty()) {
            TvPaperName.text = paperPracticeInfor.paperName //试卷名称
        } else {
            // With a set name, the header reads "paper(set)"; otherwise it shows the paper name
            // alone.
            TvPaperName.text = "${paperPracticeInfor.paperName}(${paperPracticeInfor.setName})" //试卷名称
        }
        TvQuesInfor.visibility = View.VISIBLE
        // Starts the chronometer from the saved total duration, converted to a time string and
        // then to a base.
        ChronometerTime.base = TimeUtils.convertStrTimeToLong(TimeUtils.secToTime(paperPracticeInfor.duration))
        ChronometerTime.start()
        startAnsy()

        // Total question count across all groups. For example, groups of 3 and 2 give 5 question
        // pages (0–4), and the answer sheet is page 5.
        var parentVpSize = 0
        paperPracticeInfor.typeList.forEach {
            parentVpSize += it.quesList.size
        }
        val parentVpList_size = parentVpSize + 1//这里多加一个1，是因为加上答题卡fragment后的页数

        fragmentList.clear()

        // For each group, adds one page per question, picked by typeNo (and genreID for "H"). A
        // code with no branch adds no page.
        paperPracticeInfor.typeList.indices.forEach itLoop@ {

            val typeListItem = paperPracticeInfor.typeList[it]
            val typeNo = typeListItem.typeNo
            val genreId = typeListItem.genreID
            val quesSize = typeListItem.quesList.size
            var quesIt = 0 //题号循环器
            while (quesIt < quesSize) {
                when (typeNo) {
                    "C" -> {//完形填空
                        // Each page gets the group index and the question index within the group.
                        // The "position" argument holds the group index, which showMntAudio and
                        // showTotalAudio read back.
                        val keyboardQuesFragment = PracticeFragmentWxxz(this, paperPracticeInfor, it, quesIt)
                        keyboardQuesFragment.setClickParentListener(object : PracticeFragmentWxxz.OnClickParentListener {
                            override fun onClick() {
                                // Advances after a 300 ms delay. For example, from page 2
                                // parentVpIndex becomes 3 and page 3 is shown. When parentVpIndex
                                // equals the question count, the index is not changed and the page
                                // after it is shown.
                                if (parentVpIndex == parentVpSize) {
                                    val handler = Handler()
                                    val task = Runnable {
                                        VpPractice.setCurrentItem(parentVpIndex + 1, true)
                                    }
                                    handler.postDelayed(task, 300)
                                } else {
                                    parentVpIndex++
                                    val handler = Handler()
                                    val task = Runnable {
                                        VpPractice.setCurrentItem(parentVpIndex, true)
                                    }
                                    handler.postDelayed(task, 300)
                                }

                            }
                        })
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        keyboardQuesFragment.arguments = bundle
                        fragmentList.add(keyboardQuesFragment)
                    }
                    "L", "D", "E", "F" -> {
                        val dialogQuesFragment = NewPracticeFragmentXzt(this, paperPracticeInfor, it, quesIt, isTotalAudio,layer)
                        dialogQuesFragment.setClickParentListener(object : NewPracticeFragmentXzt.OnClickParentListener {
                            override fun onClick() {
                                if (parentVpIndex == parentVpSize) {
                                    val handler = Handler()
                                    val task = Runnable {
                                        VpPractice.setCurrentItem(parentVpIndex + 1, true)
                                    }
                                    handler.postDelayed(task, 300)
                                } else {
                                    parentVpIndex++
                                    val handler = Handler()
                                    val task = Runnable {
                                        VpPractice.setCurrentItem(parentVpIndex, true)
                                    }
                                    handler.postDelayed(task, 300)
                                }

                            }
                        })
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        dialogQuesFragment.arguments = bundle
                        fragmentList.add(dialogQuesFragment)
                    }
                    "f" -> {//整句听写
                        val orderPracticeQuesFragment = PracticeFragmentZw(this, paperPracticeInfor, it, quesIt)
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        orderPracticeQuesFragment.arguments = bundle
                        fragmentList.add(orderPracticeQuesFragment)
                    }
                    "k" -> {//语音朗读,押题卡
                        val keyboardQuesFragment = PracticeFragmentZht(this, paperPracticeInfor, it, quesIt)
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        keyboardQuesFragment.arguments = bundle
                        fragmentList.add(keyboardQuesFragment)
                    }
                    "P" -> {//语音跟读
                        val imageQuesFragment = PracticeFragmentYdpp(this, paperPracticeInfor, it, quesIt)
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        imageQuesFragment.arguments = bundle
                        fragmentList.add(imageQuesFragment)
                    }
                    "m","x" -> {
                        val basePracticeQuesFragment = NewPracticeFragmentPpt(this, paperPracticeInfor, it, quesIt, isTotalAudio,layer)
                        basePracticeQuesFragment.setClickParentListener(object : NewPracticeFragmentPpt.OnClickParentListener {
                            override fun onClick() {
                                if (parentVpIndex == parentVpSize) {
                                    val handler = Handler()
                                    val task = Runnable {
                                        VpPractice.setCurrentItem(parentVpIndex + 1, true)
                                    }
                                    handler.postDelayed(task, 300)
                                } else {
                                    parentVpIndex++
                                    val handler = Handler()
                                    val task = Runnable {
                                        VpPractice.setCurrentItem(parentVpIndex, true)
                                    }
                                    handler.postDelayed(task, 300)
                                }

                            }
                        })
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        basePracticeQuesFragment.arguments = bundle
                        fragmentList.add(basePracticeQuesFragment)
                    }
                    "H" -> {
                        // Only genreID 78 and 85 add a page under "H".
                        when (genreId) {
                            78 -> { //复述训练
                                val keyboardQuesFragment = PracticeFragmentFhxz(this, paperPracticeInfor, it, quesIt)
                                val bundle = Bundle()
                                bundle.putInt("position", it)
                                keyboardQuesFragment.arguments = bundle
                                fragmentList.add(keyboardQuesFragment)
                            }
                            85 -> { //语音朗读,押题卡
                                val keyboardQuesFragment = PracticeFragmentZht(this, paperPracticeInfor, it, quesIt)
                                val bundle = Bundle()
                                bundle.putInt("position", it)
                                keyboardQuesFragment.arguments = bundle
                                fragmentList.add(keyboardQuesFragment)
                            }
                        }
                    }
                    "N", "S", "Q" -> {
                        val talkingToolQuesFragment = NewPracticeFragmentTkt(this, paperPracticeInfor, it, quesIt, isTotalAudio,layer)
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        talkingToolQuesFragment.arguments = bundle
                        fragmentList.add(talkingToolQuesFragment)
                    }
                    "A" -> {
                        val judgeQuesFragment = PracticeFragmentDxt(this, paperPracticeInfor, it, quesIt)
                        judgeQuesFragment.setClickParentListener(object : PracticeFragmentDxt.OnClickParentListener {
                            override fun onClick() {

                                // This branch also requires parentVpIndex to be below the page
                                // count, answer sheet included, before moving forward.
                                if (parentVpIndex < parentVpList_size) {
                                    if (parentVpIndex == parentVpSize) {
                                        val handler = Handler()
                                        val task = Runnable {
                                            VpPractice.setCurrentItem(parentVpIndex + 1, true)
                                        }
                                        handler.postDelayed(task, 300)
                                    } else {
                                        parentVpIndex++
                                        val handler = Handler()
                                        val task = Runnable {
                                            VpPractice.setCurrentItem(parentVpIndex, true)
                                        }
                                        handler.postDelayed(task, 300)
                                    }

                                }
                            }
                        })
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        judgeQuesFragment.arguments = bundle
                        fragmentList.add(judgeQuesFragment)
                    }
                    "U" -> {//纠错
                        // Gets paperId as well, unlike the other pages.
                        val correctionQuesFragment = PracticeCorrectMistakesFragment(this, paperPracticeInfor, it, quesIt, paperId)
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        correctionQuesFragment.arguments = bundle
                        fragmentList.add(correctionQuesFragment)
                    }
                    "b", "d", "g", "G","V","W","X" -> {//选择填空  听写过渡，听写，听后选择
                        val blankSelectionQuesFragment = NewPracticeFragmentJdt(this, paperPracticeInfor, it, quesIt, isTotalAudio,layer)
                        val bundle = Bundle()
                        bundle.putInt("position", it)
                        blankSelectionQuesFragment.arguments = bundle
                        fragmentList.add(blankSelectionQuesFragment)
                    }
                }

                quesIt++
            }

        }

        //答题卡
        val answerSheetFragment = PracticeFragmentAnswerSheet(this, paperPracticeInfor)
        answerSheetFragment.setClickFragmentAnswerSheetListener(answerSheetFragmentListener(paperPracticeInfor, this))

        fragmentList.add(answerSheetFragment)

        val fragmentAdapter = KBaseFragmentPagerAdapter(supportFragmentManager, fragmentList)
        VpPractice.adapter = fragmentAdapter

        // Whole-paper audio runs only outside one-on-one mode, with a non-empty path and layer 8.
        // It is shown until playback finishes once, and it starts preparing and playing here.
        if (paperPracticeInfor.totalAudio != null&&!isOneOnOne) {
            if (paperPracticeInfor.totalAudio!!.path.isNotEmpty() && layer == 8) {
                if (playFinish == 0) {
                    mnt_player.visibility = View.VISIBLE
                } else {
                    mnt_player.visibility = View.GONE
                }
                mnt_player.setMediaPath(paperPracticeInfor.totalAudio?.path)
                mnt_player.prepareAsyncAndPlay()
                mnt_player.setFinishListener(object : MntAudioPlayer.FinishListener {
                    override fun finishCallback() {
                        // Saved in onDestroy through savePlayState, so the player stays hidden on
                        // later openings.
                        playFinish = 1
                    }
                })
            }
        }

        // Sets player visibility for page 0 before the listener exists. The restored page is
        // handled by the setCurrentItem call below.
        showMntAudio(0)

        VpPractice.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                //更新题号信息，以及题型
                showQuesTitleInfor(paperPracticeInfor, position)
                // Total question count; positions at or beyond it are the answer sheet.
                var countInt = 0
                paperPracticeInfor.typeList.indices.forEach { countInt += paperPracticeInfor.typeList[it].quesList.size }
                // On a question page, the time since startDate is charged to the previously viewed
                // question (lastVpParentIndex), and then that index moves here. For example, going
                // from page 2 to 3 adds page 2's time and sets the index to 3.
                if (position < countInt) {
                    parentVpIndex = position
                    currentVpParentIndex = position
                    setQuesUseDuration()//更新题目和答题时间
                    lastVpParentIndex = position
                } else {
                    // On the answer sheet, lastVpParentIndex is left unchanged, so time spent on
                    // the sheet goes to the last question viewed.
                    parentVpIndex = countInt - 1
                }
                showMntAudio(position)
                // Stops the tool audio of the question now tracked by parentVpIndex.
                toolPauseAudio()

            }
        })

        // Resumes at the saved index. The header is set explicitly, because onPageSelected may not
        // fire when the target is already the current page.
        parentVpIndex = paperPracticeInfor.currentIndex
        VpPractice.setCurrentItem(parentVpIndex, true)
        showQuesTitleInfor(paperPracticeInfor, parentVpIndex)
    }

    /**
     * Shows mnt_player only when the path is non-empty, layer is 8, playFinish is 0 and the page's
     * group has levelType 0. A page without arguments, such as the answer sheet as built here,
     * hides it. With totalAudio null, visibility is left as it is.
     */
    private fun showMntAudio(position: Int) {
        paperPracticeInfor!!.let { paperPracticeInfor ->
            if (paperPracticeInfor.totalAudio != null) {
                if (paperPracticeInfor.totalAudio!!.path.isNotEmpty() && layer == 8) {
                    if (playFinish == 0) {
                        mnt_player.visibility = View.VISIBLE
                    } else {
                        mnt_player.visibility = View.GONE
                    }
                    val arguments = fragmentList[position].arguments
                    val typeListPosition = arguments?.getInt("position")
                    typeListPosition?.let {
                        if (paperPracticeInfor.typeList[it].levelType == 0) {
                            if (playFinish == 0) {
                                mnt_player.visibility = View.VISIBLE
                            } else {
                                mnt_player.visibility = View.GONE
                            }
                        } else {
                            mnt_player.visibility = View.GONE
                        }
                    } ?: let {
                        mnt_player.visibility = View.GONE
                    }
                } else {
                    mnt_player.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For layers other than 8, shows ll_player and starts audioPlayer on pages whose group has
     * levelType 0; otherwise hides and pauses it. It returns early when the path is empty or layer
     * is 8.
     */
    private fun showTotalAudio(position: Int) {
        paperPracticeInfor!!.let { paperPracticeInfor ->
            if (paperPracticeInfor.totalAudio != null) {
                if (paperPracticeInfor.totalAudio!!.path.isNotEmpty() && layer != 8) {
                    ll_player.visibility = View.VISIBLE
                } else {
                    ll_player.visibility = View.GONE
                    audioPlayer?.pauseAudio()
                    return
                }
            }
            val arguments = fragmentList[position].arguments
            val typeListPosition = arguments?.getInt("position")
            typeListPosition?.let {
                if (paperPracticeInfor.typeList[it].levelType == 0) {
                    ll_player.visibility = View.VISIBLE
                    audioPlayer?.start()
                } else {
                    ll_player.visibility = View.GONE
                    audioPlayer?.pauseAudio()
                }
            }
        }
    }

    /**
     * Adds the time since startDate to the question on page lastVpParentIndex, found through
     * PracticeInforIndexHelp, and resets startDate. Two calls in a row add only the time between
     * them, so repeated calls never count an interval twice.
     */
    internal fun setQuesUseDuration() {//更新题目和答题时间

        val addTime = ZenrerenMethod.addTime(startDate)
        val typeListPosition = PracticeInforIndexHelp.ParentVpIndex_return_TypeListPosition(paperPracticeInfor!!, lastVpParentIndex)
        val quesListPosition = PracticeInforIndexHelp.ParentVpIndex_return_QuesListPosition(paperPracticeInfor!!, lastVpParentIndex)

        val quesDetailList = paperPracticeInfor!!.typeList[typeListPosition].quesDetailList
        quesDetailList[quesListPosition].duration = quesDetailList.get(quesListPosition).duration + addTime
        startDate = Date().time
    }

    private fun showQuesTitleInfor(paperPracticeInfor: PaperPracticeInfor, quesPosition: Int) {
        var totalQuesCount = 0
        paperPracticeInfor.typeList.forEach {
            totalQuesCount += it.quesList.size
        }
        //当题目位于最后答题卡时,隐藏掉显示
        if (quesPosition >= totalQuesCount) {
            LlToolsView.visibility = View.GONE
            TvQuesInfor.visibility = View.GONE
        } else {
            LlToolsView.visibility = View.VISIBLE
            TvQuesInfor.visibility = View.VISIBLE

            // Stores the current group in the field that toolPauseAudio and the answer sheet
            // dialog read.
            typeListPosition = PracticeInforIndexHelp.ParentVpIndex_return_TypeListPosition(paperPracticeInfor, quesPosition)
            val typeIndex = paperPracticeInfor.typeList[typeListPosition].typeIndex
            val typeNumber = ZenrerenMethod.numberToChinese(typeIndex)
            var typeList_type = paperPracticeInfor.typeList[typeListPosition].genreName
            val typeName = paperPracticeInfor.typeList[typeListPosition].typeName
            // An empty genre name falls back to the type name.
            if (typeList_type.isEmpty()) {
                typeList_type = typeName
            }

            // Sums every sub-question score and counts the sub-questions in the group. The short
            // header is used only when every sub-question score equals getCorrectRateInt of that
            // sum and count.
            var quesScoreCount = 0.0
            val quesList = paperPracticeInfor.typeList[typeListPosition].quesList
            val quesSize = quesList.size
            var subQuesSize = 0
            quesList.forEach { ques ->
                subQuesSize += ques.sortIndexList.size
                ques.sortIndexList.forEach { sortIndex ->
                    quesScoreCount += sortIndex.score
                }
            }
            val correctRateInt = ZenrerenMethod.getCorrectRateInt(quesScoreCount, subQuesSize)
            val isCorrectRateInt = quesList.all { ques ->
                ques.sortIndexList.all { sortIndex ->
                    sortIndex.score == correctRateInt
                }
            }
            if (isCorrectRateInt) {
                val correctRateString = ZenrerenMethod.killlingDouble(correctRateInt)
                isFullOneLine = false
                // The _x text leaves out the sub-question count when it equals the question count.
                if (quesSize == subQuesSize) {
                    TvQuesInfor.text = Html.fromHtml(
                            resources.getString(R.string.aibk_practice_ques_infor_short_x, typeNumber, typeList_type, quesSize, correctRateString)
                    )
                } else {
                    TvQuesInfor.text = Html.fromHtml(
                            resources.getString(R.string.aibk_practice_ques_infor_short, typeNumber, typeList_type, quesSize, subQuesSize, correctRateString)
                    )
                }

            } else {
                //小题分数不一致
                isFullOneLine = true
                // Lists each sub-question's score with commas. For example, scores 1, 2 and 2
                // cannot all equal one value, so all three are listed.
                var quesScore_Label = ""
                quesList.forEach { ques ->
                    ques.sortIndexList.forEach { sortIndex ->
                        val score = sortIndex.score
                        val scoreStr = ZenrerenMethod.killlingDouble(score)
                        val scoreString = resources.getString(R.string.aibk_single_ques_infor, sortIndex.sortIndex, scoreStr)
                        quesScore_Label = if (quesScore_Label.isEmpty()) {
                            scoreString
                        } else {
                            "$quesScore_Label,$scoreString"
                        }
                    }
                }

                TvQuesInfor.text = Html.fromHtml(
                        resources.getString(R.string.aibk_practice_ques_infor_long, typeNumber, typeList_type, quesSize, subQuesSize, quesScore_Label)
                )

            }
        }

    }

    /**
     * 非文件音频停止播放
     */
    private fun toolPauseAudio() {

        // Pauses the current page's own audio by casting fragmentList[parentVpIndex] to the class
        // built for the group at typeListPosition. This only works while showQuesTitleInfor and
        // onPageSelected keep both indices on the same page. Type codes not listed are left alone.
        paperPracticeInfor?.let {
            val typeNo = it.typeList[typeListPosition].typeNo
            val genreId = it.typeList[typeListPosition].genreID
            when (typeNo) {
                "x" -> (fragmentList[parentVpIndex] as NewPracticeFragmentPpt).pauseAudio()
                "L", "E", "F" -> {
                    (fragmentList[parentVpIndex] as NewPracticeFragmentXzt).run {
                        pauseAudio()
                        pauseChildAudio()
                    }
                }
                "G" -> (fragmentList[parentVpIndex] as NewPracticeFragmentJdt).pauseAudio()
                "S" -> (fragmentList[parentVpIndex] as NewPracticeFragmentTkt).pauseAudio()
                "f" -> {
                    (fragmentList[parentVpIndex] as PracticeFragmentZw).run {
                        pauseAudio()
                        audioTrackerStop()
                    }
                }
                "H" -> {
                    when (genreId) {
                        78 -> {
                            (fragmentList[parentVpIndex] as PracticeFragmentFhxz).run {
                                pauseAudio()
                                audioTrackerStop()
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        // An open write-input panel slides out first, and only a later back press opens the back
        // dialog.
        if (LlPracticeWriteInputView.visibility == View.VISIBLE) {
            WriteInputViewHelp.viewBottomOut(this, LlPracticeSubQuesView, LlPracticeWriteInputView)
        } else {
            showBackDialog()
        }
    }

    /**
     * Group of the question shown in the header. It stays at the last question's group while the
     * answer sheet is showing.
     */
    private var typeListPosition = 0;

    /**
     * Epoch milliseconds of the last duration checkpoint.
     */
    private var startDate = 0L

    companion object {
        /**
         * Passes only ids, names and flags. The extra keys must match those read in initData. The
         * PaperPracticeInfor itself must already be placed in JumpActivityHelp, because initView
         * dereferences it with !!.
         */
        fun launch(activity: Activity, layer: Int, setId: String, paperId: String, paperName: String, setName: String, isOneOnOne: Boolean) {
            val intent = Intent(activity, AibkPaperPracticeActivity::class.java)
            intent.putExtra("Layer", layer)
            intent.putExtra("SetID", setId)
            intent.putExtra("PaperID", paperId)
            intent.putExtra("PaperName", paperName)
            intent.putExtra("SetName", setName)
            intent.putExtra("IsOneOnOne", isOneOnOne)
            activity.startActivity(intent)
        }
    }

}
