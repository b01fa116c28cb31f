/*
 * Renders the body of a compound matching question in an InteractWebView and tracks which item is
 * currently selected. The selection is held as childIndex, itemIndex and the item's sort-index
 * string. Clicks inside the web view, calls to onClickItemIndex and answer events from EventBus
 * each update that selection, then call wvLoadUrl to scroll to the item and redraw every item with
 * only the selected one highlighted. An answer event stores the chosen option on the selected item
 * and moves to the next item. When the last item of a child whose sortIndexType is "1" is
 * answered, the parent is asked to jump to the next question. EventBus registration lasts from
 * onCreateView to onDestroyView, which also releases the web view.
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
import com.zenreren.answer.model.bean.EvOptionBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：含有FragmentCommunicationUtils的分发，可以处理答案框的事件分发，还可以自动跳入下一题
 */
public class CompoundMatchQuseBodyFragment extends Fragment {
    private int typeIndex;
    private int quesIndex;
    private int childIndex;
    private Ques ques;
    private FrameLayout frameLayout;
    /**
     * Sort index of the highlighted item; whenever it changes, childIndex and itemIndex are made
     * to match it, either directly or through getRealIndex.
     */
    private String itemSortIndex;
    private static final String TAG = "CompoundMatchQuseBodyFr";

    private String currentItemSortIndex = "";
    /**
     * Position of the selected item in the current child's item list, not the item's own index
     * value.
     */
    private int itemIndex = 0;
    private InteractWebView interactWebView;


    /**
     * 创建题干Fragment，参数存入arguments
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex, int index, int itemIndex) {
        Fragment fragment = new CompoundMatchQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("loadChildIndex", index);
        // Read back in onViewCreated as the starting item; a negative value leaves the selection
        // at item 0.
        bundle.putInt("loadItemIndex", itemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before any view checks, so answer events arrive even if onViewCreated bails
        // out; onDestroyView unregisters it in every case.
        EventBus.getDefault().register(this);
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
        // Bundle.getInt returns 0 for a missing key, so an absent "loadItemIndex" also starts at
        // item 0.
        if (getArguments() != null && getArguments().getInt("loadItemIndex") >= 0) {
            itemIndex = getArguments().getInt("loadItemIndex");
        }

        // Only nulls are checked; an out-of-range typeIndex or quesIndex still throws from
        // List.get.
        if (typeList.get(typeIndex) == null
                || typeList.get(typeIndex).getQuesList() == null) return;
        ques = typeList.get(typeIndex).getQuesList().get(quesIndex);

        // The web view is created before the question check, so it exists and is released in
        // onDestroyView even when it is never attached.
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
        // Flag 0 in the ORIGINAL task state and 1 in any other state.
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
                        // position is the clicked item's sort index: it is highlighted first, then
                        // getRealIndex resolves it to child and item positions before the parent
                        // is told to reposition.
                        itemSortIndex = position;
                        wvLoadUrl(position);
                        getRealIndex();
                        FragmentCommunicationUtils.matchingSynthesisReposition(CompoundMatchQuseBodyFragment.this.getParentFragment());

                    }

                    @Override
                    public void finishCallback() {
                        // Once the page has loaded, the item chosen by the arguments is
                        // highlighted, for example child 0, item 2 when loadItemIndex is 2.
                        itemSortIndex = ques.getChildList().get(childIndex).getItemList().get(itemIndex).getItemSortIndex();
                        wvLoadUrl(itemSortIndex);

                    }
                });


    }


    /**
     * 自动跳入下一个
     */
    private void goNextItem() {
        // Advances the selection but stops at the end; with 3 items, itemIndex 1 becomes 2 and
        // itemIndex 2 stays 2.
        int size = ques.getChildList().get(childIndex).getItemList().size();
        if (itemIndex + 1 > size - 1) {
            //最后一个
            itemIndex = size - 1;
        } else {
            itemIndex++;
        }
        itemSortIndex = ques.getChildList().get(childIndex).getItemList().get(itemIndex).getItemSortIndex();

    }


    /**
     * 加载并刷新 webview
     *
     * @param itemSortIndex 要高亮显示的sortIndex
     */
    private void wvLoadUrl(String itemSortIndex) {
        // A no-op until onViewCreated has created the web view.
        if (interactWebView == null) return;

        Log.e(TAG, "wvLoadUrl:" + itemSortIndex);
        interactWebView.scrollPosition(itemSortIndex);

        // Every item of every child is reloaded, so the previous highlight is cleared in the same
        // pass that sets the new one.
        for (Child child : ques.getChildList()) {
            for (Item item : child.getItemList()) {
                interactWebView.loadUrl(item, itemSortIndex.equals(item.getItemSortIndex()), true, false);
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(EvOptionBean event) {
        // Events for other questions are ignored, matched by both question ID and question index.
        if (!ques.getQuesID().equals(event.getQuesID()))
            return;
        if (quesIndex != event.getQuesIndex())
            return;
        // An event from another child resets the position to 0 only when the current child has a
        // single item; otherwise the current itemIndex is kept.
        if (childIndex != event.getChildIndex()) {
            if (ques.getChildList().get(childIndex).getItemList().size() == 1) {
                itemIndex = 0;
            }
        }
        String sortIndexType = ques.getChildList().get(childIndex).getSortIndexType();
        // The option is stored on the currently selected item of this fragment's child, not on the
        // child named in the event.
        ques.getChildList().get(childIndex).getItemList().get(itemIndex).setStuAnswer(event.getOptionIndex());
        //最后一项且sortIndexType为"1"时自动跳到下一题
        if (itemIndex == ques.getChildList().get(childIndex).getItemList().size() - 1) {
            if (TextUtils.equals(sortIndexType, "1"))
                FragmentCommunicationUtils.autoNextQuesFragment(this, true);
        }
        goNextItem();
        wvLoadUrl(itemSortIndex);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Releases the web view before its container drops it, so the next onViewCreated builds a
        // fresh one.
        if (interactWebView != null)
            interactWebView.release();
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }


    /**
     * Scans all children in order and stops at the first item whose sort index matches; it sets
     * both fields and returns the item's list position. With no match it returns 0 and leaves the
     * selection unchanged. The loop variables shadow the fields of the same names.
     */
    public int getRealIndex() {
        for (int childIndex = 0; childIndex < ques.getChildList().size(); childIndex++) {
            int itemIndex = 0;
            for (Item item : ques.getChildList().get(childIndex).getItemList()) {
                if (TextUtils.equals(itemSortIndex, item.getItemSortIndex())) {
                    this.itemIndex = itemIndex;
                    this.childIndex = childIndex;
                    return itemIndex;
                }
                itemIndex++;

            }
        }
        return 0;
    }

    /**
     * Searches only the current child and returns the item's own getItemIndex value rather than
     * its list position; returns 0 when nothing matches.
     */
    public int getItemIndex() {
        for (Item item : ques.getChildList().get(childIndex).getItemList()) {
            if (TextUtils.equals(itemSortIndex, item.getItemSortIndex())) {
                return item.getItemIndex();
            }
        }
        return 0;
    }


    /**
     * Selects by list positions supplied by the caller; positions out of range throw before any
     * field changes.
     */
    public void onClickItemIndex(int childIndex, int index) {
        Log.e("08130", "onClickItemIndex:" + childIndex);
        itemSortIndex = ques.getChildList().get(childIndex).getItemList().get(index).getItemSortIndex();
        this.childIndex = childIndex;
        this.itemIndex = index;
        wvLoadUrl(itemSortIndex);
    }

}
