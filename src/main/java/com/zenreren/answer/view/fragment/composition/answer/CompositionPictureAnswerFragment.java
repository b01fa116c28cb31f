/*
 * Lets the user attach photos as the answer to one composition item and keeps that item's image
 * list in step with uploads. The item is found in the shared exam data through four indices from
 * loadFragment, checked for null at each level, and handed to a PictureAnswerView whose callbacks
 * drive the rest. Adding images posts an ImageEventBean on EventBus, then either handles a success
 * result at once or shows a loading dialog until a matching ImageCallBackEventBean arrives;
 * deleting posts an event with operate type 1. A non-empty result appends the returned paths to
 * the item and rebuilds its recognition list; an empty one offers a retry.
 */
package com.zenreren.answer.view.fragment.composition.answer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.ConfirmDialogHelper;
import com.zenreren.answer.helper.LoadDialogHelper;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.ImgRecognitionCollectionBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.ImageCallBackEventBean;
import com.zenreren.answer.model.eventBean.ImageEventBean;
import com.zenreren.answer.widget.combinationView.PictureAnswerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompositionPictureAnswerFragment extends Fragment {


    private static final String TAG = "CompositionPictureAnswe";
    private Item item;
    /**
     * Stay -1 if the arguments are missing; callbacks are matched against these four indices.
     */
    private int typeIndex = -1;
    private int quesIndex = -1;
    private int childIndex = -1;
    private int itemIndex = -1;

    private AlertDialog loadDialog;
    /**
     * Last list passed to upLoadImgFiles, kept so the retry dialog can resend it and the callback
     * knows how many images this upload added.
     */
    private List<String> tempImgList;
    private PictureAnswerView pictureAnswerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_composition_answer_type_picture, container, false);
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public static Fragment loadFragment(int typeIndex, int queseIndex, int childIndex, int itemIndex) {
        Log.e(TAG, "pic loadFragment itemIndex:" + itemIndex);
        CompositionPictureAnswerFragment fragment = new CompositionPictureAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so EventBus stops delivering results once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        Log.e("aaaa", "图片作答初始化view");
        // Registered before the checks below, so it happens even when initView returns early;
        // onDestroyView still unregisters.
        EventBus.getDefault().register(this);

        if (getArguments() == null) return;

        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        itemIndex = getArguments().getInt("itemIndex");
        Log.e(TAG, "pic  initView:" + itemIndex);

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // Each missing level of exam data stops here, leaving item and pictureAnswerView null;
        // indices out of range still make get throw.
        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        if (taskControlBean == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) return;
        Type type = typeList.get(typeIndex);
        if (type == null) return;
        List<Ques> quesList = type.getQuesList();
        if (quesList == null) return;
        Ques ques = quesList.get(quesIndex);

        if (ques == null) return;
        List<Child> childList = ques.getChildList();
        if (childList == null) return;
        Child child = childList.get(childIndex);
        if (child == null) return;
        List<Item> itemList = child.getItemList();
        if (itemList == null) return;

        item = child.getItemList().get(itemIndex);
        pictureAnswerView = view.findViewById(R.id.pav);
        pictureAnswerView.initData(item, ques.getTypeNo());
        pictureAnswerView.setCallBack(new PictureAnswerView.PictureAnswerCallBack() {
            @Override
            public void onImgTxtUpdate(String txt) {
                //图片对应文本答案更新
            }

            @Override
            public void onDeletCallBack(int itemIndex) {
                //总图片移除操作
                ImageEventBean imageEventBean = new ImageEventBean();
                imageEventBean.setTypeIndex(typeIndex);
                imageEventBean.setQueseIndex(quesIndex);
                imageEventBean.setChildIndex(childIndex);
                imageEventBean.setItemIndex(CompositionPictureAnswerFragment.this.itemIndex);
                // Operate type 1 marks a removal; upLoadImgFiles does not set it.
                imageEventBean.setOperateType(1);
                imageEventBean.setPosition(itemIndex);

                Log.e("imgO", "外部开始图片上传" + new Gson().toJson(imageEventBean));
                EventBus.getDefault().post(imageEventBean);

            }

            @Override
            public void onImgListUpLoad(List<String> imgList) {
                //图片保存处理
                upLoadImgFiles(imgList);

            }
        });
    }

    /*
     * 图片上传
     * */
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
        // Position is where the new images start in the item's list: 0 when it has none, or 2 when
        // two images are already stored.
        if (item.getImagePathList() == null) {
            imageEventBean.setPosition(0);
        } else {
            imageEventBean.setPosition(item.getImagePathList().size());
        }
        imageEventBean.setImgList(imgList);

        EventBus.getDefault().post(imageEventBean);
        // With save type 0 the fragment does not wait: it builds a success callback from the same
        // list and handles it directly; any other type shows a loading dialog and waits for the
        // EventBus callback.
        if (mediaAnswerSaveType == 0) {
            ImageCallBackEventBean mCommitBean = new ImageCallBackEventBean();
            mCommitBean.setSuccess(true);
            mCommitBean.setTypeIndex(typeIndex);
            mCommitBean.setChildIndex(childIndex);
            mCommitBean.setQueseIndex(quesIndex);
            mCommitBean.setItemIndex(itemIndex);
            mCommitBean.setImgList(imgList);
            onImageEventCallBack(mCommitBean);

        } else {
            //等待上传结果回调后再处理
            loadDialog = LoadDialogHelper.showLoadDialog(getContext(), R.string.ev_uploading, false);
            for (String url : imgList) {
                Log.e("aaa", "收到图片：" + url);
            }

        }
    }


    /*
        图片上传回调处理
        * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageEventCallBack(ImageCallBackEventBean imageCallBackEventBean) {
        Log.e(TAG, "图片上传执行结果回调");
        // Every registered picture fragment receives every callback, so one for another item is
        // dropped by comparing all four indices.
        if (imageCallBackEventBean.getTypeIndex() != typeIndex ||
                imageCallBackEventBean.getQueseIndex() != quesIndex ||
                imageCallBackEventBean.getChildIndex() != childIndex ||
                imageCallBackEventBean.getItemIndex() != itemIndex
        )
            return;

        List<String> imgList = imageCallBackEventBean.getImgList();

        // Closed before the result is checked, so the dialog also goes away on failure.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        Log.e(TAG, "1 item 图片大小"+(item.getImagePathList() == null ? 0 : item.getImagePathList().size()));
        // A null or empty list counts as a failed upload, and nothing is added to the item.
        if (imgList == null || imgList.size() <= 0) {
            showImgUploadFailureDialog();
            return;
        } else {
            Log.e("aaa", "回调：" + imgList.get(0));
        }


        List<String> imagePathList = item.getImagePathList();
        if (imagePathList == null) {
            imagePathList = new ArrayList<String>();
        }

        // New paths go after the existing ones, so they land at the position sent in the upload
        // event.
        imagePathList.addAll(imgList);

        item.setImagePathList(imagePathList);

        Log.e(TAG, "2 item 图片大小"+item.getImagePathList().size());
        List<ImgRecognitionCollectionBean> imgRecognitionCollectionBeans = new ArrayList<>();

        if (item.getImagePathList() == null) {
            item.setImagePathList(new ArrayList<>());
        }

        Log.e(TAG, "3 item 图片大小"+item.getImagePathList().size());

        // Entries for new images take the local paths from tempImgList, not the returned ones. If
        // the item holds only this upload, there is one entry per temp path; otherwise the older
        // stored paths come first, e.g. 2 stored plus 3 new gives 5 paths, entries for stored
        // paths 0 and 1, then the 3 temp paths.
        if (tempImgList.size() == item.getImagePathList().size()) {
            for (String imgPath : tempImgList) {
                ImgRecognitionCollectionBean imgRecognitionCollectionBean=new ImgRecognitionCollectionBean();
                imgRecognitionCollectionBean.setLocalPath(imgPath);
                imgRecognitionCollectionBeans.add(imgRecognitionCollectionBean);
            }

        } else {
            for (int i = 0; i < item.getImagePathList().size() - tempImgList.size(); i++) {
                ImgRecognitionCollectionBean imgRecognitionCollectionBean=new ImgRecognitionCollectionBean();
                imgRecognitionCollectionBean.setLocalPath(item.getImagePathList().get(i));
                imgRecognitionCollectionBeans.add(imgRecognitionCollectionBean);
            }

            for (String imgPath : tempImgList) {
                ImgRecognitionCollectionBean imgRecognitionCollectionBean=new ImgRecognitionCollectionBean();
                imgRecognitionCollectionBean.setLocalPath(imgPath);
                imgRecognitionCollectionBeans.add(imgRecognitionCollectionBean);
            }

        }
        Log.e(TAG, "4 item 图片大小"+item.getImagePathList().size());

        // Replaces the whole recognition list each time rather than appending to it.
        item.setImgRecognitionDataList(imgRecognitionCollectionBeans);

        // Null when initView returned before the view was bound.
        if (pictureAnswerView != null) {
            pictureAnswerView.updateImgAdapterData();
        }
    }

    private void showImgUploadFailureDialog() {
        ConfirmDialogHelper.showConfirmDialog(getContext(),
                2,
                getString(R.string.ev_picture_upload_failure),
                getString(R.string.ev_upload_retry),
                getString(R.string.ev_cancel),
                new ConfirmDialogHelper.ConfirCallBack() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        // Retry resends the last submitted list through the same path, re-posting
                        // the upload event and, for a non-zero save type, reopening the loading
                        // dialog.
                        if (tempImgList == null || tempImgList.size() == 0) {
                            return;
                        }
                        upLoadImgFiles(tempImgList);
                    }
                });
    }

    public void updateKeyboardShowState(boolean isShow) {
        if (pictureAnswerView == null) return;
    }
}
