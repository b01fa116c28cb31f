package com.zenreren.aikfc.base.livedata

/**
 * Observer of a LiveDataBus key, written as a lambda: Observer<T> { value -> ... }.
 */
fun interface Observer<T> : androidx.lifecycle.Observer<T>
