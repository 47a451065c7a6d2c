/*
 * Exposes the SMS retriever start request as a Task: startSmsRetriever builds parameters from the
 * calling app's package name and rejects them locally if they serialize to nothing. Otherwise it
 * records an analytics entry and hands a StartSmsRetrieverCall to doWrite, whose response handling
 * settles the returned task.
 */
package com.huawei.hms.sms.client;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.sms.retriever.model.SmsParams;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.sms.task.StartSmsRetrieverCall;

public class SmsRetrieverApi extends HuaweiApi<Api.ApiOptions.NoOptions> {

    public SmsRetrieverApi(Activity activity, Api<Api.ApiOptions.NoOptions> api, Api.ApiOptions.NoOptions noOptions,
        AbstractClientBuilder abstractClientBuilder) {
        super(activity, api, noOptions, abstractClientBuilder);
    }

    public SmsRetrieverApi(Context context, Api<Api.ApiOptions.NoOptions> api,
        Api.ApiOptions.NoOptions noOptions, AbstractClientBuilder abstractClientBuilder) {
        super(context, api, noOptions, abstractClientBuilder);
    }

    @Override
    public int getApiLevel() {
        return 1;
    }

    private SmsParams createParams() {
        String packageName = getContext().getPackageName();
        return new SmsParams(packageName);
    }

    /**
     * An empty JSON string fails fast with status 2020 in an already-completed task, without
     * calling the service or reporting analytics.
     */
    public Task<Void> startSmsRetriever() {
        String params = createParams().toJson();
        if (TextUtils.isEmpty(params)) {
            TaskCompletionSource<Void> tcs = new TaskCompletionSource<Void>();
            tcs.setException(new ApiException(new Status(2020, "sms param is invalid")));
            return tcs.getTask();
        }

        // The transaction id returned by the analytics report is passed into the call, tying the
        // request to the report made under the same method name.
        String transactionId =
            HiAnalyticsClient.reportEntry(getContext(), "hwid.startSmsRetriever",
                50000300);
        return doWrite(new StartSmsRetrieverCall("hwid.startSmsRetriever", params, transactionId));
    }
}
