/*
 * Binds a remind string and a Presenter onto the bk_layout_radio views under a ConstraintLayout
 * root. Construction maps the view tree into slots, hands them to the superclass fields, clears
 * the view tags and builds four click callbacks. Each setter stores its value, sets one dirty bit
 * and asks for a rebind. executeBindings reads and clears those bits, installs the listeners on
 * setup and pushes remind into tvRemind. Clicks on the four wired views all reach whichever
 * presenter is set at that moment.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.generated.callback.OnClickListener;

public class BkLayoutRadioBindingImpl extends BkLayoutRadioBinding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take the slots after the tagged views: group_play 6, tv_wave 7 and
        // group_record 8, which fixes the array length at nine.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_play, 6);
        sViewsWithIds.put(R.id.tv_wave, 7);
        sViewsWithIds.put(R.id.group_record, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;

    public BkLayoutRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 here is the slot array length and has to stay above every index in the id table
        // and in the layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BkLayoutRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 3);
        mCallback19 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x4, yet the remind branch tests 0x5, so an invalidation both
                // reattaches listeners and refreshes tvRemind.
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
        // An id outside remind and presenter yields false; a value of the wrong class for a known
        // id throws at the cast.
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
            // A remind change alone refreshes only tvRemind: 0x1 & 0x4 gives 0 and 0x1 & 0x5 gives
            // 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remind);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No executeBindings mask contains 0x2, so this pass is a no-op for the views; clicks
            // pick up the new presenter by reading mPresenter directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing to react to, since the superclass was told to track zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock; a set call arriving during the
        // pass sets new bits and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remind = mRemind;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivPlay.setOnClickListener(mCallback16);
            this.ivRadio.setOnClickListener(mCallback17);
            this.ivState.setOnClickListener(mCallback18);
            this.waveview.setOnClickListener(mCallback19);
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



        // Reading mPresenter once into a local keeps the null test and the call on the same
        // object; each of the four cases forwards the view to presenter.onClick and drops the
        // click when presenter is null.
        switch(sourceId) {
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
