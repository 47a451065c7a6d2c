/*
 * Keeps the orders chosen for a location in a copy-on-write list, so both lookups iterate a
 * snapshot even if the list changes meanwhile. It picks out either the first ordinary entry or the
 * first real-time material order.
 */
package com.tencent.ams.splash.data;

import java.util.concurrent.CopyOnWriteArrayList;

public class TadOrderBean {
    public final CopyOnWriteArrayList<TadPojo> tadOrderList = new CopyOnWriteArrayList<>();
    public int locStatus;

    public String ipv4PingUrl;

    public String getIpv4PingUrl() {
        return ipv4PingUrl;
    }

    /**
     * Returns the first entry that is not a TadOrder flagged isRealTimeMaterialOrder, so
     * non-TadOrder entries such as empty items qualify. Returns null for an empty list.
     */
    public TadPojo getRealTimeOrderFromLocal() {
        for (TadPojo pojo : tadOrderList) {
            if (pojo instanceof TadOrder) {
                TadOrder tadOrder = (TadOrder) pojo;
                if (tadOrder.isRealTimeMaterialOrder) {
                    continue;
                }
            }
            return pojo;
        }
        return null;
    }

    public TadOrder getRealTimeOrderFromService() {
        for (TadPojo pojo : tadOrderList) {
            if (pojo instanceof TadOrder) {
                TadOrder tadOrder = (TadOrder) pojo;
                if (tadOrder.isRealTimeMaterialOrder) {
                    return tadOrder;
                }
            }
        }
        return null;
    }

    public void setIpv4PingUrl(String ipv4PingUrl) {
        this.ipv4PingUrl = ipv4PingUrl;
    }
}
