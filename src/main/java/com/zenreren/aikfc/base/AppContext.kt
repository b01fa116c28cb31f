/*
 * One AppContext per process is built lazily by the synchronized getInstance and wraps a
 * PersistentDataCenter over the private "app_settings" preferences. The settings bean is read once
 * at construction. Saving writes only to the preferences, and the in-memory bean keeps its old
 * values until ReFresh reads them again.
 */
package com.zenreren.aikfc.base

import android.app.Application
import android.content.Context

/**
 * Holds the app settings in memory; the persistent data center keeps them in SharedPreferences
 * and ReFresh reloads the in-memory copy from there.
 */
class AppContext private constructor(app: Application) {

    private val persistentDataCenter = PersistentDataCenter(app)
    private var settingsBean: AppSettingsBean = persistentDataCenter.loadAppSettingBean()

    fun getSettingsBean(): AppSettingsBean = settingsBean

    fun getPersistentDataCenter(): PersistentDataCenter = persistentDataCenter

    fun ReFresh() {
        settingsBean = persistentDataCenter.loadAppSettingBean()
    }

    class PersistentDataCenter(context: Context) {
        private val sp = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        fun saveAppSettingBeanFromSource(bean: AppSettingsBean) {
            // apply writes to disk asynchronously, but a later read from the same preferences
            // already sees the new values.
            sp.edit().putString("BaseIp", bean.baseIp).putInt("BasePort", bean.basePort).apply()
        }

        fun loadAppSettingBean(): AppSettingsBean {
            val bean = AppSettingsBean()
            bean.baseIp = sp.getString("BaseIp", null)
            // With nothing saved yet, the bean comes back with a null address and port 0.
            bean.basePort = sp.getInt("BasePort", 0)
            return bean
        }
    }

    companion object {
        private var instance: AppContext? = null

        @JvmStatic
        @Synchronized
        fun getInstance(app: Application): AppContext {
            // Once an instance exists, later calls ignore the app argument.
            if (instance == null) {
                instance = AppContext(app)
            }
            return instance!!
        }
    }
}
