/*
 * Holds string resource ids for sharing. Three are fixed literals and one, REPORT, is read from
 * the app's generated R class.
 */
package com.tencent.news.share;

public final class ShareStringIds {

    /**
     * These literals do not follow the generated resource table, so they must be updated by hand
     * if its numbers change.
     */
    public static final int shareStringSlot1 = 2131755622;
    public static final int shareStringSlot2 = 2131755638;
    public static final int shareStringSlot3 = 2131756367;

    /** ui/my/chat/utils/ChatBlacklistOperationHelper: the login prompt before a report. */
    public static final int REPORT = com.tencent.news.R.string.share_report_login_tip;
}
