/*
 * Maps a channel ID to a tab type ID: the two listed IDs give 23, and anything else, including
 * null, gives null.
 */
package com.tencent.news.submenu;

import androidx.annotation.Nullable;

public class ChannelTypeMapper {

    /**
     * <p> 根据频道ID返回对应的TabTypeId，其他频道返回null：</p>
     * <ul>
     *   <li>news_news_reading</li>
     *   <li>news_news_ac</li>
     * </ul>
     */
    @Nullable
    public static Integer getTabTypeId(String channelId) {
        if (channelId == null) {
            // channelId为null时没有对应的TabTypeId
            return null;
        }

        // A String switch compares with equals, so matching is case-sensitive: "news_news_ac"
        // gives 23, but "News_news_ac" gives null.
        switch (channelId) {
            case "news_news_reading":
            case "news_news_ac":
                return 23;
            default:
                return null;
        }
    }
}
