// Stand-in for Fresco's ControllerListener.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Fresco's interface also has onSubmit, intermediate-image and onRelease callbacks; this stub has
 * only two.
 */
public interface ControllerListener<INFO> {
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
