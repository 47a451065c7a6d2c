package com.tencent.okweb.framework.jsmodule;

/**
 * Binds a web client's root JS module once it is made (on a background thread).
 */
public interface JsModuleHost {

    void bind(JsModule module);
}
