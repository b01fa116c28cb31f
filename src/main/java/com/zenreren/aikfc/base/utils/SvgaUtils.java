package com.zenreren.aikfc.base.utils;

import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the SVGA animations kept in assets ("name.svga") on one SVGAImageView.
 */
public class SvgaUtils {
    private final Context context;
    private final SVGAImageView svgaImageView;
    private SVGAParser parser;

    public SvgaUtils(Context context, SVGAImageView svgaImageView) {
        this.context = context;
        this.svgaImageView = svgaImageView;
    }

    public void initAnimator() {
        parser = new SVGAParser(context);
    }

    /**
     * Loads assets/name.svga and loops it; a missing or broken file leaves the view empty.
     */
    public void startAnimator(String name) {
        if (parser == null) initAnimator();
        parser.decodeFromAssets(name + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void stopSVGA() {
        svgaImageView.stopAnimation(true);
    }
}
