/*
 * Holds int constants under privacy names for callers to refer to by name. Every field except
 * sdkListTitle is a literal, and so a compile-time constant that is copied into callers when they
 * compile; changing one means recompiling its users. sdkListTitle takes its value from
 * R.string.privacy_sdk_list instead of a literal.
 */
package com.tencent.news.l3.privacy;

public final class PrivacyStringRes {
    public static final int privacyAction = 2131756278;
    public static final int privacyAgree = 2131755186;
    public static final int privacyBody = 2131756936;
    public static final int privacyCancel = 2131755614;
    public static final int privacyClose = 2131756447;
    public static final int privacyConfirm = 2131755548;
    public static final int privacyDetail = 2131755645;
    public static final int privacyDisagree = 2131755215;
    public static final int privacyFooter = 2131756502;
    public static final int privacyHint = 2131755672;
    public static final int privacyLink = 2131755233;
    public static final int privacyMore = 2131756326;
    public static final int privacyMoreInfo = 2131756327;
    public static final int privacyNotice = 2131755263;
    public static final int privacyTip = 2131755844;
    public static final int privacyTitle = 2131756881;
    public static final int privacyWarning = 2131755860;
    /** ui/SettingActivity: the third-party SDK list page's title. */
    public static final int sdkListTitle = com.tencent.news.R.string.privacy_sdk_list;
}
