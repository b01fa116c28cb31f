/*
 * View contract for the English knowledge card screen, with KlgCommonBean results.
 */
package com.zenreren.klgcourseware.ui.main;

import com.zenreren.klgcourseware.base.BaseKlgIView;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;

public interface IKlgMainEnglishView extends BaseKlgIView<KlgCommonBean> {
}
