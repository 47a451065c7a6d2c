/*
 * Specializes the auto-play logic for a channel video list. Scroll events reach the base class
 * only while the page is active. initPlayer binds this logic to the page as player controller and
 * progress callback, and setFullScreen unbinds both. Whenever the player is a CpItem, its
 * continue-play state and delayed auto-play are toggled at these points. The playContinue flag,
 * recomputed on each playWithOptions call, gates both isPlayable and stopPlayback, and a
 * registered full-screen listener turns stopPlayback into a move to the next page.
 */
package com.tencent.news.kkvideo.playlogic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.player.CpItem;
import com.tencent.news.kkvideo.player.GifVideoPlayer;
import com.tencent.news.kkvideo.playlogic.mute.ItemMuteKeyProvider;
import com.tencent.news.kkvideo.playlogic.mute.MuteKeyProvider;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.kkvideo.playlogic.mute.VideoSceneMuteLogic;
import com.tencent.news.kkvideo.shareprefrence.SmallWindowPrefs;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.video.fullscreen.FullScreenContract;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class ChannelVideoLogic extends VideoAutoPlayLogic implements View.OnClickListener {

    /**
     * Base value for getActiveIndex and getPlayProgress. playWithOptions resets it from
     * getItemOffset, which returns 0, so after a play both results reduce to the margins alone.
     */
    public int offset;

    /**
     * False until the first playWithOptions call. After that it is true unless the played item's
     * extra data held the is_video_channel_play_continue key.
     */
    public boolean playContinue;

    /**
     * When non-null, stopPlayback calls its playNextPage instead of the base stop. Set by
     * addFullScreenListener and cleared by clearFullScreenListener.
     */
    public FullScreenContract fullScreenListener;

    public ChannelVideoLogic(PlayerHost cardContext, VideoPage videoPage) {
        super(cardContext, videoPage);
        playContinue = false;
    }


    @Override
    public void onClick(View v) {
        // The handling below runs between the collector's before-click and after-click reports.
        EventCollector.getInstance().onViewClickedBefore(v);
        Item item = currentItem;
        // Falls back to the page logic's current item when this logic has none yet.
        if (item == null && getPageLogic() != null) {
            item = getPageLogic().getCurrentItem();
        }

        // Only debug builds fail fast here; otherwise a null item goes on to refreshAdapterItem
        // and getVideoVid.
        if (item == null && AppUtil.isDebugMode()) {
            throw new NullPointerException("GlobalVideoPlayMgr onClick(): item == null !!!");
        }
        refreshAdapterItem(item);

        // Records a small-window click keyed by the item's video vid.
        SmallWindowPrefs.markSmallWindowClicked(getVideoVid(item));
        EventCollector.getInstance().onViewClicked(v);
    }


    @Override
    public void onExitDarkDetailPageAnimStop(boolean isPlayFeedVideo) {
        super.onExitDarkDetailPageAnimStop(isPlayFeedVideo);
        // After the dark detail page's exit animation, a CpItem player is marked to continue
        // playing.
        if (playerLogic != null && playerLogic instanceof CpItem) {
            ((CpItem) playerLogic).setContinuePlay(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Auto-play selection in the base class runs only while the page is active; scrolls on an
        // inactive page are dropped.
        if (getPageLogic() != null && getPageLogic().isPageActive()) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (getPageLogic() != null && getPageLogic().isPageActive()) {
            super.onScrollStateChanged(view, scrollState);
        }
    }


    @Override
    public boolean isPlayable() {
        // Reports the playContinue flag, not the player's actual state.
        return playContinue;
    }

    public boolean isDeclareEnabled() {
        // True only for a non-null current item whose disable-declare value is exactly the string
        // "0"; any other value, including null, gives false.
        return currentItem != null && "0".equals(currentItem.getDisableDeclare());
    }


    @Override
    public void applyViewConfig(@NonNull VideoViewConfig viewConfig) {
        super.applyViewConfig(viewConfig);
        // Applied after the base config, so these fixed values override it: panel collapsed,
        // auto-play, HD and speed off, share on.
        viewConfig.panelExpanded = false;
        viewConfig.autoPlayEnabled = false;
        viewConfig.shareEnabled = true;
        viewConfig.hdEnabled = false;
        viewConfig.speedEnabled = false;
    }

    @Override
    public void stopPlayback() {
        // Nothing stops while playContinue is false, that is, before any play or after a play
        // whose item carried the continue key.
        if (!playContinue) {
            return;
        }
        // With a full-screen listener registered, stopping advances to the next page instead of
        // stopping the player.
        if (fullScreenListener == null) {
            super.stopPlayback();
        } else {
            fullScreenListener.playNextPage();
        }
    }

    public void clearFullScreenListener() {
        fullScreenListener = null;
    }

    @Override
    public int getActiveIndex() {
        // With offset 0, as playWithOptions leaves it, this equals getBottomMargin();
        // getPlayProgress uses the top margin the same way.
        return this.offset + getBottomMargin();
    }

    @Override
    public int getPlayProgress() {
        return this.offset + getTopMargin();
    }

    @Override
    public void prepareItem(Item item) {
        super.prepareItem(item);
        // Right after preparing, pushes both offset-based values with a fixed factor.
        updateProgress(getPlayProgress(), getActiveIndex(), 0.5628518f);
    }

    @Override
    public void setActiveIndex(int position) {
        super.setActiveIndex(position);
        // getOrNull gives null for an out-of-range position, so currentItem becomes null rather
        // than throwing.
        currentIndex = position;
        currentItem = CollectionUtils.getOrNull(dataList, position);
        getPageLogic().setDataPosition(this.currentIndex);
        // Passes one before the new index and a count of 3; for example, position 5 gives (4, 3)
        // and position 0 gives (-1, 3).
        onOffsetUpdated(currentIndex - 1, 3);
    }

    @Override
    public boolean handleIntent(Activity activity, Bundle bundle, String from, Item item, boolean enterArticle) {
        boolean handleSuccess = super.handleIntent(activity, bundle, from, item, enterArticle);
        // Continue-play is enabled only when the base class reports the intent as handled.
        if (handleSuccess) {
            if (playerLogic != null && playerLogic instanceof CpItem) {
                ((CpItem) playerLogic).setContinuePlay(true);
            }
        }
        return handleSuccess;
    }

    @Override
    public void setFullScreen(boolean isFull) {
        super.setFullScreen(isFull);
        // Reverses initPlayer's registration: this logic stops being the page's controller and its
        // progress callback is removed.
        getPageLogic().setPlayerController(null);
        if (progressCallback != null) {
            getPageLogic().removeProgressListener(progressCallback);
        }

        // GIF playback is halted and any pending CpItem auto-play is cancelled on every
        // full-screen change.
        if (getPlayerLogic() instanceof GifVideoPlayer) {
            ((GifVideoPlayer) getPlayerLogic()).setGifPlaying(false);
        }

        if (playerLogic != null && playerLogic instanceof CpItem) {
            ((CpItem) playerLogic).cancelAutoPlay();
        }
    }

    /**
     * 设置播放列表
     **/
    @Override
    public void setPlayList(List<Item> list, String channel) {
        super.setPlayList(list, channel);
        // Resumes GIF playback with a 1500 argument whenever a new list arrives.
        if (getPlayerLogic() instanceof GifVideoPlayer) {
            ((GifVideoPlayer) getPlayerLogic()).updateGifPlayback(true, 1500);
        }
        // Schedules delayed auto-play only when this is the page's current logic and the splash
        // screen should show.
        if (playerLogic != null && playerLogic instanceof CpItem
                && getPageLogic().pageLogic == this
                && Services.get(MainFrameService.class).shouldShowSplash()) {
            ((CpItem) playerLogic).postAutoPlayDelayed(1000);
        }
    }

    @Override
    public void playWithOptions(Item item, final int seekTo, boolean enablePlay, boolean userAction) {
        super.playWithOptions(item, seekTo, enablePlay, userAction);
        // The key is removed as it is read, so its effect lasts for one play only; when the key is
        // absent, remove returns null and playContinue becomes true.
        playContinue = item.getmExtraData()
                           .remove("is_video_channel_play_continue") == null;
        if (playerLogic != null && playerLogic instanceof CpItem) {
            ((CpItem) playerLogic).setPlayEnabled(enablePlay);
            // A play request with enablePlay false still marks the player to continue.
            if (!enablePlay) {
                ((CpItem) playerLogic).setContinuePlay(true);
            }
            // getItemOffset returns 0, so this resets offset to 0.
            setOffset(getItemOffset(item));
            // Tells the playlist which item is now selected so it can follow the played item.
            if (getPlaylist() != null) {
                getPlaylist().onItemSelected(item);
            }
        }

        // 当前条目不支持小窗时退出小窗
        if(!VideoPipManager.canEnterPip(item)){
            VideoPipManager.exitPip();
        }
    }

    @Nullable
    public final Item getCpErrorItem(){
        // Reads the page logic's current item, not currentItem. The item is returned only when its
        // isCpErrorMaskShow extra is Boolean true; a missing, non-Boolean or false value gives
        // null.
        Item item = getPageLogic().getCurrentItem();
        if (item == null) {
            return null;
        }
        Object show = item.getExtraData("isCpErrorMaskShow");
        if (!(show instanceof Boolean)) {
            return null;
        }
        return ((Boolean) show) ? item : null;
    }

    public void updateChannel(boolean updatePanel) {
        VideoAutoPlayPolicy.isChannelForbidden(getChannel());
    }

    public final int getItemOffset(Item item) {
        return 0;
    }

    public boolean isAutoPlayAllowed() {
        return false;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void onPlayEnd() {
        super.onPlayEnd();
        // Ending playback turns the CpItem's continue-play off; handleIntent and the dark-page
        // exit turn it back on.
        if (this.playerLogic != null && this.playerLogic instanceof CpItem) {
            ((CpItem) playerLogic).setContinuePlay(false);
        }
    }


    @Override
    public void initPlayer() {
        super.initPlayer();
        // Registers this logic as controller and its progress callback with the page;
        // setFullScreen removes both.
        getPageLogic().setPlayerController(this);
        if (progressCallback != null) {
            getPageLogic().addProgressListener(progressCallback);
        }
        initView();
        // The player is attached after initView, and GIF playback starts only after the attach.
        getPageLogic().attachPlayer();
        if (getPlayerLogic() instanceof GifVideoPlayer) {
            ((GifVideoPlayer) getPlayerLogic()).setGifPlaying(true);
        }
        // Each fresh player starts with continue-play off.
        if (getPlayerLogic() instanceof CpItem) {
            ((CpItem) getPlayerLogic()).setContinuePlay(false);
        }
    }

    @Override
    public void selectItem(Item item, int current) {
        super.selectItem(item, current);
        // Selecting an item schedules delayed auto-play only when this is the page's current
        // logic.
        if (playerLogic != null && playerLogic instanceof CpItem
                && getPageLogic().pageLogic == this) {
            ((CpItem) playerLogic).postAutoPlayDelayed(1000);
        }
    }

    @NonNull
    @Override
    public VideoMuteControl createNormalMuteLogic() {
        return new VideoSceneMuteLogic(getContext(), getAutoMuteLogic());
    }

    public MuteKeyProvider getMuteKeyProvider() {
        ChannelVideoLogic self = this;
        // The CP-error item is looked up through the supplier each time it runs, so it reflects
        // the page's current item then.
        return new ItemMuteKeyProvider(getContext(), this::getChannelKey7, () -> self.getCpErrorItem());
    }

    @Override
    public void addFullScreenListener(FullScreenContract fullScreenListener) {
        // Holds one listener only; a later call replaces the earlier one.
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * This and the following overrides return constants regardless of state; for example, isMute
     * and isSeeking always report true, and getSeekPosition reports 1.
     */
    @Override
    public boolean enableDanmu() {
        return true;
    }

    @Override
    public boolean canPlay(Item item) {
        return true;
    }

    @Override
    public boolean shouldKeepPlaying() {
        return true;
    }

    @Override
    public boolean isMute() {
        return true;
    }

    @Override
    public boolean isPlayingVideo() {
        return true;
    }

    @Override
    public boolean isSeeking() {
        return true;
    }

    @Override
    public int getSeekPosition() {
        return 1;
    }

    @Override
    public boolean isFullScreenActive() {
        return true;
    }
}
