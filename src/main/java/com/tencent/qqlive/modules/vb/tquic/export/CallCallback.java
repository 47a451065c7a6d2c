/*
 * Result callback for a call: onResponse receives the OkHttp response, onFailure a QuicException.
 */
package com.tencent.qqlive.modules.vb.tquic.export;

import okhttp3.Call;
import okhttp3.Response;

public interface CallCallback {

    void onResponse(Call call, Response response);

    void onFailure(Call call, QuicException e);
}
