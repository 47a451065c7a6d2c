/*
 * Extends the auto-play layout for a next-video flow, changing how it stops, starts and picks
 * items. Stopping playback also hides the next-video tip. Each new player listener first opens a
 * performance trace session keyed by the video id and the seek position. When the autoplay start
 * scope value is negative, auto-play eligibility uses a visible-share test in place of the base
 * rule. Each override first lets a registered redirector replace its body and return that result.
 */
package com.tencent.news.kkvideo.player;

import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.NextTipVideoPlayLogic;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.video.trace.PlayerPerfTrace;

public class NextVideoPlayerLayout extends PlayerBizTLAutoPlay {
    public NextVideoPlayerLayout(VideoPlayer playerContext, AbstractVideoPlayLogic playLogic) {
        super(playerContext, playLogic);
        // Hot-patch hook: an installed patch may take over this call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11099, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, playerContext, playLogic);
        }
    }

    @Override
    public void onVideoStop(int reason, int code, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11099, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(reason), Integer.valueOf(code), message});
            return;
        }
        // Base stop handling runs first, and the tip is hidden only after it returns.
        super.onVideoStop(reason, code, message);
        AbstractVideoPlayLogic logic = this.playLogic;
        // Only a NextTipVideoPlayLogic shows a next-video tip, so other logic types, or none, need
        // nothing more after the base stop.
        if (logic == null || !(logic instanceof NextTipVideoPlayLogic)) {
            return;
        }
        ((NextTipVideoPlayLogic) logic).hideNextVideoTip();
    }

    @Override
    public boolean checkAutoPlayExp(int top, int bottom, int listTop, int listBottom, int index, ViewGroup listView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11099, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, Integer.valueOf(top), Integer.valueOf(bottom),
                    Integer.valueOf(listTop), Integer.valueOf(listBottom), Integer.valueOf(index), listView);
        }
        // A non-negative start scope keeps the base rule, and only a negative one switches to the
        // threshold test below.
        if (ClientExpHelper.getVideoAutoplayStartScope() >= 0.0F) {
            return super.checkAutoPlayExp(top, bottom, listTop, listBottom, index, listView);
        }
        float ratio = visibleRatio;
        // The threshold is the share of the item's height, given by visibleRatio, that must still
        // be on screen at each edge.
        float threshold = (bottom - top) * ratio;
        // The item passes when its top has not scrolled more than the threshold above the list and
        // more than the threshold of list height remains below its top. With height 400 and ratio
        // 0.5 the threshold is 200; in a list 1000 tall, top -150 passes (1150 > 200), but top 900
        // fails (100 is not > 200).
        return top > -threshold && ((float) ((listBottom - listTop) - top)) > threshold;
    }

    @Override
    public void setPlayerListener(final VideoPlayInfo videoPlayInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11099, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, videoPlayInfo);
            return;
        }
        // A null info or null item gives an empty vid. playLogic must be non-null here, because
        // its seek position is read in every case.
        PlayerPerfTrace.startSession((videoPlayInfo == null || videoPlayInfo.item == null) ? "" : videoPlayInfo.item.getVideoVid(), this.playLogic.getSeekPosition());
        super.setPlayerListener(videoPlayInfo);
    }

    @Override
    public int getPlayState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11099, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Reports the value of getSpacing() as the play state.
        return getSpacing();
    }

    @Override
    public boolean isTouchScrolling() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11099, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Always false, so this layout never treats the list as being scrolled by touch.
        return false;
    }
}
