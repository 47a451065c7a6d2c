/*
 * View ids that CustomizedDialog looks up in its inflated layout. Any layout passed to it must
 * contain the title, message, sub-message and three button ids, since initViews uses them without
 * null checks.
 */
package com.tencent.ilive.dialog;

public final class DialogViewIds {

    public static final int leftButtonId = R.id.leftButton;
    public static final int dividerId = R.id.divider;
    public static final int middleButtonId = R.id.middleButton;
    public static final int messageViewId = R.id.messageView;
    public static final int subMessageViewId = R.id.subMessageView;
    public static final int rightButtonId = R.id.rightButton;
    public static final int buttonDividerId = R.id.buttonDivider;


    public static final int titleViewId = R.id.titleView;
}
