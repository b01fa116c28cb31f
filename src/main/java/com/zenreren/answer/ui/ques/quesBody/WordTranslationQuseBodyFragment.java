/*
 * Shows a translation question's body in an InteractWebView and keeps the underlined blank in the
 * page in step with the selected item. onViewCreated loads the body from the shared exam data,
 * prefixed with a style rule, and wires an anonymous callback. After the page loads,
 * onClickItemIndex highlights the current item; a tap in the page highlights that blank, finds its
 * item index with getItemIndex and asks a SpliteLayoutFragment parent to jump to it. Page and data
 * items are matched by the digits of their sort index only.
 */
package com.zenreren.answer.ui.ques.quesBody;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordTranslationQuseBodyFragment extends Fragment {
    private static final String TAG = "WordTranslationQuseBody";
    private InteractWebView interactWebView;
    private FrameLayout frameLayout;
    private Ques ques;
    /**
     * Index of the selected item inside its child; kept across page loads so finishCallback can
     * restore it, and 0 on the first load.
     */
    private int currentItemIndex;
    /**
     * Cleared by an accepted tap and set back by a delayed post, so taps are debounced.
     */
    boolean isClick = true;// 是否可点击
    /**
     * Last sort index from a tap or from onClickItemIndex; getItemIndex searches for it.
     */
    private String itemSortIndex = "";

    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int loadChildIndex) {
        WordTranslationQuseBodyFragment fragment = new WordTranslationQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("loadChildIndex", loadChildIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_ques_body, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null || getContext() == null || getActivity() == null) {
            return;
        }
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        if (typeList.get(typeIndex) == null || typeList.get(typeIndex).getQuesList() == null) {
            return;
        }
        ques = typeList.get(typeIndex).getQuesList().get(quesIndex);
        interactWebView = new InteractWebView(getContext());
        interactWebView.setBackgroundColor(0xFFF7F7F7);
        if (ques == null || ques.getQuesBody() == null) {
            return;
        }

        frameLayout = view.findViewById(R.id.framelayout);
        frameLayout.addView(interactWebView);

        Log.e(TAG, "onViewCreated loadWebView");

        String quesBody = ques.getQuesBody();
        Boolean isIndentation = ques.getIsIndentQuesBody();
        // An empty body falls back to the first child's prompt and its indent flag.
        if (TextUtils.isEmpty(quesBody) && ques.getChildList() != null && ques.getChildList().size() > 0) {
            quesBody = ques.getChildList().get(0).getChildAsk();
            isIndentation = ques.getChildList().get(0).getIsIndentChildAsk();
        }

        String style = "";

        // The style rule gives elements of class znbk-clauseindex 3px right padding; it is only
        // prepended to a non-null body.
        if (quesBody == null) {
            quesBody = "";
        } else {
            style = "<style type=\"text/css\">.znbk-clauseindex{padding-right:3px;}</style>";
            quesBody = style + quesBody;
        }
        interactWebView.setQues(ques);
        interactWebView.setIsIndentation(isIndentation);
        interactWebView.initWebView(getActivity(), quesBody, new InteractWebView.Callback() {
            @Override
            public void clickCallback(String sortIndex) {
                Log.e("eee", "触发了点击" + sortIndex);
                if (isClick) {
                    itemSortIndex = sortIndex;
                    wvLoadUrl(sortIndex);
                    getItemIndexToQuesBody(sortIndex);
                    isClick = false;
                }
                // Every tap, accepted or not, posts a re-enable 300 ms later, so after an accepted
                // tap others are dropped until the first of those posts runs.
                new Handler().postDelayed(() -> isClick = true, 300);
            }

            @Override
            public void finishCallback() {
                interactWebView.showOrHideClauseIndex(1);
                // Restores the item selected before the page loaded, always within child 0.
                onClickItemIndex(0, currentItemIndex);
            }
        });
    }

    // 下标按每个小题单独计数
    private int getItemIndex() {
        for (Child child : ques.getChildList()) {
            int itemIndex = 0;
            for (Item item : child.getItemList()) {
                if (TextUtils.equals("underline" + item.getItemSortIndex(), itemSortIndex)) {
                    return itemIndex;
                } else {
                    itemIndex++;
                }
            }
        }
        return 0;
    }

    //点击小题 联动大题body
    private void wvLoadUrl(String sortIndex) {
        // Every item in every child is reloaded: the one whose digits match sortIndex's gets
        // sortIndex itself and is marked selected, the rest get "underline" plus their own digits,
        // unselected.
        interactWebView.scrollTranslatePosition(sortIndex);
        for (Child child : ques.getChildList()) {
            for (Item item : child.getItemList()) {
                String itemSortIndex = item.getItemSortIndex();
                if (getPosition(sortIndex).equals(getPosition(itemSortIndex))) {
                    interactWebView.loadTranslateUrl(sortIndex, true);
                } else {
                    String position = getPosition(itemSortIndex);
                    interactWebView.loadTranslateUrl("underline" + position, false);
                }
            }
        }
    }

    public String getPosition(String pos) {
        // Drops every non-digit character, e.g. "underline12" gives "12", so prefixed and plain
        // indices compare equal.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(pos);
        return m.replaceAll("").trim();
    }

    public void onClickItemIndex(int childIndex, int itemIndex) {//点击小题, 大题body 选中高亮 滚动到对应的位置
        Log.e(TAG, "切换小题同步：childIndex->" + childIndex + " itemIndex->" + itemIndex);
        // Both indices are used unchecked and must point to an existing item. Example: item sort
        // index "5" sets itemSortIndex to "5" and loads "underline5".
        String sortIndex = ques.getChildList().get(childIndex).getItemList().get(itemIndex).getItemSortIndex();
        itemSortIndex = sortIndex;
        sortIndex = getPosition(itemSortIndex);
        currentItemIndex = itemIndex;
        wvLoadUrl("underline" + sortIndex);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (interactWebView != null) {
            interactWebView.release();
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    private void getItemIndexToQuesBody(String sortIndex) {
        // 大题body被点击 将itemIndex 同步给父布局跳转到对应小题
        currentItemIndex = getItemIndex();
        // The item index is sent with child 0, and the parent is told only when it is a
        // SpliteLayoutFragment.
        if (getParentFragment() instanceof SpliteLayoutFragment) {
            ((SpliteLayoutFragment) getParentFragment()).jumpToAimChildFragment(0, currentItemIndex, 2);
        }
    }
}
