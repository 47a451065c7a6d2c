/*
 * Holds one int constant, stringId, for the JS bridge package.
 */
package com.tencent.news.h5_js_bridge;

public final class H5JsBridgeStringIds {
    public static final int stringId = 2131756578;
}
