/*
 * View contract for the card main screen: it inherits BaseKlgIView's callbacks typed to KlgUIBean
 * and declares nothing of its own.
 */
package com.zenreren.klgcourseware.ui.newKlg.main;

import com.zenreren.klgcourseware.base.BaseKlgIView;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;

public interface IKlgCardMainView extends BaseKlgIView<KlgUIBean> {

}
