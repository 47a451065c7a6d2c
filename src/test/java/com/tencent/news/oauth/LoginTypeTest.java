package com.tencent.news.oauth;

import static org.junit.Assert.assertEquals;

import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login type that requests and cookies carry follows the saved main account: WeChat counts
 * only while it is not logged out (else a QQ session, else none), a phone account is 6, and the
 * cookie names the account type.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTypeTest {

    @Before
    public void setUp() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void mainAccountDecidesLoginType() {
        LoginPreferences.saveMainAccount2("WX");
        assertEquals(1, UserInfoManager.getDefaultLoginType());
        LoginPreferences.setWeiXinLogout2(true);
        assertEquals(0, UserInfoManager.getDefaultLoginType());
        LoginPreferences.saveMainAccount2("PHONE");
        assertEquals(6, UserInfoManager.getDefaultLoginType());
    }

    @Test
    public void cookieNamesWeChatLogin() {
        StringBuilder sb = new StringBuilder();
        UserInfoManager.appendMainLogin(sb, 1);
        assertEquals("main_login=wx; ", sb.toString());
    }
}
