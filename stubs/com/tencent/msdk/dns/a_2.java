package com.tencent.msdk.dns;

/**
 * Stands in for the settings of the HTTP DNS SDK: what the app hands to {@link d_2} at init
 * (app and DNS ids, key, domains, timeouts, log level and sink), made with the builder {@link a_3}.
 */
public final class a_2 {
    public final String appId;
    public final String dnsId;
    public final String dnsKey;
    public final String token;
    public final int encryptMode;
    public final int netStack;
    public final boolean useExpiredIp;
    public final boolean enableDiskCache;
    public final boolean persistCacheEnable;
    public final int timeoutMills;
    public final String userId;
    public final String[] protectedDomains;
    public final String[] preLookupDomains;
    public final String[] persistentCacheDomains;
    public final boolean enableReport;
    public final int logLevel;
    public final LogSink logSink;

    a_2(a_3 b) {
        appId = b.appId;
        dnsId = b.dnsId;
        dnsKey = b.dnsKey;
        token = b.token;
        encryptMode = b.encryptMode;
        netStack = b.netStack;
        useExpiredIp = b.useExpiredIp;
        enableDiskCache = b.enableDiskCache;
        persistCacheEnable = b.persistCacheEnable;
        timeoutMills = b.timeoutMills;
        userId = b.userId;
        protectedDomains = b.protectedDomains;
        preLookupDomains = b.preLookupDomains;
        persistentCacheDomains = b.persistentCacheDomains;
        enableReport = b.enableReport;
        logLevel = b.logLevel;
        logSink = b.logSink;
    }

    /** Receives the SDK's log lines. */
    public interface LogSink {
        void log(int level, String tag, String msg, Throwable throwable);
    }

    /** Builder of the settings. */
    public static final class a_3 {
        public static final int ENCRYPT_DES = 0;
        public static final int ENCRYPT_AES = 1;
        public static final int ENCRYPT_HTTPS = 2;

        String appId;
        String dnsId;
        String dnsKey;
        String token;
        int encryptMode = ENCRYPT_DES;
        int netStack = 3;
        boolean useExpiredIp;
        boolean enableDiskCache;
        boolean persistCacheEnable = true;
        int timeoutMills = 1000;
        String userId;
        String[] protectedDomains = new String[0];
        String[] preLookupDomains = new String[0];
        String[] persistentCacheDomains = new String[0];
        boolean enableReport;
        int logLevel = 5;
        LogSink logSink;

        public a_3() {
        }

        /** App id. */
        public a_3 ʼ(String appId) {
            this.appId = appId;
            return this;
        }

        /** DNS service id. */
        public a_3 ʿ(String dnsId) {
            this.dnsId = dnsId;
            return this;
        }

        /** Network stack to ask for (1 v4, 2 v6, 3 both). */
        public a_3 ـ(int netStack) {
            this.netStack = netStack;
            return this;
        }

        /** Whether an expired address may be answered while it is refreshed. */
        public a_3 ᐧ(boolean useExpiredIp) {
            this.useExpiredIp = useExpiredIp;
            return this;
        }

        /** Whether answers are kept on disk. */
        public a_3 י(boolean enableDiskCache) {
            this.enableDiskCache = enableDiskCache;
            return this;
        }

        /** Whether the cache of persistent domains is kept. */
        public a_3 ˈ(boolean persistCacheEnable) {
            this.persistCacheEnable = persistCacheEnable;
            return this;
        }

        /** Timeout of one lookup, in milliseconds. */
        public a_3 ᴵ(int timeoutMills) {
            this.timeoutMills = timeoutMills;
            return this;
        }

        /** User id sent with lookups. */
        public a_3 ʻʻ(String userId) {
            this.userId = userId;
            return this;
        }

        /** Domains that may be resolved through the service. */
        public a_3 ˑ(String... domains) {
            this.protectedDomains = domains;
            return this;
        }

        /** Domains resolved ahead at init. */
        public a_3 ˏ(String... domains) {
            this.preLookupDomains = domains;
            return this;
        }

        /** Domains whose answers are persisted. */
        public a_3 ˎ(String... domains) {
            this.persistentCacheDomains = domains;
            return this;
        }

        /** Key of the DNS service. */
        public a_3 ˆ(String dnsKey) {
            this.dnsKey = dnsKey;
            return this;
        }

        /** Token of the service (HTTPS mode). */
        public a_3 ᵎ(String token) {
            this.token = token;
            return this;
        }

        /** Encrypts lookups with DES. */
        public a_3 ʾ() {
            this.encryptMode = ENCRYPT_DES;
            return this;
        }

        /** Encrypts lookups with AES. */
        public a_3 ʻ() {
            this.encryptMode = ENCRYPT_AES;
            return this;
        }

        /** Sends lookups over HTTPS. */
        public a_3 ˉ() {
            this.encryptMode = ENCRYPT_HTTPS;
            return this;
        }

        /** Whether the SDK reports its own errors. */
        public a_3 ٴ(boolean enableReport) {
            this.enableReport = enableReport;
            return this;
        }

        /** Lowest level logged. */
        public a_3 ˊ(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /** Sink of the log lines. */
        public a_3 ˋ(LogSink logSink) {
            this.logSink = logSink;
            return this;
        }

        /** Builds the settings. */
        public a_2 ʽ() {
            return new a_2(this);
        }
    }
}
