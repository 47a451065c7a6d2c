/*
 * List play logic built the same way as the feed variant: initPlayer attaches the player and adds
 * a progress listener, and setFullScreen detaches the player and removes that listener. The
 * listener exists only if the constructor found no redirector, so progressCallback may be null,
 * and both registration steps check it. Progress goes to ListItemVideoProgressHelper together with
 * the current item, currentIndex and playerHost; play times go to VideoProgressNotifier. Each
 * method passes its call to a redirector from PatchRedirectCenter when one exists; otherwise the
 * margins include playerExtraMargin and the seek position is the fixed 8.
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

public class ListVideoPlayLogic extends PlayLogic {

    public ListVideoPlayLogic(PlayerHost playerHost, VideoPage videoPage) {
        super(playerHost, videoPage);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11174, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, playerHost, videoPage);
        } else {
            initProgressListener();
        }
    }

    @Override
    public int getActiveIndex() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11174, (short) 7);
        // playerExtraMargin in pixels plus the bottom margin, e.g. 8 px and 20 px return 28.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 7, (Object) this)).intValue() : DimenUtils.getDimensionPixelSize(DrawableResIds.playerExtraMargin) + getBottomMargin();
    }

    @Override
    public int getPlayProgress() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11174, (short) 6);
        // The same with the top margin: 8 px and 12 px return 20.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 6, (Object) this)).intValue() : DimenUtils.getDimensionPixelSize(DrawableResIds.playerExtraMargin) + getTopMargin();
    }

    @Override
    public void setFullScreen(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11174, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, Boolean.valueOf(z));
            return;
        }
        super.setFullScreen(z);
        // The player is detached after the base call, the reverse of initPlayer, which attaches it
        // after base setup.
        getPageLogic().detachPlayer();
        // Removal is skipped when the constructor built no listener.
        if (this.progressCallback != null) {
            getPageLogic().removeProgressListener(this.progressCallback);
        }
    }

    public void initProgressListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11174, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            // A single listener is stored so initPlayer and setFullScreen add and remove the same
            // object.
            this.progressCallback = new PlayProgressListener() {
                {
                    IPatchRedirector iPatchRedirector1 = PatchRedirectCenter.getRedirector(11173, (short) 1);
                    if (iPatchRedirector1 != null) {
                        iPatchRedirector1.redirect((short) 1, this, ListVideoPlayLogic.this);
                    }
                }

                @Override
                public void onProgress(long j, long j2, int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11173, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2,
                                new Object[]{this, Long.valueOf(j), Long.valueOf(j2), Integer.valueOf(i)});
                        return;
                    }
                    // The current item and currentIndex are read fresh on each progress call
                    // rather than captured at setup.
                    Item currentItem = ListVideoPlayLogic.this.getCurrentItem();
                    ListVideoPlayLogic listVideoPlayLogic = ListVideoPlayLogic.this;
                    ListItemVideoProgressHelper.dispatchProgress(j, j2, i, currentItem, listVideoPlayLogic.currentIndex, listVideoPlayLogic.playerHost);
                }

                @Override
                public void onPlayTime(long j) {
                    // Both play-time overloads bypass the redirector and report through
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
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11174, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        // Order matters: base setup, then video offset, views, player, and last the progress
        // listener, so progress starts once the player is attached.
        super.initPlayer();
        PlayerOffsetHelper.applyVideoOffset(getPageLogic());
        initView();
        getPageLogic().attachPlayer();
        // No listener is added when progressCallback is null.
        if (this.progressCallback != null) {
            getPageLogic().addProgressListener(this.progressCallback);
        }
    }

    @Override
    public int getSeekPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11174, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : 8;
    }
}
