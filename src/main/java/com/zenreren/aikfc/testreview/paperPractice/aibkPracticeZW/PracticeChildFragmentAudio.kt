/*
 * Shows one audio-answer sub-question of a paper practice: it plays the stored answer recording,
 * lets the student record more speech, and keeps an editable transcript with a word counter. All
 * answer data sits in the PaperPracticeInfor passed in, reached each time through
 * PracticeInforIndexHelp.getChildListBean with index_A, index_B and index_C; the first element of
 * itemList holds audioPath and stuAnswerAudioWord. After each recording, the recognized text is
 * appended to the transcript, and the earlier local wav and the new one are merged into one file.
 * The merged file's object path is then written into the item, and a handler message starts the
 * upload. A paper state of 5 blocks recording, typing and clearing. setClickListener must be
 * called before any recording or typed edit completes, because both paths call answerListener with
 * !!.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

import android.os.Handler
import android.text.Html
import android.util.Log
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
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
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
import com.zenreren.aikfc.testreview.paperPractice.AibkPaperPracticeActivity
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

import java.io.File

/**
 * activity_2 must be an AibkPaperPracticeActivity, because the upload handler casts it to that
 * type to reach startLoad, stopLoad and isOneOnOne.
 */
class PracticeChildFragmentAudio(
    val activity_2: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int,
    val audioTracker: KAudioTracker
) : ABaseFragment(), View.OnClickListener {
    private lateinit var rootView: View
    private var answerListener: OnAnswerListener? = null
    /**
     * Scratch list of wav inputs for one merge. It is emptied before it is filled and again after
     * the merge call.
     */
    private lateinit var audioList: ArrayList<File>
    /**
     * Prefix joined to the item's relative audioPath to build the download URL, chosen in initView
     * by paperPracticeInfor.isOneOnOne.
     */
    private var serverWithBucket=""
    /**
     * Root of the object path written into audioPath after a merge, chosen by the same flag as
     * serverWithBucket.
     */
    private var sysOBSRelativePath=""

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_audio
    }

    /**
     * The Handler binds to the looper of the thread that constructs the fragment. Message 0 is
     * sent from the background thread in the merge callback, so the upload starts on that looper.
     */
    private val handler = Handler(Handler.Callback {
        if (it.what == 0) {
            val itemList = PracticeInforIndexHelp.getChildListBean(
                paperPracticeInfor,
                index_A,
                index_B,
                index_C
            ).itemList
            // At this point audioPath already holds the object path that the merge callback just
            // stored, not a local file path.
            val audioPath = itemList[0].audioPath

            (activity_2 as AibkPaperPracticeActivity).startLoad()
            aibkAudioHwOBS.upLoadAudio(activity_2, audioPath,object : aibkAudioHwOBS.OnUpLoadListener{
                override fun upLoadSuccess() {
                    (activity_2 as AibkPaperPracticeActivity).stopLoad()
                }

                override fun upLoadFaile() {
                    (activity_2 as AibkPaperPracticeActivity).stopLoad()
                }

            },
                if ((activity_2 as AibkPaperPracticeActivity).isOneOnOne) ComeFromType.OS else ComeFromType.HIGH)
        }
        // Returning false leaves the message unhandled by the callback, so it falls through to the
        // Handler's own handleMessage.
        false
    })

    override fun initView(view: View) {
        rootView = view
        // Picks the 1v1 or regular bucket and path prefixes once. Every later URL and upload path
        // is built from these two fields.
        if(paperPracticeInfor.isOneOnOne){
            serverWithBucket= UserInfoBean.serverWithBucket_1v1
            sysOBSRelativePath= UserInfoBean.sysOBSRelativePath_1v1
        }else{
            serverWithBucket= UserInfoBean.serverWithBucket
            sysOBSRelativePath= UserInfoBean.sysOBSRelativePath
        }
        rootView.findViewById<TextView>(R.id.TvWordAudioInput).setOnClickListener(this)
        rootView.findViewById<BamButton>(R.id.BtnClear).setOnClickListener(this)
        audioTracker.createAudioTrack()
        audioTracker.setPlayListener(object : KAudioTracker.PlayListener {
            override fun playStart() {
                Log.e("audioTracker", "=======playStart")
            }

            // The toast is posted to the UI thread. An empty tracker path means no download or
            // recording has set a file yet, so it reports that there is no audio.
            override fun playPrepare() {
                activity_2.runOnUiThread {
                    val mFilePath = audioTracker.getmFilePath()
                    if (mFilePath.isEmpty()) {
                        MyToast.showToast("暂无音频")
                    } else {
                        MyToast.showToast("音频正在加载...")
                    }
                }
            }

            override fun playFinish() {
                Log.e("audioTracker", "=======playFinish")
            }

        })

        val chileListBean = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        )
        val itemList = chileListBean.itemList
        // A null audioPath is treated like an empty one, which means no earlier answer audio.
        val audioPath = itemList[0].audioPath ?: ""
        // A gray speaker icon marks the absence of stored audio. The click handler below is still
        // attached either way.
        if (audioPath.isEmpty()) {
            rootView.findViewById<ImageView>(R.id.IvStuAudio).setImageResource(R.mipmap.aibk_icon_laba_gray)
        } else {
            rootView.findViewById<ImageView>(R.id.IvStuAudio).setImageResource(R.mipmap.aibk_icon_laba_0)
        }
        // Each tap rebinds the tracker to this fragment's icon before playing, so the tracker
        // animates the right view.
        rootView.findViewById<ImageView>(R.id.IvStuAudio).setOnClickListener {
            audioTracker.setImageView(this@PracticeChildFragmentAudio.view?.findViewById(R.id.IvStuAudio))
            audioTracker.start()
        }

        audioList = ArrayList()
        val zw = RecordZW(activity_2)
        // Downloads the earlier answer off the UI thread. For example, audioPath
        // "p/audio/9/u_1.wav" gives the URL serverWithBucket + that path and the file name
        // "u_1.wav".
        Thread(Runnable {
            try {
                if (audioPath.isNotEmpty()) {
                    //有之前已经输入的音频
                    val audioDoanloadUrl = serverWithBucket+audioPath
                    val endStr = audioDoanloadUrl.substring(audioDoanloadUrl.lastIndexOf("/") + 1)
                    zw.downLoadAudio(audioDoanloadUrl, endStr)
                    zw.setCallBackRecordListener(object : RecordZW.OnCallBackDownLoadListener {
                        override fun dowloadAudioSuccess(audioPath: String) {
                            // The downloaded local path becomes the tracker's playback file, so a
                            // later tap plays it.
                            audioTracker.setMFilePath(audioPath)
                        }

                    })
                }
            } catch (e: Exception) {
                // Download failures are only printed. The tracker path then stays as it was.
                e.printStackTrace()
            }
        }).start()


        // State 5 hides and disables the real record button and shows the gray one. The same state
        // makes the text and clear clicks do nothing.
        if (paperPracticeInfor.state == 5) {
            rootView.findViewById<Button>(R.id.BtnRecord).isEnabled = false
            rootView.findViewById<Button>(R.id.BtnRecord).visibility = View.GONE
            rootView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.VISIBLE
        } else {
            rootView.findViewById<Button>(R.id.BtnRecord).isEnabled = true
            rootView.findViewById<Button>(R.id.BtnRecord).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.BtnRecordGray).visibility = View.GONE
        }

        // The same RecordZW instance serves both the download above and the recording below.
        zw.setRecord(rootView.findViewById(R.id.BtnRecord))
        zw.setCallBackRecordListener(object : RecordZW.OnCallBackRecordListener {
            // When recording starts, any playback is paused.
            override fun stopAudio() {
                audioTracker.pause()
            }

            override fun showRecordResult(result: String, recordPath: String) {
                var tempWord = ZenrerenUtils.captureString(result)
                val chileListBean = PracticeInforIndexHelp.getChildListBean(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    index_C
                )
                val itemList = chileListBean.itemList
                var word = itemList[0].stuAnswerAudioWord
                // With no earlier transcript, the new text stands alone. Otherwise it is appended
                // with no separator, so "Good" followed by "morning" gives "Goodmorning".
                if (word.isNullOrEmpty()) {
                    tempWord = tempWord
                } else {
                    tempWord = word + tempWord
                }
                ShowWordAudioInputView(tempWord)
                PracticeInforIndexHelp.getChildListBean(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    index_C
                ).itemList[0].stuAnswerAudioWord = tempWord
                // Throws if setClickListener was never called with a listener.
                answerListener!!.changeAnswerState()

                audioList.clear()
                val itemList1 = PracticeInforIndexHelp.getChildListBean(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    index_C
                ).itemList
                val audioPath = itemList1[0].audioPath
                // The earlier audio is looked up locally by file name only under external files
                // "/record/". For example, "p/audio/9/u_1.wav" checks "<ext>/record/u_1.wav", and
                // the file is skipped if it is not there.
                if (audioPath.isNullOrEmpty()) {//没有之前的音频

                } else {
                    val audioPathEnd = audioPath.substring(audioPath.lastIndexOf("/") + 1)

                    val audioPathPre = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/"
                    val audioPathPreEnd = "${audioPathPre}$audioPathEnd"
                    val file = File(audioPathPreEnd)
                    if (file.exists()){
                        audioList.add(file)
                    }
                }

                // The new recording goes after the earlier one, so the merged wav plays old speech
                // first.
                audioList.add(File(recordPath))
                // The name is userID, then the current milliseconds, then ".wav". Its last path
                // segment is what the lookup above finds on the next recording.
                val audioName =
                    "${UserInfoBean.userID}_${System.currentTimeMillis()}.wav"
                val pathDir = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/"
                val dirFile = File(pathDir)
                // Creates the record directory before the merge writes into it.
                if (!dirFile.exists()){
                    dirFile.mkdirs()
                }
                val pathFile =  "${pathDir}$audioName"
                val destinationFile =
                    File(pathFile)
                // When the merge completes, a thread stores
                // "sysOBSRelativePath/audio/schoolID/<name>" as the item's audioPath and sends
                // message 0 to upload. initView will later prefix this path with serverWithBucket
                // to download it.
                WavMergeUtil.mergeWav(audioList, destinationFile) {
                    Thread {
                        try {
                            val filePath = "$sysOBSRelativePath/audio/${UserInfoBean.schoolID}/$audioName"
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[0].audioPath = filePath
                            handler.sendEmptyMessage(0)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }.start()

                }
                audioList.clear()

                // Rebuilding from the file name gives the same path as destinationFile, because
                // pathDir and audioPathPre are the same directory. The tracker then plays the
                // merged file on this fragment's icon.
                val audioPathEnd = destinationFile.path.substring(destinationFile.path.lastIndexOf("/") + 1)
                val audioPathPre = activity_2.getExternalFilesDir("")!!.absolutePath + "/record/"
                val audioPathPreEnd="${audioPathPre}$audioPathEnd"
                audioTracker.setMFilePath(audioPathPreEnd)
                audioTracker.setImageView(rootView.findViewById(R.id.IvStuAudio))
            }
        })

        val chileListBean2 = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        )
        val itemList2 = chileListBean2.itemList
        val word2 = itemList2[0].stuAnswerAudioWord
        // Shows the transcript saved in the model when the view is built, with null treated as
        // empty.
        ShowWordAudioInputView(word2 ?: "")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvWordAudioInput -> {
                if (paperPracticeInfor.state == 5) {

                } else {
                    showWriteViewDialog()
                }
            }

            R.id.BtnClear -> {
                if (paperPracticeInfor.state == 5) {

                } else {
                    // Clearing empties the model's transcript and the display but does not call
                    // answerListener.
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList[0].stuAnswerAudioWord = ""
                    ShowWordAudioInputView("")
                }
            }
        }
    }

    /**
     * Builds the prompt, the number prefix and the current answer for the activity's shared
     * text-input panel, then slides the panel in.
     */
    private fun showWriteViewDialog() {
        var typeBodyTitle =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B]
        var typeBodyTitleStr = typeBodyTitle.quesBody
        val childSortIndex =
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                .itemList[0].sortIndex
        var typeCh = ""
        var typeNo =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B]
        // For type "f", em dashes in childAsk become underscores, and every run of 22 underscores
        // collapses to one. A 44-underscore run therefore becomes "__". The prefix is the sort
        // index plus ". ".
        if (typeNo.typeNo == "f") {
            val childAsk =
                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C)
                    .childAsk
            val childAskReg = "—".toRegex()
            val replace = childAskReg.replace(childAsk, "_")
            val childAskTitle = "______________________".toRegex()
            val replace1 = childAskTitle.replace(replace, "_")
            typeBodyTitleStr = replace1
            typeCh = "${childSortIndex}. "
        } else if (typeNo.typeNo == "H") {
            val childSize = paperPracticeInfor.typeList[index_A].quesDetailList[index_B]
                .childList.size
            if (childSize > 0) {
                for (i in 0 until childSize) {
                    val childSectionName =
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).childSectionName
                    val childDisplay =
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).childDisplay
                    val childAsk =
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, i).childAsk
                    if (childSectionName.isNotEmpty()) {
                        typeBodyTitleStr = typeBodyTitleStr + "<br>" + childSectionName
                    }
                    if (childDisplay.isNotEmpty()) {
                        typeBodyTitleStr = typeBodyTitleStr + "<br>" + childDisplay
                    }
                    if (childAsk.isNotEmpty()) {
                        typeBodyTitleStr = typeBodyTitleStr + "<br>" + childAsk
                    }
                }
            }
            typeCh = "${childSortIndex}."
        } else {
            // Any other type shows an empty prompt and an empty prefix.
            typeBodyTitleStr = ""
            typeCh = ""
        }
        var word = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        ).itemList[0].stuAnswerAudioWord
        KeyboardUseHelp.openKeyboard(activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        WriteInputViewHelp.showAskView(activity_2, typeBodyTitleStr)
        WriteInputViewHelp.showChildAskView(activity_2, typeCh)
        WriteInputViewHelp.showStuAnswerView(activity_2, word)

        WriteInputViewHelp.viewBottomIn(
            activity_2,
            activity_2.findViewById(R.id.LlPracticeSubQuesView),
            activity_2.findViewById(R.id.LlPracticeWriteInputView)
        )
        // The finish listener is replaced on each open, so it writes to whichever fragment opened
        // the panel last. The text is trimmed before it is stored, counted and shown.
        activity_2.findViewById<TextView>(R.id.TvWriteFinish).setOnClickListener {
            KeyboardUseHelp.closeKeyboard(activity_2)
            val word =
                activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer).text.toString().trim()
            PracticeInforIndexHelp.getChildListBean(
                paperPracticeInfor, index_A,
                index_B,
                index_C
            ).itemList[0].stuAnswerAudioWord = word
            answerListener!!.changeAnswerState()
            ShowWordAudioInputView(word)
            WriteInputViewHelp.viewBottomOut(
                activity_2,
                activity_2.findViewById(R.id.LlPracticeSubQuesView),
                activity_2.findViewById(R.id.LlPracticeWriteInputView)
            )
        }

        // Tapping the answer area reopens the keyboard on the same edit field.
        activity_2.findViewById<RelativeLayout>(R.id.RlWriteInputAnswer).setOnClickListener {
            KeyboardUseHelp.openKeyboard(activity_2.findViewById<NullMenuEditText>(R.id.EdtWriteInputAnswer))
        }
    }

    /**
     * Empty text hides the counter. Otherwise the count is ZenrerenMethod.getKeyCount on the trimmed
     * text with " ", plus one.
     */
    fun ShowWordAudioInputView(word: String) {
        // The count string resource is rendered through Html.fromHtml, so its markup styles the
        // number.
        if (word.isEmpty()) {
            rootView.findViewById<TextView>(R.id.TvWordCountAudioInput).visibility = View.GONE
        } else {
            val keyCount = ZenrerenMethod.getKeyCount(word.trim()," ")+1
            rootView.findViewById<TextView>(R.id.TvWordCountAudioInput).text = Html.fromHtml(
                activity_2.resources.getString(R.string.aibk_zw_word_count_blue, keyCount)
            )
            rootView.findViewById<TextView>(R.id.TvWordCountAudioInput).visibility = View.VISIBLE
        }
        // The text is always set, even when empty, so a clear also blanks the visible transcript.
        rootView.findViewById<TextView>(R.id.TvWordAudioInput).text = word
    }

    /**
     * The listener passed here is the one called, with !!, after recorded or typed transcript
     * changes.
     */
    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    /**
     * changeAnswerState is called after the transcript changes from a recording or from finishing
     * typed input, but not after a clear.
     */
    interface OnAnswerListener {
        fun changeAnswerState()
    }

    /**
     * Pauses the tracker passed to the constructor, the same call the recorder makes when
     * recording starts.
     */
    fun pauseAudio(){
        audioTracker.pause()
    }
}
