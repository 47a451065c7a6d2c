/*
 * Auto-play variant of PlayLogic, built by PlayLogicManager for play type 11. After the inherited
 * playFromPage it passes the global hide-delay flag to the page logic. initPlayer sets up the
 * player and views before attaching the player to the page, and a screen-mode change detaches it
 * after the inherited switch.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.playlogic.PlayLogicCallback;

public class AutoPlayLogic extends PlayLogic {

    public AutoPlayLogic(PlayerHost host, VideoPage videoPage) {
        super(host, videoPage);
    }

    @Override
    public int getSeekPosition() {
        // Equals the key 11 under which PlayLogicManager creates this class; VideoPlaySwitcher
        // logs it when switching to or from this logic.
        return 11;
    }

    @Override
    public void playFromPage(VideoTabPlayer tabHelper, Item item, int position,
                             boolean auto) {
        super.playFromPage(tabHelper, item, position,
                auto);
        getPageLogic().setAutoPlay2(PlayController.sHideDelayEnabled);
    }

    @Override
    public PlayLogicCallback getPlayLogicCallback() {
        return getPlayerLogic();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        super.setFullScreen(fullScreen);
        getPageLogic().detachPlayer();
    }

    @Override
    public VideoPlayerWrapper getPlayerLogic() {
        return super.getPlayerLogic();
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        initView();
        getPageLogic().attachPlayer();
    }
}
