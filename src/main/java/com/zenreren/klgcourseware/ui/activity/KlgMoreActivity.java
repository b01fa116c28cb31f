/*
 * Lists the training modules of one knowledge point with their pass states and lets the user run
 * one module alone. launch passes everything through the Intent; setViewAndUpdata reads it back,
 * fills the list and selects the first module; tv_enter starts KlgBasicTrainActivity for the
 * selected module; onActivityResult merges the returned pass state into the same list; and each
 * exit goes through finishWithResult, which hands the list back.
 */
package com.zenreren.klgcourseware.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.MoreSlideMenuModel;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.listener.OnItemClickListener;
import com.zenreren.klgcourseware.ui.adapter.MoreMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多训练:列出各训练模块及是否通过,选中一个模块后单独训练。
 * Result codes to the caller: 102 continue the current training (back), 103 restart with the pass
 * states in "originalTrainRecordList" (a single-module run asked to go back to the recommended
 * training).
 */
public class KlgMoreActivity extends BaseKlgActivity implements OnItemClickListener {
    /**
     * Shared by launch and setViewAndUpdata, which must use the same key.
     */
    private static final String KEY_TRAIN_RECORD_LIST = "trainRecordList";

    private KlgCommonBean commonBean;
    private WordArticulation wordArticulation;
    private ArrayList<ExpressPracticeModel> expressPracticeModelList;
    /**
     * The same list object the adapter shows, so selection and pass changes reach the screen after
     * notifyDataSetChanged.
     */
    private ArrayList<MoreSlideMenuModel> trainRecordList;
    private MoreMenuAdapter mAdapter;
    /**
     * Index into trainRecordList; stays 0 when the list is empty, which onClick checks before use.
     */
    private int selectedIndex;

    /**
     * A null express list travels as null, but a null record list becomes an empty one, so
     * setViewAndUpdata gets a non-null list from this path. Lists are copied because the extras
     * need ArrayList.
     */
    public static void launch(Activity activity, int requestCode, KlgCommonBean commonBean, WordArticulation wordArticulation,
                              List<ExpressPracticeModel> expressPracticeModelList, List<MoreSlideMenuModel> trainRecordList, boolean isFromResult) {
        Intent intent = new Intent(activity, KlgMoreActivity.class);
        intent.putExtra(KlgBasicTrainActivity.KEY_KLGCOMMONBEN, commonBean);
        intent.putExtra("spellArticulation", wordArticulation);
        intent.putParcelableArrayListExtra("usageTrain", expressPracticeModelList == null ? null : new ArrayList<>(expressPracticeModelList));
        intent.putParcelableArrayListExtra(KEY_TRAIN_RECORD_LIST, trainRecordList == null ? new ArrayList<>() : new ArrayList<>(trainRecordList));
        intent.putExtra("isFromResult", isFromResult);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_more;
    }

    @Override
    protected String getTitleName() {
        return commonBean == null ? "" : commonBean.getKlgName();
    }

    @Override
    protected void setViewAndUpdata() {
        // Reads back what launch stored, under the same keys.
        commonBean = getIntent().getParcelableExtra(KlgBasicTrainActivity.KEY_KLGCOMMONBEN);
        wordArticulation = (WordArticulation) getIntent().getSerializableExtra("spellArticulation");
        expressPracticeModelList = getIntent().getParcelableArrayListExtra("usageTrain");
        trainRecordList = getIntent().getParcelableArrayListExtra(KEY_TRAIN_RECORD_LIST);
        tv_title.setText(getTitleName());
        // This activity handles the enter button in onClick.
        findViewById(R.id.tv_enter).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MoreMenuAdapter(trainRecordList, this);
        recyclerView.setAdapter(mAdapter);
        // Opens with the first module selected; an empty list leaves nothing selected.
        if (!trainRecordList.isEmpty()) onItemClick(0);
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions outside the list.
        if (position < 0 || position >= trainRecordList.size()) return;
        selectedIndex = position;
        // Leaves exactly one item with selected 1: clicking position 2 of three items gives 0, 0,
        // 1.
        for (int i = 0; i < trainRecordList.size(); i++) {
            trainRecordList.get(i).setSelected(i == position ? 1 : 0);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick keeps the base activity's own buttons working; the bounds check stops a
        // click on an empty list.
        if (v.getId() == R.id.tv_enter && selectedIndex < trainRecordList.size()) {
            MoreSlideMenuModel train = trainRecordList.get(selectedIndex);
            // The selected module's record and tag go along so the training runs that one module.
            KlgBasicTrainActivity.launch(this, commonBean, wordArticulation, expressPracticeModelList, train, train.getModuleTag());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single-module run returns its record; its pass state replaces the one of the same module.
        MoreSlideMenuModel record = data == null ? null : data.getParcelableExtra("trainRecord");
        // With no matching tag nothing changes, but the list is still redrawn.
        if (record != null) {
            for (MoreSlideMenuModel train : trainRecordList) {
                // Only the first module with the same tag is updated.
                if (TextUtils.equals(train.getModuleTag(), record.getModuleTag())) {
                    train.setIsPass(record.getIsPass());
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // Runs after the merge, so the 103 result already carries the returned pass state.
        if (resultCode == 201) {
            finishWithResult(103);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; finishWithResult ends the activity, so the caller still gets the
        // list.
        finishWithResult(102);
    }

    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        // Passes the live list, with every pass state merged while this screen was open.
        intent.putParcelableArrayListExtra("originalTrainRecordList", trainRecordList);
        setResult(resultCode, intent);
        finish();
    }
}
