/*
 * Keeps the tutoring card's views in step with a TutoringItem whose values sit in
 * ObservableFields, and forwards two clicks to a Presenter. Each setter or watched-field change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and re-reads only the values whose own bit, the item bit or the invalidate-all bit is set.
 * It then re-registers the watched fields and pushes the results into the views. onFieldChange
 * maps a watched slot number to its bit, and clicks come back through _internalCallbackOnClick by
 * numeric source id.
 */
package com.zenreren.znbkxx.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.znbkxx.tutor.BR;
import com.zenreren.znbkxx.tutor.R;
import com.zenreren.znbkxx.tutor.generated.callback.OnClickListener;

/**
 * Implementing the listener interface lets the two click callbacks route back into
 * _internalCallbackOnClick with their ids.
 */
public class LayoutTutoringBindingImpl extends LayoutTutoringBinding implements com.zenreren.znbkxx.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression get binding slots 11 to 14; the bound
        // views use 1 to 10 and the root uses 0, which is why mapBindings is asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_spilt, 11);
        sViewsWithIds.put(R.id.iv_completed, 12);
        sViewsWithIds.put(R.id.tv_rate, 13);
        sViewsWithIds.put(R.id.tv_complete, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;
    /**
     * Both listeners are created once in the constructor and are attached only during a pass with
     * the invalidate-all bit set.
     */
    private final View.OnClickListener mCallback10;

    public LayoutTutoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array indexed by slot, which the
        // private constructor casts into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutTutoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, matching localFieldId 0 to 9 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RatingBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.zenreren.znbkk.base.uikit.CircleProgress) bindings[2]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags removes the markers used to locate the bound views; setRootTag then
        // associates the root with this binding.
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.tvAdvice.setTag(null);
        this.tvCheckChange.setTag(null);
        this.tvCompare.setTag(null);
        this.tvGet.setTag(null);
        this.tvLearn.setTag(null);
        this.tvObject.setTag(null);
        this.tvRemind.setTag(null);
        this.tvWords.setTag(null);
        this.vChildProcess.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 1);
        // Schedules the first pass with only the invalidate-all bit; since every block mask in
        // executeBindings includes 0x1000, that pass computes every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: earlier bits can be dropped because 0x1000 alone already
            // forces every block to run.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter or field change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // for a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zenreren.znbkxx.tutor.viewmodel.TutoringItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.zenreren.znbkk.base.helper.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenreren.znbkxx.tutor.viewmodel.TutoringItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x400 is in every item-dependent mask, so replacing the item re-reads all ten
            // fields and moves their registrations to the new item's fields.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.zenreren.znbkk.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x800 is in no mask checked by executeBindings, so setting a presenter changes
            // no view; the click handler reads mPresenter at click time instead.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each case sets that slot's
        // bit. For example, a change in slot 6 (RecommendationIndex) sets 0x40, so only the rating
        // bar is redone; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemMasteredWordCount((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeItemTotalCount((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeItemGetWords((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemRemainWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemWordChangeCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemRecommendationIndex((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeItemWords((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeItemItemUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeItemAdviceNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemMasteredWordCount(androidx.databinding.ObservableField<java.lang.Float> ItemMasteredWordCount, int fieldId) {
        // ObservableField.set reports its change with BR._all, so only that id sets the bit; any
        // other field id returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTotalCount(androidx.databinding.ObservableField<java.lang.Float> ItemTotalCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemGetWords(androidx.databinding.ObservableField<java.lang.String> ItemGetWords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRemainWord(androidx.databinding.ObservableField<java.lang.String> ItemRemainWord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWordChangeCount(androidx.databinding.ObservableField<java.lang.String> ItemWordChangeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRecommendationIndex(androidx.databinding.ObservableField<java.lang.Float> ItemRecommendationIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWords(androidx.databinding.ObservableField<java.lang.String> ItemWords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItemUnit(androidx.databinding.ObservableField<java.lang.String> ItemItemUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAdviceNum(androidx.databinding.ObservableField<java.lang.String> ItemAdviceNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting under the lock means a change that arrives during this pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vChildProcessVisibleGetError = 0;
        int tvAdviceVisibility = 0;
        java.lang.Float itemMasteredWordCountGet = null;
        java.lang.Float itemTotalCountGet = null;
        java.lang.String itemGetWordsGetError = null;
        com.zenreren.znbkxx.tutor.viewmodel.TutoringItem item = mItem;
        com.zenreren.znbkk.base.helper.Presenter presenter = mPresenter;
        java.lang.String itemGetWordsGet = null;
        java.lang.String itemRemainWordGet = null;
        java.lang.String itemWordChangeCountGet = null;
        java.lang.String itemWordChangeCountGetError = null;
        java.lang.String itemRemainWordGetError = null;
        java.lang.String itemWordsGet = null;
        java.lang.String itemItemUnitGet = null;
        int itemAdviceNumGetLength = 0;
        java.lang.String itemAdviceNumGetError = null;
        java.lang.String itemTitleGetError = null;
        boolean itemAdviceNumGetNotNull = false;
        boolean itemAdviceNumGetLengthInt0 = false;
        java.lang.String itemAdviceNumGetError1 = null;
        float itemTotalCountGetError = 0f;
        boolean itemTotalCountGetNonZero = false;
        float itemMasteredWordCountGetError = 0f;
        java.lang.Float itemRecommendationIndexGet = null;
        float itemRecommendationIndexGetError = 0f;

        // 0x17ff covers bits 0 to 10 plus invalidate-all but not the presenter bit, so a pass
        // triggered only by setPresenter skips every read.
        if ((dirtyFlags & 0x17ffL) != 0) {


            // Each block mask is its field's bit plus item (0x400) and invalidate-all (0x1000);
            // here 0x1401 means masteredWordCount changed, the item was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0x1401L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Float> ItemMasteredWordCount = null;

                    if (item != null) {
                        // read item.masteredWordCount
                        ItemMasteredWordCount = item.getMasteredWordCount();
                    }
                    // Re-registering slot 0 on each pass moves the listener to the field the
                    // current item returns, or drops it when the item or field is null.
                    updateRegistration(0, ItemMasteredWordCount);


                    if (ItemMasteredWordCount != null) {
                        // read item.masteredWordCount.get()
                        itemMasteredWordCountGet = ItemMasteredWordCount.get();
                    }
                    // safeUnbox turns a null Float into 0f, so a missing item or unset field
                    // reaches the progress view as 0.
                    itemMasteredWordCountGetError = androidx.databinding.ViewDataBinding.safeUnbox(itemMasteredWordCountGet);
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Float> ItemTotalCount = null;

                    if (item != null) {
                        // read item.totalCount
                        ItemTotalCount = item.getTotalCount();
                    }
                    updateRegistration(1, ItemTotalCount);


                    if (ItemTotalCount != null) {
                        // read item.totalCount.get()
                        itemTotalCountGet = ItemTotalCount.get();
                    }
                    itemTotalCountGetError = androidx.databinding.ViewDataBinding.safeUnbox(itemTotalCountGet);


                    // read item.totalCount > 0
                    itemTotalCountGetNonZero = ((itemTotalCountGetError) > (0f) ? true : false);
                if((dirtyFlags & 0x1402L) != 0) {
                    if(itemTotalCountGetNonZero) {
                            // These bits go only into the local copy, after mDirtyFlags was
                            // cleared, so they last for this pass alone.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read item.totalCount > 0 ? View.VISIBLE : View.INVISIBLE
                    vChildProcessVisibleGetError = ((itemTotalCountGetNonZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ItemGetWords = null;

                    if (item != null) {
                        // read item.getWords
                        ItemGetWords = item.getGetWords();
                    }
                    updateRegistration(2, ItemGetWords);


                    if (ItemGetWords != null) {
                        // read item.getWords.get()
                        itemGetWordsGet = ItemGetWords.get();
                    }


                    // read @{@string/wxd_109(item.getWords.get())}
                    itemGetWordsGetError = tvGet.getResources().getString(R.string.wxd_109, itemGetWordsGet);
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ItemRemainWord = null;

                    if (item != null) {
                        // read item.remainWord
                        ItemRemainWord = item.getRemainWord();
                    }
                    updateRegistration(3, ItemRemainWord);


                    if (ItemRemainWord != null) {
                        // read item.remainWord.get()
                        itemRemainWordGet = ItemRemainWord.get();
                    }


                    // read @{@string/wxd_112(item.remainWord.get())}
                    itemRemainWordGetError = tvRemind.getResources().getString(R.string.wxd_112, itemRemainWordGet);
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ItemTitle = null;

                    if (item != null) {
                        // read item.title
                        ItemTitle = item.getTitle();
                    }
                    updateRegistration(4, ItemTitle);


                    if (ItemTitle != null) {
                        // read item.title.get()
                        itemTitleGetError = ItemTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ItemWordChangeCount = null;

                    if (item != null) {
                        // read item.wordChangeCount
                        ItemWordChangeCount = item.getWordChangeCount();
                    }
                    updateRegistration(5, ItemWordChangeCount);


                    if (ItemWordChangeCount != null) {
                        // read item.wordChangeCount.get()
                        itemWordChangeCountGet = ItemWordChangeCount.get();
                    }


                    // read @{@string/wxd_110(item.wordChangeCount.get())}
                    itemWordChangeCountGetError = tvCompare.getResources().getString(R.string.wxd_110, itemWordChangeCountGet);
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Float> ItemRecommendationIndex = null;

                    if (item != null) {
                        // read item.RecommendationIndex
                        ItemRecommendationIndex = item.getRecommendationIndex();
                    }
                    updateRegistration(6, ItemRecommendationIndex);


                    if (ItemRecommendationIndex != null) {
                        // read item.RecommendationIndex.get()
                        itemRecommendationIndexGet = ItemRecommendationIndex.get();
                    }
                    // A null RecommendationIndex becomes 0f, so the rating bar is set to zero
                    // rather than kept at its previous rating.
                    itemRecommendationIndexGetError = androidx.databinding.ViewDataBinding.safeUnbox(itemRecommendationIndexGet);
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ItemWords = null;

                    if (item != null) {
                        // read item.words
                        ItemWords = item.getWords();
                    }
                    updateRegistration(7, ItemWords);


                    if (ItemWords != null) {
                        // read item.words.get()
                        itemWordsGet = ItemWords.get();
                    }
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ItemItemUnit = null;

                    if (item != null) {
                        // read item.itemUnit
                        ItemItemUnit = item.getItemUnit();
                    }
                    updateRegistration(8, ItemItemUnit);


                    if (ItemItemUnit != null) {
                        // read item.itemUnit.get()
                        itemItemUnitGet = ItemItemUnit.get();
                    }
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> ItemAdviceNum = null;

                    if (item != null) {
                        // read item.adviceNum
                        ItemAdviceNum = item.getAdviceNum();
                    }
                    updateRegistration(9, ItemAdviceNum);


                    if (ItemAdviceNum != null) {
                        // read item.adviceNum.get()
                        itemAdviceNumGetError = ItemAdviceNum.get();
                    }


                        // read (item.adviceNum.get()) != null
                        itemAdviceNumGetNotNull = (((itemAdviceNumGetError) != (null)) ? true : false);
                        // read (item.adviceNum.get()) != null ? (item.adviceNum.get().length()) : (0)
                        itemAdviceNumGetLength = ((itemAdviceNumGetNotNull) ? (itemAdviceNumGetError.length()) : (0));
                    // read @{@string/wxd_111(item.adviceNum.get())}
                    itemAdviceNumGetError1 = tvAdvice.getResources().getString(R.string.wxd_111, itemAdviceNumGetError);


                        // read (item.adviceNum.get()) != null ? (item.adviceNum.get().length()) : (0) > 0
                        itemAdviceNumGetLengthInt0 = ((itemAdviceNumGetLength) > (0) ? true : false);
                if((dirtyFlags & 0x1600L) != 0) {
                    if(itemAdviceNumGetLengthInt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read (item.adviceNum.get()) != null ? (item.adviceNum.get().length()) : (0) > 0 ? View.VISIBLE : View.INVISIBLE
                    tvAdviceVisibility = ((itemAdviceNumGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Results are applied only for blocks whose bits are set, so locals left at their defaults
        // by skipped blocks never reach a view.
        if ((dirtyFlags & 0x1440L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, itemRecommendationIndexGetError);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            this.tvAdvice.setVisibility(tvAdviceVisibility);
            // This text goes through Constant.setHtml, whereas tvObject and tvWords use the plain
            // TextViewBindingAdapter.setText.
            com.zenreren.znbkk.base.helper.Constant.setHtml(this.tvAdvice, itemAdviceNumGetError1);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Listeners are attached only on invalidate-all; they need no reattaching when the
            // presenter changes because it is looked up per click.
            this.tvCheckChange.setOnClickListener(mCallback10);
            this.tvLearn.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            com.zenreren.znbkk.base.helper.Constant.setHtml(this.tvCompare, itemWordChangeCountGetError);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            com.zenreren.znbkk.base.helper.Constant.setHtml(this.tvGet, itemGetWordsGetError);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvObject, itemTitleGetError);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            com.zenreren.znbkk.base.helper.Constant.setHtml(this.tvRemind, itemRemainWordGetError);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWords, itemWordsGet);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            this.vChildProcess.setVisibility(vChildProcessVisibleGetError);
            // When both bits are set, as after construction or an item change, the max value is
            // applied before the value further down.
            this.vChildProcess.setMaxValue(itemTotalCountGetError);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            // The unit has its own bit 0x100, so a unit change leaves visibility, max and value
            // untouched.
            this.vChildProcess.setUnit(itemItemUnitGet);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.vChildProcess.setValue(itemMasteredWordCountGetError);
        }
    }
    /**
     * sourceId is the id given to the listener in the constructor: 1 for tvCheckChange and 2 for
     * tvLearn. Both cases forward the clicked view to presenter.onClick, so the presenter tells
     * the two apart by that view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.zenreren.znbkk.base.helper.Presenter presenter = mPresenter;



        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // With no presenter set, the click is ignored.
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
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
        flag 0 (0x1L): item.masteredWordCount
        flag 1 (0x2L): item.totalCount
        flag 2 (0x4L): item.getWords
        flag 3 (0x8L): item.remainWord
        flag 4 (0x10L): item.title
        flag 5 (0x20L): item.wordChangeCount
        flag 6 (0x40L): item.RecommendationIndex
        flag 7 (0x80L): item.words
        flag 8 (0x100L): item.itemUnit
        flag 9 (0x200L): item.adviceNum
        flag 10 (0x400L): item
        flag 11 (0x800L): presenter
        flag 12 (0x1000L): invalidate all
        flag 13 (0x2000L): item.totalCount > 0 ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): item.totalCount > 0 ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): (item.adviceNum.get()) != null ? (item.adviceNum.get().length()) : (0) > 0 ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): (item.adviceNum.get()) != null ? (item.adviceNum.get().length()) : (0) > 0 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
