package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for the network path between the app and its own servers: the loopback proxy that the JVM's
 * https.proxyHost/https.proxyPort point at. A CONNECT to a host of the app's servers (the domains of
 * UrlConstants and HostConfig) is answered with TLS under a certificate for that host, issued by this
 * replacement's own certificate authority (made at start, see {@link #writeTrustStore}), and the requests
 * inside go to the plain server behind; a request sent to the proxy in the clear goes there too. Other
 * hosts (images, animations, outside services) are closed unanswered, as an unreachable host would be,
 * so nothing leaves this machine.
 */
final class ProxyFront {
    // (api.portal.example: the AI chat's host, ApiBaseUrl; relay.example: the live SDK's WNS relay, WnsSdkImplV2)
    static final String[] SERVED_DOMAINS = {"feedhub.example", "portalhub.example", "api.example", "api.portal.example", "relay.example"};

    private final ServerSocket socket;
    private final int backendPort;
    private final KeyPair caKey;
    private final KeyPair hostKey;
    private final X509Certificate caCert;
    private final Map<String, SSLContext> contexts = new ConcurrentHashMap<>();

    ProxyFront(int port, int backendPort) throws Exception {
        this.backendPort = backendPort;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        caKey = generator.generateKeyPair();
        hostKey = generator.generateKeyPair();
        caCert = certificate("news server replacement CA", caKey, null, caKey.getPrivate());
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "news-server-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
    }

    /** Writes a PKCS12 trust store holding this replacement's authority, for javax.net.ssl.trustStore. */
    void writeTrustStore(File file, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("news-server", caCert);
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client), "news-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            byte[] head = readHead(client.getInputStream());
            String first = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            Socket inner = client;
            if (first.startsWith("CONNECT ")) {
                String host = first.split(" ")[1].replaceFirst(":\\d+$", "");
                OutputStream out = client.getOutputStream();
                if (!served(host)) {
                    // Closed unanswered: to the client, a host that can't be reached.
                    client.close();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tls = (SSLSocket) context(host).getSocketFactory().createSocket(client, host, client.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                inner = tls;
                head = new byte[0];
            }
            Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort);
            backend.getOutputStream().write(head);
            Socket from = inner;
            Thread up = new Thread(() -> pipe(from, backend), "news-server-pipe");
            up.setDaemon(true);
            up.start();
            pipe(backend, inner);
        } catch (Exception e) {
            System.err.println("news server: " + e);
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    static boolean served(String host) {
        for (String domain : SERVED_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed");
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private SSLContext context(String host) {
        return contexts.computeIfAbsent(host, h -> {
            try {
                X509Certificate cert = certificate(h, hostKey, "news server replacement CA", caKey.getPrivate());
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(null, null);
                store.setKeyEntry("host", hostKey.getPrivate(), new char[0], new Certificate[]{cert, caCert});
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, new char[0]);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keys.getKeyManagers(), null, null);
                return context;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // An X.509 v3 certificate in DER: the authority's own when issuer is null, else one for the host
    // named, with that name as its subject alternative name.
    private static X509Certificate certificate(String name, KeyPair key, String issuer, PrivateKey signer) throws Exception {
        byte[] sigAlg = der(0x30, der(0x06, new byte[]{0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x04, 0x03, 0x02}));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, ascii(utc.format(new Date(now - 86400000L)))),
                der(0x17, ascii(utc.format(new Date(now + 3650L * 86400000L)))));
        byte[] extension = issuer == null
                // basic constraints: a certificate authority
                ? der(0x30, der(0x06, new byte[]{0x55, 0x1D, 0x13}), der(0x01, new byte[]{(byte) 0xFF}),
                        der(0x04, der(0x30, der(0x01, new byte[]{(byte) 0xFF}))))
                // subject alternative name: the host
                : der(0x30, der(0x06, new byte[]{0x55, 0x1D, 0x11}), der(0x04, der(0x30, der(0x82, ascii(name)))));
        byte[] tbs = der(0x30,
                der(0xA0, der(0x02, new byte[]{2})),
                der(0x02, new BigInteger(64, new SecureRandom()).add(BigInteger.ONE).toByteArray()),
                sigAlg,
                name(issuer == null ? name : issuer),
                validity,
                name(name),
                key.getPublic().getEncoded(),
                der(0xA3, der(0x30, extension)));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(signer);
        signature.update(tbs);
        byte[] sig = signature.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        byte[] cert = der(0x30, tbs, sigAlg, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(cert));
    }

    private static byte[] name(String commonName) {
        return der(0x30, der(0x31, der(0x30, der(0x06, new byte[]{0x55, 0x04, 0x03}),
                der(0x0C, commonName.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.writeBytes(part);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = body.size();
        if (length < 128) {
            out.write(length);
        } else {
            byte[] len = BigInteger.valueOf(length).toByteArray();
            int skip = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - skip));
            out.write(len, skip, len.length - skip);
        }
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }
}
