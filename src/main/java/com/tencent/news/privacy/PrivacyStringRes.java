package com.tencent.news.privacy;

/**
 * Holds string resource constants; the values are not in one contiguous run, so none may be
 * derived from another.
 */
public final class PrivacyStringRes {

    public static final int res01 = 2131757315;

    public static final int res02 = 2131757316;

    public static final int res03 = 2131757317;

    public static final int res04 = 2131757320;

    public static final int res05 = 2131757455;

    public static final int res06 = 2131757456;

    public static final int res07 = 2131757457;

    public static final int res08 = 2131756622;
}
