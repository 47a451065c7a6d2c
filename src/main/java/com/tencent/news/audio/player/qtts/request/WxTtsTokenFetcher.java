/*
 * Fetches an access token for speech synthesis with a GET request. It stores the token, with its
 * update time, in the AudioBridge preferences, and tells whether the stored token is older than a
 * remotely configured number of hours. requestToken records lastRequestTime, and TokenCallback
 * checks the response, saves the token through setAuthKey, reports the elapsed time and calls
 * AudioBridge onInit before notifying the optional listener. resetTtsAuthKey clears the token but
 * also refreshes the update time, so isTokenExpired reports false until the validity window passes
 * again.
 */
package com.tencent.news.audio.player.qtts.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.audio.common.AudioEventDispatcher;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.NativeProxyLog;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.network.HostConfig;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class WxTtsTokenFetcher {

    public static final String tokenUrl = HostConfig.getScheme() + "api.example/radio/getRadioTtsToken";

    /**
     * Wall-clock milliseconds of the last requestToken call, shared across all requests; it is 0
     * until the first request.
     */
    public static long lastRequestTime;

    /**
     * Payload of the token response, filled by Gson from the "data" object.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 3573348253705160733L;
        // 鉴权使用的token
        public String access_token;
    }

    /**
     * Gson target for the whole response; TokenCallback treats any ret other than 0 as a failure.
     */
    public static class TokenResp extends TNBaseModel {
        private static final long serialVersionUID = -2669425934411676322L;
        public Data data;
    }

    /**
     * 刷新token
     */
    public static void refreshToken() {
        requestToken(null);
    }

    public static void requestToken(final WxTtsTokenListener listener) {
        NativeProxyLog.logFormat("AudioUtils WxTtsTokenFetcher requestToken");
        new TNRequest.GetRequest<>(tokenUrl)
                .addUrlParams("appid", "YOUR_WECHAT_APP_ID")
                .addUrlParams("type", "0")
                .responseOnMain(true)
                .jsonParser(new StringParser() {
                    @Override
                    public Object parse(String content) throws Exception {
                        return parseTokenResp(content);
                    }

                    // Gson maps JSON keys onto fields by name, so "data" and "access_token" must
                    // match the response keys exactly.
                    public TokenResp parseTokenResp(String content) throws Exception {
                        return new Gson().fromJson(content, TokenResp.class);
                    }
                })
                .response(new TokenCallback(listener))
                .build()
                .start();
        // Set right after the request starts; TokenCallback subtracts it from the current time to
        // measure the round trip.
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * The listener may be null; every notification is guarded.
     */
    public static class TokenCallback implements ResponseCallback<TokenResp> {

        public WxTtsTokenListener listener;

        public TokenCallback(WxTtsTokenListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(TNRequest<TokenResp> request, CommandResult<TokenResp> commandResult) {
            TokenResp tokenResp = commandResult.getData();
            // If any of these four checks fails, the error goes out with code -8001 and no token
            // is stored, so the key already saved stays in place.
            if (tokenResp == null ||
                    tokenResp.ret != 0 ||
                    tokenResp.data == null ||
                    TextUtils.isEmpty(tokenResp.data.access_token)) {
                AudioEventDispatcher.getInstance().onWxTtsError(false,
                        String.valueOf(-8001), "token请求返回错误");
                if (listener != null) {
                    listener.onError();
                }
                return;
            }
            WxTtsTokenFetcher.setAuthKey(tokenResp.data.access_token);
            // A request started at 1000 ms and answered at 1350 ms reports 350 ms to
            // onBufferUpdate, together with the current time.
            long elapseTime = System.currentTimeMillis() - WxTtsTokenFetcher.getLastRequestTime();
            AudioEventDispatcher.getInstance().onBufferUpdate(
                    elapseTime, System.currentTimeMillis());
            NativeProxyLog.logMessage("WxTtsTokenFetcher", "request tts token elapse time: " + elapseTime);
            // onInit runs only after the new token has been saved, so it can read it from the
            // preferences.
            AudioBridge.getInstance().onInit();
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void onError(TNRequest<TokenResp> request, CommandResult<TokenResp> commandResult) {
            // HTTP-level failures report the native HTTP code, and the listener gets the same
            // onError as for a bad response.
            AudioEventDispatcher.getInstance()
                    .onTokenError(String.valueOf(commandResult.getHttpCode().getNativeInt()), commandResult.getMessage());
            if (listener != null) {
                listener.onError();
            }
        }

        /**
         * Cancellation notifies neither the dispatcher nor the listener.
         */
        @Override
        public void onCanceled(TNRequest<TokenResp> request, CommandResult<TokenResp> commandResult) {

        }
    }

    /**
     * 重置authKey
     */
    public static void resetTtsAuthKey() {
        NativeProxyLog.logFormat("AudioUtils resetTtsAuthKey");
        // Stores an empty string, which getTtsAuthKey cannot tell apart from a token that was
        // never set.
        setTtsAuthKey("");
    }

    public static void setAuthKey(String authKey) {
        setTtsAuthKey(authKey);
    }

    /**
     * Returns "" when no token has been stored.
     */
    public static String getTtsAuthKey() {
        return AudioBridge.getInstance()
                    .getPreferences()
                    .getString("tts_auth_key", "");
    }

    /**
     * The log masks the token as "***", so the secret never reaches the log.
     */
    public static void setTtsAuthKey(String authKey) {
        NativeProxyLog.logFormat("AudioUtils setTtsAuthKey %s", TextUtils.isEmpty(authKey) ? "" : "***");
        // The update time is written in a second edit; isTokenExpired reads it.
        AudioBridge.getInstance()
                .getPreferences()
                .edit()
                .putString("tts_auth_key", authKey)
                .apply();
        // 同时记录下更新时间
        AudioBridge.getInstance()
                .getPreferences()
                .edit()
                .putLong("tts_auth_key_update_time", System.currentTimeMillis())
                .apply();
    }

    /**
     * If no update time was ever saved, it defaults to 0, so duration is the whole current epoch
     * time and the token counts as expired. With a 1-hour window (3,600,000 ms), a token saved
     * 3,700,000 ms ago is expired. Exactly 3,600,000 ms is not, because the comparison is strict.
     */
    public static boolean isTokenExpired() {
        long authKeyUpdateTime = AudioBridge.getInstance()
                .getPreferences().getLong("tts_auth_key_update_time", 0);
        long duration = System.currentTimeMillis() - authKeyUpdateTime;
        // Falls back to 1 hour when no remote value is configured.
        int validTime = RemoteValueConfig.getRemoteInt("wxtts_token_valid_time_hour", 1);
        return duration > TimeUnit.HOURS.toMillis(validTime);
    }

    public static long getLastRequestTime() {
        return lastRequestTime;
    }
}
