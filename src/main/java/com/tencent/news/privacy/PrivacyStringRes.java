/*
 * Holds string constants for personalization, prompt-toast, location-grant and visitor settings
 * text: eight fixed literals, then fields read from R.string.
 */
package com.tencent.news.privacy;

import com.tencent.news.R;

public final class PrivacyStringRes {

    /**
     * res01 to res08 are compile-time constants inlined into each caller, so a new value here
     * needs those callers rebuilt.
     */
    public static final int res01 = 2131757315;

    public static final int res02 = 2131757316;

    public static final int res03 = 2131757317;

    public static final int res04 = 2131757320;

    public static final int res05 = 2131757455;

    public static final int res06 = 2131757456;

    public static final int res07 = 2131757457;

    public static final int res08 = 2131756622;

    public static final int personalizedRuleSettingItemName = R.string.personalized_rule_setting_item_name;

    public static final int promptToastBtnText = R.string.prompt_toast_btn_text;

    public static final int promptToastText = R.string.prompt_toast_text;

    /**
     * Weather and local channel each have a grant text and a revoke text, so a caller picks by
     * both target and direction.
     */
    public static final int weatherGrantDesc = R.string.weather_grant_desc;

    public static final int localChannelGrantDesc = R.string.local_channel_grant_desc;

    public static final int weatherRevokeDesc = R.string.weather_revoke_desc;

    public static final int localChannelRevokeDesc = R.string.local_channel_revoke_desc;
    // visitor/settings/VisitorModeSettingFragment's title.
    public static final int basic_setting = R.string.basic_setting;
}
