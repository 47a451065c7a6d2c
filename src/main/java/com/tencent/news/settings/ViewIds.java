package com.tencent.news.settings;

/**
 * View ids of the settings rows' own layouts.
 */
public final class ViewIds {

    /** ui/view/settingitem/SettingItemView4UserSign: the user's signature (layout setting_item_user_sign). */
    public static final int user_sign_text = com.tencent.news.R.id.user_sign_text;

    /** ui/view/settingitem/SettingItemWithSubDescView: the description under the title (layout setting_item_with_sub_desc). */
    public static final int sub_desc = com.tencent.news.R.id.sub_desc;
}
