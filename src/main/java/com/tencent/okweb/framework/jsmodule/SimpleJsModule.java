package com.tencent.okweb.framework.jsmodule;

/**
 * The root module of a client when the app set no {@link JsModuleSet}: a plain registry of the
 * modules that the page's calls are dispatched to.
 */
public class SimpleJsModule extends JsModule {

    @Override
    public String getName() {
        return "root";
    }

    @Override
    public void onJsCreate() {
    }

    @Override
    public void onJsDestroy() {
    }
}
