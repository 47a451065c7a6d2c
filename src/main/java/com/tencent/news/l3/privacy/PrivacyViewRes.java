/*
 * A single literal int constant, inlined into callers at compile time.
 */
package com.tencent.news.l3.privacy;

public final class PrivacyViewRes {
    public static final int privacyViewId = 2131494389;
}
