/*
 * Copies the comment-related keys from a remote config JSON object into RemoteConfig. Each key is
 * read only if it is present, so absent keys keep their earlier values. Afterwards it returns
 * true, unless the patch redirector supplies the result.
 */
package com.tencent.news.api.parser.biz;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class CommentRemoteConfigParser extends RemoteConfigParser {
    public CommentRemoteConfigParser() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14417, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14417, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) jSONObject, (Object) remoteConfig)).booleanValue();
        }
        // The isNull check keeps an explicit JSON null from being stored as text through
        // getString.
        if (jSONObject.has("commentBucketId") && !jSONObject.isNull("commentBucketId")) {
            remoteConfig.setCommentBucketId(jSONObject.getString("commentBucketId"));
        }
        if (jSONObject.has("commentShareEnable")) {
            // optString is used for the two flags below and never throws, while
            // commentDetailShareEnable uses getString.
            remoteConfig.commentShareEnable = jSONObject.optString("commentShareEnable");
        }
        if (jSONObject.has("commentUpNoNeedLogin")) {
            remoteConfig.commentUpNoNeedLogin = jSONObject.optString("commentUpNoNeedLogin");
        }
        if (jSONObject.has("commentDetailShareEnable")) {
            remoteConfig.commentDetailShareEnable = jSONObject.getString("commentDetailShareEnable");
        }
        // The result is always true when the body runs, since none of the reads here are expected
        // to fail on a present key.
        return true;
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public String getTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14417, (short) 3);
        // The tag here is the short name "Comment", not the class name.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : "Comment";
    }
}
