/*
 * Points a request at a fixed address when the bind host derived from its URL passes
 * DnsUtils.isNumeric. It does this by installing a one-off HostLookup on the request's config. A
 * request whose host fails that test goes on unchanged.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.okhttp3.dns.DnsHolder;
import com.tencent.okhttp3.dns.DnsUtils;
import com.tencent.okhttp3.dns.HostLookup;
import com.tencent.okhttp3.dns.StaticHostDns;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.utils.NetConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Set;

public class DnsOverrideInterceptor implements RequestInterceptor {

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        TNRequest<T> request = chain.request();
        final String host = NetConfig.getSocketBindHost(request.getHttpUrl().host());
        // Hosts that fail the numeric test keep the normal DNS path.
        if (!DnsUtils.isNumeric(host)) {
            return chain.proceed(request);
        }
        // 使用自定义 DNS，将请求直接解析到配置的地址
        request.getConfig().dns(new HostLookup() {
            // The lookup ignores hostName and always answers with the captured bind host, so every
            // name the request resolves maps to that one address.
            @Override
            public void lookup(String hostName, Set<DnsHolder> out) throws UnknownHostException {
                // Arrays.binarySearch only gives a reliable answer if StaticHostDns.ipList is
                // sorted; a non-negative index means the host is one of the static IPs.
                boolean isStatic = Arrays.binarySearch(StaticHostDns.ipList, host) > -1;
                out.add(new DnsHolder(InetAddress.getByName(host), isStatic, -2));
            }
        });
        return chain.proceed(request);
    }
}
