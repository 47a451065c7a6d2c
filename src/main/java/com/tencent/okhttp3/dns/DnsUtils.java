/*
 * Provides two static helpers for the DNS classes. One turns host strings into non-expiring
 * DnsHolder records. The other tests whether a string is an IP literal through InetAddress's
 * non-public isNumeric method, which is looked up by reflection when the class loads.
 */
package com.tencent.okhttp3.dns;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * dns utils
 */
public class DnsUtils {

    /**
     * Stays null if the reflective lookup fails, in which case isNumeric always returns false.
     */
    public static Method isNumericMethod;

    static {
        try {
            isNumericMethod = InetAddress.class.getDeclaredMethod("isNumeric", String.class);
            isNumericMethod.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<DnsHolder> resolveHosts(boolean lowIp, String... hosts
    ) {
        // Returns null only for no hosts; if every host is empty or fails to resolve, the result
        // is an empty list, and unresolvable hosts are skipped after their stack trace is printed.
        if (hosts == null || hosts.length == 0) {
            return null;
        }
        List<DnsHolder> result = new ArrayList<>(hosts.length);
        for (String host : hosts) {
            if (!TextUtils.isEmpty(host)) {
                try {
                    // The Long.MAX_VALUE timeout gives these holders an expiry of Long.MAX_VALUE,
                    // so they never expire; their from is 0.
                    result.add(new DnsHolder(InetAddress.getByName(host), lowIp, 0, Long.MAX_VALUE));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Check if an ip string is a literal or not.
     *
     * @return true if ip is a literal, false otherwise.
     */
    public static boolean isNumeric(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        if (isNumericMethod != null) {
            try {
                return (Boolean) ReflectionInvoker.invoke(isNumericMethod, null, ip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
