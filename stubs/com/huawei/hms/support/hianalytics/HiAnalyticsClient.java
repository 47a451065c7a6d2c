package com.huawei.hms.support.hianalytics;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Huawei HMS analytics reporter of the same name (outside SDK, a reporting
 * service): sends nothing; each reported entry gets a new transaction id, which the caller passes
 * on with its call.
 */
public class HiAnalyticsClient {
    public static String reportEntry(Context context, String method, int version) {
        return UUID.randomUUID().toString();
    }
}
