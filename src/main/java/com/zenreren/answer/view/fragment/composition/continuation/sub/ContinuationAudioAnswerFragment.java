/*
 * Shows the audio answer rows for one child question of the shared exam data in ConstantBean,
 * located by the type, question and child indices passed as fragment arguments. onViewCreated
 * walks typeList, quesList and childList down to the child's first item, stopping silently at any
 * missing or too-short list, then attaches a ContinuationAudioAnswerAdapter. The adapter callback
 * joins the non-empty per-ask student answers into the first item's answer on an IO thread and
 * records the clicked row, which keyboard-show events later use to refocus that row. Playback is
 * paused in onPause and released when the view is destroyed.
 */
package com.zenreren.answer.view.fragment.composition.continuation.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description: 续写音频回答
 */
public class ContinuationAudioAnswerFragment extends Fragment {

    /**
     * Stays null if onViewCreated returns early, which is why the lifecycle methods test it before
     * use.
     */
    private ContinuationAudioAnswerAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Last row index reported through onClickItemIndex; it is 0 until a row is clicked.
     */
    private int currentFocusIndex;

    /**
     * Builds the fragment with the three indices stored as arguments, so they are read back the
     * same way after the framework recreates the fragment.
     */
    public static Fragment loadFragment(int typeIndex, int quesIndex, int childIndex) {

        ContinuationAudioAnswerFragment fragment = new ContinuationAudioAnswerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_composition_continuation_audio_answer_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is bound and the list stays empty.
        if (getArguments() == null) return;

        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        // Each level is checked against its list size; any failed check leaves the screen with no
        // adapter.
        if (typeList == null || typeIndex >= typeList.size()) return;

        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null || quesList.size() <= quesIndex) return;

        List<Child> childList = quesList.get(quesIndex).getChildList();
        if (childList == null || childList.size() <= childIndex) return;

        Child child = childList.get(childIndex);
        List<Item> itemList = child.getItemList();
        if (itemList == null || itemList.size() == 0) return;

        // Only the first item is shown; its asks become the rows.
        Item item = itemList.get(0);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContinuationAudioAnswerAdapter(item, typeIndex, quesIndex, childIndex);

        // Captured once here, so each callback run reads the current stuAnswer of these same
        // ItemAsk objects.
        List<ItemAsk> itemAskList = item.getItemAskList();

        mAdapter.setCallBack(new ContinuationAudioAnswerAdapter.OnSubParagraphAnswerCallBack() {
            @Override
            public void updateAnswerCallBack() {
                super.updateAnswerCallBack();

                // The join runs on the IO scheduler and nothing consumes the returned 0.
                Single.fromCallable(() -> {

                    List<Item> itemList = child.getItemList();

                    if (itemList == null || itemAskList == null) {
                        return 0;
                    }

                    StringBuilder finalStringBuilder = new StringBuilder();

                    for (ItemAsk itemAsk : itemAskList) {
                        if (!TextUtils.isEmpty(itemAsk.getStuAnswer())) {
                            finalStringBuilder.append(itemAsk.getStuAnswer());
                            finalStringBuilder.append(" ");
                        }
                    }

                    // Writes to the child's current first item, the same object the adapter
                    // received while the list is unchanged.
                    child.getItemList().get(0).setStuAnswer(finalStringBuilder.toString().trim());

                    return 0;
                }).subscribeOn(Schedulers.io()).subscribe();
            }

            @Override
            public void onClickItemIndex(int clickIndex) {
                super.onClickItemIndex(clickIndex);

                // Remembered so updateKeyboardShowState can scroll back to this row.
                currentFocusIndex = clickIndex;
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Only a keyboard appearing triggers refocus; hiding it does nothing.
     */
    public void updateKeyboardShowState(boolean isKeyboardShow) {
        if (isKeyboardShow && recyclerView != null) {
            chooseClausesItemIndex(currentFocusIndex);
        }
    }

    public void chooseClausesItemIndex(int index) {
        if (recyclerView != null) {
            // recyclerView and mAdapter are set together, so a non-null recyclerView means the
            // adapter exists. The 200 ms wait is delivered on the main thread and bound to this
            // fragment's lifecycle through RxLife.
            Single.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribe(interval -> {
                        mAdapter.localUpdate(index);
                    });

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when setup returned early, so there is nothing to pause.
        if (mAdapter != null) {
            mAdapter.pauseMedia();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.releaseMedia();
        }
    }
}
