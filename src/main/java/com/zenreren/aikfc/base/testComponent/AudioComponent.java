package com.zenreren.aikfc.base.testComponent;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenreren.aikfc.base.aboutAudioPlayer.CommonAudioPlayer;
import com.zenreren.answer.util.WebStyleUtils;
import com.zenreren.aikfc.base.widget.KWebView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The question part of a question page: the listening player (with its introduction and the
 * button that shows the listening text), the listening text, and the question stem in a web view.
 * Java, because callers use both wvAsk and getWvAsk().
 */
public class AudioComponent extends LinearLayout {

    private CommonAudioPlayer audioPlayer;
    private KWebView articleView;
    private KWebView wvAsk;

    public AudioComponent(Context context) {
        super(context);
        init(context);
    }

    public AudioComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        audioPlayer = new CommonAudioPlayer(context);
        addView(audioPlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        articleView = new KWebView(context);
        articleView.setVisibility(GONE);
        addView(articleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wvAsk = new KWebView(context);
        addView(wvAsk, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // WebStyleUtils fades the pages' own background: each starts with one
        articleView.setBackground(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        wvAsk.setBackground(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The article button shows or hides the listening text.
        audioPlayer.setArticleListen(v -> articleView.setVisibility(articleView.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public KWebView getWvAsk() {
        return wvAsk;
    }

    public int getWvAskHeight() {
        return wvAsk.getHeight();
    }

    /**
     * Shows the question stem; useNewStyle picks the new css (ticks and crosses).
     */
    public void setAsk(Activity activity, String html, boolean useNewStyle) {
        WebStyleUtils.showWebViewCssStyle(activity, wvAsk, html, useNewStyle);
    }

    /**
     * Shows a fill-in stem, keeping the inline styles of its blanks.
     */
    public void setTktAsk(Activity activity, String html, boolean useNewStyle) {
        WebStyleUtils.showWebViewCssStyleAnother(activity, wvAsk, html, useNewStyle);
    }

    /**
     * The listening text, shown when the article button is tapped.
     */
    public void setArticle(Activity activity, String html, boolean useNewStyle) {
        WebStyleUtils.showWebViewCssStyle(activity, articleView, html, useNewStyle);
    }

    public void setIntroduction(String text) {
        audioPlayer.setIntroduction(text);
    }

    public void setMediaPath(String path) throws IOException {
        audioPlayer.setMediaPath(path);
    }

    public void setMediaPathList(ArrayList<String> pathList) {
        audioPlayer.setMediaPathList(pathList);
    }

    public void setPlaySpeed(float speed) {
        audioPlayer.setPlaySpeed(speed);
    }

    public void pauseMusic() {
        audioPlayer.pauseMusic();
    }

    public void releaseMusic() {
        audioPlayer.releaseMusic();
    }

    /**
     * Shows or hides the whole player.
     */
    public void audioVisible(int visible) {
        audioPlayer.setVisibility(visible);
    }

    public void articleVisible(int visible) {
        audioPlayer.articleVisible(visible);
        if (visible != VISIBLE) {
            articleView.setVisibility(GONE);
        }
    }

    public void playerVisible(int visible) {
        audioPlayer.playVisible(visible);
    }

    public void setWebClient(WebViewClient client) {
        wvAsk.setWebViewClient(client);
    }

    public void addJavascriptInterface(Object object, String name) {
        wvAsk.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        wvAsk.loadUrl(url);
    }

    /** Hooks the stem's images to the "Android" interface again, as the page's own onPageFinished does. */
    public void onPageFinished() {
        WebStyleUtils.setWebImageClick(wvAsk, "Android");
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        wvAsk.evaluateJavascript(script, resultCallback);
    }

    public void setOnScrollChangeListener(KWebView.OnScrollChangeListener listener) {
        wvAsk.setOnScrollChangeListener(listener);
    }
}
