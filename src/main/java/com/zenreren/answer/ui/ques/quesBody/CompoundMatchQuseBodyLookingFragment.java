/*
 * Read-only viewer for the same compound matching question body, also shown in an InteractWebView.
 * It subscribes to no events; instead, it posts the selected Item on EventBus when the page
 * finishes loading and on every click. A selection is resolved from a sort-index string to child
 * and item positions, and wvLoadUrl then redraws every item with the match highlighted. That
 * redraw uses loadOriginUrl in the ORIGINAL task state and loadUrl in any other. onClickItemIndex
 * lets the parent move the highlight without posting an event.
 */
package com.zenreren.answer.ui.ques.quesBody;

import android.os.Bundle;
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
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：查看模式下的题干，点击选项时通过EventBus发送对应的Item
 */
public class CompoundMatchQuseBodyLookingFragment extends Fragment {
    private int typeIndex;
    private int quesIndex;
    private int childIndex;
    /**
     * Set from the list position in onClickItemIndex, but from the item's own getItemIndex value
     * in getRealIndex.
     */
    private int itemIndex;
    private Ques ques;
    private FrameLayout frameLayout;
    /**
     * Sort index of the highlighted item; getRealItem looks it up within the current child.
     */
    private String itemSortIndex;
    private static final String TAG = "CompoundMatchQuseBodyFr";

    private String currentItemSortIndex = "";
    private InteractWebView interactWebView;


    /**
     * 创建题干Fragment，参数存入arguments
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex, int index, int itemIndex) {
        Fragment fragment = new CompoundMatchQuseBodyLookingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("loadChildIndex", index);
        bundle.putInt("loadItemIndex", itemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No EventBus registration here, since this fragment only posts events.
        return inflater.inflate(R.layout.ev_fragment_ques_body, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each guard leaves an empty view when shared exam data or host objects are missing.
        if (getArguments() == null) return;
        if (getContext() == null) return;
        if (getActivity() == null) return;
        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) return;
        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        itemIndex = 0;
        // Only nulls are checked; out-of-range indexes still throw from List.get.
        if (typeList.get(typeIndex) == null
                || typeList.get(typeIndex).getQuesList() == null) return;
        ques = typeList.get(typeIndex).getQuesList().get(quesIndex);
        // Created before the question check, so onDestroyView may release a web view that was
        // never attached.
        interactWebView = new InteractWebView(getContext());

        if (ques == null || ques.getQuesBody() == null) return;

        frameLayout = view.findViewById(R.id.framelayout);
        frameLayout.addView(interactWebView);
        String quesBody = ques.getQuesBody();
        // An empty but non-null body falls back to the first child's ask text.
        if (TextUtils.isEmpty(quesBody)) {
            quesBody = ques.getChildList().get(0).getChildAsk();
        }
        Boolean isIndentation = ques.getIsIndentQuesBody();
        if (ConstantBean.getTaskState() == TaskState.ORIGINAL) {
            interactWebView.showOrHideAnalysisButton(0);
        } else {
            interactWebView.showOrHideAnalysisButton(1);
        }
        interactWebView.setQues(ques);
        interactWebView.setIsIndentation(isIndentation);
        interactWebView.initWebView(getActivity(),
                quesBody,
                new InteractWebView.Callback() {
                    @Override
                    public void clickCallback(String position) {
                        Log.e(TAG, "clickCallback position:" + position);
                        // The click updates the highlight, resolves the positions, then posts the
                        // matching Item, so listeners receive the item from the child that
                        // getRealIndex just selected.
                        itemSortIndex = position;
                        wvLoadUrl(position);
                        getRealIndex();
                        EventBus.getDefault().post(getRealItem());
                        FragmentCommunicationUtils.matchingSynthesisReposition(CompoundMatchQuseBodyLookingFragment.this.getParentFragment());

                    }

                    @Override
                    public void finishCallback() {
                        // The starting item is read when loading finishes, not in onViewCreated; a
                        // missing or negative "loadItemIndex" gives item 0 of the argument child.
                        int loadItemIndex = getArguments() != null && getArguments().getInt("loadItemIndex") >= 0 ? getArguments().getInt("loadItemIndex") : 0;
                        itemSortIndex = ques.getChildList().get(childIndex).getItemList().get(loadItemIndex).getItemSortIndex();
                        wvLoadUrl(itemSortIndex);
                        EventBus.getDefault().post(getRealItem());
                    }
                });


    }


    /**
     * 加载并刷新 webview
     *
     * @param itemSortIndex 要高亮显示的sortIndex
     */
    private void wvLoadUrl(String itemSortIndex) {
        if (interactWebView == null) return;
        Log.e(TAG, "wvLoadUrl:" + itemSortIndex);
        interactWebView.scrollPosition(itemSortIndex);

        for (Child child : ques.getChildList()) {
            // ORIGINAL state redraws through loadOriginUrl; other states use loadUrl, with its
            // third flag false and its fourth true.
            if (ConstantBean.getTaskState() == TaskState.ORIGINAL) {
                for (Item item : child.getItemList()) {
                    interactWebView.loadOriginUrl(item, itemSortIndex.equals(item.getItemSortIndex()), true);
                }
            } else {
                for (Item item : child.getItemList()) {
                    interactWebView.loadUrl(item, itemSortIndex.equals(item.getItemSortIndex()), false, true);
                }
            }

        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (interactWebView != null)
            interactWebView.release();
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    /**
     * 获取到ItemIndex
     */
    public int getRealIndex() {
        // Returns the list position of the first matching item across all children, but stores the
        // item's getItemIndex value in the field; no match returns 0 and changes nothing.
        for (int childIndex = 0; childIndex < ques.getChildList().size(); childIndex++) {
            int itemIndex = 0;
            for (Item item : ques.getChildList().get(childIndex).getItemList()) {
                if (TextUtils.equals(itemSortIndex, item.getItemSortIndex())) {
                    this.itemIndex = item.getItemIndex();
                    this.childIndex = childIndex;
                    return itemIndex;
                }
                itemIndex++;

            }
        }
        return 0;
    }

    /**
     * Searches only the current child, so childIndex must already match itemSortIndex; returns
     * null when no item matches.
     */
    public Item getRealItem() {
        for (Item item : ques.getChildList().get(childIndex).getItemList()) {
            if (TextUtils.equals(itemSortIndex, item.getItemSortIndex())) {
                return item;
            }


        }
        return null;
    }


    /**
     * Moves the highlight by list positions without posting an Item; positions out of range throw
     * before any field changes.
     */
    public void onClickItemIndex(int childIndex, int index) {
        itemSortIndex = ques.getChildList().get(childIndex).getItemList().get(index).getItemSortIndex();
        this.childIndex = childIndex;
        this.itemIndex = index;
        wvLoadUrl(itemSortIndex);
    }
}
