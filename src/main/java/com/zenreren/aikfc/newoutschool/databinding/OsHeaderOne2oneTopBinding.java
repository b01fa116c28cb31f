/*
 * Declares the binding for the os_header_one2one_top layout and exposes fifteen of its views as
 * public final fields. These are a wave view, a CircleProgress, a background view, three icons,
 * and text views grouped as title/value pairs for a grammar row and three test-skill rows. Static
 * factories inflate that layout, with or without a parent, or bind an existing view. The short
 * forms supply DataBindingUtil's default component and delegate to the deprecated forms, and the
 * concrete subclass decides which found view lands in each field.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OsHeaderOne2oneTopBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.zenreren.aikfc.base.uikit.CircleProgress cb;
    @NonNull
    public final android.widget.ImageView ivIcon1;
    @NonNull
    public final android.widget.ImageView ivIcon2;
    @NonNull
    public final android.widget.ImageView ivIcon3;
    @NonNull
    public final android.widget.TextView tvGrammarTitle;
    @NonNull
    public final android.widget.TextView tvGrammarUp;
    /**
     * tvGrammarTitle, tvGrammarValue and tvGrammarUp are three separate text views, which the
     * subclass fills from slots 4, 5 and 6.
     */
    @NonNull
    public final android.widget.TextView tvGrammarValue;
    @NonNull
    public final android.widget.TextView tvHaveTutorTestSkills;
    @NonNull
    public final android.widget.TextView tvHaveTutorTestSkillsValue;
    @NonNull
    public final android.widget.TextView tvNeedTutorTestSkills;
    @NonNull
    public final android.widget.TextView tvNeedTutorTestSkillsValue;
    @NonNull
    public final android.widget.TextView tvTestSkills;
    @NonNull
    public final android.widget.TextView tvTestSkillsValue;
    @NonNull
    public final android.view.View viewCirBg;
    @NonNull
    public final com.zenreren.aikfc.base.uikit.OsWaveView waveView;
    
    /**
     * The first three arguments go to ViewDataBinding untouched; all fifteen views follow in
     * alphabetical field order, which differs from their slot order in the subclass.
     */
    protected OsHeaderOne2oneTopBinding(final Object localFieldCount,
            final View rootView,
            final int variableCount, com.zenreren.aikfc.base.uikit.CircleProgress cb,
            android.widget.ImageView ivIcon1, android.widget.ImageView ivIcon2,
            android.widget.ImageView ivIcon3, android.widget.TextView tvGrammarTitle,
            android.widget.TextView tvGrammarUp, android.widget.TextView tvGrammarValue,
            android.widget.TextView tvHaveTutorTestSkills, android.widget.TextView tvHaveTutorTestSkillsValue,
            android.widget.TextView tvNeedTutorTestSkills, android.widget.TextView tvNeedTutorTestSkillsValue,
            android.widget.TextView tvTestSkills, android.widget.TextView tvTestSkillsValue,
            android.view.View viewCirBg, com.zenreren.aikfc.base.uikit.OsWaveView waveView) {
        super(localFieldCount, rootView, variableCount);
        this.cb = cb;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.tvGrammarTitle = tvGrammarTitle;
        this.tvGrammarUp = tvGrammarUp;
        this.tvGrammarValue = tvGrammarValue;
        this.tvHaveTutorTestSkills = tvHaveTutorTestSkills;
        this.tvHaveTutorTestSkillsValue = tvHaveTutorTestSkillsValue;
        this.tvNeedTutorTestSkills = tvNeedTutorTestSkills;
        this.tvNeedTutorTestSkillsValue = tvNeedTutorTestSkillsValue;
        this.tvTestSkills = tvTestSkills;
        this.tvTestSkillsValue = tvTestSkillsValue;
        this.viewCirBg = viewCirBg;
        this.waveView = waveView;
    }
    @NonNull
    public static com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Three-argument form: inflates under root, attaching only if attachToRoot is true, with
        // the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Loads os_header_one2one_top and returns its binding typed to this class.
        return androidx.databinding.ViewDataBinding.<com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding>inflateInternal(inflater, com.zenreren.aikfc.newoutschool.R.layout.os_header_one2one_top, root, attachToRoot, component);
    }
    @NonNull
    public static com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is passed, so the header's root gets no layout params from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding>inflateInternal(inflater, com.zenreren.aikfc.newoutschool.R.layout.os_header_one2one_top, null, false, component);
    }
    public static com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding bind(@NonNull android.view.View view,
             @Nullable Object component) {
        // The cast assumes that the view's binding is for os_header_one2one_top.
        return (com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBinding)bind(component, view, com.zenreren.aikfc.newoutschool.R.layout.os_header_one2one_top);
    }
}
