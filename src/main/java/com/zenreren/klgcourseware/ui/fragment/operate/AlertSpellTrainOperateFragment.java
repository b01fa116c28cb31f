package com.zenreren.klgcourseware.ui.fragment.operate;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.SpellCharacterAdapter;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertSpellTrainOperateFragment extends AlertBaseFragment {

    protected List<SpellCharacterBean> spellCharacterBeans;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_spell_train;
    }

    @Override
    protected void initView(View contentView) {
        String klgName = getArguments().getString("klgName");
        splitSpellData();
        RecyclerView recyclerView = contentView.findViewById(R.id.alert_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SpellCharacterAdapter adapter = new SpellCharacterAdapter(getContext(), spellCharacterBeans);
        adapter.setTrainModel(true, false);
        adapter.setAlert(true);
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.tv_i_know).setOnClickListener(this);

        RelativeLayout relativeLayout = contentView.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Top margin: the status bar height plus 210dp on a pad, or 202dp elsewhere, converted to
        // pixels. The cast requires the block's parent to be a RelativeLayout.
        int tempHeight = KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ? 210f : 202f);
        layoutParams.topMargin = KlgToolUtils.getStatusHeight(getContext()) + tempHeight;
        relativeLayout.setLayoutParams(layoutParams);

        // With "isOnlyShowSpellAlert" true, both circles become INVISIBLE, which hides them but
        // keeps their space in the layout. getArguments() must be non-null here.
        if (getArguments().getBoolean("isOnlyShowSpellAlert")) {
            contentView.findViewById(R.id.view_circle).setVisibility(View.INVISIBLE);
            contentView.findViewById(R.id.view_circle1).setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Each "·" or "-" is used as a flag for the next ordinary character rather than becoming a
     * cell, and both flags are cleared once that cell is made. For "a-·b" this gives a, then b
     * with both hasLine and hasPoint. The arguments must hold a non-null articulation with a
     * non-null syllable.
     */
    private void splitSpellData() {
        spellCharacterBeans = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        WordArticulation articulation = (WordArticulation) getArguments().getSerializable("spellArticulation");
        String spellData = articulation.getSyllable();
        SpellCharacterBean bean;
        String character;
        boolean hasLine = false;
        boolean hasPoint = false;
        for (int i = 0; i < spellData.length(); i++) {
            if (TextUtils.equals("·", (spellData.charAt(i) + ""))) {
                hasPoint = true;
            } else if (TextUtils.equals("-", (spellData.charAt(i) + ""))) {
                hasLine = true;
            } else {
                bean = new SpellCharacterBean();
                character = spellData.charAt(i) + "";
                bean.setCharacter(character);
                bean.setHasPoint(hasPoint);
                bean.setHasLine(hasLine);
                spellCharacterBeans.add(bean);
                stringBuilder.append(spellData.charAt(i) + " ");

                hasLine = false;
                hasPoint = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Debounce: a tap less than 500 ms after the last accepted one returns early, and only
        // accepted taps update time. Taps at 0, 300 and 600 ms therefore let the first and third
        // through.
        if ((System.currentTimeMillis() - time) < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(v);
        if (v.getId() == R.id.tv_i_know) {
            closeAlertOperate();
        }
    }
}
