/*
 * Play logic for a list that uses the list active-offset dimension for both its active position
 * and its progress position, adding the bottom margin and the top margin respectively. The
 * constructor builds a progress listener that sends progress to the list-item helper and play time
 * to the shared notifier. initPlayer applies the video offset and sets up the view before it
 * attaches the player and adds that listener. Each setFullScreen call detaches the player and sets
 * the same listener on the page.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.DrawableResIds;
import com.tencent.news.kkvideo.playlogic.helper.PlayerOffsetHelper;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

/**
 * 播放逻辑
 *
 */
public class ListVideoPlayLogic2 extends PlayLogic {

    public ListVideoPlayLogic2(PlayerHost host, VideoPage pageLogic) {
        super(host, pageLogic);
        initProgressListener();
    }

    /**
     * 激活区域与顶部的距离
     */
    @Override
    public int getActiveIndex() {
        // getDimenPxInt yields whole pixels; for example, an offset of 100 px with a bottom margin
        // of 20 gives 120.
        return DimenUtils.getDimenPxInt(DrawableResIds.listPlayerActiveOffset) + getBottomMargin();
    }

    @Override
    public int getSeekPosition() {
        return 10;
    }

    @Override
    public int getPlayProgress() {
        // Same offset as getActiveIndex but with the top margin, so 100 px plus a top margin of 30
        // gives 130.
        return DimenUtils.getDimenPxInt(DrawableResIds.listPlayerActiveOffset) + getTopMargin();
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
    public void initPlayer() {
        super.initPlayer();
        PlayerOffsetHelper.applyVideoOffset(getPageLogic());
        initView();

        getPageLogic().attachPlayer();
        if (progressCallback != null) {
            getPageLogic().addProgressListener(progressCallback);
        }
    }
}
