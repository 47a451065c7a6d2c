package com.tencent.okhttp3.dns;

/**
 * Configuration of the static hosts: which hosts are served from a fixed list of addresses.
 * Installed through {@link StaticHostDns#install}.
 */
public final class DnsHostConfig {

    private DnsHostConfig() {
    }

    /**
     * Supplies the fixed addresses and the hosts they serve; asked again whenever it hands out a
     * new address array.
     */
    public abstract static class AbsDnsHostProvider implements StaticHostDns.HostConfig {
    }
}
