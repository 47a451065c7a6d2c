/*
 * Static helpers that attach parameters to a request body: feedback fields for some load types, an
 * ad request payload when one is present, and a body map that is never null for multipart
 * commands. Every method first asks PatchRedirectCenter for a redirector under its own index; when
 * one is returned, the call is handed to it and the method's own body is skipped. The helpers keep
 * no state, and callers pass in the behavior or command to be changed.
 */
package com.tencent.news.api;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.tads.feeds.AdCgiParams;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.base.command.RequestBehavior;

import java.util.HashMap;
import java.util.Map;

public class RequestParamHelper {

    /**
     * A null behavior is ignored. adCgiParams is read without a null check, so it must be non-null
     * whenever loadType is 1 or 4.
     */
    public static void addFeedbackParamsIfNeeded(AdCgiParams adCgiParams, int loadType, RequestBehavior behavior) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14383, (short) 3);
        if (null != redirector) {
            redirector.redirect((short) 3, adCgiParams, loadType, behavior);
            return;
        }

        if (behavior == null) {
            return;
        }
        // Only load types 1 and 4 get feedback fields. For any other value the body is left
        // unchanged.
        if (loadType == 1 || loadType == 4) {

            String feedbackScene = adCgiParams.getFeedbackNewsId();

            addFeedbackBodyParams(behavior, adCgiParams.getFeedbackCur(), feedbackScene);
        }
    }

    /**
     * behavior is used without a null check, so callers must pass a non-null one.
     */
    public static void addFeedbackBodyParams(RequestBehavior behavior, String cur, String newsId) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14383, (short) 4);
        if (null != redirector) {
            redirector.redirect((short) 4, behavior, cur, newsId);
            return;
        }

        behavior.addBodyParams("feedbackNewsId", newsId)
                 .addBodyParams("feedbackCur", cur);
    }

    /**
     * 在此统一增加判空，避免返回的参数Map为空
     */
    public static Map<String, String> getBodyParamsMap(@NonNull MultipartUploadCommand cacheHttpRequest) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14383, (short) 2);
        if (null != redirector) {
            return (Map<String, String>) redirector.redirect((short) 2, cacheHttpRequest);
        }

        // A command with no body map gets a new empty HashMap. The map is passed to setBodyParams
        // before it is returned, so callers always get a map they can write into.
        Map<String, String> bodyParams = cacheHttpRequest.getBodyParams();
        //新建一个，用于设置进去
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }

        cacheHttpRequest.setBodyParams(bodyParams);
        return bodyParams;
    }

    public static void addAdReqData(RequestBehavior behavior, String adReqData) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14383, (short) 5);
        if (null != redirector) {
            redirector.redirect((short) 5, behavior, adReqData);
            return;
        }

        // The parameter is added only when there is a behavior to add it to and adReqData is not
        // empty.
        if (behavior != null && !StringUtil.isEmpty(adReqData)) {
            behavior.addBodyParams("adReqData", adReqData);
        }
    }
}
