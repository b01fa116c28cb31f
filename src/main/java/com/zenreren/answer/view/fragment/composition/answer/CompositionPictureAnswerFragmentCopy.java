/*
 * Shows one picture-answer item of an exam and keeps that item in step with what the user types
 * and which images they add or remove. The fragment finds its item in the shared exam bean using
 * four indices passed in its arguments. A text watcher writes edits back to the item and recounts
 * words. Image picks are announced on EventBus, and the result comes back through
 * onImageEventCallBack, either directly or from another subscriber. The train scene flag in the
 * task control bean decides whether capture is camera-only, whether deleting clears the text, and
 * whether the text area is toggled at all.
 */
package com.zenreren.answer.view.fragment.composition.answer;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellevia.EasyImageSelect;
import com.mellevia.GlideEngine;
import com.mellevia.easyphotos.EasyPhotos;
import com.mellevia.easyphotos.models.album.entity.Photo;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.ConfirmDialogHelper;
import com.zenreren.answer.helper.LoadDialogHelper;
import com.zenreren.answer.helper.PictureRecognitionHelper;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.ImgRecognitionCollectionBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.ImageCallBackEventBean;
import com.zenreren.answer.model.eventBean.ImageEventBean;
import com.zenreren.answer.util.EditTextInputUtil;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.view.fragment.composition.adapter.ImageAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompositionPictureAnswerFragmentCopy extends Fragment implements View.OnClickListener {

    /**
     * Used as the log tag for this fragment; other calls log under their own ad hoc tags.
     */
    private static final String TAG = "CompositionPictureAnswe";
    private Item item;
    private View convertView;
    private ImageAdapter mAdapter;
    /**
     * showImgList backs the adapter and, after the first add or delete, is the same list object
     * the item holds as its image paths; tempImgList keeps the last picked batch for the callback
     * and for retry.
     */
    private List<String> tempImgList,showImgList;

    /**
     * All four indices stay at -1 until initView reads them from the arguments, and they are what
     * onImageEventCallBack matches incoming events against.
     */
    private int typeIndex = -1;
    private int quesIndex = -1;
    private int childIndex = -1;
    private int itemIndex = -1;
    private AlertDialog loadDialog;
    private Ques ques;
    /**
     * Time of the last accepted click, used by onClick to drop clicks less than 500 ms apart.
     */
    private long subTime;
    /**
     * The inflated root is kept in convertView because most helpers below look their views up from
     * it rather than from a passed view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_composition_answer_type_picture_copy, container, false);
        return convertView;
    }

    /**
     * initView replaces this value with the item it resolves from the shared exam bean, so a value
     * set here only lasts until the view is created.
     */
    public void setItem(Item item) {
        this.item = item;
    }


    /**
     * Only the four indices go into the arguments bundle; the item itself is resolved again from
     * the shared exam bean in initView, so those indices must match that bean's lists.
     */
    public static Fragment loadFragment(int typeIndex, int quesIndex, int childIndex, int itemIndex) {

        Log.e(TAG, "pic loadFragment itemIndex:" + itemIndex);
        CompositionPictureAnswerFragmentCopy compositionPictureAnswerFragment = new CompositionPictureAnswerFragmentCopy();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);
        compositionPictureAnswerFragment.setArguments(bundle);
        return compositionPictureAnswerFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initView, so callback events stop reaching this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resolves the item by walking typeList, then quesList, childList and itemList with the four
     * indices, returning early and leaving the view unbound if any level is null; get() on an
     * index out of range throws rather than returning.
     */
    private void initView(View view) {
        Log.e("aaaa", "图片作答初始化view");
        //注册EventBus
        EventBus.getDefault().register(this);
        if (getArguments() == null) return;
        // Created before the early returns below can happen only if arguments exist; later code
        // that uses it assumes initView got this far.
        showImgList = new ArrayList<>();

        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        itemIndex = getArguments().getInt("itemIndex");

        Log.e(TAG, "pic  initView:" + itemIndex);

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();

        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        if (taskControlBean == null) return;
        List<Type> typelist = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typelist == null) return;
        Type type = typelist.get(typeIndex);
        if (type == null) return;
        List<Ques> queslist = type.getQuesList();
        if (queslist == null) return;
        ques = queslist.get(quesIndex);
        if (ques == null) return;
        List<Child> childList = ques.getChildList();
        if (childList == null) return;

        Child child = childList.get(childIndex);
        if (child == null) return;

        if (child.getItemList() == null) return;
        item = child.getItemList().get(itemIndex);


        // Runs before the text is bound, so the alert and text area visibility reflect the item's
        // stored text and images.
        updateRecognitionStyle();

        EditText tv_context = convertView.findViewById(R.id.edittext);
        // Normalises a null recognition text to an empty string so later reads and the word count
        // never see null.
        if (TextUtils.isEmpty(item.getImgRecognitionTxt())) {
            item.setImgRecognitionTxt("");
        }
        tv_context.setText(item.getImgRecognitionTxt());
        tv_context.setSelection(tv_context.getText().length());

        convertView.findViewById(R.id.tv_clear_txt).setOnClickListener(this);
        EditTextInputUtil.disableCopyAndPaste(tv_context);
        SoftInputUtils.setEditTextInputSpace(tv_context);
        tv_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, so leading and trailing spaces typed by the user are
                // not kept in the item, though the field still shows them.
                item.setImgRecognitionTxt(s.toString().trim());

                if (convertView != null) {
                    tv_context.requestLayout();
                }
                updateAnswerCount();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        List<String> tempImageList = item.getImagePathList();
        // A list that is empty or starts with a null is replaced by a fresh empty list, and
        // showImgList stays empty; otherwise its paths are copied into showImgList.
        if (tempImageList == null || tempImageList.size() == 0 || tempImageList.get(0) == null) {
            List<String> imageList = new ArrayList<>();
            item.setImagePathList(imageList);
        } else {
            showImgList.addAll(item.getImagePathList());
        }

        mAdapter = new ImageAdapter(showImgList, 0);
        mAdapter.setImageOperateCallBack(new ImageAdapter.ImageOperateCallBack() {
            @Override
            public void gotoImageLibChoice() {
                startImageViewChoice();
            }

            @Override
            public void deletChoiceImage(int position) {
                // Removes the path from the adapter's list first, then hands that same list to the
                // item so both stay in step.
                showImgList.remove(position);
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();

                item.setImagePathList(showImgList);

                // In train scene 0 any recognised or typed text is dropped along with the image.
                if (taskControlBean.getTrainSence() == 0) {
                    item.setImgRecognitionTxt("");
                }
                updateRecognitionStyle();

                ImageEventBean imageEventBean = new ImageEventBean();
                imageEventBean.setTypeIndex(typeIndex);
                imageEventBean.setQueseIndex(quesIndex);
                imageEventBean.setChildIndex(childIndex);
                imageEventBean.setItemIndex(itemIndex);
                // Operate type 1 with the removed position tells subscribers which image was
                // deleted; the add path in upLoadImgFiles leaves the operate type unset.
                imageEventBean.setOperateType(1);
                imageEventBean.setPosition(position);
                Log.e("eee", "外部开始图片上传" + new Gson().toJson(imageEventBean));

                EventBus.getDefault().post(imageEventBean);
            }

            @Override
            public void lookChoiceImage(int position) {
                EasyPhotos.startPreviewPaths(getActivity(), GlideEngine.getInstance(), showImgList, true, position);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    //展示图片选择
    private void startImageViewChoice() {
        // The scene is read once here and captured in trainSence, so the result callback uses the
        // scene that was active when the picker opened.
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;
        int trainSence = taskControlBean.getTrainSence();
        Log.e("aaaa", "当前模式：" + trainSence);
        // The picker compresses and runs recognition on picked images, is limited to camera
        // capture when the scene is not 0, and allows only as many images as keep the total at 3,
        // for example 1 already shown gives a limit of 2.
        EasyImageSelect.withImage(getActivity())
                .setNeedCompress(true)
                .setNeedRecognite(true)
                .setUseCustomCamera(true)

                .setOnlyCapture(taskControlBean.getTrainSence() != 0)

                .setMaxImageNumber(3 - showImgList.size())
                .setRecognitionEngine((context, paths, callback) -> PictureRecognitionHelper.startPictureRecognition(context, paths, callback, item))
                .setCallBack(new EasyImageSelect.ImageSelectCallBack() {
                    @Override
                    public void onImageSelectResult(List<String> imgPathList, List<Photo> imgList) {
                        Log.e("choice img", "获取图片回来");
                        upLoadImgFiles(imgPathList);
                        // When the scene is not 0, the style and the editor are refreshed right
                        // after the upload request, so the field shows whatever recognition text
                        // the item now holds.
                        if (trainSence != 0) {
                            updateRecognitionStyle();
                            updateRecognitionContent();
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show();
    }

    /**
     * Remembers the batch in tempImgList, then posts an ImageEventBean whose position is the
     * current count of stored paths, which is where the new images will start.
     */
    private void upLoadImgFiles(List<String> imgList) {
        tempImgList = imgList;
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;
        int mediaAnswerSaveType = taskControlBean.getMediaAnswerSaveType();
        ImageEventBean imageEventBean = new ImageEventBean();
        imageEventBean.setTypeIndex(typeIndex);
        imageEventBean.setQueseIndex(quesIndex);
        imageEventBean.setChildIndex(childIndex);
        imageEventBean.setItemIndex(itemIndex);
        if (item.getImagePathList() == null) {
            imageEventBean.setPosition(0);
        } else {
            imageEventBean.setPosition(item.getImagePathList().size());
        }
        imageEventBean.setImgList(imgList);
        EventBus.getDefault().post(imageEventBean);
        // With save type 0 no upload result is awaited: a successful callback is built for this
        // item's indices and handled straight away. Any other type shows a non-cancelable loading
        // dialog and waits for an ImageCallBackEventBean posted on EventBus.
        if (mediaAnswerSaveType == 0) {
            ImageCallBackEventBean imageCallBackEventBean = new ImageCallBackEventBean();
            imageCallBackEventBean.setSuccess(true);
            imageCallBackEventBean.setTypeIndex(typeIndex);
            imageCallBackEventBean.setChildIndex(childIndex);
            imageCallBackEventBean.setQueseIndex(quesIndex);
            imageCallBackEventBean.setItemIndex(itemIndex);
            imageCallBackEventBean.setImgList(imgList);
            onImageEventCallBack(imageCallBackEventBean);
        } else {
            loadDialog = LoadDialogHelper.showLoadDialog(getContext(), R.string.ev_uploading, false);

            for (String path : imgList) {
                Log.e("aaa", "收到图片：" + path);
            }
        }
    }

    /**
     * Delivered on the main thread; events for any other type, question, child or item index are
     * ignored, so several such fragments can be subscribed at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageEventCallBack(ImageCallBackEventBean imageCallBackEventBean) {
        Log.e(TAG, "图片上传执行结果回调");
        if (imageCallBackEventBean.getTypeIndex() != typeIndex) return;
        if (imageCallBackEventBean.getQueseIndex() != quesIndex) return;
        if (imageCallBackEventBean.getChildIndex() != childIndex) return;
        if (imageCallBackEventBean.getItemIndex() != itemIndex) return;
        List<String> imgList = imageCallBackEventBean.getImgList();
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // An empty or null image list counts as a failed upload and offers a retry instead of
        // changing the item.
        if (imgList != null && imgList.size() > 0) {
            Log.e("aaa", "回调：" + imgList.get(0));

            showImgList.addAll(imgList);
            item.setImagePathList(showImgList);

            List<ImgRecognitionCollectionBean> imgRecognitionDataList = new ArrayList<>();
            if (item.getImagePathList() == null) {
                item.setImagePathList(new ArrayList<>());
            }
            // Builds one recognition entry per stored path: if the new batch is all there is, only
            // its paths are used; otherwise the older paths come first, then the new batch, for
            // example 1 old and 2 new gives a total of 3, so i runs 0 only, then the 2 new paths
            // follow.
            if (tempImgList.size() == item.getImagePathList().size()) {
                for (String itemx : tempImgList) {
                    ImgRecognitionCollectionBean imgRecognitionCollectionBean = new ImgRecognitionCollectionBean();
                    imgRecognitionCollectionBean.setLocalPath(itemx);
                    imgRecognitionDataList.add(imgRecognitionCollectionBean);
                }
            } else {
                for (int i = 0; i < item.getImagePathList().size() - tempImgList.size(); i++) {
                    ImgRecognitionCollectionBean imgRecognitionCollectionBean = new ImgRecognitionCollectionBean();
                    imgRecognitionCollectionBean.setLocalPath(item.getImagePathList().get(i));
                    imgRecognitionDataList.add(imgRecognitionCollectionBean);
                }

                for (String itemx : tempImgList) {
                    ImgRecognitionCollectionBean imgRecognitionCollectionBean = new ImgRecognitionCollectionBean();
                    imgRecognitionCollectionBean.setLocalPath(itemx);
                    imgRecognitionDataList.add(imgRecognitionCollectionBean);
                }
            }
            item.setImgRecognitionDataList(imgRecognitionDataList);

            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        } else {
            showImgUploadFailureDialog();
        }
    }


    //上传失败弹窗
    private void showImgUploadFailureDialog() {
        // Retry re-sends tempImgList through upLoadImgFiles, so the same batch gets a new event
        // and, for save type 0, an immediate callback; a missing or empty batch makes retry do
        // nothing.
        ConfirmDialogHelper.showConfirmDialog(getContext(), 2, getString(R.string.ev_picture_upload_failure),
                getString(R.string.ev_upload_retry), getString(R.string.ev_cancel),
                new ConfirmDialogHelper.ConfirCallBack() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        if (tempImgList == null || tempImgList.size() == 0) return;
                        upLoadImgFiles(tempImgList);
                    }
                });
    }

    /**
     * 设置键盘弹起时的布局
     * @param isSoftInputOpen 当前键盘状态
     */
    public void updateKeyboardShowState(boolean isSoftInputOpen){
        // Hides the image strip while the keyboard is open so the text area gets the room, then
        // reapplies the text area visibility rules.
        if(convertView!=null){
            convertView.findViewById(R.id.recyclerView).setVisibility(isSoftInputOpen ? View.GONE : View.VISIBLE);
        }
        updateRecognitionStyle();
    }
    /**
     * 更新识别文本状态
     */
    private void updateRecognitionStyle() {
        // Nothing changes in train scene 0. Otherwise the alert replaces the text area only when
        // there is neither text nor any image; with either present the editor, word count, clear
        // row and spacer are shown.
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;
        if (taskControlBean.getTrainSence() == 0) return;
        boolean isEmptyImages = item.getImagePathList() == null || item.getImagePathList().size() <= 0;
        boolean isShowAlert = TextUtils.isEmpty(item.getImgRecognitionTxt()) && isEmptyImages;
        if (isShowAlert) {
            convertView.findViewById(R.id.tv_picture_answer_alert).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_answer_count).setVisibility(View.GONE);
            convertView.findViewById(R.id.edittext).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll_clear_txt).setVisibility(View.GONE);
            convertView.findViewById(R.id.view_12dp).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.tv_picture_answer_alert).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_answer_count).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.edittext).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ll_clear_txt).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.view_12dp).setVisibility(View.VISIBLE);
            // Questions of type W keep the editor but hide the word count and clear row and use a
            // different background.
            if (ques!=null && TextUtils.equals("W",ques.getTypeNo())) {
                convertView.findViewById(R.id.tv_answer_count).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_clear_txt).setVisibility(View.GONE);
                convertView.findViewById(R.id.edittext).setBackgroundResource(R.drawable.ev_shape_3_corners_f7_bg);
            }
        }
    }
    /**
     * setText fires the text watcher, so this also re-stores the trimmed text and triggers a new
     * word count.
     */
    private void updateRecognitionContent(){
        if(convertView==null)return;
        EditText edittext = convertView.findViewById(R.id.edittext);
        edittext.setText(item.getImgRecognitionTxt());
        edittext.setSelection(edittext.getText().length());
        if (convertView != null)
            edittext.requestLayout();
    }
    /**
     * 更新字数统计
     * */
    private void updateAnswerCount() {
        // The count runs on the computation scheduler and is posted back to the main thread;
        // RxLife ties the subscription to this fragment's lifecycle.
        if(convertView==null)return;
        TextView tv_answer_count = convertView.findViewById(R.id.tv_answer_count);
        Single.fromCallable(() -> {
            int wordCount = 0;
            if (!TextUtils.isEmpty(item.getImgRecognitionTxt())) {
                // Words are runs between single spaces after newlines become spaces; empty pieces
                // are subtracted, for example "a  b\nc" splits into a, empty, b, c, giving 4 minus
                // 1, so 3.
                String[] array = item.getImgRecognitionTxt().replace("\n", " ")
                        .split(" ");
                wordCount = array.length;
                for (String s : array) {
                    if (s.isEmpty()) {
                        wordCount--;
                    }
                }
            }
            return Math.max(wordCount, 0);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(integer -> {
                    // Builds "Word Count:" followed by the number, with only the number coloured.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    String labContent = "Word Count:";
                    spannableStringBuilder.append(labContent);
                    SpannableString spannableString = new SpannableString("" + integer);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff666666);//文字颜色#666666
                    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                    tv_answer_count.setText(spannableStringBuilder);
                });
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are ignored, which keeps a double tap from
        // opening two dialogs.
        if ((System.currentTimeMillis() - subTime) < 500) return;
        subTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.tv_clear_txt) {
            showClearTxtConfigDialog();
        }
    }
    /**
     * Confirming clears the stored text, rewrites the field, recounts, rechecks the alert
     * visibility, and hides the keyboard only while the fragment is still attached to an activity.
     */
    private void showClearTxtConfigDialog() {
        ConfirmDialogHelper.showConfirmDialog(getContext(), 1, "温馨提示",
                "您确认清空文本吗？",
                "确定", "取消",
                new ConfirmDialogHelper.ConfirCallBack() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        item.setImgRecognitionTxt("");
                        updateRecognitionContent();
                        updateAnswerCount();
                        updateRecognitionStyle();
                        if(getActivity()==null) return;
                        SoftInputUtils.hideSoftInput(getActivity());
                    }
                });
    }
}
