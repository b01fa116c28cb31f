/*
 * Shows two spoken-answer slots (ask 0 and ask 1 of item 0) for one sub-question and lets the
 * student play, re-record and edit each one. Each slot pairs one KAudioTracker with one RecordZW.
 * On init, the pipe-separated audioPath is split, and each of its first two names is downloaded on
 * a background thread and handed to its tracker. A finished recording appends the recognised text
 * to the slot's stuAudioAnswer and merges earlier audio with the new take into a fresh wav. The
 * new server path is then stored and handler is signalled to upload it. setClickListener must be
 * called before any recording or text edit finishes, because answerListener is dereferenced with
 * !!.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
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
import com.zenreren.aikfc.testreview.quesSame.AibkQuesSameActivity

import java.io.File

/**
 * activity_2 must really be an AibkQuesSameActivity, because handler casts it to show and hide
 * loading. index_A and index_B pick the question and child whose item 0 carries both asks.
 */
class SameChildFragmentDhxxAudio(
        val activity_2: AppCompatActivity,
        val sameQuesDetail: SameQuesDetail,
        val index_A: Int,
        val index_B: Int
) : ABaseFragment(), View.OnClickListener {
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_dhxx_practice_audio
    }

    /**
     * One tracker per slot; each tracker's playStart pauses the other, so only one slot plays at a
     * time.
     */
    private var audioTracker1 = KAudioTracker()
    private var audioTracker2 = KAudioTracker()
    /**
     * Both values are copied from UserInfoBean in initView. serverWithBucket prefixes names for
     * download, and sysOBSRelativePath prefixes the upload path.
     */
    private var serverWithBucket = ""
    private var sysOBSRelativePath = ""
    /**
     * Kept so showWordAudioInputView and the record callbacks can reach the fragment's views
     * later; it stays null until initView runs.
     */
    private var rootView: View? = null
    override fun initView(view: View) {
        this.rootView = view

        serverWithBucket = UserInfoBean.serverWithBucket_CNT
        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_CNT

        view.findViewById<TextView>(R.id.TvWordAudioInput1).setOnClickListener(this)
        view.findViewById<BamButton>(R.id.BtnClear1).setOnClickListener(this)
        view.findViewById<TextView>(R.id.TvWordAudioInput2).setOnClickListener(this)
        view.findViewById<BamButton>(R.id.BtnClear2).setOnClickListener(this)

        // Each track is created here before any listener is attached or start is called.
        audioTracker1.createAudioTrack()
        audioTracker2.createAudioTrack()
        // The toast is wrapped in runOnUiThread, so it is shown on the main thread whatever thread
        // the tracker calls from. It reports "no audio" when no file path has been set yet.
        audioTracker1.setPlayListener(object : KAudioTracker.PlayListener {
            override fun playPrepare() {
                activity_2.runOnUiThread {
                    if (audioTracker1.getmFilePath().isNullOrEmpty()) {
                        MyToast.showToast("暂无音频")
                    } else {
                        MyToast.showToast("音频正在加载...")
                    }
                }
            }

            override fun playStart() {
                audioTracker2.pause()
            }

            override fun playFinish() {

            }
        })
        audioTracker2.setPlayListener(object : KAudioTracker.PlayListener {
            override fun playPrepare() {
                activity_2.runOnUiThread {
                    if (audioTracker2.getmFilePath().isNullOrEmpty()) {
                        MyToast.showToast("暂无音频")
                    } else {
                        MyToast.showToast("音频正在加载...")
                    }
                }
            }

            override fun playStart() {
                audioTracker1.pause()
            }

            override fun playFinish() {

            }
        })
        // Item 0's audioPath holds both slots' file names joined by "|". For example,
        // "a/x.wav|a/y.wav" gives slot 1 "a/x.wav" and slot 2 "a/y.wav". A null path is treated as
        // empty.
        val stuAudioPath = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath ?: ""
        var fileName1: String
        var fileName2:String


        // With no path, both speaker icons are grey. Otherwise only non-empty parts switch to the
        // active icon, so "|a/y.wav" leaves icon 1 unchanged.
        if (stuAudioPath.isEmpty()) {
            view.findViewById<ImageView>(R.id.IvStuAudio1).setImageResource(R.mipmap.aibk_icon_laba_gray)
            view.findViewById<ImageView>(R.id.IvStuAudio2).setImageResource(R.mipmap.aibk_icon_laba_gray)
        } else {
            stuAudioPath.split("|").forEachIndexed { index, audioName ->
                if (index == 0 && audioName.isNotEmpty()) {
                    //有音频
                    view.findViewById<ImageView>(R.id.IvStuAudio1).setImageResource(R.mipmap.aibk_icon_laba_0)
                }
                if (index == 1 && audioName.isNotEmpty()) {
                    view.findViewById<ImageView>(R.id.IvStuAudio2).setImageResource(R.mipmap.aibk_icon_laba_0)
                }

            }

        }

        // Clicking an icon binds the tracker to that icon and starts it; the playPrepare callback
        // above reports whether a path is set.
        view.findViewById<ImageView>(R.id.IvStuAudio1).setOnClickListener {
            audioTracker1.setImageView(this.view?.findViewById(R.id.IvStuAudio1))
            audioTracker1.start()
        }
        view.findViewById<ImageView>(R.id.IvStuAudio2).setOnClickListener {
            audioTracker2.setImageView(this.view?.findViewById(R.id.IvStuAudio2))
            audioTracker2.start()
        }


        // A single list is shared by both record callbacks; each callback clears it before and
        // after building a merge.
        audioList = arrayListOf()
        val recordZW1 = RecordZW(activity_2)
        val recordZW2 = RecordZW(activity_2)

        // getOrElse(1) gives slot 2 an empty name when the path holds only one entry.
        if (stuAudioPath.isNotEmpty()) {
            fileName1 = stuAudioPath.split("|")[0]
            fileName2 = stuAudioPath.split("|").getOrElse(1) { "" }
        } else {
            fileName1 = ""
            fileName2 = ""
        }
        //下载音频
        Thread {
            try {
                if (fileName1.isNotEmpty()) {
                    val objectName = serverWithBucket + fileName1
                    // The local name is whatever follows the last "/". For example,
                    // "bucket/audio/7/x.wav" becomes "x.wav".
                    val bamFileName = objectName.substring(objectName.lastIndexOf("/") + 1)  //下载到本地的文件名
                    recordZW1.downLoadAudio(objectName, bamFileName)
                    // The callback is registered after downLoadAudio returns, and the tracker gets
                    // the local path that RecordZW passes back.
                    recordZW1.setCallBackRecordListener { audioPath ->
                        audioTracker1.setMFilePath(audioPath)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        //下载音频
        Thread {
            try {
                if (fileName2.isNotEmpty()) {
                    val objectName = serverWithBucket + fileName2
                    val bamFileName = objectName.substring(objectName.lastIndexOf("/") + 1)  //下载到本地的文件名
                    recordZW2.downLoadAudio(objectName, bamFileName)
                    recordZW2.setCallBackRecordListener { audioPath ->
                        audioTracker2.setMFilePath(audioPath)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

        //开始或停止录音
        view.findViewById<Button>(R.id.BtnRecord1).isEnabled = true
        // Both live record buttons are shown and enabled, and their grey counterparts are hidden.
        view.findViewById<Button>(R.id.BtnRecord1).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.BtnRecordGray1).visibility = View.GONE
        view.findViewById<Button>(R.id.BtnRecord2).isEnabled = true
        view.findViewById<Button>(R.id.BtnRecord2).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.BtnRecordGray2).visibility = View.GONE
        // Binds the slot's record button to its recorder.
        recordZW1.setRecord(view.findViewById(R.id.BtnRecord1))
        recordZW1.setCallBackRecordListener(object : RecordZW.OnCallBackRecordListener {
            // Pauses both trackers so playback does not overlap the recording.
            override fun stopAudio() {
                audioTracker1.pause()
                audioTracker2.pause()
            }

            // The recognised text is appended to any existing answer rather than replacing it. The
            // audio is rebuilt as old audio plus the new take: the earlier file comes first and
            // recordPath last.
            override fun showRecordResult(recordResult: String?, recordPath: String?) {
                var newResult = ZenrerenUtils.captureString(recordResult)
                if (!sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAudioAnswer.isNullOrEmpty()) {
                    newResult = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAudioAnswer + newResult
                }
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAudioAnswer = newResult
                showWordAudioInputView(0)

                audioList!!.clear()
                // Prefers the file the tracker currently plays (a downloaded or earlier merged
                // file). If that file is missing, it falls back to the local copy of audioPath
                // part 0 under record/.
                val prevPath = audioTracker1.getmFilePath()
                // This reads the item's audioPath, not the ask's stuAudioPath, so the fallback is
                // always the originally downloaded file.
                val str = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath.split("|")[0]
                if (!prevPath.isNullOrEmpty() && File(prevPath).exists()) {
                    audioList!!.add(File(prevPath))
                } else if (str.length > 0) {
                    val downLoadFile2 = str.substring(str.lastIndexOf("/") + 1)
                    val stuAudioPath2 = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/" + downLoadFile2
                    if (File(stuAudioPath2).exists()) {
                        audioList!!.add(File(stuAudioPath2))
                    }
                }

                audioList!!.add(File(recordPath))
                // Each merge gets a new name, userID_millis.wav, so earlier merged files are never
                // overwritten.
                val mergeName = "${UserInfoBean.userID}_${System.currentTimeMillis()}.wav"
                val fileDir = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/"
                val file = File(fileDir)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val destFile =""+ fileDir + mergeName
                var destDir = File(destFile)
                try {
                    // The completion block stores the server-relative path and sends message 0, so
                    // handler uploads the file from the thread it was created on. If mergeWav
                    // throws, a toast says the recording was too short.
                    WavMergeUtil.mergeWav(audioList, destDir) {
                        //上传音频
                        Thread {
                            try {
                                //上传音频
                                val result = "$sysOBSRelativePath/audio/${UserInfoBean.schoolID}/$mergeName"
                                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAudioPath = result
                                handler.sendEmptyMessage(0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.start()
                    }
                }catch (e:Exception){
                    ToastUtils.showShort("录音时间太短啦")
                }

                audioList!!.clear()

                // This name equals mergeName, so stuAudioPath2 is the same as destFile. The
                // tracker now plays the merged file, and the next recording merges onto it.
                val fileName2 = destFile.substring(destFile.lastIndexOf("/") + 1)
                val stuAudioPath2 = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/" + fileName2
                audioTracker1.setMFilePath(stuAudioPath2)
                audioTracker1.setImageView(rootView!!.findViewById(R.id.IvStuAudio1))
                // Tells the host that the answer changed; this throws if setClickListener was
                // never called.
                answerListener!!.changeAnswerState()
            }

        })
        recordZW2.setRecord(view.findViewById(R.id.BtnRecord2))
        recordZW2.setCallBackRecordListener(object : RecordZW.OnCallBackRecordListener {
            override fun stopAudio() {
                audioTracker1.pause()
                audioTracker2.pause()
            }

            // Mirrors slot 1 for ask 1: it uses audioPath part 1, tracker 2 and message 1.
            override fun showRecordResult(recordResult: String?, recordPath: String?) {
                var newResult = ZenrerenUtils.captureString(recordResult)
                if (!sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAudioAnswer.isNullOrEmpty()) {
                    newResult = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAudioAnswer + newResult
                }
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAudioAnswer = newResult
                showWordAudioInputView(1)

                audioList!!.clear()
                val prevPath = audioTracker2.getmFilePath()
                // Safe calls and getOrNull(1) give "" when the path is null or has no second part,
                // so no fallback file is added.
                val str = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath?.split("|")?.getOrNull(1) ?: ""
                if (!prevPath.isNullOrEmpty() && File(prevPath).exists()) {
                    audioList!!.add(File(prevPath))
                } else if (str.length > 0) {
                    val downLoadFile2 = str.substring(str.lastIndexOf("/") + 1)
                    val stuAudioPath2 = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/" + downLoadFile2
                    if (File(stuAudioPath2).exists()) {
                        audioList!!.add(File(stuAudioPath2))
                    }
                }

                audioList!!.add(File(recordPath))
                val mergeName = "${UserInfoBean.userID}_${System.currentTimeMillis()}.wav"
                val fileDir = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/"
                val file = File(fileDir)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val destFile = fileDir + mergeName
                var destDir = File(destFile)
                try {
                WavMergeUtil.mergeWav(audioList, destDir) {
                    //上传音频
                    Thread {
                        try {
                            //上传音频
                            val result = "$sysOBSRelativePath/audio/${UserInfoBean.schoolID}/$mergeName"
                            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAudioPath = result
                            handler.sendEmptyMessage(1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }.start()
                }
                }catch (e:Exception){
                    ToastUtils.showShort("录音时间太短啦")
                }
                audioList!!.clear()

                val fileName2 = destFile.substring(destFile.lastIndexOf("/") + 1)
                val stuAudioPath2 = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/" + fileName2
                audioTracker2.setMFilePath(stuAudioPath2)
                audioTracker2.setImageView(rootView!!.findViewById(R.id.IvStuAudio2))
                answerListener!!.changeAnswerState()
            }

        })
        // Fills both slots from the current data once the listeners are in place.
        showWordAudioInputView(0)
        showWordAudioInputView(1)
    }

    /**
     * Built when the fragment is constructed, so it posts to that thread's Looper. The what value
     * selects the slot (0 or 1) whose freshly stored stuAudioPath is uploaded. The host shows
     * loading first, and loading stops on success and on failure.
     */
    private val handler = Handler(Handler.Callback {

        when (it.what) {
            0 -> {
                val stuAudioPath = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAudioPath
                (activity_2 as AibkQuesSameActivity).startLoad()
                aibkAudioHwOBS.upLoadAudio(activity_2, stuAudioPath, object : aibkAudioHwOBS.OnUpLoadListener {
                    override fun upLoadSuccess() {
                        (activity_2 as AibkQuesSameActivity).stopLoad()
                    }

                    override fun upLoadFaile() {
                        (activity_2 as AibkQuesSameActivity).stopLoad()
                    }

                }, ComeFromType.OS)
            }
            1 -> {
                val stuAudioPath = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAudioPath
                (activity_2 as AibkQuesSameActivity).startLoad()
                aibkAudioHwOBS.upLoadAudio(activity_2, stuAudioPath, object : aibkAudioHwOBS.OnUpLoadListener {
                    override fun upLoadSuccess() {
                        (activity_2 as AibkQuesSameActivity).stopLoad()
                    }

                    override fun upLoadFaile() {
                        (activity_2 as AibkQuesSameActivity).stopLoad()
                    }

                }, ComeFromType.OS)
            }
        }
        // Returning false lets Handler.handleMessage run as well; it is not overridden here.
        return@Callback false
    })

    /**
     * The text views open the write panel for their slot. The clear buttons empty the slot's
     * answer and refresh its view, without notifying answerListener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordAudioInput1 -> {
                showWriteViewDialog(0)
            }
            R.id.BtnClear1 -> {
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAudioAnswer = ""
                showWordAudioInputView(0)
            }
            R.id.TvWordAudioInput2 -> {
                showWriteViewDialog(1)
            }
            R.id.BtnClear2 -> {
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAudioAnswer = ""
                showWordAudioInputView(1)
            }
            else -> {
            }
        }
    }

    /**
     * Set only through setClickListener. Every use dereferences it with !!.
     */
    private var answerListener: OnAnswerListener? = null

    interface OnAnswerListener {
        fun changeAnswerState()
    }

    /**
     * Uses views owned by the activity, not the fragment. Each "—" becomes "_", then each run of
     * 22 underscores collapses to one. So 22 dashes become "_", and 44 become "__".
     */
    private fun showWriteViewDialog(itemPosition: Int) {
        val childAsk = sameQuesDetail[index_A].tkModel.childList[index_B].childAsk
        val quesFirst = childAsk.replace("—".toRegex(), "_").replace("______________________".toRegex(), "_")
        val ask = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[itemPosition].ask
        val stuAudioAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[itemPosition].stuAudioAnswer ?: ""

        KeyboardUseHelp.openKeyboard(activity_2.findViewById(R.id.EdtWriteInputAnswer))

        WriteInputViewHelp.showAskView(activity_2, quesFirst)
        WriteInputViewHelp.showChildAskView(activity_2, ask)
        WriteInputViewHelp.showStuAnswerView(activity_2, stuAudioAnswer)
        WriteInputViewHelp.viewBottomIn(activity_2, activity_2.findViewById(R.id.LlSameSubQuesView), activity_2.findViewById(R.id.LlSameWriteInputView))

        // The finish handler is reassigned on every open, so it writes to the slot most recently
        // opened. The trimmed text replaces the answer entirely, unlike recording, which appends.
        activity_2.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            //隐藏键盘
            KeyboardUseHelp.closeKeyboard(activity_2)
            val stuZWAnswer = activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[itemPosition].stuAudioAnswer = stuZWAnswer
            answerListener!!.changeAnswerState()
            showWordAudioInputView(itemPosition)
            WriteInputViewHelp.viewBottomOut(activity_2, activity_2.findViewById(R.id.LlSameSubQuesView), activity_2.findViewById(R.id.LlSameWriteInputView))
        }
        // Tapping the answer area reopens the keyboard if it was dismissed.
        activity_2.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            KeyboardUseHelp.openKeyboard(activity_2.findViewById(R.id.EdtWriteInputAnswer))
        }
    }

    /**
     * 显示作文题目内容
     * @param itemPosition Int
     */
    fun showWordAudioInputView(itemPosition: Int) {
        // Requires rootView and itemAskList entries 0 and 1. Positions other than 0 and 1 still
        // read the list but change no view.
        val wordAudioInput = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[itemPosition]
        when (itemPosition) {
            0 -> {
                if (wordAudioInput.stuAudioAnswer.isNullOrEmpty()) {
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput1).visibility = View.GONE
                } else {
                    // The count is getKeyCount on the trimmed answer with a space key, plus one.
                    // It is shown through an HTML-formatted string resource, and the count view is
                    // hidden when the answer is empty.
                    val count = ZenrerenMethod.getKeyCount(wordAudioInput.stuAudioAnswer.trim(), " ") + 1
                    val word_count_str = activity_2.resources.getString(R.string.aibk_zw_word_count_blue, count)
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput1).text = Html.fromHtml(word_count_str)
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput1).visibility = View.VISIBLE
                }
                // askTip fills the number label, ask the paragraph, and the raw answer the
                // tappable input text.
                rootView!!.findViewById<TextView>(R.id.tv_audio_num1).text = wordAudioInput.askTip
                rootView!!.findViewById<TextView>(R.id.tv_audio_paragraph1).text = wordAudioInput.ask
                rootView!!.findViewById<TextView>(R.id.TvWordAudioInput1).text = wordAudioInput.stuAudioAnswer
            }
            1 -> {
                if (wordAudioInput.stuAudioAnswer.isNullOrEmpty()) {
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput2).visibility = View.GONE
                } else {
                    val count = ZenrerenMethod.getKeyCount(wordAudioInput.stuAudioAnswer.trim(), " ") + 1
                    val word_count_str = activity_2.resources.getString(R.string.aibk_zw_word_count_blue, count)
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput2).text = Html.fromHtml(word_count_str)
                    rootView!!.findViewById<TextView>(R.id.TvWordCountAudioInput2).visibility = View.VISIBLE
                }
                rootView!!.findViewById<TextView>(R.id.tv_audio_num2).text = wordAudioInput.askTip
                rootView!!.findViewById<TextView>(R.id.tv_audio_paragraph2).text = wordAudioInput.ask
                rootView!!.findViewById<TextView>(R.id.TvWordAudioInput2).text = wordAudioInput.stuAudioAnswer
            }
            else -> {
            }
        }
    }

    /**
     * A null listener is accepted here but would throw later at the !! uses.
     */
    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    /**
     * Lets the host stop both slots at once.
     */
    fun pauseAudio() {
        audioTracker1.pause()
        audioTracker2.pause()
    }

    /**
     * Null until initView assigns it, so the record callbacks rely on initView having run.
     */
    private var audioList: ArrayList<File>? = null
}
