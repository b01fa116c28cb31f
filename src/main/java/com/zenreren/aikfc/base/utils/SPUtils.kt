/*
 * Stores and reads single values in one private preferences file, fetched through the app context
 * on every use. put chooses the typed setter from the runtime type of the value and saves with
 * apply, so a read right after a put already sees the new value.
 */
package com.zenreren.aikfc.base.utils

import android.content.Context
import com.zenreren.aikfc.base.base.BaseApp

/**
 * App-wide flags kept in SharedPreferences ("share_data"); the type of the default value picks
 * how a value is read.
 */
object SPUtils {
    private const val FILE_NAME = "share_data"

    private val sp
        get() = BaseApp.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    /**
     * The default must have the type the value was saved with; a value saved through the text
     * branch of put is read with a null default, e.g. get("k", null) returns the saved string or
     * null.
     */
    fun get(key: String, defaultValue: Any?): Any? {
        return when (defaultValue) {
            is String -> sp.getString(key, defaultValue)
            is Int -> sp.getInt(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            else -> sp.getString(key, null)
        }
    }
}
