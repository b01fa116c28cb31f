package com.zenreren.aikfc.base.livedata

import androidx.lifecycle.MutableLiveData

/**
 * The live data of one LiveDataBus key: screens observe it, others set or post values to it.
 */
class NewLiveBusData<T> : MutableLiveData<T>()
