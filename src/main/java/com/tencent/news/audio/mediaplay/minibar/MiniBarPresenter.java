/*
 * Keeps a mini audio player bar in step with the shared playlist and the audio player. The view
 * calls onAttach to register this presenter as a playback listener and to subscribe to speed-rate
 * events, then onDetach to undo both. Player callbacks land in handleStatus, which redraws the bar
 * through updateView and starts or stops progress ticking. Button actions from the bar are
 * forwarded to PlayListManager or AudioSpeedSetting and each one is reported as a miniBar click
 * event.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.text.TextUtils;

import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.manager.AudioSpeedSetting;
import com.tencent.news.audio.module.AudioRate;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.QNAudioStatus;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.ConfigPrefs;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.SubscriptionHelper;

import rx.functions.Action1;

public class MiniBarPresenter implements MiniBarPlaybackListener, PlaybackListener {
    /**
     * Last cover URL pushed to the view; updateView compares it with the current cover to avoid
     * resetting the same image, and sets it to empty after the playlist ends.
     */
    public volatile String coverUrl = null;
    /**
     * Owns the AudioRate subscription made in registerListeners, which unregisterListeners drops
     * with unsubscribeAll.
     */
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    public MiniBarView playerView;

    public MiniBarPresenter(MiniBarView view) {
        playerView = view;
    }

    @Override
    public void onAttach() {
        // Listeners are registered before the first redraw, so status changes after this point
        // also reach the view.
        registerListeners();
        updateView();
        playerView.startProgressUpdate();
    }

    @Override
    public void onDetach() {
        // Mirrors onAttach so a detached bar gets no further player callbacks or rate events.
        unregisterListeners();
        playerView.stopProgressUpdate();
    }

    @Override
    public boolean next() {
        return PlayListManager.getInstance().playNext();
    }

    @Override
    public boolean pre() {
        return PlayListManager.getInstance().playPrevious();
    }

    @Override
    public void onClose() {
        PlayListManager.getInstance().stopAndReset();
        AudioReportHelper.controllerClickEvent("miniBar", "close").report();
    }

    @Override
    public void setSpeedVisible(boolean isPlay) {
        // Acts as a play/pause toggle: while audio plays, the argument is handed to
        // setAudioPaused; otherwise the current item is played and the argument is ignored.
        if (PlayListManager.getInstance().isAudioPlaying()) {
            PlayListManager.getInstance().setAudioPaused(isPlay);
            AudioReportHelper.controllerClickEvent("miniBar", "pause").report();
        } else {
            PlayListManager.getInstance().playCurrent();
            AudioReportHelper.controllerClickEvent("miniBar", "play").report();
        }
    }

    @Override
    public boolean canShow() {
        // The bar may show only while the playlist reports a next item.
        return PlayListManager.getInstance().hasNext();
    }

    @Override
    public void refresh() {
        // Only advances the speed setting; the view learns the new rate through the AudioRate
        // subscription set up in registerListeners.
        AudioSpeedSetting.nextSpeed();
        AudioReportHelper.controllerClickEvent("miniBar", "speed").report();
    }

    @Override
    public boolean isPlayingNow() {
        return PlayListManager.getInstance().isAudioPlaying();
    }

    @Override
    public boolean isLoading() {
        return PlayListManager.getInstance().isAudioLoading();
    }

    public String getAudioUrl() {
        return PlayListManager.getInstance().getCurrentCoverUrl();
    }

    public String getTitle() {
        BaseItem item = PlayListManager.getInstance().findCurrentItem();
        if (item != null) {
            return item.getTitle();
        }
        return null;
    }

    public boolean isPlaying() {
        return PlayListManager.getInstance().isAudioPlaying();
    }

    @Override
    public void onPlayStatusChange(int status, Object source) {
        // The untyped source is cast unchecked to AudioSource<String>; the buffer and progress
        // handlers below are empty, so only status changes affect the view.
        handleStatus(status, (AudioSource<String>) source);
    }

    @Override
    public void onProgressUpdate(double progress, double total, Object source) {
        handleProgress(progress, total, (AudioSource<String>) source);
    }

    @Override
    public void onBuffer(double buffer, double total, Object source) {
        handleBuffer(buffer, total, (AudioSource<String>) source);
    }

    public final void onPlayFinished() {
        playerView.onPlayCompleted();
        playerView.setPlaying(false);
    }

    public final void onStatusChanged(@QNAudioStatus int status) {
        // Playing state is read before the redraw, and that earlier value decides whether progress
        // ticking starts or stops.
        final boolean oldPlaying = isPlaying();
        updateView();
        if (oldPlaying) {
            playerView.startProgressUpdate();
        } else {
            playerView.stopProgressUpdate();
        }
    }

    public void handleBuffer(double buffer, double total, AudioSource<String> source) {

    }

    public void handleProgress(double progress, double total, AudioSource<String> source) {

    }

    public void handleStatus(int status, AudioSource<String> source) {
        // The view is redrawn first, then the finished status also triggers the completion UI and
        // clears the playing state.
        onStatusChanged(status);
        // 6: playback finished
        if (status == 6) {
            onPlayFinished();
        }
    }

    public final void registerListeners() {
        AudioPlayerManager.getInstance().addListener(this);
        // Each AudioRate event pushes its rate straight into the view's speed display.
        subscriptionHelper.subscribe(AudioRate.class, new Action1() {

            @Override
            public void call(Object o) {
                applyRate((AudioRate) o);
            }

            public void applyRate(AudioRate o) {
                playerView.updateSpeed(o.rate);
            }
        });
    }

    /**
     * True when there is no current item but the page has an id, on special devices, or in the
     * four channel scenes checked below; otherwise ids are compared, so current id "a" with page
     * id "a" gives true and a null page id gives false.
     */
    public final boolean isCurrentArticle(String currentId) {
        Item item = PlayListManager.getInstance().findCurrentItem();
        if (item == null && currentId != null) {
            return true;
        }
        if (ConfigPrefs.isSpecialDevice()) {
            return true;
        }
        if (TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().getChannel())) {
            return true;
        }
        if (TingTingChannelScene.SceneChecks.isNewsAudioChannel(PlayListManager.getInstance().getChannel())) {
            return true;
        }
        if (TingTingChannelScene.SceneChecks.is724ListChannel(PlayListManager.getInstance().getChannel())) {
            return true;
        }
        if (TingTingChannelScene.SceneChecks.isLikeRadioChannel(PlayListManager.getInstance().getChannel())) {
            return true;
        }
        return currentId == null ? false : currentId.equals(PlayListManager.getInstance().findCurrentItem().getId());
    }

    public final void unregisterListeners() {
        AudioPlayerManager.getInstance().removeListener(this);
        subscriptionHelper.unsubscribeAll();
    }

    public void updateView() {
        // Sync the play/pause button with the player state
        playerView.setPlaying(PlayListManager.getInstance().isAudioBusy());
        String title = getTitle();
        String audioUrl = getAudioUrl();
        // Title
        if (!StringUtil.isEmpty(title)) {
            playerView.setTitle(title);
        }
        // The original-article button appears only when the page's article is not the one being
        // played.
        playerView.setOriginalBtnShow(!isCurrentArticle(playerView.getPageArticleId()));
        // Finished with nothing next: the bar slides out, the cover becomes the placeholder,
        // coverUrl is emptied so the next cover is always applied, and the bar manager stops.
        if (PlayListManager.getInstance().getPlayStatus() == 6 &&!PlayListManager.getInstance().hasNext()) {
            playerView.startAnimationOut(false);
            playerView.setCoverUrl(ResIdsPrimary.bg_corner_bar_cover_placeholder);
            coverUrl = "";
            AudioMiniBarManager.stop();
        }
        else {
            if (TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().getChannel())) {
                // Morning-post channels take the page cover and set it on every redraw, skipping
                // the same-URL check.
                coverUrl = PlayListManager.getInstance().getPageCover();
                playerView.setCoverUrl(coverUrl);
            } else if (!TextUtils.isEmpty(coverUrl) && StringUtil.isEqual(coverUrl, audioUrl)) {
                // Cover image url is the same with old one, don't change it
            } else {
                // A null cover URL is stored and shown as an empty string.
                coverUrl = StringUtil.nullToEmpty(audioUrl);
                playerView.setCoverUrl(coverUrl);
            }
        }


    }


}
