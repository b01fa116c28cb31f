/*
 * Binds a ConfirmDialogBean to the confirm dialog, keeping four TextViews in step with four
 * ObservableField<String> values on the bean. Changes arrive in two ways: setBean replaces the
 * bean, or a registered field reports through onFieldChange. Both set bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears the bits, re-reads only the fields
 * whose bits are set, re-registers listeners on them and writes their text. The flag mapping at
 * the end gives each bit's meaning and must agree with the masks in executeBindings.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.vm.ConfirmDialogBean;

public class OsDialogToConfirmBindingImpl extends OsDialogToConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without a binding expression are looked up by ID, in slots 5 to 10. Slot 0 is
        // the root, and slots 1 to 4 hold the four bound TextViews, which mapBindings finds by
        // their binding tags instead.
        sViewsWithIds.put(R.id.iv_confirm_bg, 5);
        sViewsWithIds.put(R.id.tv_complete_title, 6);
        sViewsWithIds.put(R.id.pb_complete, 7);
        sViewsWithIds.put(R.id.tv_certification_title, 8);
        sViewsWithIds.put(R.id.tv_current_title, 9);
        sViewsWithIds.put(R.id.tv_start_confirm, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * completeProcessView, targetNumView and certificationView have no public field; together with
     * tvPaperName they are the views executeBindings writes to.
     */
    @NonNull
    private final TextView completeProcessView;
    @NonNull
    private final TextView targetNumView;
    @NonNull
    private final TextView certificationView;

    public OsDialogToConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root, four bound views and six ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OsDialogToConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can register, matching local field ids
        // 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (com.zenreren.aikfc.newoutschool.view.CustomProgress) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared after mapping, so the marker that mapBindings used to
        // find it does not stay on the view.
        this.rootLayout.setTag(null);
        this.completeProcessView = (android.widget.TextView) bindings[2];
        this.completeProcessView.setTag(null);
        this.targetNumView = (android.widget.TextView) bindings[3];
        this.targetNumView.setTag(null);
        this.certificationView = (android.widget.TextView) bindings[4];
        this.certificationView.setTag(null);
        // tvPaperName is cleared as well because it is one of the bound views, unlike the other
        // public fields.
        this.tvPaperName.setTag(null);
        setRootTag(root);
        // Runs a first full bind; until setBean is called the bean is null and all four texts are
        // set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 (flag 5) is in every text mask, 0x31, 0x32, 0x34 and 0x38, so a full
                // invalidate refreshes all four texts.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Only BR.bean is accepted; any other id returns false, which tells the caller the
        // variable was not set.
        if (BR.bean == variableId) {
            setBean((ConfirmDialogBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable ConfirmDialogBean Bean) {
        // The field is assigned before the flag is set, so the pass the flag triggers reads the
        // new bean.
        this.mBean = Bean;
        synchronized(this) {
            // 0x10 (flag 4) is also in all four masks, so a new bean re-reads every field and
            // moves the listeners from the old bean's fields to the new ones.
            mDirtyFlags |= 0x10L;
        }
        // Lets anything observing this binding as an Observable learn that the bean property
        // changed.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 to 3, in the
        // same order as flags 0x1 to 0x8. Returning true makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanMCompleteProcess((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBeanTargetNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBeanMCertification((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBeanMPaperName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanMCompleteProcess(androidx.databinding.ObservableField<java.lang.String> BeanMCompleteProcess, int fieldId) {
        // ObservableField.set reports its change with BR._all, so that is the branch taken; any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 only meets mask 0x31, so a change to this field rewrites
                    // completeProcessView alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanTargetNum(androidx.databinding.ObservableField<java.lang.String> BeanTargetNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: targetNum.set(...) gives flag 0x2. In executeBindings, 0x2 & 0x32
                    // is nonzero while 0x2 & 0x31, 0x34 and 0x38 are all zero, so only
                    // targetNumView is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanMCertification(androidx.databinding.ObservableField<java.lang.String> BeanMCertification, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 only meets mask 0x34, so only certificationView is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanMPaperName(androidx.databinding.ObservableField<java.lang.String> BeanMPaperName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 only meets mask 0x38, so only tvPaperName is rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that lands while views are
        // updating sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> beanMCompleteProcess = null;
        java.lang.String beanMCompleteProcessGet = null;
        androidx.databinding.ObservableField<java.lang.String> beanTargetNum = null;
        java.lang.String beanTargetNumGet = null;
        ConfirmDialogBean bean = mBean;
        androidx.databinding.ObservableField<java.lang.String> beanMCertification = null;
        java.lang.String beanMCertificationGet = null;
        androidx.databinding.ObservableField<java.lang.String> beanMPaperName = null;
        java.lang.String beanMPaperNameGet = null;

        // 0x3f covers all six flags. Each inner mask combines one field bit with the bean bit 0x10
        // and the invalidate bit 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (bean != null) {
                    // read bean.mCompleteProcess
                    beanMCompleteProcess = bean.getMCompleteProcess();
                }
                // Called even when the field is null. Passing null drops the listener on the
                // previous bean's field, and a non-null field gets a listener that reports to
                // onFieldChange with id 0.
                updateRegistration(0, beanMCompleteProcess);


                // A null bean or a null field leaves the string null, and the view's text is then
                // set to null.
                if (beanMCompleteProcess != null) {
                    // read bean.mCompleteProcess.get()
                    beanMCompleteProcessGet = beanMCompleteProcess.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (bean != null) {
                    // read bean.targetNum
                    beanTargetNum = bean.getTargetNum();
                }
                // Same registration step for slot 1; the listener reports targetNum changes with
                // id 1.
                updateRegistration(1, beanTargetNum);


                if (beanTargetNum != null) {
                    // read bean.targetNum.get()
                    beanTargetNumGet = beanTargetNum.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (bean != null) {
                    // read bean.mCertification
                    beanMCertification = bean.getMCertification();
                }
                updateRegistration(2, beanMCertification);


                if (beanMCertification != null) {
                    // read bean.mCertification.get()
                    beanMCertificationGet = beanMCertification.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (bean != null) {
                    // read bean.mPaperName
                    beanMPaperName = bean.getMPaperName();
                }
                updateRegistration(3, beanMPaperName);


                if (beanMPaperName != null) {
                    // read bean.mPaperName.get()
                    beanMPaperNameGet = beanMPaperName.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the call to TextView.setText when the new text
            // equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeProcessView, beanMCompleteProcessGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetNumView, beanTargetNumGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certificationView, beanMCertificationGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperName, beanMPaperNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean.mCompleteProcess
        flag 1 (0x2L): bean.targetNum
        flag 2 (0x4L): bean.mCertification
        flag 3 (0x8L): bean.mPaperName
        flag 4 (0x10L): bean
        flag 5 (0x20L): null
    flag mapping end*/
}
