// Stand-in for Fresco's SimpleCacheKey: a cache key that is a plain string.
package com.facebook.cache.common;

public class SimpleCacheKey implements CacheKey {
    private final String key;

    public SimpleCacheKey(String key) {
        this.key = key;
    }

    @Override
    public String getUriString() {
        return key;
    }
}
