/*
 * Runs a splash order request and turns its outcome into a SplashResult delivered through
 * LviewCallback. Real-time requests parse the response into orders and pass them to the callback
 * as a SplashListResult. Failures and parse problems go through notifyResult with an error code.
 * setCallback and setAdLoader must be called before the response arrives, since both handlers read
 * callback and a real-time failure writes to adLoader.
 */
package com.tencent.ams.splash.fusion.select;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.service.splash.data.SplashResult;
import com.tencent.ams.fusion.service.splash.data.impl.SplashErrorResult;
import com.tencent.ams.fusion.service.splash.data.impl.SplashListResult;
import com.tencent.ams.fusion.service.splash.data.impl.SplashResultBase;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.splash.core.SplashConfigure;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.OrderParser;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadOrderBean;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.http.SplashRequest;
import com.tencent.ams.splash.http.TadHttpListener;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashLviewRequest extends SplashRequest {
    public LviewCallback callback;
    public String selectId;

    public SplashAdLoader adLoader;

    public interface LviewCallback {
        void onResult(SplashResult result);
    }

    /**
     * The sessionId argument becomes selectId, and a real-time request switches its ad type to
     * "lv-sp" right away.
     */
    public SplashLviewRequest(String requestId, String sessionId, boolean isRealTime) {
        super(requestId);

        SLog.d("FusionSplashLview", "requestId: " + requestId + ", selectId: " + sessionId
                + ", isRealTimeRequest: " + isRealTime);
        this.selectId = sessionId;
        this.realTime = isRealTime;

        if (isRealTime) {
            setAdType("lv-sp");
        }
    }

    @Override
    public void onFailed(@TadHttpListener.RequestType int reqType) {
        // Runs before super.onFailed, so a real-time request whose loader is not waiting already
        // carries the "lv-spot" ad type when the parent handles the failure.
        requestSpotIfNeeded();

        super.onFailed(reqType);
        if (realTime) {
            // adLoader must be set for real-time requests, or this line throws
            // NullPointerException.
            adLoader.isLviewSuccess = false;
            EventCenter.getInstance().fireRealTimeRequestError(slotId, getTimeCost(),
                    netString, selectId, reqType);
        } else {
            EventCenter.getInstance().firePreloadOrderNetworkError(slotId, getTimeCost(), netString);
        }
        notifyResult(2);
    }

    @Override
    public void onReceived(String result, int reqType) {
        super.onReceived(result, reqType);
        // Without a callback, nothing is parsed or reported.
        if (callback == null) {
            return;
        }
        OrderParser orderParser = SplashConfigure.getOrderParser();
        if (orderParser == null) {
            notifyResult(1);
            return;
        }
        SLog.i("FusionSplashLview", "onReceived reqType: " + reqType);
        // Only real-time responses are parsed; for a preload request, this method sends no result
        // to the callback after a successful response.
        if (realTime) {
            SLog.i("FusionSplashLview", "onReceived realtime");
            CostAnalysis.splashCheckTime = System.currentTimeMillis();
            SplashReporter2.getInstance().fillErrorCode(1181);

            List<SplashOrder> list = new ArrayList<>();
            TadOrderBean tadOrderBean =
                    orderParser.parseRealTime(slotId, result);
            if (tadOrderBean == null) {
                notifyResult(4);
                return;
            }

            // Only TadOrder and TadEmptyItem entries are kept; any other TadPojo in the parsed
            // list is dropped from the result.
            for (TadPojo tadPojo : tadOrderBean.tadOrderList) {
                if (tadPojo instanceof TadOrder || tadPojo instanceof TadEmptyItem) {
                    list.add((SplashOrder) tadPojo);
                }
            }
            // Both loader flags are set only when the dynamic background interval is enabled for
            // hot launch, the app is in hot-start state, and TadUtil reports the location status
            // as on for this response.
            if (SplashConfig.getInstance().isEnableDynamicBackgroundIntervalInHotLaunch() && SplashManager.isHotStartState()
                    && TadUtil.isLocStatusOn(tadOrderBean)) {
                this.adLoader.isDapClose = true;
                this.adLoader.isLviewSuccess = true;
            }
            SplashListResult splashListResult = new SplashListResult();
            splashListResult.setOrderList(list);

            if (callback != null) {
                callback.onResult(splashListResult);
            }
        }
    }

    /**
     * Error codes used in this class are 1 (no order parser), 2 (network failure) and 4 (real-time
     * parse returned null). Real-time requests receive them in a SplashListResult, and all others
     * in a SplashErrorResult.
     */
    public final void notifyResult(int errorCode) {
        if (callback != null) {
            SplashResultBase splashResultBase;
            if (realTime) {
                splashResultBase = new SplashListResult();
            } else {
                splashResultBase = new SplashErrorResult();
            }
            splashResultBase.setErrorCode(errorCode);
            callback.onResult(splashResultBase);
        }
    }

    public void setCallback(LviewCallback callback) {
        this.callback = callback;
    }

    public void setAdLoader(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * Changes the ad type to "lv-spot" only for real-time requests whose adLoader is present and
     * not waiting.
     */
    public final void requestSpotIfNeeded() {
        if (realTime) {
            if (this.adLoader != null && !this.adLoader.isWaiting) {
                setAdType("lv-spot");
            }
        }
    }
}
