/*
 * Copies image settings from the remote config JSON into a RemoteConfig: upload limits on Wi-Fi,
 * host sets for WebP, SharpP and image tracking, a refer set and an image report rate. Each block
 * runs only when its key is present, so a missing key keeps whatever the RemoteConfig already
 * holds. An org.json type mismatch, such as an object where an array is expected, throws out of
 * parse and stops the blocks after it.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.RemoteConfig;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图片相关配置解析
 */
public class ImageConfigParser extends RemoteConfigParser {
    public ImageConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14398, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14398, (short) 3);
        return redirector != null ? (String) redirector.redirect((short) 3, (Object) this) : "Image";
    }

    @Override
    public boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14398, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, jsonObject, remoteConfig)).booleanValue();
        }
        // Only the nested uploadPic.wifi object is read. Inside it, kNum and size are each
        // optional.
        if (jsonObject.has("uploadPic")) {
            JSONObject uploadPic = jsonObject.getJSONObject("uploadPic");
            if (uploadPic != null && uploadPic.has("wifi")) {
                JSONObject wifi = uploadPic.getJSONObject("wifi");
                if (wifi != null) {
                    if (wifi.has("kNum")) {
                        remoteConfig.setUploadPicKNumInWifi(wifi.getInt("kNum"));
                    }
                    if (wifi.has("size")) {
                        remoteConfig.setUploadPicSizeInWifi(wifi.getInt("size"));
                    }
                }
            }
        }
        // Each array is collected into a HashSet, so duplicates collapse:
        // ["a.com","a.com","b.com"] yields two hosts. A present but empty array installs an empty
        // set and replaces any earlier one.
        if (jsonObject.has("webp")) {
            JSONArray webpArray = jsonObject.getJSONArray("webp");
            int webpLength = webpArray.length();
            HashSet<String> webpHosts = new HashSet<>();
            for (int i = 0; i < webpLength; i++) {
                webpHosts.add(webpArray.getString(i));
            }
            remoteConfig.setWebpHosts(webpHosts);
        }
        // This is the same array-to-set copy as for the WebP hosts, stored through setRefer.
        if (jsonObject.has("refer")) {
            JSONArray referArray = jsonObject.getJSONArray("refer");
            int referLength = referArray.length();
            HashSet<String> refers = new HashSet<>();
            for (int i = 0; i < referLength; i++) {
                refers.add(referArray.getString(i));
            }
            remoteConfig.setRefer(refers);
        }
        if (jsonObject.has("sharpp")) {
            JSONArray sharpPArray = jsonObject.getJSONArray("sharpp");
            int sharpPLength = sharpPArray.length();
            HashSet<String> sharpPHosts = new HashSet<>();
            for (int i = 0; i < sharpPLength; i++) {
                sharpPHosts.add(sharpPArray.getString(i));
            }
            remoteConfig.setSharpPHosts(sharpPHosts);
        }
        if (jsonObject.has("imageAccessQualityProbability")) {
            // The double is narrowed to float, so 0.05 becomes 0.05f.
            remoteConfig.imageReportRate =
                    (float) jsonObject.getDouble("imageAccessQualityProbability");
        }
        if (jsonObject.has("imageTrackingHost")) {
            JSONArray trackingArray = jsonObject.getJSONArray("imageTrackingHost");
            int trackingLength = trackingArray.length();
            HashSet<String> trackingHosts = new HashSet<>();
            for (int i = 0; i < trackingLength; i++) {
                trackingHosts.add(trackingArray.getString(i));
            }
            remoteConfig.setImageTrackingHosts(trackingHosts);
        }
        return true;
    }
}
