/*
 * The last guide page uses the same guid_view1 layout as the other pages, shows the third guide
 * image and makes the login button visible. A tap on the button calls ClickLogin on the callback
 * passed to the constructor. When the fragment was built with the no-argument constructor, the
 * host activity is used instead and must implement CallBackLogin.
 */
package com.zenreren.aikfc.guideFragmentView;

import android.view.View;
import android.widget.ImageView;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.base.BaseFragment;
import com.zenreren.aikfc.base.widget.BamButton;

public class GuideFragment3 extends BaseFragment {
    private ImageView guide;
    private BamButton mSBtnLogin;

    private boolean isFirstIn3 = true;
    private CallBackLogin callBackLogin;

    public GuideFragment3(CallBackLogin callBackLogin) {
        this.callBackLogin = callBackLogin;
    }

    /**
     * Used by the system when it re-creates the fragment; the callback is then the host activity.
     */
    public GuideFragment3() {
    }

    @Override
    public void initView(View view) {
        guide = view.findViewById(R.id.iv_guide);
        mSBtnLogin = view.findViewById(R.id.sbtn_login);
        mSBtnLogin.setVisibility(View.VISIBLE);
        guide.setBackground(view.getResources().getDrawable(R.mipmap.bg_guide3));
        mSBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is looked up at click time, when the fragment is attached, and
                // the result is kept for later taps.
                if (callBackLogin == null) {
                    callBackLogin = (CallBackLogin) getActivity();
                }
                callBackLogin.ClickLogin();
            }
        });
    }

    @Override
    public int createLayout() {
        return R.layout.guid_view1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public interface  CallBackLogin{
        void ClickLogin();
    }

}
