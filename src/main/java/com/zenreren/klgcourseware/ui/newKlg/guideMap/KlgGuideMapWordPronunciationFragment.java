/*
 * Shows a guide overlay for the word-pronunciation training step. onCreate takes the train model
 * data from the parent KlgGuideMapFragment, and initView reads its pronunciation info. initView
 * lists the fast pronunciation entries horizontally through PronunciatioPhraseAdapter, shows the
 * phonetic text in a bundled bold font and sets the alert logo image. It also works out a top
 * margin from the device type, the knowledge type and whether slow pronunciations exist. A
 * debounced tap on "i know" closes the guide map and resumes training.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.ui.adapter.PronunciatioPhraseAdapter;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgGuideMapWordPronunciationFragment extends BaseKlgFragment {

    /**
     * Filled from the parent in onCreate; initView does nothing when it is null.
     */
    private KlgTrainModelData trainModelData;

    /**
     * Position is stored in the arguments for recreation; initView here never reads it.
     */
    public static Fragment getInstance(int position) {
        KlgGuideMapWordPronunciationFragment fragment = new KlgGuideMapWordPronunciationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof KlgGuideMapFragment) {
            trainModelData = ((KlgGuideMapFragment) getParentFragment()).getTrainModelData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_phonetic_train;
    }

    @Override
    protected void initView(View view) {
        // Only the data is checked here, not the arguments, since this screen does not depend on
        // position.
        if (trainModelData == null) {
            return;
        }
        KlgTrainPronunciationInfo pronunciationInfo = trainModelData.getPronunciationInfo();


        RecyclerView recyclerViewAlert = view.findViewById(R.id.alert_recycler_view);
        // Only the fast pronunciation list is shown; the slow list is used below, only to adjust
        // the margin.
        PronunciatioPhraseAdapter adapter = new PronunciatioPhraseAdapter(getContext(), pronunciationInfo.getFastPronunciationList());
        adapter.setAlert(true);
        adapter.setTrainModel(true);
        RecyclerView.LayoutManager gridLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAlert.setLayoutManager(gridLayoutManager);
        recyclerViewAlert.setAdapter(adapter);
        String phonetic = pronunciationInfo.getPhonetic();
        TextView tvphonetic = view.findViewById(R.id.tv_phonetic);
        tvphonetic.setText(phonetic);
        // Loading the font from assets can throw if the file is missing; the exception is printed
        // and the text keeps its default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tvphonetic.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
        RelativeLayout rlContent = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // 200 is used on pads unchanged; phones replace it below.
        int topMargin = 200;
        if (!KlgToolUtils.isPad(view.getContext())) {
            // TextUtils.equals treats a null klg type as not equal, so null falls into the 214
            // branch.
            topMargin = TextUtils.equals(pronunciationInfo.getKlgType(), "ESP") ? 192 : 214;
            // A non-empty slow list moves the block up by 27; e.g. a phone, non-ESP type and two
            // slow entries gives 214 - 27 = 187, while ESP with none gives 192.
            if (pronunciationInfo.getSlowPronunciationList().size() > 0) {
                topMargin -= 27;
            }
        }
        // The chosen value goes through dip2px and then has the status bar height added, like the
        // fixed offsets on the spell screens.
        layoutParams.topMargin = KlgToolUtils.dip2px(view.getContext(), topMargin) + KlgToolUtils.getStatusHeight(getContext());
        ImageView imgAlertLogo = view.findViewById(R.id.img_alert_logo);
        imgAlertLogo.setImageResource(R.mipmap.klg_icon_alert_esp_pronounce);
    }

    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the last accepted tap are ignored; the inherited time field is
        // updated before the base onClick runs.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(view);
        if (view.getId() == R.id.tv_i_know) {
            KlgTrainHelper.closeTrainGideMapAndContinueTrain((AppCompatActivity) getActivity());
        }
    }
}
