package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskResult;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponseImpl;

/**
 * Picks the cached order that may show now (low-priority orders are left to the fallback). Without
 * one, its result carries only its type as the code.
 */
public class OrderCheckWorker extends SelectWorker {

    @Override
    protected SelectResult select(SelectTaskResult params) {
        OrderResponseImpl response = new OrderResponseImpl();
        SplashOrder order = params != null ? pickOrder(params.getOrder(), false) : null;
        if (order == null) {
            response.setFlags(getTaskType());
            return response;
        }
        response.setResult(order);
        response.setStatus(OrderResponse.STATUS_SELECTED);
        response.setPriority(2);
        return response;
    }

    @Override
    public int getTaskType() {
        return TYPE_ORDER_CHECK;
    }
}
