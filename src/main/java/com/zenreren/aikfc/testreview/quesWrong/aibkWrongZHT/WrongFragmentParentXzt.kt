/*
 * Shows one question from a WrongQuesDetail as a vertical list in RvChoice backed by
 * WrongAdapterChildXzt, and creates the child audio player the adapter asks for. Clicks in the
 * adapter go upward as index_A through setClickChildListener. When child audio starts, the player
 * is handed to the listener from setChildAudioListener so the parent can pause its own audio.
 * Leaving the page, either by losing menu visibility or by being paused, calls pauseChildAudio.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.R
import kotlinx.android.synthetic.main.aibk_adapter_parent_xzt.view.*

class WrongFragmentParentXzt : KBaseFragment {
    val activity: AppCompatActivity
    val wrongQuesDetail: WrongQuesDetail
    var index_A:Int//外面的index

    get() = field
    set(value) {
        field = value
    }


    private var mAdapter:WrongAdapterChildXzt?=null
    private var rootview : View? = null

    constructor(activity: AppCompatActivity,wrongQuesDetail: WrongQuesDetail,position:Int){
        this.activity=activity
        this.wrongQuesDetail = wrongQuesDetail
        this.index_A = position
    }

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view:View) {
        this.rootview=view
        var manager= LinearLayoutManager(activity)
        manager.orientation=LinearLayoutManager.VERTICAL
        rootview!!.RvChoice.layoutManager = manager
        var mAdapter = WrongAdapterChildXzt(activity,wrongQuesDetail,index_A)
        // Stored in the field so the adapter stays reachable after initView returns.
        this.mAdapter = mAdapter
        mAdapter.setClickListener(object : WrongAdapterChildXzt.OnClickListener{
            override fun onClick() {
                if (clickChildListener!=null){
                    // Reports this page's outer index_A rather than a row position, so the parent
                    // learns which page was clicked.
                    clickChildListener!!.onClick(index_A)
                }
            }
        })
        mAdapter.setChildAudioListener(object : WrongAdapterChildXzt.OnChildAudioListener{
            override fun onInitChildAudioPlayerA(path: String, ivPlay: ImageView) {
                // Each request from the adapter assigns a new player for the given path and play
                // icon to childAudioPlayer. The callbacks below read that field, so they act on
                // the most recently created player.
                childAudioPlayer = ChildAudioPlayer(
                    activity,path,ivPlay,
                    object :ChildAudioPlayer.PlayListener{
                        override fun onFinishPlay() {
                            childAudioPlayer!!.rePlay()
                        }

                        override fun onStartPlay() {
                            val h = Handler()
                            // The question's audioSpeed is converted to Float and applied 100 ms
                            // after playback starts. The parent is told to pause right away.
                            h.postDelayed({
                                val speed = wrongQuesDetail.quesFromTK.audioSpeed
                                childAudioPlayer!!.setPlaySpeed(speed.toFloat())
                            }, 100)
                            childAudioListener!!.pauseParentAudio(childAudioPlayer!!)
                        }

                        override fun initFirstPlay() {
                            val speed = wrongQuesDetail.quesFromTK.audioSpeed
                            // On the first play the speed is applied at once, with no delay,
                            // before the parent is asked to pause.
                            childAudioPlayer!!.setPlaySpeed(speed.toFloat())
                            // childAudioListener is dereferenced without a null check, so
                            // setChildAudioListener must be called before any child audio plays.
                            childAudioListener!!.pauseParentAudio(childAudioPlayer!!)
                        }
                    })
            }
        })
        rootview!!.RvChoice.adapter = this.mAdapter

    }

    // Pause the child audio once this page is no longer shown
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) pauseChildAudio()
    }


    override fun onPause() {
        super.onPause()
        // Works together with setMenuVisibility, so child audio stops both when the page is hidden
        // and when the fragment itself pauses.
        pauseChildAudio()
    }


    private var clickChildListener:onClickChildListener?=null

    fun setClickChildListener(clickChildListener: onClickChildListener?) {
        this.clickChildListener = clickChildListener
    }

     interface onClickChildListener {
        fun onClick(childVpPosition:Int)
    }

    private var childAudioListener: onChildAudioListener? = null

    fun setChildAudioListener(childAudioListener: onChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }

    interface onChildAudioListener {
        fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer)
    }


}
