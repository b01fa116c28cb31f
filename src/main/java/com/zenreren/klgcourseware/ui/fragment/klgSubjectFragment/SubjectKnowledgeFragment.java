/*
 * Base for the subject knowledge pages. It reads the knowledge code and the expandTrain flag from
 * the fragment arguments, and can show a bottom dialog with two animated images 15 seconds after a
 * subclass calls showSign. The delay runs through mHandler, so calling showSign again restarts the
 * wait and onPause cancels it. Tapping the ring checks three runtime permissions and, when all are
 * granted, calls the enterBasicTrain hook, which does nothing here. Subclasses also get empty
 * hooks for pausing media and removing a connection, plus slots for a load callback and a scroll
 * listener.
 */
package com.zenreren.klgcourseware.ui.fragment.klgSubjectFragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.ui.activity.KlgCourseWareMainActivity;
import com.zenreren.klgcourseware.ui.widget.OnScrollListener;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

/**
 * 基础的"学科知识"Fragment类
 * <p>
 *     提供loadDataSuccess，可提供“数据加载完成”的回调
 */
public abstract class SubjectKnowledgeFragment extends BaseKlgFragment {

    /**
     * Null until setLoadDataSuccess is called.
     */
    protected LoadDataSuccess loadDataSuccess;

    protected OnScrollListener onScrollListener;

    protected String klgCode; // 知识点code
    /**
     * Defaults to true when the argument is absent; when false, showSign does nothing and the ring
     * image does not pulse.
     */
    protected boolean expandTrain;

    // region 判断当前页面的动画是否展示
    protected boolean enableShowSign;
    /**
     * Message code for the delayed dialog: showSign posts it and onPause removes it.
     * enableShowSign above turns true only after onViewCreated finishes, so no alert is scheduled
     * before the arguments are read.
     */
    protected final int MSG_SIGN_ALERT = 10;

    /**
     * The Handler is built on the looper of the thread that creates the fragment; returning false
     * lets the Handler's own handleMessage run as well, which does nothing by default.
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SIGN_ALERT) {
                showSignAlert();
            }
            return false;
        }
    });

    protected void setTitleName(String titleName){
        if (getActivity() instanceof KlgCourseWareMainActivity) ((KlgCourseWareMainActivity) getActivity()).setKlgName(titleName);
    }

    // 闪光灯提醒
    private void showSignAlert() {
        if (!enableShowSign) return;
        // The message fires 15 seconds after posting, and by then the fragment may have no
        // context, so no dialog is built in that case.
        if (getContext() == null) return;
        View bottomLightView = LayoutInflater.from(getContext()).inflate(R.layout.klg_dialog_sign_light_ring, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.klg_NoBgColorStyle);
        builder.setView(bottomLightView);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        // Dims the content behind the dialog only slightly: 0.1 on a scale where 0 is no dimming
        // and 1 is opaque.
        p.dimAmount = 0.1f;
        dialogWindow.setAttributes(p);

        ImageView img_ring = bottomLightView.findViewById(R.id.img_ring);
        ImageView img_sign = bottomLightView.findViewById(R.id.img_sign);

        // The ring pulses only when expandTrain is true; the sign image always moves.
        showFlowAnimation(img_ring);
        showFlowAnimation1(img_sign);

        img_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 500 ms of the last accepted one are ignored, so a double tap does
                // not enter the train twice.
                if (System.currentTimeMillis() - time < 500) {
                    return;
                }
                time = System.currentTimeMillis();
                // When a permission is missing, verifyPermissions requests it and returns false,
                // so the train is not entered on this tap; the dialog still closes below.
                if (verifyPermissions(getActivity())) {
                    enterBasicTrain();
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        bottomLightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // Stops both images' animations however the dialog was closed.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (img_ring != null) {
                    img_ring.clearAnimation();
                    img_sign.clearAnimation();
                }
            }
        });
    }


    protected void showSign() {
        if (!enableShowSign) return;
        if (!expandTrain) return;

        // Removing first leaves at most one pending alert: each call restarts the 15000 ms
        // countdown instead of queueing another dialog.
        mHandler.removeMessages(MSG_SIGN_ALERT);
        mHandler.sendEmptyMessageDelayed(MSG_SIGN_ALERT, 15000);
    }

    // 缩放动画
    private void showFlowAnimation(ImageView btn_light) {
        if (!expandTrain) {
            return;
        }
        btn_light.clearAnimation();//清除动画
        // Scales from 1.0 up to 1.1 and back within each 1000 ms cycle, repeating without end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(btn_light, View.SCALE_X, 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(btn_light, View.SCALE_Y, 1.0f, 1.1f, 1.0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(scaleX, scaleY);//两个动画同时执行
        anim.setDuration(1000);//执行一次是1秒
        anim.start();
    }

    private void showFlowAnimation1(ImageView btn_light) {
        btn_light.clearAnimation();//清除动画

        int distance = 7;
        // The same pixel distance is used for X and Y, so the image drifts diagonally down-right
        // and back once per second.
        int endX = KlgToolUtils.dip2px(getContext(), distance);
        ObjectAnimator xMove = ObjectAnimator.ofFloat(btn_light, View.TRANSLATION_X, 0, endX, 0);
        ObjectAnimator yMove = ObjectAnimator.ofFloat(btn_light, View.TRANSLATION_Y, 0, endX, 0);
        xMove.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        yMove.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(xMove, yMove);//两个动画同时执行
        anim.setDuration(1000);//执行一次是1秒
        anim.start();
    }


    // endregion


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are read before the superclass call, so klgCode and expandTrain are already
        // set for anything the superclass runs from there.
        klgCode = bundle.getString("klgCode");
        expandTrain = bundle.getBoolean("expandTrain", true);

        super.onViewCreated(view, savedInstanceState);

        enableShowSign = true;
    }

    public void removeConnection() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending alert so the dialog cannot appear after the page has left the
        // foreground.
        mHandler.removeMessages(MSG_SIGN_ALERT);
    }

    /**
     * Hook for subclasses, reached only from a ring tap once every permission is granted.
     */
    protected void enterBasicTrain() {
    }

    public interface LoadDataSuccess{
        void onLoadSuccess();

        void onLoadFailure();

        void onSoundPlay();
    }


    public void setLoadDataSuccess(LoadDataSuccess loadDataSuccess) {
        this.loadDataSuccess = loadDataSuccess;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    protected void pauseMedia() {
    }

    /**
     * Public entry that forwards to the pauseMedia hook, which does nothing unless a subclass
     * overrides it.
     */
    public void pauseMediaPlay(){
        pauseMedia();
    }

    protected boolean verifyPermissions(Activity activity) {
        int permission1 = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO);
        int permission2 = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission3 = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission1 != PackageManager.PERMISSION_GRANTED
                || permission2 != PackageManager.PERMISSION_GRANTED
                || permission3 != PackageManager.PERMISSION_GRANTED) {
            // All three permissions are requested together with request code 100, even when only
            // one is missing; the outcome arrives through the activity's permission result
            // callback.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 100);
            return false;
        }
        return true;
    }
}
