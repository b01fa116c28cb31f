/*
 * Lists dictation word results in a vertical RecyclerView. Each row comes from the
 * WordListenWriteChild list held by ConstantBean and is shown through WordSpellResultAdapter. The
 * factory's indices are not consulted in initView. The page shows whatever list ConstantBean holds
 * when the view is created.
 */
package com.zenreren.answer.ui.child.lookReview;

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
import com.zenreren.answer.model.entity.wordSpell.WordListenWriteChild;
import com.zenreren.answer.view.adapter.wordSpell.WordSpellResultAdapter;

import java.util.List;

// 听写单词结果展示页面
public class ChildWordListenWriteLookReviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_child_word_spell_look_review, container, false);
    }

    /**
     * Builds the arguments with the same three keys and layout as the sibling review pages.
     */
    public static Fragment loadChildFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new ChildWordListenWriteLookReviewFragment();
        Bundle args = new Bundle();
        args.putInt("typeIndex", kindIndex);
        args.putInt("quesIndex", queseIndex);
        args.putInt("childIndex", smallQueseIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // LinearLayoutManager defaults to a vertical list, one result per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is read once per view creation. A view rebuilt after returning from the back
        // stack reads ConstantBean again.
        List<WordListenWriteChild> childList = ConstantBean.Companion.getWordListenSpellList();
        mRecyclerView.setAdapter(new WordSpellResultAdapter(childList));
    }

}
