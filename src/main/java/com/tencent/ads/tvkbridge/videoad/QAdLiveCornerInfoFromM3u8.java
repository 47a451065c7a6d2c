/*
 * Parses one HLS playlist ad tag into a corner-ad event and rebuilds part of it as JSON for an ad
 * request. parseLiveIvbInfo checks the tag prefix, takes the text after the first '@',
 * Base64-decodes it as UTF-8 JSON and copies six string keys into a new instance. It returns null
 * on any failed step instead of throwing. generatorForAdRequest then serializes a subset of those
 * fields.
 */
package com.tencent.ads.tvkbridge.videoad;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdLiveCornerInfoFromM3u8 {
    private static final String TAG;
    public static final String LIVE_AD_HLS_M3U8_TAG_PREFIX = "#EXT-QQHLS-AD:";
    public static final String LIVE_AD_HLS_M3U8_EVENT_ID = "10001";

    public String seqId;
    public String eventId;
    public String eventMsg;
    public String version;
    public String encrypt;
    public String showApp;
    public String fullDesc;

    static {
        TAG = "[QAd]" + QAdLiveCornerInfoFromM3u8.class.getSimpleName();
    }

    /**
     * Returns null for empty input, a wrong prefix, an empty payload, bad Base64, empty decoded
     * text or JSON lacking any of the six keys, since getString throws on a missing key.
     */
    public static QAdLiveCornerInfoFromM3u8 parseLiveIvbInfo(String tag_exf_hls_ad) {
        if (TextUtils.isEmpty(tag_exf_hls_ad)) {
            return null;
        }
        if (!tag_exf_hls_ad.startsWith(LIVE_AD_HLS_M3U8_TAG_PREFIX)) {
            return null;
        }
        String eventInfo = tag_exf_hls_ad.substring(LIVE_AD_HLS_M3U8_TAG_PREFIX.length());
        if (TextUtils.isEmpty(eventInfo)) {
            return null;
        }
        // With no '@', indexOf gives -1, so substring(0) treats the whole payload as Base64. For
        // example, "#EXT-QQHLS-AD:abc@xyz" yields "xyz".
        int pos = eventInfo.indexOf("@");
        String base64String = eventInfo.substring(pos + 1);
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }
        String decodeString = null;
        try {
            decodeString = new String(Base64.decode(base64String, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return null;
        }
        if (TextUtils.isEmpty(decodeString)) {
            return null;
        }
        QAdLiveCornerInfoFromM3u8 adInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(decodeString);
            adInfo = new QAdLiveCornerInfoFromM3u8();
            adInfo.seqId = jsonObject.getString("seqId");
            adInfo.eventId = jsonObject.getString("eventId");
            adInfo.eventMsg = jsonObject.getString("eventMsg");
            adInfo.version = jsonObject.getString("version");
            adInfo.encrypt = jsonObject.getString("encrypt");
            adInfo.showApp = jsonObject.getString("showApp");
            // Keeps the whole decoded JSON text, including keys not copied into fields.
            adInfo.fullDesc = decodeString;
        } catch (JSONException e) {
            return null;
        }
        return adInfo;
    }

    /**
     * Sends only seqId, eventId and eventMsg, plus encrypt under the key "adspot"; version and
     * showApp are left out. Under org.json, a null field removes its key instead of writing null.
     */
    public String generatorForAdRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("seqId", seqId);
            object.put("eventId", eventId);
            object.put("eventMsg", eventMsg);
            object.put("adspot", encrypt);
        }catch (JSONException e) {
            // donothing
        }
        return object.toString();
    }
}
