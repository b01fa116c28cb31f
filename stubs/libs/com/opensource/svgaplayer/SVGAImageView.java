// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): an ImageView that holds an animation and plays it plainly: the frames are not drawn, so starting shows nothing new.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
    }

    /** clear: also drop the animation. */
    public void stopAnimation(boolean clear) {
        if (clear) {
            videoItem = null;
        }
    }
}
