/*
 * Shows a composite question's stem together with every child's ask in an InteractWebView, and
 * keeps the sub-question highlighted on the page in step with the parent screen. onViewCreated
 * reads the type and question indices from its arguments and looks the question up in the shared
 * exam bean held by ConstantBean. It then builds the HTML and starts the web view, and once the
 * page finishes it highlights the first item of the child given by childIndex. A tap on the page
 * goes through wvLoadUrl to re-highlight, then through getRealIndex to find the child's position
 * and ask a SpliteLayoutFragment parent to jump there. loadItemIndex and onClickItemIndex let the
 * parent drive the page the other way, and every anchor is "underline" plus an item's sort index.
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
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 材料作文里的题干
 */
public class CompoundWritingQuesBodyFragment extends Fragment {

    private final static String TAG = "CompoundWritingQuesBody";
    private Ques ques;
    private InteractWebView interactWebView;
    private FrameLayout frameLayout;

    /**
     * Last anchor passed to wvLoadUrl. A later call with the same anchor returns early, and
     * starting it empty lets the first real anchor through.
     */
    private String currentItemSortIndex = "";

    //加载默认的下标
    private int defaultLoadIndex = -1;


    /**
     * Stores all four indices as arguments. loadChildIndex is copied into defaultLoadIndex only
     * while that field is still -1, so a value set earlier by onClickItemIndex survives view
     * recreation as long as this instance lives.
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex, int loadChildIndex) {
        Log.e("eee", "loadQueseFragment anInt:" + loadChildIndex);
        CompoundWritingQuesBodyFragment queseBodyFragment = new CompoundWritingQuesBodyFragment();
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
        if (ConstantBean.Companion.getConstantExamBean() == null)
            return;
        List<Type> types = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (types == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");
        // Only the type entry and its list are null-checked. typeIndex and quesIndex are assumed
        // to be in range, and List.get throws on an out-of-range index.
        if (types.get(typeIndex) == null || types.get(typeIndex).getQuesList() == null) {
            return;
        } else {
            ques = types.get(typeIndex).getQuesList().get(quesIndex);
            // The web view is created before the question is checked, but it is added to the frame
            // only when the question has a body.
            interactWebView = new InteractWebView(getContext());
        }

        if (ques == null || ques.getQuesBody() == null) {
            return;
        }
        frameLayout = view.findViewById(R.id.framelayout);
        frameLayout.addView(interactWebView);

        String quesBody = ques.getQuesBody();
        Boolean isIndentQuesBody = ques.getIsIndentQuesBody();

        // Joins the stem and each child's ask with <br>. For example, stem "S" with asks "A" and
        // "B" gives "S<br>A<br>B".
        StringBuffer realQuesBody = new StringBuffer();
        realQuesBody.append(quesBody);
        for (Child childQues : ques.getChildList()) {
            realQuesBody.append("<br>");
            realQuesBody.append(childQues.getChildAsk());
        }

        // The analysis button gets 0 in ORIGINAL state and 1 in every other state.
        if (ConstantBean.getTaskState() == TaskState.ORIGINAL) {

            interactWebView.showOrHideAnalysisButton(0);
        } else {
            interactWebView.showOrHideAnalysisButton(1);
        }
        interactWebView.setQues(ques);
        interactWebView.setIsIndentation(isIndentQuesBody);

        if (defaultLoadIndex == -1) {
            defaultLoadIndex = getArguments().getInt("loadChildIndex");
        }

        Log.e("0713", ques.getTypeName() + "默认加载下标:" + defaultLoadIndex);

        // clickCallback receives the anchor id the user tapped, and finishCallback runs after the
        // page has loaded.
        interactWebView.initWebView(getActivity(), realQuesBody.toString(), new InteractWebView.Callback() {
            @Override
            public void clickCallback(String position) {
                Log.e(TAG, "clickCallback position:" + position);
                wvLoadUrl(position);
                getRealIndex(position);
            }

            @Override
            public void finishCallback() {
                // The first highlight uses the childIndex argument, not defaultLoadIndex, and
                // takes that child's first item.
                String defaultItemIndex = "underline" + ques.getChildList().get(childIndex).getItemList().get(0).getItemSortIndex();
                wvLoadUrl(defaultItemIndex);
            }
        });
    }

    /**
     * 定位并高亮网页中对应的小题
     *
     * @param clickItemIndexForWebView
     */
    private void wvLoadUrl(String clickItemIndexForWebView) {
        // Dedupes repeated anchors, so tapping the child that is already highlighted does not
        // reload every child again.
        if (TextUtils.equals(currentItemSortIndex, clickItemIndexForWebView)) {
            return;
        }

        if (interactWebView == null) {
            return;
        }

        // The anchor is recorded before any web view call, so the next identical request is
        // skipped even if this one fails partway.
        currentItemSortIndex = clickItemIndexForWebView;

        Log.e(TAG, "wvLoadUrl:" + clickItemIndexForWebView);
        interactWebView.scrollPosition(clickItemIndexForWebView);

        // When the genre ID is "78", the translate path runs: it scrolls the translation, then
        // reloads each child's first item with true only for the tapped one. Otherwise each
        // child's first item is reloaded through loadOriginUrl in ORIGINAL state, or loadUrl in
        // other states, again flagging only the tapped child.
        if (ques.getGenreID().equals("78")) {
            interactWebView.scrollTranslatePosition(clickItemIndexForWebView);
            for (Child child : ques.getChildList()) {
                String currentItemIndex = "underline" + child.getItemList().get(0).getItemSortIndex();
                if (clickItemIndexForWebView.equals(currentItemIndex)) {
                    interactWebView.loadTranslateUrl(clickItemIndexForWebView, true);
                } else {
                    interactWebView.loadTranslateUrl(currentItemIndex, false);
                }
            }

        } else {

            for (Child child : ques.getChildList()) {

                if (ConstantBean.getTaskState() == TaskState.ORIGINAL) {
                    interactWebView.loadOriginUrl(child.getItemList().get(0), clickItemIndexForWebView.equals("underline" + child.getItemList().get(0).getItemSortIndex()), true);
                } else {
                    interactWebView.loadUrl(child.getItemList().get(0), clickItemIndexForWebView.equals("underline" + child.getItemList().get(0).getItemSortIndex()), false, true);
                }
            }
        }
    }

    // 去掉所有非数字字符
    public String getPosition(String js) {
        // Keeps only ASCII digits, so "underline12" becomes "12". trim then has nothing left to
        // remove.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(js);
        return matcher.replaceAll("").trim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view and detaches it from the frame, because onViewCreated creates a
        // new one on each view creation.
        if (interactWebView != null) {
            interactWebView.release();
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    /**
     * Treats itemIndex as a child index. It returns without acting in TRAINING state, for type
     * numbers H, D, X, k and P, for an index outside the child list, and for a child with no
     * items.
     */
    public void loadItemIndex(int itemIndex) {
        Log.e("0713", (ques != null ? ques.getTypeName() : null) + "loadItemIndex:" + itemIndex);
        // 教学模式 不滑动网页定位
        if (ConstantBean.getTaskState() == TaskState.TRAINING) {
            return;
        }
        if (ques == null || ques.getChildList() == null || ques.getChildList().size() <= 0) {
            return;
        }
        String typeNo = ques.getTypeNo();
        if (TextUtils.isEmpty(typeNo)) {
            return;
        }
        if (TextUtils.equals(typeNo, "H")
                || TextUtils.equals(typeNo, "D")
                || TextUtils.equals(typeNo, "X")
                ||TextUtils.equals(typeNo, "k")
                || TextUtils.equals(typeNo,"P")) {
            //涉及到层层递进古诗等题型，不滑动
        } else {
            int childIndex = itemIndex;
            List<Child> childList = ques.getChildList();

            if (childIndex >= childList.size() || childIndex < 0) {
                return;
            }
            // 这里对按下标去加载子问题做了桥梁处理
            if (childList.get(childIndex).getItemList() != null && childList.get(childIndex).getItemList().size() > 0) {

                wvLoadUrl("underline" + childList.get(childIndex).getItemList().get(0).getItemSortIndex());
            }
        }
    }


    /**
     * 根据网页点击的位置求出小题下标，并通知父页面跳转
     *
     * @param position
     */
    private void getRealIndex(String position) {
        if (ques == null || ques.getChildList() == null) {
            return;
        }
        // Counts the children that come before the one whose first item's anchor matches. Children
        // with a null item list are skipped without being counted. For example, with children
        // having first items 5, null and 7, the anchor "underline7" gives 1; if nothing matches,
        // the result is the count of non-null children.
        int realIndex = 0;
        for (Child child : ques.getChildList()) {
            List<Item> itemList = child.getItemList();
            if (itemList == null) {
                continue;
            }
            if (TextUtils.equals(position, "underline" + itemList.get(0).getItemSortIndex())) {
                break;
            }
            realIndex++;
        }
        Log.e(TAG, "getRealIndex" + realIndex);
        int finalRealIndex = realIndex;
        // A zero-delay timer delivers the jump on the main thread after the current web callback
        // returns. RxLife ties the subscription to this fragment's lifecycle, so the jump is
        // dropped once the fragment is gone.
        Single.timer(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    if (getParentFragment() instanceof SpliteLayoutFragment) {
                        ((SpliteLayoutFragment) getParentFragment()).jumpToAimChildFragment(finalRealIndex, 0, 3);
                    }
                });
    }

    /*
    定位到某一个小问 加载到某一个下标
 */
    void switchChildAsk(int currentChildIndex) {
        // Always takes the translate path whatever the genre, and leaves currentItemSortIndex
        // unchanged. Each child must have at least one item, because get(0) is called on every
        // item list.
        String clickItemIndex = ques.getChildList().get(currentChildIndex).getItemList().get(0).getItemSortIndex();
        interactWebView.scrollTranslatePosition("underline" + clickItemIndex);
        for (Child child : ques.getChildList()) {
            String currentItemIndex = child.getItemList().get(0).getItemSortIndex();
            if (clickItemIndex.equals(currentItemIndex)) {
                interactWebView.loadTranslateUrl("underline" + clickItemIndex, true);
            } else {
                interactWebView.loadTranslateUrl("underline" + currentItemIndex, false);
            }
        }
    }

    /*
        点击跳转
     */
    public void onClickItemIndex(int childIndex) {
        // The index is recorded before the null check, so it is kept even when no question has
        // been loaded yet.
        defaultLoadIndex = childIndex;
        if (ques == null) {
            return;
        }
        switchChildAsk(childIndex);
    }

}
