package com.tencent.okhttp3;

/**
 * A TLS cipher suite, held by the served okhttp one.
 */
public final class CipherSuite {
    public final okhttp3.CipherSuite cipherSuite;

    CipherSuite(okhttp3.CipherSuite cipherSuite) {
        this.cipherSuite = cipherSuite;
    }

    static CipherSuite of(okhttp3.CipherSuite cipherSuite) {
        return cipherSuite == null ? null : new CipherSuite(cipherSuite);
    }

    public String javaName() {
        return cipherSuite.javaName();
    }

    @Override
    public String toString() {
        return cipherSuite.javaName();
    }
}
