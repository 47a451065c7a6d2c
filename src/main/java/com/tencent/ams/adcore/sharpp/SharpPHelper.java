/*
 * Reads SharpP image headers and decodes SharpP files or byte arrays into Bitmaps through
 * SharpPDecoder. Every method first checks the AdCoreStore support flag and returns null when it
 * is off. Each method then builds a fresh decoder and calls parseHeader before anything else,
 * treating any nonzero result as failure and returning null. The size and type getters are read
 * only after that parse succeeds. The two bitmap methods choose a decode width that is reduced to
 * minWidth for images relatively taller than the requested box, then decode with that width.
 */
package com.tencent.ams.adcore.sharpp;

import android.graphics.Bitmap;

import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.sharpP.SharpPDecoder;

public class SharpPHelper {

    private static final String TAG = "SharpPHelper";

    /**
     * 获取sharpP文件宽高字段
     * @param sharpPFilePath
     * @return sharpP文件信息
     * @throws Throwable
     */
    public static SharpPInfo decodeSharpPFeature(String sharpPFilePath) throws Throwable {
        SLog.d(TAG, "getSharpPFeature, sharpPFilePath: " + sharpPFilePath);
        // Lack of support is reported as a null return, not an exception, so callers must
        // null-check the result.
        if (!AdCoreStore.getInstance().isSupportSharpP()) {
            SLog.w(TAG, "can't support sharpP.");
            return null;
        }
        SharpPInfo sharpPInfo = null;
        SharpPDecoder decoder = new SharpPDecoder();
        // The width and height getters below are only read after this parse returns 0.
        int decodeResult = decoder.parseHeader(sharpPFilePath);
        if (decodeResult != 0) {
            return null;
        }
        sharpPInfo = new SharpPInfo();
        sharpPInfo.width = decoder.getWidth();
        sharpPInfo.height = decoder.getHeight();
        return sharpPInfo;
    }

    /**
     * 将sharpP文件转换成Bitmap
     * @param sharpPFilePath
     * @param minWidth
     * @param minHeight
     * @return Bitmap
     * @throws Throwable
     */
    public static Bitmap decodeSharpPtoBitmap(String sharpPFilePath, int minWidth, int minHeight) throws Throwable {
        SLog.d(TAG, "decodeSharpPtoBitmap, sharpPFilePath: " + sharpPFilePath +", minWidth: " + minWidth
                + ", minHeight: " + minHeight);
        if (!AdCoreStore.getInstance().isSupportSharpP()) {
            SLog.w(TAG, "can't support sharpP.");
            return null;
        }
        Bitmap decodeResult = null;
        SharpPDecoder decoder = new SharpPDecoder();
        int parseResult = decoder.parseHeader(sharpPFilePath);
        if (parseResult != 0) {
            return null;
        }
        int imageMode = decoder.getSharpPType();
        // Types 3 and 4 are rejected with a null return before any decoding is attempted.
        if (3 == imageMode || 4 == imageMode) {
            SLog.w(TAG, "decodeSharpPtoBitmap, imageMode error, imageMode: " + imageMode);
            return null;
        }
        int sharpPWidth = decoder.getWidth();
        int sharpPHeight = decoder.getHeight();
        int decodeW = sharpPWidth;
        // Worked example: a 1000x2000 image gives sharpPParam 2.0, and a 300x400 box gives
        // minParam 1.33. Since 2.0 > 1.33 and 1000 > 300, decodeW becomes 300. A 2000x1000 image
        // (0.5) keeps decodeW at 2000. Float division means a zero width yields Infinity or NaN
        // instead of throwing, and NaN makes the comparison false.
        float sharpPParam = (float)sharpPHeight / sharpPWidth;
        float minParam = (float)minHeight / minWidth;
        try {
            SLog.d(TAG, "decodeSharpPtoBitmap, sharpPParam: " + sharpPParam + ", minParam: " + minParam
                    + ", sharpPWidth: " + sharpPWidth + ", sharpPHeight: " + sharpPHeight);
            // The width is only ever reduced, never enlarged: minWidth is used only when the image
            // is both taller relative to the box and wider than minWidth.
            if (sharpPParam > minParam) {
                if (sharpPWidth > minWidth) {
                    decodeW = minWidth;
                }
            }
        } catch (Throwable t) {
            SLog.e(TAG, "decodeSharpPtoBitmap error.", t);
        }
        // This decode sits outside the try, so anything decodeSharpP2 throws propagates to the
        // caller, unlike the byte-array overload.
        decodeResult = decoder.decodeSharpP2(sharpPFilePath, 3, decodeW);
        SLog.d(TAG, "decodeSharpPtoBitmap, bitmap: " + decodeResult);
        return decodeResult;
    }

    /**
     * 将sharpP数据转换成Bitmap。参数同decodeSharpPtoBitmap(String, int, int)
     * @param sharpPData
     * @param minWidth
     * @param minHeight
     * @return Bitmap
     * @throws Throwable
     */
    public static Bitmap decodeSharpPtoBitmap(byte[] sharpPData, int minWidth, int minHeight) throws Throwable {
        SLog.d(TAG, "decodeSharpPtoBitmap, minWidth: " + minWidth
                + ", minHeight: " + minHeight);
        if (!AdCoreStore.getInstance().isSupportSharpP()) {
            SLog.w(TAG, "can't support sharpP.");
            return null;
        }
        // A null array returns null before any decoder is created.
        if (sharpPData == null) {
            return null;
        }
        Bitmap decodeResult = null;
        SharpPDecoder decoder = new SharpPDecoder();
        int parseResult = decoder.parseHeader(sharpPData);
        if (parseResult != 0) {
            return null;
        }
        int imageMode = decoder.getSharpPType();
        if (3 == imageMode || 4 == imageMode) {
            SLog.w(TAG, "decodeSharpPtoBitmap, imageMode error, imageMode: " + imageMode);
            return null;
        }
        int sharpPWidth = decoder.getWidth();
        int sharpPHeight = decoder.getHeight();
        int decodeW = sharpPWidth;
        float sharpPParam = (float)sharpPHeight / sharpPWidth;
        float minParam = (float)minHeight / minWidth;
        try {
            SLog.d(TAG, "decodeSharpPtoBitmap, sharpPParam: " + sharpPParam + ", minParam: " + minParam
                    + ", sharpPWidth: " + sharpPWidth + ", sharpPHeight: " + sharpPHeight);
            if (sharpPParam > minParam) {
                if (sharpPWidth > minWidth) {
                    decodeW = minWidth;
                }
            }
            // Here the decode sits inside the try, so a failure is logged and null is returned
            // instead of propagating.
            decodeResult = decoder.decodeSharpP(sharpPData, 3, decodeW);
        } catch (Throwable t) {
            SLog.e(TAG, "decodeSharpPtoBitmap error.", t);
        }

        SLog.d(TAG, "decodeSharpPtoBitmap, bitmap: " + decodeResult);
        return decodeResult;
    }

    /**
     * sharpP解码结果实体类
     */
    public static class SharpPInfo {
        public int width;
        public int height;
    }
}
