package com.tencent.okbridge;

import com.tencent.okhttp3.OkHttpClient;

/**
 * Holds the app's shared HTTP client; builders made from it share its connection pool,
 * dispatcher, cache and interceptors.
 */
public class OkBridge {
    private static final OkBridge INSTANCE = new OkBridge();
    private static volatile OkHttpClient client;

    public static OkBridge getInstance() {
        return INSTANCE;
    }

    /** Replaces the shared client. */
    public static void setClient(OkHttpClient newClient) {
        client = newClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /** A builder from the shared client, or a fresh one before a client is set. */
    public OkHttpClient.Builder newClientBuilder() {
        OkHttpClient shared = client;
        return shared != null ? shared.newBuilder() : new OkHttpClient.Builder();
    }
}
