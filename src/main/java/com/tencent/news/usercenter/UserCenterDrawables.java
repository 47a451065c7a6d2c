/*
 * Int constants for user center drawables: two fixed literals, then the default entry icons, which
 * are read from R.drawable and so follow that class.
 */
package com.tencent.news.usercenter;

public final class UserCenterDrawables {
    public static final int drawableId1 = 2131232680; // 0x7f080868
    public static final int drawableId2 = 2131232683; // 0x7f08086b
    // ui/view/functionbutton/UserCenterFunctionHolder's default entry icons
    public static final int myMessage = R.drawable.uc_entry_my_message;
    public static final int history = R.drawable.uc_entry_history;
    public static final int collection = R.drawable.uc_entry_collection;
    public static final int pushed = R.drawable.uc_entry_pushed;
    public static final int wallet = R.drawable.uc_entry_wallet;
    public static final int defaultIcon = R.drawable.uc_entry_default;
}
