package com.tencent.news.ui.cp.model;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * Response of the old RSS index-and-items refresh (ResponseParser.parseRssItemsByRefresh), the
 * refresh twin of RssItemsByLoadMore.
 */
public class RssItemsByRefresh implements Serializable {
    private static final long serialVersionUID = 4630157215563906413L;
    private Item[] newslist;

    /**
     * Turns each item's timestamp (in seconds) into its time, the date-time text the item shows.
     */
    public void convertTime() {
        if (newslist == null) {
            return;
        }
        for (Item item : newslist) {
            if (item != null && !StringUtil.isEmpty(item.getTimestamp())) {
                item.setTime(DateUtils2.formatDateTimeFromSeconds(StringUtil.parseLongOrZero(item.getTimestamp())));
            }
        }
    }
}
