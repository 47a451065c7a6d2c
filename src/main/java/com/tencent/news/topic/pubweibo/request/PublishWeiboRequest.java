/*
 * Builds the multipart POST that publishes a text-and-picture post to the postWeibo endpoint on
 * the write host. The constructor configures the command and sets its body from buildBodyParams.
 * That method first lets putItemFields copy the shared PubWeiboItem fields into a string map, then
 * adds the post's own id, text, cover, type, title and the picture JSON from buildPicJson. The
 * static put* and to*Json helpers each write one group of keys or serialize one nested object, and
 * work on any PubWeiboItem map. Every method checks PatchRedirectCenter under its own index and
 * delegates when a redirector is returned.
 */
package com.tencent.news.topic.pubweibo.request;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.vote.RelateVote;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.topic.pubweibo.controller.PubTextWeiboSender;
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布微博的请求
 */
public class PublishWeiboRequest extends MultipartUploadCommand {

    public PublishWeiboRequest(@NonNull TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, pubItem);
            return;
        }

        setImageRequest(true);
        setAllowLongBack(true);
        // from=app goes on the URL, while everything built below goes into the body.
        addUrlParam("from","app");

        setMethod("POST");
        setResponseOnMain(false);
        setBody(HttpTagDispatch.HttpTag.PUBLISH_WEIBO);

        setUrl(UrlConstants.writeHostUrl + "postWeibo");
        // Body params are turned into strings now, from the item as it is at construction; later
        // changes to pubItem do not reach this request.
        setBodyParams(buildBodyParams(pubItem));
    }

    /**
     * 填充文章PubWeiboItem的扩展字段, 根据接口协议把 PubWeiboItem的字段都填充Map中
     */
    public static void putItemFields(PubWeiboItem pubItem, HashMap<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, pubItem, params);
            return;
        }
        // Full report data is copied first, so any explicit key written below with the same name
        // replaces its value; this step is skipped when the source item is missing or has an empty
        // id, and pubItem itself must be non-null.
        if (pubItem.pubFromItem != null && !StringUtil.isEmpty(pubItem.pubFromItem.getId())) {
            params.putAll(pubItem.pubFromItem.getFullReportData());
        }
        if (!StringUtil.isEmpty(pubItem.pubFromChannelId)) {
            params.put("chlid", pubItem.pubFromChannelId);
        }
        putChannelFrom(pubItem, params);
        putLocation(pubItem,params);
        // These keys go in even when their values are null, since HashMap keeps null values; how
        // those are encoded is up to the upload command.
        params.put("weibo_tag", pubItem.weibo_tag);
        params.put("weibo_tag_ext", pubItem.weibo_tag_ext_str);
        params.put("weibo_parent_id", pubItem.weibo_parent_id);
        params.put("weibo_origin_id", pubItem.weibo_origin_id);
        params.put("tpids", pubItem.tpids);
        if (pubItem.relation != null) {
            params.put("relation", toRelationJson(pubItem.relation));
        }
        putEventInfo(pubItem, params);
        putEvents(pubItem, params);
        putTags(pubItem, params);
        // tpid is the post's main topic, and toTopicExtJson leaves that topic out of topic_ext.
        params.put("tpid", pubItem.getTopicId());
        params.put("topic_ext", toTopicExtJson(pubItem.outerTopicItem, pubItem.getTopicId()));
        params.put("topicType", pubItem.getTopicType());
        params.put("client_from", WeiboPublishUtils.toChannelName(pubItem.pubFromPosition));
        if (!StringUtil.isEmpty(pubItem.weibo_knowledge_id)) {
            params.put("weibo_knowledge_id", pubItem.weibo_knowledge_id);
        }
        String relate_post_id = pubItem.relate_post_id;
        if (!StringUtil.isEmpty(relate_post_id)) {
            params.put("relate_post_id", relate_post_id);
        }
        RelateVote relateVote = pubItem.relateVote;
        // The vote is sent only when both its id and its info are non-empty.
        if (relateVote != null && !StringUtil.isEmpty(relateVote.getVoteId()) && !StringUtil.isEmpty(relateVote.getVoteInfo())) {
            params.put("relate_vote", toRelateVoteJson(pubItem.relateVote));
        }
    }

    public static void putLocation(PubWeiboItem pubItem, HashMap<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, pubItem, params);
            return;
        }
        LocationItem mLocationItem = pubItem.mLocationItem;
        // The four location keys are written together or not at all.
        if (mLocationItem != null && mLocationItem.isAvailable()) {
            params.put("loc_name", mLocationItem.getLocationname());
            params.put("loc_addr", mLocationItem.getAddress());
            params.put("loc_lat", mLocationItem.getLat());
            params.put("loc_lng", mLocationItem.getLng());
        }
    }

    public static void putTags(PubWeiboItem pubItem, HashMap<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, pubItem, params);
            return;
        }
        if (pubItem != null && params != null) {
            Gson gson = GsonProvider.getGsonInstance();
            // Gson writes a null list as the JSON literal null, so multitags is present whenever
            // both arguments are non-null.
            String json = gson.toJson(pubItem.tagItems);
            params.put("multitags", json);
        }
    }

    public static void putEvents(PubWeiboItem pubItem, HashMap<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, pubItem, params);
            return;
        }
        if (pubItem != null && params != null) {
            Gson gson = GsonProvider.getGsonInstance();
            // As in putTags, the key is present whenever both arguments are non-null.
            String json = gson.toJson(pubItem.eventItems);
            params.put("mutievent", json);
        }
    }

    public final String buildPicJson(TextPicWeibo pubItem) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this, pubItem);
        }
        // A null item gives an empty string; otherwise the result is one object holding an img
        // array, such as {"img":[{"url":…,"height":480,"width":640,"type":"image/jpeg"}]}, with
        // local pictures first and then GIFs.
        if (pubItem != null) {
            JSONObject root = new JSONObject();

            JSONArray imgArray = new JSONArray();

            String url = null;
            int height = 0;
            int width = 0;
            String type = null;
            List<Image> localPaths = pubItem.mPicLocalPaths;
            if (localPaths != null) {
                for (Image localPath : localPaths) {
                    // Each picture is matched to its upload result by local path, and one with no
                    // entry in mPicUrlMap is left out; mPicUrlMap must be non-null whenever the
                    // list has entries.
                    UploadPicUrl uploadPicUrl = pubItem.mPicUrlMap.get(localPath.getUrl());
                    if (uploadPicUrl != null) {
                        JSONObject jObj = new JSONObject();
                        url = uploadPicUrl.url;
                        // Missing or non-numeric sizes become 0.
                        height = StringUtil.parseIntOrZero(uploadPicUrl.height);
                        width = StringUtil.parseIntOrZero(uploadPicUrl.width);
                        jObj.put("url", url);
                        jObj.put("height", height);
                        jObj.put("width", width);
                        //支持动图
                        if (ImageBitmapUtils.isImageFormat(localPath.getUrl(), ImageFormat.GIF)) {
                            // The format is judged from the local file, not the uploaded URL; any
                            // other format is labelled image/jpeg.
                            type = "image/gif";
                            //静图为上传图片的url
                            jObj.put("type", type);
                            jObj.put("staticUrl", url);
                        } else {
                            jObj.put("type", "image/jpeg");
                        }
                        imgArray.put(jObj);
                    }
                }

                // Comment GIFs carry their own url, size and type and need no upload lookup. This
                // loop sits inside the localPaths null check, so a null mPicLocalPaths leaves out
                // the GIFs as well.
                if (pubItem.gifs != null && pubItem.gifs.size() > 0) {
                    for (CommentGif gif : pubItem.gifs) {
                        if (gif != null) {
                            JSONObject jObj = new JSONObject();
                            url = gif.url;
                            height = gif.height;
                            width = gif.width;
                            type = gif.type;
                            jObj.put("url", url);
                            jObj.put("height", height);
                            jObj.put("width", width);
                            jObj.put("type", type);
                            imgArray.put(jObj);
                        }
                    }
                }
            }

            root.put("img", imgArray);
            return root.toString();
        }
        return "";
    }

    public final Map<String, String> buildBodyParams(TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2, this, pubItem);
        }
        // A null item yields an empty map rather than null.
        HashMap<String, String> params = new HashMap<>();
        if (pubItem == null) {
            return params;
        }
        // Shared fields go in first, so id, text and the keys below overwrite any same-named key
        // that putItemFields wrote.
        putItemFields(pubItem, params);
        params.put("id", pubItem.id);
        params.put("text", pubItem.mText);
        // Concatenating with "" turns each value into text, so a null object would be sent as
        // "null".
        params.put("weibo_cover", pubItem.weiboCover + "");
        params.put("weibo_type", pubItem.weibo_source + "");
        params.put("weibo_title", pubItem.weiboTitle + "");
        //该类型的微博需要同步一个thing_id
        if (pubItem.weibo_source == 18 && pubItem.mExtraInfo != null) {
            // The value is cast to String, and a missing key puts a null value.
            params.put("thing_id", (String) pubItem.mExtraInfo.get("thing_id"));
        }
        try {
            // If buildPicJson throws, the exception is dropped and the request goes out without a
            // pic key; the second call exists only for the log line.
            params.put("pic", buildPicJson(pubItem));
            LogFacade.warnMessage("weibo", "buildBodyParams: " + buildPicJson(pubItem));
        } catch (JSONException ignored) {
        }
        return params;
    }

    public static void putEventInfo(PubWeiboItem pubItem, HashMap<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, pubItem, params);
            return;
        }
        // Both event keys need a non-empty CMS id, and a null title is sent as an empty string.
        if (pubItem.eventItem != null && !StringUtil.isEmpty(pubItem.eventItem.getCmsId())) {
            params.put("eventId", pubItem.eventItem.getCmsId());
            params.put("eventTitle", (pubItem.eventItem.title == null) ? "" : pubItem.eventItem.title);
        }
    }

    public static void putChannelFrom(PubWeiboItem pubItem, HashMap<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, pubItem, params);
            return;
        }
        //发布微博时传递chl_from：转发评论传 comment_trans，其余都传 user_post
        final boolean isCommentRecall = PubTextWeiboSender.getInstance().isFromSceneFlag256(pubItem);
        // The key is always written, with one of the two values.
        if(isCommentRecall) {
            params.put("chl_from", "comment_trans");
        } else {
            params.put("chl_from", "user_post");
        }
    }

    //根据配置决定序列化时是否去掉relation.item
    public static String toRelationJson(Relation relation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, relation);
        }
        String jsonStr = "";
        // A null relation gives an empty string.
        if (relation != null) {
            if (RemoteValueConfig.isRemoveRelationItemDisabled()) {
                jsonStr = new Gson().toJson(relation);
            } else {
                Item tmpItem = relation.item;
                // item is cleared only while serializing and is put back afterwards, so the
                // caller's Relation ends unchanged.
                relation.item = null;
                jsonStr = new Gson().toJson(relation);
                relation.item = tmpItem;
            }
        }
        return jsonStr;

    }

    public static String toRelateVoteJson(RelateVote relateVote) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, relateVote);
        }
        String jsonStr;
        Gson gson = new Gson();
        // Serializes the whole vote with a new Gson instance; putItemFields calls this only after
        // checking that the vote id and info are non-empty.
        jsonStr = gson.toJson(relateVote);
        return jsonStr;
    }

    public static String toTopicExtJson(List<TopicItem> topicItemList, String topicId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5211, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, topicItemList, topicId);
        }
        String result = "";
        // A null or empty list gives an empty string, not "[]".
        if (CollectionUtils.isEmpty(topicItemList)) {
            return result;
        }
        List<TopicInfo> topicInfoList = new ArrayList<TopicInfo>();
        for (TopicItem topicItem : topicItemList) {
            // Null entries and the main topic are skipped, and isSameOrBothEmpty also skips an
            // entry with an empty tpid when topicId is empty. Example: tpids 1 and 2 with topicId
            // "1" keep only topic 2, and if every entry is skipped the result is "[]".
            if (topicItem != null && !StringUtil.isSameOrBothEmpty(topicItem.getTpid(), topicId)) {
                topicInfoList.add(new TopicInfo(topicItem.getTpid(), topicItem.getTpname()));
            }
        }
        return GsonProvider.getGsonInstance().toJson(topicInfoList);
    }

    /**
     * Element type that toTopicExtJson serializes, created from a topic's tpid and name.
     */
    public static class TopicInfo {
        public TopicInfo(String tpid, String tpname) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5210, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, tpid, tpname);
            }
        }
    }
}
