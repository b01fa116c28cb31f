/*
 * Binds the precise-review layout to a PreciseReviewViewModel and a Presenter. The constructor
 * maps 68 view slots, hands most to the base class, keeps two TextViews and creates one click
 * listener per source id. setVm, setPresenter and the two ObservableField callbacks each OR a bit
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * re-registers the field listeners, attaches click listeners on a full rebind and writes the two
 * texts. A click reaches _internalCallbackOnClick with its source id and goes to whatever
 * presenter is set at that moment, so setPresenter must run before clicks have any effect.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.newoutschool.BR;
import com.zenreren.aikfc.newoutschool.R;

/**
 * Binds the second precise-review fragment layout (the views and variables of the first) and routes
 * eleven click sources to the presenter through one numbered callback. Dirty bits: 0x1
 * totalEstimateScore changed, 0x2 currentIndex changed, 0x4 vm replaced, 0x8 presenter replaced,
 * 0x10 full rebind.
 */
public class OsPreciseReviewFragment2BindingImpl extends OsPreciseReviewFragment2Binding implements com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot numbers; moving a slot here means moving the matching
     * bindings[] index in the private constructor too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slots 14 to 67 are views found by id
        // that carry no expression. Slots 0 to 13 are the views located by the layout's own tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_mountain, 14);
        sViewsWithIds.put(R.id.iv_road, 15);
        sViewsWithIds.put(R.id.iv_splash_colleage, 16);
        sViewsWithIds.put(R.id.iv_colleage, 17);
        sViewsWithIds.put(R.id.iv_bird1, 18);
        sViewsWithIds.put(R.id.iv_bird2, 19);
        sViewsWithIds.put(R.id.iv_cloud1, 20);
        sViewsWithIds.put(R.id.iv_cloud2, 21);
        sViewsWithIds.put(R.id.iv_cloud3, 22);
        sViewsWithIds.put(R.id.iv_cloud4, 23);
        sViewsWithIds.put(R.id.iv_tree1, 24);
        sViewsWithIds.put(R.id.iv_tree2, 25);
        sViewsWithIds.put(R.id.iv_tree3, 26);
        sViewsWithIds.put(R.id.iv_tree4, 27);
        sViewsWithIds.put(R.id.iv_tree5, 28);
        sViewsWithIds.put(R.id.group_colleage, 29);
        sViewsWithIds.put(R.id.cl_precise, 30);
        sViewsWithIds.put(R.id.cl_remin_a, 31);
        sViewsWithIds.put(R.id.iv_bg_remin_a, 32);
        sViewsWithIds.put(R.id.tv_remin_a, 33);
        sViewsWithIds.put(R.id.cognitive_a, 34);
        sViewsWithIds.put(R.id.cl_remin_b, 35);
        sViewsWithIds.put(R.id.iv_bg_remin_b, 36);
        sViewsWithIds.put(R.id.tv_remin_b, 37);
        sViewsWithIds.put(R.id.cognitive_b, 38);
        sViewsWithIds.put(R.id.cl_remin_c, 39);
        sViewsWithIds.put(R.id.iv_bg_remin_c, 40);
        sViewsWithIds.put(R.id.tv_remin_c, 41);
        sViewsWithIds.put(R.id.cognitive_c, 42);
        sViewsWithIds.put(R.id.cl_remin_d, 43);
        sViewsWithIds.put(R.id.iv_bg_remin_d, 44);
        sViewsWithIds.put(R.id.tv_remin_d, 45);
        sViewsWithIds.put(R.id.cognitive_d, 46);
        sViewsWithIds.put(R.id.cl_remin_e, 47);
        sViewsWithIds.put(R.id.iv_bg_remin_e, 48);
        sViewsWithIds.put(R.id.tv_remin_e, 49);
        sViewsWithIds.put(R.id.cognitive_e, 50);
        sViewsWithIds.put(R.id.iv_start_flag, 51);
        sViewsWithIds.put(R.id.view_road, 52);
        sViewsWithIds.put(R.id.cl_user, 53);
        sViewsWithIds.put(R.id.cl_head, 54);
        sViewsWithIds.put(R.id.iv_bg_head, 55);
        sViewsWithIds.put(R.id.iv_seekBar_cognitive_bg, 56);
        sViewsWithIds.put(R.id.iv_seekBar_cognitive_progress, 57);
        sViewsWithIds.put(R.id.iv_seekBar_score_bg, 58);
        sViewsWithIds.put(R.id.iv_seekBar_score_progress, 59);
        sViewsWithIds.put(R.id.cl_rzf, 60);
        sViewsWithIds.put(R.id.tv_rzf, 61);
        sViewsWithIds.put(R.id.tv_rzf_detail, 62);
        sViewsWithIds.put(R.id.view_rzf, 63);
        sViewsWithIds.put(R.id.cl_gaokao, 64);
        sViewsWithIds.put(R.id.tv_gk, 65);
        sViewsWithIds.put(R.id.tv_gk_detail, 66);
        sViewsWithIds.put(R.id.view_gk, 67);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows the vm.currentIndex text; it and mboundView10, which shows vm.totalEstimateScore, are
     * the only views whose content executeBindings writes.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickRemindC;
    /**
     * Each listener is built once in the constructor with a fixed source id from 1 to 11 and calls
     * back into _internalCallbackOnClick with that id; because they never change, they are
     * attached only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickGkOk;
    @Nullable
    private final android.view.View.OnClickListener mClickSeekBarCognitive;
    @Nullable
    private final android.view.View.OnClickListener mClickRemindD;
    @Nullable
    private final android.view.View.OnClickListener mClickRemindE;
    @Nullable
    private final android.view.View.OnClickListener mClickCognitiveA;
    @Nullable
    private final android.view.View.OnClickListener mClickHistory;
    @Nullable
    private final android.view.View.OnClickListener mClickSeekBarScore;
    @Nullable
    private final android.view.View.OnClickListener mClickCognitiveB;
    @Nullable
    private final android.view.View.OnClickListener mClickRzfOk;
    @Nullable
    private final android.view.View.OnClickListener mClickHead;

    /**
     * mapBindings walks the view tree under root once and fills the 68-slot array, using
     * sViewsWithIds for views found by id.
     */
    public OsPreciseReviewFragment2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 68 is the bindings array size and must stay above the highest slot used, 67.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; each cast below assumes the view in that slot has the stated
     * type, and the argument order must follow the base constructor's parameter order.
     */
    private OsPreciseReviewFragment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots. Slot 0 is totalEstimateScore and slot 1 is
        // currentIndex, matching the onFieldChange cases.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (com.zenreren.aikfc.base.widget.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[67]
            , (com.zenreren.aikfc.newoutschool.view.MountainRoadView) bindings[52]
            , (android.view.View) bindings[63]
            );
        // Clears the tag that was used to locate each bound view during mapping.
        this.clCognitiveA.setTag(null);
        this.clCognitiveB.setTag(null);
        this.clCognitiveC.setTag(null);
        this.clCognitiveD.setTag(null);
        this.clCognitiveE.setTag(null);
        this.clView.setTag(null);
        this.ivHead.setTag(null);
        this.ivHistory.setTag(null);
        // Slots 10 and 8 are not passed to the base class, so they are kept as private fields
        // here.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.seekBarCognitive.setTag(null);
        this.seekBarScore.setTag(null);
        this.tvGkOk.setTag(null);
        this.tvRzfOk.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding from the root view
        // finds this instance.
        setRootTag(root);
        // listeners
        mClickRemindC = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 3);
        // The second argument is the source id passed back on click; every id used here, 1 to 11,
        // needs a matching case in _internalCallbackOnClick, or clicks on that view do nothing.
        mClickGkOk = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 11);
        mClickSeekBarCognitive = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 7);
        mClickRemindD = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 4);
        mClickRemindE = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 5);
        mClickCognitiveA = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 1);
        mClickHistory = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 9);
        mClickSeekBarScore = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 8);
        mClickCognitiveB = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 2);
        mClickRzfOk = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 10);
        mClickHead = new com.zenreren.aikfc.newoutschool.generated.callback.OnClickListener(this, 6);
        // Replaces the all-ones initial value with 0x10, so the first executeBindings runs every
        // branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any partial bits are dropped; 0x10 alone selects every
            // branch.
            mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings rather than running it inline, so several changes before the
        // pass accumulate in mDirtyFlags and are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 presenter bit that no branch reads, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR holds int ids for the layout variables; an id that is neither vm nor presenter
        // returns false, telling the caller the variable was not accepted.
        if (BR.vm == variableId) {
            setVm((com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            // A null presenter is accepted; clicks are then ignored until a non-null one is set.
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel Vm) {
        // The reference is written outside the lock and only the flag update is synchronized;
        // executeBindings reads mVm once into a local.
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls in both text masks, 0x15 and 0x16, so a new vm makes the next pass re-read
            // both fields and move both listener registrations.
            mDirtyFlags |= 0x4L;
        }
        // Notifies anything observing this binding's vm property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable Presenter Presenter) {
        // The presenter is read only when a click arrives, so 0x8 is in no executeBindings mask
        // and no view is rebound for it.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Same notify-then-rebind order as setVm; with flags 0x8 alone the pass tests 0x17, 0x10,
        // 0x15 and 0x16, all of which miss, so it only clears the flag.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // totalEstimateScore and 1 for currentIndex; any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked; it holds because only the vm's ObservableField<String>
                // values are ever registered in slots 0 and 1.
                return onChangeVmTotalEstimateScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCurrentIndex((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTotalEstimateScore(androidx.databinding.ObservableField<java.lang.String> VmTotalEstimateScore, int fieldId) {
        // Only BR._all (a whole-value set) marks the text dirty; changes reported with any other
        // field id are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind, which then runs
            // executeBindings with bit 0x1 set.
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentIndex(androidx.databinding.ObservableField<java.lang.String> VmCurrentIndex, int fieldId) {
        // Same rule as above, setting 0x2. Example: a set on currentIndex alone gives flags 0x2,
        // which passes mask 0x16 but not 0x15, so only mboundView8 is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock. A change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, so a null vm or null field leads to null text instead of an
        // exception.
        java.lang.String vmTotalEstimateScoreGet = null;
        // Read once into a local so the whole pass uses a single vm even if setVm runs meanwhile.
        com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmCurrentIndex = null;
        java.lang.String vmCurrentIndexGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalEstimateScore = null;

        // 0x17 is 0x1 | 0x2 | 0x4 | 0x10, the union of both text masks below.
        if ((dirtyFlags & 0x17L) != 0) {

                // 0x15 is 0x1 | 0x4 | 0x10: the field itself changed, vm was replaced, or a full
                // rebind was requested.
                if ((dirtyFlags & 0x15L) != 0) {

                        // A null vm leaves vmTotalEstimateScore null, so the updateRegistration
                        // call below drops any listener on slot 0.
                        if (vm != null) {
                            // read vm.totalEstimateScore
                            vmTotalEstimateScore = vm.getTotalEstimateScore();
                        }
                        // Moves the slot 0 change listener to the current field, or to none when
                        // vm or the field is null. The slot number must match case 0 in
                        // onFieldChange.
                        updateRegistration(0, vmTotalEstimateScore);

                        // A null field leaves the text value null rather than failing.
                        if (vmTotalEstimateScore != null) {
                            // read vm.totalEstimateScore.get()
                            vmTotalEstimateScoreGet = vmTotalEstimateScore.get();
                        }
                }
                // 0x16 is 0x2 | 0x4 | 0x10, the same rule for currentIndex.
                if ((dirtyFlags & 0x16L) != 0) {

                        // Same handling as for totalEstimateScore, this time for slot 1.
                        if (vm != null) {
                            // read vm.currentIndex
                            vmCurrentIndex = vm.getCurrentIndex();
                        }
                        // Slot 1 must match case 1 in onFieldChange.
                        updateRegistration(1, vmCurrentIndex);

                        if (vmCurrentIndex != null) {
                            // read vm.currentIndex.get()
                            vmCurrentIndexGet = vmCurrentIndex.get();
                        }
                }
        }
        // Listeners are attached only on a full rebind. They are fixed objects, so a vm or
        // presenter change needs no reattach.
        if ((dirtyFlags & 0x10L) != 0) {

            // clCognitiveA and clCognitiveB take ids 1 and 2; clCognitiveC to clCognitiveE take
            // the remind listeners, ids 3 to 5.
            this.clCognitiveA.setOnClickListener(mClickCognitiveA);
            this.clCognitiveB.setOnClickListener(mClickCognitiveB);
            this.clCognitiveC.setOnClickListener(mClickRemindC);
            this.clCognitiveD.setOnClickListener(mClickRemindD);
            this.clCognitiveE.setOnClickListener(mClickRemindE);
            this.ivHead.setOnClickListener(mClickHead);
            this.ivHistory.setOnClickListener(mClickHistory);
            this.seekBarCognitive.setOnClickListener(mClickSeekBarCognitive);
            this.seekBarScore.setOnClickListener(mClickSeekBarScore);
            this.tvGkOk.setOnClickListener(mClickGkOk);
            this.tvRzfOk.setOnClickListener(mClickRzfOk);
        }
        // With a null vm or field the text is set to null.
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: after setVm the flags are 0x4, so both 0x15 and 0x16 match and both texts
            // are rewritten, while the click listeners under 0x10 are left as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmTotalEstimateScoreGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Written only when currentIndex, vm or a full rebind is dirty, the 0x16 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmCurrentIndexGet);
        }
    }
    /**
     * Called by each callback OnClickListener with its fixed source id and the clicked view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Every case from 1 to 11 does the same thing and forwards the clicked view, so the
        // presenter must tell the sources apart by the view itself; an id outside 1 to 11 matches
        // no case and is ignored.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                // With no presenter set, the click is ignored.
                if (presenterJavaLangObjectNull) {



                    // callbackArg_0 is the view that received the click, passed on unchanged.
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from mClickHead on ivHead.
            case 6: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Ids 7 and 8 come from seekBarCognitive and seekBarScore.
            case 7: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from mClickHistory on ivHistory.
            case 9: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from mClickRzfOk on tvRzfOk.
            case 10: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 11 comes from mClickGkOk on tvGkOk.
            case 11: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
