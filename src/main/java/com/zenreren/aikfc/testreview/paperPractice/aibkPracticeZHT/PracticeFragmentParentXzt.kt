/*
 * Shows one question of a practice paper in RvChoice through PracticeAdapterChildXzt and manages
 * the audio clip that belongs to it. Taps reported by the adapter are forwarded with index_C to
 * the listener from setClickChildListener. When the adapter asks for a player for a path and play
 * button, the fragment builds a ChildAudioPlayer and sets its speed from the question's
 * audioSpeed. It then hands the player to the listener from setChildAudioListener so the parent
 * audio can be paused. Leaving the page, either by losing menu visibility or through onPause,
 * calls pauseChildAudio.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R

class PracticeFragmentParentXzt(
    activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int ,
    val index_B:Int,
    val index_C:Int,
) : KBaseFragment(){
    val activity_2 = activity
    private var rootview: View? = null

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_xzt
    }

    override fun initView(view: View) {
        rootview = view
        val layoutManager = LinearLayoutManager(activity_2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).layoutManager = layoutManager
        val adapterChildXzt = PracticeAdapterChildXzt(activity_2,paperPracticeInfor,index_A,index_B,index_C)
        adapterChildXzt.setClickListener(object: PracticeAdapterChildXzt.OnClickListener{
            override fun onClick() {
                if (clickChildListener != null) {
                    clickChildListener!!.onClick(index_C)
                }
            }

        })
        adapterChildXzt.setChildAudioListener(object: PracticeAdapterChildXzt.OnChildAudioListener{
            override fun onInitChildAudioPlayer(path: String,ivPlay: ImageView) {
                // Each request replaces childAudioPlayer, so the callbacks below act on the most
                // recently created player held in that field.
                childAudioPlayer = ChildAudioPlayer(activity_2,path,ivPlay,object : ChildAudioPlayer.PlayListener{
                    override fun onStartPlay() {
                        //延迟后重新设置播放倍速
                        val handler = Handler()
                        // The speed is applied again 100 ms after playback starts, and it is
                        // re-read from the question at that moment; Handler() posts to the looper
                        // of the thread that created it.
                        handler.postDelayed({
                            val audioSpeed = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
                            childAudioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                        },100)
                        // childAudioListener must be set before playback starts, because it is
                        // dereferenced with !!.
                        childAudioListener!!.pauseParentAudio(childAudioPlayer!!)
                    }
                    override fun onFinishPlay() {
                        childAudioPlayer!!.rePlay()
                    }
                    // On first play, the speed is set at once with no delay, and then the parent
                    // audio is paused the same way as in onStartPlay.
                    override fun initFirstPlay() {
                        val audioSpeed = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].audioSpeed
                        childAudioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                        childAudioListener!!.pauseParentAudio(childAudioPlayer!!)
                    }

                })
            }

        })
        rootview!!.findViewById<RecyclerView>(R.id.RvChoice).adapter= adapterChildXzt
    }

    interface OnClickChildListener{
        fun onClick(childVpPosition: Int)
    }
    private var clickChildListener: OnClickChildListener? = null

    fun setClickChildListener(clickChildListener: OnClickChildListener?) {
        this.clickChildListener = clickChildListener
    }

    interface OnChildAudioListener{
        /**
         * 播放子听力时会条调用该方法来停止母听力
         */
        fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer)
    }
    private var childAudioListener: OnChildAudioListener? = null

    fun setChildAudioListener(childAudioListener: OnChildAudioListener?) {
        this.childAudioListener = childAudioListener
    }

    /**
     * 子听力播放
     * 但播放过程中，滑动后停止播放
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Only the change to not visible triggers a pause; becoming visible leaves the clip as it
        // is.
        if (!menuVisible){
            pauseChildAudio()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseChildAudio()
    }

}
