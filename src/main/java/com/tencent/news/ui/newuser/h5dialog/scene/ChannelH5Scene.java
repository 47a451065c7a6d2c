/*
 * Decides whether an H5 dialog aimed at a channel may pop on the channel the user is on, and pops
 * it if so. H5SceneDispatcher first records the channel through setCurrentChannel.
 * requestChannelDialog then loads the dialog config asynchronously and asks it for the properties
 * matching type "channel" at position "tab,channelKey". popChannelDialog checks those properties
 * with canPopOnChannel before handing them to H5DialogManager2. The static currentChannelKey,
 * together with TabH5Scene.currentTab, is shared state that H5SceneDispatcher also reads when it
 * re-checks dialogs already showing.
 */
package com.tencent.news.ui.newuser.h5dialog.scene;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.kkvideo.VideoPlayUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.search.tab.SearchTabInfoWrapper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 各个频道中显示弹窗的具体策略
 *
 */
public class ChannelH5Scene {

    /**
     * Last model passed to setCurrentChannel; null until the first channel change.
     */
    public static IChannelModel currentChannel;
    /**
     * Key that channel matching uses; it stays empty until setCurrentChannel runs, so earlier
     * checks compare against an empty key.
     */
    public static String        currentChannelKey = "";

    public static void showChannelDialog(Context context, H5DialogConfig.DialogProperties dialogProperties) {
        popChannelDialog(context, dialogProperties);
    }

    /**
     * Rejects, in this order: full-screen video, a context that is not a MainActivityHost, the
     * video page, missing properties or location, and an empty target channel list; only then does
     * it match the current tab and channel.
     */
    public static boolean canPopOnChannel(Context context, H5DialogConfig.DialogProperties dialogProperties) {
        if (VideoPlayUtils.INSTANCE.isContextFullScreen(context)) {
            return false;
        }
        if (!(context instanceof MainActivityHost)) {
            return false;
        }
        if (PageH5Scene.isInKkVideoPage(context)) {
            return false;
        }
        if (dialogProperties == null || dialogProperties.getLocation() == null) {
            return false;
        }
        ArrayList<H5DialogConfig.ChannelListData> channelList = dialogProperties.getLocation().getTargetChannelList();
        if (channelList.isEmpty()) {
            return false;
        }
        // isChannelAllowed and findChannelData take arrays, so the list is copied into one.
        H5DialogConfig.ChannelListData[] array = new H5DialogConfig.ChannelListData[channelList.size()];
        channelList.toArray(array);
        return isChannelAllowed(array, TabH5Scene.currentTab, currentChannelKey);
    }

    /**
     * Finds the entry for the tab, then applies it as a whitelist or a blacklist; a tab with no
     * entry never allows a pop. Example: channel_list [a, b] and channel "c" gives false for type
     * "whitelist" and true for any other type.
     */
    public static boolean isChannelAllowed(H5DialogConfig.ChannelListData[] allList,
                                           String tab,
                                           String channel) {
        H5DialogConfig.ChannelListData matchData = findChannelData(allList, tab);
        if (matchData == null) {
            return false;
        }
        // Only the exact type "whitelist" requires the channel to be listed; every other type is
        // treated as a blacklist.
        if (StringUtil.isSameOrBothEmpty("whitelist", matchData.type)) {
            return CollectionUtils.containsNonNull(matchData.channel_list, channel);
        }
        return !CollectionUtils.containsNonNull(matchData.channel_list, channel);
    }

    /**
     * Returns the first entry whose tab_id matches, so with duplicate tab ids the later entries
     * are ignored; returns null for an empty array or no match.
     */
    @Nullable
    public static H5DialogConfig.ChannelListData findChannelData(H5DialogConfig.ChannelListData[] allList, String tab) {
        if (CollectionUtils.isEmptyArray(allList)) {
            return null;
        }
        for (H5DialogConfig.ChannelListData data : allList) {
            if (StringUtil.isSameOrBothEmpty(data.tab_id, tab)) {
                return data;
            }
        }
        return null;
    }

    public static void requestChannelDialog(final Context context) {
        // loadConfig needs a BaseActivity, so the activity behind the context is resolved first.
        if (!(ViewUtils.findActivity(context) instanceof BaseActivity)) {
            H5DialogManager2.logError("Page Dialog pop failed. Not an activity context.");
            return;
        }
        H5DialogManager.getInstance().loadConfig(((BaseActivity) ViewUtils.findActivity(context)), new Action1() {
            @Override
            public void call(Object o) {
                onDialogConfigReceived((H5DialogConfig) o);
            }

            public void onDialogConfigReceived(H5DialogConfig config) {
                if (null == config) {
                    H5DialogManager2.logError("Page Dialog pop failed. Config is Null");
                    return;
                }
                if (!config.isPopDialog()) {
                    H5DialogManager2.logError("Page Dialog pop failed. Config shows no dialog to pop");
                    return;
                }
                // The tab and channel are read when the config arrives, not when it was requested,
                // so a switch made in between is what gets matched. Example: tab "news_recommend"
                // and key "k" give position "news_recommend,k".
                H5DialogConfig.Location location = new H5DialogConfig.Location();
                location.type = "channel";
                location.position = TabH5Scene.currentTab + "," + currentChannelKey;
                H5DialogConfig.DialogProperties dialogProperties = config.getMatchedProperties(location);
                // The matched properties may be null; popChannelDialog logs that case and stops.
                showChannelDialog(context, dialogProperties);
            }
        });
    }

    public static void setCurrentChannel(IChannelModel channelModel) {
        currentChannel = channelModel;
        // A search tab wrapper maps to a fixed key instead of its own channel key; channelModel
        // must be non-null, which onChannelChange ensures.
        currentChannelKey = currentChannel instanceof SearchTabInfoWrapper ?
                "_qqnews_custom_search" : currentChannel.getChannelKey();
    }

    public static void popChannelDialog(Context context, H5DialogConfig.DialogProperties dialogProperties) {
        if (null == dialogProperties) {
            H5DialogManager2.logInfo("Dialog pop failed. dialogProperties is Null");
            return;
        }
        if (!canPopOnChannel(context, dialogProperties)) {
            return;
        }
        H5DialogManager2.getInstance().popDialog(context, dialogProperties);
    }

}
