/*
 * Decides whether a host string is one of the fault-tolerance IPs, using two static lists: a fixed
 * list installed through setIpLists from an IpListBuilder, and a variable list that containsIp
 * refreshes from NetConfig on each call. The low two bits of the BGP switcher value read from
 * NetConfig choose which lists are consulted.
 */
package com.tencent.renews.network.quality;

import android.util.Log;

import com.tencent.renews.network.utils.NetConfig;
import com.tencent.renews.network.utils.NetLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class FaultToleranceIps {

    public static String[] sFixedIpList = new String[0];

    public static String[] sVariableIpList = new String[0];

    public static void setIpLists(IpListBuilder builder) {
        final String[] fixedIps = IpListBuilder.getFixedIps(builder);
        final String[] variableIps = IpListBuilder.getVariableIps(builder);
        // Null arrays become empty ones so containsIp can pass them to Collections.addAll without
        // a null check.
        sFixedIpList = fixedIps != null ? fixedIps : new String[0];
        sVariableIpList = variableIps != null ? variableIps : new String[0];
    }

    public static boolean containsIp(String host) {
        final int bgpSwitcher = NetConfig.getBgpSwitcherValue();

        // Bit 0x2 enables the fixed list and bit 0x1 the variable list; for example 2 checks only
        // the fixed IPs, 3 checks both, and 0 or 4 returns false at once.
        if ((bgpSwitcher & 0x3) == 0) {
            return false;
        }

        final ArrayList<String> ipList = new ArrayList<>();

        // 写固定配置的IP
        if ((bgpSwitcher & 0x2) != 0) {
            Collections.addAll(ipList, sFixedIpList);
        }

        // 获取最新的可变IP
        if ((bgpSwitcher & 0x1) != 0) {
            refreshVariableIps();
            Collections.addAll(ipList, sVariableIpList);
        }

        for (String ip : ipList) {
            // Exact string comparison, so the host must equal an entry character for character; an
            // IP present in both lists is simply seen twice.
            if (ip.equals(host)) {
                return true;
            }
        }

        return false;
    }

    public static String joinIps(String[] ips) {
        if (ips == null || ips.length <= 0) {
            // Returns the literal text "null" for a null or empty array; otherwise every entry is
            // followed by a space, so {"a","b"} gives "a b ".
            return "null";
        }

        String ipsJoinToString = "";
        for (String ip : ips) {
            ipsJoinToString += (ip + " ");
        }
        return ipsJoinToString;
    }

    public static void refreshVariableIps() {
        final String[] nextVariableIps = NetConfig.getVariableDomains();

        // A null or empty result keeps the previous variable list; a non-empty one is copied, so
        // later writes to the returned array do not change the stored list.
        if (nextVariableIps != null && nextVariableIps.length > 0) {
            sVariableIpList = Arrays.copyOf(nextVariableIps, nextVariableIps.length);
            NetLogger.log(Log.INFO, "FaultTolerance",
                    "sVariableIpList changed. new: %s", joinIps(sVariableIpList));
        }
    }

    public static final class IpListBuilder {

        public String[] fixedIps;

        public String[] variableIps;

        public IpListBuilder setFixedIps(String[] fixedIps) {
            this.fixedIps = fixedIps;
            return this;
        }

        public IpListBuilder setVariableIps(String[] variableIps) {
            this.variableIps = variableIps;
            return this;
        }

        public static String[] getFixedIps(IpListBuilder builder) {
            return builder.fixedIps;
        }

        public static String[] getVariableIps(IpListBuilder builder) {
            return builder.variableIps;
        }
    }

}
