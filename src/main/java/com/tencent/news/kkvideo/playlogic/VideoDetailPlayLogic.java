/*
 * Drives video playback on a video detail page: it sets up the player for this scene, forwards
 * some queries to an optional delegate, and handles leaving the dark-mode detail page. Leaving
 * starts in exitDarkDetailPage, which calls exitWithAnimation. That method sets shouldAnimate from
 * the page logic and playState, then either runs the PlayerAnim exit or stops playback through
 * exitPlayerDetail. The listener callbacks notify the page logic, the container and playState,
 * then VideoPlaySwitcher switches play logic. initPlayer attaches progressCallback2 and an RxBus
 * mute subscription that clears keepPlayingBg. setPlayState must be called before any exit method,
 * because those paths dereference playState without a null check.
 */
package com.tencent.news.kkvideo.playlogic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.PlayerAnim;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.playlogic.mute.VideoSceneMuteLogic;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.ui.VideoPlaybackUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.playlogic.PlayLogicController;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.video.interceptor.SeekInterceptor;
import com.tencent.news.video.fullscreen.FullScreenContract;
import com.tencent.news.video.pip.PipModeListener;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.kkvideo.player.exp.PlayExperienceImpl;
import com.tencent.news.kkvideo.detail.utils.PlayerUtils;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.playlogic.mute.MuteKey;
import com.tencent.news.kkvideo.playlogic.mute.MuteKeyProvider;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.ui.SchemeSourceChecker;
import com.tencent.news.config.ChannelTypeChecks;

import rx.Subscription;
import rx.functions.Action1;

public class VideoDetailPlayLogic extends AbstractVideoPlayLogic implements PlayLogicController {
    /**
     * List-side play logic used while exiting the detail page; it is set only through setPlayState
     * and read without null checks in the exit paths.
     */
    public PlayLogic playState;
    /**
     * Reported by isPlayerReady, copied into the hd and speed flags by resumePlayback, and makes
     * isAdPlaying true; a muted event from the RxBus subscription resets it to false.
     */
    public boolean keepPlayingBg;
    /**
     * Recomputed on every exitWithAnimation call and later passed to VideoPlaySwitcher when the
     * exit animation stops.
     */
    public boolean shouldAnimate = false;
    public boolean pausedByUser = false;
    /**
     * Set to true by setPlaybackFlags and reset by setPausedByUser; together with pausedByUser and
     * the mute state it decides shouldKeepPaused.
     */
    public boolean hasPlayed = false;
    /**
     * Holds the mute-event subscription; each initPlayer replaces it after unsubscribing the old
     * one, and setFullScreen unsubscribes it without clearing the field.
     */
    public Subscription subscription;
    public PlayProgressListener progressCallback2;
    /**
     * When non-null, getPlayLogicInfo, getScrollOffset and playNext forward to it instead of using
     * the base behaviour.
     */
    public AbstractVideoPlayLogic delegate;
    /**
     * Read only inside initPlayer, so a value set through setInterceptor after initPlayer is not
     * handed to the page logic by this class.
     */
    public SeekInterceptor interceptor = null;
    public PositionListener positionListener;

    /**
     * Builds progressCallback2 here so the listener already exists when initPlayer and
     * setFullScreen attach it.
     */
    public VideoDetailPlayLogic(PlayerHost info, VideoPlayerViewContainer host) {
        super(info, host);
        getContextInfo().setPageType("detail");
        initProgressCallback();
    }

    @Override
    public void enterPipMode() {
        // Prefers the hosting context when it implements PipModeListener and falls back to the
        // view container; if neither is available, nothing happens.
        PipModeListener pipModeListener = null;
        if (getContext() instanceof PipModeListener) {
            pipModeListener = (PipModeListener) getContext();
        } else {
            pipModeListener = viewContainer;
        }
        if (pipModeListener != null) {
            pipModeListener.enterPipMode();
        }
    }

    @Override
    public PlayerHost getPlayLogicInfo() {
        if (delegate != null) {
            return delegate.getPlayLogicInfo();
        }
        return super.getPlayLogicInfo();
    }

    @Override
    public boolean isPlayerReady() {
        // Reports the background-play flag rather than asking the player about its state.
        return keepPlayingBg;
    }

    @Override
    public boolean isLandscape() {
        return hasVideoChannelSupport();
    }

    @Override
    public void applyViewConfig(@NonNull VideoViewConfig config) {
        // The base config is applied first, so every value assigned below overrides the base
        // defaults.
        super.applyViewConfig(config);
        config.maxWidth = PlayExperienceImpl.Companion.getTimeoutMs();
        config.autoPlayEnabled = false;
        config.fullscreenEnabled = true;
        config.shareEnabled = true;
        config.compact = true;
        config.paused = true;
        config.speedEnabled = false;
    }

    public void setDelegate(AbstractVideoPlayLogic delegate) {
        this.delegate = delegate;
    }

    public boolean shouldSkipPlay() {
        // isAutoPlayAllowed returns true in this class, so this is true unless a subclass
        // overrides it.
        return isAutoPlayAllowed();
    }

    /**
     * In portrait the incoming paused value passes through unchanged. In landscape it becomes true
     * only when the page type passes isCode110Or121, the dark-mode fragment exists, the scheme
     * source check passes and the remote switch is on (it defaults to on); otherwise paused is
     * returned as given.
     */
    public boolean shouldInterceptPause(boolean isLand, boolean paused) {
        if (!isLand) {
            return paused;
        }
        if (null != viewContainer && ChannelTypeChecks.isCode110Or121(viewContainer.getPageType())) {
            if (null != viewContainer.getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment() &&
                    SchemeSourceChecker.checkSourceFallback(
                            viewContainer.getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment().getSchemeFrom(),
                            viewContainer.getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment().getSubChannel()) &&
                    RDConfig.getSwitch("enable_landing_video_detail_intercept_paused", true)) {
                //到落地页才拦截为true
                return true;
            }
        }
        return paused;
    }

    public final boolean hasVideoChannelSupport() {
        // True only for a current item whose video channel exists and has openSupport equal to 1;
        // a missing item or channel gives false.
        BaseItem item = getPageLogic().getCurrentItem();
        return null != item && null != item.getVideoChannel() &&
                1 == item.getVideoChannel().openSupport;
    }

    public boolean shouldSkipPlayDefault() {
        return false;
    }

    public void initProgressCallback() {
        // onProgress ignores ticks while there is no current item or its id is empty, and
        // otherwise dispatches them with the current index and player host. The two onPlayTime
        // overloads forward to VideoProgressNotifier with this listener as the source.
        progressCallback2 = new PlayProgressListener() {
            @Override
            public void onProgress(long duration, long position, int bufferPercentage) {
                Item item = getPageLogic().getCurrentItem();
                if (item == null || StringUtil.isEmpty(item.getId())) return;
                ListItemVideoProgressHelper.dispatchProgress(
                        duration,
                        position,
                        bufferPercentage,
                        item,
                        getPageLogic().getCurrentIndex(),
                        playerHost);
            }

            @Override
            public void onPlayTime(long duration, long position) {
                VideoProgressNotifier.notifyProgress(this, duration, position);
            }

            @Override
            public void onPlayTime(long position) {
                VideoProgressNotifier.notifyPlayTime(this, position);
            }
        };
    }

    public void clearDelegate() {
        delegate = null;
    }

    public void exitDarkDetailPage(boolean backAnimated) {
        // Playback stop is reported before the exit starts. The stop callback then notifies
        // playState, the page logic and the container before switching play logic with the
        // shouldAnimate value computed in exitWithAnimation.
        VideoPlaybackUtils.onVideoPlayStop(playState);
        exitWithAnimation(backAnimated, new DarkDetailExitListener() {
            @Override
            public void onExitDarkDetailPageAnimStart() {
                getPageLogic().onExitDarkDetailPageAnimStart();
                viewContainer.onExitDarkDetailPageAnimStart();
                playState.onExitDarkDetailPageAnimStart();
            }

            @Override
            public void onExitDarkDetailPageAnimStop(boolean backAnimated) {
                playState.onExitDarkDetailPageAnimStop(backAnimated);
                getPageLogic().onExitDarkDetailPageAnimStop(backAnimated);
                viewContainer.onExitDarkDetailPageAnimStop(backAnimated);
                VideoPlaySwitcher.switchPlayLogic(getPageLogic(), playState, shouldAnimate);
            }
        });
    }

    public final void exitWithAnimation(boolean isSmallPlayerClicked, DarkDetailExitListener listener) {
        // Example: the video is neither prepared nor paused, playState does not ask to keep
        // playing, and the current index and temp_seq are both 0 with the saved id equal to the
        // current id; then isSameItemPlaying makes shouldAnimate true. A prepared or paused video
        // never animates.
        shouldAnimate = false;
        boolean entered = playState.isDetailEntered();
        boolean interrupted = playState.shouldKeepPlaying();
        if (getPageLogic().isVideoPrepared() || getPageLogic().isPaused()) {
            shouldAnimate = false;
        } else {
            if (interrupted) {
                updateAnimFlag(entered);
            } else {
                shouldAnimate = isSameItemPlaying();
            }
        }
        PlayerAnim anim = viewContainer.getPlayerAnim();
        // The list player area is adjusted before either exit path runs, so the animation or the
        // reset works against the updated layout.
        PlayerLayoutHelper.adjustListPlayerArea(playState);
        if (shouldAnimate) {
            // The shared current item is cleared before the animated exit.
            VideoItemUtils.currentItem = null;
            if (anim != null) {
                anim.exitVideoDetailPageWithAnim(playState, isSmallPlayerClicked, listener);
            } else {
                // Without a PlayerAnim, both callbacks run synchronously and the stop reports no
                // back animation, so the switch still happens.
                listener.onExitDarkDetailPageAnimStart();
                listener.onExitDarkDetailPageAnimStop(false);
            }
        } else {
            exitPlayerDetail(isSmallPlayerClicked, listener, anim);
        }
        // After either path, the list player, if one is found, is put back to play mode 0.
        ListVideoPlayer player = PlayerUtils.findPlayer(getPageLogic());
        if (player != null) {
            player.setPlayMode(0);
        }
    }

    /**
     * True only when both items exist, the page is at index 0, the item's temp_seq is 0, and the
     * saved and current ids are equal and non-empty.
     */
    public final boolean isSameItemPlaying() {
        Item item = getPageLogic().getCurrentItem();
        KmmBaseFeedsItem item2 = getPlayState().getSavedItem();
        if (item2 != null && item != null) {
            boolean isRealList = item.getTemp_seq() == 0;
            boolean isSameItem = getPageLogic().getCurrentIndex() == 0 && isRealList &&
                    StringUtil.isEqualNonEmpty(item2.getId(), item.getId());
            if (isSameItem) {
                return true;
            }
        }
        return false;
    }

    public final void updateAnimFlag(boolean isEntered) {
        // With the detail entered, any exit from index 0 animates. Otherwise index 0 and a saved
        // holder are required, and the saved id must be non-empty and equal both the holder item's
        // id and the current item's id. Example: ids "a", "a", "a" give true; a null holder item
        // leaves currentItemId empty, so the result is false. In all other cases shouldAnimate
        // keeps the false it was reset to.
        if (isEntered) {
            shouldAnimate = getPageLogic().getCurrentIndex() == 0;
        } else if (getPageLogic().getCurrentIndex() == 0 && playState.getSavedHolder() != null) {
            String currentItemId = "";
            KmmBaseFeedsItem item = playState.getSavedHolder().getItem();
            if (item != null) {
                currentItemId = item.getId();
            }
            String itemId = playState.getSavedItemId();
            shouldAnimate = !TextUtils.isEmpty(itemId) && itemId.equals(currentItemId) &&
                    getPageLogic().getCurrentItem() != null &&
                    !StringUtil.isEmpty(getPageLogic().getCurrentItem().getId()) &&
                    getPageLogic().getCurrentItem().getId().equals(playState.getSavedItemId());
        }
    }

    public final void exitPlayerDetail(boolean isSmallPlayerClicked, DarkDetailExitListener listener, PlayerAnim anim) {
        // Playback keeps running only when the same item is shown, the page is still playing, and
        // a saved holder exists to take it back; every other case stops the video.
        if (isSameItemPlaying()) {
            if (getPageLogic().isPlaying() && playState.getSavedHolder() != null) {
                // same item still playing in the list: keep it running
            } else {
                getPageLogic().stopPlayVideo();
            }
        } else {
            getPageLogic().stopPlayVideo();
        }
        // The hide animation runs only for a small-player click with an idle PlayerAnim. Otherwise
        // both callbacks run synchronously, with the dark-mode fragment reset between them, and
        // that fragment is dereferenced without a check.
        if (isSmallPlayerClicked && anim != null && !anim.isAnimating()) {
            anim.hideDarkDetailPage(playState, listener);
        } else {
            listener.onExitDarkDetailPageAnimStart();
            playState.getDarkModeDetailParent().getKkVideoDetailDarkModeFragment().onReset();
            listener.onExitDarkDetailPageAnimStop(false);
        }
    }

    public void setKeepPlayingBg(boolean isKeep) {
        keepPlayingBg = isKeep;
    }

    public PlayLogic getPlayState() {
        return playState;
    }

    @Override
    public int getScrollOffset() {
        if (delegate != null) {
            return delegate.getScrollOffset();
        }

        return super.getScrollOffset();
    }

    @Override
    public void resumePlayback() {
        VideoViewConfig config = getPageLogic().getViewConfig();
        if (config != null) {
            // Both hd and speed follow keepPlayingBg while lock is always enabled; nothing changes
            // when the page has no view config.
            config.hdEnabled = config.speedEnabled = keepPlayingBg;
            config.lockEnabled = true;
        }
    }

    @Override
    public void pausePlayback() {
        if (playerLogic instanceof ListVideoPlayer) {
            ((ListVideoPlayer) playerLogic).onVideoPause();
        }
    }

    @Override
    public void playNext() {
        if (delegate != null) {
            delegate.playNext();
            return;
        }

        // The base playNext runs first, then the list player applies any scroll it deferred; with
        // a delegate, neither step runs here.
        super.playNext();
        if (playerLogic instanceof ListVideoPlayer) {
            ((ListVideoPlayer) playerLogic).applyPendingScroll();
        }
    }

    @Override
    public void setPlaybackFlags(boolean paused, boolean manual) {
        super.setPlaybackFlags(paused, manual);
        // The paused flag sets the global mute state, and marking hasPlayed makes shouldKeepPaused
        // false until setPausedByUser runs again.
        MuteState.enableMute(paused);
        hasPlayed = true;
    }

    @Override
    public void prepareItem(Item item) {
        // The item argument is not used; the current progress, active index and volume are pushed
        // again instead.
        updateProgress(getPlayProgress(), getActiveIndex(), getVolumeLevel());
    }

    @Override
    public float getVolumeLevel() {
        // Square-show items always report full volume 1.0, and other items use the base level.
        return ItemStaticMethod.isVideoShowTypeSquare(getPageLogic().getCurrentItem()) ? 1.0F : super.getVolumeLevel();
    }

    @Override
    public void setActiveIndex(int position) {
        super.setActiveIndex(position);
        // The listener hears the new position only after the base class has stored it.
        if (positionListener != null) {
            positionListener.updatePosition(position);
        }
    }

    @Override
    public void clearPlayer() {
        super.clearPlayer();
        // A scroll deferred by the list player is dropped when the player is cleared.
        if (playerLogic instanceof ListVideoPlayer) {
            ((ListVideoPlayer) playerLogic).resetPendingScroll();
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        super.setFullScreen(isFullScreen);
        // The progress listener is added again here. Unsubscribing stops mute events from clearing
        // keepPlayingBg until the next initPlayer.
        if (progressCallback2 != null) {
            getPageLogic().addProgressListener(progressCallback2);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void setPausedByUser(boolean pausedByUser) {
        this.pausedByUser = pausedByUser;
        hasPlayed = false;
    }

    @Override
    public void initPlayer() {
        // The page logic is configured only after the base init: suspended, data position 0, no
        // play cell, and the second auto-play flag off.
        super.initPlayer();
        getPageLogic().setSuspended(true);
        getPageLogic().setDataPosition(0);
        getPageLogic().setPlayCell(null);
        getPageLogic().setAutoPlay2(false);
        if (progressCallback2 != null) {
            getPageLogic().setProgressListener(progressCallback2);
        }
        // The old subscription is released before a new one is made, so repeated initPlayer calls
        // do not stack mute handlers.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = RxBus.getDefault().toObservable(MuteState.MuteEvent.class).subscribe(new Action1<MuteState.MuteEvent>() {
            @Override
            public void call(MuteState.MuteEvent event) {
                handleMuteEvent(event);
            }

            public void handleMuteEvent(MuteState.MuteEvent event) {
                // Only a muted event acts: it clears background play, and an unmuted event never
                // turns it back on.
                if (event.isMuted()) {
                    keepPlayingBg = false;
                }
            }
        });
        PlayExperienceImpl.Companion.loadConfig();
        getPageLogic().addInterceptor(interceptor);
    }

    public final boolean shouldKeepPaused() {
        // Example: pausedByUser true, hasPlayed false and not muted gives true; any playback-flag
        // update sets hasPlayed and ends it.
        return pausedByUser && !hasPlayed && !MuteState.isMuted();
    }

    public boolean isAutoPlayAllowed() {
        return true;
    }

    @Override
    public MuteKeyProvider createAutoMuteLogic() {
        // The auto-mute key is bound to this logic, and createNormalMuteLogic passes it on through
        // getAutoMuteLogic.
        return new MuteKey(this);
    }

    @NonNull
    @Override
    public VideoMuteControl createNormalMuteLogic() {
        return new VideoSceneMuteLogic(getContext(), getAutoMuteLogic());
    }

    @Override
    public boolean isAdPlaying() {
        // With no context the answer is false. Background play or a user pause that must hold
        // gives true first; otherwise the mute controller decides from the system mute state.
        if (getContext() == null) return false;
        if (keepPlayingBg || shouldKeepPaused()) return true;
        return getMuteController().shouldMute(MuteState.isSystemMuted());
    }

    public void setInterceptor(SeekInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void addFullScreenListener(FullScreenContract contract) {
        if (playerLogic instanceof ListVideoPlayer) {
            ((ListVideoPlayer) playerLogic).setFullscreenView(contract);
        }
    }

    @Override
    public boolean enableDanmu() {
        return true;
    }

    @Override
    public boolean canPlay(Item item) {
        return true;
    }

    @Override
    public int getItemIndex(@Nullable Item item) {
        // Returns the play info's adVideoType, or 0 when the item or its play info is missing.
        return item == null || item.getPlayVideoInfo() == null
                ? 0 : item.getPlayVideoInfo().adVideoType;
    }

    /**
     * The methods from here on return fixed values that do not depend on playback state.
     */
    @Override
    public int getSeekPosition() {
        return 100;
    }

    @Override
    public boolean isItemActive(@Nullable Item item) {
        return false;
    }

    @Override
    public boolean isMute() {
        return true;
    }

    @Override
    public boolean isSeeking() {
        return true;
    }

    @Override
    public boolean isFullScreenActive() {
        return true;
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    public void setPlayState(PlayLogic playState) {
        this.playState = playState;

        // Only a VideoAutoPlayLogic gets the dark-detail-exiting flag, taken from
        // shouldSkipPlayDefault, which is false in this class.
        if (playState != null && playState instanceof VideoAutoPlayLogic) {
            ((VideoAutoPlayLogic) playState).setDarkDetailExiting(shouldSkipPlayDefault());
        }
    }
}
