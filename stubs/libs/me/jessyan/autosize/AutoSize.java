// Stand-in for AndroidAutoSize (me.jessyan.autosize): scales each activity's density to its design size.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    private AutoSize() {
    }

    /** Reads design_width_in_dp / design_height_in_dp from the manifest and adapts every activity on create. */
    public static void initCompatMultiProcess(Context context) {
        final Application app = (Application) context.getApplicationContext();
        int designWidth = 0;
        int designHeight = 0;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidth = info.metaData.getInt("design_width_in_dp");
                designHeight = info.metaData.getInt("design_height_in_dp");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        final int width = designWidth;
        final int height = designHeight;
        final DisplayMetrics system = new DisplayMetrics();
        system.setTo(app.getResources().getDisplayMetrics());
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof CancelAdapt) {
                    return;
                }
                boolean baseOnWidth = true;
                float sizeInDp = width;
                if (activity instanceof CustomAdapt) {
                    baseOnWidth = ((CustomAdapt) activity).isBaseOnWidth();
                    sizeInDp = ((CustomAdapt) activity).getSizeInDp();
                    if (sizeInDp <= 0) {
                        sizeInDp = baseOnWidth ? width : height;
                    }
                }
                // An activity without a positive size is left unscaled here, whereas
                // AndroidAutoSize checks at init that design_width_in_dp is set in the manifest
                // and throws if it is not.
                if (sizeInDp > 0) {
                    adapt(activity, app, system, sizeInDp, baseOnWidth);
                }
            }

            // Only creation applies the density in this stub; AndroidAutoSize applies it again
            // each time an activity starts.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void adapt(Activity activity, Application app, DisplayMetrics system,
                              float sizeInDp, boolean baseOnWidth) {
        float density = (baseOnWidth ? system.widthPixels : system.heightPixels) / sizeInDp;
        float scaledDensity = density * (system.scaledDensity / system.density);
        for (DisplayMetrics metrics : new DisplayMetrics[]{
                activity.getResources().getDisplayMetrics(), app.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
