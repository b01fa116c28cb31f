package com.zenreren.klgcourseware.view;

import com.zenreren.klgcourseware.base.BaseKlgIView;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;

/**
 * 英语知识点卡片页
 */
public interface IKnowledgeEnglishView extends BaseKlgIView<KlgCommonBean> {
}
