/*
 * Static HTTP helpers for the live-bubble like counter. fetchLikeCount sends a GET for a pid's
 * like count and passes it to a callback. postLike sends a POST that adds a positive delta of
 * likes. Both return silently when pid is empty or the network is not connected. Both build the
 * URL from HostConfig's R host, parse the JSON body into a model with Gson, and deliver the
 * response on the main thread. Failures are only logged and nothing is retried.
 */
package com.tencent.news.ui.videopage.livevideo.view;

import android.text.TextUtils;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.network.HostConfig;
import com.tencent.news.ui.videopage.livevideo.model.BubbleCount;
import com.tencent.news.ui.videopage.livevideo.model.BubbleInfo;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestExecutor;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import rx.functions.Action1;

public class LiveBubbleLikeApi {


    /**
     * The callback runs only after a successful response with non-null data. It is never called
     * for an empty pid, no connection, an error or a cancel.
     */
    public static void fetchLikeCount(String pid, String aType, final Action1<Long> callback) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }

        if (!NetStatusHelper.isConnected()) {
            return;
        }

        String url = HostConfig.getUrls().getRHost() + "i/getVideoLiveLikeCounts";

        TNRequestBuilder<BubbleCount> request = new TNRequest.GetRequest<>(url);
        // Responses are delivered on the main thread, so callbacks can update views directly.
        request.responseOnMain(true);
        request.jsonParser(new StringParser<BubbleCount>() {
            @Override
            public BubbleCount parse(String jsonString) throws Exception {
                return toBubbleCount(jsonString);
            }

            public BubbleCount toBubbleCount(String str) {
                return GsonProvider.getGsonInstance().fromJson(str, BubbleCount.class);
            }
        });

        // pid goes in the URL query, while aType goes in the body even though this is a GET.
        request.addUrlParams("pid", StringUtil.nullToEmpty(pid));
        request.addBodyParams("aType", aType);
        RequestExecutor.execute(request, new ResponseCallback<BubbleCount>() {

            @Override
            public void onSuccess(TNRequest<BubbleCount> tnRequest, CommandResult<BubbleCount> commandResult) {
                BubbleCount data = commandResult.getData();
                if (data != null) {
                    // The response can carry counts keyed by pid, so the count for the requested
                    // pid is picked out.
                    long count = data.getCountByPid(pid);
                    if (callback != null) {
                        callback.call(count);
                    }
                }
            }

            @Override
            public void onError(TNRequest<BubbleCount> tnRequest, CommandResult<BubbleCount> commandResult) {
                // This log tag is shared with postLike; the "getCount" and "postData" prefixes
                // tell the two calls apart.
                LogFacade.error("LiveBubbleViewV2NetWorkModel", "getCount" + tnRequest.getPerformance());
            }

            @Override
            public void onCanceled(TNRequest<BubbleCount> tnRequest, CommandResult<BubbleCount>
                    commandResult) {

            }

        });
    }

    /**
     * delta must be positive: LiveBubbleController passes 1, and 0 or a negative value returns
     * before any request is sent.
     */
    public static void postLike(String pid, int delta, String likeResId, String aType) {
        if (TextUtils.isEmpty(pid) || delta <= 0) {
            return;
        }

        if (!NetStatusHelper.isConnected()) {
            return;
        }

        String url = HostConfig.getUrls().getRHost() + "i/incrVideoLiveLikeCount";

        TNRequestBuilder<BubbleInfo> request = new TNRequest.PostRequest<>(url);
        request.responseOnMain(true);
        request.jsonParser(new StringParser<BubbleInfo>() {
            @Override
            public BubbleInfo parse(String jsonString) throws Exception {
                return toBubbleInfo(jsonString);
            }

            public BubbleInfo toBubbleInfo(String str) {
                return GsonProvider.getGsonInstance().fromJson(str, BubbleInfo.class);
            }
        });

        // pid, delta and likeResId go in the URL query, and aType goes in the POST body.
        request.addUrlParams("pid", StringUtil.nullToEmpty(pid));
        request.addUrlParams("delta", String.valueOf(delta));
        request.addUrlParams("likeResId", String.valueOf(likeResId));
        request.addBodyParams("aType", aType);
        RequestExecutor.execute(request, new ResponseCallback<BubbleInfo>() {

            @Override
            public void onSuccess(TNRequest<BubbleInfo> tnRequest, CommandResult<BubbleInfo> commandResult) {
                BubbleInfo data = commandResult.getData();
                if (data != null && "0".equals(data.code)) {

                }
            }

            @Override
            public void onError(TNRequest<BubbleInfo> tnRequest, CommandResult<BubbleInfo> commandResult) {
                // An error is only logged here, so a failed like is lost and never retried.
                LogFacade.error("LiveBubbleViewV2NetWorkModel", "postData" + tnRequest.getPerformance());
            }

            @Override
            public void onCanceled(TNRequest<BubbleInfo> tnRequest, CommandResult<BubbleInfo> commandResult) {

            }

        });
    }

}
