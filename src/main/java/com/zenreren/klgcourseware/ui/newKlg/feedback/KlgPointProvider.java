/*
 * Renders one feedback row as either a tappable option (type 0) or a text box (type 1). It writes
 * the user's choice or text straight back into the row's bean, which the dialog later reads when
 * it submits. Because rows are recycled, convert removes the watcher left by a previous binding
 * before attaching a new one.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.ui.newKlg.feedback.bean.KlgQuesPointBean;

/**
 * 反馈列表的问题条目provider
 */
public class KlgPointProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Must match the 1 that KlgFeedbackAdapter returns for non-title nodes.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.klg_provider_ques_point;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {

        if (!(baseNode instanceof KlgQuesPointBean)) {
            return;
        }

        KlgQuesPointBean klgQuesPointBean = (KlgQuesPointBean) baseNode;
        int pointType = klgQuesPointBean.getPointType();
        //选项类型
        View llOption = baseViewHolder.findView(R.id.ll_option);
        if (llOption != null) {
            llOption.setVisibility(pointType == 0 ? View.VISIBLE : View.GONE);
        }
        //输入类型
        EditText editText = baseViewHolder.findView(R.id.edittext);
        if (editText != null) {
            editText.setVisibility(pointType == 0 ? View.GONE : View.VISIBLE);
            // The watcher is kept in the view's tag under the edittext id. Without removing it, a
            // recycled box would keep writing into the bean it was last bound to.
            Object oldWatcher = editText.getTag(R.id.edittext);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // The box is cleared while no watcher is attached, so clearing it cannot wipe the text
            // saved in the new bean.
            editText.setText("");
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is stored, including empty text, which submit treats as
                    // unanswered.
                    klgQuesPointBean.setInputContent(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.edittext, watcher);
        }

        TextView tvContent = baseViewHolder.findView(R.id.tv_content);
        if (tvContent != null) {
            tvContent.setText(klgQuesPointBean.getPointContent());
        }
        ImageView imgSelect = baseViewHolder.findView(R.id.img_select);
        if (imgSelect != null) {
            imgSelect.setImageResource(klgQuesPointBean.isChoice() ? R.mipmap.klg_icon_point_selected : R.mipmap.klg_icon_point_unselect);
        }
        String inputContent = klgQuesPointBean.getInputContent();
        if (editText != null && !TextUtils.isEmpty(inputContent)) {
            // Restoring the saved text fires the new watcher, which writes the same value back
            // into the bean.
            editText.setText(inputContent);
            //使光标移动到内容后面
            try {
                editText.setSelection(editText.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BaseNode data, int position) {
        super.onClick(holder, view, data, position);
        if (!(data instanceof KlgQuesPointBean)) {
            return;
        }
        KlgQuesPointBean klgQuesPointBean = (KlgQuesPointBean) data;
        //非选项类型，不处理
        if (klgQuesPointBean.getPointType() != 0) {
            return;
        }
        // Flips the choice and updates the icon in place rather than rebinding the row; submit
        // reads the new isChoice value.
        klgQuesPointBean.setChoice(!klgQuesPointBean.isChoice());
        ImageView imgSelect = holder.findView(R.id.img_select);
        if (imgSelect != null) {
            imgSelect.setImageResource(klgQuesPointBean.isChoice() ? R.mipmap.klg_icon_point_selected : R.mipmap.klg_icon_point_unselect);
        }
    }
}
