/*
 * Feeds the rows of the diligent-study ranking to a RecyclerView. Each row's own uiType chooses
 * its holder, and any value other than 0 or 1 gets the study-time student holder. The current-user
 * and title holders are shared with the other rankings and receive TYPE so they can show this
 * list's variant.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.entity.newKlg.rank.KlgRankUnitUIBean;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.viewHolder.CurrentUserVH;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.viewHolder.StudentStudyTimeVH;
import com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.viewHolder.TitleVH;

import java.util.List;

/**
 * 刻苦学习之星榜. Rows by uiType: 0 the current user, 1 the title row, 2 one student.
 */
public class KlgDiligentStudyModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Equals this ranking's tab index in KlgRankDialog.
     */
    private static final int TYPE = 1;
    private final List<KlgRankUnitUIBean> list;

    public KlgDiligentStudyModelAdapter(List<KlgRankUnitUIBean> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getUiType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any uiType other than 0 or 1 is treated as a student row.
        if (viewType == 0) return CurrentUserVH.getInstance(parent, TYPE);
        if (viewType == 1) return TitleVH.getInstance(parent, TYPE);
        return StudentStudyTimeVH.getInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The title row gets no row data; only the current-user and student holders are bound to a
        // bean.
        if (holder instanceof CurrentUserVH) {
            ((CurrentUserVH) holder).initData(list.get(position));
        } else if (holder instanceof StudentStudyTimeVH) {
            ((StudentStudyTimeVH) holder).initData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }
}
