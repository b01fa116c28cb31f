/*
 * Keeps one NewLiveBusData per string key for the whole app, so observers and senders using the
 * same key share an instance. A hit is read without locking; only a miss locks the map and creates
 * the entry.
 */
package com.zenreren.aikfc.base.livedata

import java.util.concurrent.ConcurrentHashMap

/**
 * 流程：
 * 1.LiveDataBus.with<T>("key").observe...
 * 2.LiveDataBus.with<T>("key").setValue/postValue(dataObj)
 */
object LiveDataBus {
    private val mBusMap: ConcurrentHashMap<Any, NewLiveBusData<Any>> by lazy {
        ConcurrentHashMap()
    }

    fun <T> with(key: String): NewLiveBusData<T> {
        if (mBusMap[key] != null) {
            return (mBusMap[key] as NewLiveBusData<T>?)!!
        }
        return (synchronized(mBusMap) {
            mBusMap.get(key) ?: NewLiveBusData<Any>().also {
                mBusMap.put(
                    key,
                    it
                )
            }
        }) as NewLiveBusData<T>
    }
}
