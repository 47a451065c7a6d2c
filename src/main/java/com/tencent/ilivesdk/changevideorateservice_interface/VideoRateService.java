/*
 * Defines a component contract for video rates: it receives an environment and a listener, answers
 * rate requests through a callback, and can be released.
 */
package com.tencent.ilivesdk.changevideorateservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.changevideorateservice_interface.model.RateCallback;
import com.tencent.ilivesdk.changevideorateservice_interface.model.RateListener;

public interface VideoRateService extends Component2 {

    void setEnvironment(ChangeRateContext context);

    void setRateListener(RateListener rateListener);

    void requestRate(int[] rates,RateCallback rateCallback);

    void release();
}
