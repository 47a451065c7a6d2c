package com.tencent.news.biz.user;

/**
 * Layout resources of the user module, taken from the R class that aapt makes from
 * src/main/res/layout.
 */
public final class UserLayouts {
    /** ui/medal/MedalNotifyDialog's content. */
    public static final int medalNotifyDialog = R.layout.medal_notify_dialog;
}
