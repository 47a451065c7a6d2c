package com.tencent.ads.v2.videoad;

import android.view.KeyEvent;

import com.tencent.ads.v2.PlayerAd;

import java.util.Map;

/**
 * A player ad that plays video of its own (pre-roll, mid-roll, post-roll): besides the player
 * codes every ad gets, it is told how its own video goes.
 */
public interface VideoAd extends PlayerAd {

    /**
     * Why an ad video ended before its end.
     */
    enum SkipCause {
        USER_SKIP,
        USER_RETURN,
        FORCE_SKIP,
        PLAY_STUCK,
        PLAY_FAILED,
        REQUEST_TIMEOUT,
        OTHER_REASON
    }

    void informAdPrepared();

    void informAdPlaying();

    void informAdPaused();

    void informAdFinished();

    void informAdSkipped(SkipCause skipCause);

    /**
     * The content video after the ad has started playing.
     */
    void informVideoPlayed();

    void notifyMuteStatusChanged(boolean isMute);

    /**
     * A warning video (shown before the content, not an advert) that may not be skipped.
     */
    boolean isWarnerVideo();

    boolean onKeyEvent(KeyEvent keyEvent);

    /**
     * Strategy the server sends while the ad plays, to change its UI at once.
     */
    void triggerInstantUIStrategy(Map<String, Object> strategy);
}
