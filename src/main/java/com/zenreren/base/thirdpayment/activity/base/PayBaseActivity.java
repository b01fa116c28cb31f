/*
 * Base activity for payment screens that gives subclasses optional EventBus registration, toast
 * helpers, a reusable progress dialog and empty-text checks. A subclass opts into events by
 * overriding isRegisteredEventBus to return true and overriding the two subscriber hooks.
 * Registration happens in onCreate and unregistration in onDestroy, so events reach the activity
 * only between those two calls.
 */
package com.zenreren.base.thirdpayment.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenreren.base.thirdpayment.basic.EventMessage;
import com.zenreren.base.thirdpayment.util.EventBusUtils;
import com.zenreren.cpbase.authentication.view.ProDialog;
import com.zenreren.base.thirdpayment.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayBaseActivity extends AppCompatActivity {
    public ProDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens only when a subclass overrides the flag, because the default
        // returns false.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The check asks the default bus rather than the flag, so an activity that never
        // registered skips unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void toast(int msg) {
        ToastUtil.toast(getApplicationContext(), msg);
    }

    public void toast(String msg) {
        ToastUtil.toast(getApplicationContext(), msg);
    }


    public void showProcessDialog() {
        // The dialog is built on the first call and reused on later calls.
        if (proDialog == null) {
            proDialog = ProDialog.show(this);
        } else {
            proDialog.show();
        }
    }

    public void dismissProcessDialog() {
        // Nothing happens if the dialog was never created or is already hidden, and the field
        // keeps the instance for reuse.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }
    }

    public boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    public boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() != 0;
    }

    /**
     * 默认不注册EventBus
     */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
    }

    /**
     * Because it is sticky, the last sticky EventMessage posted before registration is delivered
     * right after registering.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage eventMessage) {
    }
}
