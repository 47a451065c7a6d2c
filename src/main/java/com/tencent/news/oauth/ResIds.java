package com.tencent.news.oauth;

/**
 * Generated resource ids. Each value must match the app's compiled resource table.
 */
public final class ResIds {

    public static final int resId00 = 2131755166;

    public static final int resId01 = 2131756704;

    public static final int resId02 = 2131755782;

    public static final int resId03 = 2131755784;

    public static final int resId04 = 2131755787;

    public static final int resId05 = 2131755790;

    public static final int resId06 = 2131755791;

    public static final int resId07 = 2131755793;

    public static final int resId08 = 2131755799;

    public static final int resId09 = 2131755800;

    public static final int resId10 = 2131755801;

    public static final int resId11 = 2131755802;

    public static final int resId12 = 2131755803;

    public static final int resId13 = 2131755809;

    public static final int resId14 = 2131755810;

    public static final int resId15 = 2131755813;

    public static final int resId16 = 2131755816;

    public static final int resId17 = 2131755817;

    public static final int resId18 = 2131755818;

    public static final int resId19 = 2131755819;

    /** The name shown for a bound account that has no phone number to show. */
    public static final int defaultBindName = com.tencent.news.R.string.oauth_default_bind_name;

    /** The tip shown when a login step fails without a message of its own. */
    public static final int defaultTip = com.tencent.news.R.string.oauth_default_tip;

    /** The reason shown on the login guide after following (topic/topic/util/LoginExpDialogHelper). */
    public static final int focusLoginReason = com.tencent.news.R.string.focus_login_reason;
    public static final int loginTypeSwitchTitle = com.tencent.news.R.string.login_type_switch_title;

    public static final int text_logout_title = com.tencent.news.R.string.text_logout_title;

    public static final int text_logout_msg = com.tencent.news.R.string.text_logout_msg;

    /** LoginLoadingView's progress message, and the one for login type 2. */
    public static final int loadingMessage = com.tencent.news.R.string.login_loading_message;

    public static final int loadingMessageForType2 = com.tencent.news.R.string.login_loading_message_type2;

    // ui-pages: the login guide word of ui/medal/utils/MedalShareUtils (sharing a medal asks for login).
    public static final int loginFromMedal = com.tencent.news.R.string.oauth_login_desc_medal;

    // favor: the reason shown on the login guide after a favour (managers/favor/FavorManager).
    public static final int favorLoginRes = com.tencent.news.R.string.favor_login_reason;

    // app-rest: the title of basic/ability/LoginAbilityHelper's switch-account prompt.
    public static final int loginDialogTitle = com.tencent.news.R.string.switch_account;
    /** ui/view/BindingAccountView: the default phone number placeholder, the not-bound text and the rows' titles. */
    public static final int defaultPhoneNum = com.tencent.news.R.string.setting_binding_default_phone_num;
    public static final int notBoundDesc = com.tencent.news.R.string.setting_binding_not_bound;
    public static final int thirdAccountTitle = com.tencent.news.R.string.setting_binding_third_account_title;
    public static final int qqAccountTitle = com.tencent.news.R.string.setting_binding_qq_account_title;
    public static final int wxAccountTitle = com.tencent.news.R.string.setting_binding_wx_account_title;
    /** login/module/LoginActivity's loading dialog: a social login, and a phone login. */
    public static final int oauth_dialog_message = com.tencent.news.R.string.oauth_dialog_message;
    public static final int phone_login_progress_message = com.tencent.news.R.string.phone_login_progress_message;
}
