package com.tencent.okhttp3;

import java.util.ArrayList;
import java.util.List;

/**
 * TLS settings a connection was tried with, held by the served okhttp connection spec.
 */
public final class ConnectionSpec {
    public final okhttp3.ConnectionSpec spec;

    public ConnectionSpec(okhttp3.ConnectionSpec spec) {
        this.spec = spec;
    }

    /** Cipher suites offered, or null if the platform defaults are used. */
    public List<CipherSuite> cipherSuites() {
        List<okhttp3.CipherSuite> suites = spec.cipherSuites();
        if (suites == null) {
            return null;
        }
        List<CipherSuite> result = new ArrayList<>(suites.size());
        for (okhttp3.CipherSuite suite : suites) {
            result.add(CipherSuite.of(suite));
        }
        return result;
    }

    /** TLS versions offered, or null if the platform defaults are used. */
    public List<TlsVersion> tlsVersions() {
        List<okhttp3.TlsVersion> versions = spec.tlsVersions();
        if (versions == null) {
            return null;
        }
        List<TlsVersion> result = new ArrayList<>(versions.size());
        for (okhttp3.TlsVersion version : versions) {
            result.add(TlsVersion.of(version));
        }
        return result;
    }

    /** Names of the TLS versions offered, or null if the platform defaults are used. */
    public List<String> tlsVersionNames() {
        List<okhttp3.TlsVersion> versions = spec.tlsVersions();
        if (versions == null) {
            return null;
        }
        List<String> names = new ArrayList<>(versions.size());
        for (okhttp3.TlsVersion version : versions) {
            names.add(version.javaName());
        }
        return names;
    }

    /** Whether TLS extensions are sent. */
    public boolean supportsTlsExtensions() {
        return spec.supportsTlsExtensions();
    }

    @Override
    public String toString() {
        return spec.toString();
    }
}
