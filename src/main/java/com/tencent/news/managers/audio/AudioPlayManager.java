/*
 * Keeps one shared audio player for news items, holding a play list plus the current and
 * last-played item. Play requests come in through playItem or playItemWithContext. Those check the
 * network, may ask the user about mobile data, and then go to playWithUrl. playWithUrl takes audio
 * focus and hands the item's audio to a lazily built StreamAudioPlayer. The player's prepared,
 * completion and error callbacks come back here. They start playback, move to the neighbouring
 * playable item in the list, or retry with a second URL. stop clears the shared state and destroys
 * the player, so the next call builds a fresh one.
 */
package com.tencent.news.managers.audio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.newsdetail.DetailColorIds;
import com.tencent.news.system.AudioServiceUtils;
import com.tencent.news.ui.view.NoBlockMediaPlayer;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.video.AudioFocusLogger;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioPlayManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, NoBlockMediaPlayer.StateListener {
    /**
     * Lazily filled by getInstance and then reused for every later call.
     */
    public static AudioPlayManager instance;
    public Context context;
    public Item currentItem;
    public Context appContext;
    public AudioManager audioManager;
    public boolean autoPlay = true;
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();
    /**
     * Written by pauseAt, which pause calls with 1, and only read back through getPendingPosition.
     */
    public int pendingPosition = 1;
    public StreamAudioPlayer playerController;
    public List<Item> playList = new ArrayList();
    public Item playedItem;
    /**
     * Read by onCompletion: 3 forces a stop, and 2 lets completion advance even when repeatMode is
     * not 1. playItemWithContext overwrites it with any non-zero position argument.
     */
    public int playState = 1;
    /**
     * Set to -1 by stop and reset, to 0 when playback is requested or resumed, and to 1 by
     * pauseAt. isReady compares it with 0.
     */
    public int playStatus = -1;
    public boolean prepared;
    /**
     * When this is 1 and autoPlay is on, a finished track advances to the next item.
     */
    public int repeatMode = 1;

    public static boolean isSameAudio(Item item, Item target) {
        if (item == null || target == null) {
            return false;
        }
        if (item.getAudio() == null || target.getAudio() == null) {
            return false;
        }
        // The same audio object counts as a match even when it has no id. Otherwise the ids must
        // be equal, and a null id on the first item never matches.
        if (item.getAudio() == target.getAudio()) {
            return true;
        }
        String id = item.getAudio().getId();
        if (id != null && id.equals(target.getAudio().getId())) {
            return true;
        }
        return false;
    }

    public static AudioPlayManager getInstance() {
        // No locking, so this is meant to be called from one thread.
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public AudioPlayManager() {
        this.appContext = AppUtil.getGlobalApplication();
        this.audioManager = AudioServiceUtils.INSTANCE.getAudioManager(this.appContext);
        loadConfig();
    }

    public final void loadConfig() {
        RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        if (remoteConfig != null) {
            // Only an explicit 0 turns auto-play off; a missing config keeps the default of true.
            if (remoteConfig.autoPlayAudio == 0) {
                this.autoPlay = false;
            }
        }
    }

    public int getRepeatMode() {
        return this.repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public Item getPlayingItem() {
        return this.playedItem;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        log("->onCompletion()");
        boolean playStop = false;
        if (this.playState == 3) {
            playStop = true;
        }
        // getPlayerController builds a player if none exists, so this never yields null.
        StreamAudioPlayer controller = getPlayerController();
        if (controller != null && "error".equals(controller.getState())) {
            ToastHelper2.getInstance().showTip(this.appContext.getResources().getString(DetailColorIds.detailColorId03));
            playStop = true;
        }
        // The result of playNext replaces any earlier decision to stop. For example, with
        // playState 3, repeatMode 1 and a next item in the list, the next item plays instead of
        // stopping. When nothing follows, playNext resets, and playState 2 falls back to 1.
        if (this.autoPlay && (getRepeatMode() == 1 || this.playState == 2)) {
            boolean playedNext = playNext(true);
            playStop = !playedNext;
            if (!playedNext && this.playState == 2) {
                this.playState = 1;
            }
        }
        if (playStop) {
            stop();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log("->onError(waht" + what + "/extra:" + extra + ")");
        // -1004 is MediaPlayer's I/O error code; any other error is only swallowed.
        if (extra == -1004) {
            // Captured before stop(), because stop() clears currentItem.
            Item retryItem = this.currentItem;
            stop();
            if (isNoBackupUrl(mp)) {
                ToastHelper2.getInstance().showTip(this.appContext.getResources().getString(DetailColorIds.detailColorId03));
            } else {
                String url = ((AudioMediaPlayer) mp).getSourceTag();
                if (url != null && url.length() > 0) {
                    log("->try second url");
                    if (!NetStatusHelper.isConnected()) {
                        ToastHelper2.getInstance().showTip(this.appContext.getResources().getString(DetailColorIds.detailColorId02));
                        stop();
                    } else {
                        playWithUrl(retryItem, url);
                    }
                }
            }
        }
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // for it.
        return true;
    }

    public final boolean isNoBackupUrl(MediaPlayer mp) {
        if (mp == null || !(mp instanceof AudioMediaPlayer)) {
            return false;
        }
        AudioMediaPlayer player = (AudioMediaPlayer) mp;
        String url = player.getSourceTag();
        String dsUrl = player.getDataSourceUrl();
        // A true result means there is no different URL to fall back to: the tag is empty or is
        // the source already tried.
        if (url == null || url.length() <= 0 || url.equals(dsUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        log("->onPrepared");
        // If stop or pause changed playStatus away from 0 while preparing, the prepared player is
        // left idle.
        if (isReady()) {
            startPlayer();
            this.playStatus = 0;
            this.prepared = true;
            if (this.currentItem != null) {
                this.currentItem.getTitle();
            }
            // Records the item as played only once preparation finished and playback was started.
            this.playedItem = this.currentItem;
        }
    }

    public boolean isPrepared() {
        return this.prepared;
    }

    @Override
    public void onStateChanged(String state) {
        state.equals("pause");
    }

    // Intentionally a no-op.
    public final void log(String msg) {
    }

    public Item getPreviousItem() {
        if (this.playList == null || this.playList.size() == 0) {
            return null;
        }
        // The string "0" stands for "no current item"; playedItem wins over currentItem when both
        // are set.
        String cuuentItemId = "0";
        if (this.currentItem != null) {
            cuuentItemId = this.currentItem.getId();
        }
        if (this.playedItem != null) {
            cuuentItemId = this.playedItem.getId();
        }
        if ("0".equals(cuuentItemId)) {
            return null;
        }
        List<Item> allItem = this.playList;
        int totalSize = allItem.size();
        int currentPos = 0;
        if (totalSize > 0) {
            // Assigning totalSize to i ends the loop at the first id match. If no id matches,
            // currentPos stays 0, so there is no previous item.
            for (int i = 0; i < totalSize; i++) {
                if (allItem.get(i).getId().equals(cuuentItemId)) {
                    currentPos = i;
                    i = totalSize;
                }
            }
        }
        int nextPos = currentPos - 1;
        if (nextPos < 0) {
            return null;
        }
        Item previousItem = allItem.get(nextPos);
        if (previousItem != null) {
            // Only when the direct neighbour is a live item not in status 2 does the search walk
            // further back, taking the first item isPlayable accepts.
            if (previousItem.getAudio() != null && previousItem.getAudio().getIs_live() == 1) {
                if (previousItem.getAudio().getLive_status() != 2) {
                    int backPos = nextPos - 1;
                    while (true) {
                        if (backPos < 0) {
                            return null;
                        }
                        previousItem = allItem.get(backPos);
                        if (isPlayable(previousItem)) {
                            break;
                        }
                        backPos--;
                    }
                }
            }
        }
        return previousItem;
    }

    public int getPendingPosition() {
        return this.pendingPosition;
    }

    public StreamAudioPlayer getPlayerController() {
        // initPlayerListeners calls back into this method, but the field is already set, so it
        // returns the new player instead of recursing.
        if (this.playerController == null) {
            this.playerController = new StreamAudioPlayer();
            initPlayerListeners();
        }
        return this.playerController;
    }

    public final void initPlayerListeners() {
        NoBlockMediaPlayer controller = getPlayerController();
        if (controller != null) {
            controller.setOnPreparedListener(this);
            controller.setOnCompletionListener(this);
            controller.setOnErrorListener(this);
            controller.setStatusListener(this);
        }
    }

    public int getPlayState() {
        return this.playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void reset() {
        // Only playStatus and currentItem are cleared; playedItem and the player are kept.
        this.playStatus = -1;
        if (this.currentItem != null) {
            this.currentItem = null;
        }
    }

    public int getPlayStatus() {
        return this.playStatus;
    }

    public void resume() {
        this.playStatus = 0;
        continuePlay();
    }

    public void continuePlay() {
        NoBlockMediaPlayer player = getPlayerController();
        if (player != null) {
            try {
                // Logs the same arguments passed to requestAudioFocus below.
                AudioFocusLogger.logFocusChange(this.focusListener, 3, 1, "com.tencent.news.managers.audio.AudioPlayManager", 172);
                // Requests focus for stream 3 (music) with gain type 1 (full focus). The player
                // starts only when the result is 1, meaning the request was granted.
                int ret = this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
                LogFacade.error("requestAudioFocus", "at AudiaPlayManager#controlPlayer2ContinuePlay ret = " + ret);
                if (ret == 1) {
                    player.postStart();
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    public void pauseAt(int position) {
        // Marks the state as paused before posting the pause, so a pending onPrepared will not
        // start playback.
        this.playStatus = 1;
        this.pendingPosition = position;
        pausePlayer();
    }

    public void pause() {
        pauseAt(1);
    }

    public void pausePlayer() {
        NoBlockMediaPlayer player = getPlayerController();
        if (player != null) {
            try {
                player.postPause();
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    public void playItem(Item item, int position) {
        playItemWithContext(item, position, (Context) null);
    }

    public void playItemWithContext(Item item, int position, Context context) {
        if (item != null) {
            if (context != null) {
                this.context = context;
            }
            // A position of 0 leaves playState unchanged, so callers can play an item without
            // changing the mode.
            if (position != 0) {
                setPlayState(position);
            }
            String playUrl = "";
            if (item.getAudio() != null) {
                playUrl = item.getAudio().getUrl();
            }
            // Offline, the request ends with a toast and a full stop, even when the item has no
            // URL.
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showTip(this.appContext.getResources().getString(DetailColorIds.detailColorId02));
                stop();
            } else if (playUrl != null && playUrl.length() > 0) {
                // When isWifi() is false the cellular dialog decides playback, and nothing
                // plays here. Note that showCellularDialog itself does nothing when no Context has
                // been given.
                if (!NetStatusHelper.isRoaming()) {
                    showCellularDialog(playUrl, item);
                    return;
                }
                playWithUrl(item, playUrl);
            }
        }
    }

    public final void playWithUrl(Item item, String url) {
        if (item != null && url != null) {
            this.currentItem = item;
            this.playStatus = 0;
            // Cleared here and set again only by onPrepared, so isPrepared reports false while the
            // new source loads.
            this.prepared = false;
            StreamAudioPlayer controller = getPlayerController();
            if (controller != null && item.getAudio() != null) {
                // Calling this again is harmless: each call sets this manager as the listener on
                // the current player.
                initPlayerListeners();
                try {
                    AudioFocusLogger.logFocusChange(this.focusListener, 3, 1, "com.tencent.news.managers.audio.AudioPlayManager", 606);
                    int ret = this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
                    LogFacade.error("requestAudioFocus", "at AudiaPlayManager#justPlay ret = " + ret);
                    if (ret == 1) {
                        // playedItem moves to the new item only when focus is granted, which keeps
                        // previous/next navigation anchored to what actually plays.
                        this.playedItem = item;
                        // URLs beginning with "http" go through playInfo. Any other URL is set as
                        // the data source and then prepared.
                        if (url.startsWith("http")) {
                            controller.playInfo(item.getAudio());
                        } else {
                            controller.setDataSource(url);
                            controller.prepareInfo(item.getAudio());
                        }
                    }
                } catch (Exception e) {
                    SLog.logException(e);
                }
            }
        }
    }

    public void startPlayer() {
        NoBlockMediaPlayer player = getPlayerController();
        if (player != null) {
            try {
                AudioFocusLogger.logFocusChange(this.focusListener, 3, 1, "com.tencent.news.managers.audio.AudioPlayManager", 139);
                int ret = this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
                LogFacade.error("requestAudioFocus", "at AudiaPlayManager#controlPlayer2Start ret = " + ret);
                if (ret == 1) {
                    player.postStart();
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    public void releasePlayer() {
        StreamAudioPlayer streamAudioPlayer = this.playerController;
        if (streamAudioPlayer != null) {
            try {
                // Only posts a stop to the existing player and never creates one, unlike the
                // controls that use getPlayerController.
                streamAudioPlayer.postStop();
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    public Item getCurrentItem() {
        return this.currentItem;
    }

    public boolean playNext(boolean endPlay) {
        return playAdjacent(true, endPlay);
    }

    public final boolean playAdjacent(boolean next, boolean endPlay) {
        Item playable;
        if (next) {
            playable = getNextItem();
        } else {
            playable = getPreviousItem();
        }
        // Passing the current playState keeps the mode across tracks. When playState is 0,
        // playItemWithContext leaves it as is.
        if (playable != null) {
            playItem(playable, this.playState);
        } else if (endPlay) {
            reset();
        }
        return playable != null;
    }

    public Item getNextItem() {
        if (this.playList == null || this.playList.size() == 0) {
            return null;
        }
        String cuuentItemId = "0";
        if (this.currentItem != null) {
            cuuentItemId = this.currentItem.getId();
        }
        if (this.playedItem != null) {
            cuuentItemId = this.playedItem.getId();
        }
        if ("0".equals(cuuentItemId)) {
            return null;
        }
        return getNextItemById(cuuentItemId);
    }

    public Item getNextItemById(String cuuentItemId) {
        List<Item> allItem = this.playList;
        int totalSize = allItem.size();
        // If the id is not in the list, currentPos stays 0 and the item at index 1 is returned.
        // For example, list [A, B, C] with an unknown id gives B.
        int currentPos = 0;
        if (totalSize > 0) {
            for (int i = 0; i < totalSize; i++) {
                if (allItem.get(i).getId().equals(cuuentItemId)) {
                    currentPos = i;
                    i = totalSize;
                }
            }
        }
        int nextPos = currentPos + 1;
        // When the current item is last, there is no next item; playback does not wrap around.
        if (nextPos >= totalSize) {
            return null;
        }
        Item nextItem = allItem.get(nextPos);
        if (nextItem != null) {
            if (nextItem.getAudio() != null && nextItem.getAudio().getIs_live() == 1) {
                if (nextItem.getAudio().getLive_status() != 2) {
                    // Skips forward past a live neighbour that is not in status 2, returning null
                    // if no later item passes isPlayable.
                    int backPos = nextPos + 1;
                    while (true) {
                        if (backPos > totalSize - 1) {
                            return null;
                        }
                        nextItem = allItem.get(backPos);
                        if (isPlayable(nextItem)) {
                            break;
                        }
                        backPos++;
                    }
                }
            }
        }
        return nextItem;
    }

    public boolean isPlayable(Item item) {
        if (item == null || item.getAudio() == null) {
            return false;
        }
        // Non-live audio is always playable; live audio is playable only with live status 2.
        if (item.getAudio().getIs_live() != 1) {
            return true;
        }
        if (item.getAudio().getLive_status() == 2) {
            return true;
        }
        return false;
    }

    public void stop() {
        this.playStatus = -1;
        // Order matters: post the stop, stop the updates and drop focus, then destroy and null the
        // controller. The next getPlayerController call then builds a new player with fresh
        // listeners.
        releasePlayer();
        AudioPlayController.stopUpdates();
        this.currentItem = null;
        abandonAudioFocus();
        StreamAudioPlayer streamAudioPlayer = this.playerController;
        if (streamAudioPlayer != null) {
            streamAudioPlayer.destroy();
            this.playerController = null;
        }
    }

    public void abandonAudioFocus() {
        AudioManager manager = this.audioManager;
        if (manager != null && this.focusListener != null) {
            manager.abandonAudioFocus(this.focusListener);
        }
    }

    public boolean isReady() {
        return this.playStatus == 0;
    }

    public void seekTo(int pos) {
        NoBlockMediaPlayer player = getPlayerController();
        if (player != null) {
            try {
                // No exception reaches the caller; a failing seek is only logged.
                player.seekTo(pos);
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    public final void showCellularDialog(String url, Item item) {
        Context dialogContext = this.context;
        // Needs a Context from an earlier playItemWithContext call. The application context stored
        // in appContext is not used here.
        if (dialogContext != null) {
            Dialog dialog = DialogBuilder.createDialogBuilder(dialogContext).setCancelable(true).setTitle(this.context.getResources().getString(DetailColorIds.detailColorId05)).setMessage(this.context.getResources().getString(DetailColorIds.detailColorId04)).setNegativeButton("取消播放", new DialogInterface.OnClickListener() {
                // "Cancel playback" only closes the dialog, so nothing starts playing.
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // "Continue playback" goes to playWithUrl with the URL and item captured when
                    // the dialog was built.
                    AudioPlayManager.playFromUrl(AudioPlayManager.this, item, url);
                }
            }).create();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public static void playFromUrl(AudioPlayManager manager, Item item, String url) {
        manager.playWithUrl(item, url);
    }

    public static boolean isLiveNow(AudioChannelAudioInfo audio) {
        if (audio != null && audio.getIs_live() == 1) {
            // Start and end times are in seconds and are scaled to milliseconds. The 30 added on
            // each side is therefore a 30 ms margin. For example, a start_time of 100 becomes
            // 100000, and a now of 99975 still counts as live.
            long start = audio.getStart_time() * 1000L;
            long end = audio.getEnd_time() * 1000L;
            long now = new Date().getTime();
            if (now >= start - 30 && now <= 30 + end) {
                return true;
            }
        }
        return false;
    }
}
