/*
 * Base class for cases: it holds the service provider, resolves services through it, and offers
 * attach and release hooks for subclasses to override.
 */
package com.tencent.minisdk.livecase;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * @Description case 基类
 */
public abstract class LiveCase {

    public ServiceProvider serviceFactory;

    public LiveCase(ServiceProvider serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    public <T extends Component2> T getService(Class<T> clazz) {
        return serviceFactory.getService(clazz);
    }

    /**
     * attach本case所需的操作
     */
    public void attach(Context context) {}

    /**
     * 释放函数，即detach函数
     */
    public void release() {
        // After release the provider is null, so getService must not be called on this case again.
        serviceFactory = null;
    }
}
