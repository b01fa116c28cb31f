/*
 * A fragment that shows one question's choices in a vertical RecyclerView and connects that list
 * to the enclosing screen. It sends item clicks to a parent listener, tagged with index_B. When
 * the adapter asks for audio, it builds a ChildAudioPlayer, applies the playback speed stored for
 * index_A, and tells the parent to pause its own audio. The child audio is paused again whenever
 * the fragment is hidden or paused.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZHT

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.R

class SameFragmentParentXzt(
    private val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int
) : KBaseFragment() {

    private var mAdapter: SameAdapterChildXzt? = null
    private var rootview: View? = null

    /**
     * Optional; item clicks are dropped while it is null.
     */
    private var clickChildListener: OnClickChildListener? = null//监听item区域
    /**
     * Must be set before any child audio starts, because the player callbacks dereference it with
     * !!.
     */
    private var childAudioListener: onChildAudioListener? = null//监听音频切换

    fun getActivity_2(): AppCompatActivity {
        return activity
    }

    //回调，点击item区域
    interface OnClickChildListener {
        fun onClick(childVpPosition: Int)
    }

    //回调，parent A要暂停音频
    interface onChildAudioListener {
        fun pauseParentAudioA(childAudioPlayer: ChildAudioPlayer)
    }

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }


    override fun initView(view: View) {
        rootview = view

        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager =
            LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

        mAdapter = SameAdapterChildXzt(
            activity,
            sameQuesDetail,
            index_A,
            index_B
        )
        ////监听itemView
        mAdapter!!.setClickListener(object : SameAdapterChildXzt.OnClickListener {
            // Passes index_B, not the tapped row, so the parent learns which child page was
            // touched.
            override fun onClick() {
                if (clickChildListener != null) {
                    clickChildListener!!.onClick(index_B)
                }
            }
        })
        //设置子Adapter音频监听
        mAdapter!!.setChildAudioListener(object : SameAdapterChildXzt.OnChildAudioListener {
            override fun onInitChildAudioPlayer(path: String, ivPlay: ImageView) {

                // Every adapter request builds a new player and stores it with
                // setChildAudioPlayer, so getChildAudioPlayer below always refers to the newest
                // one.
                setChildAudioPlayer(
                    ChildAudioPlayer(
                        getActivity_2(), path, ivPlay,
                        object : ChildAudioPlayer.PlayListener {
                            override fun initFirstPlay() {
                                // The speed is read again on every callback, so a changed
                                // audioSpeed for index_A takes effect the next time playback
                                // starts.
                                val st = sameQuesDetail[index_A].tkModel.audioSpeed
                                getChildAudioPlayer()!!.setPlaySpeed(st.toFloat())
                                childAudioListener!!.pauseParentAudioA(getChildAudioPlayer()!!)
                            }

                            override fun onStartPlay() {
                                //延时100ms后设置播放倍速
                                val handler = Handler()
                                // The speed is applied 100 ms after the start, in addition to the
                                // first-play setting, and the parent is asked to pause straight
                                // away.
                                handler.postDelayed(Runnable {
                                    val st = sameQuesDetail[index_A].tkModel.audioSpeed
                                    getChildAudioPlayer()!!.setPlaySpeed(st.toFloat())
                                }, 100)
                                childAudioListener!!.pauseParentAudioA(getChildAudioPlayer()!!)
                            }

                            override fun onFinishPlay() {
                                // When playback finishes, rePlay is called on the same player.
                                getChildAudioPlayer()!!.rePlay()
                            }

                        }

                    )
                )
            }
        })

        // The adapter is attached only after both of its listeners are registered.
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).adapter = mAdapter

    }

    fun setChildAudioListener(childAudioListener: onChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // A false value means this fragment has stopped being the visible page, so its audio
        // should not keep playing.
        if (!menuVisible) {
            pauseChildAudio()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseChildAudio()
    }

    fun setClickChildListener(clickChildListener: OnClickChildListener?) {
        this.clickChildListener = clickChildListener
    }
}
