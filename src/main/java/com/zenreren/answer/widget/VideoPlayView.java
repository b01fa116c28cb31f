/*
 * Shows a video's thumbnail and mm:ss duration and turns taps and long presses into callbacks, but
 * plays nothing itself. A caller pushes state in with reFresh. Both the wave overlay and the play
 * icon feed onClick and onLongClick, which pass the stored URL to the IVideoClick listener.
 * isPlaying changes only through reFresh, so a tap only asks for a toggle and the caller must
 * refresh the view with the new state.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenreren.answer.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VideoPlayView extends RelativeLayout implements View.OnClickListener,View.OnLongClickListener {
    private String videoUrl;
    private boolean isPlaying = false;
    private TextView tv_time;
    private long time;
    private String thumb;
    private ImageView iv_music;
    private ImageView iv_play;
    private RelativeLayout rl_main;

    private IVideoClick iVideoClick;

    public void setiVideoClick(IVideoClick iVideoClick) {
        this.iVideoClick = iVideoClick;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public VideoPlayView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_video_play_layout, this);
        iv_music = findViewById(R.id.iv_display);
        tv_time = findViewById(R.id.tv_time);
        iv_play = findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        iv_play.setOnLongClickListener(this);

        // Raised above its siblings so that this overlay, not the views beneath it, takes the
        // touches; it shares the play icon's handlers.
        findViewById(R.id.fl_Wave).bringToFront();
        findViewById(R.id.fl_Wave).setOnClickListener(this);
        findViewById(R.id.fl_Wave).setOnLongClickListener(this);

    }

    /**
     * Replaces all displayed state at once; time is a duration in milliseconds for getFormatMMSS,
     * and Glide shows the no-network image in iv_music until the thumbnail loads.
     */
    public void reFresh(String videoUrl, boolean isPlaying, long time, String thumb){
        this.videoUrl = videoUrl;
        this.isPlaying = isPlaying;
        this.time = time;
        this.thumb= thumb;
        Log.e("aaaa","传进来视频时长："+time);
        tv_time.setText(getFormatMMSS(time));
        Glide.with(getContext())
                .load(thumb)
                .apply(RequestOptions.placeholderOf(R.mipmap.ev_video_not_net))
                .into(iv_music);

    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_Wave || id == R.id.iv_play) {
            if (iVideoClick != null) {
                // Asks for the opposite of the last refreshed state; isPlaying itself is not
                // flipped here.
                iVideoClick.onVideoClick(videoUrl, !isPlaying);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (iVideoClick != null) {
            iVideoClick.onVideoLongClick(videoUrl);
        }
        // Returning false leaves the long press unconsumed, so Android still performs the click on
        // release and onVideoClick follows onVideoLongClick.
        return false;
    }

    /**
     * Formats the value as milliseconds in UTC, so only minutes within the hour appear: 95,000 ms
     * gives 01:35, and 3,725,000 ms gives 02:05.
     */
    public String getFormatMMSS(long duration) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(duration);
    }


    public interface IVideoClick {
        void onVideoClick(String videoUrl, boolean isPlay);

        void onVideoLongClick(String videoUrl);
    }
}
