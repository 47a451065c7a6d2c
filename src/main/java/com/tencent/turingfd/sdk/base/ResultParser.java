package com.tencent.turingfd.sdk.base;

import android.util.SparseArray;

/**
 * Reads the native codec's answers: the result code under key 0 and the payload under key 1.
 */
public class ResultParser {

    public static final int KEY_CODE = 0;
    public static final int KEY_PAYLOAD = 1;

    /**
     * The code; -1 when the answer has none.
     */
    public static int getCode(SparseArray<Object> result) {
        Object code = result == null ? null : result.get(KEY_CODE);
        return code instanceof Integer ? (Integer) code : -1;
    }

    /**
     * The payload; an empty array when the answer has none.
     */
    public static byte[] getPayload(SparseArray<Object> result) {
        Object payload = result == null ? null : result.get(KEY_PAYLOAD);
        return payload instanceof byte[] ? (byte[]) payload : new byte[0];
    }
}
