/*
 * Static checks that decide whether server channel data is accepted: the whole config, whether a
 * return code blocks refresh, each channel group and each channel. Every rejection except a null
 * argument logs a printf-style warning through logFiltered. logFiltered reaches writeValidationLog
 * via ChannelServiceLoader.withLogger and logs under the "Validator" tag. The checks do not call
 * each other, apart from isGroupValid using isFixedTab, so the caller chooses which to apply and
 * in what order.
 */
package com.tencent.news.qnchannel.model;

import com.tencent.news.qnchannel.ChannelServiceLoader;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.IChannelInfo;

/**
 * 用于对频道数据进行过滤。
 */
public class ChannelFilter {

    /**
     * 如果接口返回非法数据，则过滤掉，不做刷新。
     */
    public static boolean isDataValid(ChannelConfig2 config) {
        // A null config is rejected without any log entry.
        if (config == null) return false;
        if (config.isDataInvalid()) {
            logFiltered("channelConfig数据非法，不做刷新");
            return false;
        }
        return true;
    }

    /**
     * 判断接口返回值是否非法，需要阻止刷新
     */
    public static boolean isRefreshBlocked(ChannelConfig2 config) {
        // A return code of -2 is tested before the non-zero rule and never blocks refresh. Any
        // other non-zero code, such as 1 or -1, blocks refresh and logs the code.
        if (config.getRetCode() == -2) return false;
        //非0的retCode，不做刷新
        if (config.getRetCode() != 0) {
            logFiltered("返回非法值ret=%d，不做刷新", config.getRetCode());
            return true;
        }
        return false;
    }

    /**
     * 频道集合数据是否合法
     *
     * @param order  当前app版本，对应集合中的minver
     * @param ch     频道集合数据
     * @return 是否有效
     */
    public static boolean isGroupValid(int order, ChannelGroup ch) {
        if (ch == null) {
            return false;
        }
        // The version rule applies only when order is positive, and only a strictly lower order
        // fails. With order 5, a group with minVersion 6 is filtered and one with minVersion 5
        // passes; order 0 skips the rule.
        if (0 < order && order < ch.getMinVersion()) {
            logFiltered("集合版本不兼容，当前app：%d，已过滤：%s", order, ch);
            return false;
        }
        // A group id is required for every tab except left_channels, left_ext and city_channels.
        // Because isBlank is used, an id made only of spaces counts as missing.
        if (!"left_channels".equals(ch.getTabId())
                && !"left_ext".equals(ch.getTabId())
                && !"city_channels".equals(ch.getTabId())
                && ChannelUtils.isBlank(ch.getGroupId())) {
            logFiltered("缺少集合id，已过滤：%s", ch);
            return false;
        }
        // A group must carry either a jump url or at least one channel, unless isFixedTab exempts
        // its tab.
        if (!isFixedTab(ch) && ChannelUtils.isBlank(ch.getJumpUrl()) && ChannelUtils.isEmpty(ch.getChannelList())) {
            logFiltered("jump_url 和 channels 全部为空，已过滤：%s", ch);
            return false;
        }
        return true;
    }

    /**
     * 是否为允许 jump_url 和 channels 全部为空的页卡。
     *
     * @param ch 频道集合数据
     * @return 是否为 tab4 或 tab_ext5 页卡。
     */
    public static boolean isFixedTab(ChannelGroup ch) {
        // Requires a non-null group, since getTabId is called on it directly; isGroupValid checks
        // for null before reaching this.
        return "tab4".equals(ch.getTabId()) || "tab_ext5".equals(ch.getTabId());
    }

    /**
     * 频道是否可用
     *
     * @param order   当前app版本，对应channel中的minver
     * @param chan    频道数据
     * @return 是否有效
     */
    public static boolean isChannelValid(int order, IChannelInfo chan) {
        if (chan == null) return false;
        // Key and name are checked before the version, so a blank entry is always logged as
        // missing basic info.
        if (ChannelUtils.isBlank(chan.getChannelKey()) || ChannelUtils.isBlank(chan.getChannelName())) {
            logFiltered("频道基础信息为空，已过滤：%s", chan);
            return false;
        }
        if (0 < order && order < chan.getMinVersion()) {
            logFiltered("频道版本不兼容，当前app：%d，已过滤：%s", order, chan);
            return false;
        }
        // States 2 and 3 are rejected with different messages; every other state value passes.
        if (chan.getChannelState() == 2) {
            logFiltered("已下线频道，已过滤：%s", chan);
            return false;
        }

        if (chan.getChannelState() == 3) {
            logFiltered("debug频道，正式包已过滤：%s", chan);
            return false;
        }
        return true;
    }

    /**
     * attrs are passed through unchanged as the arguments that fill the format placeholders in js.
     */
    public static void logFiltered(String js, Object... attrs) {
        ChannelServiceLoader.withLogger((logger)->{
            writeValidationLog(js, attrs,logger);
        });
    }

    public static void writeValidationLog(String js, Object[] attrs, ChannelLogger logger) {
        logger.logWarn("Validator", js, attrs);
    }

}
