/*
 * Binds a training-item layout to a TrainingItem and a Presenter, and forwards clicks to that
 * Presenter. Setting either variable, or any change to the item's observable string fields, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits and
 * updates only the views whose mask matches. Text goes into name, score, explanation and process
 * views, and the remind text and presenter go into an included radio layout. The three clickable
 * text views share one listener class and are told apart by a source id.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;

public class LayoutTraingingBindingImpl extends LayoutTraingingBinding implements     com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0 (the root) contains an include of bk_layout_radio2 whose binding is stored in slot 6;
     * 13 is the total slot count, also passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id, in slots 7 to 12; they are handed to the superclass but no
     * expression in executeBindings writes to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"bk_layout_radio2"},
            new int[] {6},
            new int[] {com.zenreren.aikfc.tutor.R.layout.bk_layout_radio2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenreren.aikfc.tutor.R.id.tv_finished, 7);
        sViewsWithIds.put(com.zenreren.aikfc.tutor.R.id.tv_finished_meaning, 8);
        sViewsWithIds.put(com.zenreren.aikfc.tutor.R.id.group_finish, 9);
        sViewsWithIds.put(com.zenreren.aikfc.tutor.R.id.iv_do, 10);
        sViewsWithIds.put(com.zenreren.aikfc.tutor.R.id.group_score, 11);
        sViewsWithIds.put(com.zenreren.aikfc.tutor.R.id.v_spilt, 12);
    }
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on: mCallback24 is
     * 1, mCallback25 is 2, mCallback26 is 3.
     */
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;


    /**
     * mapBindings walks the inflated tree and fills a 13-element array whose indices match the
     * slots declared in sIncludes and sViewsWithIds.
     */
    public LayoutTraingingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutTraingingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable ids, 0 to 6, that updateRegistration and
        // onFieldChange use; each array entry is cast to the view type expected at that slot.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.zenreren.aikfc.tutor.databinding.BkLayoutRadio2Binding) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            );
        // Clears the tags that mapBindings used to locate the bound views in slots 0 to 5.
        this.clTraining.setTag(null);
        // Links the included radio binding to this binding as its container.
        setContainedBinding(this.layoutRadio);
        this.tvContent.setTag(null);
        this.tvKnowledge.setTag(null);
        this.tvProcess.setTag(null);
        this.tvTrainScore.setTag(null);
        this.tvTrainingMeaning.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask tested in executeBindings includes
                // 0x200, so this bit alone re-runs every block; for example, 0x200 & 0x288 is
                // nonzero, so tvContent gets its text again.
                mDirtyFlags = 0x200L;
        }
        // The included layout is invalidated too, so its own views are refreshed on the next pass.
        layoutRadio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included radio binding also counts as pending here.
        if (layoutRadio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than item or presenter, so the caller can tell
        // the variable was not taken.
        if (BR.item == variableId) {
            setItem((com.zenreren.aikfc.tutor.viewmodel.TrainingItem) variable);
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
     * Bit 0x80 appears in every item mask (0x2a1, 0x282, 0x284, 0x288, 0x290), so a new item
     * refreshes all five text bindings and re-registers all six observable fields.
     */
    public void setItem(@Nullable com.zenreren.aikfc.tutor.viewmodel.TrainingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x100 appears only in mask 0x300, which pushes the presenter into the included layout.
     * Click callbacks read mPresenter when the click happens, so they need no rebind.
     */
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutRadio.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: ids 0 to 5 are the item's observable
        // fields, and 6 is the included layout. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTotalCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemExplain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemRemind((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemProcess((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLayoutRadio((com.zenreren.aikfc.tutor.databinding.BkLayoutRadio2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all), which ObservableField.set sends, marks the field
     * dirty. Returning true tells the base class to schedule a rebind. The sibling handlers below
     * follow the same pattern with their own bits.
     */
    private boolean onChangeItemTotalCount(androidx.databinding.ObservableField<java.lang.String> ItemTotalCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemExplain(androidx.databinding.ObservableField<java.lang.String> ItemExplain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRemind(androidx.databinding.ObservableField<java.lang.String> ItemRemind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemName(androidx.databinding.ObservableField<java.lang.String> ItemName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemScore(androidx.databinding.ObservableField<java.lang.String> ItemScore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProcess(androidx.databinding.ObservableField<java.lang.String> ItemProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40 when the included binding reports a change.
     */
    private boolean onChangeLayoutRadio(com.zenreren.aikfc.tutor.databinding.BkLayoutRadio2Binding LayoutRadio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while binding runs
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemTotalCount = null;
        java.lang.String stringValueOfItemProcess = null;
        androidx.databinding.ObservableField<java.lang.String> itemProcess = null;
        androidx.databinding.ObservableField<java.lang.String> itemExplain = null;
        com.zenreren.aikfc.tutor.viewmodel.TrainingItem item = mItem;
        androidx.databinding.ObservableField<java.lang.String> itemTotalCount = null;
        androidx.databinding.ObservableField<java.lang.String> itemRemind = null;
        androidx.databinding.ObservableField<java.lang.String> itemScore = null;
        java.lang.String ItemExplain = null;
        java.lang.String ItemName = null;
        androidx.databinding.ObservableField<java.lang.String> itemName = null;
        java.lang.String ItemProcess = null;
        java.lang.String ItemRemind = null;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        java.lang.String ItemScore = null;

        // Mask 0x2a1 covers invalidate-all, item, process and totalCount. For example, if only
        // totalCount changes, the flags are 0x1, 0x1 & 0x2a1 is nonzero, and the process string is
        // rebuilt from both fields with the wxd_133 format resource. No other text block runs.
        if ((dirtyFlags & 0x2a1L) != 0) {


                if (item != null) {
                    // read item.totalCount
                    itemTotalCount = item.getTotalCount();
                    // read item.process
                    itemProcess = item.getProcess();
                }
                // When item is null these calls pass null, which drops the listener on any
                // previously registered field.
                updateRegistration(0, itemTotalCount);
                updateRegistration(5, itemProcess);


                if (itemTotalCount != null) {
                    // read item.totalCount.get()
                    ItemTotalCount = itemTotalCount.get();
                }
                if (itemProcess != null) {
                    // read item.process.get()
                    stringValueOfItemProcess = itemProcess.get();
                }


                // read @string/wxd_133(item.process.get(),item.totalCount.get())
                ItemProcess = tvProcess.getResources().getString(R.string.wxd_133, stringValueOfItemProcess, ItemTotalCount);
        }
        // The same pattern repeats per field: read the ObservableField, register it under its flag
        // id, then take its current value; a null item or field leaves the text null.
        if ((dirtyFlags & 0x282L) != 0) {


                if (item != null) {
                    // read item.explain
                    itemExplain = item.getExplain();
                }
                updateRegistration(1, itemExplain);


                if (itemExplain != null) {
                    // read item.explain.get()
                    ItemExplain = itemExplain.get();
                }
        }
        if ((dirtyFlags & 0x284L) != 0) {


                if (item != null) {
                    // read item.remind
                    itemRemind = item.getRemind();
                }
                updateRegistration(2, itemRemind);


                if (itemRemind != null) {
                    // read item.remind.get()
                    ItemRemind = itemRemind.get();
                }
        }
        if ((dirtyFlags & 0x288L) != 0) {


                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
                updateRegistration(3, itemName);


                if (itemName != null) {
                    // read item.name.get()
                    ItemName = itemName.get();
                }
        }
        if ((dirtyFlags & 0x290L) != 0) {


                if (item != null) {
                    // read item.score
                    itemScore = item.getScore();
                }
                updateRegistration(4, itemScore);


                if (itemScore != null) {
                    // read item.score.get()
                    ItemScore = itemScore.get();
                }
        }
        // The presenter reaches the included layout only through this call; the remind text
        // follows under the same mask as the remind field.
        if ((dirtyFlags & 0x300L) != 0) {

            this.layoutRadio.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            this.layoutRadio.setRemind(ItemRemind);
        }
        // Listeners are attached only on an invalidate-all pass, because they never depend on
        // variable values.
        if ((dirtyFlags & 0x200L) != 0) {

            this.tvContent.setOnClickListener(mCallback24);
            this.tvKnowledge.setOnClickListener(mCallback26);
            this.tvTrainingMeaning.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // tvContent, tvTrainScore and tvTrainingMeaning get plain text, while tvProcess gets
            // the formatted string through Constant.setHtml.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, ItemName);
        }
        if ((dirtyFlags & 0x2a1L) != 0) {

            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvProcess, ItemProcess);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrainScore, ItemScore);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrainingMeaning, ItemExplain);
        }
        // Runs the included binding's own pending updates after its presenter and remind values
        // have been set above.
        executeBindingsOn(layoutRadio);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        // mPresenter is read once into a local, so the null check and the call use the same
        // reference even if setPresenter runs in between.
        boolean presenterNotNull = false;
        // presenter != null
        presenterNotNull = presenter != null;

        // Source 1 is tvContent, 2 is tvTrainingMeaning and 3 is tvKnowledge. Each passes the
        // clicked view to the same presenter.onClick, so the presenter must tell the views apart
        // itself.
        switch(sourceId) {
            case 1: {
                // if presenter != null
                if (presenterNotNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // if presenter != null
                if (presenterNotNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // if presenter != null
                if (presenterNotNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.totalCount
        flag 1 (0x2L): item.explain
        flag 2 (0x4L): item.remind
        flag 3 (0x8L): item.name
        flag 4 (0x10L): item.score
        flag 5 (0x20L): item.process
        flag 6 (0x40L): layoutRadio
        flag 7 (0x80L): item
        flag 8 (0x100L): presenter
        flag 9 (0x200L): null
    flag mapping end*/
}
