package com.tencent.rtcengine.core.trtc.utils;

import com.tencent.rtcengine.api.common.RTCOptionalParam;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The optional settings the engines were given, by id; a later setting of the same id replaces
 * the earlier one.
 */
public final class OptionalParamUtils {
    private static final ConcurrentHashMap<Integer, Object> PARAMS = new ConcurrentHashMap<>();

    private OptionalParamUtils() {
    }

    public static void apply(RTCOptionalParam param) {
        if (param == null || param.getValue() == null) {
            return;
        }
        PARAMS.put(param.getOptionalID(), param.getValue());
    }
}
