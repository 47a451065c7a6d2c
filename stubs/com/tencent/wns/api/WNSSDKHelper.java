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

/**
 * Stands in for the WNS SDK's entry (the WNS relay is a server, outside code). It keeps the start
 * arguments and marks the SDK started; clients keep their settings, but no relay is reachable, so
 * every transfer fails on the main thread with 2103 (no WNS relay).
 */
public class WNSSDKHelper {

    /** The answer to a transfer when no relay can be reached. */
    public static final int ERR_NO_RELAY = 2103;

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
        return new UnreachableClient(config);
    }

    private static final class UnreachableClient implements IWnsClient {
        private final WnsClientConfig config;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean backgroundMode;
        private String debugIp;

        UnreachableClient(WnsClientConfig config) {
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
        public void transfer(TransferArgs args, final ITransferCallback callback) {
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(ERR_NO_RELAY, "no WNS relay", 0, "no WNS relay");
                }
            });
        }
    }
}
