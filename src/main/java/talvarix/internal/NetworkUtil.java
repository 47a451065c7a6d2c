/*
 * Static helpers that read Android connectivity state: the active NetworkInfo, a small
 * connection-type code, JVM or legacy proxy settings, and the non-loopback IP addresses of each
 * local interface. getNetworkType ties these together by combining the active network's type with
 * the proxy host and port. Most lookups catch their own exceptions and fall back to null, false,
 * 0, -1 or an empty or partial map, so callers must handle those values. Each method first asks
 * PatchRedirectCenter for a redirector and, if one exists, returns its result instead. The int
 * parameters are compared against SDK thresholds that pick between lookup paths.
 */
package talvarix.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class NetworkUtil
{
    /**
     * Target SDK of the application, read lazily by isTargetSdkBelow10; zero or below means it has
     * not been read yet.
     */
    public static int targetSdkVersionCache;

    /**
     * Addresses found for one interface; when an interface has several addresses of one family,
     * the last one enumerated is kept.
     */
    public static final class NetworkInterfaceInfo
    {
        public String ipv4Address = null;
        public String ipv6Address = null;
        public String name;

        public NetworkInterfaceInfo(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38965, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, str);
            } else {
                this.name = str;
            }
        }

        @Override
        public final String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38965, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return this.name + "," + this.ipv4Address + "," + this.ipv6Address;
        }
    }

    /**
     * Looks the service up through the application context; any exception, such as one from a null
     * context, yields null.
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 1);
        if (redirector != null) {
            return (ConnectivityManager) redirector.redirect((short) 1, context);
        }
        ConnectivityManager connectivityManager = null;
        try {
          connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception unused) {
        }
        return connectivityManager;
    }

    /**
     * Returns 0 with no active network, 2 for type 1 (Wi-Fi), 3 for type 0 (mobile) when a proxy
     * host is non-empty and its port positive, and 4 otherwise. Example: mobile with a proxy host
     * set but no port property gives a port of -1, so the result is 4.
     */
    public static int getNetworkType(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, context, i);
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = getActiveNetworkInfo2(context);
        } catch (NullPointerException e) {
            AppLog.logWarn("getActiveNetworkInfo", " getActiveNetworkInfo NullPointerException--- \n" + e.getMessage());
        }
        if (networkInfo == null) {
            return 0;
        }
        // The type is read through the getType helper rather than NetworkInfo.getType, as in the
        // other checks here.
        if (PrivacyMethodHookHelperForSystem.getType(networkInfo) == 1) {
            return 2;
        }
        if (PrivacyMethodHookHelperForSystem.getType(networkInfo) == 0) {
            String proxyHost = getProxyHost(context, i);
            if (proxyHost != null && proxyHost.length() > 0 && getProxyPort(context, i) > 0) {
                return 3;
            }
        }
        return 4;
    }

    /**
     * Walks every interface and address, keeping IPv4 and IPv6 addresses that are not loopback,
     * wildcard, link-local or multicast, keyed by interface name. Interfaces with no kept address
     * are absent. Any Throwable ends the walk and returns whatever was gathered so far.
     */
    public static Map<String, NetworkInterfaceInfo> getLocalIpAddresses() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 12);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 12);
        }
        Map<String, NetworkInterfaceInfo> hashMap = new HashMap<>();
        try {
            Enumeration<NetworkInterface> networkInterfaces = com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor.getInetAddresses(networkInterface);
              while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                  // Every address is logged before filtering, including the ones dropped below.
                  AppLog.logDebug("NetworkUtil", "find ip:" + address.getHostAddress());

                    if ((address instanceof Inet4Address) || (address instanceof Inet6Address)) {
                        if (!address.isLoopbackAddress() && !address.isAnyLocalAddress() && !address.isLinkLocalAddress() && !address.isMulticastAddress()) {
                            // Reusing the existing entry lets one interface collect both an IPv4
                            // and an IPv6 address.
                            NetworkInterfaceInfo networkInterfaceInfo = hashMap.get(networkInterface.getName());
                            if (networkInterfaceInfo == null) {
                                networkInterfaceInfo = new NetworkInterfaceInfo(networkInterface.getName());
                            }
                            if (address instanceof Inet4Address) {
                                networkInterfaceInfo.ipv4Address = address.getHostAddress();
                            } else if ((address instanceof Inet6Address)) {
                                networkInterfaceInfo.ipv6Address = address.getHostAddress();
                            }
                            hashMap.put(networkInterface.getName(), networkInterfaceInfo);
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return hashMap;
    }

    /**
     * The threshold picks system properties over the legacy Proxy calls in getProxyHost and
     * getProxyPort.
     */
    public static boolean isSdkAtLeast14(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, new Object[]{Integer.valueOf(i)});
        }
        return i >= 14;
    }

    public static boolean isMobileConnected(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, context);
        }
        try {
            NetworkInfo activeNetworkInfo = getConnectivityManager(context).getActiveNetworkInfo();
            // True only when an active network exists and its type is 0 (mobile); a null manager
            // or any other failure gives false.
            if (activeNetworkInfo == null || PrivacyMethodHookHelperForSystem.getType(activeNetworkInfo) != 0) {
                return false;
            }
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    public static String getMobileExtraInfo(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, context);
        }
        try {
            NetworkInfo activeNetworkInfo = getConnectivityManager(context).getActiveNetworkInfo();
            // Extra info is returned only for a mobile active network; other types, no network or
            // any failure give null.
            if (activeNetworkInfo == null || PrivacyMethodHookHelperForSystem.getType(activeNetworkInfo) != 0) {
                return null;
            }
            return com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor.getExtraInfo(activeNetworkInfo);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static String getProxyHost(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, context, i);
        }
        //sdkint >= 14
        if (isSdkAtLeast14(i)) {
            // At level 14 and up the host comes from the http.proxyHost system property, which is
            // null when no proxy is set.
            return System.getProperty("http.proxyHost");
        } else {
            // deprecated
            return Proxy.getHost(context);
        }
    }

    public static int getProxyPort(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, context, i);
        }
        //sdkint >= 14
        if (isSdkAtLeast14(i)) {
            try {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric
                // property, so an unset port comes back as -1.
                return Integer.parseInt(System.getProperty("http.proxyPort"));
            } catch (NumberFormatException unused) {
                return -1;
            }
        } else {
            // deprecated
            return Proxy.getPort(context);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, context);
        }
        // Relies on getNetworkInfoSafe, so a missing network or a failed lookup reads as not
        // connected.
        NetworkInfo networkInfoSafe = getNetworkInfoSafe(context);
        if (networkInfoSafe == null) {
            return false;
        }
        return networkInfoSafe.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, context);
        }
        try {
            // Asks for the Wi-Fi NetworkInfo by type instead of the active network, through the
            // given context rather than the application context; any exception gives false.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public static boolean isTargetSdkBelow10(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, context, i);
        }
        // Levels below 11 answer true without reading the application info.
        if (i < 11) {
            return true;
        } else {
            // Example: the first call with i = 21 reads a target of 28, caches it and returns
            // false; later calls reuse 28 without touching the context.
            if (targetSdkVersionCache <= 0) {
                targetSdkVersionCache = context.getApplicationInfo().targetSdkVersion;
            }
            return targetSdkVersionCache < 10;
        }
    }

    @SuppressLint({"MissingPermission"})
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 13);
        if (redirector != null) {
            return (NetworkInfo) redirector.redirect((short) 13, context);
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager or any Throwable yields null, so callers only need a null check.
            return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        } catch (Throwable unused) {
            return null;
        }
    }

    public static NetworkInfo getNetworkInfoSafe(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38966, (short) 10);
        if (redirector != null) {
            return (NetworkInfo) redirector.redirect((short) 10, context);
        }
        try {
            return getActiveNetworkInfo2(context);
        } catch (NullPointerException unused) {
            return null;
        }
    }
}
