/*
 * Reports one play of an item's audio to the "voiceListen" endpoint and gives the result to a
 * callback. The callback's first argument is an error flag and its second is the updated listen
 * count or null. When offline, load calls back with an error and sends no request. Otherwise
 * requestPlayCount builds the request and maps each outcome to one callback call.
 */
package com.tencent.news.audio.tingting.fetcher;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.audio.tingting.pojo.TingTingPlayCountResponse;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import rx.functions.Action2;

/**
 * 听听电台单个音频播放计数加载
 */

public class TingTingPlayCountFetcher {

    /**
     * May be null; every call site checks it first, so a null callback makes the request silent.
     */
    public Action2<Boolean, Long> callback;
    public Item item;

    public TingTingPlayCountFetcher(Action2<Boolean, Long> callback, Item item) {
        this.callback = callback;
        this.item = item;
    }

    public void load() {
        if (!NetStatusHelper.isConnected()) {
            if (callback != null) {
                callback.call(true, null);
            }
        } else {
            requestPlayCount();
        }
    }

    /**
     * A blank voice id returns without any callback call, so callers get no answer in that case.
     */
    public final void requestPlayCount() {
        String voiceId = ItemStaticMethod.getVoiceId(item);
        if (StringUtil.isBlank(voiceId)) {
            return;
        }
        // The response is parsed with Gson into TingTingPlayCountResponse and delivered on the
        // main thread.
        new TNRequest.GetRequest<TingTingPlayCountResponse>(NewsListRequestFactory.primaryBaseUrl + "voiceListen", true).addUrlParams("voice_id", voiceId).responseOnMain(true).jsonParser(new StringParser<TingTingPlayCountResponse>() {
            public TingTingPlayCountResponse parseResponse(String str) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(str, TingTingPlayCountResponse.class);
            }

            @Override
            public TingTingPlayCountResponse parse(String str) throws Exception {
                return parseResponse(str);
            }
        }).response(new ResponseCallback<TingTingPlayCountResponse>() {
            @Override
            public void onSuccess(TNRequest<TingTingPlayCountResponse> request, final CommandResult<TingTingPlayCountResponse> result) {
                TingTingPlayCountResponse data = result.getData();
                // The count is computed locally rather than read from the response. For example, a
                // listen number of 41 is reported as 42.
                if (data != null && data.ret == 0) {

                    if (callback != null) {
                        callback.call(false, ListItemUtils.getListenNum(item) + 1L);
                    }
                } else {
                    // A missing body or nonzero ret counts as an error.
                    if (callback != null) {
                        callback.call(true, null);
                    }
                }
            }

            @Override
            public void onError(TNRequest<TingTingPlayCountResponse> request, CommandResult<TingTingPlayCountResponse> result) {
                if (callback != null) {
                    callback.call(true, null);
                }
            }

            @Override
            public void onCanceled(TNRequest<TingTingPlayCountResponse> request, CommandResult<TingTingPlayCountResponse> result) {
                // Cancellation reports no error flag and a null count, which differs from the
                // (true, null) used for failures.
                if (callback != null) {
                    callback.call(false, null);
                }
            }
        }).build().start();
    }
}
