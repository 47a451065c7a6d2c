package com.tencent.news.dlplugin.plugin_interface.reshub;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * 资源下载服务
 * 依赖：ResHub
 */
public interface IResHubService extends IRuntimeService {
    /**
     * Services are looked up by name; code is the interface version string.
     */
    String name = "reshub_service";
    String code = "0.1";

    /**
     * 请求资源
     *
     * @param scheme          带资源中心协议的scheme,不支持其它协议触发的加载
     * @param iResHubCallback 回调处理
     */
    void load(String scheme, IResHubCallback iResHubCallback);

    /**
     * 回调处理
     */
    interface IResHubCallback extends IRuntimeResponse {

        /**
         * 加载失败
         */
        void onFail();

        /**
         * 加载成功
         *
         * @param name 资源名称
         */
        void onSuccess(String name);

    }

}
