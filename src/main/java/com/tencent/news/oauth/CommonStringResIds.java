package com.tencent.news.oauth;

import com.tencent.news.res.R;

/**
 * String resources of the account checks.
 */
public final class CommonStringResIds {
    // biz-user-share: the switch-account dialog's title (oauth/SwitchAccountInterceptor).
    public static final int switchAccountTitle = R.string.switch_account;

    private CommonStringResIds() {
    }
}
