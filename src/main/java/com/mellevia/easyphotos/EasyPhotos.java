/*
 * Builds a pick or capture request, runs it through a headless fragment and returns the resulting
 * files to a SelectCallback. Builder collects the options, and start attaches a ResultFragment
 * whose onCreate launches the system content picker or the system camera. onActivityResult copies
 * picked content into the cache or takes the captured file, then compresses on an IO thread. Back
 * on the main thread it optionally runs the recognition engine; deliver then calls the callback,
 * and finish removes the fragment and clears Setting.isInEasyPage. The fragment relies on its
 * builder field being set before it is created.
 */
package com.mellevia.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mellevia.easyphotos.callback.RecogniteCallback;
import com.mellevia.easyphotos.callback.SelectCallback;
import com.mellevia.easyphotos.constant.Type;
import com.mellevia.easyphotos.engine.CompressEngine;
import com.mellevia.easyphotos.engine.ImageEngine;
import com.mellevia.easyphotos.engine.RecognitionEngine;
import com.mellevia.easyphotos.models.EasyPhotoLifeEvent;
import com.mellevia.easyphotos.models.album.entity.Photo;
import com.mellevia.easyphotos.setting.Setting;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks pictures or videos from the system album or takes them with the system camera, then
 * compresses and recognises them as asked and hands back the files. Cropping and the custom
 * camera are not offered: those settings are kept and ignored.
 */
public class EasyPhotos {

    /**
     * Album requests open the system content picker with the Builder defaults: one item, pictures
     * only.
     */
    public static Builder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new Builder(activity, false);
    }

    /**
     * Camera requests default to taking one picture; setCapture("VIDEO") switches to recording
     * video.
     */
    public static Builder createCamera(FragmentActivity activity) {
        return new Builder(activity, true);
    }

    /**
     * Shows the picture at currentIndex of paths with the system viewer.
     */
    public static void startPreviewPaths(FragmentActivity activity, ImageEngine imageEngine, List<String> paths,
                                         boolean bottomPreview, int currentIndex) {
        // A null list or an index outside the list opens nothing.
        if (paths == null || currentIndex < 0 || currentIndex >= paths.size()) return;
        String path = paths.get(currentIndex);
        // Web and content addresses are passed on as they are; any other string is taken as a
        // local file path and shared through the FileProvider so the viewer app can read it.
        Uri uri = path.startsWith("http") || path.startsWith("content:") ? Uri.parse(path) : uriOf(activity, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app able to view pictures the call does nothing instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * The authority is the package name plus ".easyphotos.fileprovider". The manifest must declare
     * a FileProvider with exactly that authority and a path covering the file, or getUriForFile
     * throws IllegalArgumentException.
     */
    static Uri uriOf(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotos.fileprovider", file);
    }

    /**
     * Options of one request; each setter returns the builder. The fragment keeps a reference to
     * this builder and reads its fields again in onActivityResult, so changes made after start
     * affect the running request.
     */
    public static class Builder {
        final FragmentActivity activity;
        final boolean camera;
        /**
         * Upper bound on picked items. Above 1 the picker is asked to allow several, and extra
         * items beyond this count are dropped.
         */
        int count = 1;
        /**
         * MIME pattern handed to the picker, such as Type.image() or Type.video().
         */
        String filter = Type.image();
        /**
         * Only the exact string "VIDEO" records a video; any other value takes a picture.
         */
        String capture = "IMAGE";
        /**
         * The compressEngine runs only when this flag is set and an engine is given. The flag also
         * decides whether deliver returns compressPath or path.
         */
        boolean compress;
        boolean recognite;
        CompressEngine compressEngine;
        RecognitionEngine recognitionEngine;

        Builder(FragmentActivity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder filter(String type) {
            this.filter = type;
            return this;
        }

        /**
         * "IMAGE" takes a picture, "VIDEO" records a video.
         */
        public Builder setCapture(String capture) {
            this.capture = capture;
            return this;
        }

        public Builder isCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setCompressEngine(CompressEngine compressEngine) {
            this.compressEngine = compressEngine;
            return this;
        }

        public Builder isRecognite(boolean recognite) {
            this.recognite = recognite;
            return this;
        }

        public Builder setRecognitionEngine(RecognitionEngine recognitionEngine) {
            this.recognitionEngine = recognitionEngine;
            return this;
        }

        public Builder setPuzzleMenu(boolean show) {
            return this;
        }

        public Builder setCleanMenu(boolean show) {
            return this;
        }

        public Builder isCrop(boolean crop) {
            return this;
        }

        public Builder setFreeStyleCropEnabled(boolean enabled) {
            return this;
        }

        public Builder enableSingleCheckedBack(boolean enabled) {
            return this;
        }

        public Builder setAspectRatio(float x, float y) {
            return this;
        }

        public Builder setHideBottomControls(boolean hide) {
            return this;
        }

        public Builder enableSystemCamera(boolean system) {
            return this;
        }

        public Builder setFilpCamera(boolean flip) {
            return this;
        }

        /**
         * Must run on the main thread. commitNowAllowingStateLoss executes the transaction
         * synchronously, so when the activity is at least created, the fragment's onCreate, and
         * with it the picker or camera launch, happens before start returns.
         */
        public void start(SelectCallback callback) {
            ResultFragment fragment = new ResultFragment();
            fragment.builder = this;
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitNowAllowingStateLoss();
            // Posted after the fragment is added, telling subscribers that the album or camera is
            // being opened.
            EventBus.getDefault().post(new EasyPhotoLifeEvent());
        }
    }

    /**
     * Headless fragment that starts the system album or camera and receives its result.
     */
    public static class ResultFragment extends Fragment {
        /**
         * onActivityResult compares against this code and ignores results of other requests routed
         * to the fragment.
         */
        private static final int REQUEST = 0x3a11;
        Builder builder;
        SelectCallback callback;
        private File captureFile;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system has no builder, because the field is not
            // restored, so it removes itself at once.
            if (builder == null) {
                finish();
                return;
            }
            Intent intent;
            if (builder.camera) {
                boolean video = "VIDEO".equals(builder.capture);
                // Capture files go to a "camera" folder in the external cache when one is
                // available, else in the internal cache; the FileProvider paths must cover both.
                File dir = new File(requireContext().getExternalCacheDir() != null ? requireContext().getExternalCacheDir() : requireContext().getCacheDir(), "camera");
                dir.mkdirs();
                // The camera app writes into this file through EXTRA_OUTPUT; the result step
                // checks the file's length rather than the returned intent.
                captureFile = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
                intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uriOf(requireContext(), captureFile))
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // EXTRA_ALLOW_MULTIPLE is only a request to the picker; the result loop still cuts
                // the selection down to count.
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType(builder.filter)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.count > 1);
            }
            try {
                // If no app handles the intent, the exception lands here; the fragment removes
                // itself and the callback is never called.
                startActivityForResult(intent, REQUEST);
            } catch (Exception e) {
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            // The application context is used because the background work below can outlive this
            // fragment.
            Context context = requireContext().getApplicationContext();
            // Cancelling the picker or the camera ends the request without calling the callback.
            if (resultCode != Activity.RESULT_OK) {
                finish();
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            if (!builder.camera && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // A multiple selection arrives as ClipData, and items past builder.count are
                    // dropped: five picked with count 3 gives three. A single pick comes back
                    // through getData instead.
                    for (int i = 0; i < clip.getItemCount() && uris.size() < builder.count; i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            // Copying and compressing touch files, so they run on an IO thread; the list comes
            // back on the main thread.
            Single.fromCallable(() -> {
                ArrayList<Photo> photos = new ArrayList<>();
                if (builder.camera) {
                    // A capture file that was never written has length 0 and yields no photo; the
                    // empty list then makes deliver skip the callback.
                    if (captureFile.length() > 0) {
                        photos.add(new Photo(captureFile.getAbsolutePath(), "VIDEO".equals(builder.capture) ? "video/mp4" : "image/jpeg"));
                    }
                } else {
                    for (Uri uri : uris) photos.add(copyToCache(context, uri));
                }
                // Any exception from copying or compressing reaches the error consumer below,
                // which only removes the fragment.
                if (builder.compress && builder.compressEngine != null) builder.compressEngine.compress(context, photos);
                return photos;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(photos -> {
                // Recognition runs only when it was asked for, an engine is set and there is at
                // least one photo; otherwise the photos go straight to deliver.
                if (photos.isEmpty() || !builder.recognite || builder.recognitionEngine == null) {
                    deliver(photos);
                    return;
                }
                // The engine answers through this callback; onSuccess delivers the list the engine
                // hands back, not the one passed in.
                builder.recognitionEngine.recognize(getActivity(), photos, new RecogniteCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ArrayList<Photo> list) {
                        deliver(list);
                    }

                    @Override
                    public void onFailed(ArrayList<Photo> list, String message) {
                    }
                });
            }, throwable -> finish());
        }

        /**
         * Copies picked content into cache/album so later steps work on a plain file path. The
         * MIME type is read from the ContentResolver first and can be null for an unknown type.
         */
        private static Photo copyToCache(Context context, Uri uri) throws Exception {
            String type = context.getContentResolver().getType(uri);
            File dir = new File(context.getCacheDir(), "album");
            dir.mkdirs();
            // Characters other than letters, digits, underscore and dot in the last path segment
            // become underscores, and the timestamp prefix keeps repeated picks of the same name
            // apart.
            File file = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment().replaceAll("[^\\w.]", "_"));
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; the loop stops on any read that is not
                // positive.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new Photo(file.getAbsolutePath(), type);
        }

        /**
         * Builds one path per photo and passes photos, paths and isOriginal false to the callback,
         * then ends the request. With compress set it uses compressPath, which still equals path
         * for photos the engine left alone.
         */
        private void deliver(ArrayList<Photo> photos) {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : photos) paths.add(builder.compress ? photo.compressPath : photo.path);
            // An empty result is not reported, but the fragment is still removed.
            if (!photos.isEmpty()) callback.onResult(photos, paths, false);
            finish();
        }

        /**
         * Clears the shared in-picker flag and removes the fragment. isAdded avoids using a
         * fragment manager the fragment is detached from, and the state-loss commit allows removal
         * after the activity has saved its state.
         */
        private void finish() {
            Setting.isInEasyPage = false;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
