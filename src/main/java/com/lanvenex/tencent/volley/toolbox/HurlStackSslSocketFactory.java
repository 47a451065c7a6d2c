package com.lanvenex.tencent.volley.toolbox;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS socket factory of the request stacks, over the platform's trust store. Mode 1 turns on
 * every TLS version the platform supports on each socket (older platforms leave TLS 1.1 and 1.2
 * off by default); other modes keep the platform's defaults.
 */
public class HurlStackSslSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    private final int mode;

    private HurlStackSslSocketFactory(SSLSocketFactory delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }

    public static SSLSocketFactory create(int mode) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager()}, null);
            return new HurlStackSslSocketFactory(context.getSocketFactory(), mode);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no TLS context", e);
        }
    }

    /**
     * The platform's default trust manager, which the factory's sockets check servers with.
     */
    public static X509TrustManager trustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no trust manager", e);
        }
        throw new IllegalStateException("no X509 trust manager");
    }

    private Socket prepare(Socket socket) {
        if (mode == 1 && socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            sslSocket.setEnabledProtocols(tlsOnly(sslSocket.getSupportedProtocols()));
        }
        return socket;
    }

    private static String[] tlsOnly(String[] protocols) {
        List<String> tls = new ArrayList<>();
        for (String protocol : protocols) {
            if (protocol.startsWith("TLS")) {
                tls.add(protocol);
            }
        }
        return tls.toArray(new String[0]);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return prepare(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return prepare(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return prepare(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return prepare(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return prepare(delegate.createSocket(address, port, localAddress, localPort));
    }
}
