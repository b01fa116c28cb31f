/*
 * Trains one word: it plays the reference audio, counts down, records the learner reading the
 * word, has ZnbkSingSoundUtil score the recording, and reports the outcome through TrainCallback.
 * onResume builds fresh players and a fresh evaluator. play() (public, and also re-run by doAgain)
 * or a tap on iv_play streams item.videoPath. When playback completes, prepareRecord starts the
 * countdown, whose callback calls record to begin the evaluation. onResult hands the score to
 * setResult on the UI thread, and setResult branches to doWell, doAgain or doBad. isFirst counts
 * failed scores, so the first failure retries automatically and a later one ends with manual
 * controls.
 */
package com.zenreren.znbkxx.tutor.view.fragment

import android.app.Activity
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.zenreren.znbkk.base.aboutAudioPlayer.NewMediaPlayer
import com.zenreren.znbkk.base.helper.Presenter
import com.zenreren.znbkk.base.uikit.TimeImageView
import com.zenreren.znbkk.base.uikit.WaveView
import com.zenreren.znbkk.base.utils.HandlerUtils
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkk.base.utils.soundUtils.ZnbkSingSoundUtil
import com.zenreren.znbkxx.tutor.R
import com.zenreren.znbkxx.tutor.databinding.LayoutTraingingBinding
import com.zenreren.znbkxx.tutor.info.Word
import com.zenreren.znbkxx.tutor.tutorInterface.TrainCallback
import com.zenreren.znbkxx.tutor.viewmodel.TrainingItem
import com.xs.impl.ResultListener
import org.json.JSONObject

class NewWordTrainFragment : Fragment(),
    Presenter, HandlerUtils.OnReceiveMessageListener {
    private lateinit var ivPlay: TimeImageView
    private lateinit var waveView: WaveView
    private lateinit var ivRadio: TimeImageView
    private lateinit var ivState: TimeImageView
    private var singSoundUtil: ZnbkSingSoundUtil? = null
    private lateinit var mBinding: LayoutTraingingBinding

    private var mCallback: TrainCallback? = null
    private var mPlayer: NewMediaPlayer? = null
    private var resultPlayer: MediaPlayer? = null //结果音频播放器。
    private lateinit var playGroup: Group
    private lateinit var recordGroup: Group
    /**
     * Counts scores below 80; setResult reads it before incrementing, so it picks both
     * word.training and retry versus final failure.
     */
    private var isFirst = 0

    /**
     * Binding model shared with the layout; initView fills its word from the arguments.
     */
    var item = TrainingItem()
    override fun onResume() {
        super.onResume()
        initVideoManager()
    }
    /**
     * Only carries the evaluation timeout runnable; onEnd and onDestroy remove it.
     */
    private val mHandler = HandlerUtils.HandlerHolder(this)
    private val runnable = Runnable {
        singSoundUtil?.stop()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_trainging,
            container,
            false
        )
        mBinding.presenter = this
        mBinding.item = item
        initView(mBinding.root)
        return mBinding.root
    }

    private fun initView(view: View) {
        // Every lateinit view field is assigned only inside this block, so the fragment needs the
        // bundle built by newInstance.
        arguments?.apply {
            item.word = getParcelable("word")
            waveView = view.findViewById(R.id.waveview)
            ivPlay = view.findViewById(R.id.iv_play)
            ivRadio = view.findViewById(R.id.iv_radio)
            ivState = view.findViewById(R.id.iv_state)
            playGroup = view.findViewById(R.id.group_play)
            recordGroup = view.findViewById(R.id.group_record)

            mBinding.tvContent.visibility = View.INVISIBLE
            mBinding.tvKnowledge.visibility = View.GONE
            mBinding.tvTrainingMeaning.visibility = View.INVISIBLE
            item.remind.set("即将播放标准发音，请准备")
            // Both stay disabled through the automatic attempts; doBad is where they are switched
            // back on.
            ivPlay.isEnabled = false
            ivState.isEnabled = false

            mBinding.groupScore.visibility = View.INVISIBLE
            // setResult only ever writes 1 (pass) or 0 (fail) here, so any other value than -1
            // means the word was already trained and its stored result is shown instead.
            if ((item.wordInfo.get() as Word).trainingResult != -1)
                showFinish()
        }
    }


    /**
     * Expects a decimal string, since toInt is applied to it. For example, "85" sets
     * trainingResult 1, plays success and calls doWell. "60" with isFirst 0 gives training "0",
     * trainFinish(word, false, 1), then doAgain. A second "60" gives training "1",
     * trainFinish(word, false, 2), then doBad.
     */
    private fun setResult(score: String) {
        item.score.set(score)
        item.name.set(item.name.get())
        mBinding.tvContent.visibility = View.VISIBLE
        mBinding.tvTrainingMeaning.visibility = View.VISIBLE
        val word = item.wordInfo.get() as Word
        (item.wordInfo.get() as Word).score = score.toInt()
        when (isFirst) {
            0 -> word.training = "0"
            1 -> word.training = "1"
            else -> word.training = "2"
        }
        if (score.toInt() >= 80) {
            (item.wordInfo.get() as Word).trainingResult = 1
        } else {
            (item.wordInfo.get() as Word).trainingResult = 0
        }
        mBinding.groupScore.visibility = View.VISIBLE

        if (score.toInt() >= 80) {
            // MediaPlayer.create returns an already prepared player, so start can follow at once;
            // the old instance is released first so only one result sound exists.
            resultPlayer?.release()
            resultPlayer = MediaPlayer.create(context, R.raw.success)
            resultPlayer?.start()
            doWell()
        } else {
            resultPlayer?.release()
            resultPlayer = MediaPlayer.create(context, R.raw.warning)
            resultPlayer?.start()
            if (isFirst == 0) {
                mCallback?.trainFinish(word, false,1)
                doAgain()
                isFirst++
            } else {
                mCallback?.trainFinish(word, false,2)
                doBad()
                isFirst++
            }
        }

    }

    /**
     * Runs on every onResume, so each resume releases the previous players and evaluator and
     * creates fresh ones.
     */
    private fun initVideoManager() {
        // The observer is removed before release so lifecycle events stop reaching the discarded
        // player.
        mPlayer?.let {
            lifecycle.removeObserver(it)
            it.release()
        }
        resultPlayer?.release()
        singSoundUtil?.delete()
        mPlayer = NewMediaPlayer()
        resultPlayer = MediaPlayer()
        lifecycle.addObserver(mPlayer!!)
        mPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        resultPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // The hard cast relies on the fragment being attached, which holds during onResume.
        singSoundUtil = ZnbkSingSoundUtil(
            activity as Activity,
            OffLineSourceEnum.SOURCE_EN
        )

    }

    /**
     * Registered again at each playback start so the listener sits on whichever evaluator the
     * latest onResume created.
     */
    private fun setResultListener() {
        singSoundUtil?.setResultListener(object : ResultListener {
            override fun onRecordStop() {
                // Evaluator callbacks touch views, so they are marshalled onto the UI thread, and
                // they are skipped once the fragment has no activity.
                activity?.run {
                    runOnUiThread {
                        waveView.stopWave()
                        // Qualified because inside activity.run, this refers to the Activity.
                        item.remind.set(this@NewWordTrainFragment.activity?.resources?.getString(R.string.wxd_123))
                        playGroup.visibility = View.VISIBLE
                        recordGroup.visibility = View.GONE
                    }
                }
            }

            override fun onReady() {
            }

            override fun onBegin() {
                activity?.run {
                    runOnUiThread{
                        // stop the evaluation if it has not ended within 8 seconds
                        mHandler.postDelayed(runnable,8000)
                    }
                }
            }

            override fun onEnd(jsonObject: ResultBody?) {
                // Cancels the pending stop so a finished evaluation is not stopped again.
                mHandler.removeCallbacks(runnable)
            }

            override fun onRecordingBuffer(p0: ByteArray?, p1: Int) {
            }

            override fun onUpdateVolume(value: Int) {
                activity!!.runOnUiThread {
                    // Maps volume to bar height, capped at 80: value 3 gives 25, and any value
                    // from 14 up gives 80.
                    var height: Int = value * 5 + 10
                    if (height > 80) {
                        height = 80
                    }
                    waveView.setHeight(height)
                }
            }

            override fun onPlayCompeleted() {
            }

            override fun onResult(jsonObject: JSONObject?) {

                // An empty score is treated as "0", so it takes the failure path in setResult.
                if (singSoundUtil!!.getScore(jsonObject) == "") {
                    activity?.run {
                        runOnUiThread {
                            setResult("0")
                        }
                    }
                } else {
                    activity?.run {
                        runOnUiThread {
                            val score = singSoundUtil!!.getScore(jsonObject)
                            setResult(score)
                        }
                    }
                }

            }

            override fun onRecordLengthOut() {
            }

            override fun onFrontVadTimeOut() {
            }

            override fun onBackVadTimeOut() {
            }

        })
    }

    /**
     * If videoPath is empty, the method returns after switching to the play view, with no
     * playback, no countdown and no result listener.
     */
    fun play() {
        mBinding.tvContent.isEnabled = false
        ivPlay.isEnabled = false
        mPlayer?.reset()
        ivPlay.setImageResource(R.mipmap.ic_audio)
        item.remind.set(activity?.resources?.getString(R.string.wxd_122))
        recordGroup.visibility = View.INVISIBLE
        playGroup.visibility = View.VISIBLE
        if (item.videoPath.isEmpty())
            return
        mPlayer?.setDataSource(item.videoPath)
        mPlayer?.setOnPreparedListener {
            // A zero duration is treated as unusable audio: the toast is shown and playback is not
            // started.
            if (mPlayer!!.duration == 0) {
                ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
            } else {
                // Starts ivPlay's timer with the clip length so the icon tracks playback.
                ivPlay.setTime(mPlayer!!.duration, true)
                mPlayer?.start()
            }
        }
        mPlayer?.prepareAsync()
        // Completion is what leads into the recording countdown.
        mPlayer?.setOnCompletionListener {
            // 唤起prepare,倒计时结束调用record()
            prepareRecord()
        }
        ivPlay.setImageResource(R.mipmap.ic_audio_play)
        setResultListener()
    }

    /**
     * Replays the learner's own recording from the evaluator's audio file, flashing ivState while
     * it plays. It shares mPlayer, so reset stops any reference audio.
     */
    private fun playRecord() {
        mPlayer?.reset()
        mPlayer?.setDataSource(singSoundUtil!!.audioFile)
        mPlayer?.setOnPreparedListener {
            mPlayer?.start()
            ivState.startSplash()
        }
        mPlayer?.setOnCompletionListener {
            ivState.stopSplash()
        }
        mPlayer?.prepareAsync()

    }

    fun setTrainCallback(callback: TrainCallback) {
        mCallback = callback
    }

    /**
     * ivRadio counts down item.prepareRecordTime and then invokes the callback, which starts
     * recording.
     */
    private fun prepareRecord() {
        item.remind.set(activity?.resources?.getString(R.string.wxd_119))
        ivRadio.setCallback {
            record()
        }
        ivRadio.setTime(item.prepareRecordTime, false)
    }

    private fun record() {
        item.remind.set(activity?.resources?.getString(R.string.wxd_120))
        playGroup.visibility = View.GONE
        recordGroup.visibility = View.VISIBLE
        waveView.start()
        // The word is sent three times separated by spaces, e.g. name "cat" gives "cat cat cat".
        val encodeStr = "${item.name.get()} ${item.name.get()} ${item.name.get()}"
        singSoundUtil!!.startSent(encodeStr)
    }

    //训练通过
    private fun doWell() {
        ivPlay.isEnabled = false
        mBinding.ivDo.setImageResource(R.mipmap.bg_green_score)
        //普通过关
        item.remind.set(activity?.resources?.getString(R.string.wxd_118))
        // Posted on a new HandlerHolder instead of mHandler, so the removeCallbacks in onDestroy
        // does not cover it.
        HandlerUtils.HandlerHolder(this).postDelayed({
            // Passes with code 0, next to the 1 and 2 that setResult sends for the two failure
            // cases.
            mCallback?.trainFinish(item.wordInfo.get() as Word, true,0)
        }, 2000)
    }

    //训练再次机会
    private fun doAgain() {
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)

        item.remind.set(activity?.resources?.getString(R.string.wxd_117))
        // Restarts the full cycle of reference audio, countdown and recording after 2 seconds.
        HandlerUtils.HandlerHolder(this).postDelayed({
            play()
        }, 2000)


    }

    //训练未通过
    private fun doBad() {
        // Final failure state: the knowledge link, the replay of the learner's recording
        // (iv_state) and the reference replay (iv_play) become usable.
        mBinding.tvKnowledge.visibility = View.VISIBLE
        ivState.isEnabled = true
        ivPlay.isEnabled = true
        mBinding.tvContent.isEnabled = true
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_121))
        ivPlay.setImageResource(R.mipmap.ic_audio_play)
        recordGroup.visibility = View.INVISIBLE

    }


    /**
     * Shows a stored result without recording, colouring it by the same 80-point threshold that
     * setResult uses.
     */
    fun showFinish() {
        mBinding.groupFinish.visibility = View.VISIBLE
        mBinding.tvFinishedMeaning.text = item.explain.get()
        mBinding.tvFinished.text = item.name.get()
        mBinding.tvContent.visibility = View.INVISIBLE
        mBinding.groupScore.visibility = View.VISIBLE
        if ((item.wordInfo.get() as Word).score >= 80)
            mBinding.ivDo.setImageResource(R.mipmap.bg_green_score)
        else
            mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        item.score.set(((item.wordInfo.get() as Word?)?.score).toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the wave stops the running evaluation early.
            R.id.waveview -> {
                recordGroup.visibility = View.INVISIBLE
                singSoundUtil!!.stop()
                waveView.stopWave()
            }
            // Repeats play()'s playback setup, but also locks ivState, skips the empty-path check
            // and leaves icons and groups unchanged.
            R.id.iv_play -> {
                mBinding.tvContent.isEnabled = false
                ivPlay.isEnabled = false
                ivState.isEnabled = false
                mPlayer?.reset()
                item.remind.set(activity?.resources?.getString(R.string.wxd_122))
                mPlayer?.setDataSource(item.videoPath)
                mPlayer?.setOnPreparedListener {
                    if (mPlayer!!.duration == 0) {
                        ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
                    } else {
                        ivPlay.setTime(mPlayer!!.duration, true)
                        mPlayer?.start()
                    }
                }
                mPlayer?.prepareAsync()
                mPlayer?.setOnCompletionListener {
                    // 唤起prepare,倒计时结束调用record()
                    prepareRecord()
                }
                // v is the tapped iv_play view, which stays disabled until doBad enables it again.
                v.isEnabled = false
                setResultListener()
            }
            R.id.iv_state -> {
                playRecord()
            }
            // All three text views open the knowledge page for the word's uniqueCode.
            R.id.tv_content, R.id.tv_knowledge, R.id.tv_training_meaning -> {
                mCallback?.goKlg((item.wordInfo.get() as Word).uniqueCode)
            }
            else -> {
            }
        }

    }

    /**
     * mPlayer is not released here; it was handed to the lifecycle as an observer in
     * initVideoManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        singSoundUtil?.delete()
        mHandler.removeCallbacks(runnable)
        resultPlayer?.apply {
            if (this.isPlaying){
                stop()
            }
            release()
        }
        resultPlayer = null
    }

    /**
     * mHandler is only used for posted runnables, so no messages need handling.
     */
    override fun handlerMessage(msg: Message?) {

    }

companion object {
    /**
     * Stores the word under the "word" key that initView reads back.
     */
    fun newInstance(
        word: Word
    ): NewWordTrainFragment {
        val bundle = Bundle()
        bundle.putParcelable("word", word)
        val trainFragment = NewWordTrainFragment()
        trainFragment.arguments = bundle
        return trainFragment
    }

}

}
