/*
 * Shows an editable text answer for one composition question, with a live word count under it.
 * When the view is created, it looks up the answer item in the shared exam data using the three
 * indices packed by loadFragment, always taking the child's first item, and fills the editor with
 * the stored answer. Each edit writes the trimmed text back into that item, counts the words off
 * the main thread and renders the count on the main thread. updateKeyboardShowState only moves
 * focus into the editor, after a short delay.
 */
package com.zenreren.answer.view.fragment.composition.answer;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.SoftInputUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class CompositionPencilAnswerFragment extends Fragment {

    /**
     * Answer model from the shared exam data; edits are written straight into it, so the stored
     * answer changes as the user types.
     */
    private Item item;
    private EditText editText;
    /**
     * Root view kept so updateAnswerCount can find the count label; it is set in onCreateView, so
     * counting can only run once the view exists.
     */
    private View converView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        converView = inflater.inflate(R.layout.ev_fragment_composition_answer_type_pencil, container, false);
        return converView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Keys here must match the ones initView reads, because Bundle.getInt silently returns 0 for a
     * missing key.
     */
    public static Fragment loadFragment(int typeIndex, int queseIndex, int childIndex) {
        CompositionPencilAnswerFragment fragment = new CompositionPencilAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", typeIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", childIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initView reassigns item from the shared exam data, so a value set here before the view is
     * created is replaced.
     */
    public void setItem(Item item) {
        this.item = item;
    }

    private void initView(View view) {
        int kindIndex = getArguments().getInt("kindIndex");
        int queseIndex = getArguments().getInt("queseIndex");
        int smallQueseIndex = getArguments().getInt("smallQueseIndex");
        // Every index must be in range for its list or get throws; only the first item of the
        // child is used.
        item = ConstantBean.Companion.getConstantExamBean().getTypeList().get(kindIndex)
                .getQuesList().get(queseIndex)
                .getChildList().get(smallQueseIndex)
                .getItemList().get(0);

        editText = view.findViewById(R.id.edittext);

        editText.setText(item.getStuAnswer());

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
                // Trimmed before storing, so leading and trailing spaces or newlines never reach
                // the model or the word count.
                item.setStuAnswer(s.toString().trim());
                updateAnswerCount();
            }
        });

        // Initial count for the answer loaded above, before any edit.
        updateAnswerCount();
    }

    /**
     * 更新字数
     */
    private void updateAnswerCount() {
        TextView tvAnswerCount = converView.findViewById(R.id.tv_answer_count);

        // Counting runs on the computation scheduler and the label is set on the main thread;
        // RxLife.as(this) ties the subscription to this fragment's lifecycle.
        Single.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        // Newlines become spaces, the text is split on single spaces and empty
                        // pieces from repeated spaces are discounted, e.g. "hi  you\nall" splits
                        // to ["hi","","you","all"], 4 minus 1 empty gives 3; a null or empty
                        // answer stays 0.
                        int count = 0;
                        if (!TextUtils.isEmpty(item.getStuAnswer())) {
                            String content=item.getStuAnswer().replace("\n"," ");
                            String[] arr = content.split(" ");
                            int wordCount = arr.length;
                            for (int i = 0; i < arr.length; i++) {
                                if (arr[i].isEmpty()) {
                                    wordCount = wordCount - 1;
                                }
                            }
                            count = wordCount;
                        }
                        return  Math.max(count,0);
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(count -> {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();

                    //添加固定内容
                    ssb.append("Word Count:");
                    // Only the number gets the grey span; the fixed label before it keeps the
                    // TextView's own color.
                    SpannableString spannableString = new SpannableString(count + "");
                    //显示颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF666666);
                    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                    tvAnswerCount.setText(ssb);
                });
    }

    public void updateKeyboardShowState(boolean isShow) {
        if (!isShow) return;
        // Acts only when the keyboard is reported shown, waiting 100 ms before focusing on the
        // main thread; the null check covers calls before the view is built.
        Single.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    if (editText != null) editText.requestFocus();
                });
    }
}
