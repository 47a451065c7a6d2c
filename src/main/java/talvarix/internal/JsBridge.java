/*
 * Contract for a bridge that registers handlers, tests a string pair, resets, and reports string
 * results through a callback.
 */
package talvarix.internal;

import pelmelix.common.gourd.vine.IJsHandler;

public interface JsBridge {
    boolean canHandle(String str, String str2);

    void registerHandler(IJsHandler iJsHandler);

    void reset();

    void setCallback(ResultCallback resultCallback);

    interface ResultCallback {
        void onResult(String str);
    }
}
