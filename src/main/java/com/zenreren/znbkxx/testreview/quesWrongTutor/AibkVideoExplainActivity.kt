/*
 * Plays a local video file passed by path through the intent and shows one of its frames as the
 * cover image. launch stores the path in the extras, and initData reads it into VideoPath.
 * initView sets up the player chrome and a disabled orientation helper, then starts
 * BitmapAsyncTask. The task pulls a frame near the two-second mark off the main thread, and its
 * onPostExecute installs the frame as the cover and calls showVideoPlayer, which configures the
 * player and starts it. isPlay is set on prepare and isPause follows the lifecycle; together they
 * decide whether rotation is handled and whether the player is released.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.testreview.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.android.synthetic.main.activity_simple_detail_player.*

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class AibkVideoExplainActivity : KBaseActivity() {
    /**
     * Becomes true only in onPrepared, so a video that never prepares is not released in
     * onDestroy.
     */
    private var isPlay: Boolean = false
    /**
     * While this is true, onConfigurationChanged ignores rotation.
     */
    private var isPause: Boolean = false
    private var orientationUtils: OrientationUtils? = null
    /**
     * Used both as the file path for frame extraction and as the player URL.
     */
    private var VideoPath:String = ""
    companion object{
        /**
         * The extra key must match the one read in initData.
         */
        fun launch(activity:Activity,videoPath:String){
            val intent = Intent(activity, AibkVideoExplainActivity::class.java)
            intent.putExtra("VideoPath",videoPath)
            activity.startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_simple_detail_player
    }

    override fun initView() {
        // Same steps as onBackPressed: if the player is in window fullscreen, the first tap only
        // leaves fullscreen, and a second tap finishes.
        IvClose.setOnClickListener {
            if (orientationUtils != null) orientationUtils!!.backToProtVideo()
            if (GSYVideoManager.backFromWindowFull(this)) {
                return@setOnClickListener
            }
            finish()
        }

        // Must exist before the task finishes, because onPostExecute and showVideoPlayer use it
        // with !!.
        imageView = ImageView(this)
        imageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        //初始化视频播放器
        VideoPlayer.titleTextView.visibility = View.GONE
        VideoPlayer.backButton.visibility = View.GONE

        orientationUtils = OrientationUtils(this, VideoPlayer)
        // Stays disabled until onPrepared, so the device cannot rotate into fullscreen before the
        // video is ready.
        orientationUtils!!.isEnable = false
        val bitmapAsyncTask = BitmapAsyncTask()
        bitmapAsyncTask.execute()
    }

    override fun initData() {
        // The !! throws if the activity was started without the "VideoPath" extra.
        VideoPath = intent.getStringExtra("VideoPath")!!
    }
    private fun showVideoPlayer() {
        //设置封面图片
        val gsyVideoOption = GSYVideoOptionBuilder()
        // With looping on and start-after-prepare on, the video repeats once started, and the lock
        // listener below turns the orientation listener off while the screen is locked.
        gsyVideoOption.setThumbImageView(imageView)
                //关闭自动旋转
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(VideoPath)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setNeedShowWifiTip(false)
                .setLooping(true)
                .setRotateWithSystem(true)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        // Rotation is enabled here, once the video is ready to play.
                        orientationUtils!!.isEnable = true
                        isPlay = true
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        if (orientationUtils != null) {
                            orientationUtils!!.backToProtVideo()
                        }
                    }
                }).setLockClickListener { _, lock ->
                    //配合下方的onConfigurationChanged
                    if (orientationUtils != null) {
                        //给上下左右的监听判断加锁，保证关闭自动旋转后上下左右无法旋转。
                        orientationUtils!!.isEnable = !lock
                    }
                }.build(VideoPlayer)

        // resolveByClick turns the screen to landscape first, then the player switches to window
        // fullscreen.
        VideoPlayer.fullscreenButton.setOnClickListener {
            //直接横屏
            orientationUtils!!.resolveByClick()

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            VideoPlayer.startWindowFullscreen(this, true, true)
        }
        // Clicking start in code begins playback as soon as the cover frame has been set.
        VideoPlayer.startButton.performClick()
    }

    //视频封面
    private var imageView: ImageView? = null

    inner class BitmapAsyncTask : AsyncTask<String, Int, Bitmap?>() {
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
        }

        override fun doInBackground(vararg strings: String?): Bitmap? {
            // Runs on a background thread; returns null when no frame can be read.
            return getNetVideoBitmap(VideoPath)
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            // A null bitmap leaves the cover empty, but showVideoPlayer still runs, so playback
            // does not depend on getting a frame.
            imageView!!.setImageBitmap(bitmap)
            showVideoPlayer()
        }
    }

    override fun onBackPressed() {
        if (orientationUtils != null) orientationUtils!!.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // currentPlayer is used so that the fullscreen player, when shown, is the one paused.
        VideoPlayer.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        VideoPlayer.currentPlayer.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens only after a successful prepare.
        if (isPlay) {
            VideoPlayer.currentPlayer.release()
        }
        if (orientationUtils != null) orientationUtils!!.releaseListener()
    }

    //重力感应横竖屏
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation is passed to the player only while a prepared video is in the foreground.
            VideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    //视频第2秒处的缩略图
    fun getNetVideoBitmap(videoUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        // 2000000L is in microseconds (2 s), and OPTION_CLOSEST_SYNC takes the nearest keyframe,
        // so the frame can lie somewhat before or after 2 s.
        try {
            //根据文件路径获取缩略图
            try {
                FileInputStream(File(videoUrl!!).absolutePath).use { retriever.setDataSource(it.fd) }
            } catch (e: IOException) {
                // After an IOException the frame is still requested from a retriever with no data
                // source.
                e.printStackTrace()
            }
            //获得第2秒附近的关键帧
            bitmap = retriever.getFrameAtTime(2000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            // Called in finally so the retriever is freed on both the success and the error path.
            retriever.release()
        }
        return bitmap
    }
}
