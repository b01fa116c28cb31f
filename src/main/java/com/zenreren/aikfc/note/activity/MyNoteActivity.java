/*
 * Shows the user's notes in a list that can be pulled to refresh, extended at the bottom, searched
 * by keyword, filtered by question type through a popup grid, and pruned by a delete button on
 * each row. getData sends the keyword, filter and page size to the note-list service and passes
 * the reply to handler. Handler rebuilds noteList and the title count, and builds the filter
 * options from the first reply only. Loading more keeps page number 1 and raises the page size by
 * ten, so each load fetches the whole list again. Deleting goes through a confirm dialog, the
 * save-note service and handler's second message, which share the position field.
 */
package com.zenreren.aikfc.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenreren.aikfc.base.adapter.FliterAdapter;
import com.zenreren.aikfc.base.base.BaseActivity;
import com.zenreren.aikfc.base.base.BaseApp;
import com.zenreren.aikfc.base.bean.MyNoteItemBean;
import com.zenreren.aikfc.base.bean.MyNoteList;
import com.zenreren.aikfc.base.bean.QuesType;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.net.BkApiMethods;
import com.zenreren.aikfc.base.net.URLConstant;
import com.zenreren.aikfc.base.utils.DensityUtils;
import com.zenreren.aikfc.base.utils.DrawableUtil;
import com.zenreren.answer.util.ZenrerenUtils;
import com.zenreren.aikfc.base.view.ListDelectDialog;
import com.zenreren.aikfc.base.view.SearchPopupWithSureWindow;
import com.zenreren.aikfc.base.view.SlideRecyclerView;
import com.zenreren.aikfc.base.widget.ScaleButton;
import com.zenreren.aikfc.note.R;
import com.zenreren.aikfc.note.adapter.MyNoteDeleteAdapter;
import com.zenreren.aikfc.note.bean.EditSaveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyNoteActivity extends BaseActivity implements View.OnClickListener,PopupWindow.OnDismissListener, FliterAdapter.ClickCallBack {

    /**
     * Builds the intent from the application context, so callers need no activity to create it.
     */
    public static Intent getInstance(){
        return new Intent(BaseApp.Companion.getContext(),MyNoteActivity.class);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_note;
    }

    @Override
    protected void initView() {
        findViews();
        initPopupWindow();
    }

    private LinearLayout mLinearLayout;
    private RelativeLayout alphaView;
    private SearchPopupWithSureWindow mPopupWindow;
    private ScaleButton mSbtnBack;      //返回按钮
    /**
     * pageNum is never changed and stays 1; pageSize is the number of rows requested and only
     * grows as more rows load.
     */
    private int pageSize = 10,pageNum = 1;
    private SlideRecyclerView rvMyNote; //列表
    private DrawableUtil drawableUtil;  //EditText的drawableRight 图标监听
    private EditText editText;          //输入框
    private ImageView imageView;        //空白页的图片
    private FliterAdapter fliterAdapter;//筛选adapter
    private TextView tvSearch,tvTitle;  //查询 标题
    private ImageButton ivSearch;
    private RecyclerView rv; //查询列表
    private String titleName;//列表头名字
    /**
     * Holds the last list reply; onLoadMore reads its total and current size, so it is null until
     * the first reply arrives.
     */
    private MyNoteList infoBean;

    private List<MyNoteItemBean> mSearchList;//搜索数据
    private List<MyNoteItemBean> noteList;  //列表数据

    /**
     * An empty TypeNo with GenreID "0" means no filter, matching the first, blank option in
     * typeList.
     */
    private String TypeNo = "";           //筛选 题目类型 编号
    private String GenreID = "0";         //题型编号
    private String searchInfo = "";
    private MyNoteDeleteAdapter adapter;
    private List<QuesType> typeList;

    private void findViews() {
        mLinearLayout = findViewById(R.id.ll);          //筛选 布局
        alphaView = findViewById(R.id.view_search);     //筛选 布局背景
        mSbtnBack = findViewById(R.id.sbtn_back);       //返回
        rvMyNote = findViewById(R.id.rv_my_note);       //题目列表
        tvTitle = findViewById(R.id.tv_title);          //标题
        editText = findViewById(R.id.et_Search) ;        //输入框
        imageView = findViewById(R.id.iv_nodate);       //空白页
        tvSearch = findViewById(R.id.tv_search);       //搜索文字
        ivSearch = findViewById(R.id.ibn_search);     //搜索图片
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvMyNote.setLayoutManager(manager);
        mSbtnBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        editText.setOnEditorActionListener(new EditEditorActionListener());
        editText.addTextChangedListener(new EditTextChangeListener());
        rvMyNote.setLoadingMoreEnabled(true);
        rvMyNote.setRefreshProgressStyle(22);
        rvMyNote.setLoadingMoreProgressStyle(0);
        rvMyNote.setArrowImageView(0);
        rvMyNote.setLimitNumberToCallLoadMore(2);   // 剩余2个 item  加载更多
        rvMyNote.setLoadingListener(new XRecyclerView.LoadingListener() { //上拉下拉
            @Override
            public void onRefresh() {
                // Turns load-more back on, because onLoadMore switches it off once every note has
                // been fetched.
                rvMyNote.setNoMore(false);
                rvMyNote.setLoadingMoreEnabled(true);
                editText.setText("");
                editText.clearFocus();

                // Keeps the current filter but drops the keyword and asks for one page of 10; the
                // pageSize field itself is not reset here.
                getData("",TypeNo,GenreID,1,10,0);


            }

            @Override
            public void onLoadMore() {
                // Example: with a total of 25 and 10 rows shown, 25 >= 20, so pageSize becomes 20.
                // On the next load 25 < 30, so pageSize becomes 25 and load-more stops.
                int total = infoBean.getTotalCount();   //获取总数
                if (total >=  (infoBean.getModelNoteList().size() + 10)) {
                    pageSize = pageSize + 10; // 当前界面数量加 10
                } else {                      // 剩余不足10条则已全部加载
                    pageSize = total    ; // 结束加载
                    rvMyNote.setNoMore(true);
                    rvMyNote.setLoadingMoreEnabled(false);
                }
                // Flag 1 makes getData end the load-more spinner instead of the refresh one.
                getData(editText.getText().toString().trim(),TypeNo,GenreID,pageNum,pageSize,1);

            }
        });
        adapter = new MyNoteDeleteAdapter(noteList);
        // Positions from the adapter are one greater than the noteList index, so the index is
        // stored in the field for handler, while the raw adapter position goes to the dialog.
        adapter.setOnDeleteClickListener((view, position) -> {
            this.position = position - 1;
            showNoteDelectDialog(position);
        });
        adapter.setOnItemClickListener(new MyNoteDeleteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the editor for the tapped note, using the same minus-one offset from
                // adapter position to list index.
                startActivity(MyNoteEditActivity.getInstance(noteList.get(position-1),true));
            }
        });
        rvMyNote.setAdapter(adapter);
        drawableUtil = new DrawableUtil(editText, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {
            }

            @Override
            public void onRight(View v, Drawable right) {
                // Clearing the text also fires afterTextChanged, which restores the list; the icon
                // is then set back to the search glyph.
                editText.setText("");
                Drawable drawable = getResources().getDrawable(R.drawable.base_icon_search_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                editText.setCompoundDrawables(null, null, drawable, null);
                // Reloads with no type filter, passing "" and "0" directly, but leaves the TypeNo
                // and GenreID fields as they were.
                getData("","","0",pageNum,pageSize,0);

            }
        });
    }

    /**
     * 初始化 筛选 列表
     */
    private void initPopupWindow() {
        mPopupWindow = new SearchPopupWithSureWindow(this, this);
        mPopupWindow.setOnDismissListener(this);
        rv = mPopupWindow.getContentView().findViewById(R.id.rv_search);
        // Filter options are shown in a grid of four columns, and the decoration below uses the
        // same column count.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new EvenItemDecoration(DensityUtils.dp2px(this,10),4));
        // typeList is still null at this point; the adapter gets the real list through updateData
        // once the first reply arrives.
        fliterAdapter = new FliterAdapter(typeList, this);
        rv.setAdapter(fliterAdapter);

    }

    @Override
    public void onDismiss() {//筛选 界面关闭

        // Undoes the dimming that showPopWindow applies when the popup opens.
        alphaView.setAlpha(1.0f);
    }

    @Override
    public void onClick(boolean check, int position) {
        // Single choice: only the tapped option stays checked, and every other option is cleared.
        for (int i = 0; i < typeList.size() ; i++) {
            if(i == position ){
                typeList.get(i).setChecked(true);
            }else {
                typeList.get(i).setChecked(false);
            }
        }
        // Posting defers the full refresh until after the adapter's click callback has returned.
        new Handler().post(() ->  fliterAdapter.notifyDataSetChanged()
        );
    }

    /**
     * 搜索 的方法
     */
    private void searchPaperByKeyword() {

        mSearchList = new ArrayList<>();
        String keyword = editText.getText().toString().trim();

        // mLastSearchTime starts at 0, so the first search always runs; a second search within
        // 1000 ms of it is ignored.
        if (System.currentTimeMillis() - mLastSearchTime > 1000) { // 1秒内不能重复点击
            mLastSearchTime = System.currentTimeMillis();
            // Flag 0 makes getData end the refresh spinner; the current filter and page size stay
            // in effect.
            getData(keyword,TypeNo,GenreID,pageNum,pageSize,0);
            hideSoftKeyboard(this);
        }

    }
    protected class EditEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action starts a search, but returning true consumes every
            // editor action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPaperByKeyword();
                // The title is set even when the search was ignored by the one-second guard.
                tvTitle.setText("搜索结果");
            }
            return true;
        }
    }
    private class EditTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence.toString())) {}
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any text shows the clear icon, which DrawableUtil reports as onRight when tapped.
            if ((editable + "").length() > 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_clear_black_24dp);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                editText.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Empty text restores the list view and title from the last reply held in noteList
                // and titleName.
                rvMyNote.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                adapter.updateData(noteList);
                tvTitle.setText(titleName);
            }
        }
    }
    //搜索防止重复点击
    private long mLastSearchTime;
    /**

     * 隐藏软键盘

     * @param activity

     */


    public static void hideSoftKeyboard(Activity activity) {

        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        View view = activity.getCurrentFocus();

        if (view != null) {

            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }

    }
    private ListDelectDialog dialog;
    /**
     * Index into noteList of the note waiting to be deleted, written by the delete click and read
     * by handler case 2.
     */
    private int position;
    /**
     * 显示是否删除笔记的提示框
     */
    public void showNoteDelectDialog(int position) {
        // The position given here is the raw adapter position; delectNote subtracts one itself.
        dialog = new ListDelectDialog.Builder(this)
                .setDelectButton((dialog, which) -> {
                    Log.e("MyNoteActivity", "=================="+"position"+"============"+position);
                    delectNote(position);
                })
                .setCancelButton((dialog, which) -> {
                    dialog.dismiss();
                    // Cancelling redraws the row at its raw adapter position.
                    adapter.notifyItemChanged(position);
                })
                .create();
        dialog.show();
    }

    /**
     * 删除笔记
     */
    private void delectNote(int position) {
        // Copies the note's fields from noteList at position - 1 into the request, together with
        // the user's token, school, student and course-class ids.
        BkApiMethods methods = new BkApiMethods(this);
        JSONObject object = BkApiMethods.createJSONObject();
        EditSaveBean.ModelBean modelNote = new EditSaveBean.ModelBean();
        modelNote.setNoteID(noteList.get(position - 1).getNoteID());
        modelNote.setQuesID(noteList.get(position - 1).getQuesID());
        modelNote.setTypeNo(noteList.get(position - 1).getTypeNo());
        modelNote.setGenreID(noteList.get(position - 1).getGenreID());
        modelNote.setTitle(noteList.get(position - 1).getTitle());
        modelNote.setContent(noteList.get(position - 1).getContent());
        modelNote.setCourseClassID(UserInfoBean.Companion.getCourseClassID());
        modelNote.setImagePath(noteList.get(position - 1).getImagePath());
        object.put("Token", UserInfoBean.Companion.getToken());
        object.put("SchoolID", UserInfoBean.Companion.getSchoolID());
        object.put("StuID", UserInfoBean.Companion.getUserID());
        // The request is sent to the save endpoint with Flag 0 and the full note model.
        object.put("Flag", 0);
        object.put("ModelNote", modelNote);
        methods.saveNote(URLConstant.Companion.getBASE_URL_CNT(), object).subscribe(response -> {
            // Code 1 means the request was accepted; whether the note was actually removed is in
            // result, which handler checks.
            if(response.getCode() == 1){
                int result = response.getData().getResult();
                String noteID = response.getData().getNoteID();

                // what = 2 sends the reply to handler's delete branch; arg1 carries result and obj
                // carries the returned note id.
                Message message = Message.obtain();
                message.what = 2;
                message.arg1 = result;
                message.obj = noteID;
                handler.sendMessage(message);
        }else{
            // On a failed code or an error, a toast is shown and the dialog is left open.
            ZenrerenUtils.showShort(this,response.getMsg());
        }
    },
    throwable ->{
            ZenrerenUtils.showShort(this,throwable.getMessage());
    });
    }
    /**
     * 显示筛选界面
     */
    private void showPopWindow() {
        // 已显示则关闭
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
               // The background is dimmed to 0.3 while the popup is open, and onDismiss sets it
               // back to 1.0.
               alphaView.setAlpha(0.3f);
        mPopupWindow.showAsDropDown(mLinearLayout, 0, 0);
        }
    }

    //获得全部笔记
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the notes with the current keyword, filter and page size each time the screen
        // comes back, so edits made elsewhere show up.
        getData(editText.getText().toString().trim(),TypeNo,GenreID,pageNum,pageSize,0);
    }
    private void getData(String searchInfo, String typeNo, String genreId, int pageNumber, int size, int flag) {
        BkApiMethods methods = new BkApiMethods(this);
        // The request parameters start from BkApiMethods.Paramas, and page values are sent as
        // strings.
        HashMap<String, Object> map = BkApiMethods.Paramas();
        map.put("SearchInfo",searchInfo);
        map.put("PageNumber",String.valueOf(pageNumber));
        map.put("PageSize",String.valueOf(size));
        map.put("TypeNo",typeNo);
        map.put("GenreID",genreId);
        methods.getNoteListInfo(URLConstant.Companion.getBASE_URL_CNT(), map).subscribe(response ->  {
            if (response.getCode() == 1){
            // Flag 0 marks a refresh or a fresh load, and any other value marks a load-more, so
            // the matching XRecyclerView spinner is stopped.
            if (flag == 0) {
                rvMyNote.refreshComplete();
            } else {
                rvMyNote.loadMoreComplete();
            }

           // The reply is stored before being posted, so onLoadMore can read totals from the most
           // recent reply.
           infoBean = response.getData();
                Message message = Message.obtain();
                message.obj = infoBean;
                message.what = 1;
                handler.sendMessage(message);

        }else{
            ZenrerenUtils.showShort(this,response.getMsg());
        }
        },e -> {
            ZenrerenUtils.showShort(this,e.getMessage());

        });

    }
    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity, so list and view updates run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // noteList is replaced rather than appended, which fits the load-more scheme
                    // of refetching every row up to pageSize.
                    noteList = new ArrayList<>();
                    MyNoteList info = (MyNoteList) msg.obj;
                    // Adds a blank, checked QuesType at index 0 as the "all types" entry, followed
                    // by the server's types; later replies do not rebuild this list.
                    if(isFirst) { //只加载1次筛选项
                        typeList = new ArrayList<>();
                        QuesType quesType = new QuesType();
                        quesType.setChecked(true);
                        typeList.add(quesType);
                        typeList.addAll(info.getQuesTypeList());
                        fliterAdapter.updateData(typeList);
                        isFirst = false;
                    }
                    // The count in the title is the server's total, not the number of rows loaded
                    // so far.
                    titleName = "我的笔记(" + info.getTotalCount() + "份" + ")";
                    tvTitle.setText(titleName);
                    // Copies only content, question id, note id, title, image path and update time
                    // from each server note into a new item.
                    for (int i = 0; i < info.getModelNoteList().size(); i++) {//数据组合
                        MyNoteItemBean mynoteInfo = new MyNoteItemBean();
                        mynoteInfo.setContent(info.getModelNoteList().get(i).getContent());
                        mynoteInfo.setQuesID(info.getModelNoteList().get(i).getQuesID());
                        mynoteInfo.setNoteID(info.getModelNoteList().get(i).getNoteID());
                        mynoteInfo.setTitle(info.getModelNoteList().get(i).getTitle());
                        mynoteInfo.setImagePath(info.getModelNoteList().get(i).getImagePath());
                        mynoteInfo.setUpdateTime(info.getModelNoteList().get(i).getUpdateTime());
                        noteList.add(mynoteInfo);
                    }
                    if (noteList.size() == 0) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    adapter.updateData(noteList);
                    break;
                case 2:
                    if (msg.arg1 == 1) { //删除 成功
                        // Example: with 5 notes and adapter position 3, position is 2; the item at
                        // index 2 is removed and adapter row 3 is reported removed. The range from
                        // row 3 then has 4 - 1 - 2 = 1 item, so the rows below are rebound.
                        noteList.remove(noteList.get(position));
                        adapter.notifyItemRemoved(position + 1);
                        adapter.notifyItemRangeChanged(position + 1, noteList.size() - 1 - position);
                        // After a delete, the title count comes from the local list size, not from
                        // a new server total.
                        titleName = "我的笔记(" + (noteList.size()) + "份" + ")";
                        tvTitle.setText(titleName);
                    } else {
                        ZenrerenUtils.showShort(MyNoteActivity.this, "删除失败");
                    }

                    if (noteList.size() == 0) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    // The dialog is closed whether the delete succeeded or not.
                    dialog.dismiss();
                    break;
            }
        }
    };
    private boolean isFirst = true;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        //返回
        if (id == R.id.sbtn_back) {
            finish();
        //查询
        } else if (id == R.id.tv_search || id == R.id.ibn_search) {
            showPopWindow();
        //查询重置
        } else if (id == R.id.iv_reset) {
            // The reset is posted so that it runs after this click callback has returned.
            new Handler().post(() -> {
                    fliterAdapter.resetCheck();
            });
        //查询确认
        } else if (id == R.id.iv_config) {
            mPopupWindow.dismiss();
            int pos = 0;
            // If more than one option is checked, the last one wins; if none is checked, pos stays
            // 0, which means no filter.
            for (int i = 0; typeList != null && i < typeList.size(); i++) {
                if(typeList.get(i).isChecked() ){
                    pos = i;
                }
            }
               // Index 0 is the blank "all" entry, so the filter fields are reset to "" and "0".
               if(pos == 0){
                   TypeNo = "";
                   GenreID = "0";
                   getData(editText.getText().toString().trim(),"","0",pageNum,pageSize,0);
               }else{
                   // Both the stored filter and the reload use the chosen type, so later refreshes
                   // and load-mores keep it.
                   TypeNo = typeList.get(pos).getTypeNo();
                   GenreID = typeList.get(pos).getGenreID();
                   getData(editText.getText().toString().trim(),TypeNo,GenreID,pageNum,pageSize,0);
               }
        }
    }
    /**
     * 每个item设置相同的间隔线宽
     */
    private class EvenItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int column;


       public EvenItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int postion = parent.getChildAdapterPosition(view);
            // Example with space 10 and 4 columns: totalSpace is 50 and perSize is 12. Columns 0
            // to 3 get left/right of 10/2, 8/4, 6/6 and 4/8, so neighbouring items are 10 apart
            // and each item gives up 12 in all.
            int totalSpace = (column + 1) * space;
            int perSize = totalSpace / column;
            int columnPosition = postion % column;
            outRect.left = space * (columnPosition + 1) - columnPosition * perSize;
            outRect.right = perSize * (columnPosition + 1) - space * (columnPosition + 1);
            // Only rows after the first get a top gap, so the grid has no space above its first
            // row.
            if (postion >= column) {
                outRect.top = space;
            }
        }
    }
}
