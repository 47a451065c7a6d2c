package com.tencent.okweb.framework.jsmodule;

/**
 * The app's factory of JS modules (set on the manager config): each web client asks it for the
 * root module that its page's calls are dispatched to.
 */
public interface JsModuleSet {

    JsModule create();
}
