/*
 * Maps four fixed tab ids to Lottie animation file paths, filled once in a static block.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelTabId;

import java.util.HashMap;
import java.util.Map;

public class LottieResourceMap {

    public static final Map<String, String> lottieFiles;

    static {
        lottieFiles = new HashMap<>();
        lottieFiles.put("normal_channels", "lottie/qn_group_news.lottie");
        lottieFiles.put("tab2", "lottie/qn_group_video.lottie");
        lottieFiles.put("tab3","lottie/qn_group_retui.lottie");
        lottieFiles.put("tab4", "lottie/qn_group_user.lottie");
    }

    @Nullable
    public static String getLottiePath(@ChannelTabId String tabId) {
        // Returns null for any id other than the four keys, including a null id, since HashMap
        // allows null lookups.
        return lottieFiles.get(tabId);
    }
}
