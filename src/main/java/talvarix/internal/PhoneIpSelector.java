/*
 * Chooses which local network interface, and so which IPv4 and IPv6 addresses, best represents the
 * phone's current connection. selectInterface takes the per-interface addresses from NetworkUtil,
 * drops names by built-in defaults or by a rule string kept in PhoneCardStore preferences, and
 * returns the sole survivor or the first candidate that is the active link or whose transmit
 * counter grows across a test HTTP request. The chosen addresses are reported through
 * PhoneInfoUtil. Traffic is read from /proc net/dev through a shell command, and
 * probeCellularNetwork separately requests a cellular network and blocks up to five seconds for
 * it. Each method first defers to a PatchRedirectCenter redirector when one exists.
 */
package talvarix.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pelmelix.common.gourd.GourdEnv;

/**
 * 选择最优网络接口IP
 *
 */
public final class PhoneIpSelector
{
    public static NetworkUtil.NetworkInterfaceInfo selectInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38844, (short) 1);
        if (redirector != null) {
            return (NetworkUtil.NetworkInterfaceInfo) redirector.redirect((short) 1);
        }
        SdkEnv.getContext();
        Map<String, NetworkUtil.NetworkInterfaceInfo> map = NetworkUtil.getLocalIpAddresses();
        if (map.size() > 0) {
            String manufacturer = PhoneInfoUtil.getManufacturer();
            String model = StringUtils2.nullToEmpty(PhoneInfoUtil.getModel());
            PhoneCardStore.getInstance();
            // A null rule string selects the built-in filters below; any non-null string, even one
            // matching no rule, switches entirely to isInterfaceAllowed.
            String property = PhoneCardStore.getPrefs().getString(PrefKeys.ipRulesKey);
            Set<String> set = map.keySet();
            HashMap hashMap = new HashMap();
            for (String next : set) {
                if (property == null) {
                    // Default filtering drops names containing tun0, names containing usbnet on
                    // the manufacturer named here, and names starting with wlan. Example: {wlan0,
                    // rmnet_data0, tun0} leaves only rmnet_data0.
                    if (("Xiaomi".equals(manufacturer) && next != null && next.contains("usbnet")) || (next != null && next.contains("tun0"))) {
                        AppLog.logError("NetPhoneIpHelper", "** filter by default: " + next);
                        continue;
                    } else {
                        if (next != null && next.startsWith("wlan")) {
                            AppLog.logError("NetPhoneIpHelper", "** filter by default: " + next);
                            continue;
                        }
                    }
                } else {
                    if (!isInterfaceAllowed(property, next, manufacturer, model)) {
                        AppLog.logError("NetPhoneIpHelper", "** filter by cloud:" + next + ", " + manufacturer + ", " + model);
                        continue;
                    }
                }
                hashMap.put(next, map.get(next));
            }
            // Every candidate was filtered out: the report is sent with no address and no
            // interface is chosen.
            if (hashMap.size() == 0) {
                PhoneInfoUtil.reportPhoneInfo(2, null);
                return null;
            }
            Set<Map.Entry> entrySet = hashMap.entrySet();
            // A single candidate is taken as is, without the active-link or traffic checks.
            if (entrySet.size() == 1) {
                NetworkUtil.NetworkInterfaceInfo value = (NetworkUtil.NetworkInterfaceInfo) entrySet.iterator().next().getValue();
                AppLog.logDebug("NetPhoneIpHelper", "pick single interface:" + value);
                // The reported value is the IPv6 then the IPv4 address joined by a semicolon, with
                // "null" for a missing family.
                PhoneInfoUtil.reportPhoneInfo(2, value.ipv6Address + ";" + value.ipv4Address);
                return value;
            } else {
                // HashMap order is unspecified, so with several candidates the winner depends on
                // iteration order. The traffic probe, with its HTTP request, runs only for entries
                // that are not the active link, and may run once per such entry.
                Iterator it = entrySet.iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    if (isActiveInterface(key) || isTrafficIncreasing(key)) {
                        AppLog.logDebug("NetPhoneIpHelper", "valid interface:" + ((String) entry.getKey()));
                        NetworkUtil.NetworkInterfaceInfo networkInterfaceInfo = (NetworkUtil.NetworkInterfaceInfo) entry.getValue();
                        PhoneInfoUtil.reportPhoneInfo(2, networkInterfaceInfo.ipv6Address + ";" + networkInterfaceInfo.ipv4Address);
                        return networkInterfaceInfo;
                    }
                }
            }
        }
        // Also reached when no local address was found or no candidate passed either check;
        // neither case sends a report.
        return null;
    }

    public static boolean isActiveInterface(String interfaceName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38844, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, interfaceName);
        }
        boolean granted = false;
        try {
            // Below API 23 ConnectivityManager.getActiveNetwork is unavailable, so the check gives
            // false.
            if (PhoneInfoUtil.getBuildVersion() < 23) {
                return false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) GourdEnv.getInstance().getHostContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Permission is checked for the host package; without ACCESS_NETWORK_STATE no network
            // is queried and the answer is false.
            if (GourdEnv.getInstance().getHostContext().getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, GourdEnv.getInstance().getHostContext().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            if (granted && connectivityManager.getActiveNetworkInfo() != null) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
                // Exact name match against the interface of the active network's link properties;
                // a null name never matches.
                if (linkProperties != null && interfaceName != null && interfaceName.equals(linkProperties.getInterfaceName())) {
                    return true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * 规则格式: "厂商#机型,名称1-名称2&..."，接口名包含任一名称即被过滤
     */
    public static boolean isInterfaceAllowed(String rules, String interfaceName, String manufacturer, String model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38844, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, rules, interfaceName, manufacturer, model);
        }
        // Rules are '&'-separated entries of the form key,names with names split on '-'; an entry
        // without exactly one comma is skipped, and entries with the same key merge their names.
        HashMap hashMap = new HashMap();
        if (rules != null) {
            for (String rule : rules.split("&")) {
                String[] pair = rule.split(",");
                if (pair != null && pair.length == 2) {
                    String key = pair[0];
                    String[] names = pair[1].split("-");
                    List<String> arrayList = (List) hashMap.get(key);
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    if (names != null) {
                        for (String name : names) {
                            arrayList.add(name);
                        }
                    }
                    hashMap.put(key, arrayList);
                }
            }
        }
        // Lookup falls back from manufacturer#model to manufacturer#all to all#all, using only the
        // first key found. Example: with "all#all,tun&M#X,rmnet", manufacturer M model X gets
        // [rmnet], so rmnet_data0 is blocked while tun0 passes.
        List<String> list = (List) hashMap.get(manufacturer + "#" + model);
        if (list == null) {
            list = (List) hashMap.get(manufacturer + "#all");
        }
        if (list == null) {
            list = (List) hashMap.get("all#all");
        }
        if (list != null) {
            for (String blocked : list) {
                // Substring match: an empty name, as from "a--b", is contained in every interface
                // name and blocks all.
                if (interfaceName.contains(blocked)) {
                    return false;
                }
            }
            return true;
        }
        // No rule list for this device means every interface is allowed.
        return true;
    }

    public static InterfaceTraffic readTrafficStats(String interfaceName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38844, (short) 3);
        if (redirector != null) {
            return (InterfaceTraffic) redirector.redirect((short) 3, interfaceName);
        }
        try {
            // /proc/self is read first and /proc/thread-self only when the first gives no output
            // or no matching row; the first matching row wins.
            String[] procDirs = {"self", "thread-self"};
            for (int i = 0; i < 2; i++) {
                String output = ShellUtil.execCommand("cat /proc/" + procDirs[i] + "/net/dev");
                if (output != null) {
                    String[] lines = output.split("\n");
                    // With two or fewer lines there are no data rows, so that output is skipped.
                    if (lines.length > 2) {
                        // 前两行为表头
                        for (int j = 2; j < lines.length; j++) {
                            // After the split, column 0 is the name with its trailing colon and
                            // column 9 is the transmit bytes. The row is trimmed first so that
                            // right-aligned names still land in column 0.
                            String[] columns = lines[j].trim().split("\\s+");
                            String name = columns[0];
                            // Any row with fewer than ten columns throws here, even before the
                            // name test, and the catch returns null without trying later rows or
                            // the second path; a non-numeric counter does the same.
                            String txField = columns[9];
                            // Prefix match against the name with its colon, so "rmnet" would match
                            // rmnet_data0 as well as rmnet1, and the first such row is returned.
                            if (interfaceName != null && name != null && name.startsWith(interfaceName)) {
                                InterfaceTraffic interfaceTraffic = new InterfaceTraffic();
                                interfaceTraffic.txBytes = Long.parseLong(txField);
                                return interfaceTraffic;
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"InlinedApi"})
    public static boolean probeCellularNetwork() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38844, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // Below API 21 NetworkRequest is unavailable, so the probe is skipped and reports false.
        if (PhoneInfoUtil.getBuildVersion() < 21) {
            return false;
        }
        try {
            ServiceLocator2.get(ActDataCache.class).reportAction(399354);
            ConnectivityManager connectivityManager = (ConnectivityManager) SdkEnv.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest build = builder.build();
            // Released by either onAvailable or onUnavailable, letting the caller stop waiting
            // before the timeout.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38842, (short) 1);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 1, this, connectivityManager, countDownLatch);
                    }
                }

                @Override
                @TargetApi(23)
                public final void onAvailable(Network network) {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38842, (short) 2);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 2, this, network);
                        return;
                    }
                    super.onAvailable(network);
                    try {
                        // The request runs on the callback thread with a timeout argument of 5000;
                        // its failure is only logged, and the follow-up action report is skipped.
                        HttpUtil2.httpGet("https://www.portal.example", 5000);
                        ServiceLocator2.get(ActDataCache.class).reportAction(399355);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    try {
                        // Counting down even after a failed request keeps the caller from waiting
                        // the full timeout.
                        countDownLatch.countDown();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override // android.net.ConnectivityManager.NetworkCallback
                public final void onUnavailable() {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38842, (short) 3);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 3, this);
                        return;
                    }
                    super.onUnavailable();
                    try {
                        countDownLatch.countDown();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            };
            connectivityManager.requestNetwork(build, networkCallback);
            // The await result is ignored, so a timeout and an available network both go on to
            // unregistering and returning true.
            countDownLatch.await(5L, TimeUnit.SECONDS);
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // True means only that the request was issued without an exception, not that a
            // cellular network became available.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isTrafficIncreasing(String interfaceName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38844, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, interfaceName);
        }
        // A readable counter is needed both before and after; either read failing gives false.
        InterfaceTraffic before = readTrafficStats(interfaceName);
        if (before == null) {
            return false;
        }
        try {
            // The request only generates traffic; its result and any failure are ignored, with a
            // timeout argument of 10000.
            HttpUtil2.httpGet("https://cdn.probe.example/net/index.html", 10000);
        } catch (Exception unused) {
        }
        InterfaceTraffic after = readTrafficStats(interfaceName);
        if (after == null) {
            return false;
        }
        // Example: 1000 transmitted bytes before and 1500 after gives true; equal counts give
        // false. Traffic from any source on the interface counts.
        return after.txBytes > before.txBytes;
    }

    public static final class InterfaceTraffic
    {
        /**
         * Transmit byte counter parsed from net/dev; stays 0 until readTrafficStats sets it.
         */
        public long txBytes;

        public InterfaceTraffic() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38843, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
