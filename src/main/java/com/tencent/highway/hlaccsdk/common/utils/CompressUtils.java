/*
 * Compresses a byte array in one pass with a default java.util.zip Deflater, draining its
 * zlib-format output through a 256-byte buffer into a growing stream.
 */
package com.tencent.highway.hlaccsdk.common.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Description: 压缩工具类<br/>
 */

public class CompressUtils {
    /**
     * 压缩
     */
    public static byte[] compress(byte[] data) {
        // Null or empty input is returned as is, not compressed.
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Deflater compresser = new Deflater();
        compresser.setInput(data);
        compresser.finish();
        byte[] buffer = new byte[256];
        while (!compresser.finished()) {
            int count = compresser.deflate(buffer);
            out.write(buffer, 0, count);
        }
        compresser.finish();
        compresser.end();
        return out.toByteArray();
    }
}
