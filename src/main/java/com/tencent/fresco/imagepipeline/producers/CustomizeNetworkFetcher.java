package com.tencent.fresco.imagepipeline.producers;

import com.tencent.fresco.imagepipeline.common.HttpFrescoResult;
import com.tencent.fresco.imagepipeline.common.Priority;

/**
 * Fetches images over the network through the HTTP engine the app hands in
 * ({@link com.tencent.fresco.drawee.backends.pipeline.Fresco.FrescoInterface}).
 */
public class CustomizeNetworkFetcher {

    /**
     * The app's HTTP engine; one instance runs one fetch.
     */
    public interface HttpEngineInterface {

        void execute(CustomizeFetchState fetchState, HttpResponseCallback callback);

        boolean isNetAvailable();

        void onCancel();

        void onException(Exception exception);

        void onFailure(Throwable throwable);

        void onPriorityChange(Priority priority);

        void onProcessStream();

        void onReadFinish();
    }

    /**
     * How the engine reports the end of a fetch.
     */
    public interface HttpResponseCallback {

        void onResponse(HttpFrescoResult result);

        void onFailure(Throwable throwable);

        void onCancel();
    }
}
