/*
 * Contract for producing a map from integer keys to string values, given an Android Context.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;

import java.util.Map;

public interface ValueMapSource {
    Map<Integer, String> getValueMap(Context context);
}
