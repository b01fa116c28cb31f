/*
 * Binds a remind string and a Presenter onto the radio layout, whose root is a ConstraintLayout.
 * The public constructor lets the library map the view tree into a slot array. The private
 * constructor assigns those slots to the superclass fields, clears their tags and creates four
 * click callbacks. Setters store a value, set a dirty bit and request a rebind. executeBindings
 * then consumes the bits, attaching the listeners and writing remind into tvRemind, while every
 * click is forwarded to the presenter that is current at click time.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.generated.callback.OnClickListener;

public class BkLayoutRadio2BindingImpl extends BkLayoutRadio2Binding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression come after the tagged ones: group_play at
        // slot 6, tv_wave at 7 and group_record at 8, so slots run 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_play, 6);
        sViewsWithIds.put(R.id.tv_wave, 7);
        sViewsWithIds.put(R.id.group_record, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;

    public BkLayoutRadio2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 passed to mapBindings must cover the highest slot used, which is 8 from the
        // id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BkLayoutRadio2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.zenreren.aikfc.base.uikit.TimeImageView) bindings[2]
            , (com.zenreren.aikfc.base.uikit.TimeImageView) bindings[3]
            , (com.zenreren.aikfc.base.uikit.TimeImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.zenreren.aikfc.base.uikit.WaveView) bindings[5]
            );
        this.ivPlay.setTag(null);
        this.ivRadio.setTag(null);
        this.ivState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRemind.setTag(null);
        this.waveview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 3);
        mCallback15 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the setup bit 0x4 alone; because the remind test
                // uses mask 0x5, which includes 0x4, a full invalidation still rewrites tvRemind.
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
        // Returns false for an id this layout does not declare; a wrong-typed value for a known id
        // fails at the cast.
        boolean variableSet = true;
        if (BR.remind == variableId) {
            setRemind((String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.zenreren.aikfc.base.helper.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemind(@Nullable String Remind) {
        this.mRemind = Remind;
        synchronized(this) {
            // With only bit 0x1 set, the next pass rewrites tvRemind but skips the listeners: 0x1
            // & 0x4 is 0, while 0x1 & 0x5 is 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remind);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view changes; a new presenter
            // still works because clicks read mPresenter when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so no observable field is ever tracked
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a setter that runs mid-pass leaves
        // fresh bits and a new rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remind = mRemind;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivPlay.setOnClickListener(mCallback12);
            this.ivRadio.setOnClickListener(mCallback13);
            this.ivState.setOnClickListener(mCallback14);
            this.waveview.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvRemind, remind);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;



        // The presenter is read into a local once, so a concurrent setPresenter cannot null it
        // between test and call; every case hands the clicked view to presenter.onClick, or
        // ignores the click when no presenter is set.
        switch(sourceId) {
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remind
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
