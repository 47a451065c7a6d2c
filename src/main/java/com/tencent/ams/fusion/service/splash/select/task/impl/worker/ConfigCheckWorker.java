package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.splash.config.SplashConfig;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskResult;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponseImpl;

/**
 * Checks the config for the cached order: with local selection switched off, the order is marked
 * as rejected and the run stops (the fallback switch then decides whether it shows). With the
 * switch on it has nothing to add.
 */
public class ConfigCheckWorker extends SelectWorker {

    @Override
    protected SelectResult select(SelectTaskResult params) {
        if (SplashConfig.getInstance().getLocalSelectSwitch() == 1 || params == null) {
            return null;
        }
        SplashOrder order = pickOrder(params.getOrder(), true);
        if (order == null) {
            return null;
        }
        OrderResponseImpl response = new OrderResponseImpl();
        response.setResult(order);
        response.setStatus(OrderResponse.STATUS_CONFIG_REJECTED);
        response.setFlags(getTaskType());
        response.setShouldContinue(false);
        return response;
    }

    @Override
    public int getTaskType() {
        return TYPE_CONFIG_CHECK;
    }
}
