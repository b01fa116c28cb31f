/*
 * Base fragment that inflates its layout once and reuses that view whenever the view is recreated.
 * It also restores its hidden or shown state after the fragment itself is recreated. Subclasses
 * give the layout id in createLayout and set up views in initView, which runs only on the first
 * inflation. Visibility hints are passed on to onVisible and onInVisible.
 */
package com.zenreren.aikfc.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

/**
 * @Description 基础 Fragment 基类
 */
abstract class ABaseFragment : Fragment() {

    private var mView: View? = null

    companion object {
        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
    }


    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept in mView. On later calls it is first removed from its old
        // parent, because a view can have only one parent and adding it to the new container would
        // throw.
        if (mView == null) {
            mView = inflater.inflate(createLayout(), container, false)
            initView(mView!!)
        } else {
            (mView!!.parent as? ViewGroup)?.removeView(mView)
        }
        return mView
    }

    protected abstract fun createLayout(): Int

    protected abstract fun initView(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the fragment is recreated. In that case the
        // flag written in onSaveInstanceState re-applies hide or show, so the fragment keeps the
        // visibility it had when it was saved.
        if (savedInstanceState != null) {
            val isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)
            val ft = fragmentManager!!.beginTransaction()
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

    protected fun onVisible() {
        setLazyLoad()
    }

    protected fun onInVisible() {}

    protected fun setLazyLoad() {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }
}
