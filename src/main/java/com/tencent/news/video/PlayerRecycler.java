/*
 * Keeps a static registry of VideoPlayer instances under string keys, so one screen can leave a
 * player behind with addProvider and another can pick it up. Fetching with getProvider or
 * getProviderAccepting removes the entry, so a stored player is handed out at most once.
 * hasAcceptingProvider only peeks, and freeProvider frees and drops a player only when it is
 * frozen. defaultKey comes from the WeiboDetailNameApi service and is compared with an item's
 * detail activity name. PlayerHolder is a plain mutable holder for a player, its video view and
 * its UI data.
 */
package com.tencent.news.video;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.ui.VideoUiData;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class PlayerRecycler {

    /**
     * The map is shared and unsynchronized; adding twice under one key replaces the earlier player
     * without freeing it.
     */
    public static Map<String, VideoPlayer> providers = new HashMap<>();

    public static void addProvider(String key, VideoPlayer provider) {
        logDebug("addProvider key = %s, provider = %s", key, provider);
        providers.put(key, provider);
    }

    @Nullable
    public static VideoPlayer getProvider(String key) {
        // Because this removes rather than gets, a second call with the same key returns null
        // until addProvider runs again.
        VideoPlayer provider = providers.remove(key);
        logDebug("getProvider key = %s, provider = %s", key, provider);
        return provider;
    }

    // A removed provider that does not accept the key is handed to notMatch.
    @Nullable
    public static VideoPlayer getProviderAccepting(String key, @Nullable String acceptKey,
                                                   @Nullable Action1<VideoPlayer> notMatch) {
        VideoPlayer provider = providers.remove(key);
        logDebug("getProvider key = %s, acceptKey = %s, provider = %s", key, acceptKey, provider);
        // A null or empty acceptKey skips the accept check and returns whatever was removed,
        // including null.
        if (TextUtils.isEmpty(acceptKey)) return provider;
        if (provider != null && provider.isPlayerAccept(acceptKey)) {
            return provider;
        } else if (provider != null && notMatch != null) {
            notMatch.call(provider);
            return null;
        } else {
            return null;
        }
    }

    /**
     * Same test as getProviderAccepting but with get, so the map is left unchanged and no notMatch
     * is needed.
     */
    public static boolean hasAcceptingProvider(String key, @Nullable String acceptKey) {
        VideoPlayer provider = providers.get(key);
        if (TextUtils.isEmpty(acceptKey)) {
            return !(provider == null);
        } else {
            return provider != null && provider.isPlayerAccept(acceptKey);
        }
    }

    public static void freeProvider(String key) {
        VideoPlayer provider = providers.get(key);
        // Players that are not frozen stay registered and untouched.
        if (provider != null && provider.isFrozen()) {
            provider.freePlayer();
            providers.remove(key);
        }
    }

    public static WeiboDetailNameApi playerService = Services.get(WeiboDetailNameApi.class);
    /**
     * Falls back to an empty string when the service is not registered.
     */
    public static String defaultKey = playerService == null ? "" : playerService.getImplName();

    public static void logDebug(String format, Object... args) {
        // The text is built with String.format, so a format that does not fit its args throws
        // here; it is written through LogFacade.warnMessage under the tag PlayerRecycler.
        String msg = String.format(format, args);
        LogFacade.warnMessage("PlayerRecycler", msg);
    }

    public static boolean matchesDefaultItem(Item item) {
        return StringUtil.isSameOrBothEmpty(defaultKey, DetailActivityResolver.getDetailActivityName(item));
    }

    /**
     * The result is compared with defaultKey, not with key; key only goes to the resolver. A null
     * item or a resolver exception both give false, and the exception is logged.
     */
    public static boolean matchesItem(String key, Item item) {
        if (item == null) return false;
        try {
            return StringUtil.isSameOrBothEmpty(defaultKey, DetailActivityResolver.getDetailActivityName(key, item));
        } catch (Exception e) {
            SLog.error(e);
        }
        return false;
    }

    public static class PlayerHolder implements VideoPlayerHolder {
        public VideoPlayManager player;
        public ITVKVideoViewBase videoView;
        public VideoUiData videoUiData;

        @Override
        public void setPlayer(VideoPlayerApi player) {
            // Throws ClassCastException when the player is not a VideoPlayManager.
            this.player = (VideoPlayManager) player;
        }

        @Override
        public void setVideoViewBase(ITVKVideoViewBase videoView) {
            this.videoView = videoView;
        }

        @Override
        public void setVideoViewListener(VideoUiData videoViewListener) {
            this.videoUiData = videoViewListener;
        }

        @Nullable
        public VideoPlayManager getVideoPlayManager() {
            return player;
        }

        @Nullable
        @Override
        public VideoPlayerApi getPlayer() {
            return getVideoPlayManager();
        }

        @Nullable
        @Override
        public ITVKVideoViewBase getVideoView() {
            return videoView;
        }

        @Override
        public VideoUiData getVideoViewListener() {
            return videoUiData;
        }

        @Override
        public String toString() {
            // The player is shown by its getTagBase value rather than its own toString.
            return "PlayerHolder{"
                    + "player=" + (player == null ? "null" : player.getTagBase())
                    + ", videoView=" + videoView
                    + ", videoUiData=" + videoUiData
                    + '}';
        }

        @Override
        public void setVid(@Nullable String vid) {
        }
    }
}
