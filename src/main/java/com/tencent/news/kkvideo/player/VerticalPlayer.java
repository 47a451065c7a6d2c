/*
 * Sizes the inherited auto-play logic for a vertical layout. It reports the screen height minus
 * both status-bar heights as visible, and their sum as the top offset.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.ui.view.ImmersiveHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.platform.ScreenUtils2;

public class VerticalPlayer extends PlayerBizTLAutoPlay {

    public VerticalPlayer(VideoPlayer player, AbstractVideoPlayLogic logic) {
        super(player, logic);
    }

    @Override
    public int getScreenVisibleHeight() {
        // Unlike the full-screen player, no title strip is subtracted here, so only the two
        // status-bar heights are taken off.
        return ScreenUtils2.getScreenHeight()
                - ImmersiveHelper.statusBarHeight
                - ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication());
    }

    @Override
    public int getTopOffset() {
        return ImmersiveHelper.statusBarHeight + ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication());
    }
}
