/*
 * Acts as a collapsible title row in an adapter tree built on BaseExpandNode, holding a question
 * title and the point rows shown beneath it.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class KlgQuesTitleBean extends BaseExpandNode implements MultiItemEntity {

    private String quesTitle;
    private List<KlgQuesPointBean> pointBeanList;

    public String getQuesTitle() {
        return quesTitle;
    }

    public void setQuesTitle(String quesTitle) {
        this.quesTitle = quesTitle;
    }

    public List<KlgQuesPointBean> getPointBeanList() {
        return pointBeanList;
    }

    public void setPointBeanList(List<KlgQuesPointBean> pointBeanList) {
        this.pointBeanList = pointBeanList;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Builds a fresh list on each call from pointBeanList, so the tree sees the points as
        // child nodes; pointBeanList must be set before this runs, because addAll needs a non-null
        // list.
        List<BaseNode> list = new ArrayList<>();
        list.addAll(pointBeanList);
        return list;
    }

    @Override
    public int getItemType() {
        // Every title row reports type 0, so an adapter keyed on item type renders all of them
        // with the same layout.
        return 0;
    }
}
