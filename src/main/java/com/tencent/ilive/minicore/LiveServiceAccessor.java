/*
 * Root accessor for the Live scope; it has no parent, so a service outside that scope resolves to
 * null.
 */
package com.tencent.ilive.minicore;

import android.content.Context;

import com.tencent.livesdk.servicefactory.ServiceScope;

public class LiveServiceAccessor extends BaseServiceAccessor {

    public LiveServiceAccessor(Context context) {
        super(context, null);
    }

    @Override
    public ServiceScope getScope() {
        return ServiceScope.Live;
    }
}
