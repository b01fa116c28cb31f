/*
 * Shows a grid of image paths, either editable with a picker tile or read-only. The showType given
 * at construction fixes the mode: 0 allows adding and deleting, while any other value only
 * displays. getItemCount and getItemViewType together place the picker tile after the last image,
 * and each holder forwards taps to the shared ImageOperateCallBack, which owns changes to the
 * list. Tiles are sized as a third of the screen width less gaps, capped at 104 dp.
 */
package com.zenreren.answer.view.fragment.composition.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zenreren.answer.R;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.widget.ProgressImageView;

import java.util.List;

/**
 * 图片适配
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> imageList;
    /**
     * Read when holders are created, so set it before the grid is first laid out; later changes
     * don't reach existing holders.
     */
    private ImageOperateCallBack imageOperateCallBack;

    /**
     * Mode values compared with showType; they are private, so callers pass the plain numbers.
     */
    private final int type_choice = 0;
    private final int type_look = 1;
    private int showType = type_choice;

    /**
     * Caps the choice-mode grid; once the list holds this many paths, the picker tile disappears.
     */
    private int maxSize = 3;

    public ImageAdapter(List<String> imageList, int showType) {
        this.imageList = imageList;
        this.showType = showType;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setImageOperateCallBack(ImageOperateCallBack imageOperateCallBack) {
        this.imageOperateCallBack = imageOperateCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 is the picker tile and any other type an image tile; ShowVH gets the mode so it
        // can hide the delete controls in look mode.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_picture_choice, parent, false);
            return new CameraVH(view, imageOperateCallBack);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_picture_show, parent, false);
            return new ShowVH(view, imageOperateCallBack, showType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShowVH) {
            ShowVH vH = (ShowVH) holder;
            vH.initData(imageList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int imageSize = imageList == null ? 0 : imageList.size();
        // Positions past the last image, and every position of an empty list, are the picker, e.g.
        // with two images, position 2 is type 0.
        if (imageSize == 0) {
            return 0;
        } else if (position < imageList.size()) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        if (showType == type_choice) {
            // A null list still gets the lone picker tile in choice mode, while look mode shows
            // nothing.
            if (imageList == null) {
                return 1;
            }
            // one extra slot for the picker while below the limit
            int size = imageList.size();
            // With maxSize 3, two images give 3 items with the picker at index 2, and three images
            // give 3 items and no picker.
            return size < maxSize ? size + 1 : maxSize;
        } else {
            return imageList == null ? 0 : imageList.size();
        }
    }


    private static class CameraVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageOperateCallBack imageOperateCallBack;

        public CameraVH(@NonNull View itemView, ImageOperateCallBack imageOperateCallBack) {
            super(itemView);
            this.imageOperateCallBack = imageOperateCallBack;
            itemView.setOnClickListener(this);

            Context context = itemView.getContext();

            // Width is a third of the screen less four 12 dp gaps, capped at 104 dp, e.g. on a
            // 1080 px screen where 12 dp is 36 px and 104 dp is 312 px, (1080 - 144) / 3 = 312, so
            // 312 px.
            final int screenWidth = DpUtils.getWidthInPx(context);
            final int gap = DpUtils.dip2px(context, 12);
            final int imgMinWidth = DpUtils.dip2px(context, 104);
            final int showWidth = screenWidth - gap * 4;
            final int imgW = showWidth / 3;
            int imageW = Math.min(imgW, imgMinWidth);

            View iamgView = itemView.findViewById(R.id.img_camera);
            ViewGroup.LayoutParams layoutParams = iamgView.getLayoutParams();
            layoutParams.width = imageW;
            layoutParams.height = imageW;
            iamgView.setLayoutParams(layoutParams);

        }

        @Override
        public void onClick(View v) {

            if (imageOperateCallBack != null) {
                imageOperateCallBack.gotoImageLibChoice();
            }

        }


    }


    private static class ShowVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageOperateCallBack imageOperateCallBack;
        private final RequestOptions options;
        private final RoundedCorners roundedCorners;

        public ShowVH(@NonNull View itemView, ImageOperateCallBack imageOperateCallBack, int showType) {
            super(itemView);
            this.imageOperateCallBack = imageOperateCallBack;

            // Both delete targets share one handler, and onClick tells them apart from the preview
            // by view id.
            itemView.findViewById(R.id.img_delet).setOnClickListener(this);
            itemView.findViewById(R.id.piv_show).setOnClickListener(this);
            itemView.findViewById(R.id.view_delete).setOnClickListener(this);

            roundedCorners = new RoundedCorners(3);
            // The transforms call applies center crop and then rounding on a 130 x 130 px request;
            // the default picture shows while loading and on error.
            options = RequestOptions.bitmapTransform(roundedCorners).transforms(new CenterCrop(), roundedCorners).override(130, 130)
                    .placeholder(R.mipmap.ev_ic_picture_default).error(R.mipmap.ev_ic_picture_default);


            Context context = itemView.getContext();

            final int screenWidth = DpUtils.getWidthInPx(context);
            final int margin = DpUtils.dip2px(context, 4);
            final int gap = DpUtils.dip2px(context, 12);
            final int imgMinWidth = DpUtils.dip2px(context, 104);
            // The extra 4 dp margin makes image tiles slightly narrower than the picker; with the
            // same screen and 4 dp as 12 px, (1080 - 144 - 12) / 3 = 308 px.
            final int showWidth = screenWidth - gap * 4 - margin;
            final int imgW = showWidth / 3;
            int imageW = Math.min(imgW, imgMinWidth);

            View piv_show = itemView.findViewById(R.id.piv_show);
            ViewGroup.LayoutParams layoutParams = piv_show.getLayoutParams();
            layoutParams.width = imageW;
            layoutParams.height = imageW;
            piv_show.setLayoutParams(layoutParams);


            // Delete controls exist only in choice mode (showType 0).
            itemView.findViewById(R.id.rl_delet).setVisibility(showType == 0 ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.view_delete).setVisibility(showType == 0 ? View.VISIBLE : View.GONE);
        }


        @Override
        public void onClick(View v) {

            int postion = getBindingAdapterPosition();
            Log.e("imgO", "点击le" + postion);
            // A negative position means the holder is not bound to an item, so the tap is ignored;
            // without a callback, nothing happens either.
            if (postion < 0 || imageOperateCallBack == null) {
                return;
            }
            int id = v.getId();
            // The adapter position equals the index in imageList, because image tiles always come
            // before the picker.
            if (id == R.id.img_delet || id == R.id.view_delete) {
                Log.e("imgO", "点击le");
                imageOperateCallBack.deletChoiceImage(postion);
            } else if (id == R.id.piv_show) {
                imageOperateCallBack.lookChoiceImage(postion);
            }

        }

        private void initData(String s) {
            // A null path leaves whatever image the holder last showed.
            if (s == null) {
                return;
            }
            ProgressImageView progressImageView = itemView.findViewById(R.id.piv_show);
            RequestBuilder<Drawable> requestBuilder = Glide.with(progressImageView).load(s.trim());
            requestBuilder.apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Both outcomes stop the view's progress indicator; returning false lets Glide
                    // still set the error image or the loaded drawable.
                    progressImageView.stopProgress();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressImageView.stopProgress();
                    return false;
                }
            }).into(progressImageView);
        }


    }


    /**
     * Abstract with empty defaults, so callers override only the actions they handle.
     */
    public static abstract class ImageOperateCallBack {
        public void lookChoiceImage(int position) {

        }

        public void deletChoiceImage(int position) {

        }

        public void gotoImageLibChoice() {

        }

    }
}
