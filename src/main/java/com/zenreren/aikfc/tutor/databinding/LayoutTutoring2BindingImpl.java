/*
 * Binds one tutoring card layout to a TutoringItem and a Presenter. The item's ten observable
 * fields drive a rating bar, several text views, the advice view's visibility and a circular
 * progress view. Two text views forward clicks to the presenter. Setters, field-change handlers
 * and invalidateAll only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the instance lock, re-reads only the dirty item fields,
 * re-registers observers on them and pushes just the affected values to views. The presenter is
 * read when a click happens, not during binding.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;

/**
 * Implements the generated click-listener callback so each wrapped listener routes back to
 * _internalCallbackOnClick with its own source id.
 */
public class LayoutTutoring2BindingImpl extends LayoutTutoring2Binding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views that carry no binding expression to their slots in the array
        // that mapBindings builds; slots 1 to 10 come from tagged views instead, and slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_spilt, 11);
        sViewsWithIds.put(R.id.iv_completed, 12);
        sViewsWithIds.put(R.id.tv_rate, 13);
        sViewsWithIds.put(R.id.tv_complete, 14);
        sViewsWithIds.put(R.id.group, 15);
        sViewsWithIds.put(R.id.zenreren_loading, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Bit set of pending work. Bits 0x1 to 0x200 match local field ids 0 to 9 (the item's
     * observable fields), 0x400 is the item, 0x800 the presenter and 0x1000 a full rebind. Bits
     * 0x2000 to 0x10000 are set only on the local copy inside executeBindings. Starting at -1
     * marks everything dirty until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public LayoutTutoring2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated view tree and fills a 17-slot array, one slot per view
        // that the code references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutTutoring2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 10 is the number of observable fields this binding can watch, matching the ten ids
        // dispatched in onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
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
            , (com.zenreren.aikfc.base.uikit.CircleProgress) bindings[2]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags from the layout only served mapBindings to locate views, so they are cleared here;
        // setRootTag then stores this binding on the root view.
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
        mCallback9 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings binds every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x1000 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes in a row can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, including after a setter whose rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows the value was not taken; a value
        // of the wrong type fails the cast here.
        if (BR.item == variableId) {
            setItem((com.zenreren.aikfc.tutor.viewmodel.TutoringItem) variable);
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
     * Bit 0x400 is part of every item mask from 0x1401 to 0x1600. The next pass therefore re-reads
     * every item field and moves all ten observer slots onto the new item's fields.
     * notifyPropertyChanged tells listeners on this binding that item changed.
     */
    public void setItem(@Nullable com.zenreren.aikfc.tutor.viewmodel.TutoringItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is tested by no view block in executeBindings. A new presenter takes effect
     * because click handling reads mPresenter at click time.
     */
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 mastered
        // count, 1 total count, 2 getWords, 3 remainWord, 4 title, 5 wordChangeCount, 6
        // recommendationIndex, 7 words, 8 ItemUnit, 9 adviceNum. Returning true tells the
        // framework that a rebind is needed.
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
        // ObservableField reports a new value with BR._all, so only that id dirties bit 0x1. Any
        // other property id is ignored and returns false; the nine handlers below follow the same
        // pattern with their own bits.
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
        // The flags are copied and cleared under the lock. Changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local so a concurrent setItem cannot mix fields of two
        // items within one pass.
        com.zenreren.aikfc.tutor.viewmodel.TutoringItem item = mItem;
        float itemRecommendationIndexGet = 0.0f;
        java.lang.String itemRemainWordGetResourcesGetStringWxd112ItemRemainWordGetStringRemainWordV = null;
        java.lang.String itemGetWordsGetResourcesGetStringWxd109ItemGetWordsGetStringGetWordsVal = null;
        float itemTotalCountGet = 0.0f;
        float itemMasteredWordCountGet = 0.0f;
        java.lang.String itemWordChangeCountGetResourcesGetStringWxd110ItemWordChangeCountGetStringWordChangeCountVa = null;
        java.lang.String itemTitleRemainWordCompoundMasteredWordCount = null;
        int itemTotalCountGreaterThanFloat0Int8Int4 = 0;
        java.lang.String itemWordsGet = null;
        java.lang.String itemItemUnitGet = null;
        java.lang.String itemAdviceNumJavaLangStringLengthInt0 = null;
        boolean itemAdviceNumJavaLangStringLengthInt0JavaLangObjectNull = false;
        boolean itemTotalCountGreaterThanFloat0 = false;
        androidx.databinding.ObservableField<java.lang.Float> itemMasteredWordCount = null;
        androidx.databinding.ObservableField<java.lang.Float> itemTotalCount = null;
        androidx.databinding.ObservableField<java.lang.String> itemGetWords = null;
        androidx.databinding.ObservableField<java.lang.String> itemRemainWord = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        androidx.databinding.ObservableField<java.lang.String> itemWordChangeCount = null;
        androidx.databinding.ObservableField<java.lang.Float> itemRecommendationIndex = null;
        androidx.databinding.ObservableField<java.lang.String> itemWords = null;
        androidx.databinding.ObservableField<java.lang.String> itemItemUnit = null;
        androidx.databinding.ObservableField<java.lang.String> itemAdviceNum = null;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;

        // 0x17ff covers the field bits, the item bit and the full-rebind bit, but not the
        // presenter bit 0x800. A presenter change alone therefore reads nothing from the item.
        if ((dirtyFlags & 0x17ffL) != 0) {


            // Each block runs when its own field bit, the item bit 0x400 or the full bit 0x1000 is
            // set; 0x1401 adds masteredWordCount's bit 0x1.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (item != null) {
                        // read item.masteredWordCount
                        itemMasteredWordCount = item.getMasteredWordCount();
                    }
                    // updateRegistration moves observer slot 0 onto the current field and drops
                    // any field from a previous item. With a null item the slot is just
                    // unregistered and the value stays 0f.
                    updateRegistration(0, itemMasteredWordCount);


                    // safeUnbox turns a null Float into 0f, so an unset count shows as zero
                    // progress.
                    if (itemMasteredWordCount != null) {
                        // read item.masteredWordCount.get()
                        itemMasteredWordCountGet = ViewDataBinding.safeUnbox(itemMasteredWordCount.get());
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (item != null) {
                        // read item.totalCount
                        itemTotalCount = item.getTotalCount();
                    }
                    updateRegistration(1, itemTotalCount);


                    if (itemTotalCount != null) {
                        // read item.totalCount.get()
                        itemTotalCountGet = ViewDataBinding.safeUnbox(itemTotalCount.get());
                    }


                    // read item.totalCount.get() > 0
                    itemTotalCountGreaterThanFloat0 = (itemTotalCountGet) > (0f);
                // Worked case: a total of 12f gives true and the progress view becomes VISIBLE. A
                // total of 0f, a negative total or a null field gives false and INVISIBLE, which
                // still keeps the view's layout space.
                if((dirtyFlags & 0x1402L) != 0) {
                    if(itemTotalCountGreaterThanFloat0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read item.totalCount.get() > 0 ? View.VISIBLE : View.INVISIBLE
                    itemTotalCountGreaterThanFloat0Int8Int4 = ((itemTotalCountGreaterThanFloat0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (item != null) {
                        // read item.getWords
                        itemGetWords = item.getGetWords();
                    }
                    updateRegistration(2, itemGetWords);


                    // The raw field value, left null if the field is null, is held in this
                    // variable and then used as the format argument of string wxd_109. The text is
                    // therefore rebuilt whenever the field changes.
                    if (itemGetWords != null) {
                        // read item.getWords.get()
                        itemGetWordsGetResourcesGetStringWxd109ItemGetWordsGetStringGetWordsVal = itemGetWords.get();
                    }


                    // format R.string.wxd_109 with item.getWords.get()
                    itemGetWordsGetResourcesGetStringWxd109ItemGetWordsGetStringGetWordsVal = tvGet.getResources().getString(R.string.wxd_109, itemGetWordsGetResourcesGetStringWxd109ItemGetWordsGetStringGetWordsVal);
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (item != null) {
                        // read item.remainWord
                        itemRemainWord = item.getRemainWord();
                    }
                    updateRegistration(3, itemRemainWord);


                    // Same read-then-format sequence as getWords, this time with wxd_112 and
                    // tvRemind's resources.
                    if (itemRemainWord != null) {
                        // read item.remainWord.get()
                        itemRemainWordGetResourcesGetStringWxd112ItemRemainWordGetStringRemainWordV = itemRemainWord.get();
                    }


                    // format R.string.wxd_112 with item.remainWord.get()
                    itemRemainWordGetResourcesGetStringWxd112ItemRemainWordGetStringRemainWordV = tvRemind.getResources().getString(R.string.wxd_112, itemRemainWordGetResourcesGetStringWxd112ItemRemainWordGetStringRemainWordV);
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                    updateRegistration(4, itemTitle);


                    // Holds the plain title string, which goes to tvObject with no formatting.
                    if (itemTitle != null) {
                        // read item.title.get()
                        itemTitleRemainWordCompoundMasteredWordCount = itemTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (item != null) {
                        // read item.wordChangeCount
                        itemWordChangeCount = item.getWordChangeCount();
                    }
                    updateRegistration(5, itemWordChangeCount);


                    // Same read-then-format sequence, using wxd_110 and tvCompare's resources.
                    if (itemWordChangeCount != null) {
                        // read item.wordChangeCount.get()
                        itemWordChangeCountGetResourcesGetStringWxd110ItemWordChangeCountGetStringWordChangeCountVa = itemWordChangeCount.get();
                    }


                    // format R.string.wxd_110 with item.wordChangeCount.get()
                    itemWordChangeCountGetResourcesGetStringWxd110ItemWordChangeCountGetStringWordChangeCountVa = tvCompare.getResources().getString(R.string.wxd_110, itemWordChangeCountGetResourcesGetStringWxd110ItemWordChangeCountGetStringWordChangeCountVa);
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (item != null) {
                        // read item.recommendationIndex
                        itemRecommendationIndex = item.getRecommendationIndex();
                    }
                    updateRegistration(6, itemRecommendationIndex);


                    // A null rating value becomes 0f through safeUnbox.
                    if (itemRecommendationIndex != null) {
                        // read item.recommendationIndex.get()
                        itemRecommendationIndexGet = ViewDataBinding.safeUnbox(itemRecommendationIndex.get());
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (item != null) {
                        // read item.words
                        itemWords = item.getWords();
                    }
                    updateRegistration(7, itemWords);


                    if (itemWords != null) {
                        // read item.words.get()
                        itemWordsGet = itemWords.get();
                    }
            }
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (item != null) {
                        // read item.ItemUnit
                        itemItemUnit = item.getItemUnit();
                    }
                    updateRegistration(8, itemItemUnit);


                    if (itemItemUnit != null) {
                        // read item.ItemUnit.get()
                        itemItemUnitGet = itemItemUnit.get();
                    }
            }
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (item != null) {
                        // read item.adviceNum
                        itemAdviceNum = item.getAdviceNum();
                    }
                    updateRegistration(9, itemAdviceNum);


                    if (itemAdviceNum != null) {
                        // read item.adviceNum.get()
                        itemAdviceNumJavaLangStringLengthInt0 = itemAdviceNum.get();
                    }


                    // read item.adviceNum.get().length() > 0
                    itemAdviceNumJavaLangStringLengthInt0JavaLangObjectNull = (itemAdviceNumJavaLangStringLengthInt0 != null ? itemAdviceNumJavaLangStringLengthInt0.length() : 0) > (0);
                // Worked case: adviceNum "3" has length 1, so tvAdvice becomes VISIBLE. An empty
                // string or a null value (counted as length 0) makes it INVISIBLE.
                if((dirtyFlags & 0x1600L) != 0) {
                    if(itemAdviceNumJavaLangStringLengthInt0JavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        // View updates follow. Each runs only when its mask matched, so views whose source did not
        // change are not touched.
        if ((0x1440L & dirtyFlags) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, itemRecommendationIndexGet);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            this.tvAdvice.setVisibility(((itemAdviceNumJavaLangStringLengthInt0JavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE)));
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // triggers; item or presenter changes leave them in place.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.tvCheckChange.setOnClickListener(mCallback8);
            this.tvLearn.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            // Constant.setHtml receives the formatted wxd_110 string. tvGet and tvRemind below go
            // through the same call, while tvObject and tvWords use plain setText.
            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvCompare, itemWordChangeCountGetResourcesGetStringWxd110ItemWordChangeCountGetStringWordChangeCountVa);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvGet, itemGetWordsGetResourcesGetStringWxd109ItemGetWordsGetStringGetWordsVal);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvObject, itemTitleRemainWordCompoundMasteredWordCount);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvRemind, itemRemainWordGetResourcesGetStringWxd112ItemRemainWordGetStringRemainWordV);
        }
        if ((0x1480L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWords, itemWordsGet);
        }
        // Visibility and maximum come from the same totalCount read, so they change together; unit
        // and current value are separate fields that update on their own bits.
        if ((dirtyFlags & 0x1402L) != 0) {

            this.vChildProcess.setVisibility(itemTotalCountGreaterThanFloat0Int8Int4);
            this.vChildProcess.setMaxValue(itemTotalCountGet);
        }
        if ((0x1500L & dirtyFlags) != 0) {

            this.vChildProcess.setUnit(itemItemUnitGet);
        }
        // When several bits are dirty together, as on the first pass, setValue runs after
        // setMaxValue and setUnit.
        if ((dirtyFlags & 0x1401L) != 0) {

            this.vChildProcess.setValue(itemMasteredWordCountGet);
        }
    }
    /**
     * Source id 1 is tvCheckChange and id 2 is tvLearn. Both pass the clicked view to the same
     * presenter.onClick, so any distinction between them rests on that view. With no presenter
     * set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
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
}
