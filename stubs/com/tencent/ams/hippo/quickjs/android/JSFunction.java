package com.tencent.ams.hippo.quickjs.android;

/**
 * Stands in for a function value of the QuickJS runtime (the JavaScript engine the dynamic ad
 * templates run on). The engine is absent here: no script runs, so no handle refers to a real
 * function; native components only keep the handles they are given.
 */
public class JSFunction {
}
