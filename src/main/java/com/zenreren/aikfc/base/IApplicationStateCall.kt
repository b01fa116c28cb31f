package com.zenreren.aikfc.base

import android.app.Application

/**
 * A start-up step that ApplicationBase runs: registered with registerInitCall, created once, and
 * called from the Application's onCreate and onLowMemory.
 */
abstract class IApplicationStateCall {

    abstract fun onCreateInit(ap: Application)

    abstract fun onLowMemory(ap: Application)
}
