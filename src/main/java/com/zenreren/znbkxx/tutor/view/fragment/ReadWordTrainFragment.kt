/*
 * Runs a pronunciation drill for one word. Reference audio plays first, then a countdown, then the
 * learner's reading is recorded and scored through ZnbkSingSoundUtil. Control flows from play() or
 * an iv_play click into mPlayer, whose completion calls prepareRecord(). The ivRadio countdown
 * then calls record(), and the evaluator's onResult calls setResult() on the UI thread. A score of
 * 80 or more passes; a lower score either re-prompts or unlocks replay, recording playback and the
 * knowledge link, depending on the shared isFirst counter. An 8-second runnable on mHandler stops
 * the evaluator unless onEnd removes it first.
 */
package com.zenreren.znbkxx.tutor.view.fragment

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

/**
 * 专项训练单个单词训练
 */
class ReadWordTrainFragment : Fragment(), Presenter, HandlerUtils.OnReceiveMessageListener {

    /**
     * Assigned in onCreateView before initView runs, because initView, setResult and showFinish
     * all reach views through it.
     */
    private lateinit var mBinding: LayoutTraingingBinding

    private lateinit var waveView: WaveView
    private lateinit var ivPlay: TimeImageView
    private lateinit var ivRadio: TimeImageView
    /**
     * 0 means no failed attempt yet. setResult maps it to the training codes "0", "1" and "2" and
     * uses it to choose between a retry and the final failure path.
     */
    private var isFirst: Int = 0   // 评测未通过的次数
    private lateinit var ivState: TimeImageView
    private var resultPlayer: MediaPlayer? = null
    private lateinit var playGroup: Group
    private lateinit var recordGroup: Group
    private var mCallback: TrainCallback? = null
    /**
     * Bound to the layout in onCreateView, so values set on its observable fields show up in the
     * views.
     */
    var item: TrainingItem = TrainingItem()
    /**
     * One player is reused for both the reference audio and the learner's own recording, so every
     * use resets it before setting a new source.
     */
    private var mPlayer: NewMediaPlayer? = null

    /**
     * Carries the timeout runnable; onEnd and onDestroy remove it.
     */
    private val mHandler = HandlerUtils.HandlerHolder(this)

    private var singSoundUtil: ZnbkSingSoundUtil? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //将布局文件转成View对象，使之能使用
        val mInflater: View

        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_trainging, container, false)
        // Hands this fragment to the layout as its presenter, alongside the item used for data
        // binding.
        mBinding?.presenter = this
        mBinding?.item = item
        mInflater = mBinding!!.root
        initView(mInflater)

        return mInflater
    }

    override fun onResume() {
        super.onResume()
        //初始化播放器
        if (mPlayer == null) {
            // Creates the players only if none exist yet; initView already creates them when
            // arguments are present.
            initVideoManager()
        }
    }

    //init ui
    private fun initView(view: View) {
        val bundle = this.arguments
        if (null != bundle) {
            // Read with the same "word" key that newInstance writes.
            item.word = bundle.getParcelable("word")
            //获取控件
            waveView = view.findViewById(R.id.waveview)
            ivPlay = view.findViewById(R.id.iv_play)
            ivRadio = view.findViewById(R.id.iv_radio)
            ivState = view.findViewById(R.id.iv_state)
            playGroup = view.findViewById(R.id.group_play)
            recordGroup = view.findViewById(R.id.group_record)

            //初始化UI
            mBinding.tvContent.visibility = View.GONE
            mBinding.tvTrainingMeaning.visibility = View.VISIBLE

            item.remind.set("即将开始录音，请准备")
            //初始化控件状态
            ivPlay.isEnabled = false
            ivState.isEnabled = false
            //初始化播放器
            initVideoManager()

            mBinding.groupScore.visibility = View.INVISIBLE
            // The !! throws if wordInfo is empty at this point.
            val word = item.wordInfo.get()!!
            // setResult only ever writes 0 or 1 here, so any value other than -1 means a stored
            // result is shown straight away.
            if (word.trainingResult != -1) {
                showFinish()
            }
        }
    }

    //获取评测结果
    private fun setResult(score: String) {
        item.score.set(score)
        item.name.set(item.name.get())
        mBinding.tvContent.visibility = View.VISIBLE
        mBinding.tvKnowledge.visibility = View.GONE
        mBinding.tvTrainingMeaning.visibility = View.VISIBLE
        // Integer.valueOf throws on non-numeric text; onResult substitutes "0" when the score is
        // empty.
        item.wordInfo.get()!!.score = Integer.valueOf(score)
        if (isFirst == 0) {
            item.wordInfo.get()!!.training = "0"
        } else if (isFirst == 1) {
            item.wordInfo.get()!!.training = "1"
        } else {
            item.wordInfo.get()!!.training = "2"
        }
        // The threshold is inclusive: 80 passes and 79 fails.
        if (Integer.valueOf(score) >= 80) {
            item.wordInfo.get()!!.trainingResult = 1
        } else {
            item.wordInfo.get()!!.trainingResult = 0
        }

        mBinding.groupScore.visibility = View.VISIBLE

        if (Integer.valueOf(score) >= 80) {
            // Resets the previous player and replaces it with one built from a raw resource.
            // MediaPlayer.create can return null, which the safe calls tolerate.
            resultPlayer?.reset()
            resultPlayer = MediaPlayer.create(context, R.raw.success)
            resultPlayer?.start()
            doWell()
        } else {
            resultPlayer?.reset()
            resultPlayer = MediaPlayer.create(context, R.raw.warning)
            resultPlayer?.start()
            //直接数据保存
            if (isFirst == 0) {
                mCallback?.trainFinish(item.wordInfo.get()!!, false, 1)
                doAgain()
                isFirst++
            } else {
                mCallback?.trainFinish(item.wordInfo.get()!!, false, 2)
                doBad()
                isFirst++
            }
        }
    }

    //初始化播放器
    private fun initVideoManager() {
        mPlayer = NewMediaPlayer()
        resultPlayer = MediaPlayer()
        // Registers the player with the fragment lifecycle so it receives that lifecycle's events.
        lifecycle.addObserver(mPlayer!!)

        mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

        // The evaluator is created with the offline English source and does both recording and
        // scoring.
        singSoundUtil = ZnbkSingSoundUtil(activity, OffLineSourceEnum.SOURCE_EN)
    }

    //设置评测接口
    private fun setResultListener() {
        // Each call replaces the listener; prepareRecord and the iv_play click both register it
        // before a recording starts.
        singSoundUtil?.setResultListener(object : ResultListener {
            override fun onBegin() {
                activity?.runOnUiThread {
                    // Caps an evaluation at 8000 ms: if onEnd has not removed the runnable by
                    // then, it stops the evaluator.
                    mHandler.postDelayed(runnable, 8000)
                }
            }


            override fun onEnd(resultBody: ResultBody) {
                mHandler.removeCallbacks(runnable)
            }

            override fun onRecordStop() {
                activity?.runOnUiThread {
                    // Recording has ended, so the wave stops and the play group replaces the
                    // record group.
                    waveView.stopWave()
                    item.remind.set(activity?.resources?.getString(R.string.wxd_123))
                    playGroup.visibility = View.VISIBLE
                    recordGroup.visibility = View.GONE
                }
            }

            override fun onUpdateVolume(volume: Int) {
                activity!!.runOnUiThread {
                    // Volume is mapped to a wave height of volume*5+10, capped at 80. For example,
                    // 6 gives 40, 14 gives exactly 80, and 20 gives 110, which is capped to 80.
                    var height = volume * 5 + 10
                    if (height > 80) {
                        height = 80
                    }
                    waveView.setHeight(height)
                }
            }

            override fun onResult(jsonObject: JSONObject) {
                // An empty score is scored as "0", which takes the failure path in setResult.
                if (singSoundUtil!!.getScore(jsonObject) == "") {
                    activity?.runOnUiThread {
                        setResult("0")
                    }
                    return
                }
                // Switches to the UI thread because setResult changes views and starts media.
                activity?.runOnUiThread {
                    val score = singSoundUtil!!.getScore(jsonObject)
                    setResult(score)
                }
            }

            override fun onFrontVadTimeOut() {

            }

            override fun onRecordingBuffer(buffer: ByteArray, size: Int) {

            }

            override fun onReady() {

            }

            override fun onRecordLengthOut() {

            }

            override fun onPlayCompeleted() {

            }

            override fun onBackVadTimeOut() {

            }
        })

    }

    //点击播放发音
    fun play() {
        // Locks the text, replay and playback controls while the reference audio runs.
        mBinding.tvContent.isEnabled = false
        mPlayer?.reset()
        ivPlay.isEnabled = false
        ivState.isEnabled = false
        ivPlay.setImageResource(R.mipmap.ic_audio)
        item.remind.set(activity?.resources?.getString(R.string.wxd_122))
        recordGroup.visibility = View.INVISIBLE
        playGroup.visibility = View.VISIBLE

        // With no path, the method returns after switching the UI, so no completion callback
        // starts the recording countdown.
        if (item.videoPath.isEmpty()) {
            return
        }
        //播放发音
        mPlayer?.setDataSource(item.videoPath)
        mPlayer?.setOnPreparedListener {
            // A zero duration shows a toast and returns before start() is called.
            if (mPlayer!!.duration == 0) {
                ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
                return@setOnPreparedListener
            }
            // Starts the ivPlay countdown using the clip length reported by the player.
            ivPlay.setTime(mPlayer!!.duration, true)
            mPlayer?.start()
        }
        mPlayer?.prepareAsync()

        // Chains the reference audio into the recording countdown.
        mPlayer?.setOnCompletionListener {
            prepareRecord()
        }
        ivPlay.setImageResource(R.mipmap.ic_audio_play)
    }

    //点击播放录音
    private fun playRecord() {
        mPlayer?.reset()
        // Plays back the evaluator's recorded file rather than the reference audio.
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

    //准备评测
    fun prepareRecord() {
        mBinding.tvContent.isEnabled = false
        item.remind.set(activity?.resources?.getString(R.string.wxd_119))
        // The callback is set before setTime, so the countdown can call record() when it finishes.
        ivRadio.setCallback {
            record()
        }
        ivRadio.setTime(item.prepareRecordTime, false)
        // Registering the listener here means onBegin, volume updates and the result all reach
        // this fragment for the attempt that follows.
        setResultListener()
    }

    //录音
    private fun record() {
        item.remind.set(activity?.resources?.getString(R.string.wxd_120))
        playGroup.visibility = View.GONE
        recordGroup.visibility = View.VISIBLE
        waveView.start()
        // The evaluator receives the word three times, space-separated; for example, a name of
        // "cat" gives "cat cat cat".
        val sents = item.name.get().toString() + " " + item.name.get().toString() + " " + item.name.get().toString()
        singSoundUtil!!.startSent(sents)
    }

    //评测分数大于等于80
    private fun doWell() {
        ivPlay.isEnabled = false
        mBinding.ivDo.setImageResource(R.mipmap.bg_green_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_118))
        // After 2 seconds, reports a pass with attempt 0, giving the success sound and the message
        // time to show.
        HandlerUtils.HandlerHolder(this).postDelayed({
            mCallback?.trainFinish(item.wordInfo!!.get()!!, true, 0)
        }, 2000)
    }

    //分数小于80，第一次时候
    private fun doAgain() {
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_117))
        // After 2 seconds, restarts the countdown for the second attempt without replaying the
        // reference audio.
        HandlerUtils.HandlerHolder(this).postDelayed({
            prepareRecord()
        }, 2000)
    }

    //分数小于80，第二次的时候
    private fun doBad() {
        // After the final failure, shows the knowledge link and re-enables replay, recording
        // playback and the content text.
        mBinding.tvKnowledge.visibility = View.VISIBLE
        ivState.isEnabled = true
        ivPlay.isEnabled = true
        mBinding.tvContent.isEnabled = true
        mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        item.remind.set(activity?.resources?.getString(R.string.wxd_121))
        ivPlay.setImageResource(R.mipmap.ic_audio_play)
        recordGroup.visibility = View.INVISIBLE
    }

    //返回界面之后直接显示训练结果
    fun showFinish() {
        // Rebuilds the finished state from stored data alone, so no audio or evaluation runs.
        mBinding.groupFinish.visibility = View.VISIBLE
        mBinding.tvFinishedMeaning.text = item.explain.get()
        mBinding.tvFinished.text = item.name.get()
        mBinding.tvContent.visibility = View.INVISIBLE
        mBinding.groupScore.visibility = View.VISIBLE
        // The color follows the stored score, using the same 80 threshold as setResult.
        if (item.wordInfo?.get()!!.score >= 80) {
            mBinding.ivDo.setImageResource(R.mipmap.bg_green_score)
        } else {
            mBinding.ivDo.setImageResource(R.mipmap.bg_red_score)
        }
        item.score.set(item.wordInfo?.get()?.score.toString())
    }

    /**
     * Handles clicks routed here from the layout.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
        // 播放语音发音
            R.id.iv_play -> {

                mBinding.tvContent.isEnabled = false
                ivPlay.isEnabled = false
                ivState.isEnabled = false
                mPlayer?.reset()
                item.remind.set(activity?.resources?.getString(R.string.wxd_122))
                // Repeats play()'s flow but also disables the clicked view and registers the
                // evaluation listener right away.
                mPlayer?.setDataSource(item.videoPath)
                mPlayer?.setOnPreparedListener {
                    if (mPlayer!!.duration == 0) {
                        ToastUtils.showShort("音频播放出现了一点问题哦～，请退出当前界面重新进入训练")
                        return@setOnPreparedListener
                    }
                    ivPlay.setTime(mPlayer!!.duration, true)
                    mPlayer?.start()
                }
                mPlayer?.prepareAsync()

                mPlayer?.setOnCompletionListener {
                    prepareRecord()
                }
                view?.isEnabled = false
                setResultListener()
            }
        // 停止录音或者录音已经结束，这时候开始提示用户发音已经结束
            R.id.waveview -> {
                recordGroup.visibility = View.INVISIBLE
                // A tap on the wave ends the recording early through the evaluator.
                singSoundUtil!!.stop()
                waveView.stopWave()
            }
        // 开始播放录音
            R.id.iv_state -> {
                playRecord()
            }
        // 点击知识点，跳转到知识点页面
            R.id.tv_content, R.id.tv_knowledge, R.id.tv_training_meaning -> mCallback?.goKlg(item.wordInfo?.get()!!.uniqueCode)
        }
    }

    /**
     * Until this is called, the trainFinish and goKlg calls are skipped by their safe calls.
     */
    fun setTrainCallback(callback: TrainCallback) {
        mCallback = callback
    }

    override fun handlerMessage(msg: Message) {
    }

    /**
     * Posted in onBegin and removed in onEnd and onDestroy.
     */
    private val runnable = Runnable { singSoundUtil?.stop() }

    companion object {

        /**
         * Builds the fragment with the word stored under the "word" key that initView reads.
         */
        fun newInstance(word: Word): ReadWordTrainFragment {
            val args = Bundle()
            args.putParcelable("word", word)
            val fragment = ReadWordTrainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the evaluator and drops any pending timeout so the runnable cannot run after
        // destruction.
        singSoundUtil?.delete()
        mHandler.removeCallbacks(runnable)

    }
}
