// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer): a plain player view (cover, title, start and full-screen buttons) that goes through play, pause and full window without decoding video.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int NORMAL = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final FrameLayout thumb;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private int state = NORMAL;
    private String url;
    private String title;
    private boolean needLockFull;
    private boolean needShowWifiTip = true;
    private boolean locked;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private ViewGroup oldParent;
    private int oldIndex;
    private ViewGroup.LayoutParams oldParams;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        // The fullFlag argument is dropped; in the library it marks the instance created as the
        // full-screen copy of a player.
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        backButton = button(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        startButton = button(android.R.drawable.ic_media_play, Gravity.CENTER);
        fullscreenButton = button(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        lockButton = button(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);
        startButton.setOnClickListener(v -> clickStart());
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
    }

    private ImageView button(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Called by GSYVideoOptionBuilder.build. */
    public void setUp(String url, String title, View thumbImageView, boolean needLockFull, boolean needShowWifiTip,
                      GSYSampleCallBack callBack, LockClickListener lockClickListener) {
        this.url = url;
        this.title = title;
        this.needLockFull = needLockFull;
        this.needShowWifiTip = needShowWifiTip;
        this.callBack = callBack;
        this.lockClickListener = lockClickListener;
        titleTextView.setText(title);
        thumb.removeAllViews();
        if (thumbImageView != null) {
            if (thumbImageView.getParent() != null) {
                ((ViewGroup) thumbImageView.getParent()).removeView(thumbImageView);
            }
            thumb.addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The player on screen: this one, also while it is shown full window. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        // In the library full screen runs in a separate player, which this method then returns;
        // here the same view is moved, so it is always this.
        return this;
    }

    /** Whether to ask before playing over a network other than wifi. */
    protected boolean isShowNetConfirm() {
        return needShowWifiTip && url != null && url.startsWith("http") && !onWifi();
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Called as playing starts; network changes are not watched here. */
    protected void listenerNetWorkState() {
    }

    private void clickStart() {
        if (state == PLAYING) {
            onVideoPause();
        } else if (state == PAUSED) {
            onVideoResume(false);
        } else if (url != null && !url.isEmpty()) {
            if (isShowNetConfirm()) {
                new AlertDialog.Builder(getContext()).setMessage("当前非wifi网络，是否继续播放？")
                        .setPositiveButton("继续", (d, w) -> startPlay())
                        .setNegativeButton("取消", null).show();
            } else {
                startPlay();
            }
        }
    }

    private void startPlay() {
        listenerNetWorkState();
        setState(PLAYING);
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    private void setState(int state) {
        this.state = state;
        startButton.setImageResource(state == PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void onVideoPause() {
        if (state == PLAYING) {
            setState(PAUSED);
        }
    }

    /**
     * The seek flag is ignored, unlike the library, which seeks back to the saved position when it
     * is true.
     */
    public void onVideoResume(boolean seek) {
        if (state == PAUSED) {
            setState(PLAYING);
        }
    }

    public void release() {
        // Only resets the state; the library also releases the media player.
        setState(NORMAL);
    }

    /** Moves this player over the whole activity window. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (oldParent != null || !(context instanceof Activity)) {
            return this;
        }
        Activity activity = (Activity) context;
        oldParent = (ViewGroup) getParent();
        oldIndex = oldParent.indexOfChild(this);
        oldParams = getLayoutParams();
        oldParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // actionBar is not used, unlike the library, which hides the action bar when it is true.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        GSYVideoManager.setFullPlayer(this);
        return this;
    }

    /** Puts this player back where it was before startWindowFullscreen. */
    public void clearFullscreen() {
        if (oldParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        oldParent.addView(this, oldIndex, oldParams);
        oldParent = null;
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lockButton.setVisibility(GONE);
        locked = false;
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Full window when turned to landscape, back when turned to portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }
}
