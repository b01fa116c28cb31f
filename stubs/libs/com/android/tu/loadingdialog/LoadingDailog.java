// Stand-in for LoadingDialog's misspelt LoadingDailog (com.android.tu.loadingdialog): the same dialog under that name.
package com.android.tu.loadingdialog;

import android.content.Context;

public class LoadingDailog extends LoadingDialog {
    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder extends LoadingDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected LoadingDailog newDialog(Context context) {
            return new LoadingDailog(context);
        }

        @Override
        public LoadingDailog create() {
            return (LoadingDailog) super.create();
        }
    }
}
