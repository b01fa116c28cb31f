/*
 * Concrete binding for the full option row. The constructor maps eight views, clears the layout
 * tags on the five it writes, creates three click listeners and schedules a full refresh. Setting
 * the item or presenter marks a flag and requests a rebind. executeBindings snapshots and clears
 * the flags, reads the option text and index from the item, and writes them into the buttons and
 * the content view, while all three listeners funnel into _internalCallbackOnClick, which forwards
 * the clicked view and the current item to the presenter.
 */
package com.zenreren.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.BR;
import com.zenreren.answer.R;

public class EvViewItemOptionBindingImpl extends EvViewItemOptionBinding implements com.zenreren.answer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding expression are registered by ID at slots 5 to 7. Slots 0 to 4
        // hold the root and the four other written views found by tag, giving the array size of 8
        // used below.
        sViewsWithIds.put(R.id.view_stub, 5);
        sViewsWithIds.put(R.id.tv_index, 6);
        sViewsWithIds.put(R.id.rl_option, 7);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    public EvViewItemOptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EvViewItemOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which field gets which view: for example, slot 0 is the LinearLayout
        // root llItem, slot 3 is tvOption1 and slot 4 is tvContent.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.btnOption1.setTag(null);
        this.btnOption2.setTag(null);
        this.llItem.setTag(null);
        this.tvContent.setTag(null);
        this.tvOption1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.zenreren.answer.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.zenreren.answer.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zenreren.answer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the -1 start value to just the full-refresh flag. The first pass then
                // attaches the listeners, and since 0x4 is inside the 0x5 mask, it also writes the
                // item text.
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
        if (BR.item == variableId) {
            setItem((com.zenreren.answer.model.bean.EvOptionBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.zenreren.answer.view.fragment.option.adapter.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenreren.answer.model.bean.EvOptionBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.zenreren.answer.view.fragment.option.adapter.ItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings, so a presenter change rewrites no
            // view. The click handlers read mPresenter when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then zeroes the flags under the lock, so bits set by a setter that runs
        // during this pass remain for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.answer.model.bean.EvOptionBean item = mItem;
        java.lang.String optionIndex = null;
        java.lang.String option = null;
        com.zenreren.answer.view.fragment.option.adapter.ItemPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.option
                    option = item.getOption();
                    // read item.optionIndex
                    optionIndex = item.getOptionIndex();
                }
        }
        // Listeners are attached only on a full refresh. They need no update afterwards because
        // they read the presenter and item when invoked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnOption1.setOnClickListener(mCallback5);
            this.btnOption2.setOnClickListener(mCallback6);
            this.llItem.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOption1, optionIndex);
            // The option text goes through BindUtil.setHtml, while the index is written as plain
            // text to both btnOption1 and tvOption1.
            com.zenreren.answer.util.BindUtil.setHtml(this.tvContent, option);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOption1, optionIndex);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // All three cases do the same thing. callbackArg_0 is the clicked view, so the presenter
        // receives either the row or the specific button.
        switch(sourceId) {
            case 2: {
                com.zenreren.answer.model.bean.EvOptionBean item = mItem;
                com.zenreren.answer.view.fragment.option.adapter.ItemPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                // A null presenter drops the click, while a null item is still forwarded.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                com.zenreren.answer.model.bean.EvOptionBean item = mItem;
                boolean presenterJavaLangObjectNull = false;
                com.zenreren.answer.view.fragment.option.adapter.ItemPresenter presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 1: {
                com.zenreren.answer.model.bean.EvOptionBean item = mItem;
                com.zenreren.answer.view.fragment.option.adapter.ItemPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
        flag mapping end*/
}
