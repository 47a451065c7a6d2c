/*
 * Looks up the publish-entrance settings from remote config for a page type and item id, returning
 * the image URL and button size of the first matching row. getConfig reads the loaded config
 * through the app config manager and hands it to parsePubEntranceConfig. That method scans the
 * rows in order and applies hitCondition to each one.
 */
package com.tencent.news.topic.pubweibo.config;

import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.text.StringUtil;

/**
 * 微博发布入口线上配置
 */
@WuWeiKey(value = "app_weibo_publish_port_config", batchLoad = true)
@SaveConfig
public class PubEntranceWuweiConfig extends BaseWuWeiConfig<PubEntranceWuweiConfig.Data> {
    /**
     * wuwei config: page_type
     */
    public static final int PAGE_TYPE_TAG = 1;
    public static final int PAGE_TYPE_THING = 2;

    /**
     * get pub entrance config info by pageType&id(tagId/thingId)
     *
     * @return PubEntranceInfo or null
     */
    public static PubEntranceInfo getConfig(
            final int pageType,
            String itemId) {
        // Returns null when the config is not loaded or no row matches, so callers must handle the
        // absent case.
        return parsePubEntranceConfig(AppEnv.getConfig().getConfigManager().getConfig(PubEntranceWuweiConfig.class), pageType, itemId);
    }

    /**
     * parse  wuwei pub entrance config info by pageType&id(tagId/thingId)
     */
    public static PubEntranceInfo parsePubEntranceConfig(PubEntranceWuweiConfig wuweiPubEntranceConfig,
                                                         final int pageType,
                                                         String itemId) {
        if (wuweiPubEntranceConfig != null && wuweiPubEntranceConfig.data != null) {
            // Rows are checked in list order and the first match wins, so a duplicate
            // position/itemId pair further down is never reached.
            for (Data config : wuweiPubEntranceConfig.data) {
                if (config != null && hitCondition(config, pageType, itemId)) {
                    return new PubEntranceInfo(config.imgUrl, config.buttonSize);
                }
            }
        }
        return null;
    }

    public static boolean hitCondition(final Data data, final int _pageType, String itemId) {
        // A row matches only when its position equals the page type and its itemId equals the
        // given non-empty id. For example, pageType 2 and itemId "abc" match a row {position 2,
        // itemId "abc"}. An empty or null itemId never matches, even against a row whose itemId is
        // also empty.
        return data != null && data.position == _pageType && !StringUtil.isEmpty(itemId) && StringUtil.isSameOrBothEmpty(data.itemId, itemId);
    }

    /**
     * 返回的入口信息
     */
    public static class PubEntranceInfo {
        public PubEntranceInfo(String imgUrl, int buttonSize) {

        }
    }

    /**
     * 原始配置数据格式对应的数据实体
     */
    public static class Data extends WuWeiConfigRow {
        public int position;

        public String itemId;

        public String imgUrl;

        public int buttonSize;

        /**
         * These defaults apply to fields missing from the payload. A position of -1 equals neither
         * PAGE_TYPE_TAG nor PAGE_TYPE_THING, so such rows are skipped for those types.
         */
        public Data() {
            this.position = -1;
            this.itemId = "";
            this.imgUrl = "";
            this.buttonSize = 0;
        }
    }
}
