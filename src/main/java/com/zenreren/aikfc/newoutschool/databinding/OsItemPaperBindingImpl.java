/*
 * Binds a paper list item's five text views to the five string ObservableFields of an
 * ItemOfflinePaper, keeping each view current as the item or any of its fields changes. setItem
 * and the per-field change handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, re-registers listeners on the fields it reads and
 * pushes the values into the views. Bits 0x1 to 0x10 each mark one field, 0x20 a new item and 0x40
 * a full invalidation. A full or item-level change therefore refreshes all five views, while a
 * field change refreshes only its own view.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;

public class OsItemPaperBindingImpl extends OsItemPaperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 6 to 12 of the bindings array, so the constructor's indexes must
        // stay in step with this table; slots 0 to 5 hold the root and the five text views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.iv_left_paper_bg, 6);
        sViewsWithIds.put(R.id.tv_common, 7);
        sViewsWithIds.put(R.id.tv_effective_left, 8);
        sViewsWithIds.put(R.id.tv_difficult_left, 9);
        sViewsWithIds.put(R.id.tv_cover_left, 10);
        sViewsWithIds.put(R.id.tv_export, 11);
        sViewsWithIds.put(R.id.view_line, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1 so every bit is set before invalidateAll runs; each bit records one kind of
     * pending change and is read and cleared by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public OsItemPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: the root plus twelve child views, indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OsItemPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, one for each ObservableField registered
        // in executeBindings under ids 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapped, the root and the five bound text views have their tags cleared, so they
        // keep no leftover binding tag.
        this.mboundView0.setTag(null);
        this.tvCommonNum.setTag(null);
        this.tvCoverValue.setTag(null);
        this.tvDifficultValue.setTag(null);
        this.tvEffectiveValue.setTag(null);
        this.tvPaperName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 alone falls inside every mask in executeBindings,
                // so all five views refresh whatever other bits were pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any change, until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id leaves state alone and returns false,
        // and a value of another type fails the cast.
        if (BR.item == variableId) {
            setItem((com.zenreren.aikfc.newoutschool.vm.ItemOfflinePaper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenreren.aikfc.newoutschool.vm.ItemOfflinePaper Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x20 is in all five field masks, so a new item, null included, re-reads every
            // field and re-registers all five listeners.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that the item property changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the
        // effective value field, 1 the forecast score, 2 the cover point, 3 the difficulty and 4
        // the paper name. The returned boolean tells the caller whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemMEffectiveValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemForecastScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemMCoverPoint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemMDifficulty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemMPaperName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemMEffectiveValue(androidx.databinding.ObservableField<java.lang.String> ItemMEffectiveValue, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change notice, which is what ObservableField sends on set, marks
            // bit 0x1; any other property id returns false and leaves the view as it is.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemForecastScore(androidx.databinding.ObservableField<java.lang.String> ItemForecastScore, int fieldId) {
        switch (fieldId) {
            // Same rule for the forecast score with bit 0x2, so only tvCommonNum is refreshed.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemMCoverPoint(androidx.databinding.ObservableField<java.lang.String> ItemMCoverPoint, int fieldId) {
        switch (fieldId) {
            // Same rule for the cover point with bit 0x4, so only tvCoverValue is refreshed.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemMDifficulty(androidx.databinding.ObservableField<java.lang.String> ItemMDifficulty, int fieldId) {
        switch (fieldId) {
            // Same rule for the difficulty with bit 0x8, so only tvDifficultValue is refreshed.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemMPaperName(androidx.databinding.ObservableField<java.lang.String> ItemMPaperName, int fieldId) {
        switch (fieldId) {
            // Same rule for the paper name with bit 0x10, so only tvPaperName is refreshed.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving while views are
        // being set raises fresh bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemForecastScore = null;
        java.lang.String itemMEffectiveValue = null;
        java.lang.String itemMPaperName = null;
        java.lang.String itemMDifficulty = null;
        // mItem is read once, so all five fields come from the same item even if setItem runs
        // meanwhile.
        com.zenreren.aikfc.newoutschool.vm.ItemOfflinePaper item = mItem;
        java.lang.String itemMCoverPoint = null;

        // 0x7f covers all seven bits; when none is set, nothing below runs.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the effective value bit 0x1 plus the new item bit 0x20 and the full
            // invalidation bit 0x40. For example, after only the forecast score changes the flags
            // are 0x2, so this block and the 0x64, 0x68 and 0x70 blocks are skipped and only the
            // 0x62 block runs.
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemMEffectiveValueField = null;
                if (item != null) {
                    // read item.mEffectiveValue
                    itemMEffectiveValueField = item.getMEffectiveValue();
                }
                // Registering slot 0 moves the listener onto the current field, or drops it when
                // the item gives no field, so later sets on that field reach onFieldChange as id
                // 0.
                updateRegistration(0, itemMEffectiveValueField);
                if (itemMEffectiveValueField != null) {
                    itemMEffectiveValue = itemMEffectiveValueField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemForecastScoreField = null;
                if (item != null) {
                    // read item.forecastScore
                    itemForecastScoreField = item.getForecastScore();
                }
                updateRegistration(1, itemForecastScoreField);
                if (itemForecastScoreField != null) {
                    itemForecastScore = itemForecastScoreField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemMCoverPointField = null;
                if (item != null) {
                    // read item.mCoverPoint
                    itemMCoverPointField = item.getMCoverPoint();
                }
                updateRegistration(2, itemMCoverPointField);
                if (itemMCoverPointField != null) {
                    itemMCoverPoint = itemMCoverPointField.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemMDifficultyField = null;
                if (item != null) {
                    // read item.mDifficulty
                    itemMDifficultyField = item.getMDifficulty();
                }
                updateRegistration(3, itemMDifficultyField);
                if (itemMDifficultyField != null) {
                    itemMDifficulty = itemMDifficultyField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemMPaperNameField = null;
                if (item != null) {
                    // read item.mPaperName
                    itemMPaperNameField = item.getMPaperName();
                }
                updateRegistration(4, itemMPaperNameField);
                if (itemMPaperNameField != null) {
                    itemMPaperName = itemMPaperNameField.get();
                }
            }
        }
        // View writes reuse the masks of the reads above, so a view is written only when its value
        // was just re-read; with a null item or field the value stays null and the view gets null
        // text.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommonNum, itemForecastScore);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoverValue, itemMCoverPoint);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDifficultValue, itemMDifficulty);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEffectiveValue, itemMEffectiveValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperName, itemMPaperName);
        }
    }
}
