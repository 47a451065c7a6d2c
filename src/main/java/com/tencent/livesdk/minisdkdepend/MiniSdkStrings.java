package com.tencent.livesdk.minisdkdepend;

/**
 * Texts of the live SDK's views and dialogs (string resources).
 */
public final class MiniSdkStrings {
    public static final int BAN_DURATION = R.string.BAN_DURATION;
    public static final int KICK_DURATION = R.string.KICK_DURATION;
    public static final int OK_TEXT = R.string.OK_TEXT;
    public static final int HEADER_NORMAL_HINT = R.string.HEADER_NORMAL_HINT;
    public static final int HEADER_READY_HINT = R.string.HEADER_READY_HINT;
    public static final int HEADER_LOADING_HINT = R.string.HEADER_LOADING_HINT;
    public static final int FOOTER_NORMAL_HINT = R.string.FOOTER_NORMAL_HINT;
    public static final int FOOTER_READY_HINT = R.string.FOOTER_READY_HINT;
    public static final int FOOTER_LOADING_HINT = R.string.FOOTER_LOADING_HINT;
    public static final int adminGrantedMessage = R.string.adminGrantedMessage;
    public static final int adminRemovedMessage = R.string.adminRemovedMessage;
    public static final int confirmText = R.string.confirmText;
    public static final int copy_link_success = R.string.copy_link_success;
    public static final int countFormat = R.string.countFormat;
    public static final int expiryFormat = R.string.expiryFormat;
    public static final int giftPrefix = R.string.giftPrefix;
    public static final int giftSeparator = R.string.giftSeparator;
    public static final int live_over_dialog_button = R.string.live_over_dialog_button;
    public static final int loadingTextId = R.string.loadingTextId;
    public static final int maskText = R.string.maskText;
    public static final int maxCountExceeded = R.string.maxCountExceeded;
    public static final int nameSuffix = R.string.nameSuffix;
    public static final int newMessageTip = R.string.newMessageTip;
    public static final int noMoreDataTextId = R.string.noMoreDataTextId;
    public static final int noStockText = R.string.noStockText;
    public static final int priceFormat = R.string.priceFormat;
    public static final int pullingTextId = R.string.pullingTextId;
    public static final int rateSwitchInChatRoom = R.string.rateSwitchInChatRoom;
    public static final int rateSwitchUnavailable = R.string.rateSwitchUnavailable;
    public static final int share_success = R.string.share_success;
    public static final int wx_not_installed = R.string.wx_not_installed;
}
