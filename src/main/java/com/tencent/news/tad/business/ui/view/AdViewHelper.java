/*
 * Static helper whose applyState takes a payload and an access flag.
 */
package com.tencent.news.tad.business.ui.view;

public final class AdViewHelper {
    // 空实现
    public static void applyState(AdViewProvider.AdViewCallback.AdViewPayload factory, boolean accessEnable) {
    }
}
