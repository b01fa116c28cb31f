package com.zenreren.klgcourseware.ui.fragment.operate;

import android.view.View;

import com.zenreren.klgcourseware.R;

/**
 * @description : 多次听音字词训练 首次操作学习教程
 */
public class AlertRepeatTrainOperateFragment extends AlertBaseFragment {

    public static AlertRepeatTrainOperateFragment newInstance() {
        return new AlertRepeatTrainOperateFragment();
    }


    @Override
    public void onClick(View v) {
        // Taps less than 500 ms after the last accepted one return early, so a fast double tap
        // reaches closeAlertOperate once.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(v);
        if (v.getId() == R.id.tv_i_know) {
            closeAlertOperate();
        }
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_repeat_train;
    }
}
