/*
 * Looks up one child question in the global exam data, using three indexes from its arguments. It
 * then shows a horizontal strip of the child's alternative items and hosts an answer fragment for
 * the selected item in a nested container. A tap on another item is debounced and then either
 * switches at once or first shows a confirmation dialog, depending on a stored preference flag.
 * Each item's answer fragment is tagged with its index as a string and is hidden rather than
 * removed, so going back to an item reuses its fragment. currentAnswerItemIndex names the tag now
 * showing and is what the next switch hides.
 */
package com.zenreren.answer.view.fragment.composition.alternative;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.ui.child.training.ChildSpokenAnswerFragment;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;

import java.util.List;

public class CompositionAlternativeAnswerFragment extends Fragment {
    private static final String TAG = "CompositionAnswerFragme";

    private int kindIndex;
    private int queseIndex;
    private Ques ques;

    private Child child;

    private int smallQueseIndex;
    /**
     * -1 means no answer fragment is shown yet; no fragment is tagged "-1", so the first load has
     * nothing to hide.
     */
    private int currentAnswerItemIndex = -1;
    /**
     * One timestamp is shared by item taps and both dialog buttons; any action within 200 ms of
     * the previous accepted one is ignored.
     */
    public long subClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_composition_alternative_answer_layout, container, false);
    }

    /**
     * initView reads these argument keys back; if the fragment has no arguments, its view stays
     * empty.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        CompositionAlternativeAnswerFragment fragment = new CompositionAlternativeAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Log.e(TAG, "initView" + (child == null));
        // Each missing or out-of-range level returns early, before the list or any answer fragment
        // is set up, and leaves child (and possibly ques) null.
        if (getArguments() == null) return;
        kindIndex = getArguments().getInt("kindIndex");
        queseIndex = getArguments().getInt("queseIndex");
        smallQueseIndex = getArguments().getInt("smallQueseIndex");
        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        //加入数组越界异常预防
        if (typeList == null || kindIndex >= typeList.size()) return;
        List<Ques> quesList = typeList.get(kindIndex).getQuesList();
        if (quesList == null || quesList.size() <= queseIndex) return;
        ques = quesList.get(queseIndex);
        List<Child> childList = ques.getChildList();
        if (childList == null || childList.size() <= smallQueseIndex) return;
        child = childList.get(smallQueseIndex);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        AlternativeAdapter mAdapter = new AlternativeAdapter(child);
        currentAnswerItemIndex = child.getSelectedItemIndex();
        mAdapter.setOnAlternativeChoiceCallBack(new AlternativeAdapter.OnAlternativeChoiceCallBack() {
            @Override
            public void onChoiceItem(int position) {
                super.onChoiceItem(position);
                //防抖
                if (System.currentTimeMillis() - subClickTime < 200) return;
                subClickTime = System.currentTimeMillis();
                // A tap on the item that is already selected does nothing.
                if (child.getSelectedItemIndex() == position) return;
                showSwitchAnswerTypeDialog(position, mAdapter);
            }
        });
        recyclerView.setAdapter(mAdapter);

        currentAnswerItemIndex = child.getSelectedItemIndex();
        // On a fresh child fragment manager nothing carries this tag yet, so the stored
        // selection's answer fragment is created and added.
        loadAnswerMethod(child.getSelectedItemIndex());
    }

    private void showSwitchAnswerTypeDialog(int position, AlternativeAdapter adapter) {
        // Also stops when the fragment is detached, because the preferences and the dialog need a
        // context and an activity.
        if (currentAnswerItemIndex == position || getContext() == null || getActivity() == null) {
            return;
        }
        SoftInputUtils.hideSoftInput(getActivity());
        SharedPreferences spname = getContext().getSharedPreferences("sp_exame_name", Context.MODE_PRIVATE);
        final boolean choiceTag = spname.getBoolean("sp_composition_alternative", false);
        // Once the flag is true, the switch happens without asking; only the cancel button below
        // sets it.
        if (choiceTag) {
            //移除子view，重新加载fragment
            child.setSelectedItemIndex(position);
            adapter.notifyDataSetChanged();
            loadAnswerMethod(position);
        } else {
            //初始化Dialog
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ev_dialog_switch_answer_type, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ev_dialogStyle);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();

            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams lp = window.getAttributes();

            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText(R.string.ev_composition_alternative);

            //自定义控件大小
            final float scale = getContext().getResources().getDisplayMetrics().widthPixels;
            int sc = (int) (3 * scale / 4);
            lp.width = Math.min(sc, sc);
            dialog.getWindow().setAttributes(lp);

            //取消按钮
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                // The button presses share the same 200 ms debounce as the item taps.
                if (System.currentTimeMillis() - subClickTime < 200) return;
                subClickTime = System.currentTimeMillis();
                dialog.dismiss();
                // Cancel still performs the switch, and it also stores the flag, so later switches
                // skip this dialog.
                SharedPreferences.Editor editor = spname.edit();
                editor.putBoolean("sp_composition_alternative", true);
                editor.apply();
                //清空子view，重新加载fragment
                child.setSelectedItemIndex(position);
                adapter.notifyDataSetChanged();
                loadAnswerMethod(position);
            });
            //确定按钮
            view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                if (System.currentTimeMillis() - subClickTime < 200) return;
                subClickTime = System.currentTimeMillis();
                // Confirm switches without storing the flag, so the dialog shows again on the next
                // switch.
                dialog.dismiss();
                //清空子view，重新加载fragment
                child.setSelectedItemIndex(position);
                adapter.notifyDataSetChanged();
                loadAnswerMethod(position);
            });
        }
    }

    /**
     * Hides the fragment tagged with the current index and shows, or creates, the fragment for
     * itemIndex in one transaction. For example, the first switch from 0 to 1 hides tag "0" and
     * adds a new fragment tagged "1"; switching back hides "1" and shows the existing "0". ques
     * must already be set, so this is reached only after initView has found the child.
     */
    private void loadAnswerMethod(int itemIndex) {
        Log.e("subcom", "loadAnswerMethod itemIndex:" + itemIndex);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        Fragment fragment = getChildFragmentManager().findFragmentByTag("" + itemIndex);
        Fragment oldFragment = getChildFragmentManager().findFragmentByTag("" + this.currentAnswerItemIndex);
        if (oldFragment != null) {         //隐藏之前的Fragment
            // A hidden fragment stays alive, so its media playback is stopped here, and for the
            // spoken-answer kind its audio answer process is closed as well.
            FragmentCommunicationUtils.closeAllMediaPlay(oldFragment);
            if (oldFragment instanceof ChildSpokenAnswerFragment) {
                FragmentCommunicationUtils.closeAudioAnswerProcess(oldFragment);
            }
            transaction.hide(oldFragment);
        }

        if (getActivity() != null)
            SoftInputUtils.hideSoftInput(getActivity());
        if (fragment == null) {  //直接加载不存在的Fragment;
            // A special answer method of 1 picks the spoken-answer fragment; any other value picks
            // the composition answer fragment. Both receive itemIndex and are tagged with it.
            if (ques.getSpecialAnswerMethod() == 1) {
                Fragment childSpokenAnswerFragment = ChildSpokenAnswerFragment.loadChildFragment(kindIndex, queseIndex, smallQueseIndex, itemIndex);
                transaction.add(R.id.framelayout_composition_alternative, childSpokenAnswerFragment, "" + itemIndex);
            } else {
                Fragment subCompositionAnswerFragment = SubCompositionAnswerFragment.loadChildFragment(kindIndex, queseIndex, smallQueseIndex, itemIndex);
                transaction.add(R.id.framelayout_composition_alternative, subCompositionAnswerFragment, "" + itemIndex);
            }
        } else {        //存在
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, though
        // the change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
        // Set only after the transaction is built, so the lookup above still finds the previous
        // fragment and the next call hides this one.
        this.currentAnswerItemIndex = itemIndex;
    }
}
