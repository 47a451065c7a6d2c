/*
 * Reads bucket and data-source strings for recommendation experiments from the "SpRecommendSrc",
 * "sp_config_bucket" and "sp_config_video_bucket" preference files; nothing here writes them. Most
 * getters fall back to an empty string when a key is absent, while the two debug getters return an
 * empty string outright outside debug mode. getConfigBucket goes through getMyNewsDataSrc to
 * choose which bucket key to read.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

/**
 * 存储与桶实验相关的桶。
 */
public class ConfigBucketStore {

    public static SharedPreferences getRecommendPrefs() {
        return AppUtil.getSharedPreferences("SpRecommendSrc", 0);
    }

    public static String getVipMoveChannelDlg() {
        // Outside debug mode the stored value is never read.
        if (!AppUtil.isDebugMode()) {
            return "";
        }

        return AppUtil.getSharedPreferences("SpRecommendSrc", 0).getString("vip_move_channel_dlg", "0");
    }

    /**
     * 获得MyNews的数据源
     */
    public static String getMyNewsDataSrc() {
        if (!AppUtil.isDebugMode()) {
            return "";
        }
        return AppUtil.getSharedPreferences("SpRecommendSrc", 0).getString("get_mynews_datasrc", "default");
    }

    public static String getNewsPushSrc() {
        return getRecommendPrefs().getString("news_push", "");
    }

    public static String getNewsCommentSrc() {
        return getRecommendPrefs().getString("news_comment", "");
    }

    public static String getNewsRelateSrc() {
        return AppUtil.getSharedPreferences("SpRecommendSrc", 0).getString("news_relate", "");
    }

    public static String getRecommendChannelSrc(String channelKey) {
        // The prefix ends in a double underscore, so channel key abc reads key_channel__abc.
        return AppUtil.getSharedPreferences("SpRecommendSrc", 0).getString("key_channel__" + channelKey, "");
    }

    public static String getNewsBucket() {
        return AppUtil.getSharedPreferences("SpRecommendSrc", 0).getString("news_bucket", "1001");
    }

    public static String getConfigBucket() {
        // In release builds src is empty and the key read is sp_config_bucket_key_; in debug mode
        // with nothing stored it is sp_config_bucket_key_default.
        String src = getMyNewsDataSrc();
        return AppUtil.getSharedPreferences("sp_config_bucket", 0).getString("sp_config_bucket_key_" + src, "");
    }

    private static final String SP_CONFIG_VIDEO_BUCKET = "sp_config_video_bucket";
    private static final String SP_CONFIG_VIDEO_BUCKET_KEY = SP_CONFIG_VIDEO_BUCKET + "_key";
    private static final String SP_CONFIG_VIDEO_DETAIL_PAGE_BUCKET_KEY = "sp_config_video_detail_page_bucket_key";

    public static String getVideoBucket() {
        return AppUtil.getSharedPreferences(SP_CONFIG_VIDEO_BUCKET, 0).getString(SP_CONFIG_VIDEO_BUCKET_KEY, "");
    }

    public static String getVideoDetailBucket() {
        return AppUtil.getSharedPreferences(SP_CONFIG_VIDEO_BUCKET, 0).getString(SP_CONFIG_VIDEO_DETAIL_PAGE_BUCKET_KEY,
                "");
    }

    public static String getNewsPluginSrc() {
        return getRecommendPrefs().getString("news_plugin", "");
    }
}
