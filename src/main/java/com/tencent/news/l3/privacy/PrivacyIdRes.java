/*
 * Two literal int constants, inlined into callers at compile time.
 */
package com.tencent.news.l3.privacy;

public final class PrivacyIdRes {
    public static final int dialogContentId = 2131302507;
    public static final int dialogTitleId = 2131301404;
}
