/*
 * Holds three fixed int literals as public constants for other classes.
 */
package com.tencent.news.biz.share;

public final class AttachmentMatch {
    public static final int attachmentMatch1 = 2131231809;
    public static final int attachmentMatch2 = 2131231811;
    public static final int attachmentMatch3 = 2131231817;
}
