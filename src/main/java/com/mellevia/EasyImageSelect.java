/*
 * Shows a bottom dialog for taking or picking images or videos with the EasyPhotos library, and
 * also opens the album or camera directly. A caller builds an ImageBuilder or VideoBuilder from a
 * FragmentActivity and options. Each terminal builder method creates a new EasyImageSelect that
 * holds only that builder, and the action reads its options into EasyPhotos' album or camera
 * builder. Missing engines fall back to GlideEngine and LubanCompressEngine. Each result callback
 * passes the paths and Photo lists to ImageSelectCallBack, then release() drops the activity and
 * callback references.
 */
package com.mellevia;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.mellevia.easyphotos.EasyPhotos;
import com.mellevia.easyphotos.R;
import com.mellevia.easyphotos.callback.SelectCallback;
import com.mellevia.easyphotos.constant.CaptureEvent;
import com.mellevia.easyphotos.constant.Type;
import com.mellevia.easyphotos.engine.CompressEngine;
import com.mellevia.easyphotos.engine.ImageEngine;
import com.mellevia.easyphotos.engine.RecognitionEngine;
import com.mellevia.easyphotos.models.album.entity.Photo;
import com.mellevia.easyphotos.setting.Setting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener so that the camera, select and cancel buttons of the inflated dialog
 * all route to onClick.
 */
public class EasyImageSelect implements View.OnClickListener {

    /**
     * Only one of imageBuilder and videoBuilder is non-null, since each constructor sets just one
     * of them. Every method checks which one is set to choose between image and video behaviour.
     * release() nulls both once a result arrives.
     */
    private ImageBuilder imageBuilder;
    /**
     * Created lazily on the first show() and reused by later calls on the same instance.
     */
    private AlertDialog mDialog;
    private VideoBuilder videoBuilder;

    /**
     * Entry point for image selection; nothing is shown until a terminal method such as show() or
     * captureImage() is called on the returned builder.
     */
    public static ImageBuilder withImage(FragmentActivity mContext) {
        return new ImageBuilder(mContext);
    }

    public static VideoBuilder withVideo(FragmentActivity mContext) {
        return new VideoBuilder(mContext);
    }

    /**
     * 图片预览
     */
    public static void previewImages(FragmentActivity mContext, ArrayList<String> pathList, int preSelectedPosition) {
        // Always loads previews with GlideEngine, whatever engine a builder may have set, and
        // passes preSelectedPosition through unchanged.
        EasyPhotos.startPreviewPaths(mContext, GlideEngine.getInstance(), pathList, true, preSelectedPosition);
    }

    /**
     * Private so that instances come only from ImageBuilder or VideoBuilder, which guarantees one
     * builder is set.
     */
    private EasyImageSelect(ImageBuilder imageBuilder) {
        this.imageBuilder = imageBuilder;
    }

    private EasyImageSelect(VideoBuilder videoBuilder) {
        this.videoBuilder = videoBuilder;
    }

    /**
     * Sets the global Setting.isInEasyPage flag on every call, before the dialog is built or
     * reshown.
     */
    public void show() {
        Setting.isInEasyPage = true;
        if (mDialog == null) {
            // Takes the context from whichever builder this instance holds.
            mDialog = new AlertDialog.Builder(imageBuilder != null ? imageBuilder.context : videoBuilder.context).create();
            Window win = mDialog.getWindow();
            win.setBackgroundDrawableResource(android.R.color.white);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // The window background is white and the decor view is transparent, so only the
            // content area is painted; the BOTTOM gravity docks the dialog at the screen's lower
            // edge.
            win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            View view = LayoutInflater.from(imageBuilder != null ? imageBuilder.context : videoBuilder.context).inflate(R.layout.easy_image_select, null);
            initView(view);
            mDialog.show();
            // setContentView runs after show() so that the inflated layout replaces the content
            // AlertDialog installs on first show.
            mDialog.setContentView(view);
            // Also fires when onClick dismisses the dialog after launching an action. The image
            // callback takes precedence; the video callback is used only when no image builder
            // with a callback exists. After release() has nulled both builders, nothing is
            // forwarded.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (imageBuilder != null && imageBuilder.callBack != null) {
                        imageBuilder.callBack.onDismiss();
                    } else if (videoBuilder != null && videoBuilder.callBack != null) {
                        videoBuilder.callBack.onDismiss();
                    }
                }
            });
        } else {
            mDialog.show();
        }
    }

    /**
     * Opens the album filtered to images, with cropping, puzzle and clean menus off. The selection
     * count is maxImageNumber, which stays 0 if setMaxImageNumber was never called. Compression
     * and recognition follow the builder flags.
     */
    public void openImageAlbum() {
        EasyPhotos.createAlbum(imageBuilder.context, true,
                imageBuilder.imageEngine != null ? imageBuilder.imageEngine : GlideEngine.getInstance())
                .setCount(imageBuilder.maxImageNumber).setPuzzleMenu(false).setCleanMenu(false)
                .isCompress(imageBuilder.isNeedCompress).setCompressEngine(imageBuilder.compressEngine != null ? imageBuilder.compressEngine : LubanCompressEngine.getInstance())
                .isCrop(false).isRecognite(imageBuilder.isNeedRecognite).setRecognitionEngine(imageBuilder.recognitionEngine)
                .filter(Type.image())
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> images, boolean isOriginal) {
                        if (imageBuilder.callBack != null) {
                            imageBuilder.callBack.onImageSelectResult(images, photos);
                        }
                        // Releasing after the callback frees the activity and listener held by
                        // this one-shot instance.
                        release();
                    }
                });

    }

    /**
     * Unlike the dialog's camera button, this path fixes the crop aspect ratio at 1:1 and does not
     * pass isfilpCamera. enableSystemCamera is the inverse of isUseCustomCamera.
     */
    public void captureImage() {
        EasyPhotos.createCamera(imageBuilder.context).enableSystemCamera(!imageBuilder.isUseCustomCamera)
                .isCrop(true).setFreeStyleCropEnabled(true).enableSingleCheckedBack(true).setAspectRatio(1, 1)
                .isCompress(imageBuilder.isNeedCompress).setCompressEngine(imageBuilder.compressEngine != null ? imageBuilder.compressEngine : LubanCompressEngine.getInstance())
                .isRecognite(imageBuilder.isNeedRecognite).setRecognitionEngine(imageBuilder.recognitionEngine).setHideBottomControls(true).setCapture("IMAGE")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (imageBuilder.callBack != null) {
                            imageBuilder.callBack.onImageSelectResult(paths, photos);
                        }
                        release();
                    }
                });
    }

    /**
     * The video album counterpart of openImageAlbum: it uses the video filter, sets no recognition
     * options and takes its count from the VideoBuilder.
     */
    public void openVideoAlbum() {
        EasyPhotos.createAlbum(videoBuilder.context, true,
                videoBuilder.imageEngine != null ? videoBuilder.imageEngine : GlideEngine.getInstance())
                .setCount(videoBuilder.maxImageNumber).setPuzzleMenu(false).setCleanMenu(false)
                .isCompress(videoBuilder.isNeedCompress).setCompressEngine(videoBuilder.compressEngine != null ? videoBuilder.compressEngine : LubanCompressEngine.getInstance())
                .filter(Type.video())
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> videos, boolean isOriginal) {
                        if (videoBuilder.callBack != null) {
                            videoBuilder.callBack.onImageSelectResult(videos, photos);
                        }
                        release();
                    }
                });
    }

    /**
     * Records video through the camera with no crop settings; only the camera choice and
     * compression come from the builder.
     */
    public void filmVideo() {
        EasyPhotos.createCamera(videoBuilder.context).enableSystemCamera(!videoBuilder.isUseCustomCamera)
                .isCompress(videoBuilder.isNeedCompress).setCompressEngine(videoBuilder.compressEngine != null ? videoBuilder.compressEngine : LubanCompressEngine.getInstance())
                .setHideBottomControls(true).setCapture("VIDEO")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (videoBuilder.callBack != null) {
                            videoBuilder.callBack.onImageSelectResult(paths, photos);
                        }
                        release();
                    }
                });
    }

    /**
     * In capture-only mode this hides the select button and the line1 view, and gives the camera
     * button a different background. Click listeners are still attached to all three buttons.
     */
    private void initView(View view) {
        if (imageBuilder != null && imageBuilder.isOnlyCapture) {
            view.findViewById(R.id.selectBtn).setVisibility(View.GONE);
            view.findViewById(R.id.cameraBtn).setBackgroundResource(R.drawable.easy_shape_image_bg_4);
            view.findViewById(R.id.line1).setVisibility(View.GONE);
        }
        view.findViewById(R.id.cameraBtn).setOnClickListener(this);
        view.findViewById(R.id.selectBtn).setOnClickListener(this);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cameraBtn) {
            // Posted to the default EventBus for every camera click, before any capture starts, so
            // subscribers see it for both image and video mode.
            EventBus.getDefault().post(new CaptureEvent());

            if (imageBuilder != null) {
                // This image capture crops at 16:9 and applies isfilpCamera, which captureImage
                // does not.
                EasyPhotos.createCamera(imageBuilder.context).enableSystemCamera(!imageBuilder.isUseCustomCamera)
                        .isCrop(true).setFreeStyleCropEnabled(true).enableSingleCheckedBack(true)
                        .setAspectRatio(16, 9).isCompress(imageBuilder.isNeedCompress)
                        .setCompressEngine(imageBuilder.compressEngine != null ? imageBuilder.compressEngine : LubanCompressEngine.getInstance())
                        .isRecognite(imageBuilder.isNeedRecognite).setRecognitionEngine(imageBuilder.recognitionEngine).setHideBottomControls(true).setFilpCamera(imageBuilder.isfilpCamera).setCapture("IMAGE")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                if (imageBuilder.callBack != null) {
                                    imageBuilder.callBack.onImageSelectResult(paths, photos);
                                }
                                release();
                            }
                        });
            }
            // Kept as a separate if; since only one builder is ever set, only one capture actually
            // starts.
            if (videoBuilder != null) {
                EasyPhotos.createCamera(videoBuilder.context).enableSystemCamera(!videoBuilder.isUseCustomCamera)
                        .isCompress(videoBuilder.isNeedCompress).setCompressEngine(videoBuilder.compressEngine != null ? videoBuilder.compressEngine : LubanCompressEngine.getInstance())
                        .setHideBottomControls(true).setCapture("VIDEO")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                if (videoBuilder.callBack != null) {
                                    videoBuilder.callBack.onImageSelectResult(paths, photos);
                                }
                                release();
                            }
                        });
            }
        } else if (viewId == R.id.selectBtn) {
            if (imageBuilder != null) {
                EasyPhotos.createAlbum(imageBuilder.context, true,
                        imageBuilder.imageEngine != null ? imageBuilder.imageEngine : GlideEngine.getInstance())
                        .setCount(imageBuilder.maxImageNumber).setPuzzleMenu(false).setCleanMenu(false)
                        .isCompress(imageBuilder.isNeedCompress).isRecognite(imageBuilder.isNeedRecognite).setRecognitionEngine(imageBuilder.recognitionEngine)
                        .setCompressEngine(imageBuilder.compressEngine != null ? imageBuilder.compressEngine : LubanCompressEngine.getInstance())
                        .isCrop(false).filter(Type.image())
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> images, boolean isOriginal) {
                                if (imageBuilder.callBack != null) {
                                    imageBuilder.callBack.onImageSelectResult(images, photos);
                                }
                                release();
                            }
                        });
            }
            // The video album here explicitly turns recognition off and clears the recognition
            // engine.
            if (videoBuilder != null) {
                EasyPhotos.createAlbum(videoBuilder.context, true,
                        videoBuilder.imageEngine != null ? videoBuilder.imageEngine : GlideEngine.getInstance())
                        .setCount(videoBuilder.maxImageNumber).setPuzzleMenu(false).setCleanMenu(false)
                        .isRecognite(false).setRecognitionEngine(null)
                        .isCompress(videoBuilder.isNeedCompress).setCompressEngine(videoBuilder.compressEngine != null ? videoBuilder.compressEngine : LubanCompressEngine.getInstance())
                        .filter(Type.video())
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> videos, boolean isOriginal) {
                                if (videoBuilder.callBack != null) {
                                    videoBuilder.callBack.onImageSelectResult(videos, photos);
                                }
                                release();
                            }
                        });
            }
        }
        // Runs for every click. Cancel has no other effect, and camera or select clicks close the
        // dialog once their EasyPhotos builder has been started.
        mDialog.dismiss();
    }

    /**
     * Also clears context and callBack inside the builder objects, so a builder the caller still
     * holds keeps neither afterwards. Nulling the fields means this instance's dismiss listener no
     * longer forwards onDismiss.
     */
    private void release() {
        if (imageBuilder != null) {
            imageBuilder.context = null;
            imageBuilder.callBack = null;
            imageBuilder = null;
        }
        if (videoBuilder != null) {
            videoBuilder.context = null;
            videoBuilder.callBack = null;
            videoBuilder = null;
        }
    }

    /**
     * Collects image options through setters that return this for chaining. Each terminal method
     * (show, openImageAlbum, captureImage) creates a new EasyImageSelect, so repeated show() calls
     * build separate dialogs.
     */
    public static class ImageBuilder {
        //必填项
        private FragmentActivity context;

        //选填项
        private int maxImageNumber;
        private boolean isUseCustomCamera;//是否使用自定义相机应用
        private boolean isNeedCompress;//是否需要压缩
        private boolean isNeedRecognite;//是否需要识别
        private boolean isOnlyCapture;//是否仅拍照模式
        /**
         * Read only by the camera button path in onClick; captureImage ignores it.
         */
        private boolean isfilpCamera;//旋转摄像头
        private ImageEngine imageEngine;//可选图片加载预览引擎
        private CompressEngine compressEngine;//可选图片压缩引擎
        /**
         * Passed through as is, with no default, unlike imageEngine and compressEngine, which fall
         * back to Glide and Luban.
         */
        private RecognitionEngine recognitionEngine;//可选图片文字识别引擎
        private ImageSelectCallBack callBack;//回调

        public ImageBuilder setOnlyCapture(boolean onlyCapture) {
            isOnlyCapture = onlyCapture;
            return this;
        }

        public ImageBuilder setIsfilpCamera(boolean filpCamera) {
            isfilpCamera = filpCamera;
            return this;
        }

        public ImageBuilder setNeedRecognite(boolean needRecognite) {
            this.isNeedRecognite = needRecognite;
            return this;
        }

        public ImageBuilder setRecognitionEngine(RecognitionEngine recognitionEngine) {
            this.recognitionEngine = recognitionEngine;
            return this;
        }

        public ImageBuilder setCompressEngine(CompressEngine compressEngine) {
            this.compressEngine = compressEngine;
            return this;
        }

        public ImageBuilder setImageEngine(ImageEngine imageEngine) {
            this.imageEngine = imageEngine;
            return this;
        }

        public ImageBuilder setNeedCompress(boolean needCompress) {
            this.isNeedCompress = needCompress;
            return this;
        }

        public ImageBuilder setUseCustomCamera(boolean useCustomCamera) {
            this.isUseCustomCamera = useCustomCamera;
            return this;
        }

        public ImageBuilder setCallBack(ImageSelectCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        /**
         * The activity is the only required value; it has no setter and is nulled by release().
         */
        public ImageBuilder(FragmentActivity context) {
            this.context = context;
        }

        public ImageBuilder setMaxImageNumber(int maxImageNumber) {
            this.maxImageNumber = maxImageNumber;
            return this;
        }

        public void show() {
            new EasyImageSelect(this).show();
        }

        public void openImageAlbum() {
            new EasyImageSelect(this).openImageAlbum();
        }

        public void captureImage() {
            new EasyImageSelect(this).captureImage();
        }

    }

    /**
     * The video counterpart of ImageBuilder, without crop, recognition, flip or capture-only
     * options.
     */
    public static class VideoBuilder {
        //必填项
        private FragmentActivity context;

        //选填项
        private int maxImageNumber;
        private boolean isUseCustomCamera;//是否使用自定义相机应用
        private boolean isNeedCompress;//是否需要压缩
        private ImageEngine imageEngine;//可选图片加载预览引擎
        private CompressEngine compressEngine;//可选图片压缩引擎
        private ImageSelectCallBack callBack;//回调

        public VideoBuilder setCompressEngine(CompressEngine compressEngine) {
            this.compressEngine = compressEngine;
            return this;
        }

        public VideoBuilder setImageEngine(ImageEngine imageEngine) {
            this.imageEngine = imageEngine;
            return this;
        }

        public VideoBuilder setNeedCompress(boolean needCompress) {
            this.isNeedCompress = needCompress;
            return this;
        }

        public VideoBuilder setUseCustomCamera(boolean useCustomCamera) {
            this.isUseCustomCamera = useCustomCamera;
            return this;
        }

        public VideoBuilder setCallBack(ImageSelectCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public VideoBuilder(FragmentActivity context) {
            this.context = context;
        }

        /**
         * Used as the album selection count for videos.
         */
        public VideoBuilder setMaxImageNumber(int maxImageNumber) {
            this.maxImageNumber = maxImageNumber;
            return this;
        }

        public void show() {
            new EasyImageSelect(this).show();
        }

        public void filmVideo() {
            new EasyImageSelect(this).filmVideo();
        }

        public void openVideoAlbum() {
            new EasyImageSelect(this).openVideoAlbum();
        }
    }

    /**
     * onImageSelectResult receives the path list and Photo list from EasyPhotos. onDismiss is
     * raised by the dialog's dismiss listener.
     */
    public interface ImageSelectCallBack {

        void onDismiss();

        void onImageSelectResult(List<String> pathList, List<Photo> photoList);
    }


}
