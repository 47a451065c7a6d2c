package com.tencent.news.user;

/**
 * String resources of the user and login pages that callers read under this name.
 */
public final class UserStrings {
    /** The login page's guide word when a comment's up waits for the login. */
    public static final int loginToPraise = R.string.comment_login_to_praise;
    /** UserCenterFunctionHolder's login prompt words for the message, collection and pushed entries. */
    public static final int loginTipMessage = R.string.login_tip_message;
    public static final int loginTipCollection = R.string.favor_login_tip;
    public static final int loginTipPushed = R.string.login_tip_pushed;
    // list-framework: WeiBoArticleDetailHotPushController's login prompt before a hot push
    public static final int hot_push_login_tip = R.string.hot_push_login_tip;

    /** ui/my/view/UserNewStyleCardView: the line beside the new-style user card's QR code. */
    public static final int posterQrDesc = R.string.uc_card_poster_qr_desc;

    /** login/module/LoginActivity's title when the caller gives no guide word. */
    public static final int login_default_title = R.string.login_default_title;

    private UserStrings() {
    }
}
