/*
 * Supplies the error page for LoadSir: the view is built from base_error_view, the message label
 * is cached once that view exists, and setText writes into it.
 */
package com.zenreren.aikfc.base.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.kingja.loadsir.callback.Callback
import com.zenreren.aikfc.base.R

class ErrorCallback : Callback() {
    
    /**
     * Null until onViewCreate runs, so setText calls made before that are silently dropped.
     */
    private var mTextView: TextView? = null
    
    override fun onCreateView(): Int {
        return R.layout.base_error_view
    }
    
    override fun onViewCreate(context: Context?, view: View?) {
        super.onViewCreate(context, view)
        mTextView = view!!.findViewById<TextView>(R.id.tv_error_msg)
    }
    
    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return super.onReloadEvent(context, view)
    }
    
    fun setText(message: String) {
        mTextView?.text = message
    }
}
