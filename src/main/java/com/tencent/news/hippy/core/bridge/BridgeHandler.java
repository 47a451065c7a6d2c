package com.tencent.news.hippy.core.bridge;

import android.content.Context;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;

/**
 * 桥接方法处理
 */

public interface BridgeHandler {
    /**
     * 处理 桥接方法调用
     * @param context
     * @param methodName 方法名
     * @param params 参数
     * @param promise 异步回调
     * @return 已处理则返回true ，否则返回false
     */
    boolean handle(Context context, @Method String methodName, HippyMap params, Promise promise);
}
