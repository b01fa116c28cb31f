/*
 * Shows a full-width popup holding two chip groups and two image buttons from a fixed layout, and
 * sends their events back to the caller. The constructor builds everything at once. Both chip
 * groups share one checked-change listener and both buttons share one click listener, so the
 * caller must tell events apart by the group or view it receives. The popup is focusable and
 * outside-touchable with a transparent background, and showing it is left to the caller.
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

public class FilterPopupWindow extends PopupWindow {

    private Context context;
    private View mPopView;
    private View.OnClickListener onClickListener;
    private ChipGroup.OnCheckedChangeListener onCheckedChangeListener;

    public FilterPopupWindow(Context context, View.OnClickListener onClickListener,
                             ChipGroup.OnCheckedChangeListener onCheckedChangeListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
        this.onCheckedChangeListener = onCheckedChangeListener;
        initView(context, onClickListener, onCheckedChangeListener);
    }

    /**
     * Returns the view inflated in initView, which is the same view passed to setContentView
     * there.
     */
    @Override
    public View getContentView() {
        return mPopView;
    }

    private void initView(Context context, View.OnClickListener onClickListener,
                          ChipGroup.OnCheckedChangeListener onCheckedChangeListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the XML root's layout params are ignored, and the popup size
        // comes from setWidth and setHeight below.
        mPopView = inflater.inflate(R.layout.view_expand, null);

        ChipGroup rg_wcqk = mPopView.findViewById(R.id.rg_wcqk);
        ChipGroup rg_zdsj = mPopView.findViewById(R.id.rg_zdsj);
        ImageView iv_reset = mPopView.findViewById(R.id.iv_reset);
        ImageView iv_config = mPopView.findViewById(R.id.iv_config);

        rg_wcqk.setOnCheckedChangeListener(onCheckedChangeListener);
        rg_zdsj.setOnCheckedChangeListener(onCheckedChangeListener);
        iv_reset.setOnClickListener(onClickListener);
        iv_config.setOnClickListener(onClickListener);

        // Setting the window width to MATCH_PARENT and the height to WRAP_CONTENT makes the popup
        // span the screen width and be as tall as its chips and buttons.
        setContentView(mPopView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }
}
