/*
 * Shows an OfflineRecomBean as two pieces of HTML-styled text. paperName goes into
 * tvRecomContentTv1 and number into tvGridContentTv2, each passed through Html.fromHtml first. The
 * dirty flags follow the same cycle as the other item bindings: setItem ORs in 0x1, invalidateAll
 * sets 0x2, and executeBindings copies and clears them under the lock before touching views. The
 * root ConstraintLayout is exposed as clItemBg, so no separate root field is kept.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.BR;

public class OsOfflineItemRecomBindingImpl extends OsOfflineItemRecomBinding {

    /**
     * Null tables mean every view is found through the tags that binding expressions put on it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OsOfflineItemRecomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root, slot 1 is tvRecomContentTv1 and slot 2 is
        // tvGridContentTv2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OsOfflineItemRecomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the parent parameter order (clItemBg, tvGridContentTv2,
        // tvRecomContentTv1), which is why slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the views.
        this.clItemBg.setTag(null);
        this.tvGridContentTv2.setTag(null);
        this.tvRecomContentTv1.setTag(null);
        setRootTag(root);
        // Forces the first bind so the texts are filled even before any setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x2, which executeBindings treats as a full refresh because
                // it tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setItem or invalidateAll until executeBindings clears the flags.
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
        // Returns true only for BR.item. Any other id leaves the binding untouched and reports
        // false.
        if (BR.item == variableId) {
            setItem((com.zenreren.aikfc.newoutschool.bean.OfflineRecomBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenreren.aikfc.newoutschool.bean.OfflineRecomBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps an earlier 0x2 request pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed inside the bean, so changes to its fields show only after another
        // setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a concurrent setItem from losing its flag.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.aikfc.newoutschool.bean.OfflineRecomBean item = mItem;
        java.lang.String itemPaperName = null;
        java.lang.String number = null;
        android.text.Spanned tvGridContentTv2JavaLangStringNumberAndroidTextHtmlFromHtmlNumber = null;
        android.text.Spanned tvRecomContentTv1JavaLangStringPaperNameAndroidTextHtmlFromHtmlPaperName = null;
        java.lang.String itemNumber = null;
        java.lang.String paperName = null;

        // Example: the flags are 0x1 after setItem, and 0x1 & 0x3 is non-zero, so both strings are
        // re-read and re-parsed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.paperName
                    itemPaperName = item.getPaperName();

                    // The getter values are copied into the locals that the fromHtml calls below
                    // read, so those calls always see this pass's strings.
                    paperName = itemPaperName;
                    // read item.number
                    itemNumber = item.getNumber();

                    number = itemNumber;
                }


                // read android.text.Html.fromHtml(paperName)
                tvRecomContentTv1JavaLangStringPaperNameAndroidTextHtmlFromHtmlPaperName = android.text.Html.fromHtml(paperName);
                // read android.text.Html.fromHtml(number)
                tvGridContentTv2JavaLangStringNumberAndroidTextHtmlFromHtmlNumber = android.text.Html.fromHtml(number);
        }
        // Both views receive Spanned values, so markup in paperName or number is shown as styling
        // rather than as literal tags.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGridContentTv2, tvGridContentTv2JavaLangStringNumberAndroidTextHtmlFromHtmlNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecomContentTv1, tvRecomContentTv1JavaLangStringPaperNameAndroidTextHtmlFromHtmlPaperName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
