package com.zenreren.aikfc.base.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel base; launchIO runs a block on the IO dispatcher in the ViewModel's scope, so it is
 * cancelled when the ViewModel is cleared.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO, block = block)
    }
}
