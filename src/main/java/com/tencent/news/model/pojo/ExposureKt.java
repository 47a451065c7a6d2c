/*
 * Static helpers over IExposureJava, each first routed to a PatchRedirectCenter redirector under
 * class id 35672 when one exists. exposeOnce is the one method with local logic: it runs a block
 * only for an id not yet marked as exposed. Without a redirector, the map getters return null and
 * getExposureId returns an empty string.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ExposureKt {
    public static void exposeOnce(IExposureJava iExposureJava, String id, Function0 block) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35672, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, iExposureJava, id, block);
            return;
        }
        // The id is marked before the block runs, so a block that calls exposeOnce again with the
        // same id does not run twice, and a block that throws still leaves the id marked. Example:
        // the first call with "a" runs its block, and a second call with "a" skips it.
        if (!iExposureJava.hasExposed(id)) {
            iExposureJava.setHasExposed(id);
            block.invoke();
        }
    }

    @Nullable
    public static String getExposureId(IExposureJava iExposureJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35672, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, iExposureJava);
        }
        return "";
    }

    @Nullable
    public static Map<String,Object> getReportMap(IExposureJava iExposureJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35672, (short) 5);
        if (redirector != null) {
            return (Map<String,Object>) redirector.redirect((short) 5, iExposureJava);
        }
        return null;
    }

    @Nullable
    public static Map<String,Object> getExposureMap(IExposureJava iExposureJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35672, (short) 3);
        if (redirector != null) {
            return (Map<String,Object>) redirector.redirect((short) 3, iExposureJava);
        }
        return null;
    }

    @Nullable
    public static Map<String,Object> getExtraMap(IExposureJava iExposureJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35672, (short) 4);
        if (redirector != null) {
            return (Map<String,Object>) redirector.redirect((short) 4, iExposureJava);
        }
        return null;
    }
}
