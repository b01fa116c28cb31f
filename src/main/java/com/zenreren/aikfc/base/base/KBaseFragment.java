/*
 * Keeps one inflated view for the fragment's whole life. When the view is asked for again, the
 * same view is detached from its old parent and returned, and initView runs only on the first
 * onViewCreated. Subclasses set audioPlayer and audioTracker directly and the child player through
 * its setter. Each pause or stop method checks for null, so a page without that player does
 * nothing.
 */
package com.zenreren.aikfc.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.aikfc.base.aboutAudioPlayer.AudioPlayer;
import com.zenreren.aikfc.base.aboutAudioPlayer.ChildAudioPlayer;
import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker;

/**
 * Fragment base of the question pages: inflates createLayout() once, runs initView once, and
 * keeps the page's audio players so that pauseAudio can stop them. Java, because subclasses use
 * the child player both as childAudioPlayer and through getChildAudioPlayer()/setChildAudioPlayer().
 */
public abstract class KBaseFragment extends Fragment {

    /**
     * This field outlives onDestroyView, so the next onCreateView returns the same view with its
     * state.
     */
    private View mView;
    private boolean viewInited;

    protected AudioPlayer audioPlayer;
    protected KAudioTracker audioTracker;
    private ChildAudioPlayer childAudioPlayer;

    public abstract int createLayout();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a kept view must leave its old one before being
        // returned, or adding it to the new container throws IllegalStateException.
        if (mView == null) {
            mView = inflater.inflate(createLayout(), container, false);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is reused, so initView is not run on it a second time.
        if (!viewInited) {
            viewInited = true;
            initView(view);
        }
    }

    /**
     * Pauses this page's audio; pages with other players override it.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.pauseAudio();
        }
        if (audioTracker != null) {
            audioTracker.pause();
        }
    }

    public ChildAudioPlayer getChildAudioPlayer() {
        return childAudioPlayer;
    }

    public void setChildAudioPlayer(ChildAudioPlayer childAudioPlayer) {
        this.childAudioPlayer = childAudioPlayer;
    }

    public void pauseChildAudio() {
        if (childAudioPlayer != null) {
            childAudioPlayer.pauseChildAudio();
        }
    }

    public void audioTrackerStop() {
        if (audioTracker != null) {
            audioTracker.stop();
        }
    }

    public void showAnimation() {
        // alpha here is the opacity of the whole host window, and it takes effect only once the
        // attributes are set back below.
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        lp.alpha = 0.8f;
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        requireActivity().getWindow().setAttributes(lp);
    }

    public void dismissAnimation() {
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        requireActivity().getWindow().setAttributes(lp);
    }
}
