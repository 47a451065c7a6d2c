package com.tencent.ams.hippo.quickjs.android;

/**
 * Stands in for a value of the QuickJS runtime (the JavaScript engine the dynamic ad templates run
 * on). The engine is absent here: no script runs, so no call ever returns a value of this type.
 */
public class JSValue {
}
