/*
 * Lists a question's ItemAsk entries in a RecyclerView as read-only answer rows, each showing the
 * ask tip and the student's answer. With writeType 2 a row shows a picture answer and recognized
 * text; otherwise it shows a recorded audio answer and typed text. When neither is present it
 * shows a "未填写" placeholder. Optional parts of a row live in ViewStubs that are inflated on first
 * use, and initData hides them again whenever a holder is rebound. Audio is coordinated through
 * "pause" and "release" payloads: the adapter's pause and release send one of these to every row,
 * and a row that starts playing sends "pause" to all the other rows.
 */
package com.zenreren.answer.widget.combinationView;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.GlideEngine;
import com.mellevia.easyphotos.EasyPhotos;
import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.view.fragment.composition.adapter.ImageAdapter;
import com.zenreren.answer.widget.audioPlayView.AudioPlayCallBack;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompositionAnswerResultSubView extends RecyclerView.Adapter<CompositionAnswerResultSubView.VH> {

    /**
     * Supplies both the row count and the data bound to each position, so position i always shows
     * itemAskList.get(i).
     */
    private final List<ItemAsk> itemAskList;
    /**
     * Selects the answer style for every row. The value 2 picks picture plus recognized text; any
     * other value picks audio plus typed text.
     */
    private int writeType;


    /**
     * The list is held by reference, not copied, so changes made by the caller show up in the rows
     * after a later notify call.
     */
    public CompositionAnswerResultSubView(List<ItemAsk> itemAskList, int writeType) {
        this.itemAskList = itemAskList;
        this.writeType = writeType;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_list_composition_answer_looking_layout, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A full bind rebuilds the row from scratch, because initData first hides every optional
        // view and drops any previous audio view.
        holder.initData(itemAskList.get(position), writeType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The default super implementation forwards to the two-argument bind, so a payload update
        // rebinds the row in full and then pauses or releases its current audio view.
        super.onBindViewHolder(holder, position, payloads);

        // "pause" is checked first, so a batch holding both payloads only pauses the row.
        if (payloads.contains("pause")) {
            holder.pause();
        } else if (payloads.contains("release")) {
            holder.release();
        }
    }

    @Override
    public int getItemCount() {
        return itemAskList.size();
    }


    /**
     * Sends the "pause" payload to every row, which reaches the audio view of each bound holder.
     */
    public void pause() {
        for (int i = 0; i < itemAskList.size(); i++) {
            notifyItemChanged(i, "pause");
        }
    }

    /**
     * Same broadcast as pause, but with the "release" payload, which ends up calling release on
     * each bound row's audio view.
     */
    public void release() {
        for (int i = 0; i < itemAskList.size(); i++) {
            notifyItemChanged(i, "release");
        }
    }

    /**
     * Row holder that keeps a reference to the audio view created for its current data, so payload
     * binds can pause or release it.
     */
    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Set only by loadAudioAnswer and cleared at the start of initData. It stays null for
         * picture rows and rows without audio.
         */
        private ChildAudioView childAudioView;

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Holders are recycled, so the optional views are hidden and old audio is paused before
         * the new answer is loaded. Without this a reused row could still show or play the
         * previous ask's answer.
         */
        private void initData(ItemAsk itemAsk, int writeType) {
            TextView tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_order.setText(itemAsk.getAskTip());

            // Views that live inside stubs that are not yet inflated are missing from the row, so
            // they are hidden only if found.
            hideIfPresent(R.id.tv_my_answer);
            hideIfPresent(R.id.edittext);
            hideIfPresent(R.id.tv_answer_count);
            hideIfPresent(R.id.recyclerView);
            hideIfPresent(R.id.child_audio_view);
            if (childAudioView != null) {
                childAudioView.pause();
                childAudioView = null;
            }

            String imagePath = itemAsk.getImagePath();
            String audioHttpPath = itemAsk.getAudioHttpPath();
            String ask = itemAsk.getAsk();
            // The HTTP audio path is preferred, with getAudioPath as the fallback when it is
            // empty.
            if (TextUtils.isEmpty(audioHttpPath)) audioHttpPath = itemAsk.getAudioPath();

            // Picture mode shows the image and the recognized text, and ignores any audio and the
            // typed answer.
            if (writeType == 2) {
                String stuAnswer = itemAsk.getImgRecognitionTxt();
                List<String> pictureAnswer = new ArrayList<>();

                if (!TextUtils.isEmpty(imagePath)) {
                    pictureAnswer.add(imagePath);
                }
                boolean isLoadPictureAnswer = false;
                // Records whether a picture was loaded, so loadTxtAnswer does not inflate the text
                // stub in that case.
                if (pictureAnswer.size() > 0 && !TextUtils.isEmpty(pictureAnswer.get(0))) {
                    loadPictureAnswer(pictureAnswer);
                    isLoadPictureAnswer = true;
                }
                if (!TextUtils.isEmpty(stuAnswer)) {
                    loadTxtAnswer(stuAnswer, ask + stuAnswer, isLoadPictureAnswer);
                }

                // The placeholder appears only when neither a picture path nor recognized text
                // exists.
                if (TextUtils.isEmpty(stuAnswer) && (pictureAnswer.size() == 0 || (TextUtils.isEmpty(pictureAnswer.get(0))))) {
                    TextView tv_my_answer = (TextView) itemView.findViewById(R.id.tv_my_answer);
                    tv_my_answer.setText("未填写");
                    tv_my_answer.setVisibility(View.VISIBLE);
                }
            } else {
                // Audio and text can both appear in the same row; the placeholder is used only
                // when both are empty.
                String stuAnswer = itemAsk.getStuAnswer();
                if (!TextUtils.isEmpty(audioHttpPath)) {
                    loadAudioAnswer(audioHttpPath);
                }
                if (!TextUtils.isEmpty(stuAnswer)) {
                    loadTxtAnswer(stuAnswer, ask + stuAnswer, false);
                }
                if (TextUtils.isEmpty(stuAnswer) && TextUtils.isEmpty(audioHttpPath)) {
                    TextView tv_my_answer = (TextView) itemView.findViewById(R.id.tv_my_answer);
                    tv_my_answer.setText("未填写");
                    tv_my_answer.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Uses GONE rather than INVISIBLE, so hidden parts take no space in the row.
         */
        private void hideIfPresent(int id) {
            View view = itemView.findViewById(id);
            if (view != null) view.setVisibility(View.GONE);
        }

        private void loadPictureAnswer(List<String> strings) {
            // After a ViewStub is inflated it is replaced in the hierarchy and can no longer be
            // found by its ID, so this null check makes the inflation happen once per row view.
            ViewStub ViewStubPictureAnswer = (ViewStub) itemView.findViewById(R.id.viewstub_composition_answer_looking_picture);
            if (ViewStubPictureAnswer != null) {
                ViewStubPictureAnswer.inflate();
            }

            RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The image strip scrolls horizontally and uses adapter mode 1. Only the preview
            // callback is handled; delete and choose actions do nothing here.
            ImageAdapter picture_answer_adapter = new ImageAdapter(strings, 1);
            picture_answer_adapter.setImageOperateCallBack(new ImageAdapter.ImageOperateCallBack() {
                @Override
                public void lookChoiceImage(int position) {
                    // The preview opens at the tapped position over the same list of paths, and
                    // casts the row's context to FragmentActivity.
                    EasyPhotos.startPreviewPaths(
                            (FragmentActivity) itemView.getContext(),
                            GlideEngine.getInstance(),
                            strings,
                            true,
                            position
                    );
                }

                @Override
                public void deletChoiceImage(int position) {

                }

                @Override
                public void gotoImageLibChoice() {

                }
            });
            recyclerView.setAdapter(picture_answer_adapter);

            // Only RelativeLayout or LinearLayout params are adjusted, with a start margin of
            // -8dp, no end margin and an 8dp top margin. Any other parent type keeps the layout's
            // own margins.
            int dp8 = DpUtils.dip2px(itemView.getContext(), 8);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayout.setMarginStart(-dp8);
                relativeLayout.setMarginEnd(0);
                relativeLayout.topMargin = dp8;
                recyclerView.setLayoutParams(relativeLayout);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) layoutParams;
                linearLayout.setMarginStart(-dp8);
                linearLayout.setMarginEnd(0);
                linearLayout.topMargin = dp8;
                recyclerView.setLayoutParams(linearLayout);
            }
        }

        /**
         * The text shown is the ask followed by the answer, but the word count is computed from
         * the answer alone. For example, ask "Q: " and answer "hi there" display "Q: hi there" and
         * count 2.
         */
        private void loadTxtAnswer(String stuAnswer, String text, boolean isAnswerHasPicture) {
            Log.e("eee", "加载文本作答内容" + text);
            if (TextUtils.isEmpty(text)) return;

            ViewStub ViewStubTxtWordCount = (ViewStub) itemView.findViewById(R.id.viewstub_composition_answer_looking_txt);
            // When a picture was loaded the text stub is left alone, and the edittext and count
            // views are looked up from whatever the row already contains.
            if (ViewStubTxtWordCount != null && !isAnswerHasPicture) {
                ViewStubTxtWordCount.inflate();
            }

            EditText edittext = (EditText) itemView.findViewById(R.id.edittext);
            edittext.setVisibility(View.VISIBLE);
            edittext.setBackgroundResource(R.drawable.ev_shape_3_corners_half_f7_bg);
            edittext.setEnabled(false);
            edittext.setText(text);
            edittext.setMinHeight(0);
            edittext.setMinLines(1);

            TextView tv_answer_count = (TextView) itemView.findViewById(R.id.tv_answer_count);
            tv_answer_count.setVisibility(View.VISIBLE);
            edittext.setVisibility(View.VISIBLE);

            // The word count runs on the computation scheduler, and its result is applied on the
            // main thread through a subscription scoped to itemView via RxLife.
            Single.fromCallable(() -> {
                int count = 0;
                if (!TextUtils.isEmpty(stuAnswer)) {
                    // Newlines become spaces before splitting on single spaces, and empty tokens
                    // from repeated spaces are subtracted. For example, "a  b\nc" splits into a,
                    // "", b, c, giving 4 - 1 = 3 words.
                    String[] split0 = stuAnswer.replace('\n', ' ').split(" ");
                    count = split0.length;
                    for (String str : split0) if (str.isEmpty()) count--;
                }
                return Math.max(count, 0);
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(itemView, true))
                    .subscribe(result -> {
                        // The label keeps its default style, and only the number is coloured grey.
                        // A failed count leaves the count view's text unchanged.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("Word Count:");
                        SpannableString spannableString = new SpannableString("" + String.valueOf(result));
                        spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                        tv_answer_count.setText(builder);
                    }, throwable -> {
                    });

            // The count view gets a 12dp top margin and no side margins under either parent type.
            int dp12 = DpUtils.dip2px(itemView.getContext(), 12);
            ViewGroup.LayoutParams layoutParams = tv_answer_count.getLayoutParams();

            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) layoutParams;
                linearLayout.setMarginStart(0);
                linearLayout.setMarginEnd(0);
                linearLayout.topMargin = dp12;
                tv_answer_count.setLayoutParams(linearLayout);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayout.setMarginStart(0);
                relativeLayout.setMarginEnd(0);
                relativeLayout.topMargin = dp12;
                tv_answer_count.setLayoutParams(relativeLayout);
            }

            // The answer box is stretched to full width with height wrapping its text. Left and
            // right margins are cleared only under a LinearLayout parent.
            ViewGroup.LayoutParams layoutParams2 = edittext.getLayoutParams();
            if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) layoutParams2;
                linearLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                linearLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                linearLayout.bottomMargin = 0;
                linearLayout.leftMargin = 0;
                linearLayout.rightMargin = 0;
                edittext.setLayoutParams(linearLayout);
            } else if (layoutParams2 instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layoutParams2;
                relativeLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                relativeLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                relativeLayout.bottomMargin = 0;
                edittext.setLayoutParams(relativeLayout);
            }
        }

        private void loadAudioAnswer(String audioHttpPath) {
            // The audio stub is inflated once per row view, and the audio view is taken from the
            // result and stored so payload binds can reach it.
            ViewStub ViewStubAudioAnswer = (ViewStub) itemView.findViewById(R.id.viewstub_composition_answer_looking_audio);
            if (ViewStubAudioAnswer != null) {
                ViewStubAudioAnswer.inflate();
            }
            childAudioView = (ChildAudioView) itemView.findViewById(R.id.child_audio_view);
            childAudioView.setVisibility(View.VISIBLE);
            childAudioView.setAudioPath(audioHttpPath);
            childAudioView.setAudioTxt(R.string.ev_my_audio);

            // When this row starts playing, every other row is told to pause, so only one
            // recording plays at a time.
            childAudioView.setCallBack(new AudioPlayCallBack() {
                @Override
                public void onAudioPlay() {
                    super.onAudioPlay();
                    pauseOtherAudio();
                }

            });
        }

        /**
         * Does nothing once the holder is no longer attached to an adapter. When the holder's
         * position is NO_POSITION, no row is skipped and every row, this one included, gets the
         * pause payload.
         */
        private void pauseOtherAudio() {
            if (getBindingAdapter() == null) return;
            int itemCount = getBindingAdapter().getItemCount();
            int bindingAdapterPosition = getBindingAdapterPosition();
            for (int i = 0; i < itemCount; i++) {
                // Skipping this row's own position keeps the recording that just started from
                // being paused by its own broadcast.
                if (i == bindingAdapterPosition) continue;
                getBindingAdapter().notifyItemChanged(i, "pause");
            }
        }

        /**
         * Runs when a "pause" payload arrives. Rows without audio have a null audio view and are
         * skipped.
         */
        private void pause() {
            if (childAudioView != null) childAudioView.pause();
            Log.e("eee", "暂停:" + getBindingAdapterPosition());
        }

        /**
         * Runs when a "release" payload arrives; like pause, it only acts on rows that loaded an
         * audio answer.
         */
        private void release() {
            if (childAudioView != null) childAudioView.release();
        }
    }
}
