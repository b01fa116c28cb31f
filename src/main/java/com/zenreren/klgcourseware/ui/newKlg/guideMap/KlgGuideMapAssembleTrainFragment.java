/*
 * Shows a one-off hint overlay for the word-assemble training screen. getInstance packs a top
 * margin and a hint text into the arguments; initView positions the back and close buttons below
 * the status bar, pushes the content block down by that margin and shows the text. Tapping the
 * confirm button hides the host's guide container when the host is the assemble-train activity,
 * and stores a preference flag so the hint counts as seen.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.KlgWordAssembleTrainActivity;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgGuideMapAssembleTrainFragment extends BaseKlgFragment {
    public static Fragment getInstance(int contentMarginTop, String content) {

        Fragment fragment = new KlgGuideMapAssembleTrainFragment();
        Bundle bundle = new Bundle();
        // The "height" value is read back in initView as the content block's top margin in pixels,
        // so callers pass a pixel value, not dp.
        bundle.putInt("height", contentMarginTop);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_guide_map_assemble_train;
    }

    @Override
    protected void initView(View view) {

        // Without arguments there is no margin or text to apply, so the layout is left as
        // inflated.
        if (getArguments() == null) {
            return;
        }
        Context context = view.getContext();
        View viewById = convertView.findViewById(R.id.rl_back);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewById.getLayoutParams();
        int statusHeight = KlgToolUtils.getStatusHeight(context);
        int dip2px = KlgToolUtils.dip2px(context, 20);
        // Both buttons share one top offset: status bar height plus 5 dp, so they sit just below
        // the status bar; for example a 72 px status bar at 3x density gives 72 + 15 = 87 px.
        int topMargin = statusHeight + KlgToolUtils.dip2px(context, 5);
        layoutParams.topMargin = topMargin;
        // The 20 dp start margin is reused for the close button below, keeping both buttons at the
        // same inset.
        layoutParams.setMarginStart(dip2px);
        viewById.setLayoutParams(layoutParams);


        View viewById2 = convertView.findViewById(R.id.rl_close);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewById2.getLayoutParams();
        layoutParams2.topMargin = topMargin;

        layoutParams2.setMarginStart(dip2px);
        viewById2.setLayoutParams(layoutParams2);

        int height = getArguments().getInt("height");
        String content = getArguments().getString("content");

        TextView tvContent = convertView.findViewById(R.id.tv_content);
        View relativeLayout = convertView.findViewById(R.id.rl_content);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Only the top margin of the content block changes; its other layout params keep their
        // inflated values.
        layoutParams1.topMargin = height;
        relativeLayout.setLayoutParams(layoutParams1);
        tvContent.setText(content);

        view.findViewById(R.id.tv_i_know).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Here the base click handling runs before the 500 ms check, so it sees every tap, while
        // the dismiss logic below runs at most once per 500 ms window.
        super.onClick(v);

        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        if (v.getId() == R.id.tv_i_know) {

            // The guide container is hidden only when the host is the assemble-train activity; in
            // any other host the tap still records the flag but nothing is hidden here.
            if(getActivity() instanceof KlgWordAssembleTrainActivity){
                getActivity().findViewById(R.id.frame_layout_guide_map).setVisibility(View.GONE);
            }
            SharedPreferences sp = convertView.getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            // The flag is written as true under the assemble-train key in the same preference file
            // the other guide fragments use, and apply() saves it asynchronously.
            edit.putBoolean(KlgDbConstant.SP_ALERT_WORD_ASSEMBLE_TRAIN, true);

            edit.apply();
        }
    }
}
