package com.zenreren.klgcourseware.ui.fragment.operate;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.SpellMemoryCharacterAdapter;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertSpellMemoryWriteTrainOperateFragment extends AlertBaseFragment {

    protected List<SpellCharacterBean> spellCharacterBeans;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_spell_memory_write_train;
    }

    @Override
    protected void initView(View contentView) {
        splitSpellData();
        RecyclerView recyclerView = contentView.findViewById(R.id.alert_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SpellMemoryCharacterAdapter adapter = new SpellMemoryCharacterAdapter(spellCharacterBeans);
        adapter.setTrainModel(true, false);
        adapter.setAlert(true);
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.tv_i_know).setOnClickListener(this);

        RelativeLayout relativeLayout = contentView.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The top margin is the status bar height plus 210dp on a pad or 202dp otherwise,
        // converted to pixels. The cast holds only while the block's parent is a RelativeLayout.
        int tempHeight = KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ? 210f : 202f);
        layoutParams.topMargin = KlgToolUtils.getStatusHeight(getContext()) + tempHeight;
        relativeLayout.setLayoutParams(layoutParams);

        if (getArguments().getBoolean("isOnlyShowSpellAlert")) {
            contentView.findViewById(R.id.view_circle).setVisibility(View.INVISIBLE);
            contentView.findViewById(R.id.view_circle1).setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Separators are not cells: a "·" sets hasPoint and a "-" sets hasLine on the next ordinary
     * character only. So "ba·by" gives b, a, b (hasPoint), y, and a separator at the very end has
     * nothing to attach to and is dropped. The "spellArticulation" argument and its syllable must
     * be non-null, or this throws NullPointerException.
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
        stringBuilder.append("," + articulation.getKlgName());
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted tap return before super.onClick runs. time moves
        // only on accepted taps, so taps at 0, 300 and 600 ms let the first and third through.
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
