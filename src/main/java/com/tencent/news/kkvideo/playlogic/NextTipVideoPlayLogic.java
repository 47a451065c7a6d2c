/*
 * Fullscreen play logic that also shows or hides a next-video tip as the current video nears its
 * end. initPlayer registers this object as the page's next-tip listener, setFullScreen clears that
 * registration, and tip calls are passed on to the single listener stored by addListener. Its
 * progress listener first sends progress on as the parent does. It shows the tip in the last five
 * seconds only when the auto-play setting allows it and a later entry in the data list is a video
 * item.
 */
package com.tencent.news.kkvideo.playlogic;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.PlayLogicListenerHolder;
import com.tencent.news.video.videointerface.NextVideoTipListener;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

/**
 * 播放逻辑
 *
 */
public class NextTipVideoPlayLogic extends FullscreenVideoPlayLogic implements NextVideoTipListener, PlayLogicListenerHolder {

    /**
     * Holds only the most recent listener passed to addListener; while it is null, tip calls do
     * nothing.
     */
    public NextVideoTipListener nextVideoTipListener;

    public NextTipVideoPlayLogic(PlayerHost playerHost, VideoPage pageLogic) {
        super(playerHost, pageLogic);
    }

    @Override
    public void hideNextVideoTip() {
        if (nextVideoTipListener != null) {
            nextVideoTipListener.hideNextVideoTip();
        }
    }

    @Override
    public void showNextVideoTip(@Nullable Item item) {
        if (nextVideoTipListener != null) {
            nextVideoTipListener.showNextVideoTip(null);
        }
    }

    @Override
    public int getSeekPosition() {
        return 14;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        super.setFullScreen(fullScreen);
        getPageLogic().setNextTipListener(null);
    }

    @Override
    public boolean shouldKeepPlaying() {
        return true;
    }

    @Override
    public void addListener(NextVideoTipListener listener) {
        nextVideoTipListener = listener;
    }

    @Override
    public void initProgressListener() {
        progressCallback = new PlayProgressListener() {
            @Override
            public void onProgress(long msec, long totalMsec, int percentage) {
                Item item = getCurrentItem();
                ListItemVideoProgressHelper.dispatchProgress(msec, totalMsec, percentage, item, currentIndex, playerHost);

                // With the auto-play setting off, the tip is hidden on every tick and the
                // countdown check below is skipped.
                if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
                    hideNextVideoTip();
                    return;
                }

                // 剩余播放秒数
                int nextTipTime = (int) ((totalMsec - msec) / 1000);
                // Integer division truncates, so 5999 ms left gives 5 and shows the tip, while
                // 6000 ms gives 6 and hides it; a position more than a second past the total gives
                // a negative value, which also hides it.
                if (nextTipTime >= 0 && nextTipTime <= 5) {
                    boolean hasVideoAhead = false;
                    if (dataList != null) {
                        // 后面还有视频条目才展示下一条提示
                        for (int i = currentIndex + 1; i < dataList.size(); i++) {
                            // The scan starts just after currentIndex and stops at the first
                            // video-type item, so non-video entries in between do not prevent the
                            // tip.
                            Item next = CollectionUtils.getOrNull(dataList, i);
                            if (ListItemUtils.isVideoTypeItem(next)) {
                                hasVideoAhead = true;
                                break;
                            }
                        }
                    }
                    // A null data list or no later video hides the tip even inside the last five
                    // seconds.
                    if (!hasVideoAhead) {
                        hideNextVideoTip();
                    } else {
                        showNextVideoTip(null);
                    }
                } else {
                    hideNextVideoTip();
                }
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
    public PlayLogicCallback getPlayLogicCallback() {
        return getPlayerLogic();
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // Runs after the parent's setup has attached the player; setFullScreen later clears this
        // registration.
        getPageLogic().setNextTipListener(this);
    }
}
