/*
 * Stateless helpers that bridge Hippy types and app code. Only dispatchEvent reads shared state:
 * the engine managers held by HippyModuleRegistry.
 */
package com.tencent.news.hippy.framework.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.hippy.framework.core.HippyEngineManager;
import com.tencent.news.hippy.framework.core.HippyModuleRegistry;

import java.util.HashMap;
import java.util.Map;

public class HippyUtils {

    /**
     * 向所有 Hippy 容器派发数据
     */
    public static void dispatchEvent(String eventName, Object params) {
        Map<Integer, HippyEngineManager> map = HippyModuleRegistry.getAll();
        if (map.size() == 0) {
            return;
        }
        // Null managers are skipped. Every other manager receives the same event name and the same
        // params object.
        for (HippyEngineManager engineManager : map.values()) {
            if (engineManager == null) {
                continue;
            }
            engineManager.sendEvent(eventName, params);
        }
    }

    @NonNull
    public static Context unwrapContext(@NonNull Context context) {
        Context ret = null;
        if(context instanceof HippyInstanceContext) {
            ret = ((HippyInstanceContext) context).getBaseContext();
        }
        // Falls back to the given context when it is not a HippyInstanceContext, or when its base
        // context is null.
        return ret == null ? context : ret;
    }

    public static HashMap toHashMap(HippyMap data) {
        if (data == null) {
            return null;
        }
        HashMap ret = new HashMap();
        // Entries are copied by reference, so nested values are shared with the source map, not
        // converted. Null input returns null.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry == null) {
                continue;
            }
            ret.put(entry.getKey(), entry.getValue());
        }
        return ret;
    }

    /**
     * A null map rejects the promise with "data is null".
     * Otherwise the promise gets the map as a JSON string.
     */
    public static void resolveMap(Map data, @NonNull Promise promise) {
        if (data == null) {
            promise.reject("data is null");
            return;
        }
        promise.resolve(GsonProvider2.getGson().toJson(data));
    }

}
