package com.tencent.mtt.hippy.adapter.exception;

import com.tencent.mtt.hippy.common.HippyJsException;

/**
 * Stand-in for the Hippy engine's exception handler hook: the app's handler the engine hands the
 * script's and its own native exceptions to.
 */
public interface HippyExceptionHandlerAdapter {

    void handleJsException(HippyJsException exception);

    void handleNativeException(Exception exception, boolean haveCaught);

    void handleBackgroundTracing(String details);
}
