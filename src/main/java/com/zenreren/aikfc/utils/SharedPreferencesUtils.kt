/*
 * Keeps one SharedPreferences file for the whole process, named after the package and opened in
 * private mode.
 */
package com.zenreren.aikfc.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences, opened once at start-up (AppInit) with the application context.
 */
class SharedPreferencesUtils private constructor(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    companion object {
        private var instance: SharedPreferencesUtils? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SharedPreferencesUtils {
            // Only the first call's context is used, reduced to the application context;
            // @Synchronized stops two threads from building two instances.
            return instance ?: SharedPreferencesUtils(context.applicationContext).also { instance = it }
        }
    }
}
