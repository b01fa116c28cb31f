/*
 * Callbacks a word-training screen implements: loaded save data through the base view, plus the
 * outcome of saving and of finishing training.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain;

import com.zenreren.klgcourseware.base.BaseKlgIView;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.bean.WordAssembleTrainSaveBean;

public interface IKlgWordAssembleTrainView extends BaseKlgIView<WordAssembleTrainSaveBean> {
    void saveTrainCallBack(boolean isSave);

    void finishTrainCallBack(boolean isSuccess);
}
