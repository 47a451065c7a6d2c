/*
 * Registered through @Service as the LoginKeyApi implementation; the uin key is the stored main
 * account and the skey key is the media id.
 */
package com.tencent.news.oauth;

import com.tencent.news.oauth.rx.event.LoginKeyApi;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.qnrouter.annotation.Service;

@Service(
        service = LoginKeyApi.class
)
public class LoginInfoProvider implements LoginKeyApi {
    @Override
    public String getUinKey() {
        return LoginPreferences.getMainAccount();
    }

    @Override
    public String getSkeyKey() {
        return UserInfoManager.getMediaId();
    }
}
