/*
 * Resolves a host to an IP list by querying an HTTP DNS server, gated by suffix black/white lists
 * and a per-host failure counter. resolveIpList checks isHostSupported, BuilderAccessTag validity
 * and isDomainAllowed in turn, then builds the URL with buildRequestUrl, fetches it through
 * HttpRequestManager and parses the reply. A parsed list goes with its TTL to AnimEndCallback and
 * is returned. An empty or malformed reply goes to recordFailure. recordFailure and
 * isDomainAllowed are synchronized on the singleton, so updates and removals of failRecords do not
 * interleave.
 */
package com.tencent.httpdns.httpdns3.logic;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.httpdns.HttpDNS;
import com.tencent.httpdns.httpdns3.network.HttpRequestManager;
import com.tencent.httpdns.utils.HttpDnsLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsResolver {

    public static DnsResolver instance = new DnsResolver();

    public static DnsResolver getInstance() {
        return instance;
    }

    /**
     * DNS解析失败记录
     */
    public ConcurrentHashMap<String, FailRecord> failRecords = new ConcurrentHashMap<>();

    /**
     * When true, buildRequestUrl tries to send the host encrypted and tells resolveIpList to
     * decrypt the reply; it falls back to the plain host if encrypt returns an empty string.
     */
    public boolean encryptEnabled;

    /**
     * Host suffixes; when non-empty, a host that passed the black list must end with one of them.
     */
    public String[] hostWhiteList;

    /**
     * Host suffixes checked first in isHostSupported; a match rejects the host whatever the white
     * list says.
     */
    public String[] hostBlackList;

    /**
     * 失败记录实体
     */
    public class FailRecord {

        // 域名
        public String domain;
        // 失败次数
        public int failCount;
        // 首次失败时间
        public long firstFailTime;

        public int getFailCount() {
            return failCount;
        }

        public long getFirstFailTime() {
            return firstFailTime;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setFailCount(int failCount) {
            this.failCount = failCount;
        }

        public void setFirstFailTime(long time) {
            this.firstFailTime = time;
        }

        @Override
        public String toString() {
            return "{" + "domain: " + domain + ", failCount: " + failCount + ", firstFailTime: " + firstFailTime + "}";
        }
    }

    /**
     * 记录解析失败的情况
     */
    public final synchronized void recordFailure(String domain) {
        // Only the first failure stamps firstFailTime, and later failures just raise the count, so
        // the one-hour window in isDomainAllowed runs from the first failure until the record is
        // removed.
        FailRecord record = null;
        if (failRecords.containsKey(domain)) {
            record = failRecords.get(domain);
            record.setFailCount(record.getFailCount() + 1);
        } else {
            record = new FailRecord();
            record.setDomain(domain);
            record.setFailCount(1);
            record.setFirstFailTime(System.currentTimeMillis());
            failRecords.put(domain, record);
        }
    }

    public final String encrypt(String domain) {
        TextUtils.isEmpty(domain);
        return null;
    }

    public final String decrypt(String data) {
        TextUtils.isEmpty(data);
        return null;
    }

    /**
     * 返回此次请求是否允许做DNS解析查询, 如果域名解析失败的次数小于失败最大次数, 则允许此次DNS请求, 如果大于最大失败次数, 而且离第一次失败已时间达到最大失败时间区间, 则允许返回
     */
    public synchronized boolean isDomainAllowed(String domain) {
        Boolean result = true;

        // 如果记录中存在, 处理失败记录问题打点
        if (failRecords.containsKey(domain)) {
            FailRecord record = failRecords.get(domain);
            // 如果在最大时间区间内, 失败次数已经达上限, 则返回
            if (record.getFailCount() >= 3) {
                // Example: three failures starting at t=0 block the host; a check at 30 minutes
                // returns false, and a check after 3600000 ms (one hour) drops the record, so the
                // next failure starts again at count 1.
                if ((System.currentTimeMillis() - record.getFirstFailTime()) > 3600000L) {
                    // 已在最大失败记录区间外, 此次允许解析, 并移除失败记录
                    failRecords.remove(domain);
                    HttpDnsLog.logger.log(3, "HttpDNS", "over maxFailTimeInterval" + " domain: " + domain);
                } else {
                    result = false;
                    HttpDnsLog.logger.log(3, "HttpDNS", "filter domain: " + domain);
                }
            }
        }

        return result;
    }

    /**
     * <b>阻塞线程</b> 向指定的HttpDNS服务器请求某个域名的IP列表
     *
     * @param host 待解析对域名
     * @return 解析后的IP列表
     */
    public List<String> resolveIpList(String host) {
        HttpDnsLog.logger.log(3, "HttpDnsManager", "getIpList, host: " + host);

        // Rejections here, by the failure filter and for an empty server host all return null
        // without recording a failure, so a blocked host's count does not grow.
        boolean supportHost = isHostSupported(host);
        if (!supportHost || !BuilderAccessTag.getInstance().isValid()) {
            HttpDnsLog.logger.log(4, "HttpDnsManager", "resolveHost not support," + "host=" + host + ",supportHost=" + supportHost + ",valid=" + BuilderAccessTag.getInstance().isValid());
            return null;
        }

        String hostIpServer;
        if (!isDomainAllowed(host)) {
            HttpDnsLog.logger.log(4, "HttpDnsManager", "resolveDns reject by filter.");
            return null;
        }

        hostIpServer = BuilderAccessTag.getInstance().getServerHost();
        if (!TextUtils.isEmpty(hostIpServer)) {
            Pair<String, Boolean> urlAndExtSign = buildRequestUrl(hostIpServer, host);
            String url = urlAndExtSign.first;
            boolean needDecrypt = urlAndExtSign.second;

            // Blocks the calling thread; any network error or non-success status yields null and
            // ends in the failure branch below.
            String response = HttpRequestManager.getInstance().httpGet(url);
            if (needDecrypt) {
                response = decrypt(response);
                HttpDnsLog.logger.log(3, "HttpDnsManager", "decrypt response: " + response);
            }
            if (!TextUtils.isEmpty(response)) {
                // Expected reply is "ips,ttl": "a;b,300" gives the list [a, b] with TTL 300, and a
                // TTL that is not a number keeps the default 600. A reply without exactly one
                // comma, or like ",300", records a failure.
                String[] split = response.split(",");
                if (split != null && split.length == 2) {
                    String ipListRes = split[0];
                    String ttlRes = split[1];
                    if (!TextUtils.isEmpty(ipListRes)) {
                        String[] ipArray = ipListRes.split(";");
                        if (ipArray != null && ipArray.length > 0) {
                            long Ttl = 600L;
                            try {
                                Ttl = Long.parseLong(ttlRes);
                            } catch (Exception ex) {

                            }

                            ArrayList<String> iplist = new ArrayList<>(Arrays.asList(ipArray));
                            AnimEndCallback.getInstance().put(host, iplist, Ttl);

                            HttpDNS.reportSuccess();
                            return iplist;
                        }
                    }
                }
                recordFailure(host);
            } else {
                recordFailure(host);
            }
        }
        return null;
    }

    public final Pair<String, Boolean> buildRequestUrl(String ip, String host) {
        boolean extSign = encryptEnabled;
        String encryptedHost = null;
        if (extSign) {
            encryptedHost = encrypt(host);
            if (TextUtils.isEmpty(encryptedHost)) {
                HttpDnsLog.logger.log(3, "HttpDnsManager", "encrypt host failed, use plain host instead!");
                extSign = false;
            }
        }
        StringBuilder builder = new StringBuilder(24);
        builder.append("http://").append(ip).append("/d?dn=").append(extSign ? encryptedHost : host).append(extSign ? "&id=2&ttl=1" : "&ttl=1");
        return Pair.create(builder.toString(), extSign);
    }

    /**
     * Suffix match with endsWith. With black list ["a.com"], "img.a.com" is rejected; with only
     * white list ["b.com"], "x.b.com" passes and "img.a.com" does not. Empty entries are skipped,
     * null or empty lists impose nothing, and an empty host is never supported.
     */
    public boolean isHostSupported(String host) {
        boolean result = true;
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        String[] whiteList = hostWhiteList;
        String[] backList = hostBlackList;
        if (backList != null && backList.length > 0) {
            for (String ele : backList) {
                if (!TextUtils.isEmpty(ele) && host.endsWith(ele)) {
                    result = false;
                    break;
                }
            }
        } else {
            result = true;
        }

        // 黑名单优先, 未命中黑名单时, 进行白名单对比
        if (result) {
            if (whiteList != null && whiteList.length != 0) {
                result = false;
                for (String ele : whiteList) {
                    if (!TextUtils.isEmpty(ele) && host.endsWith(ele)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
