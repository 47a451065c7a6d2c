/*
 * Keeps the playlist of news items for the current listening channel and drives playback through
 * the shared AudioPlayerManager, which this singleton registers itself on in init. A play request
 * goes from playById to startPlay, then either straight to startPlayback or through a detail fetch
 * (fetchDetailAndPlay, then DetailCallback on the main thread), and finally to
 * playCurrentWithCallback, which binds the report listeners and toggles the player. Player status
 * codes come back through onPlayStatusChange, are mapped by toListState and reach StateListeners
 * through dispatchState, which delays STOPPED by 300 ms. A finished item hands over to the next
 * through prepareItem and playNextItem. setPlayList must run first: it sets the channel that
 * detail fetches, reporting and playPreviousOf read without a null check.
 */
package com.tencent.news.audio.tingting.play;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.audio.list.pojo.WxTtsModelList;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager;
import com.tencent.news.audio.module.AudioPlayEvent;
import com.tencent.news.audio.player.nativeplayer.proxy.task.NativeProxyTask;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter;
import com.tencent.news.audio.player.qtts.TtsCallback;
import com.tencent.news.audio.player.qtts.WxTtsMediaPlayer;
import com.tencent.news.audio.player.qtts.request.NewsWxTTSCache;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.audio.tingting.ChannelChangeEvent;
import com.tencent.news.audio.tingting.ItemHolder;
import com.tencent.news.audio.tingting.TingTingPlayListPreOverEvent;
import com.tencent.news.audio.tingting.TingTingPlayPreAudioEvent;
import com.tencent.news.audio.tingting.mediasession.NotificationMediaController;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene;
import com.tencent.news.audio.tingting.pojo.TingTingPlaceholder;
import com.tencent.news.audio.tingting.pojo.TingTingPlayListOverEvent;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.audio.tingting.utils.TingTingChannelManager;
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.QNAudioStatus;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.common.listener.PlaybackListenerAdapter;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.player.AudioPlayer;
import com.tencent.news.autoreport.AudioReportInfo;
import com.tencent.news.autoreport.AudioReportUtils;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.entry.ActivityProvider;
import com.tencent.news.framework.entry.ItemPreloader;
import com.tencent.news.list.framework.bridge.MainThreadHelper;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TingTingVoice;
import com.tencent.news.model.pojo.audio.GlobalAudioParamKt;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.TtsTextBuilder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 听听播放列表管理
 */
public class PlayListManager implements PlaybackListener
{
    /**
     * Implemented by an activity to veto advancing; canPlayNextAudio asks the top activity, and
     * only slide-triggered advances (playNextItem(true), which includes the automatic continuation
     * in prepareItem) consult it.
     */
    public interface NextAudioGate
    {
        boolean canAudioPlayNextAudio();
    }

    /**
     * 当state状态发生变化，回调该监听器
     */
    public interface StateListener
    {
        /**
         * state状态改变时响应
         *
         * @param state 当前的state状态
         */
        void onAudioListPlayerStateChange(AudioListPlayerState state);
    }

    /**
     * 播放前过滤item，返回true时不播放
     */
    public interface ItemFilter
    {
        /**
         * @param item 将要播放的item
         * @return 是否拦截本次播放
         */
        boolean accept(Item item);
    }

    /**
     * Last state passed to listeners; applyState compares against it, so listeners hear only real
     * changes, starting from INITED.
     */
    public AudioListPlayerState state = AudioListPlayerState.INITED;

    /**
     * Copy-on-write so applyState can iterate while a listener adds or removes listeners inside
     * its callback; addListener rejects duplicates.
     */
    public CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();
    //播放列表
    public CopyOnWriteArrayList<Item> playList;

    /**
     * Non-null once subscribeAudioEvents has subscribed, which stops repeated calls from adding
     * further subscriptions.
     */
    public Subscription audioEventSubscription;

    /**
     * Side data for the current list keyed by string, such as "page_item" read by getPageItem;
     * clearItems empties it together with the list.
     */
    public Map<String, Object> extras = new HashMap<>();
    /**
     * One reusable debounce task for STOPPED; field initializers run in order, so it starts with
     * the INITED value of state, and dispatchState overwrites its target before each post.
     */
    public StateResetTask stateResetTask = new StateResetTask(state);
    /**
     * Lets ensureBridge call AudioBridge.onInit at most once per instance, even while the bridge
     * still reports itself as not initialized.
     */
    public boolean bridgeStarted = false;
    /**
     * When set and it accepts an item, playById returns without playing; setPlayList and
     * stopAndReset reset it to null.
     */
    public ItemFilter itemFilter;

    /**
     * Report listener for the item most recently passed to playCurrentWithCallback;
     * bindPlayStatusListener removes the old one before adding a new one, so at most one is
     * registered at a time.
     */
    public PlaybackListener<AudioSource<String>> playStatusListener = null;

    /**
     * TTS data listener bound only for audio type 2 items; cleared and replaced on each
     * bindQttsListener call.
     */
    public TtsCallback qttsListener = null;
    //当前栏目
    public TingTingChannel channel;

    /**
     * Each construction runs init, which registers the new instance as a player listener; the
     * singleton holder constructs it once.
     */
    public PlayListManager()
    {
        init();
    }

    /**
     * Lazy holder idiom: the JVM initializes SingletonHolder, and with it the instance, on first
     * use, and class initialization is synchronized.
     */
    public static PlayListManager getInstance()
    {
        return PlayListManager.SingletonHolder.get();
    }

    /**
     * 当前栏目是否为早报、车载或724栏目
     */
    public static boolean isCurrentChannelSpecial()
    {
        // Always reads the singleton's channel, whatever instance it is called on; true when any
        // one of the three scene checks matches, which is what lets isTtsVoice send an item
        // straight to playback.
        final TingTingChannel channel = PlayListManager.getInstance()
                .getChannel();
        //只要是早报栏目、车载栏目、724直听，都为true
        return TingTingChannelScene.SceneChecks.isMorningPostChannel(channel)
                || TingTingChannelScene.SceneChecks.isCarAudioChannel(channel)
                || TingTingChannelScene.SceneChecks.is724ListChannel(channel);
    }

    /**
     * 初始化播放列表并注册播放监听
     */
    public void init()
    {
        // Starts from an empty list; items arrive later through setPlayList or addAll.
        playList = new CopyOnWriteArrayList<Item>();

        // Registers this manager so player callbacks reach onStatusChanged, onBufferInternal and
        // onProgressInternal.
        AudioPlayerManager.getInstance()
                .addListener(this);

        // The notification media controller is set up only when the player manager reports media
        // center support.
        if (AudioPlayerManager.getInstance()
                .canUseMediaCenter())
        {
            NotificationMediaController.INSTANCE.init();
        }
    }

    /**
     * 是否已存在这个监听器
     */
    public boolean hasListener(StateListener listener)
    {
        return listeners.contains(listener);
    }

    /**
     * 查找音频id，获取到音频，进行播放
     */
    public void playById(String id)
    {
        //从当前列表中得到item
        final Item item = getItemById(id);
        // The filter runs before the id check and gets null when the id is not in the list.
        if (itemFilter != null && itemFilter.accept(item))
        {
            return;
        }

        // An empty id does nothing at all, and the mini bar is not started.
        if (!TextUtils.isEmpty(id))
        {
            // The two helpers return the player's isPlaying() and isPause(). In either of those
            // states, an item matching the player's current audio (same id and start index) is
            // resumed through playCurrent instead of being restarted; everything else goes through
            // startPlay.
            if (isAudioPaused() || isAudioLoading())
            {
                //正在播放的就是这个item时，直接继续
                if (isCurrentItem(item))
                {
                    playCurrent();
                }
                else
                {
                    startPlay(id);
                }
            }
            else
            {
                startPlay(id);
            }
            // Started for every non-empty id, including when startPlay then finds no matching
            // item.
            AudioMiniBarManager.start();
        }
    }

    public final void prefetchAudioDetail(Item item)
    {
        // Only audio type 2 items that are normal audio articles are copied; the work is handed to
        // the TaskBridge dispatcher.
        if (item.getAudioType() == 2)
        {
            if (ItemStaticMethod.isNormalAudioArticle(item))
            {
                TaskBridge.getDispatcher()
                        .execute(() -> playAsAudioArticle(item));
            }
        }
    }

    /**
     * 以音频文章的形式复制item并交给历史记录
     */
    public static void playAsAudioArticle(Item item)
    {
        // A deep clone, so the changed article type and extra flag never reach the item held in
        // the playlist.
        Item audioItem = item.deepClone();
        audioItem.setArticletype("0");
        audioItem.putExtraData("alter_to_audio", Boolean.TRUE);

        // The copy, with article type "0" and the alter_to_audio flag, is passed to
        // notifyDetailReady with the LocalHistoryApi service obtained through Services.
        Services.callMayNull(LocalHistoryApi.class,
                api -> notifyDetailReady(audioItem, api));
    }

    public static void notifyDetailReady(
            final Item newsItem,
            final LocalHistoryApi localHistoryApi
    )
    {
        // Only calls containsHistoryItem; its result is not used.
        localHistoryApi.containsHistoryItem(newsItem);
    }

    public final void prepareAndRun(Item item, Runnable onSuccess)
    {
        // Subscribes before the type check, so even a skipped item sets up the event subscription.
        subscribeEvents();

        // Recommendation-bar album items are dropped here: onSuccess never runs, so addItem does
        // not append them.
        if ("articleType_albumaudio_rcmd_bar".equals(item.getArticletype()))
        {
            return;
        }
        // Removes a matching entry first, so when addItem then appends, a re-added item ends up
        // once at the tail.
        addToPlayList(item);
        onSuccess.run();
    }

    public final void ensureBridge()
    {
        final AudioBridge.BridgeConfig bridge = AudioBridge.getInstance();

        // Nothing to do once the bridge is initialized.
        if (bridge.isInitialized())
        {
            return;
        }

        if (!bridgeStarted && RemoteValueConfig.isWxTtsDirectlyEnabled())
        {
            // The flag is set before onInit, so a call made while onInit runs does not start the
            // bridge a second time.
            bridgeStarted = true;
            AudioBridge.getInstance()
                    .onInit();
        }
    }

    public void startPlay(String id)
    {
        // Logs the caller's stack trace at error level with every play request, to show which
        // caller started playback.
        AudioLog.error("start play:" + id + ", from: " + Log.getStackTraceString(new Throwable()),
                "QNAudioPlayer | PlayListManager4Tt");
        // The static TTS model is chosen before the item lookup: a fixed model for the morning
        // post channel, the user's chosen model otherwise. It changes even when the lookup then
        // fails.
        if (TingTingChannelScene.SceneChecks.isMorningPostChannel(this.channel))
        {
            //切换声音
            WxTtsMediaPlayer.model = "talkmale";
        }
        else
        {
            WxTtsMediaPlayer.model = WxTtsModelList.getWxTtsModelId(AppUtil.getGlobalApplication());
        }
        WxTtsModelList.log("Switch model", "Id:" + WxTtsMediaPlayer.model);
        //通过id从列表中查item
        final Item item = getItemById(id);
        // An id not in the list shows a failure toast and plays nothing.
        if (item == null)
        {
            ToastHelper2.getInstance()
                    .showDefault("播放失败");
            LogUtils.logWarn("QNAudioPlayer | PlayListManager4Tt", "未找到对应id的item：" + id);
            return;
        }
        final TingTingVoice voice = item.getPlayingRadioInfo_2();
        // Three routes: a special channel with a playable URL plays at once; no voice info, or
        // non-TTS URLs disabled, fetches the detail first; anything else is validated by
        // ensureValidAudio before a choice is made.
        if (voice != null && isTtsVoice(voice))
        {
            startPlayback(item);
        }
        else if (voice == null || voice.disableNonTtsUrl)
        {
            fetchDetailAndPlay(item);
        }
        else
        {
            AudioListController.getInstance()
                    .ensureValidAudio(item, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked when the validation callback runs; a URL that is still
                            // unplayable falls back to the detail fetch.
                            if (!AudioPlayable.AudioPlayableUtils.isPlayableUrl(voice.voice_url))
                            {
                                fetchDetailAndPlay(item);
                            }
                            else
                            {
                                startPlayback(item);
                            }
                        }
                    });
        }
    }

    /**
     * 拉取详情后再播放
     */
    public final void fetchDetailAndPlay(@NonNull Item item)
    {
        // Reads channel.chlid, so a channel must already be set. DetailCallback moves to the main
        // thread and then calls startPlayback or shows a failure toast.
        AudioListController.getInstance()
                .loadTtsContent(item,
                        channel.chlid,
                        new DetailCallback(this, item));
    }

    public final void startPlayback(@NonNull Item item)
    {
        // openAudio runs first because of the short-circuit, so the id read for the report is the
        // one current after opening. The "otherPlay" start is recorded only when no start source
        // has been recorded yet; onMoveToBack clears it.
        if (AudioPlayerManager.getInstance()
                .openAudio(item)
                && StringUtil.isEmpty(com.tencent.news.audio.report.AudioReportHelper.getStartFrom()))
        {
            com.tencent.news.audio.report.AudioReportHelper.recordAppStart("otherPlay",
                    PlayListManager.getInstance()
                            .getCurrentId(),
                    PlayListManager.getInstance()
                            .getReportChannelId(),
                    "");
        }

        // Plays whatever the player now holds as current, then writes fetched data back to the
        // item.
        playCurrent();
        AudioPlayUtils.fetchAndWriteBack(item);

        //预加载列表中的下一个
        final Item current = getCurrentItem();
        if (current != null)
        {
            if (current.getAudioType() == 2)
            {
                ItemPreloader.ItemPreloaderHolder
                        .getPreloader()
                        .preloadItem(
                                current,
                                getReportChannelId(),
                                current.getContextInfo()
                                        .getRealArticlePos());
            }
            else
            {
                if (DeviceBrandUtil.isEnabled())
                {
                    NativeProxyTask.dispatchTaskAt(current, 3096000);
                }
                else
                {
                    NativeProxyTask.dispatchTask(current);
                }
            }
        }

        // Asks for the next page when playback is near the end of the list.
        checkLoadMore();
    }

    /**
     * 当前播放之后是否还有下一条
     */
    public boolean hasNext()
    {
        return getItemAfter(getCurrentId()) != null;
    }

    //id之后的一个item，没有则返回null
    public Item getItemAfter(String id)
    {
        // indexOfId returns -1 for an unknown id, which fails i >= 0. With 3 items, i = 1 returns
        // the item at index 2, and i = 2 returns null.
        final int i = indexOfId(id);
        if (playList != null && i >= 0 && i + 1 < playList.size())
        {
            return playList.get(i + 1);
        }
        return null;
    }

    /**
     * id之前的一个item，没有则返回null
     *
     * @param id
     * @return
     */
    public Item getPreviousItem(String id)
    {
        final int i = indexOfId(id);
        // Covers both an unknown id (-1) and the first item (0).
        if (i <= 0)
        {
            return null;
        }
        if (playList != null && i - 1 < playList.size())
        {
            return playList.get(i - 1);
        }
        return null;
    }

    /**
     * 获取列表上索引
     *
     * @param audioId
     * @return
     */
    public final int indexOfId(String audioId)
    {
        // Linear scan, case-insensitive, first match wins; -1 for an empty or null id or no match.
        // The copy-on-write list is iterated over a snapshot, so a concurrent add cannot throw.
        int indexOfCurrent = -1;
        if (!TextUtils.isEmpty(audioId))
        {
            int j = 0;
            for (Item item : playList)
            {
                if (audioId.equalsIgnoreCase(item.getId()))
                {
                    indexOfCurrent = j;
                    break;
                }
                j++;
            }
        }
        return indexOfCurrent;
    }

    //this current play id
    public String getCurrentId()
    {
        // Comes from the player, not from the list, so it can name audio that is not in the list.
        return AudioPlayerManager.getInstance()
                .getCurrentAudioId();
    }

    public int getCurrentIndex()
    {
        // -1 when the playing audio is not in the list; onStatusChanged adds 1 to this, which then
        // points at the first item.
        return indexOfId(getCurrentId());
    }

    public Item getItemAt(int index)
    {
        return CollectionUtils.getOrNull(playList, index);
    }

    /**
     * 对应id的新闻model
     *
     * @param id
     * @return
     */
    @Nullable
    public Item getItemById(String id)
    {
        // Same matching as indexOfId: case-insensitive, and the first match wins.
        int i = indexOfId(id);
        return CollectionUtils.getOrNull(playList, i);
    }

    @Nullable
    public Item findCurrentItem()
    {
        // The list entry of the playing audio itself, unlike getCurrentItem, which returns the
        // entry after it.
        return getItemById(AudioPlayerManager.getInstance()
                .getCurrentAudioId());
    }

    /**
     * 当前播放item的副本，其中的tts地址被清空
     */
    @Nullable
    public Item getCurrentItemCopy()
    {
        final Item item = findCurrentItem();
        if (item == null)
        {
            return null;
        }
        // A parcel deep clone, so blanking the URLs below leaves the list's item untouched.
        final Item copy = ItemStaticMethod.deepCloneByParcel(item);
        final TingTingVoice fulltextRadioInfo = copy.getFulltextRadioInfo();
        // Only URLs recognized as TTS URLs are blanked, for both the full text and the summary
        // voice; other URLs stay.
        if (fulltextRadioInfo != null && AudioPlayable.AudioPlayableUtils.isTtsUrl(fulltextRadioInfo.voice_url))
        {
            fulltextRadioInfo.voice_url = "";
        }
        final TingTingVoice summaryRadioInfo = copy.getSummaryRadioInfo();
        if (summaryRadioInfo != null && AudioPlayable.AudioPlayableUtils.isTtsUrl(summaryRadioInfo.voice_url))
        {
            summaryRadioInfo.voice_url = "";
        }
        return copy;
    }

    //当前播放之后的一个item
    public Item getCurrentItem()
    {
        // Null when the playing audio is last in the list or not in it; hasCurrentItem,
        // prepareItem and toListState use this to decide whether playback continues.
        return getItemAfter(AudioPlayerManager.getInstance()
                .getCurrentAudioId());
    }

    public boolean hasCurrentItem()
    {
        return getCurrentItem() != null;
    }

    public boolean isCurrentItemInList()
    {
        final String currentId = AudioPlayerManager.getInstance()
                .getCurrentAudioId();
        if (!TextUtils.isEmpty(currentId))
        {
            final Item item = getItemById(currentId);
            // The id lookup finds the entry, then indexOf locates it by equality; the result is
            // true only at index 1 or later, so the first item gives false.
            return item != null && playList.indexOf(item) >= 1;
        }
        return false;
    }

    //是否为播放器当前的音频
    public boolean isCurrentItem(Item item)
    {
        final AudioPlayable player = AudioPlayerManager.getInstance()
                .getCurrentAudioOrDefault();
        if (player == null)
        {
            return false;
        }
        if (item == null)
        {
            return false;
        }
        // Both the non-empty ids and the start index must match, so the same article opened at
        // another start index counts as a different audio.
        return (StringUtil.isEqualNonEmpty(player.getIdentifyId(), item.getId())
                && player.getStartIndex() == item.getStartIndex());
    }

    public boolean isCurrentIdPlaying(String id)
    {
        // True when id is the player's current audio and the player reports isPause().
        return StringUtil.isEqualNonEmpty(id, getCurrentId())
                && AudioPlayerManager.getInstance()
                .isPause();
    }

    public boolean isCurrentIdLoading(String id)
    {
        // True when id is the player's current audio and the player reports isPlaying().
        return StringUtil.isEqualNonEmpty(id, getCurrentId())
                && AudioPlayerManager.getInstance()
                .isPlaying();
    }

    public boolean isTtsVoice(@NonNull TingTingVoice voice)
    {
        // True only in a special channel whose voice has a playable URL; startPlay then skips the
        // detail fetch.
        return isCurrentChannelSpecial()
                && AudioPlayable.AudioPlayableUtils.isPlayableUrl(voice.voice_url);
    }

    public long getTailSkipMillis()
    {
        // Treats the player's duration as seconds and converts it, e.g. 90 becomes 90000.
        return TimeUnit.SECONDS.toMillis(AudioPlayerManager.getInstance()
                .getDuration());
    }

    public long getHeadSkipMillis()
    {
        // Same conversion for the player's progress, e.g. 12 becomes 12000.
        return TimeUnit.SECONDS.toMillis(AudioPlayerManager.getInstance()
                .getProgress());
    }

    @QNAudioStatus
    public int getPlayStatus()
    {
        return AudioPlayerManager.getInstance()
                .getPlayerState();
    }

    public boolean isAudioPlaying()
    {
        // Returns the player's isSeekable().
        return AudioPlayerManager.getInstance()
                .isSeekable();
    }

    public boolean isAudioLoading()
    {
        // Returns the player's isPause(); playById uses it together with isAudioPaused.
        return AudioPlayerManager.getInstance()
                .isPause();
    }

    public boolean isAudioPaused()
    {
        // Returns the player's isPlaying().
        return AudioPlayerManager.getInstance()
                .isPlaying();
    }

    /**
     * 是否跟传入的id相同
     *
     * @param id
     * @return
     */
    public boolean isChannelId(String id)
    {
        // False when no channel or no unique id; otherwise compares case-insensitively.
        return channel != null
                && channel.getUniqueId() != null
                && channel.getUniqueId()
                .equalsIgnoreCase(id);
    }

    public boolean isAudioBusy()
    {
        // Returns the player's isActive().
        return AudioPlayerManager.getInstance()
                .isActive();
    }

    //是否为列表第一个item的音频
    public final boolean isCurrentAudioId(AudioSource source)
    {
        // Compares the first list item's audio id with the source's; toListState uses it to report
        // status 0 for the first item as INITED.
        final Item first = getFirstItem();
        return first != null
                && source != null
                && StringUtil.isEqualNonEmpty(first.getAudioId(), source.getAudioId());
    }

    public final boolean canPlayAsNonTts(final Item item)
    {
        TingTingVoice voice = item.getPlayingRadioInfo_2();
        // A voice with a non-TTS URL is rejected outright.
        if (voice != null
                && !AudioPlayable.AudioPlayableUtils.isTtsUrl(voice.voice_url))
        {
            return false;
        }

        // So the result is true when there is no voice, or when the URL is a TTS URL and non-TTS
        // URLs are disabled; onStatusChanged uses it to decide whether to pre-cache TTS text.
        return voice == null || voice.disableNonTtsUrl;
    }

    //取出数据列表
    public List<Item> getItems()
    {
        // Returns the live list itself, so callers see later changes.
        return playList;
    }

    /**
     * 列表长度
     *
     * @return
     */
    public int getPlayListSize()
    {
        return playList == null ? 0 : playList.size();
    }

    /**
     * 播放下一条数据
     */
    public boolean playNext()
    {
        // Not slide-triggered, so the NextAudioGate is not consulted.
        return playNextItem(false);
    }

    /**
     * 播放下一个音频，如果有的话
     */
    public final boolean playNextItem(boolean bySlide)
    {
        // Only slide-triggered advances can be vetoed by the top activity.
        if (bySlide && !canPlayNextAudio())
        {
            return false;
        }

        final String currentId = AudioPlayerManager.getInstance()
                .getCurrentAudioId();
        if (!TextUtils.isEmpty(currentId))
        {
            final Item oldItem = getItemById(currentId);
            if (oldItem != null)
            {
                // Located by equality after the id lookup; the next entry is the one after that
                // position.
                final int indexOfCurrent = playList.indexOf(oldItem);
                //这个列表有下一个，开始切音频
                if (indexOfCurrent + 1 < playList.size())
                {
                    final Item newItem = playList.get(indexOfCurrent + 1);
                    // Goes through playById, so the item filter and the mini bar start apply to
                    // advances too.
                    playById(newItem.getId());

                    //提前去请求
                    if (indexOfCurrent + 2 < playList.size())
                    {
                        final Item item3 = playList.get(indexOfCurrent + 2);
                        NativeProxyTask.dispatchTask(item3);
                    }


                    // Published after playback starts, carrying the old item, the new item and
                    // whether a slide caused it.
                    RxBus.getDefault()
                            .publish(new ItemHolder(oldItem, newItem, bySlide));
                    return true;
                }
                //这个列表要播放完了
                else if (channel != null)
                {
                    RxBus.getDefault()
                            .publish(new TingTingPlayListOverEvent(channel.chlid));
                }
            }
        }

        return false;
    }

    /**
     * 更新状态并通知监听器
     *
     * @param targetState 新的状态
     */
    public final void applyState(AudioListPlayerState targetState)
    {
        // Setting the same state again notifies nobody.
        if (state == targetState)
        {
            return;
        }

        state = targetState;

        // Listeners are told in registration order before the morning post stop check runs.
        for (StateListener listener : listeners)
        {
            listener.onAudioListPlayerStateChange(state);
        }

        // Can call stopAndReset, so a listener may see the stop before the reset.
        stopIfSpecialChannel(channel, state);
    }

    //早报栏目停止时，重置播放
    public final void stopIfSpecialChannel(TingTingChannel channel, AudioListPlayerState state)
    {
        // Only the morning post channel resets when AudioPlayUtils counts the state as stopped.
        if (TingTingChannelScene.SceneChecks.isMorningPostChannel(channel)
                && AudioPlayUtils.isStoppedState(state))
        {
            PlayListManager.getInstance()
                    .stopAndReset();
        }
    }

    /**
     * 当前音频播放完成后，衔接下一个
     *
     * @param aSource 播放完成的音频
     */
    public final void prepareItem(AudioSource<?> aSource)
    {
        // Sources other than Item are ignored.
        if (!(aSource instanceof Item))
        {
            return;
        }
        final Item item = (Item) aSource;

        // A next entry exists. The continuation is playNextItem(true), so the NextAudioGate can
        // still stop it.
        if (hasCurrentItem())
        {
            final Runnable next = new Runnable()
            {
                @Override
                public void run()
                {
                    PlayListManager.this.playNextItem(true);
                }
            };

            // The morning post channel always plays the tip sound first, then waits 200 ms before
            // advancing.
            if (TingTingChannelScene.SceneChecks.isMorningPostChannel(channel))
            {
                TipSoundPlayer.getInstance()
                        .playWithCallback(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                TaskBridge.getDispatcher()
                                        .postDelayed(next, 200L);
                            }
                        });
            }
            else
            {
                // Other channels play the next tip only for flagged items, then wait 500 ms; the
                // flag is cleared right after the tip starts, not when it ends.
                if (TipSoundPlayer.NextTipHelper.hasNextTip(item))
                {
                    TipSoundPlayer.getInstance()
                            .playNextTip(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    TaskBridge.getDispatcher()
                                            .postDelayed(next, 500L);
                                }
                            });
                    TipSoundPlayer.NextTipHelper.clearHasNextTip(item);
                }
                else
                {
                    // No tip: advances at once.
                    next.run();
                }
            }
        }

        else if (ItemStaticMethod.isNormalAudioArticle(item))
        {
            // The last item finished: only normal audio articles get the completion tip.
            TipSoundPlayer.getInstance()
                    .playCompleteTip();
        }
    }

    public final void showPlayError()
    {
        // The no-network message takes precedence over the generic one.
        if (!NetStatusHelper.isConnected())
        {
            final String msg = AppUtil.getGlobalApplication()
                    .getString(ResourceIdTable.noNetworkTip);
            ToastHelper2.getInstance()
                    .showDefault(msg);
        }

        else if (getChannel() == null || !getChannel().isAudioChannel())
        {
            // The generic error toast is shown only without a channel or for a non-audio channel;
            // audio channels get no toast here.
            ToastHelper2.getInstance()
                    .showDefault("音频播放错误");
        }
    }

    public void stopPlayback()
    {
        // Pauses as a user action through pauseByUser.
        AudioPlayerManager.getInstance()
                .pauseByUser();
    }

    /**
     * 切换暂停播放状态
     */
    public void setAudioPaused(boolean nextPaused)
    {
        // Passes the flag through to the player's pause.
        AudioPlayerManager.getInstance()
                .pause(nextPaused);
    }

    /**
     * 播放当前音频
     */
    public void playCurrent()
    {
        playCurrentWithCallback(null);
    }

    /**
     * 播放当前音频并设置回调
     */
    public void playCurrentWithCallback(AudioPlayCallback callback)
    {
        //获取播放中的id
        final String audioId = AudioPlayerManager.getInstance()
                .getCurrentAudioId();
        // Works on the player's current audio id, so the item must already be opened on the
        // player, as startPlayback does. An id that is not in the list fails the callback without
        // toggling.
        if (!TextUtils.isEmpty(audioId))
        {
            //从列表中找到item
            final Item item = findCurrentItem();
            if (item == null)
            {
                if (callback != null)
                {
                    callback.onFail();
                }
                return;
            }
            // Records the item's exposure under the plain channel id, not the report channel.
            ReuseExposureCache.recordExposure(getChannelId(), item, true);

            // Listeners are rebound before the toggle, so this playback's first status and TTS
            // callbacks reach the new ones.
            bindPlayStatusListener(audioId, item);
            bindQttsListener(audioId, item);

            // Toggles whatever the player now holds.
            AudioPlayerManager.getInstance()
                    .togglePlay();

            // Marks the item read, prefetches its detail copy and announces the change through a
            // ChannelChangeEvent.
            NewsReadStore.markKeyRead(audioId);

            prefetchAudioDetail(item);

            RxBus.getDefault()
                    .publish(new ChannelChangeEvent(audioId));

            if (callback != null)
            {
                callback.onSuccess();
            }
        }
        else
        {
            // The debug-only toast is the sole visible sign of a missing id.
            if (AppUtil.isDebugMode())
            {
                ToastHelper2.getInstance()
                        .showDefault("play id is null");
            }
            if (callback != null)
            {
                callback.onFail();
            }
        }
    }

    public final void bindPlayStatusListener(final String id, final Item item)
    {
        // Removing the old listener first keeps report calls to the latest item only.
        if (playStatusListener != null)
        {
            AudioPlayerManager.getInstance()
                    .removeListener(playStatusListener);
        }

        playStatusListener = new PlaybackListenerAdapter<AudioSource<String>>()
        {
            @Override
            public void onPlayStatusChange(int state, AudioSource<String> source)
            {
                super.onPlayStatusChange(state, source);
                // Reports each status 2 callback with the item and id captured when the listener
                // was bound.
                if (state == 2)
                {
                    reportPlay(item, id);
                }
            }
        };
        AudioPlayerManager.getInstance()
                .addListener(playStatusListener);
    }

    public final void bindQttsListener(final String id, final Item item)
    {
        // The old TTS listener is always removed, even when the new item gets none.
        if (qttsListener != null)
        {
            AudioPlayerManager.getInstance()
                    .removeTtsListener(qttsListener);
            qttsListener = null;
        }

        // Only audio type 2 items get a TTS listener.
        if (item != null && item.getAudioType() == 2)
        {
            qttsListener = new TtsCallback()
            {
                @Override
                public void onData(String url, String raw)
                {
                    // Reports on each onData call.
                    reportPlay(item, id);
                }

                @Override
                public void onFinish()
                {
                    // After this, reportPlay sends audio_is_first_play "0" for this id.
                    AudioReportHelper.markReported(id);
                }
            };
            AudioPlayerManager.getInstance()
                    .addTtsListener(qttsListener);
        }
    }


    /**
     * 播放上一个
     */
    public boolean playPrevious()
    {
        // With an empty fallback id, nothing happens unless the player has a current audio.
        return playPreviousOf("");
    }

    /**
     * 播放当前音频（没有时为传入id）的上一个
     */
    public boolean playPreviousOf(@NonNull String id)
    {
        final String currentId = AudioPlayerManager.getInstance()
                .getCurrentAudioId();
        // The player's current id wins; the argument is used only when there is none.
        final Item item = getItemById(!TextUtils.isEmpty(currentId) ? currentId : id);
        if (item == null)
        {
            return false;
        }
        // Becomes -1 for the first item, which skips playback.
        int index = playList.indexOf(item) - 1;
        if (index >= 0)
        {
            // Plays the previous entry, then publishes it in a TingTingPlayPreAudioEvent.
            playById(playList.get(index)
                    .getId());

            RxBus.getDefault()
                    .publish(new TingTingPlayPreAudioEvent(playList.get(index)));
            return true;
        }
        else if (!channel.isAudioChannel())
        {
            RxBus.getDefault()
                    .publish(new TingTingPlayListPreOverEvent(channel.chlid));
        }

        return false;
    }

    /**
     * 添加状态监听器
     */
    public void addListener(StateListener listener)
    {
        // A listener already present is not added again.
        if (listeners.contains(listener))
        {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 按key缓存数据
     */
    public void cacheItem(String key, Item data)
    {
        // Stored under its key; "page_item" is the key getPageItem reads.
        extras.put(key, data);
    }

    /**
     * @param key
     */
    public Object getExtra(String key)
    {
        return extras.get(key);
    }

    /**
     * 从列表中移除已有的同一item，之后再重新添加
     */
    public final void addToPlayList(Item item)
    {
        // Only removes; addItem's runnable performs the append.
        CollectionUtils.removeItem(playList, item);
    }

    /**
     * 先remove再add
     */
    public void addItem(Item item)
    {
        prepareAndRun(item, new Runnable()
        {
            @Override
            public void run()
            {
                // Voice ids are filled before the item becomes visible in the list.
                ItemClassifier.fillRadioVoiceIds(item);
                playList.add(item);
            }
        });
    }

    public void addAll(List<Item> newsList)
    {
        if (!CollectionUtils.isEmpty(newsList))
        {
            for (Item item : newsList)
            {
                // Each item goes through prepareAndRun, so subscribeEvents runs per item, though
                // it subscribes only once.
                addItem(item);
            }
        }
    }

    /**
     * 设置数据源
     *
     * @param newsList 新闻模块list
     * @param channel  当前栏目
     */
    public void setPlayList(List<Item> newsList, final @NonNull TingTingChannel channel)
    {
        // Clears the filter so one from a previous list does not block the new channel.
        this.itemFilter = null;
        //当前栏目
        this.channel = channel;

        // Dereferences the channel, so a null channel throws here.
        GlobalAudioParamKt.setCurrentAudioChannel(this.channel.chlid);
        GlobalAudioParamKt.setCurrentAudioTargetId(this.channel.carChannelId);

        // A null or empty list keeps the previous items while the channel switches.
        if (newsList != null && newsList.size() > 0)
        {
            // Clears the old items and extras, then subscribes, then appends.
            clearItems();
            subscribeEvents();

            addAll(newsList);
        }
        // Saves the chlid as the last channel through TingTingChannelManager.
        TingTingChannelManager.saveLastChlid(this.channel == null ? "" : this.channel.chlid);

        //尝试开启bridge播放能力
        ensureBridge();
   
        // Publishes a placeholder event, then resets listeners to INITED.
        RxBus.getDefault()
                .publish(new TingTingPlaceholder());

        // Goes through dispatchState, so a pending debounced STOPPED is cancelled; if state is
        // already INITED, no listener is called.
        dispatchState(AudioListPlayerState.INITED);
    }

    public final void subscribeEvents()
    {
        subscribeAudioEvents();
    }

    public final void subscribeAudioEvents()
    {
        // Subscribes to AudioPlayEvent only while no subscription is held.
        if (audioEventSubscription == null)
        {
            audioEventSubscription = RxBus.getDefault()
                    .toObservable(AudioPlayEvent.class)
                    .subscribe(new AudioPlayEventSubscriber());
        }
    }

    public final void reportPlay(Item item, String playAudioId)
    {
        AudioPlayer player = AudioPlayerManager.getInstance()
                .getPlayer();
        // Without a player, nothing is reported.
        if (player == null)
        {
            return;
        }
        Object extra = player.getExtra();
        // Built from the player's extra plus page, item, tag and channel parameters.
        // audio_is_first_play stays "1" until the id is marked reported, and
        // audio_is_continue_play is "1" when the item has an is_continue_play extra.
        AudioReportInfo adInfo = new AudioReportInfo(extra);
        adInfo
                //本次播放id
                .setPlayId(playAudioId)
                .setPageInfo(PageReport.getPageView(null))
                .addParams(PageReport.getCurrentPageInfo())
                .addParams(ItemReportParams.getItemReportMap(item))
                .addParam("tag_id", getTagId2(item))
                .addParam("tag_scene", getTagScene(item))
                .addParam("audio_channel_id", getAudioChannelId())
                .addParam("audio_target_id", getAudioTargetId())
                .addParam("audio_page_from", getAudioPageFrom())
                .addParam("audio_chl_id_from", getChlIdFrom())
                //是不是连播
                .addParam("audio_is_continue_play", item.getExtraData("is_continue_play") != null
                        ? "1" : "0")
                //是否第一次播放
                .addParam("audio_is_first_play", AudioReportHelper.isReported(playAudioId) ? "0" : "1")
                .addParam("audio_start_from", channel.getStartFrom());
        // Reads channel.getStartFrom() above without a null check, so a channel must be set.
        AudioReportUtils.bindAudioPlayerInfo(adInfo);
    }

    public final String getTagId2(Item item)
    {
        // When the item resolves its own tag info, no page tag id is sent.
        if (ItemClassifier.resolveTagInfoItem(item) != null)
        {
            return null;
        }

        // Otherwise the tag comes from the page item cached under "page_item".
        BaseItem pageItem = getPageItem();
        if (pageItem != null && pageItem.getTagInfoItem() != null)
        {
            return pageItem.getTagInfoItem()
                    .getTagId();
        }

        return null;
    }

    public final String getTagScene(Item item)
    {
        // Same rule as getTagId2, but returns the page tag's report type.
        if (ItemClassifier.resolveTagInfoItem(item) != null)
        {
            return null;
        }

        BaseItem pageItem = getPageItem();
        if (pageItem != null && pageItem.getTagInfoItem() != null)
        {
            return pageItem.getTagInfoItem()
                    .getReportTagType();
        }

        return null;
    }

    public final Object getAudioPageFrom()
    {
        // "pg_channel" only for an audio channel; "" otherwise.
        if (getChannel() == null)
        {
            return "";
        }

        if (!getChannel().isAudioChannel())
        {
            return "";
        }

        return "pg_channel";
    }

    public final Object getAudioChannelId()
    {
        if (getChannel() == null)
        {
            return "";
        }

        // When DeviceBrandUtil.isEnabled() and chlid is non-empty, chlid wins; otherwise only
        // audio channels return their "channelId" extra.
        if (DeviceBrandUtil.isEnabled()
                && !StringUtil.isEmpty(getChannel().chlid))
        {
            return getChannel().chlid;

        }

        if (!getChannel().isAudioChannel())
        {
            return "";
        }
        return getChannel().getExtraData("channelId");
    }

    public final Object getAudioTargetId()
    {
        if (getChannel() == null)
        {
            return "";
        }

        // Same precedence as getAudioChannelId, using carChannelId and the "targetId" extra.
        if (DeviceBrandUtil.isEnabled()
                && !StringUtil.isEmpty(getChannel().carChannelId))
        {
            return getChannel().carChannelId;
        }

        if (!getChannel().isAudioChannel())
        {
            return "";
        }
        return getChannel().getExtraData("targetId");
    }

    //当前栏目的chlid
    public final Object getChlIdFrom()
    {
        // "" without a channel, else the channel's chlid.
        if (getChannel() == null)
        {
            return "";
        }
        else
        {
            return getChannel().chlid;
        }
    }

    //stopAndClear
    public void clearPlayback()
    {
        // Releases the player, then shows the album audio page.
        AudioPlayerManager.getInstance()
                .release();

        AudioPlayUtils.showAlbumAudioPage();
    }

    /**
     * The app's task went to the background on a back key (back action "1" of a launch from
     * outside): the recorded start source ends with it, so the next launch records its own.
     */
    public void onMoveToBack()
    {
        com.tencent.news.audio.report.AudioReportHelper.clearPlayStartInfo();
    }

    public Item getFirstItem()
    {
        // First entry; isCurrentAudioId compares against it.
        return CollectionUtils.getOrNull(playList, 0);
    }

    public void clearItems()
    {
        // Extras go with the list, so the cached page item is lost too.
        playList.clear();
        extras.clear();
    }

    public void seekTo(int position)
    {
        // Passes the position through to the player.
        AudioPlayerManager.getInstance()
                .seekTo(position);
    }

    public void checkLoadMore()
    {
        if (channel != null)
        {
            // 724, morning post and car channels never page.
            if (TingTingChannelScene.SceneChecks.is724ListChannel(channel))
            {
                return;
            }
            
            if (TingTingChannelScene.SceneChecks.isMorningPostChannel(channel))
            {
                return;
            }

            if (TingTingChannelScene.SceneChecks.isCarAudioChannel(channel))
            {
                return;
            }

            //接近列表末尾时加载下一页
            if (!CollectionUtils.isEmpty(playList) && indexOfId(getCurrentId()) >= playList.size() - 2)
            {
                // Audio channels page through the channel itself; others through the cached
                // fetcher.
                if (channel.isAudioChannel())
                {
                    channel.requestNext();
                }
                else
                {
                    TingTingFetcherCache.getFetcher(channel)
                            .startLoadMore2();
                }
            }
        }
    }

    public String getCurrentTitle()
    {
        // Null when the playing audio is not in the list.
        final BaseItem item = findCurrentItem();
        if (item != null)
        {
            return item.getTitle();
        }
        return null;
    }

    public String getCurrentCoverUrl()
    {
        // "" when there is no current item; otherwise the lookup runs a second time for the cover.
        return findCurrentItem() == null ? "" : findCurrentItem().getCoverUrl();
    }

    public String getReportChannelId()
    {
        // A non-empty report channel overrides the plain chlid.
        if (channel != null && !StringUtil.isEmpty(channel.getReportChannel()))
        {
            return channel.getReportChannel();
        }
        return getChannelId();
    }

    public String getChannelId()
    {
        // Null without a channel.
        if (channel != null)
        {
            return channel.chlid;
        }

        return null;
    }

    public String getCarChannelId()
    {
        // Null without a channel.
        if (channel != null)
        {
            return channel.carChannelId;
        }

        return null;
    }

    public TingTingChannel getChannel()
    {
        return channel;
    }

    /**
     * 栏目的页面item
     */
    public Item getPageItem()
    {
        // Only an Item stored under "page_item" counts.
        final Object pageItem = getExtra("page_item");
        if (pageItem instanceof Item)
        {
            return (Item) pageItem;
        }
        return null;
    }

    public String getPageCover()
    {
        final BaseItem item = getPageItem();
        // "" without a page item.
        return item != null ? item.getContextInfo()
                .getContextCover() : "";
    }

    public AudioListPlayerState getState()
    {
        return state;
    }

    public void removeListener(StateListener listener)
    {
        // Removes the listener from the copy-on-write list.
        listeners.remove(listener);
    }

    /**
     * 停止播放并重置
     *
     * @return 是否停止了正在进行的播放
     */
    public boolean stopAndReset()
    {
        // Clears TipSoundPlayer's callback, the route prepareItem uses to schedule the next item,
        // before stopping.
        TipSoundPlayer.getInstance()
                .clearCallback();

        boolean stopped = false;
        // The player is paused and released only when isPlaying() is true; the mini bar stop and
        // the filter reset happen in every case.
        if (AudioPlayerManager.getInstance()
                .isPlaying())
        {
            stopPlayback();
            clearPlayback();
            stopped = true;
        }
        AudioMiniBarManager.stop();
        this.itemFilter = null;
        return stopped;
    }

    public void setItemFilter(ItemFilter itemFilter)
    {
        this.itemFilter = itemFilter;
    }

    public final boolean canPlayNextAudio()
    {
        // The top activity decides only if it implements NextAudioGate; otherwise advancing is
        // allowed.
        final Activity activity = ActivityProvider.ActivityProviderHolder.getInstance()
                .getTopActivity();
        if (activity instanceof NextAudioGate)
        {
            return ((NextAudioGate) activity).canAudioPlayNextAudio();
        }
        return true;
    }

    @VisibleForTesting
    public AudioListPlayerState toListState(@QNAudioStatus int mediaState, AudioSource source)
    {
        AudioListPlayerState listPlayerState;
        switch (mediaState)
        {
            case 0:
                // Status 0 for the first list item reads as INITED; for any other source it reads
                // as LOADING.
                if (isCurrentAudioId(source))
                {
                    listPlayerState = AudioListPlayerState.INITED;
                }
                else
                {
                    listPlayerState = AudioListPlayerState.LOADING;
                }
                break;
            case 1:
            case 2:
                listPlayerState = AudioListPlayerState.LOADING;
                break;
            case 3:
                listPlayerState = AudioListPlayerState.PLAYING;
                break;
            case 4:
                listPlayerState = AudioListPlayerState.PAUSED;
                break;
            case 5:
                listPlayerState = AudioListPlayerState.STOPPED;
                break;
            case 6:
                // Status 6 reads as FINISHED only when no next entry exists; otherwise as LOADING,
                // since prepareItem continues.
                listPlayerState = !hasCurrentItem() ? AudioListPlayerState.FINISHED
                        : AudioListPlayerState.LOADING;
                break;
            case 7:
            case 8:
                listPlayerState = AudioListPlayerState.ERROR;
                break;
            default:
                // Codes not listed map to UNKNOWN.
                listPlayerState = AudioListPlayerState.UNKNOWN;
                break;
        }
        return listPlayerState;
    }

    @VisibleForTesting
    public void dispatchState(AudioListPlayerState targetState)
    {
        // Any new state first cancels a pending STOPPED. A STOPPED followed 100 ms later by
        // LOADING shows listeners only LOADING.
        MainThreadHelper.getPoster()
                .removeCallbacks(stateResetTask);

        if (AudioListPlayerState.STOPPED == targetState)
        {
            // STOPPED is applied only if no other state arrives within 300 ms.
            stateResetTask.targetState = targetState;
            //防抖
            MainThreadHelper.getPoster()
                    .postDelayed(stateResetTask, 300L);
        }
        else
        {
            //其余状态都直接更新
            applyState(targetState);
        }
    }

    public void onStatusChanged(int status, AudioSource source)
    {
        // Posts write-back event 9 on every status change, before the state dispatch.
        ListWriteBackEvent.create(9)
                .post();

        dispatchState(toListState(status, source));

        // On status 2, TTS text for the next entry is cached ahead of time, except in the morning
        // post channel.
        if (status == 2)
        {
            if (TingTingChannelScene.SceneChecks.isMorningPostChannel(channel))
            {
                return;
            }

            // A current audio not in the list gives index -1, so the first entry is checked.
            Item nextItem = getItemAt(getCurrentIndex() + 1);
            //下一个需要拉详情时，预先缓存tts文本
            if (nextItem != null && canPlayAsNonTts(nextItem))
            {

                AudioListController.getInstance()
                        .loadTtsContent(nextItem, channel.chlid, new Action2<Boolean, SimpleNewsDetail>()
                        {
                            @Override
                            public void call(Boolean success, SimpleNewsDetail detail)
                            {
                                if (!success)
                                {
                                    return;
                                }

                                if (detail == null)
                                {
                                    return;
                                }

                                // Title, body text and SSML are split together and preloaded into
                                // the TTS cache.
                                NewsWxTTSCache.preloadCache(TtsTextSplitter.splitWithCache(
                                        TtsTextBuilder.INSTANCE.getTtsTitle(nextItem),
                                        detail.text,
                                        detail.ssml_info));
                            }
                        });
            }
        }
        else if (status == 8)
        {
            // Status 8 shows the error toast; status 6 continues with prepareItem.
            showPlayError();
        }
        else if (status == 6)
        {
            //播放完成，衔接下一个
            prepareItem(source);
        }
    }

    /**
     * Left empty; onBuffer forwards here.
     */
    public void onBufferInternal(double pos, double len, AudioSource source)
    {
    }

    /**
     * Left empty; onProgressUpdate forwards here.
     */
    public void onProgressInternal(double progress, double duration, AudioSource source)
    {
    }

    /**
     * The cast throws ClassCastException if the player passes a source that is not an AudioSource.
     */
    @Override
    public void onBuffer(double pos,
            double len,
            Object source)
    {
        onBufferInternal(
                pos,
                len,
                (AudioSource) source);
    }

    /**
     * Casts the source the same way as onBuffer.
     */
    @Override
    public void onProgressUpdate(double progress,
            double duration,
            Object source)
    {
        onProgressInternal(
                progress,
                duration,
                (AudioSource) source);
    }

    /**
     * Entry point for player status; forwards to onStatusChanged.
     */
    @Override
    public void onPlayStatusChange(int status, Object source)
    {
        onStatusChanged(
                status,
                (AudioSource) source);
    }

    public static class SingletonHolder
    {
        /**
         * Created eagerly when the holder class is initialized, which happens on the first get().
         */
        public static final PlayListManager instance = new PlayListManager();

        public static PlayListManager get()
        {
            return instance;
        }
    }

    /**
     * Created by subscribeAudioEvents; forwards each AudioPlayEvent to onAudioPlayEvent.
     */
    public class AudioPlayEventSubscriber implements Action1<AudioPlayEvent>
    {
        @Override
        public void call(final AudioPlayEvent audioPlayEvent)
        {
            onAudioPlayEvent(audioPlayEvent);
        }

        void onAudioPlayEvent(final AudioPlayEvent audioPlayEvent)
        {
        }
    }

    /**
     * Holds the manager and the item to play; the loaded detail is not passed on, only the success
     * flag.
     */
    public class DetailCallback implements Action2<Boolean, SimpleNewsDetail>
    {
        private final PlayListManager outer;
        private final Item item;

        public DetailCallback(PlayListManager outer, Item playItem)
        {
            this.outer = outer;
            this.item = playItem;
        }

        @Override
        public void call(Boolean success, SimpleNewsDetail detail)
        {
            onDetailLoaded(success, detail);
        }

        public void onDetailLoaded(Boolean success, SimpleNewsDetail detail)
        {
            // The result is handled on the main thread, where startPlayback or the failure toast
            // runs.
            AppUtil.runOnMainThread(new DetailToastTask(this, success));
        }

        public class DetailToastTask implements Runnable
        {
            private final DetailCallback callback;
            private final Boolean success;

            public DetailToastTask(DetailCallback callback, Boolean success)
            {
                this.callback = callback;
                this.success = success;
            }

            @Override
            public void run()
            {
                // Success plays through the stored manager; failure shows a toast and logs the
                // item's debug string.
                if (success)
                {
                    callback.outer.startPlayback(callback.item);
                }
                else
                {
                    ToastHelper2.getInstance()
                            .showDefault("播放失败");
                    LogUtils.logWarn(
                            "QNAudioPlayer | PlayListManager4Tt",
                            "拉取文章信息失败：" + ItemStaticMethod.getDebugStr(callback.item));
                }
            }
        }
    }

    /**
     * 延迟应用状态的任务
     */
    public class StateResetTask implements Runnable
    {
        /**
         * Overwritten by dispatchState before each delayed post.
         */
        public AudioListPlayerState targetState;

        public StateResetTask(AudioListPlayerState initState)
        {
            targetState = initState;
        }

        @Override
        public void run()
        {
            // Runs from the main thread poster 300 ms after STOPPED, unless a later dispatch
            // removed it.
            applyState(targetState);
        }
    }
}
