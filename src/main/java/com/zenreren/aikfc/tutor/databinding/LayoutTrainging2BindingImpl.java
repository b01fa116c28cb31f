/*
 * Fills the views of layout_trainging2 from a TrainingItem and forwards clicks to a Presenter.
 * Setters and observable-field callbacks set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits, reads only the item fields
 * whose bits are set, re-subscribes to their ObservableFields, and writes the results to the text
 * views and the included radio binding. tvContent, tvTrainingMeaning and tvKnowledge get click
 * listeners carrying source ids 1, 2 and 3, which come back through _internalCallbackOnClick to
 * presenter.onClick. The included layoutRadio binding is invalidated, given the lifecycle owner
 * and flushed together with this one.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;

/**
 * Implementing the Listener lets each callback object hold this binding and report clicks back by
 * source id, instead of needing one listener class per view.
 */
public class LayoutTrainging2BindingImpl extends LayoutTrainging2Binding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in all; the bk_layout_radio2 include inside the root (slot 0)
        // lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"bk_layout_radio2"},
            new int[] {6},
            new int[] {R.layout.bk_layout_radio2});
        // Views with an id but no expression go to slots 7 to 12; slots 0 to 5 are found by the
        // binding tags on views with expressions, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_finished, 7);
        sViewsWithIds.put(R.id.tv_finished_meaning, 8);
        sViewsWithIds.put(R.id.group_finish, 9);
        sViewsWithIds.put(R.id.iv_do, 10);
        sViewsWithIds.put(R.id.group_score, 11);
        sViewsWithIds.put(R.id.v_spilt, 12);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 3, attached to tvKnowledge; mCallback6 above uses id 2 for tvTrainingMeaning.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Source id 1, attached to tvContent.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the inflated tree once and returns the 13-slot array that the private
     * constructor unpacks.
     */
    public LayoutTrainging2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutTrainging2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local field ids used with updateRegistration and onFieldChange: 0 to
        // 6 for the item's observable fields and 7 for layoutRadio. Each cast index must match the
        // slot chosen in the static block, e.g. groupFinish is slot 9 from R.id.group_finish.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.zenreren.aikfc.tutor.databinding.BkLayoutRadio2Binding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tags mapBindings used to find these views.
        this.clTraining.setTag(null);
        // Registers layoutRadio as a child binding of this one.
        setContainedBinding(this.layoutRadio);
        this.tvContent.setTag(null);
        this.tvKnowledge.setTag(null);
        this.tvProcess.setTag(null);
        this.tvTrainScore.setTag(null);
        this.tvTrainingMeaning.setTag(null);
        // Tags the root with this binding so a later bind on the same root view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback6 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 10 (0x400) alone. Every mask tested in executeBindings includes
     * 0x400, so the next pass runs each branch, reading every item field and reattaching the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated too, since its views are written by its own pass in
        // executeBindingsOn.
        layoutRadio.invalidateAll();
        requestRebind();
    }

    /**
     * True while any own bit is pending or the included binding still has work, so the tree counts
     * as settled only when both are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRadio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Used by code that sets variables by BR id; returns false for any id other than item or
     * presenter and leaves both untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
     * Sets bit 8 (0x100), which is in every item mask (0x541, 0x502, 0x504, 0x508, 0x510, 0x520).
     * A new item therefore re-reads all seven fields and re-registers on the new item's
     * observables, replacing the old subscriptions, while the presenter and listener branches stay
     * idle.
     */
    public void setItem(@Nullable com.zenreren.aikfc.tutor.viewmodel.TrainingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Sets bit 9 (0x200), tested only by mask 0x600, so the only view work is pushing the
     * presenter into layoutRadio; the click callbacks read mPresenter at click time and need no
     * rebind.
     */
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included binding follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutRadio.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateRegistration; the switch maps it to that field's
     * dirty bit, and a true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemTotalCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemIsKlgEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemExplain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemRemind((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemProcess((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeLayoutRadio((com.zenreren.aikfc.tutor.databinding.BkLayoutRadio2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which ObservableField.set sends, marks the field dirty; any
     * other field id returns false and causes no rebind.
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
    private boolean onChangeItemIsKlgEnable(androidx.databinding.ObservableField<java.lang.Boolean> ItemIsKlgEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemExplain(androidx.databinding.ObservableField<java.lang.String> ItemExplain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRemind(androidx.databinding.ObservableField<java.lang.String> ItemRemind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemName(androidx.databinding.ObservableField<java.lang.String> ItemName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemScore(androidx.databinding.ObservableField<java.lang.String> ItemScore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProcess(androidx.databinding.ObservableField<java.lang.String> ItemProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the included binding: only BR._all sets bit 7 (0x80).
     */
    private boolean onChangeLayoutRadio(com.zenreren.aikfc.tutor.databinding.BkLayoutRadio2Binding LayoutRadio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags in one locked step, so a change that arrives while views are
     * being written sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, which is what the views receive when the item or one of
        // its fields is null.
        java.lang.String itemTotalCountsItemProcessResourcesGetString1331323669 = null;
        java.lang.String itemProcessGet1332508495 = null;
        java.lang.String itemExplainGet1332516306 = null;
        java.lang.String itemRemindGet1332516000 = null;
        com.zenreren.aikfc.tutor.viewmodel.TrainingItem item = mItem;
        boolean javaLangBooleanItemIsKlgEnableGetItemIsKlgEnableGet1332518835 = false;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        java.lang.String itemNameGet1332506930 = null;
        androidx.databinding.ObservableField<java.lang.String> itemTotalCount = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemIsKlgEnable = null;
        java.lang.String itemScoreGet1332507689 = null;
        androidx.databinding.ObservableField<java.lang.String> itemProcess = null;
        androidx.databinding.ObservableField<java.lang.String> itemExplain = null;
        java.lang.String itemTotalCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemRemind = null;
        androidx.databinding.ObservableField<java.lang.String> itemName = null;
        androidx.databinding.ObservableField<java.lang.String> itemScore = null;

        // 0x57f is the union of the item masks, so the read phase is skipped when only the
        // presenter changed.
        if ((dirtyFlags & 0x57fL) != 0) {


            // 0x541 covers invalidateAll, item, process and totalCount. For example, after setItem
            // the flags are 0x100, and 0x100 & 0x541 is nonzero, so both fields are read together
            // because one formatted string needs both.
            if ((dirtyFlags & 0x541L) != 0) {

                if (item != null) {
                    // read item.totalCount
                    itemTotalCount = item.getTotalCount();
                    // read item.process
                    itemProcess = item.getProcess();
                }
                // Registering in slots 0 and 6 swaps any earlier subscription for the current
                // observable; a null observable just drops the old one.
                updateRegistration(0, itemTotalCount);
                updateRegistration(6, itemProcess);

                // These values feed R.string.wxd_133 with process as the first format argument and
                // totalCount as the second; swapping them changes the text shown in tvProcess.
                if (itemTotalCount != null) {
                    // read item.totalCount.get()
                    itemTotalCountGet = itemTotalCount.get();
                }
                if (itemProcess != null) {
                    // read item.process.get()
                    itemProcessGet1332508495 = itemProcess.get();
                }

                // read @string/wxd_133 formatted with item.process.get() and item.totalCount.get()
                itemTotalCountsItemProcessResourcesGetString1331323669 = tvProcess.getResources().getString(R.string.wxd_133, itemProcessGet1332508495, itemTotalCountGet);
            }
            // safeUnbox below turns a null field or null value into false, so with no item the
            // three linked views are disabled.
            if ((dirtyFlags & 0x502L) != 0) {

                if (item != null) {
                    // read item.isKlgEnable
                    itemIsKlgEnable = item.isKlgEnable();
                }
                updateRegistration(1, itemIsKlgEnable);

                // read item.isKlgEnable.get()
                javaLangBooleanItemIsKlgEnableGetItemIsKlgEnableGet1332518835 = ViewDataBinding.safeUnbox(itemIsKlgEnable != null ? itemIsKlgEnable.get() : null);
            }
            if ((dirtyFlags & 0x504L) != 0) {

                if (item != null) {
                    // read item.explain
                    itemExplain = item.getExplain();
                }
                updateRegistration(2, itemExplain);

                if (itemExplain != null) {
                    // read item.explain.get()
                    itemExplainGet1332516306 = itemExplain.get();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                if (item != null) {
                    // read item.remind
                    itemRemind = item.getRemind();
                }
                updateRegistration(3, itemRemind);

                if (itemRemind != null) {
                    // read item.remind.get()
                    itemRemindGet1332516000 = itemRemind.get();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
                updateRegistration(4, itemName);

                if (itemName != null) {
                    // read item.name.get()
                    itemNameGet1332506930 = itemName.get();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                if (item != null) {
                    // read item.score
                    itemScore = item.getScore();
                }
                updateRegistration(5, itemScore);

                if (itemScore != null) {
                    // read item.score.get()
                    itemScoreGet1332507689 = itemScore.get();
                }
            }
        }

            // Bits 9 and 10: a new presenter or a full invalidate pushes it into layoutRadio.
            if ((dirtyFlags & 0x600L) != 0) {

                this.layoutRadio.setPresenter(presenter);
            }
            // The remind string goes to the included binding's variable, not to a view in this
            // layout.
            if ((dirtyFlags & 0x508L) != 0) {

                this.layoutRadio.setRemind(itemRemindGet1332516000);
            }
            // One flag drives the enabled state of tvContent, tvKnowledge and tvTrainingMeaning
            // together.
            if ((dirtyFlags & 0x502L) != 0) {

                this.tvContent.setEnabled(javaLangBooleanItemIsKlgEnableGetItemIsKlgEnableGet1332518835);
                this.tvKnowledge.setEnabled(javaLangBooleanItemIsKlgEnableGetItemIsKlgEnableGet1332518835);
                this.tvTrainingMeaning.setEnabled(javaLangBooleanItemIsKlgEnableGetItemIsKlgEnableGet1332518835);
            }
            // Tested against 0x400 alone, so listeners are attached after invalidateAll and not on
            // item or presenter changes; the listener objects never change, so nothing else needs
            // to reattach them.
            if ((dirtyFlags & 0x400L) != 0) {

                this.tvContent.setOnClickListener(mCallback5);
                this.tvKnowledge.setOnClickListener(mCallback7);
                this.tvTrainingMeaning.setOnClickListener(mCallback6);
            }
            if ((dirtyFlags & 0x510L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemNameGet1332506930);
            }
            // The formatted process string goes through Constant.setHtml rather than setText.
            if ((dirtyFlags & 0x541L) != 0) {

                com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvProcess, itemTotalCountsItemProcessResourcesGetString1331323669);
            }
            if ((dirtyFlags & 0x520L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrainScore, itemScoreGet1332507689);
            }
            if ((dirtyFlags & 0x504L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrainingMeaning, itemExplainGet1332516306);
            }
        // Flushes the included binding in the same pass, after its presenter and remind have been
        // set above.
        executeBindingsOn(layoutRadio);
    }

    /**
     * Reached from the three OnClickListener objects with their source id; presenter is read once
     * at click time, so the latest setPresenter applies without a rebind.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Ids 1, 2 and 3 come from tvContent, tvTrainingMeaning and tvKnowledge. Every branch
        // calls presenter.onClick with the clicked view, a null presenter makes the click a no-op,
        // and any other id is ignored.
        switch(sourceId) {
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // presenter != null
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
        flag 0 (0x1L): item.totalCount
        flag 1 (0x2L): item.isKlgEnable
        flag 2 (0x4L): item.explain
        flag 3 (0x8L): item.remind
        flag 4 (0x10L): item.name
        flag 5 (0x20L): item.score
        flag 6 (0x40L): item.process
        flag 7 (0x80L): layoutRadio
        flag 8 (0x100L): item
        flag 9 (0x200L): presenter
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
