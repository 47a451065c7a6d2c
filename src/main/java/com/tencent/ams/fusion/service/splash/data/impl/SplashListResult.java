package com.tencent.ams.fusion.service.splash.data.impl;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * A splash order answer that carries the orders it brought (empty when none came).
 */
public class SplashListResult extends SplashResultBase {

    private final List<SplashOrder> orderList = new ArrayList<>();

    public void setOrderList(List<SplashOrder> orders) {
        orderList.clear();
        if (orders != null) {
            orderList.addAll(orders);
        }
    }

    public List<SplashOrder> getOrderList() {
        return orderList;
    }
}
