/*
 * Works like the plain composition loading state but inflates
 * os_composition_loading_callback_listening; the os_anim_maiking frame animation runs from attach
 * until detach.
 */
package com.zenreren.aikfc.newoutschool.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.kingja.loadsir.callback.Callback
import com.zenreren.aikfc.base.utils.isNotNull
import com.zenreren.aikfc.newoutschool.R

class CompositionLoadingListeningCallback : Callback() {
    /**
     * loading 动画
     */
    private var animationDrawable: AnimationDrawable? = null

    override fun onCreateView(): Int {
        return R.layout.os_composition_loading_callback_listening
    }

    override fun onAttach(context: Context?, view: View?) {
        super.onAttach(context, view)
        val ivLoadingView = view!!.findViewById<ImageView>(R.id.iv_loading_view)
        ivLoadingView.setImageResource(R.drawable.os_anim_maiking)
        animationDrawable = (ivLoadingView.drawable as AnimationDrawable)
        // Kept in a field so onDetach can stop it; if onAttach never ran, the field stays null and
        // onDetach skips the stop.
        animationDrawable!!.start()
    }

    /**
     * Callback detach from ViewGroup
     */
    override fun onDetach() {
        super.onDetach()
        if (animationDrawable.isNotNull()) {
            animationDrawable!!.stop()
        }
    }
}
