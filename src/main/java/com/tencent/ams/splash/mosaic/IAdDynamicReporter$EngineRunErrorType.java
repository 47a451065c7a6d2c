/*
 * A source-retention IntDef listing the four engine run-error types, 1 to 4, which only lint
 * checks. AdDynamicEventHandler reports JS runtime errors as CRASH_SKIP before render and as
 * FALLBACK_JS_INIT_FAIL after.
 */
package com.tencent.ams.splash.mosaic;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        IAdDynamicReporter$EngineRunErrorType.CRASH_SKIP,
        IAdDynamicReporter$EngineRunErrorType.FALLBACK_ENGINE_INIT_FAIL,
        IAdDynamicReporter$EngineRunErrorType.FALLBACK_DYNAMIC_INIT_FAIL,
        IAdDynamicReporter$EngineRunErrorType.FALLBACK_JS_INIT_FAIL})
public @interface IAdDynamicReporter$EngineRunErrorType {
    int CRASH_SKIP = 1;
    int FALLBACK_ENGINE_INIT_FAIL = 2;
    int FALLBACK_DYNAMIC_INIT_FAIL = 3;
    int FALLBACK_JS_INIT_FAIL = 4;
}
