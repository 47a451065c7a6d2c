/*
 * Builds the POST requests for topic pages: the topic item, news index, video list, weibo list and
 * select list, most with a first-page and a load-more builder. Every builder starts from
 * newTopicCommand, which takes the list-request base from NewsListRequestFactory and adds the
 * channel as chlid. Each builder then sets its own HTTP tag, its endpoint on the read host and the
 * topic id as tpid. buildTopicItem also runs the add* helpers, which copy click, detail-page and
 * report fields from the source Item into the body. All results are returned unsent.
 */
package com.tencent.news.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.type.TopicListItem2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.Map;

public class TopicApi implements BehaviorMarker {
    /**
     * First page of a topic's video list. Later pages come from buildTopicVideoListMore, which
     * sends an ids string instead of format=json.
     */
    public static CacheHttpRequest buildTopicVideoList(String channel, Item item, String topicId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 11);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 11, channel, item, topicId);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_LIST);
        newTopicCommand.addUrlParam("format", "json");
        newTopicCommand.setUrl(UrlConstants.readHostUrl + "getTopicVideoList");
        newTopicCommand.addUrlParam("tpid", topicId);
        return newTopicCommand;
    }

    public static CacheHttpRequest buildTopicWeiboList(String topicId, String tabId, String channel, Item item, String schemeFrom) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 14);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 14, topicId, tabId, channel, item, schemeFrom);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST);
        newTopicCommand.addUrlParam("format", "json");
        newTopicCommand.setUrl(UrlConstants.readHostUrl + "getTopicWeiboList");
        newTopicCommand.addUrlParam("tpid", topicId);
        // tabId chooses which tab of the topic's weibo list is fetched. buildTopicWeiboListMore
        // sends the same topic_tab_id key, so later pages can stay on the same tab.
        newTopicCommand.addUrlParam("topic_tab_id", tabId);
        newTopicCommand.addUrlParam("scheme_from", schemeFrom);
        return newTopicCommand;
    }

    /**
     * Adds clickType to the body only when the item exists and its client click button action name
     * is not empty; otherwise the command is left as it was.
     */
    public static void addClickType(@Nullable Item item, MultipartUploadCommand command) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, item, command);
            return;
        }
        if (item != null && !StringUtil.isEmpty(item.getClientClickButtonActionName())) {
            command.addBodyParam("clickType", item.getClientClickButtonActionName());
        }
    }

    public static void addDetailTopicParams(@Nullable Item item, MultipartUploadCommand command) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, item, command);
            return;
        }
        // For an item marked as a detail topic after H5, the item's own context is set to page
        // article type "0" and the same value is sent. Building the request therefore also changes
        // the item.
        if (item != null && item.isClientIsDetailTopic2AfterH5()) {
            item.getContextInfo().setPageArticleType("0");
            command.addBodyParam("pageArticleType", "0");
        }
    }

    public static void addTopicReportParams(@Nullable Item item, String urlType, MultipartUploadCommand command) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, item, urlType, command);
            return;
        }
        // Only two urlType values produce report data: "ugcUrl" uses the UGC topic item and
        // "qaUrl" uses the plain topic item. Any other value, null included, adds nothing.
        TopicItem topicItem = null;
        // The ugc branch returns whether or not a topic item was found, so it never falls through
        // to the qaUrl lookup.
        if ("ugcUrl".equals(urlType)) {
            TopicItem ugcTopicItem = ListItemUtils.getUgcTopicItem(item);
            if (ugcTopicItem != null) {
                command.addBodyParams(ugcTopicItem.getBaseReportData());
                return;
            }
            return;
        }
        if ("qaUrl".equals(urlType)) {
            topicItem = ListItemUtils.getTopicItem(item);
        }
        if (topicItem != null) {
            command.addBodyParams(topicItem.getBaseReportData());
        }
    }

    public static MultipartUploadCommand buildTopicItem(String topicId, @Nullable Item item, String channel, Map<String, String> extraParams, String urlType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 3);
        if (iPatchRedirector != null) {
            return (MultipartUploadCommand) iPatchRedirector.redirect((short) 3, topicId, item, channel, extraParams, urlType);
        }
        // addDetailTopicParams runs before fillOriginPageType is given the body map, so that map
        // already holds any pageArticleType added there. extraParams are added after the fixed
        // fields and before the topic report data.
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_ITEM);
        newTopicCommand.addUrlParam("format", "json");
        newTopicCommand.setUrl(UrlConstants.readHostUrl + "getTopicItem");
        addDetailTopicParams(item, newTopicCommand);
        ListItemReportUtil.fillOriginPageType(item, newTopicCommand.getBodyParams());
        newTopicCommand.addUrlParam("tpid", topicId);
        // moduleId is the item's id, except when the item's article type is "201", where it is
        // sent empty. For example, article type "0" with id "A1" sends moduleId=A1.
        newTopicCommand.addUrlParam("moduleId", !"201".equals(ItemStaticMethod.safeGetArticleType(item)) ? ItemStaticMethod.safeGetId(item) : "");
        newTopicCommand.addUrlParam("channel", channel);
        addClickType(item, newTopicCommand);
        // A null or empty extraParams map is skipped.
        if (!CollectionUtils.isEmptyMap(extraParams)) {
            newTopicCommand.addBodyParams(extraParams);
        }
        addTopicReportParams(item, urlType, newTopicCommand);
        // Both mid-flow context types, matched without regard to case, add the same two fields
        // taken from the item's topic item. Neither check runs for a null item.
        if (item != null && "midFlowNewsList".equalsIgnoreCase(item.getContextInfo().getContextType())) {
            newTopicCommand.addBodyParam("extraTopicType", TopicListItem2.getTopicTypeKey(ListItemUtils.getTopicItem(item)));
            newTopicCommand.addBodyParam("hasExtra", TopicListItem2.getTopicExtraKey(ListItemUtils.getTopicItem(item)));
        }
        if (item != null && "midFlowNewsListAfterH5".equalsIgnoreCase(item.getContextInfo().getContextType())) {
            newTopicCommand.addBodyParam("extraTopicType", TopicListItem2.getTopicTypeKey(ListItemUtils.getTopicItem(item)));
            newTopicCommand.addBodyParam("hasExtra", TopicListItem2.getTopicExtraKey(ListItemUtils.getTopicItem(item)));
        }
        return newTopicCommand;
    }

    /**
     * Shared base for every builder here. It is the list POST request from NewsListRequestFactory
     * with empty third and fourth arguments, plus chlid set to the channel.
     */
    public static MultipartUploadCommand newTopicCommand(@Nullable Item item, String channel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 2);
        if (iPatchRedirector != null) {
            return (MultipartUploadCommand) iPatchRedirector.redirect((short) 2, item, channel);
        }
        MultipartUploadCommand createPostRequest = NewsListRequestFactory.createPostRequest(item, channel, "", "");
        createPostRequest.addUrlParam("chlid", channel);
        return createPostRequest;
    }

    /**
     * Load-more page of the weibo list: page_id and page_time carry the caller's paging position.
     * last is sent only when it is not empty.
     */
    public static CacheHttpRequest buildTopicWeiboListMore(String topicId, String pageId, String pageTime, String last, String tabId, String channel, Item item, String schemeFrom) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 15);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 15, topicId, pageId, pageTime, last, tabId, channel, item, schemeFrom);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE);
        newTopicCommand.addUrlParam("format", "json");
        newTopicCommand.setUrl(UrlConstants.readHostUrl + "getTopicWeiboList");
        newTopicCommand.addUrlParam("tpid", topicId);
        newTopicCommand.addUrlParam("page_id", pageId);
        newTopicCommand.addUrlParam("page_time", pageTime);
        newTopicCommand.addUrlParam("topic_tab_id", tabId);
        newTopicCommand.addUrlParam("scheme_from", schemeFrom);
        if (!StringUtil.isEmpty(last)) {
            newTopicCommand.addUrlParam("last", last);
        }
        return newTopicCommand;
    }

    /**
     * Fetches more topic news by an explicit ids string. It uses the same getTopicNewsIndex
     * endpoint as buildTopicNews but sends no format parameter.
     */
    public static CacheHttpRequest buildTopicNewsMore(String ids, String topicId, String channel, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 8);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 8, ids, topicId, channel, item);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_NEWS_MORE);
        newTopicCommand.setUrl(UrlConstants.readHostUrl + "getTopicNewsIndex");
        newTopicCommand.addUrlParam("ids", ids);
        newTopicCommand.addUrlParam("tpid", topicId);
        return newTopicCommand;
    }

    public static CacheHttpRequest buildTopicNews(String topicId, String channel, Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 7);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 7, topicId, channel, item);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_NEWS);
        newTopicCommand.addUrlParam("format", "json");
        newTopicCommand.setUrl(UrlConstants.readHostUrl + "getTopicNewsIndex");
        newTopicCommand.addUrlParam("tpid", topicId);
        return newTopicCommand;
    }

    /**
     * Load-more variant of buildTopicVideoList. It uses the same getTopicVideoList endpoint, with
     * ids in place of format=json.
     */
    public static CacheHttpRequest buildTopicVideoListMore(String channel, Item item, String ids, String topicId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 12);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 12, channel, item, ids, topicId);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_VIDEO_LIST_MORE);
        newTopicCommand.setUrl(UrlConstants.readHostUrl + "getTopicVideoList");
        newTopicCommand.addUrlParam("ids", ids);
        newTopicCommand.addUrlParam("tpid", topicId);
        return newTopicCommand;
    }

    /**
     * item must be non-null because isRoseLive picks the endpoint: getRoseTopicSelectList for rose
     * live items and getTopicSelectList otherwise.
     */
    public static CacheHttpRequest buildTopicSelectListMore(String ids, String topicId, String channel, @NonNull Item item, String schemeFrom) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 10);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 10, ids, topicId, channel, item, schemeFrom);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST_MORE);
        String url = UrlConstants.readHostUrl;
        if (item.isRoseLive()) {
            url = url + "getRoseTopicSelectList";
        } else {
            url = url + "getTopicSelectList";
        }
        newTopicCommand.setUrl(url);
        newTopicCommand.addUrlParam("ids", ids);
        newTopicCommand.addUrlParam("tpid", topicId);
        newTopicCommand.addUrlParam("scheme_from", schemeFrom);
        return newTopicCommand;
    }

    /**
     * First page of the select list. It picks the endpoint the same way as
     * buildTopicSelectListMore but sends format=json and no ids.
     */
    public static CacheHttpRequest buildTopicSelectList(String topicId, String channel, @NonNull Item item, String schemeFrom) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14382, (short) 9);
        if (iPatchRedirector != null) {
            return (CacheHttpRequest) iPatchRedirector.redirect((short) 9, topicId, channel, item, schemeFrom);
        }
        MultipartUploadCommand newTopicCommand = newTopicCommand(item, channel);
        newTopicCommand.setTag(HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST);
        newTopicCommand.addUrlParam("format", "json");
        String url = UrlConstants.readHostUrl;
        if (item.isRoseLive()) {
            url = url + "getRoseTopicSelectList";
        } else {
            url = url + "getTopicSelectList";
        }
        newTopicCommand.setUrl(url);
        newTopicCommand.addUrlParam("tpid", topicId);
        newTopicCommand.addUrlParam("scheme_from", schemeFrom);
        return newTopicCommand;
    }
}
