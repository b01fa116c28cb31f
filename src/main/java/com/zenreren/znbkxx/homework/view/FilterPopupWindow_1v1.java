/*
 * Shows a full-width filter popup with its own layout, holding a pair of chip groups and a reset
 * and a confirm image button, and sends their events back to the caller. Everything is inflated
 * and wired inside the constructor. The two groups report through one shared checked-change
 * listener and the two buttons through one shared click listener, so handlers have to branch on
 * the group or view they are given. The popup is focusable and outside-touchable over a
 * transparent background, and the caller decides where and when to show it.
 */
package com.zenreren.znbkxx.homework.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.android.material.chip.ChipGroup;
import com.zenreren.znbkxx.homework.R;

public class FilterPopupWindow_1v1 extends PopupWindow {

    private Context context;
    private View mPopView;
    private View.OnClickListener onClickListener;
    private ChipGroup.OnCheckedChangeListener onCheckedChangeListener;

    public FilterPopupWindow_1v1(Context context, View.OnClickListener onClickListener,
                                 ChipGroup.OnCheckedChangeListener onCheckedChangeListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
        this.onCheckedChangeListener = onCheckedChangeListener;
        initView(context, onClickListener, onCheckedChangeListener);
    }

    /**
     * Hands back the inflated view kept in mPopView, the same one installed by setContentView
     * below.
     */
    @Override
    public View getContentView() {
        return mPopView;
    }

    private void initView(Context context, View.OnClickListener onClickListener,
                          ChipGroup.OnCheckedChangeListener onCheckedChangeListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the XML root's layout params are not applied, so the size set further
        // down decides the popup's width and height.
        mPopView = inflater.inflate(R.layout.view_1v1_filter, null);

        ChipGroup rg_type = mPopView.findViewById(R.id.rg_type);
        ChipGroup rg_state = mPopView.findViewById(R.id.rg_state);
        ImageView iv_reset = mPopView.findViewById(R.id.iv_reset);
        ImageView iv_config = mPopView.findViewById(R.id.iv_config);

        rg_type.setOnCheckedChangeListener(onCheckedChangeListener);
        rg_state.setOnCheckedChangeListener(onCheckedChangeListener);
        iv_reset.setOnClickListener(onClickListener);
        iv_config.setOnClickListener(onClickListener);

        setContentView(mPopView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }
}
