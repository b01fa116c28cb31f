/*
 * Lets the user answer a question with photos: a horizontal image list, an editable box holding
 * text recognized from those photos, and a word count. initData binds an Item and builds the
 * adapter, and the other update methods read that item, so it has to run first. The item's image
 * path list and recognition text are the shared state. They are changed by image deletion, the
 * photo picker result, typing and the clear dialog, and each change is reported to the optional
 * PictureAnswerCallBack. updateRecognitionStyle switches between a prompt and the editing area
 * depending on whether any image or text exists.
 */
package com.zenreren.answer.widget.combinationView;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.EasyImageSelect;
import com.mellevia.GlideEngine;
import com.mellevia.easyphotos.EasyPhotos;
import com.mellevia.easyphotos.models.album.entity.Photo;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.ConfirmDialogHelper;
import com.zenreren.answer.helper.PictureRecognitionHelper;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.EditTextInputUtil;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.view.fragment.composition.adapter.ImageAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PictureAnswerView extends LinearLayout implements View.OnClickListener {
    /**
     * Image limit. The adapter receives it once in initData, so setMaxSize must be called before
     * initData to affect the adapter; the picker reads it at each click.
     */
    private int maxSize = 3;
    private PictureAnswerCallBack callBack;
    /**
     * Time of the last accepted click in onClick, used to drop taps that come within 500 ms of it.
     */
    private long subTime;
    private ImageAdapter mAdapter;

    private TaskControlBean taskControlBean;
    /**
     * List backing the image adapter; it also seeds and mirrors the item's image paths.
     */
    private List<String> showImgList;
    private Item item;
    private String typeNo;

    public PictureAnswerView(Context context) {
        super(context);
        initView();
    }

    public PictureAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PictureAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ev_layout_picture_answer_view, this);
        showImgList = new ArrayList<>();
        taskControlBean = ConstantBean.Companion.getTaskControlBean();

    }


    public void setCallBack(PictureAnswerCallBack callBack) {
        this.callBack = callBack;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void initData(Item item, String typeNo) {
        this.item = item;
        this.typeNo = typeNo;

        EditText edittext = findViewById(R.id.edittext);

        // Null or empty recognition text is stored as "" so the item always holds a string.
        if (TextUtils.isEmpty(item.getImgRecognitionTxt())) {
            item.setImgRecognitionTxt("");
        }
        edittext.setText(item.getImgRecognitionTxt());

        // Puts the cursor at the end of the restored text.
        edittext.setSelection(edittext.getText().length());

        View tvClearTxt = findViewById(R.id.tv_clear_txt);
        tvClearTxt.setOnClickListener(this);

        EditTextInputUtil.disableCopyAndPaste(edittext);
        SoftInputUtils.setEditTextInputSpace(edittext);

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit stores the trimmed text into the item, notifies the callback and recounts
            // words. The box keeps the untrimmed text.
            @Override
            public void afterTextChanged(Editable s) {
                updateAnswerContent(s.toString().trim());
                edittext.requestLayout();
                updateAnswerCount();
            }

        });


        //设置图片列表
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // A null or empty list, or one whose first entry is null, is replaced with a fresh empty
        // list; otherwise its paths are copied into showImgList.
        if (item.getImagePathList() == null || item.getImagePathList().size() == 0 || item.getImagePathList().get(0) == null) {
            item.setImagePathList(new ArrayList<>());
        } else {
            showImgList.addAll(item.getImagePathList());
        }

        // Chooses between the prompt and the editor before the adapter exists; this step only
        // reads showImgList and the item.
        updateRecognitionStyle(false);


        mAdapter = new ImageAdapter(showImgList, 0);
        mAdapter.setMaxSize(maxSize);
        mAdapter.setImageOperateCallBack(new ImageAdapter.ImageOperateCallBack() {
            @Override
            public void gotoImageLibChoice() {
                startImageViewChoice();
            }

            @Override
            public void deletChoiceImage(int position) {
                // After removal the item is given showImgList itself, so from then on both refer
                // to the same list.
                showImgList.remove(position);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                item.setImagePathList(showImgList);
                updateRecognitionStyle(false);
                onDeletImgCallBack(position);
            }

            @Override
            public void lookChoiceImage(int position) {
                // The preview casts the context, so this view must be hosted in a
                // FragmentActivity.
                EasyPhotos.startPreviewPaths((FragmentActivity) getContext(), GlideEngine.getInstance(), showImgList, true, position);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * isHideAlert only hides the image list. The prompt is shown only when there are no images and
     * the recognition text is empty; for example, zero images with text "abc" shows the editor.
     */
    public void updateRecognitionStyle(boolean isHideAlert) {
        View picRecyclerView = findViewById(R.id.recyclerView);
        picRecyclerView.setVisibility(isHideAlert ? GONE : VISIBLE);
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();


        TextView tvAlert = findViewById(R.id.tv_picture_answer_alert);


        // 既无图片也无识别文本时显示提示
        boolean isShowAlert = true;
        if (showImgList != null && showImgList.size() > 0) {
            isShowAlert = false;
        }

        if (isShowAlert && !TextUtils.isEmpty(item.getImgRecognitionTxt())) {
            //识别文本部分显示内容
            isShowAlert = false;
        }


        // Only when trainSence is 0 are the prompt texts swapped for the practice variants; other
        // values keep the layout's text.
        if (taskControlBean != null && taskControlBean.getTrainSence() == 0) {
            tvAlert.setText(R.string.ev_ai_exame_picture_anwer_practice_alert);
            TextView tvPaperAnswerAlert = findViewById(R.id.tv_paper_answer_alert);
            tvPaperAnswerAlert.setText(R.string.ev_exame_submit_answer_txt_alert);
        }

        if (isShowAlert) {

            findViewById(R.id.tv_picture_answer_alert).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_answer_count).setVisibility(View.GONE);
            findViewById(R.id.edittext).setVisibility(View.GONE);
            findViewById(R.id.ll_clear_txt).setVisibility(View.GONE);
            findViewById(R.id.view_12dp).setVisibility(View.GONE);
            findViewById(R.id.tv_ask).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_picture_answer_alert).setVisibility(View.GONE);
            findViewById(R.id.tv_answer_count).setVisibility(View.VISIBLE);
            findViewById(R.id.edittext).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_clear_txt).setVisibility(View.VISIBLE);
            findViewById(R.id.view_12dp).setVisibility(View.VISIBLE);
            //设置题目要求
            String itemAsk = item.getItemAsk();
            // The question requirement line appears only when the item has a non-empty ask text.
            if (!TextUtils.isEmpty(itemAsk)) {
                findViewById(R.id.tv_ask).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_ask)).setText(itemAsk);
            } else {
                findViewById(R.id.tv_ask).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Debounces with a click time stored in ConstantBean rather than in this view, so a tap within
     * 500 ms of the last recorded click anywhere that uses this value is ignored.
     */
    private void startImageViewChoice() {
        long subTime = ConstantBean.Companion.getOnClickSubTime();
        if (System.currentTimeMillis() - subTime < 500) {
            return;
        }

        ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());


        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // Without task control data the picker is not opened at all.
        if (taskControlBean == null) {
            return;
        }
        Log.e("aaaa", "当前模式：" + taskControlBean.getTrainSence());

        // The picker is limited to the remaining slots, e.g. maxSize 3 with 1 image shown allows 2
        // more.
        EasyImageSelect.withImage((FragmentActivity) getContext())
                .setNeedCompress(true)
                .setNeedRecognite(true)
                .setUseCustomCamera(true)
                .setIsfilpCamera(false)
                .setOnlyCapture(true)
                .setMaxImageNumber(maxSize - showImgList.size())
                .setRecognitionEngine((context, strings, recogniteCallback) -> {
                    // Recognition is delegated to the helper together with the bound item.
                    PictureRecognitionHelper.startPictureRecognition(context, strings, recogniteCallback, item);
                })
                .setCallBack(new EasyImageSelect.ImageSelectCallBack() {
                    @Override
                    public void onImageSelectResult(List<String> imgs, List<Photo> photoList) {
                        Log.e("choice img", "获取图片回来");
                        // The new paths go to the callback, then the layout is re-evaluated and
                        // the editor reloads its text from the item.
                        onImgsUploadCallBack(imgs);
                        updateRecognitionStyle(false);
                        updateRecognitionContent();
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .show();
    }


    /**
     * 更新答案的字数
     */
    private void updateAnswerCount() {


        TextView tvAnswerCount = findViewById(R.id.tv_answer_count);

        // Counts words off the main thread: newlines become spaces, the text is split on single
        // spaces and each empty piece is subtracted. For example "a  b\nc" becomes "a  b c",
        // splits to 4 pieces with one empty, and gives 3.
        Single.fromCallable(() -> {
            int answerCount = 0;
            if (!TextUtils.isEmpty(item.getImgRecognitionTxt())) {
                String[] split = item.getImgRecognitionTxt().replace("\n", " ").split(" ");
                answerCount = split.length;
                //如果有空的元素 则减一
                for (String s : split) {
                    if (s.isEmpty()) {
                        answerCount--;
                    }
                }
            }

            return Math.max(answerCount, 0);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this, true))
                .subscribe(count -> {
                    // Builds the label "Word Count:" followed by the number in grey.
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append("Word Count:");
                    SpannableString spannable = new SpannableString(count + "");
                    spannable.setSpan(new ForegroundColorSpan(0xff666666), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannable);
                    tvAnswerCount.setText(ssb);
                });
    }

    /**
     * setText fires the TextWatcher, so the item text is re-stored trimmed, the callback is
     * notified and the count is recomputed.
     */
    private void updateRecognitionContent() {
        EditText edittext = findViewById(R.id.edittext);
        edittext.setText(item.getImgRecognitionTxt());
        edittext.setSelection(edittext.getText().length());
        edittext.requestLayout();
    }


    private void showClearTxtConfigDialog() {
        // On confirm the text is cleared, the layout is re-evaluated and the keyboard is hidden,
        // which needs an Activity context.
        ConfirmDialogHelper.showConfirmDialog(getContext(), 1, "温馨提示", "您确认清空文本吗？", "确定", "取消", new ConfirmDialogHelper.ConfirCallBack() {
            @Override
            public void onSure() {
                super.onSure();
                item.setImgRecognitionTxt("");
                updateRecognitionContent();
                updateAnswerCount();

                updateRecognitionStyle(false);
                if (getContext() == null) {
                    return;
                }
                SoftInputUtils.hideSoftInput((Activity) getContext());
            }
        });
    }

    /**
     * Rebuilds showImgList from a copy of the item's paths and gives the item that copy, so the
     * two are separate lists afterward. Does nothing before initData has built the adapter or when
     * the item's list is null.
     */
    public void updateImgAdapterData() {
        if (mAdapter != null) {
            List<String> imagePathList = item.getImagePathList();

            if (imagePathList == null) return;

            Log.e("CompositionPictureAnswe", "5 item 图片大小" + item.getImagePathList().size());

            List<String> data = new ArrayList<>();
            for (int size = 0; size < imagePathList.size(); size++) {
                data.add(imagePathList.get(size));
            }
            showImgList.clear();
            showImgList.addAll(data);
            item.setImagePathList(data);

            Log.e("CompositionPictureAnswe", "6 item 图片大小" + item.getImagePathList().size());
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        // Per-view debounce: clicks within 500 ms of the last accepted one are dropped.
        if (System.currentTimeMillis() - subTime < 500) {
            return;
        }
        subTime = System.currentTimeMillis();
        if (v.getId() == R.id.tv_clear_txt) {
            //清空文本
            showClearTxtConfigDialog();
        }
    }


    /**
     * Stores the text on the item before notifying, so listeners see the item already updated.
     */
    private void updateAnswerContent(String content) {
        item.setImgRecognitionTxt(content);
        if (callBack != null) {
            callBack.onImgTxtUpdate(content);
        }

    }

    private void onDeletImgCallBack(int position) {
        Log.e("imgO", "onDeletImgCallBack" + position);
        if (callBack != null) {
            callBack.onDeletCallBack(position);
        }
    }


    private void onImgsUploadCallBack(List<String> picList) {
        if (callBack != null) {
            callBack.onImgListUpLoad(picList);
        }
    }


    /**
     * Lets the host mirror text edits, image deletions by position, and newly picked image paths.
     */
    public interface PictureAnswerCallBack {
        /**
         * 文本更新回调
         *
         * @param txt
         */
        void onImgTxtUpdate(String txt);

        /**
         * 删除图片的回调
         *
         * @param position
         */
        void onDeletCallBack(int position);

        /**
         * 图片库选择了新的图片
         *
         * @param picList
         */
        void onImgListUpLoad(List<String> picList);


    }
}
