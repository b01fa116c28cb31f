package com.zenreren.klgcourseware.ui.fragment.operate;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.SpellCharacterAdapter;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.utils.UniCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 首次操作学习教程
 */
public class AlertReadingTrainOperateFragment extends AlertBaseFragment {


    /**
     * 所有快速拼读数据
     */
    protected List<SpellCharacterBean> fastCharacterBeans;
    /**
     * 所有慢速拼读数据集合
     */
    protected List<SpellCharacterBean> slowCharacterBeans;


    /**
     * 是否需要慢速训练
     */
    private boolean haiSlowTrain = true;

    private SpellCharacterAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_phonetic_train;
    }

    @Override
    protected void initView(View view) {
        String klgName = getArguments().getString("klgName");
        String syllable = getArguments().getString("syllable");
        String phonetic = getArguments().getString("phonetic");
        // Must run first, because it sets haiSlowTrain, which chooses the list below.
        splitSpellData(klgName, syllable);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.alert_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A multi-segment syllable such as "ap·ple" shows the six slow items, dot included. A
        // single-segment one such as "cat" shows the per-letter klgName list instead.
        if (haiSlowTrain) {
            mAdapter = new SpellCharacterAdapter(getContext(), slowCharacterBeans);
        } else {
            mAdapter = new SpellCharacterAdapter(getContext(), fastCharacterBeans);
        }
        mAdapter.setTrainModel(true, false);
        mAdapter.setAlert(true);
        mRecyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);


        TextView mTvPhonetic = view.findViewById(R.id.tv_phonetic);
        mTvPhonetic.setText(UniCodeUtils.convertToChinese(phonetic));
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Phones use 202 dp and tablets 246 dp, converted to pixels, plus the status bar height in
        // pixels.
        layoutParams.topMargin = KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ? 246 : 202) + KlgToolUtils.getStatusHeight(getContext());


        // A font asset that cannot be loaded is caught here, and the phonetic view keeps its
        // default typeface.
        try {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
            mTvPhonetic.setTypeface(typeFace);
        } catch (Exception r) {

        }
    }


    private void splitSpellData(String klgName, String syllable) {
        // klgName gives one item per character, and the syllable gives one item per character
        // including separators. Both strings must be non-null for the length and split calls.
        fastCharacterBeans = new ArrayList<>();
        slowCharacterBeans = new ArrayList<>();

        for (int i = 0; i < klgName.length(); i++) {

            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(klgName.charAt(i) + "");
            fastCharacterBeans.add(spellCharacterBean);
        }

        String[] chars = syllable.split("·");
        int index = -1;
        // Segment end positions: index starts at -1 and jumps past each separator, so "ap·ple"
        // yields ends 1 and 5.
        for (int i = 0; i < chars.length; i++) {
            int currentIndex = index + chars[i].length();
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(chars[i]);
            spellCharacterBean.setEndIndex(currentIndex);
            index = currentIndex + 1;
        }

        for (int i = 0; i < syllable.length(); i++) {
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(syllable.substring(i, i + 1));
            slowCharacterBeans.add(spellCharacterBean);
        }
        // More than one dot-separated segment selects the slow list. Without a dot, split returns
        // the whole string as a single segment, which gives false.
        haiSlowTrain = chars.length > 1;
    }


    @Override
    public void onClick(View v) {
        // Ignores taps within 500 ms of the previous accepted one.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(v);
        if (v.getId() == R.id.tv_i_know) {
            closeAlertOperate();
        }
    }
}
