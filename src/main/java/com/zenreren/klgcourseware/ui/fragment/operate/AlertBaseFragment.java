/*
 * Base for the alert screens. closeAlertOperate forwards to clostAlertOperate only when the host
 * is a KlgBasicTrainActivity; any other host, or none, makes the call do nothing.
 */
package com.zenreren.klgcourseware.ui.fragment.operate;

import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.ui.activity.KlgBasicTrainActivity;

public abstract class AlertBaseFragment extends BaseKlgFragment {
    protected void closeAlertOperate() {
        if (getActivity() instanceof KlgBasicTrainActivity) {
            ((KlgBasicTrainActivity) getActivity()).clostAlertOperate();
        }
    }
}
