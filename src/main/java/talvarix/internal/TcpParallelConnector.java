/*
 * Opens one TCP connection from one or two host:port lists. connect() starts one or two pool tasks
 * and then blocks on lock until a task connects or every task gives up. Each task runs doConnect2,
 * which tries its entries in order with growing timeouts. The first task to connect stores its
 * socket and streams in the shared fields under lock. The task that ends the wait notifies
 * connect(), cancels the delayed second-list message and queues a report.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class TcpParallelConnector {

    /**
     * Per-attempt timeout in milliseconds, chosen by position in the list: entries 0 to 2 get
     * 4000, 8000 and 16000, and entry 3 and every later entry gets 32000.
     */
    public static final int connectTimeouts[] = {4000, 8000, 16000, 32000};
    public static String TAG = "TcpParallelConnector";

    /**
     * Stays -1 until a task finishes the wait. It then becomes 0 on success, or the code of the
     * last task that failed.
     */
    public int result = -1;
    public SharkNetworkManager config;
    public Object lock = new Object();
    /**
     * Stays -1 until a task claims the socket, then holds that task's index: 0, 1, 2 or 10.
     */
    public int connectedTask = -1;
    /**
     * Counts tasks that have not yet finished doConnect2. connect() sets it to 1 or 2 before
     * starting any task.
     */
    public int pendingTasks = 2;
    public Socket socket;
    public DataOutputStream outputStream;
    public DataInputStream inputStream;
    public RequestSender provider;
    public Handler handler;
    public long startTime;

    public TcpParallelConnector(SharkNetworkManager config, RequestSender provider) {
        this.config = config;
        this.provider = provider;
        this.handler = new ConnectHandler(this, Looper.getMainLooper());

    }

    /**
     * @param firstDelayHostPorts  [host:port]
     * @param secondDelayHostPorts [host:port]
     * @return 0 on success, otherwise the error code of the last attempt
     */
    public int connect(final List<String> firstDelayHostPorts, final List<String> secondDelayHostPorts) {
        startTime = System.currentTimeMillis();

        // A null list fails on size() with NullPointerException before this check, so only an
        // empty first list gets the IllegalArgumentException.
        if (firstDelayHostPorts.size() == 0) {
            throw new IllegalArgumentException("firstHostPortList must not be null or empty!");
        }

        if (secondDelayHostPorts.size() == 0) {
            // only 1 case
            this.pendingTasks = 1;
            ThreadUtils.runOnPool(new CountedTask("r_tcp_connector_first") {
                @Override
                public final void doWork() {
                    doConnect2(TcpParallelConnector.this, firstDelayHostPorts, 0);
                }
            });
        } else if (!this.config.engine.config.parallelEnabled) {
            // serialized from first list to end of second list
            this.pendingTasks = 1;
            // Serial mode tries the merged list in one task with index 10, so timeouts follow
            // merged positions. With two entries in each list, the fourth entry gets 32000 ms.
            final List<String> mergedHostPorts = new ArrayList<String>();
            mergedHostPorts.addAll(firstDelayHostPorts);
            mergedHostPorts.addAll(secondDelayHostPorts);
            ThreadUtils.runOnPool(new CountedTask("r_tcp_connector_first") {
                @Override
                public final void doWork() {
                    doConnect2(TcpParallelConnector.this, mergedHostPorts, 10);
                }
            });
        } else {
            // parallel
            this.pendingTasks = 2;
            ThreadUtils.runOnPool(new CountedTask("r_tcp_connector_first") {
                @Override
                public final void doWork() {
                    doConnect2(TcpParallelConnector.this, firstDelayHostPorts, 1);
                }
            });
            Message msg = this.handler.obtainMessage(1, secondDelayHostPorts);
            this.handler.sendMessageDelayed(msg, this.config.engine.config.secondDelayMs);
        }

        synchronized (this.lock) {
            try {
                // The loop guards against spurious wakeups. It leaves once a task has connected
                // with result 0, or once no task is pending and none has connected.
                while (!((this.connectedTask != -1 && this.result == 0) || (this.pendingTasks == 0 && this.connectedTask == -1))) {
                    this.lock.wait();
                }
            } catch (InterruptedException ignored) {
            }
            // An interrupt also ends the wait, and then result may still be -1.
            return this.result;
        }
    }

    /**
     * Tries the host:port entries one after another until one connects, an error is not
     * retryable, or another task has already connected. The task that connects first, or the
     * last task to give up, wakes up connect() and posts a report.
     *
     * @param hostPorts [host:port]
     * @param taskIndex >= 0
     */
    public static void doConnect2(TcpParallelConnector parent, final List<String> hostPorts, int taskIndex) {
        Socket socket = null;
        int triedAttempts = 0, resultCode = -1;
        long timeUsage = 0L;
        HostPort connectedHostPort = null;
        String connectError = null;

        int totalAttempts = hostPorts.size();
        for (int i = 0; i < totalAttempts; i++) {

            // shortcut if other succeeded
            synchronized (parent.lock) {
                // Checking before each attempt stops a losing task as soon as another task has
                // connected.
                if (parent.connectedTask != -1) {
                    break;
                }
            }

            // attempt
            triedAttempts++;
            String hostPort = hostPorts.get(i);
            HostPort hp = null;
            if (!TextUtils.isEmpty(hostPort)) {
                int end = hostPort.lastIndexOf(":"); // host:port
                if (end > 0 && end != hostPort.length() - 1) {
                    String host = hostPort.substring(0, end);
                    String port = hostPort.substring(end + 1);
                    if (TextUtils.isDigitsOnly(port)) {
                        hp = new HostPort(host, Integer.parseInt(port));
                    }
                }
            }
            // Records the last entry tried even when it fails; the report uses it.
            connectedHostPort = hp;

            final int timeout = (i < TcpParallelConnector.connectTimeouts.length ? TcpParallelConnector.connectTimeouts[i] : TcpParallelConnector.connectTimeouts[TcpParallelConnector.connectTimeouts.length - 1]);
            long startTime = System.currentTimeMillis();

            try {
                InetAddress serverAddress = InetAddress.getByName(hp.host);
                long t1 = System.currentTimeMillis();
                // connect with specified timeout values!
                socket = new Socket();
                // Turning linger off lets close() return without waiting for unsent data.
                socket.setSoLinger(false, 0);
                socket.connect(new InetSocketAddress(serverAddress, hp.port), timeout);
                final DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());
                final DataInputStream inputStream = new DataInputStream(socket.getInputStream());
                long t2 = System.currentTimeMillis();

                boolean needClose = false;
                // compete for access
                synchronized (parent.lock) {
                    if (parent.connectedTask != -1) {
                        needClose = true;
                    } else {
                        parent.connectedTask = taskIndex;
                        parent.socket = socket;
                        parent.outputStream = outputStream;
                        parent.inputStream = inputStream;
                    }
                    resultCode = 0;
                    connectError = "";
                }

                // another task already connected, drop this socket
                if (needClose) {
                    try {
                        socket.close();
                    } catch (Throwable ignored) {
                    }
                }

            } catch (UnknownHostException e) {
                Logger2.logError(TAG, "[shark_w] doConnect(), UnknownHostException on task: " + taskIndex + " " + e, e);
                resultCode = -70000;
                connectError = e.toString();
            } catch (SocketTimeoutException e) {
                Logger2.logError(TAG, "[shark_w] doConnect(), SocketTimeoutException on task: " + taskIndex + " " + e, e);
                resultCode = -130000;
                connectError = e.toString();
            } catch (ConnectException e) {
                Logger2.logError(TAG, "[shark_w] doConnect(), ConnectException on task: " + taskIndex + " " + e, e);
                resultCode = ErrorCodes.codeOf(e.toString(), -500000);
                connectError = e.toString();
            } catch (SocketException e) {
                Logger2.logError(TAG, "[shark_w] doConnect(), SocketException on task: " + taskIndex + " " + e, e);
                resultCode = ErrorCodes.codeOf(e.toString(), -420000);
                connectError = e.toString();
            } catch (SecurityException e) {
                Logger2.logError(TAG, "[shark_w] doConnect(), SecurityException on task: " + taskIndex + " " + e, e);
                resultCode = ErrorCodes.codeOf(e.toString(), -440000);
                connectError = e.toString();
            } catch (Throwable e) {
                Logger2.logError(TAG, "[shark_w] doConnect(), Throwable on task: " + taskIndex + " " + e, e);
                resultCode = -900000;
                connectError = e.toString();
            }
            long endTime = System.currentTimeMillis();
            // timeUsage covers only the final attempt, including the DNS lookup.
            timeUsage = endTime - startTime;

            // Success stops the loop, a retryable code moves to the next entry, and any other code
            // ends this task.
            if (resultCode == 0) {
                break;
            } else if (ErrorCodes.isRetryable(resultCode)) {

                // With strictDeviceCheck on and a device id present, a retryable failure on the
                // first entry becomes -160000 and stops the task.
                if ((i == 0) && (parent.config.engine.config.strictDeviceCheck) && (NetworkUtils3.hasDeviceId())) {
                    resultCode = -160000;
                    break;
                } else {
                    continue;
                }
            } else {
                // not retryable
                break;
            }
        }

        int finished = 0;
        // The winning task sets result 0, wakes connect() and removes any queued second-list
        // message. For example, in parallel mode task 1 fails with -130000 (pending drops from 2
        // to 1, no wake), then task 2 fails with -70000 (pending drops to 0), so result becomes
        // -70000.
        synchronized (parent.lock) {
            parent.pendingTasks--;
            if (parent.connectedTask == taskIndex) {
                // terminate job
                finished = 1;
                parent.result = 0;
                parent.lock.notify();
                // For the report, taskIndex stays the winner's index on success and becomes -1
                // otherwise.
                taskIndex = parent.connectedTask;
                parent.handler.removeMessages(1);
            } else {
                if (parent.pendingTasks == 0 && parent.connectedTask == -1) {
                    finished = 1;
                    parent.result = resultCode;
                    parent.lock.notify();
                }
                taskIndex = -1;
            }
        }
        // Only the task that ended the wait reports, and the report is skipped if the app context,
        // the last entry or the local store is null.
        if (finished == 1) {
            Context context = ConnectionHub.appContext;
            long cost = System.currentTimeMillis() - parent.startTime;
            // This is false whenever the loop broke early, whether on success, on a fatal error or
            // because another task won.
            boolean allAttempted = (triedAttempts == totalAttempts);
            LocalStore config = parent.config.config;
            int session = parent.provider.getSessionId();
            boolean checkDeviceId = parent.config.engine.config.strictDeviceCheck;
            if (context != null && connectedHostPort != null && config != null) {
                ReportTask task = new ReportTask(triedAttempts, cost, connectedHostPort, timeUsage, resultCode, connectError, context, session, taskIndex, allAttempted, checkDeviceId, config);
                ThreadUtils.executeTask(task);
            }
        }
    }

}
