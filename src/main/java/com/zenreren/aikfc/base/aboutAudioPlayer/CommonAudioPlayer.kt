/*
 * Lays out a play button, an animated sound indicator, an introduction text and an article button,
 * and drives one MediaPlayer that plays either a single path or a list of paths in order. The
 * caller sets a source with setMediaPath or setMediaPathList before the first tap. The play
 * button's click handler then chooses between first preparation, list playback or a plain resume,
 * using isFirst and the size of pathList. Prepared and completion listeners switch the button
 * between its play and pause images and show or hide the SoundView. After releaseMusic frees the
 * player, the other methods here can no longer use it.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.uikit.MaequeeText
import com.zenreren.aikfc.base.uikit.SoundView
import com.zenreren.base.thirdpayment.view.BamImageView
import java.io.IOException

/**
 * 通用音频播放器，支持单个音频或音频列表
 */
class CommonAudioPlayer : RelativeLayout {

    /**
     * Stays true until a preparation has been started; the click handler uses it to choose between
     * preparing and resuming.
     */
    private var isFirst = true
    /**
     * Position in pathList of the track being played in list mode; the completion listener
     * advances it and sets it back to 0 after the last track.
     */
    private var currentIndex = 0
    private val mediaPlayer = MediaPlayer()
    /**
     * Copy of the list given to setMediaPathList; more than one entry selects list mode, otherwise
     * the single-source path is used.
     */
    private val pathList = ArrayList<String>()

    constructor(context: Context) : super(context) {
        // The stream type has to be set before prepare, which only happens later on a tap or an
        // explicit call.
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
        LayoutInflater.from(context).inflate(R.layout.aibk_layout_common_audio, this, true)
        findViewById<BamImageView>(R.id.iv_play).setOnClickListener {
            if (mediaPlayer.isPlaying) {
                pauseMusic()
                findViewById<BamImageView>(R.id.iv_play)
                    .setImageResource(R.mipmap.aibk_audioplayer_play)
            } else {
                findViewById<BamImageView>(R.id.iv_play)
                    .setImageResource(R.mipmap.aibk_audioplayer_pause)
                // On the first tap nothing is prepared yet, so a list starts at currentIndex and a
                // single source goes through prepareAsync.
                if (isFirst){
                    if (pathList.size > 1){
                        prepareAsyncAndPlayList()
                    }else{
                        prepareAsyncAndPlay()
                    }
                }else{
                    // In list mode a later tap re-prepares pathList[currentIndex] after a reset,
                    // so that track starts again from its beginning; a single source resumes where
                    // it paused.
                    if (pathList.size > 1){
                        findViewById<BamImageView>(R.id.iv_play)
                            .setImageResource(R.mipmap.aibk_audioplayer_pause)
                        findViewById<SoundView>(R.id.sound_view).visibility = View.VISIBLE
                        prepareAsyncAndPlayList()
                    }else{
                        restartMusic()
                    }
                }

            }
        }
    }

    /**
     * 开始播放
     */
    fun startMusic() {
        findViewById<SoundView>(R.id.sound_view).visibility = View.VISIBLE
        mediaPlayer.start()
    }


    @Throws(IOException::class)
    fun setMediaPath(path: String) {
        mediaPlayer.setDataSource(path)
    }

    /**
     * Copies the list, then sets its first entry as the data source so that a one-entry list also
     * works with prepareAsyncAndPlay. Any exception is ignored, such as an index error on an empty
     * list or a state error when a source was already set, and pathList keeps whatever was copied.
     */
    fun setMediaPathList(pathList: ArrayList<String>) {
        try {
            this.pathList.clear()
            this.pathList.addAll(pathList)
            mediaPlayer.setDataSource(pathList[0])
        } catch (e: Exception) {

        }
    }

    fun setIntroduction(text: String) {
        findViewById<MaequeeText>(R.id.tv_introduction).text = text
    }

    /**
     * 准备音频并播放
     */
    fun prepareAsyncAndPlay() {
        findViewById<SoundView>(R.id.sound_view).start()
        try {
            // prepareAsync is only valid from the initialized or stopped state; an
            // IllegalStateException from any other state is caught and printed.
            if (!mediaPlayer.isPlaying) {
                isFirst = false
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                    findViewById<BamImageView>(R.id.iv_play)
                        .setImageResource(R.mipmap.aibk_audioplayer_pause)
                    findViewById<SoundView>(R.id.sound_view).visibility = View.VISIBLE
                }
            }
            // Completion only resets the icon and hides the indicator; the player stays completed,
            // so the next tap's restartMusic plays the track again from the start.
            mediaPlayer.setOnCompletionListener {
                findViewById<BamImageView>(R.id.iv_play)
                    .setImageResource(R.mipmap.aibk_audioplayer_play)
                findViewById<SoundView>(R.id.sound_view).visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 依次准备列表中的音频并播放
     */
    fun prepareAsyncAndPlayList() {
        findViewById<SoundView>(R.id.sound_view).start()
        try {
            if (!mediaPlayer.isPlaying) {
                // reset returns the player to idle so that a new data source can be set;
                // setDataSource would throw for the second and later tracks without it.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(pathList[currentIndex])
                isFirst = false
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                    findViewById<BamImageView>(R.id.iv_play)
                        .setImageResource(R.mipmap.aibk_audioplayer_pause)
                    findViewById<SoundView>(R.id.sound_view).visibility = View.VISIBLE
                }
                // With three paths, completions move currentIndex from 0 to 1 and from 1 to 2,
                // each time chaining into this method for the next path. After the third track it
                // becomes 3, equal to the size, so it goes back to 0 and the play icon returns.
                mediaPlayer.setOnCompletionListener {
                    currentIndex += 1
                    if (currentIndex < pathList.size) {
                        prepareAsyncAndPlayList()
                    } else {
                        currentIndex = 0
                        findViewById<BamImageView>(R.id.iv_play)
                            .setImageResource(R.mipmap.aibk_audioplayer_play)
                        findViewById<SoundView>(R.id.sound_view).visibility = View.GONE
                    }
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
        // This runs even when stop threw; once released, the MediaPlayer cannot be prepared or
        // started again.
        mediaPlayer.release()
    }

    /**
     * 暂停播放
     */
    fun pauseMusic() {
        // The indicator animation stops even if nothing was playing; the icon and the visibility
        // only change when a pause actually happens.
        findViewById<SoundView>(R.id.sound_view).stop()
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                findViewById<BamImageView>(R.id.iv_play)
                    .setImageResource(R.mipmap.aibk_audioplayer_play)
                findViewById<SoundView>(R.id.sound_view).visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 继续播放
     */
    fun restartMusic() {
        findViewById<SoundView>(R.id.sound_view).start()
        // start resumes a paused player, and from the completed state it plays the source again
        // from the start.
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            findViewById<BamImageView>(R.id.iv_play)
                .setImageResource(R.mipmap.aibk_audioplayer_pause)
            findViewById<SoundView>(R.id.sound_view).visibility = View.VISIBLE
        }
    }

    /**
     * 设置播放按钮可见性
     */
    fun playVisible(visible: Int) {
        findViewById<BamImageView>(R.id.iv_play).visibility = visible
    }

    /**
     * 设置播放速度
     */
    fun setPlaySpeed(speed: Float) {
        // PlaybackParams exists only from API 23, so on older devices the call does nothing.
        // Errors such as an unsupported speed or a wrong player state are logged, and the previous
        // speed stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val playbackParams = mediaPlayer.playbackParams
                playbackParams.speed = speed
                mediaPlayer.playbackParams = playbackParams
            } catch (e: Exception) {
                Log.e("TAG", "setPlaySpeed: ", e)
            }
        }
    }

    /**
     * 设置文章按钮点击事件
     */
    fun setArticleListen(onClickListener: View.OnClickListener){
        findViewById<BamImageView>(R.id.iv_article).setOnClickListener(onClickListener)
    }

    /**
     * 设置文章按钮图标
     */
    fun setArticleImageDrawable(resId:Int){
        findViewById<BamImageView>(R.id.iv_article).setImageResource(resId)
    }

    /**
     * 设置文章按钮可见性
     */
    fun articleVisible(visible: Int){
        findViewById<BamImageView>(R.id.iv_article).visibility = visible
    }
}
