/*
 * Edits the text answer of one passage-dictation sub-question. It finds the question's first item
 * in the shared exam bean, shows the stored student answer in an EditText and writes every edit
 * back to that item. Input starts disabled when the task control bean says answering is off, and
 * enableAnswer, called by the parent dictation fragment, switches it back on.
 */
package com.zenreren.answer.view.fragment.dictation.answer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.EditTextInputUtil;
import com.zenreren.answer.util.SoftInputUtils;

public class PassageDictationPencilAnswerFragment extends Fragment {

    private View converView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        converView = inflater.inflate(R.layout.ev_fragment_passage_dictation_answer_type_pencil, container, false);
        return converView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public static Fragment loadFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new PassageDictationPencilAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Answer item that this fragment edits; initView replaces any value given to setItem with the
     * child's first item.
     */
    private Item item;

    public void setItem(Item item) {
        this.item = item;
    }

    // 更新键盘是否弹出的状态
    public void updateKeyboardShowState(boolean isShow) {
    }

    private EditText editText;

    private void initView(View view) {
        // Arguments are read without a null check, so the fragment must be created through
        // loadFragment.
        int methodIndex = getArguments().getInt("kindIndex");
        int queseIndex = getArguments().getInt("queseIndex");
        int smallQueseIndex = getArguments().getInt("smallQueseIndex");
        Child child = ConstantBean.Companion.getConstantExamBean().getTypeList().get(methodIndex).getQuesList().get(queseIndex).getChildList().get(smallQueseIndex);
        // Only the first item is edited; the child must have at least one item, or get(0) throws.
        item = child.getItemList().get(0);
        editText = view.findViewById(R.id.edittext);
        // The stored answer is loaded before the watcher is attached, so loading it does not write
        // it back to the item.
        editText.setText(item.getStuAnswer());
        EditTextInputUtil.disableCopyAndPaste(editText);
        SoftInputUtils.setEditTextInputSpace(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes straight into the shared model on every change, trimmed: typing "cat "
                // leaves the space visible in the field but stores "cat".
                item.setStuAnswer(s.toString().trim());
            }
        });
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // Input stays enabled when there is no task control bean; only a value of 0 disables it.
        if (taskControlBean != null && taskControlBean.getEnableAnwer() == 0) {
            editText.setEnabled(false);
        }
    }

    public void enableAnswer() {
        Log.e("1122","短文听写文本作答");
        // editText is null until the view is created, so a call made earlier has no effect.
        if (editText != null)
            editText.setEnabled(true);
    }
}
