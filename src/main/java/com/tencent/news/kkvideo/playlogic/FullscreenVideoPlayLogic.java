/*
 * Auto-play logic that builds its own progress listener in the constructor and hooks it to the
 * page when the player is set up or fullscreen mode changes. Progress ticks go to the list-item
 * progress helper with the current item, its index and the host, and play-time ticks go to the
 * shared progress notifier. initPlayer applies the video offset and sets up the view, then
 * attaches the player and adds the listener. Each setFullScreen call detaches the player and sets
 * that same listener on the page.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.playlogic.helper.PlayerOffsetHelper;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

/**
 * 播放逻辑
 *
 */
public class FullscreenVideoPlayLogic extends VideoAutoPlayLogic {

    public FullscreenVideoPlayLogic(PlayerHost host, VideoPage pageLogic) {
        super(host, pageLogic);
        // Called from the constructor, so an override in a subclass runs before that subclass's
        // own constructor body has run.
        initProgressListener();
    }

    @Override
    public int getSeekPosition() {
        return 7;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        super.setFullScreen(fullScreen);
        getPageLogic().detachPlayer();
        if (progressCallback != null) {
            getPageLogic().setProgressListener(progressCallback);
        }
    }

    public void initProgressListener() {
        progressCallback = new PlayProgressListener() {
            @Override
            public void onProgress(long msec, long totalMsec, int percentage) {
                Item item = getCurrentItem();
                ListItemVideoProgressHelper.dispatchProgress(msec, totalMsec, percentage, item, currentIndex, playerHost);
            }

            @Override
            public void onPlayTime(long playTime) {
                VideoProgressNotifier.notifyPlayTime(this, playTime);
            }

            @Override
            public void onPlayTime(long playTime, long totalTime) {
                VideoProgressNotifier.notifyProgress(this, playTime, totalTime);
            }
        };
    }

    @Override
    public VideoPlayerWrapper getPlayerLogic() {
        return super.getPlayerLogic();
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        PlayerOffsetHelper.applyVideoOffset(getPageLogic());
        initView();
        getPageLogic().attachPlayer();
        if (progressCallback != null) {
            getPageLogic().addProgressListener(progressCallback);
        }
    }

    @Override
    public PlayLogicCallback getPlayLogicCallback() {
        // The player wrapper from getPlayerLogic also serves as the play-logic callback.
        return getPlayerLogic();
    }
}
