/*
 * Gives an activity either a proxy over its bound preload task or a plain instance of _class. A
 * bound activity gets a PreloadActivityHandler proxy; otherwise _class is created through its
 * public no-argument constructor, and null is returned when that fails.
 */
package com.tencent.news.preloader.proxy;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class PreloadProxyFactory {
    public static <T> T create(Class<T> _class, Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24509, (short) 2);
        if (redirector != null) {
            return (T) redirector.redirect((short) 2, _class, activity);
        }
        if (PreloadManager.activityTasks.containsKey(activity)) {
            // The proxy implements only the first interface _class declares, not _class itself, so
            // callers must use it through that interface and _class must declare at least one.
            return (T) Proxy.newProxyInstance(_class.getClassLoader(), new Class[]{_class.getInterfaces()[0]}, new PreloadActivityHandler(activity));
        }
        try {
            return _class.getConstructor().newInstance();
        } catch (InstantiationException e) {
            SLog.e(e);
        } catch (IllegalAccessException e) {
            SLog.e(e);
        } catch (InvocationTargetException e) {
            SLog.e(e);
        } catch (NoSuchMethodException e) {
            SLog.e(e);
        }
        return null;
    }
}
