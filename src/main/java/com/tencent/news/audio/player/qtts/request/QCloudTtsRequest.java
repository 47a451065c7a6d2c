/*
 * Sends text to a remote speech-synthesis endpoint as a JSON POST and hands the decoded audio, or
 * an error, to a caller-supplied callback. requestAudio checks its inputs and the configured
 * secret id, then builds the body with buildRequestBody and the headers with buildHeaders before
 * starting the request. The response is parsed into TtsAudio and delivered on the main thread.
 * Failures found by its own checks use the code "-1".
 */
package com.tencent.news.audio.player.qtts.request;

import com.tencent.news.network.HostConfig;
import com.tencent.news.tts.helper.TtsHelper;
import com.tencent.news.tts.helper.TtsTextUtils;
import com.tencent.news.tts.request.TtsAudio;
import com.tencent.news.tts.request.TtsRequestCallback;
import com.tencent.news.tts.request.TtsRequester;
import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.RequestBody;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯云语音合成
 */
public class QCloudTtsRequest implements TtsRequester {

    /**
     * Built once when the class loads, with the scheme prefix taken from HostConfig.
     */
    public static final String secureUrl = HostConfig.getScheme() + "api.example/doraemon/secure";

    @Override
    public void requestAudio(String text, TtsRequestCallback callback) throws IllegalStateException {
        // A null callback leaves no one to notify, so both null cases return without any callback.
        if (callback == null || text == null) {
            return;
        }
        // This check runs before the text check, so a missing secret id is reported even for empty
        // text; buildHeaders sends the same id.
        if (TtsTextUtils.isEmpty(TtsHelper.getConfig2().getSecretId())) {
            callback.onError("-1", "QCloud key or id is empty");
            return;
        }

        if (TtsTextUtils.isEmpty(text)) {
            callback.onError("-1", "text is empty");
            return;
        }

        new TNRequest.PostRequest<TtsAudio>(secureUrl)
                .setBody(RequestBody.create(MediaType.parse("application/json"), buildRequestBody(text)))
                .addUrlParams("channel_key", "http-tts-normal")
                .addHeaders(buildHeaders())
                .responseOnMain(true)
                .jsonParser(TtsAudio::toTtsAudio)
                .response(new ResponseCallback<TtsAudio>() {
                    @Override
                    public void onSuccess(TNRequest<TtsAudio> request, CommandResult<TtsAudio> commandResult) {
                        // A missing result or payload becomes an error, so onSuccess never
                        // receives null.
                        if (commandResult == null || commandResult.getData() == null) {
                            callback.onError("-1", "result empty");
                            return;
                        }
                        TtsAudio ttsAudio = commandResult.getData();
                        if (ttsAudio.getSuccess()) {
                            callback.onSuccess(ttsAudio);
                        } else {
                            // A service-level failure joins the message and request id, so a
                            // message "bad text" with id "r1" gives "bad text, r1".
                            callback.onError(ttsAudio.getErrCode(), ttsAudio.getErrMsg() + ", " + ttsAudio.getRequestId());
                        }
                    }

                    @Override
                    public void onError(TNRequest<TtsAudio> request, CommandResult<TtsAudio> commandResult) {
                        if (commandResult == null) {
                            callback.onError("-1", "none");
                        } else {
                            // Transport failures pass the status code on as a string.
                            callback.onError(String.valueOf(commandResult.getStatusCode()), commandResult.getMessage());
                        }
                    }

                    // Cancellation calls nothing, so the caller gets neither success nor error.
                    @Override
                    public void onCanceled(TNRequest<TtsAudio> request, CommandResult<TtsAudio> commandResult) {

                    }
                })
                .build()
                .start();
    }

    /**
     * Each call creates a new random SessionId, so two requests for the same text carry different
     * bodies. If a put fails, the exception is ignored and the fields added so far are returned.
     */
    public final String buildRequestBody(String text) {
        JSONObject object = new JSONObject();
        try {
            object.put("ModelType", 1);
            object.put("PrimaryLanguage", 1);
            object.put("Text", text);
            object.put("SessionId", UUID.randomUUID().toString());
            object.put("ProjectId", 0L);
        } catch (JSONException e) {
            // ignore
        }
        return object.toString();
    }

    /**
     * Built again for every request, so the timestamp stays current.
     */
    public final Map<String, String> buildHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("SecretID", TtsHelper.getConfig2().getSecretId());
        map.put("X-TC-Action", "TextToVoice");
        // Whole seconds by integer division; 12345 ms gives "12".
        map.put("X-TC-Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("X-TC-Version", "2019-08-23");
        map.put("X-TC-Region", "ap-shanghai");
        map.put("X-TC-Language", "zh-CN");
        return map;
    }
}
