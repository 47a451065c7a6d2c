/*
 * Wraps a Java-WebSocket client so that every connection callback (open, text and binary messages,
 * error, close) is forwarded to one WssListener, and installs a default TLS socket factory when
 * the URI scheme is wss. Callers build it with a URI and listener, call connect(), send through
 * sendText or sendBytes, and finish with close(). sendText and sendBytes turn send failures into a
 * false return. close() also shuts the socket's streams on a pool thread. The listener field is
 * public and may be replaced or null, and every callback checks it before forwarding.
 */
package com.lanvenex.transmissionsdk.connect;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class TransportWssClient extends WebSocketClient {

    private static final String TAG = "TransportWssClient";

    /**
     * Receives every forwarded callback; null is allowed and makes the client drop events
     * silently.
     */
    public WssListener listener;

    public interface WssListener {
        void onMessage(String message);

        void onBinaryMessage(java.nio.ByteBuffer bytes);

        void onOpen(ServerHandshake handshakedata);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);
    }

    public TransportWssClient(URI serverUri, WssListener listener) {
        // Uses the RFC 6455 draft, the standard WebSocket protocol.
        this(serverUri, new Draft_6455(), listener);
    }

    public TransportWssClient(URI serverUri, Draft draft, WssListener listener) {
        // No extra handshake headers and a connect timeout of 0.
        this(serverUri, draft, null, 0, listener);
    }

    public TransportWssClient(URI serverUri, Draft draft, Map<String, String> httpHeaders, int connectTimeout, WssListener listener) {
        super(serverUri, draft, httpHeaders, connectTimeout);
        // Only wss URIs get a TLS factory here. Null key and trust managers make the SSLContext
        // use the platform defaults, so the server certificate is checked against the system trust
        // store. If setup throws, the stack trace is printed and construction continues.
        if (TextUtils.equals(serverUri.getScheme(), "wss")) {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, null, new SecureRandom());
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                setSocketFactory(socketFactory);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.listener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (listener != null) {
            listener.onOpen(handshakedata);
        }
    }

    @Override
    public void onMessage(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onMessage(java.nio.ByteBuffer bytes) {
        if (listener != null) {
            listener.onBinaryMessage(bytes);
        }
    }

    @Override
    public void onError(Exception t) {
        if (listener != null) {
            listener.onError(t);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (listener != null) {
            listener.onClose(code, reason, remote);
        }
    }

    @Override
    public void send(String text) {
        super.send(text);
    }

    @Override
    public void send(byte[] data) {
        super.send(data);
    }

    /**
     * Returns false instead of throwing when the library rejects the send, for example when the
     * connection is not open, and logs the exception. True only means the frame was handed to the
     * library, not that the peer received it.
     */
    public boolean sendText(String message) {
        boolean ret = true;
        try {
            send(message);
        } catch (Exception e) {
            ret = false;
            InteractLog.error(TAG, "sendMessage Exception:" + e.toString());
        }
        return ret;
    }

    /**
     * Same contract as sendText, for a binary frame.
     */
    public boolean sendBytes(byte[] message) {
        boolean ret = true;
        try {
            send(message);
        } catch (Exception e) {
            ret = false;
            InteractLog.error(TAG, "sendMessage Exception:" + e.toString());
        }
        return ret;
    }

    @Override
    public void connect() {
        super.connect();
    }

    @Override
    public void close() {
        try {
            // Starts the library's close first. The stream shutdown below is queued on a pool
            // thread, so this call returns without waiting on socket I/O.
            super.close();
            // Close the socket streams on a worker thread
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Socket socket = getSocket();
                        // Streams are closed only while the socket is still connected and open,
                        // and each side is skipped if already shut down. Any exception is printed
                        // and ignored.
                        if (null != socket && socket.isConnected() && !socket.isClosed()) {
                            if (!socket.isInputShutdown()) {
                                InputStream inputStream = socket.getInputStream();
                                if (null != inputStream) {
                                    inputStream.close();
                                }
                            }

                            if (!socket.isOutputShutdown()) {
                                OutputStream outputStream = socket.getOutputStream();
                                if (null != outputStream) {
                                    outputStream.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
