package com.tencent.okhttp3;

import java.io.IOException;

/**
 * Receives the outcome of a call run with {@link Call#enqueue}: the response once its headers
 * arrive, or the failure that ended the call.
 */
public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
