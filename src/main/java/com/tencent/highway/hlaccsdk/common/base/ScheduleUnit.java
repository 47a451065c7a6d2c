package com.tencent.highway.hlaccsdk.common.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个代理域名在某个 APN 下的调度结果
 */
public class ScheduleUnit {
    public String apn;
    public String proxyName;
    public String ipInfo;
    public String proxyDomain;
    public String proxyScheduleCode;
    public final List<AccessIp> accessIps = new ArrayList<AccessIp>();

    @Override
    public String toString() {
        return "ScheduleUnit{" + "apn='" + apn + '\'' + ", proxyName='" + proxyName + '\'' + ", proxyDomain='" + proxyDomain
                + '\'' + ", proxyScheduleCode='" + proxyScheduleCode + '\'' + ", accessIps=" + accessIps + '}';
    }
}
