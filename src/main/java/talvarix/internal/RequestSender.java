package talvarix.internal;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

/**
 * The socket side of the TCP manager: opens the connection over the IP lists (through
 * TcpParallelConnector), writes request packets and hands every received packet to the listener.
 * A packet on the wire is a 4-byte length (the packet's whole size, these 4 bytes included)
 * followed by the body.
 */
public final class RequestSender {

    /** Reasons given to the listener: 10 an I/O failure, 11 the server closed the connection. */
    public static final int REASON_IO_ERROR = 10;
    public static final int REASON_CLOSED = 11;

    public interface SenderListener {
        void onPushReceived(byte[] data);

        void onConnectFailed(int reason);

        void onConnectionBroken(int reason);
    }

    public final SenderListener listener;
    public final IpListManager ipListManager;
    public final SharkNetworkManager manager;
    public final Object lock = new Object();
    /** Counts connect attempts; reported with each attempt. */
    public int sessionId;
    public Socket socket;
    public DataOutputStream outputStream;
    public DataInputStream inputStream;

    public RequestSender(SenderListener listener, IpListManager ipListManager, SharkNetworkManager manager) {
        this.listener = listener;
        this.ipListManager = ipListManager;
        this.manager = manager;
    }

    public final int getSessionId() {
        return this.sessionId;
    }

    /**
     * Opens the connection unless one is open; with reconnect an open one is closed first.
     * Returns 0 when connected, else the connector's error code.
     */
    public final int send(boolean reconnect) {
        synchronized (this.lock) {
            if (reconnect) {
                close(false);
            } else if (isBusy()) {
                return 0;
            }
            this.sessionId++;
            TcpParallelConnector connector = new TcpParallelConnector(this.manager, this);
            int result;
            try {
                result = connector.connect(this.ipListManager.hosts, this.ipListManager.backupHosts);
            } catch (IllegalArgumentException e) {
                // no host to connect to
                result = -900000;
            }
            if (result != 0 || connector.socket == null) {
                this.listener.onConnectFailed(REASON_IO_ERROR);
                return result != 0 ? result : -900000;
            }
            this.socket = connector.socket;
            this.outputStream = connector.outputStream;
            this.inputStream = connector.inputStream;
            startReading(connector.socket, connector.inputStream);
            return 0;
        }
    }

    /** True while a connection is open. */
    public final boolean isBusy() {
        Socket current = this.socket;
        return current != null && current.isConnected() && !current.isClosed();
    }

    /**
     * Writes one packet; 0 on success. A failed write closes the connection and tells the
     * listener.
     */
    public final int sendBytes(SharkNetworkManager.PendingRequest2 request, byte[] data) {
        DataOutputStream out = this.outputStream;
        if (out == null || !isBusy()) {
            return -420000;
        }
        try {
            synchronized (out) {
                out.writeInt(data.length + 4);
                out.write(data);
                out.flush();
            }
            return 0;
        } catch (IOException e) {
            close(false);
            this.listener.onConnectionBroken(REASON_IO_ERROR);
            return ErrorCodes.codeOf(e.toString(), -420000);
        }
    }

    /**
     * Closes the connection; with notify the listener is told that it broke.
     */
    public final void close(boolean notify) {
        Socket current;
        synchronized (this.lock) {
            current = this.socket;
            this.socket = null;
            this.outputStream = null;
            this.inputStream = null;
        }
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
            }
            if (notify) {
                this.listener.onConnectionBroken(REASON_IO_ERROR);
            }
        }
    }

    /**
     * Reads packets on a pool thread until the connection ends; a connection that ends while it
     * is still the current one is reported as broken.
     */
    public final void startReading(final Socket readSocket, final DataInputStream in) {
        ThreadUtils.runOnPool(new CountedTask("shark_tcp_reader") {
            @Override
            public final void doWork() {
                int reason;
                try {
                    while (true) {
                        int length = in.readInt();
                        if (length < 4) {
                            reason = REASON_IO_ERROR;
                            break;
                        }
                        byte[] body = new byte[length - 4];
                        in.readFully(body);
                        RequestSender.this.listener.onPushReceived(body);
                    }
                } catch (EOFException e) {
                    reason = REASON_CLOSED;
                } catch (IOException e) {
                    reason = REASON_IO_ERROR;
                }
                boolean current;
                synchronized (RequestSender.this.lock) {
                    current = RequestSender.this.socket == readSocket;
                }
                if (current) {
                    close(false);
                    RequestSender.this.listener.onConnectionBroken(reason);
                }
            }
        });
    }
}
