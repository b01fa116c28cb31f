/*
 * Declares the view contract for the training result screen, fixing the base view's type parameter
 * to Boolean.
 */
package com.zenreren.klgcourseware.ui.newKlg.result;

import com.zenreren.klgcourseware.base.BaseKlgIView;

public interface IKlgTrainResultView extends BaseKlgIView<Boolean> {
}
