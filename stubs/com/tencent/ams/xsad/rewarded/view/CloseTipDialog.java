package com.tencent.ams.xsad.rewarded.view;

/**
 * Stand-in for the close-confirm dialog of the rewarded-video ad SDK (outside code): the stand-in
 * shows no ad and so no dialog; the app only passes it on.
 */
public class CloseTipDialog {
}
