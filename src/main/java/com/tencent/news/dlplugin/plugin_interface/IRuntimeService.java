package com.tencent.news.dlplugin.plugin_interface;

import java.util.HashMap;

/**
 * A service that the host and its plug-ins hand to each other through the service manager. Calls
 * that cross the plug-in boundary go by method name with string arguments; the answer, if any,
 * comes back through a response callback.
 */
public interface IRuntimeService {

    /**
     * The callbacks a runtime service answers through: the raw answer here, each service's own
     * callback methods in a sub-interface.
     */
    interface IRuntimeResponse {
        default void onRawResponse(String data) {
        }
    }

    String invoke(String method, HashMap<String, String> args, IRuntimeResponse response);

    /**
     * True when the service only takes calls through {@link #invoke}.
     */
    boolean stringOnly();
}
