/*
 * Keeps the reset-password form and a LoginViewModel in step. Setters, the observable fields and
 * invalidateAll only set bits in mDirtyFlags under synchronized(this) and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads just the viewmodel fields their
 * masks select, moves the observers onto the current fields and writes the text. Edits flow back
 * through the text watchers into the inverse listeners, which set the same fields. The included
 * toolbar binding is invalidated, checked, given the lifecycle owner and executed together with
 * this one.
 */
package com.zenreren.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenreren.login.BR;
import com.zenreren.login.R;

/**
 * Pushes the viewmodel's phone, code, codeTime, password and password2 into the form, writes typed
 * text back, and forwards the clicks of tvGetCode and btnLogin to the presenter. Slots: 0 the root
 * ConstraintLayout (tag "layout/bk_activity_reset_password_0"), 1 tvPhone, 2 tvCode, 3 tvGetCode,
 * 4 etPassword, 5 etPassword2, 6 btnLogin (tags "binding_1" to "binding_6"), 7 the included
 * toolbar, 8 to 13 the views found by id. The bit meanings are listed at the end of the class.
 */
public class BkActivityResetPasswordBindingImpl extends BkActivityResetPasswordBinding implements com.zenreren.login.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, includes bk_layout_toolbar, whose binding fills slot 7 of the 14-slot
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions; mapBindings puts them in slots 8 to 13 by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[] {"bk_layout_toolbar"},
                new int[] {7},
                new int[] {R.layout.bk_layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_password, 8);
        sViewsWithIds.put(R.id.tv_password_reset_hint, 9);
        sViewsWithIds.put(R.id.view_split_phone, 10);
        sViewsWithIds.put(R.id.view_split_code, 11);
        sViewsWithIds.put(R.id.view_split_password, 12);
        sViewsWithIds.put(R.id.view_split_password2, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both click callbacks are made once in the constructor, with ids 1 and 2 that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when tvPhone's text changes and stores that text in viewmodel.phone; nothing is
        // stored while the viewmodel or its field is null. The store fires onFieldChange and a
        // rebind that writes the same string back. TextViewBindingAdapter.setText leaves unchanged
        // text alone, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of viewmodel.phone.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhone);
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null && viewmodel.getPhone() != null) {
                viewmodel.getPhone().set(textString);
            }
        }
    };
    private InverseBindingListener tvCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the phone listener, for tvCode and viewmodel.code.
        @Override
        public void onChange() {
            // Inverse of viewmodel.code.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvCode);
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null && viewmodel.getCode() != null) {
                viewmodel.getCode().set(textString);
            }
        }
    };
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same path, for etPassword and viewmodel.password.
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null && viewmodel.getPassword() != null) {
                viewmodel.getPassword().set(textString);
            }
        }
    };
    private InverseBindingListener etPassword2androidTextAttrChanged = new InverseBindingListener() {
        // Same path, for etPassword2 and viewmodel.password2.
        @Override
        public void onChange() {
            // Inverse of viewmodel.password2.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword2);
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null && viewmodel.getPassword2() != null) {
                viewmodel.getPassword2().set(textString);
            }
        }
    };
    // View Data Binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once, using the tags, sIncludes and sViewsWithIds to
     * fill the 14 slots.
     */
    public BkActivityResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BkActivityResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: 0 phone, 1 code, 2 codeTime, 3 password, 4 password2, 5 rlTopbar,
        // matching onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.zenreren.login.databinding.BkLayoutToolbarBinding) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            );
        // mapBindings has already read these tags; clearing them leaves getTag() null on the
        // mapped views.
        this.btnLogin.setTag(null);
        this.etPassword.setTag(null);
        this.etPassword2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the toolbar binding as a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.rlTopbar);
        this.tvCode.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvPhone.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenreren.login.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zenreren.login.generated.callback.OnClickListener(this, 2);
        // Construction ends with a full pass pending, so the first executeBindings writes every
        // field and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x100 is in every mask executeBindings tests,
                // so it alone forces the full pass and any partial bits add nothing.
                mDirtyFlags = 0x100L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
        rlTopbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while either this binding's flags or the toolbar's are non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rlTopbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only presenter and viewmodel are accepted; other ids return false. A value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.zenreren.aikfc.base.helper.Presenter) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only the toolbar's presenter is rebound; the click callbacks read mPresenter when
            // clicked.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel Viewmodel) {
        // A null viewmodel is allowed: the next pass finds every field null, empties the five
        // texts and drops the field observers.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x80 is in every field mask, so a new viewmodel re-reads all five fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so the toolbar binding uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        rlTopbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are the viewmodel fields, bits 0x1 to 0x10; 5 is the toolbar, bit 0x20,
        // which only marks the binding pending.
        if (localFieldId >= 0 && localFieldId <= 5 && fieldId == BR._all) {
            synchronized(this) {
                    // Example: typing into etPassword2 sets password2, which reports slot 4. Bit
                    // 0x10 is set, and only the 0x190 mask matches in the next pass.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true makes the base class schedule a rebind.
            return true;
        }
        // Notifications for a specific property id are ignored; ObservableField.set reports
        // BR._all (0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenreren.aikfc.base.helper.Presenter Presenter = mPresenter;
        com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel Viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelCode = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelCodeTime = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelPassword2 = null;
        java.lang.String ViewmodelPhoneGet = null;
        java.lang.String ViewmodelCodeGet = null;
        java.lang.String ViewmodelCodeTimeGet = null;
        java.lang.String ViewmodelPasswordGet = null;
        java.lang.String ViewmodelPassword2Get = null;

        // 0x181 is phone (0x1), viewmodel (0x80) and the full pass (0x100). Each of the five
        // blocks pairs its own field bit with these two.
        if ((dirtyFlags & 0x181L) != 0) {
                if (Viewmodel != null) {
                    // read viewmodel.phone
                    ViewmodelPhone = Viewmodel.getPhone();
                }
                // Moves slot 0's observer onto the current phone field; with a null field the old
                // observer is just removed.
                updateRegistration(0, ViewmodelPhone);
                if (ViewmodelPhone != null) {
                    ViewmodelPhoneGet = ViewmodelPhone.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {
                if (Viewmodel != null) {
                    // read viewmodel.code
                    ViewmodelCode = Viewmodel.getCode();
                }
                updateRegistration(1, ViewmodelCode);
                if (ViewmodelCode != null) {
                    ViewmodelCodeGet = ViewmodelCode.get();
                }
        }
        // codeTime becomes the label of tvGetCode, the view whose click reaches the presenter as
        // source 1.
        if ((dirtyFlags & 0x184L) != 0) {
                if (Viewmodel != null) {
                    // read viewmodel.codeTime
                    ViewmodelCodeTime = Viewmodel.getCodeTime();
                }
                updateRegistration(2, ViewmodelCodeTime);
                if (ViewmodelCodeTime != null) {
                    ViewmodelCodeTimeGet = ViewmodelCodeTime.get();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {
                if (Viewmodel != null) {
                    // read viewmodel.password
                    ViewmodelPassword = Viewmodel.getPassword();
                }
                updateRegistration(3, ViewmodelPassword);
                if (ViewmodelPassword != null) {
                    ViewmodelPasswordGet = ViewmodelPassword.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {
                if (Viewmodel != null) {
                    // read viewmodel.password2
                    ViewmodelPassword2 = Viewmodel.getPassword2();
                }
                updateRegistration(4, ViewmodelPassword2);
                if (ViewmodelPassword2 != null) {
                    ViewmodelPassword2Get = ViewmodelPassword2.get();
                }
        }
        // Click listeners and text watchers are attached on a full pass only.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnLogin.setOnClickListener(mCallback2);
            // The watchers call the inverse listeners. tvGetCode gets no watcher, so its text
            // never flows back.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassword2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCodeandroidTextAttrChanged);
            this.tvGetCode.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPhoneandroidTextAttrChanged);
        }
        // All reads finish before any view is written, so each field is fetched once per pass.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, ViewmodelPhoneGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, ViewmodelCodeGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, ViewmodelCodeTimeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, ViewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword2, ViewmodelPassword2Get);
        }
        // 0x140 is the presenter bit 0x40 plus the full pass 0x100, so a viewmodel change alone
        // leaves the toolbar's presenter untouched.
        if ((dirtyFlags & 0x140L) != 0) {

            this.rlTopbar.setPresenter(Presenter);
        }
        // Runs the toolbar's own pending bindings within this pass.
        executeBindingsOn(rlTopbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 tvGetCode, 2 btnLogin: both go to presenter.onClick with the clicked view.
        com.zenreren.aikfc.base.helper.Presenter Presenter = mPresenter;
        // Ids other than 1 and 2 do nothing.
        switch(sourceId) {
            case 1:
            case 2: {
                // With no presenter set, the click is dropped.
                if ((Presenter) != (null)) {
                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.phone
        flag 1 (0x2L): viewmodel.code
        flag 2 (0x4L): viewmodel.codeTime
        flag 3 (0x8L): viewmodel.password
        flag 4 (0x10L): viewmodel.password2
        flag 5 (0x20L): rlTopbar
        flag 6 (0x40L): Presenter
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): null
    flag mapping end*/
}
