/*
 * Holds typed references to the views of the os_activity_paper_answer layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * inflate and bind overload ends in the ViewDataBinding helpers inflateInternal or bind with the
 * same layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so
 * the short forms behave like the long ones when no custom component is set up. The layout
 * declares no bindable variables, so the binding only exposes views.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.newoutschool.R;

/**
 * The constructor is protected, so callers get instances only through the static inflate and bind
 * methods. Each field is final and assigned once, so a reference stays the same for the life of
 * the binding.
 */
public abstract class OsActivityPaperAnswerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivTopExport;
    @NonNull
    public final RecyclerView recyclerTab;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewActionBarBg;
    @NonNull
    public final View viewRoot;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
     * here passes 0.
     */
    protected OsActivityPaperAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fragmentLayout, ImageView ivBack, ImageView ivTopExport, RecyclerView recyclerTab,
            TextView tvTitle, View viewActionBarBg, View viewRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentLayout = fragmentLayout;
        this.ivBack = ivBack;
        this.ivTopExport = ivTopExport;
        this.recyclerTab = recyclerTab;
        this.tvTitle = tvTitle;
        this.viewActionBarBg = viewActionBarBg;
        this.viewRoot = viewRoot;
    }

    @NonNull
    public static OsActivityPaperAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // This has no parent, so the inflated root gets no layout params from a container; use the
        // three-argument form when a parent is known.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OsActivityPaperAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsActivityPaperAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; when root is null there is
        // nothing to attach to.
        return ViewDataBinding.<OsActivityPaperAnswerBinding>inflateInternal(inflater, R.layout.os_activity_paper_answer, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OsActivityPaperAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OsActivityPaperAnswerBinding>inflateInternal(inflater, R.layout.os_activity_paper_answer, null, false, component);
    }

    public static OsActivityPaperAnswerBinding bind(@NonNull View view) {
        // The view must be the root of an os_activity_paper_answer layout, because the lookup
        // below is keyed by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OsActivityPaperAnswerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding that the library returns for this layout
        // id.
        return (OsActivityPaperAnswerBinding)bind(component, view, R.layout.os_activity_paper_answer);
    }
}
