/*
 * Static helpers that reach the news-list service through the service registry to open a
 * recommended channel, remove a channel's item and read the current tag. Methods that use the
 * service return quietly, or return "", when no service is found.
 */
package com.tencent.news.ui.view.jumpchannel;

import android.content.Context;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.NewsListService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.remotevalue.RemoteValues;

public class JumpChannelHelper {


    public static NewsListService getChannelService() {
        Services.instance();
        return Services.get(NewsListService.class);
    }

    public static void jumpToChannel(Context context, String channel, Item item) {
        NewsListService service = getChannelService();
        if (service == null) {
            return;
        }

        // Outside mode 2 the item passed to reportAction stays null.
        Item newItem = null;
        //模式2下带上去掉推荐频道信息的item副本
        if (RemoteValues.getRecommendChannelInTL() == 2) {
            newItem = item.clone();
            newItem.setRecommendChannel(null);
            newItem.setTop_sep_line_type(0);
            newItem.setBottom_sep_line_type(0);
        }

        // The action is reported before the target channel is opened, and both calls pass the
        // service's current channel as the source.
        service.reportAction(channel, ItemClassifier.getRecommendChannelId(item), newItem,
                service.getCurrentChannel(), true);
        service.openDetail(context, ItemClassifier.getRecommendChannelId(item)
                , service.getCurrentChannel(), true);
    }

    public static boolean jumpToChannelIfEnabled(Context context, String channel, Item item) {
        // Returns true only when it took over the tap (mode 2 and a complete recommend channel),
        // so a caller can fall back to its own handling on false.
        if (RemoteValues.getRecommendChannelInTL() == 2
                && item != null
                && ItemClassifier.hasCompleteRecommendChannel(item)) {
            RcmdBarReporter.setRcmdBarExposureKey();
            jumpToChannel(context, channel, item);
            return true;
        } else {
            return false;
        }
    }

    public static void notifyChannel(String channel) {
        NewsListService service = getChannelService();
        if (service == null) {
            return;
        }
        // Called with the recommended channel id once the bar is shown to the user.
        service.removeItem(channel);
    }

    public static String getCurrentChannel() {
        NewsListService service = getChannelService();
        if (service == null) {
            return "";
        }
        return service.getCurrentTag();
    }
}
