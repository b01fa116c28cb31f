/*
 * Lets the user attach one video to a small question's answer item and tracks its upload through
 * EventBus. initView reads the three indices from the arguments, takes the matching item from the
 * shared exam bean, and shows either the pick and film buttons or a player with a delete button.
 * Picking or filming posts a VideoEventBean with operate type 0 behind a loading dialog. Tapping
 * the player posts type 2 without a dialog. A VideoCallBackEventBean with matching indices then
 * either stores the path, duration and thumbnail in the item and shows the player, or offers a
 * retry that reuses the last posted path list.
 */
package com.zenreren.answer.view.fragment.composition.answer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mellevia.EasyImageSelect;
import com.mellevia.easyphotos.models.album.entity.Photo;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.ConfirmDialogHelper;
import com.zenreren.answer.helper.LoadDialogHelper;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.eventBean.VideoCallBackEventBean;
import com.zenreren.answer.model.eventBean.VideoEventBean;
import com.zenreren.answer.widget.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompositionVideoAnswerFragment extends Fragment {

    private static final String TAG = "CompositionVideoAnswerF";
    private View converView;
    /**
     * The three indices stay -1 until initView reads them from the arguments, and they are
     * compared against every callback to decide whether it belongs to this fragment.
     */
    private int kindIndex = -1;
    private int queseIndex = -1;
    private int smallQueseIndex = -1;
    /**
     * This is the object held inside the shared exam bean, so every setter call here changes the
     * exam data directly.
     */
    private Item item;
    private VideoPlayView videoPlayView;
    private View rl_delete;
    private RelativeLayout rl_video;
    private LinearLayout ll_video_choose, ll_video_film;
    /**
     * Holds the last list passed to postVideoEvent so the retry dialog can post it again.
     */
    private List<String> tempList;
    /**
     * Holds the loading dialog from the most recent post that was not type 2, and any incoming
     * callback dismisses it.
     */
    private AlertDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        converView = inflater.inflate(R.layout.ev_fragment_composition_answer_type_video, container, false);
        return converView;
    }

    /**
     * initView reassigns item from ConstantBean, so a value set here before the view is created
     * gets replaced.
     */
    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * The bundle keys must match the ones initView reads.
     */
    public static Fragment loadFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new CompositionVideoAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in initView, and no upload callbacks reach the fragment
        // after this point.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        // initView runs each time the view is created, and EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        kindIndex = getArguments().getInt("kindIndex");
        queseIndex = getArguments().getInt("queseIndex");
        smallQueseIndex = getArguments().getInt("smallQueseIndex");
        //小题只支持一个视频，取第一个item
        item = ConstantBean.Companion.getConstantExamBean().getTypeList().get(kindIndex).getQuesList().get(queseIndex).getChildList().get(smallQueseIndex).getItemList().get(0);
        Log.e(TAG, "" + new Gson().toJson(item));
        videoPlayView = view.findViewById(R.id.videoPlayView);
        rl_delete = view.findViewById(R.id.rl_delet);
        // Raises the delete control above the player in the layout's drawing order so it stays
        // visible and clickable.
        rl_delete.bringToFront();
        ImageView iv_local_video = view.findViewById(R.id.iv_local_video);
        ImageView iv_film_video = view.findViewById(R.id.iv_film_video);
        rl_video = view.findViewById(R.id.rl_video);
        ll_video_choose = view.findViewById(R.id.ll_video_choose);
        ll_video_film = view.findViewById(R.id.ll_video_film);
        iv_local_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocalVideoAblum();
            }
        });
        iv_film_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filmVideo();
            }
        });
        // An empty or null path shows the picker. Otherwise the stored duration is multiplied by
        // 1000 as a long (12 becomes 12000L) before it goes to the player.
        if (TextUtils.isEmpty(item.getVideoPath())) {
            hideVideoView();
        } else {
            Log.e("aaaa", "展示videoview" + item.getVideoPath());
            Log.e("aaaa", "展示videoview" + item.getVideoDuration());
            Log.e("aaaa", "展示videoview" + item.getVideoThumbnail());
            showVideoView(item.getVideoPath(), item.getVideoDuration() * 1000L, item.getVideoThumbnail());
        }
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting clears the path and thumbnail in the item but leaves the stored
                // duration as it was.
                hideVideoView();
            }
        });
    }

    private void showLocalVideoAblum() {
        // Opens the album for a single video with compression on. The result is posted as operate
        // type 0, which also opens the loading dialog.
        EasyImageSelect.withVideo(getActivity()).setNeedCompress(true).setMaxImageNumber(1).setUseCustomCamera(true).setCallBack(new EasyImageSelect.ImageSelectCallBack() {
            @Override
            public void onImageSelectResult(List<String> pathList, List<Photo> ablumAdapterList) {
                for (String temp : pathList) {
                    Log.e("aaaa", "拿到的本地视频路径：" + temp);
                }
                postVideoEvent(pathList, 0);
                //先临时存进去
                item.setVideoPath(pathList.get(0));

            }

            @Override
            public void onDismiss() {

            }
        }).openVideoAlbum();
    }

    private void filmVideo() {
        // Uses the same picker setup as showLocalVideoAblum but records a new video instead, and
        // hands the result to the same upload path.
        EasyImageSelect.withVideo(getActivity()).setNeedCompress(true).setMaxImageNumber(1).setUseCustomCamera(true).setCallBack(new EasyImageSelect.ImageSelectCallBack() {
            @Override
            public void onImageSelectResult(List<String> pathList, List<Photo> ablumAdapterList) {
                for (String temp : pathList) {
                    Log.e("aaaa", "拿到的本地视频路径：" + temp);
                }

                postVideoEvent(pathList, 0);
                //先临时存进去
                item.setVideoPath(pathList.get(0));
            }

            @Override
            public void onDismiss() {
            }
        }).filmVideo();

    }

    /**
     * Keeps the list for retry, shows the loading dialog unless uploadType is 2, and sends the
     * type, question and child indices so the callback can be matched back to this fragment.
     */
    private void postVideoEvent(List<String> pathList, int uploadType) {
        this.tempList = pathList;
        if (uploadType != 2) {
            dialog = LoadDialogHelper.showLoadDialog(getActivity(), R.string.ev_uploading, false);
        }

        VideoEventBean videoEventBean = new VideoEventBean();
        videoEventBean.setTypeIndex(kindIndex);
        videoEventBean.setQueseIndex(queseIndex);
        videoEventBean.setChildIndex(smallQueseIndex);
        videoEventBean.setVideoList(pathList);
        videoEventBean.setOperateType(uploadType);
        EventBus.getDefault().post(videoEventBean);
    }

    /**
     * Removing the click listener stops a hidden player from posting further events. Path and
     * thumbnail are reset so the item no longer holds a video.
     */
    private void hideVideoView() {
        rl_delete.setVisibility(View.GONE);
        videoPlayView.setVisibility(View.GONE);
        videoPlayView.setiVideoClick(null);
        ll_video_film.setVisibility(View.VISIBLE);
        ll_video_choose.setVisibility(View.VISIBLE);
        item.setVideoPath("");
        item.setVideoThumbnail("");
    }

    /**
     * The player's click listener posts the clicked path as operate type 2, which skips the
     * loading dialog.
     */
    private void showVideoView(String localVideoPath, long duration, String thumbPath) {
        rl_delete.setVisibility(View.VISIBLE);
        videoPlayView.setVisibility(View.VISIBLE);
        Log.e("aaa", "duration:" + duration);
        Log.e("aaaa", "thumb:" + thumbPath);

        videoPlayView.reFresh(localVideoPath, false, duration, thumbPath);
        videoPlayView.setiVideoClick(new VideoPlayView.IVideoClick() {
            @Override
            public void onVideoClick(String videoPath, boolean isHttpPath) {
                List<String> temp = new ArrayList<>();
                temp.add(videoPath);
                postVideoEvent(temp, 2);
            }

            @Override
            public void onVideoLongClick(String videoPath) {

            }
        });
        ll_video_film.setVisibility(View.GONE);
        ll_video_choose.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. The dialog is dismissed before the indices are checked, so a
     * callback meant for another question also closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallbcak(VideoCallBackEventBean videoCallBackEventBean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The item is updated only on success with matching type, question and child indices. A
        // failure opens the retry dialog only when the indices match too.
        if (videoCallBackEventBean.isSuccess()) {
            if (videoCallBackEventBean.getTypeIndex() == kindIndex && videoCallBackEventBean.getQueseIndex() == queseIndex && videoCallBackEventBean.getChildIndex() == smallQueseIndex) {
                // A success that carries no video list only logs a message and leaves the item and
                // view unchanged.
                if (videoCallBackEventBean.getVideoList() != null && videoCallBackEventBean.getVideoList().size() > 0) {
                    Log.e("aaa", "音频上传回调：" + videoCallBackEventBean.getVideoList().get(0));
                    item.setVideoPath(videoCallBackEventBean.getVideoList().get(0));
                    item.setVideoDuration(videoCallBackEventBean.getDuration());
                    item.setVideoThumbnail(videoCallBackEventBean.getThumb());
                    showVideoView(videoCallBackEventBean.getVideoList().get(0), videoCallBackEventBean.getDuration() * 1000L, videoCallBackEventBean.getThumb());
                } else {
                    Log.e("aaa", "回传的视频为空");
                }

            }

        } else if (videoCallBackEventBean.getTypeIndex() == kindIndex && videoCallBackEventBean.getQueseIndex() == queseIndex && videoCallBackEventBean.getChildIndex() == smallQueseIndex) {
            // Only failures addressed to this question's indices open the retry dialog.
            showVideoUploadFailureDialog();
        }


    }

    private void showVideoUploadFailureDialog() {
        ConfirmDialogHelper.showConfirmDialog(getContext(), 2, getString(R.string.ev_video_upload_failure),
                getString(R.string.ev_upload_retry), getString(R.string.ev_cancel), new ConfirmDialogHelper.ConfirCallBack() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        // Nothing is posted again if no list was kept.
                        if (tempList == null || tempList.size() == 0) {
                            return;
                        }

                        // A retry is always posted as type 0, so it shows the loading dialog even
                        // when the failed post was type 2.
                        postVideoEvent(tempList, 0);
                    }
                });
    }
}
