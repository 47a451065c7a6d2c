/*
 * Pushes views that are still attached to a window through View's detach path, using internals
 * reached by reflection. The static initializer looks up View's private mAttachInfo field and
 * dispatchDetachedFromWindow method once and makes both accessible. detachView reads the field
 * from a view and, only when it holds attach info, passes the cached method and the view to o.ʻ.
 * Lookup and call failures are logged and not rethrown.
 */
package com.tencent.news.module.comment.viewpool;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewDetachHelper {
    public static Field attachInfoField;
    public static Method dispatchDetachMethod;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18838, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // If any lookup fails, the fields it did not reach stay null. detachView checks both
            // before use, so it then does nothing for any view.
            try {
                Class<?> viewClass = Class.forName("android.view.View");
                attachInfoField = viewClass.getDeclaredField("mAttachInfo");
                attachInfoField.setAccessible(true);

                dispatchDetachMethod = viewClass.getDeclaredMethod("dispatchDetachedFromWindow");
                dispatchDetachMethod.setAccessible(true);
            } catch (ClassNotFoundException e) {
                SLog.logException(e);
            } catch (NoSuchFieldException e) {
                SLog.logException(e);
            } catch (NoSuchMethodException e) {
                SLog.logException(e);
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    /**
     * 仍挂在窗口上的View，通过反射调用dispatchDetachedFromWindow将其分离
     */
    public static void detachView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18838, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, view);
            return;
        }
        if (view == null) {
            return;
        }
        try {
            // A null field, or a view whose mAttachInfo is null, leaves the view untouched; only
            // views that still carry attach info go further.
            Object mAttachInfo = attachInfoField == null ? null : attachInfoField.get(view);
            if (mAttachInfo != null) {
                if (dispatchDetachMethod != null) {
                    o.ʻ(dispatchDetachMethod, (Object) view);
                }
            }
        } catch (IllegalAccessException e) {
            SLog.logException(e);
        } catch (InvocationTargetException e) {
            SLog.logException(e);
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

}
