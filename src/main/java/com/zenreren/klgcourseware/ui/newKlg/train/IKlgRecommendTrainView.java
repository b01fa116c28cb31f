package com.zenreren.klgcourseware.ui.newKlg.train;

import com.zenreren.klgcourseware.base.BaseKlgIView;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;

//训练推荐
public interface IKlgRecommendTrainView extends BaseKlgIView<KlgUIBean> {
}
