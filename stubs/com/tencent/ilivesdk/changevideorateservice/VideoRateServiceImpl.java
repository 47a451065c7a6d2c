/*
 * Stand-in for the live SDK's video-rate service (asks the stream server to change the rate): it
 * keeps its environment and listener; no server is reached, so every rate request answers the
 * callback at once as failed (result -1, error code -1) and no rate change is ever announced.
 */
package com.tencent.ilivesdk.changevideorateservice;

import android.content.Context;

import com.tencent.ilivesdk.changevideorateservice_interface.ChangeRateContext;
import com.tencent.ilivesdk.changevideorateservice_interface.VideoRateService;
import com.tencent.ilivesdk.changevideorateservice_interface.model.RateCallback;
import com.tencent.ilivesdk.changevideorateservice_interface.model.RateListener;

import java.util.HashMap;

public class VideoRateServiceImpl implements VideoRateService {
    public ChangeRateContext environment;
    public RateListener rateListener;

    @Override
    public void setEnvironment(ChangeRateContext context) {
        this.environment = context;
    }

    @Override
    public void setRateListener(RateListener rateListener) {
        this.rateListener = rateListener;
    }

    @Override
    public void requestRate(int[] rates, RateCallback rateCallback) {
        if (rateCallback != null) {
            rateCallback.onRateResult(rates, -1, -1, new HashMap<String, String>());
        }
    }

    @Override
    public void release() {
        rateListener = null;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        release();
        environment = null;
    }
}
