// Stand-in for the Turing shield (turingfd) SDK's device-id engine (outside code, not served): it
// asks the Turing server through the SDK's native library, which is not in this build; every query
// answers that the SDK is not available, so no id is issued.
package com.tencent.turingfd.sdk.base;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class DeviceIdProvider {

    /** Code of a query that the missing engine can't serve. */
    public static final int ERROR_UNAVAILABLE = -1;

    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    /** The query settings: how many times a start tries the query. */
    public static class Config {
        public int count = 1;
    }

    public final KeyValueStore store = new KeyValueStore();
    public final Config config = new Config();
    public final AtomicReference<Boolean> running = new AtomicReference<>(Boolean.FALSE);

    private volatile ApiResponse lastResponse = ApiResponse.fromCode(ERROR_UNAVAILABLE);

    public ApiResponse query(Context context, boolean refresh, boolean firstRun, int mode) {
        return ApiResponse.fromCode(ERROR_UNAVAILABLE);
    }

    /** Keeps the answer as the last one. */
    public void handle(ApiResponse response, boolean fromQuery) {
        if (response != null) {
            lastResponse = response;
        }
    }

    public ApiResponse load(Context context, boolean refresh, int mode) {
        ApiResponse response = query(context, refresh, false, mode);
        handle(response, true);
        return response;
    }

    public ApiResponse getIdResult(Context context) {
        return lastResponse;
    }
}
