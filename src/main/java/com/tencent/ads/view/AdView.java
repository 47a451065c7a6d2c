package com.tencent.ads.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ads.v2.PlayerAd;
import com.tencent.ads.v2.PlayerAdFactory;
import com.tencent.ads.v2.videoad.VideoAd;

import java.util.Map;

/**
 * The player's handle on one ad: loadAd makes the player ad for the request's ad type
 * (PlayerAdFactory) and every later call is handed on to it. Calls about the ad's own video go to
 * video ads only.
 */
public class AdView extends FrameLayout {

    /**
     * Why an ad video ended before its end (the player's names of VideoAd.SkipCause).
     */
    public enum SkipCause {
        USER_SKIP,
        USER_RETURN,
        FORCE_SKIP,
        PLAY_STUCK,
        PLAY_FAILED,
        REQUEST_TIMEOUT,
        OTHER_REASON
    }

    private PlayerAd mPlayerAd;
    private AdListener mAdListener;
    private boolean mEnableClick = true;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
        if (mPlayerAd != null) {
            mPlayerAd.setAdListener(adListener);
        }
    }

    public void loadAd(AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        if (mPlayerAd != null) {
            mPlayerAd.close();
        }
        mPlayerAd = PlayerAdFactory.createAd(getContext(), adRequest.getAdType());
        mPlayerAd.setAdListener(mAdListener);
        mPlayerAd.setEnableClick(mEnableClick);
        mPlayerAd.loadAd(adRequest);
    }

    public void attachTo(ViewGroup viewGroup) {
        if (mPlayerAd != null) {
            mPlayerAd.attachTo(viewGroup);
        }
    }

    public void close() {
        if (mPlayerAd != null) {
            mPlayerAd.close();
            mPlayerAd = null;
        }
    }

    public void informAppStatus(int status) {
        if (mPlayerAd != null) {
            mPlayerAd.informAppStatus(status);
        }
    }

    public void informPlayerStatus(int status) {
        if (mPlayerAd != null) {
            mPlayerAd.informPlayerStatus(status);
        }
    }

    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return mPlayerAd != null && mPlayerAd.onTouchEvent(view, motionEvent);
    }

    public void setEnableClick(boolean enableClick) {
        mEnableClick = enableClick;
        if (mPlayerAd != null) {
            mPlayerAd.setEnableClick(enableClick);
        }
    }

    private VideoAd videoAd() {
        return mPlayerAd instanceof VideoAd ? (VideoAd) mPlayerAd : null;
    }

    public void informAdPrepared() {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.informAdPrepared();
        }
    }

    public void informAdPlaying() {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.informAdPlaying();
        }
    }

    public void informAdPaused() {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.informAdPaused();
        }
    }

    public void informAdFinished() {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.informAdFinished();
        }
    }

    public void informAdSkipped(SkipCause skipCause) {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.informAdSkipped(skipCause == null ? VideoAd.SkipCause.OTHER_REASON
                    : VideoAd.SkipCause.valueOf(skipCause.name()));
        }
    }

    public void informVideoPlayed() {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.informVideoPlayed();
        }
    }

    public void notifyMuteStatusChanged(boolean isMute) {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.notifyMuteStatusChanged(isMute);
        }
    }

    public boolean isWarnerVideo() {
        VideoAd videoAd = videoAd();
        return videoAd != null && videoAd.isWarnerVideo();
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        VideoAd videoAd = videoAd();
        return videoAd != null && videoAd.onKeyEvent(keyEvent);
    }

    public void triggerInstantUIStrategy(Map<String, Object> strategy) {
        VideoAd videoAd = videoAd();
        if (videoAd != null) {
            videoAd.triggerInstantUIStrategy(strategy);
        }
    }
}
