/*
 * Holds one process-wide ParamProvider. setParamProvider stores it, and getParamProvider returns
 * it, creating a DefaultParamProvider on first use when none is set. Without a redirector, that
 * default gives an empty tag and null params. Each method first hands off to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

public class ParamRegistry {
    public static ParamProvider paramProvider;

    public static class DefaultParamProvider implements ParamProvider {
        public DefaultParamProvider() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32733, (short) 1);
            if(redirector!=null){
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public String getTag() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32733, (short) 3);
            if(redirector!=null) return (String) redirector.redirect((short) 3, this);
            return "";
        }

        @Override
        public Map<String, String> getParams() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32733, (short) 2);
            if(redirector!=null) return (Map) redirector.redirect((short) 2, this);
            // Callers of the default provider must handle null params.
            return null;
        }
    }

    @NonNull
    public static ParamProvider getParamProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32734, (short) 3);
        if(redirector!=null) return (ParamProvider) redirector.redirect((short) 3);
        // Even after setParamProvider(null), the next call here installs a new default, so without
        // a redirector this getter never returns null.
        if (paramProvider == null) {
            paramProvider = new DefaultParamProvider();
        }
        return paramProvider;
    }

    public static void setParamProvider(ParamProvider paramProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32734, (short) 2);
        if(redirector!=null){
            redirector.redirect((short) 2, paramProvider);return;
        }
        ParamRegistry.paramProvider = paramProvider;
    }
}
