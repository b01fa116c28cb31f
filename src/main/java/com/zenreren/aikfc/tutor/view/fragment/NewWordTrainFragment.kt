/*
 * Runs one pronunciation drill for a single Word: it plays the reference audio, counts down,
 * records the learner reading the word, gets a score from the ZnbkSingSoundUtil evaluator and
 * shows a pass or fail result. Control moves from play() to its completion listener, then to the
 * prepareRecord() countdown, record(), the evaluator's ResultListener and setResult(), which
 * branches to doWell, doAgain or doBad. State lives in the TrainingItem bound to the layout, the
 * Word stored inside it, and the counter isFirst that tracks failed attempts. onResume rebuilds
 * the players and the evaluator, so the listener is attached again before each playback or
 * recording. Results, retries, time spent and knowledge-link taps are reported through the
 * TrainCallback set by the host.
 */
package com.zenreren.aikfc.tutor.view.fragment

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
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

class NewWordTrainFragment : Fragment(), Presenter, HandlerUtils.OnReceiveMessageListener {

    companion object {

        /**
         * Puts the word into the arguments under "word", which initView reads back; the view
         * fields are bound only when arguments exist, so the fragment is meant to be built here.
         */
        fun newInstance(word: Word): NewWordTrainFragment {
            val bundle = Bundle()
            bundle.putParcelable("word", word)
            val fragment = NewWordTrainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set each time the page becomes visible in setMenuVisibility; onPause subtracts it from the
     * current time to get the time spent on the word.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var singSoundUtil: ZnbkSingSoundUtil? = null
    private var mCallback: TrainCallback? = null
    private var isTraining: Boolean = false
    private lateinit var mBinding: LayoutTrainging2Binding
    private var mPlayer: NewMediaPlayer? = null

    private lateinit var ivPlay: TimeImageView
    private lateinit var ivRadio: TimeImageView
    private lateinit var ivState: TimeImageView
    private lateinit var recordGroup: Group
    private lateinit var playGroup: Group
    private lateinit var waveView: WaveView
    private var resultPlayer: MediaPlayer? = null
    /**
     * Shared with the layout through data binding, so setting its observable fields (remind,
     * score, isKlgEnable) updates the screen directly.
     */
    var item: TrainingItem = TrainingItem()
    /**
     * Counts failed attempts: 0 before any failure, 1 after the first, 2 after the second;
     * setResult reads it before incrementing.
     */
    private var isFirst: Int = 0 //0 第一次 1 第二次
    /**
     * Last moment the evaluator began recording or reported nonzero volume; onUpdateVolume stops
     * recording once silence lasts over 8000 ms from it. onPause also overwrites it.
     */
    private var lastTime: Long = 0
    /**
     * Each resume throws away the previous players and evaluator and builds fresh ones, so an
     * attempt interrupted by a pause has to start over.
     */
    override fun onResume() {
        super.onResume()
        initVideoManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_trainging2, container, false)
        mBinding.presenter = this
        mBinding.item = item
        val view = mBinding.root
        initView(view)

        return view
    }

    private fun initView(view: View) {
        if (arguments != null) {
            item.setWord(arguments!!.getParcelable("word"))

            waveView = view.findViewById(R.id.waveview)
            ivPlay = view.findViewById(R.id.iv_play)
            ivRadio = view.findViewById(R.id.iv_radio)
            ivState = view.findViewById(R.id.iv_state)
            playGroup = view.findViewById(R.id.group_play)
            recordGroup = view.findViewById(R.id.group_record)


            mBinding.tvContent.visibility = View.INVISIBLE
            mBinding.tvKnowledge.visibility = View.GONE
            item.isKlgEnable.set(false)
            mBinding.tvTrainingMeaning.visibility = View.INVISIBLE
            item.remind.set("即将播放标准发音，请准备")
            ivPlay.isEnabled = false
            ivState.isEnabled = false

            mBinding.groupScore.visibility = View.INVISIBLE
            val word = item.wordInfo.get() as Word
            // A Word with trainingResult other than -1 was already scored, so the finished panel
            // is shown straight away.
            if (word.trainingResult != -1) {
                showFinish()
            }
        }

    }


    /**
     * Receives the evaluator score as text, which must be a whole-number string since it is parsed
     * with toInt. It records the score, attempt index and pass flag on the Word, plays a success
     * or warning sound, then picks the next step.
     */
    private fun setResult(score: String) {
        item.score.set(score)
        item.name.set(item.name.get())
        mBinding.tvContent.visibility = View.VISIBLE
        mBinding.tvTrainingMeaning.visibility = View.VISIBLE
        val word = item.wordInfo.get() as Word
        word.score = score.toInt()
        // training stores which attempt produced this score, read before isFirst is increased
        // below: "0" for the first try, "1" for the retry, "2" for any later try.
        if (isFirst == 0) {
            word.training = "0"
        } else if (isFirst == 1) {
            word.training = "1"
        } else {
            word.training = "2"
        }
        // 80 is the pass mark: a score of 80 gives trainingResult 1, a score of 79 gives 0.
        if (score.toInt() >= 80) {
            word.trainingResult = 1
        } else {
            word.trainingResult = 0
        }

        mBinding.groupScore.visibility = View.VISIBLE
        if (score.toInt() >= 80) {
            resultPlayer?.release()
            resultPlayer = MediaPlayer.create(context, com.zenreren.aikfc.tutor.R.raw.success)
            resultPlayer?.start()
            doWell()
        } else {
            resultPlayer?.release()
            resultPlayer = MediaPlayer.create(context, com.zenreren.aikfc.tutor.R.raw.warning)
            resultPlayer?.start()
            // First failure reports attempt 1 and replays the word after two seconds; any later
            // failure reports 2 and waits for a manual retry. For example, scores 60 then 70 send
            // (word, false, 1) and then (word, false, 2).
            if (isFirst == 0) {
                mCallback?.trainFinish(word, false, 1)
                doAgain()
                isFirst += 1
            } else {
                mCallback?.trainFinish(word, false, 2)
                doBad()
                isFirst += 1
            }

        }

    }

    /**
     * Releases whatever the previous call created, then builds a new playback player, result-sound
     * player and evaluator; isTraining is cleared here and set again only by setMenuVisibility.
     */
    private fun initVideoManager() {
        mPlayer?.let {
            lifecycle.removeObserver(it)
            it.release()
        }
        resultPlayer?.release()
        singSoundUtil?.delete()
        mPlayer = NewMediaPlayer()
        resultPlayer= MediaPlayer()
        // The previous player was removed as an observer above, so only the current player follows
        // the fragment's lifecycle across repeated resumes.
        lifecycle.addObserver(mPlayer!!)
        mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        resultPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        //录音
        singSoundUtil = ZnbkSingSoundUtil(this.activity!!, OffLineSourceEnum.SOURCE_EN)
        isTraining = false

    }

    /**
     * Attaches the callbacks to whichever evaluator singSoundUtil holds right now, which is why
     * play, onClick and record call this again after initVideoManager may have replaced it.
     */
    private fun setResultListener() {
        singSoundUtil?.setResultListener(object : ResultListener {
            override fun onRecordStop() {
                activity?.runOnUiThread {
                    waveView.stopWave()
                    item.remind.set(activity?.resources?.getString(R.string.wxd_123))
                    playGroup.visibility = View.VISIBLE
                    recordGroup.visibility = View.GONE

                }
            }

            override fun onPlayCompeleted() {

            }

            override fun onResult(jsonObject: JSONObject) {
                // An empty score means no usable result: the raw JSON is written to a file, a log
                // upload is triggered, and the attempt is scored as 0, which counts as a failure.
                if (singSoundUtil!!.getScore(jsonObject)=="") {
                    activity?.runOnUiThread {
                        FileUtils.writeData(jsonObject.toString())
                        SingSoundLogObs.upLoadLog(requireContext(),System.currentTimeMillis().toString())
                        // setResult runs as a separate main-thread message posted after the
                        // current one, not inline in the runOnUiThread block.
                        Handler().post {
                            setResult("0")
                        }
                    }

                    return
                }
                activity?.runOnUiThread {
                    Handler().post {
                        var score = singSoundUtil!!.getScore(jsonObject)
                        setResult(score)
                    }
                }

            }

            override fun onRecordingBuffer(p0: ByteArray, p1: Int) {
            }

            override fun onEnd(p0: ResultBody?) {
            }

            override fun onReady() {
            }

            // Bar height grows by 5 per volume unit from a base of 10 and is capped at 80: volume
            // 4 gives 30, volume 14 gives exactly 80, and volume 20 would give 110 and is cut to
            // 80.
            override fun onUpdateVolume(volume: Int) {
                activity?.runOnUiThread {
                    var height = 10 + volume * 5
                    Log.d("shishi $volume", "saonian")
                    if (height > 80) {
                        height = 80
                    }

                    waveView.setHeight(height)
                }

                // This silence check runs on the callback's thread: volume 0 stops recording only
                // when more than 8000 ms have passed since lastTime, and any nonzero volume resets
                // that clock.
                if (volume == 0) {
                    if (System.currentTimeMillis() - lastTime > 8000) {
                        singSoundUtil?.stop()
                    }
                } else {
                    lastTime = System.currentTimeMillis()
                }
            }

            override fun onBegin() {
                lastTime = System.currentTimeMillis()
            }

            override fun onRecordLengthOut() {
                activity?.runOnUiThread {
                    recordGroup.visibility = View.INVISIBLE
                    singSoundUtil!!.stop()
                    waveView.stopWave()
                }

            }

            override fun onFrontVadTimeOut() {
            }

            override fun onBackVadTimeOut() {
            }
        })
    }

    /**
     * Starts an attempt by playing the reference audio; its completion listener starts the record
     * countdown, so playback must finish before recording begins. doAgain also calls it for the
     * automatic retry.
     */
    fun play() {


        item.isKlgEnable.set(false)
        ivPlay.isEnabled = false
        mPlayer?.reset()
        ivPlay.setImageResource(R.mipmap.ic_audio)
        item.remind.set(activity?.resources?.getString(R.string.wxd_122))
        recordGroup.visibility = View.INVISIBLE
        playGroup.visibility = View.VISIBLE
        // With no audio path, the method leaves the play controls showing and never reaches
        // recording.
        if (item.videoPath.isEmpty()) {
            return
        }
        mPlayer?.setDataSource(item.videoPath)
        mPlayer?.setOnPreparedListener {
            // A prepared source with zero duration cannot be played, so the user is warned and the
            // countdown to recording starts anyway.
            if (mPlayer!!.duration == 0) {
                ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
                prepareRecord()
            } else {
                // The play icon counts down for the clip length in milliseconds while playback
                // runs.
                ivPlay.setTime(mPlayer!!.duration.toLong(), true)
                mPlayer?.start()
            }
        }
        mPlayer?.prepareAsync()
        mPlayer?.setOnCompletionListener {
            ivPlay.setImageResource(R.mipmap.ic_audio_play)
            prepareRecord()
        }
        setResultListener()
    }

    /**
     * Replays the learner's own recording from the evaluator's audio file, flashing the state icon
     * until playback completes.
     */
    private fun playRecord() {
        mPlayer?.reset()
        mPlayer?.setDataSource(singSoundUtil!!.audioFile)
        mPlayer?.setOnPreparedListener {
            mPlayer?.start()
            ivState.startSplash()
        }
        mPlayer?.setOnCompletionListener { ivState.stopSplash() }
        mPlayer?.prepareAsync()
    }


    /**
     * Starts the ivRadio countdown of prepareRecordTime; record() runs from its callback when the
     * countdown ends.
     */
    private fun prepareRecord() {
        item.isKlgEnable.set(false)
        item.remind.set(activity?.resources?.getString(R.string.wxd_119))
        ivRadio.setCallback { record() }
        ivRadio.setTime(item.prepareRecordTime, false)
    }

    private fun record() {

        item.remind.set(activity?.resources?.getString(R.string.wxd_120))

        playGroup.visibility = View.GONE
        recordGroup.visibility = View.VISIBLE
        waveView.start()
        // The evaluator gets the word spoken three times in one sentence, joined by spaces, e.g.
        // "apple apple apple".
        val s = item.name.get() + " " + item.name.get() + " " + item.name.get()
        // A resume during the countdown replaced the evaluator, so the listener is set again here.
        // (Not in initVideoManager: the evaluator builds its engine on a background thread.)
        setResultListener()
        singSoundUtil!!.startSent(s)


    }

    private fun doWell(){
        ivPlay.isEnabled = false
        mBinding.ivDo.setImageResource(R.mipmap.bg_green_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_118))
        // After two seconds the pass is reported with attempt code 0, leaving time for the success
        // sound and green badge.
        HandlerUtils.HandlerHolder(this).postDelayed({

            if (mCallback != null)
                mCallback!!.trainFinish(item.wordInfo.get() as Word, true, 0)

        }, 2000)

    }

    /**
     * 第一次不通过
     */
    private fun doAgain(){
        // Shows the red badge and a retry prompt, then two seconds later calls play() to start the
        // second attempt automatically.
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_117))
        HandlerUtils.HandlerHolder(this).postDelayed({
            play()
        }, 2000)
    }

    /**
     * 第二次不通过
     */
    private fun doBad() {
        // After the second failure no attempt starts on its own: the knowledge link, replay of the
        // learner's recording and the play button are enabled so the user can study and retry by
        // hand.
        mBinding.tvKnowledge.visibility = View.VISIBLE
        item.isKlgEnable.set(true)
        ivState.isEnabled = true
        ivPlay.isEnabled = true
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_121))
        ivPlay.setImageResource(R.mipmap.ic_audio_play)
        recordGroup.visibility = View.INVISIBLE
    }

    /**
     * Displays a stored result from the Word's own score, using the same 80-point mark for the
     * badge colour; it plays no sound and does not call the callback.
     */
    fun showFinish(){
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
        item.score.set(word.score.toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Manual replay works like play() but does not switch the control groups, and on a
            // zero-length clip it only warns without starting the record countdown.
            R.id.iv_play -> {
                item.isKlgEnable.set(false)
                ivPlay.isEnabled = false
                ivState.isEnabled = false
                mPlayer?.reset()
                ivPlay.setImageResource(R.mipmap.ic_audio)
                item.remind.set(activity?.resources?.getString(R.string.wxd_122))
                mPlayer?.setDataSource(item.videoPath)
                mPlayer?.setOnPreparedListener {
                    if (mPlayer!!.duration == 0) {
                        ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
                    } else {
                        ivPlay.setTime(mPlayer!!.duration.toLong(), true)
                        mPlayer?.start()
                    }

                }
                mPlayer?.prepareAsync()
                mPlayer?.setOnCompletionListener {
                    ivPlay.setImageResource(R.mipmap.ic_audio_play)
                    prepareRecord()
                }
                v.isEnabled = false
                setResultListener()
            }
            // Tapping the wave ends recording early and hides the record controls.
            R.id.waveview -> {
                recordGroup.visibility = View.INVISIBLE
                singSoundUtil!!.stop()
                waveView.stopWave()
            }
            R.id.iv_state -> {
                playRecord()
            }
            // Any of the three text views opens the knowledge page for the word by its uniqueCode.
            R.id.tv_knowledge,R.id.tv_content,R.id.tv_training_meaning -> {
                if (mCallback != null)
                    mCallback!!.goKlg((item.wordInfo.get() as Word).uniqueCode)
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Becoming visible restarts the timer for this word and marks training as active.
        if (menuVisible) {
            startTime = System.currentTimeMillis()
            isTraining = true
        }
    }

    /**
     * Messages are ignored; HandlerHolder is used here only for its delayed runnables.
     */
    override fun handlerMessage(msg: Message) {
    }

    fun setTrainCallback(callback: TrainCallback) {
        mCallback = callback
    }


    /**
     * Stops sounds and the evaluator, then reports the elapsed time since startTime in
     * milliseconds, cast to Int, as the word's duration. mCallback must be set by then because it
     * is dereferenced with !!.
     */
    override fun onPause() {
        super.onPause()
        if(resultPlayer!=null){
            if(resultPlayer!!.isPlaying){
                resultPlayer!!.stop()
            }
        }
        singSoundUtil?.stop()
        lastTime = System.currentTimeMillis()
        val word = item.wordInfo.get() as Word
        word.duration = (lastTime - startTime).toInt()
        mCallback!!.updateTime(word)
    }

    /**
     * Stops and deletes the evaluator and releases the result-sound player, clearing the field so
     * later null checks skip it.
     */
    override fun onDestroy() {
        super.onDestroy()
        singSoundUtil?.stop()
        singSoundUtil?.delete()
        if(resultPlayer!=null){
            if(resultPlayer!!.isPlaying){
                resultPlayer!!.stop()
            }
            resultPlayer!!.release()
            resultPlayer = null
        }
    }
}
