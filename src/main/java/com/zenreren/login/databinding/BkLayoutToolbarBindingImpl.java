/*
 * Maps the toolbar layout's two views and relays ivBack's clicks to the presenter. The constructor
 * picks up the root and ivBack by their binding tags, clears those tags, creates one click
 * callback and schedules a first pass. executeBindings attaches the listener on that full pass
 * only. setPresenter just stores the presenter and flags a pass, since the callback reads
 * mPresenter when tapped. All mDirtyFlags reads and writes are synchronized on this binding.
 */
package com.zenreren.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.login.BR;

/**
 * Slots: 0 the root RelativeLayout (tag "layout/bk_layout_toolbar_0"), 1 ivBack (tag
 * "binding_1"). A click on ivBack goes to presenter.onClick.
 */
public class BkLayoutToolbarBindingImpl extends BkLayoutToolbarBinding implements com.zenreren.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because both views carry binding tags, so no lookup by id is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // View Data Binding
    private long mDirtyFlags = -1L;

    public BkLayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for ivBack, matching the indices read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BkLayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The binding tags are cleared once the mapping has used them.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root as belonging to this binding so that bind on it can find it again.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenreren.login.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with the full-pass flag 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until a pass has consumed every flag set by invalidateAll or setPresenter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.zenreren.aikfc.base.helper.Presenter) variable);
        }
        else {
            // Any other variable id does not belong to this layout and is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 is in no mask of executeBindings: the click callback reads mPresenter when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for BR.presenter on this binding.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a flag set during the pass leads to a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listener is attached on a full pass only.
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached once; replacing the presenter later does not require attaching it again.
            this.ivBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId is not checked because only one callback, id 1, exists in this layout.
        com.zenreren.aikfc.base.helper.Presenter Presenter = mPresenter;
        // Taps made before a presenter is set are dropped.
        if ((Presenter) != (null)) {
            Presenter.onClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
