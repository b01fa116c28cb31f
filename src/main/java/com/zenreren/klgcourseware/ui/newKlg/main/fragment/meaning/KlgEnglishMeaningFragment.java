/*
 * Lists a word's English meanings grouped by part of speech (cx). initView joins each entry's
 * meanings into one display string, numbering them when there are several. It then fills two
 * lists: the full entries (openedShowList) and a collapsed list (closedShowList) of copies cut off
 * after five meanings counted across all entries. showList backs the adapter, and
 * changeExpandState refills it from one list or the other. The longest cx string goes to the
 * adapter for width. Clicks other than "more" switch to meaning fragment 0.
 */
package com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.ui.fragment.meaning.KlgEnglishMeaningAdapter;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.KlgEnglishCardFragment;
import com.zenreren.klgcourseware.ui.newKlg.result.KlgTrainResultActivity;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

public class KlgEnglishMeaningFragment extends BaseKlgFragment {

    private KlgUIBean klgUIBean;

    //默认只显示5条词性-释义
    private List<WordEngCxAndExplain> closedShowList, openedShowList, showList;
    /**
     * Starts false, matching the collapsed list that initView first puts into showList.
     */
    private boolean isExpand = false;
    private KlgEnglishMeaningAdapter meaningAdapter;

    public static Fragment getInstance() {
        return new KlgEnglishMeaningFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof KlgCardMainActivity) {
            klgUIBean = (((KlgCardMainActivity) getActivity()).getKlgUIBean());
        } else if (getActivity() instanceof KlgTrainResultActivity) {
            klgUIBean = (((KlgTrainResultActivity) getActivity()).getKlgUIBean());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_meaning_english;
    }

    @Override
    protected void initView(View convertView) {
        if (klgUIBean == null)
            return;

        // The lists are recreated on every initView, so a rebuilt view starts collapsed again.
        closedShowList = new ArrayList<>();
        openedShowList = new ArrayList<>();
        showList = new ArrayList<>();
        // This counts meanings, not entries. Example: entries A and B with 3 meanings each. A's
        // copy gets all three. B's copy is added at count 3 and gets "1. …\n2. …" at counts 3 and
        // 4, then stops at 5. The count ends at 6.
        int closedShowIndex = 0;//默认只显示5条词性-词义
        String maxCayLengthText = "";

        //拼接不同词性对应的翻译
        List<WordEngCxAndExplain> englishExplainAllList = klgUIBean.getEnglishExplainAllList();
        for (WordEngCxAndExplain w :
                englishExplainAllList) {
            List<String> meanings = w.getMeanings();
            String cx = w.getCx();
            // The longest cx is picked by character count.
            if (cx.length() > maxCayLengthText.length()) {
                //取最大的用于适配宽度
                maxCayLengthText = cx;
            }
            SpannableStringBuilder cxMeaningText = new SpannableStringBuilder();

            // The copy is added to the list before its text is set. The setters below fill in this
            // same object. An entry with no meanings still adds a copy, if under the limit, but
            // never sets its cx or text.
            WordEngCxAndExplain closed = new WordEngCxAndExplain();//closed开头的表示默认展示逻辑
            if (closedShowIndex < 5) {
                closedShowList.add(closed);
            }

            int index = 1;//序号从1开始
            for (String mn :
                    meanings) {
                // Testing for an empty builder means no newline goes before the first meaning.
                if (!TextUtils.isEmpty(cxMeaningText)) {
                    cxMeaningText.append("\n");//多个释义换行处理
                }
                //多个释义，拼接序号
                if (meanings.size() > 1) {
                    // Several meanings become "1. a\n2. b". A single meaning is shown without a
                    // number.
                    cxMeaningText.append(String.format("%s. ", index));
                }
                cxMeaningText.append(mn);
                index++;

                if (closedShowIndex < 5) {
                    Log.e("closedIndex", "closedIndex:" + closedShowIndex);
                    closed.setCx(w.getCx());
                    closed.setShowMeanings(cxMeaningText.toString());
                }

                closedShowIndex++;
            }
            // The full entry always gets every meaning, whatever the collapse count.
            w.setShowMeanings(cxMeaningText.toString());
        }

        // openedShowList holds the bean's own entry objects, whose showMeanings was just set.
        openedShowList.addAll(englishExplainAllList);

        RecyclerView meaning_recycler_view = convertView.findViewById(R.id.recycler_view_meaning);
        meaning_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter receives showList itself. changeExpandState clears and refills this same
        // list, then calls notifyDataSetChanged.
        showList.addAll(closedShowList);
        meaningAdapter = new KlgEnglishMeaningAdapter(showList, maxCayLengthText);
        meaning_recycler_view.setAdapter(meaningAdapter);

        convertView.findViewById(R.id.tv_meaning_explain).setOnClickListener(this);

        // "more" appears only when the total number of meanings exceeds 5. With exactly 5, the
        // collapsed list already shows everything.
        if (closedShowIndex > 5) {
            convertView.findViewById(R.id.tv_more_english).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_more_english).setOnClickListener(this);
        }
        setWordMsgStyleMargin(convertView.findViewById(R.id.tv_meaning_explain));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The explain label, or any other view routed here, goes to the else branch and switches
        // to meaning fragment 0.
        if (v.getId() == R.id.tv_more_english) {
            changeExpandState();
        } else {
            //切换Fragment逻辑
            if (getParentFragment() instanceof KlgEnglishCardFragment) {
                ((KlgEnglishCardFragment) getParentFragment()).showMeaningFragment(0);
            } else if (getActivity() instanceof KlgTrainResultActivity) {
                ((KlgTrainResultActivity) getActivity()).showMeaningFragment(0);
            }
        }
    }

    //view控件间距处理，结果页使用不同的间距
    private void setWordMsgStyleMargin(View view) {
        if (view == null)
            return;
        if (getActivity() instanceof KlgTrainResultActivity) {
            int marginTop = KlgToolUtils.dip2px(view.getContext(), 17);
            int marginBottom = KlgToolUtils.dip2px(view.getContext(), 10);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = marginTop;
            layoutParams.bottomMargin = marginBottom;
            view.setLayoutParams(layoutParams);
        }
    }

    //切换展开收起状态
    private void changeExpandState() {
        // Each tap flips the state and swaps showList's contents. It also changes the label to
        // "点击收起" with an up arrow or "查看更多" with a down arrow.
        isExpand = !isExpand;
        showList.clear();
        TextView more_english = convertView.findViewById(R.id.tv_more_english);
        if (isExpand) {
            showList.addAll(openedShowList);
            more_english.setText("点击收起");
        } else {
            showList.addAll(closedShowList);
            more_english.setText("查看更多");
        }
        more_english.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isExpand ? R.drawable.klg_vector_double_arror_up
                : R.drawable.klg_vector_double_arror_down, 0);
        meaningAdapter.notifyDataSetChanged();
    }

}
