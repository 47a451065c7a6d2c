/*
 * Middle accessor for the User scope; MiniCoreImpl gives it the Live accessor as parent and uses
 * it as the parent of every RoomEngine.
 */
package com.tencent.ilive.minicore;

import android.content.Context;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.ServiceScope;

public class UserServiceAccessor extends BaseServiceAccessor {

    public UserServiceAccessor(Context context, ServiceProvider parentServiceAccessor) {
        super(context, parentServiceAccessor);
    }

    @Override
    public ServiceScope getScope() {
        return ServiceScope.User;
    }

}
