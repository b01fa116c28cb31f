/*
 * Shows a ranking by accumulated score for the current task, fetched from the rank service and
 * turned into adapter rows. Rows cached by a hosting KlgTrainResultActivity are reused, and
 * getTotalListInfo() fetches only when the list is empty. Rows are gathered in a local list
 * created for each request and copied into the adapter's list only in onNext. onNext also hands
 * the list to the activity and calls showData(), which shows the empty layout when there are no
 * rows. Pull-to-refresh clears the list to force a new fetch.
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
import com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.KlgPioneerListAdapter;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

/**
 * Describe：学习先锋
 */
public class KlgLearningPioneerListFragment extends BaseKlgFragment implements OnRefreshListener {

    public static Fragment getInstance() {
        return new KlgLearningPioneerListFragment();
    }

    private KlgPioneerListAdapter mAdapter;
    /**
     * Passed to the adapter and possibly shared with the activity; once set it is only cleared and
     * refilled in place.
     */
    private List<KlgRankUnitUIBean> uiTotalList;

    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_total_list;
    }

    @Override
    protected void initView(View rootView) {
        if (getActivity() instanceof KlgTrainResultActivity) {
            // A null result leaves the field null, which initView() takes as a first load and so
            // shows loading progress.
            List<KlgRankUnitUIBean> temp = ((KlgTrainResultActivity) getActivity()).getUiPioneerList();
            if (temp != null) {
                uiTotalList = temp;
            }
        }
        initView();
        getTotalListInfo();
    }

    private void getTotalListInfo() {
        // Any existing rows mean nothing needs fetching; onRefresh empties the list to force a
        // reload.
        if (uiTotalList != null && uiTotalList.size() > 0) {
            return;
        }
        // Read once before the request: its task ID scopes the ranking, and the lambda captures it
        // for the header and the user match.
        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        // Rows are built here off the main thread and copied into the adapter's list in onNext.
        List<KlgRankUnitUIBean> built = new ArrayList<>();
        // Page 1 with Integer.MAX_VALUE as page size fetches the whole ranking, and built is new
        // for each call so rows from an earlier request never mix in.
        Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl)
                .getLearningPioneerList(1, Integer.MAX_VALUE,klgConfigBean.getTaskID())
                .map(response -> {
                    List<KlgRankUnitBean> data = response.getData();
                    // A null payload leaves built empty, so onNext clears the shown rows and
                    // showData() shows the empty layout.
                    if (data == null) {
                        return response;
                    }
                    // header item showing the current user
                    KlgRankUnitUIBean zero = new KlgRankUnitUIBean();
                    zero.setUiType(0);
                    zero.setUserName(klgConfigBean.getUserName());
                    zero.setUserPhoto(klgConfigBean.getUserPhoto());
                    // Default for when the current user is not ranked; replaced in the loop when
                    // an entry's user ID matches.
                    zero.setTotalScore("当前总积分0");
                    built.add(zero);
                    KlgRankUnitUIBean top = new KlgRankUnitUIBean();
                    top.setUiType(1);
                    built.add(top);
                    // Rank is the position in the response starting at 1, so the server's order
                    // decides medals and multipliers.
                    int rank = 1;
                    for (KlgRankUnitBean unitBean : data) {
                        KlgRankUnitUIBean unit = new KlgRankUnitUIBean();
                        unit.setUiType(2);
                        unit.setUserName(unitBean.getUserName());
                        // The row score is the accumulative score, truncated by the cast; the
                        // studyTime field is reused to carry the class-score text.
                        unit.setTotalScore("" + (int) unitBean.getAccumulativeScore());
                        // class training score with a rank-dependent multiplier
                        StringBuilder str = new StringBuilder(
                                "" + (int) unitBean.getClassTrainingScore());
                        // Multipliers are x5, x4 and x3 for ranks 1 to 3, x2 for 4 to 15, x1.6 for
                        // 16 to 30, and none from 31 on. For example, rank 20 with class score
                        // 87.9 gives "87 <font color='#f68500'>x1.6</font>".
                        switch (rank) {
                            case 1:
                                unit.setMedalDrawable(R.mipmap.klg_icon_medal_first);
                                str.append(" <font color='#f68500'>x5</font>");
                                break;
                            case 2:
                                unit.setMedalDrawable(R.mipmap.klg_icon_medal_second);
                                str.append(" <font color='#f68500'>x4</font>");
                                break;
                            case 3:
                                unit.setMedalDrawable(R.mipmap.klg_icon_medal_third);
                                str.append(" <font color='#f68500'>x3</font>");
                                break;
                            default:
                                if (rank < 16) {
                                    str.append(" <font color='#f68500'>x2</font>");
                                } else if (rank < 31) {
                                    str.append(" <font color='#f68500'>x1.6</font>");
                                }
                                break;
                        }
                        unit.setStudyTime(str.toString());
                        built.add(unit);
                        // On a match the header takes this user's time score, not the accumulative
                        // score shown in the row.
                        if (TextUtils.equals(klgConfigBean.getUserID(), unitBean.getUserId())) {
                            zero.setUserName(unitBean.getUserName());
                            zero.setTotalScore("当前总积分" + (int) unitBean.getTimeScore());
                            zero.setUserPhoto(klgConfigBean.getUserPhoto());
                        }
                        rank++;
                    }
                    return response;
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<List<KlgRankUnitBean>>>() {
                    @Override
                    public void onNext(KlgApiResponse<List<KlgRankUnitBean>> response) {
                        super.onNext(response);
                        // Replaced in place so the instance given to the adapter keeps getting the
                        // new rows.
                        uiTotalList.clear();
                        uiTotalList.addAll(built);
                        // Only a non-null payload is stored in the activity; after a null payload
                        // the empty list is fetched again next time.
                        if (response.getData() != null && getActivity() instanceof KlgTrainResultActivity) {
                            ((KlgTrainResultActivity) getActivity()).setUiPioneerList(uiTotalList);
                        }
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the refresh indicator on failure as well, so a pull-to-refresh
                        // does not keep spinning.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                        showFailureLoad(ErrorStates.DATAERROR);
                    }
                });

    }

    private void initView() {
        if (uiTotalList == null) {
            showLoadingProgress();
            uiTotalList = new ArrayList<>();
        }
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new KlgPioneerListAdapter(uiTotalList);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = convertView.findViewById(R.id.refreshLayout);
        // Load-more is off because one request already returns every entry.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void showData() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        // Runs after the notify, so an empty result replaces the list with the empty layout.
        if (uiTotalList.size() == 0) {
            showEmptyLayout();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first empties the screen and defeats the non-empty check in getTotalListInfo(),
        // which would otherwise return without fetching.
        uiTotalList.clear();
        mAdapter.notifyDataSetChanged();
        getTotalListInfo();
    }
}
