/*
 * Exposes the views of the os_activity_paper_brief layout together with two bindable variables, a
 * Presenter and a title String, plus static factories that inflate or bind that layout. The
 * getters read the variables straight from protected fields. The setters are abstract, so the
 * concrete binding can mark the matching dirty bit and schedule a rebind when either value
 * changes. Every factory overload ends in inflateInternal or bind with the same layout id and uses
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.widget.ScaleButton;
import com.zenreren.aikfc.newoutschool.R;

/**
 * The constructor is protected, so instances come only from the static factories. The view fields
 * are final and are set once from the constructor arguments.
 */
public abstract class OsActivityPaperBriefBinding extends ViewDataBinding {
    @NonNull
    public final ScaleButton ivBack;
    @NonNull
    public final RelativeLayout rlTopbar;
    @NonNull
    public final RecyclerView rvBrief;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPaperBrief;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View view;

    /**
     * Backing field for the presenter variable; the subclass writes it in setPresenter and reads
     * it again when a click arrives.
     */
    @Bindable
    protected Presenter mPresenter;

    /**
     * Backing field for the title variable. It may be null, and whatever value it holds is what
     * the subclass writes into tvTitle.
     */
    @Bindable
    protected String mTitle;

    /**
     * The subclass must pass its views in exactly this parameter order; if the order is mixed up,
     * a field gets the wrong view or a cast fails.
     */
    protected OsActivityPaperBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScaleButton ivBack, RelativeLayout rlTopbar, RecyclerView rvBrief, TextView tvIndex, TextView tvNumber,
            TextView tvPaperBrief, TextView tvScore, TextView tvTitle, TextView tvType, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlTopbar = rlTopbar;
        this.rvBrief = rvBrief;
        this.tvIndex = tvIndex;
        this.tvNumber = tvNumber;
        this.tvPaperBrief = tvPaperBrief;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.view = view;
    }

    /**
     * Implementations must store the value in mPresenter, because getPresenter reads that field
     * and does not call back into the setter.
     */
    public abstract void setPresenter(@Nullable Presenter presenter);

    @Nullable
    public Presenter getPresenter() {
        // Returns the last presenter set, or null before any call to setPresenter.
        return mPresenter;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Returns the last title set, or null before any call to setTitle.
        return mTitle;
    }

    @NonNull
    public static OsActivityPaperBriefBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OsActivityPaperBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsActivityPaperBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to root; a null component falls back to the
        // library's handling of components.
        return ViewDataBinding.<OsActivityPaperBriefBinding>inflateInternal(inflater, R.layout.os_activity_paper_brief, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OsActivityPaperBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OsActivityPaperBriefBinding>inflateInternal(inflater, R.layout.os_activity_paper_brief, null, false, component);
    }

    /**
     * The view is expected to be the root of an os_activity_paper_brief layout, since the lookup
     * is keyed by that layout id.
     */
    public static OsActivityPaperBriefBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OsActivityPaperBriefBinding bind(@NonNull View view, @Nullable Object component) {
        return (OsActivityPaperBriefBinding)bind(component, view, R.layout.os_activity_paper_brief);
    }
}
