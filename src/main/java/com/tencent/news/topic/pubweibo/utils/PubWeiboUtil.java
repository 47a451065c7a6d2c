package com.tencent.news.topic.pubweibo.utils;

import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.model.pojo.Item;

/**
 * Publish state of a weibo item.
 */
public class PubWeiboUtil {

    /**
     * A weibo counts as published once it has left this device: it is not one that the client is
     * still sending or failed to send (the local negative states of WeiBoStatus).
     */
    public static boolean isPublished(Item item) {
        if (item == null) {
            return false;
        }
        int status = item.getWeiboStatus();
        return status != WeiBoStatus.NOT_AUDITED_SENDING.getValue()
                && status != WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue();
    }
}
