// Stand-in for XXPermissions (com.hjq.permissions): checks and requests runtime permissions through Android itself.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    /** Permissions asked for in this run: only those can be denied for good. */
    private static final Set<String> REQUESTED = Collections.synchronizedSet(new HashSet<>());
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String[] names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * This stub counts a permission as denied for good only if it was requested earlier in this
     * process, is not granted, and no rationale is due; XXPermissions does not need the earlier
     * request.
     */
    public static boolean isPermanentDenied(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && REQUESTED.contains(permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's page in the system settings, where permissions are granted by hand. */
    public static void startPermissionActivity(Context context, String[] permissions) {
        // The permissions argument is ignored, so this always opens the app's details page,
        // whereas XXPermissions picks the settings page by permission.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks Android for the permissions not yet granted; the context must be a ComponentActivity. */
    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // This stub casts the context itself, so a plain Activity or a wrapped context throws
        // ClassCastException; XXPermissions looks up the activity behind the context.
        final ComponentActivity activity = (ComponentActivity) context;
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        if (isGranted(activity, new String[]{permission})) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.onDenied(denied, isPermanentDenied(activity, denied.toArray(new String[0])));
                    }
                });
        REQUESTED.addAll(permissions);
        launcher[0].launch(permissions.toArray(new String[0]));
    }
}
