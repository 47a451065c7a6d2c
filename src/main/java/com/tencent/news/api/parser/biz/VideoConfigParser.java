/*
 * Copies video-related keys from a remote config JSON object into a RemoteConfig. A field is set
 * only when its key is present, so absent keys leave earlier values as they were. Three
 * string-array keys become new lists, and int and string keys go through setters or public fields.
 * The kankanConfig object is mapped into a KkConfig with the shared Gson instance, and the
 * videoABTest text is handed to KkVideoABTest.parse. Every method first asks PatchRedirectCenter
 * for a redirector and, when one is returned, uses its result instead of running its own body.
 */
package com.tencent.news.api.parser.biz;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.kkvideo.config.KkConfig;
import com.tencent.news.kkvideo.config.KkVideoABTest;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoConfigParser extends RemoteConfigParser {

    public VideoConfigParser() {
        // Apart from handing this instance to a registered redirector, construction does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14422, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14422, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Besides naming the parser, this tag labels the log line written when the kankanConfig
        // block fails.
        return "VideoRemoteConfigParser";
    }

    @Override
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {//解析全局配置文件
        // A registered redirector replaces the whole parse, including its return value, so none of
        // the key handling below runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14422, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, jSONObject, remoteConfig);
        }
        //视频相关的配置参数，全局的
        Gson gson = GsonProvider.getGsonInstance();
        List<String> list;
        JSONArray jsonArray;
        // Only the kankanConfig block below sits inside a try. If this key holds a non-array
        // value, getJSONArray throws out of parse, and the keys after it are left unread.
        if (jSONObject.has("forbid_auto_play_channel_list")) {
            jsonArray = jSONObject.getJSONArray("forbid_auto_play_channel_list");
            if (jsonArray != null) {
                // Each present key gets a fresh list, so a new config replaces the stored list
                // rather than adding to it. For example, ["a","b"] stores a list of two strings,
                // and [] stores an empty list.
                list = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    list.add(jsonArray.getString(i));
                }
                remoteConfig.setForbidAutoPlayChannelList(list);

            }
        }
        if (jSONObject.has("hotSpotForbidAutoPlayList")) {
            jsonArray = jSONObject.getJSONArray("hotSpotForbidAutoPlayList");
            if (jsonArray != null) {
                list = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    list.add(jsonArray.getString(i));
                }
                remoteConfig.setHotSpotForbidAutoPlayList(list);

            }
        }
        if (jSONObject.has("boutiqueForbidAutoPlayList")) {
            jsonArray = jSONObject.getJSONArray("boutiqueForbidAutoPlayList");
            if (jsonArray != null) {
                list = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    list.add(jsonArray.getString(i));
                }
                // Unlike the two lists above, this list is assigned straight to a public field
                // instead of going through a setter.
                remoteConfig.boutiqueForbidAutoPlayList = list;
            }
        }
        // getInt throws when the value cannot be read as a number, which ends parse here with the
        // remaining keys unread.
        if (jSONObject.has("singleVideoPageInsertMaxNumber")) {
            remoteConfig.setSingleVideoPageExperimentInsertMaxNumber(
                jSONObject.getInt("singleVideoPageInsertMaxNumber"));
        }
        if (jSONObject.has("video_play_button_new_style")) {
            remoteConfig.setVideoPlayButtonNewStyle(jSONObject.getInt("video_play_button_new_style"));
        }
        // Because this block is wrapped, a malformed kankanConfig is only logged, and the keys
        // after it are still read.
        try {
            if (jSONObject.has("kankanConfig")) {
                JSONObject kankanConfigObject = jSONObject.getJSONObject("kankanConfig");
                if (kankanConfigObject != null) {
                    // The whole object is mapped to KkConfig from its JSON text. The two preload
                    // switches are also read on their own as strings and stored through separate
                    // setters.
                    remoteConfig.kankanConfig = gson.fromJson(kankanConfigObject.toString(), KkConfig.class);
                    if (kankanConfigObject.has("switch_preload")) {
                        remoteConfig.setMonitorVideoPreload(kankanConfigObject.getString("switch_preload"));
                    }
                    if (kankanConfigObject.has("switch_page_preload")) {
                        remoteConfig.setMonitorVideoDetailDataPreload(kankanConfigObject.getString("switch_page_preload"));
                    }
                }
            }
        } catch (Exception e) {
            LogFacade.d(getTag(), "RemoteConfig字段解析失败：" + e.getMessage());
        }

        if (jSONObject.has("videoABTest")) {
            // The raw string is passed to a new KkVideoABTest, and the parsed object replaces any
            // earlier remoteConfig.videoABTest.
            String videoABTestStr = jSONObject.getString("videoABTest");
            KkVideoABTest videoABTest = new KkVideoABTest();
            videoABTest.parse(videoABTestStr);
            remoteConfig.videoABTest = videoABTest;
        }

        if (jSONObject.has("showLiveTab")) {
            // The value is read as an int but stored as its decimal string, so 1 becomes "1".
            remoteConfig.showLiveTab = String.valueOf(jSONObject.getInt("showLiveTab"));
        }

        if (jSONObject.has("liveTabAutoPlay")) {
            remoteConfig.liveTabAutoPlay = jSONObject.getInt("liveTabAutoPlay");
        }

        if (jSONObject.has("closeVideoBarrage")) {
            // From here on, JSON names and field names differ: closeVideoBarrage fills
            // closeVideoDanmu, and closeVideoIntro fills closeVideoRecommend.
            remoteConfig.closeVideoDanmu = jSONObject.getInt("closeVideoBarrage");
        }


        if (jSONObject.has("closeVideoIntro")) {
            remoteConfig.closeVideoRecommend = jSONObject.getInt("closeVideoIntro");
        }

        if (jSONObject.has("useNativeVideoScreenType")) {
            remoteConfig.useNativeVideoScreenType = jSONObject.getInt("useNativeVideoScreenType");
        }

        if (jSONObject.has("useVideoSdkAds")) {
            remoteConfig.setUseVideoSdkAds(jSONObject.getString("useVideoSdkAds"));
        }

        if (jSONObject.has("video_play_logic_strategy")) {
            remoteConfig.setVideoPlayLogicStrategy(jSONObject.getInt("video_play_logic_strategy"));
        }

        if (jSONObject.has("video_channel_reco_play_count")) {
            remoteConfig.setVideoChannelRecoPlayCount(jSONObject.getInt("video_channel_reco_play_count"));
        }

        if (jSONObject.has("video_channel_reco_refresh_count")) {
            remoteConfig.setVideoChannelRecoRefreshCount(jSONObject.getInt("video_channel_reco_refresh_count"));
        }

        // Reaching the end always returns true. A failure outside the kankanConfig block surfaces
        // as a thrown exception rather than as false.
        return true;
    }
}
