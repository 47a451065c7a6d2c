// Stand-in for the Turing shield (turingfd) SDK's set-up config and start (outside code, not served): keeps the channel and metadata given, and starting answers that the SDK is not available.
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public class s2 {

    /** Asked by the SDK whether the user has agreed to the privacy policy. */
    public interface a {
        boolean ʻ();
    }

    /** Code of a start that the missing SDK can't perform. */
    public static final int ERROR_UNAVAILABLE = -1;

    public final Context context;
    public final a privacyCallback;
    public final int channel;
    public final String metaData;

    private s2(b builder) {
        this.context = builder.context;
        this.privacyCallback = builder.privacyCallback;
        this.channel = builder.channel;
        this.metaData = builder.metaData;
    }

    public static b ʿ(Context context, a privacyCallback) {
        return new b(context, privacyCallback);
    }

    /** Starts the SDK with this config; 0 on success. */
    public int ˆ() {
        return ERROR_UNAVAILABLE;
    }

    public static class b {
        private final Context context;
        private final a privacyCallback;
        private int channel;
        private String metaData;

        b(Context context, a privacyCallback) {
            this.context = context;
            this.privacyCallback = privacyCallback;
        }

        /** The app's channel id. */
        public b ˊ(int channel) {
            this.channel = channel;
            return this;
        }

        /** Metadata sent with the queries (the app passes its QIMEI). */
        public b ˈˈ(String metaData) {
            this.metaData = metaData;
            return this;
        }

        public s2 ˈ() {
            return new s2(this);
        }
    }
}
