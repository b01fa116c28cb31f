/*
 * Publishes the Application as a static context once onCreate runs. Reading context before that
 * throws a null-pointer exception.
 */
package com.zenreren.aikfc.base.base

import android.app.Application
import android.content.Context

open class BaseApp : Application() {

    companion object {
        private var _context: Application? = null

        val context: Context
            get() = _context!!
    }

    override fun onCreate() {
        super.onCreate()
        _context = this
    }
}
