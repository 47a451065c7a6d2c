package com.tencent.mm.opensdk.diffdev;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the chat app's open SDK: QR-code sign-in (a sign-in service). No service is reached,
 * so no QR code is issued and nobody is signed in: every auth ends at once, on the main thread, with
 * {@link OAuthErrCode#WechatAuth_Err_NetworkErr} and no auth code.
 */
public final class DiffDevOAuthFactory {
    private static final IDiffDevOAuth INSTANCE = new UnavailableOAuth();

    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return INSTANCE;
    }

    private static final class UnavailableOAuth implements IDiffDevOAuth {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /** The listener of the running session; detach() drops it, so it hears nothing more. */
        private OAuthListener listener;

        @Override
        public synchronized boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature,
                OAuthListener listener) {
            this.listener = listener;
            mainHandler.post(() -> {
                OAuthListener current;
                synchronized (UnavailableOAuth.this) {
                    current = this.listener;
                    this.listener = null;
                }
                if (current != null) {
                    current.onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr, null);
                }
            });
            return false;
        }

        @Override
        public synchronized void detach() {
            listener = null;
        }
    }
}
