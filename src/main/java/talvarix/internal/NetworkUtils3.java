/*
 * Reads the device's network state for the connection layer. It reports whether a network is up
 * and a coarse category (WiFi, proxied mobile or other), maps the mobile and subtype codes, and
 * reads proxy host and port. It can also test a direct socket connection to a fixed host.
 * getMobileNetworkType and getSubNetworkType reset NetworkState.cached and call refresh before
 * reading its static fields. The active NetworkInfo comes from ConnectionHub.appContext, and
 * failures are swallowed, so callers get null, false or a default code instead of an exception.
 */
package talvarix.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络工具
 */
public final class NetworkUtils3 {

    public static int getMobileNetworkType(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, context);
        }
        // Both network-type readers reset cached and call refresh before reading NetworkState
        // fields; keep that order in any new reader.
        NetworkState.cached = false;
        NetworkState.refresh(context);

        // A networkType of 3 returns 1 before the subtype is consulted.
        if (3 == NetworkState.networkType) {
            return 1;
        }

        // Subtypes 0 to 8 map to codes 2 to 10 by adding 2, so subtype 4 gives 6; any other
        // subtype gives 0.
        switch (NetworkState.mobileSubtype) {
            case 0: {
                return 2;
            }
            case 1: {
                return 3;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 5;
            }
            case 4: {
                return 6;
            }
            case 5: {
                return 7;
            }
            case 6: {
                return 8;
            }
            case 7: {
                return 9;
            }
            case 8: {
                return 10;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * 网络是否可用
     *
     */
    public static boolean isNetworkAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1);
        }
        // A null NetworkInfo, which getActiveNetworkInfo3 also returns when the lookup throws,
        // counts as offline.
        NetworkInfo info = getActiveNetworkInfo3();
        if (info == null) {
            return false;
        } else {
            return info.isConnected();
        }
    }

    public static int getNetworkCategory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2);
        }
        // 4 is the result for a connected type other than WiFi, for mobile without a usable proxy,
        // and for any exception; no network gives 0.
        int netType = 4;

        try {
            NetworkInfo info = getActiveNetworkInfo3();
            if (null == info) {
                return 0;
            }

            if (PrivacyMethodHookHelperForSystem.getType(info) == ConnectivityManager.TYPE_WIFI) {
                return 2;
            }
            if (PrivacyMethodHookHelperForSystem.getType(info) == ConnectivityManager.TYPE_MOBILE) {
                String host = getProxyHost();
                // A proxy counts only when the host is non-empty and the port is positive;
                // getProxyPort returns -1 on failure, which fails this test.
                if (host != null && host.length() > 0 && getProxyPort() > 0) {
                    netType = 3;
                }
            }
        } catch (Throwable ignored) {
        }

        return netType;
    }

    public static int getSubNetworkType(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, context);
        }
        NetworkState.cached = false;
        NetworkState.refresh(context);
        // Subtypes 1 to 21 come back unchanged; every other value, including negatives, becomes 0.
        switch (NetworkState.subType) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 6: {
                return 6;
            }
            case 7: {
                return 7;
            }
            case 8: {
                return 8;
            }
            case 9: {
                return 9;
            }
            case 10: {
                return 10;
            }
            case 11: {
                return 11;
            }
            case 12: {
                return 12;
            }
            case 13: {
                return 13;
            }
            case 14: {
                return 14;
            }
            case 15: {
                return 15;
            }
            case 16: {
                return 16;
            }
            case 17: {
                return 17;
            }
            case 18: {
                return 18;
            }
            case 19: {
                return 19;
            }
            case 20: {
                return 20;
            }
            case 21: {
                return 21;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * 获取手机目前使用的网络 , 包括WIFI.
     *
     */
    public static NetworkInfo getActiveNetworkInfo3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 3);
        if (redirector != null) {
            return (NetworkInfo) redirector.redirect((short) 3);
        }
        NetworkInfo info = null;

        try {
            // appContext is set by ConnectionHub.initContext; if it is still null, the exception
            // is caught and null is returned.
            ConnectivityManager manager = (ConnectivityManager) ConnectionHub.appContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }
        } catch (Throwable ignored) {
        }
        return info;
    }


    public static boolean canReachServer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        System.currentTimeMillis();

        Socket socket = null;

        try {
            InetAddress address = InetAddress.getByName("www.qq.com");
            InetSocketAddress socketAddress = new InetSocketAddress(address, 80);
            socket = new Socket();
            // With linger off, close returns at once instead of waiting for unsent data.
            socket.setSoLinger(false, 0);
            // The connect waits at most 5000 ms; the name lookup above is not bounded by this
            // limit. A lookup failure, timeout or refusal all reach the catch and return false.
            socket.connect(socketAddress, 5 * 1000);

            return true;
        } catch (Throwable ignored) {
            return false;
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean hasDeviceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // Only category 2 (WiFi) goes on to the device id check; every other category returns
        // false.
        if (2 != getNetworkCategory()) {
            return false;
        }
        String deviceId = null;
        try {
            // patch hook of the helper object
            new Object() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(39187, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this);
                    }
                }
            };
            // An SdkRuntimeException from the provider leaves deviceId null, so the method returns
            // false.
            deviceId = DeviceIdProvider.getDeviceId();
        } catch (SdkRuntimeException ignored) {
        }
        return !TextUtils.isEmpty(deviceId);
    }

    public static String getProxyHost() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        String host = null;
        try {
            // From ICE_CREAM_SANDWICH on, the host comes from the http.proxyHost system property;
            // older versions ask android.net.Proxy with the app context.
            host = (isSdkAtLeast14() ? System.getProperty("http.proxyHost") : Proxy.getHost(ConnectionHub.appContext));

        } catch (Exception ignored) {
        }
        return host;
    }

    public static int getProxyPort() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7);
        }
        int port = -1;
        try {
            // A missing property makes parseInt throw, which is caught and leaves -1.
            port = (isSdkAtLeast14() ? Integer.parseInt(System.getProperty("http.proxyPort")) : Proxy.getPort(ConnectionHub.appContext));
        } catch (Exception ignored) {
        }
        return port;
    }

    public static boolean isSdkAtLeast14() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39188, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        // Compares the level reported by PhoneInfoUtil, not Build.VERSION.SDK_INT itself, against
        // API 14.
        return PhoneInfoUtil.getBuildVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }


}
