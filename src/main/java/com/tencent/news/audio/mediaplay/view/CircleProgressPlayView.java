/*
 * A circular play/pause button that animates between its states with a Lottie animation. Every
 * constructor runs init, which inflates the layout into this view and loads the animation into the
 * button. applyTheme recolours the button for the current theme. setPlaying plays the animation
 * forward or in reverse by comparing the requested state with the stored isPlaying flag. Each
 * method first checks PatchRedirectCenter for a redirector and, if one is returned, hands the call
 * over and skips its own body.
 */
package com.tencent.news.audio.mediaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ext.ReverseAnimation;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.HashMap;
import java.util.Map;

public class CircleProgressPlayView extends RelativeLayout {
    
    /**
     * Set by init; applyTheme and setPlaying dereference it, so init must have run before either
     * is called.
     */
    public LottieAnimationView mPlayPauseBtn;
    
    public View mRoot;
    
    /**
     * Last state passed to setPlaying, starting false; it decides which transition, if any, the
     * next call animates.
     */
    public boolean isPlaying;
    
    public CircleProgressPlayView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23017, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }
    
    public CircleProgressPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23017, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }
    
    public CircleProgressPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23017, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }
    
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23017, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // returned root is this view itself.
        mRoot = LayoutInflater.from(getContext()).inflate(AudioLayoutIds.circleProgressPlayView, this, true);
        mPlayPauseBtn = mRoot.findViewById(AudioViewIds.playPauseBtn);
        // The animation is loaded from assets; setProgress 0 and 1 in setPlaying refer to its
        // first and last frame.
        mPlayPauseBtn.setAnimation("animation/audio_play_btn.json");
    }
    
    private void setPlayBtnImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23017, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // SkinHelper receives two maps that give the same two keys different hex colours; which
        // map applies is decided inside SkinHelper.
        Map<String, String> mapString1 = new HashMap<>();
        mapString1.put("bofangqi01", "2883E9");
        mapString1.put("bofangqi02", "FFFFFF");
        Map<String, String> mapString2 = new HashMap<>();
        mapString2.put("bofangqi01", "1761C2");
        mapString2.put("bofangqi02", "CED1D5");
        SkinHelper.setLottieStringMap(mPlayPauseBtn, mapString1, mapString2);
    }
    
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23017, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The button is recoloured only when ThemeSettingsHelper.updateViewTheme returns true for
        // this view.
        if (ThemeSettingsHelper.updateViewTheme(this, -1)) {
            setPlayBtnImage();
        }
    }
    
    public void setPlaying(boolean isPlaying) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23017, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isPlaying);
            return;
        }
        // Only a false-to-true change plays forward from the first frame; repeated calls with the
        // same value leave the animation untouched.
        if (!this.isPlaying && isPlaying) {
            mPlayPauseBtn.setProgress(0);
            mPlayPauseBtn.playAnimation();
        }
        // A true-to-false change jumps to the last frame and runs the animation backwards through
        // ReverseAnimation.
        if (this.isPlaying && !isPlaying) {
            mPlayPauseBtn.setProgress(1);
            ReverseAnimation.reverseAnimation(mPlayPauseBtn);
        }
        // Stored after both checks so each comparison above sees the previous state.
        this.isPlaying = isPlaying;
    }
}
