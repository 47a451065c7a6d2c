/*
 * Settles the SMS retriever start task from the service reply: doExecute casts the client to
 * SmsClient and forwards to handleResponse. That method parses the reply JSON, decides success,
 * and either completes the task with null or fails it with an ApiException.
 */
package com.huawei.hms.sms.task;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.sms.retriever.model.SmsResult;
import com.huawei.hms.sms.retriever.client.SmsClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

public class StartSmsRetrieverCall extends TaskApiCall {

    public StartSmsRetrieverCall(String uri, String params, String transactionId) {
        super(uri, params, transactionId);
    }

    public void handleResponse(SmsClient client, ResponseErrorCode responseErrorCode, String data,
        TaskCompletionSource<Void> tcs) {
        //parse response json
        SmsResult result = SmsResult.fromJson(data);
        Integer code = result.getStatusCode();
        String msg = result.getStatusMessage();
        // When the reply carries no status code, the failure status falls back to the transport
        // error code and reason.
        if (code == null) {
            code = responseErrorCode.getErrorCode();
            msg = responseErrorCode.getErrorReason();
        }
        if (isSuccess(responseErrorCode, result.getStatusCode())) {
            //call success
            tcs.setResult(null);
        } else {
            ApiException except = new ApiException(new Status(code, msg));
            tcs.setException(except);
        }
    }

    @Override
    public void doExecute(AnyClient client, ResponseErrorCode responseErrorCode, String data,
        TaskCompletionSource tcs) {
        handleResponse((SmsClient) client, responseErrorCode, data, tcs);
    }

    @Override
    public int getApiLevel() {
        return 1;
    }

    /**
     * A reply status code takes precedence over the transport status, so reply code 0 succeeds
     * even with a non-zero transport status. With no reply code, only a transport status of 0
     * succeeds. Reply code 5 fails with status 5 and the reply's message.
     */
    private boolean isSuccess(ResponseErrorCode responseErrorCode, Integer code) {
        boolean isSuccess;
        if (code == null) {
            isSuccess = responseErrorCode.getStatusCode() == 0;
        } else {
            isSuccess = code == 0;
        }
        return isSuccess;
    }

}
