/*
 * Shows a ranking of users by time score and study hours, fetched from the rank service and turned
 * into adapter rows. initView(View) first tries to reuse a row list held by a hosting
 * KlgTrainResultActivity. initView() then wires the RecyclerView and pull-to-refresh, and
 * getTotalListInfo() fetches only when that list is empty. The response is mapped into a
 * current-user header row (type 0), a type-1 row and one type-2 row per entry; the list is handed
 * back to the activity and redrawn by showData(). Pulling to refresh empties the list so the next
 * fetch is not skipped.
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
import com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.KlgDiligentStudyModelAdapter;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

/**
 * Describe：勤学模范榜
 */
public class KlgDiligentStudyModelFragment extends BaseKlgFragment implements OnRefreshListener {

    public static Fragment getInstance() {
        return new KlgDiligentStudyModelFragment();
    }

    private KlgDiligentStudyModelAdapter mAdapter;
    /**
     * Passed to the adapter and possibly taken from or handed back to the activity; after
     * initView(View) it is never reassigned, only cleared and refilled in place.
     */
    private List<KlgRankUnitUIBean> uiTotalList;

    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_total_list;
    }

    @Override
    protected void initView(View rootView) {
        // A null result leaves the field null, which initView() treats as a first load.
        if (getActivity() instanceof KlgTrainResultActivity) {
            List<KlgRankUnitUIBean> temp = ((KlgTrainResultActivity) getActivity()).getUiStudyModelList();
            if (temp != null) {
                uiTotalList = temp;
            }
        }
        initView();
        getTotalListInfo();
    }

    /**
     * 勤学之星积分榜
     */
    private void getTotalListInfo() {
        // A non-empty list means rows are already present, cached or loaded, so no request is
        // made.
        if (uiTotalList != null && uiTotalList.size() > 0) {
            return;
        }
        // Page 1 with Integer.MAX_VALUE as page size asks for the whole ranking in one call.
        Network.getJsonData1(KlgEnglishApi.class, KlgManager.klgUrl)
                .getDiligentStudyModel(1, Integer.MAX_VALUE)
                .compose(NetworkTransformer.commonSchedulers())
                .map(response -> {
                    List<KlgRankUnitBean> data = response.getData();
                    // A null payload leaves the list as it is and still reaches onNext, so
                    // showData() only redraws the existing rows.
                    if (data == null) {
                        return response;
                    }
                    KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
                    uiTotalList.clear();
                    // header item showing the current user
                    KlgRankUnitUIBean zero = new KlgRankUnitUIBean();
                    zero.setUiType(0);
                    zero.setUserName(klgConfigBean.getUserName());
                    zero.setUserPhoto(klgConfigBean.getUserPhoto());
                    // Default for when the current user is not in the ranking; replaced in the
                    // loop when an entry's user ID matches.
                    zero.setTotalScore("当前总积分0");
                    uiTotalList.add(zero);
                    KlgRankUnitUIBean top = new KlgRankUnitUIBean();
                    top.setUiType(1);
                    uiTotalList.add(top);
                    // Rank is the entry's position in the response starting at 1, so the order
                    // comes from the server's list.
                    int rank = 1;
                    for (KlgRankUnitBean unitBean : data) {
                        KlgRankUnitUIBean unit = new KlgRankUnitUIBean();
                        unit.setUiType(2);
                        unit.setUserName(unitBean.getUserName());
                        unit.setTotalScore("" + (int) unitBean.getTimeScore());
                        // studyTime is divided by 3600, seconds to hours: 5400 gives "1.5h", 3600
                        // gives "1h". The score above is truncated by the int cast, so 12.9 shows
                        // "12".
                        unit.setStudyTime(RoundToTheNearestDecimalPlace1(unitBean.getStudyTime() / 3600f) + "h");
                        // Only ranks 1 to 3 get a medal drawable.
                        switch (rank) {
                            case 1:
                                unit.setMedalDrawable(R.mipmap.klg_icon_medal_first);
                                break;
                            case 2:
                                unit.setMedalDrawable(R.mipmap.klg_icon_medal_second);
                                break;
                            case 3:
                                unit.setMedalDrawable(R.mipmap.klg_icon_medal_third);
                                break;
                        }
                        uiTotalList.add(unit);
                        // On a match the header takes this entry's name and truncated time score.
                        if (TextUtils.equals(klgConfigBean.getUserID(), unitBean.getUserId())) {
                            zero.setUserName(unitBean.getUserName());
                            zero.setTotalScore("当前总积分" + (int) unitBean.getTimeScore());
                            zero.setUserPhoto(klgConfigBean.getUserPhoto());
                        }
                        rank++;
                    }
                    // Stores the rebuilt rows in the activity so a recreated fragment can reuse
                    // them through initView(View).
                    if (getActivity() instanceof KlgTrainResultActivity) {
                        ((KlgTrainResultActivity) getActivity()).setUiStudyModelList(uiTotalList);
                    }
                    return response;
                })
                .as(RxLife.as(this))
                .subscribe(new NormalSubscriber<KlgApiResponse<List<KlgRankUnitBean>>>() {
                    @Override
                    public void onNext(KlgApiResponse<List<KlgRankUnitBean>> response) {
                        super.onNext(response);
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
        // Null means nothing was cached, so a new list is created and the loading view stays up
        // until showData() hides it.
        if (uiTotalList == null) {
            showLoadingProgress();
            uiTotalList = new ArrayList<>();
        }
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new KlgDiligentStudyModelAdapter(uiTotalList);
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
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first empties the screen and defeats the non-empty check in getTotalListInfo(),
        // which would otherwise return without fetching.
        uiTotalList.clear();
        mAdapter.notifyDataSetChanged();
        getTotalListInfo();
    }

    /**
     * Rounds in two steps. The value is first set to two decimals HALF_UP, then formatted to at
     * most one decimal HALF_UP, dropping a trailing zero. For example, 0.3428 becomes 0.34 and
     * then "0.3", and 2.0 becomes "2".
     */
    public static String RoundToTheNearestDecimalPlace1(double number) {
        BigDecimal bigDecimal = new BigDecimal(number);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(bigDecimal.doubleValue());
    }
}
