/*
 * Runs one timed paper practice. It loads the paper by id through MarkViewModel, hands its type
 * list to a TaskManager that puts the answer pages into fl_paper, and starts a chronometer from
 * the time already spent. Time on the current question is added to that question's duration on
 * each question switch, answer-sheet open, save, exit and submit. Saving, exiting and submitting
 * all run one chain: upload images, then upload audio files one after another, then send the JSON
 * from getPaperStuAnswerList. A handler reruns that chain as an auto-save each minute, and the
 * isSave and isSubmit flags keep submits from overlapping it or each other.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.mellevia.easyphotos.models.EasyPhotoLifeEvent
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.utils.TimeUtils
import com.zenreren.aikfc.base.utils.isNull
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogAnswerPause
import com.zenreren.aikfc.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkAudioHwOBS
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkImageHwOBS
import com.zenreren.aikfc.testreview.aibkTools.ExamViewBeanHelp
import com.zenreren.aikfc.testreview.aibkTools.operationHelp
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisResultActivity
import com.zenreren.answer.manager.TaskManager
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.entity.IndexBean
import com.zenreren.answer.model.entity.TaskControlBean
import com.zenreren.answer.model.eventBean.SubmitConfirmDialogShowEventBean
import com.zenreren.answer.model.eventBean.SubmitEventBean
import com.zenreren.answer.model.eventBean.SwitchQuesEventBean
import com.zenreren.answer.util.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.answer.util.paperUtils.PaperDataUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AibkKaofuPaperAnswerActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Number of auto-save passes so far; used only in the log line.
     */
    var count: Int = 0
    /**
     * 1 while the pause dialog is up and 0 otherwise; onRestart checks for 0 so that a second
     * pause dialog is not shown on top of one already open.
     */
    var isShowPauseDialog: Int = 0
    private val manager: TaskManager by lazy {
        TaskManager()
    }
    /**
     * Flat page index into the paper. It comes from the server's currentIndex, is updated on
     * question switch and is sent as CurrentIndex. PaperDataUtils.getRealIndex turns it into type,
     * question, child and item indices.
     */
    private var currentVpParentIndex: Int = 0
    private var paperPracticeInfo: ExamViewBean? = null
    /**
     * Time in milliseconds when timing of the current question began; setQuesUseDuration adds the
     * elapsed time to the question and then resets this value.
     */
    private var startDate: Long = 0
    var paperName = ""
    private var setName: String = ""
    private var setId: String = ""

    //试卷id
    var paperId: String = ""
    /**
     * Set by EasyPhotoLifeEvent so that returning from photo capture restarts the chronometer
     * instead of showing the pause dialog.
     */
    private var isTakePhoto: Boolean = false
    private var saveListener: OnSaveListener? = null
    private var submitListener: OnSubmitListener? = null
    private var saveImageListener: OnSaveImageListener? = null
    private var saveAudioListener: OnSaveAudioListener? = null
    /**
     * True from the start of a submit until dealException clears it after a failure or a dismissed
     * confirm dialog; while true, further submit events do nothing.
     */
    private var isSubmit: Boolean = false
    private var quesScoreInfor: String = ""
    private val mViewModel: MarkViewModel by viewModel()
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val startTime = System.currentTimeMillis()
    /**
     * True while an auto-save pass is in flight; set by the runnable and cleared in
     * savePaperStuAnswer's result and error handlers. onEventSubmit refuses to submit while it is
     * set.
     */
    private var isSave: Boolean = false
    /**
     * Written by getPaperStuAnswerList to say whether any question went into QuesList; when false,
     * savePaperStuAnswer skips the request and reports success at once.
     */
    private var needSave = true
    private var examType: String = ""
    /**
     * Created without a Looper argument, so it uses the looper of the thread that built the
     * activity, and the runnable runs there.
     */
    private val mHandler = Handler()
    /**
     * One auto-save pass. It runs the same image, audio and save chain as the exit path, but in
     * its quiet form.
     */
    private val runnable =
        Runnable {
            count++
            Log.e("AAtask", "=======自动保存执行次数==========$count")
            isSave = true
            // Banks the current question's time first. Saves include only questions with a
            // duration above 0, so this lets the question being worked on appear in the save.
            setQuesUseDuration()
            submitImageObject(true, object : OnSaveImageListener {
                override fun saveGctImageSuccess() {
                    submitAudioObject(object : OnSaveAudioListener {
                        override fun saveAudioSuccess() {
                            // isAnsy true means no loading dialog and no error toast, so the
                            // auto-save does not interrupt the user.
                            savePaperStuAnswer(
                                true, getPaperStuAnswerList(paperPracticeInfo!!, false),
                                object : OnSaveListener {
                                    override fun saveSuccess() {
                                    }
                                })
                        }
                    })
                }
            })
            //执行完成
            startAsync()
        }

    companion object {
        /**
         * 启动页面的方法
         * @param activity Activity
         * @param setId String
         * @param paperId String
         * @param paperName String
         * @param setName String
         */
        fun launch(activity: Activity, setId: String, paperId: String, paperName: String, setName: String) {
            val intent = Intent(activity, AibkKaofuPaperAnswerActivity::class.java)
            intent.putExtra("SetID", setId)
            intent.putExtra("PaperID", paperId)
            intent.putExtra("PaperName", paperName)
            intent.putExtra("SetName", setName)
            activity.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // A correct-mistakes question's answer box takes its type through its constructor, and
        // each create loads the paper and puts up its pages anew, so the framework gets no saved
        // fragments to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_paper_answer
    }

    override fun initView() {
        ConstantBean.taskState = TaskState.TRAINING
        startDate = Date().time
        // Operation code 0 is logged on open; savePaperStuAnswer logs 1 after a successful save
        // and submitPaperStuAnswer logs 2 after a successful submit.
        operationHelp.saveOperation(this, mViewModel, 0)
        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener(this)
        findViewById<Chronometer>(R.id.ChronometerTime).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnAnswerSheet).setOnClickListener(this)
        findViewById<TextView>(R.id.TvQuesInfor).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.LlToolsView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.TvPaperName).visibility = View.VISIBLE
        findViewById<TextView>(R.id.TvQuesInfor).visibility = View.VISIBLE
    }

    /**
     * Registers with EventBus before the paper request, then reads the launch extras.
     * getStringExtra is nullable, so a missing extra becomes the text "null", not an empty string.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        paperName = intent.getStringExtra("PaperName").toString()
        setName = intent.getStringExtra("SetName").toString()
        setId = intent.getStringExtra("SetID").toString()
        paperId = intent.getStringExtra("PaperID").toString()
        getPracticeInfo()
    }

    /**
     * 获取练题试题信息
     */
    private fun getPracticeInfo() {
        // Shows the loading view while subscribed and hides it on a result. Code 1 builds the
        // page; any other code, or an error, shows the message and finishes, because nothing on
        // the page works without the paper.
        mViewModel.getNewPaperPracticeInfor_1v1(paperId)
            .doOnSubscribe { findViewById<View>(R.id.loading).visibility = View.VISIBLE }
            .bindLifeCycle(this)
            .subscribe({
                findViewById<View>(R.id.loading).visibility = View.GONE
                when (it.code) {
                    1 -> { //请求成功
                        paperName = (it.data as ExamViewBean).paperName!!

                        // With a set name the title reads name(set), e.g. "Unit 3(Review)";
                        // without one, only the paper name is shown.
                        if (setName.isEmpty()) {
                            findViewById<TextView>(R.id.TvPaperName).text = paperName
                        } else {
                            findViewById<TextView>(R.id.TvPaperName).text = paperName + "(" + setName + ")"
                        }

                        //根据原始索引拿到其它索引
                        currentVpParentIndex = (it.data as ExamViewBean).currentIndex
                        paperPracticeInfo = (it.data as ExamViewBean)
                        //当前题index
                        val realIndex: IndexBean =
                            PaperDataUtils.getRealIndex(currentVpParentIndex, paperPracticeInfo!!.typeList!!)

                        //获取弹窗高度
                        val dialogHeight = window.decorView.height - DensityUtils.dp2px(this, 100f)
                        // A saved index of 0 or 1 opens the lead page; for example, 5 gives false,
                        // and the pages open at the indices from realIndex.
                        val loadToLeadPage = currentVpParentIndex <= 1

                        // The TaskManager owns the answer pages inside fl_paper. Later calls for
                        // the answer sheet, audio stop and current index all go through it with
                        // the same supportFragmentManager.
                        manager.loadTaskFragment(
                            supportFragmentManager,
                            TaskControlBean().apply {
                                answerSheetDialogHeight = dialogHeight //答题卡弹窗高度
                                mediaAnswerSaveType = 0 //作答文件上传方式
                                isLoadToLead = loadToLeadPage //是否直接跳转至引导页
                                loadTypIndex = realIndex.typeIndex //类型索引
                                loadQuesIndex = realIndex.quesIndex //大题索引
                                loadChildIndex = realIndex.childIndex //小题索引
                                loadItemIndex = realIndex.itemIndex //作答项索引
                            },
                            paperPracticeInfo!!.typeList,
                            R.id.fl_paper
                        )

                        //设置答题时间
                        with(findViewById<Chronometer>(R.id.ChronometerTime)) {
                            visibility = View.VISIBLE
                            // The base comes from the paper's stored duration, so the display
                            // continues from the total already spent rather than from zero.
                            base = TimeUtils.convertStrTimeToLong(
                                TimeUtils.secToTime(paperPracticeInfo!!.duration!!.toInt())
                            )
                            start()
                        }

                        //开启自动保存
                        startAsync()
                    }
                    else -> {
                        // Any code other than 1 is treated as a failure.
                        MyToast.showToast(it.message)
                        finish()
                    }
                }
            }, {
                MyToast.showToast(it.message)
                finish()
            })
    }

    @Subscribe
    fun onTakePhoto(event: EasyPhotoLifeEvent) {
        // Only sets the flag; onRestart reads it and clears it.
        isTakePhoto = true
    }

    /**
     * 试题切换监听事件
     */
    @Subscribe
    fun onEventMainThread(event: SwitchQuesEventBean) {
        // Only switchType 0 is handled. Time is banked to the question being left, using the old
        // index, before the new index is read, so these two steps must stay in this order.
        if (event.switchType == 0) {
            setQuesUseDuration()
            currentVpParentIndex = manager.getAllRealIndex(supportFragmentManager).currentPageIndex
        }
    }

    /**
     * 提交试卷
     */
    @Subscribe
    fun onEventSubmit(event: SubmitEventBean) {
        // A submit during an auto-save pass is refused, not queued; the user has to submit again.
        if (isSave) {
            MyToast.showToast("正在自动保存中，请稍后再提交")
            return
        }
        // The flag is set before any upload starts, so a second submit event during the chain is
        // ignored.
        if (!isSubmit) {
            isSubmit = true
            startLoad("正在提交中...")
            submitImageObject(false, object : OnSaveImageListener {
                override fun saveGctImageSuccess() {
                    submitAudioObject(object : OnSaveAudioListener {
                        override fun saveAudioSuccess() {
                            // Time is banked after the uploads finish, just before the JSON is
                            // built with isSubmitPaper true, which includes every question
                            // whatever its duration.
                            setQuesUseDuration()
                            submitPaperStuAnswer(getPaperStuAnswerList(paperPracticeInfo!!, true),
                                object : OnSubmitListener {
                                    override fun submitSuccess() {
                                        // The pending auto-save is removed before leaving, so no
                                        // save fires after the submit.
                                        cancelAsync()
                                        finish()
                                        // Started after finish; the result screen gets the paper
                                        // id and name.
                                        AibkAnalysisResultActivity.launch(this@AibkKaofuPaperAnswerActivity, paperId, paperName,true)
                                    }
                                })
                        }
                    })
                }
            })
        }
    }

    /**
     * 提交前确认对话框是否显示监听
     */
    @Subscribe
    fun onSubmitConfirm(event: SubmitConfirmDialogShowEventBean) {
        // showState 0 means the confirm dialog is showing, which pauses the timer and auto-save.
        // Any other value means it closed, and dealException resumes both and clears isSubmit.
        if (event.showState == 0) {
            cancelAsync()
            findViewById<Chronometer>(R.id.ChronometerTime).stop()
        } else {
            dealException()
        }
    }

    /**
     * 保存开启自动
     */
    internal fun startAsync() {
        // Schedules one pass 60,000 ms from now; the runnable reposts itself each time it runs.
        mHandler.postDelayed(runnable, 1000 * 60)
    }

    /**
     * 取消自动保存
     */
    internal fun cancelAsync() {
        // Removes only a pending post; a chain that has already started keeps running to its end.
        mHandler.removeCallbacks(runnable)
    }

    /**
     * 暂存作答数据
     */
    internal fun savePaperStuAnswer(
        isAnsy: Boolean,
        paperStuAnswer: String,
        saveListener: OnSaveListener
    ) {
        // When the last answer list had no questions, the request is skipped and the listener is
        // still called, so callers go on as if it had saved.
        if (!needSave) {
            saveListener.saveSuccess()
            return
        }
        this.saveListener = saveListener
        // Posted to the UI thread because doOnSubscribe may show the loading dialog.
        runOnUiThread {
            mViewModel.savePaperStuAnswer(paperStuAnswer)
                .doOnSubscribe {
                    if (!isAnsy) {
                        startLoad("正在保存中...")
                    }
                }
                .subscribe({
                    // The listener is called on success, on a failure code and on an error.
                    // showBackDialog depends on this to finish in every case.
                    isSave = false
                    saveListener.saveSuccess()
                    when (it.code) {
                        1 -> {
                            // Only a manual save shows or hides the loading dialog, so the
                            // auto-save stays silent.
                            if (!isAnsy) {
                                stopLoad()
                            }
                            operationHelp.saveOperation(this, mViewModel, 1)
                        }
                        else -> {
                            if (!isAnsy) {
                                MyToast.showToast(it.message)
                                stopLoad()
                            }
                        }
                    }
                }, {
                    isSave = false
                    if (!isAnsy) {
                        MyToast.showToast(it.message)
                        stopLoad()
                    }
                    saveListener.saveSuccess()
                })
        }
    }

    /**
     * 获取作答数据
     * true 提交试卷
     * false 暂存或自动保存
     */
    @Throws(JSONException::class)
    fun getPaperStuAnswerList(paperPracticeInfor: ExamViewBean, isSubmitPaper: Boolean): String {
        // Builds a map with PaperID, Duration, CurrentIndex and QuesList and turns it into JSON
        // with Gson. For example, questions with durations 30, 0 and 12 give two entries on a save
        // and three on a submit.
        val map = HashMap<String, Any>()
        map["PaperID"] = paperId
        val durationStr =
            TimeUtils.getChronometerSeconds(findViewById<Chronometer>(R.id.ChronometerTime))

        // Writes the chronometer seconds back into the paper, so the next load can restart the
        // clock from this total.
        paperPracticeInfor.duration = durationStr.toString()
        map["Duration"] = durationStr//全卷作答用时
        map["CurrentIndex"] = currentVpParentIndex
        val quesList = mutableListOf<Any?>()

        val typeSize = paperPracticeInfor.typeList!!.size
        if (typeSize > 0) {
            for (typeIndex in 0 until typeSize) {
                val quesSize = paperPracticeInfor.typeList!![typeIndex].quesList!!.size
                if (quesSize > 0) {
                    for (quesIndex in 0 until quesSize) {
                        // A null question duration throws here, so every question needs a duration
                        // string before a save.
                        val duration = paperPracticeInfor.typeList!![typeIndex].quesList!![quesIndex].duration!!
                        if (isSubmitPaper) {
                            quesList.add(ExamViewBeanHelp.getSingleQuesStuAnswer(paperPracticeInfor, typeIndex, quesIndex))
                        } else {
                            if (duration.toLong() > 0) {
                                quesList.add(ExamViewBeanHelp.getSingleQuesStuAnswer(paperPracticeInfor, typeIndex, quesIndex))
                            }
                        }
                    }
                }
                // Set inside the type loop, so the last type leaves the final value for the whole
                // list. With no types, neither needSave nor QuesList is set.
                needSave = quesList.isNotEmpty()
                map["QuesList"] = quesList
            }
        }
        return Gson().toJson(map)
    }

    /**
     *显示退出对话框
     */
    private fun showBackDialog() {
        // Does nothing until the paper has loaded.
        if (paperPracticeInfo.isNull()) return

        setQuesUseDuration()
        findViewById<Chronometer>(R.id.ChronometerTime).stop()
        // Exiting saves with the loading dialog showing and finishes only from the save callback.
        submitImageObject(false, object : OnSaveImageListener {
            override fun saveGctImageSuccess() {
                submitAudioObject(object : OnSaveAudioListener {
                    override fun saveAudioSuccess() {
                        savePaperStuAnswer(false, getPaperStuAnswerList(paperPracticeInfo!!, false),
                            object : OnSaveListener {
                                override fun saveSuccess() {
                                    // Runs after success or failure alike, so the page always
                                    // closes once the save request ends.
                                    finish()
                                }
                            })
                    }
                })
            }
        })
        // Runs right after the chain starts, because the uploads complete later through callbacks.
        cancelAsync()
    }

    /**
     * 显示暂停弹窗
     */
    private fun showAnswerPauseDialog() {
        findViewById<Chronometer>(R.id.ChronometerTime).stop()
        cancelAsync()
        val dialog = DialogAnswerPause(this)
        dialog.show()
        // Stops any paper audio that is playing, so nothing plays behind the pause dialog.
        manager.closeAllPaperAudioPlay(supportFragmentManager)
        isShowPauseDialog = 1
        dialog.setClickDialogListener(object : DialogAnswerPause.OnClickDialogListener {
            override fun onClickContinue() {
                dialog.dismiss()
                isShowPauseDialog = 0
                with(findViewById<Chronometer>(R.id.ChronometerTime)) {
                    // The base is recomputed from the displayed text, so the paused interval is
                    // not counted as answer time.
                    base = TimeUtils.convertStrTimeToLong(text.toString())
                    start()
                }
                startAsync()
            }
        })
    }

    /**
     * 提交图片数据
     */
    private fun submitImageObject(isAnsy: Boolean, saveImageListener: OnSaveImageListener) {
        // Holds all local image paths joined with "|", sent in one upload call.
        var imagePathAll = ""
        this.saveImageListener = saveImageListener

        paperPracticeInfo!!.typeList!!.forEach { typeBean ->
            val quesList = typeBean.quesList!!
            quesList.forEach { typeBean2 ->
                typeBean2.childList!!.forEach { typeBean3 ->
                    val itemList = typeBean3.itemList!!
                    itemList.forEach { item ->
                        val imagePathList = mutableListOf<String>()
                        // Empty entries are dropped. Each local path is kept for upload, and the
                        // item gets a remote path in its place: for example, ".../a.jpg" becomes
                        // server, relative path, "/pictures/", schoolID and "/a.jpg".
                        item.imagePathList!!.forEach {
                            if (it.isNotEmpty()) {
                                imagePathAll = if (imagePathAll.isEmpty()) {
                                    it
                                } else {
                                    "$imagePathAll|$it"
                                }
                                val fileName = it.substring(it.lastIndexOf("/") + 1)
                                imagePathList.add(
                                    UserInfoBean.serverWithBucket_1v1 + UserInfoBean.sysOBSRelativePath_1v1
                                            + "/pictures/" + UserInfoBean.schoolID + "/$fileName"
                                )
                            }
                        }
                        // Each item ends up holding only remote paths, both as a list and
                        // "|"-joined in imagePath.
                        item.imagePathList = imagePathList
                        item.imagePath = imagePathList.joinToString("|")
                    }
                }
            }
        }
        // With no images, the chain moves straight to the audio step.
        if (imagePathAll.isEmpty()) {
            saveImageListener.saveGctImageSuccess()
        } else {
            runOnUiThread {
                aibkImageHwOBS.upLoadImage(this, imagePathAll, object : aibkImageHwOBS.OnUpLoadListener {
                    override fun upLoadSuccess() {
                        saveImageListener.saveGctImageSuccess()
                    }

                    // A failed upload still continues the chain; the user only sees a toast.
                    override fun upLoadFaile() {
                        saveImageListener.saveGctImageSuccess()
                        MyToast.showToast("图片上传失败")
                    }
                }, ComeFromType.OS)
            }
        }
    }

    /**
     * 提交音频数据
     */
    internal fun submitAudioObject(saveAudioListener: OnSaveAudioListener) {
        // Holds the last remote audio path built; it is only used below to tell whether any item
        // had a recording.
        var audioPath = ""
        val localPathList = mutableListOf<String>()
        paperPracticeInfo!!.typeList!!.forEach { it ->
            val quesList = it.quesList!!
            quesList.forEach { typeBean2 ->
                typeBean2.childList!!.forEach { typeBean3 ->
                    val itemList = typeBean3.itemList!!
                    itemList.forEach { item ->
                        if (item.audioLocalPath!!.isNotEmpty()) {
                            // Each item with a local recording gets a remote audioPath built from
                            // its file name. Every non-empty local path is collected, and each
                            // of those files is uploaded in turn.
                            val fileName = item.audioLocalPath!!.substring(item.audioLocalPath!!.lastIndexOf("/") + 1)
                            audioPath =
                                UserInfoBean.serverWithBucket_1v1 + UserInfoBean.sysOBSRelativePath_1v1 + "/audio/" + UserInfoBean.schoolID + "/$fileName"

                            item.audioPath = audioPath
                            localPathList.add(item.audioLocalPath!!)
                        }
                    }
                }
            }
        }
        Log.d("shishisaonian", audioPath)
        // With no recordings, the chain moves straight to the answer step.
        if (audioPath.isEmpty()) saveAudioListener.saveAudioSuccess()
        else {
            upLoadAudioList(localPathList, 0, saveAudioListener)
        }
    }

    /**
     * 依次上传音频文件
     */
    private fun upLoadAudioList(pathList: List<String>, index: Int, saveAudioListener: OnSaveAudioListener) {
        // Recurses once per file and advances on both success and failure. For two files it
        // uploads index 0, then 1, and at index 2 calls the listener once.
        if (index >= pathList.size) {
            saveAudioListener.saveAudioSuccess()
            return
        }
        runOnUiThread {
            aibkAudioHwOBS.upLoadAudio(this, pathList[index], object : aibkAudioHwOBS.OnUpLoadListener {
                override fun upLoadSuccess() {
                    upLoadAudioList(pathList, index + 1, saveAudioListener)
                }

                override fun upLoadFaile() {
                    MyToast.showToast("音频上传失败")
                    upLoadAudioList(pathList, index + 1, saveAudioListener)
                }
            }, ComeFromType.OS)
        }
    }

    /**
     * 处理异常情况下界面显示
     */
    private fun dealException() {
        // Clears isSubmit so the user can submit again. The clock resumes from its displayed text
        // and auto-save starts again.
        isSubmit = false
        //重新计算时间
        with(findViewById<Chronometer>(R.id.ChronometerTime)) {
            base = TimeUtils.convertStrTimeToLong(text.toString())
            start()
        }
        startAsync()
    }


    /**
     * 提交试卷作答结果
     */
    internal fun submitPaperStuAnswer(paperStuAnswer: String, submitListener: OnSubmitListener) {
        // The stopLoad calls below close the submit loading dialog opened in onEventSubmit.
        this.submitListener = submitListener
        runOnUiThread {
            mViewModel.submitPaperStuAnswer(paperStuAnswer)
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe({
                    stopLoad()
                    when (it.code) {
                        1 -> {
                            // submitSuccess finishes the activity and starts the result screen,
                            // but the lines after it still run in this same callback.
                            submitListener.submitSuccess()
                            operationHelp.saveOperation(this, mViewModel, 2)
                            // After a successful submit, this paper's local folder is deleted:
                            // Android/data/com.zenreren.znbkxx/<userID>/<paperId>/ on external
                            // storage.
                            val externalStorageDirectory = Environment.getExternalStorageDirectory().path +
                                    File.separator + "Android/data/com.zenreren.znbkxx/" + UserInfoBean.userID +
                                    File.separator + paperId + File.separator
                            ZenrerenUtils.deleteDir(externalStorageDirectory)
                        }
                        else -> {
                            MyToast.showToast(it.message)
                            // On failure, dealException resumes the clock and auto-save and allows
                            // another submit.
                            dealException()
                        }
                    }
                }, {
                    stopLoad()
                    MyToast.showToast(it.message)
                    dealException()
                })
        }
    }

    /**
     * 设置当前题目做题时间
     */
    internal fun setQuesUseDuration() {
        // Adds addTime's value for startDate to the question's stored duration; a null or empty
        // duration counts as 0. For example, a stored 40 plus 15 gives "55".
        val addTime = ZenrerenMethod.addTime(startDate)
        val realIndex: IndexBean = PaperDataUtils.getRealIndex(currentVpParentIndex, paperPracticeInfo!!.typeList!!)
        val duration = if (paperPracticeInfo!!.typeList!![realIndex.typeIndex].quesList!![realIndex.quesIndex].duration.isNullOrEmpty()) {
            0
        } else {
            paperPracticeInfo!!.typeList!![realIndex.typeIndex].quesList!![realIndex.quesIndex].duration!!.toInt()
        }
        val currentQuesDuration = addTime + duration
        paperPracticeInfo!!.typeList!![realIndex.typeIndex].quesList!![realIndex.quesIndex].duration =
            currentQuesDuration.toString()
        // Resets the start point, so the next call counts only the time after this one.
        startDate = Date().time
    }

    /**
     * All four header views share this one click handler.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                showBackDialog()
            }
            R.id.ChronometerTime -> {
                showAnswerPauseDialog()
            }
            R.id.BtnAnswerSheet -> {
                // The answer sheet opens only after the paper has loaded, and it banks time first.
                if (paperPracticeInfo.isNull()) return
                setQuesUseDuration()
                manager.showPaperAnswerSheetDialog(supportFragmentManager)
            }
            // Clicks on this view do nothing.
            R.id.TvQuesInfor -> {
            }
        }
    }

    /**
     * These four single-method callbacks link the steps of the save and submit chains; each one is
     * called once when its step ends.
     */
    interface OnSaveListener {
        fun saveSuccess()
    }

    interface OnSubmitListener {
        fun submitSuccess()
    }

    interface OnSaveImageListener {
        fun saveGctImageSuccess()
    }

    interface OnSaveAudioListener {
        fun saveAudioSuccess()
    }

    /**
     * Unregisters and cancels the pending pass, so no event or auto-save reaches a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        cancelAsync()
    }

    override fun onPause() {
        super.onPause()
        // Only stops the clock; onRestart decides how the page resumes.
        findViewById<Chronometer>(R.id.ChronometerTime).stop()
    }

    override fun onRestart() {
        super.onRestart()
        // A normal return shows the pause dialog unless one is already up. A return from photo
        // capture just restarts the clock.
        if (!isTakePhoto && isShowPauseDialog == 0) {
            showAnswerPauseDialog()
        } else if (isTakePhoto) {
            findViewById<Chronometer>(R.id.ChronometerTime).start()
        }
        // Cleared on every restart, so it covers only one photo trip.
        isTakePhoto = false
    }


    /**
     * The system back key is ignored; leaving goes through BtnBack, which saves first.
     */
    override fun onBackPressed() {
    }
}
