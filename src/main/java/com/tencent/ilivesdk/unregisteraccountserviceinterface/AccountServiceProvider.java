/*
 * Gives an account-unregister implementation access to a channel API and a login service through
 * two getters.
 */
package com.tencent.ilivesdk.unregisteraccountserviceinterface;

import com.tencent.falco.base.libapi.login.LoginServiceInterface;

public interface AccountServiceProvider {
    com.tencent.falco.base.libapi.channel.ChannelApi getChannel();

    LoginServiceInterface getLoginService();
}
