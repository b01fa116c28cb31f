package com.zenreren.aikfc.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.zenreren.aikfc.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker

/**
 * Fragment base of the question pages: inflates createLayout() once, runs initView once, and
 * keeps the page's audio players so that pauseAudio can stop them.
 */
abstract class KBaseFragment : Fragment() {

    private var mView: View? = null
    private var viewInited = false

    protected var audioPlayer: AudioPlayer? = null
    protected var audioTracker: KAudioTracker? = null
    private var mChildAudioPlayer: ChildAudioPlayer? = null

    abstract fun createLayout(): Int

    abstract fun initView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mView == null) {
            mView = inflater.inflate(createLayout(), container, false)
        } else {
            (mView!!.parent as? ViewGroup)?.removeView(mView)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewInited) {
            viewInited = true
            initView(view)
        }
    }

    /**
     * Pauses this page's audio; pages with other players override it.
     */
    open fun pauseAudio() {
        audioPlayer?.pauseAudio()
        audioTracker?.pause()
    }

    fun getChildAudioPlayer(): ChildAudioPlayer? = mChildAudioPlayer

    fun setChildAudioPlayer(childAudioPlayer: ChildAudioPlayer?) {
        mChildAudioPlayer = childAudioPlayer
    }

    fun pauseChildAudio() {
        mChildAudioPlayer?.pauseChildAudio()
    }

    fun audioTrackerStop() {
        audioTracker?.stop()
    }

    fun showAnimation() {
        val lp = requireActivity().window.attributes
        lp.alpha = 0.8f
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.attributes = lp
    }

    fun dismissAnimation() {
        val lp = requireActivity().window.attributes
        lp.alpha = 1f
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.attributes = lp
    }
}
