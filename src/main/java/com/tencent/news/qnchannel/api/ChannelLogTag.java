/*
 * Defines tag strings for channel logs in three groups: data fetching, feature modules and channel
 * operations. Tags in one area share a leading segment before the slash, such as Fetcher/Net and
 * Fetcher/Disk.
 */
package com.tencent.news.qnchannel.api;

/**
 * Channel 统一日志 Tag
 */
public @interface ChannelLogTag {

    // 数据获取
    String FETCHER_NET = "Fetcher/Net";
    String FETCHER_DISK = "Fetcher/Disk";
    String FETCHER_UPLOAD = "Fetcher/Upload";
    String FETCHER_SIGN = "Fetcher/Sign";
    String FETCHER_DATA = "Fetcher/Data";

    // 功能模块
    String RED_DOT = "RedDot";
    String TAB_BUILDER = "Tab/Builder";
    String COST_ALL = "Cost/All";
    String COST_DISK = "Cost/Disk";
    String TAB_CONFIG = "Tab/Config";
    String TAB_MAIN = "Tab/Main";

    // 频道操作
    String OPERATOR = "Operator";
    /**
     * These sub-tags put a suffix after the base OPERATOR tag and a slash.
     */
    String OPERATOR_REC = "Operator/Rec";
    String OPERATOR_CITY = "Operator/City";
    String OPERATOR_INTELLI = "Operator/Intelli";
    String OPERATOR_VISIBILITY = "Operator/Visibility";
}
