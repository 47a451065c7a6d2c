/*
 * Adapts the inherited auto-play logic to a full-screen layout. After the base completion handling
 * it stops the video outright. The visible height it reports is the screen height minus both
 * status-bar heights and a title strip.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.res.R;
import com.tencent.news.ui.view.ImmersiveHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.view.DimenUtils;

public class FullScreenPlayer extends PlayerBizTLAutoPlay {

    /**
     * Read once when the class loads and shared by every instance; it is taken off the visible
     * height as the title strip.
     */
    public static int titleHeight = DimenUtils.getDimensionPixelSize(R.dimen.list_item_fav_title_text_width);
    public FullScreenPlayer(VideoPlayer player, AbstractVideoPlayLogic logic) {
        super(player, logic);
    }

    @Override
    public void doVideoComplete() {
        super.doVideoComplete();
        player.stopPlayVideo();
    }

    @Override
    public int getScreenVisibleHeight() {
        return ScreenUtils2.getScreenHeight()
                - ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication())
                -  ImmersiveHelper.statusBarHeight- titleHeight;
    }

    @Override
    public int getTopOffset() {
        return ImmersiveHelper.statusBarHeight + ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication());
    }

    @Override
    public int getPlayState() {
        return getSpacing();
    }
}
