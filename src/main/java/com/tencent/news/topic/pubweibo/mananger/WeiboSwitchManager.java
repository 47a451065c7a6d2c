package com.tencent.news.topic.pubweibo.mananger;

import com.tencent.news.config.rdelivery.RDConfig;

/**
 * The remote switch of publishing to weibo: the comment dialog offers to sync a comment to weibo
 * only while it is on.
 */
public class WeiboSwitchManager {

    public static boolean isWeiboEnabled() {
        return RDConfig.getLegacySwitch("enable_weibo_publish", true);
    }
}
