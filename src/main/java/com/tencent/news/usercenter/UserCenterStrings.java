package com.tencent.news.usercenter;

/**
 * String ids as literal ints, in consecutive pairs.
 */
public final class UserCenterStrings {

    public static final int stringId1 = 2131756890;
    public static final int stringId2 = 2131756891;
    public static final int stringId3 = 2131757388;
    public static final int stringId4 = 2131757389;
    public static final int stringId5 = 2131757520;
    public static final int stringId6 = 2131757521;
    // ui-pages: the blacklist toasts (AddBlackCallback, RemoveBlackCallback)
    public static final int blacklist_add_success = com.tencent.news.R.string.blacklist_add_success;
    public static final int blacklist_remove_success = com.tencent.news.R.string.blacklist_remove_success;
    // ui/blacklist/BlackListUserView's button: block when the user is not blocked, unblock when blocked
    public static final int black_list_block = com.tencent.news.R.string.black_list_block;
    public static final int black_list_unblock = com.tencent.news.R.string.black_list_unblock;
    // ui/blacklist/BlackListActivity's title and the list's short completion tip
    public static final int mine_setting_black_list = com.tencent.news.R.string.mine_setting_black_list;
    public static final int blacklist_operate_tips = com.tencent.news.R.string.blacklist_operate_tips;
}
