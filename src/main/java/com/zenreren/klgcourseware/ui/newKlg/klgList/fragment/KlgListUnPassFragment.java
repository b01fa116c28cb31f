/*
 * Lists the cards not yet passed, taken from the shared bean in KlgManager, in a vertical
 * RecyclerView. It uses KlgListAdapter, the same adapter as the unstudied list, not the
 * passed-list adapter. A null bean leaves the layout untouched. An empty list shows the empty
 * layout. Data is read only once, in initView.
 */
package com.zenreren.klgcourseware.ui.newKlg.klgList.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardSimpleBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.klgList.adapter.KlgListAdapter;

import java.util.List;

public class KlgListUnPassFragment extends BaseKlgFragment {

    public static Fragment getInstance() {
        return new KlgListUnPassFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_list_layout;
    }

    @Override
    protected void initView(View view) {
        KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
        if (klgCardListBean == null) return;
        // getUnPassKlgList must not return null, because size() is called on it directly.
        List<KlgCardSimpleBean> unPassAllKlgList = klgCardListBean.getUnPassKlgList();
        if (unPassAllKlgList.size() == 0) {
            showEmptyLayout();
            return;
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new KlgListAdapter(unPassAllKlgList));
    }

}
