/*
 * Static accessors that persist network tuning values under fixed string keys in one preferences
 * store named "sp_net_config", shared by every caller through the static prefs field. Each getter
 * supplies its own default when its key has never been written, so the key string in a setter and
 * its getter must stay identical, or reads fall back to the default. List entries come back as
 * null when absent, and the two array getters also turn an empty stored list into null.
 */
package com.tencent.renews.network.utils;

import java.util.List;

public class NetConfig {

    public static SharedPreferencesWrapper prefs = new SharedPreferencesWrapper("sp_net_config");

    /**
     * Copies the stored list into a new array; callers must handle null, which stands for both a
     * missing and an empty list.
     */
    public static String[] getDnsServers() {
        List<String> serverList = prefs.getStringList("dns_server", null);
        if (serverList == null || serverList.size() <= 0) {
            return null;
        }
        String[] dnsServers = new String[serverList.size()];
        return serverList.toArray(dnsServers);
    }

    public static void setDnsServerList(List<String> dnsServerList) {
        // Stores the whole list under one key, replacing any earlier list; getDnsServers reads it
        // back.
        prefs.putStringList("dns_server", dnsServerList);
    }

    public static long getDnsTimeout() {
        // Defaults to 10000 until setDnsTimeout stores a value.
        return prefs.getLong("dns_time_out", 10000);
    }

    public static void setDnsTimeout(long dnsTimeout) {
        prefs.putLong("dns_time_out", dnsTimeout);
    }

    public static void setDnsExpireTimeout(long dnsExpire) {
        prefs.putLong("dns_expire_timeout", dnsExpire);
    }

    public static long getDnsExpireTimeout() {
        // Defaults to 900000 until setDnsExpireTimeout writes the key.
        return prefs.getLong("dns_expire_timeout", 900000);
    }

    public static void setEnableNetDetect(int enableNetDetect) {
        prefs.putInt("enable_net_detect", enableNetDetect);
    }

    public static void setEnableBgpWhenStart(int enableBgp) {
        prefs.putInt("enable_bgp_when_start", enableBgp);
    }

    public static void setEnableDualSimDirectIp(int useDirectIP) {
        prefs.putInt("enable_dual_sim_direct_ip", useDirectIP);
    }

    public static void setEnableDns(String enableDns) {
        // Stored as a string, unlike the integer-valued switches around it.
        prefs.putString("enable_dns", enableDns);
    }

    public static void setDnsJavaEnabled(int enableDnsJava) {
        prefs.putInt("enable_dns_java", enableDnsJava);
    }

    public static boolean isDnsJavaEnabled() {
        // Only a stored value of exactly 1 counts as enabled, so 0, 2 or a missing key all give
        // false.
        return 1 == prefs.getInt("enable_dns_java", 0);
    }

    public static List<String> getSslMaskList() {
        return prefs.getStringList("enable_ssl_mask", null);
    }

    public static void setSslMaskList(List<String> sslMaskList) {
        prefs.putStringList("enable_ssl_mask", sslMaskList);
    }

    public static List<String> getIpv6FirstList() {
        return prefs.getStringList("ipv6_first_list", null);
    }

    public static void setIpv6FirstList(List<String> ipv6AddressList) {
        prefs.putStringList("ipv6_first_list", ipv6AddressList);
    }

    public static List<String> getBlockSslList() {
        return prefs.getStringList("block_ssl_list", null);
    }

    public static void setBlockSslList(List<String> blockSslList) {
        prefs.putStringList("block_ssl_list", blockSslList);
    }

    public static List<String> getBlockRouteList() {
        return prefs.getStringList("block_route_list", null);
    }

    public static void setBlockRouteList(List<String> blockList) {
        prefs.putStringList("block_route_list", blockList);
    }

    public static void setStableRoute(int route) {
        prefs.putInt("stable_route", route);
    }

    public static int getStableRoute() {
        // Defaults to 20 when no route has been stored.
        return prefs.getInt("stable_route", 20);
    }

    public static String getClientIpV4() {
        // Returns "" rather than null when nothing is stored, unlike getSocketBindHost.
        return prefs.getString("client_ip_v4", "");
    }

    public static String getImsi() {
        return prefs.getString("imsi", "");
    }

    public static void setVariableDomainList(List<String> variableDomainList) {
        prefs.putStringList("variable_domain_list", variableDomainList);
    }

    public static String[] getVariableDomains() {
        // Same rule as getDnsServers: a stored empty list yields null, not a zero-length array.
        List<String> variableDomains = prefs.getStringList("variable_domain_list", null);
        if (variableDomains == null || variableDomains.size() <= 0) {
            return null;
        }
        String[] domains = new String[variableDomains.size()];
        return variableDomains.toArray(domains);
    }

    public static int getBgpSwitcherValue() {
        // Defaults to 2 until setBgpSwitcherValue stores another value.
        return prefs.getInt("bgp_switcher_value", 2);
    }

    public static void setBgpSwitcherValue(int value) {
        prefs.putInt("bgp_switcher_value", value);
    }

    public static long getConnectDelayWait() {
        // Defaults are 4000 here, 10 for the idle pool size and 80000 for keep-alive, each used
        // until its key is written.
        return prefs.getLong("connect_delay_wait", 4000);
    }

    public static void setConnectDelayWait(long delay) {
        prefs.putLong("connect_delay_wait", delay);
    }

    public static int getMaxIdleInPool() {
        return prefs.getInt("max_idle_in_pool", 10);
    }

    public static void setMaxIdleInPool(int max) {
        prefs.putInt("max_idle_in_pool", max);
    }

    public static long getIdleConnectKeepAlive() {
        return prefs.getLong("idle_connect_keep_alive", 80000);
    }

    /**
     * 设置接口的读超时时间
     */
    public static void setSocketReadTimeout(long timeout) {
        prefs.putLong("socket_read_timeout", timeout);
    }

    /**
     * 获取接口的读超时时间，默认返回0
     */
    public static long getSocketReadTimeout() {
        return prefs.getLong("socket_read_timeout", 0);
    }

    /**
     * 设置接口的连接超时时间
     */
    public static void setSocketConnectTimeout(long timeout) {
        prefs.putLong("socket_connect_timeout", timeout);
    }

    /**
     * 获取接口的连接超时时间，默认返回0
     */
    public static long getSocketConnectTimeout() {
        return prefs.getLong("socket_connect_timeout", 0);
    }

    /**
     * 设置接口的写超时时间
     */
    public static void setSocketWriteTimeout(long timeout) {
        prefs.putLong("socket_write_timeout", timeout);
    }

    /**
     * 获取接口的写超时时间，默认返回0
     */
    public static long getSocketWriteTimeout() {
        return prefs.getLong("socket_write_timeout", 0);
    }

    /**
     * 设置接口指定的ip
     */
    public static void setSocketBindHost(String host, String ip) {
        // The host is appended with no separator, so host "h1" is stored under
        // "socket_bind_hosth1"; getSocketBindHost must build the key the same way.
        prefs.putString("socket_bind_host" + host, ip);
    }

    /**
     * 获取指定接口的ip，如果从未设置，则会返回null
     */
    public static String getSocketBindHost(String host) {
        return prefs.getString("socket_bind_host" + host, null);
    }
}
