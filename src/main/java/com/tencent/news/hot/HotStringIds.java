package com.tencent.news.hot;

/**
 * Literal string resource ids that must match the app's resource table.
 */
public final class HotStringIds {
    public static final int stringId1 = 2131756982;
    public static final int stringId2 = 2131755419;
    public static final int stringId3 = 2131755858;
}
