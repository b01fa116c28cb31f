/*
 * Shows one question's stem in an InteractWebView and keeps the highlighted child in step with
 * taps and with requests from outside. onViewCreated finds the question in the exam held by
 * ConstantBean, using the indices passed through loadQueseFragment, then chooses the HTML and
 * starts the web view with a callback. When loading finishes, and on each tap outside training
 * mode, wvLoadUrl marks the chosen child; a tap also reports that child's index through
 * FragmentCommunicationUtils. loadItemIndex lets callers move the highlight, and the
 * loadChildIndex field carries a requested child across the page load.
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

//题目小题的内容界面-单独一张试题的某个小题内容界面
public class NormalQuseBodyFragment extends Fragment {
    private static final String TAG = "NormalQuseBodyFragment";
    private Ques ques;//该小题所属题目
    private InteractWebView interactWebView;
    FrameLayout frameLayout;

    /**
     * Sort index last passed to wvLoadUrl; a repeated request for the same index is dropped, so
     * tapping the highlighted child again redraws nothing.
     */
    private String currentItemSortIndex = "";//当前小题集的唯一标识，默认为空，根据点击或切换更新值
    /**
     * Stays -1 until a child is requested. loadItemIndex stores its argument here before any
     * check, so a request made before the page loads survives, and onViewCreated falls back to the
     * "loadChildIndex" argument only while the field is still -1.
     */
    private int loadChildIndex = -1;//要加载的小题索引，为-1时从传参读取

    /**
     * @param typeIndex      试题类型索引
     * @param quesIndex      试题索引
     * @param childIndex     小题索引
     * @param loadChildIndex 加载完成后默认定位的小题索引
     * @return 初始化参数的当前试题小题界面
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex, int loadChildIndex) {
        NormalQuseBodyFragment fragment = new NormalQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("loadChildIndex", loadChildIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_ques_body, container, false);
    }

    /**
     * @param view               当前页面容器
     * @param savedInstanceState 传参
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) return;
        if (getContext() == null) return;
        if (getActivity() == null) return;
        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) return;
        int typeIndex = getArguments().getInt("typeIndex");//获取传参
        int quesIndex = getArguments().getInt("quesIndex");
        final int childIndex = getArguments().getInt("childIndex");
        if (typeList.get(typeIndex) == null) return;
        if (typeList.get(typeIndex).getQuesList() == null) return;//判空

        ques = typeList.get(typeIndex).getQuesList().get(quesIndex);//根据传参获得试题对象
        interactWebView=new InteractWebView(getContext());

        // The web view is created before these checks but is attached to the layout only when the
        // question and its body exist.
        if (ques == null) return;
        if (ques.getQuesBody() == null) return;//判空


        frameLayout = view.findViewById(R.id.framelayout);
        frameLayout.addView(interactWebView);
        String quesBody = ques.getQuesBody();
        Boolean isIndentation = ques.getIsIndentQuesBody();
        // An empty stem is replaced by the chosen child's ask text and indentation flag. An
        // out-of-range childIndex falls back to the first child: with three children and
        // childIndex 5, child 0 is shown.
        if (TextUtils.isEmpty(quesBody) && ques.getChildList() != null && ques.getChildList().size() > 0) {
            if (childIndex < ques.getChildList().size()) {
                quesBody = ques.getChildList().get(childIndex).getChildAsk();
                isIndentation = ques.getChildList().get(childIndex).getIsIndentChildAsk();
            } else {
                quesBody = ques.getChildList().get(0).getChildAsk();
                isIndentation = ques.getChildList().get(0).getIsIndentChildAsk();
            }
        }

        if (quesBody == null) quesBody = "";//子题集内容
        if (ConstantBean.getTaskState()== TaskState.ORIGINAL){
            interactWebView.showOrHideAnalysisButton(0);
        }else {
            interactWebView.showOrHideAnalysisButton(1);
        }

        interactWebView.setQues(ques);
        interactWebView.setIsIndentation(isIndentation);
        if(loadChildIndex==-1){
            loadChildIndex=getArguments().getInt("loadChildIndex");
        }

        String html = quesBody;
        // Stems containing "This part is to" get a bold "Directions:" label right after the first
        // '>' of the markup, so "<p>This part is to…" becomes "<p><strong>Directions:</strong>This
        // part is to…".
        if (quesBody.contains("This part is to"))
            html = html.replaceFirst(">", "><strong>Directions:</strong>");

        interactWebView.initWebView(getActivity(), html, new InteractWebView.Callback() {
            @Override
            public void clickCallback(String position) {
                // Taps do nothing in TRAINING state; otherwise the tapped item is highlighted
                // first and then its child index is reported.
                Log.e(TAG, "clickCallback position:" + position);
                if (ConstantBean.getTaskState() != TaskState.TRAINING) {
                    wvLoadUrl(position);
                    getRealIndex(position);
                }
            }

            @Override
            public void finishCallback() {
                // Outside training mode, the load ends by positioning on loadChildIndex, or on the
                // first child while that index is still negative.
                Log.e("00916", "finishCallback:");
                //不是训练模式时，加载完成后主动定位到对应小题
                if (ConstantBean.getTaskState() == TaskState.TRAINING) return;
                wvLoadUrl("");
                //未指定小题时默认加载第一个小题
                if (getArguments() == null || loadChildIndex < 0)
                    loadItemIndex(0, 0);
                else loadItemIndex(loadChildIndex, 0);
            }
        });

    }


    /**
     * Scrolls to position, then redraws every child's first item with a flag telling whether its
     * sort index equals position, so only the matching child stays highlighted. ORIGINAL state
     * uses loadOriginUrl and other states use loadUrl. Every child needs a non-empty item list
     * here, because the first item is read without a check.
     */
    private void wvLoadUrl(String position) {
        if (TextUtils.equals(currentItemSortIndex, position)) return;
        if (interactWebView == null) return;//判空
        currentItemSortIndex = position;
        Log.e(TAG, "wvLoadUrl:" + position);
        interactWebView.scrollPosition(position);//滚动到对应的Item位置
        for (Child quesItems : this.ques.getChildList()) {//刷新每个小题的选中状态
            if (ConstantBean.getTaskState() == TaskState.ORIGINAL) {
                interactWebView.loadOriginUrl(quesItems.getItemList().get(0), position.equals(quesItems.getItemList().get(0).getItemSortIndex()), true);
            } else {
                interactWebView.loadUrl(quesItems.getItemList().get(0), position.equals(quesItems.getItemList().get(0).getItemSortIndex()), false, true);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view and then detaches it from the container when the view is torn
        // down.
        if (interactWebView != null) interactWebView.release();
        if (frameLayout != null) frameLayout.removeAllViews();
    }

    //根据接收到的小题index定位当前界面中的该小题，默认是第一个 （0）
    public void loadItemIndex(int childIndex, int itemIndex) {
        // Records childIndex even when the move is then dropped, so finishCallback applies a
        // request made before loading. The move is skipped in training mode, without children, for
        // an empty type number or one of H, D, X, k and P, for an out-of-range index, or for a
        // child without items.
        Log.e(TAG, "childIndex:" + childIndex);
        this.loadChildIndex = childIndex;
        if (ConstantBean.getTaskState() == TaskState.TRAINING) return;
        if (ques == null || ques.getChildList() == null || ques.getChildList().size() <= 0)
            return;

        String template = ques.getTypeNo();
        if (TextUtils.isEmpty(template))
            return;

        if (TextUtils.equals("H", template) || TextUtils.equals("D", template) || TextUtils.equals("X", template) || TextUtils.equals("k", template)||TextUtils.equals("P", template))
            return;

        List<Child> childList = ques.getChildList();
        if (childIndex >= childList.size() || childIndex < 0) return;
        if (childList.get(childIndex).getItemList() == null) return;
        if (childList.get(childIndex).getItemList().size() <= 0) return;
        // loadChildIndex equals childIndex here, because it was assigned at the top.
        String position = childList.get(loadChildIndex).getItemList().get(0).getItemSortIndex();
        wvLoadUrl(position);
    }


    /**
     * Turns a tapped sort index into a child index by counting children until one whose first item
     * matches. Children without an item list are skipped and not counted: for children A (sort
     * "1"), B (no items) and C (sort "3"), tapping "3" reports 1. If nothing matches, the number
     * of children with items is reported.
     */
    private void getRealIndex(String position) {
        if (ques == null || ques.getChildList() == null) return;
        int i = 0;
        for (Child child : ques.getChildList()) {//进入内部遍历小题
            List<Item> itemList = child.getItemList();
            if (itemList == null) continue;
            if (TextUtils.equals(position, itemList.get(0).getItemSortIndex())) {//定位到
                break;
            }
            i++;
        }
        Log.e(TAG, "getRealIndex" + i);

        FragmentCommunicationUtils.dealWithQuesBodyInteraction(this, i);
    }


}
