/*
 * Parameters given to each select task: the request and the cached order, possibly null.
 */
package com.tencent.ams.fusion.service.splash.select.task;

import com.tencent.ams.fusion.service.splash.model.SplashOrderInfo;
import com.tencent.ams.fusion.service.splash.select.SelectRequest;

public interface SelectTaskResult {

    SelectRequest getRequest();

    SplashOrderInfo getOrder();
}
