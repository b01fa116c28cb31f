/*
 * Connects the common dialog's views to a Presenter through a dirty-flag rebind cycle.
 * Construction maps the views into a six-slot array, hands them to the base fields, clears their
 * tags and calls invalidateAll, whose rebind attaches the single click listener to confirmTv.
 * Later calls to setPresenter only mark flag 0x1 and request a rebind. The presenter is never
 * pushed into a view; mPresenter is read each time confirmTv is clicked, so a replaced presenter
 * takes effect on the next click.
 */
package com.zenreren.aikfc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.generated.callback.OnClickListener;

public class DialogCommonBindingImpl extends DialogCommonBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's index in the bindings array. Index 0 is the root, and index 1
        // (confirmTv) is not listed in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.spilt_head_v, 3);
        sViewsWithIds.put(R.id.content_tv, 4);
        sViewsWithIds.put(R.id.spilt_bpttom_v, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, giving one slot for each index from 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (View) bindings[5]
            , (View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.confirmTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending presenter flag with 0x2 alone. Nothing is
                // lost, because executeBindings reads mPresenter directly rather than testing flag
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "presenter" variable
        if (4 == variableId) {
            setPresenter((com.zenreren.aikfc.base.dialog.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenreren.aikfc.base.dialog.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x1 keeps hasPendingBindings true until the next executeBindings clears it,
            // even though that pass does no presenter-specific work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, there are no observed fields whose changes
        // would need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock that setPresenter and
            // invalidateAll use. A flag set after this point therefore triggers a fresh pass
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.aikfc.base.dialog.Presenter Presenter = mPresenter;
        // The listener is attached only on a full invalidation (0x2). For example, the
        // constructor's invalidateAll leads to exactly one attach, while a later setPresenter
        // leaves the flags at 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmTv.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenreren.aikfc.base.dialog.Presenter Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;



        PresenterJavaLangObjectNull = (Presenter) != (null);
        // If no presenter has been set, clicks on confirmTv do nothing.
        if (PresenterJavaLangObjectNull) {


            Presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
