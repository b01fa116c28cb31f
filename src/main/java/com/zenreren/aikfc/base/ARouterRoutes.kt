package com.zenreren.aikfc.base

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers the route classes that arouter-compiler generates (module "app"), as the arouter-register
 * Gradle plugin does in LogisticsCenter.loadRouterMap(), here by reflection: register(String) is
 * private static in arouter-api 1.5.2. ARouter's own scan of the dex files finds nothing when the
 * app runs on the JVM (Robolectric), so App calls this before ARouter.init; on a device the scan
 * finds the same classes again, and the maps are keyed.
 */
object ARouterRoutes {
    private const val ROUTES = "com.alibaba.android.arouter.routes"

    fun register(vararg modules: String) {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in modules) {
            for (kind in arrayOf("Root", "Providers", "Interceptors")) {
                val name = "$ROUTES.ARouter\$\$$kind\$\$$module"
                val exists = try {
                    Class.forName(name, false, javaClass.classLoader); true
                } catch (e: ClassNotFoundException) {
                    false
                }
                if (exists) register.invoke(null, name)
            }
        }
    }
}
