/*
 * Play logic that returns a fixed seek value and builds its active and progress offsets from one
 * shared dimension resource, adding the bottom margin for the active offset and the top margin for
 * the progress offset.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;

public class CompactVideoPlayLogic extends PlayLogic {

    public CompactVideoPlayLogic(PlayerHost playerHost, VideoPage pageLogic) {
        super(playerHost, pageLogic);
    }

    @Override
    public int getSeekPosition() {
        return 110;
    }

    @Override
    public int getActiveIndex() {
        // The dimension is read as whole pixels from the global application's resources, so it
        // follows the screen density.
        return AppUtil.getGlobalApplication()
                .getResources()
                .getDimensionPixelSize(ResourceIds.playerActiveOffset) + getBottomMargin();
    }

    @Override
    public int getPlayProgress() {
        return AppUtil.getGlobalApplication()
                .getResources()
                .getDimensionPixelSize(ResourceIds.playerActiveOffset) + getTopMargin();
    }
}
