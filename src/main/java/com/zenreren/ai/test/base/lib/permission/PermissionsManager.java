/*
 * A single shared instance finds which of the requested permissions the activity lacks. When none
 * are missing, it calls the action's onGranted at once; otherwise it queues the action and asks
 * the system. The activity must pass the system's answer to notifyPermissionsChange, which gives
 * every queued action one verdict and then empties the queue. Both methods lock the instance, so
 * the queue is never changed by two callers at once.
 */
package com.zenreren.ai.test.base.lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet held and answers the waiting action when the activity passes
 * the results on through notifyPermissionsChange.
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.add(action);
        // Request code 1 is fixed for every call, so all waiting actions share whichever answer
        // comes back first.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        String denied = null;
        // The loop stops at the shorter array: three permissions with two results checks only the
        // first two, and an empty result array counts as granted.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        // The copy is taken and the queue cleared before the calls. An action that asks again from
        // inside its callback is then queued for the next answer rather than added to the list
        // being walked.
        List<PermissionsResultAction> actions = new ArrayList<>(pending);
        pending.clear();
        for (PermissionsResultAction action : actions) {
            if (denied == null) action.onGranted();
            else action.onDenied(denied);
        }
    }
}
