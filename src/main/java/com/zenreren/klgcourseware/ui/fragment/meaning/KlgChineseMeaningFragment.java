/*
 * Shows a word's Chinese explanation from the KlgCommonBean that the parent fragment supplies once
 * in onCreate. When the bean asks for it and a short explanation exists, the short text is shown
 * first, with a button that swaps in the full one. Tapping the explain switch asks the parent to
 * change meaning page, passing 1.
 */
package com.zenreren.klgcourseware.ui.fragment.meaning;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.manager.KlgCardDialogFragment;
import com.zenreren.klgcourseware.ui.fragment.klgSubjectFragment.KnowledgeEnglishFragment;

public class KlgChineseMeaningFragment extends BaseKlgFragment {
    private KlgCommonBean klgCommonBean;

    public static Fragment getInstance() {
        return new KlgChineseMeaningFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only these two parent types supply the bean; under any other parent it stays null and
        // initView leaves the layout untouched.
        if (getParentFragment() instanceof KnowledgeEnglishFragment){
            klgCommonBean = ((KnowledgeEnglishFragment) getParentFragment()).getKlgCommonBean();
        }else if (getParentFragment() instanceof KlgCardDialogFragment){
            klgCommonBean = ((KlgCardDialogFragment)getParentFragment()).getKlgCommonBean();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_meaning_chinese;
    }

    @Override
    protected void initView(View view) {
        if (klgCommonBean == null){
            return;
        }
        // Inside the card dialog the switch to the other meaning page is hidden.
        if (getParentFragment() instanceof KlgCardDialogFragment) {
            view.findViewById(R.id.tv_meaning_explain).setVisibility(View.GONE);
        }
        TextView tv_chinese = (TextView) convertView.findViewById(R.id.tv_meaning_chinese);
        // Both conditions are needed: showMoreMeaning with an empty short explanation falls back
        // to the full text and hides the more button.
        if (klgCommonBean.isShowMoreMeaning() && !TextUtils.isEmpty(klgCommonBean.getShortExplan())) {
            tv_chinese.setText(Html.fromHtml(klgCommonBean.getShortExplan()));

            convertView.findViewById(R.id.tv_more_chinese).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_more_chinese).setOnClickListener(this);
        } else {
            tv_chinese.setText(Html.fromHtml(klgCommonBean.getExplain()));
            convertView.findViewById(R.id.tv_more_chinese).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_meaning_explain).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_more_chinese) {
            // The more button hides itself after one tap, because the full text is now on screen.
            v.setVisibility(View.GONE);
            TextView tv_chinese = (TextView) convertView.findViewById(R.id.tv_meaning_chinese);
            if (null != tv_chinese) tv_chinese.setText(Html.fromHtml(klgCommonBean.getExplain()));
        } else{
            // Any other click comes from tv_meaning_explain, the only other view this fragment
            // registers; the English page passes 0 here instead.
            if (getParentFragment() instanceof KnowledgeEnglishFragment) {
                ((KnowledgeEnglishFragment) getParentFragment()).showMeaningFragment(1);
            }else if (getParentFragment() instanceof KlgCardDialogFragment){
                ((KlgCardDialogFragment) getParentFragment()).showMeaningFragment(1);
            }
        }
    }
}
