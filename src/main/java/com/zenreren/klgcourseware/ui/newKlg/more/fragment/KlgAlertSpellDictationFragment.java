/*
 * Shows a read-only spell dictation card for one training item: a horizontal row of spelling
 * pieces from SpellMemoryCharacterAdapter, the meaning rendered from HTML, and the phonetic in a
 * bundled bold font. onCreate takes the item's KlgTrainSpellReadInfo from the hosting
 * KlgMoreTrainActivity by the index in the arguments. initView inflates the main data stub and
 * fills it, and shows nothing when that info is null.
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
import com.zenreren.klgcourseware.ui.adapter.SpellMemoryCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;

public class KlgAlertSpellDictationFragment extends BaseKlgFragment {
    // 自然拼读的训练数据
    private KlgTrainSpellReadInfo spellReadInfo;

    /**
     * Only the item index travels in the Bundle; the data is looked up from the host in onCreate.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgAlertSpellDictationFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // Null when there were no arguments, another host activity, or no data at the index.
        if (spellReadInfo == null) {
            return;
        }
        final ViewStub viewStubMain = view.findViewById(R.id.viewstub_main_data);
        // An inflated ViewStub is removed from the hierarchy, so this lookup returns null after
        // the first inflate and the check avoids inflating twice.
        if (viewStubMain != null) {
            viewStubMain.inflate();
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_spell);
        // Horizontal, so the spelling pieces line up in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        SpellMemoryCharacterAdapter spellMemoryCharacterAdapter = new SpellMemoryCharacterAdapter(spellReadInfo.getSpellTrainData());
        spellMemoryCharacterAdapter.setTrainModel(true, false);
        recyclerView.setAdapter(spellMemoryCharacterAdapter);
        view.findViewById(R.id.img_alert).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_recorder).setVisibility(View.GONE);
        TextView tv_meaning = view.findViewById(R.id.tv_meaning);
        tv_meaning.setText(Html.fromHtml(spellReadInfo.getMeaning()));
        // Lets a long meaning scroll inside the TextView instead of being cut off.
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());
        TextView tv_us_phonetic = view.findViewById(R.id.tv_us_phonetic);
        String phoneStr = spellReadInfo.getPhonetic();
        tv_us_phonetic.setText(phoneStr);
        // 替换
        try {
            // If the font asset cannot be loaded the exception is caught and the phonetic keeps
            // the default typeface.
            Typeface mtypeface = Typeface.createFromAsset(view.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_us_phonetic.setTypeface(mtypeface);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
