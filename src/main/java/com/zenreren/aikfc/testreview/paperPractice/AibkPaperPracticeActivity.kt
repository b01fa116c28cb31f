/*
 * Runs one paper-practice session: it shows each question of a PaperPracticeInfor as a page in a
 * ViewPager, with an answer-sheet page last, and sends the student's answers to MarkViewModel as a
 * save or a final submit. initData takes the paper from JumpActivityHelp and the ids from the
 * intent, and initView then builds the pages. Time spent is added to the question at
 * lastVpParentIndex whenever the page changes or a dialog opens. A Handler runnable saves in the
 * background every 60 seconds until cancelAnsy stops it. Saving and submitting share one chain:
 * upload local images for "U" types, then build the JSON with getPaperStuAnswerList, then post it.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.zenreren.aikfc.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.aikfc.base.aboutAudioPlayer.MntAudioPlayer
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.livedata.LiveDataBus
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.LogUtil
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.utils.PermissionsChecker
import com.zenreren.aikfc.base.utils.TimeUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogAnswerBack
import com.zenreren.aikfc.testreview.aboutDialog.DialogAnswerPause
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkImageHwOBS
import com.zenreren.aikfc.testreview.aibkTools.DemoCreateJson
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.aibkTools.operationHelp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeAnswerSheet.PracticeFragmentAnswerSheet
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeDXT.PracticeFragmentDxt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeFHXZ.PracticeFragmentFhxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT.PracticeCorrectMistakesFragment
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeJDT.NewPracticeFragmentJdt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticePPT.NewPracticeFragmentPpt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeWXXZ.PracticeFragmentWxxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeXZT.NewPracticeFragmentXzt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeYDPP.PracticeFragmentYdpp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentZht
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW.PracticeFragmentZw
import kotlinx.android.synthetic.main.aibk_activity_paper_practice.*
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Date

/**
 * Acts as the click listener for the header and footer views. Many fields are internal or public
 * so that listener classes such as AnswerPauseDialogListener and BackDialogQuitListener can read
 * and change the session state.
 */
class AibkPaperPracticeActivity : KBaseActivity(), View.OnClickListener {

    /**
     * Created only when IvPlayOrPause is clicked and null until then, so every other use goes
     * through a safe call.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * Set in initData from the static holder JumpActivityHelp rather than from the intent, and
     * dereferenced with !! almost everywhere, so it must be non-null before initView runs. The
     * answer, duration and image-path fields on this object are changed in place, and the pages
     * share the same object.
     */
    internal var paperPracticeInfor: PaperPracticeInfor? = null
    /**
     * Only incremented and logged by the auto-save runnable.
     */
    var count = 0//自动保存的次数
    var currentImageQuesIndex = 0
    /**
     * Filled from the second field of the play state that savePlayState stores for this paperId.
     */
    var currentPosition: Int = 0
    private var currentVpParentIndex: Int = 0
    /**
     * Set to true only by the pause-dialog save path. While it is true, doSave keeps the activity
     * open and savePaperStuAnswer leaves the loading view alone, so the save stays in the
     * background.
     */
    var isAnsy: Boolean = false
    /**
     * True from the moment the timed auto-save fires until a save result clears it. While it is
     * true, both submit paths in showSubmitDialog refuse to submit and show a toast.
     */
    private var isBackgroundSave: Boolean = false
    /**
     * Set just before finish() after a foreground save. onRestart checks it so that a closing
     * activity does not reopen the pause dialog.
     */
    internal var isExit: Boolean = false
    /**
     * Set by showQuesTitleInfor: false when every item of the current type has the same score, and
     * true when the long per-item score list is shown.
     */
    private var isFullOneLine: Boolean = false
    var isOneOnOne: Boolean = false
    /**
     * Each of the three dialog flags holds 0 or 1 and is used as a boolean. showAnswerPauseDialog
     * opens only while all three are 0, so the pause dialog cannot stack on the back or submit
     * dialog.
     */
    private var isShowBackDialog: Int = 0
    internal var isShowPauseDialog: Int = 0
    private var isShowSubmitDialog: Int = 0
    /**
     * True when the paper has a whole-paper audio with a non-empty path. It is passed to the Tkt,
     * Jdt, Ppt and Xzt page constructors.
     */
    private var isTotalAudio: Boolean = false
    /**
     * The page whose elapsed time setQuesUseDuration charges. onPageSelected moves it to the new
     * page only after the old page has been charged.
     */
    private var lastVpParentIndex: Int = 0
    /**
     * Taken from the "Layer" extra and sent as "Layer" in every request. The value 8 is what lets
     * the whole-paper player mnt_player be shown.
     */
    private var layer = 0
    /**
     * Current question page. When the answer sheet is selected it is held at the last question
     * index. The auto-advance listeners, toolPauseAudio and the "CurrentIndex" request field all
     * read it.
     */
    private var parentVpIndex: Int = 0
    /**
     * 0 until mnt_player reports that it has finished, then 1. It is saved with the playback
     * position in savePlayState, and once it is 1 the player stays hidden.
     */
    private var playFinish: Int = 0
    /**
     * The three listener fields keep the most recent callback passed to each save, upload or
     * submit method.
     */
    private var saveGctImageListener: OnSaveGctImageListener? = null
    private var saveListener: OnSaveListener? = null
    /**
     * Millisecond timestamp at which time began counting for the current page. setQuesUseDuration
     * resets it after every charge.
     */
    private var startDate: Long = 0
    private var submitListener: OnSubmitListener? = null
    /**
     * Index in typeList of the current page's type. showQuesTitleInfor sets it, and toolPauseAudio
     * and the answer-sheet dialog read it.
     */
    private var typeListPosition: Int = 0
    /**
     * Requested with request code 100 in initView if any one of them is missing. The code goes on
     * without waiting for the result.
     */
    var permsLocation = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private var paperName = ""
    private var setName = ""
    private var setId = ""
    /**
     * Used as the MKUtils key for play state, as an upload argument, and as a folder name for the
     * recorded audio that is deleted after submit.
     */
    internal var paperId = ""
    private var quesScoreInfor = ""
    /**
     * Obtained through Koin's viewModel delegate, so it is created when first accessed.
     */
    private val mViewModel by viewModel<MarkViewModel>()
    /**
     * Pages are appended in typeList order and then quesList order, with the answer sheet last.
     * The position logic elsewhere treats the i-th page as the i-th question in that order.
     */
    internal val fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * A Handler built with no looper binds to the thread that creates the activity, the main
     * thread, so the auto-save runs on the UI thread.
     */
    private val mHandler: Handler = Handler()
    /**
     * Each run marks a background save, starts the image-upload and save chain with isAnsy true,
     * and then reschedules itself at once instead of after the save ends. Auto-save therefore
     * repeats every 60 seconds until cancelAnsy removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            isBackgroundSave = true
            count++
            Log.e("AAtask", "=======自动保存执行次数==========$count")
            saveGctImageObject(true, RunnableSaveGctImageListener(this@AibkPaperPracticeActivity))
            startAnsy()
        }
    }

    /**
     * Read by saveOrSubmit() to choose between save and submit.
     */
    var doModel = -1//0保存，1提交

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_paper_practice
    }

    /**
     * Order matters here. The permission request is asynchronous, the start time is taken before
     * the pages are built, and the stored play state is read before loadPaperView, because
     * loadPaperView uses playFinish to decide whether mnt_player is shown.
     */
    override fun initView() {
        val permissionsChecker = PermissionsChecker(this)
        if (permissionsChecker.lacksPermissions(*permsLocation)) {
            //获取录音权限
            ActivityCompat.requestPermissions(this, permsLocation, 100)
        }
        startDate = Date().time
        // The operation codes used in this class are 0 here, 1 after a successful save and 2 after
        // a successful submit.
        operationHelp.saveOperation(this, mViewModel, 0)
        //初始作答界面
        BtnBack.setOnClickListener(this)
        ChronometerTime.setOnClickListener(this)
        BtnAnswerSheet.setOnClickListener(this)
        TvQuesInfor.setOnClickListener(this)
        IvPlayOrPause.setOnClickListener(this)
        // The stored value has the form "playFinish&position". For example, "1&35000" gives
        // playFinish 1 and currentPosition 35000. A value with no "&" throws at splits[1], and a
        // non-numeric field throws NumberFormatException.
        if (paperPracticeInfor!!.totalAudio != null && paperPracticeInfor!!.totalAudio!!.path.isNotEmpty()) {
            isTotalAudio = true
            val decodeData = MKUtils.decodeString(paperId)
            if (decodeData != null && decodeData.isNotEmpty()) {
                val splits = decodeData.split("&")
                playFinish = splits[0].toInt()
                currentPosition = splits[1].toInt()
            }
        }
        loadPaperView(paperPracticeInfor!!, paperName)//试卷渲染
        // Set after the pages are built, so the first later call to setQuesUseDuration charges
        // time to the page at which the paper resumes.
        lastVpParentIndex = paperPracticeInfor!!.currentIndex
    }

    /**
     * Reads the extras that launch() always puts. Because the Kotlin properties are non-null, a
     * start intent that lacks one of the string extras would fail at assignment.
     */
    override fun initData() {
        this.paperPracticeInfor = JumpActivityHelp.paperPracticeInfor
        paperName = intent.getStringExtra("PaperName")
        setName = intent.getStringExtra("SetName")
        setId = intent.getStringExtra("SetID")
        paperId = intent.getStringExtra("PaperID")
        layer = intent.getIntExtra("Layer", 0)
        isOneOnOne = intent.getBooleanExtra("IsOneOnOne", false)
        // Copies the flag into the shared paper object so that pages holding the same object can
        // read it.
        paperPracticeInfor?.isOneOnOne = isOneOnOne
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> showBackDialog()
            R.id.ChronometerTime -> showAnswerPauseDialog()
            R.id.BtnAnswerSheet -> {
                // Charges the current page's time before the answer sheet appears, so the sheet
                // and any save started from it see durations that are up to date.
                setQuesUseDuration()
                showAnswerSheetDialog()
            }
            R.id.TvQuesInfor -> {
                // Opens the full-text dialog only when the measured text is wider than the view
                // minus 20dp. For example, a view 1080px wide at density 3 has a limit of
                // 1080-60=1020px, so text that measures 1100px opens the dialog.
                quesScoreInfor = TvQuesInfor.text.toString()
                val textPaint = TvQuesInfor.paint
                textPaint.textSize = TvQuesInfor.textSize
                //测量指定文本的长度
                val measureLength = textPaint.measureText(quesScoreInfor).toInt()
                if (measureLength > TvQuesInfor.width - DensityUtils.dp2px(this, 20f)) {
                    DialogHelpUtils.showQuesScoreInofrDialog(this, quesScoreInfor)
                }
            }
            R.id.IvPlayOrPause -> {
                // Every click builds a new AudioPlayer on the same views and replaces the earlier
                // reference. The completion callback is empty.
                if (paperPracticeInfor!!.totalAudio != null) {
                    //播放
                    audioPlayer = AudioPlayer(
                        this,
                        IvPlayOrPause,
                        SeekBarProgress,
                        TvAudioCurrentTime,
                        TvAudioTotalTime,
                        paperPracticeInfor!!.totalAudio!!.path
                    ) {
                    }
                }
            }
        }
    }

    /**
     * Stops auto-save, the timer and the whole-paper player, then scans every sort item of every
     * question. At the first unanswered item it shows a confirmation and returns, so the dialog
     * opens only once. If every item is answered it submits at once, unless a background save is
     * still running.
     */
    internal fun showSubmitDialog() {
        cancelAnsy()
        ChronometerTime.stop()
        mnt_player.pauseMusic()
        for (i in 0 until paperPracticeInfor!!.typeList.size) {
            for (l in 0 until paperPracticeInfor!!.typeList[i].quesList.size) {
                for (j in 0 until paperPracticeInfor!!.typeList[i].quesList[l].sortIndexList.size) {
                    if (!paperPracticeInfor!!.typeList[i].quesList[l].sortIndexList[j].isAnswer) {
                        //一题未作答提示界面
                        isShowSubmitDialog = 1
                        DialogHelpUtils.showSubmitDialog(
                            this,
                            object : DialogHelpUtils.OnClickDialogListener {
                                // "Continue" undoes what showSubmitDialog stopped. The chronometer
                                // base is rebuilt from the text shown when it stopped, and
                                // auto-save is scheduled again.
                                override fun onClickLeft() {
                                    //继续作答
                                    isShowSubmitDialog = 0
                                    ChronometerTime.base =
                                            TimeUtils.convertStrTimeToLong(ChronometerTime.text.toString())
                                    ChronometerTime.start()
                                    startAnsy()
                                }

                                override fun onClickRight() {
                                    // An auto-save that began before cancelAnsy may still be
                                    // running, so confirming still checks the flag before
                                    // submitting.
                                    if (isBackgroundSave) {
                                        ToastUtils.showShort("正在自动保存中，请稍后再提交")
                                    } else {
                                        doSubmit()
                                    }
                                }
                            }
                        )
                        return
                    }
                }
            }
        }
        if (isBackgroundSave) {
            ToastUtils.showShort("正在自动保存中，请稍后再提交")
        } else {
            doSubmit()
        }
    }

    /**
     * Posts true on the "os_update_paper_list" LiveDataBus channel so that observers can reload
     * their paper list. It is called after a save that ends the session.
     */
    fun updateOsPaperList() {
        LiveDataBus.with<Boolean>("os_update_paper_list").value = true
    }

    /**
     * Pausing the audio happens on every call, but everything else happens only when no dialog is
     * open. It stops auto-save and the timer, starts a background save (doModel 0, isAnsy true),
     * and shows the pause dialog right away without waiting for the save.
     */
    private fun showAnswerPauseDialog() {
        audioPlayer?.pauseAudio()
        mnt_player.pauseMusic()
        if (isShowPauseDialog == 0 && isShowBackDialog == 0 && isShowSubmitDialog == 0) {
            cancelAnsy()
            ChronometerTime.stop()
            toolPauseAudio()
            saveGctImageObject(true, object : OnSaveGctImageListener {
                override fun saveGctImageSuccess() {
                    // Runs after the image upload succeeds, or at once if there are no local
                    // images, so the time charged covers the period up to that point.
                    setQuesUseDuration()
                    doModel = 0//保存
                    isAnsy = true
                    saveOrSubmit()
                }
            })

            val dialogAnswerPause = DialogAnswerPause(this)
            dialogAnswerPause.show()
            isShowPauseDialog = 1
            val pauseDialogClickListener =
                AnswerPauseDialogListener(dialogAnswerPause, this)
            dialogAnswerPause.setClickDialogListener(pauseDialogClickListener)
        }
    }

    /**
     * Guarded only by isShowBackDialog. It charges the current page's time and stops the timer,
     * auto-save and all audio before the dialog shows, so leaving does not lose elapsed time.
     */
    private fun showBackDialog() {
        mnt_player.pauseMusic()
        if (isShowBackDialog == 0) {
            setQuesUseDuration()
            cancelAnsy()
            ChronometerTime.stop()
            toolPauseAudio()
            audioPlayer?.pauseAudio()
            val dialogAnswerBack = DialogAnswerBack(this)
            dialogAnswerBack.show()
            isShowBackDialog = 1
            dialogAnswerBack.setClickDialogListener(object : DialogAnswerBack.onClickDialogListener {
                // Cancel reverses every step taken when the dialog opened: it clears the flag,
                // restarts the chronometer from its shown text, schedules auto-save again and
                // restarts the whole-paper player.
                override fun onClickCancel() {
                    isShowBackDialog = 0
                    dialogAnswerBack.dismiss()
                    ChronometerTime.base = TimeUtils.convertStrTimeToLong(ChronometerTime.text.toString())
                    ChronometerTime.start()
                    startAnsy()
                    mnt_player.restart()
                }

                override fun onClickQuit() {
                    // isAnsy false here means that, if local images must be uploaded,
                    // saveGctImageObject shows the saving loader before BackDialogQuitListener
                    // takes over.
                    saveGctImageObject(false, BackDialogQuitListener(this@AibkPaperPracticeActivity))
                    isShowBackDialog = 0
                    dialogAnswerBack.dismiss()
                    cancelAnsy()
                }
            })
        }
    }

    /**
     * Stores "playFinish&position" under the paperId key, the format initView splits on "&".
     * Nothing is written when the paper has no whole-paper audio.
     */
    private fun savePlayState() {
        if (paperPracticeInfor!!.totalAudio != null && paperPracticeInfor!!.totalAudio!!.path.isNotEmpty()) {
            MKUtils.encode(
                paperId,
                "$playFinish&${mnt_player.getCurrentPosition()}"
            )
        }
    }

    /**
     * Pauses the current page's audio first. It then opens the sheet dialog with the current
     * typeListPosition and passes the dialog and this activity to AnswerSheetDialogListener.
     */
    private fun showAnswerSheetDialog() {
        toolPauseAudio()
        AibkPracticeAnswerSheetDialog(
            this,
            this,
            paperPracticeInfor!!,
            typeListPosition
        ).apply {
            show()
            setClickDialogListener(
                AnswerSheetDialogListener(
                    this,
                    this@AibkPaperPracticeActivity
                )
            )
        }
    }

    /**
     * On coming back to the activity, unless the paper state is 5 or the activity is exiting, it
     * opens the pause dialog. When PracticeInforIndexHelp.isPhoto is set, it only restarts the
     * chronometer that onStop stopped. The flag is cleared each time so that the next return
     * pauses again.
     */
    override fun onRestart() {
        super.onRestart()
        if (paperPracticeInfor!!.state != 5 && !isExit) {
            // Already on the UI thread here, so Activity.runOnUiThread runs the block at once.
            if (!PracticeInforIndexHelp.isPhoto) runOnUiThread {
                showAnswerPauseDialog()
            } else {
                Log.e("onStoponStop", "===============计时器开始运行了================")
                ChronometerTime.base = TimeUtils.convertStrTimeToLong(ChronometerTime.text.toString())
                ChronometerTime.start()
            }
            PracticeInforIndexHelp.isPhoto = false
        }
    }

    /**
     * The chronometer is stopped on stop only in the photo case, because onRestart restarts it
     * only in that case. In the other case the pause dialog stops it.
     */
    override fun onStop() {
        super.onStop()
        if (PracticeInforIndexHelp.isPhoto) ChronometerTime.stop()
    }

    override fun onPause() {
        super.onPause()
        mnt_player.pauseMusic()
    }

    /**
     * Releases the whole-paper player, saves the play state for the next session with this
     * paperId, and removes any pending auto-save so the runnable cannot run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mnt_player.releaseMusic()
        savePlayState()
        audioPlayer?.pauseAudio()
        cancelAnsy()
    }
    /**
     * Schedules one run 60,000 ms from now. Calling it twice without cancelAnsy queues two runs,
     * which is why resumeAfterSubmitFailure cancels first.
     */
    internal fun startAnsy() {
        mHandler.postDelayed(runnable, 60 * 1000)
    }

    internal fun cancelAnsy() {
        mHandler.removeCallbacks(runnable)
    }

    /**
     * Sets up the header, starts the chronometer from the saved paper duration, schedules
     * auto-save, builds one page per question and then the answer sheet, sets up the whole-paper
     * player, adds the page listener, and finally moves to the saved currentIndex.
     */
    private fun loadPaperView(paperPracticeInfor: PaperPracticeInfor, paperName: String) {
        //标题显示
        LlToolsView.visibility = View.VISIBLE
        TvPaperName.visibility = View.VISIBLE
        if (setName.isEmpty()) {
            TvPaperName.text = paperName
        } else {
            TvPaperName.text = "$paperName($setName)"
        }
        //条目信息显示
        TvQuesInfor.apply {
            visibility = View.VISIBLE
        }
        ChronometerTime.base =
                TimeUtils.convertStrTimeToLong(TimeUtils.secToTime(paperPracticeInfor.duration))
        ChronometerTime.start()
        startAnsy()
        // Counts every question in every type, plus one for the answer-sheet page. For example,
        // types with 3 and 2 questions give 6.
        var totalParentVpSize = 0
        //计算总的跟创建界面了
        (paperPracticeInfor.typeList).forEach {
            (it.quesList).forEach { it1 ->
                totalParentVpSize++
            }
        }
        totalParentVpSize++
        //三、加载每一道题详情（题型&答题列表）
        fragmentList.clear()
        // genreID 18 and 94 are checked before typeNo. After that, typeNo chooses the page class.
        // Every page's "position" argument is the type index, not the page index, and showMntAudio
        // uses it to look up levelType. A typeNo not listed below, or "H" with a genre other than
        // 78 or 85, adds no page.
        paperPracticeInfor.typeList.forEachIndexed { index, it ->
            val typeNo = it.typeNo
            val genreID = it.genreID
            val levelType = it.levelType
            it.quesList.forEachIndexed { index2, quesListBean ->
                if (genreID == 18) {
                    fragmentList.add(
                        NewPracticeFragmentTkt(
                            this,
                            paperPracticeInfor,
                            index,
                            index2,
                            isTotalAudio,
                            layer
                        ).apply {
                            val bundle = Bundle()
                            bundle.putInt("position", index)
                            arguments = bundle
                        })
                } else if (genreID == 94) {
                    fragmentList.add(
                        NewPracticeFragmentJdt(
                            this,
                            paperPracticeInfor,
                            index,
                            index2,
                            isTotalAudio,
                            layer
                        ).apply {
                            val bundle = Bundle()
                            bundle.putInt("position", index)
                            arguments = bundle
                        })
                }
                else when (typeNo) {
                    "A" -> {
                        fragmentList.add(
                            PracticeFragmentDxt(
                                this,
                                paperPracticeInfor,
                                index,
                                index2
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                                // Moves to the next page 300 ms after a child click. If
                                // parentVpIndex is below totalParentVpSize-1, it is increased
                                // first. With 5 questions, for example, a click on question index
                                // 4 sets it to 5, which is the answer-sheet page.
                                setClickChildListener(object : PracticeFragmentDxt.OnClickChildListener {
                                    override fun onClick() {
                                        if (parentVpIndex < totalParentVpSize) {
                                            if (parentVpIndex == totalParentVpSize - 1) {
                                                Handler().postDelayed(
                                                    {
                                                        this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(
                                                            (parentVpIndex + 1), true
                                                        )
                                                    },
                                                    300
                                                )
                                            } else {
                                                //切换下一题
                                                parentVpIndex += 1
                                                Handler().postDelayed(
                                                    {
                                                        this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(parentVpIndex, true)
                                                    },
                                                    300
                                                )
                                            }
                                        }
                                    }
                                })

                            })
                    }
                    "U" -> {
                        // "U" pages are the only type whose local image answers saveGctImageObject
                        // and submitGctImageObject upload. This page class is also the only one
                        // given paperId.
                        fragmentList.add(
                            PracticeCorrectMistakesFragment(
                                this,
                                paperPracticeInfor,
                                index,
                                index2,
                                paperId
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                            })
                    }
                    "C" -> {
                        fragmentList.add(
                            PracticeFragmentWxxz(
                                this,
                                paperPracticeInfor,
                                index,
                                index2
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                                // Same auto-advance as the "A" page: after 300 ms it moves to the
                                // next page, or to parentVpIndex+1 when already at
                                // totalParentVpSize-1.
                                setClickParentListener(object : PracticeFragmentWxxz.OnClickParentListener {
                                    override fun onClick() {
                                        if (parentVpIndex == totalParentVpSize - 1) {
                                            Handler().postDelayed(
                                                {
                                                    this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(
                                                        (parentVpIndex + 1),
                                                        true
                                                    )
                                                },
                                                300
                                            )
                                        } else {
                                            //切换下一题
                                            parentVpIndex += 1
                                            Handler().postDelayed(
                                                {
                                                    this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(
                                                        parentVpIndex,
                                                        true
                                                    )
                                                },
                                                300
                                            )
                                        }
                                    }
                                })
                            })
                    }
                    "H" -> {
                        when (genreID) {
                            78 -> {
                                fragmentList.add(
                                    PracticeFragmentFhxz(
                                        this,
                                        paperPracticeInfor,
                                        index,
                                        index2
                                    ).apply {
                                        val bundle = Bundle()
                                        bundle.putInt("position", index)
                                        arguments = bundle
                                    })
                            }
                            85 -> {
                                fragmentList.add(
                                    PracticeFragmentZht(
                                        this,
                                        paperPracticeInfor,
                                        index,
                                        index2
                                    ).apply {
                                        val bundle = Bundle()
                                        bundle.putInt("position", index)
                                        arguments = bundle
                                    })
                            }
                        }
                    }
                    "P" -> {
                        val jdt = PracticeFragmentYdpp(
                            this,
                            paperPracticeInfor,
                            index,
                            index2
                        ).apply {
                            val bundle = Bundle()
                            bundle.putInt("position", index)
                            arguments = bundle
                        }
                        fragmentList.add(
                            jdt
                        )
                    }
                    "g", "V", "G", "X", "d" -> if (genreID == 80 || genreID == 81 || genreID == 95) {
                        fragmentList.add(
                            NewPracticeFragmentTkt(
                                this,
                                paperPracticeInfor,
                                index,
                                index2,
                                isTotalAudio,
                                layer
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                            })
                    } else {
                        fragmentList.add(
                            NewPracticeFragmentJdt(
                                this,
                                paperPracticeInfor,
                                index,
                                index2,
                                isTotalAudio,
                                layer
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                            })
                    }
                    "m", "x" -> {
                        fragmentList.add(
                            NewPracticeFragmentPpt(
                                this,
                                paperPracticeInfor,
                                index,
                                index2,
                                isTotalAudio,
                                layer
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                                // Same 300 ms auto-advance as the other listeners. parentVpIndex
                                // is increased only in the else branch.
                                setClickParentListener(object : NewPracticeFragmentPpt.OnClickParentListener {
                                    override fun onClick() {
                                        //当前是最后一题的时候再继续
                                        if (parentVpIndex == totalParentVpSize - 1) {
                                            Handler().postDelayed(
                                                {
                                                    this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(
                                                        (parentVpIndex + 1),
                                                        true
                                                    )
                                                },
                                                300
                                            )
                                        } else {
                                            //切换下一题
                                            parentVpIndex += 1
                                            Handler().postDelayed(
                                                {
                                                    this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(
                                                        parentVpIndex,
                                                        true
                                                    )
                                                },
                                                300
                                            )
                                        }
                                    }
                                })
                            })
                    }
                    "k" -> {
                        fragmentList.add(
                            PracticeFragmentZht(
                                this,
                                paperPracticeInfor,
                                index,
                                index2
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                            })
                    }
                    "D", "E", "F" -> {
                        fragmentList.add(
                            NewPracticeFragmentXzt(
                                this,
                                paperPracticeInfor,
                                index,
                                index2,
                                isTotalAudio,
                                layer
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                                setClickParentListener(object : NewPracticeFragmentXzt.OnClickParentListener {
                                    override fun onClick() {
                                        //当前是最后一题的时候再继续
                                        if (parentVpIndex == totalParentVpSize - 1) {
                                            Handler().postDelayed(
                                                {
                                                    this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(
                                                        (parentVpIndex + 1),
                                                        true
                                                    )
                                                },
                                                300
                                            )
                                        } else {
                                            //切换下一题
                                            parentVpIndex += 1
                                            Handler().postDelayed(
                                                {
                                                    this@AibkPaperPracticeActivity.VpPractice.setCurrentItem(
                                                        parentVpIndex,
                                                        true
                                                    )
                                                },
                                                300
                                            )
                                        }
                                    }
                                })
                            })
                    }
                    "L", "S", "N", "Q", "b" -> {
                        fragmentList.add(
                            NewPracticeFragmentTkt(
                                this,
                                paperPracticeInfor,
                                index,
                                index2,
                                isTotalAudio,
                                layer
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                            })
                    }
                    "f" -> {
                        fragmentList.add(
                            PracticeFragmentZw(
                                this,
                                paperPracticeInfor,
                                index,
                                index2
                            ).apply {
                                val bundle = Bundle()
                                bundle.putInt("position", index)
                                arguments = bundle
                            })
                    }
                }
            }
        }
        //问答题多作答，答题卡显示
        fragmentList.add(PracticeFragmentAnswerSheet(this, paperPracticeInfor).apply {
            setClickFragmentAnswerSheetListener(
                LoadPaperViewSortIndexListener(
                    paperPracticeInfor,
                    this@AibkPaperPracticeActivity
                )
            )
        })
        val adapter = KBaseFragmentPagerAdapter(
            supportFragmentManager,
            fragmentList
        )
        VpPractice.adapter = adapter
        //整卷播放
        if (paperPracticeInfor.totalAudio != null && paperPracticeInfor.totalAudio!!.path.isNotEmpty() && layer == 8) {
            if (playFinish == 0) {
                mnt_player.visibility = View.VISIBLE
            } else {
                mnt_player.visibility = View.GONE
            }
            mnt_player.setMediaPath(paperPracticeInfor.totalAudio!!.path)
            mnt_player.prepareAsyncAndPlay()
            // playFinish becomes 1 here. showMntAudio reads it on the next page change, and
            // savePlayState saves it on destroy.
            mnt_player.setFinishListener(object : MntAudioPlayer.FinishListener {
                override fun finishCallback() {
                    playFinish = 1
                }
            })
        }
        // Sets player visibility for page 0 before the saved page is selected. The page listener
        // below sets it again after a move.
        showMntAudio(0)
        VpPractice.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            // Order matters here. The title is drawn first, which sets typeListPosition. The
            // previous page is charged before lastVpParentIndex moves, because charging after the
            // move would add the old page's time to the new page. toolPauseAudio then acts on the
            // page at the new parentVpIndex.
            override fun onPageSelected(position: Int) {
                //控制标题
                showQuesTitleInfor(paperPracticeInfor, position)
                var parentViewPagerSize = 0
                (paperPracticeInfor.typeList).forEach {
                    (it.quesList).forEach { it1 ->
                        parentViewPagerSize++
                    }
                }
                // For the answer-sheet position no time is charged and lastVpParentIndex stays on
                // the last question, so time spent on the sheet goes to that question at the next
                // charge.
                if (position < parentViewPagerSize) {
                    this@AibkPaperPracticeActivity.parentVpIndex = position
                    currentVpParentIndex = position
                    //更新上一次的做题时长
                    setQuesUseDuration()
                    lastVpParentIndex = position
                } else {
                    this@AibkPaperPracticeActivity.parentVpIndex = parentViewPagerSize - 1
                }
                showMntAudio(position)
                toolPauseAudio()
            }
        })
        // Resumes at the saved currentIndex. The explicit title call covers the case where that
        // index is already 0, because ViewPager does not call onPageSelected when the item does
        // not change.
        this@AibkPaperPracticeActivity.parentVpIndex = paperPracticeInfor.currentIndex
        VpPractice.setCurrentItem(this@AibkPaperPracticeActivity.parentVpIndex, true)
        showQuesTitleInfor(paperPracticeInfor, parentVpIndex)
    }

    /**
     * Changes nothing when the paper has no whole-paper audio. Otherwise the player is shown only
     * when the path is non-empty, layer is 8, playback has not finished, the page has a "position"
     * argument, and that type's levelType is 0. The answer sheet and every other case hide it.
     */
    private fun showMntAudio(position: Int) {
        if (paperPracticeInfor!!.totalAudio != null) {
            if (paperPracticeInfor!!.totalAudio!!.path.isNotEmpty() && layer == 8) {
                if (playFinish == 0) {
                    mnt_player.visibility = View.VISIBLE
                } else {
                    mnt_player.visibility = View.GONE
                }
                // position indexes fragmentList directly, so it must be a valid page index.
                val arguments = fragmentList[position].arguments
                val index = arguments?.getInt("position")
                if (index != null) {
                    if (paperPracticeInfor!!.typeList[index].levelType == 0) {
                        if (playFinish == 0) {
                            mnt_player.visibility = View.VISIBLE
                        } else {
                            mnt_player.visibility = View.GONE
                        }
                    } else {
                        mnt_player.visibility = View.GONE
                    }
                } else {
                    mnt_player.visibility = View.GONE
                }
            } else {
                mnt_player.visibility = View.GONE
            }
        }
    }

    private fun showTotalAudio(position: Int) {
        if (paperPracticeInfor!!.totalAudio != null) {
            if (paperPracticeInfor!!.totalAudio!!.path.isNotEmpty() && layer != 8) {
                ll_player.visibility = View.VISIBLE
            } else {
                ll_player.visibility = View.GONE
                audioPlayer?.pauseAudio()
                return
            }
        }
        val arguments = fragmentList[position].arguments
        val index = arguments?.getInt("position")
        if (index != null) {
            if (paperPracticeInfor!!.typeList[index].levelType == 0) {
                ll_player.visibility = View.VISIBLE
                audioPlayer?.start()
            } else {
                ll_player.visibility = View.GONE
                audioPlayer?.pauseAudio()
            }
        }
    }

    //更新作答时长
    internal fun setQuesUseDuration() {
        val mduration = ZenrerenMethod.addTime(startDate)//做题时间
        val i = PracticeInforIndexHelp.ParentVpIndex_return_TypeListPosition(
            paperPracticeInfor!!,
            lastVpParentIndex
        )
        val j = PracticeInforIndexHelp.ParentVpIndex_return_QuesListPosition(
            paperPracticeInfor!!,
            lastVpParentIndex
        )
        // quesDetailList is indexed by the question position within its type, so it must have an
        // entry for every question in quesList.
        val abc = paperPracticeInfor!!.typeList[i].quesDetailList[j].duration + mduration
        paperPracticeInfor!!.typeList[i].quesDetailList[j].duration = abc
        startDate = Date().time
    }

    //界面底部试题信息展示
    private fun showQuesTitleInfor(paperPracticeInfor: PaperPracticeInfor, quesPosition: Int) {
        var totalQuesSize = 0
        //计算总的跟创建界面了
        (paperPracticeInfor.typeList).forEach {
            (it.quesList).forEach { it1 ->
                totalQuesSize++
            }
        }
        if (quesPosition < totalQuesSize) {
            LlToolsView.visibility = View.VISIBLE
            TvQuesInfor.visibility = View.VISIBLE
            typeListPosition =
                PracticeInforIndexHelp.ParentVpIndex_return_TypeListPosition(
                    paperPracticeInfor,
                    quesPosition
                )
            val typeIndex = paperPracticeInfor.typeList[typeListPosition].typeIndex
            val chinese = ZenrerenMethod.numberToChinese(typeIndex)
            // genreName takes priority, and typeName is used only when genreName is empty.
            val tvGenreName = paperPracticeInfor.typeList[typeListPosition].genreName
            val tvTypeName = paperPracticeInfor.typeList[typeListPosition].typeName
            val x = if (tvGenreName.isEmpty()) {
                tvTypeName
            } else {
                tvGenreName
            }
            //判断当前大题下各小题的分值是否一致
            val quesSize = paperPracticeInfor.typeList[typeListPosition].quesList.size//试题数
            // Adds up every item's score and counts the items across the questions of this type.
            // getCorrectRateInt then gives the value that each item's score is compared with
            // below.
            var correctRateTemp = 0.0//总的分数
            var personalDepth = 0//小题总数
            paperPracticeInfor.typeList[typeListPosition].quesList.forEach {
                personalDepth += it.sortIndexList.size
                it.sortIndexList.forEach { it2 ->
                    correctRateTemp += it2.score
                }
            }
            val correctRateTemp2 = ZenrerenMethod.getCorrectRateInt(correctRateTemp, personalDepth)
            var isOneScoreFlag = false
            // run with a label allows return@loop to leave both nested forEach loops at the first
            // score that differs. The flag becomes true only when the loops finish without a
            // mismatch.
            run loop@{
                paperPracticeInfor.typeList[typeListPosition].quesList.forEach {
                    it.sortIndexList.forEach { it1 ->
                        if (it1.score != correctRateTemp2) {
                            isOneScoreFlag = false
                            return@loop
                        }
                    }
                }
                isOneScoreFlag = true
            }
            if (isOneScoreFlag) {
                isFullOneLine = false
                val strCorrectRate =
                    ZenrerenMethod.killlingDouble(correctRateTemp2)
                // Equal counts mean each question has one item, so the short format without an
                // item count is used. For example, 2 questions with 3 items in total use the
                // _short format with 2 and 3.
                if (quesSize == personalDepth) {
                    TvQuesInfor.text = Html.fromHtml(
                        resources.getString(
                            R.string.aibk_practice_ques_infor_short_x,
                            chinese,
                            x,
                            quesSize,
                            strCorrectRate
                        )
                    )
                } else {
                    TvQuesInfor.text = Html.fromHtml(
                        resources.getString(
                            R.string.aibk_practice_ques_infor_short,
                            chinese,
                            x,
                            quesSize,
                            personalDepth,
                            strCorrectRate
                        )
                    )
                }
            } else {
                isFullOneLine = true
                /***********拼接各小题分值************/
                var score = ""
                paperPracticeInfor.typeList[typeListPosition].quesList.forEach {
                    it.sortIndexList.forEach { it1 ->
                        val sortIndex = it1.sortIndex
                        val strScore = ZenrerenMethod.killlingDouble(it1.score)
                        val resources = resources.getString(R.string.aibk_single_ques_infor, sortIndex, strScore)
                        if (score.isEmpty()) {
                            score = resources.toString()
                        } else {
                            score = "$score,$resources"
                        }
                    }
                }
                TvQuesInfor.text = Html.fromHtml(
                    resources.getString(
                        R.string.aibk_practice_ques_infor_long,
                        chinese,
                        x,
                        quesSize,
                        personalDepth,
                        score
                    )
                )
            }
        } else {
            LlToolsView.visibility = View.GONE
            TvQuesInfor.visibility = View.GONE
        }
    }

    /**
     * Builds the save or submit request as JSON. The total duration is also written back to
     * paperPracticeInfor.duration, and parentVpIndex is sent as the resume point.
     */
    @Throws(JSONException::class)
    fun getPaperStuAnswerList(
        paperPracticeInfor: PaperPracticeInfor,
        layer: Int,
        isSubmitPaper: Boolean
    ): String {
        val paperStuAnswerRequest = HashMap<String, Any>()
        val token = UserInfoBean.token
        paperStuAnswerRequest["Token"] = token
        val schoolID1 = UserInfoBean.schoolID
        paperStuAnswerRequest["SchoolID"] = schoolID1
        val userID = UserInfoBean.userID
        paperStuAnswerRequest["UserID"] = userID
        paperStuAnswerRequest["SetID"] = setId
        paperStuAnswerRequest["PaperID"] = paperId
        paperStuAnswerRequest["Layer"] = layer
        val stageNo1 = UserInfoBean.stageNo
        paperStuAnswerRequest["StageNo"] = stageNo1
        val subjectID1 = UserInfoBean.SubjectID
        paperStuAnswerRequest["SubjectID"] = subjectID1
        var duration = 0//更新做题时长
        // Only positive question durations are added. For example, durations 30, 0 and 45 give a
        // total of 75.
        paperPracticeInfor.typeList.forEach { it ->
            it.quesList.forEachIndexed { index2, quesListBean ->
                val duration2 = it.quesDetailList[index2].duration
                if (duration2 > 0) {//大于0才加
                    duration += duration2
                }
            }
        }
        paperPracticeInfor.duration = duration
        paperStuAnswerRequest["Duration"] = duration
        paperStuAnswerRequest["CurrentIndex"] = parentVpIndex
        val schoolID = UserInfoBean.schoolID
        paperStuAnswerRequest["SchoolID"] = schoolID
        paperStuAnswerRequest["GlobalGrade"] = UserInfoBean.globalGrade
        paperStuAnswerRequest["CourseClassID"] = UserInfoBean.courseClassID
        // On submit every question is sent. On save only questions with a positive duration are
        // sent, so with 10 questions of which 3 were visited, 3 entries go out. The same list is
        // assigned again on each outer pass, so an empty typeList leaves out "TestQuesList".
        val temp = ArrayList<Any>()
        //题目答题列表
        paperPracticeInfor.typeList.forEachIndexed { index, it ->
            it.quesList.forEachIndexed { index2, quesListBean ->
                //交卷时全部提交，保存时只提交作答过（时长大于0）的试题
                val duration2 = it.quesDetailList[index2].duration
                if (isSubmitPaper) {
                    temp.add(
                        DemoCreateJson.getSingleQuesStuAnswer(
                            paperPracticeInfor,
                            index,
                            index2
                        )
                    )
                } else {
                    if (duration2 > 0) {
                        temp.add(
                            DemoCreateJson.getSingleQuesStuAnswer(
                                paperPracticeInfor,
                                index,
                                index2
                            )
                        )
                    }
                }
            }
            paperStuAnswerRequest["TestQuesList"] = temp
        }
        // The minus operator builds a copy of the map without "Token" for the log only. The
        // returned JSON still contains the token.
        LogUtil.e("提交内容", "=====提交内容======" + (Gson().toJson(paperStuAnswerRequest - "Token")))
        return Gson().toJson(paperStuAnswerRequest)

    }

    private fun saveGctImageObject(isAnsy: Boolean, saveGctImageListener: OnSaveGctImageListener) {
        this.saveGctImageListener = saveGctImageListener
        var gctImagePathAll = ""
        paperPracticeInfor!!.typeList.forEachIndexed { index, it ->
            it.quesAnswerList.forEachIndexed { index2, it2 ->
                if (paperPracticeInfor!!.typeList[index].typeNo == "U") {
                    val imagePath = it2.childAnswerList[0].imagePath
                    if (imagePath.isNotEmpty() && imagePath.contains(getExternalFilesDir("")!!.absolutePath)) {
                        if (gctImagePathAll.isEmpty()) {
                            gctImagePathAll = imagePath
                        } else {
                            gctImagePathAll = "$gctImagePathAll|$imagePath"
                        }
                        val indexOf = imagePath.lastIndexOf("/")
                        val substring = imagePath.substring(indexOf + 1)
                        val url = "${UserInfoBean.sysOBSRelativePath}/pictures/${UserInfoBean.schoolID}/$substring"
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor!!, index, index2, 0).itemList[0]
                            .imagePath = url
                    }
                }
            }
        }
        // With no local images the listener runs at once, inside this same call.
        if (gctImagePathAll.isEmpty()) {
            //没有图片，直接保存纯文本
            saveGctImageListener.saveGctImageSuccess()
        } else {
            // Only a foreground save shows the loader. Auto-save and the pause save upload
            // silently.
            if (!isAnsy) {
                startLoad("正在保存")
            }
            runOnUiThread {
                aibkImageHwOBS.upLoadGctImage(
                    this, paperId, gctImagePathAll,
                    SaveGctImageUploadListener(
                        isAnsy,
                        this, saveGctImageListener
                    ), ComeFromType.OS
                )
            }
        }
    }

    /**
     * Collects and rewrites image paths exactly as saveGctImageObject does, but always shows the
     * loader and reports through SubmitGctImageUploadListener.
     */
    private fun submitGctImageObject(saveGctImageListener: OnSaveGctImageListener) {
        this.saveGctImageListener = saveGctImageListener
        var gctImagePathAll = ""
        paperPracticeInfor!!.typeList.forEachIndexed { index, it ->
            it.quesAnswerList.forEachIndexed { index2, it2 ->
                if (paperPracticeInfor!!.typeList[index].typeNo == "U" && it2.childAnswerList[0].imagePath.isNotEmpty()
                    && it2.childAnswerList[0].imagePath.contains(getExternalFilesDir("")!!.absolutePath)) {
                    if (gctImagePathAll.isEmpty()) {
                        gctImagePathAll = it2.childAnswerList[0].imagePath
                    } else {
                        gctImagePathAll += "|" + it2.childAnswerList[0].imagePath
                    }
                    val imagePath = it2.childAnswerList[0].imagePath
                    val indexOf = imagePath.lastIndexOf("/")
                    val substring = imagePath.substring(indexOf + 1)
                    val url = "${UserInfoBean.sysOBSRelativePath}/pictures/${UserInfoBean.schoolID}/$substring"
                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor!!, index, index2, 0).itemList[0]
                        .imagePath = url
                }
            }
        }
        if (gctImagePathAll.isEmpty()) {
            //没有图片，直接保存纯文本
            saveGctImageListener.saveGctImageSuccess()
        } else {
            startLoad("正在保存")
            runOnUiThread {
                aibkImageHwOBS.upLoadGctImage(
                    this, paperId, gctImagePathAll,
                    SubmitGctImageUploadListener(this, saveGctImageListener), ComeFromType.OS
                )
            }
        }
    }

    /**
     * A code of 1 counts as success. The loader is stopped and submitSuccess is called one second
     * later, the operation is logged as 2, and the recorded-audio folder for this user and paper
     * is deleted. Any other code or a stream error shows the message and resumes the session.
     */
    private fun submitPaperStuAnswer(paperStuAnswer: String, submitListener: OnSubmitListener) {
        this.submitListener = submitListener
        runOnUiThread {
            mViewModel.submitPaperStuAnswer_1v1(paperStuAnswer)
                .doOnSubscribe {}
                .bindLifeCycle(this)
                .subscribe({
                    if (it.code == 1) {
                        Handler().postDelayed(
                            {
                                this.stopLoad()
                                submitListener.submitSuccess()
                            }, 1 * 1000
                        )
                        operationHelp.saveOperation(this, mViewModel, 2)
                        //删除声音
                        ZenrerenUtils.deleteDir(
                            Environment.getExternalStorageDirectory().absolutePath + "/" + UserInfoBean.userID + File.separator + paperId + File.separator
                        )
                    } else {
                        MyToast.showToast(it.message)
                        resumeAfterSubmitFailure()
                    }
                }, {
                    MyToast.showToast(it.message)
                    resumeAfterSubmitFailure()
                })
        }
    }

    /**
     * Cancels before scheduling so that a runnable already in the queue is not doubled.
     */
    private fun resumeAfterSubmitFailure() {
        this.stopLoad()
        ChronometerTime.base = TimeUtils.convertStrTimeToLong(ChronometerTime.text.toString())
        ChronometerTime.start()
        cancelAnsy()
        startAnsy()
    }

    /**
     * On code 1 it stops the loader (foreground saves only), calls saveSuccess and logs operation
     * 1. On another code, only a foreground save shows the message. Both results, and a stream
     * error, clear isBackgroundSave, and a stream error shows its message even for a background
     * save.
     */
    private fun savePaperStuAnswer(
        isAnsy: Boolean,
        paperStuAnswer: String,
        saveListener: OnSaveListener
    ) {
        this.saveListener = saveListener
        runOnUiThread {
            mViewModel.savePaperStuAnswer_1v1(paperStuAnswer)
                .doOnSubscribe {}
                .bindLifeCycle(this)
                .subscribe({
                    if (it.code == 1) {
                        if (!isAnsy) {
                            this.stopLoad()
                        }
                        saveListener.saveSuccess()
                        operationHelp.saveOperation(this, mViewModel, 1)
                    } else {
                        if (!isAnsy) {
                            MyToast.showToast(it.message)
                            this.stopLoad()
                        }
                    }
                    isBackgroundSave = false
                }, {
                    MyToast.showToast(it.message)
                    isBackgroundSave = false
                })
        }
    }

    /**
     * These casts rely on the typeNo and genreID to fragment mapping in loadPaperView: "x" is Ppt,
     * "E"/"F" is Xzt, "G" (except genre 18, 80, 81 and 95) or genre 94 is Jdt, and "L"/"S", "G"
     * with one of those genres, or genre 18 is Tkt. Change both places
     * together. typeListPosition and parentVpIndex must already describe the current page.
     */
    private fun toolPauseAudio() {
        // Does nothing when the paper is null. The branches are checked in order, so a typeNo of
        // "x" wins over genre 94. Types not listed, such as "A", "D", "P" or "U", and "H" with any
        // genre other than 78, pause nothing.
        paperPracticeInfor?.let<PaperPracticeInfor, Unit> {
            val typeNo = it.typeList[typeListPosition].typeNo
            val genreID = it.typeList[typeListPosition].genreID
            if (typeNo == "x") {
                (fragmentList[parentVpIndex] as NewPracticeFragmentPpt).pauseAudio()
            } else if (typeNo == "E" || typeNo == "F") {
                (fragmentList[parentVpIndex] as NewPracticeFragmentXzt).apply {
                    pauseAudio()
                    pauseChildAudio()
                }
            } else if ((typeNo == "G" && genreID != 18 && genreID != 80 && genreID != 81 && genreID != 95) || genreID == 94) {
                (fragmentList[parentVpIndex] as NewPracticeFragmentJdt).pauseAudio()
            } else if (typeNo == "L" || typeNo == "S" || typeNo == "G" || genreID == 18) {
                (fragmentList[parentVpIndex] as NewPracticeFragmentTkt).pauseAudio()
            } else if (typeNo == "f") {
                (fragmentList[parentVpIndex] as PracticeFragmentZw).apply {
                    pauseAudio()
                    audioTrackerStop()
                }
            } else if (typeNo == "H") {
                if (genreID == 78) {
                    (fragmentList[parentVpIndex] as PracticeFragmentFhxz).apply {
                        pauseAudio()
                        audioTrackerStop()
                    }
                }
            }
        }
    }

    /**
     * Back first closes the handwriting input panel if it is showing, and otherwise opens the back
     * dialog. super is never called, so Back alone never closes the activity.
     */
    override fun onBackPressed() {
        if (LlPracticeWriteInputView.visibility == View.VISIBLE) {
            WriteInputViewHelp.viewBottomOut(this, LlPracticeSubQuesView, LlPracticeWriteInputView)
        } else {
            showBackDialog()
        }
    }

    /**
     * The only branch point between the two flows, decided by doModel.
     */
    fun saveOrSubmit() {
        if (doModel == 0) {
            doSave()
        } else {
            doSubmit()
        }
    }

    /**
     * Shows the submit loader and uploads local images. When the upload is done it charges the
     * current page's time before building the full request, so the submitted durations include the
     * time up to the submit.
     */
    fun doSubmit() {
        startLoad("正在提交...")
        submitGctImageObject(object : OnSaveGctImageListener {
            override fun saveGctImageSuccess() {
                setQuesUseDuration()
                submitPaperStuAnswer(
                    getPaperStuAnswerList(paperPracticeInfor!!, layer, true),
                    DoSubmitSaveGctImageSuccessListener(this@AibkPaperPracticeActivity)
                )
            }
        })
    }

    /**
     * Sends only the questions that were visited. It does not charge time itself, so callers call
     * setQuesUseDuration first. After a foreground save it refreshes the paper list and finishes,
     * setting isExit before finish.
     */
    fun doSave() {
        savePaperStuAnswer(
            isAnsy,
            getPaperStuAnswerList(paperPracticeInfor!!, layer, false),
            object : OnSaveListener {
                override fun saveSuccess() {
                    isBackgroundSave = false
                    if (!isAnsy) {
                        updateOsPaperList()
                        isExit = true
                        this@AibkPaperPracticeActivity.finish()
                    }
                }
            })
    }

    /**
     * Called when image upload is done, or at once when there is nothing to upload. The save or
     * submit request is built inside this callback.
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

    companion object {
        /**
         * Puts every extra that initData reads. The paper itself is not in the intent, so
         * JumpActivityHelp.paperPracticeInfor must be set before this call.
         */
        fun launch(
            activity: Activity,
            layer: Int,
            setId: String,
            paperId: String,
            paperName: String,
            setName: String,
            isOneOnOne: Boolean
        ) {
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
