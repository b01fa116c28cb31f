package com.zenreren.aikfc.base.base

import android.app.Application
import android.content.Context

open class BaseApp : Application() {

    companion object {
        private var _context: Application? = null

        fun getContext(): Context {
            return _context!!
        }
    }

    override fun onCreate() {
        super.onCreate()
        // getContext throws until this assignment has run.
        _context = this
    }
}
