/*
 * Renders a category header with its title and an arrow that shows whether the category is
 * expanded. A tap expands or collapses the category's rows through the node adapter. The view type
 * 0 here pairs with the type the adapter returns for title nodes.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.ui.newKlg.feedback.bean.KlgQuesTitleBean;

/**
 * 反馈列表的标题条目provider
 */
public class KlgTitleProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.klg_provider_ques_title;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if (baseNode instanceof KlgQuesTitleBean) {
            KlgQuesTitleBean klgQuesTitleBean = (KlgQuesTitleBean) baseNode;
            TextView textTitle = baseViewHolder.findView(R.id.tv_title);
            textTitle.setText(klgQuesTitleBean.getQuesTitle());
            ImageView imgArrow = baseViewHolder.findView(R.id.img_arrow);

            // The arrow points down when the category is expanded and right when it is collapsed.
            imgArrow.setImageResource(klgQuesTitleBean.isExpanded() ? R.mipmap.klg_icon_arror_down : R.mipmap.klg_icon_arror_right);

        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BaseNode data, int position) {
        super.onClick(holder, view, data, position);
        if (data instanceof KlgQuesTitleBean) {
            boolean expanded = ((KlgQuesTitleBean) data).isExpanded();
            // The branch follows the current state, so each tap flips the category. The node
            // adapter inserts or removes the category's child rows at this position.
            if (expanded) {
                getAdapter().collapse(position);
            } else {
                getAdapter().expand(position);
            }
        }
    }
}
