/*
 * Receives pipeline errors on the Monet callback thread and posts each one, wrapped in an
 * ErrorTask, to the processor's Looper handler. There it maps the error onto the processor's
 * VideoFxErrorListener. Code 2 becomes a single fatal report, and every other code becomes a
 * warning.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import androidx.annotation.NonNull;

import com.tencent.monet.api.MonetError;
import com.tencent.monet.api.Pipeline;

/**
 * Monet错误回调
 */
public class MonetErrorListener implements Pipeline.ErrorListener {
    public final TVKMonetProcessorV2 processor;
    /**
     * Set by the first code-2 error and never cleared, so every later error is dropped, fatal or
     * not.
     */
    public boolean fatalReported = false;

    public MonetErrorListener(TVKMonetProcessorV2 processor) {
        this.processor = processor;
    }

    @Override
    public void onError(@NonNull MonetError error) {
        // 切换到处理器的Looper线程分发错误
        ErrorTask monetTask = new ErrorTask(this, error);
        // initMonet creates the handler before it attaches this listener to the pipeline, so the
        // handler exists whenever an error can arrive.
        TVKMonetProcessorV2.getLooperHandler(processor).post(monetTask);
    }

    public final void handleError(MonetError error) {
        if (fatalReported) {
            // 致命错误已上报过，不再上报
            return;
        }
        if (error.getCode() == 2) {
            fatalReported = true;
            if (TVKMonetProcessorV2.getErrorListener(processor) != null) {
                // Only the level is forwarded; the message is empty and the extra argument is
                // null.
                TVKMonetProcessorV2.getErrorListener(processor).onVideoFxFatal(error.getLevel(), "", null);
            }
        } else {
            if (TVKMonetProcessorV2.getErrorListener(processor) != null) {
                TVKMonetProcessorV2.getErrorListener(processor).onVideoFxWarning(error.getLevel(), "", null);
            }
        }
    }

    public static void dispatchError(MonetErrorListener listener, MonetError error) {
        listener.handleError(error);
    }
}
