/*
 * Declares a listener-driven HTTP call. execute sends a TVKHttpRequest and reports response
 * headers and bytes through onData, errors through onFailure, and the end of the call through
 * onFinished.
 */
package com.tencent.qqlive.tvkplayer.tools.http.api;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface HttpExecutor {

    void execute(@NonNull ITVKHttpProcessor.TVKHttpRequest request, @NonNull ResponseListener listener) throws IOException;


    interface ResponseListener {

        void onData(Map<String, List<String>> headers, byte[] body, int contentLength) throws IOException;
        void onFailure(IOException exception);

        void onFinished();
    }
}
