/*
 * Last guide page. It shows the third guide image and a login button, and reports a tap on that
 * button through CallBackLogin. The callback comes from the constructor when given. Otherwise it
 * is looked up on the host activity at click time.
 */
package com.zenreren.znbkxx.guideFragmentView;

import android.view.View;
import android.widget.ImageView;

import com.zenreren.znbkk.base.base.BaseFragment;
import com.zenreren.znbkk.base.widget.BamButton;
import com.zenreren.znbkxx.R;

public class GuideFragment3 extends BaseFragment {

    private ImageView guide;
    private boolean isFirstIn3 = true;

    private BamButton mSBtnLogin;

    /**
     * Can stay null; it is then resolved from the host activity on the first click.
     */
    private CallBackLogin callBackLogin;

    /**
     * Used by the framework when it recreates this fragment; the host activity then acts as the callback
     * if it implements {@link CallBackLogin}.
     */
    public GuideFragment3() {
    }

    /**
     * The callback lives only in this field, so a fragment recreated by the framework through the
     * no-argument constructor loses it and falls back to the activity.
     */
    public GuideFragment3(CallBackLogin callBackLogin) {
        this.callBackLogin = callBackLogin;
    }

    @Override
    public void initView(View view) {
        guide = view.findViewById(R.id.iv_guide);
        mSBtnLogin = view.findViewById(R.id.sbtn_login);
        // GuideFragment1 and GuideFragment2 inflate the same layout and leave this button alone,
        // so only this page makes it visible.
        mSBtnLogin.setVisibility(View.VISIBLE);
        guide.setBackground(view.getResources().getDrawable(R.mipmap.bg_guide3));
        mSBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lookup happens at click time because getActivity() is only available while the
                // fragment is attached; the result is cached for later clicks.
                if (callBackLogin == null && getActivity() instanceof CallBackLogin) {
                    callBackLogin = (CallBackLogin) getActivity();
                }
                // With no constructor callback and a host that does not implement CallBackLogin,
                // the tap does nothing.
                if (callBackLogin != null) {
                    callBackLogin.ClickLogin();
                }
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

    public interface CallBackLogin {
        void ClickLogin();
    }
}
