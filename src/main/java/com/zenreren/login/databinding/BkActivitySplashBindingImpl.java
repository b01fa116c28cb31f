/*
 * Maps the splash layout's views into the binding's fields and relays both login buttons' clicks
 * to the presenter. The constructor finds views by tag or id, clears the binding tags, builds one
 * click callback per button and schedules a first pass. executeBindings attaches the listeners on
 * that pass. A click goes through the callback's source id into _internalCallbackOnClick, which
 * reads the current presenter, so a later setPresenter needs no re-attach. mDirtyFlags is guarded
 * by synchronized(this), because setters and rebinds may run on different threads.
 */
package com.zenreren.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.login.BR;
import com.zenreren.login.R;

/**
 * Slots: 0 the root ConstraintLayout (tag "layout/bk_activity_splash_0"), 1 tvPhoneLogin (tag
 * "binding_1"), 2 tvAccountLogin (tag "binding_2"), 3 groupLogin (found by its id group_login).
 * Both buttons forward their clicks to presenter.onClick.
 */
public class BkActivitySplashBindingImpl extends BkActivitySplashBinding implements com.zenreren.login.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // group_login has no binding tag, so it is found by its id and placed in slot 3, matching
        // the constructor's bindings[3].
        sViewsWithIds.put(R.id.group_login, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback carries a source id, which lets one _internalCallbackOnClick serve both
     * buttons.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // View Data Binding
    private long mDirtyFlags = -1L;

    public BkActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count, one per mapped view (0 through 3), so bindings has exactly the
        // indices the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BkActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are only needed while mapping; clearing them frees the views' tags for
        // other use.
        this.mboundView0.setTag(null);
        this.tvAccountLogin.setTag(null);
        this.tvPhoneLogin.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it again.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenreren.login.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 here belong to tvPhoneLogin and tvAccountLogin, as executeBindings attaches
        // them.
        mCallback2 = new com.zenreren.login.generated.callback.OnClickListener(this, 2);
        // Sets the full-pass flag, overwriting the field's initial -1 with 0x2, so the first
        // executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction until the first pass, and after each setPresenter until the
            // next one.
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
            // False tells the caller that this layout has no variable with that id; the value is
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 is in no mask of executeBindings: the click callbacks read mPresenter when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners registered on this binding for BR.presenter learn of the change.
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
            // Taking and clearing the flags under the lock means a change that arrives during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listeners are attached on a full pass only.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: a tap on tvAccountLogin runs mCallback2, which calls
            // _internalCallbackOnClick(2, view), which calls presenter.onClick(view).
            this.tvAccountLogin.setOnClickListener(mCallback2);
            this.tvPhoneLogin.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so that the null check and the call use the same presenter even
        // if setPresenter runs in between.
        com.zenreren.aikfc.base.helper.Presenter Presenter = mPresenter;
        switch(sourceId) {
            case 1:
            case 2: {
                // With no presenter set, the click is dropped.
                if ((Presenter) != (null)) {
                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
