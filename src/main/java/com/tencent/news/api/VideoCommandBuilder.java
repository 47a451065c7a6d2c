/*
 * Builds the network requests behind video detail pages: the detail itself, related and "more"
 * video lists, special video lists and album recommendations. Each builder starts from a fresh
 * command and tags it with an HttpTag. It points the command at urlPrefix plus an endpoint name,
 * then adds item ids, channel, a kankaninfo JSON string and the shared helpers putIdAndChannel,
 * getEmptyParamMap and getVideoBucketParams. The CacheHttpRequest builders return the command
 * unsent for the caller to run; requestVideoLikeMore instead builds a TNRequest, starts it and
 * returns it. Absent items mostly become empty strings rather than exceptions.
 */
package com.tencent.news.api;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.kkvideo.utils.KkVideoDetailUtils;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.model.pojo.kk.KkVideoLikeMore;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoCommandBuilder implements BehaviorMarker {
    public static final String urlPrefix = NewsListRequestFactory.primaryBaseUrl;

    /**
     * Adds id and chlid as URL params, turning null values into empty strings; a null command is
     * ignored.
     */
    public static void putIdAndChannel(CacheHttpRequest command, String id, String channel) {
        if (command != null) {
            command.addUrlParam("id", StringUtil.nullToEmpty(id));
            command.addUrlParam("chlid", StringUtil.nullToEmpty(channel));
        }
    }

    // Bucket parameters are only sent in debug builds.
    public static Map<String, String> getVideoBucketParams() {
        // Outside debug mode the map stays empty, so callers that merge it add nothing.
        Map<String, String> map = new HashMap();
        if (AppUtil.isDebugMode()) {
            map.put("relateVideoBucket", ConfigBucketStore.getVideoDetailBucket());
            map.put("pluginBucket", ConfigBucketStore.getNewsPluginSrc());
        }
        return map;
    }

    /**
     * Any exception during setup is logged and the partly built command is returned; it is null
     * only if the constructor itself failed. A null item yields empty id, vid and expid.
     */
    public static CacheHttpRequest getKkVideoDetailCommand(Item item, String channel, String detailPageType) {
        String id = ItemStaticMethod.safeGetId(item);
        String vid = item != null ? VideoItemUtils.getVideoId(item.getPlayVideoInfo()) : "";
        String expId = item != null ? item.getExpid() : "";
        String mArticleType = ItemStaticMethod.safeGetArticleType(item);
        MultipartUploadCommand cmd = null;
        try {
            String editorSelectionMode;
            cmd = new MultipartUploadCommand();
            cmd.setMethod("POST");
            cmd.setImageRequest(true);
            cmd.setAllowLongBack(true);
            cmd.setBody(HttpTagDispatch.HttpTag.KK_VIDEO_NEWS_DETAIL);
            // The remaining body fields are put into this map directly instead of through
            // addBodyParam.
            Map<String, String> params = RequestParamHelper.getBodyParamsMap(cmd);
            cmd.setUrl(urlPrefix + "getSimpleVideo");
            putIdAndChannel(cmd, id, channel);
            params.put("articalType", mArticleType);
            params.put("expid", expId);
            params.put("kuaibaoInstalled", AppUtil.getDefaultVersionName());
            params.putAll(getEmptyParamMap());
            if (item != null) {
                // Only dereferenced for non-null items; an empty mode leaves editor_selection_mode
                // out of the body.
                editorSelectionMode = item.getContextInfo().getFromEditorSelectionMode();
            } else {
                editorSelectionMode = "";
            }
            if (!StringUtil.isEmpty(editorSelectionMode)) {
                params.put("editor_selection_mode", editorSelectionMode);
            }
            // The video lookup descriptor is sent as a JSON string. The detail request uses fixed
            // values (type 1, source 1, reqNum 0, version 2) and empty source and page fields,
            // while getVideoNewsMoreCommand takes them from its caller.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", vid);
                jsonObject.put("type", 1);
                jsonObject.put("source", 1);
                jsonObject.put("bucket", ConfigBucketStore.getVideoBucket());
                jsonObject.put("reqNum", 0);
                jsonObject.put("version", 2);
                jsonObject.put("sourceId", "");
                jsonObject.put("sourceType", "");
                jsonObject.put("pageContext", "");
            } catch (Exception e) {
                SLog.logException(e);
            }
            // Serialized even if a put failed, so the string then holds only the fields added
            // before the exception.
            params.put("kankaninfo", jsonObject.toString());
            params.putAll(ListItemReportUtil.getReportParams(item));
            params.put("pageJumpType", detailPageType);
            params.putAll(getVideoBucketParams());
            ListItemReportUtil.fillOriginPageType(item, params);
            // Only for items classified to force the second like tab; the flag goes on the URL,
            // not the body.
            if (ItemClassifier.isForceEnterVideoLikeTab2(item)) {
                cmd.addUrlParam("videoBottomImmersion", "1");
            }
            ListContextInfoBinder.putIdentifyItem(cmd, item);
            // The parser is attached last, so a failure earlier in the try block leaves the
            // command without it.
            KkVideoDetailUtils.attachDetailParser(cmd);
        } catch (Exception e2) {
            SLog.logException(e2);
        }
        return cmd;
    }

    /**
     * Album recommendation: sendItem is the album and its id goes out as videoalbumID.
     * firstChildItem is optional and adds videoalbumfirstchildID only when non-null. vp becomes
     * the body page number, e.g. vp 2 sends page=2.
     */
    public static CacheHttpRequest getSpecialVideoRecommendCommand(Item firstChildItem, Item sendItem, String channel, int vp, String detailPageType) {
        MultipartUploadCommand cmd = NewsListRequestFactory.createPostRequest(sendItem, channel, "detail", "relate_news");
        cmd.setBody(HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST_RECOMMEND);
        cmd.setUrl(urlPrefix + "getNewsRelateById");
        if (firstChildItem != null) {
            cmd.addUrlParam("videoalbumfirstchildID", ItemStaticMethod.safeGetId(firstChildItem));
        }
        cmd.addUrlParam("videoalbumID", ItemStaticMethod.safeGetId(sendItem));
        cmd.addBodyParam("page", String.valueOf(vp));
        cmd.addBodyParam("pageJumpType", detailPageType);
        cmd.addBodyParams(getEmptyParamMap());
        cmd.addBodyParams(getVideoBucketParams());
        return cmd;
    }

    /**
     * Returns a new, empty map on every call, so each putAll or addBodyParams with it adds no
     * entries.
     */
    public static Map<String, String> getEmptyParamMap() {
        return new HashMap();
    }

    /**
     * Sends the request immediately and returns it already started; the listener receives a
     * KkVideoLikeMore parsed with Gson. moreNum is the offset sent as from, while num is fixed at
     * 1. A failure while filling the JSON is logged and the request still goes out with whatever
     * fields were set. Such failures include a null item or alginfo that is not valid JSON.
     */
    public static TNRequest<KkVideoLikeMore> requestVideoLikeMore(ResponseCallback<KkVideoLikeMore> listener, int moreNum, String channel, Item item, String preChannel, String preCRID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1);
            jsonObject.put("num", 1);
            jsonObject.put("from", moreNum);
            VideoValue p = item.getPlayVideoInfo();
            if (p != null) {
                jsonObject.put("id", p.getVid() != null ? p.getVid() : "");
                if (item.getAlginfo() != null) {
                    // alginfo is parsed as a JSON string. Its algid, reasontype and reason are
                    // copied to top-level fields and the raw string is sent too; optString yields
                    // "" for missing keys.
                    JSONObject alginfoObj = new JSONObject(item.getAlginfo());
                    String algid = alginfoObj.optString("algid");
                    String alginfoStrategy = alginfoObj.optString("reasontype");
                    String alginfoStrategy2 = alginfoObj.optString("reason");
                    jsonObject.put("algid", algid == null ? "" : algid);
                    jsonObject.put("reasontype", alginfoStrategy == null ? "" : alginfoStrategy);
                    jsonObject.put("reason", alginfoStrategy2 == null ? "" : alginfoStrategy2);
                    jsonObject.put("alginfo", item.getAlginfo());
                }
            }
            // Unlike the detail request, the bucket here is only sent in debug mode.
            if (AppUtil.isDebugMode()) {
                jsonObject.put("bucket", ConfigBucketStore.getVideoBucket());
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        // Child recommendations are requested under the top video channel.
        if ("news_video_child_recommend".equals(channel)) {
            channel = "news_video_top";
        }
        // preChannel is sent as web_scene and preCRID as detailPageType; the callback is not
        // requested on the main thread.
        TNRequestBuilder builder = NewsListRequestFactory.createRequest("getVideoLikeMore", channel, item, "", "").jsonParser(new StringParser() {
            public KkVideoLikeMore parseJson(String jsonStr) {
                return GsonProvider.getGsonInstance().fromJson(jsonStr, KkVideoLikeMore.class);
            }

            @Override
            public Object parse(String jsonStr) throws Exception {
                return parseJson(jsonStr);
            }
        }).response(listener).responseOnMain(false).addBodyParams("kankaninfo", jsonObject.toString()).addBodyParams("web_scene", preChannel).addBodyParams("detailPageType", preCRID).addUrlParams("chlid", channel);
        if ("bottom_page".equals(preChannel)) {
            builder.addBodyParams(getEmptyParamMap());
        }
        builder.addBodyParams(getVideoBucketParams());
        TNRequest request = builder.build();
        request.start();
        return request;
    }

    /**
     * Paged "more videos" request: vp goes out as the URL page, pageNo as version inside
     * kankaninfo, and the other kankaninfo fields come straight from the arguments. Unlike the
     * detail command, kankaninfo and pageJumpType travel as URL params.
     */
    public static CacheHttpRequest getVideoNewsMoreCommand(Item item, String channel, int vp, int type, int source, int reqNum, int pageNo, String sourceId, String sourceType, String pageContext, String detailPageType) {
        MultipartUploadCommand cmd = NewsListRequestFactory.createPostRequest(item, channel, "detail", "relate_news");
        cmd.setBody(HttpTagDispatch.HttpTag.GET_VIDEO_NEWS_MORE);
        cmd.setUrl(urlPrefix + "getVideoNewsMore");
        cmd.addUrlParam("id", ItemStaticMethod.safeGetId(item));
        cmd.addUrlParam("chlid", channel);
        cmd.addUrlParam("page", String.valueOf(vp));
        JSONObject jsonObject = new JSONObject();
        try {
            // A null item sends an empty vid here but is still passed to createPostRequest and the
            // like-tab check.
            jsonObject.put("id", item != null ? item.getVideoVid() : "");
            jsonObject.put("type", type);
            jsonObject.put("source", source);
            jsonObject.put("bucket", ConfigBucketStore.getVideoBucket());
            jsonObject.put("reqNum", reqNum);
            jsonObject.put("version", pageNo);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("sourceType", sourceType);
            jsonObject.put("pageContext", pageContext);
        } catch (Exception e) {
            SLog.logException(e);
        }
        cmd.addUrlParam("kankaninfo", jsonObject.toString());
        cmd.addUrlParam("pageJumpType", detailPageType);
        cmd.addBodyParams(getEmptyParamMap());
        if (ItemClassifier.isForceEnterVideoLikeTab2(item)) {
            cmd.addUrlParam("videoBottomImmersion", "1");
        }
        cmd.addBodyParams(getVideoBucketParams());
        KkVideoDetailUtils.attachDetailParser(cmd);
        return cmd;
    }

    public static CacheHttpRequest getSpecialVideoListCommand(Item item, String channel, String detailPageType) {
        // Passes an empty string where the other list builders pass relate_news.
        MultipartUploadCommand cmd = NewsListRequestFactory.createPostRequest(item, channel, "detail", "");
        cmd.setBody(HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST);
        cmd.setUrl(urlPrefix + "getSpecialVideoListItems");
        // Writes origin page fields straight into the command's body params, before the fixed
        // fields below are added.
        ListItemReportUtil.fillOriginPageType(item, cmd.getBodyParams());
        cmd.addBodyParam("id", ItemStaticMethod.safeGetId(item));
        cmd.addBodyParam("chlid", channel);
        cmd.addBodyParam("pageJumpType", detailPageType);
        cmd.addBodyParam("spid", item != null ? item.getSpid() : "");
        cmd.addBodyParams(getVideoBucketParams());
        cmd.addBodyParams(getEmptyParamMap());
        if (item != null) {
            cmd.addBodyParam("landingRedirectJumpType", String.valueOf(item.getLandingRedirectJumpType()));
        }
        // needTop is sent only when the item carries that extra; its value goes through
        // String.valueOf, e.g. a Boolean true becomes "true".
        if (!(item == null || item.getExtraData("key_ip_album_video_need_top") == null)) {
            cmd.addBodyParam("needTop", String.valueOf(item.getExtraData("key_ip_album_video_need_top")));
        }
        return cmd;
    }
}
