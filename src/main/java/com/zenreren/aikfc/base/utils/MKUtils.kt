/*
 * Wraps the default MMKV key-value store behind typed put and get calls. encode picks the MMKV
 * call from the value's runtime type, and each decode method supplies a fixed default for missing
 * keys. Every call goes through the nullable mmkv field, so while it is null, writes do nothing
 * and reads return null.
 */
package com.zenreren.aikfc.base.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

object MKUtils {
    /**
     * Read when the object is first used, so MMKV has to be initialized before any MKUtils call.
     */
    var mmkv: MMKV? = MMKV.defaultMMKV()
    fun encode(key: String, value: Any?) {
        // Values of any type not listed here fall through the when and are not stored.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Void -> return
        }
    }

    fun <T : Parcelable?> encode(key: String, t: T?) {
        if (t == null) {
            return
        }
        mmkv?.encode(key, t)
    }

    fun encode(key: String, sets: Set<String?>?) {
        if (sets == null) {
            return
        }
        mmkv?.encode(key, sets)
    }

    fun decodeInt(key: String): Int? {
        // Missing keys read as 0, like the other numeric decoders; decodeString gives an empty
        // string and decodeStringSet gives an empty set.
        return mmkv?.decodeInt(key, 0)
    }

    fun decodeInt(key: String, defaultValue: Int): Int? {
        return mmkv?.decodeInt(key, defaultValue)
    }

    fun decodeDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    fun decodeLong(key: String): Long? {
        return mmkv?.decodeLong(key, 0)
    }

    fun decodeBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key, false)
    }

    fun decodeFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0f)
    }

    fun decodeByteArray(key: String): ByteArray? {
        return mmkv?.decodeBytes(key)
    }

    fun decodeString(key: String): String? {
        return mmkv?.decodeString(key, "")
    }

    fun <T : Parcelable?> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun decodeStringSet(key: String): Set<String?>? {
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun clearAll() {
        if (mmkv != null) {
            mmkv?.clearAll()
        }
    }

    /**
     * Returns field when it is non-empty; otherwise it loads the string saved under key, or an
     * empty string, so ("", key) yields the stored value.
     */
    fun getFromMk(field: String, key: String): String {
        var field = field
        if (field.isEmpty()) {
            val temp: String? = decodeString(key)
            field = temp ?: ""
        }
        return field
    }
}
