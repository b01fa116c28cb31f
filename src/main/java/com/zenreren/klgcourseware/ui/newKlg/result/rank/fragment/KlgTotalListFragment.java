/*
 * Shows a full score ranking as a pull-to-refresh list inside a training result screen. On view
 * creation it reuses a row list held by the hosting KlgTrainResultActivity when there is one, and
 * otherwise downloads every ranking entry in one request. The response is turned into display
 * rows: the current user's summary row, a separator, then one row per entry. The fragment, its
 * adapter and the activity all work on the same uiTotalList object, so clearing or filling it
 * changes what each of them sees. Pulling to refresh empties that list and fetches again.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.rank.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.KlgApiResponse;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.rank.KlgRankUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.rank.KlgRankUnitUIBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.result.KlgTrainResultActivity;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.KlgTotalListAdapter;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

public class KlgTotalListFragment extends BaseKlgFragment
        implements OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Rows shown by mAdapter, in order: one uiType 0 row for the current user, one uiType 1
     * separator, then uiType 2 rows. It is null until initView(View) or initView() assigns it.
     */
    private List<KlgRankUnitUIBean> uiTotalList;
    private KlgTotalListAdapter mAdapter;

    public static Fragment getInstance() {
        return new KlgTotalListFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_total_list;
    }

    @Override
    protected void initView(View view) {

        // Taking the activity's list keeps the ranking when the fragment is rebuilt. A non-empty
        // list then makes getTotalListInfo return early, so no request is made.
        if (getActivity() instanceof KlgTrainResultActivity) {
            List<KlgRankUnitUIBean> uiList = ((KlgTrainResultActivity) getActivity()).getUiTotalList();
            if (uiList != null) {
                uiTotalList = uiList;
            }
        }

        // initView() must run first, because it creates uiTotalList when none was cached and
        // creates mAdapter, which both showData and onNext use.
        initView();
        getTotalListInfo();
    }

    /**
     * 获取排行榜列表数据
     */
    private void getTotalListInfo() {

        // Only an empty list triggers a fetch. That is why onRefresh clears the list before it
        // calls this method.
        if (uiTotalList != null && uiTotalList.size() > 0) return;

        KlgEnglishApi apiServiceKlg = Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl);
        final List<KlgRankUnitUIBean> newList = new ArrayList<>();
        // Asks for page 1 with a page size of Integer.MAX_VALUE, so the whole ranking comes back
        // in one response. Rows are built in map, before the results reach the subscriber.
        apiServiceKlg.getTotalListData(1, Integer.MAX_VALUE).map(new Function<KlgApiResponse<List<KlgRankUnitBean>>, KlgApiResponse<List<KlgRankUnitBean>>>() {
            @Override
            public KlgApiResponse<List<KlgRankUnitBean>> apply(KlgApiResponse<List<KlgRankUnitBean>> listKlgApiResponse) {
                List<KlgRankUnitBean> data = listKlgApiResponse.getData();
                // With null data, newList stays empty, so onNext adds no rows and only hides the
                // loading state.
                if (data == null) return listKlgApiResponse;

                // rank is the 1-based position of the entry in the response. It is used for the
                // top-three medals and for the user's rank text, while setLevel takes the rank
                // value from the server.
                int rank = 1;
                //首先自己的数据放在第一行，当前总积分
                //遍历，找到自己的，找到后要设置
                KlgConfigBean config = KlgManager.klgConfigBean;
                // This row is added first with a total of zero. If a later entry carries the
                // configured user ID, its fields are overwritten; otherwise the zero total and no
                // rank text remain.
                KlgRankUnitUIBean rankUnitBeanMe = new KlgRankUnitUIBean();
                rankUnitBeanMe.setUserName(config.getUserName());
                rankUnitBeanMe.setUserPhoto(config.getUserPhoto());
                rankUnitBeanMe.setTotalScore("当前总积分0");
                rankUnitBeanMe.setUiType(0);
                newList.add(rankUnitBeanMe);
                //放一个分割线
                KlgRankUnitUIBean rankUnitBeanSeparator = new KlgRankUnitUIBean();
                rankUnitBeanSeparator.setUiType(1);
                newList.add(rankUnitBeanSeparator);

                for (KlgRankUnitBean bean : data) {
                    //如果userid一样，设置当前名次
                    //排行是数组下标
                    KlgRankUnitUIBean rankUnitUIBean = new KlgRankUnitUIBean();
                    rankUnitUIBean.setUiType(2);
                    rankUnitUIBean.setUserName(bean.getUserName());
                    rankUnitUIBean.setLevel(bean.getRank());
                    // The float score is cut down to an int for display, so 1234.9 is shown as
                    // "1234".
                    rankUnitUIBean.setTotalScore((int) bean.getTotalScore() + "");
                    int middleLevelIcon = 0;
                    //根据总积分设置小图标、大图标
                    float totalScore = bean.getTotalScore();
                    // The thresholds are checked from highest to lowest, so the first match wins.
                    // For example, 12000 fails 35000 and 20000 and then matches 10000, giving
                    // small_4 and middle_4. A score below 100 sets no level drawable and leaves
                    // middleLevelIcon at 0.
                    if (totalScore >= 35000) {
                        rankUnitUIBean.setLevelDrawable(R.mipmap.klg_icon_levle_small_6);
                        middleLevelIcon = R.mipmap.klg_icon_levle_middle_6;
                    } else if (totalScore >= 20000) {
                        rankUnitUIBean.setLevelDrawable(R.mipmap.klg_icon_levle_small_5);
                        middleLevelIcon = R.mipmap.klg_icon_levle_middle_5;
                    } else if (totalScore >= 10000) {
                        rankUnitUIBean.setLevelDrawable(R.mipmap.klg_icon_levle_small_4);
                        middleLevelIcon = R.mipmap.klg_icon_levle_middle_4;
                    } else if (totalScore >= 5000) {
                        rankUnitUIBean.setLevelDrawable(R.mipmap.klg_icon_levle_small_3);
                        middleLevelIcon = R.mipmap.klg_icon_levle_middle_3;
                    } else if (totalScore >= 1000) {
                        rankUnitUIBean.setLevelDrawable(R.mipmap.klg_icon_levle_small_2);
                        middleLevelIcon = R.mipmap.klg_icon_levle_middle_2;
                    } else if (totalScore >= 100) {
                        rankUnitUIBean.setLevelDrawable(R.mipmap.klg_icon_levle_small_1);
                        middleLevelIcon = R.mipmap.klg_icon_levle_middle_1;
                    }
                    // Medals depend only on list position, so the first three entries get first,
                    // second and third whatever their scores.
                    if (rank == 1) {
                        rankUnitUIBean.setMedalDrawable(R.mipmap.klg_icon_medal_first);
                    } else if (rank == 2) {
                        rankUnitUIBean.setMedalDrawable(R.mipmap.klg_icon_medal_second);
                    } else if (rank == 3) {
                        rankUnitUIBean.setMedalDrawable(R.mipmap.klg_icon_medal_third);
                    }
                    newList.add(rankUnitUIBean);
                    //如果是自己的数据，最上面要显示，排名、等级、图标
                    if (TextUtils.equals(config.getUserID(), bean.getUserId())) {
                        // If the same user ID appears more than once, the last matching entry
                        // decides the values in the summary row.
                        rankUnitBeanMe.setUserName(bean.getUserName());
                        rankUnitBeanMe.setLevel(bean.getRank());

                        rankUnitBeanMe.setRankString("第" + rank + "名");
                        rankUnitBeanMe.setTotalScore("当前总积分" + (int) (bean.getTotalScore()));

                        rankUnitBeanMe.setUserPhoto(config.getUserPhoto());
                        rankUnitBeanMe.setLevelDrawable(middleLevelIcon);
                    }
                    rank++;
                }


                //添加到视图联动内
                if (getActivity() instanceof KlgTrainResultActivity) {
                    ((KlgTrainResultActivity) getActivity()).setUiTotalList(uiTotalList);
                }

                // The response passes through unchanged; the built rows travel only through
                // newList, which onNext reads.
                return listKlgApiResponse;
            }

        }).compose(NetworkTransformer.<KlgApiResponse<List<KlgRankUnitBean>>>commonSchedulers())
                .as(RxLife.<KlgApiResponse<List<KlgRankUnitBean>>>as(KlgTotalListFragment.this))
                .subscribe(new NormalSubscriber<KlgApiResponse<List<KlgRankUnitBean>>>() {
                    @Override
                    public void onNext(KlgApiResponse<List<KlgRankUnitBean>> bean) {
                        super.onNext(bean);

                        // Rows are appended to the list the adapter already holds, rather than
                        // given to it as a new list, so the adapter only needs to be notified.
                        uiTotalList.addAll(newList);
                        showData();
                    }

                    // Any exception thrown inside map also ends up here, for example if
                    // KlgManager.klgConfigBean is null.
                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);

                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                        showFailureLoad(ErrorStates.DATAERROR);
                    }
                });
    }

    private void initView() {

        // The loading indicator is shown only when nothing was taken from the activity.
        if (uiTotalList == null) {
            showLoadingProgress();

            uiTotalList = new ArrayList<>();
        }
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this exact list object, which later additions and clears change in
        // place.
        mAdapter = new KlgTotalListAdapter(uiTotalList);
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout = convertView.findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled, since the whole ranking arrives in a single page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Stops the refresh animation too, so a pull-to-refresh ends once the new rows are shown.
     */
    private void showData() {

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        mAdapter.notifyDataSetChanged();

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Clearing first both empties the screen and satisfies the size check in getTotalListInfo.
        // Because the list can be the same object as the activity's, the activity's rows are
        // cleared as well.
        uiTotalList.clear();
        mAdapter.notifyDataSetChanged();
        getTotalListInfo();
    }
}
