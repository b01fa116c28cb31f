/*
 * Shows a question's stem in an InteractWebView in knowledge-point mode, then hands the page the
 * names and codes of its key knowledge points once it loads. When the stem is empty, it falls back
 * to a child's ask and that child's indentation flag. Outside TRAINING state, a tap on the page
 * goes through wvLoadUrl to re-highlight and through getRealIndex, which passes the child's
 * position to FragmentCommunicationUtils. loadItemIndex lets the parent move the highlight.
 * Anchors here are compared with the raw item sort index, with no prefix.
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
import com.zenreren.answer.model.bean.ImportKlg;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.DensityUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;

import java.util.List;

/**
 * @Description:重点知识点
 */
public class HightLightQuseBodyFragment extends Fragment {

    private final static String TAG = "HightLightQus";
    private Ques ques;
    private InteractWebView interactWebView;
    private FrameLayout frameLayout;

    private String currentItemSortIndex = "";

    /**
     * Stores four indices as arguments. This fragment's onViewCreated reads typeIndex, quesIndex
     * and childIndex but never reads loadChildIndex.
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex, int loadChildIndex) {

        HightLightQuseBodyFragment queseBodyFragment = new HightLightQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("loadChildIndex", loadChildIndex);
        queseBodyFragment.setArguments(bundle);
        return queseBodyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_ques_body, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //如果不带参数或者当前页面不在有效之中则直接取消
        if (getArguments() == null || getContext() == null || getActivity() == null) {
            return;
        }

        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }
        List<Type> types = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (types == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");
        if (types.get(typeIndex) == null || types.get(typeIndex).getQuesList() == null) {
            return;
        } else {
            ques = types.get(typeIndex).getQuesList().get(quesIndex);
            interactWebView = new InteractWebView(getContext());
            // Adds 20dp of bottom padding inside the web view.
            interactWebView.setPadding(0, 0, 0, DensityUtils.dip2px(20, getContext()));

        }

        if (ques == null || ques.getQuesBody() == null) {
            return;
        }
        frameLayout = view.findViewById(R.id.framelayout);
        frameLayout.addView(interactWebView);
        Log.e(TAG, "onViewCreated loadWebView");

        String quesBody = ques.getQuesBody();
        Boolean isIndentQuesBody = ques.getIsIndentQuesBody();
        // With an empty stem, uses the ask at childIndex when that index is in range, otherwise
        // child 0. For example, two children with childIndex 3 use child 0's ask.
        if (TextUtils.isEmpty(quesBody) && ques.getChildList() != null && ques.getChildList().size() > 0) {
            if (childIndex < ques.getChildList().size()) {
                quesBody = ques.getChildList().get(childIndex).getChildAsk();
                isIndentQuesBody = ques.getChildList().get(childIndex).getIsIndentChildAsk();

            } else {
                quesBody = ques.getChildList().get(0).getChildAsk();
                isIndentQuesBody = ques.getChildList().get(0).getIsIndentChildAsk();

            }
        }
        // A null body becomes an empty string before it is passed to the web view.
        if (quesBody == null) {
            quesBody = "";
        }
        // Builds two parallel lists joined with "|". Only knowledge points with a non-empty unique
        // code are included, and each code falls back to the unique code when it is empty. For
        // example, (N1, code C1) and (N2, no code, unique U2) give "N1|N2" and "C1|U2".
        StringBuilder sb_name = new StringBuilder();
        StringBuilder sb_code = new StringBuilder();

        List<ImportKlg> importKlgList = ques.getImportKlgList();
        if (importKlgList != null) {
            for (ImportKlg importKlg: importKlgList) {
                if (!TextUtils.isEmpty(importKlg.getUniqueCode())) {
                   if (!TextUtils.isEmpty(sb_name.toString())){
                       sb_name.append("|");
                       sb_code.append("|");
                   }
                    sb_name.append(importKlg.getName());
                    if (TextUtils.isEmpty(importKlg.getCode())) {
                        sb_code.append(importKlg.getUniqueCode());
                    } else {
                        sb_code.append(importKlg.getCode());
                    }
                }
            }
        }

        Log.e("clickKlg", "code点击知识点：" + sb_code.toString());
        Log.e("clickKlg", "name点击知识点：" + sb_name.toString());
        interactWebView.setKlg(true);
        // 转义后拼入 JS 字符串字面量
        final String finalName = sb_name.toString().replace("\\", "\\\\").replace("'", "\\'").replace("/","\\/").replace(".","\\.").replace("(","\\(").replace(")","\\)");
        final String finalCode = sb_code.toString().replace("\\", "\\\\").replace("'", "\\'");
        interactWebView.setQues(ques);
        interactWebView.setIsIndentation(isIndentQuesBody);
        interactWebView.initWebView(getActivity(), quesBody, new InteractWebView.Callback() {
            @Override
            public void clickCallback(String position) {
                Log.e(TAG, "clickCallback position:" + position);
                // Taps are ignored in TRAINING state, so the highlight and the parent's position
                // stay unchanged.
                if (ConstantBean.getTaskState() != TaskState.TRAINING) {
                    wvLoadUrl(position);
                    getRealIndex(position);
                }
            }

            @Override
            public void finishCallback() {
                // Runs InitPageData on the page only after it has loaded, passing the escaped
                // names and codes as two string arguments.
                interactWebView.loadHighKLg("javascript:InitPageData('" + finalName + "','" + finalCode + "')");
            }
        });

    }

    /**
     * 定位并高亮网页中对应的小题
     *
     * @param clickItemIndexForWebView
     */
    private void wvLoadUrl(String clickItemIndexForWebView) {
        // Dedupes repeated anchors, and the anchor is recorded before the web view calls below.
        if (TextUtils.equals(currentItemSortIndex, clickItemIndexForWebView)) {
            return;
        }

        if (interactWebView == null) {
            return;
        }

        currentItemSortIndex = clickItemIndexForWebView;

        Log.e(TAG, "wvLoadUrl:" + clickItemIndexForWebView);
        interactWebView.scrollPosition(clickItemIndexForWebView);
        // Every child's first item is reloaded, with true only for the clicked one. Children
        // without items are skipped.
        if (ques.getChildList() == null) {
            return;
        }
        for (Child child : ques.getChildList()) {
            if (child.getItemList() == null || child.getItemList().isEmpty()) {
                continue;
            }
            interactWebView.loadUrl(child.getItemList().get(0), clickItemIndexForWebView.equals(child.getItemList().get(0).getItemSortIndex()), false, true);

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
     * Same guards as in the composite body, without the type-number exclusions. It passes the
     * child's raw first sort index, which matches the form wvLoadUrl compares against here.
     */
    public void loadItemIndex(int itemIndex) {
        // 教学模式 不滑动网页定位
        if (ConstantBean.getTaskState() == TaskState.TRAINING) {
            return;
        }
        if (ques == null || ques.getChildList() == null || ques.getChildList().size() <= 0) {
            return;
        }

        int childIndex = itemIndex;
        List<Child> childList = ques.getChildList();

        if (childIndex >= childList.size() || childIndex < 0) {
            return;
        }
        // 这里对按下标去加载子问题做了桥梁处理
        if (childList.get(childIndex).getItemList() != null && childList.get(childIndex).getItemList().size() > 0) {

            wvLoadUrl(childList.get(childIndex).getItemList().get(0).getItemSortIndex());
        }
    }


    /**
     * 根据网页点击的位置求出小题下标，并交给父页面处理
     *
     * @param position
     */
    private void getRealIndex(String position) {
        if (ques == null || ques.getChildList() == null) {
            return;
        }
        // Counts the children before the one whose first item's sort index equals the position.
        // Children with a null item list are skipped without being counted, and if nothing matches
        // the result is the count of non-null children. The result is handed on synchronously, not
        // posted.
        int realIndex = 0;
        for (Child child : ques.getChildList()) {
            List<Item> itemList = child.getItemList();
            if (itemList == null) {
                continue;
            }
            if (TextUtils.equals(position, itemList.get(0).getItemSortIndex())) {
                break;
            }
            realIndex++;
        }
        Log.e(TAG, "getRealIndex" + realIndex);
        FragmentCommunicationUtils.dealWithQuesBodyInteraction(this, realIndex);
    }


}
