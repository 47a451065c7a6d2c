/*
 * Play logic for a player inside a VideoPlayerViewContainer rather than a VideoPage. When asked
 * for the next video, it hands the player back to the given VideoTabPlayer cell and then runs the
 * optional onFinish action. It reports no item as active.
 */
package com.tencent.news.kkvideo.playlogic;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.Item;

import rx.functions.Action0;

public class InnerScreenPlayLogic extends AbstractVideoPlayLogic {
    public VideoTabPlayer videoTabHelper;
    public Action0 onFinish;

    public InnerScreenPlayLogic(PlayerHost host, VideoPlayerViewContainer container, VideoTabPlayer videoTabHelper, Action0 onFinish) {
        super(host, container);
        this.videoTabHelper = videoTabHelper;
        this.onFinish = onFinish;
    }

    @Override
    public int getSeekPosition() {
        return 100;
    }

    @Override
    public void playNext() {
        // The play cell is reset before onFinish runs, so the callback already sees videoTabHelper
        // as the page's cell.
        getPageLogic().setPlayCell(videoTabHelper);
        if (onFinish != null) {
            onFinish.call();
        }
    }

    @Override
    public boolean isItemActive(@Nullable Item item) {
        // Always false for any item, including null.
        return false;
    }
}
