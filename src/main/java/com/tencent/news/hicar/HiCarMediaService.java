/*
 * Exposes the app's audio news to a car head unit as a media browser service with one
 * MediaSession, using extra keys and session events that start with "hicar.media". Head-unit
 * commands arrive on sessionCallback and drive navigateTrack and playCurrentItem, which pick an
 * Item from the cached channel list and give the playlist to PlayListManager. Player events come
 * back through the PlaybackListener methods and onAutoAdvance and are mirrored into the session's
 * PlaybackState. Paged queue requests go through TingTingChannelPresenter, whose callbacks build
 * five-item pages in loadQueuePage and return them as session events. The service keeps parentId,
 * currentMediaId and currentItem in fields shared by all of these paths.
 */
package com.tencent.news.hicar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.service.media.MediaBrowserService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.LayoutResIds;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.tingting.ItemHolder;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.audio.tingting.utils.TingTingChannelManager;
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.plugin.bridge.PluginBridgeResIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TargetApi(21)
public class HiCarMediaService extends MediaBrowserService implements PlaybackListener, TingTingChannelPresenter.ChannelCallback {
    /**
     * Static, so isPaused can read it without a service instance; it is set by pause and
     * player-stop events and cleared when playback starts or resumes.
     */
    public static boolean paused = false;
    public String clickedTabId;
    public TingTingChannel currentChannel;
    public Item currentItem;
    /**
     * Has the form "channelId&itemId", which navigateTrack splits and playCurrentItem rebuilds.
     */
    public String currentMediaId;
    public MediaSession mediaSession;
    /**
     * Channel id of the current item, taken from the first half of currentMediaId.
     */
    public String parentId;
    public PlaybackState playbackState;
    public TingTingChannelPresenter queueLoader;
    /**
     * Set when skip-to-next reaches the end of a channel's cached list; loadQueuePage clears it
     * and retries the skip once a page for pendingChannelId arrives.
     */
    public boolean skipNextPending = false;
    public List<MediaSession.QueueItem> topQueue = new ArrayList();
    public List<MediaSession.QueueItem> entQueue = new ArrayList();
    public List<MediaSession.QueueItem> sportsQueue = new ArrayList();
    public List<MediaSession.QueueItem> techQueue = new ArrayList();
    /**
     * Keyed by the four tab channel ids filled in by initQueues; pages for any other channel are
     * sent to the head unit but not stored here.
     */
    public HashMap<String, List<MediaSession.QueueItem>> queueMap = new HashMap<>();
    /**
     * Channels whose requested page came back empty; navigateTrack uses it to show the end-of-list
     * tip instead of waiting for more items.
     */
    public List<String> emptyChannelIds = new ArrayList();
    public MediaSession.Callback sessionCallback = new MediaSession.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            // The playing state is published before the branch below, so the head unit updates at
            // once even when playback first has to switch channels.
            long position = mediaSession.getController().getPlaybackState().getPosition();
            updatePlaybackState(position, 3);
            mediaSession.setPlaybackState(playbackState);
            // If the session's channel is not the one PlayListManager is playing, the current
            // media id is replayed so its channel's playlist is loaded; otherwise the current
            // playlist just resumes.
            if (!StringUtil.isSameOrBothEmpty(parentId, PlayListManager.getInstance().getChannelId())) {
                sessionCallback.onPlayFromMediaId(currentMediaId, new Bundle());
            } else {
                paused = false;
                PlayListManager.getInstance().playCurrent();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            paused = true;
            long position = mediaSession.getController().getPlaybackState().getPosition();
            updatePlaybackState(position, 2);
            mediaSession.setPlaybackState(playbackState);
            // Pausing stops the underlying player; onPlay later resumes it through playCurrent.
            PlayListManager.getInstance().stopPlayback();
        }

        @Override
        public void onStop() {
            super.onStop();
            // Stop is treated the same as pause, so the session never reports a stopped state.
            onPause();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // Must be stored before navigateTrack, which reads it to find the channel and item to
            // play.
            currentMediaId = mediaId;
            super.onPlayFromMediaId(mediaId, extras);
            // Direction 0 plays the item named by mediaId itself; the position is reset to zero.
            navigateTrack(0);
            updatePlaybackState(0L, 3);
            mediaSession.setPlaybackState(playbackState);
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            // Moves to the item after the current one; at the end of the list this may only queue
            // a refresh and retry, in which case the playing state is still published.
            navigateTrack(1);
            updatePlaybackState(0L, 3);
            mediaSession.setPlaybackState(playbackState);
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            navigateTrack(-1);
            // Like the other handlers, this one builds the new state and publishes it to the
            // session.
            updatePlaybackState(0L, 3);
            mediaSession.setPlaybackState(playbackState);
        }

        @Override
        public void onCustomAction(@NonNull String action, @Nullable Bundle extras) {
            super.onCustomAction(action, extras);
            // Every handled action reads its arguments from extras, so a call without extras does
            // nothing.
            if (extras == null) {
                return;
            }
            // Favorite-state changes are received but ignored.
            if (!"hicar.media.action.FAVORITE_STATE_CHANGE".equals(action)) {
                if ("hicar.media.action.CLICK_TAB".equalsIgnoreCase(action)) {
                    clickedTabId = extras.getString("hicar.media.action.CLICK_TAB_ID");
                } else if ("hicar.media.action.LOAD_QUEUE".equals(action)) {
                    clickedTabId = extras.getString("hicar.media.bundle.PARENT_ID", "");
                    // Pages are 1-based and default to 1; page 1 resumes the channel, later pages
                    // ask the presenter for that page, and either way the result comes back
                    // through onChannelAvailable or onChannelError.
                    int pageIndex = extras.getInt("hicar.media.bundle.QUEUE_PAGE_INDEX", 1);
                    if (pageIndex == 1) {
                        queueLoader.resumeChannel(clickedTabId);
                    } else {
                        queueLoader.playChannel(clickedTabId, pageIndex);
                    }
                }
            }
        }
    };
    public String pendingChannelId;

    public static boolean isPaused() {
        return paused;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onLoadChildren(@NonNull String str, @NonNull MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result) {
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        return super.onStartCommand(intent, i, i2);
    }

    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();

    @Override
    public void onLoadChildren(@NonNull String str, @NonNull MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result, @NonNull Bundle options) {
        super.onLoadChildren(str, result, options);
    }

    @Override
    @Nullable
    public MediaBrowserService.BrowserRoot onGetRoot(@NonNull String str, int i, @Nullable Bundle bundle) {
        // Every caller gets the same root; browsing is driven through queue events and custom
        // actions, not through child lists.
        return new MediaBrowserService.BrowserRoot("MyMedia", null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers for player callbacks before the session exists; onPlayStateChanged returns
        // early until currentItem is set, so early events are dropped.
        AudioPlayerManager.getInstance().addListener(this);
        registerEventListener();
        this.mediaSession = new MediaSession(this, "MediaService");
        // playbackState must exist before it is published below; state 0 is
        // PlaybackState.STATE_NONE.
        updatePlaybackState(0L, 0);
        this.mediaSession.setCallback(this.sessionCallback);
        this.mediaSession.setPlaybackState(this.playbackState);
        // Creates queueLoader, which the LOAD_QUEUE action needs, before activateSession lets the
        // head unit connect.
        initQueues();
        activateSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubscriptionHelper subscriptionHelper = this.subscriptionHelper;
        if (subscriptionHelper != null) {
            // Ends the ItemHolder subscription made in registerEventListener.
            subscriptionHelper.clearSubscription();
        }
    }

    @Override
    public void onBuffer(double d, double d2, Object obj) {
        // The three listener methods only cast the untyped source to AudioSource and forward it.
        onBufferUpdate(d, d2, (AudioSource) obj);
    }

    @Override
    public void onProgressUpdate(double d, double d2, Object obj) {
        onProgressChanged(d, d2, (AudioSource) obj);
    }

    @Override
    public void onPlayStatusChange(int i, Object obj) {
        onPlayStateChanged(i, (AudioSource) obj);
    }

    @Override
    public void onChannelAvailable(TingTingChannel channel, int index) {
        loadQueuePage(channel, index);
    }

    @Override
    public void onChannelError(TingTingChannel channel, int index) {
        // An error still builds a page from whatever the cache holds; if that is empty, the head
        // unit gets a zero total size and the channel is marked empty.
        loadQueuePage(channel, index);
    }

    public final void loadQueuePage(TingTingChannel channel, int index) {
        List<Item> items = TingTingFetcherCache.getItems(channel);
        ArrayList<MediaSession.QueueItem> result = new ArrayList<>();
        // Pages hold five items, matching PAGE_SIZE in buildUiStyleBundle. For index 2 with eight
        // cached items, start is 5 and end 10 is clamped to 8, giving items 5 to 7.
        int start = (index - 1) * 5;
        int end = index * 5;
        if (end > CollectionUtils.sizeOrZero(items)) {
            end = CollectionUtils.sizeOrZero(items);
        }
        for (int i = start; i < end; i++) {
            Item item = items.get(i);
            MediaDescription description = new MediaDescription.Builder().setMediaId(channel.chlid + "&" + item.getId()).setTitle(item.getTitle()).setSubtitle(RadioItemUtil.getRadioUserName(item)).setIconUri(Uri.parse(item.getCoverUrl())).build();
            // The queue id is the item's position in the whole cached list, not in the page.
            result.add(new MediaSession.QueueItem(description, i));
        }
        List<MediaSession.QueueItem> queue = queueMap.get(channel.chlid);
        if (queue != null) {
            if (index == 0) {
                queue.clear();
            }
            queue.addAll(result);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("hicar.media.bundle.RESULT", 0);
        bundle.putParcelableArrayList("hicar.media.bundle.QUEUE_RESULT", result);
        bundle.putString("hicar.media.bundle.PARENT_ID", channel.chlid);
        // A non-empty page reports a total of 1000 rather than the real count; an empty page
        // reports 0.
        bundle.putInt("hicar.media.bundle.QUEUE_TOTAL_SIZE", CollectionUtils.isEmpty(result) ? 0 : 1000);
        if (CollectionUtils.isEmpty(result)) {
            emptyChannelIds.add(channel.chlid);
        }
        bundle.putInt("hicar.media.bundle.QUEUE_PAGE_INDEX", index);
        mediaSession.sendSessionEvent("hicar.media.action.LOAD_QUEUE", bundle);
        // Completes a skip-to-next that navigateTrack deferred at the end of this channel's list,
        // clearing the flag first so the retry cannot loop through this branch.
        if (skipNextPending && StringUtil.isSameOrBothEmpty(pendingChannelId, channel.chlid)) {
            skipNextPending = false;
            sessionCallback.onSkipToNext();
        }
    }

    public final void initQueues() {
        queueMap.put("news_news_top", topQueue);
        queueMap.put("news_news_ent", entQueue);
        queueMap.put("news_news_sports", sportsQueue);
        queueMap.put("news_news_tech", techQueue);
        // The presenter gets this service as its ChannelCallback, so page results arrive at
        // onChannelAvailable or onChannelError.
        queueLoader = new TingTingChannelPresenter(this);
    }

    /**
     * Builds one tab entry for the UI style bundle; the style flags are nested under PATTERN_STYLE
     * and the queue id is always 0.
     */
    public final MediaSession.QueueItem createBrowseItem(String mediaId, String title, int iconResId) {
        Bundle extras = new Bundle();
        Bundle styles = new Bundle();
        styles.putInt("hicar.media.bundle.IS_MUSIC", 1);
        styles.putInt("hicar.media.bundle.HAS_CHILD", 0);
        styles.putInt("hicar.media.bundle.GRIDLIST_STYLE", 0);
        styles.putInt("hicar.media.bundle.INDEX_STYLE", 1);
        styles.putInt("hicar.media.bundle.LINE_STYLE", 0);
        extras.putParcelable("hicar.media.bundle.PATTERN_STYLE", styles);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), iconResId);
        MediaDescription description = new MediaDescription.Builder().setMediaId(mediaId).setTitle(title).setExtras(extras).setIconBitmap(icon).build();
        return new MediaSession.QueueItem(description, 0L);
    }

    public final void activateSession() {
        this.mediaSession.setExtras(buildUiStyleBundle());
        // MediaBrowserService accepts a session token only once, so it is set only when the
        // service has none or holds a different one.
        if (getSessionToken() == null || !getSessionToken().equals(this.mediaSession.getSessionToken())) {
            setSessionToken(this.mediaSession.getSessionToken());
        }
        this.mediaSession.setActive(true);
    }

    /**
     * Mirrors player status into the session. Nothing happens without a source or before anything
     * has been chosen from the head unit, and states other than 3 and 4 are ignored.
     */
    public void onPlayStateChanged(int state, AudioSource<String> audioSource) {
        long position;
        if (audioSource == null || this.currentItem == null) {
            return;
        }
        if (state == 3) {
            position = this.mediaSession.getController().getPlaybackState().getPosition();
            // The item chosen from the head unit started playing, so the session simply reports
            // playing at the current position.
            if (StringUtil.isSameOrBothEmpty(audioSource.getAudioId(), this.currentItem.getAudioId())) {
                updatePlaybackState(position, 3);
                this.mediaSession.setPlaybackState(this.playbackState);
                return;
            } else if (audioSource instanceof Item) {
                // Another Item started, for example from the phone's own UI; only items tagged
                // with one of the four tab channels by tagItemsWithChannel are reported as
                // playing, others raise a tip dialog and a paused state.
                if (!StringUtil.equalsAny(((Item) audioSource).getClientHicarChannel(), "news_news_top", "news_news_sports", "news_news_tech", "news_news_ent")) {
                    showDialog("当前音频内容，暂不支持在车机上播放哦~");
                    updatePlaybackState(position, 2);
                    this.mediaSession.setPlaybackState(this.playbackState);
                    return;
                }
                updatePlaybackState(position, 3);
                this.mediaSession.setPlaybackState(this.playbackState);
                return;
            } else {
                // Sources that are not Items leave the session state unchanged.
                return;
            }
        }
        if (state != 4) {
            return;
        }
        // State 4 marks the service paused and reports PlaybackState.STATE_PAUSED at the current
        // position.
        paused = true;
        updatePlaybackState(this.mediaSession.getController().getPlaybackState().getPosition(), 2);
        this.mediaSession.setPlaybackState(this.playbackState);
    }

    private void onAutoAdvance(ItemHolder itemHolder) {
        // Advances only when the player's playlist still belongs to the channel shown on the head
        // unit, so the head unit does not move through a channel it is not showing.
        if (PlayListManager.getInstance().isChannelId(this.parentId) && this.sessionCallback != null) {
            this.sessionCallback.onSkipToNext();
        }
    }

    public final void registerEventListener() {
        this.subscriptionHelper.subscribe(ItemHolder.class, itemHolder -> onAutoAdvance(itemHolder));
    }

    public void onBufferUpdate(double d, double d2, AudioSource<String> audioSource) {
    }

    public void onProgressChanged(double d, double d2, AudioSource<String> audioSource) {
    }

    public void updatePlaybackState(long position, int state) {
        // stop, pause, play, skip to previous and skip to next
        this.playbackState = new PlaybackState.Builder().setState(state, position, 1.0f).setActions(55L).build();
    }

    public final void navigateTrack(int direction) {
        // media ids have the form "channelId&itemId"
        String itemId = "";
        // If the id is empty or has no '&', parentId keeps its earlier value and itemId stays
        // empty, which makes the loop below play the channel's first item.
        if (!StringUtil.isEmpty(this.currentMediaId)) {
            String[] arr = this.currentMediaId.split("&");
            if (CollectionUtils.arrayLength(arr) > 1) {
                this.parentId = arr[0];
                itemId = arr[1];
            }
        }
        // For example "news_news_top&abc" sets parentId to "news_news_top" and looks for the item
        // with id "abc".
        this.currentChannel = TingTingChannelManager.findOrCreateChannel(this.parentId);
        TingTingChannel tingTingChannel = this.currentChannel;
        if (tingTingChannel == null) {
            return;
        }
        List<Item> items = TingTingFetcherCache.getItems(tingTingChannel);
        // With no cached items nothing is played and currentItem stays as it was.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (StringUtil.isEmpty(itemId)) {
                this.currentItem = item;
                playCurrentItem();
                break;
            } else if (item.getId().equals(itemId)) {
                // Direction -1 moves back one item and shows a tip on the first item; if itemId is
                // not found in the list, no branch runs and nothing plays.
                if (-1 == direction) {
                    if (i > 0) {
                        this.currentItem = items.get(i - 1);
                        playCurrentItem();
                        return;
                    } else if (i == 0) {
                        showDialog("没有上一篇了~");
                        return;
                    }
                } else if (direction == 0) {
                    this.currentItem = item;
                    playCurrentItem();
                    return;
                } else if (1 == direction) {
                    if (i < items.size() - 1) {
                        this.currentItem = items.get(i + 1);
                        playCurrentItem();
                        return;
                    } else if (i == items.size() - 1) {
                        // At the last item, a channel not yet known to be empty gets a deferred
                        // skip and an UPDATE_QUEUE event; a channel already marked empty gets the
                        // end-of-list tip.
                        if (!CollectionUtils.containsNonNull(this.emptyChannelIds, this.parentId)) {
                            this.skipNextPending = true;
                            this.pendingChannelId = this.parentId;
                            notifyQueueUpdated();
                            return;
                        }
                        showDialog("已经是最后一篇新闻了~");
                        return;
                    }
                } else {
                    continue;
                }
            }
        }
    }

    public final void playCurrentItem() {
        Item item = this.currentItem;
        if (item != null) {
            // Metadata is published before the player starts, so the head unit shows the new item
            // right away.
            this.mediaSession.setMetadata(buildMetadata(item));
            this.currentMediaId = this.parentId + "&" + this.currentItem.getId();
            List<Item> items = TingTingFetcherCache.getItems(this.currentChannel);
            // Tagging every item with parentId lets onPlayStateChanged accept them as head-unit
            // content when the player reports them.
            tagItemsWithChannel(items);
            // Hands the whole cached channel list to the player, starting at the current item, so
            // auto-advance continues inside this channel.
            AudioPlayUtils.setPlayList(items, this.currentItem.getId(), this.currentChannel);
            paused = false;
        }
    }

    public final void notifyQueueUpdated() {
        Bundle bundle = new Bundle();
        bundle.putInt("hicar.media.bundle.RESULT", 0);
        // Tells the head unit to refresh the queue of parentId; this is the event navigateTrack
        // sends when its list has run out.
        bundle.putString("hicar.media.bundle.PARENT_ID", this.parentId);
        this.mediaSession.sendSessionEvent("hicar.media.action.UPDATE_QUEUE", bundle);
    }

    public final void tagItemsWithChannel(List<Item> list) {
        if (!CollectionUtils.isEmpty(list)) {
            for (Item item : list) {
                // Overwrites any earlier channel tag, so an item shared by two channels carries
                // the last channel played.
                item.setClientHicarChannel(this.parentId);
            }
        }
    }

    public final void showDialog(String content) {
        Bundle dialog = new Bundle();
        dialog.putString("hicar.media.bundle.DIALOG_ID", "TIPS");
        dialog.putInt("hicar.media.bundle.RESULT", 0);
        dialog.putString("hicar.media.bundle.DIALOG_TITLE", "示例资讯");
        dialog.putString("hicar.media.bundle.DIALOG_CONTENT", content);
        dialog.putString("hicar.media.bundle.DIALOG_LEFT_BUTTON_TEXT", "知道了");
        // Every tip uses the same dialog id, title and single dismiss button; only the content
        // changes.
        this.mediaSession.sendSessionEvent("hicar.media.action.DIALOG", dialog);
    }

    public final Bundle buildUiStyleBundle() {
        Bundle styleInfo = new Bundle();
        int highlightColor = getResources().getColor(ResColors.logoHighlightColor);
        styleInfo.putParcelableArrayList("hicar.media.bundle.TABS_STYLE", buildTabsStyle());
        styleInfo.putInt("hicar.media.bundle.LOGO_HIGH_LIGHT_COLOR", highlightColor);
        styleInfo.putInt("hicar.media.bundle.ALBUM_IMAGE_STYLE", 0);
        styleInfo.putInt("hicar.media.bundle.SUB_TITLE_STYLE", 0);
        styleInfo.putInt("hicar.media.bundle.THIRD_TITLE_STYLE", 0);
        styleInfo.putInt("hicar.media.bundle.TITLE_LINKABLE", 0);
        // Must stay equal to the five-item page size used in loadQueuePage.
        styleInfo.putInt("hicar.media.bundle.PAGE_SIZE", 5);
        styleInfo.putString("hicar.media.bundle.DETAIL_PAGE_STYLE", "0");
        styleInfo.putParcelable("hicar.media.bundle.DEFAULT_ICON_BITMAP", BitmapFactory.decodeResource(getResources(), ResIdsPrimary.defaultIcon));
        styleInfo.putBoolean("hicar.media.bundle.FOR_HICAR", true);
        Bundle details = new Bundle();
        // The head unit reads the styles nested under UI_STYLE; activateSession sets this bundle
        // as the session extras.
        details.putBundle("hicar.media.bundle.UI_STYLE", styleInfo);
        return details;
    }

    public final MediaMetadata buildMetadata(Item item) {
        // MEDIA_ID uses the same "channelId&itemId" form as queue items, so ids from the head unit
        // can be passed back to onPlayFromMediaId.
        return new MediaMetadata.Builder().putString("android.media.metadata.MEDIA_ID", this.parentId + "&" + item.getId()).putString("android.media.metadata.TITLE", item.getTitle()).putString("android.media.metadata.ARTIST", RadioItemUtil.getRadioUserName(item)).putLong("android.media.metadata.DURATION", RadioItemUtil.getRadioDurationMs(item)).putString("hicar.media.metadata.LIKE_BUTTON_ENABLE", "false").putString("hicar.media.metadata.ICON_URL", item.getCoverUrl()).putString("hicar.media.metadata.PLAY_FUNCTION_BUTTON_ENABLE", "false").putString("hicar.media.metadata.PARENT_ID", this.parentId).putString("hicar.media.metadata.PROGRESS_ENABLE", "false").build();
    }

    public final ArrayList<MediaSession.QueueItem> buildTabsStyle() {
        ArrayList<MediaSession.QueueItem> styleList = new ArrayList<>();
        // The tab ids must match the queueMap keys in initQueues and the channel list checked in
        // onPlayStateChanged.
        styleList.add(createBrowseItem("news_news_top", "要闻", HiCarIcons.topTabIcon));
        styleList.add(createBrowseItem("news_news_ent", "娱乐", LayoutResIds.entTabIcon));
        styleList.add(createBrowseItem("news_news_sports", "体育", LayoutResIds.sportsTabIcon));
        styleList.add(createBrowseItem("news_news_tech", "科技", PluginBridgeResIds.techTabIcon));
        return styleList;
    }
}
