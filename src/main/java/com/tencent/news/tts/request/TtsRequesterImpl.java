/*
 * Prepares a request that carries preprocessed text to the cloud TTS HTTP API. requestAudio checks
 * the credentials and the text, fills a TtsRequestParams, and signs its sorted parameters with
 * HMAC-SHA1 under the secret key. It attaches the parameters and the signature as headers to a
 * POST builder, whose callback maps a parsed TtsAudio onto the caller's error or success method.
 * The static key and id are read from TtsHelper's config once, when this class is initialized.
 */
package com.tencent.news.tts.request;

import android.util.Base64;
import android.util.Log;

import com.tencent.news.audioplay.common.action.SingleArgAction;
import com.tencent.news.audioplay.common.action.TwoArgAction;
import com.tencent.news.audioplay.common.net.HttpRequest2;
import com.tencent.news.tts.helper.TtsHelper;
import com.tencent.news.tts.helper.TtsTextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于云端 TTS API 的实现
 */
public class TtsRequesterImpl implements TtsRequester {
    /**
     * secret key used for signing
     */
    public static String secretKey = TtsHelper.getConfig2().getSecretKey();
    /**
     * secret id
     */
    public static String secretId = TtsHelper.getConfig2().getSecretId();

    /**
     * 发送文本到 TTS 接口
     * @param processedText 已预处理文字信息
     * @param callback 回调
     */
    @Override
    public void requestAudio(String processedText, final TtsRequestCallback callback) throws IllegalStateException {
        // A null callback or null text returns silently, because there is nowhere to report and
        // nothing to send.
        if (callback == null || processedText == null) return;
        // With the default config both credentials are null, so this branch reports "-1".
        if (TtsTextUtils.isEmpty(secretKey) || TtsTextUtils.isEmpty(secretId)) {
            callback.onError("-1", "QCloud key or id is empty");
            return;
        }

        if (TtsTextUtils.isEmpty(processedText)) {
            callback.onError("-1", "text is empty");
            return;
        }
        TtsRequestParams params = new TtsRequestParams();
        params.setText(processedText);
        params.setSecretId(secretId);
        params.setProjectId(1258344701L);

        Map<String, String> headersMap = params.toMap();
        // The signature is computed from the map before it is added, so it is not part of the
        // signed string.
        headersMap.put("Signature", sign(headersMap));

        HttpRequest2.post()
                .setUrl("https://tts.tencentcloudapi.com/")
                .addHeaders(headersMap)
                .setCallback(new SingleArgAction<TtsAudio>() {
                    @Override
                    public void call(TtsAudio result) {
                        // Service errors arrive with success false and are reported with the error
                        // code, and with the message and request id joined by ", ".
                        if (result == null) {
                            callback.onError("-1", "result empty");
                            return;
                        }
                        if (!result.getSuccess()) {
                            callback.onError(result.getErrCode(), result.getErrMsg() + ", " + result.getRequestId());
                            return;
                        }
                        callback.onSuccess(result);
                    }
                })
                .setHeaderMapper(new TwoArgAction<String, String>() {
                    @Override
                    public void call(String key, String object) {
                        callback.onInfo(key, object);
                    }
                })
                .cancel();
    }

    /**
     * @param headerMap request parameters
     * @return Base64 HMAC-SHA1 signature, or null on failure
     */
    public final String sign(Map<String, String> headerMap) {
        // 1. 做拼接
        String signStr = String.format(Locale.CHINESE, "%s%s/%s?", "POST", "tts.tencentcloudapi.com", "");
        StringBuilder sb = new StringBuilder(signStr);
        // Each entry becomes key=value followed by "&", in TreeMap order, after the
        // "POSTtts.tencentcloudapi.com/?" prefix; String.valueOf turns a null value into "null".
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            sb.append(String.format(Locale.CHINESE, "%s=%s", entry.getKey(), String.valueOf(entry.getValue())));
            sb.append("&");
        }
        // Drops only the trailing "&"; an empty map would make lastIndexOf return -1 and
        // deleteCharAt throw, so the map must have at least one entry.
        sb.deleteCharAt(sb.lastIndexOf("&"));

        // 2. 计算签名
        String sign = null;
        try {
            SecretKeySpec key = new SecretKeySpec((secretKey).getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            // The string is hashed as UTF-8, and the 20-byte HMAC-SHA1 result is Base64-encoded
            // without line breaks, giving 28 characters.
            byte[] hash = mac.doFinal(sb.toString().getBytes("UTF-8"));
            sign = Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (InvalidKeyException e) {
            Log.e("tts", "generate sign fail");
        } catch (UnsupportedEncodingException e) {
            Log.e("tts", "generate sign fail");
        } catch (NoSuchAlgorithmException e) {
            Log.e("tts", "generate sign fail");
        }
        // This is null when any of the three caught exceptions occurs, and that null is then
        // stored as the Signature header.
        return sign;
    }
}
