/*
 * Displays a read-only phrase pronunciation card: a horizontal row of pronunciation pieces, the
 * phonetic line, the meaning rendered from HTML and an optional picture. onCreate looks up the
 * item's KlgTrainPronunciationInfo from the hosting KlgMoreTrainActivity by the index passed in
 * the arguments, and initView fills the layout from it. The picture is loaded by Glide as a Bitmap
 * and scaled to a fixed display width, 360dp on tablets and 240dp otherwise, with the height kept
 * in proportion.
 */
package com.zenreren.klgcourseware.ui.newKlg.more.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.ui.adapter.PronunciatioPhraseAdapter;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;
import com.zenreren.klgcourseware.utils.KlgBitmapUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgAlertPhrasePronunciationFragment extends BaseKlgFragment {
    // 自然拼读的训练数据
    private KlgTrainPronunciationInfo pronunciationInfo;

    /**
     * Creates the fragment with only the item index in its arguments; the data is read from the
     * host activity in onCreate.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgAlertPhrasePronunciationFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pronunciationInfo stays null and initView leaves the layout unfilled.
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        if (getActivity() instanceof KlgMoreTrainActivity) {
            KlgTrainModelData klgTrainModelData = ((KlgMoreTrainActivity) getActivity()).getKlgTrainModelData(position);
            if (klgTrainModelData != null) {
                pronunciationInfo = klgTrainModelData.getPronunciationInfo();
            }
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_viewstub_pronunciatio_phrase_train;
    }

    @Override
    protected void initView(View view) {
        if (pronunciationInfo == null) {
            return;
        }
        // The alert icon is shown and the recorder area hidden, so the card is view-only.
        view.findViewById(R.id.img_alert).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_recorder).setVisibility(View.GONE);
        RecyclerView recyclerSpell = view.findViewById(R.id.recycler_view_spell);
        PronunciatioPhraseAdapter pronunciatioPhraseAdapter = new PronunciatioPhraseAdapter(getContext(), pronunciationInfo.getFastPronunciationList());
        pronunciatioPhraseAdapter.setTrainModel(true);
        // Horizontal, so the pronunciation pieces run left to right in one row.
        recyclerSpell.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerSpell.setAdapter(pronunciatioPhraseAdapter);
        TextView tv_us_phonetic = view.findViewById(R.id.tv_us_phonetic);
        TextView tv_meaning = view.findViewById(R.id.tv_meaning);
        tv_us_phonetic.setText(pronunciationInfo.getPhonetic());
        tv_meaning.setText(Html.fromHtml(pronunciationInfo.getMeaning()));
        // The phonetic line is hidden when it is null or empty so it takes no space.
        tv_us_phonetic.setVisibility(TextUtils.isEmpty(pronunciationInfo.getPhonetic()) ? View.GONE : View.VISIBLE);
        final ImageView img_picture = view.findViewById(R.id.img_picture);
        // With no picture URL the image view is hidden instead of loading anything.
        if (!TextUtils.isEmpty(pronunciationInfo.getPictureUrl())) {
            Glide.with(view.getContext()).asBitmap().
                    load(pronunciationInfo.getPictureUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    String type = pronunciationInfo.getPictureUrl();
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Target width in dp, turned into pixels for the current screen by dip2px.
                    float size = KlgToolUtils.isPad(img_picture.getContext()) ? 360f : 240f;
                    int imgWidth = KlgToolUtils.dip2px(img_picture.getContext(), size);
                    // Height keeps the source aspect ratio, and multiplying before dividing keeps
                    // integer precision: a 480px target and an 800x600 bitmap give 480*600/800 =
                    // 360px.
                    int imgHeight = (imgWidth * height) / width;
                    // 取最后一个点之后的扩展名
                    String imgType = type.substring(type.lastIndexOf(".") + 1).toLowerCase();
                    // PNG images are scaled with filtering by Bitmap.createScaledBitmap; every
                    // other type goes through KlgBitmapUtils.zoomImage to the same target size.
                    if (TextUtils.equals(imgType, "png")) {
                        Bitmap tempBitmap = Bitmap.createScaledBitmap(resource, imgWidth, imgHeight, true);
                        img_picture.setImageBitmap(tempBitmap);
                        return;
                    }
                    Bitmap bitmap = KlgBitmapUtils.zoomImage(resource, imgWidth, imgHeight);
                    img_picture.setImageBitmap(bitmap);
                }
            });
        } else {
            img_picture.setVisibility(View.GONE);
        }
    }
}
