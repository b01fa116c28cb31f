/*
 * View contract whose success callback hands over one WordArticulation together with its list of
 * ExpressPracticeModel items in a single call.
 */
package com.zenreren.klgcourseware.view;

import com.zenreren.klgcourseware.base.BaseKlgIView;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.WordArticulation;

import java.util.List;

/**
 * 基础训练页:单词发音数据和用法练习一起加载
 */
public interface IBasicTrainView extends BaseKlgIView<WordArticulation> {
    void loadingSuccess(WordArticulation wordArticulation, List<ExpressPracticeModel> expressPracticeModelList);
}
