/*
 * Feed play logic that attaches the player in initPlayer and detaches it in setFullScreen, adding
 * and removing one progress listener in step with that. The constructor builds the listener only
 * when PatchRedirectCenter returns no redirector, so progressCallback can stay null, and both add
 * and remove check it first. The listener sends progress to ListItemVideoProgressHelper with the
 * current item, currentIndex and playerHost, and play times to VideoProgressNotifier. Where a
 * method finds a redirector, the call goes to it instead; without one the margins are padded by
 * playerExtraMargin and the seek position is the fixed 9.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.kkvideo.playlogic.helper.PlayerOffsetHelper;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public class FeedVideoPlayLogic extends PlayLogic {

    public FeedVideoPlayLogic(PlayerHost playerHost, VideoPage videoPage) {
        super(playerHost, videoPage);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11133, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, playerHost, videoPage);
        } else {
            initProgressListener();
        }
    }

    @Override
    public int getActiveIndex() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11133, (short) 7);
        // Extra margin in pixels plus the bottom margin; for example an 8 px extra margin and a 20
        // px bottom margin give 28.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 7, (Object) this)).intValue() : DimenUtils.getDimensionPixelSize(DrawableResIds.playerExtraMargin) + getBottomMargin();
    }

    @Override
    public int getPlayProgress() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11133, (short) 6);
        // The same sum with the top margin, e.g. 8 px plus a 12 px top margin gives 20.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 6, (Object) this)).intValue() : DimenUtils.getDimensionPixelSize(DrawableResIds.playerExtraMargin) + getTopMargin();
    }

    @Override
    public void setFullScreen(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11133, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, Boolean.valueOf(z));
            return;
        }
        super.setFullScreen(z);
        // Detaches the player that initPlayer attached, then removes the progress listener.
        getPageLogic().detachPlayer();
        // Null when the constructor took the redirector path, in which case there is nothing to
        // remove.
        if (this.progressCallback != null) {
            getPageLogic().removeProgressListener(this.progressCallback);
        }
    }

    public void initProgressListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11133, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            // One listener instance is kept in progressCallback so the very object added in
            // initPlayer is the one removed in setFullScreen.
            this.progressCallback = new PlayProgressListener() {
                {
                    IPatchRedirector iPatchRedirector1 = PatchRedirectCenter.getRedirector(11132, (short) 1);
                    if (iPatchRedirector1 != null) {
                        iPatchRedirector1.redirect((short) 1, this, FeedVideoPlayLogic.this);
                    }
                }

                @Override
                public void onProgress(long j, long j2, int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11132, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2,
                                new Object[]{this, Long.valueOf(j), Long.valueOf(j2), Integer.valueOf(i)});
                        return;
                    }
                    // Item and index are read at each callback, so progress goes to whatever item
                    // is current at that moment, not the one at setup.
                    Item currentItem = FeedVideoPlayLogic.this.getCurrentItem();
                    FeedVideoPlayLogic feedVideoPlayLogic = FeedVideoPlayLogic.this;
                    ListItemVideoProgressHelper.dispatchProgress(j, j2, i, currentItem, feedVideoPlayLogic.currentIndex, feedVideoPlayLogic.playerHost);
                }

                @Override
                public void onPlayTime(long j) {
                    // Play-time callbacks skip the redirector check and go straight to
                    // VideoProgressNotifier with this listener as the source.
                    VideoProgressNotifier.notifyPlayTime(this, j);
                }

                @Override
                public void onPlayTime(long j, long j2) {
                    VideoProgressNotifier.notifyProgress(this, j, j2);
                }
            };
        }
    }

    @Override
    public void initPlayer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11133, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        // Same order as the list logic: base, offset, views, player, then the listener.
        super.initPlayer();
        PlayerOffsetHelper.applyVideoOffset(getPageLogic());
        initView();
        getPageLogic().attachPlayer();
        // No listener is added if none was built.
        if (this.progressCallback != null) {
            getPageLogic().addProgressListener(this.progressCallback);
        }
    }

    @Override
    public int getSeekPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11133, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : 9;
    }
}
