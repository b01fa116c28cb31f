/*
 * Feeds the feedback list by drawing each node with either the title provider or the point
 * provider. The provider is picked by the type number getItemType returns, which must match the
 * providers' getItemViewType values of 0 and 1.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.zenreren.klgcourseware.ui.newKlg.feedback.bean.KlgQuesTitleBean;

import java.util.List;

/**
 * 反馈问题列表的Adapter
 */
public class KlgFeedbackAdapter extends BaseNodeAdapter {

    public KlgFeedbackAdapter() {
        // Title rows span the full width, while point rows use a normal provider.
        addFullSpanNodeProvider(new KlgTitleProvider());
        addNodeProvider(new KlgPointProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> list, int position) {
        BaseNode node = list.get(position);
        // Every node that is not a title, including point beans, maps to type 1.
        if (node instanceof KlgQuesTitleBean) {
            return 0;
        } else {
            return 1;
        }
    }

}
