/*
 * Turns JSON replies from the TV into volume and video-state objects. Both methods read fields
 * with the opt accessors, so a missing field becomes zero, an empty string or null instead of
 * throwing. parseVideoInfo also catches any exception and returns whatever it had filled in by
 * then.
 */
package com.lanvenex.projection.manager.qqlivetv.lan;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.common.util.VolumeUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanReplyParser {

    public static Volume parseVolume(JSONObject data) {
        Volume volume = new Volume();
        volume.value = data.optInt("cur");
        volume.max = data.optInt("max");
        // A max of 0, as when "max" is missing, leaves percent at its default and skips the
        // conversion. For example, cur 5 with max 0 gives value 5 and no percent.
        if (volume.max != 0) {
            volume.percent = VolumeUtil.volumeToPercent(volume.value, volume.max);
        }
        return volume;
    }

    public static TsVideoInfo parseVideoInfo(JSONObject jsonData, TsVideoInfo videoInfo) {
        try{
            // Updates the given object in place, or a new one when null is passed. Most fields
            // absent from jsonData still overwrite the old values with empty or zero values.
            if (videoInfo == null) {
                videoInfo = new TsVideoInfo();
            }
            videoInfo.cid = jsonData.optString("cid");
            videoInfo.vid = jsonData.optString("vid");
            String title = jsonData.optString("cidName");
            if (TextUtils.isEmpty(title)) {
                // fall back to the older field name
                title = jsonData.optString("cid_title");
            }
            // cidTitle keeps its previous value when both title fields are empty. vidTitle is
            // always overwritten, possibly with an empty string.
            if (!TextUtils.isEmpty(title)) {
                videoInfo.cidTitle = title;
            }
            videoInfo.vidTitle = jsonData.optString("vidName");
            if (TextUtils.isEmpty(videoInfo.vidTitle)) {
                // fall back to the older field name
                videoInfo.vidTitle = jsonData.optString("vid_title");
            }
            // optLong gives 0 for a missing field, so a missing pos sets offset to 0. Only a
            // negative value keeps the previous offset.
            long pos = jsonData.optLong("pos");
            if (pos >= 0) {
                videoInfo.offset = pos;
            }
            long duration = jsonData.optLong("duration");
            if (duration >= 0) {
                videoInfo.duration = duration;
            }
            videoInfo.status = jsonData.optString("state");
            videoInfo.result = jsonData.optString("result");

            JSONObject defJson = jsonData.optJSONObject("def");
            if (defJson != null) {
                String name = defJson.optString("name");
                String value = defJson.optString("value");
                // A clarity object is set whenever "def" exists. Its name and value stay unset
                // unless both are non-empty.
                videoInfo.clarity = new ClarityInfo();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    videoInfo.clarity.name = name;
                    videoInfo.clarity.value = value;
                }
            }

            // The list is always replaced, so a reply without "defList" leaves it empty. Entries
            // lacking a name or a value are skipped.
            videoInfo.clarityList = new CopyOnWriteArrayList<ClarityInfo>();
            JSONArray arrJson = jsonData.optJSONArray("defList");
            int size = arrJson != null ? arrJson.length() : 0;
            if (size > 0) {
                videoInfo.clarityList.clear();
                for (int i = 0; i < size; i++) {
                    // getJSONObject throws for an entry that is not an object. The catch then
                    // stops parsing, and the fields not yet reached keep their earlier values.
                    JSONObject json = arrJson.getJSONObject(i);
                    String name = json.optString("name");
                    String value = json.optString("value");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        ClarityInfo clarityInfo = new ClarityInfo();
                        clarityInfo.name = name;
                        clarityInfo.value = value;
                        videoInfo.clarityList.add(clarityInfo);
                    }
                }
            }

            JSONObject playUrls = jsonData.optJSONObject("play_urls");
            if (playUrls != null) {
                JSONArray lists = playUrls.optJSONArray("lists");
                if (lists != null && lists.length()>0) {
                    // Only the first video of the first list is used.
                    JSONArray videos = lists.optJSONArray(0);
                    if (videos != null && videos.length()>0) {
                        JSONObject video = videos.optJSONObject(0);
                        String title1 = video.optString("title");
                        String url = video.optString("url");
                        SingleUrlVideo singleUrlVideo = new SingleUrlVideo(url, title1);
                        singleUrlVideo.result = videoInfo.result;
                        // The raw pos and duration are copied here even when negative, although in
                        // that case they were not applied to videoInfo.
                        singleUrlVideo.duration = duration;
                        singleUrlVideo.offset = pos;
                        videoInfo.playUrls = new UrlListVideo(singleUrlVideo);
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure, including a null first video, ends parsing with a log entry, and the
            // partly filled object is still returned.
            InteractLog.error("ParseLanReplyData", "parseVideoInfo:" + ex.toString());
        }
        return videoInfo;
    }

}
