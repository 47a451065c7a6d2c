/*
 * Moves a VideoPlayer from its current play logic to another one, updating PlayerRegistry first.
 * If the logic is unchanged and the player can seek, it only refreshes. Otherwise it tells the old
 * logic the screen mode and installs the new one with auto-play off. A null target instead
 * disables the player and frees the live provider.
 */
package com.tencent.news.kkvideo.playlogic;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.VideoPlayUtils;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.log.LogFacade;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.VideoPlayLogic;

public class VideoPlaySwitcher {

    public static void switchPlayLogic(@NonNull VideoPlayer player, VideoPlayLogic logic) {
        // The mode passed to the outgoing logic defaults to whether the player is currently
        // playing in a card.
        switchPlayLogic(player, logic, VideoPlayUtils.isInCardPlaying(player));
    }

    /**
     * 播放逻辑切换
     */
    public static void switchPlayLogic(@NonNull VideoPlayer player, VideoPlayLogic logic, boolean fullScreen) {
        PlayerRegistry.updatePlayer(player, logic);
        // Both conditions are needed for the cheap path. The same logic on a non-seekable player
        // still takes the full switch below and is set again.
        if (player.getPlayLogic() == logic && player.isSeekable()) {
            if (logic != null) {
                logic.refreshPlayer();
            }
        } else {
            if (player.getPlayLogic() != null) {
                player.getPlayLogic().setFullScreen(fullScreen);
                LogFacade.warnMessage("VideoPlaySwitch", "from:" + player.getPlayLogic().getSeekPosition() + player.getPlayLogic().getChannel() + " " + player.getPlayLogic().getClass());
            } else {
                LogFacade.warnMessage("VideoPlaySwitch", "from:null");
            }

            if (logic != null) {
                player.setPlayLogic(logic);
                logic.setAutoPlayEnabled(false);
                LogFacade.warnMessage("VideoPlaySwitch", "to:" + logic.getSeekPosition() + logic.getChannel() + String.valueOf(player.getPlayLogic().getClass()));
            } else {
                // Without a target logic the player is stopped from playing rather than left
                // attached to the old logic.
                player.setCanPlay(false);
                PlayerRecycler.freeProvider("provider_key_live");
                LogFacade.warnMessage("VideoPlaySwitch", "to:null");
            }
        }
    }
}
