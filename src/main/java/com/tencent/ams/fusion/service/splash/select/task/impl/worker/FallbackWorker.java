package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskResult;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponseImpl;

/**
 * Offers a cached order as the fallback, low-priority orders included; the run ends with it.
 */
public class FallbackWorker extends SelectWorker {

    @Override
    protected SelectResult select(SelectTaskResult params) {
        SplashOrder order = params != null ? pickOrder(params.getOrder(), true) : null;
        if (order == null) {
            return null;
        }
        OrderResponseImpl response = new OrderResponseImpl();
        response.setResult(order);
        response.setStatus(OrderResponse.STATUS_FALLBACK);
        response.setFallback(true);
        response.setPriority(1);
        response.setShouldContinue(false);
        return response;
    }

    @Override
    public int getTaskType() {
        return TYPE_FALLBACK;
    }
}
