/*
 * Gathers layout ids for the login pages and dialogs, two drawable ids for the quick-login badge,
 * and three literal constants whose meaning is not recorded here.
 */
package com.tencent.news.login.module;

public final class LoginLayoutResIds {
    /**
     * Literal compile-time constants: callers get these values inlined, so unlike the R-backed
     * fields below they don't follow resource regeneration.
     */
    public static final int layoutPrimary = 2130904795;
    public static final int layoutSecondary = 2130906446;
    public static final int layoutTertiary = 2130906447;
    /** dialog/QrcodeLoginDialogFragment's content. */
    public static final int dialog_qrcode_login = com.tencent.news.R.layout.dialog_qrcode_login;
    /** security/SecurityTicketActivity's page. */
    public static final int securityTicketLayout = com.tencent.news.R.layout.activity_security_ticket;
    /** InputVerifyCodeActivity's page. */
    public static final int activityInputVerifyCode = com.tencent.news.R.layout.activity_input_verify_code;
    /** view/LoginWithGetPhoneNumView's content. */
    public static final int loginWithGetPhoneNumLayout = com.tencent.news.R.layout.login_with_get_phone_num;
    /** LoginWithPhoneNumActivity's page. */
    public static final int activityLoginWithPhoneNum = com.tencent.news.R.layout.activity_login_with_phone_num;
    /** view/QuickLoginView's last-login-type badge: WeChat and QQ. */
    public static final int loginTypeWxIcon = com.tencent.news.R.drawable.ver_code_login_wx;
    /**
     * These two are drawable ids rather than layouts, so they go to image-setting calls, not to
     * setContentView or inflate.
     */
    public static final int loginTypeQqIcon = com.tencent.news.R.drawable.ver_code_login_qq;
    /** LoginActivity's page. */
    public static final int activity_login = com.tencent.news.R.layout.activity_login;
}
