/*
 * Runs one word-reading drill. It plays the reference audio for the word passed in its arguments,
 * counts down, records the learner saying the word three times through a speech-scoring engine,
 * then shows and reports the score. Control passes from play or the play button to prepareRecord,
 * then record, then the engine's listener callbacks, then setResult, which branches to doWell,
 * doAgain or doBad. The shared TrainingItem carries the word and the texts bound into the layout,
 * and the Word inside it is updated with the score, attempt marker and result that are handed to
 * the TrainCallback. The players and the scoring engine are rebuilt on every resume, so listeners
 * are attached after that rebuild.
 */
package com.zenreren.aikfc.tutor.view.fragment

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.zenreren.aikfc.base.aboutAudioPlayer.NewMediaPlayer
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.uikit.TimeImageView
import com.zenreren.aikfc.base.uikit.WaveView
import com.zenreren.aikfc.base.utils.FileUtils
import com.zenreren.aikfc.base.utils.HandlerUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.utils.soundUtils.SingSoundLogObs
import com.zenreren.aikfc.base.utils.soundUtils.ZnbkSingSoundUtil
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.LayoutTrainging2Binding
import com.zenreren.aikfc.tutor.info.Word
import com.zenreren.aikfc.tutor.tutorInterface.TrainCallback
import com.zenreren.aikfc.tutor.viewmodel.TrainingItem
import com.xs.impl.ResultListener
import org.json.JSONObject

/**
 * Implements Presenter so the layout's bound clicks reach onClick, and it passes itself to
 * HandlerUtils.HandlerHolder for the two-second delayed steps.
 */
class ReadWordTrainFragment : Fragment(), Presenter, HandlerUtils.OnReceiveMessageListener {
    /**
     * Bound into the layout as item in onCreateView. Its wordInfo holds the Word whose score,
     * training and trainingResult fields setResult writes and the callbacks receive.
     */
    var item = TrainingItem()
    private lateinit var mBinding: LayoutTrainging2Binding
    private lateinit var playGroup: Group
    private lateinit var recordGroup: Group
    private lateinit var ivPlay: TimeImageView //播放控件
    private lateinit var ivRadio: TimeImageView //录音控件
    private lateinit var ivState: TimeImageView //试听录音
    private lateinit var waveView: WaveView //声音
    private var mCallback: TrainCallback? = null
    /**
     * Plays both the reference audio from item.videoPath and the learner's recording, so every use
     * resets it before setting a new data source.
     */
    private var mPlayer: NewMediaPlayer? = null
    /**
     * Plays the success or warning sound. On each result it is replaced through MediaPlayer.create
     * after the previous one is released.
     */
    private var resultPlayer: MediaPlayer? = null
    /**
     * Not capped: it keeps counting past 2 on further failures, and setResult maps every value
     * other than 0 and 1 to training "2".
     */
    private var isFirst = 0//第几次进行训练,第一次为0，第二次为1，之后为2
    private var singSoundUtil: ZnbkSingSoundUtil? = null

    /**
     * 开始训练时间,结束训练时间
     */
    private var startTime: Long = 0 //开始训练时间
    private var endTime: Long = 0 //结束训练时间

    /**
     * Also overwritten by onPause, where it marks the end of the session used for word.duration.
     */
    private var lastTime: Long = 0 //开始音量检测回调后，音量为零的开始时间点

    private var isTraining = false //当前是否是训练页面

    companion object {
        /**
         * Stores the Word under the key "word", and initView reads it back with the same key, so
         * the two must stay in step.
         */
        fun newInstance(word: Word): ReadWordTrainFragment {
            val args = Bundle()
            args.putParcelable("word", word)
            val fragment = ReadWordTrainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initView, which reaches tvContent, groupScore and the
        // other views through it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_trainging2, container, false)
        mBinding.presenter = this
        mBinding.item = item
        initView(mBinding.root)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the engine and players are recreated each time the fragment
        // comes back to the foreground.
        initVideoManager()
    }

    private fun initView(view: View) {
        // Every view field is assigned only inside this block, so the fragment relies on being
        // created through newInstance with arguments set.
        arguments?.let {
            item.setWord(it.getParcelable("word") as Word?)
            waveView = view.
            findViewById<WaveView>(R.id
                .waveview)
            ivPlay = view.findViewById<TimeImageView>(R.id.iv_play)
            ivRadio = view.findViewById<TimeImageView>(R.id.iv_radio)
            ivState = view.findViewById<TimeImageView>(R.id.iv_state)
            playGroup = view.findViewById<Group>(R.id.group_play)
            recordGroup = view.findViewById<Group>(R.id.group_record)
            mBinding.tvContent.visibility = View.GONE//不显示
            mBinding.tvTrainingMeaning.visibility = View.VISIBLE//显示
            item.remind.set("即将开始录音，请准备")//提示标语
            item.isKlgEnable.set(false)
            ivPlay.isEnabled = false //播放按钮是否可用
            ivState.isEnabled = false //试听按钮是否可用
            mBinding.groupScore.visibility = View.INVISIBLE
            val word = item.wordInfo.get() as Word
            // A Word that already carries a trainingResult other than -1 opens straight on the
            // finished screen with its stored score.
            if (word.trainingResult != -1) { //有训练结果
                showFinish()
            }
        }
    }

    private fun setResult(result: String) {
        //设置结果
        item.score.set(result)
        item.name.set(item.name.get())
        mBinding.tvContent.visibility = View.VISIBLE//显示
        mBinding.tvKnowledge.visibility = View.GONE
        mBinding.tvTrainingMeaning.visibility = View.VISIBLE
        val word = item.wordInfo.get() as Word
        // The score string is parsed here and twice more below. The pass threshold is 80
        // inclusive, so 80 passes and 79 fails.
        word.score = result.toInt()
        // isFirst is read before it is incremented further down, so the first scored attempt is
        // recorded as "0" and the second as "1".
        when (isFirst) {
            0 -> word.training = "0"
            1 -> word.training = "1"
            else -> word.training = "2"
        }
        if (result.toInt() >= 80) {
            word.trainingResult = 1
        } else {
            word.trainingResult = 0
        }
        mBinding.groupScore.visibility = View.VISIBLE
        if (result.toInt() >= 80) {
            resultPlayer?.release()
            resultPlayer = MediaPlayer.create(context, R.raw.success)
            resultPlayer?.start()
            doWell()
        } else {
            resultPlayer?.release()
            resultPlayer = MediaPlayer.create(context, R.raw.warning)
            resultPlayer?.start()
            // Example: a first attempt scoring 65 sends trainFinish(word, false, 1) and starts
            // another recording after 2 s. If that retry scores 70, it sends trainFinish(word,
            // false, 2), and doBad unlocks the replay and knowledge controls.
            if (isFirst == 0) {
                mCallback?.trainFinish(word, false, 1)
                doAgain()
                isFirst++
            } else {
                mCallback?.trainFinish(word, false, 2)
                doBad()
                isFirst++
            }
        }

    }

    /**
     * 初始化播放器
     */
    private fun initVideoManager() {
        // Called from onResume only (the recognizer builds its engine on a background thread, so
        // one made in initView could still be unbuilt here). The previous instances are released
        // before they are replaced.
        mPlayer?.let { lifecycle.removeObserver(it); it.release() }
        resultPlayer?.release()
        singSoundUtil?.stop()
        singSoundUtil?.delete()
        mPlayer = NewMediaPlayer()
        resultPlayer = MediaPlayer()
        mPlayer?.let { lifecycle.addObserver(it) }//播放器状态监听
        mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Created last, after the old instance was stopped and deleted. Its result listener is set
        // later by prepareRecord, record and the play-button branch of onClick, not here.
        singSoundUtil = ZnbkSingSoundUtil(activity, OffLineSourceEnum.SOURCE_EN)
    }

    private fun setResultListener() {
        // Attaches to whichever engine instance singSoundUtil holds at call time, which is why it
        // is called again before each recording.
        singSoundUtil?.setResultListener(object : ResultListener {

            override fun onBegin() {
                //录音开始
                lastTime = System.currentTimeMillis()
            }

            override fun onReady() {

            }

            override fun onRecordingBuffer(p0: ByteArray?, p1: Int) {

            }

            override fun onUpdateVolume(volume: Int) {
                //更新音量--波浪效果
                activity?.runOnUiThread {
                    // Engine callbacks are handed to the UI thread for view changes. The height is
                    // 10 plus 5 per volume unit, capped at 80: volume 4 gives 30, and volume 14 or
                    // more gives 80.
                    var height = 10 + volume * 5
                    if (height > 80) {
                        height = 80
                    }
                    waveView!!.setHeight(height)
                }
                //音量为0超过8秒时结束录音
                if (volume == 0) {
                    // lastTime is reset on onBegin and on every non-zero volume. Recording
                    // therefore stops once only zero volumes have been reported for more than 8000
                    // ms since the last sound.
                    if (System.currentTimeMillis() - lastTime > 8000) {
                        singSoundUtil?.stop()
                    }
                } else {
                    lastTime = System.currentTimeMillis()
                }
            }

            override fun onBackVadTimeOut() {


            }

            override fun onRecordStop() {
                //录音停止

                activity?.runOnUiThread {
                    // Hides the recording group and shows the play group again once the engine
                    // reports the recording has stopped.
                    waveView!!.stopWave()
                    item.remind.set(activity?.resources?.getString(R.string.wxd_123))
                    playGroup!!.visibility = View.VISIBLE //播放
                    recordGroup!!.visibility = View.GONE //录音停止
                }
            }

            override fun onRecordLengthOut() {
                //录音时长超时
                activity?.runOnUiThread {
                    // On a length overrun the engine is stopped from here, and the recording
                    // controls are hidden.
                    recordGroup!!.visibility = View.INVISIBLE
                    singSoundUtil!!.stop()//录音停止
                    waveView!!.stopWave()
                }
            }

            override fun onResult(jo: JSONObject?) {
                //返回结果
                if (singSoundUtil!!.getScore(jo) == "") {
                    // An empty score means no usable score came back. The raw JSON is written to a
                    // file, a log upload is started keyed by the current time, and the attempt is
                    // scored as 0 so the retry or failure path still runs.
                    FileUtils.writeData(
                        jo.toString()
                    )
                    SingSoundLogObs.upLoadLog(
                        requireContext(),
                        System.currentTimeMillis().toString()
                    )
                    // setResult changes views, so both branches hand it to the main thread.
                    Handler(Looper.getMainLooper()).post {
                        setResult("0")
                    }
                    return
                }
                activity?.runOnUiThread {
                    Handler()
                        .post {
                            // getScore is called again inside the posted block instead of reusing
                            // the earlier value.
                            setResult(singSoundUtil!!.getScore(jo))
                        }
                }

            }

            override fun onEnd(p0: ResultBody?) {
                //录音结束
            }

            override fun onPlayCompeleted() {

            }

            override fun onFrontVadTimeOut() {

            }
        })
    }

    /**
     * Public entry point for the drill. Unlike the play-button branch of onClick, it also toggles
     * the play and record groups and returns without sound when videoPath is empty.
     */
    fun play() {
        item.isKlgEnable.set(false)
        ivPlay.isEnabled = false
        mPlayer?.let { it.reset() }
        ivPlay.isEnabled = false
        ivState.isEnabled = false
        ivPlay.setImageResource(R.mipmap.ic_audio)
        item.remind.set(activity?.resources?.getString(R.string.wxd_122))
        recordGroup.visibility = View.INVISIBLE //录音停止
        playGroup.visibility = View.VISIBLE //播放开始
        if (item.videoPath.isEmpty()) return
        mPlayer?.setDataSource(item.videoPath)
        mPlayer?.setOnPreparedListener {

            // A clip with zero duration is not played, so the chain stops here, because
            // prepareRecord runs only from the completion listener.
            if (mPlayer!!.duration == 0) {
                ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
            } else {
                ivPlay.setTime(mPlayer!!.duration, true)
                mPlayer!!.start()
            }
        }
        mPlayer?.prepareAsync()
        // Completion of the reference audio is what starts the recording countdown.
        mPlayer?.setOnCompletionListener { //播放完成后准备录音
            ivPlay.setImageResource(R.mipmap.ic_audio_play)
            prepareRecord()
        }
    }

    /**
     * 播放录音
     */
    private fun playRecord() {
        mPlayer?.reset()
        // Plays back the file the engine recorded. ivState, which triggers this, is enabled only
        // by doBad, after at least one scored recording.
        mPlayer?.setDataSource(singSoundUtil!!.audioFile)
        mPlayer?.setOnPreparedListener {
            mPlayer?.start()
            ivState.startSplash()//开始播放
        }
        mPlayer?.setOnCompletionListener {
            ivState.stopSplash()//结束播放
        }
        mPlayer?.prepareAsync()
    }

    fun prepareRecord() {
        item.isKlgEnable.set(false)
        item.remind.set(activity?.resources?.getString(R.string.wxd_119)) //准备开始录音
        // setTime starts a countdown of item.prepareRecordTime, and when it ends the callback runs
        // record.
        ivRadio.setCallback {
            //开始录音
            record()
        }
        ivRadio.setTime(item.prepareRecordTime, false)
        setResultListener()
    }

    /**
     * 开始录音
     */
    private fun record() {

        item.remind.set(activity?.resources?.getString(R.string.wxd_120)) //开始录音
        playGroup.visibility = View.GONE //播放关闭
        recordGroup.visibility = View.VISIBLE //开启录音
        waveView.start()
        // The word is sent three times, space-separated, so "apple" becomes "apple apple apple",
        // and startSent scores it as one sentence.
        val zwPhonetic = item.name.get() + " " + item.name.get() + " " + item.name.get()
        // A resume during the countdown replaced the recognizer, so the listener is set again here.
        setResultListener()
        singSoundUtil!!.startSent(zwPhonetic)
    }

    private fun doWell() {
        ivPlay.isEnabled = false
        mBinding.ivDo.setImageResource(R.mipmap.bg_green_score)
        val data = activity?.resources?.getString(R.string.wxd_118)
        item.remind.set(data)
        // After a 2000 ms pause, so the success sound and green score can be seen, the callback is
        // told the word passed through trainFinish(word, true, 0).
        HandlerUtils.HandlerHolder(this).postDelayed(
            {
                mCallback?.let {
                    val word = item.wordInfo.get() as Word
                    it.trainFinish(word, true, 0)
                }
            }, 2000
        )
    }

    private fun doAgain() {
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        val data = activity?.resources?.getString(R.string.wxd_117)
        item.remind.set(data)
        // The retry reuses prepareRecord, which re-arms the countdown and listener without
        // replaying the reference audio.
        HandlerUtils.HandlerHolder(this).postDelayed(
            {
                prepareRecord()
            }, 2000
        )
    }

    /**
     * Final failure state: the knowledge link, replay and listen-back controls become usable, and
     * no further recording is scheduled.
     */
    private fun doBad() {
        mBinding.tvKnowledge.visibility = View.VISIBLE
        ivState.isEnabled = true
        ivPlay.isEnabled = true

        item.isKlgEnable.set(true)
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_121))
        ivPlay.setImageResource(R.mipmap.ic_audio_play)
        recordGroup.visibility = View.INVISIBLE

    }

    /**
     * Renders a stored result without playing sounds or calling the callback. It uses green for
     * scores of 80 or more, matching setResult.
     */
    fun showFinish() {
        mBinding.groupFinish.visibility = View.VISIBLE
        mBinding.tvFinishedMeaning.text = item.explain.get()
        mBinding.tvFinished.text = item.name.get()
        mBinding.tvContent.visibility = View.INVISIBLE
        mBinding.groupScore.visibility = View.VISIBLE
        val word = item.wordInfo.get() as Word
        if (word.score >= 80) {
            mBinding.ivDo.setImageResource(R.mipmap.bg_green_score)
        } else {
            mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        }
        val word1: Word? = item.wordInfo.get()
        item.score.set("${word1?.score}")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_play -> {
                //开始播放音频录音
                item.isKlgEnable.set(false)
                ivPlay.isEnabled = false
                ivPlay.setImageResource(R.mipmap.ic_audio)
                ivState.isEnabled = false

                mPlayer?.let { it.reset() }
                item.remind.set(activity?.resources?.getString(R.string.wxd_122))
                mPlayer?.setDataSource(item.videoPath)
                mPlayer?.setOnPreparedListener {

                    if (mPlayer!!.duration == 0) {
                        ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
                    } else {
                        ivPlay.setTime(mPlayer!!.duration, true)
                        mPlayer!!.start()
                    }
                }
                mPlayer?.prepareAsync()
                mPlayer?.setOnCompletionListener { //播放完成后准备录音
                    ivPlay.setImageResource(R.mipmap.ic_audio_play)
                    prepareRecord()
                }
                // The tapped play button stays disabled until doBad enables it again.
                view.isEnabled = false
                setResultListener()
            }

            R.id.iv_state -> {
                //开始播放录音
                playRecord()
            }

            R.id.waveview -> {
                //录音停止
                recordGroup.visibility = View.INVISIBLE
                singSoundUtil!!.stop()//录音停止
                waveView!!.stopWave()
            }

            R.id.tv_content,
            R.id.tv_knowledge,
            R.id.tv_training_meaning -> {
                //知识点
                mCallback?.let {
                    // All three texts open the knowledge point for the word's uniqueCode through
                    // the callback. Nothing happens if no callback is set.
                    val word = item.wordInfo.get() as Word
                    it.goKlg(word.uniqueCode)
                }
            }
        }
    }

    /**
     * 设置事件回调
     */
    fun setTrainCallback(callback: TrainCallback) {
        mCallback = callback
    }

    /**
     * 生命周期回调函数-----------------------------------------------------------------------------
     */
    override fun onPause() {
        super.onPause()
        // The recognizer is only stopped here, because onResume replaces it anyway.
        singSoundUtil?.stop()
        resultPlayer?.let { result ->
            if (result.isPlaying) {
                result.stop()
            }
        }
        // Session time runs from the last time the fragment became visible to this pause. For
        // example, becoming visible at 10000 ms and pausing at 55000 ms gives a duration of 45000.
        lastTime = System.currentTimeMillis()
        val word = item.wordInfo.get() as Word
        word.duration = (lastTime - startTime).toInt()
        // A callback must be set before the fragment pauses, because it is used here without a
        // null check.
        mCallback!!.updateTime(word)
    }

    override fun onDestroy() {
        super.onDestroy()
        singSoundUtil?.stop()
        singSoundUtil?.delete()
        // The result player is released whether or not it is still playing.
        resultPlayer?.release()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Only a change to visible restarts the timer, and becoming hidden leaves startTime as
            // it was.
            startTime = System.currentTimeMillis()
            isTraining = true
        }
    }


    override fun handlerMessage(msg: Message) {

    }
}
