/*
 * One named API call on a target, returning a typed result.
 */
package com.tencent.qmethod.pandoraex.api;

import android.content.pm.PackageManager;

public interface ApiHandler<T> {

    T invoke(String methodName, Object target, Object... args) throws PackageManager.NameNotFoundException;
}
