package com.tencent.news.video;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.video.OfflineVideoParam;
import com.tencent.news.qnplayer.MediaInfo;
import com.tencent.news.qnplayer.TextHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.behavior.ContinuePlayCompat;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOfflineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetworkStatus;

import java.lang.ref.WeakReference;

public class VideoPlayManager implements VideoPlayerApi {
    // 播放器核心
    public TVKPlayerVideoInfo playerVideoInfo;

    public VideoParams videoParams;

    // 播放定义信息
    public String vid;
    public String channelId;

    @Nullable
    public PlayController controller;

    @Nullable
    public com.tencent.news.qnplayer.tvk.TvkPlayerListener coverController;

    @Nullable
    public com.tencent.news.video.videointerface.VideoPlayerCallback captureListener;

    public PowerManager.WakeLock wakeLock;

    // 当前清晰度
    @Nullable
    public String currentDefinition;

    public String logTag;

    public String definition;
    public String targetDefinition;

    public long adPlayedMs;

    public boolean definitionChanged;

    public boolean ignoreSeekEnd;

    public boolean definitionSwitched;

    public ITVKMediaPlayer mediaPlayer;

    public com.tencent.news.qnplayer.tvk.PlaybackInfoSource tvkPlayer;

    public ContinuePlayCompat continuePlayCompat;

    @Override
    public void switchDefinition(@NonNull MediaInfo mediaInfo) {
        // Every method first asks the patch center for a redirector under this class id and method
        // index; when one exists the call is handed over and the body below never runs. Keep each
        // index unique within the class id.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, mediaInfo);
            return;
        }
        this.definitionSwitched = false;

        String key = mediaInfo.getKey();
        // Only the definition key is compared; an equal key returns before any flag or player
        // call, so re-selecting the current definition does not reset the target or notify
        // listeners. definitionSwitched has already been cleared above, even on this early return.
        if (key.equals(currentDefinition)) {
            return;
        }

        definition = key;
        targetDefinition = key;
        definitionChanged = true;
        TextHolder textHolder = (null == controller) ? null : controller.getPlayerEventListener();

        // Without a player event listener the choice is stored through DefinitionStore with the
        // live flag; otherwise only the listener's text is updated.
        if (textHolder == null) {
            DefinitionStore.applyDefinition(definition, isLive());
        } else {
            textHolder.setText(definition);
        }

        // The surface texture is resumed before the stream changes so the new definition has a
        // surface to render into.
        if (controller != null && controller.getVideoView() != null) {
            controller.getVideoView().resumeSurfaceTexture();
        }

        // With offline parameters the player is switched with a full asset and video info; without
        // them only the definition key is passed to the player.
        OfflineVideoParam offlineVideoParam = (videoParams == null) ? null : videoParams.offlineVideoParam;
        if (offlineVideoParam != null) {
            TVKAssetBase vAsset;
            // 判断当前清晰度是否是离线下载的清晰度，是则离线播放，否则在线播放
            if (!StringUtil.isSameOrBothEmpty(offlineVideoParam.getDefinition(), definition)) {
                // 如果不是当前下载的清晰度，播放在线url
                vAsset = new TVKOnlineVodVidAsset(vid, channelId);
                playerVideoInfo.setPlayType(2);
                playerVideoInfo.removeConfigMap("compatible_mode");
            } else {
                // The downloaded definition is played from cache: play type 3 with the
                // "cache_record_video" compatible mode. Any other definition goes online as play
                // type 2, and the mode is removed so a cached setting does not carry over to the
                // online stream.
                vAsset = new TVKOfflineVodVidAsset(vid, channelId, 0);
                playerVideoInfo.setPlayType(3);
                playerVideoInfo.addConfigMap("compatible_mode", "cache_record_video");
            }

            playerVideoInfo.setAsset(vAsset);
            playerVideoInfo.setDefinition(definition);
            // playerVideoInfo and mediaPlayer are used without a null check, so both must be set
            // before a definition switch on an offline video.
            mediaPlayer.switchDefinition(getUserInfo(), playerVideoInfo);
        } else {
            // An IllegalStateException from the player is swallowed; definition and
            // targetDefinition keep the new key even though the switch did not happen.
            try {
                mediaPlayer.switchDefinition(definition);
            } catch (IllegalStateException ignored) {
                // 播放器状态不对时忽略
            }
        }
    }

    /**
     * Opens from the given position with the second offset at 0 and the flag false; isPlay decides
     * whether playback starts right away.
     */
    public void open(long position, boolean isPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, new Object[]{this, Long.valueOf(position), Boolean.valueOf(isPlay)});
            return;
        }

        openInternal(position, 0L, false, isPlay);
    }

    /**
     * Shorthand for the two-argument stop with the second flag false.
     */
    public void stop(final boolean dismissPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, dismissPlayer);
            return;
        }

        stop(dismissPlayer, false);
    }

    @Override
    public void onAdWarnerTipClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, player);
        }
    }

    @Override
    public void onEnterVipTipClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 109);
        if (redirector != null) {
            redirector.redirect((short) 109, this, player);
        }
    }

    @Override
    public void onLandingViewClosed(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, player);
        }
    }

    @Override
    public void onLandingViewFail(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, player);
        }
    }

    @Override
    public void onLandingViewWillPresent(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 111);
        if (redirector != null) {
            redirector.redirect((short) 111, this, player);
        }
    }

    public void onPostAdCloseClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 136);
        if (redirector != null) {
            redirector.redirect((short) 136, this, player);
        }
    }

    @Override
    public void onPostAdFinish(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, player);
        }
    }

    @Override
    public void onPostrollAdPreparing(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 133);
        if (redirector != null) {
            redirector.redirect((short) 133, this, player);
        }
    }

    public void onPreAdCloseClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 131);
        if (redirector != null) {
            redirector.redirect((short) 131, this, player);
        }
    }

    public void onReuse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        }
    }

    public void setAdConfig(boolean isOn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this, isOn);
        }
    }

    public void setIgnoreGlobalMute(final boolean isIgnore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 167);
        if (redirector != null) {
            redirector.redirect((short) 167, this, isIgnore);
        }
    }

    public void setMuteState(boolean manualMute, int volume, int phoneVolume) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 155);
        if (redirector != null) {
            redirector.redirect((short) 155,
                    new Object[]{this, Boolean.valueOf(manualMute), Integer.valueOf(volume), Integer.valueOf(phoneVolume)});
        }
    }

    public final void notifyNetVideoInfo(TVKNetVideoInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 126);
        if (redirector != null) {
            redirector.redirect((short) 126, this, info);
        }
    }

    /**
     * Runnable that starts playback with the auto-play flag and controller stored by setPlayArgs;
     * the arguments can be replaced before the task is posted again.
     */
    public class PlayTask implements Runnable {
        public boolean autoPlay;
        public PlayController weakController;

        /**
         * The Boolean argument is unboxed into setPlayArgs, so passing null throws.
         */
        public PlayTask(final Boolean autoPlay, final PlayController controller) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17469, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, VideoPlayManager.this, autoPlay, controller);
                return;
            }

            setPlayArgs(autoPlay, controller);
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17469, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }

            // The trace session is reported only once: after reportFinish the surface-ready flag
            // is cleared so a later run starts from false.
            if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null
                    && !VideoPlayManager.getTraceSession(VideoPlayManager.this).isReported()) {
                VideoPlayManager.getTraceSession(VideoPlayManager.this)
                        .reportFinish(VideoPlayManager.getSurfaceReady(VideoPlayManager.this));
                VideoPlayManager.setSurfaceReady(VideoPlayManager.this, false);
            }

            LogFacade.warnMessage(VideoPlayManager.getLogTag(VideoPlayManager.this),
                    String.format("[start] vid = %s, isPreStart = %s", VideoPlayManager.getVideoId(VideoPlayManager.this),
                            Boolean.valueOf(VideoPlayManager.getPlayerReady(VideoPlayManager.this))));

            // If the player was prepared ahead of time, this run consumes the flag and pauses
            // instead of starting, leaving the prepared player waiting. The flag is reset so the
            // next run goes on to prepareAndStart.
            if (VideoPlayManager.getPlayerReady(VideoPlayManager.this)) {
                VideoPlayManager.setPlayerReady(VideoPlayManager.this, false);
                VideoPlayManager.this.pause();
                return;
            }

            // A null controller makes the task a no-op; it is only a plain field despite its name,
            // so the task keeps the controller reachable until it runs.
            PlayController controller = weakController;
            if (controller != null) {
                controller.prepareAndStart(true, autoPlay, false);
            }
        }

        public void setPlayArgs(boolean autoPlay, final PlayController controller) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17469, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(autoPlay), controller});
                return;
            }

            this.autoPlay = autoPlay;
            this.weakController = controller;
        }
    }


    /**
     * Listens to network changes and holds the manager only weakly, so a registered listener does
     * not keep a released player alive; every callback returns early once the manager has been
     * collected.
     */
    public static class NetworkChangeListener implements NetStatusListener {

        public WeakReference<VideoPlayManager> managerRef;

        public NetworkChangeListener(final VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17470, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, player);
                return;
            }

            managerRef = new WeakReference<>(player);
        }

        public static void resumeOnNetwork(final VideoPlayManager player, final boolean confirm) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17470, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, player, confirm);
                return;
            }

            // On Wi-Fi the stream is re-switched at the current definition so it can reload for
            // the new network; otherwise playback simply resumes. The second argument is not read
            // here.
            if (NetStatusHelper.isWifi()) {
                // WIFI环境下切流并播放
                player.autoSwitchDefinition(player.getDefinition());
            } else {
                // 继续播放
                VideoPlayManager.getPlayStateCallback(player).playVideo();
            }
        }

        @Override
        public void OnNetStatusChanged(final NetworkStatus olds, final NetworkStatus news) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17470, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, olds, news);
                return;
            }

            if (managerRef == null) {
                return;
            }

            final VideoPlayManager player = managerRef.get();
            if (player == null) {
                return;
            }

            PlayController controller = VideoPlayManager.getPlayStateCallback(player);
            if (controller == null) {
                return;
            }

            // Mobile data while playing: unless the user is a free-flow user, a traffic tip is
            // shown with resumeOnNetwork as its continuation. If the tip cannot be shown, the play
            // button is made visible again and playback pauses, so video never keeps using data
            // silently.
            if (VideoPlayManager.getMediaPlayer(player).isPlaying() && news.isMobile()) {
                boolean isOnlyFlowUser = Services.call(PublishInfoSource.class).isFreeFlowUser();
                // 如果不是自由流量，则进行移动网络提示
                if (!isOnlyFlowUser && !controller.showNetworkTips(player.getVid(),
                        share -> resumeOnNetwork(player, share))) {// 流量提示框没显示，暂停播放
                    controller.getCoverView().setAwaysHidePlayButton(false);
                    player.pause();
                }
            }

            // On Wi-Fi, playback resumes only when a tips view was actually removed and the player
            // is not already playing.
            if (news.isWifi()) {
                if (controller.detachTipsView(null) && !VideoPlayManager.getMediaPlayer(player).isPlaying()) {
                    controller.playVideo();
                }
            }

            // On losing the connection, the toast and stop happen only if a tips view was removed.
            // Without one, playback is left to the player itself.
            if (!NetStatusHelper.isConnected()) {
                final boolean isListNotify = controller.detachTipsView(null);
                if (isListNotify) {
                    ToastHelper2.getInstance().showIfEnabled("无法连接到网络");
                    player.stop();
                }
            }

            LogFacade.warnMessage("VideoPlayManager", "networkChanged, new is = " + news.toString());
        }
    }
}
