/*
 * Declares the binding for the os_fragment_top_des layout, the block that the out-of-school
 * fragment binding holds as includeTop. It exposes the layout's ConstraintLayout and five child
 * views as public final fields. Static factories inflate the layout or bind an existing view, and
 * the short forms fill in DataBindingUtil's default component before delegating.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OsFragmentTopDesBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBg;
    @NonNull
    public final android.widget.ImageView ivCir1;
    @NonNull
    public final android.widget.ImageView ivCir2;
    @NonNull
    public final android.widget.TextView tvDes1;
    @NonNull
    public final android.widget.TextView tvDes2;
    @NonNull
    public final android.widget.TextView tvTitle;
    
    /**
     * The first three arguments go to ViewDataBinding unchanged; the six views are kept in the
     * order given.
     */
    protected OsFragmentTopDesBinding(final Object localFieldCount,
            final View rootView,
            final int variableCount, androidx.constraintlayout.widget.ConstraintLayout clBg,
            android.widget.ImageView ivCir1, android.widget.ImageView ivCir2,
            android.widget.TextView tvDes1, android.widget.TextView tvDes2,
            android.widget.TextView tvTitle) {
        super(localFieldCount, rootView, variableCount);
        this.clBg = clBg;
        this.ivCir1 = ivCir1;
        this.ivCir2 = ivCir2;
        this.tvDes1 = tvDes1;
        this.tvDes2 = tvDes2;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Three-argument form: inflates under root and attaches only if attachToRoot is true,
        // using the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Used when the layout is inflated on its own; when it arrives through an include, the
        // parent binding's mapBindings builds it instead.
        return androidx.databinding.ViewDataBinding.<com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding>inflateInternal(inflater, com.zenreren.aikfc.newoutschool.R.layout.os_fragment_top_des, root, attachToRoot, component);
    }
    @NonNull
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is neither attached nor given a parent's
        // layout params.
        return androidx.databinding.ViewDataBinding.<com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding>inflateInternal(inflater, com.zenreren.aikfc.newoutschool.R.layout.os_fragment_top_des, null, false, component);
    }
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding bind(@NonNull android.view.View view,
             @Nullable Object component) {
        // Casts whatever binding the shared bind returns for this layout id.
        return (com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBinding)bind(component, view, com.zenreren.aikfc.newoutschool.R.layout.os_fragment_top_des);
    }
}
