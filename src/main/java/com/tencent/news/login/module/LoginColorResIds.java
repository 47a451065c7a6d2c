/*
 * Collects layout ids for the phone and verification-code sign-in screens and the fullscreen
 * new-user page, plus sixteen hard-coded int constants whose meaning the class does not record.
 * The R-backed fields take their values from com.tencent.news.R.layout, so they follow resource
 * regeneration. The numbered fields are literals and stay fixed whatever the resources become.
 */
package com.tencent.news.login.module;

public final class LoginColorResIds {
    /**
     * These sixteen are compile-time constants, so Java copies each value into every class that
     * reads it; changing one here reaches a caller only once that caller is recompiled.
     */
    public static final int resourceId001 = 2131495317;
    public static final int resourceId002 = 2131492955;
    public static final int resourceId003 = 2131495331;
    public static final int resourceId004 = 2131492962;
    public static final int resourceId005 = 2131492993;
    public static final int resourceId006 = 2131493014;
    public static final int resourceId007 = 2131493015;
    public static final int resourceId008 = 2131493347;
    public static final int resourceId009 = 2131495666;
    public static final int resourceId010 = 2131495667;
    public static final int resourceId011 = 2131493661;
    public static final int resourceId012 = 2131493681;
    public static final int resourceId013 = 2131493682;
    public static final int resourceId014 = 2131493761;
    public static final int resourceId015 = 2131496156;
    public static final int resourceId016 = 2131496158;

    // biz-user-share: login/module/VerifyPhoneNumActivity's page (its content root).
    public static final int verifyPhoneNumLayout = com.tencent.news.R.layout.activity_verify_phone_num;

    // biz-user-share: login/module/view/LoginWithVerCodeView's content.
    public static final int loginWithVerCodeLayout = com.tencent.news.R.layout.login_with_ver_code;
    // biz-user-share: login/module/view/LoginWithOtherPhoneNumView's content.
    public static final int otherPhoneNumView = com.tencent.news.R.layout.login_with_other_phone_num;
    // biz-user-share: login/module/view/QuickLoginView's content.
    public static final int login_dialog_quick_login_layout = com.tencent.news.R.layout.login_dialog_quick_login_layout;
    /** view/FullScreenNewUserLoginView's page, and the one used when login comes before the fourth tab. */
    public static final int layout_fs_new_user_login = com.tencent.news.R.layout.layout_fs_new_user_login;
    /**
     * Some field names differ from their R names (verifyPhoneNumLayout reads
     * activity_verify_phone_num, loginWithVerCodeLayout reads login_with_ver_code, and
     * otherPhoneNumView is a layout, login_with_other_phone_num), so search layouts by the R name.
     */
    public static final int layout_fs_new_user_login_jump_tab4 = com.tencent.news.R.layout.layout_fs_new_user_login_jump_tab4;
}
