/*
 * Declares the harvest query component and its asynchronous contract: queryHarvest reports through
 * Callback2 with a RetCode, a message and a LiveOverRsp.
 */
package com.tencent.ilivesdk.liveoverservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRequest;
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRsp;

public interface LiveOverServiceInterface extends Component2 {


    /**
     * 收取Harvest信息
     * @param liveOverInfo 信息
     * @param callback 回调
     */
    void queryHarvest(final LiveOverRequest liveOverInfo, final LiveOverServiceInterface.Callback2 callback);

    interface Callback2 {
        /**
         * In LiveOverServiceImpl, rsp is non-null only together with SUCCESS.
         */
        void onResult(RetCode retCode, String errMsg, LiveOverRsp rsp);
    }

    enum RetCode {
        SUCCESS,
        ERROR_TIMEOUT,//超时
        ERROR_REQUEST,//服务器返回错误码
        ERROR_PARSE,//解析错误
        ERROR_UNKNOWN,//未知错误
    }
}
