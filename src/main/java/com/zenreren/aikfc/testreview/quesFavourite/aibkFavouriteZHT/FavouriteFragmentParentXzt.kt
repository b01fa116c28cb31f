/*
 * Hosts a choice-type child question in RvChoice and owns the audio player for its stem. The
 * adapter reports the audio path and play icon through its listener. This fragment then builds a
 * ChildAudioPlayer in childAudioPlayer and applies quesDetail.audioSpeed. It also asks its own
 * onChildAudioListener to pause the parent's audio whenever child audio starts, and pauses child
 * audio when hidden or paused.
 */
package com.zenreren.aikfc.testreview.quesFavourite.aibkFavouriteZHT

import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SingleFavouriteDetail
import com.zenreren.aikfc.testreview.R

class FavouriteFragmentParentXzt(private val activity: AppCompatActivity, val singleFavouriteDetail: SingleFavouriteDetail, var index_A: Int) : KBaseFragment() {
    private var Rootview: View? = null
    /**
     * Must be set through setChildAudioListener before child audio starts, since the play
     * callbacks dereference it with !!.
     */
    private var childAudioListener: onChildAudioListener? = null

    fun setChildAudioListener(childAudioListener: onChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }
    val activity_2: AppCompatActivity
        get() = activity

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        Rootview = view
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        Rootview!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = linearLayoutManager

        val adapter = FavouriteAdapterChildXzt(activity, singleFavouriteDetail, index_A)
        // Set before the adapter is attached, because binding row 0 with a non-empty audio path
        // calls this listener straight away.
        adapter.childAudioListener = object : FavouriteAdapterChildXzt.OnChildAudioListener {
            override fun onInitChildAudioPlayer(path: String, ivPlay: ImageView) {
                // Each call builds a new player and stores it in childAudioPlayer, replacing any
                // earlier one.
                childAudioPlayer = ChildAudioPlayer(activity_2, path, ivPlay, object : ChildAudioPlayer.PlayListener {
                    override fun onStartPlay() {
                        val handler = Handler()
                        // Speed is applied again 100 ms after start on a Handler tied to the
                        // calling thread's looper, while the parent pause below runs at once.
                        handler.postDelayed({
                            val audioSpeed = singleFavouriteDetail.quesDetail.audioSpeed
                            childAudioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                        }, 100)
                        childAudioListener!!.pauseParentAudioA(childAudioPlayer!!)
                    }

                    override fun onFinishPlay() {
                        // When playback finishes, the player is told to rePlay rather than being
                        // dropped.
                        childAudioPlayer!!.rePlay()
                    }

                    override fun initFirstPlay() {
                        val audioSpeed = singleFavouriteDetail.quesDetail.audioSpeed
                        childAudioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                        childAudioListener!!.pauseParentAudioA(childAudioPlayer!!)
                    }
                })
            }
        }
        Rootview!!.findViewById<RecyclerView>(R.id.RvChoice).adapter = adapter
    }

    /**
     * A false menu visibility pauses child audio, just as onPause does below.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            pauseChildAudio()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseChildAudio()
    }

    interface onChildAudioListener {
        fun pauseParentAudioA(childAudioPlayer: ChildAudioPlayer)
    }
}
