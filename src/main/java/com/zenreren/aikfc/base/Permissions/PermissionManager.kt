/*
 * permission maps each group name to Android permissions by the text after its last dot, drops
 * unknown groups and asks XXPermissions for the rest. It then turns XXPermissions' answer into
 * OnPermissionGrantCallback calls. A null activity returns at once without any callback, and when
 * every group is unknown nothing is asked and the callback hears granted with an empty list.
 */
package com.zenreren.aikfc.base.Permissions

import android.Manifest
import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for permission groups, named like "<prefix>.permission-group.CAMERA" (the part after the
 * last dot picks the group: CAMERA, STORAGE, MICROPHONE), and reports the answer.
 */
object PermissionManager {

    /**
     * Every method has an empty default, so a caller overrides only the answers it needs.
     */
    interface OnPermissionGrantCallback {
        /**
         * All of them were granted.
         */
        fun onGranted() {}

        /**
         * Some were refused.
         */
        fun onDenied() {}

        /**
         * Called after onGranted with the permissions granted.
         */
        fun doAfterGrant(grantedPermissions: List<String>) {}
    }

    fun permission(activity: Activity?, callback: OnPermissionGrantCallback, vararg permissionGroups: String) {
        if (activity == null) return
        // "x.permission-group.STORAGE" gives "STORAGE" and so the read and write external storage
        // permissions. A name with no dot is used whole.
        val permissions = permissionGroups.flatMap { permissionsOf(it.substringAfterLast('.')) }
        if (permissions.isEmpty()) {
            callback.onGranted()
            callback.doAfterGrant(emptyList())
            return
        }
        XXPermissions.with(activity).permission(permissions.toTypedArray())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is false when only some were granted; the granted part is dropped and
                    // only onDenied is called.
                    if (all) {
                        callback.onGranted()
                        callback.doAfterGrant(permissions)
                    } else {
                        callback.onDenied()
                    }
                }

                // Whether the refusal is permanent is not passed on.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    callback.onDenied()
                }
            })
    }

    private fun permissionsOf(group: String): List<String> = when (group) {
        "CAMERA" -> listOf(Manifest.permission.CAMERA)
        "STORAGE" -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        "MICROPHONE" -> listOf(Manifest.permission.RECORD_AUDIO)
        else -> emptyList()
    }
}
