/*
 * Builds an IdResult for the caller. A nonzero ProcessInfo.getType() becomes a response through
 * ApiResponse.fromCode. Otherwise the shared DeviceIdProvider loads one with arguments true and 1.
 * Either response is wrapped in a ResultAdapter.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TuringClientFactory {
    
    public static IdResult create(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38460, (short) 2);
        if (redirector != null) {
            return (IdResult) redirector.redirect((short) 2, context);
        }
        DeviceIdProvider deviceIdProvider;
        ApiResponse apiResponse;
        int processType = ProcessInfo.getType();
        if (processType != 0) {


            apiResponse = ApiResponse.fromCode(processType);
        } else {


            deviceIdProvider = DeviceIdProvider.INSTANCE;

            apiResponse = deviceIdProvider.load(context, true, 1);
        }
        
        return new ResultAdapter(apiResponse);
    }
}
