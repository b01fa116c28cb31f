/*
 * Shows a translation question in an InteractWebView and links its underlined spans to child or
 * ask pages of an enclosing SpliteLayoutFragment. onViewCreated finds the question in the
 * ConstantBean exam, prepends a clause-number style and starts the web view. Taps are accepted in
 * training mode or for genres 27, 50 and 51, and isClick throttles them. wvLoadUrl redraws the
 * underlines, then getItemIndexToQuesBody maps the tap to an index that jumpToAimItemQues hands to
 * the parent on the main thread. Positions are compared by their digits via getPosition, and
 * onClickItemIndex builds a position from indices.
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

import com.google.gson.Gson;
import com.zenreren.answer.R;
import com.zenreren.answer.component.InteractWebView;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.ItemAsk;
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

//翻译大题
public class TranslationQuseBodyFragment extends Fragment {
    private static final String TAG = "TranslationQuseBodyFrag";
    private Ques ques;//该小题所属题目
    private InteractWebView interactWebView;
    FrameLayout frameLayout;

    /**
     * @param typeIndex  试题类型索引
     * @param quesIndex  试题索引
     * @param childIndex 小题索引
     * @return 初始化参数的当前试题小题界面
     */
    public static Fragment loadQueseFragment(int typeIndex, int quesIndex, int childIndex) {
        TranslationQuseBodyFragment fragment = new TranslationQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        // The child index is stored under "loadChildIndex"; finishCallback only tests whether it
        // is negative.
        bundle.putInt("loadChildIndex", childIndex);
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
        if (typeList.get(typeIndex) == null) return;
        if (typeList.get(typeIndex).getQuesList() == null) return;//判空

        ques = typeList.get(typeIndex).getQuesList().get(quesIndex);//根据传参获得试题对象
        interactWebView=new InteractWebView(getContext());
        interactWebView.setBackgroundColor(0xfff7f7f7);
        if (ques == null) return;
        if (ques.getQuesBody() == null) return;//判空

        frameLayout = view.findViewById(R.id.framelayout);
        frameLayout.addView(interactWebView);

        Log.e(TAG, "onViewCreated loadWebView");
        String quesBody = ques.getQuesBody();
        Boolean isIndentation = ques.getIsIndentQuesBody();
        // An empty stem is replaced by the first child's ask text and indentation flag; unlike the
        // normal body page, the child index is not used.
        if (TextUtils.isEmpty(quesBody) && ques.getChildList() != null && ques.getChildList().size() > 0) {
            quesBody = ques.getChildList().get(0).getChildAsk();
            isIndentation = ques.getChildList().get(0).getIsIndentChildAsk();
        }

        //子题集内容为空时不附加样式
        String html = quesBody == null ? "" : "<style type=\"text/css\">" +
                ".znbk-clauseindex{" +
                "padding-right:3px;" +
                "}" +
                "</style>" + quesBody;
        interactWebView.setQues(ques);
        interactWebView.setIsIndentation(isIndentation);
        interactWebView.initWebView(getActivity(), html, new InteractWebView.Callback() {
            @Override
            public void clickCallback(String position) {
                Log.e("eee", "触发了点击" + position);
                // Tap handling is enabled only in TRAINING state or for genres 27, 50 and 51.
                boolean isQuesTypeClickSupport = (ConstantBean.getTaskState() == TaskState.TRAINING
                        || TextUtils.equals(ques.getGenreID(), "50") || TextUtils.equals(ques.getGenreID(), "51")
                                || TextUtils.equals(ques.getGenreID(), "27"));
                if (isQuesTypeClickSupport) {
                    // A handled tap clears isClick, and every accepted tap schedules a reset to
                    // true 300 ms later. As a result, taps arriving within 300 ms after a handled
                    // one are dropped.
                    if (isClick) {
                        wvLoadUrl(position);//加载位置对应的下划线状态
                        getItemIndexToQuesBody(position);//定向滚动到特定位置
                        isClick = false;
                    }
                    new Handler().postDelayed(() -> isClick = true, 300);
                }
            }

            @Override
            public void finishCallback() {
                // Clause indices are shown by default. Outside training mode, genres 41 and 39
                // hide them and also skip the default positioning below.
                interactWebView.showOrHideClauseIndex(1);
                //不是训练模式时，特定题型隐藏分句序号
                if (ConstantBean.getTaskState() != TaskState.TRAINING) {
                    String genre = ques.getGenreID();
                    switch (genre) {
                        case "41":case "39":
                            interactWebView.showOrHideClauseIndex(0);
                            return;
                    }
                }
                // Only a negative "loadChildIndex" argument positions on the first child and its
                // first ask; a non-negative one leaves positioning to callers of onClickItemIndex.
                if (getArguments() != null && getArguments().getInt("loadChildIndex") < 0) //默认加载第一个小题的第一个点击事件
                    onClickItemIndex(0, 0);
            }
        });

    }

    /**
     * Gate for the tap callback: true while a tap may be handled.
     */
    boolean isClick = true;

    /**
     * Scrolls to position, then activates only that span's underline. For genres 27, 50 and 51,
     * each child's first item is one span named "underline" plus its sort index, matched by
     * digits: "underline12" activates the child with sort index "12" and deactivates the rest.
     * Other genres use the asks of the first child's first item, whose ids are "underline", the
     * sort index, "-" and the ask tip's digits, and these ids are compared exactly.
     */
    private void wvLoadUrl(String position) {
        interactWebView.scrollTranslatePosition(position);//定位到对应的关联滚动位置
        switch (ques.getGenreID()) {
            case "27":
            case "51":
            case "50":
                for (Child child : ques.getChildList()) {
                    String childPosition = child.getItemList().get(0).getItemSortIndex();
                    if (getPosition(position).equals(getPosition(childPosition))) {
                        interactWebView.loadTranslateUrl(position, true);
                    } else {
                        interactWebView.loadTranslateUrl("underline" + getPosition(childPosition), false);
                    }
                }
                break;
            default:
                List<Child> arrayList = ques.getChildList();
                if (arrayList == null || arrayList.size() == 0) return;
                List<Item> arrayList1 = arrayList.get(0).getItemList();
                if (arrayList1 == null || arrayList1.size() == 0) return;

                Item item = arrayList1.get(0);
                if (item == null) return;

                List<ItemAsk> itemAskList = item.getItemAskList();
                if (itemAskList == null || itemAskList.size() == 0) return;
                for (ItemAsk itemAsk : itemAskList) {
                    String askTip = itemAsk.getAskTip();
                    askTip = getPosition(askTip);
                    String itemPosition = "underline" + ques.getChildList().get(0).getItemList().get(0).getItemSortIndex() + "-" + askTip;
                    if (itemPosition.equals(position)) {
                        interactWebView.loadTranslateUrl(position, true);
                    } else {
                        interactWebView.loadTranslateUrl(itemPosition, false);
                    }
                }
                break;
        }

    }

    //去掉非数字字符，只保留数字
    public String getPosition(String string) {
        // Drops every non-digit character and keeps the rest in order, so "underline3-12" becomes
        // "312".
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(string);
        string = matcher.replaceAll("")
                .trim();
        return string;
    }

    //定位到指定小题或小问
    public void onClickItemIndex(int childIndex, int itemIndex) {
        // For genres 27, 50 and 51, childIndex selects the child and itemIndex is unused. For
        // other genres, itemIndex selects an ask of the first child's first item and childIndex is
        // unused. Callers must pass indices within the lists' bounds, since they are used without
        // checks.
        switch (ques.getGenreID()) {
            case "27":
            case "51":
            case "50":
                wvLoadUrl("underline" + ques.getChildList().get(childIndex).getItemList().get(0).getItemSortIndex());
                break;
            default:
                List<ItemAsk> itemAskList = ques.getChildList().get(0).getItemList().get(0).getItemAskList();
                if (itemAskList == null || itemAskList.size() == 0) return;
                String position = ques.getChildList().get(0).getItemList().get(0).getItemAskList().get(itemIndex).getAskTip();
                position = "underline" + ques.getChildList().get(0).getItemList().get(0).getItemSortIndex() + "-" + getPosition(position);
                interactWebView.setVerticalScrollbarPosition(1);
                wvLoadUrl(position);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (interactWebView != null) interactWebView.release();
        if (frameLayout != null) frameLayout.removeAllViews();
    }

    /**
     * Maps a tapped position to an index for the parent, comparing digits only. With one child
     * holding one item, each ask's sort index plus tip is matched and the ask index is sent. With
     * one child holding several items, each item's sort index plus its first ask tip is matched
     * and the item index is sent. With several children, each child's first item is matched and
     * the child index is sent. No match sends nothing.
     */
    private void getItemIndexToQuesBody(String position) {
        if (ques.getChildList() == null) return;
        List<Child> childList = ques.getChildList();
        if (childList.size() == 1) {
            List<Item> childItemList = childList.get(0).getItemList();
            if (childItemList == null) return;
            if (childItemList.size() == 1) {
                List<ItemAsk> itemAskList = childItemList.get(0).getItemAskList();
                //小问的下标，在这里遍历计算
                if (itemAskList == null) return;
                for (int i = 0; i < itemAskList.size(); i++) {
                    ItemAsk itemAsk = itemAskList.get(i);
                    // For example, sort index "5" and ask tip "(2)" give "5(2)", whose digits "52"
                    // match a tapped "underline5-2".
                    String askPosition = childList.get(0).getItemList().get(0).getItemSortIndex() + itemAsk.getAskTip();
                    if (getPosition(position).equals(getPosition(askPosition))) {
                        Log.e(TAG, "遍历后的下标：" + i);
                        jumpToAimItemQues(-1, i);
                        return;
                    }
                }
            } else {
                for (int i = 0; i < childItemList.size(); i++) {
                    List<ItemAsk> itemAskList = childItemList.get(i).getItemAskList();
                    //小问的下标，在这里遍历计算
                    if (itemAskList == null) return;
                    if (itemAskList.isEmpty()) continue;
                    ItemAsk itemAsk = itemAskList.get(0);
                    String askPosition = childItemList.get(i).getItemSortIndex() + itemAsk.getAskTip();
                    if (getPosition(position).equals(getPosition(askPosition))) {

                        Log.e(TAG, "遍历后的下标：" + i);
                        jumpToAimItemQues(-1, i);
                        return;
                    }
                }
            }
        } else {
            //直接加载定位小题fragment
            for (int i = 0; i < childList.size(); i++) {
                Child child = childList.get(i);
                Log.e(TAG, new Gson().toJson(child));
                List<Item> childItem = child.getItemList();
                // A child without an item list likewise ends the whole search rather than being
                // skipped.
                if (childItem == null) return;
                String askPosition = childItem.get(0).getItemSortIndex();
                if (getPosition(position).equals(getPosition(askPosition))) {
                    Log.e(TAG, "定向翻译 遍历后的下标：" + i);
                    jumpToAimItemQues(i, -1);
                    return;
                }
            }
        }
    }

    private void jumpToAimItemQues(final int childIndex, final int itemIndex) {
        // The zero-length timer, subscribed on io and observed on the main thread, runs the jump
        // on a later main-thread turn. RxLife binds the subscription to this fragment's lifecycle.
        Single.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                .subscribe(aLong -> {
                    // Only a SpliteLayoutFragment parent receives the jump. A non-negative
                    // childIndex goes to jumpToAimChildFragment and a non-negative itemIndex to
                    // jumpToAimItemFragment; each call in this class passes -1 for the other
                    // index.
                    if (getParentFragment() instanceof SpliteLayoutFragment) {
                        SpliteLayoutFragment fragment = (SpliteLayoutFragment) getParentFragment();
                        if (childIndex >= 0) {
                            Log.e("pm", "jumpToAimItemQues:" + childIndex + "..." + itemIndex);
                            fragment.jumpToAimChildFragment(childIndex, 0, 2);
                        }
                        if (itemIndex >= 0) {
                            Log.e("pm", "jumpToAimItemQues:" + childIndex + "..." + itemIndex);
                            fragment.jumpToAimItemFragment(itemIndex);
                        }
                    }
                });
    }
}
