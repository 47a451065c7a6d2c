/*
 * Copies three view ids from the generated R class into public constants with ordinal names.
 */
package com.tencent.news.qnnet;

public final class QnNetIdGroup {
    public static final int firstId = R.id.net_error_reload_btn;
    public static final int secondId = R.id.net_error_faq_btn;
    public static final int thirdId = R.id.net_error_toast;
}
