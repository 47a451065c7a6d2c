/*
 * Auto-play logic that relays playback progress from the page to list items. A listener built in
 * the constructor passes positions, with the current item and index, to
 * ListItemVideoProgressHelper, and passes play-time callbacks to VideoProgressNotifier. initPlayer
 * attaches the player and registers that listener. setFullScreen detaches the player, cancels any
 * pending delayed refresh and unregisters the listener. While the splash screen should show,
 * setPlayList schedules a delayed initView.
 */
package com.tencent.news.kkvideo.playlogic;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import java.util.List;

public class VideoProgressLogic extends VideoAutoPlayLogic {
    /**
     * Created once in the constructor, so the instance that setFullScreen removes is the same one
     * initPlayer added.
     */
    public PlayProgressListener progressListener;
    /**
     * Created on first need and reused, so removeCallbacks in setFullScreen cancels the instance
     * that was posted.
     */
    public Runnable delayedRefresh;

    public VideoProgressLogic(PlayerHost cardContext, VideoPage videoPage) {
        super(cardContext, videoPage);
        initProgressListener();
    }


    @Override
    public boolean enableDanmu() {
        return ClientExpHelper.isTlVideoDanmuOn();
    }

    @Override
    public boolean canPlay(Item item) {
        // A null item gives false; only video-detail or video-special items can play.
        return item != null && (item.isVideoDetail() || item.isVideoSpecial());
    }

    @Override
    public void setPlayInfo(@NonNull VideoPlayInfo playInfo) {
        super.setPlayInfo(playInfo);
        // Items chosen for auto-play get the disable-logo extra set to LOCK.
        if (VideoAutoPlayPolicy.shouldAutoPlayItem(playInfo.getItem())) {
            playInfo.putExtra("key_disable_logo", VideoPlayInfo.LOCK);
        }
    }

    @Override
    public void setFullScreen(boolean isFull) {
        super.setFullScreen(isFull);
        getPageLogic().detachPlayer();
        if (delayedRefresh != null) {
            TaskBridge.getDispatcher().removeCallbacks(delayedRefresh);
        }
        if (progressListener != null) {
            getPageLogic().removeProgressListener(progressListener);
        }
    }

    @Override
    public void setPlayList(List<Item> list, String channel) {
        super.setPlayList(list, channel);
        if (Services.get(MainFrameService.class).shouldShowSplash()) {
            if (delayedRefresh == null) {
                delayedRefresh = new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                };
            }
            // Posted again on each qualifying setPlayList; reposting the same Runnable allows a
            // single removeCallbacks to target it.
            TaskBridge.getDispatcher().postDelayed(delayedRefresh, 1000L);
        }
    }


    public void initProgressListener() {
        progressListener = new PlayProgressListener() {
            @Override
            public void onProgress(long currentPosition, long duration, int secondProgress) {
                // Item and index are read when each callback fires, not when the listener is
                // built.
                ListItemVideoProgressHelper.dispatchProgress(currentPosition, duration, secondProgress, getCurrentItem(), currentIndex, playerHost);
            }

            @Override
            public void onPlayTime(long playTime) {
                // The listener itself is passed as the source of the notification.
                VideoProgressNotifier.notifyPlayTime(this, playTime);
            }

            @Override
            public void onPlayTime(long duration, long playTime) {
                VideoProgressNotifier.notifyProgress(this, duration, playTime);
            }
        };
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // The view is initialized before the player is attached and the progress listener is
        // added.
        initView();
        getPageLogic().attachPlayer();
        if (progressListener != null) {
            getPageLogic().addProgressListener(progressListener);
        }
    }

    @Override
    public boolean isPlayingVideo() {
        return true;
    }

    /**
     * Reports a fixed seek position of 2, and isPlayingVideo above always returns true.
     */
    @Override
    public int getSeekPosition() {
        return 2;
    }
}
