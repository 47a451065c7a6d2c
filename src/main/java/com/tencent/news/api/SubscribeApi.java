/*
 * Builds network requests for the follow and subscription endpoints, each pairing an endpoint path
 * with a JSON parser and form body parameters. Following and unfollowing questions and fetching my
 * subscriptions start from createBaseRequest; tag, topic, guest and hot-event sync start from
 * createBackupRequest. Each parser deserializes the response string with the shared Gson instance,
 * into Response4SyncSub typed by its payload or into Response4GuestFocusData for the fetch. The
 * guest, tag and topic sync requests also send the current URL prefix as "transparam".
 */
package com.tencent.news.api;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Response4SyncSub;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TagItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.my.focusfans.guestfocus.model.Response4GuestFocusData;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequestBuilder;

/**
 * 关注相关接口
 */
public class SubscribeApi implements BehaviorMarker{

    /**
     * 问题关注提交接口
     */
    public static TNRequestBuilder<Response4SyncSub<Item>> followQuestion(String id) {
        // The lambda delegates to parseItemSyncResponse, which deserializes the Item variant of
        // Response4SyncSub.
        return NewsListRequestFactory.<Response4SyncSub<Item>>createBaseRequest("v1/question_answer/follow_question")
                .jsonParser((String resp) -> parseItemSyncResponse(resp))
                .addBodyParams("question_id", id);
    }

    /**
     * Cp订阅同步接口
     */
    public static TNRequestBuilder<Response4SyncSub<GuestInfo>> syncGuestSub(String uin, String inUse, String removeTextId, boolean hasAdded, String originTextId) {
        // parse forwards to parseSyncResponse. That method needs a TypeToken subclass because the
        // generic argument GuestInfo is erased at runtime and Gson could not otherwise build the
        // payload type.
        return NewsListRequestFactory.<Response4SyncSub<GuestInfo>>createBackupRequest("syncSubCp").jsonParser(new StringParser<Response4SyncSub<GuestInfo>>() {
            @Override
            public Response4SyncSub<GuestInfo> parse(String jsonStr) throws Exception {
                return parseSyncResponse(jsonStr);
            }

            public Response4SyncSub<GuestInfo> parseSyncResponse(String jsonStr) throws Exception {
                return (Response4SyncSub<GuestInfo>) GsonProvider.getGsonInstance().fromJson(jsonStr, new TypeToken<Response4SyncSub<GuestInfo>>() {
                }.getType());
            }
        }).addBodyParams("uin", uin)
                .addBodyParams(GuestConstants.guestSuidKey, inUse)
                .addBodyParams("add", hasAdded ? removeTextId : "")
                .addBodyParams("del", hasAdded ? "" : removeTextId)
                .addBodyParams("sub_type", originTextId)
                .addBodyParams("transparam", UrlPrefixHolder.getUrlPrefix());
    }

    /**
     * 标签订阅同步接口
     *
     * @param uin  用户标记
     * @param add  添加的Ids
     * @param del  删除的Ids
     * @return 请求
     */
    public static TNRequestBuilder<Response4SyncSub<TagItem>> syncTagSub(String uin, String add, String del) {
        // Uses the same anonymous-parser pattern as syncGuestSub, with TagItem as the payload
        // type; add and del are sent exactly as given.
        return NewsListRequestFactory.<Response4SyncSub<TagItem>>createBackupRequest("syncSubTag").jsonParser(new StringParser<Response4SyncSub<TagItem>>() {
            @Override
            public Response4SyncSub<TagItem> parse(String jsonStr) throws Exception {
                return parseSyncResponse(jsonStr);
            }

            public Response4SyncSub<TagItem> parseSyncResponse(String jsonStr) throws Exception {
                return (Response4SyncSub<TagItem>) GsonProvider.getGsonInstance().fromJson(jsonStr, new TypeToken<Response4SyncSub<TagItem>>() {
                }.getType());
            }
        }).addBodyParams("uin", uin)
                .addBodyParams("add", add)
                .addBodyParams("del", del)
                .addBodyParams("transparam", UrlPrefixHolder.getUrlPrefix());
    }

    /**
     * 标签订阅接口
     */
    public static TNRequestBuilder<Response4SyncSub<TagInfoItem>> setTagSubscription(String add, String del) {
        String op = "add";
        String tagId;
        // add takes priority whenever it is non-empty, and del is used only when add is empty and
        // del is not. If both are empty, the request still goes out with action "add" and an empty
        // tagid. For example, add="" with del="7" sends action "del" and tagid "7".
        if (!StringUtil.isEmpty(add) || StringUtil.isEmpty(del)) {
            // 有add时，优先add
            tagId = add;
        } else {
            // 没add时，若有del，执行del
            tagId = del;
            op = "del";
        }

        return NewsListRequestFactory.<Response4SyncSub<TagInfoItem>>createBackupRequest("gw/tag/syncSub").jsonParser((String resp) -> parseTagInfoResponse(resp))
                .addBodyParams("action", op)
                .addBodyParams("tagid", tagId);
    }

    /**
     * 热点事件订阅接口
     */
    public static TNRequestBuilder<Response4SyncSub<HotEvent>> setHotEventSubscription(@NonNull String oid, boolean add) {
        // The add flag picks the action string "add" or "del", and oid is sent as article_id.
        return NewsListRequestFactory.<Response4SyncSub<HotEvent>>createBackupRequest("gw/event/syncSub")
                .jsonParser((String resp) -> parseHotEventResponse(resp))
                .addBodyParams("action", add ? "add" : "del")
                .addBodyParams("article_id", oid);
    }

    /**
     * 话题订阅同步接口
     */
    public static TNRequestBuilder<Response4SyncSub<TopicItem>> syncTopicSub(String uin, String add, String del) {
        // Topic ids are sent under "subtpids" and "canceltpids" rather than "add" and "del", while
        // "uin" and "transparam" match the other sync requests.
        return NewsListRequestFactory.<Response4SyncSub<TopicItem>>createBackupRequest("syncSubTopic").jsonParser(new StringParser<Response4SyncSub<TopicItem>>() {
            @Override
            public Response4SyncSub<TopicItem> parse(String jsonStr) throws Exception {
                return parseSyncResponse(jsonStr);
            }

            public Response4SyncSub<TopicItem> parseSyncResponse(String jsonStr) throws Exception {
                return (Response4SyncSub<TopicItem>) GsonProvider.getGsonInstance().fromJson(jsonStr, new TypeToken<Response4SyncSub<TopicItem>>() {
                }.getType());
            }
        }).addBodyParams("uin", uin)
                .addBodyParams("subtpids", add)
                .addBodyParams("canceltpids", del)
                .addBodyParams("transparam", UrlPrefixHolder.getUrlPrefix());
    }

    /**
     * 我的关注、标签及话题接口
     */
    public static TNRequestBuilder<Response4GuestFocusData> fetchMySubscriptions(String uin) {
        // Response4GuestFocusData is deserialized through its Class object, with no TypeToken.
        return NewsListRequestFactory.<Response4GuestFocusData>createBaseRequest("getMySubAndTagAndTopic").jsonParser(new StringParser<Response4GuestFocusData>() {
            @Override
            public Response4GuestFocusData parse(String jsonStr) throws Exception {
                return parseGuestFocusData(jsonStr);
            }

            public Response4GuestFocusData parseGuestFocusData(String jsonStr) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(jsonStr, Response4GuestFocusData.class);
            }
        }).addBodyParams("uin", uin);
    }

    /**
     * These helpers return the raw Response4SyncSub type. The TypeToken still fixes the payload
     * class Gson builds, and the builders' lambdas depend on unchecked conversion back to the
     * parameterized type.
     */
    public static Response4SyncSub parseItemSyncResponse(String jsonStr) throws Exception {
        return GsonProvider.getGsonInstance().fromJson(jsonStr, new TypeToken<Response4SyncSub<Item>>() {
        }.getType());
    }

    public static Response4SyncSub parseTagInfoResponse(String jsonStr) throws Exception {
        return GsonProvider.getGsonInstance().fromJson(jsonStr, new TypeToken<Response4SyncSub<TagInfoItem>>() {
        }.getType());
    }

    public static Response4SyncSub parseHotEventResponse(String jsonStr) throws Exception {
        return GsonProvider.getGsonInstance().fromJson(jsonStr, new TypeToken<Response4SyncSub<HotEvent>>() {
        }.getType());
    }

    /**
     * Builds the same Item payload type as parseItemSyncResponse and is used by
     * cancelFollowQuestion.
     */
    public static Response4SyncSub parseCancelFollowResponse(String jsonStr) throws Exception {
        return GsonProvider.getGsonInstance().fromJson(jsonStr, new TypeToken<Response4SyncSub<Item>>() {
        }.getType());
    }

    /**
     * 取消问题关注提交接口
     */
    public static TNRequestBuilder<Response4SyncSub<Item>> cancelFollowQuestion(String id) {
        // Mirrors followQuestion on the cancel endpoint and sends the same question_id parameter.
        return NewsListRequestFactory.<Response4SyncSub<Item>>createBaseRequest("v1/question_answer/cancel_follow_question")
                .jsonParser((String resp) -> parseCancelFollowResponse(resp))
                .addBodyParams("question_id", id);
    }
}
