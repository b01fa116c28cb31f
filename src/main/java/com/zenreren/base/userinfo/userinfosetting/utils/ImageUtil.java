/*
 * Builds xUtils BitmapUtils loaders with a disk cache path, optional loading and failure images,
 * RGB_565 bitmaps, and optional scroll pausing for a ListView. The shorter create overloads fill
 * in the color_alpha drawable and, at the narrowest, no ListView. BaseBitmapCallBack shows each
 * loaded bitmap with a fade-in.
 */
package com.zenreren.base.userinfo.userinfosetting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenreren.base.userinfo.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class ImageUtil {
	/**
	 * @param placeHolder 加载中图片，-1 表示不设置
	 * @param errorHolder 加载失败图片，-1 表示不设置
	 * @param listView 不为 null 时滚动中暂停加载
	 */
	public static BitmapUtils create(Context context, String cachePath,
			int placeHolder, int errorHolder, ListView listView) {
		// Each call builds a new BitmapUtils for the given cache path; nothing is reused across
		// calls.
		BitmapUtils bitmapUtils = new BitmapUtils(context, cachePath);
		if (placeHolder != -1)
			bitmapUtils.configDefaultLoadingImage(placeHolder);
		if (errorHolder != -1)
			bitmapUtils.configDefaultLoadFailedImage(errorHolder);
		// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, which halves memory but drops
		// alpha.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// A ListView holds one scroll listener, so this replaces any listener already set on the
		// list.
		if (listView != null)
			listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
					false, true));
		return bitmapUtils;
	}

	public static BitmapUtils create(Context context, String cachePath,
			ListView listView) {
		return create(context, cachePath, R.drawable.color_alpha,
				R.drawable.color_alpha, listView);
	}

	public static BitmapUtils create(Context context, String cachePath) {
		// Passing null skips the scroll listener, while the next overload still uses color_alpha
		// for both placeholder and failure image.
		return create(context, cachePath, null);
	}

	public static class BaseBitmapCallBack extends
			DefaultBitmapLoadCallBack<ImageView> {
		private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
				android.R.color.transparent);

		/**
		 * Runs for every completed load whatever BitmapLoadFrom reports, so images served from
		 * memory also fade in.
		 */
		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			fadeInDisplay(container, bitmap);
		}

		private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
			final TransitionDrawable transitionDrawable = new TransitionDrawable(
					new Drawable[] {
							TRANSPARENT_DRAWABLE,
							new BitmapDrawable(imageView.getResources(), bitmap) });
			imageView.setImageDrawable(transitionDrawable);
			// Cross-fades from the first layer to the bitmap over 500 ms.
			transitionDrawable.startTransition(500);
		}
	}
}
