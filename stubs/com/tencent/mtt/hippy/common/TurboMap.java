package com.tencent.mtt.hippy.common;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Hippy engine (outside code).
 *
 * A map handed to a Hippy page by reference. pushAll copies the entries of a map in (a null map
 * adds nothing); later changes to that map do not reach this one.
 */
public class TurboMap {

    private final HashMap<String, Object> mDatas = new HashMap<>();

    public TurboMap() {
    }

    public void pushAll(Map<String, ?> map) {
        if (map != null) {
            mDatas.putAll(map);
        }
    }
}
