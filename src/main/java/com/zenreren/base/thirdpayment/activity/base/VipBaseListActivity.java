/*
 * Base list screen that inflates a fixed layout holding a SmartRefreshLayout, header, ListView,
 * footer and EmptyLayout, then binds them to public fields. onCreate runs initView, init and
 * setadapter in that order, and each later step relies on fields the earlier one filled. Pull-down
 * and load-more gestures are forwarded to the Refresh and LoadMore hooks. These hooks and
 * setadapter are empty here, so subclasses supply the data and the adapter. setRefreshAdapter
 * either redraws the existing adapter or falls back to building one.
 */
package com.zenreren.base.thirdpayment.activity.base;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * ListView的refresh的Activity的基类
 * 主要完成：
 * ListView的加载»ListView的刷新
 */

public class VipBaseListActivity extends VipBaseActivity {
    public SmartRefreshLayout mSmartRefreshLayout;
    public LinearLayout mParentView;
    public ListView mListView;
    public BaseAdapter adapter;
    public ClassicsHeader mHeadView;
    public ClassicsFooter mFooterView;
    public EmptyLayout mEmptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or findViewById finds none of the views.
        setContentView(R.layout.basethirdpayment_activity_smartrefresh_baselistactivity);
        // init dereferences mParentView and mListView, so initView must run first.
        initView();
        init();
        setadapter();
    }

    protected void initView() {
        //父布局
        mParentView = (LinearLayout) findViewById(R.id.ll_smartrefresh_listview_parentview);
        //刷新视图
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_smartrefresh_listview_smartview);
        //刷新头布局
        mHeadView = (ClassicsHeader) findViewById(R.id.ch_smartrefresh_listview_headview);
        //刷新列表
        mListView = (ListView) findViewById(R.id.lv_smartrefresh_listview_listview);
        //刷新尾布局
        mFooterView = (ClassicsFooter) findViewById(R.id.cf_smartrefresh_listview_footerview);
        //错误布局
        mEmptyLayout = (EmptyLayout) findViewById(R.id.el_smartrefresh_listview_errorview);

        // The RefreshLayout handed to the hook lets the subclass end the refresh or load-more
        // animation once its data arrives.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Refresh(refreshLayout);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMore(refreshLayout);
            }
        });
    }

    /**
     * Subclasses should assign the adapter field here, or setRefreshAdapter will call this method
     * again on every refresh.
     */
    public void setadapter() {

    }


    public void Refresh(RefreshLayout refreshLayout) {

    }

    public void LoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * This runs after initView, so both views are already bound.
     */
    public void init() {
        mParentView.setBackgroundColor(getResources().getColor(R.color.basethirdpayment_color_ededed));
        mListView.setBackgroundColor(getResources().getColor(R.color.basethirdpayment_color_f2f2f2));
    }


    protected void setRefreshAdapter() {
        // With an adapter in place, only its rows are redrawn; while it is still null, setadapter
        // is called to build it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            setadapter();
        }
    }


}
