package com.tencent.qqlive.module.videoreport.page;

/**
 * Told when a marked page comes in (set through VideoReport.setPageEventListener).
 */
public interface IPageEventListener {

    void afterPageIn(Object page);
}
