package com.zenreren.klgcourseware.ui.fragment.operate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.PronunciatioPhraseAdapter;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertPronunceESPTrainOperateFragment extends AlertBaseFragment {

    /**
     * 是否需要慢速训练
     */
    private boolean haiSlowTrain = true;

    private List<SpellCharacterBean> spellCharacterBeanList;
    private PronunciatioPhraseAdapter mAdapter;
    private RecyclerView recyclerView;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_phonetic_train;
    }

    @Override
    protected void initView(View view) {
        // Both values come straight from getArguments(), so the fragment must be created with a
        // bundle holding these keys.
        String klgName = getArguments().getString("klgName");
        String klgType = getArguments().getString("klgType");

        recyclerView = (RecyclerView) view.findViewById(R.id.alert_recycler_view);
        spliteData(klgName);

        view.findViewById(R.id.tv_i_know).setOnClickListener(this);


        RelativeLayout relativeLayout = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        int topMargin = 30;
        // ESP教程需要修改规则
        if (TextUtils.equals(klgType, "ESP")) {
            topMargin = 0;
        }
        Context context = getContext();
        // Phones always use 192 dp and ignore topMargin. On a tablet, the ESP type gives 0 + 200 =
        // 200 dp and any other type 30 + 200 = 230 dp. The status bar height is added after the dp
        // value is converted to pixels.
        layoutParams.topMargin = KlgToolUtils.dip2px(context, KlgToolUtils.isPad(getContext()) ? topMargin + 200 : 192) + KlgToolUtils.getStatusHeight(getContext());

        ((ImageView) view.findViewById(R.id.img_alert_logo)).setImageResource(R.mipmap.klg_icon_alert_esp_pronounce);

    }

    /**
     * 拆分拼写训练数据
     *
     * @param klgName
     */

    private void spliteData(String klgName) {
        // The list is replaced on each call. An empty or null name returns before any adapter is
        // created, so the RecyclerView gets no adapter.
        spellCharacterBeanList = new ArrayList<>();
        if (TextUtils.isEmpty(klgName)) {
            return;
        }
        // Splits on a single space, so "look at" gives two items, while two spaces in a row
        // produce an empty word item.
        String[] split = klgName.split(" ");
        for (int i = 0; i < split.length; i++) {
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(split[i]);
            spellCharacterBeanList.add(spellCharacterBean);
        }

        mAdapter = new PronunciatioPhraseAdapter(getContext(), spellCharacterBeanList);
        mAdapter.setAlert(true);
        mAdapter.setTrainModel(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted tap are dropped; time is the timestamp field
        // inherited from the base class.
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
