package com.tencent.okhttp3;

import java.util.Collections;

import javax.net.SocketFactory;

/**
 * The origin a connection goes to (host, port, TLS or not), held by the served okhttp address.
 */
public final class Address {
    public final okhttp3.Address address;

    public Address(okhttp3.Address address) {
        this.address = address;
    }

    /** A plain (no TLS) address of {@code host} and {@code port}. */
    public static Address plain(String host, int port) {
        return new Address(new okhttp3.Address(host, port, okhttp3.Dns.SYSTEM, SocketFactory.getDefault(),
                null, null, null, okhttp3.Authenticator.NONE, null,
                Collections.singletonList(okhttp3.Protocol.HTTP_1_1),
                Collections.singletonList(okhttp3.ConnectionSpec.CLEARTEXT),
                java.net.ProxySelector.getDefault()));
    }

    public String host() {
        return address.url().host();
    }

    public int port() {
        return address.url().port();
    }

    /** Whether connections to this address use TLS. */
    public boolean isTls() {
        return address.sslSocketFactory() != null;
    }

    /** The TLS socket factory, or null for a plain address. */
    public javax.net.ssl.SSLSocketFactory sslSocketFactory() {
        return address.sslSocketFactory();
    }

    /** The same origin without TLS, on port 80. */
    public Address withoutTls() {
        return isTls() ? plain(host(), 80) : this;
    }

    /** The same address with another host. */
    public Address withHost(String host) {
        okhttp3.Address a = address;
        return new Address(new okhttp3.Address(host, a.url().port(), a.dns(), a.socketFactory(),
                a.sslSocketFactory(), a.hostnameVerifier(), a.certificatePinner(), a.proxyAuthenticator(),
                a.proxy(), a.protocols(), a.connectionSpecs(), a.proxySelector()));
    }

    /** The URL of this address (scheme, host and port). */
    public HttpUrl url() {
        return HttpUrl.of(address.url());
    }

    @Override
    public String toString() {
        return address.toString();
    }
}
