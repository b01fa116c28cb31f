/*
 * Binds a training-result screen, whose root is a ScrollView, to a ResultItem and a Presenter. The
 * item's four observable fields fill the pass, unpass and total texts and choose the try-again
 * button's background and text color, while two buttons pass their clicks to the presenter.
 * setItem, setPresenter and the field-change handlers only mark bits in mDirtyFlags.
 * executeBindings runs later, takes and clears those bits under the instance lock, re-reads just
 * the dirty values and writes them into the views. Each observable field is registered under a
 * local id from 0 to 3, and onFieldChange maps that id back to its bit; the presenter is read only
 * when a click arrives.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;

/**
 * Implementing the callback Listener lets the two click listeners built in the constructor call
 * back into _internalCallbackOnClick with their own source ids.
 */
public class FragmentTrainResult2BindingImpl extends FragmentTrainResult2Binding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to their slot in the bindings array, so
        // slots 6 to 18 are filled by id lookup; slots 0 to 5 are views with binding expressions,
        // which mapBindings finds by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_result, 6);
        sViewsWithIds.put(R.id.ll_total, 7);
        sViewsWithIds.put(R.id.ll_good, 8);
        sViewsWithIds.put(R.id.RlCenterView, 9);
        sViewsWithIds.put(R.id.DotProgressBar, 10);
        sViewsWithIds.put(R.id.LlScoreChangeView, 11);
        sViewsWithIds.put(R.id.TvScoreTitle1, 12);
        sViewsWithIds.put(R.id.TvScoreSymbols1, 13);
        sViewsWithIds.put(R.id.TvScoreChange1, 14);
        sViewsWithIds.put(R.id.TvScoreTitle2, 15);
        sViewsWithIds.put(R.id.TvScoreSymbols2, 16);
        sViewsWithIds.put(R.id.TvScoreChange2, 17);
        sViewsWithIds.put(R.id.rv_result, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback20 carries source id 1 and goes on tvContinue; mCallback21 carries source id 2 and
     * goes on tvTryAgain.
     */
    private final android.view.View.OnClickListener mCallback20;

    public FragmentTrainResult2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to fill 19 slots, indices 0 to 18, then passes the array to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTrainResult2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding may register, matching local ids 0
        // to 3 in updateRegistration and onFieldChange; each cast assumes its slot holds the view
        // type the layout declares.
        super(bindingComponent, root, 4
            , (com.zenreren.aikfc.base.widget.DilatingDotsProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.zenreren.aikfc.base.widget.CountNumberView) bindings[14]
            , (com.zenreren.aikfc.base.widget.CountNumberView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to find these views, so the tag is free
        // again once mapping is done.
        this.mboundView0.setTag(null);
        this.tvContinue.setTag(null);
        this.tvPass.setTag(null);
        this.tvTotalUp.setTag(null);
        this.tvTryAgain.setTag(null);
        this.tvUnpass.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback21 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 1);
        // Runs only after both listeners exist, because the first pass uses bit 0x40 to attach
        // them to their views.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them in. Bit 0x40 is part of every read mask (0x5f,
     * 0x51, 0x52, 0x54, 0x58) and is the only bit that attaches the listeners, so one call rebinds
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including the presenter bit 0x20 that no view reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than item and presenter, which tells the caller the
     * variable is not part of this layout; a value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zenreren.aikfc.tutor.viewmodel.ResultItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.zenreren.aikfc.base.helper.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in all four field masks, so a new item, even a null one, makes every field be
     * re-read and re-registered. With a null item all three texts become null, and the button gets
     * cffffff text on bg_cant_try_again.
     */
    public void setItem(@Nullable com.zenreren.aikfc.tutor.viewmodel.ResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x20 lies outside every mask in executeBindings, so the rebind this requests changes no
     * view; the new presenter still takes effect because each click reads mPresenter at that
     * moment.
     */
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemUnPass((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemBeAgain((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeItemPass((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTotal(androidx.databinding.ObservableField<java.lang.String> ItemTotal, int fieldId) {
        // Acts only on BR._all, the property id that ObservableField reports when set() changes
        // its value. A true result makes the base class schedule a rebind; false for any other id
        // means nothing is marked.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemUnPass(androidx.databinding.ObservableField<java.lang.String> ItemUnPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 sends the next pass into the block that chooses the try-again background and text
     * color.
     */
    private boolean onChangeItemBeAgain(androidx.databinding.ObservableField<java.lang.Boolean> ItemBeAgain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPass(androidx.databinding.ObservableField<java.lang.String> ItemPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that lands during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTotalGet = null;
        java.lang.String itemUnPassGet = null;
        android.graphics.drawable.Drawable tvTryAgainJavaLangObjectNullItemBeAgainItemBeAgainTvTryAgainAndroidDrawableBgTryAgainTvTryAgainAndroidDrawableBgCantTryAgain = null;
        com.zenreren.aikfc.tutor.viewmodel.ResultItem item = mItem;
        androidx.databinding.ObservableField<java.lang.String> itemTotal = null;
        java.lang.String itemPassGet = null;
        boolean itemBeAgainGet = false;
        int tvTryAgainAndroidColorC21a7ffTvTryAgainAndroidColorCffffff = 0;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> itemUnPass = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemBeAgain = null;
        androidx.databinding.ObservableField<java.lang.String> itemPass = null;

        // 0x5f is every data bit except the presenter's 0x20, so a presenter-only change skips all
        // reads.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 joins item.total (0x1), item (0x10) and full invalidate (0x40). For example,
            // after only total.set runs, dirtyFlags is 0x1, so only this block and the tvTotalUp
            // update below run.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (item != null) {
                        // read item.total
                        itemTotal = item.getTotal();
                    }
                    // Registering under id 0 listens to the current total field and drops the
                    // listener on any field registered there before; a null argument only
                    // unregisters, so a null item leaves nothing observed in this slot.
                    updateRegistration(0, itemTotal);


                    // A null field leaves itemTotalGet null, and tvTotalUp is then given null
                    // text.
                    if (itemTotal != null) {
                        // read item.total.get()
                        itemTotalGet = itemTotal.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (item != null) {
                        // read item.unPass
                        itemUnPass = item.getUnPass();
                    }
                    updateRegistration(1, itemUnPass);


                    if (itemUnPass != null) {
                        // read item.unPass.get()
                        itemUnPassGet = itemUnPass.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (item != null) {
                        // read item.beAgain
                        itemBeAgain = item.getBeAgain();
                    }
                    updateRegistration(2, itemBeAgain);


                    if (itemBeAgain != null) {
                        // read item.beAgain.get()
                        itemBeAgainGet = androidx.databinding.ViewDataBinding.safeUnbox(itemBeAgain.get());
                    }
                // Records in the local flag copy which branch of beAgain was taken, using the bit
                // pairs listed in the flag mapping.
                if((dirtyFlags & 0x54L) != 0) {
                    if(itemBeAgainGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read itemBeAgain.get() ? @color/c21a7ff : @color/cffffff
                    tvTryAgainAndroidColorC21a7ffTvTryAgainAndroidColorCffffff = getColorFromResource(tvTryAgain, itemBeAgainGet ? R.color.c21a7ff : R.color.cffffff);
                    // read itemBeAgain.get() ? @drawable/bg_try_again : @drawable/bg_cant_try_again
                    tvTryAgainJavaLangObjectNullItemBeAgainItemBeAgainTvTryAgainAndroidDrawableBgTryAgainTvTryAgainAndroidDrawableBgCantTryAgain = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvTryAgain.getContext(), itemBeAgainGet ? R.drawable.bg_try_again : R.drawable.bg_cant_try_again);
            }
            // 0x58 joins item.pass (0x8), item and full invalidate.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (item != null) {
                        // read item.pass
                        itemPass = item.getPass();
                    }
                    updateRegistration(3, itemPass);


                    if (itemPass != null) {
                        // read item.pass.get()
                        itemPassGet = itemPass.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // The listeners are attached only when invalidateAll's bit 0x40 is set, not on data
            // changes, because the listener objects never change.
            this.tvContinue.setOnClickListener(mCallback20);
            this.tvTryAgain.setOnClickListener(mCallback21);
        }
        // Each view update uses the same mask as the block that computed its value, so a view is
        // written only when its input was recomputed in this pass.
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPass, itemPassGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalUp, itemTotalGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Background and text color both come from the one beAgain value read above, so they
            // always match the same branch.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTryAgain, tvTryAgainJavaLangObjectNullItemBeAgainItemBeAgainTvTryAgainAndroidDrawableBgTryAgainTvTryAgainAndroidDrawableBgCantTryAgain);
            this.tvTryAgain.setTextColor(tvTryAgainAndroidColorC21a7ffTvTryAgainAndroidColorCffffff);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnpass, itemUnPassGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback got in the constructor: 1 for tvContinue, 2 for
        // tvTryAgain. Both cases hand the clicked view to the same presenter method, so the
        // presenter has to tell them apart by the view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // Copying mPresenter into a local first means the null check and the call use the
                // same reference; a null presenter makes the click do nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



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
        flag 0 (0x1L): item.total
        flag 1 (0x2L): item.unPass
        flag 2 (0x4L): item.beAgain
        flag 3 (0x8L): item.pass
        flag 4 (0x10L): item
        flag 5 (0x20L): presenter
        flag 6 (0x40L): null
        flag 7 (0x80L): item.beAgain ? @drawable/bg_try_again : @drawable/bg_cant_try_again
        flag 8 (0x100L): item.beAgain ? @drawable/bg_try_again : @drawable/bg_cant_try_again
        flag 9 (0x200L): item.beAgain ? @color/c21a7ff : @color/cffffff
        flag 10 (0x400L): item.beAgain ? @color/c21a7ff : @color/cffffff
    flag mapping end*/
}
