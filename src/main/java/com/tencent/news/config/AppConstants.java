/*
 * Holds app-wide constants, most of them computed once when the class loads. They cover a pixel
 * dimension, a version tag, a user-agent channel tag, and a URL-encoded app name that debug builds
 * replace with a fixed test name.
 */
package com.tencent.news.config;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.DimenUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 存放配置文件页面中应该有的一些常量。这些常量的值不应该依赖于任何动态变化的数据（例如sp）
 */
public class AppConstants {

    /**
     * Read from a dimension resource during class initialisation, so the first use of this class
     * needs resources to be available.
     */
    public static final int maxDimen = DimenUtils.getDimensionPixelSize(ResourceIds.max_dimen);

    /**
     * Not final, so code may change this default of 50 at run time.
     */
    public static int maxCount = 50;

    /**
     * update版本tag
     */
    public static final String versionTag = "V" + AppEnv.getVersionName();

    /**
     * 做一个在UA中需要出现的渠道号。
     */
    public static final String userAgentTag = "sampleapp/" + AppEnv.getStartupChannel();

    /**
     * 新闻名UTF-8编码之后的值
     */
    public static final String encodedAppName = AppUtil.isDebugMode() ? "android_test" :
            URLEncoder.encode("示例应用") + AppEnv.getStartupVersionCode() + "(android)";

    public static String videoChannelPrefix = "news_video_";

    /**
     * search and offline tabs.
     */
    public static ArrayList<String> searchAndOfflineTabs = new ArrayList<>();
    static {
        // Filled in order, search tab first and offline tab second; the list stays public and
        // mutable.
        searchAndOfflineTabs.add("news_search");
        searchAndOfflineTabs.add("news_offline");
    }

    public static final class HistoryConstants {

        public static String historyActivityIndexKey = "history_activity_index";
    }
}
