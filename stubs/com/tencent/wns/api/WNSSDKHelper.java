package com.tencent.wns.api;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wns.api.data.GlobalInitArgs;
import com.tencent.wns.api.data.TransferArgs;
import com.tencent.wns.api.data.WnsClientConfig;
import com.tencent.wnsnetsdk.base.Global;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the WNS SDK's entry (the WNS relay is a server, outside code). It keeps the start
 * arguments and marks the SDK started. Its clients hand each transfer to the relay host named at the
 * start ({@link GlobalInitArgs#getHost()}) as an HTTPS POST to https://HOST/wns/transfer?cmd=COMMAND
 * with the payload as its body, through the JVM's https proxy settings (which point at the server
 * replacement, stubs/server/Relay.java), and answer the callback on the main thread: with the relay's
 * answer bytes, or with 515 (timed out) or 2103 (no WNS relay: none started, none reachable, or the
 * command not forwarded).
 */
public class WNSSDKHelper {

    /** The answer to a transfer when no relay can be reached or the relay forwards nothing. */
    public static final int ERR_NO_RELAY = 2103;
    /** The answer to a transfer that the relay did not answer in time. */
    public static final int ERR_TIMEOUT = 515;

    private static final ExecutorService SENDER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "wns-transfer");
        t.setDaemon(true);
        return t;
    });

    private static volatile Context appContext;
    private static volatile GlobalInitArgs initArgs;

    public static void globalInit(Context context, GlobalInitArgs args) {
        appContext = context == null ? null : context.getApplicationContext();
        initArgs = args;
        Global.setInit(true);
    }

    /** The main process is the one named after the package. */
    public static boolean isMainProcess() {
        Context context = appContext;
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        return context.getPackageName().equals(Application.getProcessName());
    }

    public static IWnsClient createWnsClient(WnsClientConfig config) {
        return new RelayClient(config);
    }

    private static final class RelayClient implements IWnsClient {
        private final WnsClientConfig config;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean backgroundMode;
        private String debugIp;

        RelayClient(WnsClientConfig config) {
            this.config = config;
        }

        @Override
        public void setBackgroundMode(boolean background) {
            this.backgroundMode = background;
        }

        @Override
        public void setDebugIp(String debugIp) {
            this.debugIp = debugIp;
        }

        @Override
        public void transfer(final TransferArgs args, final ITransferCallback callback) {
            final GlobalInitArgs init = initArgs;
            SENDER.execute(() -> {
                byte[] answer = null;
                int code = ERR_NO_RELAY;
                String message = "no WNS relay";
                try {
                    if (init != null && init.getHost() != null) {
                        answer = post(init.getHost(), args);
                    }
                } catch (SocketTimeoutException e) {
                    code = ERR_TIMEOUT;
                    message = "relay timed out";
                } catch (IOException e) {
                    message = "no WNS relay: " + e.getMessage();
                }
                if (callback == null) {
                    return;
                }
                final byte[] data = answer;
                final int wnsCode = code;
                final String wnsMessage = message;
                mainHandler.post(() -> {
                    if (data != null) {
                        callback.onSuccess(new ITransferCallback.TransferData(data));
                    } else {
                        callback.onFailure(wnsCode, wnsMessage, 0, wnsMessage);
                    }
                });
            });
        }

        private static byte[] post(String host, TransferArgs args) throws IOException {
            URL url = new URL("https://" + host + "/wns/transfer?cmd=" + URLEncoder.encode(String.valueOf(args.getCommand()), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int timeout = args.getTimeout() > 0 ? args.getTimeout() : 15000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try {
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(args.getBusiData() == null ? new byte[0] : args.getBusiData());
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("the relay answered " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    return in.readAllBytes();
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
