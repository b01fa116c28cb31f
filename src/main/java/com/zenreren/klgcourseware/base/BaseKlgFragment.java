/*
 * Base fragment for the course screens. It inflates its layout once, keeps the root in
 * convertView, and reuses that same view whenever onCreateView is called again. onViewCreated
 * passes the view to the subclass initView. Loading, error and empty layouts are ViewStubs looked
 * up inside convertView, inflated on first use and toggled by visibility after that, the same way
 * as in the activity base. audioAnimation drives a level drawable on the recorder image from a
 * sound reading.
 */
package com.zenreren.klgcourseware.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.utils.KlgTrainUtils;

/**
 * 用作KLG模块，Fragment的基类，减少代码量
 * <p>
 * 功能 ：异常界面和加载界面的通用
 */
public abstract class BaseKlgFragment extends Fragment implements View.OnClickListener {
    protected View convertView;
    protected RelativeLayout loadingView, netTipLayout;
    private ImageView img_errorLogo;
    private TextView tv_refreshPage;
    protected long time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Because the view is cached, initView runs again on the same view each time onViewCreated
        // fires, so it must tolerate repeated calls.
        if (convertView == null) {
            convertView = inflater.inflate(getContentViewId(), container, false);
        }
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("123123", "class name:" + this.getClass().getName());
        initView(view);
    }

    protected abstract int getContentViewId();

    protected abstract void initView(View mView);

    protected void showLoadingProgress() {
        // Needs convertView, so it can only be called after onCreateView.
        ViewStub viewStub = convertView.findViewById(R.id.viewstub_loading);
        if (viewStub != null) {//第一次inflate
            viewStub.inflate();
            loadingView = convertView.findViewById(R.id.rl_loading);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        //加载更多时回到了刷新数据的状态时
        if (netTipLayout != null && netTipLayout.getVisibility() == View.VISIBLE) {
            netTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载过程中出现异常
     */
    protected void showFailureLoad(ErrorStates errorStates) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        ViewStub viewStub = convertView.findViewById(R.id.viewstub_error_network);
        if (viewStub != null) {//异常
            viewStub.inflate();
            netTipLayout = convertView.findViewById(R.id.rl_error);
            img_errorLogo = convertView.findViewById(R.id.img_error_logo);
            tv_refreshPage = convertView.findViewById(R.id.tv_refresh_page);
            tv_refreshPage.setOnClickListener(this);
        } else {
            netTipLayout.setVisibility(View.VISIBLE);
        }
        // DATAERROR shows the data icon and hides the refresh button; other states show the
        // network icon with a retry button.
        img_errorLogo.setImageResource(errorStates == ErrorStates.DATAERROR ? R.mipmap.klg_icon_data_error : R.mipmap.klg_icon_network_error);
        tv_refreshPage.setVisibility(errorStates == ErrorStates.DATAERROR ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示空数据界面
     */
    protected void showEmptyLayout() {
        ViewStub viewStub = convertView.findViewById(R.id.viewstub_empty);
        // Inflates only on the first call; once the stub is gone, later calls do nothing and
        // nothing here hides the empty layout.
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    protected void dismissLoadingLayout() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh_page) {
            // getContext() requires the fragment to be attached; the global base URL is reloaded,
            // and the current value is kept when none is stored.
            KlgDbConstant.klg_baseUrl = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE).getString("zenreren_sp_klg_course_url", KlgDbConstant.klg_baseUrl);
            netTipLayout.setVisibility(View.GONE);
            reloadData();
        }
    }

    /**
     * 重新加载
     */
    protected void reloadData() {
    }


    /**
     * 提供音频显示动画
     */
    protected void audioAnimation(int soundDb) {
        try {
            // Expects img_recorder to hold a LayerDrawable with at least two layers; the level is
            // set on the second layer.
            LayerDrawable layerDrawable = ((LayerDrawable) ((ImageView) convertView.findViewById(R.id.img_recorder)).getDrawable());
            Drawable drawable = layerDrawable.getDrawable(1);
            drawable.setLevel(KlgTrainUtils.getAudioDBLevel(soundDb));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
