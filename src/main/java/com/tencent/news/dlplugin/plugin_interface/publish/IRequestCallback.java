/*
 * Three-state callback for loading, success and failure. Its type parameter is named
 * CommonResponseData and so hides that class inside this interface, leaving each user to choose
 * the real type.
 */
package com.tencent.news.dlplugin.plugin_interface.publish;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IRequestCallback<CommonResponseData> extends IRuntimeService.IRuntimeResponse {
    void onFail(CommonResponseData commonresponsedata);

    void onLoading(CommonResponseData commonresponsedata);

    void onSuccess(CommonResponseData commonresponsedata);
}
