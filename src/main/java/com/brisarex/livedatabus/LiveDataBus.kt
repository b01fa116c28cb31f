/*
 * Keeps one LiveBusData per string key in a lazily created concurrent map, so every caller of with
 * that passes the same key shares a single instance, whatever type argument it uses.
 */
package com.brisarex.livedatabus

import java.util.concurrent.ConcurrentHashMap

object LiveDataBus {
    private val mBusMap by lazy { ConcurrentHashMap<Any, LiveBusData<Any>>() }

    fun <T>with(key:String): LiveBusData<T> {
        val v:LiveBusData<T>? = mBusMap[key] as LiveBusData<T>?
        if(v!= null){
            return v
        }else{
            // The second lookup under the lock makes racing first callers for one key create a
            // single instance, while the unlocked read above skips locking once the key exists.
            synchronized(mBusMap) {
                var live = mBusMap[key] as LiveBusData<T>?
                if (live == null) {
                    live = LiveBusData<T>()
                    mBusMap[key] = live as LiveBusData<Any>
                }
                return live
            }
        }
    }
}
