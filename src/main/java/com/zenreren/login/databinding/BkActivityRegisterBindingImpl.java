/*
 * Binds the registration layout to a presenter and a viewmodel. Field text flows both ways:
 * executeBindings copies the viewmodel's ObservableField strings into the inputs and the code
 * label, and four inverse listeners copy typed text back. Five click listeners share one
 * numeric-id callback that forwards the clicked view to the presenter. A bit set in mDirtyFlags
 * records what changed, whether from a setter, an observed field or a full invalidation, and
 * executeBindings clears those bits and redoes only the matching work. The nested toolbar binding
 * is invalidated, checked and executed together with this one.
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
 * Implements Listener so that each click callback created in the constructor reports back to
 * _internalCallbackOnClick with its own id.
 */
public class BkActivityRegisterBindingImpl extends BkActivityRegisterBinding implements com.zenreren.login.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 21 binding slots: slot 0 is the root, which includes the toolbar layout whose
     * binding goes into slot 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0,
                new String[] {"bk_layout_toolbar"},
                new int[] {10},
                new int[] {R.layout.bk_layout_toolbar});
        // Views that have ids but no expressions are mapped by id to slots 11 to 20, so
        // mapBindings can still place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_phone, 11);
        sViewsWithIds.put(R.id.tv_register, 12);
        sViewsWithIds.put(R.id.view_split_phone, 13);
        sViewsWithIds.put(R.id.view_split_code, 14);
        sViewsWithIds.put(R.id.cl_password, 15);
        sViewsWithIds.put(R.id.tv_password, 16);
        sViewsWithIds.put(R.id.tv_password_register_hint, 17);
        sViewsWithIds.put(R.id.view_split_password, 18);
        sViewsWithIds.put(R.id.view_split_password2, 19);
        sViewsWithIds.put(R.id.ll_agreement, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // listeners
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // After executeBindings attaches this listener, each text change in etPassword is copied
        // into viewmodel.password. That set notifies this binding, and the next pass writes the
        // same text back, which setText skips because it already matches.
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            //         is viewmodel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewmodel
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            // viewmodel.password != null
            boolean viewmodelPasswordJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.password
            androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = null;



            // If there is no viewmodel or no password field, the typed text is dropped and the
            // model keeps its old value.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {



                viewmodelPassword = viewmodel.getPassword();

                viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                if (viewmodelPasswordJavaLangObjectNull) {




                    viewmodelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etPassword2, which writes into viewmodel.password2.
     */
    private InverseBindingListener etPassword2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.password2.get()
            //         is viewmodel.password2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword2);
            // localize variables for thread safety
            // viewmodel.password2 != null
            boolean viewmodelPassword2JavaLangObjectNull = false;
            // viewmodel
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.password2
            androidx.databinding.ObservableField<java.lang.String> viewmodelPassword2 = null;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {



                viewmodelPassword2 = viewmodel.getPassword2();

                viewmodelPassword2JavaLangObjectNull = (viewmodelPassword2) != (null);
                if (viewmodelPassword2JavaLangObjectNull) {




                    viewmodelPassword2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvCode, which writes into viewmodel.code.
     */
    private InverseBindingListener tvCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.code.get()
            //         is viewmodel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvCode);
            // localize variables for thread safety
            // viewmodel.code != null
            boolean viewmodelCodeJavaLangObjectNull = false;
            // viewmodel.code
            androidx.databinding.ObservableField<java.lang.String> viewmodelCode = null;
            // viewmodel
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {



                viewmodelCode = viewmodel.getCode();

                viewmodelCodeJavaLangObjectNull = (viewmodelCode) != (null);
                if (viewmodelCodeJavaLangObjectNull) {




                    viewmodelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvPhone, which writes into viewmodel.phone.
     */
    private InverseBindingListener tvPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.phone.get()
            //         is viewmodel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhone);
            // localize variables for thread safety
            // viewmodel.phone
            androidx.databinding.ObservableField<java.lang.String> viewmodelPhone = null;
            // viewmodel.phone != null
            boolean viewmodelPhoneJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {



                viewmodelPhone = viewmodel.getPhone();

                viewmodelPhoneJavaLangObjectNull = (viewmodelPhone) != (null);
                if (viewmodelPhoneJavaLangObjectNull) {




                    viewmodelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // View Data Binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 21-slot array using the layout's binding
     * tags, sIncludes and sViewsWithIds.
     */
    public BkActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BkActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, ids 0 to 5 in onFieldChange. The array indices
        // follow the slot numbering, for example slot 1 is tvPhone, slot 8 btnAgreement and slot
        // 10 the toolbar binding.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (com.zenreren.login.databinding.BkLayoutToolbarBinding) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.btnAgreement.setTag(null);
        this.btnPasswordLogin.setTag(null);
        this.btnPhoneLogin.setTag(null);
        this.etPassword.setTag(null);
        this.etPassword2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar binding a child of this one.
        setContainedBinding(this.rlTopbar);
        this.tvAgreement.setTag(null);
        this.tvCode.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvPhone.setTag(null);
        // Stores this binding on the root view so that it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback17 = new com.zenreren.login.generated.callback.OnClickListener(this, 4);
        // Each listener keeps the id passed here. executeBindings attaches id 1 to tvGetCode, 2 to
        // btnPhoneLogin, 3 to btnPasswordLogin, 4 to btnAgreement and 5 to tvAgreement.
        mCallback15 = new com.zenreren.login.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.zenreren.login.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.zenreren.login.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.zenreren.login.generated.callback.OnClickListener(this, 5);
        // Schedules the first full pass, which attaches the listeners and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is enough on its own: every mask in
                // executeBindings includes it. For example, 0x100 & 0x181 is nonzero, so all five
                // fields and the presenter are rebound.
                mDirtyFlags = 0x100L;
        }
        // The toolbar is invalidated too, so its own variables rebind in the same pass through
        // executeBindingsOn.
        rlTopbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending if any flag here is set, or failing that, if the toolbar has
            // pending work of its own.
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
        // Routes by BR id. A value of the wrong type throws ClassCastException at the cast, and an
        // unknown id returns false.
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

    public void setPresenter(@Nullable com.zenreren.aikfc.base.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        // The field is assigned before the flag, so a pass triggered by requestRebind reads the
        // new presenter. 0x40 appears only in mask 0x140, so only the toolbar's presenter is
        // rebound.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x80 is in all five field masks (0x181, 0x182, 0x188, 0x190 and 0x1a0), so a new
            // viewmodel re-reads and re-registers every field and stops observing the old
            // viewmodel's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the toolbar so that its LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        rlTopbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the index passed to updateRegistration and equals the flag's bit index,
        // so id 3 sets 0x8. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPassword2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelCodeTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRlTopbar((com.zenreren.login.databinding.BkLayoutToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewmodelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPassword2(androidx.databinding.ObservableField<java.lang.String> ViewmodelPassword2, int fieldId) {
        // ObservableField.set reports BR._all, so only that id counts. Any other id leaves the
        // flags unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCodeTime(androidx.databinding.ObservableField<java.lang.String> ViewmodelCodeTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlTopbar(com.zenreren.login.databinding.BkLayoutToolbarBinding RlTopbar, int fieldId) {
        // Flag 0x4 only makes hasPendingBindings report true; the toolbar's own changes are
        // applied by executeBindingsOn at the end of each pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhone(androidx.databinding.ObservableField<java.lang.String> ViewmodelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCode(androidx.databinding.ObservableField<java.lang.String> ViewmodelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(androidx.databinding.ObservableField<java.lang.String> ViewmodelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock and the binding work runs outside it. A
        // change that arrives during a pass sets fresh flags and schedules another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so a setter running during the pass cannot
        // change it halfway through.
        com.zenreren.aikfc.base.helper.Presenter Presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelPassword2 = null;
        java.lang.String ViewmodelPassword2Get = null;
        java.lang.String ViewmodelCodeGet = null;
        java.lang.String ViewmodelPhoneGet = null;
        java.lang.String ViewmodelCodeTimeGet = null;
        com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel Viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelCodeTime = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelCode = null;
        java.lang.String ViewmodelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewmodelPhone = null;

        long dirtyFlagsAnd0x140L = dirtyFlags & 0x140L;
        // 0x1bb is the union of the five field masks. It leaves out 0x40 and 0x4, which do not
        // affect any field.
        long dirtyFlagsAnd0x1bbL = dirtyFlags & 0x1bbL;

        if ((dirtyFlagsAnd0x1bbL) != 0) {

                // Each block runs when its own field bit, the viewmodel bit 0x80 or the full-pass
                // bit 0x100 is set. For example, 0x181 covers password2 at 0x1.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (Viewmodel != null) {
                            // read viewmodel.password2
                            ViewmodelPassword2 = Viewmodel.getPassword2();
                        }
                        // Registration runs even when the field is null, which drops the earlier
                        // observation. The value then stays null and setText clears the view.
                        updateRegistration(0, ViewmodelPassword2);


                        if (ViewmodelPassword2 != null) {
                            // read viewmodel.password2.get()
                            ViewmodelPassword2Get = ViewmodelPassword2.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if (Viewmodel != null) {
                            // read viewmodel.codeTime
                            ViewmodelCodeTime = Viewmodel.getCodeTime();
                        }
                        // codeTime is the text of tvGetCode, the code button, not an input field.
                        updateRegistration(1, ViewmodelCodeTime);


                        if (ViewmodelCodeTime != null) {
                            // read viewmodel.codeTime.get()
                            ViewmodelCodeTimeGet = ViewmodelCodeTime.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        if (Viewmodel != null) {
                            // read viewmodel.phone
                            ViewmodelPhone = Viewmodel.getPhone();
                        }
                        updateRegistration(3, ViewmodelPhone);


                        if (ViewmodelPhone != null) {
                            // read viewmodel.phone.get()
                            ViewmodelPhoneGet = ViewmodelPhone.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (Viewmodel != null) {
                            // read viewmodel.code
                            ViewmodelCode = Viewmodel.getCode();
                        }
                        updateRegistration(4, ViewmodelCode);


                        if (ViewmodelCode != null) {
                            // read viewmodel.code.get()
                            ViewmodelCodeGet = ViewmodelCode.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (Viewmodel != null) {
                            // read viewmodel.password
                            ViewmodelPassword = Viewmodel.getPassword();
                        }
                        updateRegistration(5, ViewmodelPassword);


                        if (ViewmodelPassword != null) {
                            // read viewmodel.password.get()
                            ViewmodelPasswordGet = ViewmodelPassword.get();
                        }
                }
        }

        // Listeners are attached only on a full pass, because the callback objects and inverse
        // listeners are fixed fields of this binding.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnAgreement.setOnClickListener(mCallback17);
            this.btnPasswordLogin.setOnClickListener(mCallback16);
            this.btnPhoneLogin.setOnClickListener(mCallback15);
            // Only the inverse listener is passed; the three null callbacks mean nothing else
            // watches the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassword2androidTextAttrChanged);
            this.tvAgreement.setOnClickListener(mCallback18);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvCodeandroidTextAttrChanged);
            this.tvGetCode.setOnClickListener(mCallback14);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPhoneandroidTextAttrChanged);
        }
        // setText skips the write when the view already shows the same text, so the value echoed
        // back by an inverse listener does not reset the cursor or loop.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, ViewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword2, ViewmodelPassword2Get);
        }
        // Runs on a presenter change (0x40) or a full pass (0x100). The presenter is handed to the
        // toolbar binding, which has no other source for it.
        if ((dirtyFlagsAnd0x140L) != 0) {

            this.rlTopbar.setPresenter(Presenter);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, ViewmodelCodeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // tvGetCode shows codeTime and is also the view that receives click id 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, ViewmodelCodeTimeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, ViewmodelPhoneGet);
        }
        // Runs the toolbar's pending bindings in this same pass so that both update together.
        executeBindingsOn(rlTopbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter != null
        boolean Presenter2 = false;
        // Presenter
        com.zenreren.aikfc.base.helper.Presenter Presenter = mPresenter;



        // All five ids call the same Presenter.onClick with the clicked view, so the presenter
        // tells the controls apart by that view. With no presenter the click is ignored, and an id
        // outside 1 to 5 does nothing.
        switch(sourceId) {
            case 4: {
                // Presenter != null
                Presenter2 = (Presenter) != (null);
                if (Presenter2) {


                    // callback: Presenter.onClick(callbackArg_0)
                    Presenter.onClick(callbackArg_0);
                }

                break;
            }
            case 2: {
                // Presenter != null
                Presenter2 = (Presenter) != (null);
                if (Presenter2) {


                    // callback: Presenter.onClick(callbackArg_0)
                    Presenter.onClick(callbackArg_0);
                }

                break;
            }
            case 3: {
                // Presenter != null
                Presenter2 = (Presenter) != (null);
                if (Presenter2) {


                    // callback: Presenter.onClick(callbackArg_0)
                    Presenter.onClick(callbackArg_0);
                }

                break;
            }
            case 1: {
                // Presenter != null
                Presenter2 = (Presenter) != (null);
                if (Presenter2) {


                    // callback: Presenter.onClick(callbackArg_0)
                    Presenter.onClick(callbackArg_0);
                }

                break;
            }
            case 5: {
                // Presenter != null
                Presenter2 = (Presenter) != (null);
                if (Presenter2) {


                    // callback: Presenter.onClick(callbackArg_0)
                    Presenter.onClick(callbackArg_0);
                }

                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.password2
        flag 1 (0x2L): viewmodel.codeTime
        flag 2 (0x4L): rlTopbar
        flag 3 (0x8L): viewmodel.phone
        flag 4 (0x10L): viewmodel.code
        flag 5 (0x20L): viewmodel.password
        flag 6 (0x40L): Presenter
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): null
    flag mapping end*/
}
