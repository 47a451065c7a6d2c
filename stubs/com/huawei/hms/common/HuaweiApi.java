package com.huawei.hms.common;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in for the Huawei HMS API entry of the same name (outside SDK; HMS core is a device
 * service): keeps its context, API, options and client builder; HMS core is never present, so
 * every call written through it ends in a task that failed with an "HMS core unavailable" status.
 */
public class HuaweiApi<TOption extends Api.ApiOptions> {
    /** The status a call fails with: HMS core is not installed. */
    public static final int STATUS_HMS_UNAVAILABLE = 907135000;

    private final Context context;
    private final Activity activity;
    private final Api<TOption> api;
    private final TOption option;
    private final AbstractClientBuilder clientBuilder;

    public HuaweiApi(Activity activity, Api<TOption> api, TOption option, AbstractClientBuilder clientBuilder) {
        this.activity = activity;
        this.context = activity != null ? activity.getApplicationContext() : null;
        this.api = api;
        this.option = option;
        this.clientBuilder = clientBuilder;
    }

    public HuaweiApi(Context context, Api<TOption> api, TOption option, AbstractClientBuilder clientBuilder) {
        this.activity = null;
        this.context = context != null ? context.getApplicationContext() : null;
        this.api = api;
        this.option = option;
        this.clientBuilder = clientBuilder;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public Api<TOption> getApi() {
        return api;
    }

    public TOption getOption() {
        return option;
    }

    public int getApiLevel() {
        return 1;
    }

    public <TResult> Task<TResult> doWrite(TaskApiCall call) {
        return Task.forException(new ApiException(new Status(STATUS_HMS_UNAVAILABLE, "HMS core unavailable")));
    }
}
