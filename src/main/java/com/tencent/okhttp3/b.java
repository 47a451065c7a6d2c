package com.tencent.okhttp3;

/**
 * Helpers on addresses.
 */
public final class b {
    private b() {
    }

    /** The host of {@code address}, or null for none. */
    public static String hostOf(Address address) {
        return address == null ? null : address.host();
    }
}
