/*
 * Lists one image-answer row per ask of a single Item and keeps that Item's combined image paths
 * and recognition text in step with the rows. Each holder builds a one-image Item for a
 * PictureAnswerView, and its callbacks write deletions, uploads and recognised text back to the
 * bound ItemAsk. After a change, updateAnswer rebuilds the shared Item's image list from every
 * ask, and an ImageEventBean carrying the type, question, child and ask indices is posted on the
 * default EventBus. Deletions always post; uploads post only while ConstantBean holds a task
 * control bean.
 */
package com.zenreren.answer.view.fragment.composition.continuation.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.model.eventBean.ImageEventBean;
import android.text.TextUtils;
import com.zenreren.answer.widget.combinationView.PictureAnswerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContinuationImageAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int typeIndex;
    private final int quesIndex;
    private final int childIndex;
    /**
     * Shared by all holders; they read its asks and write the combined image list and recognition
     * text back into it.
     */
    private final Item item;

    public ContinuationImageAnswerAdapter(Item item, int typeIndex, int quesIndex, int childIndex) {
        this.item = item;
        this.typeIndex = typeIndex;
        this.quesIndex = quesIndex;
        this.childIndex = childIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ev_list_continuation_answer_image_item_layout, parent, false);

        // Every holder gets the same three indices so the events it posts identify this child
        // question.
        return new VH(view, typeIndex, quesIndex, childIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).initData(item, position);
    }

    @Override
    public int getItemCount() {
        // One row per ask; a null ask list shows no rows.
        return item.getItemAskList() == null ? 0 : item.getItemAskList().size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        /**
         * Rebuilt on each bind as the data handed to the PictureAnswerView, holding only this
         * ask's prompt, text and image.
         */
        private Item dataItem;
        private final int typeIndex;
        private final int quesIndex;
        private final int childIndex;
        private ItemAsk itemAsk;
        private Item item;

        public VH(@NonNull View itemView, int typeIndex, int quesIndex, int childIndex) {
            super(itemView);
            this.typeIndex = typeIndex;
            this.quesIndex = quesIndex;
            this.childIndex = childIndex;
        }

        /**
         * Rebinding replaces item and itemAsk; the callbacks below use the local itemAsk captured
         * at this bind.
         */
        private void initData(Item item, int position) {
            this.item = item;

            List<ItemAsk> itemAskList = item.getItemAskList();
            if (itemAskList == null) return;

            // position is in range because getItemCount returns this list's size.
            ItemAsk itemAsk = item.getItemAskList().get(position);
            this.itemAsk = itemAsk;
            if (itemAsk == null) return;

            PictureAnswerView answerView = itemView.findViewById(R.id.pav);

            dataItem = new Item();
            // String concatenation turns the value into a String; a null value becomes the text
            // "null".
            dataItem.setImgRecognitionTxt(itemAsk.getImgRecognitionTxt() + "");

            dataItem.setItemAsk(itemAsk.getAsk());
            List<String> imgList = new ArrayList<>();
            String imagePath = itemAsk.getImagePath();
            if (!TextUtils.isEmpty(imagePath)) {
                imgList.add(imagePath);
            }
            dataItem.setImagePathList(imgList);

            // Limits each ask to one picture, matching the single imagePath an ItemAsk keeps.
            answerView.setMaxSize(1);
            answerView.initData(dataItem, "");

            TextView tvOrder = itemView.findViewById(R.id.tv_order);
            tvOrder.setText(itemAsk.getAskTip());

            answerView.setCallBack(new PictureAnswerView.PictureAnswerCallBack() {
                @Override
                public void onDeletCallBack(int deletedPicSettingIndex) {
                    // Clearing the path before updateAnswer drops this ask's image from the
                    // combined list.
                    itemAsk.setImagePath("");
                    updateAnswer();
                    ImageEventBean imageEventBean = new ImageEventBean();
                    imageEventBean.setTypeIndex(typeIndex);
                    imageEventBean.setQueseIndex(quesIndex);
                    imageEventBean.setChildIndex(childIndex);
                    // Rows map one-to-one to asks, so the holder's adapter position serves as the
                    // ask index.
                    imageEventBean.setItemAskIndex(getBindingAdapterPosition());
                    imageEventBean.setPosition(0);
                    // Operate type 1 is set only for deletion; upload events leave it unset.
                    imageEventBean.setOperateType(1);
                    imageEventBean.setImgList(new ArrayList<>());
                    EventBus.getDefault().post(imageEventBean);
                }

                @Override
                public void onImgListUpLoad(List<String> unUploadSuccessImgList) {
                    if (unUploadSuccessImgList != null && unUploadSuccessImgList.size() > 0) {
                        // Only the first returned path is stored on the ask, while the view's data
                        // keeps the whole list.
                        itemAsk.setImagePath(unUploadSuccessImgList.get(0));
                        updateAnswer();
                        dataItem.setImagePathList(unUploadSuccessImgList);
                        answerView.updateImgAdapterData();
                        upLoadImgFiles(unUploadSuccessImgList);
                    }
                }

                @Override
                public void onImgTxtUpdate(String txt) {
                    itemAsk.setImgRecognitionTxt(txt);

                    // Joins non-empty texts with single spaces: asks with "a", "" and "b" give "a
                    // b", with no leading or trailing space.
                    StringBuilder sb = new StringBuilder();
                    for (ItemAsk ask : item.getItemAskList()) {
                        if (!TextUtils.isEmpty(ask.getImgRecognitionTxt())) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                sb.append(" ");
                            }
                            sb.append(ask.getImgRecognitionTxt());
                        }
                    }

                    item.setImgRecognitionTxt(sb.toString());
                }
            });
        }

        /**
         * Recomputes the shared Item's image list from scratch, so deleted or replaced paths never
         * linger.
         */
        private void updateAnswer() {
            if (item == null) return;
            List<ItemAsk> itemAskList = this.item.getItemAskList();
            List<String> newImgList = new ArrayList<>();
            // Set before the null check so a null ask list still leaves the Item with an empty
            // list.
            this.item.setImagePathList(newImgList);

            if (itemAskList == null) return;

            for (int i = 0; i < itemAskList.size(); i++) {

                ItemAsk ask = itemAskList.get(i);
                if (ask == null) {
                    continue;
                }
                String imagePath = ask.getImagePath();
                if (TextUtils.isEmpty(imagePath)) {
                    continue;
                }
                // Example: asks with paths p1, "" and p3 give [p1, p3]; null asks and empty paths
                // are skipped.
                newImgList.add(imagePath);
            }

            this.item.setImagePathList(newImgList);
        }

        private void upLoadImgFiles(List<String> unUploadSuccessImgList) {
            // Without a task control bean the local answer is already updated but no upload event
            // is posted.
            if (ConstantBean.Companion.getTaskControlBean() == null) return;

            ImageEventBean imageEventBean = new ImageEventBean();
            imageEventBean.setTypeIndex(typeIndex);
            imageEventBean.setQueseIndex(quesIndex);
            imageEventBean.setChildIndex(childIndex);
            imageEventBean.setItemAskIndex(getBindingAdapterPosition());
            imageEventBean.setPosition(0);
            imageEventBean.setImgList(unUploadSuccessImgList);
            EventBus.getDefault().post(imageEventBean);
        }
    }
}
