/*
 * Shows the user's collected questions in a pull-to-refresh list that can be filtered by keyword
 * and by question type, and lets the user delete entries. getData sends the request with the
 * current keyword, type and genre, and stores them in fields. A successful response goes to
 * handler, which rebuilds collectList and the title, and on the first response only also builds
 * the type list for the popup's filter grid. Refresh, load-more, the keyboard search action, the
 * popup's confirm button and clearing the box all route back through getData, so the stored
 * searchInfo, TypeNo and GenreID carry the filter from one call to the next. Deleting goes through
 * a confirmation dialog and serviceHelp, then updates the list and count locally without
 * reloading.
 */
package com.zenreren.aikfc.collect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenreren.aikfc.base.adapter.FliterAdapter;
import com.zenreren.aikfc.base.base.BaseActivity;
import com.zenreren.aikfc.base.base.BaseApp;
import com.zenreren.aikfc.base.bean.MyCollectBean;
import com.zenreren.aikfc.base.bean.QuesType;
import com.zenreren.aikfc.base.net.BkApiMethods;
import com.zenreren.aikfc.base.net.URLConstant;
import com.zenreren.aikfc.base.route.AibkQuesFavouriteActivityService;
import com.zenreren.aikfc.base.utils.DensityUtils;
import com.zenreren.aikfc.base.utils.DrawableUtil;
import com.zenreren.aikfc.base.utils.EvenItemDecoration;
import com.zenreren.answer.util.ZenrerenUtils;
import com.zenreren.aikfc.base.view.ListDelectDialog;
import com.zenreren.aikfc.base.view.SearchPopupWithSureWindow;
import com.zenreren.aikfc.base.view.SlideRecyclerView;
import com.zenreren.aikfc.base.widget.ScaleButton;
import com.zenreren.aikfc.base.widget.dialog.BkLoadingDialog;
import com.zenreren.aikfc.collect.R;
import com.zenreren.aikfc.collect.adapter.MyCollectAdapter;
import com.zenreren.aikfc.collect.bean.MyCollectItemBean;
import com.zenreren.aikfc.collect.utils.serviceHelp;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener,
        PopupWindow.OnDismissListener, FliterAdapter.ClickCallBack {
    /**
     * Receives the parsed response from getData on the main thread. Each message with what 1
     * replaces collectList with a new list rather than appending, so load-more works by asking for
     * a larger first page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                collectList = new ArrayList<>();
                MyCollectBean obj = (MyCollectBean) msg.obj;
                // Only the first response builds typeList. Index 0 is a blank, pre-checked
                // QuesType that the confirm button treats as "all types", followed by the server's
                // types.
                if (isFirst) {
                    typeList = new ArrayList<>();
                    QuesType quesType = new QuesType();
                    quesType.setChecked(true);
                    typeList.add(quesType);
                    typeList.addAll(obj.getQuesTypeList());

                    // totalCount is taken once here and afterwards only decremented by deletions,
                    // while the title below is rebuilt from each response's own count.
                    totalCount = obj.getTotalCount();
                    fliterAdapter.updateData(typeList);
                    isFirst = false;
                }
                titleName = "我的收藏" + "(" + obj.getTotalCount() + "道)";
                tvTitle.setText(titleName);
                for (int i = 0; i < obj.getModelFavourite().size(); i++) {
                    MyCollectItemBean item = new MyCollectItemBean();
                    item.setQuesID(obj.getModelFavourite().get(i).getQuesID());
                    item.setTypeNo(obj.getModelFavourite().get(i).getTypeNo());
                    item.setTypeName(obj.getModelFavourite().get(i).getTypeName());
                    item.setGenreID(obj.getModelFavourite().get(i).getGenreID());
                    item.setGenreName(obj.getModelFavourite().get(i).getGenreName());
                    item.setQuesBrief(obj.getModelFavourite().get(i).getQuesBrief());
                    item.setCreateTime(obj.getModelFavourite().get(i).getCreateTime());
                    collectList.add(item);
                }
                // An empty page shows the no-data image instead of an empty list.
                if (collectList.size() == 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                adapter.updateData(collectList);
            }
        }
    };
    private ImageView imageView;
    /**
     * Time of the last accepted keyword search, used to drop a repeat search within 1000 ms.
     */
    private long mLastSearchTime;
    private ImageButton ivSearch;
    private TextView tvSearch;
    private EditText editText;
    private RelativeLayout alphaView;
    private LinearLayout mLinearLayout;
    private ScaleButton mSBtnBack;
    private SlideRecyclerView rvMyNote;
    private TextView tvTitle;
    private MyCollectAdapter adapter;
    private BkLoadingDialog dialog;
    private List<MyCollectItemBean> collectList;
    private DrawableUtil drawableUtil;
    private MyCollectBean infoBean;
    /**
     * Grows by 10 on each load-more, because the list is always reloaded from the first page with
     * a larger size.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private String searchInfo = "";
    private String TypeNo = "";
    /**
     * "0" together with an empty TypeNo is what the code sends for "no type filter".
     */
    private String GenreID = "0";
    /**
     * Kept so the count title can be restored after a search has replaced it with "搜索结果".
     */
    private String titleName;
    private List<MyCollectItemBean> mSearchList;
    private SearchPopupWithSureWindow mPopupWindow;
    private List<QuesType> typeList;
    private int totalCount;
    /**
     * Guards the one-time build of typeList in handler.
     */
    private boolean isFirst = true;
    private RecyclerView rv;
    private FliterAdapter fliterAdapter;

    /**
     * Builds the Intent from the application context held by BaseApp, so callers need no context
     * of their own.
     */
    public static Intent getInstance() {
        return new Intent(BaseApp.Companion.getContext(), MyCollectActivity.class);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        // The loading dialog stays up until the first request succeeds or fails, since every
        // getData outcome dismisses it.
        dialog = new BkLoadingDialog(this, false, false, "加载中");
        dialog.show();
        // findViews must run before getData, because the response callbacks use rvMyNote, adapter
        // and imageView.
        findViews();
        initPopupWindow();
        getData("", "", "0", 1, 10, 0);
    }

    private void initPopupWindow() {
        mPopupWindow = new SearchPopupWithSureWindow(this, this);
        mPopupWindow.setOnDismissListener(this);
        rv = mPopupWindow.getContentView().findViewById(R.id.rv_search);
        // Four-column grid of type chips, with 10 dp spacing spread evenly across the same four
        // columns.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new EvenItemDecoration(DensityUtils.dp2px(this, 10), 4));
        // typeList is still null here; handler fills the adapter later through updateData.
        fliterAdapter = new FliterAdapter(typeList, this);
        rv.setAdapter(fliterAdapter);
    }

    @Override
    public void onClick(boolean check, int position) {
        // Keeps a single selection: only the tapped position ends up checked. The refresh is
        // posted to a new main-thread message, so the adapter is not notified from inside its own
        // click callback.
        for (int i = 0; i < typeList.size(); i++) {
            if (i == position) {
                typeList.get(i).isChecked = true;
            } else {
                typeList.get(i).isChecked = false;
            }
        }
        //放入消息队列后再刷新列表
        new Handler().post(() -> {
            fliterAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Called with type 0 for a first load, a refresh or a search, and with type 1 for load-more.
     * The type decides whether refreshComplete or loadMoreComplete ends the list's spinner.
     */
    private void getData(String searchInfo, String TypeNo, String GenreID, int pageNum, int pageSize, int type) {
        // The latest request's keyword and type are kept so load-more and clearing the box reuse them.
        this.searchInfo = searchInfo;
        this.TypeNo = TypeNo;
        this.GenreID = GenreID;
        BkApiMethods bkApiMethodsImpl = new BkApiMethods(this);
        // All values are sent as strings; the page number and size are converted with
        // String.valueOf.
        HashMap<String, Object> map = BkApiMethods.Paramas();
        map.put("SearchInfo", searchInfo);
        map.put("PageNumber", String.valueOf(pageNum));
        map.put("PageSize", String.valueOf(pageSize));
        map.put("TypeNo", TypeNo);
        map.put("GenreID", GenreID);
        bkApiMethodsImpl.getCollectionListInfo(URLConstant.Companion.getBASE_URL_CNT(), map)
                .subscribe((baseResponse -> {
                    // A response code other than 1 counts as failure. The spinner stops, the list
                    // is emptied, the no-data image is shown and the server's message is toasted.
                    if (baseResponse.getCode() != 1) {
                        if (type == 0) {
                            rvMyNote.refreshComplete();
                        } else {
                            rvMyNote.loadMoreComplete();
                        }
                        dialog.dismiss();
                        imageView.setVisibility(View.VISIBLE);
                        if (collectList != null) {
                            collectList.clear();
                        }
                        adapter.updateData(collectList);
                        ZenrerenUtils.showShort(this, baseResponse.getMsg());
                    } else {
                        dialog.dismiss();
                        if (type == 0) {
                            rvMyNote.refreshComplete();
                        } else {
                            rvMyNote.loadMoreComplete();
                        }
                        // On success the body is kept in infoBean, which onLoadMore reads for the
                        // total and current size, and is handed to handler, which rebuilds the
                        // list.
                        infoBean = baseResponse.getData();
                        Message msg = Message.obtain();
                        msg.obj = infoBean;
                        msg.what = 1;
                        msg.arg1 = type;
                        handler.sendMessage(msg);
                    }
                }), throwable -> {
                    // Timeouts and refused connections get a "poor network" message; any other
                    // error gets a "server error" message. Both then clear the list just as a
                    // failed code does.
                    String errorMsg;
                    // 错误处理
                    if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                        errorMsg = "网络不佳，请稍后重试";
                    } else {
                        errorMsg = "服务器异常，请稍后重试";
                    }
                    ZenrerenUtils.showShort(getHolderActivity(), errorMsg);
                    if (type == 0) {
                        rvMyNote.refreshComplete();
                    } else {
                        rvMyNote.loadMoreComplete();
                    }
                    dialog.dismiss();
                    imageView.setVisibility(View.VISIBLE);
                    if (collectList != null) {
                        collectList.clear();
                    }
                    adapter.updateData(collectList);
                });
    }


    /**
     * position is the adapter position of the swiped row, and the delete path reads collectList at
     * position - 1.
     */
    public void showCollectionDeleteDialog(int position) {
        new ListDelectDialog.Builder(this)
                .setDelectButton((dialog, which) -> {
                    Log.e("MyCollectionActivity", "==================position============" + position);
                    delectCollection(dialog, position);
                })
                .setCancelButton((dialog, which) -> {
                    dialog.dismiss();
                    // Cancel rebinds only that row and leaves the list data unchanged.
                    adapter.notifyItemChanged(position);
                }).create().show();
    }

    private void findViews() {
        alphaView = findViewById(R.id.view_search);
        mLinearLayout = findViewById(R.id.ll);
        mSBtnBack = findViewById(R.id.sbtn_back);
        rvMyNote = findViewById(R.id.rv_my_note);
        tvTitle = findViewById(R.id.tv_title);
        editText = findViewById(R.id.et_Search);
        imageView = findViewById(R.id.iv_nodate);
        tvSearch = findViewById(R.id.tv_search);
        ivSearch = findViewById(R.id.ibn_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//注意是设置纵向
        rvMyNote.setLayoutManager(layoutManager);
        rvMyNote.setLoadingMoreEnabled(true);
        // 22 and 0 are XRecyclerView progress-style constants for the refresh header and the
        // load-more footer.
        rvMyNote.setRefreshProgressStyle(22);
        rvMyNote.setLoadingMoreProgressStyle(0);

        //不显示刷新箭头图标
        rvMyNote.setArrowImageView(0);
        //距底部还剩2项时触发加载更多
        rvMyNote.setLimitNumberToCallLoadMore(2);
        rvMyNote.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //重置状态
                rvMyNote.setNoMore(false);
                // Refresh re-enables load-more and clears the box. If clearing the box runs the
                // text watcher while searchInfo holds a keyword, the watcher resets searchInfo to
                // empty through its own getData, so the call below reads that reset value and
                // keeps only the type filter.
                rvMyNote.setLoadingMoreEnabled(true);
                editText.setText("");
                editText.clearFocus();
                getData(searchInfo, TypeNo, GenreID, 1, 10, 0);
            }

            @Override
            public void onLoadMore() {
                // Decides the next page size from the last response. Example: total 25 with 10
                // loaded gives 25 < 20 false, so pageSize becomes 20. With 20 loaded, 25 < 30 is
                // true, so pageSize becomes 25 and load-more is turned off.
                int totalCount = infoBean.getTotalCount();
                if (totalCount < infoBean.getModelFavourite().size() + 10) {
                    pageSize = totalCount;
                    rvMyNote.setNoMore(true);
                    rvMyNote.setLoadingMoreEnabled(false);
                } else {
                    pageSize = pageSize + 10;
                }
                // Load-more keeps the keyword and type filter of the latest request.
                getData(searchInfo, TypeNo, GenreID, pageNum, pageSize, 1);
            }

        });
        mSBtnBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        editText.setOnEditorActionListener(new EditEditorActionListener());
        editText.addTextChangedListener(new EditTextChangeListener());
        // The adapter starts with a null list and gets real data through updateData once handler
        // runs.
        adapter = new MyCollectAdapter(collectList, this);
        adapter.setOnItemClickListener(new MyCollectAdapter.OnItemClickListener() {
            // Item positions are one past the collectList index, so position 1 opens the first
            // collected question.
            @Override
            public void onItemClick(View view, int position) {
                //跳转详情页面
                ARouter.getInstance().navigation(AibkQuesFavouriteActivityService.class).launch(getHolderActivity(), collectList.get(position - 1).getQuesID());
            }
        });

        // A delete tap on a row only opens the confirmation dialog; removal happens in
        // delectCollection.
        adapter.setOnDeleteClickListener((view, position) -> {
            showCollectionDeleteDialog(position);
        });
        rvMyNote.setAdapter(adapter);
        // Tapping the right-hand drawable, shown as the clear icon while the box has text, empties
        // the box, puts back the gray search icon and reloads with no keyword and no type filter.
        drawableUtil = new DrawableUtil(editText, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(final View v, Drawable left) {
            }

            @Override
            public void onRight(final View v, Drawable right) {
                editText.setText("");
                Drawable nav_up = getResources().getDrawable(R.drawable.base_icon_search_gray);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                editText.setCompoundDrawables(null, null, nav_up, null);
                //获取更新的数据
                getData("", "", "0", 1, 10, 0);
            }
        });

    }

    /**
     * 设置 窗口背景透明度
     */
    public void setBackgroundAlpha(float alpha) {
        // The alpha applies to the whole activity window, where 1.0 is opaque. The popup instead
        // dims only alphaView.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Undoes the 0.3 dimming that showPopWindow applies, however the popup was closed.
     */
    @Override
    public void onDismiss() {
        //监听事件
        alphaView.setAlpha(1.0f);
    }

    /**
     * 根据编辑的关键字进行查找
     */
    private void searchPaperByKeyword() {
        // mSearchList is recreated on every call, even when the search is dropped below.
        this.mSearchList = new ArrayList<>();
        String key;
        key = editText.getText().toString().trim();
        // A second search within 1000 ms of the last accepted one is ignored, and the keyboard
        // then stays open. Example: a search 800 ms after the previous one returns here.
        if (System.currentTimeMillis() - this.mLastSearchTime <= 1000) {
            return;
        }
        this.mLastSearchTime = System.currentTimeMillis();
        // An empty or whitespace-only keyword sends no request but still closes the keyboard. The
        // keyword search clears the type filter by sending an empty TypeNo and GenreID "0".
        if (!TextUtils.isEmpty(key)) {
            getData(key, "", "0", pageNum, pageSize, 0);
        }
        hideSoftKeyboard(this);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Nothing happens when no view has focus, since the keyboard is hidden through the focused
        // view's window token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Filters the loaded collectList locally by a case-insensitive substring match on the brief,
     * without a request. It expects mSearchList to have been created by searchPaperByKeyword
     * first.
     */
    private void searchPaperData(String key) {
        this.mSearchList.clear();
        adapter.setKeyString(key);
        // A null collectList means no response has been received yet, which this method reports as
        // a network timeout.
        if (this.collectList == null) {
            ZenrerenUtils.showShort(this, "网络异常,连接超时");
            return;
        }
        // Items with a null brief never match.
        for (int i = 0; i < this.collectList.size(); i++) {
            if (this.collectList.get(i).getQuesBrief() != null) {
                if (this.collectList.get(i).getQuesBrief()
                        .toLowerCase().contains(key.toLowerCase())) {
                    this.mSearchList.add(this.collectList.get(i));
                }
            }
        }
        // With no match the list is hidden and the no-data image shown, and the adapter keeps its
        // previous data.
        if (this.mSearchList.size() > 0) {
            rvMyNote.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            adapter.updateData(this.mSearchList);
        } else {
            rvMyNote.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Besides the back and search buttons, this handles the popup's reset and confirm buttons.
        // Reset is posted to the main thread the same way as chip selection.
        int id = v.getId();
        if (id == R.id.sbtn_back) {
            finish();
        } else if (id == R.id.tv_search || id == R.id.ibn_search) {
            showPopWindow();
        } else if (id == R.id.iv_reset) {
            //重置所有选项
            new Handler().post(() -> {
                fliterAdapter.resetCheck();
            });
        } else if (id == R.id.iv_config) {
            // Confirm closes the popup and reloads with the typed keyword and the last checked
            // type.
            mPopupWindow.dismiss();
            //获取选中项题目类型
            int posi = 0;
            // If several entries are checked, the highest index wins. Example: with [all, A, B]
            // and B checked, posi is 2 and B's TypeNo and GenreID are sent. With none checked,
            // posi stays 0.
            for (int i = 0; typeList != null && i < typeList.size(); i++) {
                if (typeList.get(i).isChecked) {
                    posi = i;
                }
            }
            //全部则搜索空
            if (posi == 0) {
                // Index 0 is the "all" entry added in handler, so it maps to the unfiltered
                // values.
                TypeNo = "";
                GenreID = "0";
                getData(editText.getText().toString().trim(), "", "0", pageNum, pageSize, 0);
            } else {
                TypeNo = typeList.get(posi).getTypeNo();
                GenreID = typeList.get(posi).getGenreID();
                getData(editText.getText().toString().trim(), TypeNo, GenreID, pageNum, pageSize, 0);
            }
        }

    }

    private void showPopWindow() {
        // The search button toggles the popup: a second tap closes it, and onDismiss then restores
        // the alpha.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // Dims alphaView to 0.3 while the popup hangs below mLinearLayout.
            alphaView.setAlpha(0.3f);
            mPopupWindow.showAsDropDown(mLinearLayout, 0, 0);
        }
    }

    private void delectCollection(DialogInterface dialog, int position) {
        // Converts the adapter position back to a collectList index. The brief, ID, type and genre
        // of that item are sent to serviceHelp, with 0 passed as the fifth argument.
        String Content = collectList.get(position - 1).getQuesBrief();
        String QID = collectList.get(position - 1).getQuesID();
        String TypeNo = collectList.get(position - 1).getTypeNo();
        String GenreID = collectList.get(position - 1).getGenreID();
        serviceHelp serviceHelp = new serviceHelp(this);
        serviceHelp.postCollection(Content, QID, TypeNo, GenreID, 0,
                new serviceHelp.CallBackCollection() {
                    @Override
                    public void collectionSuccess() {
                        // The list changes only after the server accepts the deletion, and no
                        // reload follows.
                        dialog.dismiss();
                        // Removes the item at index position - 1, then notifies the adapter with
                        // the unshifted position. Example: 5 items and position 2 remove index 1,
                        // then 2 rows from position 2 are rebound.
                        collectList.remove(collectList.get(position - 1));
                        //删除动画
                        adapter.notifyItemRemoved(position);
                        //刷新其后各项的位置
                        adapter.notifyItemRangeChanged(position, collectList.size() - position);
                        // The title count is kept in step locally, starting from the total of the
                        // first response.
                        totalCount--;
                        titleName = "我的收藏" + "(" + totalCount + "道)";
                        tvTitle.setText(titleName);
                        if (collectList.size() == 0) {
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void collectionFaile() {
                        dialog.dismiss();
                        ZenrerenUtils.showShort(MyCollectActivity.this, "删除失败");
                    }
                });
    }

    /**
     * A non-empty box shows the clear icon; an empty one shows collectList and the saved title again,
     * and reloads the list without keyword if the latest request had one.
     */
    private class EditTextChangeListener implements TextWatcher {
        /**
         * Any non-empty text shows the clear icon on the right of the box.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String string = s + "";
            int strLen = string.length();
            if (strLen > 0) {
                Drawable nav_up = getResources().getDrawable(R.drawable.ic_clear_black_24dp);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                editText.setCompoundDrawables(null, null, nav_up, null);
            } else {
                // An emptied box shows the full collectList again along with the saved count
                // title.
                rvMyNote.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                adapter.updateData(collectList);
                tvTitle.setText(titleName);
                // A reload happens only if the last request carried a keyword. It resets to page 1
                // with size 10 and keeps the type filter.
                if (!TextUtils.isEmpty(searchInfo)) {
                    getData("", TypeNo, GenreID, 1, 10, 0);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            TextUtils.isEmpty(s.toString());
        }
    }

    /**
     * 搜索框点击软键盘搜索事件
     *
     */
    protected class EditEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The title switches to "搜索结果" even when the search was ignored or the keyword was
            // empty. The next response's handler puts the count title back.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPaperByKeyword();
                tvTitle.setText("搜索结果");
            }
            // Returning true consumes every editor action, not only search.
            return true;
        }
    }
}
