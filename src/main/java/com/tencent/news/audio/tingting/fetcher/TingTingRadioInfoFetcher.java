/*
 * Fetches radio information for a set of voice ids from the "getRadioInfo" endpoint and gives the
 * result to a callback. The callback's first argument is an error flag and its second is a list of
 * TingTingVoice or null. When offline, load reports an error without a request. Otherwise
 * requestRadioInfo sends the ids as one URL parameter, parses the JSON with Gson and reports back
 * on the main thread.
 */
package com.tencent.news.audio.tingting.fetcher;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.audio.list.AudioLogger;
import com.tencent.news.audio.tingting.pojo.TingTingRadioInfoResponse;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.TingTingVoice;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

import rx.functions.Action2;

/**
 * 听听电台信息接口加载
 */

public class TingTingRadioInfoFetcher {

    public Action2<Boolean, List<TingTingVoice>> callback;
    /**
     * Sent unchanged as the "voice_ids" parameter, so its format is whatever the caller built.
     */
    public String voiceIds;

    public TingTingRadioInfoFetcher(Action2<Boolean, List<TingTingVoice>> callback, String voiceIds) {
        this.callback = callback;
        this.voiceIds = voiceIds;
    }

    public void load() {
        if (!NetStatusHelper.isConnected()) {
            if (callback != null) {
                callback.call(true, null);
            }
        } else {
            requestRadioInfo();
        }
    }

    public final void requestRadioInfo() {
        // No blank check is made on voiceIds before sending, unlike the play count fetcher.
        new TNRequest.GetRequest<TingTingRadioInfoResponse>(NewsListRequestFactory.primaryBaseUrl + "getRadioInfo").addUrlParams("voice_ids", voiceIds).responseOnMain(true).jsonParser(new StringParser<TingTingRadioInfoResponse>() {
            public TingTingRadioInfoResponse parseResponse(String str) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(str, TingTingRadioInfoResponse.class);
            }

            @Override
            public TingTingRadioInfoResponse parse(String str) throws Exception {
                return parseResponse(str);
            }
        }).response(new ResponseCallback<TingTingRadioInfoResponse>() {
            @Override
            public void onSuccess(TNRequest<TingTingRadioInfoResponse> request, final CommandResult<TingTingRadioInfoResponse> result) {
                TingTingRadioInfoResponse data = result.getData();
                if (data != null && data.ret == 0) {
                    List<TingTingVoice> dataList = data.radioInfo;
                    // With ret 0, a non-empty list is passed on, while a null or empty list gives
                    // (false, null). A false flag with a null list therefore means no data rather
                    // than failure.
                    if (dataList != null && dataList.size() > 0) {
                        if (callback != null) {
                            callback.call(false, dataList);
                        }
                    } else if (callback != null) {
                        callback.call(false, null);
                    }
                } else {
                    // A missing body or nonzero ret gives (true, null).
                    if (callback != null) {
                        callback.call(true, null);
                    }
                }
            }

            @Override
            public void onError(TNRequest<TingTingRadioInfoResponse> request, CommandResult<TingTingRadioInfoResponse> result) {
                if (callback != null) {
                    callback.call(true, null);
                }

                // Logged after the callback, using the HTTP code and message from the failed
                // result.
                AudioLogger.getInstance().info(LOG_TAG, "音频信息更新失败, code:%d, msg:%s", result.getHttpCode(), result.getMessage());
            }

            @Override
            public void onCanceled(TNRequest<TingTingRadioInfoResponse> request, CommandResult<TingTingRadioInfoResponse> result) {
                if (callback != null) {
                    // Cancellation gives the same (false, null) as an empty successful result, so
                    // callers cannot tell the two apart.
                    callback.call(false, null);
                }
            }
        }).build().start();
    }

    private static final String LOG_TAG = "TingTingAudioInfoFetcher";
}
