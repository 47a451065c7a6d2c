package com.tencent.ams.fusion.service.splash.select.task.impl.response.order;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.task.impl.model.SelectErrorInfo;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.event.EventItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection result a worker or the runner builds. Without an order, the error info (if set)
 * stands as the result, so the host can tell a failed selection from an empty one.
 */
public class OrderResponseImpl implements OrderResponse {

    private SplashOrder order;
    private SelectErrorInfo errorInfo;
    private int code;
    private int status;
    private int priority;
    private boolean shouldContinue = true;
    private boolean fallback;
    private long costTime;
    private final List<EventItem> events = new ArrayList<>();

    @Override
    public SplashOrder getResult() {
        return order != null ? order : errorInfo;
    }

    public void setResult(SplashOrder order) {
        this.order = order;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setFlags(int flags) {
        this.code = flags;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setErrorInfo(SelectErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean shouldContinue() {
        return shouldContinue;
    }

    public void setShouldContinue(boolean shouldContinue) {
        this.shouldContinue = shouldContinue;
    }

    @Override
    public boolean isFallback() {
        return fallback;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    @Override
    public long getCostTime() {
        return costTime;
    }

    @Override
    public List<EventItem> getEvents() {
        return events;
    }

    public void addEvent(EventItem event) {
        if (event != null) {
            events.add(event);
        }
    }

    @Override
    public String toString() {
        return "OrderResponse{status=" + status + ", code=" + code + ", fallback=" + fallback
                + ", order=" + (order != null ? order.getCl() : null) + "}";
    }
}
