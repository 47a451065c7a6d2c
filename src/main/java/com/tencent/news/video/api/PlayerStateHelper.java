package com.tencent.news.video.api;

import com.tencent.news.widget.nb.view.ModuleVideoContainer;

/**
 * Frozen-player calls of the module video containers. Each call goes to the container's play
 * controller, which keeps the frozen state; a container without a controller has no player to
 * freeze, is never frozen and accepts any request, as VideoPlayer's defaults do.
 */
public final class PlayerStateHelper {

    private PlayerStateHelper() {
    }

    public static void freePlayer(ModuleVideoContainer container) {
        VideoPlayer player = playerOf(container);
        if (player != null) {
            player.freePlayer();
        }
    }

    public static void frozenPlayer(ModuleVideoContainer container) {
        VideoPlayer player = playerOf(container);
        if (player != null) {
            player.frozenPlayer();
        }
    }

    public static void dropPlayer(ModuleVideoContainer container) {
        VideoPlayer player = playerOf(container);
        if (player != null) {
            player.drop();
        }
    }

    public static boolean isPlayerFrozen(ModuleVideoContainer container) {
        VideoPlayer player = playerOf(container);
        return player != null && player.isFrozen();
    }

    public static boolean isPlayerAccepting(ModuleVideoContainer container, String session) {
        VideoPlayer player = playerOf(container);
        return player == null || player.isPlayerAccept(session);
    }

    private static VideoPlayer playerOf(ModuleVideoContainer container) {
        return container != null ? container.mVideoPlayController : null;
    }
}
