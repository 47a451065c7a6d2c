/*
 * Builds video live requests: a status query and a live news content request. The status query
 * exists in two forms. buildVideoLiveStatusRequest returns a legacy CacheHttpRequest, while
 * requestVideoLiveStatus returns a TNRequest builder that parses JSON into LiveStatus with Gson.
 * Both send the same URL parameters to getVideoLiveStatus. fetchVideoLiveStatus calls the builder,
 * attaches the callback and submits. buildLiveNewsContentRequest fills a POST body map obtained
 * from RequestParamHelper. Each method, including those of the anonymous parser, first checks for
 * a PatchRedirectCenter redirector.
 */
package com.tencent.news.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.live.LiveProgram;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.LiveStatus;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.Map;

/**
 * <pre>
 * 视频直播api
 * </pre>
 */
public class VideoLiveApi {

    /**
     * Parameters match requestVideoLiveStatus: progid, qtype "1", aid, channel and auth "1". Here
     * liveId, aid and channel are passed in raw, not read from a program and an item.
     */
    public static CacheHttpRequest buildVideoLiveStatusRequest(String liveId, String aid, String channel) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14377, (short) 3);
        if (null != redirector) {
            return (CacheHttpRequest) redirector.redirect((short) 3, liveId, aid, channel);
        }

        CacheHttpRequest cacheHttpRequest = new CacheHttpRequest();
        cacheHttpRequest.setImageRequest(true);
        cacheHttpRequest.setAllowLongBack(true);
        cacheHttpRequest.setMethod("GET");
        cacheHttpRequest.setUrl(UrlConstants.readHostUrl + "getVideoLiveStatus");

        cacheHttpRequest.setBody(HttpTagDispatch.HttpTag.VIDEO_LIVE);
        cacheHttpRequest.addUrlParam("progid", liveId);
        cacheHttpRequest.addUrlParam("qtype", "1");
        cacheHttpRequest.addUrlParam("aid", aid);
        cacheHttpRequest.addUrlParam("channel", channel);
        cacheHttpRequest.addUrlParam("auth", "1");

        return cacheHttpRequest;
    }

    public static TNRequestBuilder<LiveStatus> requestVideoLiveStatus(LiveProgram liveProgram, Item item) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14377, (short) 5);
        if (null != redirector) {
            return (TNRequestBuilder<LiveStatus>) redirector.redirect((short) 5, liveProgram, item);
        }

        // A null program or item yields null, not a builder. fetchVideoLiveStatus turns that null
        // into an error callback.
        if (liveProgram == null || item == null) return null;
        // The builder is returned unsubmitted. responseOnMain is set to true, and the callback is
        // left for the caller to attach.
        TNRequestBuilder<LiveStatus> reqestHolder = new TNRequest.GetRequest<LiveStatus>(UrlConstants.readHostUrl + "getVideoLiveStatus")
                .addUrlParams("progid", liveProgram.getProgid())
                .addUrlParams("qtype", "1")
                .addUrlParams("aid", item.getId())
                .addUrlParams("channel", item.getChannel())
                .addUrlParams("auth", "1")
                .responseOnMain(true)
                .jsonParser(new StringParser() {
                    {
                        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14376, (short) 1);
                        if (null != redirector) {
                            redirector.redirect((short) 1, this);
                        }
                    }

                    @Override
                    public Object parse(String data) throws Exception {
                        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14376, (short) 3);
                        if (null != redirector) {
                            return redirector.redirect((short) 3, this, data);
                        }

                        // parse only delegates, so the parsed result is the LiveStatus from
                        // parseLiveStatus.
                        return parseLiveStatus(data);
                    }

                    public LiveStatus parseLiveStatus(String data) throws Exception {
                        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14376, (short) 2);
                        if (null != redirector) {
                            return (LiveStatus) redirector.redirect((short) 2, this, data);
                        }

                        // The whole response string is deserialized as a LiveStatus. Gson
                        // exceptions propagate to the request framework.
                        return GsonProvider.getGsonInstance().fromJson(data, LiveStatus.class);
                    }
                });
        return reqestHolder;
    }

    public static void fetchVideoLiveStatus(LiveProgram liveProgram,
                                            Item item,
                                            ResponseCallback<LiveStatus> request) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14377, (short) 4);
        if (null != redirector) {
            redirector.redirect((short) 4, liveProgram, item, request);
            return;
        }

        TNRequestBuilder<LiveStatus> reqestHolder = VideoLiveApi.requestVideoLiveStatus(liveProgram, item);
        // Missing input is reported as onError with two null arguments, and only when a callback
        // was given.
        if (reqestHolder == null) {
            if (request != null) request.onError(null, null);
            return;
        }

        // The callback is attached before submit, so it is in place when the response arrives.
        reqestHolder.response(request);
        reqestHolder.submit();
    }

    public static CacheHttpRequest buildLiveNewsContentRequest(Item item, final boolean isAutoPlay, String channel) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14377, (short) 6);
        if (null != redirector) {
            return (CacheHttpRequest) redirector.redirect((short) 6, new Object[]{item, Boolean.valueOf(isAutoPlay), channel});
        }

        // A multipart command is used only so getBodyParamsMap can supply its body map. The method
        // here is plain POST.
        MultipartUploadCommand cacheHttpRequest = new MultipartUploadCommand();
        cacheHttpRequest.setMethod("POST");
        cacheHttpRequest.setImageRequest(true);
        cacheHttpRequest.setAllowLongBack(true);
        cacheHttpRequest.setBody(HttpTagDispatch.HttpTag.LIVE_VIDEO_DETAIL);
        cacheHttpRequest.setUrl(UrlConstants.readHostUrl + "getLiveNewsContent");

        // The map is never null. getBodyParamsMap creates and sets an empty one if needed.
        Map<String, String> bodyParams = RequestParamHelper.getBodyParamsMap(cacheHttpRequest);
        // A null channel is sent as an empty string.
        bodyParams.put("chlid", StringUtil.nullToEmpty(channel));
        bodyParams.put("article_id", ItemStaticMethod.safeGetId(item));
        bodyParams.put("isAutoPlay", isAutoPlay ? "1" : "0");
        // The report parameters are added after the fixed keys, so any report parameter with the
        // same key replaces chlid, article_id or isAutoPlay.
        bodyParams.putAll(ListItemReportUtil.getReportParams(item));


        // The origin page type is added to the same map after the report parameters.
        ListItemReportUtil.fillOriginPageType(item, bodyParams);

        cacheHttpRequest.setBodyParams(bodyParams);

        return cacheHttpRequest;
    }
}
