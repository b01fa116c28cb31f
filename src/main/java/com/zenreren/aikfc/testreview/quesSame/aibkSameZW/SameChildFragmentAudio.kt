/*
 * A fragment that lets a student answer one sub-question by voice, then view or edit the
 * recognised text. On setup it prepares the shared audio tracker, downloads any earlier answer
 * audio on a background thread, and wires a recorder. Each recording appends its recognised text
 * to the stored answer and merges the new clip after the previous audio into a fresh wav file,
 * which a Handler message then uploads. All answer state is read from and written to
 * sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]. setClickListener must be called
 * before any recording or typed answer finishes, because the listener is dereferenced with !!.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.os.Handler
import android.text.Html
import android.util.Log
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
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.MyToast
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
 * activity_2 must be an AibkQuesSameActivity, since the upload handler casts it. It must also host
 * the write-input views looked up by id in showWriteViewDialog. index_A selects the question and
 * index_B the child whose first item holds the answer.
 */
class SameChildFragmentAudio(
    val activity_2: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int,
    val audioTracker: KAudioTracker,
) :
    ABaseFragment(), View.OnClickListener {
    /**
     * Set only in initView; ShowWordAudioInputView and the record callback read it, so calling
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var RootView: View//initView 传入的根布局
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_audio
    }

    override fun initView(view: View) {
        RootView = view
        RootView.findViewById<TextView>(R.id.TvWordAudioInput).setOnClickListener(this)
        RootView.findViewById<BamButton>(R.id.BtnClear).setOnClickListener(this)

        // The track is created before the listener and click handler, so the first tap on
        // IvStuAudio has a track to start.
        audioTracker.createAudioTrack()
        audioTracker.setPlayListener(object : KAudioTracker.PlayListener {
            override fun playStart() {
            }

            // An empty file path means nothing was downloaded or recorded yet. The toast is posted
            // with runOnUiThread so it is shown on the main thread whatever thread the tracker
            // calls back on.
            override fun playPrepare() {
                activity_2.runOnUiThread {
                    if (audioTracker.getmFilePath().isEmpty()) {
                        MyToast.showToast("暂无音频")
                    } else {
                        MyToast.showToast("音频正在加载...")
                    }
                }
            }

            override fun playFinish() {
            }
        })
        RootView.findViewById<ImageView>(R.id.IvStuAudio).setOnClickListener() {
            audioTracker.start()
        }
        // Reused as the list of wav inputs for each merge in showRecordResult.
        audioList = ArrayList<File>()
        val zw = RecordZW(activity_2)
        // The earlier answer is fetched off the main thread. For a stored path ending in
        // "/a/x.wav", the server prefix is added and "x.wav" becomes the local file name.
        Thread {
            try {//下载已有的作答音频
                var url =
                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath
                // An empty path means there is no earlier answer, so nothing is fetched and the
                // tracker path stays unchanged.
                if (url.isNotEmpty()) {
                    url = UserInfoBean.serverWithBucket + url
                    val fileName = url.substring(url.lastIndexOf("/") + 1)
                    zw.downLoadAudio(url, fileName)
                    zw.setCallBackRecordListener(object :
                        RecordZW.OnCallBackDownLoadListener {
                        override fun dowloadAudioSuccess(audioPath: String?) {
                            Log.e("downLoadUrl", "=======音频下载成功=======")
                            // From here on, tapping IvStuAudio plays the downloaded answer.
                            audioTracker.setMFilePath(audioPath)
                        }
                    })

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        // Recording is enabled by showing the live button and hiding its grey placeholder.
        RootView.findViewById<Button>(R.id.BtnRecord).isEnabled = true
        RootView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
        RootView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE

        zw.setRecord(RootView.findViewById<Button>(R.id.BtnRecord))
        zw.setCallBackRecordListener(object :
            RecordZW.OnCallBackRecordListener {
            override fun stopAudio() {//录音的时候暂停音频播放
                audioTracker.pause()
            }

            // New text is appended with no separator. For example, a stored "Hello." plus a
            // recognised "World" becomes "Hello.World". The audio is merged the same way, with the
            // old clip first and the new one after it.
            override fun showRecordResult(result: String?, recordPath: String?) {
                var finalAnswer = ZenrerenUtils.captureString(result)
                val audioWord: String? =
                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord
                if (!audioWord.isNullOrEmpty()) {
                    finalAnswer = audioWord + finalAnswer
                }
                ShowWordAudioInputView(finalAnswer)
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord =
                    finalAnswer
                // Notifies the listener so the host can mark this sub-question as answered; the
                // listener must already be set.
                answerListener!!.changeAnswerState()//通知改变答题状态


                // The list is emptied first so clips from a previous recording are not merged
                // twice.
                audioList!!.clear()
                var oldUrl =
                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath
                // A null path is normalised to "" on the item too, so the isEmpty check and later
                // reads never see null.
                if (oldUrl == null) {
                    oldUrl = ""
                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath =
                        ""
                }
                if (!oldUrl.isEmpty()) {
                    val oldAudioName = oldUrl.substring(oldUrl.lastIndexOf("/") + 1)
                    // The earlier clip is only included if a file with the same name already
                    // exists in the local record folder; otherwise the new recording is used
                    // alone.
                    val filePath: String = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/" + oldAudioName
                    val f = File(filePath)
                    if (f.exists()) {
                        audioList!!.add(f)
                    }
                }
                audioList!!.add(File(recordPath))
                // For userID "42" this gives "42_<current millis>.wav", so each recording gets a
                // distinct name.
                val newAudioName = UserInfoBean.userID + "_" + System.currentTimeMillis() + ".wav"//合并后的新音频名字
                val filePath: String = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/"
                val f = File(filePath)
                if (!f.exists()) {
                    f.mkdirs()
                }
                val wavFilePath = filePath + newAudioName
                val destinationFile = File(wavFilePath)
                // After merging, the item's audioPath is switched to the server-relative path of
                // the new file. Message 0 then hands the upload to the handler, which runs on the
                // looper of the thread that constructed this fragment.
                WavMergeUtil.mergeWav(audioList, destinationFile){
                    Thread {
                        try {
                            val newAudioPath =
                                UserInfoBean.sysOBSRelativePath + "/audio/" + UserInfoBean.schoolID + "/" + newAudioName
                            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath =
                                newAudioPath

                            //上传音频到OBS
                            handler.sendEmptyMessage(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }.start()
                }

                audioList!!.clear()
                val wavFileName = wavFilePath.substring(wavFilePath.lastIndexOf("/") + 1)//生成的wav音频名字
                val wavFileDir: String =
                    activity_2.getExternalFilesDir("")!!.absolutePath + "/record/" + wavFileName
                // wavFileDir rebuilds the same path as wavFilePath, so playback now targets the
                // merged file and its icon is bound to IvStuAudio.
                audioTracker.setMFilePath(wavFileDir)
                audioTracker.setImageView(RootView.findViewById<ImageView>(R.id.IvStuAudio))
            }
        })
        // A null stored answer is normalised to "" so the initial display and later appends work
        // on a non-null string.
        var audioAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord
        if (audioAnswer == null) {
            audioAnswer = ""
            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord =
                ""
        }
        ShowWordAudioInputView(audioAnswer)
    }

    /**
     * Handles message 0 by uploading the audioPath stored on the item. The activity's loading
     * state is shown until either the success or the failure callback stops it. Returning false
     * lets Handler.handleMessage run as well.
     */
    private val handler: Handler = Handler {
        when (it.what) {
            0 -> {
                val url =
                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath
                val activity = activity_2 as AibkQuesSameActivity
                activity.startLoad()
                aibkAudioHwOBS.upLoadAudio(
                    activity_2,
                    url,
                    object : aibkAudioHwOBS.OnUpLoadListener {
                        override fun upLoadSuccess() {
                            activity.stopLoad()
                        }

                        override fun upLoadFaile() {
                            activity.stopLoad()
                        }

                    },
                    ComeFromType.WRONG
                )
            }
        }
        return@Handler false
    }
    private var answerListener: OnAnswerListener? = null
    private var audioList: ArrayList<File>? = null
    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    interface OnAnswerListener {
        fun changeAnswerState()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the activity-level text editor prefilled with the current answer.
            R.id.TvWordAudioInput -> {
                showWriteViewDialog()
            }
            // Clears only the text: audioPath and the merged audio stay, and the answer listener
            // is not notified.
            R.id.BtnClear -> {
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord =
                    ""
                ShowWordAudioInputView("")
            }
        }
    }

    /**
     * Builds the prompt shown above the editor from the question type. For "f", em dashes become
     * underscores and each run of 22 underscores collapses into one, so "A—B" shows as "A_B". For
     * "H", each child's section name, display text and ask are appended after <br>. Any other type
     * leaves both prompt strings empty.
     */
    private fun showWriteViewDialog() {
        var quesAsk = ""//题目要求
        var quesTips = ""//小题要求
        val quesBody = sameQuesDetail[index_A].tkModel.quesBody
        val sortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].sortIndex
        when (sameQuesDetail[index_A].tkModel.typeNo) {
            "f" -> {
                quesAsk =
                    quesBody.replace("—".toRegex(), "_").replace("______________________".toRegex(), "_")
                quesTips = sortIndex.toString() + ". "
            }
            "H" -> {
                quesAsk = quesBody
                val size = sameQuesDetail[index_A].tkModel.childList.size
                if (size > 0) {
                    for (i in 0 until size) {
                        val sName = sameQuesDetail[index_A].tkModel.childList[i].childSectionName
                        val childDisplay = sameQuesDetail[index_A].tkModel.childList[i].childDisplay
                        val childAsk = sameQuesDetail[index_A].tkModel.childList[i].childAsk
                        if (!sName.isNullOrEmpty()) {
                            quesAsk += "<br>$sName"
                        }
                        if (!childDisplay.isNullOrEmpty()) {
                            quesAsk += "<br>$childDisplay"
                        }
                        if (!childAsk.isNullOrEmpty()) {
                            quesAsk += "<br>$childAsk"
                        }
                    }
                }
                quesTips = sortIndex.toString() + "."
            }
        }
        var stuAnswer = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord
        if (stuAnswer == null) {
            stuAnswer = ""
        }

        // These views belong to the activity's layout, not the fragment's, so they are found
        // through activity_2.
        KeyboardUseHelp.openKeyboard(activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        WriteInputViewHelp.showAskView(activity_2, quesAsk)
        WriteInputViewHelp.showChildAskView(activity_2, quesTips)
        WriteInputViewHelp.showStuAnswerView(activity_2, stuAnswer)
        WriteInputViewHelp.viewBottomIn(
            activity_2,
            activity_2.findViewById<LinearLayout>(R.id.LlSameSubQuesView),
            activity_2.findViewById<RelativeLayout>(R.id.LlSameWriteInputView)
        )

        //点击弹出写字框/完成，提交数据并关闭弹框
        activity_2.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            KeyboardUseHelp.closeKeyboard(activity_2)
            // The typed, trimmed text fully replaces any voice-recognised text; the audio is left
            // untouched.
            val editContent =
                activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString()
                    .trim()
            sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord =
                editContent
            answerListener!!.changeAnswerState()//通知改变答题状态
            ShowWordAudioInputView(editContent)

            WriteInputViewHelp.viewBottomOut(
                activity_2,
                activity_2.findViewById<LinearLayout>(R.id.LlSameSubQuesView),
                activity_2.findViewById<RelativeLayout>(R.id.LlSameWriteInputView)
            )
        }
        //点击输入区域，调起输入法
        activity_2.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            // Tapping anywhere in the input area reopens the keyboard on the same edit field.
            KeyboardUseHelp.openKeyboard(activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        }
    }

    //学生答案显示
    fun ShowWordAudioInputView(word: String) {
        // An empty answer hides the word count instead of showing zero.
        if (word.isEmpty()) {
            RootView.findViewById<TextView>(R.id.TvWordCountAudioInput).visibility = View.GONE
        } else {
            // The text is trimmed before being passed to getKeyCount with a space key, and the
            // result plus one fills the string resource, whose HTML markup Html.fromHtml renders.
            val wordCount = ZenrerenMethod.getKeyCount(word.trim(), " ") + 1
            RootView.findViewById<TextView>(R.id.TvWordCountAudioInput).text =
                Html.fromHtml(activity_2.resources.getString(R.string.aibk_zw_word_count_blue, wordCount))
            RootView.findViewById<TextView>(R.id.TvWordCountAudioInput).visibility = View.VISIBLE
        }
        // The answer text is always set, so clearing with an empty string also blanks the field.
        RootView.findViewById<TextView>(R.id.TvWordAudioInput).text = word
    }
}
