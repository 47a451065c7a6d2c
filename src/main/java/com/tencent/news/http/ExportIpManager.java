/*
 * Records the client's outward IP as reported by the server and adds it to network status reports.
 * ClientIpInterceptor reads the X-Client-Ip header from each response. It stores an accepted value
 * in the shared static field through setExportIp, then asks NetStatusManager to schedule a
 * refresh. ExportIpReporter reads that field when applied to a NetworkStatus.Builder.
 * DebugFlagReporter is a separate builder hook that only touches the network type. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, passes the call to it
 * and skips its own body.
 */
package com.tencent.news.http;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.SimulateConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.Response;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkInfoCallback;
import com.tencent.renews.network.netstatus.NetworkStatus;

import java.io.IOException;

public class ExportIpManager {
    /**
     * Written by the interceptor through setExportIp and read by ExportIpReporter through
     * getExportIp. It is null until first set.
     */
    public static String exportIp;

    public static String getExportIp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32743, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        return exportIp;
    }

    /**
     * Stores and returns the given value without checking it; the interceptor filters the header
     * before calling here.
     */
    public static String setExportIp(String ip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32743, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, ip);
        }
        exportIp = ip;
        return ip;
    }

    /**
     * Each call builds a new interceptor; the captured IP is still shared through the static
     * field, not held per instance.
     */
    public static Interceptor createClientIpInterceptor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32743, (short) 2);
        if (redirector != null) {
            return (Interceptor) redirector.redirect((short) 2);
        }
        return new ClientIpInterceptor();
    }

    /**
     * Returns a new reporter on each call; all reporters read the same static export IP.
     */
    public static NetworkInfoCallback createExportIpListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32743, (short) 3);
        if (redirector != null) {
            return (NetworkInfoCallback) redirector.redirect((short) 3);
        }
        return new ExportIpReporter();
    }

    /**
     * Returns a new debug hook on each call; it holds no state of its own.
     */
    public static NetworkInfoCallback createDebugListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32743, (short) 4);
        if (redirector != null) {
            return (NetworkInfoCallback) redirector.redirect((short) 4);
        }
        return new DebugFlagReporter();
    }

    /**
     * 上报 export_ip
     */
    public static class ExportIpReporter implements NetworkInfoCallback {
        public ExportIpReporter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32741, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void applyTo(NetworkStatus.Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32741, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, builder);
                return;
            }
            // Skipped while no IP is stored, so a report never carries an export_ip entry with a
            // null value.
            if (getExportIp() != null) {
                builder.addCustomInfo("export_ip", getExportIp());
            }
        }
    }

    /**
     * 使 Debug 模式下，上报的网络状态按 3G 网络状态处理
     */
    public static class DebugFlagReporter implements NetworkInfoCallback {
        public DebugFlagReporter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32740, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void applyTo(NetworkStatus.Builder builder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32740, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, builder);
                return;
            }
            // Both checks must pass: outside debug mode the network type is left as built, and in
            // debug mode the simulate switch decides. The value 202 is passed to setNetworkType
            // as-is.
            if (AppUtil.isDebugMode() && SimulateConfig.isSimulate3g()) {
                builder.setNetworkType(202);
            }
        }
    }

    /**
     * 获取后端下发的客户端 IP
     */
    public static class ClientIpInterceptor implements Interceptor {
        public ClientIpInterceptor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32742, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public Response intercept(final Interceptor.Chain chain) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32742, (short) 2);
            if (redirector != null) {
                return (Response) redirector.redirect((short) 2, this, chain);
            }
            // The request is sent first because the header exists only on the finished response;
            // that response is returned unchanged whether or not an IP was taken from it.
            final Response response = chain.proceed(chain.request());
            final String clientIpString = response.header("X-Client-Ip");
            // An empty header, or one that DnsUtils.isNumeric rejects, is ignored and leaves any
            // earlier IP in place.
            if (!TextUtils.isEmpty(clientIpString) && com.tencent.okhttp3.dns.DnsUtils.isNumeric(clientIpString)) {
                setExportIp(clientIpString);
                // The refresh is scheduled only after the new value is stored, so a status rebuilt
                // afterwards can read it.
                NetStatusManager.getInstance().scheduleRefresh();
            }
            return response;
        }
    }
}
