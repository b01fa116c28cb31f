/*
 * Shows one practice item with two spoken-answer slots, each pairing a playable audio clip with a
 * text answer that speech recognition fills and the student can edit or clear. On setup, the
 * item's audioPath is split into its "first|second" segments and each slot's earlier clip is
 * downloaded for its own KAudioTracker; the record buttons are enabled unless the paper state is
 * 5. Each finished recording appends its recognized text to the slot's stuAudioAnswer. It then
 * merges the earlier local clip with the new take into one WAV, stores the upload path on the ask
 * and posts a message to the handler, which uploads the file while the host activity shows
 * loading. All reads and writes go through PracticeInforIndexHelp.getChildListBean on the shared
 * paperPracticeInfor, and the host learns of answer changes through OnAnswerListener, which
 * setClickListener must register first.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.utils.WavMergeUtil
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.base.widget.NullMenuEditText
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkAudioHwOBS
import com.zenreren.aikfc.testreview.aibkTools.RecordZW
import com.zenreren.aikfc.testreview.paperPractice.AibkPaperPracticeActivity
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

import java.io.File

/**
 * Fragment built directly with its host activity and the three indexes that locate its child bean.
 * Every access resolves the bean again through getChildListBean rather than caching it, so edits
 * land in the paperPracticeInfor object passed in. The handler casts activity to
 * AibkPaperPracticeActivity, so the host must be that type.
 */
class PracticeChildFragmentDhxxAudio(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int
) :
    ABaseFragment(), View.OnClickListener {

    /**
     * Player for slot 0; its listener pauses audioTracker2 on playStart, so starting one slot
     * stops the other.
     */
    private val audioTracker1 = KAudioTracker()
    /**
     * Player for slot 1, paired with audioTracker1 in the same way.
     */
    private val audioTracker2 = KAudioTracker()
    private var rootView: View? = null
    /**
     * Set through setClickListener and dereferenced with !!, so it must be set before a recording
     * finishes or the write panel's finish button is tapped.
     */
    private var answerListener: OnAnswerListener? = null
    /**
     * Reused input list for WavMergeUtil.mergeWav: it is cleared before each merge is assembled
     * and again after, and holds at most the earlier clip and the new take.
     */
    private var audioList: ArrayList<File>? = null
    /**
     * Prefix put before an audioPath segment to form a download address; chosen in initView by
     * paperPracticeInfor.isOneOnOne and empty before then.
     */
    private var serverWithBucket: String = ""//服务器地址
    /**
     * Prefix of the upload path stored in stuAudioPath after a merge; chosen the same way as
     * serverWithBucket.
     */
    private var sysOBSRelativePath: String = ""//上传OBS相对路径

    interface OnAnswerListener {
        /**
         * Called after a recording result or a write-panel edit changes a slot's answer, so the
         * host can refresh the answer-card state.
         */
        fun changeAnswerState()
    }

    override fun createLayout(): Int = R.layout.aibk_fragment_child_dhxx_practice_audio

    /**
     * Must run before anything else touches the views, since rootView is set here and every other
     * method reads it with !!.
     */
    override fun initView(view: View) {
        rootView = view
        serverWithBucket = if (paperPracticeInfor.isOneOnOne) {
            UserInfoBean.serverWithBucket_1v1
        } else {
            UserInfoBean.serverWithBucket
        }
        sysOBSRelativePath = if (paperPracticeInfor.isOneOnOne) {
            UserInfoBean.sysOBSRelativePath_1v1
        } else {
            UserInfoBean.sysOBSRelativePath
        }
        // Tapping an answer text opens the write panel and the clear buttons empty the answer;
        // onClick ignores both while state is 5.
        rootView!!.findViewById<TextView>(R.id.TvWordAudioInput1).setOnClickListener(this)
        rootView!!.findViewById<BamButton>(R.id.BtnClear1).setOnClickListener(this)
        rootView!!.findViewById<TextView>(R.id.TvWordAudioInput2).setOnClickListener(this)
        rootView!!.findViewById<BamButton>(R.id.BtnClear2).setOnClickListener(this)

        //录音测评
        audioTracker1.createAudioTrack()
        audioTracker2.createAudioTrack()
        // playPrepare shows its toast through runOnUiThread, so it appears on the main thread
        // whatever thread the tracker calls from. An empty file path means no download or
        // recording has set one yet (no-audio toast); otherwise the clip is still loading.
        audioTracker1.setPlayListener(object : KAudioTracker.PlayListener {
            override fun playStart() {
                audioTracker2.pause()
            }

            override fun playPrepare() {
                activity.runOnUiThread {
                    if (audioTracker1.getmFilePath().isEmpty()) {
                        MyToast.showToast("暂无音频")
                    } else {
                        MyToast.showToast("音频正在加载...")
                    }
                }
            }

            override fun playFinish() {
            }
        })
        // Mirror of slot 0's listener: starting slot 1 pauses slot 0.
        audioTracker2.setPlayListener(object : KAudioTracker.PlayListener {
            override fun playStart() {
                audioTracker1.pause()
            }

            override fun playPrepare() {
                activity.runOnUiThread {
                    if (audioTracker2.getmFilePath().isEmpty()) {
                        MyToast.showToast("暂无音频")
                    } else {
                        MyToast.showToast("音频正在加载...")
                    }
                }
            }

            override fun playFinish() {
            }

        })
        //加载原音频连接
        var path = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        ).itemList[0].audioPath ?: ""
        // path is the item's audioPath, one segment per slot joined by "|", e.g.
        // "a/x.wav|b/y.wav"; a null audioPath becomes "" and greys both speaker icons.
        if (path.isEmpty()) {
            rootView!!.findViewById<ImageView>(R.id.IvStuAudio1)
                .setImageResource(R.mipmap.aibk_icon_laba_gray)
            rootView!!.findViewById<ImageView>(R.id.IvStuAudio2)
                .setImageResource(R.mipmap.aibk_icon_laba_gray)
        } else {
            // Only segments 0 and 1 are looked at. A non-empty segment other than the literal
            // "null" switches that slot's icon to laba_0, while empty or "null" segments leave the
            // icon as the layout set it. return@forEachIndexed only skips to the next segment.
            path.split("|")
                .forEachIndexed { index, s ->
                    if (index == 0) {
                        if (s.isNotEmpty()) {
                            if (s == "null") {
                                return@forEachIndexed
                            }
                            rootView!!.findViewById<ImageView>(R.id.IvStuAudio1)
                                .setImageResource(R.mipmap.aibk_icon_laba_0)
                        }
                    }
                    if (index == 1) {
                        if (s.isNotEmpty()) {
                            if (s == "null") {
                                return@forEachIndexed
                            }
                            rootView!!.findViewById<ImageView>(R.id.IvStuAudio2)
                                .setImageResource(R.mipmap.aibk_icon_laba_0)
                        }
                    }
                }
        }
        // The image view is looked up at tap time through getView(), which is null once the
        // fragment's view is gone. It is handed to the tracker before start().
        rootView!!.findViewById<ImageView>(R.id.IvStuAudio1).setOnClickListener {
            audioTracker1.setImageView(
                getView()?.findViewById<ImageView>(R.id.IvStuAudio1)
            )
            audioTracker1.start()
        }
        rootView!!.findViewById<ImageView>(R.id.IvStuAudio2).setOnClickListener {
            audioTracker2.setImageView(
                getView()?.findViewById<ImageView>(
                    R.id.IvStuAudio2
                )
            )
            audioTracker2.start()
        }
        // A fresh list on each initView, so a rebuilt view never sees merge inputs from before.
        audioList = ArrayList()
        // One recorder per slot; each first serves the download below and is then bound to its
        // record button.
        val recordZW1 = RecordZW(activity)
        val recordZW2 = RecordZW(activity)
        var path_1 = ""
        var path_2 = ""
        // Splits the same path again for the downloads. "a/x.wav|b/y.wav" gives path_1 "a/x.wav"
        // and path_2 "b/y.wav", while "a/x.wav" alone gives path_2 "" through getOrElse, so slot 1
        // downloads nothing.
        if (path.isNotEmpty()) {
            path_1 = path.split("|")[0]
            path_2 = path.split("|").getOrElse(1) { "" }
        }
        // Each slot downloads on its own worker thread. Any exception is printed and dropped, so
        // that tracker keeps an empty path and playPrepare shows the no-audio toast until a
        // recording sets one.
        Thread {
            try {
                if (path_1.isNotEmpty()) {
                    val stuAudio = serverWithBucket + path_1
                    // The local name is the text after the last "/": a segment "audio/7/k.wav"
                    // gives "k.wav", and with no "/" lastIndexOf is -1, so the whole string is
                    // used. showRecordResult uses the same rule when it looks for this copy under
                    // /record/.
                    val audioName = stuAudio.substring(stuAudio.lastIndexOf("/") + 1)
                    recordZW1.downLoadAudio(stuAudio, audioName)
                    recordZW1.setCallBackRecordListener { audioNewPath ->
                        audioTracker1.setMFilePath(audioNewPath)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        // Same download for slot 1, feeding audioTracker2 from path_2.
        Thread {
            try {
                if (path_2.isNotEmpty()) {
                    val stuAudio = serverWithBucket + path_2
                    val audioName = stuAudio.substring(stuAudio.lastIndexOf("/") + 1)
                    recordZW2.downLoadAudio(stuAudio, audioName)
                    recordZW2.setCallBackRecordListener { audioNewPath ->
                        audioTracker2.setMFilePath(audioNewPath)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        // State 5 replaces both record buttons with their grey copies and disables them; onClick
        // also ignores edit and clear taps in that state. Any other state shows the live buttons.
        if (paperPracticeInfor.state == 5) {
            rootView!!.findViewById<Button>(R.id.BtnRecord1).isEnabled = false
            rootView!!.findViewById<Button>(R.id.BtnRecord1).visibility = View.GONE
            rootView!!.findViewById<Button>(R.id.BtnRecordGray1).visibility = View.VISIBLE
            rootView!!.findViewById<Button>(R.id.BtnRecord2).isEnabled = false
            rootView!!.findViewById<Button>(R.id.BtnRecord2).visibility = View.GONE
            rootView!!.findViewById<Button>(R.id.BtnRecordGray2).visibility = View.VISIBLE
        } else {
            rootView!!.findViewById<Button>(R.id.BtnRecord1).isEnabled = true
            rootView!!.findViewById<Button>(R.id.BtnRecord1).visibility = View.VISIBLE
            rootView!!.findViewById<Button>(R.id.BtnRecordGray1).visibility = View.GONE
            rootView!!.findViewById<Button>(R.id.BtnRecord2).isEnabled = true
            rootView!!.findViewById<Button>(R.id.BtnRecord2).visibility = View.VISIBLE
            rootView!!.findViewById<Button>(R.id.BtnRecordGray2).visibility = View.GONE
        }
        // Binding the button gives recording control to RecordZW; its callbacks below pause both
        // players in stopAudio and process each finished take.
        recordZW1.setRecord(rootView!!.findViewById<Button>(R.id.BtnRecord1))
        recordZW1.setCallBackRecordListener(object : RecordZW.OnCallBackRecordListener {
            override fun stopAudio() {
                audioTracker1.pause()
                audioTracker2.pause()
            }

            override fun showRecordResult(result: String, recordPath: String) {
                var str = ZenrerenUtils.captureString(result)

                if (!PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList[0]
                        .itemAskList[0].stuAudioAnswer.isNullOrEmpty()
                ) {
                    str =
                        PracticeInforIndexHelp.getChildListBean(
                            paperPracticeInfor,
                            index_A,
                            index_B,
                            index_C
                        )
                            .itemList[0]
                            .itemAskList[0].stuAudioAnswer + str
                }
                PracticeInforIndexHelp.getChildListBean(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    index_C
                )
                    .itemList[0]
                    .itemAskList[0].stuAudioAnswer = str
                // The answer text and word count refresh before the audio merge starts.
                showWordAudioInputView(0)
                //          -------上传录音处理--------
                audioList!!.clear()
                // The earlier audio for slot 0 is the first audioPath segment. If its copy
                // exists under /record/ (downloaded, or merged by an earlier take), it is merged
                // first, so the new take is added after it.
                val audio_1 =
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    )
                        .itemList[0].audioPath.orEmpty().split("|")[0]
                // Only an existing local copy is merged; if the earlier clip was never downloaded
                // or merged, the output holds just the new take.
                if (audio_1.isNotEmpty()) {
                    val audioName_1 = audio_1.substring(audio_1.lastIndexOf("/") + 1)
                    var audio_path_1 = activity.getExternalFilesDir("")!!.absolutePath + "/record/"
                    audio_path_1 += audioName_1
                    val file1 = File(audio_path_1)
                    if (file1.exists()) {
                        audioList!!.add(file1)
                    }
                }
                // The new take is always added last, so the merged file plays the earlier audio
                // first.
                audioList!!.add(File(recordPath))
                // Output is named "<userID>_<millis>.wav" in the record directory, which is
                // created when missing.
                val fileName = UserInfoBean.userID + "_" + System.currentTimeMillis() + ".wav"
                var _filePath = activity.getExternalFilesDir("")!!.absolutePath + "/record/"
                val file = File(_filePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                _filePath += fileName
                val newFile = File(_filePath)
                try {
                    // When the merge completes, the upload path
                    // "<sysOBSRelativePath>/audio/<schoolID>/<fileName>" is stored on the ask at
                    // once, so changeAnswerState below puts it into audioPath, which the next take
                    // merges after and the paper sends. Message 0 then moves the upload onto the
                    // handler's thread.
                    WavMergeUtil.mergeWav(audioList!!, newFile) {
                        val stuAudio =
                            sysOBSRelativePath + "/audio/" + UserInfoBean.schoolID + "/" + fileName
                        PracticeInforIndexHelp.getChildListBean(
                            paperPracticeInfor,
                            index_A,
                            index_B,
                            index_C
                        )
                            .itemList[0]
                            .itemAskList[0].stuAudioPath = stuAudio
                        Thread {
                            try {
                                handler.sendEmptyMessage(0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.start()
                    }
                } catch (e: Exception) {
                    // An exception from mergeWav is shown as a recording-too-short toast, and the
                    // code below still runs.
                    ToastUtils.showShort("录音时间太短啦")
                }
                // Whether or not the merge threw, slot 0's player is pointed at the output path
                // (the same as _filePath) with its icon, and the host is notified.
                audioList!!.clear()
                val audioName = _filePath.substring(_filePath.lastIndexOf("/") + 1)
                val audio_1_path =
                    activity.getExternalFilesDir("")!!.absolutePath + "/record/" + audioName
                audioTracker1.setMFilePath(audio_1_path)
                audioTracker1.setImageView(rootView!!.findViewById<ImageView>(R.id.IvStuAudio1))
                answerListener!!.changeAnswerState()
            }
        })
        // Slot 1's recorder repeats slot 0's flow against itemAskList[1] and audioPath segment 1.
        recordZW2.setRecord(rootView!!.findViewById<Button>(R.id.BtnRecord2))
        recordZW2.setCallBackRecordListener(object : RecordZW.OnCallBackRecordListener {
            override fun stopAudio() {
                audioTracker1.pause()
                audioTracker2.pause()
            }

            // Slot 1's take is joined to itemAskList[1]'s answer with no separator, as in slot 0.
            override fun showRecordResult(result: String, recordPath: String) {
                var str = ZenrerenUtils.captureString(result)

                if (!PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList[0]
                        .itemAskList[1].stuAudioAnswer.isNullOrEmpty()
                ) {
                    str =
                        PracticeInforIndexHelp.getChildListBean(
                            paperPracticeInfor,
                            index_A,
                            index_B,
                            index_C
                        )
                            .itemList[0]
                            .itemAskList[1].stuAudioAnswer + str
                }
                PracticeInforIndexHelp.getChildListBean(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    index_C
                )
                    .itemList[0]
                    .itemAskList[1].stuAudioAnswer = str
                showWordAudioInputView(1)
                //          -------上传录音处理--------
                audioList!!.clear()
                // Slot 1's earlier clip is audioPath segment 1; a path with no "|" gives "", so
                // only the new take is merged.
                val audio_1 =
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    )
                        .itemList[0].audioPath.orEmpty().split("|").getOrElse(1) { "" }
                if (audio_1.isNotEmpty()) {
                    val audioName_1 = audio_1.substring(audio_1.lastIndexOf("/") + 1)
                    var audio_path_1 = activity.getExternalFilesDir("")!!.absolutePath + "/record/"
                    audio_path_1 += audioName_1
                    val file1 = File(audio_path_1)
                    if (file1.exists()) {
                        audioList!!.add(file1)
                    }
                }
                audioList!!.add(File(recordPath))
                val fileName = UserInfoBean.userID + "_" + System.currentTimeMillis() + ".wav"
                var _filePath = activity.getExternalFilesDir("")!!.absolutePath + "/record/"
                val file = File(_filePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                _filePath += fileName
                val newFile = File(_filePath)
                // As in slot 0, an exception from mergeWav here is reported as a short-recording toast.
                try {
                WavMergeUtil.mergeWav(audioList!!, newFile) {
                    val stuAudio =
                        sysOBSRelativePath + "/audio/" + UserInfoBean.schoolID + "/" + fileName
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    )
                        .itemList[0]
                        .itemAskList[1].stuAudioPath = stuAudio
                    // Message 1 sends this slot's upload to the handler's second branch.
                    Thread {
                        try {
                            handler.sendEmptyMessage(1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }.start()
                }
                } catch (e: Exception) {
                    ToastUtils.showShort("录音时间太短啦")
                }
                // As in slot 0, slot 1's player is repointed and the host notified even when the
                // merge threw.
                audioList!!.clear()
                val audioName = _filePath.substring(_filePath.lastIndexOf("/") + 1)
                val audio_1_path =
                    activity.getExternalFilesDir("")!!.absolutePath + "/record/" + audioName
                audioTracker2.setMFilePath(audio_1_path)
                audioTracker2.setImageView(rootView!!.findViewById<ImageView>(R.id.IvStuAudio2))
                answerListener!!.changeAnswerState()
            }
        })
        // Initial render of both slots' ask text, answer and word count.
        showWordAudioInputView(0)
        showWordAudioInputView(1)
    }

    /**
     * A Handler made without a Looper argument binds to the looper of the thread that constructs
     * the fragment, so uploads start there. Message 0 uploads slot 0's stuAudioPath and message 1
     * uploads slot 1's. Returning false lets Handler.handleMessage receive the message too.
     */
    private val handler = Handler { msg ->
        when (msg.what) {
            0 -> {
                val stuAudio_1 =
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    )
                        .itemList[0]
                        .itemAskList[0].stuAudioPath
                // startLoad shows the host's loading state, and both upload outcomes call
                // stopLoad, so success and failure both end it.
                val parentActivity = activity as AibkPaperPracticeActivity
                parentActivity.startLoad()
                aibkAudioHwOBS.upLoadAudio(
                    activity,
                    stuAudio_1,
                    object : aibkAudioHwOBS.OnUpLoadListener {
                        override fun upLoadSuccess() {
                            parentActivity.stopLoad()
                        }

                        override fun upLoadFaile() {
                            parentActivity.stopLoad()
                        }

                    },
                    if ((activity as AibkPaperPracticeActivity).isOneOnOne) {
                        ComeFromType.OS
                    } else {
                        ComeFromType.HIGH
                    }
                )
            }
            // Same upload for slot 1, reading itemAskList[1].stuAudioPath.
            1 -> {
                val stuAudio_1 =
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    )
                        .itemList[0]
                        .itemAskList[1].stuAudioPath
                val parentActivity = activity as AibkPaperPracticeActivity
                parentActivity.startLoad()
                aibkAudioHwOBS.upLoadAudio(
                    activity,
                    stuAudio_1,
                    object : aibkAudioHwOBS.OnUpLoadListener {
                        override fun upLoadSuccess() {
                            parentActivity.stopLoad()
                        }

                        override fun upLoadFaile() {
                            parentActivity.stopLoad()
                        }

                    },
                    if ((activity as AibkPaperPracticeActivity).isOneOnOne) {
                        ComeFromType.OS
                    } else {
                        ComeFromType.HIGH
                    }
                )
            }
        }
        false
    }

    /**
     * Edit and clear taps do nothing while state is 5, matching the greyed record buttons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordAudioInput1 -> {
                if (paperPracticeInfor.state != 5) {
                    showWriteViewDialog(0)
                }
            }
            // Clearing empties only the answer text; stuAudioPath and the player's file are left
            // as they were.
            R.id.BtnClear1 -> {
                if (paperPracticeInfor.state != 5) {
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    )
                        .itemList[0].itemAskList[0].stuAudioAnswer =
                        ""
                    // 更新界面答案
                    showWordAudioInputView(0)
                }
            }
            R.id.TvWordAudioInput2 -> {
                if (paperPracticeInfor.state != 5) {
                    showWriteViewDialog(1)
                }
            }
            R.id.BtnClear2 -> {
                if (paperPracticeInfor.state != 5) {
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    )
                        .itemList[0].itemAskList[1].stuAudioAnswer =
                        ""
                    // 更新界面答案
                    showWordAudioInputView(1)
                }
            }
        }
    }

    /**
     * Fills the activity's shared write-input panel with the item's ask, this slot's sub-question
     * and its current answer, then slides the panel in over the sub-question view. These views
     * belong to the activity, so they are found through activity rather than rootView.
     */
    private fun showWriteViewDialog(index: Int) {
        // Each "—" becomes "_" first, then a run of 22 underscores collapses to one, so a blank
        // written as 22 dashes shows as a single "_".
        val askTemp = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        ).childAsk
            .replace("—", "_").replace("______________________", "_")
        val titleAsk = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        )
            .itemList[0]
            .itemAskList[index].ask
        // A null answer opens the panel empty.
        val stuVoiceAnswer =PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        )
            .itemList[0]
            .itemAskList[index].stuAudioAnswer?:""
        KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        WriteInputViewHelp.showAskView(activity, askTemp)
        WriteInputViewHelp.showChildAskView(activity, titleAsk)
        WriteInputViewHelp.showStuAnswerView(activity, stuVoiceAnswer)
        WriteInputViewHelp.viewBottomIn(
            activity,
            activity.findViewById<LinearLayout>(R.id.LlPracticeSubQuesView),
            activity.findViewById<RelativeLayout>(R.id.LlPracticeWriteInputView)
        )
        // This listener is replaced each time the panel opens, so it writes to the slot that
        // opened it last. It stores the trimmed text, notifies the host, refreshes the slot and
        // slides the panel out.
        activity.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            KeyboardUseHelp.closeKeyboard(activity)
            val tempAnswer = activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
            PracticeInforIndexHelp.getChildListBean(
                paperPracticeInfor,
                index_A,
                index_B,
                index_C
            )
                .itemList[0]
                .itemAskList[index].stuAudioAnswer = tempAnswer
            // 更新卡片答题状态
            answerListener!!.changeAnswerState()
            // 更新界面答案
            showWordAudioInputView(index)
            WriteInputViewHelp.viewBottomOut(
                activity,
                activity.findViewById<LinearLayout>(R.id.LlPracticeSubQuesView),
                activity.findViewById<RelativeLayout>(R.id.LlPracticeWriteInputView)
            )
        }
        // Tapping the answer area opens the keyboard again.
        activity.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer)
            .setOnClickListener {
                KeyboardUseHelp.openKeyboard(activity.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
            }
    }

    /**
     * Renders one slot from its ask: askTip, ask and the answer text, plus a word count that is
     * hidden when the answer is null or empty. The ask is read before the when, so itemAskList
     * must hold index + 1 entries; indexes other than 0 and 1 change no view.
     */
    fun showWordAudioInputView(index: Int) {
        val childListBeanX = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        )
        val audioQuesBean = childListBeanX
            .itemList[0]
            .itemAskList[index]
        when (index) {
            0 -> {
                // 答案字数统计
                val str = audioQuesBean.stuAudioAnswer
                if (str.isNullOrEmpty()) {
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput1).visibility = View.GONE
                } else {
                    // The count is getKeyCount on the trimmed answer with a space key, plus one;
                    // trimming keeps outer spaces out of it. The number is formatted into
                    // aibk_zw_word_count_blue and rendered as HTML.
                    val wordCount = ZenrerenMethod.getKeyCount(str.trim(), " ") + 1
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput1).text =
                        Html.fromHtml(
                            activity.resources.getString(
                                R.string.aibk_zw_word_count_blue,
                                wordCount
                            )
                        )
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput1).visibility = View.VISIBLE
                }
                //题目内容
                rootView!!.findViewById<TextView>(R.id.tv_audio_num1)
                    .text = audioQuesBean.askTip
                rootView!!.findViewById<TextView>(R.id.tv_audio_paragraph1)
                    .text = audioQuesBean.ask
                //答案内容
                rootView!!.findViewById<TextView>(R.id.TvWordAudioInput1)
                    .text = audioQuesBean.stuAudioAnswer
            }
            1 -> {
                // 答案字数统计
                val str = audioQuesBean.stuAudioAnswer
                if (str.isNullOrEmpty()) {
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput2).visibility = View.GONE
                } else {
                    // Same count for slot 1.
                    val wordCount = ZenrerenMethod.getKeyCount(str.trim(), " ") + 1
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput2).text =
                        Html.fromHtml(
                            activity.resources.getString(
                                R.string.aibk_zw_word_count_blue,
                                wordCount
                            )
                        )
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput2).visibility = View.VISIBLE
                }
                //题目内容
                rootView!!.findViewById<TextView>(R.id.tv_audio_num2)
                    .text = audioQuesBean.askTip
                rootView!!.findViewById<TextView>(R.id.tv_audio_paragraph2)
                    .text = audioQuesBean.ask
                //答案内容
                rootView!!.findViewById<TextView>(R.id.TvWordAudioInput2)
                    .text = audioQuesBean.stuAudioAnswer
            }
        }
    }

    /**
     * Registers the host callback that answerListener holds.
     */
    fun setClickListener(answerListener: OnAnswerListener) {
        this.answerListener = answerListener
    }

    /**
     * Pauses both slots' players together.
     */
    fun pauseAudio() {
        audioTracker1.pause()
        audioTracker2.pause()
    }
}
