/*
 * Exposes one static map from string keys to byte arrays, which starts out null.
 */
package com.tencent.turingfd.sdk.base;

import java.util.HashMap;

public class ByteArrayCache {
    // 字节数组缓存
    public static HashMap<String, byte[]> cache;
}
