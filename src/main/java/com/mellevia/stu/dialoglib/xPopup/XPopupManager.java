/*
 * Static helpers for showing popups: an image preview through EasyPhotos and a draggable bottom
 * popup through XPopup's builder.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.mellevia.GlideEngine;
import com.mellevia.easyphotos.EasyPhotos;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.List;

public class XPopupManager {
    private static XPopupManager xPopupManager;

    /**
     * Lazily creates one shared instance on the first call; the class holds no other state.
     */
    public static XPopupManager getInstance(){
        if (xPopupManager == null){
            xPopupManager = new XPopupManager();
        }
        return xPopupManager;
    }

    public static void showImageViewPopup(Context context, ImageView imageView, int position, List<String> list, OnSrcViewUpdateListener onSrcViewUpdateListener) {
        // The context must be a FragmentActivity or the cast throws ClassCastException; the
        // preview opens at position within list.
        EasyPhotos.startPreviewPaths((FragmentActivity) context, GlideEngine.getInstance(),list,true,position);
    }

    public static void showBottomDragViewPopup(BasePopupView basePopupView){
        // Allows drag to close and tap outside to close, and destroys the popup view once it is
        // dismissed.
        new XPopup.Builder()
                .enableDrag(true)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(basePopupView)
                .show();
    }
}
