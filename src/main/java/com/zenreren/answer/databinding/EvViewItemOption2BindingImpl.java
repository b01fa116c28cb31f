/*
 * Concrete binding for the single-button option item. It keeps the button and the LinearLayout
 * root, wires one click listener, and copies the item's option index into the button text. Setters
 * record which variable changed in mDirtyFlags, notify observers and request a rebind.
 * executeBindings later takes and clears the flags under the lock and updates only what those
 * flags select, while clicks come back through _internalCallbackOnClick, which reads the current
 * presenter and item at click time.
 */
package com.zenreren.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.BR;

public class EvViewItemOption2BindingImpl extends EvViewItemOption2Binding implements com.zenreren.answer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public EvViewItemOption2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are registered by ID, so both slots, the root and the button, are found only
        // through the tags the layout assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EvViewItemOption2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenreren.answer.widget.EvBamButton) bindings[1]
            );
        this.btnOption1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenreren.answer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x4 is set. It makes the next pass attach the listener, and because
                // 0x4 falls inside the 0x6 mask, that pass also writes the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setPresenter((com.zenreren.answer.view.fragment.option.adapter.ItemPresenter) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.zenreren.answer.model.bean.EvOptionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.zenreren.answer.view.fragment.option.adapter.ItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x1 appears in no mask in executeBindings, so changing the presenter alone
            // updates no view. Clicks pick up the new value directly from mPresenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.zenreren.answer.model.bean.EvOptionBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.answer.view.fragment.option.adapter.ItemPresenter presenter = mPresenter;
        com.zenreren.answer.model.bean.EvOptionBean item = mItem;
        java.lang.String optionIndex = null;

        // The 0x6 mask covers the item flag and the full-refresh flag. With a null item,
        // optionIndex stays null and the button text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.optionIndex
                    optionIndex = item.getOptionIndex();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object is created once in the constructor, so it is attached only on a
            // full refresh, not on each item change.
            this.btnOption1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOption1, optionIndex);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.zenreren.answer.view.fragment.option.adapter.ItemPresenter presenter = mPresenter;
        com.zenreren.answer.model.bean.EvOptionBean item = mItem;
        boolean presenterJavaLangObjectNull = false;

        // A null presenter drops the click, while a null item is still passed through.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag mapping end*/
}
