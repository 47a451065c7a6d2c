/*
 * privacyStyleIds has one element, so 0 is its only valid index.
 */
package com.tencent.news.l3.privacy;

public final class PrivacyStyleRes {
    public static final int privacyStyleDefault = 0;
    public static final int[] privacyStyleIds = {2131101128};
}
