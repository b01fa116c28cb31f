/*
 * Shows one question's note so the student can read, edit, save or delete its text and a grid of
 * attached images, added by camera, album or a drawing board. initView reads the passed note: if
 * it has an id, the note is fetched first and the views are built when the handler gets message 2;
 * otherwise the views are built at once in edit mode. Each image is recompressed to JPEG and
 * uploaded, either to object storage on a worker thread or by multipart POST, and the handler then
 * appends its relative path to imagePathList and rebuilds the '|'-joined path. postSave sends
 * saves and deletes, and the handler turns the reply into a message and, for delete or
 * save-and-leave, a delayed finish with result 101. content and orginalPath hold the last saved
 * state, and back compares them with the field and path to decide whether to ask about saving.
 */
package com.zenreren.aikfc.note.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.android.tu.znbkloadingdialog.LoadingDialog;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenreren.aikfc.base.base.BaseActivity;
import com.zenreren.aikfc.base.base.BaseApp;
import com.zenreren.aikfc.base.bean.MyNoteItemBean;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.net.BkApiMethods;
import com.zenreren.aikfc.base.net.URLConstant;
import com.zenreren.aikfc.base.route.AibkQuesFavouriteActivityService;
import com.zenreren.aikfc.base.utils.DensityUtils;
import com.zenreren.aikfc.base.utils.InputManager;
import com.zenreren.answer.util.ZenrerenUtils;
import com.zenreren.aikfc.base.utils.ToastUtils;
import com.zenreren.aikfc.base.widget.ScaleButton;
import com.zenreren.aikfc.base.widget.dialog.BkLoadingDialog;
import com.zenreren.aikfc.base.widget.dialog.ImportantNoteDialog2;
import com.zenreren.aikfc.base.widget.dialog.PauseDialog;
import com.zenreren.aikfc.note.R;
import com.zenreren.aikfc.note.adapter.EditImageAdapter;
import com.zenreren.aikfc.note.bean.EditSaveBean;
import com.zenreren.aikfc.note.bean.ImagePostBean;
import com.zenreren.aikfc.note.view.DrawingBoardView;
import com.zenreren.cpbase.authentication.utils.DialogUtil;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyNoteEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys that getInstance writes and initView reads: the bean must be a Serializable
     * MyNoteItemBean, and the boolean decides whether the question-favourite button is shown.
     */
    public static final String INTENT_BEAN = "bean";
    public static final String INTENT_FLAG = "flag";

    /*使用照相机拍照获取图片*/
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /*使用相册中的图片*/
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /*裁剪图片*/
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * Base name only; each capture puts the current time in milliseconds in front of it, so later
     * photos don't overwrite earlier ones in znksfdPic.
     */
    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";
    private static final String CROP_IMAGE_FILE_NAME = "bala_crop.jpg";
    private static int output_X = 480;
    private static int output_Y = 480;

    /**
     * Starts as the passed bean's id, with empty meaning no fetch is done and editing starts at
     * once; the save reply replaces it, a delete sets it to empty, and it goes back to the caller
     * under the NoteID extra.
     */
    private String noteID;
    private RecyclerView recyclerView;
    private ImageView ivEdit;
    private ImageView ivSave;
    private ImageView ivSave1;
    private ImageView ivTrash;
    private ImageView ivCancel;
    private ImageView ivDelete;
    private ImageView ivAdd1;
    private ImageView ivDelete1;
    private ImageView ivDelete2;
    private ImageView ivAdd;
    private ImageView ivAdd2;
    private EditImageAdapter adapter;
    private EditText tvContent;
    private TextView tvName;
    private ScaleButton mSBtnBack;
    private ScaleButton mSBtnWatch; // 真题收藏按钮
    private String title;
    /**
     * Text as last loaded or saved; back and the back button compare the edit field with it to
     * tell whether there are unsaved edits.
     */
    private String content;
    private LoadingDialog dialog;
    /**
     * Note passed in through the intent; postSave takes the question id and title from it.
     */
    private MyNoteItemBean noteItemBean;
    /**
     * Note fetched by getDate and set in handler case 2; postSave uses its TypeNo and GenreID when
     * the passed bean has no TypeNo or a GenreID of 0.
     */
    private MyNoteItemBean myNoteItemBean;
    /**
     * Read from INTENT_FLAG; findViews uses it to show or hide the question-favourite button.
     */
    private boolean isVisiable = false;
    private TextView tvCancel;
    private TextView tvPhotograph;
    private TextView tvFromAlbum;
    private TextView tvDoodling;
    private RelativeLayout rlRoot;
    private int new_icon = 163;
    private View mDoodlingView;
    private ImageView headImage = null;
    /**
     * Image path string as last loaded or saved, in the same '|'-joined form as path, so the two
     * can be compared with equals.
     */
    private String orginalPath;
    private View mPopView;
    private Uri mUriPath;
    private final int PERMISSION_READ_AND_CAMERA = 0;
    private final int PERMISSION_READ = 1;
    private int num = 0;
    /**
     * Source image before recompression: the gallery file, the camera output file, or the drawing
     * board's saved file.
     */
    private File tempFile;
    /**
     * Latest recompressed JPEG, set by comPressImage; the handler's upload case gives this file's
     * URI to the adapter.
     */
    private File mFile;
    /**
     * imagePathList joined with '|', with no trailing separator, e.g. ["a.jpg","b.jpg"] gives
     * "a.jpg|b.jpg"; rebuilt after every add or delete.
     */
    private String path;
    private DrawingBoardView drawingBoardView;
    private TextView doodlingComplete;
    private TextView doodlingCancel;
    private BkLoadingDialog mBkLoadingDialogBJBC;
    private PopupWindow mPopupWindow;
    private PopupWindow mDoodlingWindow;
    private String mExtStorDir;
    private String quesID;

    /**
     * Relative server paths of the note's images, in the same order as the adapter's tiles so a
     * position means the same image in both.
     */
    private List<String> imagePathList = new ArrayList<>();
    private boolean isExitFromPhotoPick = false; // pick a photo from album, then exit MyNoteEditAtivity temporarily.

    /**
     * Height of the system navigation bar; used as the bottom offset when showing the popups so
     * they sit above the bar.
     */
    private int navigationHeight;

    private InputManager inputManager;

    private PauseDialog.Builder mPauseDialog;

    /**
     * Builds the launch intent from the application context; the caller starts it, and this screen
     * ends with result 101 and the NoteID extra.
     */
    public static Intent getInstance(MyNoteItemBean bean, boolean isNew) {
        Intent intent = new Intent(BaseApp.Companion.getContext(), MyNoteEditActivity.class);
        intent.putExtra(MyNoteEditActivity.INTENT_BEAN, bean);
        intent.putExtra(MyNoteEditActivity.INTENT_FLAG, isNew);
        return intent;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_note_edit;
    }

    @Override
    protected void initView() {

        //初始化键盘助手类
        inputManager = new InputManager(MyNoteEditActivity.this);
        // Read before any view is built, because findViews uses it for the favourite button.
        isVisiable = getIntent().getBooleanExtra(INTENT_FLAG, false);
        noteItemBean = (MyNoteItemBean) getIntent().getSerializableExtra(INTENT_BEAN);
        noteID = noteItemBean.getNoteID();
        // Non-cancelable dialog shown for the whole image upload; every upload outcome, success or
        // failure, dismisses it.
        dialog = new LoadingDialog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        // With no id the note is not fetched, so its text and title come from the passed bean, and
        // both path strings start empty so back sees no image change.
        if (noteID.isEmpty()) {
            content = noteItemBean.getContent();
            title = noteItemBean.getTitle();
            path = "";
            orginalPath = "";

        }
        quesID = noteItemBean.getQuesID();
        //获取虚拟导航栏的高度
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        navigationHeight = getResources().getDimensionPixelSize(resourceId);

        setContentView(R.layout.activity_note_edit);
        // Root for the znksfdPic folder that holds camera captures and recompressed images.
        mExtStorDir = Environment.getExternalStorageDirectory().toString();
        // Both popups must exist before findViews, which looks up their buttons inside mPopView
        // and mDoodlingView.
        initPopWindow();

        /* 初始化涂鸦界面并添加点击事件 */
        initDoodlingWindow();
        // A note with an id builds its views only after getDate's reply reaches handler case 2;
        // until then tvContent is null, which onBackPressed allows for.
        if (noteID.isEmpty()) {
            findViews();
        } else {
            getDate();
        }

        // Runs on every open; it only asks when the storage group is not already granted.
        initPermissions();
    }


    // 预先运行申请存储权限（包含读和写）
    private void initPermissions() {
        // 检查是否申请了存储权限
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {

            // 申请存储权限
            XXPermissions.with(this)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {

                        // The callback does nothing with the result; the grid's click handler
                        // checks storage permission again before it opens an image or the picker.
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, capture or crop returns here without touching tempFile or mFile, so
        // nothing is uploaded.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            // The picked content URI is turned into a file path through the media store, and that
            // file is recompressed and then uploaded.
            case CODE_GALLERY_REQUEST:
                tempFile = new File(getImageFile(data.getData()));
                if (comPressImage(tempFile)) {
                    upLoad2Server(mFile);
                }
                break;
            // tempFile was created by choseHeadImageFromCameraCapture before the camera was
            // launched, and the camera writes the photo into it.
            case CODE_CAMERA_REQUEST:
                if (hasSdcard()) {
                    if (comPressImage(tempFile)) {
                        upLoad2Server(mFile);
                    }
                } else {
                    Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG).show();
                }
                break;
            // mFile was set by cropRawPhoto as the crop output, so it is uploaded as it is,
            // without recompressing.
            case CODE_RESULT_REQUEST:
                try {
                    upLoad2Server(mFile);
                    mPopupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The superclass call comes after the cases, including after a cancelled result, which
        // returns before it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*画质压缩*/
    private boolean comPressImage(File image) {
        // Re-encodes the image as JPEG at quality 50 into znksfdPic under a timestamped name and
        // stores the result in mFile for the caller to upload. If the file can't be written, the
        // upload failure is shown and false returned, so nothing is uploaded.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decoded at full size with four bytes per pixel, so a large photo takes memory in
        // proportion to its pixel count before the quality-50 JPEG pass.
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), newOpts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File fileFolder = new File(mExtStorDir + "/znksfdPic/");
        if (!fileFolder.exists()) {
            // mkdirs creates znksfdPic and any missing parents, so the first capture or upload
            // works on a fresh install.
            fileFolder.mkdirs();
        }
        mFile = new File(mExtStorDir + "/znksfdPic/", System.currentTimeMillis() + "sizeCompress.jpg");
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            out.write(baos.toByteArray());
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ZenrerenUtils.showShort(this, getString(R.string.ev_picture_upload_failure));
        return false;
    }

    /*选择相册照片*/
    private String getImageFile(Uri data) {
        // Asks the media store for the DATA column, the file path of the picked image, and reads
        // it from the first row of the result.
        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data, filePath, null, null, null);
        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex(filePath[0]));
        cursor.close();
        return result;
    }

    /**
     * Launches a crop activity whose output goes to a timestamped file in the external storage
     * root; mFile is pointed there so CODE_RESULT_REQUEST can upload it.
     */
    public void cropRawPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("return-data", true);
        String rawName = System.currentTimeMillis() + CROP_IMAGE_FILE_NAME;
        mFile = new File(mExtStorDir, rawName);
        mUriPath = Uri.parse("file://" + mFile.getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//jpg格式的数据
        // This second put overwrites the earlier true in the intent's extras, so the crop is
        // written to mUriPath rather than returned as data.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Maps a local image file to a media store content URI: it looks the path up by _data, and if
     * there is no row and the file exists, it inserts one and returns the new URI; for a missing
     * file it returns null.
     */
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, "_data=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The projection holds only _ID, so its column index is 0 and both arms of the
            // conditional read that column.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID) > 0 ? cursor.getColumnIndex(MediaStore.MediaColumns._ID) : 0);
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // Inserting a row with just the DATA path registers the file so the returned URI can
            // be handed to other apps.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /* 初始化涂鸦界面并添加点击事件 */
    private void initDoodlingWindow() {
        // Full-screen, focusable popup holding the drawing board and its complete and cancel
        // buttons; findViews wires those buttons.
        mDoodlingView = getLayoutInflater().inflate(R.layout.view_doodling, null);
        // 新建popWindow，大小为match_parent，铺满屏幕
        mDoodlingWindow = new PopupWindow(mDoodlingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDoodlingWindow.setFocusable(true);
        mDoodlingWindow.setAnimationStyle(R.style.PopupWindow);
        // showDoodlingWindow sets the window alpha to 0.4; this listener sets it back to 1 however
        // the popup closes.
        mDoodlingWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
    }

    /**
     * Bottom sheet offering photograph, album, doodle and cancel; it closes on an outside touch,
     * and its dismiss listener sets the dimmed window alpha back to 1.
     */
    private void initPopWindow() {
        mPopView = getLayoutInflater().inflate(R.layout.view_note_edit, null);

        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击外部可取消 pop
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow);

        mPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
    }

    /**
     * Fetches the saved note by question and note id; a success is handed to the handler as
     * message 2, which fills the fields and builds the views.
     */
    private void getDate() {
        BkApiMethods bkApiMethods = new BkApiMethods(this);
        HashMap<String, Object> params = BkApiMethods.Paramas();
        params.put("QuesID", quesID);
        params.put("NoteID", noteID);
        bkApiMethods.getNoteInfo(URLConstant.Companion.getBASE_URL_CNT(), params).subscribe(response -> {
            // With any other code the message from the server is shown and the views are never
            // built, so the screen keeps only the layout.
            if (response.getCode() == 1) {
                MyNoteItemBean bean = response.getData();
                Message message = Message.obtain();
                message.obj = bean;
                message.what = 2;
                handler.sendMessage(message);
            } else {
                ZenrerenUtils.showShort(MyNoteEditActivity.this, response.getMsg());
            }
        }, throwable -> {
            // Timeouts and refused connections get the network message; every other error gets the
            // generic server message.
            String tip = "服务器异常，请稍后重试";
            if ((throwable instanceof TimeoutException) || (throwable instanceof SocketTimeoutException) || (throwable instanceof ConnectException)) {
                tip = "网络不佳，请稍后重试";
            }
            ZenrerenUtils.showShort(getHolderActivity(), tip);
        });
    }

    /**
     * Binds the note views, grid and popup buttons and sets one click listener for them all; it
     * needs title, content and imagePathList to be filled in already, which initView or handler
     * case 2 does first.
     */
    private void findViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(title);
        mSBtnWatch = (ScaleButton) findViewById(R.id.sbtn_watch);
        tvContent = (EditText) findViewById(R.id.tv_content);
        // The note opens read-only; doEdit enables the field, and every save and the cancel button
        // disable it again.
        tvContent.setEnabled(false);
        tvContent.setText(content);
        // Moves the cursor to the end of existing text so typing appends; null or empty content
        // leaves the cursor alone.
        if (content != null && content.length() > 0) {
            tvContent.setSelection(content.length());
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_image);
        GridLayoutManager manager = new GridLayoutManager(BaseApp.Companion.getContext(), 3);
        recyclerView.setLayoutManager(manager);
        // Three columns with 10 dp gaps; EvenItemDecoration splits the gap so the tiles come out
        // the same width.
        recyclerView.addItemDecoration(new EvenItemDecoration(DensityUtils.dp2px(this, 10), 3));
        // The adapter gets the same list instance that later uploads append to.
        adapter = new EditImageAdapter(imagePathList, (view, position) -> {

            // 检查当前有没有申请过存储权限
            if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                // Permanent denial means the system dialog won't show again, so the user is sent
                // to the app's settings page instead.
                boolean hasPermanentDenied = XXPermissions.isPermanentDenied(this, Permission.Group.STORAGE);

                // 检查当前权限是否被永久拒绝了（比如用户点选了不再询问）
                if (hasPermanentDenied) {

                    DialogUtil.showHintDialog(this, "您禁用了读写SD卡权限，该功能无法正常使用,请到权限设置中开启该权限", dialog -> {
                        dialog.dismiss();
                        XXPermissions.startPermissionActivity(this, Permission.Group.STORAGE);
                    });
                } else {
                    XXPermissions.with(this)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Proceeds only when every permission in the storage group was
                                    // granted; a partial grant does nothing.
                                    if (all) {
                                        doAdapterClick(position);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtils.showLong("您拒绝了该权限，将导致该功能无法正常使用");
                                }
                            });

                }
            } else {
                doAdapterClick(position);
            }

        });

        // The adapter and imagePathList drop the same position, keeping positions matched, and
        // path is rebuilt; e.g. removing index 1 from [a,b,c] leaves "a|c".
        adapter.setOnDeleteClickListener((view, position) -> {
            adapter.deleteItem(position);
            imagePathList.remove(position);
            path = "";
            if (imagePathList.size() == 1) {
                path = imagePathList.get(0);
            } else if (imagePathList.size() > 1) {
                for (int i = 0; i < imagePathList.size(); i++) {
                    path += imagePathList.get(i) + "|";
                }
                path = path.substring(0, path.length() - 1);
            }
        });
        recyclerView.setAdapter(adapter);
        mSBtnBack = (ScaleButton) findViewById(R.id.sbtn_back);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        ivTrash = (ImageView) findViewById(R.id.iv_trash);
        ivSave = (ImageView) findViewById(R.id.iv_save);
        ivSave1 = (ImageView) findViewById(R.id.iv_save_1);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        tvCancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        tvPhotograph = (TextView) mPopView.findViewById(R.id.tv_photograph);
        tvFromAlbum = (TextView) mPopView.findViewById(R.id.tv_fromAlbum);
        tvDoodling = (TextView) mPopView.findViewById(R.id.tv_doodling);
        doodlingComplete = (TextView) mDoodlingView.findViewById(R.id.tv_complete);
        doodlingCancel = (TextView) mDoodlingView.findViewById(R.id.tv_cancle);
        drawingBoardView = (DrawingBoardView) mDoodlingView.findViewById(R.id.view_doodling);
        // The favourite button shows only when the caller passed true for INTENT_FLAG.
        mSBtnWatch.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        mSBtnWatch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPhotograph.setOnClickListener(this);
        tvFromAlbum.setOnClickListener(this);
        tvDoodling.setOnClickListener(this);
        ivTrash.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        ivSave1.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        mSBtnBack.setOnClickListener(this);
        doodlingComplete.setOnClickListener(this);
        doodlingCancel.setOnClickListener(this);
        // A note with no id starts in edit mode with the iv_save button, and cancel is hidden
        // because there is nothing to go back to.
        if (noteID.isEmpty()) {
            doEdit(ivSave, View.INVISIBLE);
        }

    }

    final void doAdapterClick(int position) {
        // 0 is the view type of an image item; the other type is the add button
        if (adapter.getItemViewType(position) == 0) {
            // Shows the tapped image in a full-screen dialog; tapping the image closes it.
            final Dialog dialog = new Dialog(MyNoteEditActivity.this, android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen);
            ImageView imageView = getView(position);
            // The window attributes are read once, and both the show and the dismiss code change
            // this same object.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            imageView.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(imageView);
            dialog.setOnDismissListener(dialog1 -> {
                lp.alpha = 1f;
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            });
            // Hides the activity window while the viewer is up; the dismiss listener sets alpha
            // back to 1.
            lp.alpha = 0f;
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            dialog.show();
        } else {
            inputManager.hideSoftInput(tvContent);
            showPopWindow();
        }
    }

    /**
     * Asks for confirmation and, only if delete is chosen, sends postSave with flag 0.
     */
    public void showNoteDeleteDialog() {
        new ImportantNoteDialog2.Builder(this)
                .setMessage("是否删除笔记")
                .setCancleButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setEnsureButton("删除", (dialog1, which) -> {
                    dialog1.dismiss();
                    postSave(0);
                })
                .create()
                .show();
    }


    @Override
    public void onClick(View v) {
        // All listeners set in findViews come here and are told apart by view id.
        int i = v.getId();
        if (i == R.id.sbtn_watch) {
            ARouter.getInstance().navigation(AibkQuesFavouriteActivityService.class)
                    .launch(MyNoteEditActivity.this, quesID);

        } else if (i == R.id.sbtn_back) {
            // Nothing changed when both the text and the joined image path equal their last saved
            // values, so the screen closes with the note id; otherwise the user is asked whether
            // to save.
            if (tvContent.getText().toString().equals(content) && orginalPath.equals(path)) {
                Intent intent = new Intent();
                intent.putExtra("NoteID", noteID);
                setResult(101, intent);
                finish();
            } else {
                showSaveDialog();
            }
        } else if (i == R.id.iv_edit) {
            // Editing an existing note shows iv_save_1 and cancel, while a new note uses iv_save
            // with cancel hidden.
            doEdit(ivSave1, View.VISIBLE);

        } else if (i == R.id.iv_trash) {
            showNoteDeleteDialog();

        } else if (i == R.id.iv_save) {
            // Both save buttons return to read mode first and then send postSave with flag 1,
            // which keeps the screen open.
            tvContent.setEnabled(false);
            ivSave.setVisibility(View.INVISIBLE);
            ivCancel.setVisibility(View.INVISIBLE);
            ivTrash.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            // Passes 0 to the adapter, the value doEdit replaces with 1 when editing starts.
            adapter.updateData(0);
            postSave(1);

        } else if (i == R.id.iv_save_1) {
            tvContent.setEnabled(false);
            ivSave1.setVisibility(View.INVISIBLE);
            ivCancel.setVisibility(View.INVISIBLE);
            ivTrash.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            adapter.updateData(0);
            postSave(1);

        } else if (i == R.id.iv_cancel) {
            // Leaves edit mode without sending anything; the typed text stays in the field, so
            // back still finds it different from content and asks about saving.
            tvContent.setEnabled(false);
            ivTrash.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            ivSave1.setVisibility(View.INVISIBLE);
            ivCancel.setVisibility(View.INVISIBLE);
            adapter.updateData(0);

        } else if (i == R.id.tv_cancel) {
            mPopupWindow.dismiss();

        } else if (i == R.id.tv_photograph) {
            mPopupWindow.dismiss();
            checkCameraPermission();
            // Marks the coming departure to the camera app so onTrimMemory doesn't record it as
            // going to the background.
            isExitFromPhotoPick = true;

        } else if (i == R.id.tv_fromAlbum) {
            mPopupWindow.dismiss();
            checkGalleyPermission();
            isExitFromPhotoPick = true;

        } else if (i == R.id.tv_doodling) {
            mPopupWindow.dismiss();
            // The board is wiped before it is shown, so a new doodle doesn't start on the previous
            // one.
            drawingBoardView.clean();
            showDoodlingWindow();

        } else if (i == R.id.tv_cancle) {
            // Cancel closes both popups and wipes the board; no file is saved.
            mDoodlingWindow.dismiss();
            mPopupWindow.dismiss();
            drawingBoardView.clean();

        } else if (i == R.id.tv_complete) {
            mPopupWindow.dismiss();
            // save writes the drawing to a file that goes through the same recompress-and-upload
            // path as a photo.
            tempFile = drawingBoardView.save();
            if (comPressImage(tempFile)) {
                upLoad2Server(mFile);
            }
            mDoodlingWindow.dismiss();

        }
    }

    /**
     * Switches the note into edit mode; the parameter picks which save button to show and the
     * second argument sets the cancel button's visibility.
     */
    private void doEdit(ImageView ivSave1, int invisible) {
        tvContent.setEnabled(true);
        tvContent.setFocusable(true);
        tvContent.setFocusableInTouchMode(true);
        tvContent.requestFocus();

        //让键盘弹出
        inputManager.showSoftInput();

        ivTrash.setVisibility(View.INVISIBLE);
        ivEdit.setVisibility(View.INVISIBLE);
        ivSave1.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(invisible);
        // Passes 1 to the adapter to enter edit mode; the read-mode branches in onClick pass 0.
        adapter.updateData(1);
    }

    /**
     * Builds the viewer's image view at full width, with its height following the bitmap's aspect
     * ratio, on a black background.
     */
    private ImageView getView(int position) {
        ImageView imageView = new SimpleDraweeView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setBackgroundColor(0xff000000);
        Bitmap bitmapResource = returnBitmap(position);
        imageView.setImageBitmap(bitmapResource);
        return imageView;
    }

    /**
     * Builds the image's remote URL from the OBS or plain resource base plus the relative path,
     * and uses it as the key into Fresco's main disk cache.
     */
    private Bitmap returnBitmap(int position) {
        String url = "";
        Bitmap bitmap;
        if (UserInfoBean.IsOBS) {
            url = UserInfoBean.Companion.getServerWithBucket() + imagePathList.get(position);
        } else {
            url = UserInfoBean.Companion.getResourceHttpAddr() + imagePathList.get(position);
        }
        // A cache hit gives the file Fresco already downloaded, so the viewer shows it without
        // another download.
        FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(url));
        File localPic = null;
        if (resource != null) {
            localPic = resource.getFile();
        } else {
            // Without a cache hit, it takes the adapter's entry at the same position without its
            // first eight characters and decodes that as a local file path.
            localPic = new File(adapter.getmData().get(position).substring(8));
        }
        bitmap = BitmapFactory.decodeFile(localPic.getPath());
        return bitmap;
    }

    /**
     * Asks before leaving with unsaved edits: discard finishes at once without setting a result,
     * and save sends flag 3, which finishes after the reply.
     */
    private void showSaveDialog() {
        new ImportantNoteDialog2.Builder(this)
                .setMessage("保存已输入的内容?")
                .setCancleButton("不保存", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setEnsureButton("保存", (dialog, which) -> {
                    dialog.dismiss();
                    postSave(3);
                })
                .create()
                .show();
    }

    /**
     * flag 0 deletes, 1 saves, and 3 saves and then leaves the screen. The loading dialog is
     * dismissed from the handler when the result arrives, or here when the request fails.
     */
    private void postSave(int flag) {
        // Each call creates a new loading dialog that replaces the field, so the handler dismisses
        // the dialog for the newest request.
        if (flag == 0) {
            mBkLoadingDialogBJBC = new BkLoadingDialog(this, false, false, "删除中...");
        } else {
            mBkLoadingDialogBJBC = new BkLoadingDialog(this, false, false, "保存中...");
        }
        mBkLoadingDialogBJBC.show();

        BkApiMethods bkApiMethods = new BkApiMethods(this);
        JSONObject params = BkApiMethods.createJSONObject();
        // The server gets only 0 or 1; flag 3 goes as 1, and the original flag travels in the
        // message's arg1 so the handler can still finish after saving.
        if (flag == 3) {
            params.put("Flag", 1);
        } else {
            params.put("Flag", flag);
        }
        EditSaveBean.ModelBean bean = new EditSaveBean.ModelBean();
        // noteID holds the id from the last save reply, so a second save updates the same note
        // instead of creating another.
        if (!noteID.isEmpty()) {
            bean.setNoteID(noteID);
        } else {
            bean.setNoteID(noteItemBean.getNoteID());
        }
        bean.setQuesID(noteItemBean.getQuesID());
        // The passed bean may lack TypeNo and GenreID, and then they come from the fetched note.
        if (noteItemBean.getTypeNo() == null || noteItemBean.getTypeNo().isEmpty()) {
            bean.setTypeNo(myNoteItemBean.getTypeNo());
        } else {
            bean.setTypeNo(noteItemBean.getTypeNo());
        }

        if (noteItemBean.getGenreID() == 0) {
            bean.setGenreID(myNoteItemBean.getGenreID());
        } else {
            bean.setGenreID(noteItemBean.getGenreID());
        }
        bean.setTitle(noteItemBean.getTitle());
        bean.setContent(tvContent.getText().toString());
        bean.setCourseClassID(UserInfoBean.Companion.getCourseClassID());
        Log.i("tj_path", imagePathList.size() + "");
        // path is rebuilt from imagePathList just before sending so the saved string matches the
        // grid, e.g. one image "x.jpg" gives "x.jpg" with no separator.
        path = "";
        if (imagePathList.size() == 1) {
            path = imagePathList.get(0);
        } else if (imagePathList.size() > 1) {
            for (int i = 0; i < imagePathList.size(); i++) {
                path += imagePathList.get(i) + "|";
            }
            path = path.substring(0, path.length() - 1);
        }
        Log.i("tj_path", path + "111");
        bean.setImagePath(path);
        params.put("ModelNote", bean);
        params.put("Token", UserInfoBean.Companion.getToken());
        params.put("SchoolID", UserInfoBean.Companion.getSchoolID());
        params.put("StuID", UserInfoBean.Companion.getUserID());
        // The reply's result goes in message.what, so a result of 1 reaches handler case 1 and 0
        // reaches case 0.
        bkApiMethods.saveNote(URLConstant.Companion.getBASE_URL_CNT(), params).subscribe(response -> {
            if (response.getCode() == 1) {
                int result = response.getData().getResult();
                String noteid = response.getData().getNoteID();
                Message message = Message.obtain();
                message.what = result;
                message.arg1 = flag;
                // A delete returns an empty id, so handler case 1 clears noteID and the caller
                // gets an empty NoteID.
                if (flag == 0) {
                    message.obj = "";
                } else {
                    message.obj = noteid;
                }
                handler.sendMessage(message);
            } else {
                // Without a code of 1 nothing reaches the handler, so the dialog is dismissed
                // here.
                mBkLoadingDialogBJBC.dismiss();
                ZenrerenUtils.showShort(MyNoteEditActivity.this, response.getMsg());
            }
        }, throwable -> {
            mBkLoadingDialogBJBC.dismiss();
            ZenrerenUtils.showShort(MyNoteEditActivity.this, throwable.getMessage());
        });
    }

    /**
     * Uploads one image and, on success, sends message 3 with an ImagePostBean holding the
     * relative path; every failure dismisses the upload dialog on the UI thread.
     */
    private void upLoad2Server(File mFile) {

        dialog.show();

        if (UserInfoBean.IsOBS) {

            // Both storage SDK putObject calls block, so they run on a separate thread and report
            // through the handler or runOnUiThread.
            new Thread(() -> {
                try {
                    UserInfoBean.Companion.getServerNoBucket();
                    String accessKeyID = UserInfoBean.Companion.getAccessKeyID();
                    String secretAccessKey = UserInfoBean.Companion.getSecretAccessKey();

                    String BUCKET_NAME = UserInfoBean.Companion.getBucketName();
                    // Object key: the system-relative path, then /pictures/, the school id and the
                    // file's name; for example with prefix p, school 7 and file f.jpg, the key is
                    // p/pictures/7/f.jpg.
                    String UP_LOAD_OBJECT_NAME = UserInfoBean.Companion.getSysOBSRelativePath() + "/pictures/" + UserInfoBean.Companion.getSchoolID() + "/" + mFile.getName();

                    // 1: Huawei OBS, 2: Aliyun OSS
                    if (UserInfoBean.OBSFlag == 1) {
                        ObsClient obsClient = new ObsClient(accessKeyID, secretAccessKey, "https://obs.cn-east-2.myhuaweicloud.com");
                        obsClient.putObject(BUCKET_NAME, UP_LOAD_OBJECT_NAME, mFile);
                    } else if (UserInfoBean.OBSFlag == 2) {
                        // 使用自定义的签名者
                        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
                            @Override
                            public String signContent(String content) {
                                return OSSUtils.sign(accessKeyID, secretAccessKey, content);
                            }
                        };
                        // The OSS client signs each request through the provider above, using the
                        // access key id and secret.
                        OSSClient oss = new OSSClient(MyNoteEditActivity.this, UserInfoBean.Companion.getServerWithBucket(), credentialProvider);
                        // 构造上传请求。
                        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, UP_LOAD_OBJECT_NAME, mFile.getAbsolutePath());
                        oss.putObject(put);
                    }
                    // The relative path stored for the note is the same key the object was written
                    // under, so returnBitmap can rebuild its URL from the bucket base.
                    Message message = Message.obtain();
                    ImagePostBean postBean = new ImagePostBean();
                    postBean.setRelativePath(UP_LOAD_OBJECT_NAME);
                    message.obj = postBean;
                    message.what = 3;
                    message.arg1 = 1;
                    handler.sendMessage(message);

                } catch (ObsException ex) {
                    runOnUiThread(() -> {
                        dialog.dismiss();
                        ZenrerenUtils.showShort(MyNoteEditActivity.this, ex.getErrorMessage());
                    });
                } catch (ClientException | ServiceException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        dialog.dismiss();
                        ZenrerenUtils.showShort(MyNoteEditActivity.this, e.getMessage());
                    });
                }
            }).start();
        } else {
            // Upload to the app's own endpoint as a multipart form with one file part named file.
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            // A null file still posts, as an empty multipart form.
            if (mFile != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), mFile);
                builder.addFormDataPart("file", mFile.getName(), requestBody);
            }
            Request request = new Request.Builder()
                    .url(URLConstant.Companion.getBASE_URL() + "/W_ZNBK_ImgUploadImage")
                    .post(builder.build())
                    .build();
            // newBuilder makes a client that shares the first one's pool with a 5000 ms read
            // timeout; enqueue runs the call off the main thread.
            client.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp callbacks run off the main thread, so the dialog and the toast are
                    // handled on the UI thread.
                    runOnUiThread(() -> {
                        dialog.dismiss();
                        ZenrerenUtils.showShort(MyNoteEditActivity.this, e.getMessage());
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // body().string() reads the whole reply and closes the body.
                    String resopnse = response.body().string();
                    Log.i("tj_resopnse", resopnse);
                    // The endpoint answers with a JSON array, and only its first element is used.
                    // An error body or an empty array adds no image: the dialog closes with the
                    // failure shown.
                    List<ImagePostBean> postBeanList;
                    try {
                        postBeanList = new Gson().fromJson(resopnse, new TypeToken<List<ImagePostBean>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        postBeanList = null;
                    }
                    if (postBeanList == null || postBeanList.isEmpty()) {
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            ZenrerenUtils.showShort(MyNoteEditActivity.this, getString(R.string.ev_picture_upload_failure));
                        });
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = postBeanList.get(0);
                    message.what = 3;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
            });
        }

    }

    /**
     * Asks for the first missing permission, in the order write, read, camera, one per call, and
     * opens the camera only when all three are granted.
     */
    private void checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ_AND_CAMERA);
        } else if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission
                        .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_AND_CAMERA);
        } else if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, PERMISSION_READ_AND_CAMERA);
        } else {
            choseHeadImageFromCameraCapture();
        }
    }

    /**
     * Same stepwise check as for the camera, without the camera permission, and opens the album
     * when both storage permissions are granted.
     */
    private void checkGalleyPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ);
        } else if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ);
        } else {
            choseHeadImageFromGallery();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code says which picker asked, so a grant continues to the matching picker.
        switch (requestCode) {
            case PERMISSION_READ_AND_CAMERA:
                // Any single denial stops with a message; otherwise the camera opens.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "请稍后手动开启相应权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                choseHeadImageFromCameraCapture();
                break;
            case PERMISSION_READ:
                // Only the first result is checked, and a denial here is silent.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    choseHeadImageFromGallery();
                }
                break;
        }
    }

    /**
     * 打开本地相册选择图片
     */
    private void choseHeadImageFromGallery() {
        // ACTION_PICK on the external images collection lets the user pick from the album; the
        // result is read in CODE_GALLERY_REQUEST.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    /**
     * 用户相机拍照获取图片
     */
    private void choseHeadImageFromCameraCapture() {
        // A local variable that hides the path field; it names the capture folder only.
        String path = mExtStorDir + "/znksfdPic/";
        //用于保存调用相机拍照后所生成的文件
        if (hasSdcard()) {
            File file = new File(path);
            if (!file.exists())
                file.mkdirs();
            // The file is created before launch, and onActivityResult reads tempFile after the
            // camera has written it.
            tempFile = new File(path, System.currentTimeMillis() + IMAGE_FILE_NAME);
            Intent intentFromCapture = null;
            //跳转到调用系统相机
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
                intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority is the package name plus .fileprovider, and it must match the
                // provider declared in the manifest.
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile);

                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
        }
    }

    /**
     * True only when external storage is mounted and readable and writable.
     */
    public static boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Toggles the bottom sheet: a second call while it is showing closes it.
     */
    private void showPopWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // Placed at the bottom, raised by the navigation bar's height, with the window dimmed
            // to 0.4 until the dismiss listener sets it back.
            mPopupWindow.showAtLocation(ivSave, Gravity.BOTTOM, 0, navigationHeight);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //设置背景灰色
            lp.alpha = 0.4f;
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);

        }
    }

    /**
     * Same toggle and dimming as showPopWindow, for the full-screen drawing board.
     */
    private void showDoodlingWindow() {
        if (mDoodlingWindow != null && mDoodlingWindow.isShowing()) {
            mDoodlingWindow.dismiss();
        } else {
            mDoodlingWindow.showAtLocation(ivSave, Gravity.BOTTOM, 0, navigationHeight);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //设置背景灰色
            lp.alpha = 0.4f;
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Created as a field on the main thread, so messages from network callbacks and the upload
     * thread are handled on the main thread. what picks the case: 0 and 1 are postSave's server
     * result, 2 a fetched note, 3 a finished image upload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //保存笔记后结果messagewhat为1
                case 1:
                    // arg1 is postSave's flag; 1 and 3 are saves, so only flag 0 gets the delete
                    // wording.
                    boolean isSaveSuccess = msg.arg1 == 1 | msg.arg1 == 3;
                    mBkLoadingDialogBJBC.dissmissDialog(isSaveSuccess ? "保存成功" : "删除成功");
                    // The saved id, or empty after a delete; content and orginalPath then become
                    // the new baseline so back no longer sees changes.
                    noteID = (String) msg.obj;
                    content = tvContent.getText().toString();
                    orginalPath = path;
                    // Delete (0) and save-and-leave (3) finish 1400 ms after the result text,
                    // returning result 101 with the id; a plain save (1) stays on the screen.
                    if (msg.arg1 == 0 | msg.arg1 == 3) {
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent();
                            intent.putExtra("NoteID", noteID);
                            setResult(101, intent);
                            finish();
                        }, 1400);
                    }

                    break;
                // A server result of 0 means the save or delete failed; the note and baseline stay
                // as they were.
                case 0:
                    mBkLoadingDialogBJBC.dissmissDialog(msg.arg1 == 0 ? "删除失败" : "保存失败");
                    break;
                case 2:
                    // Fills the screen from the fetched note; a null image path is treated as
                    // empty, so path and orginalPath start equal.
                    myNoteItemBean = (MyNoteItemBean) msg.obj;
                    title = myNoteItemBean.getTitle();
                    content = myNoteItemBean.getContent();
                    orginalPath = myNoteItemBean.getImagePath() != null ? myNoteItemBean.getImagePath() : "";
                    path = orginalPath;
                    // split takes a regex, so the bar is escaped; "a|b" gives two entries.
                    String[] paths = orginalPath.split("\\|");
                    // A note without images adds nothing: split would give one empty entry, which
                    // the adapter drops, so the two lists would no longer share positions.
                    if (!orginalPath.isEmpty()) {
                        Collections.addAll(imagePathList, paths);
                    }
                    findViews();
                    break;
                case 3:
                    ImagePostBean postBean = (ImagePostBean) msg.obj;
                    Log.i("tj_path", postBean.getRelativePath());
                    // Appends the uploaded path and rebuilds path, e.g. adding "c" to [a,b] gives
                    // "a|b|c", which now differs from orginalPath and so counts as an unsaved
                    // change.
                    imagePathList.add(postBean.getRelativePath());
                    path = "";
                    if (imagePathList.size() == 1) {
                        path = imagePathList.get(0);
                    } else if (imagePathList.size() > 1) {
                        for (int i = 0; i < imagePathList.size(); i++) {
                            path += imagePathList.get(i) + "|";
                        }
                        path = path.substring(0, path.length() - 1);
                    }
                    // The adapter gets the local compressed file's URI, not the remote path, so
                    // the new tile shows without a download.
                    adapter.addNewItem("file://" + mFile.getAbsolutePath());
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Same check as the back button, and an unchanged note returns result 101 with its id.
     */
    @Override
    public void onBackPressed() {
        // Before an existing note has loaded there are no views yet and nothing has changed.
        if (tvContent == null || tvContent.getText().toString().equals(content) && orginalPath.equals(path)) {
            Intent intent = new Intent();
            intent.putExtra("NoteID", noteID);
            setResult(101, intent);
            finish();
        } else {
            showSaveDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set when the UI is hidden by anything other than a photo pick; onResume clears it.
     */
    private boolean isfromBackGround = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isfromBackGround) {
            isfromBackGround = false;

        }
    }

    /**
     * Tells a trip to the camera or album apart from the app being sent to the background.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN arrives when every window of the app is hidden; COMPLETE is handled the same
        // way.
        switch (level) {
            case Application.TRIM_MEMORY_COMPLETE:
            case Application.TRIM_MEMORY_UI_HIDDEN:
                //我们点击home键、recent键要经过这里
                if (isExitFromPhotoPick) {
                    isExitFromPhotoPick = false;
                } else {
                    isfromBackGround = true;

                }
                break;
        }
    }

    /**
     * Gives grid items equal gaps, both between columns and at the outer edges, while each item
     * gives up the same total width, so the tiles stay equal in width.
     */
    private class EvenItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int column;

        public EvenItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position; position % column gives the column, and any index of at least
            // column is in a later row.
            int position = parent.getChildAdapterPosition(view);
            // Each item gives up average pixels in total. With space 30 and 3 columns, average is
            // 40: the first column gets 30 left and 10 right, the middle 20 and 20, the last 10
            // and 30, so every gap is 30. Integer division truncates when space*(column+1) isn't a
            // multiple of column.
            int average = (space * (column + 1)) / column;

            //设置 左边偏移量
            outRect.left = space * ((position % column) + 1) - (position % column) * average;
            //设置 右边偏移量
            outRect.right = average * ((position % column) + 1) - (position % column + 1) * space;
            // Only rows after the first get a top gap, so the grid's top edge sits flush.
            if (position >= column) {
                outRect.top = space;
            }
        }

    }

    /**
     * Shows a pause dialog with only a continue button, which closes it.
     */
    public void showChronometerTimePauseDialog() {
        mPauseDialog = new PauseDialog.Builder(this);
        mPauseDialog
                .setTitle("")
                .setMessage("暂停中")
                .setContinueButton("继续", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                // The builder is kept only while the dialog is open; continue
                                // clears it.
                                mPauseDialog = null;
                            }
                        }).create().show();

    }

    private void setImageToHeadView(Intent intent, Bitmap bitmap) {
    }


}
