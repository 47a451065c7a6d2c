package com.tencent.ams.mosaic.jsengine;

import com.tencent.ams.hippo.quickjs.android.JSFunction;
import com.tencent.ams.hippo.quickjs.android.JSValue;
import com.tencent.ams.mosaic.MosaicEventCenter;

/**
 * Stands in for the ad SDK's JavaScript engine (a QuickJS runtime that runs the dynamic ad
 * templates). The engine is absent here: no script runs; the type keys per-engine settings and
 * holds the engine's event hub, so native handlers can still register and post events.
 */
public class JSEngine {

    private final MosaicEventCenter eventCenter = new MosaicEventCenter();

    public MosaicEventCenter getEventCenter() {
        return eventCenter;
    }

    /**
     * Told of the value a called script function returned.
     */
    public interface JSFunctionCallback {
        void onResult(Object result);
    }

    /**
     * Calls a script function with the given arguments. No script runs here, so the call is
     * dropped and the callback is not told of a result.
     */
    public void callJsFunction(JSFunction function, Object[] args, JSFunctionCallback callback) {
    }

    /**
     * Told whether a call of a global script function succeeded, with the value it returned.
     */
    public interface JsFunctionCallListener {
        void onSuccess(JSFunction function, JSValue value);

        void onFail(JSFunction function);
    }

    /**
     * Calls the global script function of that name. No script runs here, so there is no such
     * function: the listener is told that the call failed.
     */
    public void callGlobalJsFunction(String name, Object[] args, JsFunctionCallListener listener) {
        if (listener != null) {
            listener.onFail(null);
        }
    }
}
