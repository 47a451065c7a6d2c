package com.tencent.bugly;

/**
 * Which server domain Bugly's reports are addressed to.
 */
public class BuildConfigWrapper {

    public static final String DEFAULT_DOMAIN = "https://rmonitor.qq.com";

    private static volatile String domain = DEFAULT_DOMAIN;

    /**
     * Takes an http(s) address as the domain; false (and no change) for anything else.
     */
    public static boolean setDomain(String newDomain) {
        if (newDomain == null || !(newDomain.startsWith("https://") || newDomain.startsWith("http://"))) {
            return false;
        }
        domain = newDomain;
        return true;
    }

    public static String getDomain() {
        return domain;
    }
}
