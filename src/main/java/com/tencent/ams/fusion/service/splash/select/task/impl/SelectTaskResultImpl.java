/*
 * Mutable holder for a task's request and cached order, created by the runner's buildTaskParams
 * and handed to each worker through setTaskParams.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl;

import com.tencent.ams.fusion.service.splash.model.SplashOrderInfo;
import com.tencent.ams.fusion.service.splash.select.SelectRequest;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskResult;

public class SelectTaskResultImpl implements SelectTaskResult {

    /**
     * Both fields are public and the setters assign the given references directly, so request and
     * order are shared with the caller, not copied.
     */
    public SelectRequest request;
    public SplashOrderInfo order;

    @Override
    public SelectRequest getRequest() {
        return request;
    }

    @Override
    public SplashOrderInfo getOrder() {
        return order;
    }

    public void setRequest(SelectRequest request) {
        this.request = request;
    }

    public void setOrder(SplashOrderInfo order) {
        this.order = order;
    }

    public void setTimeout(long timeout) {

    }
}
