/*
 * String constants for share actions: share button and share dialog button clicks, each with a
 * general and a comment variant.
 */
package com.tencent.news.boss;

public @interface ShareActionType {
    public static final String COMMENT_SHARE_BTN_CLICK = "commentShareBtnClick";
    public static final String COMMENT_SHARE_DIALOG_BTN_CLICK = "commentShareDialogBtnClick";
    public static final String SHARE_BTN_CLICK = "shareBtnClick";
    public static final String SHARE_DIALOG_BTN_CLICK = "shareDialogBtnClick";
}
