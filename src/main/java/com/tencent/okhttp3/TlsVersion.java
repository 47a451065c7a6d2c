package com.tencent.okhttp3;

/**
 * A TLS version, held by the served okhttp one.
 */
public final class TlsVersion {
    public final okhttp3.TlsVersion tlsVersion;

    TlsVersion(okhttp3.TlsVersion tlsVersion) {
        this.tlsVersion = tlsVersion;
    }

    static TlsVersion of(okhttp3.TlsVersion tlsVersion) {
        return tlsVersion == null ? null : new TlsVersion(tlsVersion);
    }

    public String javaName() {
        return tlsVersion.javaName();
    }

    @Override
    public String toString() {
        return tlsVersion.javaName();
    }
}
