/*
 * Tracks which channel is current and which channels have already shown the range bar, and decides
 * whether the bar may appear in a channel. The shown set is loaded lazily from a comma-separated
 * preference string and cached in a static field. saveClosedSubChannel adds to that set in memory
 * and then rewrites the preference on a background task. setCurrentChannel or
 * updateCurrentChannelInfo must set the current channel before shouldShowRangeBar can return true.
 * onChannelSwitched later clears the current channel once the bar has been shown and the user
 * leaves it.
 */
package com.tencent.news.channel.utils;

import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.RemoteConfigSp;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashSet;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Deprecated
public class ChannelRangeBarHelper {
    /**
     * Null until getShownChannels first runs; after that it is the single shared set that readers
     * and writers both use.
     */
    public static HashSet<String> rangeBarShownChannels = null;
    public static String currentChannelId = "";
    public static String currentChannelName = "";
    public static String categoryModuleName;
    public static String newsDetailModuleName;
    public static String videoDetailModuleName;
    public static String scheduleBottomBarModuleName;
    public static String itemTopJumpChannelBarModuleName;
    public static String originalBarModuleName;
    // 不展示推荐栏的频道
    public static HashSet<String> excludedChannels = new HashSet();
    /**
     * Whether the bar has been shown in the current channel; it is reset to false whenever the
     * current channel is set, and onChannelSwitched reads it.
     */
    public static boolean currentBarShown = false;

    static {
        originalBarModuleName = "originalBar";
        videoDetailModuleName = "videoDetail";
        scheduleBottomBarModuleName = "scheduleBottomBar";
        itemTopJumpChannelBarModuleName = "itemTopJumpChannelBar";
        categoryModuleName = "categoryModule";
        newsDetailModuleName = "newsDetail";
        excludedChannels.add("news_news_orignal");
        excludedChannels.add("news_video_top");
    }

    public static HashSet getCachedShownChannels() {
        return rangeBarShownChannels;
    }

    public static HashSet getRangeBarChannels() {
        return getShownChannels();
    }

    /**
     * Every check must pass: the channel is current, is not excluded, has not already shown the
     * bar, the remote switch equals 1 (default 1), and its position is strictly greater than the
     * remote judge index. With the default index 4, a channel at position 5 passes, while one at
     * position 4 returns false.
     */
    public static boolean shouldShowRangeBar(String newChannelId) {
        if (!ChannelRangeBarHelper.isCurrentChannel(newChannelId)) {
            return false;
        }

        if (excludedChannels.contains(newChannelId)) {
            return false;
        }

        if (ChannelRangeBarHelper.isRangeBarShownChannel(newChannelId)) {
            return false;
        }

        if (1 != RemoteConfigSp.getRemoteInt("key_sub_channel_show_range_module", 1)) {
            return false;
        }

        int newChannelPosition = ChannelEntryHolder.getDefaultEntry().getChannelPosition(newChannelId);
        if (newChannelPosition <= RemoteConfigSp.getRemoteInt("key_sub_channel_judge_index", 4)) {
            return false;
        }

        return true;
    }

    public static void refreshCurrentChannel(String channelId) {
        isCurrentChannel(channelId);
    }

    public static String getCurrentChannelName() {
        return currentChannelName;
    }

    public static HashSet<String> getShownChannels() {
        String spShownChannels;
        // The set is loaded only once; later calls return the cached set even if the preference
        // changes.
        if (rangeBarShownChannels == null) {
            rangeBarShownChannels = new HashSet<String>();
            spShownChannels = PrefsHelper.getConfigString("sp_key_range_bar_shown_channel");
            // Splitting "a,,b" yields a, an empty string and b. The filter drops the empty id and
            // any id whose channel has no alias, so entries for channels that are no longer known
            // are not restored.
            Observable.from(spShownChannels.split(",")).filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String id) {
                    String name = ChannelEntryHolder.getDefaultEntry().getChannelAlias(id);
                    return !StringUtil.isEmpty(id) && !StringUtil.isEmpty(name);
                }
            }).subscribe(new Action1<String>() {
                @Override
                public void call(String id) {
                    // getCachedShownChannels returns the set assigned just above, so the kept ids
                    // land in the cache.
                    ChannelRangeBarHelper.getCachedShownChannels().add(id);
                }
            });
        }
        return rangeBarShownChannels;
    }

    public static boolean isRangeBarShownChannel(String channelId) {
        if (getShownChannels().contains(channelId)) {
            return true;
        }
        return false;
    }

    public static boolean isCurrentChannel(String channelId) {
        return channelId != null && channelId.equals(currentChannelId);
    }

    /**
     * Returns false for null, for article types 601, 602 and 603, and for special picture modules;
     * otherwise it returns true.
     */
    public static boolean isNotSpecialItem(Item item) {
        if (item == null) {
            return false;
        }

        String articletype = item.getArticletype();
        if ("601".equals(articletype) || "602".equals(articletype) || "603".equals(articletype)) {
            return false;
        }
        if (ListModuleHelper.isSpecialPicModule(item)) {
            return false;
        }
        return true;
    }

    /**
     * 推荐栏已展示后切到其他频道时，清除当前频道
     */
    public static void onChannelSwitched(String channelId) {
        // This check uses the old current channel. Once the bar was shown and the user moves
        // elsewhere, the id becomes null, so isCurrentChannel fails for every id until a new
        // current channel is set, and the second check below cannot match.
        if (currentBarShown && !isCurrentChannel(channelId)) {
            currentChannelId = null;
        }
        if (isCurrentChannel(channelId)) {
            currentBarShown = true;
        }
    }

    public static void saveClosedSubChannel(final String channelId) {
        if (!StringUtil.isEmpty(channelId)) {
            // A duplicate id neither changes the set nor triggers a write.
            if (!getShownChannels().contains(channelId)) {
                synchronized (ChannelRangeBarHelper.class) {
                    getShownChannels().add(channelId);
                }
                TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("save-close-subchannel-banner") {
                    @Override
                    public void run() {
                        final HashSet<String> channels;
                        synchronized (ChannelRangeBarHelper.class) {
                            // The copy is taken under the same lock as the add above, so the loop
                            // below works on a snapshot.
                            channels = new HashSet<String>(getRangeBarChannels());
                        }
                        if (channels.size() > 0) {
                            final StringBuilder sb = new StringBuilder();
                            Observable.from(channels).filter(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String id) {
                                    return !StringUtil.isEmpty(id) && !StringUtil.isEmpty(ChannelEntryHolder.getDefaultEntry().getChannelAlias(id));
                                }
                            }).subscribe(new Action1<String>() {
                                @Override
                                public void call(String id) {
                                    // Each kept id is followed by a comma, as in "a,b,";
                                    // getShownChannels later drops the empty piece this leaves.
                                    sb.append(id).append(",");
                                }
                            });
                            PrefsHelper.saveString("sp_key_range_bar_shown_channel", sb.toString());
                        }
                    }
                });
            }
        }
    }

    public static void setCurrentChannel(String listId, String channelId, String channelName) {
        updateCurrentChannelInfo(listId, channelId, channelName, false, null);
    }

    /**
     * Only the current channel id and name are stored, and the shown flag is reset so the next
     * onChannelSwitched treats the bar as not yet shown.
     */
    public static void updateCurrentChannelInfo(String listId, String channelId, String channelName, boolean scrollToTop, Item item) {
        currentChannelId = channelId;
        currentBarShown = false;
        currentChannelName = channelName;
    }
}
