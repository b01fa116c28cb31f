/*
 * Shows one question's sub-items in a vertical list and controls the audio that those sub-items
 * play. initView builds an AnalysisAdapterChildXzt. When that adapter asks for a player, the
 * fragment creates a ChildAudioPlayer that loops, applies the question's audio speed and tells the
 * host listener to pause the parent audio. Hiding the page or pausing the fragment stops the child
 * audio through pauseChildAudio.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R

class AnalysisFragmentParentXzt(
        val parentActivity: AppCompatActivity,
        val paperAnalysisInfor: PaperAnalysisInfor,
        val index_A: Int, val index_B: Int,
        val index_C: Int) : KBaseFragment() {
    private var rootview: View? = null
    /**
     * Must be set through setChildAudioListener before any child clip starts, because onStartPlay
     * and initFirstPlay dereference it with !! and throw if it is null.
     */
    private var childAudioListener: OnChildAudioListener? = null

    fun setChildAudioListener(childAudioListener: OnChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }

    override fun createLayout() = R.layout.aibk_adapter_parent_xzt

    override fun initView(view: View) {
        rootview = view
        // 初始化小题列表
        val layoutManager = LinearLayoutManager(parentActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = layoutManager

        val adapterChoice = AnalysisAdapterChildXzt(parentActivity, paperAnalysisInfor, index_A, index_B, index_C)
        adapterChoice.setChildAudioListener(object : AnalysisAdapterChildXzt.OnChildAudioListener {
            override fun onInitChildAudioPlayerA(path: String, ivPlay: ImageView) {
                // Each request replaces childAudioPlayer with a new player for the given path and
                // play button. The callbacks below read that field, so they act on the most
                // recently created player.
                childAudioPlayer = ChildAudioPlayer(parentActivity, path, ivPlay
                        , object : ChildAudioPlayer.PlayListener {
                    override fun onFinishPlay() {
                        // Restarts the clip when it ends, so playback loops until something pauses
                        // it.
                        childAudioPlayer!!.rePlay()
                    }

                    override fun onStartPlay() {
                        val handler = Handler()
                        // The speed is applied 100 ms after the start, on the looper of the
                        // calling thread. It is read from
                        // typeList[index_A].quesDetailList[index_B], so all sub-items of one
                        // question share one speed and index_C plays no part.
                        handler.postDelayed({
                            val audioSpeed = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
                            childAudioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                        }, 100)


                        //子音频开始播放时，暂停父音频
                        childAudioListener!!.pauseParentAudioA(childAudioPlayer!!)
                    }

                    // On the first play the speed is set at once, with no delay, and then the
                    // parent audio is paused, as in onStartPlay.
                    override fun initFirstPlay() {
                        //首次播放：设置播放速度并暂停父音频
                        val audioSpeed = paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
                        childAudioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                        childAudioListener!!.pauseParentAudioA(childAudioPlayer!!)
                    }
                }
                )
            }

        })

        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).adapter = adapterChoice

    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Called when a pager shows or hides this page; audio is paused in both cases, whatever
        // the value of menuVisible.
        pauseChildAudio()//滚动界面时暂停音频播放
    }

    override fun onPause() {
        super.onPause()
        pauseChildAudio()//界面暂停时暂停音频播放

    }

    /**
     * Implemented by the host, so the fragment can hand over the active child player when the
     * parent track must pause.
     */
    interface OnChildAudioListener {
        fun pauseParentAudioA(childAudioPlayer: ChildAudioPlayer)
    }

}
