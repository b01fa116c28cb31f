/*
 * Shows the signed-in user's third-party account bindings as an expandable list and lets the user
 * bind or unbind each one over the network. inti builds one group per provider from two parallel
 * resource arrays, expands every group, then calls getUserBindInformaction, whose parser marks the
 * bound groups. Binding starts in the adapter's add button through thirdAuthen, and the bindOpen
 * override sends the bind request; the delete button confirms in a dialog and calls unBindOpen.
 * All three flows edit the shared mSettingList and then call notifyDataSetChanged on the adapter
 * that renders it.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.securitysetting.bean.BindThirdAccount;
import com.zenreren.base.userinfo.securitysetting.bean.BindThirdInformation;
import com.zenreren.base.userinfo.securitysetting.bean.SlideSecInfoBean;
import com.zenreren.base.userinfo.securitysetting.bean.SlideUnbindAccountBean;
import com.zenreren.base.userinfo.securitysetting.utils.ClassURLDecoderUtil;
import com.zenreren.base.userinfo.securitysetting.utils.InitLoader;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.netrequest.RetrofitServiceManager;
import com.zenreren.base.userinfo.userinfosetting.utils.NetParamsUtils;
import com.zenreren.base.userinfo.userinfosetting.utils.StringUtil;
import com.zenreren.base.userinfo.userinfosetting.utils.UserInfoToastUtil;
import com.zenreren.base.userinfo.userinfosetting.view.CircularImageView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Server account types 1, 2 and 4 map to list groups 0, 1 and 2, and every request sends
 * Personalset.token to the Retrofit service at address.
 */
public class BindThirdAccountActivity extends BindThirdAccountUtilActivity implements View.OnClickListener {
    private static Tencent mTencent;
    /**
     * Created in inti over mSettingList, so it is null until inti runs; the bind-info parser
     * checks for that, but the bind and unbind handlers do not.
     */
    BindThirdExpnaderAdapter expnaderAdapter;
    private Oauth2AccessToken mAccessToken;
    private AuthInfo mAuthInfo;
    private UserInfo mInfo;
    private SsoHandler mSsoHandler;

    ExpandableListView mExpanderListview = null;
    /**
     * One entry per provider, in the order of the resource arrays; the parsers and handlers
     * address entries by fixed index, so the arrays must list the providers in group order 0, 1,
     * 2.
     */
    ArrayList<BindThirdAccount> mSettingList;

    private String QQ_APPID = "";
    private String WEIBO_APPKEY = "";
    private String WEIBO_REDIRECT_URL = "";
    private String WEIXIN_APPID = "";
    private final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list itself is the whole content view, with no divider and no group indicator,
        // because groups are always expanded and never toggled.
        mExpanderListview = new ExpandableListView(this);
        mExpanderListview.setDivider(null);
        mExpanderListview.setGroupIndicator(null);
        setContentView(mExpanderListview);
        TextView textviews = new TextView(this);
        textviews.setTextSize(12f);
        textviews.setPadding(25, 60, 20, 0);
        textviews.setText("提示：只有绑定了第三方系统账号后，才能正常使用第三方账号登录本系统，并实现与本系统账号的信息互通");
        // The footer sits under the last group and shows a note that third-party login works only
        // after binding.
        mExpanderListview.addFooterView(textviews);
        setCenterTitle(R.string.baseframework_bind_third_account);
        setLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Config is read before inti, because inti ends by sending a request that needs address
        // and Personalset.token.
        getDataFromConfig();
        inti();
    }

    private void inti() {
        // Names and icons are parallel arrays read by index; the loop runs over the icon array's
        // length, so the name array must have at least as many entries or resagent[i] throws.
        String[] resagent = getResources().getStringArray(R.array.baseframework_bind_third_txt);
        TypedArray drawables = getResources().obtainTypedArray(R.array.baseframework_bind_third_img);

        mSettingList = new ArrayList<BindThirdAccount>();

        for (int i = 0; i < drawables.length(); i++) {
            BindThirdAccount bindThirdAccount = new BindThirdAccount();
            bindThirdAccount.setThirdDrawableId(drawables.getResourceId(i, 0));
            bindThirdAccount.setThirdName(resagent[i]);
            mSettingList.add(bindThirdAccount);
        }
        // A TypedArray must be recycled once read; every resource id has already been copied into
        // the entries by this point.
        drawables.recycle();//释放资源。

        expnaderAdapter = new BindThirdExpnaderAdapter(this, mExpanderListview, mSettingList);
        mExpanderListview.setAdapter(expnaderAdapter);
        // Every group is expanded up front so each provider's single child row (its bound account
        // or its add button) is visible at once.
        for (int i = 0; i < mSettingList.size(); i++) {
            mExpanderListview.expandGroup(i);
        }
        // Returning true consumes the group click, so the list never collapses a group when its
        // header is tapped.
        mExpanderListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
                return true;
            }

        });
        // Runs last, after the adapter is attached, so a reply can update entries that are already
        // on screen.
        getUserBindInformaction();
    }

    @Override
    public void onClick(View v) {
        // Closes the screen when the action bar's left icon is tapped.
        if (v.getId() == R.id.ivActionBarLeft) {
            finish();
        }
    }

    /**
     * Holds the most recent confirmation dialog so the cancel button can dismiss it.
     */
    private AlertDialog unBindDialog;

    /**
     * Sends the unbind request for one child row and, on error code 0, resets that group to
     * unbound and clears the child's type, nickname, photo and open id in place. childPos is
     * always 0, since each group has exactly one child.
     */
    private void unBindOpen(String requestPm, final int groupPos, final int childPos) {
        showProcessDialog();

        // A fresh Retrofit client and loader are built for every call, as in the other two
        // requests.
        Retrofit retrofit3 = RetrofitServiceManager.getGsonRetrofit(address);
        InitLoader initLoader3 = new InitLoader(retrofit3);
        initLoader3.unBindOpen(Personalset.token, requestPm)
                .subscribe(new Consumer<SlideUnbindAccountBean>() {
                    @Override
                    public void accept(SlideUnbindAccountBean bean) throws Exception {
                        dismissProcessDialog();
                        if (bean != null) {
                            // safeStringToInt turns the error string into a number; 0 means
                            // success, 3 means the login is no longer valid, and any other value
                            // is a plain failure.
                            int error = StringUtil.safeStringToInt(bean.getError());
                            if (error == 0) {
                                // The flag drives both the header text and which child layout is
                                // shown, so clearing it alone already turns the row back into an
                                // add button.
                                mSettingList.get(groupPos).setHaveBind(false);

                                ArrayList<BindThirdInformation> btiList = mSettingList.get(groupPos).getBTIList();
                                if (btiList != null) {
                                    btiList.get(childPos).setAccountType(0);
                                    btiList.get(childPos).setNickname("");
                                    btiList.get(childPos).setHeadPhotoPath("");
                                    btiList.get(childPos).setOpenID("");
                                }
                                //修改完数据后，比较数据更新列表；
                                expnaderAdapter.notifyDataSetChanged();
                            } else if (error == 3) {
                                UserInfoToastUtil.toast(getApplicationContext(), "登录信息失效，请重新登录!");
                            } else {
                                UserInfoToastUtil.toast(getApplicationContext(), "解除绑定失败!");
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProcessDialog();
                        UserInfoToastUtil.toast(getApplicationContext(), "解绑失败！");
                    }
                });
    }

    //获取用户绑定信息
    private void getUserBindInformaction() {
        //只有token和地址都不为空时才能获取用户的绑定信息；
        if (TextUtils.isEmpty(Personalset.token) || TextUtils.isEmpty(address)) {
            // Both values go into the request, so without them no call is made and only a toast is
            // shown.
            UserInfoToastUtil.toast(getApplicationContext(), "参数有误");
            return;
        }

        showProcessDialog();

        Retrofit retrofit = RetrofitServiceManager.getGsonRetrofit(address);
        InitLoader initLoader = new InitLoader(retrofit);
        // The second argument is an empty string; the reply is parsed by getSecInfoDataParse.
        initLoader.getUserInfo(Personalset.token, "")
                .subscribe(new Consumer<SlideSecInfoBean>() {
                    @Override
                    public void accept(SlideSecInfoBean bean) throws Exception {
                        dismissProcessDialog();
                        // The dialog is dismissed before parsing, so a toast from the parser
                        // appears with no progress dialog on screen.
                        getSecInfoDataParse(bean);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProcessDialog();
                        UserInfoToastUtil.toast(getApplicationContext(), "初始化界面失败");
                    }
                });
    }

    /**
     * Marks groups as bound from the server's list of open binders. Groups not named in the reply
     * keep their current state, and nothing is cleared here.
     */
    private void getSecInfoDataParse(SlideSecInfoBean bean) {
        if (bean == null) {
            UserInfoToastUtil.toast(getApplicationContext(), "获取数据失败!");
            return;
        }
        // The bean is passed through ClassURLDecoderUtil.decode with utf-8 before any of its
        // fields is read.
        ClassURLDecoderUtil.decode(bean, "utf-8");
        int error = StringUtil.safeStringToInt(bean.getError());
        if (error == 0) {
            // On error 0 getData() is used without a null check, so a success reply must carry a
            // data object.
            List<SlideSecInfoBean.DataBean.OpenBinderBean> openBinderList = bean.getData().getOpenBinder();
            if (openBinderList != null && openBinderList.size() > 0) {
                for (int i = 0; i < openBinderList.size(); i++) {
                    // Each binder's type picks its group; for example, a binder with openType "4"
                    // sets group 2 to bound with a one-item list holding that binder's nickname,
                    // photo and open id.
                    int openType = StringUtil.safeStringToInt(openBinderList.get(i).getOpenType());

                    BindThirdInformation bindThirdInformation = new BindThirdInformation();
                    bindThirdInformation.setAccountType(openType);
                    bindThirdInformation.setHeadPhotoPath(openBinderList.get(i).getPhotoPath());
                    bindThirdInformation.setNickname(openBinderList.get(i).getNickName());
                    bindThirdInformation.setOpenID(openBinderList.get(i).getOpenID());
                    //查询到不同的绑定情况之后刷新页面；
                    ArrayList<BindThirdInformation> btiList = new ArrayList<>();
                    // Each group gets a fresh one-item list, so if the reply names the same type
                    // twice, the later binder replaces the earlier one.
                    btiList.add(bindThirdInformation);
                    // Each size check guards its fixed index in case the resource arrays are
                    // shorter than expected.
                    if (openType == 1) {
                        if (mSettingList.size() > 0) {
                            mSettingList.get(0).setHaveBind(true);
                            mSettingList.get(0).setBTIList(btiList);
                        }
                    } else if (openType == 2) {
                        if (mSettingList.size() > 1) {
                            mSettingList.get(1).setHaveBind(true);
                            mSettingList.get(1).setBTIList(btiList);
                        }

                    } else if (openType == 3) {

                    } else if (openType == 4) {
                        if (mSettingList.size() > 2) {
                            mSettingList.get(2).setHaveBind(true);
                            mSettingList.get(2).setBTIList(btiList);
                        }
                    }
                }

                //修改完数据后，比较数据更新列表；
                if (expnaderAdapter != null) {
                    // Redraws once after the whole reply has been applied, not once per binder.
                    expnaderAdapter.notifyDataSetChanged();
                }
            }
        }

    }


    /**
     * Called with the result of a third-party login; it rejects an open id that the matching group
     * already holds, then sends the bind request. super.bindOpen runs first with the same four
     * values.
     */
    @Override
    public void bindOpen(final int type, final String openID, final String openName, final String pathName) {
        super.bindOpen(type, openID, openName, pathName);

        // The type, open id, name and photo path are packed in this order into a single request
        // parameter.
        String requestPm = NetParamsUtils.getRequestPm(new String[]{type + "", openID, openName, pathName});

        // Any type other than 1, 2 or 4 leaves groupPos at 0, so the duplicate check then looks at
        // group 0.
        int groupPos = 0;
        if (type == 1) {
            groupPos = 0;
        } else if (type == 2) {
            groupPos = 1;
        } else if (type == 3) {

        } else if (type == 4) {
            groupPos = 2;
        }
        //遍历绑定数据，看是否已经绑定过了
        ArrayList<BindThirdInformation> btiList = mSettingList.get(groupPos).getBTIList();

        // The duplicate check only compares open ids; a group with no list yet, as at first
        // launch, skips it.
        if (btiList != null) {
            for (BindThirdInformation bindThirdInformation : btiList) {
                if (openID.equals(bindThirdInformation.getOpenID())) {
                    UserInfoToastUtil.show(this, "该账号已绑定", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }

        // The progress dialog is shown only once the duplicate check has passed, so an early
        // return leaves no dialog open.
        showProcessDialog();

        Retrofit retrofit2 = RetrofitServiceManager.getGsonRetrofit(address);
        InitLoader initLoader2 = new InitLoader(retrofit2);
        initLoader2.openBind(Personalset.token, requestPm)
                .subscribe(new Consumer<SlideUnbindAccountBean>() {
                    @Override
                    public void accept(SlideUnbindAccountBean bean) throws Exception {
                        //绑定数据的解析
                        bindOpenDataParse(bean, type, openID, openName, pathName);

                        // Here the dialog is dismissed after parsing, unlike the other two
                        // handlers, so the success toast appears while the dialog is still
                        // closing.
                        dismissProcessDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProcessDialog();
                        UserInfoToastUtil.toast(getApplicationContext(), "绑定失败!!!");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Applies a successful bind by building the group's child from the values that were sent, not
     * from the reply, then redraws. A null bean returns with no toast, and the progress dialog is
     * dismissed by the caller.
     */
    private void bindOpenDataParse(SlideUnbindAccountBean bean, int type, String openID, String openName, String securityPathName) {
        if (bean == null) {
            return;
        }
        int error = StringUtil.safeStringToInt(bean.getError());
        if (error == 0) {//绑定成功
            BindThirdInformation bindThirdInformation = new BindThirdInformation();
            bindThirdInformation.setAccountType(type);
            bindThirdInformation.setOpenID(openID);
            bindThirdInformation.setNickname(openName);
            bindThirdInformation.setHeadPhotoPath(securityPathName);
            //查询到不同的绑定情况之后刷新页面；
            ArrayList<BindThirdInformation> btiList = new ArrayList<>();
            btiList.add(bindThirdInformation);

            // Same type-to-group mapping as the bind-info parser, with a per-provider success
            // toast; the toast is only shown when the group index exists.
            if (type == 1) {
                if (mSettingList.size() > 0) {
                    mSettingList.get(0).setHaveBind(true);
                    mSettingList.get(0).setBTIList(btiList);
                    toast("QQ绑定成功，可使用该绑定账号进行登录");
                }
            } else if (type == 2) {
                if (mSettingList.size() > 1) {
                    mSettingList.get(1).setHaveBind(true);
                    mSettingList.get(1).setBTIList(btiList);
                    toast("微博绑定成功，可使用该绑定账号进行登录");
                }
            } else if (type == 3) {

            } else if (type == 4) {
                if (mSettingList.size() > 2) {
                    mSettingList.get(2).setHaveBind(true);
                    mSettingList.get(2).setBTIList(btiList);
                    toast("微信绑定成功，可使用该绑定账号进行登录");
                }
            }
            // Redraws for any type once error is 0, even when no group was changed.
            expnaderAdapter.notifyDataSetChanged();
        } else if (error == 3) {
            UserInfoToastUtil.toast(getApplicationContext(), "登录信息失效，请重新登录!");
        } else {
            UserInfoToastUtil.toast(getApplicationContext(), "绑定账号失败!");
        }
    }


    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////BindThirdExpnaderAdapter//////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    public class BindThirdExpnaderAdapter extends BaseExpandableListAdapter {
        /**
         * The adapter renders mSettingList directly and never copies it, so changes the activity
         * makes to entries show up on the next notifyDataSetChanged.
         */
        private LayoutInflater inflater;

        /**
         * Reference to the activity's mSettingList; the activity and the adapter share the same
         * list.
         */
        private ArrayList<BindThirdAccount> List;

        public BindThirdExpnaderAdapter(Context context, ExpandableListView listView, ArrayList<BindThirdAccount> list) {
            inflater = LayoutInflater.from(context);
            this.List = list;

        }

        @Override
        public BindThirdInformation getChild(int groupPosition, int childPosition) {
            // Throws when the group has no child list, so callers only reach it for bound groups,
            // which always have a list set by a parser.
            return getGroup(groupPosition).getBTIList().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions; with hasStableIds true this holds only because groups are never
            // added, removed or reordered.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, so the listeners below are always tied to this
            // call's final groupPosition and childPosition.
            convertView = inflater.inflate(R.layout.cpuserinfo_baseframework_item_bind_third_account_child, null, false);

            TextView addAccountView = convertView.findViewById(R.id.tv_baseframework_bindthird_childitem_addaccount);//添加账号按钮

            ImageView deleteView = convertView.findViewById(R.id.iv_baseframework_bindthird_childitem_delete);
            TextView nicknameView = convertView.findViewById(R.id.tv_baseframework_bindthird_childitem_nickname);
            CircularImageView headView = convertView.findViewById(R.id.civ_baseframework_bindthird_childitem_headview);

            LinearLayout normalView = convertView.findViewById(R.id.ll_baseframework_bindthird_childitem_normalview);
            // A bound group shows the account row (photo, nickname, delete) and hides the add
            // button; an unbound group shows only the add button.
            normalView.setVisibility(getGroup(groupPosition).isHaveBind() ? View.VISIBLE : View.GONE);

            addAccountView.setVisibility(getGroup(groupPosition).isHaveBind() ? View.GONE : View.VISIBLE);

            // The child data is only read inside this branch, because unbound groups may never
            // have had a list set.
            if (getGroup(groupPosition).isHaveBind()) {
                nicknameView.setText(getChild(groupPosition, childPosition).getNickname());
                // The provider icon is both the placeholder and the error image, and disk caching
                // is off so a changed photo at the same path is loaded again.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(getGroup(groupPosition).getThirdDrawableId())
                        .error(getGroup(groupPosition).getThirdDrawableId())
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(BindThirdAccountActivity.this)
                        .load(getChild(groupPosition, childPosition).getHeadPhotoPath())
                        .apply(requestOptions)
                        .into(headView);
                // The delete tap reads the child when tapped, so the dialog uses the account type
                // and open id current at that moment.
                deleteView.setOnClickListener(new View.OnClickListener() {     //取消绑定的点击事件

                    @Override
                    public void onClick(View v) {
                        final BindThirdInformation bean = getChild(groupPosition, childPosition);
                        AlertDialog.Builder build = new AlertDialog.Builder(v.getContext());
                        // The button labelled as confirm is registered as the negative button and
                        // runs the unbind request with the account type and open id.
                        build.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //联网解除绑定
                                String requestPm = NetParamsUtils.getRequestPm(new String[]{bean.getAccountType() + "",
                                        bean.getOpenID()});
                                unBindOpen(requestPm, groupPosition, childPosition);
                            }
                        });

                        // The button labelled as cancel is registered as the positive button and
                        // only dismisses the dialog.
                        build.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (unBindDialog != null && unBindDialog.isShowing()) {
                                    unBindDialog.dismiss();
                                }
                            }
                        });
                        build.setTitle("提示");
                        build.setMessage("你是否要解除绑定?");
                        // Each tap builds and stores a new dialog, replacing the reference to any
                        // earlier one.
                        unBindDialog = build.create();

                        unBindDialog.show();

                    }

                });
            }
            // The provider is chosen by comparing the group's icon resource id with the three
            // known drawables; a group whose icon matches none of them does nothing on tap.
            addAccountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getGroup(groupPosition).getThirdDrawableId() == R.drawable.baseframework_bindthird_qq) {
                        thirdAuthen(BindQQType);
                    } else if (getGroup(groupPosition).getThirdDrawableId() == R.drawable.baseframework_bindthird_weibo) {
                        thirdAuthen(BindWBType);
                    } else if (getGroup(groupPosition).getThirdDrawableId() == R.drawable.baseframework_bindthird_wechat) {
                        thirdAuthen(BindWXType);
                    }
                }
            });
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child: either the bound account or the add button.
            return 1;
        }

        @Override
        public BindThirdAccount getGroup(int groupPosition) {
            // Indexes straight into the shared list with no bounds check.
            return List.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return List.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            // The header shows the provider icon and name plus a bound or unbound label.
            convertView = inflater.inflate(R.layout.cpuserinfo_baseframework_item_bind_third_account_group, null);
            LinearLayout openView = convertView.findViewById(R.id.ll_baseframework_bindthird_groupitem_openview);

            ImageView bindTypeView = convertView.findViewById(R.id.iv_baseframework_bindthird_groupitem_bindtype);//绑定的不同类别显示不同的图标
            TextView bindTypeNameView = convertView.findViewById(R.id.tv_baseframework_bindthird_groupitem_bindtypename);//绑定的不同类别显示的名称
            TextView bindStateView = convertView.findViewById(R.id.tv_baseframework_bindthird_groupitem_bindstate);//绑定的名称，已绑定，未绑定；根据情况做判断；


            ImageView imgstate = convertView.findViewById(R.id.iv_baseframework_bindthird_groupitem_openstate);

            bindTypeView.setImageResource(getGroup(groupPosition).getThirdDrawableId());
            bindTypeNameView.setText(getGroup(groupPosition).getThirdName());

            // For example, a group marked bound shows "已绑定" in the 1379ec color, and an unbound
            // group shows "未绑定" in the ff6600 color.
            bindStateView.setText(getGroup(groupPosition).isHaveBind() ? "已绑定" : "未绑定");
            bindStateView.setTextColor(getGroup(groupPosition).isHaveBind() ? getResources().getColor(R.color.baseframework_color_1379ec) : getResources().getColor(R.color.baseframework_color_ff6600));

            imgstate.setImageResource(isExpanded ? R.drawable.baseframework_bindthird_open : R.drawable.baseframework_bindthird_closed);
            imgstate.setVisibility(View.GONE);

            openView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return convertView;
        }


        @Override
        public boolean hasStableIds() {
            // Declared stable because group and child ids are just their positions and the list's
            // order never changes.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report selectable, although all interaction goes through the add and delete
            // views' own click listeners.
            return true;
        }

    }

}
