/*
 * Record of one bitmap found over the limit. It holds the view and activity where it was shown,
 * its size, the screen size, the sample size, the thread and stack that produced it, its byte
 * count and a timestamp. Equality and hashing use only the view, activity, bitmap and screen
 * sizes, sample size and extraInfo. Two records of the same bitmap taken at different times or on
 * different threads therefore compare equal and collapse to one entry in a hash set. toString
 * flattens all fields into one comma-separated line.
 */
package com.tencent.rmonitor.bigbitmap.datainfo;

import com.tencent.rmonitor.common.util.ObjectUtils;

import java.util.Arrays;

/**
 * 图片宽/高信息
 */
public class ExceedBitmapInfo {
    public final String threadName;
    public final String stackTrace;
    public final String viewName;
    public final String activityName;
    public final int width;
    public final int height;
    public final int screenWidth;
    public final int screenHeight;
    public final int sampleSize;
    public final long bitmapBytes;
    public final long timestamp;
    /**
     * This is the only non-final field, and it takes part in equals and hashCode. Changing it on
     * an entry already stored in a hash-based collection makes that entry hard to find.
     */
    public String extraInfo;

    /**
     * 当前bitmap图片的宽/高信息
     * @param viewName 图片所在的View
     * @param threadName bitmap生成所在线程
     * @param stackTrace bitmap生成时线程堆栈
     * @param activityName 所在Activity
     * @param width bitmap图片宽度
     * @param height bitmap图片高度
     * @param bitmapBytes bitmap所占内存的字节数
     * @param timestamp bitmap生成时的时间戳
     */
    public ExceedBitmapInfo(
            String viewName,
            String threadName,
            String stackTrace,
            String activityName,
            int width,
            int height,
            int screenWidth,
            int screenHeight,
            int sampleSize,
            long bitmapBytes,
            String extraInfo,
            long timestamp) {
        this.viewName = viewName;
        this.threadName = threadName;
        this.stackTrace = stackTrace;
        this.activityName = activityName;
        this.width = width;
        this.height = height;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.sampleSize = sampleSize;
        this.bitmapBytes = bitmapBytes;
        this.extraInfo = extraInfo;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact same class rather than instanceof, so a subclass instance never
        // equals a base instance.
        return this == obj || null != obj && ExceedBitmapInfo.class == obj.getClass() && isSameAs((ExceedBitmapInfo)obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that isSameAs compares, which keeps equal objects on equal
        // hashes. threadName, stackTrace, bitmapBytes and timestamp are left out.
        return Arrays.hashCode(new Object[]{viewName, activityName, width, height, screenWidth, screenHeight, sampleSize, extraInfo});
    }

    @Override
    public String toString() {
        StringBuilder infoBuilder = new StringBuilder(256);
        // Field order here is timestamp, view, screen size, bitmap size, activity, thread, stack,
        // sample size, bytes, extra. The line ends with CRLF inside the braces.
        infoBuilder.append(timestamp).append(",").append(viewName).append(",").append(screenWidth).append(",")
                .append(screenHeight).append(",").append(width).append(",").append(height).append(",").append(activityName)
                .append(",").append(threadName).append(",").append(stackTrace).append(",").append(sampleSize).append(",")
                .append(bitmapBytes).append(",").append(extraInfo).append("\r\n");
        return String.format("ExceedBitmapInfo{%s}", infoBuilder);
    }

    public final boolean isSameAs(ExceedBitmapInfo bitmapInfo) {
        // The primitive fields are compared first, and the string fields go through
        // ObjectUtils.equals.
        return this.width == bitmapInfo.width && this.height == bitmapInfo.height && this.screenWidth == bitmapInfo.screenWidth && this.screenHeight == bitmapInfo.screenHeight && this.sampleSize == bitmapInfo.sampleSize && ObjectUtils.equals(this.viewName, bitmapInfo.viewName) && ObjectUtils.equals(this.activityName, bitmapInfo.activityName) && ObjectUtils.equals(this.extraInfo, bitmapInfo.extraInfo);
    }
}
