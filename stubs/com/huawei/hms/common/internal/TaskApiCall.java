package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * Stand-in for the Huawei HMS call of the same name (outside SDK): one request (uri, parameters,
 * transaction id) written through a client; doExecute reads HMS core's answer into the task.
 */
public abstract class TaskApiCall {
    private final String uri;
    private final String requestJson;
    private final String transactionId;

    public TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getApiLevel() {
        return 1;
    }

    public abstract void doExecute(AnyClient client, ResponseErrorCode responseErrorCode, String data,
            TaskCompletionSource tcs);
}
