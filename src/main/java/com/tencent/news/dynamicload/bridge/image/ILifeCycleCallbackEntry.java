package com.tencent.news.dynamicload.bridge.image;

/**
 * A page or view that outlives loads it starts: callbacks registered here are run (onDestroy) when
 * it is destroyed.
 */
public interface ILifeCycleCallbackEntry {

    void registerLifeCycleCallback(ILifeCycleCallback callback);
}
