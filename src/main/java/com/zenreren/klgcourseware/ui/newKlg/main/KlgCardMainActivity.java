/*
 * Hosts one knowledge point's card screen. onCreate resolves the config bean from KlgManager or
 * from saved state, and finishes the activity when neither has one. setViewAndUpdata creates the
 * presenter and requests the point's info. loadingSuccess stores the returned KlgUIBean and
 * loadFragment chooses the content fragment from the first character of its code. destroyActivity
 * closes the screen when a given salt differs from the loaded bean's last salt. A denied
 * permission sends the user to the app's settings page.
 */
package com.zenreren.klgcourseware.ui.newKlg.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.ui.fragment.klgSubjectFragment.KnowledgeEmptyFragment;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.KlgEnglishCardFragment;

public class KlgCardMainActivity extends BaseKlgActivity implements IKlgCardMainView {

    /**
     * Passes no extras, so the config must already be in KlgManager, or this activity finishes in
     * onCreate.
     */
    public static void launcher(Context context){
        context.startActivity(new Intent(context, KlgCardMainActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_courseware_main;
    }

    private KlgConfigBean klgConfigBean;//配置信息
    private KlgUIBean klgUIBean;//当前知识点的信息等

    @Nullable
    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The config is resolved before super.onCreate. The static KlgManager copy wins. Otherwise
        // the Bundle value saved under "configBean" is used and written back to KlgManager, so
        // other code that reads KlgManager sees the restored config.
        if(KlgManager.klgConfigBean!=null){
            klgConfigBean = KlgManager.klgConfigBean;
        }else {
            if (savedInstanceState!=null){
                klgConfigBean = (KlgConfigBean)savedInstanceState.getSerializable("configBean");
            }
            if (klgConfigBean!=null){
                KlgManager.klgConfigBean = klgConfigBean;
            }
        }
        // With no config from either source, the activity finishes; setViewAndUpdata then does nothing.
        if (klgConfigBean==null){
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    private KlgCardMainPresenter presenter;
    /**
     * The presenter is only assigned here, after a config exists. reloadData relies on it.
     */
    @Override
    protected void setViewAndUpdata() {
        Log.e("qaqa","setViewAndUpdata");
        if (klgConfigBean==null){
            return;
        }
        presenter=new KlgCardMainPresenter(this,this,this);
        presenter.requestInfo();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e("qaqa","onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }
    //存储 configBean
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.e("qaqa","onSaveInstanceState");
        // The key must match the one read in onCreate.
        outState.putSerializable("configBean",klgConfigBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void loadingSuccess(KlgUIBean bean, BaseKlgPresenter.LoadStatus status) {
        if (loadingView!=null){
            loadingView.setVisibility(View.GONE);
        }
        this.klgUIBean = bean;
        loadFragment();
    }

    @Override
    public void showLoadingPg() {
        showLoadingProgress();
    }

    @Override
    public void loadingFailure(ErrorStates states) {
        showFailureLoad(states);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        presenter.requestInfo();
    }


    /**
     * Only the first character of klgCode decides the fragment, so the code must be non-null and
     * non-empty, or substring throws. "c…" or "C…" gives the English card fragment and sets the
     * title to the point's name. Any other code gives KnowledgeEmptyFragment and leaves the title
     * unchanged. replace swaps out any earlier fragment in the container and tags the new one with
     * klgCode. commitAllowingStateLoss lets this run even if the load returns after state was
     * saved.
     */
    private void loadFragment() {
        if (klgUIBean==null){
            return;
        }
        String klgCode = klgUIBean.getKlgCode();
        String substring = klgCode.substring(0, 1);
        Fragment fragment;
        switch (substring){
            case "c":
            case "C":
                fragment = KlgEnglishCardFragment.getInstance();
                tv_title.setText(klgUIBean.getKlgName());
                break;
            default:
                fragment=new KnowledgeEmptyFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framelayout,fragment,klgCode);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns null until the first successful load.
     */
    public KlgUIBean getKlgUIBean() {
        return klgUIBean;
    }

    @Override
    protected void destroyActivity(String salt) {
        // Finishes only when a bean is loaded and the salt differs from its last salt.
        // TextUtils.equals treats two nulls as equal, so a null salt with a null last salt keeps
        // the screen open.
        if(klgUIBean!=null && !TextUtils.equals(salt,klgUIBean.getLastSalt())){
            finish();
        }
    }

    //权限被拒绝时跳转到应用设置页
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first result, whatever the request code. An empty result array returns
        // early. Any failure to open the settings screen is caught and printed, so the activity
        // stays alive.
        if (grantResults.length==0) return;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED){
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            try {
                startActivity(localIntent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
