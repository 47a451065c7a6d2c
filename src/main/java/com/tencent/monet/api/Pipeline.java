package com.tencent.monet.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.inputstream.InputStreamSource;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.api.outputstream.OutputStreamSink;

/**
 * Pipeline, the chain portal of `Execution Context`, `Module`,
 * `Input Stream`, and `Output Stream`.
 */
public interface Pipeline {
    /**
     * Initialize the Pipeline.
     *
     * @param module Algorithm module to process input data.
     * @param input Input source for pipeline.
     * @param output Output destination for pipeline.
     */
    void initialize(
        @Nullable ModuleContract module,
        @NonNull InputStreamSource input,
        @NonNull OutputStreamSink output);

    /**
     * Get ExecutionContext of the Pipeline.
     *
     * @return execution context
     */
    @Nullable
    ExecutionContext getExecutionContext();

    /**
     * Set module of Pipeline.
     *
     * @param module Algorithm module to process input data.
     */
    void setModule(@Nullable IMonetModule module);

    /**
     * Start working of the Pipeline.
     */
    void run();

    /**
     * Destroy Pipeline to de-allocate its resources.
     */
    void destroy();

    /**
     * Set an error listener that is called by Pipeline when an error occurs.
     *
     * @param errorListener the ErrorListener, or null to unregister the ErrorListener
     */
    void setErrorListener(@Nullable Pipeline.ErrorListener errorListener);

    /**
     * listener for error happened during running.
     *
     */
    interface ErrorListener {
        /**
         * called when an error occurred.
         * @param error the error with level and errorCode
         */
        void onError(@NonNull MonetError error);
    }

}
