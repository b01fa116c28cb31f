/*
 * Callbacks a presenter uses to report loading start, loaded data with its refresh or load-more
 * mode, and failure.
 */
package com.zenreren.klgcourseware.base;

import com.zenreren.klgcourseware.entity.bean.ErrorStates;

public interface BaseKlgIView<T> {
    void showLoadingPg();

    void loadingSuccess(T data, BaseKlgPresenter.LoadStatus loadStatus);

    void loadingFailure(ErrorStates errorStates);
}
