/*
 * Implements the item binding with a bitmask of changed variables; executeBindings applies those
 * changes when the requested rebind runs. The item's name goes into the TextView, and both views
 * get click listeners. Each listener carries a source id back to _internalCallbackOnClick, which
 * forwards the click and the current item to the presenter.
 */
package com.zenreren.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.answer.BR;

public class EvItemKnowledgeBindingImpl extends EvItemKnowledgeBinding implements com.zenreren.answer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public EvItemKnowledgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 becomes the root ConstraintLayout and slot 1
        // the TextView, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EvItemKnowledgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags frees the views' tags once mapping is done; setRootTag then stores
        // this binding on the root view.
        this.llKnowledge.setTag(null);
        this.tvKnowledge.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.zenreren.answer.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.zenreren.answer.generated.callback.OnClickListener(this, 1);
        // run bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 alone refreshes everything executeBindings handles, because 0x4 passes
                // both the 0x4 listener test and the 0x6 text test.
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
            setPresenter((com.zenreren.answer.view.activity.EvKnowledgeListActivity.ItemPresenter) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.zenreren.answer.model.bean.ImportKlg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.zenreren.answer.view.activity.EvKnowledgeListActivity.ItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No test in executeBindings checks 0x1, so a new presenter changes no view; the click
            // callbacks pick it up from mPresenter instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.zenreren.answer.model.bean.ImportKlg Item) {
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
            // Copying and zeroing the flags under the lock means a setter that runs after this
            // point marks a fresh flag and gets another pass. Example: 0x2 from setItem gives 0x2
            // & 0x6 = 2, so the text is updated, but 0x2 & 0x4 = 0 leaves the listeners untouched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.zenreren.answer.view.activity.EvKnowledgeListActivity.ItemPresenter presenter = mPresenter;
        com.zenreren.answer.model.bean.ImportKlg item = mItem;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null item leaves itemName null, and that null is what the TextView then
                // receives.
                if (item != null) {
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.llKnowledge.setOnClickListener(mCallback2);
            this.tvKnowledge.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKnowledge, itemName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Both cases behave the same way; a null presenter turns the click into a no-op, while
            // a null item is passed on as it is.
            case 1: {
                // localize variables for thread safety
                com.zenreren.answer.view.activity.EvKnowledgeListActivity.ItemPresenter presenter = mPresenter;
                com.zenreren.answer.model.bean.ImportKlg item = mItem;

                if (presenter != null) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zenreren.answer.view.activity.EvKnowledgeListActivity.ItemPresenter presenter = mPresenter;
                com.zenreren.answer.model.bean.ImportKlg item = mItem;

                if (presenter != null) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
