/*
 * Lets an object carry a ContextInfoHolder and offers two static checks: whether an object may be
 * exposed, and whether an Android Context itself provides context info.
 */
package com.tencent.news.model.pojo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public interface IContextInfoProvider {
    public static class Helper {
        public Helper() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35668, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }

        /**
         * Each Helper method first asks PatchRedirectCenter for a redirector and, when one exists,
         * returns its result instead of running the body.
         */
        public static boolean canExpose(Object obj) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35668, (short) 2);
            if (iPatchRedirector != null) {
                return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) obj)).booleanValue();
            }
            // Null, non-providers and non-cache data are always exposable. For example, a provider
            // whose holder reports isCacheData true is exposed only when the remote expose-cache
            // switch is on. getContextInfo is @NonNull, so it is not null-checked.
            if (!(obj instanceof IContextInfoProvider) || !((IContextInfoProvider) obj).getContextInfo().isCacheData()) {
                return true;
            }
            return RemoteValueConfig.isExposeCacheEnabled();
        }

        @Nullable
        public static IContextInfoProvider find(Context context) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35668, (short) 3);
            if (iPatchRedirector != null) {
                return (IContextInfoProvider) iPatchRedirector.redirect((short) 3, (Object) context);
            }
            // Only the Context object itself is tested; a wrapper whose base context is a provider
            // still yields null.
            if (context instanceof IContextInfoProvider) {
                return (IContextInfoProvider) context;
            }
            return null;
        }
    }

    @NonNull
    ContextInfoHolder getContextInfo();

    void setContextInfo(ContextInfoHolder contextInfoHolder);
}
