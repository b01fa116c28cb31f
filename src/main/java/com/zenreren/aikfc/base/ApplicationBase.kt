package com.zenreren.aikfc.base

import com.zenreren.aikfc.base.base.BaseApp

/**
 * Application base: subclasses register their start-up steps in onRegisterInit; each step is
 * created once and run, in order of registration, when onCreate runs.
 */
abstract class ApplicationBase : BaseApp() {

    private val initCalls = ArrayList<IApplicationStateCall>()

    abstract fun onRegisterInit()

    fun registerInitCall(cls: Class<out IApplicationStateCall>) {
        initCalls.add(cls.newInstance())
    }

    override fun onCreate() {
        super.onCreate()
        onRegisterInit()
        for (call in initCalls) {
            call.onCreateInit(this)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        for (call in initCalls) {
            call.onLowMemory(this)
        }
    }
}
