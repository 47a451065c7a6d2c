/*
 * Runtime service that returns a String value for a namespace and key pair, from either a common
 * or a global source.
 */
package com.tencent.news.dlplugin.plugin_interface.wuwei;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * 提供的一些配置数据
 */
public interface IWuwei extends IRuntimeService {

    String name = "wuwei_service";
    String code = "0.1";

    String getCommonValue(String namespace, String key);

    String getGlobalValue(String namespace, String key);

}
