package com.zenreren.aikfc.base.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes one SharedPreferences file, chosen by the last init call.
 */
object SharedPreferencesHelper {
    private var sp: SharedPreferences? = null

    fun init(context: Context, name: String) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sp?.getBoolean(key, defValue) ?: defValue
    }

    fun commitBoolean(key: String, value: Boolean) {
        sp?.edit()?.putBoolean(key, value)?.commit()
    }
}
