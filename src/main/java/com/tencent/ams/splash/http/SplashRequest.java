/*
 * Base for splash ad requests: it picks the HTTP request to send and hands it to LoadFailure, with
 * itself as the listener. sendRequestWithTimeout wraps this listener, the realTime flag and an
 * optional timeout in a RequestState. It then chooses the default body builder or a request from
 * the host's provider, initialises cookies and sends. onFailed and onReceived log before deferring
 * to RequestListener2.
 */
package com.tencent.ams.splash.http;

import android.os.Build;

import com.tencent.ams.adcore.service.AdCoreCookie;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.event.EventCenter;

public abstract class SplashRequest extends RequestListener2 {

    public final String slotId;
    public String logTag = "LviewTransfer";
    /**
     * Set this before sending: it is copied into the RequestState and chooses between the backup
     * and primary provider requests, or the body type of the default request.
     */
    public boolean realTime = false;

    public SplashRequest(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public void onFailed(@TadHttpListener.RequestType int lviewType) {
        SLog.w(logTag, "onFailed");
        super.onFailed(lviewType);
    }

    @Override
    public void onReceived(String rawData, @TadHttpListener.RequestType int transferType) {
        SLog.d(logTag, "onReceived");
        super.onReceived(rawData, transferType);
    }

    public void sendRequest() {
        // A timeout of 0 leaves the RequestState timestamp unset.
        sendRequestWithTimeout(0);
    }

    public void sendRequestWithTimeout(long timeoutInMiliSec) {
        RequestState requestState = new RequestState();
        requestState.setListener(this);
        requestState.setEnabled(realTime);
        // Only positive values are stored; zero or negative values keep the RequestState default.
        if (timeoutInMiliSec > 0) {
            requestState.setTimestamp(timeoutInMiliSec);
        }
        // 和业务方对接的地方，如果有设置自定义请求，就获取他的请求，否则使用默认请求
        HttpRequest2 httpRequest;
        SplashManager.HttpProvider customHttpRequestProvider =
                SplashManager.getHttpProvider();
        // With no host provider, the default request is built with slotId as its request id and a
        // debug event is fired. With a provider, real-time requests use its backup request and
        // others use its primary request.
        if (customHttpRequestProvider == null) {
            // 未设置自定义请求时使用默认请求
            httpRequest = new DefaultSplashRequest(realTime, slotId);
            // 上报调试事件
            EventCenter.getInstance().fireDebugEvent(
                    60,
                    "",
                    null);
        } else {
            // 获取自定义请求
            if (realTime) {
                httpRequest = customHttpRequestProvider.getBackupRequest(slotId);
            } else {
                httpRequest = customHttpRequestProvider.getPrimaryRequest(slotId);
            }
        }
        requestState.setRequest(httpRequest);
        // 初始化cookie管理类
        if (Build.VERSION.SDK_INT >= 9) {
            long startTime = System.currentTimeMillis();
            AdCoreCookie.getInstance().initCookie();
            SLog.d(logTag, "sendRequest, initCookie cost: " + (System.currentTimeMillis() - startTime));
        }
        // 发送广告请求
        LoadFailure.getInstance().sendRequest(requestState);
    }

}
