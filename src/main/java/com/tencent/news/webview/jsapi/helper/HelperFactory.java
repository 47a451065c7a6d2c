/*
 * Builds one helper per registered class around a shared script interface and hands them out by
 * class, so callers reuse the same instance.
 */
package com.tencent.news.webview.jsapi.helper;

import com.tencent.news.webview.jsapi.IJsApiScriptInterface;

import java.util.HashMap;
import java.util.Map;

public class HelperFactory {
    public IJsApiScriptInterface mJsApi;
    private Map<Class<? extends BaseJsApiHelper>, BaseJsApiHelper> mHelperMap;

    public HelperFactory(IJsApiScriptInterface js) {
        mHelperMap = new HashMap<>();
        mJsApi = js;
        regHelper();
    }

    private void regHelper() {
        ImageJsApiHelper imageJsApiHelper = new ImageJsApiHelper(mJsApi);
        mHelperMap.put(ImageJsApiHelper.class, imageJsApiHelper);
    }

    /**
     * Only ImageJsApiHelper is registered, so any other class returns null. The cast is unchecked,
     * so a mismatched type fails where the caller uses the result.
     */
    public <T> T getHelper(Class<T> clazz) {
        return (T) mHelperMap.get(clazz);
    }

    public void onDestroy() {
        for (BaseJsApiHelper helper : mHelperMap.values()) {
            helper.onDestroy();
        }
    }
}
