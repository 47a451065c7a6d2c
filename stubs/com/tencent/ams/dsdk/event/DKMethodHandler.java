package com.tencent.ams.dsdk.event;

import com.tencent.ams.dsdk.core.DKEngine;
import org.json.JSONObject;

/**
 * Stands in for the dynamic ad SDK's host method handler: the script of a dynamic ad calls
 * {@code method} with JSON params on the module {@link #getModuleId()}; the handler answers through
 * the callback and returns whether it handled the method. The script engine is absent here, so
 * nothing calls a handler unless the host does.
 */
public interface DKMethodHandler {

    String getModuleId();

    boolean invoke(DKEngine<DKEngine.OnCreateEngineListener> engine, String method, JSONObject params,
            Callback callback) throws Exception;

    /** The answer to one script call. */
    interface Callback {
        void onResult(Object result);

        void onFailure(int errorCode, String errorMessage);
    }
}
