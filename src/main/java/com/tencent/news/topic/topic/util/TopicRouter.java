/*
 * Navigates to the "/topic/list" route through RouterFacade. openTopicList passes only the topic
 * item as an extra. The other entry points build a Bundle through fillTopicBundle, which adds the
 * channel, the source and, when given, a news item. makeTopicBundle fills a bundle the caller
 * supplies, without an item.
 */
package com.tencent.news.topic.topic.util;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.RouterFacade;

public class TopicRouter {

    public static void openTopicList(TopicItem topicItem, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26699, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, topicItem, context);
            return;
        }
        // Only the "topicItem" extra is set here; no channel or source keys are added, unlike
        // openTopicListWithItem.
        RouterFacade.requestFromString(context, "/topic/list")
                .putExtra("topicItem", topicItem)
                .navigate();
    }

    public static void openTopicListFrom(TopicItem topicItem, Context context, String channelId, String sfFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26699, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, topicItem, context, channelId, sfFrom);
            return;
        }
        // A null item means fillTopicBundle adds no detail entry.
        openTopicListWithItem(topicItem, null, context, channelId, sfFrom);
    }

    public static void openTopicListWithItem(TopicItem topicItem, Item item, Context context, String channelId, String sfFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26699, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, topicItem, item, context, channelId, sfFrom);
            return;
        }
        Bundle bundle = new Bundle();
        // The bundle is newly created and never null, so fillTopicBundle always writes into it.
        fillTopicBundle(bundle, topicItem, item, channelId, sfFrom);
        RouterFacade.requestFromString(context, "/topic/list")
                .putExtras(bundle)
                .navigate();
    }

    public static Bundle makeTopicBundle(Bundle bundle, TopicItem topicItem, String channel, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26699, (short) 5);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 5, bundle, topicItem, channel, from);
        }
        // The same bundle instance is returned after filling, or null if null was passed in.
        return fillTopicBundle(bundle, topicItem, null, channel, from);
    }

    /**
     *
     * @param channel 频道
     * @param item 新闻
     * @param from 跳转来源
     */
    public static Bundle fillTopicBundle(Bundle bundle, TopicItem topicItem, Item item, String channel, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26699, (short) 6);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 6, bundle, topicItem, item, channel, from);
        }
        // A null bundle writes nothing and is returned as null.
        if (bundle != null) {
            bundle.putParcelable("topicItem", topicItem);
            // Channel and source are stored even when null, so these keys are always present in a
            // non-null bundle.
            bundle.putString("com.tencent_news_detail_chlid", channel);
            bundle.putString("scheme_from", from);
            // The item key is added only for a non-null item, so a receiver sees the key absent
            // rather than set to null.
            if (item != null) {
                bundle.putParcelable("com.tencent.news.detail", item);
            }
        }
        return bundle;
    }

}
