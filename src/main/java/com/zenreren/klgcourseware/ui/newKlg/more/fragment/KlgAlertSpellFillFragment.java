/*
 * Shows a read-only spell fill card for one training item, using FillSpellCharacterAdapter for the
 * row of spelling pieces, plus the HTML meaning and the phonetic in a bundled bold font. The
 * item's KlgTrainSpellReadInfo comes from the hosting KlgMoreTrainActivity in onCreate, keyed by
 * the index in the arguments, and initView inflates the main data stub before filling it. When no
 * info was found, initView returns and the layout stays unfilled.
 */
package com.zenreren.klgcourseware.ui.newKlg.more.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSpellReadInfo;
import com.zenreren.klgcourseware.ui.adapter.FillSpellCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;

public class KlgAlertSpellFillFragment extends BaseKlgFragment {
    // 自然拼读的训练数据
    private KlgTrainSpellReadInfo spellReadInfo;

    /**
     * Puts just the item index into the arguments; onCreate resolves it against the host activity.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgAlertSpellFillFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave spellReadInfo null.
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        if (getActivity() instanceof KlgMoreTrainActivity) {
            KlgTrainModelData klgTrainModelData = ((KlgMoreTrainActivity) getActivity()).getKlgTrainModelData(position);
            if (klgTrainModelData != null) {
                spellReadInfo = klgTrainModelData.getSpellReadInfo();
            }
        }

    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_spell_train;
    }

    @Override
    protected void initView(View view) {
        // Null also when the host is not a KlgMoreTrainActivity or has no data at the index.
        if (spellReadInfo == null) {
            return;
        }
        final ViewStub viewStubMain = view.findViewById(R.id.viewstub_main_data);
        // After the first inflate the stub is no longer in the hierarchy, so a null lookup means
        // the content is already there and is not inflated again.
        if (viewStubMain != null) {
            viewStubMain.inflate();
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_spell);
        // Horizontal, so the spelling pieces sit in a single left-to-right row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        FillSpellCharacterAdapter fillSpellCharacterAdapter = new FillSpellCharacterAdapter(getContext(), spellReadInfo.getSpellTrainData());
        fillSpellCharacterAdapter.setTrainModel(true, false);
        recyclerView.setAdapter(fillSpellCharacterAdapter);
        view.findViewById(R.id.img_alert).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_recorder).setVisibility(View.GONE);
        TextView tv_meaning = view.findViewById(R.id.tv_meaning);
        tv_meaning.setText(Html.fromHtml(spellReadInfo.getMeaning()));
        // A long meaning scrolls within the TextView rather than being clipped.
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());
        TextView tv_us_phonetic = view.findViewById(R.id.tv_us_phonetic);
        String phoneStr = spellReadInfo.getPhonetic();
        tv_us_phonetic.setText(phoneStr);
        // 替换
        try {
            // A missing or unreadable font asset is caught here and the phonetic stays in the
            // default typeface.
            Typeface mtypeface = Typeface.createFromAsset(view.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_us_phonetic.setTypeface(mtypeface);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
