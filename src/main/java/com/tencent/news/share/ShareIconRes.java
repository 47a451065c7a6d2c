/*
 * Holds one fixed resource id, which PicWidgetShareDialog passes to its save-image and QR menu
 * items.
 */
package com.tencent.news.share;

public final class ShareIconRes {
    public static final int shareIconResId = 2131232565;
}
