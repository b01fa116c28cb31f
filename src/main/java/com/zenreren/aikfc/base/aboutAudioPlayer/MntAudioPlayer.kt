/*
 * Plays one audio source through a single MediaPlayer inside an inflated layout that holds a play
 * icon, a sound indicator and an introduction text. The caller sets the path with setMediaPath and
 * then calls prepareAsyncAndPlay. pauseMusic, restart, seekTo and getCurrentPosition act on that
 * same player, and releaseMusic ends its use. The completion listener, registered once in
 * initView, resets the icon, hides the indicator and then notifies the FinishListener if one was
 * set.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.uikit.SoundView
import com.zenreren.base.thirdpayment.view.BamImageView
import java.io.IOException

/**
 * 音频播放器，播放结束时通过 FinishListener 回调
 */
class MntAudioPlayer : RelativeLayout {

    private val mediaPlayer = MediaPlayer()
    /**
     * Stays null until setFinishListener is called, and completion skips the callback while it is
     * null.
     */
    private var mFinishListener:FinishListener?= null

    constructor(context: Context) : super(context) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.aibk_layout_mnt_audio, this, true)
        // Registered before any source is set, so it already covers the first playback and every
        // later completion of this player.
        mediaPlayer.setOnCompletionListener {
            findViewById<BamImageView>(R.id.iv_play)
                .setImageResource(R.mipmap.aibk_audioplayer_play)
            findViewById<SoundView>(R.id.sound_view).visibility = View.GONE
            mFinishListener?.finishCallback()
        }
    }

    @Throws(IOException::class)
    fun setMediaPath(path: String) {
        mediaPlayer.setDataSource(path)
    }

    fun setIntroduction(text: String) {
        findViewById<TextView>(R.id.tv_introduction).text = text
    }

    /**
     * 准备音频并播放
     */
    fun prepareAsyncAndPlay() {
        // Unlike the list player, preparing here leaves the play icon and the indicator visibility
        // unchanged; only the indicator animation starts.
        findViewById<SoundView>(R.id.sound_view).start()
        try {
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    /**
     * 释放音频
     */
    fun releaseMusic() {
        findViewById<SoundView>(R.id.sound_view).stop()
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Runs whether or not the player was playing, so a paused or finished player is freed too.
        mediaPlayer.release()
    }

    /**
     * 暂停播放
     */
    fun pauseMusic() {
        findViewById<SoundView>(R.id.sound_view).stop()
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 继续播放
     */
    fun restart() {
        // Resuming likewise leaves the icon and the visibility as they are, and a state error is
        // caught and printed.
        findViewById<SoundView>(R.id.sound_view).start()
        try {
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.start()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置播放按钮可见性
     */
    fun playVisible(visible: Int) {
        findViewById<BamImageView>(R.id.iv_play).visibility = visible
    }

    /**
     * 设置播放结束的回调
     */
    fun setFinishListener(listener: FinishListener){
        mFinishListener = listener
    }

    /**
     * Returns the position in milliseconds only while playing. A paused, completed or unprepared
     * player, or a state error, gives -1, so the paused position cannot be read through this
     * method.
     */
    fun getCurrentPosition():Int{
        try {
            if( mediaPlayer.isPlaying){
              return   mediaPlayer.currentPosition
            }
        }catch (e:IllegalStateException){
            e.printStackTrace()
        }
        return -1
    }

    fun seekTo(position: Int){
        // The position is in milliseconds; unlike the other methods here there is no state check
        // or catch, so any IllegalStateException reaches the caller.
        mediaPlayer.seekTo(position)
    }

    /**
     * Implemented by the caller and invoked from the completion listener after the UI reset.
     */
    interface FinishListener{
        fun finishCallback()
    }
}
