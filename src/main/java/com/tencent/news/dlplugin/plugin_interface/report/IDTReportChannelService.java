package com.tencent.news.dlplugin.plugin_interface.report;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.Map;

/**
 * The two dtEvent overloads differ only in the trailing callScheme argument; the shorter one
 * leaves the scheme out.
 */
public interface IDTReportChannelService extends IRuntimeService {
    String name = "report_channel_service";
    String code = "0.1";

    /**
     * 动态
     * 设置事件动态参数
     *
     * @param targetObj 控件
     * @param eventId   事件id
     * @param isReveal  是否立即上报，true 立即上报。false非立即上报
     * @param paras     动态入参
     */
    boolean dtEvent(Object targetObj, String eventId, Map<String, String> des, Map<String, Object> paras, boolean isReveal);

    /**
     * Returns a boolean success flag; des carries string descriptors, separate from the untyped
     * dynamic paras map.
     */
    boolean dtEvent(Object targetObj, String eventId, Map<String, String> des, Map<String, Object> paras, boolean isReveal, String callScheme);
}
