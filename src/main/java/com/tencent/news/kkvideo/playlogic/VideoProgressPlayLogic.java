/*
 * Play logic for play type 13 that forwards playback progress to the list item helper and to
 * VideoProgressNotifier. The constructor builds one PlayProgressListener. initPlayer attaches the
 * player to the page and then adds that listener, and setFullScreen detaches the player and adds
 * the same listener again. playFromPage records the item being played so that progress callbacks
 * can report it.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.video.playlogic.PlayLogicAdapter;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

/**
 * 视频播放进度条逻辑控制器
 */

public class VideoProgressPlayLogic extends VideoAutoPlayLogic implements PlayLogicAdapter {

    /**
     * Built once in the constructor and reused for every attach; the null checks below guard
     * against it not being set.
     */
    public PlayProgressListener progressListener;

    /**
     * The listener is built here and attached in initPlayer and again when the mode switches in setFullScreen.
     */
    public VideoProgressPlayLogic(PlayerHost host, VideoPage videoPage) {
        super(host, videoPage);
        initProgressListener();
    }

    public void initProgressListener() {
        progressListener = new PlayProgressListener() {
            /**
             * @param position 播放时间
             * @param total    视频总时间
             * @param heat     热度
             */
            @Override
            public void onProgress(long position, long total, int heat) {
                // The item and currentIndex are read when each tick arrives, so progress goes to
                // whatever item is current then, not the one current when the listener was built.
                Item currentItem = getCurrentItem();
                ListItemVideoProgressHelper.dispatchProgress(position, total, heat, currentItem, currentIndex, playerHost);
            }

            @Override
            public void onPlayTime(long position) {
                // Here this is the anonymous listener, not the enclosing play logic.
                VideoProgressNotifier.notifyPlayTime(this, position);
            }

            @Override
            public void onPlayTime(long position, long total) {
                VideoProgressNotifier.notifyProgress(this, position, total);
            }
        };

    }

    @Override
    public void playFromPage(VideoTabPlayer tabHelper, Item item, int position,
                             boolean auto) {
        super.playFromPage(tabHelper, item, position,
                auto);
        // Assigned only after super.playFromPage returns, so during the inherited start-up the
        // field still holds the previous item.
        currentItem = item;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        super.setFullScreen(fullScreen);
        getPageLogic().detachPlayer();
        if (progressListener != null) {
            getPageLogic().addProgressListener(progressListener);
        }
    }

    @Override
    public int getSeekPosition() {
        return 13;
    }

    @Override
    public boolean isPlayingVideo() {
        // Always true, so PlayLogicManager.isPlaying reports playing for any non-null instance of
        // this class.
        return true;
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        initView();
        getPageLogic().attachPlayer();
        if (progressListener != null) {
            // Attach the listener after the page logic is initialised. It is attached again in
            // setFullScreen.
            getPageLogic().addProgressListener(progressListener);
        }
    }
}
