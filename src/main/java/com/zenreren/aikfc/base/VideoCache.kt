package com.zenreren.aikfc.base

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * One media cache for the process (a folder can back only one SimpleCache), up to 512 MB, least
 * recently used first out.
 */
object VideoCache {
    private var cache: Cache? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): Cache {
        if (cache == null) {
            cache = SimpleCache(
                File(context.cacheDir, "video"),
                LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
                ExoDatabaseProvider(context)
            )
        }
        return cache!!
    }
}
