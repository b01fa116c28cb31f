// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize): marks an activity left unscaled.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
