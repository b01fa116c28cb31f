/*
 * Base fragment that inflates its view once and reuses it, and shows a loading dialog on demand.
 * It restores its hidden state after recreation and can watch network changes to update the
 * offline flag. It also wraps a voice player and an audio tracker that subclasses set. The
 * lifecycle fixes the order: onCreate restores visibility, onCreateView inflates, and
 * onViewCreated builds the dialog and then calls initView. onResume may register the network
 * observer, and onDestroy unregisters it and stops playback.
 */
package com.zenreren.aikfc.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.android.tu.znbkloadingdialog.LoadingDialog
import com.zenreren.aikfc.base.aboutAudioPlayer.AudioTracker
import com.zenreren.aikfc.base.aboutAudioPlayer.VoicePlayer
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.NetStateChangeObserver
import com.zenreren.aikfc.base.net.NetStateChangeReceiver
import com.zenreren.aikfc.base.net.NetworkType
import com.zenreren.cpbase.authentication.base.LoginOperate

/**
 * @Description Fragment 基类
 */
abstract class BaseFragment : Fragment(), NetStateChangeObserver {

    private var mView: View? = null

    private var loadingDialog: LoadingDialog? = null

    private val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"

    protected var audioTracker: AudioTracker? = null

    protected var mVoicePlayer: VoicePlayer? = null

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates once and keeps the view. Later calls remove it from its old parent so the same
        // view can be returned again.
        if (mView == null) {
            mView = inflater.inflate(createLayout(), container, false)
        } else {
            (mView!!.parent as? ViewGroup)?.removeView(mView)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is built in each onViewCreated, before initView runs, so showDialog works
        // from initView onward. Until then loadingDialog is null, and showDialog and dismissDialog
        // do nothing.
        loadingDialog = LoadingDialog.Builder(requireContext())
            .setMessage("加载中...")
            .setCancelable(true)
            .setCancelOutside(true)
            .create()
        initView(view)
    }

    fun showDialog() {
        if (loadingDialog != null) {
            // Returns early while the dialog is already showing, so show is not called twice.
            if (loadingDialog!!.isShowing) {
                return
            }
            loadingDialog!!.show()
        }
    }

    fun dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is recreated, the hidden flag saved in onSaveInstanceState is applied
        // again.
        if (savedInstanceState != null) {
            val isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)
            val ft = requireFragmentManager().beginTransaction()
            if (isHidden) {
                ft.hide(this)
            } else {
                ft.show(this)
            }
            ft.commitAllowingStateLoss()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            onVisible()
        } else {
            onInVisible()
        }
    }

    open fun onVisible() {
        setLazyLoad()
    }

    open fun onInVisible() {}

    abstract fun createLayout(): Int

    open fun setLazyLoad() {}

    abstract fun initView(view: View)

    /**
     * Subclasses return true to receive network callbacks. The value is read in both onResume and
     * onDestroy, so it must not change between them or registration and unregistration will not
     * match.
     */
    open fun needRegisterNetworkChangeObserver(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this)
        }
        if (null != mVoicePlayer) {
            mVoicePlayer!!.stop()
        }
        mVoicePlayer = null
    }

    override fun onNetConnected(networkType: NetworkType?) {
        val loginOperate = LoginOperate(activity)
        // The offline flag is cleared only when the login state reads 1. Any other state leaves it
        // as it is.
        if (loginOperate.getCurrentUserState() == 1) {
            UserInfoBean.isOffline = false
        }
    }

    override fun onNetDisconnected() {
        val loginOperate = LoginOperate(activity)
        // Likewise, the offline flag is set only when the login state reads 2.
        if (loginOperate.getCurrentUserState() == 2) {
            UserInfoBean.isOffline = true
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    /**
     * The player is stopped and set to null here and again in onDestroy. Playback ends with the
     * view, and the later stop finds null and does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (null != mVoicePlayer) {
            mVoicePlayer!!.stop()
        }
        mVoicePlayer = null
    }

    fun rePlay() {
        if (null != mVoicePlayer) {
            mVoicePlayer!!.rePlay()
        }
    }


    fun play() {
        if (null != mVoicePlayer) {
            mVoicePlayer!!.play()
        }
    }


    fun pause() {
        if (null != mVoicePlayer) {
            mVoicePlayer!!.pause()
        }
    }

    /**
     * Unlike pause, stop also drops the player. After that, play and rePlay do nothing until a
     * subclass sets mVoicePlayer again.
     */
    fun stop() {
        if (null != mVoicePlayer) {
            mVoicePlayer!!.stop()
        }
        mVoicePlayer = null
    }


    fun setBtnPlayClickAbleTrue() {
        if (null != mVoicePlayer) {
            mVoicePlayer!!.setBtnPlayClickAble(true)
        }
    }

    fun audioTrackerStop() {
        if (null != audioTracker) {
            audioTracker!!.stop()
        }
    }
}
