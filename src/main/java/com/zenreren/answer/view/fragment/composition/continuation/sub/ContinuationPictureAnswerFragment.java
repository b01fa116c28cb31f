/*
 * Shows the picture answer rows for one child question of the shared exam data in ConstantBean,
 * found through the type, question and child indices in the fragment arguments. onViewCreated
 * checks each level's list in turn and stops silently on any missing or too-short list; otherwise
 * it hands the child's first item to a ContinuationImageAnswerAdapter, which writes image and text
 * changes back into that same item.
 */
package com.zenreren.answer.view.fragment.composition.continuation.sub;

import android.os.Bundle;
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
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;

import java.util.List;

public class ContinuationPictureAnswerFragment extends Fragment {

    /**
     * The child's first item; stays null if setup returns early.
     */
    private Item item;

    /**
     * Same argument keys as the audio fragment, so both read their indices identically.
     */
    public static Fragment loadFragment(int typeIndex, int quesIndex, int childIndex) {
        ContinuationPictureAnswerFragment fragment = new ContinuationPictureAnswerFragment();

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
        // Inflates the same layout as the audio answer screen; only its recycler_view is used
        // here.
        return inflater.inflate(R.layout.ev_fragment_composition_continuation_audio_answer_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) return;

        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        // Only sizes are compared; any failed check leaves the list without an adapter.
        if (typeList == null || typeIndex >= typeList.size()) return;

        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null || quesList.size() <= quesIndex) return;

        List<Child> childList = quesList.get(quesIndex).getChildList();
        if (childList == null || childList.size() <= childIndex) return;

        Child child = childList.get(childIndex);
        List<Item> itemList = child.getItemList();
        if (itemList == null || itemList.size() == 0) return;

        item = itemList.get(0);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is not kept in a field; its holders change the shared item directly.
        recyclerView.setAdapter(new ContinuationImageAnswerAdapter(item, typeIndex, quesIndex, childIndex));
    }
}
