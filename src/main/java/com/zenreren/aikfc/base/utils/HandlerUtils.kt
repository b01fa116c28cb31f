package com.zenreren.aikfc.base.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread Handler that holds its listener weakly, so a posted message does not keep a
 * finished screen alive.
 */
class HandlerUtils {

    class HandlerHolder(listener: OnReceiveMessageListener) : Handler(Looper.getMainLooper()) {
        private val mListenerWeakReference = WeakReference(listener)

        override fun handleMessage(msg: Message) {
            mListenerWeakReference.get()?.handlerMessage(msg)
        }
    }

    interface OnReceiveMessageListener {
        fun handlerMessage(msg: Message)
    }
}
