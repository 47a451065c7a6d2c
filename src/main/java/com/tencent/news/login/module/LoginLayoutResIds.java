package com.tencent.news.login.module;

/**
 * Layout resource ids used by the login module.
 */
public final class LoginLayoutResIds {
    public static final int layoutPrimary = 2130904795;
    public static final int layoutSecondary = 2130906446;
    public static final int layoutTertiary = 2130906447;
    /** dialog/QrcodeLoginDialogFragment's content. */
    public static final int dialog_qrcode_login = com.tencent.news.R.layout.dialog_qrcode_login;
    /** security/SecurityTicketActivity's page. */
    public static final int securityTicketLayout = com.tencent.news.R.layout.activity_security_ticket;
}
