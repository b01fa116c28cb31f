/*
 * Shows one row per child entry, and each row holds a vertical nested RecyclerView driven by a
 * WrongTutorAdapterChildXzt for that position. When the child adapter reports an audio prompt, the
 * row makes a ChildAudioPlayer for it. That player sets its speed from the question's audioSpeed
 * and asks the owner, through OnParentAudioListener, to pause the parent audio. A finished child
 * audio restarts, so the parent listener must be set before any child audio plays.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor.aibkToturXZT

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.znbkk.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R

class WrongTutorAdapterParentXzt(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail
) : KBaseRecyclerAdapter() {
    interface OnParentAudioListener {
        fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer)
    }

    /**
     * Stays null until setParentAudioListener is called; the player callbacks use it with !!.
     */
    private var parentAudioListener: OnParentAudioListener? = null
    override fun getHolderView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.aibk_adapter_tutor_parent_view, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        // Local to this bind call; only the callbacks below capture it, so each bind has its own
        // player slot.
        var childAudioPlayer: ChildAudioPlayer? = null
        /*
          实例化二级小题布局
           */
        val linearLayoutManager_child = LinearLayoutManager(activity)
        linearLayoutManager_child.orientation = RecyclerView.VERTICAL
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).layoutManager =
            linearLayoutManager_child
        val wrongTutorAdapterChild: WrongTutorAdapterChildXzt =
            WrongTutorAdapterChildXzt(activity, wrongQuesDetail, position)
        wrongTutorAdapterChild.setChildAudioListener(
            object : WrongTutorAdapterChildXzt.OnChildAudioListener {
                // Runs when the child adapter binds its prompt row with a non-empty audio path.
                // Each such bind replaces childAudioPlayer with a new player.
                override fun onInitChildAudioPlayer(path: String, ivPlay: ImageView) {
                    //初始化音频
                    childAudioPlayer =
                        ChildAudioPlayer(activity, path, ivPlay, object :
                            ChildAudioPlayer.PlayListener {
                            override fun initFirstPlay() {
                                //初始化播放速度
                                childAudioPlayer!!.setPlaySpeed(wrongQuesDetail.quesFromTK.audioSpeed.toFloat())
                                //回调通知暂停父级音频
                                parentAudioListener!!.pauseParentAudio(childAudioPlayer!!)
                            }

                            override fun onStartPlay() {
                                // Speed is set again 100 ms after start on a Handler tied to the
                                // current thread's Looper. The pause request below goes out right
                                // away, before that delayed speed update.
                                val handler = Handler()
                                handler.postDelayed({
                                    //初始化播放速度
                                    childAudioPlayer!!.setPlaySpeed(wrongQuesDetail.quesFromTK.audioSpeed.toFloat())
                                }, 100)
                                parentAudioListener!!.pauseParentAudio(childAudioPlayer!!)
                            }

                            // Restarting on finish makes the child audio loop, and each loop start
                            // calls onStartPlay again if the player reports it.
                            override fun onFinishPlay() {
                                //单曲循环
                                childAudioPlayer!!.rePlay()
                            }
                        })
                }
            })
        // The adapter is attached only after its listener is set, so the child's row 0 bind finds
        // the listener present.
        holder.convertView.findViewById<RecyclerView>(R.id.RvTutorParent).adapter =
            wrongTutorAdapterChild
    }

    override fun getItemCount(): Int {

        // Row count equals the child list size, with one nested list per child.
        return wrongQuesDetail.quesFromTK.childList.size
    }

    fun setParentAudioListener(parentAudioListener: OnParentAudioListener?) {
        this.parentAudioListener = parentAudioListener
    }

    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {

        // The position is the view type, so each row keeps its own view.
        return position
    }
}
