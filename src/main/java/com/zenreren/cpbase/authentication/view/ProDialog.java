/*
 * A progress dialog with a fixed waiting message; the caller closes it through the instance that
 * show returns.
 */
package com.zenreren.cpbase.authentication.view;

import android.app.ProgressDialog;
import android.content.Context;

/** The login library's waiting dialog. */
public class ProDialog extends ProgressDialog {

	public ProDialog(Context context) {
		super(context);
		setMessage("请稍候…");
		// The back key can't close it, so only code dismisses it.
		setCancelable(false);
	}

	public static ProDialog show(Context context) {
		ProDialog dialog = new ProDialog(context);
		dialog.show();
		return dialog;
	}
}
