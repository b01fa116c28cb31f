/*
 * Shows another user's profile, fetched from a web API by user ID. onCreate binds the views and
 * gives the list adapter a still-null person, then reads the ID from the intent. An empty ID shows
 * the error view at once; otherwise it builds a GET URL and starts NetGetPersonInfoAsync. That
 * task shows a progress dialog, downloads JSON on a worker thread, then parses it on the UI thread
 * and picks the no-data, error or normal view, filling the header and list from the parsed Person.
 * The progress dialog is shared between the task and onDestroy.
 */
package com.zenreren.base.userinfo.userinfosetting.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.adapter.OtherInfoAdapter;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.bean.Person;
import com.zenreren.base.userinfo.userinfosetting.utils.ImageUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.NetworkStateUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.WebApiUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.ZxGsonUtil;
import com.zenreren.base.userinfo.userinfosetting.view.CircularImageView;
import com.zenreren.cpbase.authentication.view.ProDialog;
import com.lidroid.xutils.BitmapUtils;

public class OtherUserInfoActivity extends AsBaseActivity {
    /**
     * Intent extra keys: callers put the target user's ID under FLAG_USERID and an optional
     * boolean under FLAG_IS_CURRENT, which defaults to false when absent.
     */
    public static final String FLAG_USERID = "userID";
    public static final String FLAG_IS_CURRENT = "isCurrent";
    protected boolean isCurrent = false;

    private TextView tv_userinfo_otheruserinfo;
    private LinearLayout ll_userinfo_otheruserinfo_top;
    private ListView listView;

    private Person person;
    private OtherInfoAdapter infoAdapter;

    /**
     * Created by the first task run and reused on later runs; onDestroy cancels it so it is not
     * left showing after the activity finishes.
     */
    private ProDialog proDialog;
    private String userID;
    private BitmapUtils bitmapUtils;

    private TextView tvUserName, tvUserId, tvClassName;
    private CircularImageView civ_accountset_otheruserinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init(), because init looks its views up by ID.
        setContentView(R.layout.cpuserinfo_activity_userinfo_userinfosetting_otherperson);

        init();

        userID = getIntent().getStringExtra(FLAG_USERID);
        isCurrent = getIntent().getBooleanExtra(FLAG_IS_CURRENT, false);
        // TextUtils.isEmpty treats a missing extra (null) and "" alike, so either case shows the
        // error view and no request or image loader is created.
        if (TextUtils.isEmpty(userID)) {
            errorView();
        } else {
            /*
             * 从网络中得到数据，暂时没有做缓存
			 */
            bitmapUtils = ImageUtil.create(this, Personalset.PHOTOPATH);

            // The query built from the method name, the user ID and the token is appended to the
            // base address and service path, giving the full URL passed to the task as params[0];
            // bitmapUtils is created only on this branch, which onPostExecute relies on.
            String webApi = WebApiUtil.getRequestPm("GetUserInfo",
                    new String[]{userID}, Personalset.token);
            webApi = address + "UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx"
                    + webApi;
            new NetGetPersonInfoAsync().execute(webApi);
        }

    }

    @Override
    protected void onDestroy() {
        // proDialog stays null when no task ran, as with an empty user ID, so it is checked before
        // use.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.cancel();
        }
        super.onDestroy();
    }

    private void init() {

        tv_userinfo_otheruserinfo = (TextView) findViewById(R.id.tv_userinfo_top_hint);
        ll_userinfo_otheruserinfo_top = (LinearLayout) findViewById(R.id.ll_userinfo_otheruserinfo_top);
        listView = (ListView) findViewById(R.id.lv_otherperson_info);

        tvUserName = (TextView) findViewById(R.id.tv_accountset_otheruserinfo_name);
        tvUserId = (TextView) findViewById(R.id.tv_accountset_otheruserinfoID);
        tvClassName = (TextView) findViewById(R.id.tv_accountset_otheruserinfoClassName);
        civ_accountset_otheruserinfo = (CircularImageView) findViewById(R.id.civ_accountset_otheruserinfo);

        setCenterTitle(R.string.cpuserinfo_manager_person_actionbar_title);
        setLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        // person is still null here; the adapter receives the parsed person later through
        // notifyList.
        infoAdapter = new OtherInfoAdapter(this, person);
        listView.setAdapter(infoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Both the back key and the action-bar left button end up here and simply finish the activity.
     */
    private void exit() {
        finish();
    }

    /**
     * noDataView and errorView differ only in the drawable on the hint text; both hide the header
     * and the list.
     */
    private void noDataView() {
        tv_userinfo_otheruserinfo.setVisibility(View.VISIBLE);
        tv_userinfo_otheruserinfo.setCompoundDrawables(null, draw_nodata_view,
                null, null);
        ll_userinfo_otheruserinfo_top.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    private void errorView() {
        tv_userinfo_otheruserinfo.setVisibility(View.VISIBLE);
        tv_userinfo_otheruserinfo.setCompoundDrawables(null, draw_error_view,
                null, null);
        ll_userinfo_otheruserinfo_top.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    private void normalView() {
        tv_userinfo_otheruserinfo.setVisibility(View.GONE);
        ll_userinfo_otheruserinfo_top.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    private class NetGetPersonInfoAsync extends AsyncTask<String, Void, String> {

        /**
         * Stays null when the network state is 0, so onPostExecute gets null and shows the error
         * view.
         */
        private String json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (proDialog == null) {
                proDialog = ProDialog.show(OtherUserInfoActivity.this);
            } else {
                proDialog.show();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // With a network state of 0 the download is skipped; any other value triggers it.
            if (NetworkStateUtil.getNetworkState(OtherUserInfoActivity.this) != 0) {
                json = WebApiUtil.doGet(params[0]);
            }
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (proDialog.isShowing()) {
                proDialog.cancel();
            }

            if (!TextUtils.isEmpty(result)) {
                try {
                    JsonObject body = WebApiUtil.getResult(result)
                            .getAsJsonObject();
                    // If the response has no "error" field, get returns null and getAsInt throws,
                    // which the catch below turns into the error view.
                    int error = body.get("error").getAsInt();
                    if (error == 0) {
                        // The no-data view is set first; normalView overrides it only when "data"
                        // is not an empty object, so a response with "error":0 and "data":{} ends
                        // on the no-data screen.
                        noDataView();

                        // This compares the serialized text, so only exactly "{}" counts as empty;
                        // a missing "data" field throws here and lands in the catch.
                        if (!body.get("data").toString().equals("{}")) {
                            normalView();

                            person = new ZxGsonUtil().jsonToObject(body.get(
                                    "data").toString(), Person.class);
                            infoAdapter.notifyList(person);

                            // bitmapUtils is non-null here because the task is only started on the
                            // branch of onCreate that creates it.
                            bitmapUtils.display(civ_accountset_otheruserinfo,
                                    person.getPhotoPath(),
                                    new ImageUtil.BaseBitmapCallBack());

                            tvUserName.setText(person.getUserName());
                            tvUserId.setText(person.getUserID());
                            tvClassName.setText(person.getGroupName());
                        }
                    } else {
                        noDataView();
                    }
                } catch (Exception e) {
                    // Any failure while parsing or reading fields shows the error view rather than
                    // a partly filled screen.
                    errorView();
                    e.printStackTrace();
                    Log.e("cloud", String.valueOf(e.getMessage()));
                }
            } else {
                // A null or empty result, from no network or a failed download, shows the error
                // view.
                errorView();
            }
        }
    }
}
