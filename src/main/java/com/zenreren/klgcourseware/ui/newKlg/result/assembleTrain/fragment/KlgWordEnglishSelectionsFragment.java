/*
 * Shows one word assemble question as a text prompt above a list of choices. getInstance stores
 * only a position, and initView uses it to fetch the question bean from the hosting
 * KlgWordAssembleTrainActivity; with no arguments, another host or a null bean, the view is left
 * unfilled. The bean's train type decides which name is shown. showAnimation shakes the root
 * layout, and each onResume may ask the host to show a guide overlay placed at the choice list.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordTrainBean;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.KlgWordAssembleTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.adapter.KlgAssembleSelectionAdapter;

public class KlgWordEnglishSelectionsFragment extends BaseKlgFragment {

    private KlgAssembleWordTrainBean wordTrainBean;
    private KlgAssembleSelectionAdapter mAdapter;
    private View rootView;


    /**
     * The position goes into the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgWordEnglishSelectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_assemble_selection_english_or_chinese;
    }


    @Override
    protected void initView(View convertView) {

        // Returning here leaves wordTrainBean null, which also makes showTrainGuideMap do nothing.
        if (getArguments()==null)return;
        int position = getArguments().getInt("position");

        if (getActivity() instanceof  KlgWordAssembleTrainActivity){
            wordTrainBean = ((KlgWordAssembleTrainActivity) getActivity()).getWordTrain(position);
        }
        if (wordTrainBean==null)return;


        rootView= convertView.findViewById(R.id.ll_root);
        //显示英文或中文内容   1→选英文    0→选中文
        int isShowChinese = wordTrainBean.getTrainType();
        TextView textView = convertView.findViewById(R.id.tv_train_content);
        if (isShowChinese == 0) {
            textView.setText(wordTrainBean.getKlgName());
            textView.setTextSize(18);
        } else {
            textView.setText(wordTrainBean.getKlgChineseName());
            textView.setTextSize(17);
        }


        //选项列表
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the whole bean and builds its rows from it.
        recyclerView.setAdapter(mAdapter= new KlgAssembleSelectionAdapter(wordTrainBean));

    }


    /**
     * Uses convertView from the base fragment, so the view must already be built when this is
     * called.
     */
    public  void showAnimation() {
        convertView.findViewById(R.id.ll_root).startAnimation(shakeAnimation(2));
    }

    /**
     * 动画
     */
    public static Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 30, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setRepeatCount(1);
        translateAnimation.setDuration(200);
        return translateAnimation;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the guide keeps coming back until the preference flag
        // becomes true.
        showTrainGuideMap();
    }


    /**
     * 是否显示引导蒙版
     */
    private void showTrainGuideMap() {
        if (wordTrainBean == null) return;
        // Once this flag is true in the zenreren_sp_klg_course preferences, no guide is shown.
        if (convertView.getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE).getBoolean(KlgDbConstant.SP_ALERT_WORD_ASSEMBLE_TRAIN, false)) {
            return;
        }
        int[] location = new int[2];
        View itemView = convertView.findViewById(R.id.recycler_view);
        // The list's on-screen y is passed so the host can place the overlay level with the
        // choices.
        itemView.getLocationOnScreen(location);
        String tipContent;
        // The tip is the first English entry for type 1 and otherwise the first Chinese entry; the
        // chosen list must hold at least one item or get(0) throws.
        if (wordTrainBean.getTrainType() == 1) {
            tipContent = wordTrainBean.getEnglishContentList().get(0);
        } else {
            tipContent = wordTrainBean.getChineseContentList().get(0);
        }
        if (getActivity() instanceof KlgWordAssembleTrainActivity) {
            ((KlgWordAssembleTrainActivity) getActivity()).showAssembleGuideMap(location[1] , tipContent);
        }
    }






}
