// Stand-in for Fresco's CacheKey.
package com.facebook.cache.common;

public interface CacheKey {
    String getUriString();
}
