/*
 * Extends CpItem so that GIF playback in the list gives way to video: GifPlayController is
 * disabled when a video starts, and enabled again when one stops or completes. When scrolling
 * settles, the GIFs in the container are refreshed. updateGifPlayback can turn them on at once,
 * turn them on after a delay through the TaskBridge dispatcher, or turn them off.
 * setPlayerListener opens a PlayerPerfTrace session per video before delegating, and onVideoSwitch
 * reports user growth. Each method defers to a PatchRedirectCenter redirector when one is present.
 */
package com.tencent.news.kkvideo.player;

import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.giflogic.GifPlayController;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.VideoPlaybackUtils;
import com.tencent.news.video.trace.PlayerPerfTrace;

public class GifVideoPlayer extends CpItem {
    /**
     * Enables GIFs on the player's list container and then refreshes their playback;
     * updateGifPlayback posts it, removes it or runs it directly.
     */
    public Runnable gifRunnable;
    /**
     * Built from the channel string in the constructor; every GIF toggle in this class goes
     * through it.
     */
    public GifPlayController gifLogic;

    public GifVideoPlayer(VideoPlayer videoPlayer, String str) {
        super(videoPlayer, str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoPlayer, str);
            return;
        }
        this.gifRunnable = new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(11092, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, GifVideoPlayer.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11092, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                GifVideoPlayer.getGifLogic(GifVideoPlayer.this).setGifEnabled(GifVideoPlayer.this.player.getListContainer(), true);
                GifVideoPlayer.getGifLogic(GifVideoPlayer.this).refreshGifPlayback(GifVideoPlayer.this.player.getListContainer());
            }
        };
        this.gifLogic = new GifPlayController(str);
    }

    /**
     * Static accessor the anonymous runnable uses to reach the enclosing instance's gifLogic.
     */
    public static GifPlayController getGifLogic(GifVideoPlayer gifVideoPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 13);
        if (redirector != null) {
            return (GifPlayController) redirector.redirect((short) 13, gifVideoPlayer);
        }
        return gifVideoPlayer.gifLogic;
    }

    /**
     * Runs the CpItem completion logic, which may set pendingAutoPlay, and then enables GIFs
     * again.
     */
    @Override
    public void doVideoComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.doVideoComplete();
        this.gifLogic.setGifEnabled(this.player.getListContainer(), true);
    }

    /**
     * Refreshes GIF playback only when the new scroll state is 0, so GIFs are left unchanged while
     * the list is moving.
     */
    @Override
    public void onScrollStateChanged(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, viewGroup, i);
            return;
        }
        super.onScrollStateChanged(viewGroup, i);
        if (i == 0) {
            this.gifLogic.refreshGifPlayback(viewGroup);
        }
    }

    /**
     * GIFs in the list container are switched off once the base start handling has run.
     */
    @Override
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onVideoStart();
        this.gifLogic.setGifEnabled(this.player.getListContainer(), false);
    }

    @Override
    public void onVideoStop(int i, int i2, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), str});
            return;
        }
        // Any stop, whatever its codes or message, enables GIFs again after the base stop
        // handling.
        super.onVideoStop(i, i2, str);
        this.gifLogic.setGifEnabled(this.player.getListContainer(), true);
    }

    @Override
    public void onVideoPrepared2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onVideoPrepared2();
    }

    /**
     * Same as updateGifPlayback(z, 0), so enabling runs the GIF task immediately.
     */
    public void setGifPlaying(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, z);
            return;
        }
        updateGifPlayback(z, 0);
    }

    /**
     * When z is true and i > 0, the runnable is posted to run after i. When z is true and i is 0
     * or less, any pending post is removed and the runnable runs on the calling thread. When z is
     * false, a pending post is removed before GIFs are disabled, so an earlier delayed enable
     * cannot switch them back on afterwards.
     */
    public void updateGifPlayback(boolean z, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(z), Integer.valueOf(i)});
            return;
        }
        if (z) {
            if (i > 0) {
                TaskBridge.getDispatcher().postDelayed(this.gifRunnable, i);
            } else {
                TaskBridge.getDispatcher().removeCallbacks(this.gifRunnable);
                this.gifRunnable.run();
            }
        } else {
            TaskBridge.getDispatcher().removeCallbacks(this.gifRunnable);
            this.gifLogic.setGifEnabled(this.player.getListContainer(), false);
        }
    }

    @Override
    public void onVideoSwitch(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
            return;
        }
        // The switch argument goes to VideoPlaybackUtils.dispatchUserGrowth after the base switch
        // handling.
        super.onVideoSwitch(i);
        VideoPlaybackUtils.dispatchUserGrowth(i);
    }

    @Override
    public void setPlayerListener(VideoPlayInfo videoPlayInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, videoPlayInfo);
            return;
        }
        Item item;
        String videoVid;
        // The trace session is keyed by the item's vid, or by an empty string when the info or its
        // item is null, and it starts before the base class installs the listener.
        if (videoPlayInfo != null && (item = videoPlayInfo.item) != null) {
            videoVid = item.getVideoVid();
        } else {
            videoVid = "";
        }
        PlayerPerfTrace.startSession(videoVid, 1);
        super.setPlayerListener(videoPlayInfo);
    }

    /**
     * Without a redirector this does nothing and does not call the base implementation.
     */
    @Override
    public void onDataRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    /**
     * Without a redirector the state change is ignored and the base implementation is not called.
     */
    @Override
    public void onPlayStateChanged(boolean z, boolean z2, boolean z3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11093, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11,
                    new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3)});
        }
    }
}
