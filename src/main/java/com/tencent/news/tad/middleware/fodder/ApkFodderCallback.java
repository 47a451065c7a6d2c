package com.tencent.news.tad.middleware.fodder;

/**
 * Declares no methods; it is the type passed to register and unregister.
 */
public interface ApkFodderCallback {
}
