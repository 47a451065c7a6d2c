/*
 * Receives playback callbacks and, once playback passes a remotely configured threshold, runs the
 * complete action on every further qualifying callback. onPlayTime feeds elapsed milliseconds and
 * onProgress feeds the played fraction, both through checkProgress. checkProgress prefers a
 * seconds threshold and falls back to a fraction threshold. onProgress also shows the operator
 * panel once the played fraction reaches the panel's dimension, provided the item can be shared.
 * release drops the action, panel and item.
 */
package com.tencent.news.kkvideo.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.superbutton.operator.video.OperatorPanel;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.video.videoprogress.PlayProgressListener;

import rx.functions.Action0;

public class KkVideoProgressListener implements PlayProgressListener {
    public Action0 completeAction;
    public OperatorPanel videoOperator;
    public Item item;

    public KkVideoProgressListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onPlayTime(long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, time);
            return;
        }
        // A fraction of 0 never exceeds a non-negative fraction threshold, so this call can only
        // fire through the seconds threshold.
        checkProgress(0, time);
    }

    @Override
    public void onProgress(long pos, long duration, int videoStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Long.valueOf(pos), Long.valueOf(duration), Integer.valueOf(videoStatus)});
            return;
        }
        // Guards the division below, since a zero duration would give infinity or NaN.
        if (pos < 0 || duration <= 0) {
            return;
        }
        // For example, pos 30000 of duration 60000 gives 0.5.
        float playProgress = pos * 1.0f / duration;
        // Passing -1 ms never beats a positive seconds threshold, so this call can only fire
        // through the fraction threshold.
        checkProgress(playProgress, -1);
        // Checked on every tick at or past the dimension, so show is called repeatedly while
        // playback stays beyond it.
        if (videoOperator != null && ListItemUtils.canShare(item) && playProgress >= videoOperator.getDimension()) {
            videoOperator.show();
        }
    }

    /**
     * Only the item is kept, for the share check in onProgress, and the channel argument is not
     * stored.
     */
    public void setItem(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item, channel);
            return;
        }
        this.item = item;
    }

    public void setCompleteAction(Action0 action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, action);
            return;
        }
        completeAction = action;
    }

    public final void checkProgress(float playProgress, long playTimeMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Float.valueOf(playProgress), Long.valueOf(playTimeMs)});
            return;
        }
        if (completeAction == null) {
            return;
        }
        // 优先使用播放时长阈值（秒）
        long sec = ClientExpHelper.getVideoSubscribeButtonEnhancePlayTimeThreshold();
        // For example, with a 5-second threshold, any call whose playTimeMs exceeds 5000 fires the
        // action, and so does each later one.
        if (sec > 0) {
            if (playTimeMs > sec * 1000L) {
                completeAction.call();
            }
        } else {
            // 否则使用播放进度阈值
            float progress = ClientExpHelper.getVideoGuideFocusAnimExp();
            // A negative fraction threshold turns the fraction check off entirely.
            if (progress < 0) {
                return;
            }
            if (playProgress > progress) {
                completeAction.call();
            }
        }
    }

    public void setVideoOperator(OperatorPanel videoOperator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, videoOperator);
            return;
        }
        this.videoOperator = videoOperator;
    }

    /**
     * Does nothing unless a redirector is present.
     */
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16200, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    /**
     * Drops the actions and the item, so a released item view is no longer reached from here.
     */
    public void release() {
        completeAction = null;
        videoOperator = null;
        item = null;
    }
}
