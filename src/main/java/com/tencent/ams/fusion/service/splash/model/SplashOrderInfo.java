package com.tencent.ams.fusion.service.splash.model;

import java.util.List;

/**
 * The orders a splash selection picks from: the first-play and preview orders and the brand and
 * effect order lists.
 */
public interface SplashOrderInfo {

    SplashOrder getFirstPlayOrder();

    SplashOrder getPreviewOrder();

    List<? extends SplashOrder> getBrandOrderList();

    List<? extends SplashOrder> getEffectOrderList();
}
