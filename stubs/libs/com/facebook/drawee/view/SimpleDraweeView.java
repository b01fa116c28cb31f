// Stand-in for Fresco's SimpleDraweeView: an ImageView whose image Glide loads.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

public class SimpleDraweeView extends AppCompatImageView {
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        // A null controller throws here, unlike Fresco, which accepts null and clears the image.
        load(controller.uri, controller);
    }

    @Override
    public void setImageURI(Uri uri) {
        load(uri, null);
    }

    public void setImageURI(String uri) {
        load(uri == null ? null : Uri.parse(uri), null);
    }

    @SuppressWarnings("unchecked")
    private void load(Uri uri, final DraweeController c) {
        Glide.with(this).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (c != null && c.listener != null) c.listener.onFailure(String.valueOf(uri), e);
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (c != null && c.listener != null) {
                    // The id given is the address string, not a controller id as in Fresco, and
                    // the animatable is always null, where Fresco passes one for animated images.
                    c.listener.onFinalImageSet(String.valueOf(uri), new ImageInfo() {
                        @Override
                        public int getWidth() {
                            return resource.getIntrinsicWidth();
                        }

                        @Override
                        public int getHeight() {
                            return resource.getIntrinsicHeight();
                        }
                    }, null);
                }
                return false;
            }
        }).into(this);
    }
}
