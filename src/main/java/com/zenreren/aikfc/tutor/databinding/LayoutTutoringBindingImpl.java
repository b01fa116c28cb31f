/*
 * Binds a tutoring-item view model and a click presenter onto a ConstraintLayout that holds text
 * views, a rating bar and a CircleProgress view. Setting the item or the presenter, or a change in
 * one of the item's ten ObservableFields, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and re-reads only the fields whose bits
 * are set. It then re-registers listeners on those fields and writes the results to the views.
 * Bits 0x1 to 0x200 stand for the ten fields (local ids 0 to 9), 0x400 for the item, 0x800 for the
 * presenter and 0x1000 for a full invalidation.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.tutor.BR;
import com.zenreren.aikfc.tutor.R;

/**
 * Implements the callback listener interface so that the two click wrappers built in the
 * constructor can call back into _internalCallbackOnClick, each with its own source id.
 */
public class LayoutTutoringBindingImpl extends LayoutTutoringBinding implements com.zenreren.aikfc.tutor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 11 to 16 of the bindings array; these views get no binding
        // expression, while the views in slots 0 to 10 are the ones whose tags are cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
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
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;

    public LayoutTutoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 17 slots; the size must
        // be one more than the highest slot used (16), or the casts in the private constructor
        // would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutTutoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed to the base class is the number of observable local fields; it must match
        // the ids 0 to 9 used by updateRegistration and onFieldChange. The casts must follow the
        // superclass constructor's parameter order, so reordering either side puts views in the
        // wrong fields.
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
        // Clearing the binding tags after mapping frees each view's tag for other use; the root
        // keeps a link to this binding through setRootTag.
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
        mCallback23 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.zenreren.aikfc.tutor.generated.callback.OnClickListener(this, 1);
        // This must run after the callbacks are assigned, because the rebind it schedules attaches
        // mCallback22 and mCallback23 to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending bits. Bit 0x1000 alone is
                // enough, because every read block's mask (for example 0x1401) contains 0x1000, so
                // all ten fields are re-read, re-registered and written.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial all-ones value of mDirtyFlags, until the constructor's
            // invalidateAll replaces it with 0x1000.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare, so generic callers learn
        // the value was not taken. An object of the wrong type for a known id fails at the cast
        // with a ClassCastException.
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

    @Override
    public void setItem(@Nullable com.zenreren.aikfc.tutor.viewmodel.TutoringItem Item) {
        // The field is assigned before the dirty bit is set, so the next executeBindings reads the
        // new item. Bit 0x400 is in the mask of all ten field blocks, so a new item (or null)
        // re-reads every field and moves the listener registrations to the new item's fields.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // can be handled by one pass that sees all their dirty bits.
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        // No read or write block tests 0x800. The presenter is read fresh from mPresenter on each
        // click, so replacing it takes effect without updating any view.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for that field.
        // Each case marks bit 1 << id, and a true result asks the base class to rebind. Unknown
        // ids fall through to false.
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
        // ObservableField.set notifies with BR._all (property id 0), so only that id marks the
        // bit. Any other property id is ignored and returns false, which triggers no rebind.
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
    /**
     * Bit 0x40 feeds only the rating bar block (mask 0x1440), so a change here leaves all the text
     * views untouched.
     */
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
    /**
     * 0x200 is the highest field bit. Together with 0x400 (item) and 0x1000 (full) it forms the
     * mask 0x1600 that guards both the adviceNum read and the tvAdvice visibility write.
     */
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a field change during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.aikfc.tutor.viewmodel.TutoringItem item = mItem;
        // These defaults stay in place when the item or a field is null: 0 is View.VISIBLE,
        // strings stay null and the floats stay 0f.
        int vChildProcessVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Float> masteredWordCount = null;
        androidx.databinding.ObservableField<java.lang.Float> totalCount = null;
        androidx.databinding.ObservableField<java.lang.String> getWords = null;
        androidx.databinding.ObservableField<java.lang.String> remainWord = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        androidx.databinding.ObservableField<java.lang.String> wordChangeCount = null;
        androidx.databinding.ObservableField<java.lang.Float> recommendationIndex = null;
        androidx.databinding.ObservableField<java.lang.String> words = null;
        androidx.databinding.ObservableField<java.lang.String> itemUnit = null;
        androidx.databinding.ObservableField<java.lang.String> adviceNum = null;
        java.lang.String itemGetWordsString = null;
        java.lang.String itemRemainWordString = null;
        java.lang.String itemWordChangeCountString = null;
        java.lang.String itemGetWordsTvGetAndroidStringWxd109ItemGetWords = null;
        java.lang.String itemRemainWordTvRemindAndroidStringWxd112ItemRemainWord = null;
        java.lang.String itemTitleString = null;
        java.lang.String itemWordChangeCountTvCompareAndroidStringWxd110ItemWordChangeCount = null;
        float itemRecommendationIndexGetBrFloat0f = 0.0f;
        java.lang.String itemWordsString = null;
        java.lang.String itemItemUnitString = null;
        float itemMasteredWordCountGetBrFloat0f = 0.0f;
        boolean itemTotalCountGetBrFloat0f = false;
        float itemTotalCountGetBrFloat0f1 = 0.0f;
        int tvAdviceVisibility = 0;
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        int itemAdviceNumStringLength0 = 0;
        boolean itemAdviceNumStringLength0JavaLangStringLength0 = false;
        java.lang.String itemAdviceNumString = null;

        // 0x1fff covers bits 0 to 12, which are all the bits the setters, onFieldChange and
        // invalidateAll can set. Bits from 0x2000 up are only set inside this method.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Mask 0x1401 = field bit 0x1 | item 0x400 | full 0x1000. Example:
            // item.getMasteredWordCount().set(5f) sets only bit 0x1, so only this block and the
            // final setValue(5f) run.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (item != null) {
                        // read item.masteredWordCount.get()
                        masteredWordCount = item.getMasteredWordCount();
                    }
                    // Registering null drops any listener held under id 0, and registering a field
                    // attaches one, so later changes reach onFieldChange with id 0. This keeps the
                    // listener on the current item's field when the item is swapped.
                    updateRegistration(0, masteredWordCount);


                    // safeUnbox turns a null Float into 0f, so an empty field shows zero progress
                    // instead of throwing.
                    if (masteredWordCount != null) {
                        // read item.masteredWordCount.get()
                        itemMasteredWordCountGetBrFloat0f = ViewDataBinding.safeUnbox(masteredWordCount.get());
                    }
            }
            // Example: totalCount null or 0f gives 0 > 0 false, so vChildProcess becomes INVISIBLE
            // with max 0. A value of 40f gives VISIBLE with max 40. INVISIBLE keeps the view's
            // space in the layout.
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (item != null) {
                        // read item.totalCount.get()
                        totalCount = item.getTotalCount();
                    }
                    updateRegistration(1, totalCount);


                    if (totalCount != null) {
                        // read item.totalCount.get()
                        itemTotalCountGetBrFloat0f1 = ViewDataBinding.safeUnbox(totalCount.get());
                    }


                    // read item.totalCount.get() > 0
                    itemTotalCountGetBrFloat0f = itemTotalCountGetBrFloat0f1 > 0;
                if((dirtyFlags & 0x1402L) != 0) {
                    if(itemTotalCountGetBrFloat0f) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read item.totalCount.get() > 0 ? View.VISIBLE : View.INVISIBLE
                    vChildProcessVisibility = itemTotalCountGetBrFloat0f ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // The getWords text is passed as the format argument of string resource wxd_109, and
            // the result is written as HTML to tvGet at the end. A null field passes null as the
            // argument.
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (item != null) {
                        // read item.getWords.get()
                        getWords = item.getGetWords();
                    }
                    updateRegistration(2, getWords);


                    if (getWords != null) {
                        // read item.getWords.get()
                        itemGetWordsString = getWords.get();
                    }


                    // read @string/wxd_109
                    itemGetWordsTvGetAndroidStringWxd109ItemGetWords = tvGet.getResources().getString(R.string.wxd_109, itemGetWordsString);
            }
            // Same pattern as the getWords block: remainWord is formatted into wxd_112 and later
            // shown as HTML in tvRemind.
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (item != null) {
                        // read item.remainWord.get()
                        remainWord = item.getRemainWord();
                    }
                    updateRegistration(3, remainWord);


                    if (remainWord != null) {
                        // read item.remainWord.get()
                        itemRemainWordString = remainWord.get();
                    }


                    // read @string/wxd_112
                    itemRemainWordTvRemindAndroidStringWxd112ItemRemainWord = tvRemind.getResources().getString(R.string.wxd_112, itemRemainWordString);
            }
            // The title is shown as plain text in tvObject. A null field leaves itemTitleString
            // null, which is passed to setText unchanged.
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (item != null) {
                        // read item.title.get()
                        title = item.getTitle();
                    }
                    updateRegistration(4, title);


                    if (title != null) {
                        // read item.title.get()
                        itemTitleString = title.get();
                    }
            }
            // wordChangeCount is formatted into wxd_110 and later rendered as HTML into tvCompare
            // under the same mask 0x1420.
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (item != null) {
                        // read item.wordChangeCount.get()
                        wordChangeCount = item.getWordChangeCount();
                    }
                    updateRegistration(5, wordChangeCount);


                    if (wordChangeCount != null) {
                        // read item.wordChangeCount.get()
                        itemWordChangeCountString = wordChangeCount.get();
                    }


                    // read @string/wxd_110
                    itemWordChangeCountTvCompareAndroidStringWxd110ItemWordChangeCount = tvCompare.getResources().getString(R.string.wxd_110, itemWordChangeCountString);
            }
            // A missing or null recommendationIndex becomes 0f, which is what the rating bar is
            // then set to.
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (item != null) {
                        // read item.recommendationIndex.get()
                        recommendationIndex = item.getRecommendationIndex();
                    }
                    updateRegistration(6, recommendationIndex);


                    if (recommendationIndex != null) {
                        // read item.recommendationIndex.get()
                        itemRecommendationIndexGetBrFloat0f = ViewDataBinding.safeUnbox(recommendationIndex.get());
                    }
            }
            // The words text is later written as plain text to tvWords.
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (item != null) {
                        // read item.words.get()
                        words = item.getWords();
                    }
                    updateRegistration(7, words);


                    if (words != null) {
                        // read item.words.get()
                        itemWordsString = words.get();
                    }
            }
            // Only the unit of vChildProcess depends on this block; value and max are set from
            // other blocks with their own masks.
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (item != null) {
                        // read item.itemUnit.get()
                        itemUnit = item.getItemUnit();
                    }
                    updateRegistration(8, itemUnit);


                    if (itemUnit != null) {
                        // read item.itemUnit.get()
                        itemItemUnitString = itemUnit.get();
                    }
            }
            // Only the visibility of tvAdvice is derived from adviceNum; its text is not set here.
            // Example: null or "" gives length 0 and INVISIBLE, while "3" gives length 1 and
            // VISIBLE.
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (item != null) {
                        // read item.adviceNum.get()
                        adviceNum = item.getAdviceNum();
                    }
                    updateRegistration(9, adviceNum);


                    if (adviceNum != null) {
                        // read item.adviceNum.get()
                        itemAdviceNumString = adviceNum.get();
                    }


                    // A null string keeps length 0, so a missing value counts as empty instead of
                    // throwing.
                    if (itemAdviceNumString != null) {
                        // read item.adviceNum.get().length()
                        itemAdviceNumStringLength0 = itemAdviceNumString.length();
                    }


                    // read (item.adviceNum.get().length() > 0)
                    itemAdviceNumStringLength0JavaLangStringLength0 = (itemAdviceNumStringLength0) > 0;
                if((dirtyFlags & 0x1600L) != 0) {
                    if(itemAdviceNumStringLength0JavaLangStringLength0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read (item.adviceNum.get().length() > 0) ? View.VISIBLE : View.INVISIBLE
                    tvAdviceVisibility = itemAdviceNumStringLength0JavaLangStringLength0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1600L) != 0) {

            // Each view write is guarded by the same mask as the read block that filled its local.
            // The write therefore uses a freshly computed value, not the default from the top of
            // the method.
            this.tvAdvice.setVisibility(tvAdviceVisibility);
        }
        // Only a full invalidation sets 0x1000, so the click listeners are attached after
        // construction or after an explicit invalidateAll, not on item or field changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.tvCheckChange.setOnClickListener(mCallback22);
            this.tvLearn.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            // Constant.setHtml receives the formatted wxd_110 text for tvCompare.
            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvCompare, itemWordChangeCountTvCompareAndroidStringWxd110ItemWordChangeCount);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvGet, itemGetWordsTvGetAndroidStringWxd109ItemGetWords);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvObject, itemTitleString);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            com.zenreren.aikfc.base.helper.Constant.setHtml(this.tvRemind, itemRemainWordTvRemindAndroidStringWxd112ItemRemainWord);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWords, itemWordsString);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            this.vChildProcess.setVisibility(vChildProcessVisibility);
            // The max comes from the same totalCount read as the visibility. The value is set
            // separately under 0x1401, so a mastered-count change updates only the value and keeps
            // the max.
            this.vChildProcess.setMaxValue(itemTotalCountGetBrFloat0f1);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            // The unit string may be null when the item or its itemUnit field is null.
            this.vChildProcess.setUnit(itemItemUnitString);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, itemRecommendationIndexGetBrFloat0f);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.vChildProcess.setValue(itemMasteredWordCountGetBrFloat0f);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids share one branch, so tvCheckChange and tvLearn do the same thing, and
        // the clicked view is passed on so the presenter can tell them apart.
        switch(sourceId) {
            case 1:
            case 2: {
                // localize variables for thread safety
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // mPresenter is read into a local once, so a concurrent setPresenter cannot null
                // it between the check and the call. With no presenter the click is ignored.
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
}
