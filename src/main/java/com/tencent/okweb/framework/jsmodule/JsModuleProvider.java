package com.tencent.okweb.framework.jsmodule;

import java.util.Map;

/**
 * Receives the calls a page makes through {@code jsbridge://module/method?args}.
 */
public interface JsModuleProvider {

    /**
     * Runs the method of the named module with the call's query arguments.
     */
    void dispatch(String module, String method, Map<String, String> args);
}
