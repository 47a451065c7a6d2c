/*
 * Fetches a real-time splash ad for the fusion data layer and returns it either directly or
 * through a callback. requestAsync moves the work onto the immediate thread pool, and runRequest
 * then calls onStart followed by requestSync. requestSync checks the request and unpacks its
 * SplashLoaderInfo. getRealTimeSplashAd sends an lview request and blocks on a BlockingItem until
 * the reply arrives or the warm or cold wait time runs out. The only state shared with other code
 * is the static CostAnalysis.cacheEndTime stamp.
 */
package com.tencent.ams.splash.fusion.service;

import com.tencent.ams.adcore.common.utils.BlockingItem;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.data.DataCallback;
import com.tencent.ams.fusion.service.splash.data.SplashDataRequest;
import com.tencent.ams.fusion.service.splash.data.SplashDataResponse;
import com.tencent.ams.fusion.service.splash.data.SplashDataService;
import com.tencent.ams.fusion.service.splash.data.impl.SplashDataResponseImpl;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.fusion.data.SplashLoaderInfo;
import com.tencent.ams.splash.fusion.select.SplashLviewRequest;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;

public class FusionSplashNetDataServiceImpl implements SplashDataService {

    @Override
    public void requestAsync(
            final SplashDataRequest dataRequest, final DataCallback<SplashDataRequest, SplashDataResponse> callback
    ) {
        // The request runs on the immediate pool, so the caller is not held while requestSync
        // blocks for up to the configured wait time.
        ServiceManager2.getInstance().getThreadService()
                .runOnImmediateThread(new Runnable() {
                    @Override
                    public void run() {
                        runRequest(callback, dataRequest);
                    }
                });
    }

    private void runRequest(
            DataCallback<SplashDataRequest, SplashDataResponse> callback, SplashDataRequest dataRequest
    ) {
        // With no callback there is no one to hand the result to, so the method returns before
        // onStart and before any request is sent.
        if (callback == null) {
            SLog.w("FusionSplashNetDataServiceImpl", "requestAsync cancel: null handler");
            return;
        }
        callback.onStart(dataRequest);
        SplashDataResponse response = requestSync(dataRequest);
        // Only a response that carries a non-null result goes to onError. Any other outcome,
        // including a null response, reaches onSuccess.
        if (response != null && response.getResult() != null) {
            callback.onError(dataRequest, response);
        } else {
            callback.onSuccess(dataRequest, response);
        }

    }

    public SplashDataResponse requestSync(SplashDataRequest dataRequest) {
        if (dataRequest == null) {
            SLog.w("FusionSplashNetDataServiceImpl", "requestSync failed: null request");
            return null;
        }
        // A custom request returns null without sending anything, so through runRequest it ends in
        // onSuccess with a null response.
        if (dataRequest.isCustom()) {
            // 不处理自定义请求
            return null;
        } else {
            long start = System.currentTimeMillis();
            Object params = dataRequest.getCustomRequestParams();
            // The instanceof check also rejects null params, which is why one check covers both
            // the missing and the wrong-type case.
            if (!(params instanceof SplashLoaderInfo)) {
                SLog.w("FusionSplashNetDataServiceImpl", "requestSync failed: custom request params is null");
                return null;
            }
            SplashLoaderInfo loaderInfo = (SplashLoaderInfo) params;
            // The loader's resourceUrl is the value passed on as the selectId of the lview
            // request.
            SplashDataResponse response = getRealTimeSplashAd(loaderInfo.adLoader, loaderInfo.resourceUrl, dataRequest.isWarm());
            SLog.i("FusionSplashNetDataServiceImpl", "loadRTAdvert getRealTimeSplashAd cost: " + (System.currentTimeMillis() - start) + "ms");
            return response;
        }
    }

    public final SplashDataResponse getRealTimeSplashAd(SplashAdLoader splashAd, String selectId, boolean isWarm) {
        SLog.i("getRealTimeSplashAd, selectId: " + selectId);
        if (splashAd == null) {
            SLog.w("FusionSplashNetDataServiceImpl", "getRealTimeSplashAd, param splashAd is null.");
            return null;
        }
        BlockingItem<SplashDataResponse> blockingItem = new BlockingItem<>();

        SplashLviewRequest request = new SplashLviewRequest(splashAd.loadId, selectId, true);
        request.setAdLoader(splashAd);

        // Stamps the shared static cost-analysis field just before the network request starts.
        CostAnalysis.cacheEndTime = CostAnalysis.getCurrentTime();
        // Warm and cold starts read separate limits from SplashConfig, and the same value bounds
        // both the request timeout and the local wait below.
        long waitTime = isWarm ? SplashConfig.getInstance().getWarmRealTimeWaitTime() : SplashConfig.getInstance().getColdRealTimeWaitTime();

        // The callback must be registered before the request is sent, so that a reply has a
        // BlockingItem to land in when it arrives.
        request.setCallback(blockingItem::put);

        request.sendRequestWithTimeout(waitTime);

        SplashDataResponse response = null;
        try {
            // A null value here means nothing was put into the item within waitTime.
            response = blockingItem.tryTake(waitTime);
            if (response == null) {
                // no response arrived within the wait time
                SplashDataResponseImpl result = new SplashDataResponseImpl();
                // A timeout yields a response object carrying an error code instead of null, so
                // callers can tell a timeout apart from a rejected request.
                result.setErrorCode(3);
                response = result;
            }
        } catch (InterruptedException e) {
            // After an interrupt the response is still null, and that null is what the method
            // returns.
            SLog.w("FusionSplashNetDataServiceImpl", "requestRealTimeSplashAdSync failed", e);
        }
        return response;

    }
}
