package com.tencent.okhttp3.dns;

/**
 * The DNS strategy installed at start: the hosts resolved the smart way and the hosts that fall
 * back to the static addresses, with a callback to the app.
 */
public final class DnsStrategyConfig {

    private static volatile DnsStrategy strategy;

    private DnsStrategyConfig() {
    }

    /** Installs {@code dnsStrategy}, replacing the one installed before. */
    public static void install(DnsStrategy dnsStrategy) {
        strategy = dnsStrategy;
    }

    /** The strategy installed, or null before {@link #install}. */
    public static DnsStrategy getStrategy() {
        return strategy;
    }

    /** Callback of the app on the strategy's events. */
    public interface DnsStrategyCallback {
    }

    public static final class DnsStrategy {
        public final DnsStrategyCallback callback;
        public final String[] wiseHosts;
        public final String[] fallbackHosts;

        public DnsStrategy(DnsStrategyCallback callback, String[] wiseHosts, String[] fallbackHosts) {
            this.callback = callback;
            this.wiseHosts = wiseHosts;
            this.fallbackHosts = fallbackHosts;
        }

        public DnsStrategyCallback getCallback() {
            return callback;
        }

        public String[] getWiseHosts() {
            return wiseHosts;
        }

        public String[] getFallbackHosts() {
            return fallbackHosts;
        }
    }
}
