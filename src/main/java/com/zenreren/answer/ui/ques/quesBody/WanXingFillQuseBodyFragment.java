/*
 * Shows one question's body, taken from the shared exam data by type and question index, in an
 * InteractWebView and keeps the highlighted sub-item in step with the rest of the question screen.
 * onViewCreated picks the body text, falling back to a child's prompt when the body is empty, and
 * starts the web view with this fragment as its callback. When the page finishes loading,
 * finishCallback selects the starting child through loadItemIndex, which highlights that child's
 * first item via wvLoadUrl. A tap in the page does the same through clickCallback and reports the
 * child position outward via getRealIndex. None of this syncing runs in TRAINING state.
 */
package com.zenreren.answer.ui.ques.quesBody;

import android.os.Bundle;
import android.text.TextUtils;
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

public class WanXingFillQuseBodyFragment extends Fragment implements InteractWebView.Callback {

    private static final String TAG = "WanXingFillQuseBod";

    private InteractWebView interactWebView;
    private FrameLayout frameLayout;
    private Ques ques;
    /**
     * Sort index last highlighted; wvLoadUrl skips a call with the same index, so the empty start
     * value makes a first call with an empty index do nothing.
     */
    private String currentItemSortIndex = "";
    private int typeIndex;
    private int quesIndex;
    /**
     * Child whose prompt is shown when the body is empty; read from the arguments until
     * loadItemIndex sets it, after which hasJumped keeps a recreated view on the jumped-to child.
     */
    private int childIndex = -1;
    private boolean hasJumped = false;

    /**
     * childIndex picks the child prompt used when the body is empty; loadChildIndex is the child
     * highlighted after the page loads, where a negative value means child 0.
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex, int loadChildIndex) {
        WanXingFillQuseBodyFragment fragment = new WanXingFillQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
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
        // A missing argument, context, activity or exam data leaves the view empty, with no web
        // view attached.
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
        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        if (!hasJumped) {
            childIndex = getArguments().getInt("childIndex");
        }
        if (typeList.get(typeIndex) == null || typeList.get(typeIndex).getQuesList() == null) {
            return;
        }
        ques = typeList.get(typeIndex).getQuesList().get(quesIndex);
        // The web view is created before the body checks below, so it can exist and be released in
        // onDestroyView even when it is never attached.
        interactWebView = new InteractWebView(getContext());
        if (ques == null || ques.getQuesBody() == null) {
            return;
        }

        frameLayout = view.findViewById(R.id.framelayout);
        frameLayout.addView(interactWebView);

        String quesBody = ques.getQuesBody();
        Boolean isIndentation = ques.getIsIndentQuesBody();

        if (TextUtils.isEmpty(quesBody)) {
            List<Child> childList = ques.getChildList();
            if (childList != null && childList.size() > 0) {
                // An index past the end falls back to the first child, e.g. childIndex 4 with
                // three children shows child 0's prompt.
                if (childIndex < childList.size()) {
                    quesBody = childList.get(childIndex).getChildAsk();
                    isIndentation = childList.get(childIndex).getIsIndentChildAsk();
                } else {
                    quesBody = childList.get(0).getChildAsk();
                    isIndentation = childList.get(0).getIsIndentChildAsk();
                }
            }
        }

        // A null child prompt becomes empty so the string calls below cannot fail.
        if (quesBody == null) {
            quesBody = "";
        }

        if (ConstantBean.getTaskState() == TaskState.ORIGINAL) {
            interactWebView.showOrHideAnalysisButton(0);
        } else {
            interactWebView.showOrHideAnalysisButton(1);
        }

        interactWebView.setQues(ques);
        interactWebView.setIsIndentation(isIndentation);

        // Bodies starting with "This part is to" get a "Directions:" label after the first tag
        if (quesBody.contains("This part is to")) {
            // The text is found anywhere in the body; replaceFirst inserts the label after the
            // first '>' character, e.g. "<p>This part is to..." becomes
            // "<p><strong>Directions:</strong>This part is to...".
            quesBody = quesBody.replaceFirst(">", "><strong>Directions:</strong>");
        }

        interactWebView.initWebView(getActivity(), quesBody, this);
    }

    // 点击小题 联动大题body
    private void wvLoadUrl(String sortIndex) {
        // Repeated taps on the same item stop here, so the page is not reloaded for them.
        if (TextUtils.equals(currentItemSortIndex, sortIndex)) return;
        if (interactWebView == null) {
            return;
        }
        currentItemSortIndex = sortIndex;
        interactWebView.scrollPosition(sortIndex);
        // Each child's first item is reloaded, marked selected only when its sort index equals
        // sortIndex; the loader call and its flags differ between ORIGINAL and other states.
        for (Child child : ques.getChildList()) {
            if (ConstantBean.getTaskState() == TaskState.ORIGINAL) {
                interactWebView.loadOriginUrl(child.getItemList().get(0), sortIndex.equals(child.getItemList().get(0).getItemSortIndex()), true);
            } else {
                interactWebView.loadUrl(child.getItemList().get(0), sortIndex.equals(child.getItemList().get(0).getItemSortIndex()), false, true);
            }
        }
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

    /**
     * itemIndex is not used; the highlight always goes to the child's first item. An empty type
     * number, types H, D, X, k and P, or an out-of-range child only record the child without
     * changing the page.
     */
    public void loadItemIndex(int childIndex, int itemIndex) {
        hasJumped = true;
        this.childIndex = childIndex;
        if (ConstantBean.getTaskState() != TaskState.TRAINING && ques != null && ques.getChildList() != null && ques.getChildList().size() > 0) {
            String typeNo = ques.getTypeNo();
            if (TextUtils.isEmpty(typeNo)) {
                return;
            }
            if (!TextUtils.equals(typeNo, "H") && !TextUtils.equals(typeNo, "D") && !TextUtils.equals(typeNo, "X") && !TextUtils.equals(typeNo, "k") && !TextUtils.equals(typeNo, "P")) {
                List<Child> childList = ques.getChildList();
                if (childIndex < childList.size() && childIndex >= 0 && childList.get(childIndex).getItemList() != null && childList.get(childIndex).getItemList().size() > 0) {
                    wvLoadUrl(childList.get(childIndex).getItemList().get(0).getItemSortIndex());
                }
            }
        }
    }

    /**
     * Counts children until the one whose first item has this sort index; children with a null
     * item list are skipped uncounted, so the result is the position among children that have
     * items, and with no match it ends at that count. The result goes out through
     * FragmentCommunicationUtils.
     */
    private void getRealIndex(String sortIndex) {
        // 大题的itemsIndex转换 真正的 childIndex
        if (ques != null && ques.getChildList() != null) {
            int realIndex = 0;
            for (Child child : ques.getChildList()) {
                List<Item> itemList = child.getItemList();
                if (itemList == null) {
                    continue;
                }
                if (TextUtils.equals(sortIndex, itemList.get(0).getItemSortIndex())) {
                    break;
                }
                realIndex++;
            }
            FragmentCommunicationUtils.dealWithQuesBodyInteraction(this, realIndex);
        }
    }

    @Override
    public void clickCallback(String sortIndex) {
        // Highlight the tapped item first, then report its child position.
        if (ConstantBean.getTaskState() != TaskState.TRAINING) {
            wvLoadUrl(sortIndex);
            getRealIndex(sortIndex);
        }
    }

    @Override
    public void finishCallback() {
        if (ConstantBean.getTaskState() == TaskState.TRAINING) {
            return;
        }
        // Clears any earlier highlight before the starting child is selected; when nothing was
        // selected yet this returns at once.
        wvLoadUrl("");
        // The first load uses loadChildIndex from the arguments; after a jump, the child recorded
        // by loadItemIndex is restored.
        if (!hasJumped) {
            if (getArguments() != null && getArguments().getInt("loadChildIndex") >= 0) {
                loadItemIndex(getArguments().getInt("loadChildIndex"), 0);
            } else {
                loadItemIndex(0, 0);
            }
        } else {
            loadItemIndex(this.childIndex, 0);
        }
    }

}
