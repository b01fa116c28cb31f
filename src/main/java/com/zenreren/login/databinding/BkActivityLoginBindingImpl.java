/*
 * Connects the login layout's views to a Presenter and a LoginViewModel, using a bitmask of dirty
 * flags to decide what to refresh. Setters and observable-field callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears that mask under a lock, then
 * updates only the views whose bits were set, re-registering observers on the viewmodel's account,
 * password, codeTime, phone and code fields. Edits in the four EditTexts flow back through inverse
 * listeners into those fields, so text moves in both directions. _internalCallbackOnClick forwards
 * each of its ten source ids to the current presenter's onClick, and the included toolbar binding
 * receives the presenter, lifecycle owner, invalidation and pending-binding checks alongside this
 * one.
 */
package com.zenreren.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.login.BR;
import com.zenreren.login.R;

public class BkActivityLoginBindingImpl extends BkActivityLoginBinding implements com.zenreren.login.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are built once in the static block and are shared by every instance through
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids of the layout's remaining views to binding slots 16 to 26. None of these
     * views gets an expression in this class; they are located by their id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 equals the slot count passed to mapBindings. Slots 0–14 hold the tagged views cleared
        // in the constructor, slot 15 holds the include, and slots 16–26 hold the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Index 0 is the root layout, and its one include, bk_layout_toolbar, is placed in slot
        // 15, which the private constructor casts to rlTopbar.
        sIncludes.setIncludes(0, 
            new String[] {"bk_layout_toolbar"},
            new int[] {15},
            new int[] {R.layout.bk_layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_login_icon, 16);
        sViewsWithIds.put(R.id.cl_phone, 17);
        sViewsWithIds.put(R.id.tv_phone_login, 18);
        sViewsWithIds.put(R.id.tv_phone_login_hint, 19);
        sViewsWithIds.put(R.id.view_split_phone, 20);
        sViewsWithIds.put(R.id.view_split_code, 21);
        sViewsWithIds.put(R.id.cl_account, 22);
        sViewsWithIds.put(R.id.tv_account_login, 23);
        sViewsWithIds.put(R.id.view_split_account, 24);
        sViewsWithIds.put(R.id.view_split_password, 25);
        sViewsWithIds.put(R.id.ll_agreement, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;
    /**
     * One final click listener per clickable view. Each is created once in the constructor and
     * attached in executeBindings only when the invalidate-all bit is set.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when tvAccount's text changes, through the watcher installed in executeBindings,
        // and copies that text into viewmodel.account. If the viewmodel or its account field is
        // null, the edit is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewmodel.account.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvAccount);
            // mViewmodel is read at edit time, so a viewmodel swapped in later receives edits
            // without the watcher being reinstalled.
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelAccount = viewmodel.getAccount();
                if (viewmodelAccount != null) {
                    // Setting the field notifies onChangeViewmodelAccount, which marks bit 0x1.
                    // The following pass writes the same text back, and
                    // TextViewBindingAdapter.setText skips text that already matches, which ends
                    // the round trip.
                    viewmodelAccount.set(textString);
                }
            }
        }
    };
    /**
     * Works like the account listener but pushes tvCode's text into viewmodel.code, which then
     * flags bit 0x20.
     */
    private androidx.databinding.InverseBindingListener tvCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.code.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvCode);
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelCode = viewmodel.getCode();
                if (viewmodelCode != null) {
                    viewmodelCode.set(textString);
                }
            }
        }
    };
    /**
     * Pushes tvPassword's text into viewmodel.password, which then flags bit 0x2, with the same
     * null guards as above.
     */
    private androidx.databinding.InverseBindingListener tvPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPassword);
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = viewmodel.getPassword();
                if (viewmodelPassword != null) {
                    viewmodelPassword.set(textString);
                }
            }
        }
    };
    /**
     * Pushes tvPhone's text into viewmodel.phone, which then flags bit 0x10, with the same null
     * guards as above.
     */
    private androidx.databinding.InverseBindingListener tvPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.phone.get()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhone);
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewmodelPhone = viewmodel.getPhone();
                if (viewmodelPhone != null) {
                    viewmodelPhone.set(textString);
                }
            }
        }
    };

    /**
     * Resolves the view tree under root into 27 slots with mapBindings, using the include and id
     * tables, and hands the slots to the private constructor.
     */
    public BkActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private BkActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, local field ids 0–5, that onFieldChange dispatches
        // on. Each cast below assumes its slot holds the type the layout declares there; for
        // example, slot 1 is tvPhone and slot 15 is the toolbar binding.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (com.zenreren.login.databinding.BkLayoutToolbarBinding) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[20]
            );
        // Clears the tags that mapBindings read to place these views in slots 0–14.
        this.btnAccountLogin.setTag(null);
        this.btnAgreement.setTag(null);
        this.btnPhoneLogin.setTag(null);
        this.ivShowPwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.rlTopbar);
        this.tvAccount.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvChangeAccount.setTag(null);
        this.tvChangePhone.setTag(null);
        this.tvCode.setTag(null);
        this.tvForgetPassword.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvPassword.setTag(null);
        this.tvPhone.setTag(null);
        this.tvRegister.setTag(null);
        // Marks the root view with this binding, so DataBindingUtil can find the binding from that
        // view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.zenreren.login.generated.callback.OnClickListener(this, 9);
        // The ids 1–10 given here match the case labels in _internalCallbackOnClick. A field's
        // number does not equal its id; for example, mCallback6 carries id 4 and is attached to
        // ivShowPwd.
        mCallback6 = new com.zenreren.login.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.zenreren.login.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.zenreren.login.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.zenreren.login.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.zenreren.login.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.zenreren.login.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.zenreren.login.generated.callback.OnClickListener(this, 8);
        mCallback7 = new com.zenreren.login.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.zenreren.login.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts as all ones from its initializer. This call replaces it with 0x100
        // and schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x100 rather than OR-ing it in. Because 0x100 appears in every mask
                // tested in executeBindings, the next pass rebinds all views and reattaches the
                // listeners, which makes any narrower pending bits unnecessary.
                mDirtyFlags = 0x100L;
        }
        // Keeps the included toolbar in step, so it also rebinds fully.
        rlTopbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any of this binding's bits is set or if the toolbar still has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rlTopbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by BR ids. It returns true only for BR.presenter and BR.viewmodel; any
     * other id changes nothing and returns false. A value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Stores the presenter and marks bit 0x40, which executeBindings matches with mask 0x140 to
     * hand the presenter to the toolbar. Clicks read mPresenter when they happen, so they use a
     * new presenter even before the rebind runs.
     */
    @Override
    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        // Schedules executeBindings rather than running it immediately, so several setter calls in
        // a row are folded into one pass.
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in all five viewmodel masks (0x181, 0x182, 0x184, 0x190 and 0x1a0). A new
     * viewmodel therefore makes the next pass re-read and re-register all five observable fields
     * and reset all five texts.
     */
    @Override
    public void setViewmodel(@Nullable com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the toolbar binding, so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlTopbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each local field id matches the first argument of updateRegistration in executeBindings; for
     * example, a change on the registered phone field arrives as id 4 and sets bit 0x10. Returning
     * true asks the base class to schedule a rebind, while an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelCodeTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRlTopbar((com.zenreren.login.databinding.BkLayoutToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewmodelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for whole-object notifications, where fieldId == BR._all, which is what
     * ObservableField.set sends. Any other fieldId is ignored and causes no rebind. The other
     * handlers below follow the same rule for their own bits.
     */
    private boolean onChangeViewmodelAccount(androidx.databinding.ObservableField<java.lang.String> viewmodelAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(androidx.databinding.ObservableField<java.lang.String> viewmodelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCodeTime(androidx.databinding.ObservableField<java.lang.String> viewmodelCodeTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A toolbar change sets bit 0x8, which hasPendingBindings reports as pending work. The
     * toolbar's own views are refreshed by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeRlTopbar(com.zenreren.login.databinding.BkLayoutToolbarBinding rlTopbarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhone(androidx.databinding.ObservableField<java.lang.String> viewmodelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCode(androidx.databinding.ObservableField<java.lang.String> viewmodelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Performs one binding pass driven by the dirty bits. It reads each needed viewmodel field,
     * moves observer registrations to the current fields, and then pushes the values into the
     * views and the toolbar.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock. A setter or field change that arrives during
        // the pass sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter and viewmodel are read once, so the whole pass works with one consistent
        // pair even if a setter runs meanwhile.
        com.zenreren.aikfc.base.helper.Presenter presenter = mPresenter;
        com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> viewmodelAccount = null;
        java.lang.String viewmodelCodeTimeValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPhone = null;
        java.lang.String viewmodelPhoneValue = null;
        java.lang.String viewmodelCodeValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelCodeTime = null;
        java.lang.String viewmodelAccountValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        java.lang.String viewmodelPasswordValue = null;

        // 0x1b7 covers every bit except 0x8 (toolbar) and 0x40 (presenter), because those two
        // alone need no viewmodel reads.
        if ((dirtyFlags & 0x1b7L) != 0) {


            // For example, after setViewmodel the mask is 0x80, and 0x80 & 0x181 is non-zero, so
            // the account field is re-read here, as are the other four below. A typed account edit
            // gives only 0x1, so only this block and the tvAccount setText run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.account
                        viewmodelAccount = viewmodel.getAccount();
                    }
                    // Points local field 0 at the current account field and drops the observer on
                    // any previous one. With a null viewmodel the slot is emptied and the value
                    // stays null.
                    updateRegistration(0, viewmodelAccount);

                    if (viewmodelAccount != null) {
                        // read viewmodel.account.get()
                        viewmodelAccountValue = viewmodelAccount.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.getPassword();
                    }
                    updateRegistration(1, viewmodelPassword);

                    if (viewmodelPassword != null) {
                        // read viewmodel.password.get()
                        viewmodelPasswordValue = viewmodelPassword.get();
                    }
            }
            // codeTime is read only for display: it feeds tvGetCode, and no inverse listener
            // writes back to it.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.codeTime
                        viewmodelCodeTime = viewmodel.getCodeTime();
                    }
                    updateRegistration(2, viewmodelCodeTime);

                    if (viewmodelCodeTime != null) {
                        // read viewmodel.codeTime.get()
                        viewmodelCodeTimeValue = viewmodelCodeTime.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.phone
                        viewmodelPhone = viewmodel.getPhone();
                    }
                    updateRegistration(4, viewmodelPhone);

                    if (viewmodelPhone != null) {
                        // read viewmodel.phone.get()
                        viewmodelPhoneValue = viewmodelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.code
                        viewmodelCode = viewmodel.getCode();
                    }
                    updateRegistration(5, viewmodelCode);

                    if (viewmodelCode != null) {
                        // read viewmodel.code.get()
                        viewmodelCodeValue = viewmodelCode.get();
                    }
            }
        }
        // Listeners and text watchers are attached only on invalidate-all. Because they read
        // mPresenter and mViewmodel when an event happens, later setter calls do not need to
        // reattach them.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnAccountLogin.setOnClickListener(mCallback7);
            this.btnAgreement.setOnClickListener(mCallback11);
            this.btnPhoneLogin.setOnClickListener(mCallback4);
            this.ivShowPwd.setOnClickListener(mCallback6);
            // Only the inverse listener is passed; the before, on and after callbacks are null, so
            // an edit only copies the text into viewmodel.account.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAccountandroidTextAttrChanged);
            this.tvAgreement.setOnClickListener(mCallback12);
            this.tvChangeAccount.setOnClickListener(mCallback5);
            this.tvChangePhone.setOnClickListener(mCallback10);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCodeandroidTextAttrChanged);
            this.tvForgetPassword.setOnClickListener(mCallback9);
            this.tvGetCode.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPhoneandroidTextAttrChanged);
            this.tvRegister.setOnClickListener(mCallback8);
        }
        // The toolbar receives the presenter on invalidate-all or after setPresenter, when bit
        // 0x40 is set.
        if ((dirtyFlags & 0x140L) != 0) {

                this.rlTopbar.setPresenter(presenter);
        }
        // Runs whenever an account bit fires, even with null when the viewmodel or its field is
        // null, which empties the EditText. The adapter skips text that equals the current
        // content.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, viewmodelAccountValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, viewmodelCodeValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, viewmodelCodeTimeValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassword, viewmodelPasswordValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewmodelPhoneValue);
        }
        // Runs the toolbar's pending bindings in the same pass, after its presenter was set above.
        executeBindingsOn(rlTopbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 through 10 all behave the same way: read mPresenter once into a local, skip the
        // call when it is null, and otherwise call onClick with the clicked view. The presenter
        // can tell the views apart only through that View argument.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull1 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter1 = mPresenter;


                // Here and in each case below, the check uses the local copy, so a
                // setPresenter(null) that runs between the check and the call cannot cause a
                // NullPointerException.
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenter1.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull2 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter2 = mPresenter;


                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter2.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull3 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter3 = mPresenter;


                presenterJavaLangObjectNull3 = (presenter3) != (null);
                if (presenterJavaLangObjectNull3) {



                    presenter3.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull4 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter4 = mPresenter;


                presenterJavaLangObjectNull4 = (presenter4) != (null);
                if (presenterJavaLangObjectNull4) {



                    presenter4.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull5 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter5 = mPresenter;


                presenterJavaLangObjectNull5 = (presenter5) != (null);
                if (presenterJavaLangObjectNull5) {



                    presenter5.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull6 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter6 = mPresenter;


                presenterJavaLangObjectNull6 = (presenter6) != (null);
                if (presenterJavaLangObjectNull6) {



                    presenter6.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull7 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter7 = mPresenter;


                presenterJavaLangObjectNull7 = (presenter7) != (null);
                if (presenterJavaLangObjectNull7) {



                    presenter7.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull8 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter8 = mPresenter;


                presenterJavaLangObjectNull8 = (presenter8) != (null);
                if (presenterJavaLangObjectNull8) {



                    presenter8.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull9 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter9 = mPresenter;


                presenterJavaLangObjectNull9 = (presenter9) != (null);
                if (presenterJavaLangObjectNull9) {



                    presenter9.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull10 = false;
                // presenter
                com.zenreren.aikfc.base.helper.Presenter presenter10 = mPresenter;


                presenterJavaLangObjectNull10 = (presenter10) != (null);
                if (presenterJavaLangObjectNull10) {



                    presenter10.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.account
        flag 1 (0x2L): viewmodel.password
        flag 2 (0x4L): viewmodel.codeTime
        flag 3 (0x8L): rlTopbar
        flag 4 (0x10L): viewmodel.phone
        flag 5 (0x20L): viewmodel.code
        flag 6 (0x40L): presenter
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
