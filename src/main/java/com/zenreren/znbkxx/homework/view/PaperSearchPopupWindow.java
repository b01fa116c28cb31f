/*
 * Shows a full-width search popup with two chip groups, a reset and a confirm button, and one chip
 * whose label depends on the current user's study level. The constructor inflates the layout, sets
 * that label, and wires the controls. The two groups share one checked-change listener and the two
 * buttons share one click listener, so the caller tells events apart by group or view. The popup
 * is focusable and outside-touchable with a transparent background, and showing it is up to the
 * caller.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenreren.cpbase.authentication.base.CurrentUser;
import com.zenreren.znbkxx.homework.R;

public class PaperSearchPopupWindow extends PopupWindow {

    private Context context;
    private View mPopView;
    private View.OnClickListener onClickListener;
    private ChipGroup.OnCheckedChangeListener onCheckedChangeListener;

    public PaperSearchPopupWindow(Context context, View.OnClickListener onClickListener,
                                  ChipGroup.OnCheckedChangeListener onCheckedChangeListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
        this.onCheckedChangeListener = onCheckedChangeListener;
        initView(context, onClickListener, onCheckedChangeListener);
    }

    /**
     * Returns the view inflated in initView, the same one installed as the popup's content.
     */
    @Override
    public View getContentView() {
        return mPopView;
    }

    private void initView(Context context, View.OnClickListener onClickListener,
                          ChipGroup.OnCheckedChangeListener onCheckedChangeListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the window size set below, not the XML root, controls how
        // large the popup is.
        mPopView = inflater.inflate(R.layout.view_paper_search, null);

        ChipGroup rg_wcqk = mPopView.findViewById(R.id.rg_wcqk);
        ChipGroup rg_type = mPopView.findViewById(R.id.rg_type);
        ImageView iv_reset = mPopView.findViewById(R.id.iv_reset);
        ImageView iv_config = mPopView.findViewById(R.id.iv_config);
        Chip tv_3_3 = mPopView.findViewById(R.id.tv_3_3);

        // Only an exact, case-sensitive "B" gives the 中考复习 label. Every other level, including an
        // empty string, gets 高考复习, and a null level makes equals throw NullPointerException.
        if (CurrentUser.getStudyLevel().equals("B")) {
            tv_3_3.setText("中考复习");
        } else {
            tv_3_3.setText("高考复习");
        }

        // Both groups report through one listener, so the callback has to branch on the group it
        // receives.
        rg_wcqk.setOnCheckedChangeListener(onCheckedChangeListener);
        rg_type.setOnCheckedChangeListener(onCheckedChangeListener);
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
