package com.tencent.news.dynamicload.bridge.image;

/**
 * Work tied to the life of a page or view: the entry it is registered with calls onDestroy once,
 * when it goes away (an image reference released, a web cell destroyed).
 */
public interface ILifeCycleCallback {

    void onDestroy();
}
