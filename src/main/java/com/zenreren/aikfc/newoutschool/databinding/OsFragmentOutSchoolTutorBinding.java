/*
 * Declares the binding for the out-of-school tutor layout: public final fields for its five id'd
 * views and static factories that either inflate os_fragment_out_school_tutor or bind a view
 * already inflated from it. The short factories fill in DataBindingUtil's default component and
 * delegate to the deprecated forms, which do the work through ViewDataBinding, while the concrete
 * subclass supplies the views.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OsFragmentOutSchoolTutorBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 myViewPager;
    @NonNull
    public final android.widget.ImageView topBg;
    @NonNull
    public final android.view.View topView;
    @NonNull
    public final android.widget.TextView tvOutTitle;
    /**
     * viewPager and myViewPager are two separate pagers, which the subclass takes from slots 4 and
     * 5 of its bindings array.
     */
    @NonNull
    public final com.wangpeiyuan.cycleviewpager2.CycleViewPager2 viewPager;
    
    /**
     * The first three arguments pass straight to ViewDataBinding; the views are stored as given,
     * and the subclass decides which bindings slot feeds each one.
     */
    protected OsFragmentOutSchoolTutorBinding(final Object localFieldCount,
            final View rootView,
            final int variableCount, androidx.viewpager2.widget.ViewPager2 myViewPager,
            android.widget.ImageView topBg, android.view.View topView,
            android.widget.TextView tvOutTitle, com.wangpeiyuan.cycleviewpager2.CycleViewPager2 viewPager) {
        super(localFieldCount, rootView, variableCount);
        this.myViewPager = myViewPager;
        this.topBg = topBg;
        this.topView = topView;
        this.tvOutTitle = tvOutTitle;
        this.viewPager = viewPager;
    }
    @NonNull
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Three-argument form: inflates under root, attaching the result only when attachToRoot is
        // true, with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the returned binding's
        // root is left unattached.
        return androidx.databinding.ViewDataBinding.<com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding>inflateInternal(inflater, com.zenreren.aikfc.newoutschool.R.layout.os_fragment_out_school_tutor, root, attachToRoot, component);
    }
    @NonNull
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no layout params from a container and is
        // not attached anywhere.
        return androidx.databinding.ViewDataBinding.<com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding>inflateInternal(inflater, com.zenreren.aikfc.newoutschool.R.layout.os_fragment_out_school_tutor, null, false, component);
    }
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding bind(@NonNull android.view.View view,
             @Nullable Object component) {
        // The view must come from this layout; the result of the shared bind is cast to this type.
        return (com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBinding)bind(component, view, com.zenreren.aikfc.newoutschool.R.layout.os_fragment_out_school_tutor);
    }
}
