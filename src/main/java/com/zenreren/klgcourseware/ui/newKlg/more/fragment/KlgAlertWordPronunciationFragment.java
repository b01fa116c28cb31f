/*
 * Shows a read-only view of a word's pronunciation training data inside the more-training screen.
 * Each instance is created with a page position. onCreate uses that position to fetch the page's
 * data from the hosting KlgMoreTrainActivity. initView then fills two horizontal character lists,
 * slow and fast, and the phonetic text. The data's slow-read flag decides whether the slow row is
 * shown and which arrows and shadows are visible, while the recorder area is hidden in both cases.
 */
package com.zenreren.klgcourseware.ui.newKlg.more.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.ToolsUtils;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.ui.adapter.FastCharacterAdapter;
import com.zenreren.klgcourseware.ui.adapter.SlowCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;
import com.zenreren.klgcourseware.utils.UniCodeUtils;

import java.util.List;

public class KlgAlertWordPronunciationFragment extends BaseKlgFragment {

    private KlgTrainPronunciationInfo pronunciationInfo;

    /**
     * Only the position goes into the arguments, so the data itself is fetched again from the
     * activity each time onCreate runs, including when the fragment is recreated from its
     * arguments.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgAlertWordPronunciationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, a non-matching host activity or data for the position,
        // pronunciationInfo stays null and initView leaves the inflated layout unfilled.
        if (getArguments() == null) return;
        int position = getArguments().getInt("position");
        Activity activity = getActivity();
        if (activity instanceof KlgMoreTrainActivity) {
            KlgTrainModelData trainModelData = ((KlgMoreTrainActivity) activity).getKlgTrainModelData(position);
            if (trainModelData != null) {
                this.pronunciationInfo = trainModelData.getPronunciationInfo();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_reading_train;
    }

    @Override
    protected void initView(View view) {
        if (pronunciationInfo == null) return;
        List<SpellCharacterBean> slowPronunciationList = pronunciationInfo.getSlowPronunciationList();
        List<SpellCharacterBean> fastPronunciationList = pronunciationInfo.getFastPronunciationList();
        RecyclerView recyclerViewSlow = view.findViewById(R.id.recycler_view_slow);
        RecyclerView recyclerViewFast = view.findViewById(R.id.recycler_view_fast);

        recyclerViewSlow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFast.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The slow adapter takes an extra integer, passed here as 0, which the fast adapter's
        // constructor does not have.
        SlowCharacterAdapter slowCharacterAdapter = new SlowCharacterAdapter(getContext(), slowPronunciationList,
                0);
        FastCharacterAdapter fastCharacterAdapter = new FastCharacterAdapter(getContext(), fastPronunciationList);
        recyclerViewSlow.setAdapter(slowCharacterAdapter);
        recyclerViewFast.setAdapter(fastCharacterAdapter);

        ImageView imgArrorSlow = view.findViewById(R.id.img_arror_slow);
        ImageView imgAlertSlow = view.findViewById(R.id.img_alert_slow);
        imgAlertSlow.setVisibility(View.VISIBLE);
        // With slow reading on, both rows stay visible, both adapters are switched into training
        // mode and only the fast row's shadow is removed.
        if (pronunciationInfo.isHasSlowRead()) {
            imgArrorSlow.setImageResource(R.mipmap.klg_more_speech_step2);
            slowCharacterAdapter.changeRepeat(-1);
            slowCharacterAdapter.setTrainMode(1);
            fastCharacterAdapter.changeRepeat(-1);
            fastCharacterAdapter.setTrainModel(true);
            view.findViewById(R.id.view_shadow_fast).setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgArrorSlow.getLayoutParams();
            // The arrow's top margin is converted from 30 dp, while the spacer height below is
            // assigned directly in pixels, 50 on a pad and 40 otherwise.
            params.topMargin = ToolsUtils.dip2px(imgArrorSlow.getContext(), 30);
            View viewHeight = view.findViewById(R.id.view_height);
            viewHeight.getLayoutParams().height = ToolsUtils.isPad(viewHeight.getContext()) ? 50 : 40;
        } else {
            imgAlertSlow.setImageResource(R.mipmap.klg_more_speech_word);
            //没有开启慢读的时候
            view.findViewById(R.id.rl_slow).setVisibility(View.GONE);
            imgArrorSlow.setVisibility(View.GONE);
            // The fast adapter gets the same two calls in both branches; the slow adapter keeps
            // its constructor settings here because its whole row is hidden.
            fastCharacterAdapter.changeRepeat(-1);
            fastCharacterAdapter.setTrainModel(true);
            view.findViewById(R.id.img_slow_arror_top).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_slow_arror_down).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view_shadow_slow).setVisibility(View.INVISIBLE);

            view.findViewById(R.id.img_fast_arror_top).setVisibility(View.VISIBLE);
            view.findViewById(R.id.img_fast_arror_down).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_shadow_fast).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.rl_recorder).setVisibility(View.GONE);
        TextView tvSyllableSlow = view.findViewById(R.id.tv_syllable_slow);
        TextView tvSyllableFast = view.findViewById(R.id.tv_syllable_fast);
        // Both rows show the same phonetic string after conversion by UniCodeUtils.
        tvSyllableSlow.setText(UniCodeUtils.convertToChinese(pronunciationInfo.getPhonetic()));
        tvSyllableFast.setText(UniCodeUtils.convertToChinese(pronunciationInfo.getPhonetic()));
        // If the font asset cannot be loaded, the exception is logged and both text views keep
        // their current typeface, so the page still shows.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tvSyllableSlow.setTypeface(typeface);
            tvSyllableFast.setTypeface(typeface);
        } catch (Exception e) {
            Log.e("faYin", "error:" + e);
        }
    }
}
