package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.splash.config.SplashConfig;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.task.SelectTaskResult;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.OrderResponseImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Bounds the workers it runs beside: it waits the configured select timeout (or until cancelled)
 * and then ends the run with a result that has no order and its type as the code.
 */
public class TimeoutWorker extends SelectWorker {

    private final CountDownLatch cancelLatch = new CountDownLatch(1);

    @Override
    protected SelectResult select(SelectTaskResult params) {
        try {
            cancelLatch.await(SplashConfig.getInstance().getSelectTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        OrderResponseImpl response = new OrderResponseImpl();
        response.setFlags(getTaskType());
        response.setShouldContinue(false);
        return response;
    }

    @Override
    public void cancel() {
        super.cancel();
        cancelLatch.countDown();
    }

    @Override
    public int getTaskType() {
        return TYPE_TIMEOUT;
    }
}
