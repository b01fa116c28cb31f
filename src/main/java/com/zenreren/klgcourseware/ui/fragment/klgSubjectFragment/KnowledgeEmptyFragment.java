/*
 * Placeholder page among the subject knowledge pages: it inflates the shared empty-state layout
 * and fills its text view with the klg_building string instead of knowledge content.
 */
package com.zenreren.klgcourseware.ui.fragment.klgSubjectFragment;

import android.view.View;
import android.widget.TextView;

import com.zenreren.klgcourseware.R;

/**
 * 更多内容正在建设中 的 空界面
 */
public class KnowledgeEmptyFragment extends SubjectKnowledgeFragment {
    @Override
    protected int getContentViewId() {
        return R.layout.klg_include_viewstub_empty;
    }

    @Override
    protected void initView(View layoutView) {
        TextView tv_empty_page = layoutView.findViewById(R.id.tv_empty_page);
        tv_empty_page.setText(R.string.klg_building);
    }
}
